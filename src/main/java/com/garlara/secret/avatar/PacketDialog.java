/*
 * Builds a centered custom dialog from the packet_dialog layout that shows an account and a
 * number, with confirm and cancel buttons. Builder collects the optional texts and listeners.
 * create then inflates the layout, wires the buttons through the small listener classes, fills in
 * any given text and sets the layout as content. Without a cancel listener the cancel button only
 * dismisses; without a confirm listener the confirm button gets no handler.
 */
package com.garlara.secret.avatar;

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

public class PacketDialog extends Dialog {

	public PacketDialog(Context context) {
		super(context);
	}

	/**
	 * Only this constructor styles the window, giving it the shape drawable background and
	 * centered gravity; the one-argument constructor keeps the theme's defaults.
	 */
	public PacketDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		window.setBackgroundDrawableResource(R.drawable.shape_corner_stroke_red);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	public static class Builder {
		private Context context;
		/**
		 * Package-visible so the click listener classes can read them when a button is tapped.
		 */
		DialogInterface.OnClickListener confirmListener;
		DialogInterface.OnClickListener cancelListener;
		private String account;
		private String number;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setAccount(String account) {
			this.account = account;
			return this;
		}

		public Builder setNumber(String number) {
			this.number = number;
			return this;
		}

		/**
		 * Set the listener of the confirm button
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
			this.confirmListener = listener;
			return this;
		}

		/**
		 * Set the listener of the cancel button
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setCancelListener(
				DialogInterface.OnClickListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public PacketDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PacketDialog dialog = new PacketDialog(context,
					R.style.DrawCashDialog);
			final View layout = inflater.inflate(R.layout.packet_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (cancelListener != null) {
				((Button) layout.findViewById(R.id.btn_cancel))
						.setOnClickListener(new CancelClickListener(this, dialog));
			} else {
				((Button) layout.findViewById(R.id.btn_cancel))
						.setOnClickListener(new DismissClickListener(this, dialog));
			}
			if (confirmListener != null) {
				((Button) layout.findViewById(R.id.btn_confirm))
						.setOnClickListener(new ConfirmClickListener(this, dialog));
			}
			// A null account or number leaves the layout's own text in place.
			if (account != null) {
				((TextView) layout.findViewById(R.id.tv_account))
						.setText(account);
			}
			if (number != null) {
				((TextView) layout.findViewById(R.id.tv_num)).setText(number);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
