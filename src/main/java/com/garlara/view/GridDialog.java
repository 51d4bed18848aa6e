/*
 * Shows a centered, untitled dialog holding a grid with an optional title, subtitle and confirm
 * button. The Builder only stores the adapter, the item click listener, the titles and the confirm
 * listener until create(). create() then inflates grid_dialog, wires those values in and shows the
 * dialog itself. Because create() returns nothing, callers keep no reference to the dialog; the
 * confirm button is the only code path shown here that dismisses it.
 */
package com.garlara.view;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.secret.R;

public class GridDialog extends Dialog {

	/**
	 * Applies the theme.
	 */
	public GridDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		// Must precede adding content, so it runs here, before create() attaches the inflated
		// layout.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * Skips the window setup; create() uses the themed constructor instead.
	 */
	public GridDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private GridView gv_view;
		// 确认按钮
		private Button positiveButton;
		private AdapterView.OnItemClickListener onItemClickListener;
		// 确认监听器
		OnConfirmListener onConfirmListener;
		private Context context;
		private View rootView;
		private String title;
		private String subtitle;
		private TextView tv_title;
		private TextView tv_subtitle;
		private BaseAdapter adapter;

		public Builder(Context context) {
			this.context = context;
		}

		@SuppressWarnings("deprecation")
		private void initView() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.grid_dialog, null);
			tv_title = (TextView) rootView.findViewById(R.id.tv_title);
			tv_subtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
			positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
			gv_view = (GridView) rootView.findViewById(R.id.gv_view);
			// A fully transparent selector hides the grid's default pressed and selected
			// highlight.
			gv_view.setSelector(new ColorDrawable(0));
		}

		/**
		 * Without this call the confirm button gets no click listener at all, so tapping it does
		 * nothing.
		 */
		public Builder setPositiveButton(OnConfirmListener li) {
			this.onConfirmListener = li;
			return this;
		}

		public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
			this.onItemClickListener = listener;
			return this;
		}

		/**
		 * Null or empty values are skipped in create(), leaving the layout's own text in place.
		 */
		public Builder setTitle(String firstTitle, String secondTitle) {
			this.title = firstTitle;
			this.subtitle = secondTitle;
			return this;
		}

		public Builder setAdapter(BaseAdapter adapter) {
			this.adapter = adapter;
			return this;
		}

		public void create() {
			final GridDialog dialog = new GridDialog(context, R.style.DrawCashDialog);
			initView();
			// The stored values are applied as they stand, so a null adapter gives an empty grid
			// and a null listener leaves item taps unhandled.
			gv_view.setAdapter(adapter);
			gv_view.setOnItemClickListener(onItemClickListener);
			if (onConfirmListener != null) {
				positiveButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the callback runs, so onConfirm sees it
						// already closing.
						dialog.dismiss();
						onConfirmListener.onConfirm();
					}
				});
			}

			dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置标题和副标题
			if (!TextUtils.isEmpty(title)) {
				tv_title.setText(title);
			}
			if (!TextUtils.isEmpty(subtitle)) {
				tv_subtitle.setText(subtitle);
			}
			// Re-sets rootView as the window content with default parameters after the titles are
			// filled; show() follows, so all setup happens before the dialog appears.
			dialog.setContentView(rootView);

			dialog.show();
		}
	}

	public interface OnConfirmListener {
		public void onConfirm();

	}
	public static final int BUTTON_OTHER = -10;
}
