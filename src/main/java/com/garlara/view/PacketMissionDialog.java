/*
 * Shows a centered, untitled dialog with three options, each a row with a label and a check box.
 * The Builder is the click listener for all six views and keeps the selected position in index;
 * clicking selects one option and clears the other two. create(index) inflates the layout, wires
 * the clicks, installs a dismiss listener and marks the starting option. Whenever the dialog is
 * dismissed, the OnDismiss callback receives the index selected at that moment, so the choice is
 * delivered on closing rather than on each click.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;

public class PacketMissionDialog extends Dialog {

    public static final int BUTTON_OTHER = -10;

    public PacketMissionDialog(Context context) {
        super(context);
    }

    /**
     * Applies the theme.
     */
    public PacketMissionDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public static class Builder implements View.OnClickListener {
        /**
         * Receives the selection when the dialog is dismissed; after any click it is between 0 and
         * 2.
         */
        public interface OnDismiss {
            void getIndex(int index);
        }

        private Context context;
        private View rootView;

        private TextView tv_0;
        private TextView tv_1;
        private TextView tv_2;
        private CheckBox checkBox_0;
        private CheckBox checkBox_1;
        private CheckBox checkBox_2;
        private LinearLayout ll_0;
        private LinearLayout ll_1;
        private LinearLayout ll_2;

        OnDismiss onDismiss;

        /**
         * Shared by check() and the dismiss listener; it holds the value passed to create() until
         * an option is clicked.
         */
        int index = 0;

        /**
         * Constructor
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.custom_packet_mission_dialog, null);
            tv_0 = (TextView) rootView.findViewById(R.id.tv_0);
            tv_1 = (TextView) rootView.findViewById(R.id.tv_1);
            tv_2 = (TextView) rootView.findViewById(R.id.tv_2);
            checkBox_0 = (CheckBox) rootView.findViewById(R.id.checkBox_0);
            checkBox_1 = (CheckBox) rootView.findViewById(R.id.checkBox_1);
            checkBox_2 = (CheckBox) rootView.findViewById(R.id.checkBox_2);
            ll_0 = (LinearLayout) rootView.findViewById(R.id.ll_0);
            ll_1 = (LinearLayout) rootView.findViewById(R.id.ll_1);
            ll_2 = (LinearLayout) rootView.findViewById(R.id.ll_2);
        }

        public PacketMissionDialog create(int index) {
            final PacketMissionDialog dialog = new PacketMissionDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Both the check box and its surrounding row lead to the same option, so tapping
            // anywhere on a row selects it.
            checkBox_0.setOnClickListener(this);
            checkBox_1.setOnClickListener(this);
            checkBox_2.setOnClickListener(this);
            ll_0.setOnClickListener(this);
            ll_1.setOnClickListener(this);
            ll_2.setOnClickListener(this);
            dialog.setContentView(rootView);
            // Runs on every dismissal, including back press or cancel, and reads onDismiss and
            // index at that moment, so setOnDismiss() may also be called after create().
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismiss != null) {
                        onDismiss.getIndex(Builder.this.index);
                    }
                }
            });
            // Runs after the views are looked up; for example create(1) checks checkBox_1, colors
            // tv_1 with R.color.theme and turns the other two labels black.
            check(index);
            return dialog;
        }

        private void check(int index) {
            // Stored before the switch, so an index outside 0 to 2 changes no view yet is still
            // what the dismiss callback reports.
            this.index = index;
            switch (index) {
                case 0:
                    // Clearing the other two boxes gives radio-button behavior; a CheckBox toggles
                    // itself before its click listener runs and check() sets it back to checked,
                    // so tapping the selected box leaves it selected.
                    checkBox_0.setChecked(true);
                    checkBox_1.setChecked(false);
                    checkBox_2.setChecked(false);
                    tv_0.setTextColor(context.getResources().getColor(R.color.theme));
                    tv_1.setTextColor(context.getResources().getColor(R.color.black));
                    tv_2.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 1:
                    checkBox_1.setChecked(true);
                    checkBox_0.setChecked(false);
                    checkBox_2.setChecked(false);
                    tv_1.setTextColor(context.getResources().getColor(R.color.theme));
                    tv_0.setTextColor(context.getResources().getColor(R.color.black));
                    tv_2.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 2:
                    checkBox_2.setChecked(true);
                    checkBox_1.setChecked(false);
                    checkBox_0.setChecked(false);
                    tv_2.setTextColor(context.getResources().getColor(R.color.theme));
                    tv_1.setTextColor(context.getResources().getColor(R.color.black));
                    tv_0.setTextColor(context.getResources().getColor(R.color.black));
                    break;
            }
        }

        public void setOnDismiss(OnDismiss onDismiss) {
            this.onDismiss = onDismiss;
        }

        @Override
        public void onClick(View v) {
            // Example: with option 1 selected, tapping ll_2 calls check(2), and dismissing
            // afterwards passes 2 to getIndex.
            switch (v.getId()) {
                case R.id.ll_0:
                    check(0);
                    break;
                case R.id.ll_1:
                    check(1);
                    break;
                case R.id.ll_2:
                    check(2);
                    break;
                case R.id.checkBox_0:
                    check(0);
                    break;
                case R.id.checkBox_1:
                    check(1);
                    break;
                case R.id.checkBox_2:
                    check(2);
                    break;
            }
        }
    }

}
