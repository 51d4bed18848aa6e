/*
 * Stand-in for the SweetSheet library's menu click listener under its full name
 * (com.mingle.widget.menu.OnMenuClickListener; com.mingle is not served by a registry). It is also a listener of
 * the shortened sheet (com.mingle.c.q), which hands it each clicked entry as a MenuItem.
 */
package com.mingle.widget.menu;

import com.mingle.model.MenuItem;

public interface OnMenuClickListener extends com.mingle.c.q.a_2 {

    boolean onMenuItemClick(int position, MenuItem actionItem);

    @Override
    default boolean a(int position, com.mingle.a.a_2 entry) {
        MenuItem item = null;
        if (entry != null) {
            item = new MenuItem();
            item.actionId = entry.d;
        }
        return onMenuItemClick(position, item);
    }
}
