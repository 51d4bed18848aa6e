package com.garlara.view.sortlist;

/**
 * Entries of a list sorted and indexed by the first letter of their name's pinyin: "A" to "Z",
 * or "#" for anything else.
 */
public interface PinyinSortable {

    String getFirstLetter();
}
