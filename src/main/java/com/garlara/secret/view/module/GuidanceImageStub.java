/*
 * Shows a one-time guidance image from a ViewStub, placed in a corner, at the middle of an edge or
 * at the top centre of a RelativeLayout. Each show method returns early when GuidanceConstans
 * already records its tag. Otherwise it inflates the stub on first use only, sets the image and
 * click listener, positions the image with alignment rules and margins, and makes the inflated
 * view visible. Tapping the image hides it and records the most recent tag, so that tip is skipped
 * on later calls. hide removes the image without recording anything, so it can appear again.
 */
package com.garlara.secret.view.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.secret.R;
import com.garlara.secret.util.GuidanceConstans;

public class GuidanceImageStub implements View.OnClickListener{
	private Context context;
	private boolean isInflated = false;// stub是否被加载的标记
	private View inflated;
	private ViewStub stub;
	private ImageView iv_guidance;
	/**
	 * Tag of the last tip shown. onClick saves only this one, so a later show call replaces the
	 * tag an earlier tip would have recorded.
	 */
	private String tipTag;
	public GuidanceImageStub(Context context,ViewStub stub){
		this.context = context;
		this.stub = stub;
	}
	
	/**
	 * 左上角显示
	 * @param tipTag  引导显示标记
	 * @param imageResId  显示的图片Id
	 * @param marginLeft 左间距
	 * @param marginTop  上间距
	 */
	public void showTopLeft(String tipTag,int imageResId,int marginLeft,int marginTop){
		// A tag that is already recorded shows nothing and leaves the stored tag and the visible
		// view as they were.
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		// A ViewStub can be inflated only once, so this flag keeps the inflated view for reuse by
		// every show method.
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		// The same image view is reused across calls, and only its image, rules and margins
		// change.
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Margins go to setMargins as given, in pixels.
		params.setMargins(marginLeft, marginTop, 0, 0);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 右上角显示
	 * @param tipTag 引导显示标记
	 * @param imageResId 显示的图片Id
	 * @param marginTop 上间距
	 * @param marginRight 右间距
	 */
	public void showTopRight(String tipTag,int imageResId,int marginTop,int marginRight){
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Only the top and right margins apply.
		params.setMargins(0, marginTop, marginRight, 0);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 顶部中间显示
	 * @param tipTag 引导显示标记
	 * @param imageResId 显示图片id
	 * @param marginTop 上间距
	 */
	public void showTopCenter(String tipTag,int imageResId,int marginTop){
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The image is centred horizontally, so only the top margin is used.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, marginTop, 0, 0);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 左边中间显示
	 * @param tipTag 引导显示标记
	 * @param imageResId 显示图片id
	 * @param marginLeft 左边距
	 */
	public void showLeftCenter(String tipTag,int imageResId,int marginLeft){
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The image is centred vertically against the left edge, so only the left margin applies.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(marginLeft, 0, 0, 0);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 右下角显示
	 * @param tipTag 引导显示标记
	 * @param imageResId 显示图片id
	 * @param marginRight 右边距
	 * @param marginBottom 底部边距
	 */
	public void showBottomRight(String tipTag,int imageResId,int marginRight,int marginBottom){
		// The arguments come in the order right then bottom, unlike showTopRight, which takes top
		// before right.
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, marginRight, marginBottom);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 左下角显示
	 * @param tipTag 引导显示标记
	 * @param imageResId 引导页显示图片
	 * @param marginLeft 左侧间距
	 * @param marginBottom 底部间距
	 */
	public void showLeftBottom(String tipTag,int imageResId,int marginLeft,int marginBottom){
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		this.tipTag = tipTag;
		if(!isInflated){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (ImageView)inflated.findViewById(R.id.iv_guidance);
		iv_guidance.setImageResource(imageResId);
		iv_guidance.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Only the left and bottom margins apply.
		params.setMargins(marginLeft, 0, 0, marginBottom);
		iv_guidance.setLayoutParams(params);
		inflated.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the tip without saving its tag, so the same tip shows again on the next call.
	 */
	public void hide(){
		if(inflated != null){
			inflated.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// A tap before any show call finds no inflated view and does nothing. An empty tag hides
		// the view but records nothing.
		if(inflated != null){
			inflated.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(tipTag)){
				GuidanceConstans.save(context,tipTag);
			}
		}
	}
}
