/*
 * Builds a purchase confirmation dialog that shows a title and a price, with confirm and cancel
 * buttons. The Builder stores the title, the price and the confirm listener. create() makes the
 * themed dialog, inflates its layout through initView, and fills in the texts and click handlers.
 * Cancel only dismisses, while confirm calls the listener and leaves closing the dialog to it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;

public class DiamondExchangeDialog extends Dialog {

    public static final String RULE_URL = "http://203.0.113.192/static/chatrules/index.html";

    /**
     * Applies the theme. The window gets a transparent background so the layout draws its own shape.
     */
    public DiamondExchangeDialog(Context context, int theme) {
        super(context, theme);
        Window w = getWindow();
        // A window feature must be requested before content is added, so the title bar is removed
        // here, before create() attaches the layout.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawableResource(R.drawable.transparent);
        // Only gravity is changed, so the dialog is centered; every other attribute from the theme
        // is kept.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
    }

    public DiamondExchangeDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        /**
         * Default title used when setTitle is never called. Passing null to setTitle replaces it
         * and shows an empty title.
         */
        private String title = "确认购买商品需要消耗";
        private TextView negativeButton;
        private TextView positiveButton;
        private View rootView;
        private TextView tv_title;
        private TextView tv_price;
        /**
         * Defaults to 0, so without a setPrice call the price line shows "0".
         */
        private int price;
        DialogInterface.OnClickListener positiveButtonClickListener;
        private String positiveText;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * The listener gets the dialog and BUTTON_POSITIVE, and must dismiss the dialog itself if
         * it should close.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }



        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.dialog_diamond_exchange, null);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            tv_price = (TextView) rootView.findViewById(R.id.tv_price);
            positiveButton = (TextView) rootView.findViewById(R.id.btn_confirm);
            negativeButton = (TextView) rootView.findViewById(R.id.btn_cancel);

        }

        /**
         * Returns nothing, so unlike setTitle it can't be chained.
         */
        public void setPrice(int price){
            this.price = price;
        }

        public DiamondExchangeDialog.Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public DiamondExchangeDialog create() {
            final DiamondExchangeDialog dialog = new DiamondExchangeDialog(context, R.style.DrawCashDialog);
            // Each create() inflates new views, so several dialogs from one builder don't share
            // widgets.
            initView();
            dialog.addContentView(rootView,
                    new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }

            tv_title.setText(title);
            // Concatenating with an empty string gives the int's decimal text; for example, 120
            // becomes "120".
            tv_price.setText(""+price);
            positiveButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (positiveButtonClickListener != null) {
                                positiveButtonClickListener.onClick(
                                        dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });
            // Cancel only closes the dialog, and no listener is told about it.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(rootView);
            return dialog;
        }


    }
}
