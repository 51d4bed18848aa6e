/*
 * Shows a grade result as a centered, untitled dialog with a rounded white background, built by
 * the nested Builder. The Builder inflates a fresh grade_result_dialog layout inside create(),
 * caches its child views and exposes them through getters, so callers can fill in the grade,
 * average, score text and GIF only after create() returns. The confirm button always dismisses the
 * dialog, and a title is shown only when one was set before create(). create() returns the dialog
 * without showing it.
 */
package com.garlara.view;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.secret.R;

import pl.droidsonroids.gif.GifImageView;

public class GradeResultDialog extends Dialog {

	/**
	 * Applies the theme plus the window changes below.
	 */
	public GradeResultDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		// requestFeature must run before any content is added to the window, which is why it sits
		// here and not in create(), where rootView is added later.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * This constructor skips the window setup above; create() uses only the themed constructor.
	 */
	public GradeResultDialog(Context context) {
		super(context);
	}

	public static class Builder {
		/**
		 * Holds a new inflation on each create() call, so views fetched through the getters belong
		 * to the most recently created dialog.
		 */
		private View rootView;
		private Context context;
		// 提示内容
		private String innerTitle;
		// 确认按钮
		private Button confirmBtn;
		private TextView tv_grade;
		private TextView tv_grade_average;
		private TextView tv_scoreContent;
		private TextView tv_title;
		private LinearLayout ll_confirm;
		private RelativeLayout rl_grade_average;
		private GifImageView iv_gif;


		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Only create() calls this, so every view field below stays null until create() has run.
		 */
		@SuppressWarnings("deprecation")
		private void initView() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE); 
			rootView = inflater.inflate(R.layout.grade_result_dialog, null); 
			confirmBtn = (Button) rootView.findViewById(R.id.btn_confirm);
			tv_grade = (TextView) rootView.findViewById(R.id.tv_grade);
			tv_grade_average = (TextView) rootView.findViewById(R.id.tv_grade_average);
			tv_scoreContent = (TextView) rootView.findViewById(R.id.tv_scoreContent);
			rl_grade_average = (RelativeLayout) rootView.findViewById(R.id.rl_grade_average);
			ll_confirm = (LinearLayout) rootView.findViewById(R.id.ll_confirm);
			iv_gif = (GifImageView) rootView.findViewById(R.id.iv_gif);
		}
		
		public void setInnerTitle(String title){
			this.innerTitle = title;
		}
		//确定，取消按钮
		public LinearLayout getLinrearLayout(){
			return ll_confirm;
		}
		public RelativeLayout getRelativeLayout(){
			return rl_grade_average;
		}
		/**
		 * Like the other getters, this returns null when called before create().
		 */
		public TextView getGradeTextView(){
			return tv_grade;
		}
		public TextView getAverageGradeTextView(){
			return tv_grade_average;
		}
		public TextView getScoreContentTextView(){
			return tv_scoreContent;
		}
		public GifImageView getGif(){
			return iv_gif;
		}
		
		public GradeResultDialog create() {
			final GradeResultDialog dialog = new GradeResultDialog(context, R.style.DrawCashDialog);
			initView();
			dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		
			// A null title leaves tv_title untouched, with whatever visibility the layout gives
			// it; an empty string still makes it visible with no text.
			if(innerTitle != null){
				tv_title = (TextView) rootView.findViewById(R.id.tv_title);
				tv_title.setText(innerTitle);
				tv_title.setVisibility(View.VISIBLE);
			}
			// Runs after the listener and title are set, and makes rootView the window's content
			// again with default layout parameters.
			dialog.setContentView(rootView);
			return dialog;
		}
	}
	
	public static final int BUTTON_OTHER = -10;
}
