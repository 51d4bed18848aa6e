package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.mingle.a.a_2;
import com.mingle.c.j;
import com.mingle.c.q;
import com.mingle.c.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up menu whose items are added by the caller through addItem before show().
 */
public class GenericMenuPopup {

    private q menuPopup;

    /**
     * Items are kept across show() calls; adding the same item twice lists it twice.
     */
    List<a_2> items = new ArrayList<a_2>();

    private Activity activity;
    private RelativeLayout container;

    /**
     * The menu needs a RelativeLayout content view; with any other root, container stays null and
     * show() is a no-op.
     */
    public GenericMenuPopup(Activity context) {
        this.activity = context;
        View v = ImageUtils.getActivityContentView(context);
        if (v instanceof RelativeLayout) {
            container = (RelativeLayout) v;
        }
    }

    public void show(q.a_2 listener) {
        if (container == null) {
            return;
        }
        if (menuPopup != null && menuPopup.d()) {
            menuPopup.b();
            menuPopup = null;
        }
        // With no items added, any open menu is closed and nothing new appears.
        if (items != null && items.size() > 0) {
            menuPopup = new q(container);
            menuPopup.a(items);
            menuPopup.a(new r(4));
            menuPopup.a(new j(0.5f));
            menuPopup.a(listener);
            menuPopup.c();
        }
    }

    public void dismiss() {
        if (menuPopup != null && menuPopup.d()) {
            menuPopup.b();
            menuPopup = null;
        }
    }

    public void addItem(int nameId, int iconId, int itemId) {
        a_2 item = new a_2();
        item.b = activity.getResources().getString(nameId);
        item.a = iconId;
        item.d = itemId;
        items.add(item);

    }

    public void addItem(String name, int iconId, int itemId) {
        a_2 item = new a_2();
        item.b = name;
        item.a = iconId;
        item.d = itemId;
        items.add(item);
    }
}
