/*
 * Builds a centered, title-less dialog that holds a title, an input field with a hint, a count
 * label and a commit button. The Builder only stores the title, hint and button text. create()
 * inflates the layout, applies whichever of those values were set and attaches the layout. The
 * caller then reaches the views through the getters to add listeners or read input, as the Builder
 * wires no click or text handling of its own.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.R;

public class CustomEditDialog extends Dialog {

    public CustomEditDialog(@NonNull Context context) {
        super(context);
        initDialog();
    }

    public CustomEditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    protected CustomEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    /**
     * Runs from every constructor, before any content is added, because requestFeature only works
     * before the content view is set. A null window is skipped.
     */
    private void initDialog() {
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * The view getters return null until create() has run, and each create() inflates new views
     * that replace the ones the getters return.
     */
    public static class Builder {

        private Context context;
        private TextView tv_edit_title;
        private EditText et_content;
        private TextView tv_content_count;
        private Button btn_dialog_commit;
        private View rootView;

        private String content;
        private String title;
        private String text;


        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.custom_edit_dialog, null);

            tv_edit_title = rootView.findViewById(R.id.tv_edit_title);
            et_content = rootView.findViewById(R.id.et_content);
            tv_content_count = rootView.findViewById(R.id.tv_content_count);
            btn_dialog_commit = rootView.findViewById(R.id.btn_dialog_commit);
        }


        /**
         * Unlike the other setters, this returns nothing, so it cannot be chained.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The text becomes the input field's hint, not its content.
         */
        public Builder setEditHint(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String text) {
            this.text = text;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Button getCommitButton() {
            return btn_dialog_commit;
        }

        public EditText getDialogEdit() {
            return et_content;
        }

        /**
         * The Builder never writes to this label, so keeping it in step with the input is up to
         * the caller.
         */
        public TextView getEditCountView() {
            return tv_content_count;
        }


        public CustomEditDialog create() {
            final CustomEditDialog dialog = new CustomEditDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each value is applied only when set: null keeps the text from the layout, while an
            // empty string replaces it.
            if (title != null) {
                tv_edit_title.setText(title);
            }
            if (content != null){
                et_content.setHint(content);
            }
            if (text != null) {
                btn_dialog_commit.setText(text);
            }
            dialog.setContentView(rootView);
            return dialog;
        }


    }
}
