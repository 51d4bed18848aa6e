/*
 * Builds a centered, title-less dialog with an optional inner title and divider, an optional
 * message and a list. setInnerTitle() and setContent() store text. create() inflates the layout,
 * reveals the title with its divider, and the message, only when their text was given, and then
 * attaches the layout. The list gets no adapter here, so the caller fills it through the getters
 * after create() and may also change the message there.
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
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;

public class CustomSelectDialog extends Dialog {

    /**
     * Lies apart from DialogInterface's button codes -1, -2 and -3, so a listener can tell it from
     * them.
     */
    public static final int BUTTON_OTHER = -10;

    public CustomSelectDialog(Context context) {
        super(context);
    }

    /**
     * Requests no title before create() adds any content, because window features must be
     * requested first. The window also gets its background and is centered.
     */
    public CustomSelectDialog(Context context, int theme) {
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
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String positiveText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private String negativeText;
        private DialogInterface.OnClickListener otherButtonClickListener;
        private String otherText;
        private ListView lv_content;
        private TextView tv_content;
        private TextView tv_title;


        private String content;
        /**
         * Controls both the title view and the divider; while it is null, both keep their
         * visibility from the layout.
         */
        private String innerTitle;


        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.custom_select_dialog, null);

            tv_content = rootView.findViewById(R.id.tv_content);
            lv_content = rootView.findViewById(R.id.lv_content);

        }


        /**
         * Does not return the Builder, so it cannot be chained.
         */
        public void setInnerTitle(String title) {
            this.innerTitle = title;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Resolves the string resource at once through the Builder's context.
         */
        public Builder setContent(int content) {
            this.content = context.getString(content);
            return this;
        }


        private Builder initOtherButton(OnClickListener otherButtonClickListener, String otherText) {
            this.otherButtonClickListener = otherButtonClickListener;
            this.otherText = otherText;
            return this;
        }

        public TextView getTvContent() {
            return tv_content;
        }

        /**
         * Null until create(). The ListView comes without an adapter, so the caller must set one
         * for any rows to show.
         */
        public ListView getLvContent() {
            return lv_content;
        }

        public CustomSelectDialog create() {
            final CustomSelectDialog dialog = new CustomSelectDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (innerTitle != null) {
                // tv_title is looked up only here, so it stays null when no inner title is set.
                tv_title = rootView.findViewById(R.id.tv_title);
                rootView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(innerTitle);
            }

            // Null keeps the message view as the layout defines it, while an empty string still
            // makes it visible.
            if (content != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }

            dialog.setContentView(rootView);
            return dialog;
        }


    }
}
