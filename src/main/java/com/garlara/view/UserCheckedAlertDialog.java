/*
 * Builds a centered, title-less confirmation dialog from a layout that holds a title, content
 * text, an avatar image, and cancel and confirm buttons. Callers chain the Builder setters to
 * store texts, an avatar source and listeners. create() then inflates the layout, applies whatever
 * was stored and wires the two buttons. Inflation happens only inside create(), so the view
 * getters return null before it runs, and each further create() inflates a fresh layout.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

public class UserCheckedAlertDialog extends Dialog {
    public final static int BUTTON_OTHER = -10;

    public UserCheckedAlertDialog(Context context) {
        super(context);
    }

    /**
     * Styles the window before any content is attached, which requestFeature requires; this holds
     * because create() constructs the dialog before adding its view. The one-argument constructor
     * applies none of this styling.
     */
    public UserCheckedAlertDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        // Gravity is changed on the current attributes and written back with setAttributes so the
        // window is centered.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Collects the dialog's settings; setters only store values and touch no views, and each
     * returns this so calls can be chained before create().
     */
    public static class Builder {
        private Context context;

        private String avatar;
        private String content, title;
        private String positiveText, negativeText;
        /**
         * These view references stay null until create() calls initView(), and each later create()
         * replaces them with views from a new inflation.
         */
        private TextView tv_content;
        private Button positiveButton, negativeButton;
        /**
         * The click handlers built in create() read these fields at click time, so a listener set
         * after create() still takes effect.
         */
        OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private TextView tv_title;
        private View rootView;
        private ImageView iv_avatar;
        private boolean hideAvatar = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates with no parent so the root can be handed to the dialog afterwards, then caches
         * the child views by id.
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.user_checked_alert_dialog,
                    null);

            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            iv_avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
            negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder hideAvatar() {
            this.hideAvatar = true;
            return this;
        }

        /**
         * Resource overloads resolve the string at once with the builder's context, so the stored
         * value is plain text just like the String overloads.
         */
        public Builder setContent(int resId) {
            this.content = context.getString(resId);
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
         * Like the other view getters, returns null until create() has inflated the layout.
         */
        public TextView getTvContent() {
            return tv_content;
        }

        public Button getNegativeButton() {
            return negativeButton;
        }

        public Button getPositiveButton() {
            return positiveButton;
        }

        /**
         * Uses the DrawCashDialog theme, so the window styling in the two-argument constructor
         * runs before initView() and addContentView attach the layout.
         */
        public UserCheckedAlertDialog create() {
            final UserCheckedAlertDialog dialog = new UserCheckedAlertDialog(
                    context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            // Null or empty text keeps the button label defined in the layout.
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            // Cancel dismisses first and then, only if a listener is set, reports BUTTON_NEGATIVE
            // together with this dialog.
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
            // Confirm does not dismiss: the listener receives the dialog and BUTTON_POSITIVE and
            // must close it itself if needed; with no listener the tap does nothing.
            positiveButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Only non-null content changes the view: an empty string makes the text visible but
            // blank, while null leaves the layout's own visibility.
            if (content != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }

            // Same rule as content: null keeps the layout's visibility, any other string shows the
            // title.
            if (title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }

            // The avatar is the only part hidden explicitly: a null source sets it GONE, and any
            // other string is shown and loaded through ImageUtils.
            if (avatar != null) {
                iv_avatar.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(context, avatar, iv_avatar);
            } else {
                iv_avatar.setVisibility(View.GONE);
            }

            dialog.setContentView(rootView);
            return dialog;
        }

    }
}
