/*
 * Null-tolerant helpers over java.util collections. When a collection is null or empty, or an
 * index is out of range, each one returns quietly or yields null instead of throwing.
 */
package com.garlara.framework.util;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    public static <T> void addAll(Collection<T> dstColl, Collection<T> srcColl) {
        if (dstColl == null || srcColl == null) {
            return;
        }
        if (srcColl.size() > 0) {
            dstColl.addAll(srcColl);
        }
    }

    public static <T> void addAllAt(List<T> dstList, int index, Collection<T> srcColl) {
        if (dstList == null || srcColl == null) {
            return;
        }
        if (srcColl.size() > 0) {
            dstList.addAll(index, srcColl);
        }
    }

    public static <T> void reverse(List<T> list) {
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
        }
    }

    public static <T> T getOrNull(List<T> list, int index) {
        // Returns null for a null list or an out-of-range index, e.g. index 3 on a three-element
        // list. A stored null element also yields null.
        if (list != null && list.size() > 0 && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }


}
