/*
 * Groups one channel's guide entries under its id. The list has no setter here and stays null
 * until the fields are filled.
 */
package com.zaltatro.efile.data.epg;

import java.util.List;

/** 一个频道的节目单 JSON：{"id":频道id,"list":[EpgData...]} */
public class EpgInfo {
    private String id;
    private List<EpgData> list;

    public String getId() { return id; }
    public List<EpgData> getList() { return list; }
}
