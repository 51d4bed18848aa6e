/*
 * Shows a bottom sheet menu for a diary entry, with a single action that depends on whether the
 * current user owns it. The owner id is fixed at construction and compared with UserSession on
 * each show, so a different signed-in user sees the other action. show builds the item list,
 * replaces any sheet already showing, and attaches a new SweetSheet to the activity's content
 * view, which must be a RelativeLayout or nothing is ever shown.
 */
package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiaryMenuPopup {

    /**
     * Action codes stored in MenuEntity.action: ITEM_TWO marks the owner's item, ITEM_THREE the
     * item for everyone else.
     */
    public final static int ITEM_ONE = 1;
    public final static int ITEM_TWO = 2;
    public final static int ITEM_THREE = 3;

    /**
     * The sheet now on screen, or null; set to null after each dismissal so a fresh sheet is built
     * next time.
     */
    private SweetSheet menuPopup;

    private String ownerId;
    private Activity activity;
    /**
     * Null when the activity's content view is not a RelativeLayout, which turns show into a
     * no-op.
     */
    private RelativeLayout container;

    public DiaryMenuPopup(Activity context, String ownerId) {
        this.activity = context;
        this.ownerId = ownerId;
        View v = ImageUtils.getActivityContentView(context);
        if (v instanceof RelativeLayout) {
            container = (RelativeLayout) v;
        }
    }

    public void show(Diary diary, SweetSheet.OnMenuItemClickListener listener) {
        if (container == null) {
            return;
        }
        // A sheet already showing is dismissed before a new one is built, so two sheets never
        // stack.
        if (menuPopup != null && menuPopup.isShow()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        List<MenuEntity> items = buildMenuItems(diary);
        // buildMenuItems always yields exactly one item, so in practice the sheet is shown only
        // when diary is not null.
        if (items != null && items.size() > 0 && diary != null) {
            menuPopup = new SweetSheet(container);
            menuPopup.setMenuList(items);
            menuPopup.setDelegate(new ViewPagerDelegate(4));
            menuPopup.setBackgroundEffect(new DimEffect(0.5f));
            menuPopup.setOnMenuItemClickListener(listener);
            menuPopup.show();
        }
    }

    public void dismiss() {
        if (menuPopup != null && menuPopup.isShow()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
    }

    private List<MenuEntity> buildMenuItems(Diary diary) {
        ArrayList<MenuEntity> list = new ArrayList<MenuEntity>();
        // Owner gets the ITEM_TWO entry with the remove icon; any other viewer, including a
        // signed-out one, gets the ITEM_THREE entry with the report icon.
        if (isOwner()) {
            addItem(list, "\u79fb\u9664", R.drawable.menu_remove, ITEM_TWO);
        } else {
            addItem(list, "\u4e3e\u62a5", R.drawable.menu_report, ITEM_THREE);
        }
        // Sorting relies on the ordering that MenuEntity itself defines.
        Collections.sort(list);
        return list;
    }

    /**
     * Resolves the title from a string resource through the activity.
     */
    private void addItem(List<MenuEntity> list, int nameId, int iconId, int itemId) {
        MenuEntity item = new MenuEntity();
        item.title = activity.getResources().getString(nameId);
        item.iconId = iconId;
        item.action = itemId;
        list.add(item);
    }

    private void addItem(List<MenuEntity> list, String name, int iconId, int itemId) {
        MenuEntity item = new MenuEntity();
        item.title = name;
        item.iconId = iconId;
        item.action = itemId;
        list.add(item);
    }

    /**
     * False when ownerId is empty, so a diary with no owner always offers the non-owner item.
     */
    private boolean isOwner() {
        return ImageUtils.isNotEmpty(ownerId) && ownerId.equals(UserSession.getCurrentUserId());
    }
}
