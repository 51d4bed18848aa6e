/*
 * Builds a focusable popup on a transparent background that holds a ListView of strings. The first
 * overload passes clicks to a raw item-click listener. The second wraps the first with its own
 * listener, which closes the popup and reports the clicked text.
 */
package com.garlara.secret.api;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garlara.secret.R;

public class PopupUtils {

    public static PopupWindow createListPopup(Activity activity, String[] items,
                                              AdapterView.OnItemClickListener listener) {
        View popupView = View.inflate(activity, R.layout.popup_simple_list, null);
        ListView listView = popupView.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity, R.layout.simple_popup_item_1, items);
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        PopupWindow popupWindow = new PopupWindow(popupView);
        // Wrap content in both directions so the window takes the size of the list.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions outside touches dismiss the popup only when a background
        // drawable is set; a fully transparent color keeps that behaviour without showing
        // anything.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        // Focusable so the popup receives key events, letting the back key dismiss it.
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /** 列表项点击（给出文字） */
    public interface OnPopupClickListener {
        void onPopupClick(String item);
    }

    /**
     * The same list popup; a click closes it and reports the item's text.
     */
    public static PopupWindow createListPopup(Activity activity, final String[] items,
                                              final OnPopupClickListener listener) {
        // A one-element array lets the anonymous listener reach the window created after it; no
        // click can come before holder[0] is set, since the popup is not shown yet.
        final PopupWindow[] holder = new PopupWindow[1];
        holder[0] = createListPopup(activity, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                holder[0].dismiss();
                if (listener != null) {
                    // position indexes items directly, because the adapter shows the array in its
                    // own order.
                    listener.onPopupClick(items[position]);
                }
            }
        });
        return holder[0];
    }
}
