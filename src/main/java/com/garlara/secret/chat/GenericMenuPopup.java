/*
 * Bottom sheet menu whose items are collected by the caller through addItem and then shown over
 * the activity's content view. Items accumulate in a list that is never cleared, so each later
 * show displays every item added so far, in the order added. show replaces any sheet already
 * visible and does nothing if the content view is not a RelativeLayout or no items have been
 * added.
 */
package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class GenericMenuPopup {

    private SweetSheet menuPopup;

    /**
     * Package-visible list shared by every show; entries stay after the sheet is dismissed.
     */
    List<MenuEntity> items = new ArrayList<MenuEntity>();

    private Activity activity;
    private RelativeLayout container;

    public GenericMenuPopup(Activity context) {
        this.activity = context;
        View v = ImageUtils.getActivityContentView(context);
        if (v instanceof RelativeLayout) {
            container = (RelativeLayout) v;
        }
    }

    public void show(SweetSheet.OnMenuItemClickListener listener) {
        if (container == null) {
            return;
        }
        // Dismiss and forget a sheet already showing so the new one does not stack over it.
        if (menuPopup != null && menuPopup.isShow()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        if (items != null && items.size() > 0) {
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

    /**
     * Title comes from a string resource, resolved through the activity when the item is added.
     */
    public void addItem(int nameId, int iconId, int itemId) {
        MenuEntity item = new MenuEntity();
        item.title = activity.getResources().getString(nameId);
        item.iconId = iconId;
        item.action = itemId;
        items.add(item);

    }

    /**
     * Same as the resource overload but with a literal title; itemId becomes the MenuEntity action
     * passed back to the click listener.
     */
    public void addItem(String name, int iconId, int itemId) {
        MenuEntity item = new MenuEntity();
        item.title = name;
        item.iconId = iconId;
        item.action = itemId;
        items.add(item);
    }
}
