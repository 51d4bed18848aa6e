/*
 * Stand-in for the SweetSheet library's MenuEntity (com.mingle, not served by a registry): one entry of a sheet
 * menu: icon, title, optional title colour, and the action number the app reads back on a click. Menus sort by
 * action number.
 */
package com.mingle.entity;

public class MenuEntity implements Comparable<MenuEntity> {

    public int iconId;
    public CharSequence title;
    /** Title colour; 0 keeps the sheet's default. */
    public int titleColor;
    public int action;

    @Override
    public int compareTo(MenuEntity other) {
        return action < other.action ? -1 : (action == other.action ? 0 : 1);
    }
}
