/*
 * Shows one-time guidance images over a screen, each identified by a preference key. Every show
 * method returns early if AppPrefs marks its key as shown. Otherwise it remembers the key,
 * inflates the ViewStub on first use, sets the image, places it in the RelativeLayout by alignment
 * rules and margins, and makes the overlay visible. Tapping the image hides the overlay and marks
 * the current key as shown; hide() only hides it and leaves the key unmarked.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.secret.R;
import com.garlara.secret.api.AppPrefs;

public class GuidanceStubHelper implements View.OnClickListener {

	private ViewStub stub;
	private View guidanceView;
	private ImageView guidanceImage;
	private Context context;
	/**
	 * Guards stub.inflate(), which a ViewStub allows only once; later calls reuse guidanceView.
	 */
	private boolean inflated = false; // 是否填充过
	/**
	 * Holds the key of the most recent show call only, so a tap marks that key and none shown
	 * earlier.
	 */
	private String key;
	
	public GuidanceStubHelper(Context context, ViewStub stub){
		this.context = context;
		this.stub = stub;
	}
	
	/**
	 * 指引显示在左上角
	 * @param imageResId 指引图片资源id
	 * @param x 横坐标
	 * @param y 纵坐标
	 */
	public void showTopLeft(String key, int imageResId, int x, int y) {
		// An already-marked key returns before any state changes, so the stored key and the view
		// stay as they were.
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		// The same ImageView is looked up and reconfigured on every call, so a new guide replaces
		// the one shown before.
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// x and y become the left and top margins in pixels from the parent's top-left corner.
		lp.setMargins(x, y, 0, 0);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 指引显示在右上角
	 * @param imageResId 指引图片资源id
	 * @param x 顶部边距
	 * @param y 右侧边距
	 */
	public void showTopRight(String key, int imageResId, int x, int y) {
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Here x is the top margin and y the right margin, unlike showTopLeft, where x is
		// horizontal.
		lp.setMargins(0, x, y, 0);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 指引显示在顶部中间
	 * @param imageResId 指引图片资源id
	 * @param y 纵坐标
	 */
	public void showTopCenter(String key, int imageResId, int y) {
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Only the top margin is set; horizontal placement comes from CENTER_HORIZONTAL.
		lp.setMargins(0, y, 0, 0);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 指引显示在左侧中间
	 * @param imageResId 指引图片资源id
	 * @param x 横坐标
	 */
	public void showLeftCenter(String key, int imageResId, int x) {
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// x is the left margin; vertical placement comes from CENTER_VERTICAL.
		lp.setMargins(x, 0, 0, 0);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 指引显示在右下角
	 * @param imageResId 指引图片资源id
	 * @param x 横坐标
	 * @param y 纵坐标
	 */
	public void showBottomRight(String key, int imageResId, int x, int y) {
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// x is the right margin and y the bottom margin, measured from the bottom-right corner.
		lp.setMargins(0, 0, x, y);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 指引显示在左下角
	 * @param imageResId 指引图片资源id
	 * @param x 横坐标
	 * @param y 纵坐标
	 */
	public void showBottomLeft(String key, int imageResId, int x, int y) {
		if (AppPrefs.isGuidanceShown(context, key)) {
			return;
		}

		this.key = key;

		if(!inflated){
			guidanceView = stub.inflate();
			inflated = true;
		}
		
		guidanceImage = (ImageView) guidanceView.findViewById(R.id.iv_guidance);
		guidanceImage.setImageResource(imageResId);
		guidanceImage.setOnClickListener(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// x is the left margin and y the bottom margin.
		lp.setMargins(x, 0, 0, y);
		guidanceImage.setLayoutParams(lp);

		guidanceView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Does nothing before the stub is inflated. It does not mark the key, so the same guide can
	 * appear again on a later show call.
	 */
	public void hide(){
		if(guidanceView != null){
			guidanceView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(guidanceView != null){
			guidanceView.setVisibility(View.GONE);
			// An empty key is never recorded, so a guide shown under it will appear again.
			if(!TextUtils.isEmpty(key)){
				AppPrefs.markGuidanceShown(context, key);
			}
		}
	}

}
