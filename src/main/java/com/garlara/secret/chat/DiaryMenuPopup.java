package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.mingle.a.a_2;
import com.mingle.c.j;
import com.mingle.c.q;
import com.mingle.c.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pop-up menu for a diary entry: the owner gets one item, anyone else a different one.
 */
public class DiaryMenuPopup {

    public final static int ITEM_ONE = 1;
    public final static int ITEM_TWO = 2;
    public final static int ITEM_THREE = 3;

    private q menuPopup;

    private String ownerId;
    private Activity activity;
    private RelativeLayout container;

    /**
     * The menu can only be attached when the activity's content view is a RelativeLayout;
     * otherwise container stays null and show() does nothing.
     */
    public DiaryMenuPopup(Activity context, String ownerId) {
        this.activity = context;
        this.ownerId = ownerId;
        View v = ImageUtils.getActivityContentView(context);
        if (v instanceof RelativeLayout) {
            container = (RelativeLayout) v;
        }
    }

    public void show(Diary diary, q.a_2 listener) {
        if (container == null) {
            return;
        }
        // Closes a menu that is still showing before a new one is built, so at most one is open.
        if (menuPopup != null && menuPopup.d()) {
            menuPopup.b();
            menuPopup = null;
        }
        List<a_2> items = buildMenuItems(diary);
        // A null diary shows nothing, even though buildMenuItems still returns an item.
        if (items != null && items.size() > 0 && diary != null) {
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

    private List<a_2> buildMenuItems(Diary diary) {
        ArrayList<a_2> list = new ArrayList<a_2>();
        // Owner means a non-empty ownerId equal to the signed-in user's id; an empty ownerId
        // always counts as not the owner.
        if (isOwner()) {
            addItem(list, "\u79fb\u9664", R.drawable.menu_remove, ITEM_TWO);
        } else {
            addItem(list, "\u4e3e\u62a5", R.drawable.menu_report, ITEM_THREE);
        }
        // Sorting relies on the ordering that a_2 itself defines.
        Collections.sort(list);
        return list;
    }

    private void addItem(List<a_2> list, int nameId, int iconId, int itemId) {
        a_2 item = new a_2();
        item.b = activity.getResources().getString(nameId);
        item.a = iconId;
        item.d = itemId;
        list.add(item);
    }

    private void addItem(List<a_2> list, String name, int iconId, int itemId) {
        a_2 item = new a_2();
        item.b = name;
        item.a = iconId;
        item.d = itemId;
        list.add(item);
    }

    private boolean isOwner() {
        return ImageUtils.isNotEmpty(ownerId) && ownerId.equals(UserSession.getCurrentUserId());
    }
}
