/*
 * Drives a sliding panel of avatar choices: a no-mask image that opens the mask store, the diary's
 * current avatar, a new avatar the user can photograph or pick and then crop, and an FAQ entry. A
 * click on a panel view reports a TYPE_ constant to the OnAvatarActionListener, and most clicks
 * then slide the panel away. The new-avatar path runs through a choice dialog, then a camera or
 * gallery intent, then the system crop intent; each result arrives only through the public
 * onActivityResult, which the owning activity has to call. The slide animations' listeners attach
 * the click listeners after a show and detach them after a hide, so the views react only while the
 * panel is up. The cropped bitmap belongs to the panel until reset or recycleBitmap frees it.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.MaskStoreActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.DiaryDao;
import com.garlara.secret.entity.Diary;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarPanel implements View.OnClickListener {
	/**
	 * Request codes tell the three external steps apart in onActivityResult. PickerClickListener
	 * starts the gallery pick with the same literal value, so the two must change together.
	 */
	private static final int REQUEST_PICK_IMAGE = 2021;
	private static final int REQUEST_CAPTURE_IMAGE = 2023;
	private static final int REQUEST_CROP_IMAGE = 2024;

	/**
	 * Action codes passed to OnAvatarActionListener.onAction. TYPE_SAVED is sent only from
	 * onPrimaryAction.
	 */
	public final static int TYPE_NOMASK = 0;
	public final static int TYPE_AVATAR = 1;
	public final static int TYPE_NEW_AVATAR = 2;
	public final static int TYPE_FAQ = 3;
	public final static int TYPE_SAVED = 4;

	private View noMaskView;
	private ImageView noMaskImage;
	private View avatarView;
	private RoundedImageView avatarImage;
	private View newAvatarView;
	View panelView;
	private View faqView;
	Activity activity;

	public final static int DEFAULT_ANIM_DURATION = 500;
	private Animation showAnimation;
	private Animation hideAnimation;

	private Diary diary;
	/**
	 * Passed as both outputX and outputY to the crop intent, so the returned bitmap is square, 80
	 * by 80 here.
	 */
	private int cropSize = 80;
	/**
	 * Holds the camera's target file, or the file of the picked image. The capture result is
	 * cropped from this URI, so it must still be set when that result returns.
	 */
	private Uri pictureUri;
	/**
	 * Set after a successful crop or when the existing new avatar is chosen in the dialog. Cleared
	 * by picking the current avatar and by reset.
	 */
	boolean avatarChanged;
	private Bitmap avatarBitmap;
	OnAvatarActionListener listener;
	RoundedImageView newAvatarImage;
	/**
	 * The three image views that highlightView treats as one group; only one of them gets the
	 * selected background.
	 */
	private List<View> avatarImages = new ArrayList<View>();
	/**
	 * Panel height measured at construction. The hide listener moves the layout's top down by this
	 * amount.
	 */
	int contentHeight;
	/**
	 * Starts true, so the first hide animates and show does nothing until a hide has run.
	 */
	private boolean panelVisible = true;
	private int animDuration = DEFAULT_ANIM_DURATION;

	public interface OnAvatarActionListener {
		void onAction(int type);
	}

	/**
	 * Click listeners are not bound here. They are attached only when a show animation ends.
	 */
	public AvatarPanel(Activity activity, View panelView) {
		this.activity = activity;
		this.panelView = panelView;
		initAnimations();
		initViews();
	}

	public boolean isAvatarChanged() {
		return avatarChanged;
	}

	public Bitmap getAvatarBitmap() {
		return avatarBitmap;
	}

	public void setListener(OnAvatarActionListener listener) {
		this.listener = listener;
	}

	public void setDiary(Diary diary) {
		this.diary = diary;
		refreshAvatars();
	}

	/**
	 * A null diary leaves the images untouched. The diary's avatar goes to the no-mask image and
	 * its normal avatar to the new-avatar image; an empty URL leaves that view as it was.
	 */
	private void refreshAvatars() {
		if (diary != null) {
			loadNoMaskImage(diary.getAvatar());
			loadNewAvatar(diary.getNormalavatar());
		}
	}

	private void initViews() {
		noMaskView = panelView.findViewById(R.id.v_nomask);
		noMaskImage = (ImageView) panelView.findViewById(R.id.iv_nomask);
		avatarView = panelView.findViewById(R.id.v_avatar);
		avatarImage = (RoundedImageView) panelView.findViewById(R.id.iv_avatar);
		newAvatarView = panelView.findViewById(R.id.v_newavatar);
		newAvatarImage = (RoundedImageView) panelView
				.findViewById(R.id.iv_newavatar);
		faqView = panelView.findViewById(R.id.v_faq);

		avatarImages.add(noMaskImage);
		avatarImages.add(avatarImage);
		avatarImages.add(newAvatarImage);

		// measure(0, 0) passes UNSPECIFIED measure specs, so the height is the content's natural
		// height rather than its laid-out height.
		panelView.measure(0, 0);
		contentHeight = panelView.getMeasuredHeight();
	}

	final void bindClickListeners() {
		noMaskView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		newAvatarView.setOnClickListener(this);
		faqView.setOnClickListener(this);
	}

	final void unbindClickListeners() {
		noMaskView.setOnClickListener(null);
		avatarView.setOnClickListener(null);
		newAvatarView.setOnClickListener(null);
		faqView.setOnClickListener(null);
	}

	/**
	 * Only avatar and no-mask can be selected this way; any other code changes nothing.
	 */
	public void selectType(int type) {
		switch (type) {
		case TYPE_AVATAR:
			highlightView(avatarImage);
			break;
		case TYPE_NOMASK:
			highlightView(noMaskImage);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_avatar:
			// Choosing the current avatar clears any pending new-avatar flag before the listener
			// is told.
			avatarChanged = false;
			if (listener != null) {
				listener.onAction(TYPE_AVATAR);
			}
			hide();
			highlightView(avatarImage);
			break;
		case R.id.v_newavatar:
			if (diary != null) {
				// Zero means the avatar was never changed, so the capture-or-pick dialog opens;
				// otherwise the stored new avatar is simply selected.
				if (diary.getHasChangedAvatar() == 0) {
					showAvatarOptions();
				} else {
					highlightView(newAvatarImage);
					if (listener != null) {
						listener.onAction(TYPE_NEW_AVATAR);
					}
					hide();
				}
			}
			break;
		case R.id.v_nomask:
			if (listener != null) {
				listener.onAction(TYPE_NOMASK);
			}
			hide();
			// putExtra accepts the diary only because Diary is Serializable or Parcelable.
			Intent intent = new Intent(activity, MaskStoreActivity.class);
			intent.putExtra("diary", diary);
			activity.startActivity(intent);
			break;
		// The FAQ entry leaves the panel showing.
		case R.id.v_faq:
			if (listener != null) {
				listener.onAction(TYPE_FAQ);
			}
			break;
		default:
			break;
		}
	}

	private void showAvatarOptions() {
		CharSequence[] items;
		// The third item appears only when a normal avatar URL exists; PickerClickListener treats
		// any position past 1 as that item.
		if (TextUtils.isEmpty(diary.getNormalavatar())) {
			items = new CharSequence[] { "拍照", "从相册选择", };
		} else {
			items = new CharSequence[] { "拍照", "从相册选择", "使用该头像" };
		}
		AlertDialog.Builder alertDialog = DialogUtils.createDialogBuilder(activity,
				R.string.alert_faq_selectpicture_title, 0);
		alertDialog.setItems(items, new PickerClickListener(this));
		alertDialog.show();
	}

	final void openCamera() {
		Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The millisecond timestamp gives each capture its own file name in the temp directory.
		pictureUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(),
				"tmp_contact_" + String.valueOf(System.currentTimeMillis())
						+ ".jpg"));
		// With EXTRA_OUTPUT the camera writes the picture to pictureUri, so the capture result is
		// read from that file rather than from the returned intent.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
		try {
			getImageByCamera.putExtra("return-data", false);
			activity.startActivityForResult(getImageByCamera,
					REQUEST_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void cropImage(Uri uri) {
		// Asks for a 1:1 crop at cropSize. With return-data true, the cropped bitmap comes back in
		// the result's "data" extra, which the REQUEST_CROP_IMAGE case reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

	/**
	 * resultCode is not checked for captures; a cancelled capture still starts a crop of pictureUri.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:
			if (resultCode != Activity.RESULT_OK || intent == null) {
				break;
			}
			// Below API 19 the picked URI is resolved to a file path through the MediaStore DATA
			// column; from 19 on, BitmapUtils.getPathFromUri does the resolving.
			if (Build.VERSION.SDK_INT < 19) {
				Uri selectedImage = intent.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.getContentResolver().query(
						selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();

				Uri uri = Uri.fromFile(new File(picturePath));
				pictureUri = uri;
				cropImage(uri);
			} else {
				Uri uri = intent.getData();
				String filePath = BitmapUtils.getPathFromUri(
						activity, uri);
				// The resolved path becomes a file URI, so the crop intent receives a file rather
				// than the picker's URI.
				Uri picturePath = Uri.parse("file:///" + filePath);
				pictureUri = picturePath;
				cropImage(picturePath);
			}
			break;
		case REQUEST_CAPTURE_IMAGE:
			cropImage(pictureUri);
			break;
		case REQUEST_CROP_IMAGE:
			// Without an intent or extras nothing changes: the previous bitmap, flag and highlight
			// all stay.
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// Only one cropped bitmap is kept, so the previous one is recycled before it
					// is replaced.
					if (avatarBitmap != null) {
						avatarBitmap.recycle();
					}
					avatarBitmap = (Bitmap) extras.getParcelable("data");
					BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);
					newAvatarImage.setImageDrawable(drawable);
					highlightView(newAvatarImage);
					avatarChanged = true;
					if (listener != null) {
						listener.onAction(TYPE_NEW_AVATAR);
					}
					hide();
					// Stores hasChangedAvatar as 1, so later clicks on the new avatar select it
					// instead of reopening the dialog.
					saveAvatarChange();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Needs a non-null diary. It marks the avatar as changed and persists that through DiaryDao.
	 */
	final void saveAvatarChange() {
		diary.setHasChangedAvatar(1);
		new DiaryDao(activity).saveAvatarState(diary);
	}

	public void loadAvatar(String url) {
		if (!TextUtils.isEmpty(url)) {
			avatarView.setVisibility(View.VISIBLE);
			ImageUtils.displayImageWithPlaceholder(activity, url, avatarImage, 0);
		}
	}

	public void loadNoMaskImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			noMaskImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImageWithPlaceholder(activity, url, noMaskImage, 0);
		}
	}

	public void loadNewAvatar(String url) {
		if (!TextUtils.isEmpty(url)) {
			newAvatarImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImageWithPlaceholder(activity, url, newAvatarImage,
					0);
		}
	}

	/**
	 * Setting a background resource can replace a view's padding with the drawable's, so each
	 * view's padding is read first and restored afterwards.
	 */
	public void highlightView(View view) {
		for (View image : avatarImages) {
			int paddingBottom = image.getPaddingBottom();
			int paddingTop = image.getPaddingTop();
			int paddingRight = image.getPaddingRight();
			int paddingLeft = image.getPaddingLeft();
			if (view == image) {
				image.setBackgroundResource(R.drawable.ic_add_background);
			} else {
				image.setBackgroundResource(R.drawable.ic_add_emptybackground);
			}
			image.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
	}

	public void toggle() {
		if (panelVisible) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * Once the avatar has been changed, the primary action reports TYPE_SAVED instead of toggling
	 * the panel.
	 */
	public void onPrimaryAction() {
		if (diary != null && diary.getHasChangedAvatar() == 1) {
			if (listener != null) {
				listener.onAction(TYPE_SAVED);
			}
		} else {
			toggle();
		}
	}

	public void show() {
		// The flag flips before the animation starts, so repeated calls during a slide are
		// ignored.
		if (panelVisible) {
			return;
		}
		if (panelView != null) {
			panelVisible = true;
			panelView.startAnimation(showAnimation);
			panelView.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		if (!panelVisible) {
			return;
		}
		if (panelView != null) {
			panelVisible = false;
			panelView.startAnimation(hideAnimation);
			panelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike hide, this runs even when the panel is already marked hidden.
	 */
	public void hideImmediately() {
		if (panelView != null) {
			panelVisible = false;
			panelView.startAnimation(hideAnimation);
			panelView.setVisibility(View.GONE);
		}
	}

	public boolean isShown() {
		return panelVisible;
	}

	private void initAnimations() {
		// The hide animation moves the view from its place down by its own height; the show
		// animation moves it from one height below back up. Fill-after holds the end position once
		// each animation finishes.
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		hideAnimation.setDuration(animDuration);
		hideAnimation.setFillAfter(true);
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		showAnimation.setDuration(animDuration);
		showAnimation.setFillAfter(true);
		hideAnimation.setAnimationListener(new AvatarPanelHideAnimationListener(this));
		showAnimation.setAnimationListener(new AvatarPanelShowAnimationListener(this));
	}

	/**
	 * animDuration is read only in initAnimations, which the constructor runs.
	 */
	public void setAnimDuration(int animDuration) {
		this.animDuration = animDuration;
	}

	/**
	 * The field is nulled after recycling, so getAvatarBitmap returns null afterwards and a second
	 * call does nothing.
	 */
	public void recycleBitmap() {
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	/**
	 * Clears both the change flag and the cropped bitmap.
	 */
	public void reset() {
		avatarChanged = false;
		recycleBitmap();
	}
}
