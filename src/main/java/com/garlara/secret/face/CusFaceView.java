/*
 * Layout that combines a face picker with a mask switch and an avatar chooser. Face groups from
 * FaceManager become seven-column grids in a ViewPager with a blank page at each end, and a row of
 * dots follows the current page. Tapping a grid item edits the attached EditText. The mask icon
 * flips between two modes held in isAnonymous and mirrored into the Hotspot's mask flag through
 * HotspotDao, or opens a sliding choice panel while the avatar is unchanged. A new avatar comes
 * from the camera or gallery, then a crop, through startActivityForResult on the context Activity,
 * so setHotspot and setEditor must be called first and the host must forward results.
 */
package com.garlara.secret.face;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.ImageFaqPopup;
import com.garlara.secret.dao.HotspotDao;
import com.garlara.secret.entity.Hotspot;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CusFaceView extends RelativeLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Action codes passed to moduleListener.onAction when a control is used.
	 */
	public static final int STATE_NO_MASK = 0;
	public static final int STATE_MASK_ONE = 1;
	public static final int STATE_NEW_AVATAR = 2;
	public static final int STATE_FAQ = 3;
	public static final int STATE_EXTRA = 4;
	/**
	 * Request codes that let onActivityResult tell the pick, capture and crop results apart.
	 */
	private static final int REQUEST_PICK_IMAGE = 2021;
	private static final int REQUEST_CAPTURE = 2023;
	private static final int REQUEST_CROP = 2024;

	private ImageView faceImage;
	private ImageView maskImage;
	private View noMaskView;
	private View avatarView;
	private ImageView anonymousAvatar;
	private RoundedImageView avatarImage;
	private View newAvatarLayout;
	private RoundedImageView newAvatarImage;
	private View faqView;
	private LinearLayout maskLayout;

	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;

	private HotspotDao hotspotStore = null;

	/**
	 * Latest cropped bitmap; getAvatarBitmap returns null until a crop has finished, and a
	 * previous bitmap is recycled when it is replaced.
	 */
	private Bitmap avatarBitmap;
	private Hotspot hotspot;
	/**
	 * 1 pairs with the Hotspot's currentHasMask of 0 and the blue icon; 0 pairs with
	 * currentHasMask 1 and the black icon.
	 */
	private int isAnonymous = 0;
	private Uri imageUri;

	// 初始化表情
	private List<List<FaceEntity>> faceGroups;

	// 表情容器
	ViewPager viewPager;
	// 表情选择面板
	RelativeLayout faceChooser;

	/**
	 * May be null; every call site checks it before notifying.
	 */
	AvatarPicker.OnAvatarActionListener moduleListener;

	private ImageFaqPopup faqLauncher;

	public Bitmap getAvatarBitmap() {
		return this.avatarBitmap;
	}

	/**
	 * Index into faceAdapters for onItemClick. It is 0 while the pager shows item 1, because
	 * pageViews has one extra blank page at index 0.
	 */
	int currentPage = 0;
	// 表情页界面集合
	private ArrayList<View> pageViews;
	// 游动小圆点
	ArrayList<ImageView> dotViews;
	// 游动小圆点外部布局
	private LinearLayout dotContainer;
	// 每个表情页的gridview的Adapter
	private List<FacePageAdapter> faceAdapters;

	Context context;

	/**
	 * Only keeps the context; the child layout is inflated by the two-argument constructor used
	 * when this view comes from XML.
	 */
	public CusFaceView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The layout is attached to this view, so onFinishInflate can find its children with
	 * findViewById.
	 */
	public CusFaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.comment_facerelativelayout, this, true);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Each inner list is one grid page of faces.
		faceGroups = FaceManager.getInstance(context).pages;
		viewPager = (ViewPager) this.findViewById(R.id.vp_contains);
		dotContainer = (LinearLayout) this.findViewById(R.id.ll_faces_point);
		faceChooser = (RelativeLayout) this
				.findViewById(R.id.rl_facechoose);

		maskLayout = (LinearLayout) findViewById(R.id.ll_mask);

		faceImage = (ImageView) findViewById(R.id.iv_face);
		maskImage = (ImageView) findViewById(R.id.iv_mask);

		noMaskView = findViewById(R.id.v_nomask);

		anonymousAvatar = (ImageView) findViewById(R.id.iv_anonymous_avatar);

		avatarView = findViewById(R.id.v_avatar);
		avatarImage = (RoundedImageView) findViewById(R.id.iv_avatar);

		newAvatarLayout = findViewById(R.id.v_newavatar);
		newAvatarImage = (RoundedImageView) findViewById(R.id.iv_newavatar);

		faqView = findViewById(R.id.v_faq);

		// Must run after the lookups above, because the dots, pager and click bindings use those
		// views.
		initViews();
	}

	public void setOnModuleCheck(AvatarPicker.OnAvatarActionListener listener) {
		this.moduleListener = listener;
	}

	/**
	 * The hotspot must not be null, since its mask flag is read directly. A mask flag of 1 maps to
	 * isAnonymous 0 and anything else maps to 1.
	 */
	public void setHotspot(Hotspot hotspot) {
		this.hotspot = hotspot;
		loadAvatars();
		if (hotspot.getCurrentHasMask() == 1) {
			this.isAnonymous = 0;
		} else {
			this.isAnonymous = 1;
		}
		updateMaskIcon();
	}

	public int getIsAnonymous() {
		return this.isAnonymous;
	}

	private void loadAvatars() {
		if (hotspot == null)
			return;

		// Each avatar view is made visible only when its URL is non-empty; otherwise its
		// visibility is left as it was.
		if (!TextUtils.isEmpty(hotspot.getAvatar())) {
			anonymousAvatar.setVisibility(View.VISIBLE);
			ImageUtils.displayImageWithPlaceholder(context,
					hotspot.getAvatar(), anonymousAvatar, 0);
		}

		if (!TextUtils.isEmpty(hotspot.getNormalavatar())) {
			this.newAvatarImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImageWithPlaceholder(context,
					hotspot.getNormalavatar(), newAvatarImage, 0);
		}

	}

	private EditText editor;

	/**
	 * onItemClick writes into this editor, so it must be set before a face is tapped.
	 */
	public void setEditor(EditText editor) {
		this.editor = editor;
		if (editor != null) {
			editor.setOnClickListener(new CusFaceViewCloseListener(this));
		}
	}

	/**
	 * 初始化数据
	 */
	private void initViews() {
		// Pages must exist before the dots and the pager, which both size themselves from
		// pageViews.
		initPages();
		initDots();
		initViewPager();
		initAnimations();
		bindClickListeners();

		faqLauncher = new ImageFaqPopup(context);
		hotspotStore = new HotspotDao(context);
	}

	private void bindClickListeners() {
		faceImage.setOnClickListener(this);
		maskImage.setOnClickListener(this);
		noMaskView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		newAvatarLayout.setOnClickListener(this);
		faqView.setOnClickListener(this);
	}

	/**
	 * Builds a blank page, one GridView per face group, then another blank page; for example, 3
	 * face groups give 5 pages.
	 */
	private void initPages() {
		pageViews = new ArrayList<View>();

		View topComp = new View(this.context);
		topComp.setBackgroundColor(0x00000000);
		pageViews.add(topComp);

		faceAdapters = new ArrayList<FacePageAdapter>();
		for (int index = 0; index < faceGroups.size(); index++) {
			GridView gridView = new GridView(this.context);

			FacePageAdapter gridAdapter = new FacePageAdapter(this.context,
					faceGroups.get(index));
			gridView.setAdapter(gridAdapter);
			faceAdapters.add(gridAdapter);

			gridView.setOnItemClickListener(this);
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(Color.TRANSPARENT);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			pageViews.add(gridView);
		}

		View bottomComp = new View(this.context);
		bottomComp.setBackgroundColor(0x00000000);
		pageViews.add(bottomComp);
	}

	/**
	 * Adds one dot per page and hides the first and last, which belong to the blank pages. Dot 1
	 * starts highlighted; with 5 pages, dots 1 to 3 show.
	 */
	private void initDots() {
		dotViews = new ArrayList<ImageView>();
		for (int index = 0; index < pageViews.size(); index++) {
			ImageView dotView = new ImageView(this.context);
			dotView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			dotContainer.addView(dotView, layoutParams);
			if (index == 0 || index == pageViews.size() - 1) {
				dotView.setVisibility(View.GONE);
			}
			if (index == 1) {
				dotView.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(dotView);
		}
	}

	private void initViewPager() {
		if (viewPager != null) {
			viewPager.setAdapter(new ViewPagerAdapter(pageViews));
			// Starts on the first grid page rather than the leading blank one.
			viewPager.setCurrentItem(1);
			currentPage = 0;
			viewPager.setOnPageChangeListener(new CusFacePageListener(this));
		}
	}

	/**
	 * Highlights the dot whose index equals the pager position. Index 0 is skipped, and the last
	 * dot stays hidden even if it is highlighted.
	 */
	public void updateDots(int position) {
		for (int index = 1; index < dotViews.size(); index++) {
			if (position == index) {
				dotViews.get(index).setBackgroundResource(R.drawable.d2);
			} else {
				dotViews.get(index).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is looked up in the adapter at currentPage, so currentPage must match the
		// visible grid.
		FaceEntity entity = (FaceEntity) faceAdapters.get(currentPage).getItem(
				position);
		if (entity.getIconResId() == R.drawable.face_del_icon) {
			int selectionStart = editor.getSelectionStart();// 获取光标所在位置
			String body = editor.getText().toString();
			if (selectionStart > 0) {
				String tempStr = body.substring(selectionStart - 1, selectionStart);// 获取光标前的一个字符
				// A closing bracket ends a face code, so the whole code is removed. For example,
				// with "ab[x]" and the cursor at 5, lastIndexOf finds 2 and deletes 2 to 5,
				// leaving "ab". If no "[" exists, only one character goes.
				if ("]".equals(tempStr)) {
					int cor = body.lastIndexOf("[", selectionStart - 1);// 获取光标前最后一个表情的位置
					editor.getText().delete(cor < 0 ? selectionStart - 1 : cor, selectionStart);
					return;
				} else {
					// A plain character is removed, and control then continues to the code check
					// below; only the bracket case returns early.
					editor.getText().delete(selectionStart - 1, selectionStart);
				}
			}
		}
		// Entries with an empty code insert nothing. Others are built into a spannable by
		// FaceManager and appended at the end of the editor text.
		if (!TextUtils.isEmpty(entity.getCode())) {
			SpannableString textSpanned = FaceManager.getInstance(context)
					.buildIconText(getContext(), entity.getIconResId(), entity.getCode());
			editor.append(textSpanned);
		}
	}

	@Override
	public void onClick(View v) {
		// Panel entries notify moduleListener with their state before acting.
		switch (v.getId()) {
		case R.id.v_nomask:
			if (moduleListener != null) {
				moduleListener.onAction(STATE_NO_MASK);
			}
			hideMaskPanel();
			setAnonymousOff();
			break;
		case R.id.v_avatar:
			if (moduleListener != null) {
				moduleListener.onAction(STATE_MASK_ONE);
			}
			hideMaskPanel();
			setAnonymousOn();
			break;
		case R.id.v_newavatar:
			if (moduleListener != null) {
				moduleListener.onAction(STATE_NEW_AVATAR);
			}
			showAvatarDialog();
			break;
		case R.id.v_faq:
			if (moduleListener != null) {
				moduleListener.onAction(STATE_FAQ);
			}
			faqLauncher.showAbove(this, R.drawable.faq_chat);
			break;
		case R.id.iv_face:
			// The context must be an Activity for this cast.
			ImageUtils.hideKeyboardForActivity((Activity) context);
			if (faceChooser.isShown()) {
				faceChooser.setVisibility(View.GONE);
			} else {
				faceChooser.setVisibility(View.VISIBLE);
			}
			hideMaskPanel();
			break;
		case R.id.iv_mask:
			hideFacePanel();

			// In mode 0 the choice panel is toggled only while the avatar has never been changed;
			// after a change, the tap switches straight to mode 1.
			switch (this.isAnonymous) {
			case 0:
				if (hotspot.getHasChangedAvatar() == 0) {
					// 未更换过头像的，显示是否更换头像的选择面板
					if (this.maskLayout.isShown()) {
						this.hideMaskPanel();
					} else {
						this.showMaskPanel();
					}
				} else {
					// 设置显名
					this.setAnonymousOn();
				}
				break;
			case 1:
				// 设置匿名
				this.setAnonymousOff();
				break;
			default:
				break;
			}

			break;

		}
	}

	/**
	 * 显名
	 */
	private void setAnonymousOn() {
		// Sets mode 1 and persists currentHasMask 0, the inverse of the mapping in setHotspot.
		this.isAnonymous = 1;
		maskImage.setImageResource(R.drawable.ic_show_userinfo_bule);
		if (this.hotspot != null) {
			this.hotspot.setCurrentHasMask(0);
			this.hotspotStore.saveOrUpdateMask(hotspot);
		}
	}

	/**
	 * 匿名
	 */
	private void setAnonymousOff() {
		// Sets mode 0 and persists currentHasMask 1.
		this.isAnonymous = 0;
		maskImage.setImageResource(R.drawable.ic_show_userinfo_black);
		if (this.hotspot != null) {
			this.hotspot.setCurrentHasMask(1);
			this.hotspotStore.saveOrUpdateMask(hotspot);
		}
	}

	/**
	 * Sets the same icons as the two setters but persists nothing.
	 */
	private void updateMaskIcon() {
		if (getIsAnonymous() == 0) {
			maskImage.setImageResource(R.drawable.ic_show_userinfo_black);
		} else {
			maskImage
					.setImageResource(R.drawable.ic_show_userinfo_bule);
		}
	}

	private void hideFacePanel() {
		if (faceChooser.isShown()) {
			faceChooser.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏选择更换头像的面板
	 */
	final void hideMaskPanel() {
		// Acts only while the panel is shown, and makes its four entries unclickable again;
		// showMaskPanel re-enables them.
		if (maskLayout != null && maskLayout.isShown()) {
			maskLayout.startAnimation(hideAnimation);
			maskLayout.setVisibility(View.GONE);
			noMaskView.setClickable(false);
			avatarView.setClickable(false);
			newAvatarLayout.setClickable(false);
			faqView.setClickable(false);
		}
	}

	/**
	 * 显示选择更换头像的面板
	 */
	private void showMaskPanel() {
		maskLayout.startAnimation(showAnimation);
		maskLayout.setVisibility(View.VISIBLE);
		noMaskView.setClickable(true);
		avatarView.setClickable(true);
		newAvatarLayout.setClickable(true);
		faqView.setClickable(true);
	}

	/**
	 * Once hasChangedAvatar is 1, tapping the mask icon in mode 0 no longer opens the panel. Ends
	 * in mode 1.
	 */
	final void saveAvatarChanged() {
		if (this.hotspot != null) {
			this.hotspot.setHasChangedAvatar(1);
			this.hotspotStore.saveOrUpdateAvatar(hotspot);
		}
		this.setAnonymousOn();
	}

	private void showAvatarDialog() {
		CharSequence[] items;
		// The third choice is offered only when the hotspot has a normal avatar URL; the chosen
		// index goes to CusFaceChoiceListener.
		if (TextUtils.isEmpty(hotspot.getNormalavatar())) {
			items = new CharSequence[] { "拍照", "从相册选择" };
		} else {
			items = new CharSequence[] { "拍照", "从相册选择", "使用该头像" };
		}

		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context,
				R.string.alert_faq_selectpicture_title, 0);

		builder.setItems(items, new CusFaceChoiceListener(this));
		builder.show();
	}

	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A timestamped file name keeps each capture in a new temp file. imageUri is kept so the
		// capture result can be cropped from it.
		imageUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(),
				"tmp_contact_" + String.valueOf(System.currentTimeMillis())
						+ ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		try {
			intent.putExtra("return-data", false);
			((Activity) context).startActivityForResult(intent, REQUEST_CAPTURE);
		} catch (ActivityNotFoundException e) {
			// When no camera app exists, the error is only printed and no result arrives.
			e.printStackTrace();
		}
	}

	/**
	 * Size in pixels of the square crop output, used for both outputX and outputY.
	 */
	private int cropSize = 80;

	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("scale", true);
		// return-data asks for the cropped bitmap in the result extras under "data", where the
		// crop branch reads it.
		intent.putExtra("return-data", true);
		((Activity) context).startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * A view receives no activity results itself, so the hosting activity must pass its results
	 * here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:
			// A cancelled pick has no result data, so it is skipped.
			if (resultCode != Activity.RESULT_OK || data == null) {
				break;
			}
			// Below API 19 the file path is read from the MediaStore DATA column; newer versions
			// resolve it with BitmapUtils.getPathFromUri.
			if (Build.VERSION.SDK_INT < 19) {
				Uri uri4Picture = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor4Picture = this.context.getContentResolver().query(
						uri4Picture, proj, null, null, null);
				// A null cursor or an empty result leaves the pick without a crop.
				if (cursor4Picture == null)
					break;
				// 获取图片的路径
				String result = cursor4Picture.moveToFirst() ? cursor4Picture.getString(cursor4Picture
						.getColumnIndex(proj[0])) : null;
				cursor4Picture.close();
				if (result == null)
					break;
				imageUri = Uri.fromFile(new File(result));
				cropImage(imageUri);
			} else if (Build.VERSION.SDK_INT >= 19) {
				Uri uri4Picture = data.getData();
				String path = BitmapUtils.getPathFromUri(this.context,
						uri4Picture);
				// Turns the resolved path into a file URI for the crop intent.
				imageUri = Uri.parse("file:///" + path);
				cropImage(imageUri);
			}
			break;
		case REQUEST_CAPTURE:
			// Crops the file that openCamera named in imageUri.
			if (resultCode == Activity.RESULT_OK)
				cropImage(imageUri);
			break;
		case REQUEST_CROP:
			// Acts whenever extras are present; it updates the new-avatar image, notifies the
			// listener, marks the avatar changed and closes the panel.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					if (avatarBitmap != null) {
						avatarBitmap.recycle();
					}
					avatarBitmap = (Bitmap) extras.getParcelable("data");
					BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);
					newAvatarImage.setImageDrawable(drawable);

					if (moduleListener != null) {
						moduleListener.onAction(STATE_NEW_AVATAR);
					}

					saveAvatarChanged();
					hideMaskPanel();
				}
			}
			break;
		}
	}

	/**
	 * Duration in milliseconds of both panel slides.
	 */
	private int animDuration = 500;

	/**
	 * The hide slide moves the panel down by its own height, and the show slide moves it up from
	 * there. setFillAfter keeps each final position.
	 */
	private void initAnimations() {
		// 面板隐藏动画
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		hideAnimation.setDuration(animDuration);
		hideAnimation.setFillAfter(true);

		// 显示面板动画
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(animDuration);
		showAnimation.setFillAfter(true);
	}

}
