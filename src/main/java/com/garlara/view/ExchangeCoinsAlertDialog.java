package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garlara.secret.R;

/**
 * Asks whether to exchange a gift for coins: the content is the number of coins, shown in the
 * custom_alert_dialog layout. Both buttons hand the dialog to their listener, which closes it.
 */
public class ExchangeCoinsAlertDialog extends Dialog {

    public ExchangeCoinsAlertDialog(Context context, int theme) {
        super(context, theme);
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
    }

    public static class Builder {

        private Context context;
        private String content;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener, int textId) {
            this.positiveListener = listener;
            this.positiveText = context.getString(textId);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener, int textId) {
            this.negativeListener = listener;
            this.negativeText = context.getString(textId);
            return this;
        }

        public ExchangeCoinsAlertDialog create() {
            final ExchangeCoinsAlertDialog dialog = new ExchangeCoinsAlertDialog(context, R.style.DrawCashDialog);
            View rootView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
            TextView contentView = (TextView) rootView.findViewById(R.id.tv_content);
            Button positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
            Button negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            if (content != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText("兑换" + content + "面币");
            }
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            if (negativeText != null) {
                negativeButton.setText(negativeText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(rootView);
            return dialog;
        }
    }
}
