package com.garlara.view.sortlist;

import com.garlara.secret.entity.SortContact;

import java.util.Comparator;

/**
 * Orders phone contacts by their sort letter ("#" last), then by name.
 */
public class PinyinContactComparator implements Comparator<SortContact> {

    @Override
    public int compare(SortContact o1, SortContact o2) {
        int byLetter = PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return n1.compareTo(n2);
    }
}
