/*
 * A bar for choosing how to appear: anonymous, with the user's current avatar, with a new avatar,
 * or FAQ. Each choice is reported through OnModuleCheck with a MODULE_ constant. The constructor
 * builds the slide animations, binds views and click handlers, and requests the user's avatar URL
 * from the server. A new avatar comes from the camera or the gallery and then goes through a
 * square crop. The hosting activity forwards each result to onAvatarActivityResult. Hiding and
 * showing slide the bar vertically, and its click handlers are removed while it is hidden.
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserSetting;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MaskBar implements OnClickListener{
	/**
	 * These values are passed to OnModuleCheck.onCheck and are separate from the request codes
	 * below.
	 */
	public static final int MODULE_ANONYMOUS = 0;
	public static final int MODULE_AVATER = 1;
	public static final int MODULE_NEWAVATAR = 2;
	public static final int MODULE_FAQ = 3;
	
	/**
	 * Request codes for startActivityForResult. The hosting activity must pass them unchanged to
	 * onAvatarActivityResult, which ignores any other code.
	 */
	private static final int PHOTO_PICKED          = 2021;
	private static final int CAMERA_TAKE          = 2023;
	private static final int IMAGE_CROP          = 2024;
	
	public static final int DEFAULT_DURATION = 500;
	
	/**
	 * Width and height in pixels asked of the crop activity for the new avatar.
	 */
	private int crop = 80;
	/**
	 * Starts true because the bar is visible at construction. show and hide use it to ignore
	 * repeated calls.
	 */
	private boolean isShow = true;
	private Animation hideAnim;
	private Animation showAnim;
	private int duration = DEFAULT_DURATION;
	/**
	 * Holds the three image views whose background marks the current choice. v_faq is not in the
	 * list, so choosing FAQ leaves the marking unchanged.
	 */
	private List<View> barViews = new ArrayList<View>();
	
	private Activity context;
	private OnModuleCheck onModuleCheck;
	
	private View rootView;
	private View v_nomask;
	private ImageView iv_nomask;
	private View v_avatar;
	private RoundedImageView iv_avatar;
	private View v_newavatar;
	private RoundedImageView iv_newavatar;
	private View v_faq;
	/**
	 * Set true once a cropped new avatar or the kept one is chosen. Set false by choosing the
	 * current avatar or by reset.
	 */
	private boolean isNewAvatar;
	/**
	 * The bitmap is owned here and recycled when replaced, recycled or reset. Callers of
	 * getAvatarBitmap must not keep it past those points.
	 */
	private Bitmap avatarBitmap;
	/**
	 * Holds the camera's output file, or for a gallery pick the chosen file, and is the URI handed
	 * to the crop activity.
	 */
	private Uri avatarCaptureUri;
	private Uri avatarCropResultUri;
	private FinalHttp fh;
	private IlunToast toast;
	/**
	 * Measured once at construction and used to shift the bar's layout after the hide animation
	 * ends.
	 */
	private int viewHeight;
	
	public boolean isNewAvatar() {
		return isNewAvatar;
	}
	
	public Bitmap getAvatarBitmap() {
		return  avatarBitmap;
	}
	
	public void setOnModuleCheck(OnModuleCheck onModuleCheck) {
		this.onModuleCheck = onModuleCheck;
	}
	
	/**
	 * The call order matters. Animations must exist before show and hide, and views before the
	 * listeners and the avatar request that writes into v_avatar and iv_avatar.
	 */
	public MaskBar(Activity context,View rootView) {
		this.context = context;
		this.rootView = rootView;
		this.toast = new IlunToast(context);
		this.fh = BaseApplication.getInstance().getFinalHttp();
		
		initAnimation();
		initView();
		setListener();
		refreshAvatar();
	}
	
	private void initView(){
		v_nomask = rootView.findViewById(R.id.v_nomask);
		iv_nomask = (ImageView) rootView.findViewById(R.id.iv_nomask);
		v_avatar = rootView.findViewById(R.id.v_avatar);
		iv_avatar = (RoundedImageView) rootView.findViewById(R.id.iv_avatar);
		v_newavatar = rootView.findViewById(R.id.v_newavatar);
		iv_newavatar = (RoundedImageView) rootView.findViewById(R.id.iv_newavatar);
		
		v_faq = rootView.findViewById(R.id.v_faq);
		
		barViews.add(iv_nomask);
		barViews.add(iv_avatar);
		barViews.add(iv_newavatar);
		
		rootView.measure(0, 0);
		viewHeight = rootView.getMeasuredHeight();
	}
	
	private void setListener(){
		v_nomask.setOnClickListener(this);
		v_avatar.setOnClickListener(this);
		v_newavatar.setOnClickListener(this);
		v_faq.setOnClickListener(this);
	}
	
	private void clearListener(){
		v_nomask.setOnClickListener(null);
		v_avatar.setOnClickListener(null);
		v_newavatar.setOnClickListener(null);
		v_faq.setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		// Choosing anonymous leaves isNewAvatar as it was. Only the current-avatar choice and
		// reset set it to false.
		switch (v.getId()) {
		case R.id.v_nomask:
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_ANONYMOUS);
			}
			refresBarBackground(iv_nomask);
			break;
		case R.id.v_avatar:
			isNewAvatar = false;
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_AVATER);
			}
			refresBarBackground(iv_avatar);
			break;
		case R.id.v_newavatar:
			// The new-avatar view reports nothing itself. MODULE_NEWAVATAR is sent only after a
			// crop result or the third dialog option.
			selectAvatarPicture();
			break;
		case R.id.v_faq:
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_FAQ);
			}
			break;
		default:
			break;
		}
		
	}
	
	private void selectAvatarPicture(){
		CharSequence[] items ;
		// The third option, reusing the existing cropped bitmap, is offered only once a bitmap
		// exists. The handler's final else relies on this order.
		if (avatarBitmap == null) {
			items = new CharSequence[] {"拍照", "从相册选择"};
		}else{
			items = new CharSequence[] {"拍照", "从相册选择","使用该头像"};
		}

		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, 
				R.string.alert_faq_selectpicture_title, 0);
		imageDialog.setItems(items,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which 0 takes a photo and 1 opens the gallery; any other index can only come
				// from the three-item list.
				if (which == 0) {
					doAvatarTakePhotoAction();		
				}else if(which == 1){
					Intent intent = new Intent();
					// 开启Pictures画面Type设定为image  
					intent.setType("image/*");  
					// 使用Intent.ACTION_GET_CONTENT这个Action  
					intent.setAction(Intent.ACTION_GET_CONTENT);   
					// 取得相片后返回本画面  
					context.startActivityForResult(intent, PHOTO_PICKED);
				}else{
					isNewAvatar = true;
					refresBarBackground(iv_newavatar);
					if (onModuleCheck != null) {
						onModuleCheck.onCheck(MODULE_NEWAVATAR);
					}
				}
			}
		});
		imageDialog.show();
	}
	
	private void doAvatarTakePhotoAction(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A timestamped name gives each capture its own temporary file. The URI is stored so the
		// CAMERA_TAKE result can crop it without reading it from the result intent.
		avatarCaptureUri = Uri.fromFile(new File(FileUtils.getTempPath(),"tmp_contact_"+String.valueOf(System.currentTimeMillis()) + ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarCaptureUri);
		
		try {
			intent.putExtra("return-data", false);
			context.startActivityForResult(intent, CAMERA_TAKE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	private void cropAvatarImage(Uri uri) {
		// Asks a crop activity for a 1:1 image of crop by crop pixels, returned inline in the
		// result's "data" extra rather than written to a file.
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
	 * Called by the hosting activity from its onActivityResult. resultCode is not read: each case
	 * decides only from requestCode and the data it finds.
	 */
	public void onAvatarActivityResult(int requestCode, int resultCode, Intent data){
		switch (requestCode) {
		case PHOTO_PICKED:
			// Nothing happens when the result has no URI or no file path can be read for it.
			if (data == null || data.getData() == null) {
				break;
			}
			Uri selectedImage = data.getData();
	        // The picked content URI is resolved to a file path through the MediaStore DATA
	        // column, and a file URI for that path is then cropped.
	        String[] filePathColumn = { MediaStore.Images.Media.DATA };
	        Cursor cursor = context.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
	        if (cursor == null) {
	        	break;
	        }
	        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	        String picturePath = null;
	        if (cursor.moveToFirst() && columnIndex >= 0) {
	        	picturePath = cursor.getString(columnIndex);
	        }
	        cursor.close();
	        if (picturePath == null) {
	        	break;
	        }
	        avatarCaptureUri = Uri.fromFile(new File(picturePath));
	        cropAvatarImage(avatarCaptureUri);
			break;
		case CAMERA_TAKE:
			// The camera wrote into the stored avatarCaptureUri, so the crop starts from that file
			// rather than from data.
			cropAvatarImage(avatarCaptureUri);
			break;
		case IMAGE_CROP:
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The previous bitmap is recycled before it is replaced because only this
                    // class holds it.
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
                }
            }
			break;
		}
	}
	
	/**
	 * When offline, shows a network-error toast. For a logged-in user it sends an async request,
	 * and the current-avatar option becomes visible only if the returned settings hold a non-empty
	 * image URL. A failed or incorrect response changes nothing.
	 */
	public void refreshAvatar(){
		if (!NetworkUtil.isActiveNetworkConnected(context)) {
			String msg = context.getResources().getString(R.string.toast_network_error);
			toast.show(msg);
		} else {
			if (Client.isLogin()) {
				Params params = new Params();
				params.put("userID", Client.getUserId());
				String url = ApiConstans.getUrl(ApiConstans.USER_SETTING_GET,params.getParams());
				fh.get(url,new AjaxCallBack<String>(){
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						HttpData data = new HttpData(t);
						if (data.isCorrect()) {
							UserSetting us = JSON.parseObject(data.getDataJson(), UserSetting.class);
							if(us != null){
								buildAvatar(us.getImageURL());
							}
						}
					}
				});
			}
		}
	}
	
	private void buildAvatar(String uri){
		if (!TextUtils.isEmpty(uri)) {
			v_avatar.setVisibility(View.VISIBLE);
			Tookit.display(context, uri, iv_avatar, 0);
		}
	}
	
	/**
	 * Gives the checked view the selected background and every other bar view the empty one. A
	 * view not in barViews leaves all three unselected.
	 */
	public void refresBarBackground(View checkedView){
		for (View view : barViews) {
			int bottom = view.getPaddingBottom();
			int top = view.getPaddingTop();
			int right = view.getPaddingRight();
			int left = view.getPaddingLeft();
			
			if (checkedView == view) {
				view.setBackgroundResource(R.drawable.ic_add_background);
			}else{
				view.setBackgroundResource(R.drawable.ic_add_emptybackground);
			}
			// setBackgroundResource resets padding, so restore it
			view.setPadding(left, top, right, bottom);
		}	
	}
	
	
	public void toggle(){
		if (isShow) {
			hide();
		} else {
			show();
		}
	}
	
	public void show(){
		// Visibility is set at once and again by the start listener. Click handlers come back only
		// when the show animation ends.
		if(!isShow && rootView != null){
			isShow = true;
			rootView.startAnimation(showAnim);
			rootView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hide(){
		if(isShow && rootView != null){
			isShow = false;
			// Click handlers stay attached until the hide animation ends, when its listener
			// removes them.
			rootView.startAnimation(hideAnim);
			rootView.setVisibility(View.GONE);
		}
	}
	
	private void initAnimation(){
		 // Slides by the view's own height: hiding moves from offset 0 down to 1.0 times its
		 // height, and showing moves from 1.0 back to 0. fillAfter keeps the end position.
		 hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  
	               0.0f, Animation.RELATIVE_TO_SELF, 0.0f,  
	               Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  
	                   1.0f); 
		 hideAnim.setDuration(duration);
		 hideAnim.setFillAfter(true);

		 showAnim= new TranslateAnimation(Animation.RELATIVE_TO_SELF,  
	               0.0f, Animation.RELATIVE_TO_SELF, 0.0f,  
	               Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,  
                   0.0f); 
		 showAnim.setDuration(duration);
		 showAnim.setFillAfter(true);
		 
		 hideAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (rootView != null) {
					rootView.setVisibility(View.GONE);
					// Moves the top edge down by viewHeight. For example, a bar laid out with top
					// 1700 and viewHeight 100 ends with top 1800 and the same bottom.
					rootView.layout(rootView.getLeft(), rootView.getTop() + viewHeight, 
							rootView.getRight(), rootView.getBottom());
					clearListener();
				}
			}
		});
		 showAnim.setAnimationListener(new AnimationListener() {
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
				setListener();
			}
		});
	}
	
	
	/**
	 * The duration is read only in initAnimation, which runs in the constructor, so calling this
	 * later does not change the existing animations.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public interface OnModuleCheck {
		public void onCheck(int module);
	}
	
	/**
	 * Releases the new avatar bitmap and sets it to null, after which getAvatarBitmap returns null
	 * and the dialog offers only two options.
	 */
	public void recycle(){
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap =null;
		}
	}
	
	/**
	 * Acts only when a new avatar is chosen. It restores the placeholder image, frees the bitmap,
	 * shows newavatarUri as the current avatar, marks that option and reports MODULE_AVATER.
	 */
	public void reset(String newavatarUri){
		if (isNewAvatar) {
			iv_newavatar.setImageResource(R.drawable.ic_add_setting); 
			isNewAvatar = false;
			recycle();
			buildAvatar(newavatarUri);
			refresBarBackground(iv_avatar);
			if (onModuleCheck != null) {
				onModuleCheck.onCheck(MODULE_AVATER);
			}
		}
	}
}
