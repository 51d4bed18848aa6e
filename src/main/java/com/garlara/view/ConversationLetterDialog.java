/*
 * Builds a centered, title-less dialog from an inflated layout that holds a title, a scrollable
 * message, a text input, a rules link and two buttons. Callers set texts and listeners on the
 * Builder and then call create(). That call inflates the layout, fills in any non-empty texts and
 * wires the clicks, so the views exist only from then on. The rules link opens a fixed web page
 * through Navigator. Cancel dismisses the dialog before notifying its listener, while confirm only
 * notifies, so closing on confirm is up to that listener.
 */
package com.garlara.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;

public class ConversationLetterDialog extends Dialog {

    public static final String RULE_URL = "http://203.0.113.10/static/chatrules/index.html";

    /**
     * Leaves the window as the theme sets it; create() uses the themed constructor below instead.
     */
    public ConversationLetterDialog(Context context) {
        super(context);
    }

    /**
     * Window features must be requested before any content is added, so the title bar is removed
     * here, before create() adds the layout. The window also gets a transparent background and is
     * centered.
     */
    public ConversationLetterDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Holds texts and listeners until create(). Each create() call inflates a fresh layout and
     * rebinds the view fields, so the getters return the views of the most recent dialog, and null
     * before the first create().
     */
    public static class Builder {

        Context context;
        private View rootView;
        /**
         * Both listeners may stay null; a click then does nothing beyond the dismiss that cancel
         * always performs.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        private String positiveText;
        DialogInterface.OnClickListener negativeButtonClickListener;
        private String negativeText;

        private EditText et_content;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_rule;
        private TextView positiveButton;
        private TextView negativeButton;

        private String content;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.dialog_conversation_letter, null);
            negativeButton = rootView.findViewById(R.id.btn_cancel);
            positiveButton = rootView.findViewById(R.id.btn_confirm);
            tv_content = rootView.findViewById(R.id.tv_content);
            // Lets long content scroll inside the TextView itself instead of growing the dialog.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_rule = rootView.findViewById(R.id.tv_rule);
            tv_title = rootView.findViewById(R.id.tv_title);
            et_content = rootView.findViewById(R.id.et_content);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener, String positiveText) {
            this.positiveButtonClickListener = listener;
            this.positiveText = positiveText;
            return this;
        }

        public TextView getPositiveButton() {
            return positiveButton;
        }

        /**
         * Same as the String overload, but the resource id is resolved at once through the
         * Builder's context, so an unknown id throws here rather than in create().
         */
        public Builder setPositiveButton(OnClickListener listener, int positiveText) {
            this.positiveButtonClickListener = listener;
            this.positiveText = context.getString(positiveText);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener, String negativeText) {
            this.negativeButtonClickListener = listener;
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener, int negativeText) {
            this.negativeButtonClickListener = listener;
            this.negativeText = context.getString(negativeText);
            return this;
        }

        /**
         * Gives the caller the input field, since the Builder never reads text from it.
         */
        public EditText getEdittext() {
            return et_content;
        }

        public TextView getTextView() {
            return tv_content;
        }

        public ConversationLetterDialog create() {
            final ConversationLetterDialog dialog = new ConversationLetterDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Null or empty texts keep whatever text the layout defines.
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            tv_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens RULE_URL with the Builder's context and a fixed page title.
                    Navigator.openWebShared(context, RULE_URL, false, "两面群规");
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then reports BUTTON_NEGATIVE with the dialog, so the
                    // listener runs while the dialog is already closing.
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
                    }

                }
            });
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike cancel, confirm leaves the dialog open; the listener must call
                    // dismiss() on the dialog it receives to close it.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                    }
                }
            });

            // This is only a null check: an empty string still makes the content view visible,
            // with no text in it.
            if (content != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }
            dialog.setContentView(rootView);
            return dialog;
        }
    }
}
