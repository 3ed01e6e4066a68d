/*
 * Adds the member list to a Category. The inherited parcel code writes no list, so list is lost
 * when parcelled.
 */
package com.zaltatro.efile.data.live;

import java.util.List;

/** 服务器 JSON 中的分组及其节目 */
public class Categorys extends Category {
    private List<Live> list;

    public List<Live> getList() { return list; }
}
