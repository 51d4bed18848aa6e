/*
 * Builds a centered, title-less dialog from a layout with a title, scrollable content text, a text
 * input, a rule link, and cancel and confirm controls. Builder setters only store texts and
 * listeners. create() inflates the layout, applies them and wires the clicks, including the rule
 * link that opens the protocol through PayUtils. Callers read the typed text through
 * getEdittext(), which, like the other view getters, returns null until create() has run.
 */
package com.garlara.view;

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
import com.garlara.secret.module.pay.PayUtils;

public class UserIdentifyDialog extends Dialog {
    public UserIdentifyDialog(Context context) {
        super(context);
    }

    /**
     * Address of the chat rules page
     */
    public final static String RULE_URL = "http://203.0.113.10/static/chatrules/index.html";

    /**
     * Window styling runs here, before create() attaches any view, as requestFeature requires; the
     * one-argument constructor applies none of it.
     */
    public UserIdentifyDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Stores settings until create(); view references are filled only by initView() there and are
     * replaced if create() is called again.
     */
    public static class Builder {

        /**
         * Used to resolve string resources and, when the rule link is tapped, passed to PayUtils
         * to open the protocol.
         */
        Context context;
        private String content, title;
        private String positiveText, negativeText;
        private TextView tv_content, tv_rule, tv_title;
        private TextView positiveButton, negativeButton;
        /**
         * Read by the click handlers at click time, so setting a listener after create() still
         * takes effect.
         */
        OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;
        private View rootView;
        private EditText et_content;

        public Builder(Context context) {

            this.context = context;
        }

        /**
         * Inflates with no parent and caches the views. The content text gets a scrolling movement
         * method so text longer than its box can be scrolled rather than cut off.
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.dialog_conversation_letter,
                    null);
            negativeButton = (TextView) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (TextView) rootView.findViewById(R.id.btn_confirm);
            tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_rule = (TextView) rootView.findViewById(R.id.tv_rule);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            et_content = (EditText) rootView.findViewById(R.id.et_content);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButton(OnClickListener listener,
                                         String positiveButtonText) {
            this.positiveButtonClickListener = listener;
            this.positiveText = positiveButtonText;
            return this;
        }

        public TextView getPositiveButton() {
            return positiveButton;
        }

        /**
         * Resolves the resource string right away, storing plain text as the String overload does.
         */
        public Builder setPositiveButton(OnClickListener listener,
                                         int positiveButtonTextId) {
            this.positiveButtonClickListener = listener;
            this.positiveText = context.getString(positiveButtonTextId);
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener,
                                         String negativeButtonText) {
            this.negativeButtonClickListener = listener;
            this.negativeText = negativeButtonText;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener,
                                         int negativeButtonTextId) {
            this.negativeButtonClickListener = listener;
            this.negativeText = context.getString(negativeButtonTextId);
            return this;
        }

        /**
         * Exposes the input field so a confirm listener can read what was entered; null before
         * create().
         */
        public EditText getEdittext() {
            return et_content;
        }

        public TextView getTextView() {
            return tv_content;
        }

        /**
         * Uses the DrawCashDialog theme, so the constructor's window styling is done before the
         * layout is attached.
         */
        public UserIdentifyDialog create() {
            final UserIdentifyDialog dialog = new UserIdentifyDialog(context,
                    R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            // Null or empty text keeps the layout's cancel label.
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            // The rule link needs no builder setting: it always opens the protocol via PayUtils
            // and leaves the dialog open.
            tv_rule.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PayUtils.openProtocol(context);
                }
            });
            // Cancel dismisses first, then reports BUTTON_NEGATIVE only if a listener is set.
            negativeButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }
            // The title uses an emptiness check, so null or empty keeps the layout text; unlike
            // the content, it never changes visibility.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }

            // Confirm does not dismiss; the listener gets the dialog and BUTTON_POSITIVE and
            // closes it itself, typically after reading getEdittext().
            positiveButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Any non-null content, even an empty string, makes the text view visible; null leaves
            // the layout's visibility unchanged.
            if (content != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }
            dialog.setContentView(rootView);

            return dialog;
        }

    }

}
