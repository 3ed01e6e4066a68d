/*
 * Top-level shape of the live list JSON. list has no setter and stays null until filled.
 */
package com.zaltatro.efile.data.live;

import java.util.List;

/** 直播列表 JSON：{"list":[分组...]} */
public class JsonLiveAll {
    private List<Categorys> list;

    public List<Categorys> getList() { return list; }
}
