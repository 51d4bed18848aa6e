package com.garlara.view.sortlist;

import java.util.Comparator;

/**
 * Orders PinyinSortable entries by their first letter, with "#" after "Z" and "@" before "A",
 * as the side bar lists them.
 */
public class PinyinComparator implements Comparator<PinyinSortable> {

    @Override
    public int compare(PinyinSortable o1, PinyinSortable o2) {
        return compareLetters(o1.getFirstLetter(), o2.getFirstLetter());
    }

    static int compareLetters(String l1, String l2) {
        if (l1 == null || l2 == null) {
            return l1 == null ? (l2 == null ? 0 : 1) : -1;
        }
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("@") || l2.equals("#")) {
            return -1;
        }
        if (l1.equals("#") || l2.equals("@")) {
            return 1;
        }
        return l1.compareTo(l2);
    }
}
