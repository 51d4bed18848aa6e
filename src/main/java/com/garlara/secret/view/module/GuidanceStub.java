/*
 * Shows one-time guidance tips from a ViewStub. Image tips are animated or still images chosen by
 * a numeric tag and the user's stored sex. Text tips have an optional icon and are keyed by a
 * string. Image methods clear the text key and store the numeric tag, while text methods store the
 * string key. Each method returns early when GuidanceConstans already records its tag or key;
 * otherwise it inflates the stub on first use, fills and positions the views, and shows them. A
 * tap on any view with the listener attached hides the tip, records the current key or tag so the
 * tip is skipped later, and then notifies the optional listener.
 */
package com.garlara.secret.view.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.util.GuidanceConstans;

import pl.droidsonroids.gif.GifImageView;

public class GuidanceStub implements View.OnClickListener{
	private Context context;
	private boolean isInflated = false;// stub是否被加载的标记
	private View inflated;
	private ViewStub stub;
	/**
	 * Image view from the inflated layout, used for both GIF and plain images.
	 */
	private GifImageView iv_guidance;
	/**
	 * Numeric tag of the last image tip, saved as its decimal string when no text key is set.
	 */
	private int tipTag;
	/**
	 * Key of a text tip (showComment, showBottom); recorded instead of tipTag when set.
	 */
	private String tipKey;
	private int type = 0;
	/**
	 * Optional. It is set only by the three-argument constructor and is called after a tap has
	 * hidden the tip.
	 */
	private GuidanceStubClickListener listener;
	public GuidanceStub(Context context,ViewStub stub){
		this.context = context;
		this.stub = stub;
	}
	
	public GuidanceStub(Context context,ViewStub stub,GuidanceStubClickListener listener){
		this.context = context;
		this.stub = stub;
		this.listener = listener;
	}
	
	/**
	 * 顶部中间显示
	 * @param tipTag 引导显示标记
	 * @param marginTop 上间距
	 */
	public void showTopCenter(int tipTag,int marginTop){
		// The key and tag are set before the shown check, so the values saved on a later tap come
		// from this call even when it returns early.
		this.tipKey = null;
		this.tipTag = tipTag;
		if(GuidanceConstans.isShown(context, tipTag+"")){
			return;
		}
		try {
			// Both the view and the flag guard inflation, because a ViewStub can be inflated only
			// once.
			if(inflated==null&&!isInflated){
				inflated = stub.inflate();
				isInflated = true;
			}
			iv_guidance = (GifImageView)inflated.findViewById(R.id.iv_guidance);
			// 0 means there is no image for this tag and user sex. Nothing is then displayed,
			// though the stub may already be inflated.
			int imageResId = getGuidanceImageResource(tipTag);
			if(imageResId != 0){
				// Ids from getGuidanceImageResource name either a raw GIF or a drawable. A
				// non-null stream sends the id through Tookit's GIF loader.
				if(context.getResources().openRawResource(imageResId) != null){
					Tookit.displayGIFFromRAW(context, imageResId, iv_guidance);
				}else{
					iv_guidance.setImageResource(imageResId);
				}
				iv_guidance.setOnClickListener(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.setMargins(0, marginTop, 0, 0);
				iv_guidance.setLayoutParams(params);
				inflated.setVisibility(View.VISIBLE);
			}
		} catch (IllegalStateException se) {
			se.printStackTrace();
		}
	}
	
	/**
	 * 右上角显示
	 * @param tipTag 引导显示标记
	 * @param marginTop 上间距
	 * @param marginRight 右间距
	 */
	public void showTopRight(int tipTag,int marginTop,int marginRight){
		this.tipKey = null;
		this.tipTag = tipTag;
		// Unlike showTopCenter, a missing stub ends the call here, and inflation is guarded only
		// by inflated being null.
		if(GuidanceConstans.isShown(context, tipTag+"")||stub==null){
			return;
		}
		if(inflated==null){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (GifImageView)inflated.findViewById(R.id.iv_guidance);
		int imageResId = getGuidanceImageResource(tipTag);
		if(imageResId != 0){
			if(context.getResources().openRawResource(imageResId) != null){
				Tookit.displayGIFFromRAW(context, imageResId, iv_guidance);
			}else{
				iv_guidance.setImageResource(imageResId);
			}
			iv_guidance.setOnClickListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Only the top and right margins apply.
			params.setMargins(0, marginTop, marginRight, 0);
			iv_guidance.setLayoutParams(params);
			inflated.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 左下角显示
	 * @param tipTag 引导显示标记
	 * @param marginLeft 左侧间距
	 * @param marginBottom 底部间距
	 */
	public void showLeftBottom(int tipTag,int marginLeft,int marginBottom){
		this.tipKey = null;
		this.tipTag = tipTag;
		// This passes the int tag itself, where the two methods above pass its string form.
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		if(inflated==null){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (GifImageView)inflated.findViewById(R.id.iv_guidance);
		int imageResId = getGuidanceImageResource(tipTag);
		if(imageResId != 0){
			if(context.getResources().openRawResource(imageResId) != null){
				Tookit.displayGIFFromRAW(context, imageResId, iv_guidance);
			}else{
				iv_guidance.setImageResource(imageResId);
			}
			iv_guidance.setOnClickListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Only the left and bottom margins apply.
			params.setMargins(marginLeft, 0, 0, marginBottom);
			iv_guidance.setLayoutParams(params);
			inflated.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 左边中间显示
	 * @param tipTag 引导显示标记
	 * @param marginLeft 左边距
	 */
	public void showLeftCenter(int tipTag,int marginLeft){
		this.tipKey = null;
		this.tipTag = tipTag;
		if(GuidanceConstans.isShown(context, tipTag)){
			return;
		}
		if(inflated==null){
			inflated = stub.inflate();
			isInflated = true;
		}
		iv_guidance = (GifImageView)inflated.findViewById(R.id.iv_guidance);
		int imageResId = getGuidanceImageResource(tipTag);
		if(imageResId != 0){
			if(context.getResources().openRawResource(imageResId) != null){
				Tookit.displayGIFFromRAW(context, imageResId, iv_guidance);
			}else{
				iv_guidance.setImageResource(imageResId);
			}
			iv_guidance.setOnClickListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// The image is centred vertically on the left edge, so only the left margin applies.
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(marginLeft, 0, 0, 0);
			iv_guidance.setLayoutParams(params);
			inflated.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 评论区上方显示文字提示
	 * @param iconResId 提示图标，0 为不显示
	 * @param textResId 提示文字
	 * @param marginRight 右间距
	 * @param key 引导显示标记
	 */
	public void showComment(int iconResId, int textResId, int marginRight, String key){
		// The icon appears only for a non-zero id, and the tip sits at the top right.
		showTextTip(false, iconResId != 0, iconResId, textResId, marginRight, key);
	}

	/**
	 * 底部显示文字提示
	 * @param showIcon 是否显示提示图标
	 * @param iconResId 提示图标
	 * @param textResId 提示文字
	 * @param marginRight 右间距
	 * @param key 引导显示标记
	 */
	public void showBottom(boolean showIcon, int iconResId, int textResId, int marginRight, String key){
		// The tip sits at the bottom right, and the icon needs both showIcon and a non-zero id.
		showTextTip(true, showIcon, iconResId, textResId, marginRight, key);
	}

	/**
	 * A text tip with an optional icon, at the top or bottom right of the stub's area; tapping it
	 * hides it and records the key, so it is shown once.
	 */
	private void showTextTip(boolean atBottom, boolean showIcon, int iconResId, int textResId, int marginRight, String key){
		// A missing stub or an already recorded key shows nothing.
		if(stub == null || GuidanceConstans.isShown(context, key)){
			return;
		}
		// Storing the key makes onClick save it in preference to the numeric tag.
		this.tipKey = key;
		if(inflated==null){
			inflated = stub.inflate();
			isInflated = true;
		}
		// Clears an image tip shown before, so only the text tip shows.
		GifImageView guidance = (GifImageView) inflated.findViewById(R.id.iv_guidance);
		if(guidance != null){
			guidance.setImageDrawable(null);
		}
		android.widget.TextView tipText = (android.widget.TextView) inflated.findViewById(R.id.tv_tip);
		android.widget.ImageView tipIcon = (android.widget.ImageView) inflated.findViewById(R.id.iv_zhai);
		tipText.setText(textResId);
		tipText.setVisibility(View.VISIBLE);
		tipText.setOnClickListener(this);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The text aligns to the top or bottom edge, chosen by atBottom, and to the right edge.
		// Only the right margin is set.
		textParams.addRule(atBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textParams.setMargins(0, 0, marginRight, 0);
		tipText.setLayoutParams(textParams);
		if(showIcon && iconResId != 0){
			tipIcon.setImageResource(iconResId);
			tipIcon.setVisibility(View.VISIBLE);
			tipIcon.setOnClickListener(this);
			// The icon sits just before the text, on the same line.
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			iconParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_tip);
			iconParams.addRule(atBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
			tipIcon.setLayoutParams(iconParams);
		}else{
			// The icon is hidden when not wanted, so one from an earlier text tip does not remain.
			tipIcon.setVisibility(View.GONE);
		}
		// Tapping anywhere in the inflated area also dismisses the tip, not only the text and
		// icon.
		inflated.setOnClickListener(this);
		inflated.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the image id for a tag, picked by the stored user sex. A value of 0 or 1 selects a
	 * table, while -1 (nothing stored) or any other value returns 0. The two tables match except
	 * for 105, 107 and 108, which use separate drawables; for example, sex 1 with tag 107 gives
	 * ic_tip_conversation_group_boy. Tags without a case, such as 111, also return 0.
	 */
	private int getGuidanceImageResource(int tipTag){
		int imageResId = 0;
		int sex = DataProvider.getSharedPreferences(context, "KEY_USER_SEX", -1);
		 if(sex==0){
			 switch (tipTag) {
				case 101:
					imageResId = R.raw.ic_tip_chat_image_wall_girl;
					break;
				case 102:
					imageResId = R.raw.ic_tip_chat_invite_friends_girl;
					break;
				case 103:
					imageResId = R.raw.ic_tip_chat_avatar_other_girl;
					break;
				case 104:
					imageResId = R.raw.ic_tip_chat_avatar_owner_girl;
					break;
				case 105:
					imageResId = R.drawable.ic_tip_groupsearch_hotsopt_girl;
					break;
				case 100:
					imageResId = R.raw.ic_guidance_tip_group_girl;
					break;
				case 106:
					imageResId = R.raw.ic_tip_myspace_forward_girl;
					break;
				case 107:
					imageResId = R.drawable.ic_tip_conversation_group_girl;
					break;
					
				case 109:
					imageResId = R.raw.ic_tip_chat_mask_girl;
					break;
					
				case 110:
					imageResId = R.raw.ic_tip_seeting_remind_girl;
					break;
				case 108:
					imageResId = R.drawable.ic_tip_conversation_single_girl;
					break;
					
				case 112:
					imageResId = R.raw.ic_tip_virtual_lover;
					break;
				default:
					break;
			}
		}else if(sex==1){
			switch (tipTag) {
				case 101:
					imageResId = R.raw.ic_tip_chat_image_wall_girl;
					break;
				case 102:
					imageResId = R.raw.ic_tip_chat_invite_friends_girl;
					break;
				case 103:
					imageResId = R.raw.ic_tip_chat_avatar_other_girl;
					break;
				case 104:
					imageResId = R.raw.ic_tip_chat_avatar_owner_girl;
					break;
				case 105:
					imageResId = R.drawable.ic_tip_groupsearch_hotsopt_boy;
					break;
				case 100:
					imageResId = R.raw.ic_guidance_tip_group_girl;
					break;
				case 106:
					imageResId = R.raw.ic_tip_myspace_forward_girl;
					break;
				case 107:
					imageResId = R.drawable.ic_tip_conversation_group_boy;
					break;
					
				case 109:
					imageResId = R.raw.ic_tip_chat_mask_girl;
					break;
					
				case 110:
					imageResId = R.raw.ic_tip_seeting_remind_girl;
					break;
					
				case 108:
					imageResId = R.drawable.ic_tip_conversation_single_boy;
					break;
				
				case 112:
					imageResId = R.raw.ic_tip_virtual_lover;
					break;
			default:
				break;
		}
	}
		return imageResId;
	}
	
	/**
	 * Hides the tip without recording it, so it can show again.
	 */
	public void hide(){
		if(inflated != null){
			inflated.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Callback for the owner, fired after a tip has been dismissed and recorded.
	 */
	public interface GuidanceStubClickListener{
		public void onGuidancesStubClick();
	}

	@Override
	public void onClick(View v) {
		// A tap before inflation does nothing, and the listener is not called.
		if(inflated != null){
			inflated.setVisibility(View.GONE);
			// tipTag+"" is never empty (tag 0 gives "0"), so when no text key is set the numeric
			// tag is always saved.
			if(!TextUtils.isEmpty(tipKey)){
				GuidanceConstans.save(context,tipKey);
			}else if(!TextUtils.isEmpty(tipTag+"")){
				GuidanceConstans.save(context,tipTag+"");
			}
			if(listener!=null){
				listener.onGuidancesStubClick();
			}
		}
	}
}
