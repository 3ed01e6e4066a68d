/*
 * Sorts in place; null or empty lists are left alone, and equal times keep their input order
 * because Collections.sort is stable.
 */
package com.zaltatro.efile.utils;

import com.zaltatro.efile.data.live.Live;

import java.util.Collections;
import java.util.List;

public class SortUtils {
    /** 按记录时间排序，最新的在前 */
    public static void sortMovieListByTime(List<Live> list) {
        if (!ListUtil.isEmpty(list)) {
            Collections.sort(list, (a, b) -> Long.compare(b.getRecordtime(), a.getRecordtime()));
        }
    }
}
