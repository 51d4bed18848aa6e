/*
 * Shows one-time text tips and guidance images inside a layout inflated lazily from a ViewStub,
 * each identified by an int tip key. Every show method records the key and returns early if
 * AppPrefs reports that key as shown. Otherwise it inflates the stub on first use, positions the
 * tip text or guidance image in a RelativeLayout with fixed or given pixel margins, and makes the
 * overlay visible. Tapping the tip or image hides the overlay, marks the most recently recorded
 * key as shown and notifies the optional TipListener. Guidance images are chosen by tip key and
 * the stored user sex.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.AppPrefs;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class TipOverlay implements OnClickListener {

	private Context context;
	private ViewStub stub;
	/**
	 * Set once the stub has been inflated. A ViewStub can be inflated only once; after that it is
	 * detached from its parent, and a second inflate throws IllegalStateException.
	 */
	private boolean inflated = false;
	private View inflatedView;
	private TextView tipText;
	private GifImageView guideImage;
	/**
	 * Holds the key of the last show call, which onClick reads. It is assigned before the shown
	 * check, so even a call that returns early replaces it.
	 */
	private int tipKey;
	/**
	 * Null when the two-argument constructor is used. onClick checks for that before calling it.
	 */
	private TipListener listener;
	private int mode = 0;


	public TipOverlay(Context context, ViewStub stub, TipListener listener) {
		this.context = context;
		this.stub = stub;
		this.listener = listener;
	}

	public TipOverlay(Context context, ViewStub stub) {
		this.context = context;
		this.stub = stub;
	}

	/**
	 * The bottomMargin argument becomes the top margin under ALIGN_PARENT_TOP, and rightMargins
	 * becomes the right margin. Both are in pixels.
	 */
	public void showTipBottomRight(int tipKey, int bottomMargin,
			int rightMargins, String tip) {
		this.tipKey = tipKey;
		// The key is checked here as a string. Some methods below pass the int form to
		// AppPrefs.isTipShown instead.
		if (AppPrefs.isTipShown(context, tipKey+"")) {
			return;
		}
		try {
			// The stub is inflated only on first use, and later calls reuse inflatedView. The
			// catch below absorbs an IllegalStateException from inflating a stub that was already
			// used.
			if (inflatedView == null && !inflated) {
				inflatedView = stub.inflate();
				inflated = true;
			}
			tipText = (TextView) inflatedView.findViewById(R.id.tv_tip);
			tipText.setBackgroundResource(R.drawable.bg_tip_bottom_right);
			tipText.setText(tip);
			tipText.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.setMargins(0, bottomMargin, rightMargins, 0);
			tipText.setLayoutParams(lp);
			inflatedView.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Works like showTipBottomRight, but pins the tip to the parent's top-left with a fixed 20 px
	 * left margin. bottomMargin again becomes the top margin.
	 */
	public void showTipBottomLeft(int tipKey, int bottomMargin,
			String tip) {
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey+"")) {
			return;
		}
		try {
			if (inflatedView == null && !inflated) {
				inflatedView = stub.inflate();
				inflated = true;
			}
			tipText = (TextView) inflatedView.findViewById(R.id.tv_tip);
			tipText.setBackgroundResource(R.drawable.bg_tip_bottom_left);
			tipText.setText(tip);
			tipText.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.setMargins(20, bottomMargin, 0, 0);
			tipText.setLayoutParams(lp);
			inflatedView.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Pins the tip to the bottom-left with a 90 px left margin and reveals the iv_zhai image.
	 * margin is the distance from the bottom edge.
	 */
	public void showTipTopLeftIcon(int tipKey, int margin, String tip) {
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey)) {
			return;
		}
		// There is no try block here, so an IllegalStateException from inflate reaches the caller.
		if (!inflated) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		tipText = (TextView) inflatedView.findViewById(R.id.tv_tip);
		ImageView zhai = (ImageView) inflatedView.findViewById(R.id.iv_zhai);
		// No method in this class hides it again, so it stays visible for later tips shown in the
		// same inflated view.
		zhai.setVisibility(View.VISIBLE);
		tipText.setBackgroundResource(R.drawable.bg_tip_top_left);
		tipText.setText(tip);
		tipText.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.setMargins(90, 0, 0, margin);
		tipText.setLayoutParams(lp);
		inflatedView.setVisibility(View.VISIBLE);
	}


	/**
	 * Bottom-left placement with a 5 px left margin. margin lifts the tip off the bottom edge.
	 */
	public void showTipTopLeft(int tipKey, int margin, String tip) {
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey)) {
			return;
		}
		if (!inflated) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		tipText = (TextView) inflatedView.findViewById(R.id.tv_tip);
		tipText.setBackgroundResource(R.drawable.bg_tip_top_left);
		tipText.setText(tip);
		tipText.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.setMargins(5, 0, 0, margin);
		tipText.setLayoutParams(lp);
		inflatedView.setVisibility(View.VISIBLE);
	}

	/**
	 * Bottom-right placement with a 20 px right margin, margin px above the bottom edge.
	 */
	public void showTipTopRight(int tipKey, int margin, String tip) {
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey)) {
			return;
		}
		if (!inflated) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		tipText = (TextView) inflatedView.findViewById(R.id.tv_tip);
		tipText.setBackgroundResource(R.drawable.bg_tip_top_right);
		tipText.setText(tip);
		tipText.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.setMargins(0, 0, 20, margin);
		tipText.setLayoutParams(lp);
		inflatedView.setVisibility(View.VISIBLE);
	}

	/**
	 * Centers the guidance image horizontally, margin px below the top. When no image maps to the
	 * key and sex, the stub may still be inflated, but the layout, listener and setVisibility
	 * steps are skipped.
	 */
	public void showGuidanceTopCenter(int tipKey, int margin) {
		int source = 0;
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey+"")) {
			return;
		}
		try {
			if (inflatedView == null && !inflated) {
				inflatedView = stub.inflate();
				inflated = true;
			}
			guideImage = (GifImageView) inflatedView.findViewById(R.id.iv_guidance);
			source = getGuidanceResource(tipKey);
			if (source != 0) {
				InputStream is = context.getResources().openRawResource(source);
				// A non-null stream sends the resource through ImageUtils.displayResourceImage.
				// Only a null stream falls back to setImageResource.
				if (is != null) {
					ImageUtils.displayResourceImage(context, source, guideImage);
				} else {
					guideImage.setImageResource(source);
				}
				guideImage.setOnClickListener(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lp.setMargins(0, margin, 0, 0);
				guideImage.setLayoutParams(lp);
				inflatedView.setVisibility(View.VISIBLE);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Places the guidance image at the top right, topMargin px down and rightMargin px in. Unlike
	 * the other show methods, it returns quietly when there is no stub, and it inflates whenever
	 * inflatedView is null.
	 */
	public void showGuidanceTopRight(int tipKey, int topMargin, int rightMargin) {
		int source = 0;
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey+"")) {
			return;
		}
		if (stub == null) {
			return;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		guideImage = (GifImageView) inflatedView.findViewById(R.id.iv_guidance);
		source = getGuidanceResource(tipKey);
		if (source != 0) {
			InputStream is = context.getResources().openRawResource(source);
			if (is != null) {
				ImageUtils.displayResourceImage(context, source, guideImage);
			} else {
				guideImage.setImageResource(source);
			}
			guideImage.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.setMargins(0, topMargin, rightMargin, 0);
			guideImage.setLayoutParams(lp);
			inflatedView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Places the guidance image at the left edge, vertically centered, leftMargin px in from the
	 * side.
	 */
	public void showGuidanceLeft(int tipKey, int leftMargin) {
		int source = 0;
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey)) {
			return;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		guideImage = (GifImageView) inflatedView.findViewById(R.id.iv_guidance);
		source = getGuidanceResource(tipKey);
		if (source != 0) {
			InputStream is = context.getResources().openRawResource(source);
			if (is != null) {
				ImageUtils.displayResourceImage(context, source, guideImage);
			} else {
				guideImage.setImageResource(source);
			}
			guideImage.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.setMargins(leftMargin, 0, 0, 0);
			guideImage.setLayoutParams(lp);
			inflatedView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Places the guidance image at the bottom left, leftMargin px from the side and bottomMargin
	 * px from the bottom. prepareTip calls this.
	 */
	public void showGuidanceBottomLeft(int tipKey,int leftMargin ,int bottomMargin) {
		int source = 0;
		this.tipKey = tipKey;
		if (AppPrefs.isTipShown(context, tipKey)) {
			return;
		}
		if (inflatedView == null) {
			inflatedView = stub.inflate();
			inflated = true;
		}
		guideImage = (GifImageView) inflatedView.findViewById(R.id.iv_guidance);
		source = getGuidanceResource(tipKey);
		if (source != 0) {
			InputStream is = context.getResources().openRawResource(source);
			if (is != null) {
				ImageUtils.displayResourceImage(context, source, guideImage);
			} else {
				guideImage.setImageResource(source);
			}
			guideImage.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.setMargins(leftMargin, 0, 0, bottomMargin);
			guideImage.setLayoutParams(lp);
			inflatedView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Picks the guidance image for a tip key by the stored user sex; 0 if none.
	 */
	private int getGuidanceResource(int key) {
		int sex = -1;
		// This default is replaced in every branch below, so it never reaches the caller.
		int source = R.raw.ic_guidance_tip_group_girl;
		// A missing preference yields -1, which falls to the last branch and returns 0, so the
		// guidance methods skip showing anything.
		sex = PreferenceHelper.getInt3(context, "KEY_USER_SEX", -1);
		if (sex == 0) {
			// 女生
			switch (key) {
			case 112:
				source = R.raw.ic_tip_virtual_lover;
				break;
			case 100:
				source = R.raw.ic_guidance_tip_group_girl;
				break;
			case 103:
				source = R.raw.ic_tip_chat_avatar_other_girl;
				break;
			case 104:
				source = R.raw.ic_tip_chat_avatar_owner_girl;
				break;
			case 101:
				source = R.raw.ic_tip_chat_image_wall_girl;
				break;
			case 102:
				source = R.raw.ic_tip_chat_invite_friends_girl;
				break;
			case 109:
				source = R.raw.ic_tip_chat_mask_girl;
				break;
			case 106:
				source = R.raw.ic_tip_myspace_forward_girl;
				break;
			case 110:
				source = R.raw.ic_tip_seeting_remind_girl;
				break;
			case 105:
				source = R.drawable.ic_tip_groupsearch_hotsopt_girl;
				break;
			case 108:
				source = R.drawable.ic_tip_conversation_single_girl;
				break;
			case 107:
				source = R.drawable.ic_tip_conversation_group_girl;
				break;
			default:
				source = 0;
				break;
			}
		} else if (sex == 1){
			// 男生
			switch (key) {
			case 112:
				source = R.raw.ic_tip_virtual_lover;
				break;
			case 100:
				source = R.raw.ic_guidance_tip_group_girl;
				break;
			case 103:
				source = R.raw.ic_tip_chat_avatar_other_girl;
				break;
			case 104:
				source = R.raw.ic_tip_chat_avatar_owner_girl;
				break;
			case 101:
				source = R.raw.ic_tip_chat_image_wall_girl;
				break;
			case 102:
				source = R.raw.ic_tip_chat_invite_friends_girl;
				break;
			case 109:
				source = R.raw.ic_tip_chat_mask_girl;
				break;
			case 106:
				source = R.raw.ic_tip_myspace_forward_girl;
				break;
			case 110:
				source = R.raw.ic_tip_seeting_remind_girl;
				break;
			// Only keys 105, 107 and 108 differ from the sex 0 table; they use the _boy drawables,
			// and every other key maps to the same resource. For example, sex 1 with key 107 gives
			// ic_tip_conversation_group_boy, and key 111 gives 0.
			case 105:
				source = R.drawable.ic_tip_groupsearch_hotsopt_boy;
				break;
			case 108:
				source = R.drawable.ic_tip_conversation_single_boy;
				break;
			case 107:
				source = R.drawable.ic_tip_conversation_group_boy;
				break;
			default:
				source = 0;
				break;
			}
		} else {
			source = 0;
		}
		return source;
	}

	/**
	 * Hides the overlay without marking the key, so the same tip can appear again on a later show
	 * call.
	 */
	public void hide() {
		if (inflatedView != null) {
			inflatedView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (inflatedView != null) {
			inflatedView.setVisibility(View.GONE);
			// An int turned into a string is never empty, so the key of the last show call is
			// always marked as shown.
			if (!TextUtils.isEmpty(tipKey+"")) {
				AppPrefs.markTipShown(context, tipKey+"");
			}
			// Fires only for a dismissal by tap, never for hide().
			if (listener != null) {
				listener.onTipDismissed();
			}
		}
	}

	/** The guidance picture at the bottom left (leftMargin, bottomMargin). */
	public void prepareTip(int tipKey, int leftMargin, int bottomMargin) {
		showGuidanceBottomLeft(tipKey, leftMargin, bottomMargin);
	}

	/** The guidance picture at the top right (topMargin, rightMargin). */
	public void placeTip(int tipKey, int topMargin, int rightMargin) {
		showGuidanceTopRight(tipKey, topMargin, rightMargin);
	}

	/** A tip at the left, margin above the bottom edge. */
	public void showTip(int tipKey, int margin, String tip) {
		showTipTopLeft(tipKey, margin, tip);
	}

	/** A tip at the right, topMargin below the top edge. */
	public void showTip(int tipKey, int topMargin, int rightMargin, String tip) {
		showTipBottomRight(tipKey, topMargin, rightMargin, tip);
	}

	/** A tip with the icon at the left, margin above the bottom edge. */
	public void showAnchoredTip(int tipKey, int margin, String tip) {
		showTipTopLeftIcon(tipKey, margin, tip);
	}

	/**
	 * Another entry point to showTipBottomRight. topMargin becomes the top margin and rightMargin
	 * the right margin.
	 */
	public void showPositionedTip(int tipKey, int topMargin, int rightMargin, String tip) {
		showTipBottomRight(tipKey, topMargin, rightMargin, tip);
	}

	/**
	 * Shows a text tip through showTipTopLeft, as the three-argument showTip does.
	 */
	public void showGuidance(int tipKey, int margin, String tip) {
		showTipTopLeft(tipKey, margin, tip);
	}

	/**
	 * Shows a text tip at the top right through showTipBottomRight, as the four-argument showTip
	 * does.
	 */
	public void showGuidance(int tipKey, int topMargin, int rightMargin, String tip) {
		showTipBottomRight(tipKey, topMargin, rightMargin, tip);
	}

	/**
	 * Callback for a dismissal made by tapping the tip text or the guidance image.
	 */
	public interface TipListener {
		void onTipDismissed();
	}
}
