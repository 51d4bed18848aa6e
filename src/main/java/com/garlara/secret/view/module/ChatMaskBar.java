/*
 * Drives a slide-in bar for choosing the avatar a chat is shown under: the anonymous mask, the
 * host avatar or a custom avatar. A tap reports the choice through OnModuleCheck, highlights it
 * and slides the bar away. A first custom choice instead opens a dialog to take a photo, pick one
 * from the gallery or reuse a stored avatar. Photo results flow from onAvatarActivityResult
 * through the crop activity into avatarBitmap, so the host Activity must forward its results
 * there. setConversation has to run before a custom-avatar tap or showSelectMask, since both read
 * the conversation's config; choosing a custom avatar sets its hasChangedAvatar flag to 1 and
 * saves it.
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
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.util.FileUtils;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatMaskBar implements View.OnClickListener {
    public static final int DEFAULT_DURATION = 500;

    public static final int MODULE_ANONYMOUS = 0;// 匿名
    public static final int MODULE_HOSTER = 1;// 主人
    public static final int MODULE_NEWAVATAR = 2;// 自定义
    /**
     * MODULE_FAQ and MODULE_SHOW_MASK are only passed to OnModuleCheck; check() ignores both.
     */
    public static final int MODULE_FAQ= 3;
    public static final int MODULE_SHOW_MASK= 4;
    /**
     * onAvatarActivityResult matches on these request codes, so they must not collide with other
     * request codes the host Activity uses.
     */
    private static final int PHOTO_PICKED = 2021;
    private static final int CAMERA_TAKE = 2023;
    private static final int IMAGE_CROP = 2024;

    private View v_nomask;
    private ImageView iv_nomask;
    private View v_avatar;
    private RoundedImageView iv_avatar;
    private View v_newavatar;
    private RoundedImageView iv_newavatar;
    private View v_faq;
    /**
     * Holds the bitmap returned by the crop activity. It is recycled when a newer crop replaces it
     * and by recycle().
     */
    private Bitmap avatarBitmap;
    /**
     * Set to true after a crop or after reusing the stored avatar from the dialog; cleared by
     * choosing the host avatar or by setAvatarFinished.
     */
    private boolean isNewAvatar;
    /**
     * Carries the image file from the capture or pick step to the crop step. The camera writes to
     * this URI and returns no image data, so CAMERA_TAKE has to read the field.
     */
    private Uri avatarCaptureUri;
    /**
     * Side length in pixels of the square crop output, so 80 gives an 80x80 bitmap.
     */
    private int crop = 80;

    private Animation showAnim;
    private Animation hideAnim;
    /**
     * Starts true because the bar is treated as visible when it is constructed.
     */
    private boolean isShow = true;
    private View rootView;
    private int duration = DEFAULT_DURATION;
    /**
     * Measured once in initView; the hide animation's end handler shifts the layout by this
     * amount.
     */
    private int viewHeight;
    private OnModuleCheck onModuleCheck;
    private Activity context;

    public boolean isNewAvatar() {
        return isNewAvatar;
    }

    /**
     * The three image views whose background marks the current choice; refresBarBackground walks
     * them.
     */
    private List<View> barViews = new ArrayList<View>();

    private Conversation conversation;

    private ConversationConfig config;

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setOnModuleCheck(OnModuleCheck onModuleCheck) {
        this.onModuleCheck = onModuleCheck;
    }

    /**
     * A null argument is ignored and the previous conversation stays. The config is cached here,
     * and setChangedAvatr writes to this cached object.
     */
    public void setConversation(Conversation info) {
        if (info != null) {
            conversation = info;
            config = info.getConfig(context);
            initData();
        }
    }

    private void initData() {
        if (conversation != null) {
            // The conversation's avatar goes to iv_nomask and its nomask avatar goes to
            // iv_newavatar; empty URLs leave those views unchanged.
            setMaskAvatar(conversation.getAvatar());
            setNoMaskAvatar(conversation.getNomaskAvatar());
        }
    }

    public ChatMaskBar(Activity context, View root) {
        this.context = context;
        this.rootView = root;
        // initView must come before setListener, which attaches to the views it finds. duration is
        // read here, so a later setDuration does not change these animations.
        initAnimation();
        initView();
        setListener();
    }

    private void initView() {
        v_nomask = rootView.findViewById(R.id.v_nomask);
        iv_nomask = (ImageView)rootView.findViewById(R.id.iv_nomask);
        v_avatar = rootView.findViewById(R.id.v_avatar);
        iv_avatar = (RoundedImageView)rootView.findViewById(R.id.iv_avatar);
        v_newavatar = rootView.findViewById(R.id.v_newavatar);
        iv_newavatar = (RoundedImageView)rootView.findViewById(R.id.iv_newavatar);
        v_faq = rootView.findViewById(R.id.v_faq);

        barViews.add(iv_nomask);
        barViews.add(iv_avatar);
        barViews.add(iv_newavatar);

        // A spec of 0 means UNSPECIFIED, so this gives the bar's natural height before any layout
        // pass.
        rootView.measure(0, 0);
        viewHeight = rootView.getMeasuredHeight();
    }

    private void setListener() {
        v_nomask.setOnClickListener(this);
        v_avatar.setOnClickListener(this);
        v_newavatar.setOnClickListener(this);
        v_faq.setOnClickListener(this);
    }

    /**
     * Called when the hide animation ends so the hidden bar ignores taps; the show animation's end
     * handler attaches them again.
     */
    private void claerListener() {
        v_nomask.setOnClickListener(null);
        v_avatar.setOnClickListener(null);
        v_newavatar.setOnClickListener(null);
        v_faq.setOnClickListener(null);
    }

    /**
     * Moves the highlight without firing the callback or animating; values other than the first
     * two leave it untouched.
     */
    public void check(int module) {
        switch (module) {
            case MODULE_ANONYMOUS:
                refresBarBackground(iv_nomask);
                break;
            case MODULE_HOSTER:
                refresBarBackground(iv_avatar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each choice fires the callback before hiding. FAQ fires its callback but leaves the bar
        // shown.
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
                // Only a flag value of 0 opens the picker; any other value counts as a custom
                // avatar already chosen and reuses it directly. Reads config through the
                // conversation, so a null conversation throws here.
                if (conversation.getConfig(context).getHasChangedAvatar() == 0){
                    selectAvatarPicture();
                } else {
                    refresBarBackground(iv_newavatar);
                    if (onModuleCheck != null) {
                        onModuleCheck.onCheck(MODULE_NEWAVATAR);
                    }
                    hide();
                }
                break;
            case R.id.v_faq:
                if (onModuleCheck != null) {
                    onModuleCheck.onCheck(MODULE_FAQ);
                }
                break;
        }
    }

    private void selectAvatarPicture() {
        CharSequence items[];
        // The third entry is offered only when the conversation has a nomask avatar URL, so dialog
        // index 2 exists only then.
        if (TextUtils.isEmpty(conversation.getNomaskAvatar())) {
            items = new CharSequence[]{"拍照", "从相册选择"};
        } else {
            items = new CharSequence[]{"拍照", "从相册选择", "使用该头像"};
        }
        AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, R.string.alert_faq_selectpicture_title, 0);
        imageDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (item == 0) {//拍照
                    doAvatarTakePhotoAction();
                } else if (item == 1) {//相册
                    Intent getAlbum = new Intent();
                    getAlbum.setType("image/*");
                    getAlbum.setAction(Intent.ACTION_GET_CONTENT);
                    context.startActivityForResult(getAlbum, PHOTO_PICKED);
                } else {//使用
                    isNewAvatar = true;
                    refresBarBackground(iv_newavatar);
                    if (onModuleCheck != null) {
                        onModuleCheck.onCheck(MODULE_NEWAVATAR);
                    }
                    // Persisting the flag makes later taps on this slot skip the picker.
                    setChangedAvatr();
                    hide();

                }
            }
        });
        imageDialog.show();
    }

    private void doAvatarTakePhotoAction() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A fresh timestamped file in the temp directory, for example tmp_contact_ followed by the
        // current milliseconds and .jpg, so successive captures do not overwrite each other.
        avatarCaptureUri = Uri.fromFile(new File(FileUtils.getTempPath(),
                "tmp_contact_" + String.valueOf(System.currentTimeMillis())
                        + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarCaptureUri);
        try {
            intent.putExtra("return-data", false);
            context.startActivityForResult(intent, CAMERA_TAKE);
        } catch (ActivityNotFoundException e) {
            // With no camera activity the failure is only logged, and the dialog has already
            // closed.
            e.printStackTrace();
        }
    }

    private void cropAvatarImage(Uri dataUri) {
        // Asks for a 1:1 crop scaled to crop by crop pixels, with return-data true so the bitmap
        // comes back under the "data" extra that IMAGE_CROP reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(dataUri, "image/*");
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
     * PHOTO_PICKED is skipped unless the result is successful and carries data. CAMERA_TAKE crops
     * the file at avatarCaptureUri from doAvatarTakePhotoAction only after a successful capture.
     */
    public void onAvatarActivityResult(int requestCode, int resultCode, Intent data) {// 处理匿名头像的返回数据
        switch (requestCode) {
            case PHOTO_PICKED:// 相册
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                // Below API 19 the gallery URI is resolved through MediaStore's DATA column. A
                // null cursor, an empty cursor or a null path ends the flow without cropping. API
                // 19 and above delegate the lookup to ImageHelper.getPath.
                if (Build.VERSION.SDK_INT < 19) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn,
                            null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    String picturePath = null;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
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
            case CAMERA_TAKE:// 拍摄图片
                // A cancelled capture or a lost temp file URI does not launch the crop.
                if (resultCode != Activity.RESULT_OK || avatarCaptureUri == null) {
                    break;
                }
                cropAvatarImage(avatarCaptureUri);
                break;
            case IMAGE_CROP:// 截取之后显示图像
                // A cancelled crop returns no data or no extras, and then nothing changes.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The previous crop is recycled before its field is replaced.
                        if (avatarBitmap != null) {
                            avatarBitmap.recycle();
                        }
                        avatarBitmap = extras.getParcelable("data");
                        Drawable photoDrawable = new BitmapDrawable(avatarBitmap);
                        iv_newavatar.setImageDrawable(photoDrawable);
                        // Follows the same steps as reusing the stored avatar from the dialog:
                        // highlight, flag, callback, hide, persist.
                        refresBarBackground(iv_newavatar);
                        isNewAvatar = true;
                        if (onModuleCheck != null) {
                            onModuleCheck.onCheck(MODULE_NEWAVATAR);
                        }
                        hide();
                        setChangedAvatr();
                    }
                }
                break;
        }
    }

    /**
     * Mutates the config cached by setConversation and saves it through a new service instance on
     * each call.
     */
    private void setChangedAvatr() {
        config.setHasChangedAvatar(1);
        ConversationConfigService service = new ConversationConfigService(context);
        service.save(config);
    }

    public void setHosterAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Unlike the other two setters, this reveals the container v_avatar rather than the
            // image view. An empty URL leaves everything as it was.
            v_avatar.setVisibility(View.VISIBLE);
            Tookit.display(context, url, iv_avatar, 0);
        }
    }

    public void setMaskAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            iv_nomask.setVisibility(View.VISIBLE);
            Tookit.display(context, url, iv_nomask, 0);
        }

    }

    public void setNoMaskAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            iv_newavatar.setVisibility(View.VISIBLE);
            Tookit.display(context, url, iv_newavatar, 0);
        }
    }

    /**
     * Passing a view outside barViews, such as null, clears every highlight.
     */
    public void refresBarBackground(View cualView) {
        for (View v : barViews) {
            // setBackgroundResource can replace a view's padding with the drawable's own padding,
            // so the padding is read first and restored afterwards.
            int bottom = v.getPaddingBottom();
            int top = v.getPaddingTop();
            int right = v.getPaddingRight();
            int left = v.getPaddingLeft();
            if (cualView == v) {
                v.setBackgroundResource(R.drawable.ic_add_background);
            } else {
                v.setBackgroundResource(R.drawable.ic_add_emptybackground);
            }
            v.setPadding(left, top, right, bottom);
        }
    }

    public void toggle() {
        if (isShow) {
            hide();
        } else {
            show();
        }
    }

    public void showSelectMask() {
        // Once a custom avatar exists, the listener gets MODULE_SHOW_MASK instead of the bar
        // toggling. config comes from setConversation.
        if (config.getHasChangedAvatar()==1){
            if (onModuleCheck != null) {
                onModuleCheck.onCheck(MODULE_SHOW_MASK);
            }
        } else {
            toggle();
        }
    }

    public void show() {
        // Does nothing if the bar is already marked shown.
        if (isShow || null == rootView) {
            return;
        }
        isShow = true;
        rootView.startAnimation(showAnim);
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (null == rootView) {
            return;
        }
        // Does not check isShow, so a repeated call plays the slide-out again. forceHide performs
        // the same steps.
        isShow = false;
        rootView.startAnimation(hideAnim);
        rootView.setVisibility(View.GONE);
    }

    public void forceHide() {
        if (null == rootView) {
            return;
        }
        isShow = false;
        rootView.startAnimation(hideAnim);
        rootView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    private void initAnimation() {
        // RELATIVE_TO_SELF 1 means one full view height, so hiding slides the bar down by its own
        // height and showing slides it up from there; fillAfter keeps the final offset.
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnim.setDuration(duration);
        hideAnim.setFillAfter(true);

        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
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
                if (null != rootView) {
                    rootView.setVisibility(View.GONE);
                    // Pushes the top edge down by the measured height once the slide ends, for
                    // example top 800 with viewHeight 120 becomes 920, while the bottom stays put.
                    rootView.layout(rootView.getLeft(), rootView.getTop() + viewHeight,
                            rootView.getRight(), rootView.getBottom());
                    claerListener();
                }
            }
        });
        showAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (null != rootView) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Taps come back only after the slide-in finishes, so the bar ignores touches
                // while it is moving.
                setListener();
            }
        });
    }

    /**
     * Affects only animations built after this call; the constructor has already built both.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Receives one of the MODULE_ constants.
     */
    public interface OnModuleCheck {
        void onCheck(int module);
    }

    public void recycle() {
        if (avatarBitmap != null) {
            // The image view is cleared first so it never draws the recycled bitmap. Afterwards
            // getAvatarBitmap returns null.
            iv_newavatar.setImageDrawable(null);
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    /**
     * Resets the custom-avatar state once the caller has used the bitmap.
     */
    public void setAvatarFinished() {
        isNewAvatar = false;
        recycle();
    }
}
