/*
 * A centred, untitled dialog showing a reply layout with an edit field, a confirm text and a close
 * icon, assembled by the nested Builder. The Builder inflates the layout inside create(), makes
 * the close icon dismiss, attaches the caller's listener to the confirm text and hands the dialog
 * the edit field, which callers then read through getEditor().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.R;

public class GameRepondDialog extends Dialog {

    /**
     * Set by Builder.create to the layout's edit field; null for a dialog built without the
     * Builder.
     */
    private EditText editor;

    public EditText getEditor() {
        return editor;
    }

    public void setEditor(EditText editor) {
        this.editor = editor;
    }

    public final static int BUTTON_OTHER = -10;

    /**
     * Skips the title removal, background and centring done by the themed constructor.
     */
    public GameRepondDialog(Context context) {
        super(context);
    }

    /**
     * Applies the theme. The window tweaks are made before content is added because requestFeature
     * must come first.
     */
    public GameRepondDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
    }

    public static class Builder {
        private Context context;
        private ImageView iv_close;
        private TextView tv_ensure;
        private EditText et_content;
        private View rootView;
        private View.OnClickListener otherClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 初始化弹窗界面
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; create supplies wrap-content layout params.
            rootView = inflater.inflate(R.layout.game_guess_reply_popupwindow, null);

            tv_ensure = (TextView) rootView.findViewById(R.id.tv_ensure);
            et_content = (EditText)rootView.findViewById(R.id.et_content);
            iv_close = (ImageView)rootView.findViewById(R.id.iv_close);
        }

        /**
         * Only the close icon dismisses; a tap on the confirm text runs this listener alone, so it
         * must dismiss if needed. Without a listener the confirm text does nothing.
         */
        public Builder setOtherButton(View.OnClickListener listener) {
            this.otherClickListener = listener;
            return this;
        }

        /**
         * Null until create has run, since initView fills these fields.
         */
        public EditText getEtContent(){
            return et_content;
        }


        public TextView getTv_ensure(){
            return tv_ensure;
        }
        /**
         * Each call inflates a fresh layout, so the getters then return the newest views.
         */
        public GameRepondDialog create() {
            final GameRepondDialog dialog = new GameRepondDialog(context,
                    R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv_close.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (otherClickListener != null) {
                tv_ensure.setOnClickListener(otherClickListener);
            }


            dialog.setContentView(rootView);
            dialog.setEditor(et_content);
            return dialog;
        }
    }
}
