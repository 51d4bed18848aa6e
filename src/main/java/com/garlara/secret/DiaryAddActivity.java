/*
 * Builds and publishes a diary post made of text plus attachments of one kind: up to nine photos,
 * one voice clip, one video or one music track. The attachments live in the shared multimedias
 * list, whose first entry's type (0 photo, 1 voice, 2 video, 3 music) decides what else the
 * buttons and pickers will accept. Pickers and recorders add entries through onActivityResult,
 * sendVideoMessage and the record button's touch handling. submit validates the text and maps the
 * first entry to a contentType, photos being encoded on a background task and a pending video
 * compressed first. Every path ends in publishDiary, which posts the params.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.RequestCallBackHandler;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.face.DiaryFaceRelativeLayout;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.module.music.MusicSearchActivity;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.secret.video.videocompression.CompressListener;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class DiaryAddActivity extends BaseActivity
implements View.OnLayoutChangeListener, VideoPlayActivity.VideoMessageListener {

    /**
     * Lets onActivityResult tell a music-search result apart from the video and photo-picker
     * results, which are checked after it.
     */
    private static final int MUSIC_REQUEST_CODE = 0x2000;

    @ViewInject(id = R.id.progress)
    ProgressBar progressBar;
    @ViewInject(id = R.id.et_content)
    private EditText contentEdit;
    @ViewInject(id = R.id.gv_album)
    private GridView gridView;
    /**
     * Same object as this, assigned in onCreate and used as the Context inside listeners and
     * callbacks.
     */
    Activity activity;
    @ViewInject(id = R.id.iv_video)
    private View videoButton; // 录制视频button
    @ViewInject(id = R.id.ll_functionview)
    private View functionView; // 隐藏键盘后的视图
    @ViewInject(id = R.id.iv_picture)
    private ImageView pictureButton; // 上传照片button
    @ViewInject(id = R.id.iv_sound)
    private ImageView soundButton; // 上传声音button
    @ViewInject(id = R.id.v_type)
    private TextView privacyButton; // 日记是否公开
    @ViewInject(id = R.id.face_container)
    private DiaryFaceRelativeLayout faceContainer; // 表情容器
    private TextView postText; // 提交状态
    @ViewInject(id = R.id.iv_music)
    private ImageView musicButton; // 添加音乐的button
    @ViewInject(id = R.id.iv_face)
    private ImageView faceButton; // 添加表情的button
    /**
     * Opens the multi-photo album; its onActivityResult turns the returned intent into a list of
     * file paths.
     */
    private com.garlara.secret.executor.PhotoPicker mediaPicker;

    @ViewInject(id = R.id.iv_img)
    private ImageView musicCover;
    @ViewInject(id = R.id.rl_music_content)
    private View musicContainer;
    @ViewInject(id = R.id.tv_author)
    private TextView authorText;
    @ViewInject(id = R.id.tv_name)
    private TextView titleText;
    @ViewInject(id = R.id.iv_play)
    ImageView playButton;
    @ViewInject(id = R.id.iv_delete_music)
    private ImageView deleteMusicButton;

    @ViewInject(id = R.id.rl_timer)
    RelativeLayout timerLayout;
    @ViewInject(id = R.id.ll_facechoose)
    private RelativeLayout faceChooseLayout; // 表情选择region 视图
    @ViewInject(id = R.id.iv_recording_bg)
    ImageView recordingBg;
    @ViewInject(id = R.id.iv_recording)
    private ImageView recordButton; // 录音button
    @ViewInject(id = R.id.ll_record)
    private RelativeLayout recordLayout; // 录音layout button父布局
    @ViewInject(id = R.id.ll_tab)
    LinearLayout tabLayout;
    @ViewInject(id = R.id.tv_second)
    TextView secondText;

    /**
     * Watched for layout changes in onLayoutChange to notice the soft keyboard opening.
     */
    private View rootLayout;

    /**
     * Only read when type is 1; its cid, college and grade are added to the publish params.
     */
    private Conversation conversation;
    /**
     * Read from the intent in initView: 1 posts into a conversation, 2 posts against entityId, and
     * 0 uses the intent title. Types 1 and 2 hide the privacy button.
     */
    int type;
    /**
     * Only used when type is 2, where it is sent with entityType 1.
     */
    private int entityId;

    /**
     * Toggled between 0 and 1 by the v_type button and sent as isLocked.
     */
    private int privacyFlag = 0; // 日记是否公开
    /**
     * Filled from the editor by readContentText during validation, so it holds the text as it was
     * at the last submit.
     */
    private String contentText = "";// 内容
    /**
     * Values 1 to 4 open the photo picker, record panel, video recorder or music search as soon as
     * the screen opens; any other value is reset to 0.
     */
    private int contentType; // 日记类型
    private int screenHeight = 0; // 屏幕的高度
    /**
     * A third of the screen height: a shrink of the root layout's bottom by more than this is
     * taken as the keyboard opening, e.g. 1920 px gives 640.
     */
    private int keyboardThreshold = 0;
    /**
     * Every adapter, picker and submit path reads index 0 to learn the attachment kind, so mixing
     * kinds is blocked by the add paths rather than by the list.
     */
    List<Multimedia> multimedias = new ArrayList<Multimedia>();
    com.garlara.secret.adapter.DiaryAddMultimediaAdapter adapter;
    /**
     * publishDiary only posts while this is false.
     */
    boolean submitting = false;

    public static final int MAX_PHOTO_NUM = 9; // 最大图片数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the keyboard can be kept closed when the screen opens
        // straight into a picker or recorder.
        contentType = getIntent().getIntExtra("contentType", 0);
        if (contentType != 0) {
            // 进入时隐藏输入法
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setContentView(R.layout.diary_add);
        activity = this;
        mediaPicker = new com.garlara.secret.executor.PhotoPicker(this);
        rootLayout = findViewById(R.id.root_layout);

        // Screen height in pixels, used only to derive keyboardThreshold.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        soundRecorder = new com.garlara.secret.media.VoiceRecorder(activity);
        soundPlayer = com.garlara.secret.media.MusicPlayer.getInstance();
        keyboardThreshold = screenHeight / 3;

        // The action bar and views are set up before handleContentType, which shows and hides
        // those views and may start another activity.
        initAndActionBar();
        handleContentType();
        setStatuColoe();
    }

    /**
     * Dispatches the launch type. Type 1 asks the picker for 9 minus the current count, which is 9
     * on a fresh screen. Type 3 registers this as VideoPlayActivity's static listener so a
     * recorded video returns through sendVideoMessage. Type 4 waits for the music result in
     * onActivityResult.
     */
    private void handleContentType() {
        if (contentType == 1) {
            hide(recordLayout);
            hide(faceChooseLayout);
            mediaPicker.showMessage(MAX_PHOTO_NUM - multimedias.size(), true);
        } else if (contentType == 2) {
            show(faceContainer);
            show(recordLayout);
            hide(faceChooseLayout);
        } else if (contentType == 3) {
            hide(recordLayout);
            hide(faceChooseLayout);
            VideoPlayActivity.sendVideoMessgeLisenter = this;
            startActivity(VideoRecorderActivity.class);
        } else if (contentType == 4) {
            Intent intent = new Intent(this, MusicSearchActivity.class);
            startActivityForResult(intent, MUSIC_REQUEST_CODE);
        } else {
            contentType = 0;
        }
    }

    @Override
    public void initView() {
        // The launch mode decides the title, whether privacy can be chosen, and which extra fields
        // publishDiary adds.
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");

        // Hands the editor to the face container so the face panel and the text share one input.
        faceContainer.setEditor(contentEdit);

        if (type == 0) {
            if (TextUtils.isEmpty(title)) {
                actionBar.setTitle("");
            } else {
                actionBar.setTitle(title);
            }
        } else if (type == 1) {
            conversation = (Conversation) getIntent().getSerializableExtra("conversation");
            actionBar.setTitle("");
            hide(privacyButton);
        } else if (type == 2) {
            entityId = getIntent().getIntExtra("entityId", 0);
            actionBar.setTitle("");
            hide(privacyButton);
        }

        // The post text starts grey and disabled; checkContent enables it once there is text or an
        // attachment.
        postText = actionBar.addText("");
        postText.setTextColor(getResources().getColor(R.color.faces_grey));
        postText.setEnabled(false);
    }

    @Override
    public void initData() {
        // The adapter is built over the same list object, so later adds and removes appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new com.garlara.secret.adapter.DiaryAddMultimediaAdapter(activity, multimedias);
        adapter.setPlayerMode(1);
        gridView.setAdapter(adapter);
        // Both animations are loaded once here and chained into a loop by startRecordAnim.
        heartOutAnim = AnimationUtils.loadAnimation(this, R.anim.heart_out2);
        heartInAnim = AnimationUtils.loadAnimation(this, R.anim.heart_in2);
    }

    @Override
    public void setListener() {
        setListeners(musicCover, deleteMusicButton, musicButton);

        privacyButton.setOnClickListener(this);
        postText.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        // Touches on the record button are forwarded to the activity's onTouchEvent, where the
        // press-and-hold recording logic lives.
        recordButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击录音操作
                return DiaryAddActivity.this.onTouchEvent(event);
            }
        });
        contentEdit.setOnClickListener(this);
        // Re-evaluates the post button on every edit, so clearing all text with no attachments
        // disables it again.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkContent();// 如果什么也没有输入时提交不可用。
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each panel button hides the other panels so only one of record layout, face chooser or
        // picker is in front at a time.
        switch (v.getId()) {
            case R.id.iv_music:
                if (checkMusicAllowed()) {
                    hide(recordLayout);
                    hide(faceChooseLayout);
                    Intent intent = new Intent(activity, MusicSearchActivity.class);
                    startActivityForResult(intent, MUSIC_REQUEST_CODE);
                }
                break;
            case R.id.iv_delete_music:
                // Clears the whole list, which only holds the single music entry while this button
                // is shown; refreshMusicView then stops playback and shows the grid again.
                multimedias.clear();
                refreshMusicView();
                break;
            case R.id.iv_img:
                togglePlayMusic();
                break;
            case R.id.iv_face:
                show(faceContainer);
                // The face button toggles the chooser, and hides the keyboard only when opening it
                // so the panel is not covered.
                if (faceChooseLayout.getVisibility() == View.VISIBLE) {
                    hide(faceChooseLayout);
                } else {
                    show(faceChooseLayout);
                    ImageUtils.hideKeyboardForView(activity, contentEdit);
                }
                hide(recordLayout);
                break;

            case R.id.v_type:
                if (privacyFlag == 0) {
                    privacyFlag = 1;
                    privacyButton.setBackgroundResource(R.drawable.ic_diary_unpublic);
                } else {
                    privacyFlag = 0;
                    privacyButton.setBackgroundResource(R.drawable.ic_diary_public);
                }
                break;
            case R.id.iv_picture:
                addMorePic();
                break;
            case R.id.iv_video:
                checkVideoAllowed();
                break;
            case R.id.iv_sound:
                ImageUtils.hideKeyboardForActivity(this);
                show(faceContainer);
                show(recordLayout); // 显示录音 键盘
                hide(faceChooseLayout); // 隐藏表情选择layout
                break;
            // Tapping the editor hides every panel so the keyboard has the space.
            case R.id.et_content:
                hide(faceChooseLayout);
                hide(recordLayout);
                hide(faceContainer);
                break;
            // This id submits the post.
            case R.id.text_button:
                submit();
                break;
            default:
                break;
        }
    }

    private boolean checkMusicAllowed() {
        // Music is allowed when the list is empty or already holds music, since picking music
        // replaces the whole list in handleMusicResult; any other first entry shows a toast and
        // blocks.
        if (!multimedias.isEmpty() && multimedias.get(0).getType() != 3) {
            Multimedia multimedia = multimedias.get(0);
            if (multimedia.getType() == 2) {
                showToastMessage("想要发布音乐，需先删除当前视频");
            } else if (multimedia.getType() == 0) {
                showToast("想要发布音乐，需先删除当前图片");
            } else if (multimedia.getType() == 1) {
                showToast("想要发布音乐，需先删除当前语音");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * A video can only be started on an empty list; a first entry of a type outside 0 to 3 blocks
     * it without any toast.
     */
    private void checkVideoAllowed() {
        if (multimedias.size() > 0) {
            Multimedia multimedia = multimedias.get(0);
            if (multimedia.getType() == 2) {
                showToastMessage("一次发布1段短视频");
            } else if (multimedia.getType() == 0) {
                showToastMessage("想要发布视频，需先删除当前图片");
            } else if (multimedia.getType() == 1) {
                showToastMessage("想要发布视频，需先删除当前语音");
            } else if (multimedia.getType() == 3) {
                showToastMessage("想要发布视频，需先删除当前音乐");
            }
        } else {
            VideoPlayActivity.sendVideoMessgeLisenter = this;
            startActivity(VideoRecorderActivity.class);
            hide(recordLayout);
            hide(faceChooseLayout);
        }
    }

    public void checkContent() {
        // Enables on valid text or any attachment, and disables only when the text is empty and
        // there are no attachments; other cases keep the button as it was.
        if (isCorrect(contentEdit.getText().toString()) || multimedias.size() > 0) {
            postText.setTextColor(getResources().getColor(R.color.theme));
            postText.setEnabled(true);
        } else if (TextUtils.isEmpty(contentEdit.getText().toString())
                && multimedias.size() == 0) {
            postText.setTextColor(getResources().getColor(R.color.faces_grey));
            postText.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so keyboard detection works once the screen is in front.
        rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped because they come from the first layout pass. Example:
        // threshold 640, bottom shrinking from 1920 to 1000 is a drop of 920, so all panels are
        // hidden to make room for the keyboard.
        if (oldBottom != 0 && bottom != 0
                && (oldBottom - bottom > keyboardThreshold)) {
            hide(faceChooseLayout);
            hide(recordLayout);
            hide(faceContainer);
        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom > keyboardThreshold)) {
        }
    }

    /**
     * Counts the photos already chosen and asks the picker only for the remaining slots: with 4
     * photos it asks for 5, with 9 it shows the limit toast instead.
     */
    public void addMorePic() {
        int picNum = 0;
        if (multimedias.size() > 0) {
            Multimedia multimedia = multimedias.get(0);
            if (multimedia.getType() == 2) {
                showToast("想要发布图片，需先删除当前视频");
            } else if (multimedia.getType() == 0) {
                // 判断照片数量
                for (Multimedia multimedia2 : multimedias) {
                    if (multimedia2.getType() == 0) {
                        picNum++;
                    }
                }

                if (picNum < 9) {
                    ImageUtils.hideKeyboardForActivity(this);
                    hide(recordLayout);
                    hide(faceChooseLayout);
                    mediaPicker.showMessage(MAX_PHOTO_NUM - picNum, true);
                } else {
                    showToast("一次发布" + MAX_PHOTO_NUM +"张图片");
                }
            } else if (multimedia.getType() == 1) {
                showToast("想要发布图片，需先删除当前语音");
            } else if (multimedia.getType() == 3) {
                showToastMessage("想要发布图片，需先删除当前音乐");
            }
        } else {
            // Empty list: the picker gets all 9 slots.
            ImageUtils.hideKeyboardForActivity(this);
            hide(recordLayout);
            hide(faceChooseLayout);
            mediaPicker.showMessage(MAX_PHOTO_NUM - multimedias.size(), true);
        }
    }

    @Override
    public void submit() {
        super.refreshData();
        // A non-null result is the message to show, and nothing is sent.
        String error = validateContent();
        if (error != null) {
            showToast(error);
            return;
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("isLocked", privacyFlag);
            params.put("content", contentText);

            // The first entry's type maps to contentType: photo 1, voice 2, video 3, music 4; no
            // attachments gives 0.
            if (isCorrect(multimedias)) {
                Multimedia multimedia = multimedias.get(0);

                if (multimedia.getType() == 0) {
                    // 图片压缩
                    params.put("contentType", 1);
                    // Photos are compressed and encoded off the UI thread; the task itself calls
                    // publishDiary when it finishes.
                    new PhotoEncodeTask(params).execute(multimedias);
                } else if (multimedia.getType() == 1) {
                    // 语音
                    params.put("contentType", 2);
                    params.put("contentDetail", multimedia.getSeconds());
                    params.put("voiceFile", new File(multimedia.getPath()));
                    publishDiary(params);
                } else if (multimedia.getType() == 2) {
                    // 视频
                    if (videoPending) {
                        RecordLimitChecker.checkRecordLimit(new RecordLimitChecker.RecordLimitCallback() {
                            @Override
                            public void onAllowed() {
                                compressVideo(params, multimedia);
                            }
                        });
                    } else {
                        // A video from sendVideoMessage or with the pending flag cleared is sent
                        // from its own path with its screenshot file.
                        params.put("contentType", 3);
                        params.put("videoFile", new File(multimedia.getPath()));

                        File file = new File(multimedia.getScreenShootPath());
                        params.put("videoScreenShotFile", file);
                        publishDiary(params);
                    }
                } else if (multimedia.getType() == 3) {
                    params.put("contentType", 4);
                    // Music is sent as the JSON string stored from the search result, not as a
                    // file.
                    params.put("contentDetail", multimedia.getMusicJson());
                    publishDiary(params);
                }

            } else {
                params.put("contentType", 0);
                publishDiary(params);
            }
        }
    }

    /** 发布请求在途时为 true，请求结束后复位（成功则页面关闭）。 */
    private boolean publishing = false;

    /**
     * 防止重复发布：一次发布请求在途时，再次发布不被允许。
     */
    final boolean checkRecordAllowedOnce() {
        // Test-and-set: the first call sets the flag and returns true, and every later call
        // returns false until onUploadFinished clears it.
        if (publishing) {
            return false;
        }
        publishing = true;
        return true;
    }

    /**
     * 发布请求结束（成功或失败）：清掉视频的临时数据，允许再次发布。
     */
    final void onUploadFinished() {
        // Besides reopening publishing, asks every entry to clear its video data.
        publishing = false;
        for (Multimedia multimedia : multimedias) {
            multimedia.clearVideo();
        }
    }

    void publishDiary(RequestParams params) {
        // Both guards must pass, so a second tap while a request is under way is dropped and only
        // logged.
        if (!submitting) {
            if (!checkRecordAllowedOnce()) {
                logMessage("不可重复发布");
                return;
            }
            // Adds the conversation fields for type 1 or the entity fields for type 2; type 0
            // sends only the common params.
            if (type == 1) {
                params.put("cid", conversation.getCid());
                params.put("college", conversation.getCollege());
                params.put("grade", conversation.getGrade());

            } else if(type == 2){
                params.put("entityType", 1);
                params.put("entityId", entityId);
            }
            // The handler gets both the activity and the params.
            HttpRequestBuilder.getInstance().doPost(ApiUrls.userDiaryPublishPhp, params,
                    new DiaryPublishHandler(this, params));
        }
    }

    /**
     * Moves photo compression and base64 encoding off the UI thread and hands the filled params
     * back to publishDiary on the UI thread.
     */
    private class PhotoEncodeTask extends AsyncTask<List<Multimedia>, Integer, RequestParams> {

        private RequestParams params;

        private PhotoEncodeTask(RequestParams params) {
            this.params = params;
        }

        protected RequestParams doInBackground(List<Multimedia>... photos) {
            return encodePhotos(photos);
        }

        @Override
        protected void onPostExecute(RequestParams result) {
            // 执行发布
            publishResult(result);
        }

        protected RequestParams encodePhotos(List<Multimedia>... lists) {
            List<Multimedia> photos = lists[0];

            // Keys are numbered from the list index: three photos give picture1, picture2 and
            // picture3, each with a jpeg suffix. An entry with a null URL gets an empty path and
            // no bitmap, so it adds no key but still uses up its number, e.g. picture1 then
            // picture3.
            for (int i = 0; i < photos.size(); i++) {
                Photo photo = (Photo) photos.get(i);
                ImageCompressor imageCompressor = new ImageCompressor();
                String imgURL = photo.getImgURL();
                String imgpath = "";
                Bitmap bitmap = null;
                if (imgURL != null) {
                    imgpath = imageCompressor.compressToPath(photo.getImgURL());
                    bitmap = imageCompressor.compressToBitmap(imgURL);
                }

                photo.setImgURL(imgpath);
                photo.setBitmap(bitmap);
                // 生成base64字符串
                if (photo.getBitmap() != null) {
                    params.put((new StringBuilder("picture")).append(i + 1).toString(),
                            photo.toBase64str());
                    params.put((new StringBuilder("suffix")).append(i + 1).toString(),
                            "jpeg");
                }
            }
            return params;
        }

        /**
         * Runs on the UI thread from onPostExecute, so publishDiary and its request start from the
         * main thread.
         */
        protected void publishResult(RequestParams p) {
            super.onPostExecute(p);
            publishDiary(p);
        }
    }

    void compressVideo(final RequestParams params, final Multimedia multimedia) {
        // The dialog is created here, shows progress through onExecProgress, and is dismissed in
        // finish.
        progressDialog = new UProgressDialog(activity, R.style.DialogStyle);
        VideoCompressor.compress(multimedia.getPath(), new CompressListener() {
            @Override
            public void onExecSuccess() {
                // On success the entry's own video file is preferred; otherwise the compressed
                // path is derived from the original path. Start and failure callbacks do nothing.
                if (activity != null) {
                    params.put("contentType", 3);
                    if (multimedia.getVideoFile() != null) {
                        params.put("videoFile", multimedia.getVideoFile());
                    } else {
                        params.put("videoFile",
                                new File(VideoCompressor.getCompressedVideoPath(multimedia.getPath())));
                    }

                    File file = new File(multimedia.getScreenShootPath());
                    params.put("videoScreenShotFile", file);
                    publishDiary(params);
                }
            }

            @Override
            public void onExecProgress(float percent) {
                progressDialog.showProgress(percent);
            }
            @Override
            public void onExecStart() {
            }

            @Override
            public void onExecFail() {

            }
        });
    }

    @Override
    public void finish() {
        // Dismisses the compression dialog before the activity closes so it is not left on a
        // closing window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.finish();
    }


    private void readContentText() {
        contentText = getValue(contentEdit);
    }

    /**
     * Returns null when the post may be sent, or a message when there is neither valid text nor an
     * attachment, or the text is over 1000 characters (1001 is rejected).
     */
    private String validateContent() {
        readContentText();

        if (!isCorrect(contentText) && multimedias.size() == 0) {
            return "";
        } else if (contentText.length() > 1000) {
            return "";
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The music request code is checked first, then the video
        // flag, and anything else goes to the photo picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == MUSIC_REQUEST_CODE) {
                // pick music
                handleMusicResult(data);
                return;
            }
            if (data.getBooleanExtra("video", false)) {
                if (multimedias != null && multimedias.size() > 0) {
                    Multimedia multimedia = multimedias.get(0);
                    if (multimedia.getType() == 2) {
                        showToast("一次发布1段短视频");
                    } else if (multimedia.getType() == 0) {
                        showToast("不能同时选择照片和视频");
                    } else if (multimedia.getType() == 1) {
                        showToast("不能同时选择语音和视频");
                    }

                    // A photo, voice or video already present blocks the new video and cancels any
                    // compression under way; a music entry does not block, so the video is
                    // appended after it.
                    if (multimedia.getType() >= 0 && multimedia.getType() <= 2) {
                        VideoCompressor.cancel();
                        return;
                    }
                }

                @SuppressWarnings("unchecked")
                List<String> arrayList = (List<String>) data.getSerializableExtra("data");
                // Takes the first returned path, derives its screenshot path and starts
                // compression with no listener, so it runs in the background until submit.
                String videoPath = arrayList.get(0);
                String screenShotPath = VideoCompressor.getScreenShotPath(videoPath);
                VideoCompressor.compress(videoPath, null);

                // Marks the video as not yet compressed, so submit takes the RecordLimitChecker
                // and compressVideo path.
                videoPending = true;
                Multimedia multimedia = new Multimedia();
                multimedia.setType(2);
                multimedia.setPath(videoPath);
                multimedia.setScreenShootPath(screenShotPath);
                multimedias.add(multimedia);
                adapter.notifyDataSetChanged();
                return;
            }
            mediaPicker.onActivityResult(requestCode, data, new PhotoPicker.PickResultListener() {
                // This screen opens only the multi-photo album, whose result comes as a path list.
                @Override
                public void onImageLoaded(Bitmap bmp) {
                }

                @Override
                public void onImagePathSelected(String filePath) {
                }

                @Override
                public void onImagesSelected(List<String> arrayList) {
                    // Each chosen path becomes a photo entry appended after any photos already in
                    // the list.
                    for (String path : arrayList) {
                        Multimedia multimedia = new Multimedia();
                        multimedia.setType(0);
                        multimedia.setImgURL(path);
                        multimedias.add(multimedia);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void handleMusicResult(Intent data) {
        // A music pick replaces every attachment with one music entry; a null intent leaves the
        // list as it was.
        if (data != null) {
            multimedias.clear();
            Multimedia multimedia = new Multimedia();
            multimedia.setType(3);
            Song song = (Song) data.getSerializableExtra("song");
            multimedia.setMusicJson(data.getStringExtra("json"));
            multimedia.setSong(song);
            multimedias.add(multimedia);

            refreshMusicView();
        }
    }

    private void refreshMusicView() {
        // checkContent runs first so the post button follows the new list. A music entry shows the
        // song card with the matching play or pause icon; otherwise playback stops and the grid
        // returns.
        checkContent();
        if (!multimedias.isEmpty() && multimedias.get(0).getType() == 3) {
            hide(gridView);
            show(musicContainer);
            Multimedia multimedia = multimedias.get(0);
            Song song = multimedia.getSong();
            ImageUtils.displayImage(activity, song.getImgUrl(), musicCover);
            authorText.setText(song.getAuthor());
            String title = song.getTitle();
            titleText.setText(title);
            if (multimedia.getIsPlay() != 0) {
                // Playing
                playButton.setImageResource(R.drawable.ic_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
            }
        } else {
            soundPlayer.stop();
            hide(musicContainer);
            show(gridView);
            adapter.notifyDataSetChanged();
        }
    }

    private void togglePlayMusic() {
        if (!multimedias.isEmpty() && multimedias.get(0).getType() == 3) {
            Multimedia multimedia = multimedias.get(0);
            Song song = multimedia.getSong();
            // An isPlay of 0 means stopped. If playUriAsync throws, the state stays 0 and the icon
            // stays on play, while the completion listener resets both once the song ends.
            if (multimedia.getIsPlay() == 0) {
                try {
                    soundPlayer.playUriAsync(activity, song.getUri(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            multimedia.setIsPlay(0);
                            playButton.setImageResource(R.drawable.ic_play);
                        }
                    });
                    multimedia.setIsPlay(1);
                    playButton.setImageResource(R.drawable.ic_pause);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                soundPlayer.stop();
                multimedia.setIsPlay(0);
                playButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    private void toggleFunctionView() {
        // Hides the keyboard and faces, then toggles the function view; a view that is INVISIBLE
        // rather than GONE counts as shown and becomes GONE.
        ImageUtils.hideKeyboardForActivity(this);
        hideFacePanel();
        if (functionView.getVisibility() == View.GONE) {
            functionView.setVisibility(View.VISIBLE);
        } else {
            functionView.setVisibility(View.GONE);
        }
    }

    private void hideFacePanel() {
        faceContainer.hideFaceView();
    }

    public void delete(int position) {
        // Positions at or beyond the list size are ignored.
        if (multimedias != null && multimedias.size() > position) {
            multimedias.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

   /*-----------------------语音录制处理----------------*/
    com.garlara.secret.media.VoiceRecorder soundRecorder;
    /**
     * Path of the clip being recorded, built when a delayed start runs; deleted on cancel or on a
     * clip that is too short.
     */
    String recordPath;
    long recordStartTime;
    private long recordEndTime;
    /**
     * 1 from the delayed start until stopRecording, 0 otherwise; ACTION_UP uses it to tell a
     * finished clip from a press that never started.
     */
    int recordingState;
    /**
     * Counted by uiHandler ticks and stored as the clip length.
     */
    int recordSeconds = 0;
    private com.garlara.secret.media.MusicPlayer soundPlayer;

    Animation heartOutAnim;
    Animation heartInAnim;

    private TimerTask timerTask;

    private boolean checkRecordTouchAllowed(MotionEvent event) {
        // Recording needs external storage, and only works while the record panel is visible.
        if (!Environment.getExternalStorageDirectory().exists()) {
            IlunToast.show(activity, "");
            return false;
        }
        if (recordLayout.getVisibility() == View.GONE) {
            return false;
        }
        // Attachments block only ACTION_DOWN, so a later ACTION_UP still reaches the stop logic.
        if (event.getAction() == MotionEvent.ACTION_DOWN && multimedias.size() > 0) {
            Multimedia multimedia = multimedias.get(0);
            if (multimedia.getType() == 2) {
                showToastMessage("想要发布语音，需先删除当前短视频");
            } else if (multimedia.getType() == 0) {
                showToast("想要发布语音，需先删除当前图片");
            } else if (multimedia.getType() == 1) {
                showToast("一次发布1段语音");
            } else if (multimedia.getType() == 3) {
                showToast("想要发布语音，需先删除当前音乐");
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touched = false;
        if (checkRecordTouchAllowed(event)) {
            // The bottom bar height is converted from dp to pixels and added to the raw Y and to
            // the button's bottom, so both sides of the hit test are shifted by the same offset.
            float titleHeight = ImageUtils.dpToPx(activity, (float) getDPSize(R.dimen.bottom_postbar_height));
            float touchY = event.getRawY() + titleHeight;
            float touchX = event.getRawX();
            int location[] = new int[2];
            recordButton.getLocationInWindow(location);
            int bY = location[1];
            int bX = location[0];
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logMessage("Action down");
                float buttonRight = bX + recordButton.getWidth();
                float buttonBottom = bY + titleHeight + recordButton.getHeight();
                // A press inside the button schedules the start 80 ms later, so a quick tap can be
                // cancelled on ACTION_UP before any recording begins.
                if (touchX > bX && touchX < buttonRight && touchY > bY && touchY < buttonBottom) {
                    // 声音录制
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordPath = com.garlara.secret.media.VoiceRecorder.genrateFileFullPath(activity, "_" + ImageUtils.getTime(), com.garlara.secret.media.VoiceRecorder.SOUND_REC_TYPE_DIARY);
                            recordingState = 1;
                            // 切换按钮文字、图标
                            startRecordAnim();
                            show(timerLayout);
                            hide(tabLayout);
                            recordStartTime = System.currentTimeMillis();
                            startRecording(recordPath);
                        }
                    }, 80);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                logMessage("Action up");
                // Still 0 means the finger lifted within 80 ms, so the queued start is removed
                // instead of stopping a recorder.
                if (recordingState == 0) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // stopRecording makes the button visible again first, so the above-the-button
                    // test below is live. Leaving sideways or above discards the clip.
                    stopRecording();
                    // 判断手指是否移动到按钮外,符合见则取消发送
                    if (touchX < bX || touchX > bX + recordButton.getWidth() || (touchY < bY && recordButton.getVisibility() == View.VISIBLE)) {
                        showToastMessage("");
                        // 删除文件
                        MediaFileUtils.deleteFile(recordPath);
                    } else {
                        recordEndTime = System.currentTimeMillis();
                        // Duration is cut to whole seconds and 1 or less is discarded: 1.9 s gives
                        // 1 and is deleted, 2.3 s gives 2 and is kept.
                        long recordTime = (recordEndTime - recordStartTime) / 1000;
                        if (recordTime <= 1) {
                            MediaFileUtils.deleteFile(recordPath);
                        } else {
                            addRecording();
                        }
                    }
                }
            }
            touched = super.onTouchEvent(event);
        }
        return touched;
    }

    final void addRecording() {
        // Only a file that exists with a nonzero length becomes a voice entry; the tick count is
        // reset either way for the next clip.
        if (!TextUtils.isEmpty(recordPath)) {
            File file = new File(recordPath);
            long size = 0;
            if (file.exists()) {
                size = file.length();
            }
            if (isCorrect(recordPath) && size > 0) {
                Multimedia multimedia = new Multimedia();
                multimedia.setType(1);
                multimedia.setPath(recordPath);
                multimedia.setSeconds(recordSeconds);
                multimedias.add(multimedia);
                adapter.notifyDataSetChanged();
            }
            recordSeconds = 0;
        }
    }

    void startRecording(String path) {
        // Background sound is muted before the recorder starts.
        SoundService.setMuted(activity, true); // 压制background sound
        soundRecorder.startRecording(path);
        recordSeconds = 0;
        try {
            // The timer fires at once and then every second from its own thread, so ticks go
            // through uiHandler to reach the views. The first tick at 0 ms means 2.5 s of
            // recording counts 3.
            Timer timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    uiHandler.sendEmptyMessage(0);
                }

            };

            timer.schedule(timerTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void stopRecording() {
        // Cancels the tick task and drops queued ticks so the counter stops, then swaps the timer
        // back for the tabs.
        recordingState = 0;
        hide(timerLayout);
        show(tabLayout);
        stopAnim();
        if (timerTask != null) {
            timerTask.cancel();
        }
        uiHandler.removeCallbacksAndMessages(null);
        soundRecorder.resetRecorder();
    }

    final void startRecordAnim() {
        // Each animation starts the other when it ends, as long as the background is visible.
        // stopAnim hides it, which ends the loop.
        heartOutAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {

            }

            public void onAnimationRepeat(Animation anim) {

            }

            public void onAnimationEnd(Animation anim) {
                if (recordingBg.getVisibility() == View.VISIBLE) {
                    recordingBg.startAnimation(heartInAnim);
                }
            } // onAnimationEnd
        });
        heartInAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {

            }

            public void onAnimationRepeat(Animation anim) {

            }

            public void onAnimationEnd(Animation anim) {
                if (recordingBg.getVisibility() == View.VISIBLE) {
                    recordingBg.startAnimation(heartOutAnim);
                }
            } // onAnimationEnd
        });
        show(recordingBg);
        recordingBg.startAnimation(heartOutAnim);
        // The record button is hidden while the pulsing background is shown; stopAnim shows it
        // again.
        recordButton.setVisibility(View.GONE);
    }

    public void stopAnim() {
        recordingBg.clearAnimation();
        hide(recordingBg);
        recordButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops on pause, so the music entry and its icon are put back to the stopped
        // state to match.
        soundPlayer.stop();
        if (!multimedias.isEmpty() && multimedias.get(0).getType() == 3) {
            multimedias.get(0).setIsPlay(0);
            playButton.setImageResource(R.drawable.ic_play);
        }
        hide(timerLayout);
        stopAnim(); // 取消
        // Clearing this means a video picked before a pause is later sent by submit from its own
        // path, without the limit check or compressVideo.
        videoPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and player and cancels compression; both handlers drop their
        // queued work so nothing runs against destroyed views.
        soundRecorder.finish();
        soundPlayer.release();
        VideoCompressor.cancel();

        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only used for the 80 ms delayed start of recording.
     */
    private Handler handler = new Handler();

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shows seconds within the minute, zero-padded: the 65th tick displays 05.
            int currentSecond = (++recordSeconds) % 60;
            secondText.setText(currentSecond < 10 ? "0" + currentSecond : "" + currentSecond);
        }
    };
    /**
     * Set when a video arrives through onActivityResult and cleared in onPause; submit reads it to
     * choose the compression path.
     */
    boolean videoPending;

    @Override
    public void sendVideoMessage(String screenShotPath, String videoPath) {
        // Appends the recorded video without any type check and without marking it pending, so
        // submit sends it directly as contentType 3.
        Multimedia multimedia = new Multimedia();
        multimedia.setType(2);
        multimedia.setPath(videoPath);
        multimedia.setScreenShootPath(screenShotPath);
        multimedias.add(multimedia);
        adapter.notifyDataSetChanged();
    }
}
