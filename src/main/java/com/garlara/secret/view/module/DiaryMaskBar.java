/*
 * Drives a slide-up bar that lets the user choose how a diary entry's avatar is shown: an
 * anonymous mask, the host's avatar, or a newly picked picture, plus a help entry. Each click
 * reports a module code through OnModuleCheck, and most clicks also slide the bar away and move
 * the highlight. Picking a new picture opens a camera or gallery request, then a crop request. The
 * owning Activity must pass those results to onAvatarActivityResult, which stores the cropped
 * bitmap in avatarBitmap, sets isNewAvatar and saves the diary's changed-avatar flag through
 * DiaryService. isShow tracks visibility and gates show and hide, and the animation listeners
 * detach and reattach the click handlers.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.ImageHelper;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.service.DiaryService;
import com.garlara.secret.util.FileUtils;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiaryMaskBar implements View.OnClickListener {
	/**
	 * Module codes passed to OnModuleCheck.onCheck. check() handles only MODULE_ANONYMOUS and
	 * MODULE_HOSTER, and only showSelectMask sends MODULE_SHOW_MASK.
	 */
	public static final int MODULE_ANONYMOUS = 0;
	public static final int MODULE_HOSTER = 1;
	public static final int MODULE_NEWAVATAR = 2;
	public static final int MODULE_FAQ = 3;
	public static final int MODULE_SHOW_MASK = 4;
	/**
	 * Duration in milliseconds for both slide animations.
	 */
	public static final int DEFAULT_DURATION = 500;
	/**
	 * Requested edge length in pixels of the square crop output, sent as both outputX and outputY.
	 */
	private int crop = 80;
	/**
	 * Starts true, so the first toggle() hides the bar; show() and hide() do nothing when the flag
	 * already matches.
	 */
	private boolean isShow = true;
	/**
	 * Used when initAnimation builds both animations during construction.
	 */
	private int duration = DEFAULT_DURATION;
	private OnModuleCheck onModuleCheck;
	private View v_nomask;
	private View v_avatar;
	private View v_newavatar;
	private View v_faq;
	private RoundedImageView iv_avatar;
	private RoundedImageView iv_newavatar;
	private ImageView iv_nomask;
	private Activity context;
	// 选择头像
	private Uri avatarCaptureUri;
	/**
	 * Request codes that onAvatarActivityResult switches on; the Activity must forward its results
	 * with these codes unchanged.
	 */
	private final static int CAMERA_TAKE = 2023;
	private final static int PHOTO_PICKED = 2021;
	private final static int IMAGE_CROP = 2024;
	// 显示动画
	private Animation hideAnim;
	private Animation showAnim;

	/**
	 * Bar height, measured once in initView; the hide listener shifts the layout top down by this
	 * amount.
	 */
	private int viewHeight;
	// bar的容器
	private View rootView;
	// bar中的头像view
	private List<View> barViews = new ArrayList<View>();
	// 新的头像图片
	private Bitmap avatarBitmap;
	// 是否有换过新头像
	private boolean isNewAvatar;

	public boolean isNewAvatar() {
		return isNewAvatar;
	}

	/**
	 * Holds the bitmap from the last IMAGE_CROP result, or null before any crop and after
	 * recycle().
	 */
	public Bitmap getAvatarBitmap() {
		return avatarBitmap;
	}

	public void setOnModuleCheck(OnModuleCheck onModuleCheck) {
		this.onModuleCheck = onModuleCheck;
	}

	public interface OnModuleCheck {
		public void onCheck(int module);
	}

	/**
	 * Animations are built first so show and hide can run at once, and views are looked up before
	 * setListener attaches handlers to them.
	 */
	public DiaryMaskBar(Activity context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		initAnimation();
		initView();
		setListener();
	}

	private Diary diary;

	/**
	 * Call this before the new-avatar tile can be tapped, because onClick and selectAvatarPicture
	 * read diary directly.
	 */
	public void setDiary(Diary diary) {
		this.diary = diary;
		initData();
	}

	/**
	 * Loads the diary's mask avatar into the anonymous tile and its normal avatar into the
	 * new-avatar tile; a null diary or an empty URI leaves a tile as it was.
	 */
	private void initData() {
		if (diary != null) {
			setMaskAvatar(diary.getAvatar());
			setNoMaskAvatar(diary.getNormalavatar());
		}
	}

	private void initView() {
		v_nomask = rootView.findViewById(R.id.v_nomask);
		iv_nomask = (ImageView) rootView.findViewById(R.id.iv_nomask);

		v_avatar = rootView.findViewById(R.id.v_avatar);
		iv_avatar = (RoundedImageView) rootView.findViewById(R.id.iv_avatar);

		v_newavatar = rootView.findViewById(R.id.v_newavatar);
		iv_newavatar = (RoundedImageView) rootView
				.findViewById(R.id.iv_newavatar);

		v_faq = rootView.findViewById(R.id.v_faq);

		// Only the three image views take part in highlight switching; the help entry never shows
		// a selected state.
		barViews.add(iv_nomask);
		barViews.add(iv_avatar);
		barViews.add(iv_newavatar);

		// measure(0, 0) passes unspecified specs, so the height is known before the first layout
		// pass.
		rootView.measure(0, 0);
		viewHeight = rootView.getMeasuredHeight();
	}

	/**
	 * Clicks are attached on creation and when the show animation ends, and removed when the hide
	 * animation ends, so taps during a slide or while hidden are ignored.
	 */
	private void setListener() {
		v_nomask.setOnClickListener(this);
		v_avatar.setOnClickListener(this);
		v_newavatar.setOnClickListener(this);
		v_faq.setOnClickListener(this);
	}

	/**
	 * Detaches all four click handlers; the hide animation's end listener calls this.
	 */
	private void claerListener() {
		v_nomask.setOnClickListener(null);
		v_avatar.setOnClickListener(null);
		v_newavatar.setOnClickListener(null);
		v_faq.setOnClickListener(null);
	}

	/**
	 * 设置默认选中的位置
	 */
	public void check(int module) {

		// Any other module value leaves the highlight unchanged.
		switch (module) {
		case MODULE_ANONYMOUS:
			refresBarBackground(iv_nomask);
			break;
		case MODULE_HOSTER:
			refresBarBackground(iv_avatar);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Anonymous and host choices report their module, slide the bar away and move the
		// highlight; only the host choice clears isNewAvatar.
		switch (v.getId()) {
		case R.id.v_nomask:
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_ANONYMOUS);
			}
			hide();
			refresBarBackground(iv_nomask);
			break;
		case R.id.v_avatar:
			isNewAvatar = false;
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_HOSTER);
			}
			hide();
			refresBarBackground(iv_avatar);
			break;
		case R.id.v_newavatar:
			// While the diary's changed-avatar flag is 0, the tap opens the picture chooser and
			// keeps the bar open; once the flag is 1, the tile behaves like the other choices.
			if (diary.getHasChangedAvatar() == 0) {
				// 没换过,
				selectAvatarPicture();
			} else {
				refresBarBackground(iv_newavatar);
				if (onModuleCheck != null) {
					onModuleCheck.onCheck(MODULE_NEWAVATAR);
				}
				hide();
			}
			break;
		// The help entry only reports MODULE_FAQ and leaves the bar and highlight as they are.
		case R.id.v_faq:
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_FAQ);
			}
			break;
		}
	}

	/**
	 * 选择头像
	 */
	private void selectAvatarPicture() {
		// The third option is offered only when the diary has a normal avatar, so an index of 2
		// always means reusing that picture.
		CharSequence[] items;
		if (TextUtils.isEmpty(diary.getNormalavatar())) {
			items = new CharSequence[] { "拍照", "从相册选择" };
		} else {
			items = new CharSequence[] { "拍照", "从相册选择", "使用该头像" };
		}

		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context,
				R.string.alert_faq_selectpicture_title, 0);
		imageDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Items are handled by index: 0 is the camera, 1 is the gallery, and anything else
				// reuses the existing avatar.
				if (which == 0) {
					doAvatarTakePhotoAction();
				} else if (which == 1) {
					// 从相册中去获取
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					context.startActivityForResult(intent, PHOTO_PICKED);
				} else {
					// 使用这个蒙版:
					isNewAvatar = true;
					// Reusing the picture keeps the bar open, whereas a finished crop also hides
					// it.
					refresBarBackground(iv_newavatar);
					if (onModuleCheck != null) {
						onModuleCheck.onCheck(MODULE_NEWAVATAR);
					}
					setChangedAvatr();
				}
			}
		});
		imageDialog.show();
	}

	private void doAvatarTakePhotoAction() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo goes to a timestamped file in the temp directory, so its URI is already known
		// when CAMERA_TAKE returns and the crop can start from it.
		avatarCaptureUri = Uri.fromFile(new File(FileUtils.getTempPath(),
				"tmp_contact_" + String.valueOf(System.currentTimeMillis())
						+ ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarCaptureUri);
		try {
			intent.putExtra("return-data", false);
			// If no camera app can handle the intent, the exception is only printed and no result
			// arrives.
			context.startActivityForResult(intent, CAMERA_TAKE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 裁剪头像
	 */
	private void cropAvatarImage(Uri uri) {
		// Requests a 1:1 crop scaled to crop by crop pixels (80 by 80 by default), returned inline
		// as a bitmap in the "data" extra that IMAGE_CROP reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", crop);
		intent.putExtra("outputY", crop);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		context.startActivityForResult(intent, IMAGE_CROP);
	}

	/**
	 * 在Activity中处理选择照片
	 */
	public void onAvatarActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results flow from camera or gallery to crop to bitmap; each stage launches the next, and
		// only IMAGE_CROP updates the bar.
		switch (requestCode) {
		case CAMERA_TAKE:// 拍照
			// A cancelled capture or a lost temp file URI does not launch the crop.
			if (resultCode != Activity.RESULT_OK || avatarCaptureUri == null) {
				break;
			}
			cropAvatarImage(avatarCaptureUri);
			break;
		case PHOTO_PICKED:
			// 取消选择时没有数据
			if (data == null || data.getData() == null) {
				break;
			}
			// Before API 19 the gallery returns a media URI whose DATA column holds the file path;
			// a missing row or path stops here without cropping.
			if (Build.VERSION.SDK_INT < 19) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = context.getContentResolver().query(
						selectedImage, filePathColumn, null, null, null);
				String picturePath = null;
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							picturePath = cursor.getString(columnIndex);
						}
					} finally {
						cursor.close();
					}
				}
				if (picturePath == null) {
					break;
				}
				avatarCaptureUri = Uri.fromFile(new File(picturePath));
				cropAvatarImage(avatarCaptureUri);
			} else {
				Uri selectedImage = data.getData();
				String imagePath = ImageHelper.getPath(context, selectedImage);
				avatarCaptureUri = Uri.parse("file:///" + imagePath);
				cropAvatarImage(avatarCaptureUri);
			}
			break;
		case IMAGE_CROP:// 裁剪照片
			// A cancelled crop returns no data or extras, which leaves the current bitmap and
			// selection untouched.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The previous crop is recycled before it is replaced, so a bitmap obtained
					// earlier from getAvatarBitmap can no longer be drawn.
					if (avatarBitmap != null) {
						avatarBitmap.recycle();
					}
					avatarBitmap = extras.getParcelable("data");
					Drawable photoDrawable = new BitmapDrawable(avatarBitmap);
					iv_newavatar.setImageDrawable(photoDrawable);

					refresBarBackground(iv_newavatar);
					isNewAvatar = true;
					if (onModuleCheck != null) {
						onModuleCheck.onCheck(MODULE_NEWAVATAR);
					}
					hide();
					// 记录换头像
					setChangedAvatr();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the flag to 1 in memory and saves it; after that, new-avatar taps skip the chooser and
	 * showSelectMask reports MODULE_SHOW_MASK.
	 */
	private void setChangedAvatr() {
		// 标示换过头像了
		diary.setHasChangedAvatar(1);
		DiaryService service = new DiaryService(context);
		service.updateHasChangedAvatar(diary);
	}

	/**
	 * Shows the host tile only when a URI is given; an empty URI leaves the tile's visibility as
	 * it was.
	 */
	public void setHosterAvatar(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			v_avatar.setVisibility(View.VISIBLE);
			Tookit.display(context, uri, iv_avatar, 0);
		}
	}

	public void setMaskAvatar(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			iv_nomask.setVisibility(View.VISIBLE);
			Tookit.display(context, uri, iv_nomask, 0);
		}
	}

	public void setNoMaskAvatar(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			iv_newavatar.setVisibility(View.VISIBLE);
			Tookit.display(context, uri, iv_newavatar, 0);
		}
	}

	/**
	 * 刷新背景
	 * 
	 * @param view 选中的view
	 */
	public void refresBarBackground(View view) {
		// Setting a background drawable can replace a view's padding, so each view's padding is
		// read first and restored afterwards.
		for (View v : barViews) {
			int bottom = v.getPaddingBottom();
			int top = v.getPaddingTop();
			int right = v.getPaddingRight();
			int left = v.getPaddingLeft();
			if (view == v) {
				v.setBackgroundResource(R.drawable.ic_add_background);
			} else {
				v.setBackgroundResource(R.drawable.ic_add_emptybackground);
			}
			v.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * 切换显示模块
	 */
	public void toggle() {
		if (isShow) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * 进入到日记,首先判断是否换过头像
	 */
	public void showSelectMask() {
		// When the diary has already changed its avatar, the caller is told to show the chosen
		// mask instead of the bar being toggled.
		if (diary != null && diary.getHasChangedAvatar() == 1) {
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_SHOW_MASK);
			}
		} else {
			toggle();
		}
	}

	/**
	 * 显示
	 */
	public void show() {
		// The flag changes before the animation starts, so a second show during the slide does
		// nothing.
		if (!isShow && rootView != null) {
			isShow = true;
			rootView.startAnimation(showAnim);
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		// The flag changes at once, so repeated hide calls during the slide do nothing.
		if (isShow && rootView != null) {
			isShow = false;
			rootView.startAnimation(hideAnim);
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * 强制隐藏bar栏
	 */
	public void forceHide() {
		// Unlike hide, this runs even when isShow is already false and replays the hide animation.
		if (rootView != null) {
			isShow = false;
			rootView.startAnimation(hideAnim);
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否显示
	 */
	public boolean isShow() {
		return isShow;
	}

	private void initAnimation() {
		// hideAnim slides the bar down by its own full height and showAnim slides it back up from
		// there; fillAfter keeps each end position.
		hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		hideAnim.setDuration(duration);
		hideAnim.setFillAfter(true);

		showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		showAnim.setDuration(duration);
		showAnim.setFillAfter(true);

		hideAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After hiding, the layout top moves down by viewHeight while the bottom stays,
				// and the click handlers are removed, so the hidden bar takes no taps.
				if (rootView != null) {
					rootView.setVisibility(View.GONE);
					rootView.layout(rootView.getLeft(), rootView.getTop()
							+ viewHeight, rootView.getRight(),
							rootView.getBottom());
					claerListener();
				}
			}
		});

		showAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				if (rootView != null) {
					rootView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clicks are reattached only when the slide-in has finished.
				setListener();
			}
		});
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Frees the cropped bitmap and clears the reference, so calling it again does nothing.
	 */
	public void recycle() {
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	/**
	 * Resets the new-avatar flag and drops the bitmap reference, since the new-avatar view still
	 * draws it; call this after the caller has used getAvatarBitmap().
	 */
	public void setAvatarFinished() {
		isNewAvatar = false;
		avatarBitmap = null;
		recycle();
	}
}
