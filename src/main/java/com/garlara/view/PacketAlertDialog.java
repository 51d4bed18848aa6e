/*
 * Builds a centered, untitled dialog that shows an optional message and two buttons. The Builder
 * stores the message, the button texts and the listeners; create() inflates a new layout each
 * time, applies non-empty button texts, wires both buttons and shows the message view only when
 * content is non-null. The negative button dismisses before notifying its listener, while the
 * positive button only notifies, leaving closing to that listener. The getters expose the views of
 * the most recent create() call so callers can restyle them, and return null before it.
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
import android.widget.TextView;

import com.garlara.secret.R;

public class PacketAlertDialog extends Dialog {

    public static final int BUTTON_OTHER = -10;

    public PacketAlertDialog(Context context) {
        super(context);
    }

    /**
     * Applies the theme.
     */
    public PacketAlertDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        // Must come before any content is added; create() only adds its layout after this
        // constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public static class Builder {
        private Context context;
        private View rootView;
        private String content;
        private String positiveText;
        private String negativeText;
        /**
         * Package-private and read when a button is clicked, so a listener set on the builder
         * after create() is the one the shown dialog calls.
         */
        DialogInterface.OnClickListener negativeButtonClickListener;
        DialogInterface.OnClickListener positiveButtonClickListener;
        private TextView tv_content;
        private Button positiveButton;
        private Button negativeButton;

        /**
         * Constructor
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates without a parent view, so the layout's root size is ignored and create()
         * applies WRAP_CONTENT in both directions.
         */
        private void initView() {
            rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.custom_packet_alert_dialog, null);
            tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Takes a string resource id, resolved through the builder's context at call time.
         */
        public Builder setContent(int content) {
            this.content = this.context.getString(content);
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener clickListener, String positiveText) {
            this.positiveButtonClickListener = clickListener;
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener clickListener, int positiveTextRes) {
            this.positiveButtonClickListener = clickListener;
            this.positiveText = this.context.getString(positiveTextRes);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener clickListener, String negativeText) {
            this.negativeButtonClickListener = clickListener;
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener, int negativeTextRes) {
            this.negativeButtonClickListener = listener;
            this.negativeText = this.context.getString(negativeTextRes);
            return this;
        }

        /**
         * Null until create() has run; afterwards it points at the view of the latest dialog.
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

        public PacketAlertDialog create() {
            final PacketAlertDialog dialog = new PacketAlertDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null or empty text keeps the button label from the layout.
            if (!TextUtils.isEmpty(this.negativeText)) {
                this.negativeButton.setText(this.negativeText);
            }
            // Dismisses first and then reports DialogInterface.BUTTON_NEGATIVE to the listener, if
            // one is set.
            this.negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (Builder.this.negativeButtonClickListener != null) {
                        Builder.this.negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            if (!TextUtils.isEmpty(this.positiveText)) {
                this.positiveButton.setText(this.positiveText);
            }
            // Reports BUTTON_POSITIVE without dismissing, so the dialog stays open unless the
            // listener closes it.
            this.positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Builder.this.positiveButtonClickListener != null) {
                        Builder.this.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Checks only for null, so an empty string still makes tv_content visible with no
            // text, while null leaves its visibility as the layout sets it.
            if(content != null)
            {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }
            dialog.setContentView(rootView);
            return dialog;
        }
    }

}
