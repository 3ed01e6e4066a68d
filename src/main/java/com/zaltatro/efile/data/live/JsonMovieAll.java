/*
 * Reuses the live list shape and adds recList. recList is typed Object so that one list can hold
 * both Live and Category items, so readers must check each item's type.
 */
package com.zaltatro.efile.data.live;

import java.util.List;

/** 电影 / 剧集列表 JSON (同直播的分组结构)；推荐数据放在 recList (Live 或 Category) */
public class JsonMovieAll extends JsonLiveAll {
    private List<Object> recList;

    public List<Object> getRecList() { return recList; }
    public void setRecList(List<Object> recList) { this.recList = recList; }
}
