/*
 * Compose-and-publish screen for a post: the user writes up to 120 characters of text, picks a
 * background color from a list read from assets (by swiping across the text box or tapping the
 * toggle), may attach a cropped picture, and chooses to post without an avatar, with the account's
 * current avatar, or with a newly cropped one. A single location fix, tag suggestions cached per
 * keyword, and several image pick, capture and crop round trips fill shared fields. Publishing
 * then validates the form, sends all of these fields as one JSON POST, and returns the created
 * post to the caller.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.droid4you.util.cropimage.CropImageActivity;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.ImageHelper;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Tag;
import com.garlara.secret.entity.UserSetting;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.OwnerSecretService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.ImageFaqWindow;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * The activity is also the AMap location listener, so the manager it creates in getLocation calls
 * back into the onLocationChanged methods below.
 */
public class SecretAddActivity extends IlunActivity implements AMapLocationListener {


    private Context context;
    @ViewInject(id = R.id.actv_tag)
    private AutoCompleteTextView actv_tag;
    @ViewInject(id = R.id.v_faq)
    private View v_faq;
    @ViewInject(id = R.id.camera)
    private View camera;
    @ViewInject(id = R.id.et_content)
    private EditText et_content;
    @ViewInject(id = R.id.v_square)
    private View v_square;
    @ViewInject(id = R.id.v_nomask)
    private View v_nomask;
    @ViewInject(id = R.id.v_avatar)
    private View v_avatar;
    @ViewInject(id = R.id.v_newavatar)
    private View v_newavatar;

    @ViewInject(id = R.id.scrollView)
    private ScrollView scrollView;

    @ViewInject(id = R.id.toggle)
    private View toggle;


    @ViewInject(id = R.id.iv_avatar)
    private RoundedImageView iv_avatar;
    @ViewInject(id = R.id.iv_newavatar)
    private RoundedImageView iv_newavatar;
    @ViewInject(id = R.id.iv_nomask)
    private ImageView iv_nomask;

    @ViewInject(id = R.id.bottom_bar)
    private View bottom_bar;
    private ImageView publishView;

    private IlunToast toast;


    private List<String> currentColors = new ArrayList<>();
    /**
     * Side length in pixels requested for the new avatar crop, used for both outputX and outputY
     * in cropAvatarImage.
     */
    private int crop = 80;// 裁剪头像大小
    private String city = "";

    /**
     * Longitude and latitude stay at -1 until the first AMap fix arrives, so a post published
     * before any fix sends -1 for both.
     */
    private double longitude = -1;//存贮经度
    private double latitude = -1;//存贮纬度

    private int isAnonymous = 1; // 0 用头像 1 无头像

    private static final int CONTENT_MAX_SIZE = 120; //内容长度限制

    private static final int TOPIC_MAX_SIZE = 4;


    /**
     * Filled in initView with the three choice images (no avatar, current avatar, new avatar)
     * whose backgrounds refresBarBackground swaps to mark the selected one.
     */
    private List<View> barViews = new ArrayList<>();

    private OwnerSecretService ownerSecretService;

    private Conversation group;

    /**
     * tags and tagNames are reused as the live suggestion lists: each lookup clears and refills
     * them rather than replacing them, so tagNames remains the list the newest adapter was built
     * on.
     */
    private List<Tag> tags = new ArrayList<>();
    private ArrayAdapter<String> tagNameAdapter;//话题名字适配器
    private List<String> tagNames = new ArrayList<>();
    /**
     * Cache from an exact trimmed keyword to the tags the server returned for it, so typing the
     * same keyword again can skip the request.
     */
    private Map<String, List<Tag>> keywordMap = new HashMap<>();
    /**
     * Last non-empty text seen by the tag box's text watcher; the focus listener compares against
     * it to reopen the dropdown without a new lookup.
     */
    private String oldTagKeyWord = "";//上一次关键词

    /**
     * 小于定义值标识为左滑
     */
    public static final int LEFT = 1;
    /**
     * 大于定义值标识为右滑
     */
    public static final int RIGHT = 0;
    /**
     * 滑动误差
     */
    public static final int DEVIATION = 60;


    private GestureDetector gestureDetector;
    private ImageFaqWindow faqWindow;//帮助提示框

    /**
     * Post-picture state: the camera writes to mImageCaptureUri, and mCropResultUri holds the
     * location CropImageActivity saved the cropped picture to.
     */
    private Uri mImageCaptureUri;
    private Uri mCropResultUri;
    /**
     * Request codes 2021/2023/2024 belong to the avatar flow and 3021/3023/3024 to the
     * post-picture flow; since the two sets never overlap, each result matches a case in only one
     * of the two result switches.
     */
    private static final int CAMERA_TAKE = 2023;
    private static final int PHOTO_PICKED = 2021;
    private static final int IMAGE_CROP = 2024;
    private static final int RESULT_CAMERA_TAKE = 3023;
    private static final int RESULT_PHOTO_PICKED = 3021;
    private static final int RESULT_IMAGE_CROP = 3024;

    private Uri avatarCropResultUri;
    private Uri avatarCaptureUri;

    /**
     * Newly cropped avatar bitmap; it is uploaded only when isAnonymous is 0 and isNewAvatar is
     * true, and is recycled before being replaced and again in onDestroy.
     */
    private Bitmap tempAvatar;


    private boolean isNewAvatar;
    /**
     * Cropped post picture, shown as the text box background and uploaded base64-encoded; recycled
     * when a new crop replaces it and in onDestroy.
     */
    private Bitmap tempBitmap;
    private LocationManagerProxy mAMapLocManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secret_add);
        context = this;
        // Location is requested first so a fix has as much time as possible to arrive before the
        // user taps publish.
        getLocation();
        initAndActionBar();
        refreshAvatar();
    }


    /**
     * Does nothing but show a toast when vilidate returns a message; otherwise builds the request
     * from the fields the other handlers filled in.
     */
    private void publish() {
        super.loadNetworkConnected();
        // Must run before the params are built, because vilidate is what stores the text box value
        // into content.
        String errorMsg = vilidate();
        if (!TextUtils.isEmpty(errorMsg)) {
            toast.show(errorMsg);
        } else {
            Params params = new Params();
            params.put("userId", Client.loginUser.getUserID());
            params.put("contentText", content);
            params.put("topicType", "1");
            params.put("isFirstPublish", "0");
            params.put("isAnonymous", isAnonymous);
            // colorIndex points into currentColors, so the sent color is exactly the one the
            // square currently shows.
            params.put("backgroundColor", currentColors.get(colorIndex)); //话题背景颜色
            params.put("conversationId", group.getCid());
            params.put("lat", latitude);
            params.put("lng", longitude);

            // The new avatar is attached only when the avatar choice is active and a cropped
            // avatar exists; choosing the current avatar clears isNewAvatar, so only isAnonymous =
            // 0 is sent in that case.
            if (isAnonymous == 0 && isNewAvatar && tempAvatar != null) {
                String base64str = Base64.encodeToString(ImageHelper.bitmap2Bytes(tempAvatar), Base64.DEFAULT);
                params.put("newavatar", base64str);
                params.put("suffix", "jpeg");
            }


            params.put("city", city);

            // Both image branches write the same "suffix" key with the same value "jpeg", so it
            // reads "jpeg" whenever either image is attached.
            if (tempBitmap != null) {
                String base64str = Base64.encodeToString(ImageHelper.bitmap2Bytes(tempBitmap), Base64.DEFAULT);
                params.put("picture", base64str);
                params.put("suffix", "jpeg");
            }
            String url = ApiConstans.getUrl(ApiConstans.SECRET_PUBLISH);

            Tookit.hideKeyboard(this);

            // The response is handled on success only: a correct reply becomes a Secret, an
            // illegal one shows the server's message, and any other reply gets no further handling
            // in this method.
            fh.post(url, params.buildJsonParams(), new UCallBack(true) {

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Secret publishedSecret = JSON.parseObject(data.getDataJson(), Secret.class);
                        //设置push标签
                        PushUtils.setTag(context, TagConstans.TOPIC_OWNER + publishedSecret.getTopicId());
                        //保存数据库
                        ownerSecretService.save(publishedSecret.toOwnerSecret());
                        // The caller receives the parsed post under "publishedSecret" with
                        // RESULT_OK before this screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("publishedSecret", publishedSecret);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (data.isIllegal()) {
                        showToast(data.getMessage());
                    }
                }
            });

        }
    }

    /**
     * 提交前先验证
     */
    private String content;

    /**
     * Returns the first failing check in this order: no group, empty content, content too long;
     * null means the form is valid. For example, 121 characters yields the message naming the 120
     * limit. It also stores the read text into content as a side effect that publish relies on.
     */
    private String vilidate() {
        String errorMsg = null;
        content = getValue(et_content);
        if (group == null) {
            errorMsg = "请选择聊天群";
        } else if (TextUtils.isEmpty(content)) {
            errorMsg = "请输入内容";
        } else if (content.length() > CONTENT_MAX_SIZE) {
            errorMsg = "请您将内容控制在" + CONTENT_MAX_SIZE + "个字内";
        }
        return errorMsg;
    }

    private int colorIndex;

    @Override
    public void initView() {
        // Creates the toast helper, the help popup and the publish image button, then registers
        // the three choice images in the order the bar uses.
        toast = new IlunToast(this);

        faqWindow = new ImageFaqWindow(context);
        publishView = actionBar.enableImageButton(R.drawable.btn_send_pressed);
        barViews.add(iv_nomask);
        barViews.add(iv_avatar);
        barViews.add(iv_newavatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The target group comes from the launching intent; when it is absent, vilidate blocks
        // publishing with the choose-group message.
        group = (Conversation) getIntent().getSerializableExtra("group");
        ownerSecretService = new OwnerSecretService(context);
        // The asset holds the color strings separated by commas; each piece must be a value
        // Color.parseColor accepts, because setSquareColor passes it straight through.
        String[] defaultColorsArray = FileUtils.readAssertsString(context, "data/default_color").split(",");
        List<String> defaultColorsList = Arrays.asList(defaultColorsArray);
        currentColors.clear();
        currentColors.addAll(defaultColorsList);
        // A threshold of 1 lets the tag box offer its dropdown after a single typed character.
        actv_tag.setThreshold(1);
        if (currentColors.size() > 0) {
            // The starting color is picked at random from the loaded list, and setSquareColor then
            // paints the square with it.
            colorIndex = new Random().nextInt(currentColors.size() - 1);
        }

        setSquareColor();
    }


    /**
     * 根据关键词列出话题，有缓存时直接使用缓存
     *
     * @param keyWord
     */
    public void listAutoTags(String keyWord) {
        // Empty keywords are ignored. A cached result is reused only while the current suggestion
        // list is non-empty; when the list is empty, as after the box was cleared, the server is
        // asked again even if the keyword is cached.
        if (!TextUtils.isEmpty(keyWord)) {
            List<Tag> mapTags = keywordMap.get(keyWord);
            if (mapTags != null && tags.size() > 0) {
                tags.clear();
                tagNames.clear();
                tags.addAll(mapTags);
                tagNames.addAll(Tag.buildTagNames(tags));
                buildTagNamesAdapter();
            } else {
                loadAutoTags(keyWord);
            }
        }
    }

    /**
     * Each server reply replaces the shared tags and names in place and then rebuilds the
     * dropdown, so a late reply for an older keyword still overwrites the current suggestions.
     */
    private void loadAutoTags(final String keyWord) {
        super.loadNetworkConnected();
        Params params = new Params();
        params.put("tag", keyWord);
        String url = ApiConstans.getUrl(ApiConstans.TAG_LIST, params.getParams());
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {

                    tags.clear();
                    tagNames.clear();
                    tags.addAll(JSON.parseArray(data.getDataJson(), Tag.class));
                    // A copy is cached because tags itself is cleared and refilled by later
                    // lookups, which would otherwise empty the cached entry too.
                    keywordMap.put(keyWord, new ArrayList<>(tags));
                    tagNames.addAll(Tag.buildTagNames(tags));
                    buildTagNamesAdapter();
                }

            }
        });
    }

    /**
     * A fresh adapter is built on the shared tagNames list every time. The dropdown is hidden only
     * when there is one suggestion and it equals the typed text; for example, typing "travel" with
     * the sole result "travel" closes it, while two results keep it open.
     */
    private void buildTagNamesAdapter() {
        tagNameAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_dropdown_item_1line, tagNames);

        actv_tag.setAdapter(tagNameAdapter);
        tagNameAdapter.notifyDataSetChanged();
        String text = actv_tag.getText().toString().trim();
        if (tagNames.size() == 1 && tagNames.get(0).equals(text)) {
            actv_tag.dismissDropDown();
        } else {
            actv_tag.showDropDown();
        }
    }


    /**
     * 设置方块颜色
     */
    private void setSquareColor() {
        // Guards against an empty color list or an index past its end, leaving the square
        // unchanged in either case.
        if (currentColors.size() > 0 && colorIndex < currentColors.size()) {
            v_square.setBackgroundColor(Color.parseColor(currentColors.get(colorIndex)));
        }
    }


    @Override
    public void setListener() {

        v_nomask.setOnClickListener(this);
        v_avatar.setOnClickListener(this);
        v_newavatar.setOnClickListener(this);
        v_faq.setOnClickListener(this);
        camera.setOnClickListener(this);
        toggle.setOnClickListener(this);

        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });


        // Touches on the text box go through the gesture detector, so horizontal flings over it
        // change the color while other touches are passed on to the detector as well.
        gestureDetector = new GestureDetector(this, onGestureListener);
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        actv_tag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String text = actv_tag.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // Regaining focus with the same text as the last lookup only reopens the
                        // dropdown; different text triggers a lookup, which may be served from the
                        // cache.
                        if (oldTagKeyWord.equals(text)) {
                            actv_tag.showDropDown();
                        } else {
                            listAutoTags(text);
                        }
                    }
                } else {
                    actv_tag.dismissDropDown();
                }
            }
        });

        actv_tag.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Clearing the box empties both suggestion lists, which also means the next lookup
                // in listAutoTags will skip the cache.
                if (!TextUtils.isEmpty(text) && !"".equals(text)) {
                    oldTagKeyWord = text;
                    listAutoTags(text);
                } else {
                    tags.clear();
                    tagNames.clear();
                }
            }
        });

    }


    /**
     * 手势监听
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Only horizontal travel counts: moving right by more than 60 pixels advances the color
        // and moving left by more than 60 steps back, while shorter flings change nothing.
        // Returning true reports every fling as handled.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float minXY = e2.getX() - e1.getX();
            float maxXY = e2.getY() - e1.getY();
            if (minXY > DEVIATION) { // 右滑
                slipping(RIGHT);
            } else if (minXY < -DEVIATION) { // 左滑
                slipping(LEFT);
            }
            return true;
        }
    };

    /**
     * Steps the color index with wrap-around. With 5 colors, going LEFT from index 0 gives 4, and
     * going RIGHT from index 4 gives 0; any other slip value is treated as RIGHT.
     */
    private void slipping(int slip) {

        if (LEFT == slip) {
            if (colorIndex <= 0) {
                colorIndex = currentColors.size() - 1;
            } else {
                colorIndex--;
            }
        } else {
            if (colorIndex >= currentColors.size() - 1) {
                colorIndex = 0;
            } else {
                colorIndex++;
            }
        }
        setSquareColor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera: //拍照
                selectPicture();
                break;
            case R.id.v_nomask: //不用头像
                // Choosing no avatar leaves isNewAvatar and tempAvatar as they are; publish
                // ignores them anyway, because isAnonymous is 1.
                isAnonymous = 1;
                refresBarBackground(iv_nomask);
                break;
            case R.id.v_avatar: //使用头像
                isAnonymous = 0;
                // Clearing isNewAvatar makes publish send the account's existing avatar choice
                // without uploading a previously cropped one.
                isNewAvatar = false;
                refresBarBackground(iv_avatar);
                break;
            case R.id.v_newavatar: //裁剪新头像
                // The new-avatar flags are not set here; they change only when a crop returns in
                // onAvatarActivityResult or when the "use this avatar" item is chosen in the
                // dialog.
                selectAvatarPicture();
                break;
            case R.id.v_faq:
                faqWindow.showDown(bottom_bar, R.drawable.faq_publish);
                break;
            case R.id.toggle://切换颜色

                // Same forward step with wrap-around as a right swipe in slipping.
                if (colorIndex >= currentColors.size() - 1) {
                    colorIndex = 0;
                } else {
                    colorIndex++;
                }
                setSquareColor();
                break;
            default:
                break;
        }
    }

    /**
     * 选择照片
     */
    private void selectPicture() {
        CharSequence[] items = {"拍照", "从相册选择"};
        final AlertDialog.Builder imageDialog = UIControllor.buildDialog(this, R.string.alert_faq_selectpicture_title, 0);
        imageDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Item 0 opens the camera; the other item opens the gallery with the post-picture
                // request code, whose result is cropped in onActivityResult.
                if (item == 0)// "拍照"
                {
                    doTakePhotoAction();
                } else {// "从相册选择"
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_PHOTO_PICKED);
                }
            }
        });
        imageDialog.show();
    }

    /**
     * 调用系统相机
     */
    private void doTakePhotoAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to a new timestamped temp file; the URI is kept in a
        // field because the RESULT_CAMERA_TAKE branch reads this same file back to crop it.
        mImageCaptureUri = Uri.fromFile(new File(FileUtils.getTempPath(),
                "tmp_pics_" + String.valueOf(System.currentTimeMillis())
                        + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        try {
            intent.putExtra("return-data", false);
            startActivityForResult(intent, RESULT_CAMERA_TAKE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Every successful result goes through the avatar
        // switch first and then the post-picture switch, and the distinct request codes ensure
        // that only one of them acts on it.
        if (resultCode == RESULT_OK) {

            onAvatarActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case RESULT_PHOTO_PICKED:
                    Uri selectedImage = data.getData();
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column; when the column is missing or the cursor has no rows, the flow stops
                    // without cropping.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = columnIndex >= 0 && cursor.getCount() > 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picturePath == null) {
                        break;
                    }

                    // A gallery image is cropped into a new temp file so the user's original file
                    // is not overwritten.
                    String savePath = FileUtils.getTempPath() + "/tmp_pics_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    mImageCaptureUri = Uri.fromFile(new File(picturePath));
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("save-path", savePath);
                    intent.putExtra("image-path", mImageCaptureUri.getPath());
                    intent.putExtra("scale", true);

                    startActivityForResult(intent, RESULT_IMAGE_CROP);
                    break;
                case RESULT_CAMERA_TAKE:
                    intent = new Intent(this, CropImageActivity.class);
                    // A camera image already sits in its own temp file, so it is cropped in place
                    // with the save and source paths being the same.
                    intent.putExtra("save-path", mImageCaptureUri.getPath());
                    intent.putExtra("image-path", mImageCaptureUri.getPath());
                    intent.putExtra("scale", true);
                    startActivityForResult(intent, RESULT_IMAGE_CROP);
                    break;
                case RESULT_IMAGE_CROP:
                    // CropImageActivity reports where it saved the crop through the result
                    // intent's action string, which is parsed back into a URI.
                    mCropResultUri = Uri.parse(data.getAction());

                    // The previous picture is recycled only once the new one has replaced it, so
                    // a failed load keeps the previous picture shown and sent.
                    Bitmap cropped = null;
                    try {
                        cropped = MediaStore.Images.Media.getBitmap(getContentResolver(), mCropResultUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (cropped != null) {
                        et_content.setBackgroundDrawable(new BitmapDrawable(cropped));
                        if (tempBitmap != null) {
                            tempBitmap.recycle();
                        }
                        tempBitmap = cropped;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理裁剪头像
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onAvatarActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Same path lookup as the post-picture gallery branch, but the file is handed to the
            // system crop screen for a square avatar.
            case PHOTO_PICKED:
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = columnIndex >= 0 && cursor.getCount() > 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (picturePath == null) {
                    break;
                }
                avatarCaptureUri = Uri.fromFile(new File(picturePath));
                cropAvatarImage(avatarCaptureUri);
                break;
            case CAMERA_TAKE:
                // The camera result carries no image data; the photo is read from the file
                // doAvatarTakePhotoAction asked the camera to write.
                cropAvatarImage(avatarCaptureUri);
                break;

            case IMAGE_CROP:
                // The system crop returns the avatar bitmap itself in the "data" extra because
                // cropAvatarImage requests return-data. Without extras nothing changes, so the
                // previous avatar and flags are kept.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {

                        // The old bitmap is recycled before the new one is stored and displayed in
                        // its place.
                        if (tempAvatar != null) {
                            tempAvatar.recycle();
                        }
                        tempAvatar = extras.getParcelable("data");
                        Drawable photoDrawable = new BitmapDrawable(tempAvatar);
                        iv_newavatar.setImageDrawable(photoDrawable);

                        refresBarBackground(iv_newavatar);

                        // A returned crop selects the new avatar at once, so the next publish
                        // uploads it.
                        isAnonymous = 0;
                        isNewAvatar = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getLocation() {
        mAMapLocManager = LocationManagerProxy.getInstance(this);
        // Asks the AMap proxy for updates from its "lbs" provider, delivered to this activity.
        mAMapLocManager.requestLocationUpdates("lbs", 5000, 10, this);
        enableMyLocation();
    }

    public void enableMyLocation() {
        mAMapLocManager.requestLocationUpdates("lbs", 5000, 10, this);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates in case no fix ever arrived, then recycles both bitmaps before
        // the base class tears down.
        try {
            if (mAMapLocManager != null) {
                mAMapLocManager.removeUpdates(this);
                mAMapLocManager.destory();
            }
            mAMapLocManager = null;
        } catch (Exception e) {
            Log.e("ShoppeActivity===onDestroy", "错误");
        }

        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        if (tempAvatar != null) {
            tempAvatar.recycle();
        }

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Keeps the first non-null fix, then removes updates and releases the manager, so later
        // movement never changes the city or coordinates that are sent.
        if (aMapLocation != null) {
            city = aMapLocation.getCity();
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();

            try {
                if (mAMapLocManager != null) {
                    mAMapLocManager.removeUpdates(this);
                    mAMapLocManager.destory();
                }
                mAMapLocManager = null;
            } catch (Exception e) {

            }
        }
    }

    // 切换背景图片
    public void refresBarBackground(View checkedView) {
        // Swapping a background resource also replaces the view's padding, so each view's padding
        // is read before the swap and put back after it.
        for (View view : barViews) {
            // 因为切换背景图片会把padding 图片也变没了
            int bottom = view.getPaddingBottom();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int left = view.getPaddingLeft();

            // Reference comparison marks exactly the passed view as checked and all the others as
            // empty.
            if (checkedView == view) {
                view.setBackgroundResource(R.drawable.ic_add_background);
            } else {
                view.setBackgroundResource(R.drawable.ic_add_emptybackground);
            }

            view.setPadding(left, top, right, bottom);
        }
    }


    public void refreshAvatar() {
        super.loadNetworkConnected();
        // Runs only for a logged-in user: fetches the user's settings and, when they include an
        // image URL, offers the current-avatar choice.
        if (Client.isLogin()) {
            Tookit.event(context, "USER_SETTING");

            Params params = new Params();
            params.put("userID", Client.getUserId());
            String url = ApiConstans.getUrl(ApiConstans.USER_SETTING_GET, params.getParams());
            fh.get(url, new UCallBack(true) {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        UserSetting us = JSON.parseObject(data.getDataJson(), UserSetting.class);
                        if (us != null) {
                            buildAvatar(us.getImageURL());
                        }
                    }
                }
            });
        }
    }

    private void buildAvatar(String uri) {
        // An empty URL leaves v_avatar at whatever visibility the layout gives it, so that choice
        // is not made visible here.
        if (!TextUtils.isEmpty(uri)) {
            v_avatar.setVisibility(View.VISIBLE);
            Tookit.display(context, uri, iv_avatar, 0);
        }
    }


    /**
     * 选择照片
     */
    private void selectAvatarPicture() {
        CharSequence[] items;
        // The third item appears only after a new avatar has been cropped in this screen; picking
        // it reuses that bitmap without another crop.
        if (tempAvatar == null) {
            items = new CharSequence[]{"拍照", "从相册选择"};
        } else {
            items = new CharSequence[]{"拍照", "从相册选择", "使用该头像"};
        }

        final AlertDialog.Builder imageDialog = UIControllor.buildDialog(this, R.string.alert_faq_selectpicture_title, 0);
        imageDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0)// "拍照"
                {
                    doAvatarTakePhotoAction();
                } else if (item == 1) {// "从相册选择"
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, PHOTO_PICKED);
                } else {
                    isAnonymous = 0;
                    isNewAvatar = true;
                    refresBarBackground(iv_newavatar);
                }
            }
        });
        imageDialog.show();
    }


    /**
     * newAvatar 调用系统相机
     */
    private void doAvatarTakePhotoAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A separate "tmp_contact_" temp file is used, and its URI is saved for the CAMERA_TAKE
        // branch, which crops it.
        avatarCaptureUri = Uri.fromFile(new File(FileUtils.getTempPath(), "tmp_contact_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarCaptureUri);
        try {
            intent.putExtra("return-data", false);

            startActivityForResult(intent, CAMERA_TAKE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void cropAvatarImage(Uri data) {
        // Requests a square crop of crop by crop pixels, returned as a bitmap in the result extras
        // rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", crop);
        intent.putExtra("outputY", crop);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
    }
}
