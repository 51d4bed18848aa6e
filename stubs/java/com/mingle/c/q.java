/*
 * Stand-in for the SweetSheet library's sheet under the shortened names part of the app uses (com.mingle.c.q;
 * com.mingle is not served by a registry): a(entries), a(layout r), a(dim j), a(listener) set it up, c() shows
 * it, b() closes it, d() tells whether it is open. It works as com.mingle.sweetpick.SweetSheet does; a click
 * gives the listener the position and the entry as it was handed in.
 */
package com.mingle.c;

import android.view.ViewGroup;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class q {

    /** Told of a click on an entry; returning true closes the sheet. */
    public interface a_2 {
        boolean a(int position, com.mingle.a.a_2 entry);
    }

    private final SweetSheet sheet;
    private List<com.mingle.a.a_2> entries = new ArrayList<com.mingle.a.a_2>();

    public q(ViewGroup container) {
        sheet = new SweetSheet(container);
    }

    public void a(List<com.mingle.a.a_2> entries) {
        this.entries = new ArrayList<com.mingle.a.a_2>(entries);
        List<MenuEntity> menus = new ArrayList<MenuEntity>();
        for (com.mingle.a.a_2 entry : this.entries) {
            MenuEntity menu = new MenuEntity();
            menu.iconId = entry.a;
            menu.title = entry.b;
            menu.titleColor = entry.c;
            menu.action = entry.d;
            menus.add(menu);
        }
        sheet.setMenuList(menus);
    }

    public void a(r layout) {
        sheet.setDelegate(new ViewPagerDelegate(layout.columns, layout.width));
    }

    public void a(j dim) {
        sheet.setBackgroundEffect(new DimEffect(dim.value));
    }

    public void a(final a_2 listener) {
        sheet.setOnMenuItemClickListener(listener == null ? null : new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                return listener.a(position, position >= 0 && position < entries.size() ? entries.get(position) : null);
            }
        });
    }

    /** Shows the sheet. */
    public void c() {
        sheet.show();
    }

    /** Closes the sheet. */
    public void b() {
        sheet.dismiss();
    }

    /** Whether the sheet is open. */
    public boolean d() {
        return sheet.isShow();
    }
}
