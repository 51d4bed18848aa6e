/*
 * Drives a slide-up panel where the user picks how they appear in a one-to-one conversation: with
 * no mask, with the conversation's avatar, or with a custom avatar taken from the camera, the
 * gallery or an existing image. Each item click sends a TYPE_ constant to the listener, moves the
 * highlight and usually hides the panel. Choosing the custom avatar may open a source dialog,
 * which AvatarSourceListener handles. The host activity must pass its onActivityResult calls here,
 * because gallery and camera results lead to a crop request, and the cropped bitmap becomes the
 * new avatar and is saved through the conversation DAOs.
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
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 当选择撕签是出现的选择图片
 */
public class AvatarPicker implements View.OnClickListener 
{
    /**
     * 刚开始用户没选择撕笔
     */
    public static final int TYPE_NOMASK = 0;

    /**
     * 仅选择了撕签类型
     */
    public static final int TYPE_AVATAR = 1;

    /**
     * 更换了头像
     */
    public static final int TYPE_NEWAVATAR = 2;

    /**
     * 常见问题
     */
    public static final int TYPE_FAQ = 3;

    /**
     * 对方更换过免撕头像
     */
    public static final int TYPE_CHANGED = 4;

    /**
     * 选择图片
     */
    private static final int REQUEST_PICK_IMAGE = 2021;

    /**
     * 拍摄头像
     */
    private static final int REQUEST_CAMERA = 2023;

    /**
     * 裁剪头像
     */
    private static final int REQUEST_CROP = 2024;

    /**
     * 默认的动画时长
     */
    public static final int DEFAULT_DURATION = 500;

    /**
     * 监听面板上的操作。当调用onAction时，会传递TYPE_XXX相应的参数
     */
    public interface OnAvatarActionListener 
    {
        /**
         * 当项目被选择时调用。
         */
        void onAction(int type);
    }

    /**
     * Every call site checks this for null, so leaving it unset only drops the TYPE_
     * notifications.
     */
    OnAvatarActionListener listener;

    /**
     * 头像面板移动前的高度。
     */
    int measuredHeight;

    /**
     * 面板视图
     */
    View panel;

    /**
     * 被关联的单对单聊天
     */
    Conversation conversation;

    /**
     * Stays null until setConversation receives a non-null conversation. onPanelClick reads its
     * hasChangedAvatar flag, while saveAvatarChange and the school branch of onClick set that flag
     * to 1.
     */
    private ConversationConfig config;

    /**
     * 是否使用了自定义头像。
     */
    boolean hasCustomAvatar;

    /**
     * The camera, gallery, crop and mask store screens are all started from this activity, so
     * their results come back to its onActivityResult.
     */
    Activity activity;

    /**
     * Holds the image from the latest crop result; the previous image is recycled before it is
     * replaced, and recycleBitmap clears it.
     */
    private Bitmap bitmap;

    /**
     * File URI to crop. It is set before the camera starts, so the REQUEST_CAMERA result can crop
     * that file, and the gallery result overwrites it.
     */
    private Uri photoUri;

    /**
     * 图片裁剪的大小
     */
    private int cropSize = 80;

    /**
     * Starts as true, so the first toggle hides the panel. show acts only when this is false, but
     * hide acts in either state.
     */
    private boolean visible = true;

    /**
     * 显示时的面板动画
     */
    private Animation showAnimation;

    /**
     * 隐藏时的面板动画
     */
    private Animation hideAnimation;

    /**
     * 动画时长
     */
    private int animDuration = DEFAULT_DURATION;

    private View nomaskItem;

    private ImageView nomaskImage;

    private View avatarItem;

    private RoundedImageView avatarImage;

    private View newAvatarItem;

    /**
     * Package-visible so that AvatarSourceListener can highlight it when an existing image is
     * reused.
     */
    RoundedImageView newAvatarImage;

    private View faqItem;

    /**
     * Holds only the three images that highlight switches between; clicks are set on the item
     * containers, not on these images.
     */
    private List<View> avatarViews = new ArrayList<View>();

    /**
     * Item clicks are not registered here; ShowAnimationListener registers them only when a show
     * animation finishes.
     */
    public AvatarPicker(Activity activity, View view) 
    {
        this.activity = activity;
        this.panel = view;
        initAnimations();
        bindViews();
    }

    public boolean isCustomAvatar() 
    {
        return hasCustomAvatar;
    }

    public Bitmap getBitmap() 
    {
        return bitmap;
    }

    public void setListener(OnAvatarActionListener l) 
    {
        this.listener = l;
    }

    public void setConversation(Conversation conversation) 
    {
        if (conversation == null) 
        {
            return;
        }
        // A null conversation returns early and keeps the previous one. Otherwise the config is
        // fetched through the conversation before the images load.
        this.conversation = conversation;
        this.config = conversation.getConfig(activity);
        loadAvatars();
    }

    /**
     * 加载头像
     */
    private void loadAvatars() 
    {
        if (conversation != null) 
        {
            // The nomask image shows the getAvatar URL and the new avatar image shows the
            // getNomaskAvatar URL. The avatar item is not loaded here; loadAvatar does that.
            loadNomaskAvatar(conversation.getAvatar());
            loadNewAvatar(conversation.getNomaskAvatar());
        }
    }

    /**
     * 绑定相关控件
     */
    private void bindViews() 
    {
        nomaskItem = panel.findViewById(R.id.v_nomask);
        nomaskImage = (ImageView) panel.findViewById(R.id.iv_nomask);
        avatarItem = panel.findViewById(R.id.v_avatar);
        avatarImage = (RoundedImageView) panel.findViewById(R.id.iv_avatar);
        newAvatarItem = panel.findViewById(R.id.v_newavatar);
        newAvatarImage = (RoundedImageView) panel.findViewById(R.id.iv_newavatar);
        faqItem = panel.findViewById(R.id.v_faq);

        avatarViews.add(nomaskImage);
        avatarViews.add(avatarImage);
        avatarViews.add(newAvatarImage);

        //measure
        panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The panel is measured once, before any layout. HideAnimationListener uses this height to
        // move the panel down after it hides.
        measuredHeight = panel.getMeasuredHeight();
    }

    /**
     * ShowAnimationListener calls this at the end of the show animation, so the items ignore taps
     * while the panel slides in.
     */
    final void registerClicks() 
    {
        nomaskItem.setOnClickListener(this);
        avatarItem.setOnClickListener(this);
        newAvatarItem.setOnClickListener(this);
        faqItem.setOnClickListener(this);
    }

    /**
     * HideAnimationListener calls this at the end of the hide animation, so a hidden panel stops
     * sending item clicks.
     */
    final void unregisterClicks() 
    {
        nomaskItem.setOnClickListener(null);
        avatarItem.setOnClickListener(null);
        newAvatarItem.setOnClickListener(null);
        faqItem.setOnClickListener(null);
    }

    /**
     * 选中对应的项
     */
    public void selectItem(int type) 
    {
        // Only TYPE_NOMASK and TYPE_AVATAR move the highlight. Any other value, including
        // TYPE_NEWAVATAR, leaves it as it is.
        switch (type) 
        {
            case TYPE_NOMASK:
                highlight(nomaskImage);
                break;
            case TYPE_AVATAR:
                highlight(avatarImage);
                break;
        }
    }

    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
            case R.id.v_nomask:
            {
            	if(listener!=null){
            		listener.onAction(TYPE_NOMASK);//获取到面板监听，并把TYPE_NOMASK状态传过去，让监听那里去处理逻辑判断
            	}
            	hide();
            	highlight(nomaskImage);//背景阴影
            	//调转到masktore页面
    			Intent intent = new Intent(activity, MaskStoreActivity.class);
    			// The conversation goes to MaskStoreActivity as an extra, so Conversation must be
    			// Parcelable or Serializable for this putExtra call to compile.
    			intent.putExtra("conversation", conversation);
    			activity.startActivity(intent);
                break;
            }
            case R.id.v_avatar:
            {
            	// Picking the conversation avatar clears the custom choice, but any cropped bitmap
            	// stays until reset or recycleBitmap runs.
            	hasCustomAvatar = false;
            	if (listener != null) 
            	{
            		listener.onAction(TYPE_AVATAR);
            	}
            	hide();
            	highlight(avatarImage);
                break;
            }
            case R.id.v_newavatar:
            {
            	//如果是校内人，则可以自定义头像和昵称
            	if (conversation.isSchConversation()) 
            	{
            		// Empty fields are filled before saving: the nomask avatar takes the session
            		// user's avatar URL, and the nickname takes the real name.
            		if (TextUtils.isEmpty(conversation.getNomaskAvatar())) 
            		{
            			conversation.setNomaskAvatar(UserSession.getAvatarUrl());
            		}
            		if (TextUtils.isEmpty(conversation.getNickname())) 
            		{
            			conversation.setNickname(conversation.getRealName());
            		}
            		//保存
            		conversation.setMark(0);
                	// The conversation is saved with mark and the current mask flag cleared. Then
                	// hasChangedAvatar is set to 1 on the config field, and only that column is
                	// updated.
                	conversation.setCurrentHasMask(0);
                	ConversationDao.getInstance().updateConversation(conversation);

                	config.setHasChangedAvatar(1);
                	new ConversationConfigDao(activity).updateFields(config,new String[]{"hasChangedAvatar"});
            	}
            	// 不管是校内外，如果用户没有更换过头像和昵称，弹出alertdialog
                if ((conversation.getConfig(activity).getHasChangedAvatar() == 0)) 
                {
                    // The flag is read again through conversation.getConfig, not from the config
                    // field. While it is 0 the source dialog opens and the panel stays up;
                    // otherwise the custom avatar is chosen at once.
                    showAvatarDialog();
                } 
                else 
                {
                    highlight(newAvatarImage);
                    if (listener != null) 
                    {
                        listener.onAction(TYPE_NEWAVATAR);
                    }
                    hide();
                }
                break;
            }
            case R.id.v_faq:
            {
                if (listener != null) 
                {
                    listener.onAction(TYPE_FAQ);
                }
                // FAQ only notifies the listener; the panel stays visible and the highlight does
                // not change.
                break;
            }
        }
    }

    /**
     * 弹出选择头像来源的对话框
     */
    private void showAvatarDialog() 
    {
        CharSequence[] items = null;
        //没有头像或仍是默认头像时，不提供“使用该头像”
        if (TextUtils.isEmpty(conversation.getNomaskAvatar()) || (!TextUtils.isEmpty(conversation.getNomaskAvatar()) && conversation.getNomaskAvatar().contains("headportrait_default_"))) 
        {
            // The third option is offered only when the nomask avatar URL is non-empty and does
            // not contain headportrait_default_. AvatarSourceListener acts on the indexes 0, 1 and
            // 2 of this array.
            items = new CharSequence[]{"拍照", "从相册选择"};
        }
        else 
        {
            items = new CharSequence[]{"拍照", "从相册选择", "使用该头像"};
        }
        //主动更换头像,先看看存不存在自定义头像，有就使用，没有则选图或拍照
        AlertDialog.Builder builder = DialogUtils.createBuilder(activity, R.string.alert_faq_selectpicture_title, 0);
        builder.setItems(items, new AvatarSourceListener(this));
        builder.show();
    }

    /**
     * 拍照
     */
    final void takePhoto() 
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name carries the current time in milliseconds. photoUri is kept because the
        // camera writes to EXTRA_OUTPUT and returns no image, and the REQUEST_CAMERA result crops
        // this file.
        photoUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(), "tmp_contact_" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try 
        {
            intent.putExtra("return-data", false);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } 
        catch (ActivityNotFoundException e) 
        {
            // When no camera app can handle the intent, the exception is only printed, and
            // photoUri still points at the new file that was never written.
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropPhoto(Uri uriData) 
    {
        // Asks the crop action for a square image cropSize pixels on each side, 80 by 80 by
        // default, returned inline in the result's data extra rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriData, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropSize);
        intent.putExtra("outputY", cropSize);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 处理选图、拍照和裁剪的返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // A cancelled pick has no result data, so it is skipped.
        switch (requestCode) 
        {
            case REQUEST_PICK_IMAGE:
            {
                if (resultCode != Activity.RESULT_OK || data == null) 
                {
                    break;
                }
                // Before API 19 the gallery URI is resolved to a path through the MediaStore DATA
                // column; from API 19 on, BitmapUtils does the conversion. Both paths give the
                // crop a file URI.
                if (Build.VERSION.SDK_INT < 19) 
                {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    String urlPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    photoUri = Uri.fromFile(new File(urlPath));
                    cropPhoto(photoUri);
                } 
                else 
                {
                    Uri uri = data.getData();
                    photoUri = Uri.parse("file:///" + BitmapUtils.getPathFromUri(activity, uri));
                    cropPhoto(photoUri);

                }
                break;
            }
            case REQUEST_CAMERA:
            {
                // resultCode is not checked here, so a cancelled capture still sends photoUri to
                // the crop request.
                cropPhoto(photoUri);
                break;
            }
            case REQUEST_CROP:
            {
                if (data != null) 
                {
                    Bundle extras = data.getExtras();
                    if (extras != null) 
                    {
                        if (bitmap != null) 
                        {
                            // Once the old crop is recycled, a caller still holding it from
                            // getBitmap must not draw it.
                            bitmap.recycle();
                        }
                        bitmap = (Bitmap) extras.getParcelable("data");
                        BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
                        newAvatarImage.setImageDrawable(bmpDraw);
                        highlight(newAvatarImage);
                        hasCustomAvatar = true;
                        if (listener != null) 
                        {
                            listener.onAction(TYPE_NEWAVATAR);
                        }
                        hide();
                        // The save sets hasChangedAvatar on the config field, so later panel
                        // clicks report TYPE_CHANGED instead of toggling the panel.
                        saveAvatarChange();
                    }
                }
                break;
            }
        }
    }

    /**
     * 保存头像的改变
     */
    final void saveAvatarChange() 
    {
        // Needs config to be set, so setConversation must have run with a non-null conversation
        // first. Unlike the school branch in onClick, mark is not changed here.
        conversation.setCurrentHasMask(0);
        ConversationDao.getInstance().updateConversation(conversation);

        config.setHasChangedAvatar(1);
        new ConversationConfigDao(activity).updateFields(config,new String[]{"hasChangedAvatar"});
    }

    /**
     * 会话默认头像
     */
    public void loadAvatar(String imageUrl) 
    {
        // An empty URL leaves the item's visibility and image as they were; the same rule holds
        // for the two loaders below.
        if (!TextUtils.isEmpty(imageUrl)) 
        {
            avatarItem.setVisibility(View.VISIBLE);
            ImageUtils.displayImageWithPlaceholder(activity, imageUrl, avatarImage, 0);
        }
    }

    /**
     * 会话不撕头像
     */
    public void loadNomaskAvatar(String imageUrl) 
    {
        if (!TextUtils.isEmpty(imageUrl)) 
        {
            nomaskImage.setVisibility(View.VISIBLE);
            ImageUtils.displayImageWithPlaceholder(activity, imageUrl, nomaskImage, 0);
        }
    }

    /**
     * 自定义会话头像
     */
    public void loadNewAvatar(String imageUrl) 
    {
        if (!TextUtils.isEmpty(imageUrl)) 
        {
            newAvatarImage.setVisibility(View.VISIBLE);
            ImageUtils.displayImageWithPlaceholder(activity, imageUrl, newAvatarImage, 0);
        }
    }

    /**
     * 高亮显示被点中的View
     */
    public void highlight(View current) 
    {
        for (View view : avatarViews) 
        {
            // Padding is read before setBackgroundResource and restored after it, because setting
            // a drawable background can replace the view's padding with the drawable's own.
            int bottom = view.getPaddingBottom();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int left = view.getPaddingLeft();

            // Passing a view that is not in avatarViews gives every image the empty background,
            // which clears the highlight.
            if (current == view) 
            {
                view.setBackgroundResource(R.drawable.ic_add_background);//头像的阴影
            } 
            else
            {
                view.setBackgroundResource(R.drawable.ic_add_emptybackground);
            }
            view.setPadding(left, top, right, bottom);
        }
    }

    public void toggle() 
    {
        if (visible) 
        {
            hide();
        } 
        else 
        {
            show();
        }
    }

    /**
     * 如果置入过了，点击头像时就不需要弹出头像框
     */
    public void onPanelClick() 
    {
        // Once an avatar change is recorded, a panel click only reports TYPE_CHANGED, and the
        // panel neither shows nor hides.
        if (config.getHasChangedAvatar() == 1) 
        {
            if (listener != null) 
            {
                listener.onAction(TYPE_CHANGED);
            }
        } 
        else 
        {
            toggle();
        }
    }

    /**
     * 显示头像选择面板
     */
    public void show() 
    {
        if (!visible && panel != null) 
        {
            // visible becomes true at once, before the animation ends, but clicks are registered
            // only when the animation finishes.
            visible = true;
            panel.startAnimation(showAnimation);
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏头像选择面板
     */
    public void hide() 
    {
        if (panel != null) 
        {
            // There is no visibility check, so the hide animation runs again even on a panel that
            // is already hidden.
            visible = false;
            panel.startAnimation(hideAnimation);
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏头像选择面板
     */
    public void forceHide() 
    {
        // Runs the same steps as hide; refresh calls it only while the panel is visible.
        if (panel != null) 
        {
            visible = false;
            panel.startAnimation(hideAnimation);
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * 获取头像选择面板是否处于显示状态
     */
    public boolean isVisible() 
    {
        return visible;
    }

    public boolean isShowing() 
    {
        return isVisible();
    }

    public void dismiss() 
    {
        hide();
    }

    /**
     * 键盘弹出时收起面板
     */
    public void refresh() 
    {
        if (visible) 
        {
            forceHide();
        }
    }

    /**
     * 初始化相关动画
     */
    private void initAnimations() 
    {
        // The hide animation slides the panel from its place down by its own height (toY 1.0
        // relative to itself). The show animation moves it up from one height below.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        // The duration comes from animDuration here, when the constructor builds the animations.
        hideAnimation.setDuration(animDuration);
        // setFillAfter keeps the final translation after the animation stops.
        hideAnimation.setFillAfter(true);
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        showAnimation.setDuration(animDuration);
        showAnimation.setFillAfter(true);
        // The listeners set visibility and click registration at the start or end of each
        // animation.
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
    }

    /**
     * 设置动画时长
     */
    public void setAnimDuration(int duration) 
    {
        this.animDuration = duration;
    }

    /**
     * 回收相关的Bitmap
     */
    public void recycleBitmap() 
    {
        if (bitmap != null) 
        {
            bitmap.recycle();
            // Set to null so that getBitmap and a later recycle do not touch a recycled bitmap.
            bitmap = null;
        }
    }

    public void reset() 
    {
        // Clears the custom choice and frees the bitmap; the images and the highlight stay as they
        // are.
        hasCustomAvatar = false;
        recycleBitmap();
    }
}
