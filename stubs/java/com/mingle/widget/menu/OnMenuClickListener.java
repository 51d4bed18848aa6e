/*
 * Stand-in for the SweetSheet library's menu click listener under its full name
 * (com.mingle.widget.menu.OnMenuClickListener; com.mingle is not served by a registry). It is also a listener of
 * the sheet (com.mingle.sweetpick.SweetSheet), which hands it each clicked entry as a MenuItem.
 */
package com.mingle.widget.menu;

import com.mingle.entity.MenuEntity;
import com.mingle.model.MenuItem;
import com.mingle.sweetpick.SweetSheet;

public interface OnMenuClickListener extends SweetSheet.OnMenuItemClickListener {

    boolean onMenuItemClick(int position, MenuItem actionItem);

    @Override
    default boolean onItemClick(int position, MenuEntity menuEntity) {
        MenuItem item = null;
        if (menuEntity != null) {
            item = new MenuItem();
            item.actionId = menuEntity.action;
        }
        return onMenuItemClick(position, item);
    }
}
