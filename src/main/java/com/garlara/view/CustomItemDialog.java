/*
 * Shows a list of items in a centered, title-less dialog. setData() and setItemClickListener()
 * store the list and the listener. create() inflates the layout, binds the list to an ItemAdapter,
 * attaches the listener and keeps the built dialog. Keeping it lets dismiss() on the Builder close
 * the dialog later, for instance from inside the item click handler.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.secret.R;

import java.util.List;

public class CustomItemDialog extends Dialog {


    /**
     * Leaves the window as the theme sets it; create() uses the themed constructor instead.
     */
    public CustomItemDialog(Context context) {
        super(context);
    }

    public CustomItemDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public static class Builder {

        private Context context;
        private View rootView;
        private ItemAdapter adapter;
        private ListView listView;
        /**
         * Passed to ItemAdapter as it is, and stays null if setData() is never called.
         */
        private List<Item> items = null;
        private AdapterView.OnItemClickListener onItemClickListener;
        /**
         * Set by create() and used by dismiss(). A second create() replaces it, so dismiss() then
         * closes only the newest dialog.
         */
        private CustomItemDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<Item> items) {
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.custom_item_window, null);
            listView = rootView.findViewById(R.id.listView);
        }


        /**
         * Needs listView, so it must run after initView().
         */
        private void initData() {
            adapter = new ItemAdapter(context, items);
            listView.setAdapter(adapter);
        }


        public CustomItemDialog create() {
            dialog = new CustomItemDialog(context, R.style.DrawCashDialog);
            initView();
            initData();
            // Without a listener, taps on items do nothing and the dialog stays open.
            if (onItemClickListener != null) {
                listView.setOnItemClickListener(onItemClickListener);
            }
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(rootView);
            return dialog;
        }

        /**
         * Does nothing before create() has run.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }


    }
}
