/*
 * Builds a centered, untitled dialog that shows a round avatar, a name and two buttons. The
 * Builder collects texts, an avatar URL and click listeners through chained setters. create() then
 * inflates a new layout, copies each non-empty text onto its view, starts the avatar load and
 * wires the buttons. The negative button dismisses the dialog before calling its listener, while
 * the positive button only calls its listener, so that listener must close the dialog if it should
 * close. Listeners are read from the builder when a button is clicked, but texts and the avatar
 * are applied once, inside create().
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

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.view.rounded.CircleImageView;

public class OtherAVInvitionDialog extends Dialog {

    public static final int BUTTON_OTHER = -10;

    /**
     * Leaves the window as the default theme sets it; create() never uses this constructor, so
     * every dialog built through Builder gets the untitled, rounded, centered window below.
     */
    public OtherAVInvitionDialog(Context context) {
        super(context);
    }

    /**
     * The builder passes R.style.DrawCashDialog as the theme.
     */
    public OtherAVInvitionDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        // A window feature may only be requested before content is added, which holds here because
        // create() adds the layout after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public static class Builder {
        private Context context;
        private View rootView;
        private String name;
        private String positiveText;
        private String negativeText;
        /**
         * Package-private and read inside the click handlers at click time, so replacing a
         * listener on the builder after create() changes what an already built dialog calls.
         */
        DialogInterface.OnClickListener negativeButtonClickListener;
        DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * View fields stay null until create() calls initView(), and each create() call overwrites
         * them with the views of the newly inflated layout.
         */
        private TextView tv_name;
        private Button positiveButton;
        private Button negativeButton;
        private CircleImageView iv_avatar;
        private String url;

        /**
         * Constructor
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            // Fetches the LayoutInflater system service and inflates without a parent, so the
            // layout's own root size is dropped and create() supplies WRAP_CONTENT in both
            // directions instead.
            rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.other_av_invition_dialog, null);
            tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
            iv_avatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
        }

        public Builder setAvatarUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setName(int resId) {
            this.name = this.context.getString(resId);
            return this;
        }

        /**
         * positiveText is applied to the button in create(); an empty or null text keeps the
         * layout's text.
         */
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
         * Returns null before the first create(); after several create() calls it returns only the
         * button of the latest dialog.
         */
        public Button getNegativeButton() {
            return negativeButton;
        }

        public Button getPositiveButton() {
            return positiveButton;
        }

        public OtherAVInvitionDialog create() {
            final OtherAVInvitionDialog dialog = new OtherAVInvitionDialog(context, R.style.DrawCashDialog);
            initView();
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null or empty name leaves the text the layout defines in tv_name.
            if (!TextUtils.isEmpty(this.name)) {
                this.tv_name.setText(this.name);
            }
            if (!TextUtils.isEmpty(this.negativeText)) {
                this.negativeButton.setText(this.negativeText);
            }
            if (!TextUtils.isEmpty(this.positiveText)) {
                this.positiveButton.setText(this.positiveText);
            }
            // Dismisses first and then reports DialogInterface.BUTTON_NEGATIVE, so the listener
            // runs with the dialog already closing; with no listener set, the button just closes
            // the dialog.
            this.negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (Builder.this.negativeButtonClickListener != null) {
                        Builder.this.negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // With no URL the avatar view keeps the image set by the layout and no load is
            // started.
            if (!TextUtils.isEmpty(this.url)) {
                ImageUtils.displayImage(this.context, this.url, this.iv_avatar);
            }
            // Reports BUTTON_POSITIVE but does not dismiss; with no listener set, pressing this
            // button does nothing.
            this.positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Builder.this.positiveButtonClickListener != null) {
                        Builder.this.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(rootView);
            return dialog;
        }
    }

}
