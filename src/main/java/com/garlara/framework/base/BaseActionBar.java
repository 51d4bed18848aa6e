/*
 * Builds a custom action bar from the actionbar_base layout and gives callers access to its title
 * texts, text button, image buttons, GIF button, red dot and back area. The constructor only
 * stores the activity and action bar; build() must run before any other method, because it
 * inflates the layout, looks up every view field and installs it as the bar's custom view. Until
 * then those fields are null. Pressing the back area finishes the owning activity.
 */
package com.garlara.framework.base;

import android.app.ActionBar;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.R;

import pl.droidsonroids.gif.GifImageView;

public class BaseActionBar implements View.OnClickListener {
	private Activity context;
	private ActionBar actionBar;
	private TextView tv_left_title;
	private ImageView imageRedpoint;

	public BaseActionBar(Activity context, ActionBar actionBar) {
		this.context = context;
		this.actionBar = actionBar;
	}

	/**
	 * Inflated with a null parent, so layout params come from the custom-view handling of the
	 * action bar rather than from a container.
	 */
	public void build() {
		View v = LayoutInflater.from(context).inflate(R.layout.actionbar_base,
				null);
		base_actionbar = v.findViewById(R.id.base_actionbar);
		backView = v.findViewById(R.id.v_back);
		textButton = (TextView) v.findViewById(R.id.text_button);
		tv_bar_title = (TextView) v.findViewById(R.id.tv_bar_title);
		tv_bar_title2 = (TextView) v.findViewById(R.id.tv_bar_title2);
		tv_left_title = (TextView) v.findViewById(R.id.tv_left_title);
		imageButton = (ImageView) v.findViewById(R.id.imageButton);
		imageButton2 = (ImageView) v.findViewById(R.id.imageButton2);
		imageButton3 = (GifImageView) v.findViewById(R.id.imageButton3);
		imageRedpoint = (ImageView) v.findViewById(R.id.imageRedpoint);
		iv_back = (ImageView) v.findViewById(R.id.iv_back);


		// Only the back area gets this listener, so onClick only ever needs to handle that view.
		backView.setOnClickListener(this);
		actionBar.setCustomView(v);
	}

	public View getBackView() {
		return backView;
	}

	/**
	 * Shows the text button and sets its label; the returned view lets the caller attach its own
	 * click listener.
	 */
	public TextView enableTextButton(CharSequence cs) {
		textButton.setVisibility(View.VISIBLE);
		textButton.setText(cs);
		return textButton;
	}

	/**
	 * Returns the view without changing its visibility; the caller decides whether to show it.
	 */
	public ImageView getImageRedpoint() {
		return imageRedpoint;
	}

	/**
	 * Despite the name it only returns the GIF view; visibility is left as the layout defines it.
	 */
	public GifImageView enableGifImageButton3() {
		return imageButton3;
	}

	public void settitleColor(int color) {
		tv_bar_title.setTextColor(color);
	}

	public TextView getTitleView() {
		return tv_bar_title;
	}

	public TextView getLeftText() {
		return tv_left_title;
	}

	public TextView getTitleView2() {
		return tv_bar_title2;
	}

	/**
	 * A res of 0 or below shows the button but keeps its current image, so callers can pass 0 to
	 * reveal a button whose image is already set.
	 */
	public ImageView enableImageButton(int res) {
		imageButton.setVisibility(View.VISIBLE);
		if (res > 0)
			imageButton.setImageResource(res);
		return imageButton;
	}

	public ImageView getImageButton() {
		return imageButton;
	}
	public ImageView getImageButton2() {
		return imageButton2;
	}


	public ImageView enableImageButton2(int res) {
		imageButton2.setVisibility(View.VISIBLE);
		if (res > 0)
			imageButton2.setImageResource(res);
		return imageButton2;
	}

	/**
	 * Finishing the activity here is the whole back behaviour; other clicks passed in are ignored.
	 */
	public void onClick(View v) {
		if (v == backView)
			context.finish();
	}

	/**
	 * View fields filled by build(); all stay null until then.
	 */
	private View base_actionbar;
	private TextView tv_bar_title;
	private TextView tv_bar_title2;
	private ImageView imageButton;
	private ImageView imageButton2;
	private GifImageView imageButton3;
	private View backView;
	private TextView textButton;
	private ImageView iv_back;

	/**
	 * A null title leaves the current text unchanged.
	 */
	public void setTitle(String title) {
		if (title != null)
			tv_bar_title.setText(title);
	}
	/**
	 * Resource ids of 0 or below are skipped, so 0 works as "keep the existing title".
	 */
	public void setTitle(int title) {
		if (title > 0)
			tv_bar_title.setText(context.getString(title));
	}

	public void setLeftTitle(String title){
		if(title != null){
			tv_left_title.setText(title);
		}
	}
	public void setBackground(int res) {
		base_actionbar.setBackgroundResource(res);
	}

	public void setBackIcon(int res) {
		iv_back.setImageResource(res);
	}

}
