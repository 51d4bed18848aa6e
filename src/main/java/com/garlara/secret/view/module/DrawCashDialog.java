/*
 * Builds a centred cash-withdrawal confirmation dialog from the packet_dialog layout, showing an
 * account and an amount and wiring its confirm and cancel buttons. Builder collects the texts and
 * listeners, and create() inflates the layout, fills in whichever values were set and returns the
 * dialog for the caller to show.
 */
package com.garlara.secret.view.module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garlara.secret.R;

// 提现对话框
public class DrawCashDialog extends Dialog {

	public DrawCashDialog(Context context) {
		super(context);
	}

	/**
	 * Only this constructor styles the window, setting its background from shape_corner_stroke_red
	 * and centring it; the one-argument constructor keeps the default window.
	 */
	public DrawCashDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		window.setBackgroundDrawableResource(R.drawable.shape_corner_stroke_red);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
	}

	/**
	 * Each setter returns the builder for chaining; an unset field stays null and create() skips
	 * it.
	 */
	public static class Builder {
		private Context context;
		/**
		 * These receive the dialog together with BUTTON_POSITIVE or BUTTON_NEGATIVE, following the
		 * DialogInterface click contract.
		 */
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		private String alipayAccount;
		private String moneyNum;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setAipayAccount(String name) {
			this.alipayAccount = name;
			return this;
		}

		public Builder setmoneyNum(String name) {
			this.moneyNum = name;
			return this;
		}

		public Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(
				DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		public DrawCashDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final DrawCashDialog dialog = new DrawCashDialog(context,
					R.style.DrawCashDialog);
			View layout = inflater.inflate(R.layout.packet_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the cancel button
			if (negativeButtonClickListener != null) {
				((Button) layout.findViewById(R.id.btn_cancel))
						.setOnClickListener(new View.OnClickListener() {
							// The dialog is passed back, so the caller's listener decides whether
							// to dismiss it.
							public void onClick(View v) {
								negativeButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			} else {
				// without a listener the cancel button just dismisses the dialog
				((Button) layout.findViewById(R.id.btn_cancel))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
			}
			// Without a positive listener the confirm button gets no handler, so tapping it does
			// nothing.
			if (positiveButtonClickListener != null) {
				((Button) layout.findViewById(R.id.btn_confirm))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
			// Only null keeps the layout's own text; an empty string still replaces it.
			if (alipayAccount != null) {
				((TextView) layout.findViewById(R.id.tv_account)).setText(alipayAccount);
			}
			if (moneyNum != null) {
				((TextView) layout.findViewById(R.id.tv_num)).setText(moneyNum);
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
