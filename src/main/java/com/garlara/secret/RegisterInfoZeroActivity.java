/*
 * Runs the avatar-capture step of registration: a square-framed camera preview from which
 * snapshots, about one per second, are saved as cropped JPEGs, shown as a looping animation and
 * then uploaded as base64 fields, with the photo album as a second source. The camera is opened on
 * a background AsyncTask on every resume and released on pause. CameraPreview then receives each
 * preview frame, keeps a rotated copy, and on the next frame hands that copy to MediaFrameRecorder
 * while AudioRecorder writes microphone samples on its own thread. Video timestamps are derived
 * from an audio clock that AudioRecorder publishes in volatile fields, and frameLock and audioLock
 * serialise access to the shared frame and recorder. Countdown, timing and press-state changes
 * reach a RecordingHandler as numbered messages.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.javacv.FrameRecorder;
import com.googlecode.javacv.cpp.opencv_core;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.module.register.RegisterStep1Activity;
import com.garlara.secret.video.MediaFrameRecorder;
import com.garlara.secret.video.RecordProfile;
import com.garlara.secret.video.SavedFrames;
import com.garlara.secret.video.VideoConstants;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.secret.video.VideoUtils;
import com.garlara.view.toast.IlunToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Registers itself as a touch listener so that press and release timing, handled in onTouch,
 * decides when recording stops.
 */
public class RegisterInfoZeroActivity extends IlunActivity implements View.OnTouchListener {
	
	/**
	 * Request code for RegisterStep1Activity; a RESULT_OK with this code resets the screen for a
	 * fresh capture instead of going to the album picker.
	 */
	public static final int REQUEST_INFO = 5033;
	private static final String WAKE_LOCK_TAG = "RecordActivity";
	private static final String TEXT_READY = "准备";
	private static final String TEXT_SMILE = "微笑";
	private static final String TEXT_START = "开始!";
	/**
	 * Snapshot slots are indexed 0 to SNAPSHOT_COUNT - 1; onFrameSaved treats a round as finished
	 * once saved plus failed frames add up to this count.
	 */
	private static final int SNAPSHOT_COUNT = 4;
	@ViewInject(id = R.id.rl_camera)
	RelativeLayout cameraLayout;
	@ViewInject(id = R.id.tv_content)
	TextView contentText;
	@ViewInject(id = R.id.recorder_surface_parent)
    private RelativeLayout surfaceParent;
	@ViewInject(id = R.id.iv_photo)
	ImageView photoView;
	@ViewInject(id = R.id.rl_photography)
	private RelativeLayout photographyLayout;
	@ViewInject(id = R.id.iv_album)
	private ImageView albumButton;

	@ViewInject(id = R.id.tv_album)
	private TextView albumLabel;

	@ViewInject(id = R.id.iv_photography)
	ImageView photographyButton;
	@ViewInject(id = R.id.iv_rephotography)
	ImageView rephotographyButton;
	@ViewInject(id = R.id.tv_rephotography)
	TextView rephotographyLabel;

	private Dialog dialog;
	private IlunToast toast;
	private int recordType;
	private PlatformUser platformUser;
	boolean editMode;
	// 图片选择
	private SmallImagePicker albumPicker;
	Activity activity;
	
	/**
	 * Starts as PRESS and is switched once to LOOSEN in onPreviewFrame after loosenThresholdMillis
	 * of recording, which also sends handler message 2.
	 */
	VideoRecorderActivity.TouchState pressState=VideoRecorderActivity.TouchState.PRESS;
	boolean isRecording=false;
	/**
	 * Defaults only; configureCameraPreview replaces the preview size with the size chosen from
	 * the camera's supported list.
	 */
	private int previewWidth = 480;
	private int displayWidth=480;
	private int previewHeight = 480;
    /**
     * Filled in by readScreenMetrics from the real display size.
     */
    private int displayHeight=800;
    // Timestamps. The video and audio data should be synchronized.
    private volatile long audioTimestamp = 0L;
    /**
     * System.nanoTime() taken when audioTimestamp last changed; onPreviewFrame adds the time since
     * then to audioTimestamp to place a video frame between audio updates.
     */
    private volatile long audioClockNanos;
    /**
     * Zero-length arrays used only as monitor objects; frameLock guards savedFrame and frameImage
     * in the preview callback, audioLock guards recorder against concurrent audio writes and
     * release.
     */
    private final int[] frameLock = new int[0];
    private final int[] audioLock = new int[0];
    /**
     * The audioTimestamp value last used to extrapolate a frame time; when audio has not advanced
     * since, the frame is placed one frame duration after it instead.
     */
    private long lastSyncTimestamp = 0L;
    /**
     * Set in prepareRecorder as 1,000,000 / frameRate with integer division, e.g. 33,333 µs at 30
     * fps; stays 0 until then.
     */
    private long frameDurationMicros = 0L;
    /**
     * Holds the rotated previous preview frame and its timestamp; it starts with null data, so the
     * first callback records nothing and each later callback records the frame stored by the one
     * before.
     */
    private SavedFrames savedFrame = new SavedFrames(null, 0);
    /**
     * Running timestamp of recorded video in microseconds; the audio loop keeps reading after
     * capture stops until audio catches up with it.
     */
    private long videoTimestamp = 0L;
    private volatile MediaFrameRecorder recorder;
    private AudioRecord audioRecord;
    private AudioRecorder audioRecorder;
    private Thread audioThread;
    private boolean stopping = false;
    private boolean spareFlag = false;
    
    private View topBar;
    private View bottomBar;
    private View centerFlashView;
    private GameExecutor soundPlayer;
    // Reach minimum duration.
    private boolean reachedMinDuration = false;
    /**
     * onTouch ignores every event while this is true.
     */
    private boolean touchLocked = false;
	private boolean flashOn = false;
    
    Handler handler;
    private Uri resultUri = null;
    private String coverImagePath = null;
    
    private PowerManager.WakeLock wakeLock;
    /**
     * Maps snapshot index to the saved JPEG path; any entry makes the iv_photography button upload
     * instead of starting a new capture.
     */
    Map<Integer, String> avatarPaths = new HashMap<Integer, String>();
    
    /**
     * Indexes whose JPEG could not be written; they are counted toward completion and left out of
     * the animation.
     */
    private List<Integer> failedFrameIndexes = new ArrayList<Integer>();
    /**
     * -1 means no snapshot has been taken in the current round; retake and a RESULT_OK from step 1
     * set it back to -1.
     */
    private int snapshotIndex = -1;
    /**
     * Time of the first snapshot; later snapshot indexes are whole seconds since this moment.
     */
    private long snapshotStartMillis = 0l;
    boolean snapshotEnabled = false;
    float textSize = 20;
    
    private boolean paused = false;
    private boolean cameraReady = false;
    /**
     * Time of the last camera-switch tap, used to ignore taps that follow within one second.
     */
    private long lastSwitchMillis = 0l;

	// Camera preview.
	private CameraPreview preview;

	/**
	 * The camera the preview works on, set by the CameraPreview constructor; openedCamera is the
	 * one openCamera last opened and is passed to that constructor.
	 */
	private Camera previewCamera;

	private Camera openedCamera;
	/**
	 * Created with previewHeight as width and previewWidth as height, matching the
	 * 90-degree-rotated frames that onPreviewFrame stores before recording them.
	 */
	private opencv_core.IplImage frameImage;
	
	/**
	 * Replaced by a fresh path from VideoUtils.newVideoPath in prepareRecorder.
	 */
	private String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "rec_video.mp4";
	private File videoFile = null;
	private int videoProfileIndex = 1;
	private int audioSampleRate = 44100;
	private boolean previewing;//相机显示
	private Camera.Parameters cameraParams = null;
	/**
	 * Index of the camera with the wanted facing; -1 makes openCamera fall back to Camera.open()
	 * with no index.
	 */
	private int cameraId = -1;
	/**
	 * -1 lets configureCameraPreview prefer 640x480 or else the middle supported size; any other
	 * value is clamped to the list and used as an index.
	 */
	private int preferredSizeIndex = -1;	
	/**
	 * Compared with Camera.CameraInfo.facing, where 0 is the back camera and 1 the front one.
	 */
	private int cameraFacing = 0;
	/**
	 * The audio loop runs while this is true; requestStopRecording and onDestroy clear it so the
	 * loop can end once audio has caught up.
	 */
	volatile boolean captureActive = true;
    
    /**
     * Frames and audio samples are only written while this and isRecording are both true.
     */
    boolean isPressed=false;
    boolean recordStarted;
    /**
     * Base for elapsedMillis and for frame timestamps taken before any audio has been written; 0
     * until startRecordingSession runs.
     */
    private long recordStartMillis=0l;
    long videoElapsedBase=0;
    long spareTimestamp=0;
    long spareDuration=0;
    //页面录制时暂停
    long pausedMillis = 0;
    /**
     * Makes prepareRecorder and startRecording run once per activity instance, although the camera
     * task runs on every resume and camera switch.
     */
    private boolean sessionStarted = false;
    // 录制时长
    long elapsedMillis = 0;
    // 最小时长
    int minDurationMillis = 3*1000;
    // 总时长
    int maxDurationMillis = 30*1000;
    // 放松时长
    int loosenThresholdMillis = 3*1000;
    
    // 录制帧率
    int frameRate = 30;
    /**
     * Set false by the first recorded frame and by a JPEG save that succeeds; a failed save sets
     * it back to true.
     */
    private boolean awaitingFirstFrame = true;
    private byte[] firstFrameData = null;
    
    /**
     * createRecordingHandler creates the handler, which later clicks and onDestroy depend on. The front
     * camera is chosen by default when the device has one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_info_zero);
		activity = this;
		albumPicker = new SmallImagePicker(RegisterInfoZeroActivity.this);
		toast = new IlunToast(activity);
		initAndActionBar();
		// Also called from onResume; the null check inside keeps the second call from creating
		// another lock.
		acquireWakeLock();
		// Must run before the camera task, since displayWidth is read when the preview views are
		// built.
		readScreenMetrics();
		createRecordingHandler();
		// Front camera (1) when one exists, otherwise back camera (0).
		cameraFacing = VideoUtils.hasFrontCamera() ? 1 : 0;
		soundPlayer = new GameExecutor(activity);
	}

	@Override
	public void initView() {
		actionBar.getRootView().setBackgroundResource(R.color.transparent);
		actionBar.setTitleTextColor(R.color.white);
		setStatuWhiteTextDark();
		actionBar.setTitle("拍个动态头像，炫出你自己");
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// -1 when the extra is missing; type 2 hides the action bar's right view.
		recordType = intent.getIntExtra("type", -1);
		platformUser = (PlatformUser) intent.getSerializableExtra("platformUser");
		switch (recordType) {
		case 2:
			actionBar.getRightView().setVisibility(View.GONE);
			Drawable tipsDrawable = getResources().getDrawable(R.drawable.iv_facesmoneyright_arrows);
			tipsDrawable.setBounds(0, 0, tipsDrawable.getMinimumWidth(), tipsDrawable.getMinimumHeight());
			break;
		default:
			break;
		}
		// In edit mode the back key keeps its default handling instead of moving the task to the
		// back.
		editMode = intent.getBooleanExtra("isEdit", false);
		// performClick runs the click listener attached to the album button, if any, so the
		// gallery opens straight away.
		if(intent.getIntExtra("album", 0)==1){
			albumButton.performClick();
		}

	}

	@Override
	public void setListener() {
		albumButton.setOnClickListener(this);
		albumLabel.setOnClickListener(this);
		photographyButton.setOnClickListener(this);
		rephotographyButton.setOnClickListener(this);
		rephotographyLabel.setOnClickListener(this);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Coming back from step 1 with RESULT_OK resets exactly the same state as the retake
			// button so a new round can start.
			if (requestCode == REQUEST_INFO) {

				actionBar.setTitle("拍个动态头像，炫出你自己");
				cameraLayout.setVisibility(View.VISIBLE);
		    	photoView.setVisibility(View.GONE);
		    	photographyButton.setImageResource(R.drawable.ic_photography);
		    	rephotographyButton.setVisibility(View.INVISIBLE);
		    	rephotographyLabel.setVisibility(View.INVISIBLE);
		    	avatarPaths.clear();
		    	failedFrameIndexes.clear();
		    	// 开始拍照
		       	snapshotIndex = -1;
		       	snapshotStartMillis = 0l;
			} else {
				// Any other successful result is handed to the image picker, which reports the
				// chosen picture through AvatarBitmapCallBack.
				albumPicker.handleResult(requestCode, data, new AvatarBitmapCallBack(this));
			}
		}
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG to a new path from VideoUtils.newImagePath and
	 * returns that path, or null when creating or writing the file throws.
	 */
	String saveBitmap(Bitmap bitmap) {

		// Overwritten on the next statement; only the newImagePath result is used.
		String filePath = VideoConstants.picturePath;

		// 获取路径
		filePath = VideoUtils.newImagePath(this);

		try {
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}

			// 保存图片
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);

			// 保存图片
			FileOutputStream fileos = new FileOutputStream(filePath);
			fileos.write(bao.toByteArray());
			fileos.close();

		} catch (FileNotFoundException e) {
			filePath = null;
			e.printStackTrace();
		} catch (IOException e) {
			filePath = null;
			e.printStackTrace();
		}

		return filePath;
	}

	/**
	 * A picked album photo stands in for the snapshots: the title asks for approval, as after a
	 * capture, and the confirm button (iv_photography) now uploads it.
	 */
	final void updateNextStep() {
		actionBar.setTitle("棒棒哒！看看喜不喜欢");
		photographyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a request with the user ID, suffix and one base64 JPEG field per saved snapshot, then
	 * posts it to the usersettingPhp URL; an empty map sends nothing.
	 */
	final void uploadAvatars() {

		if (avatarPaths != null && avatarPaths.size() != 0) {
			RequestParams params = new RequestParams();
			params.put("userID", UserSession.currentUser.getUserID());
			params.put("suffix", "jpeg");
			// 上传图片
			if (avatarPaths.size() == 1) {

				String fileParh = null;
				// Integer.valueOf(0 + "") parses the string back to Integer 0, which equals the
				// boxed int keys the map was filled with.
				if (avatarPaths.containsKey(Integer.valueOf(0 + ""))) {
					fileParh = avatarPaths.get(Integer.valueOf(0 + ""));
					if (fileParh != null) {
						// Each file is decoded and re-encoded through BitmapUtils.toJpegBytes; a
						// missing path or undecodable file leaves that field out.
						Bitmap bitmap = BitmapFactory.decodeFile(fileParh);
						if (bitmap != null) {
							String b64Img = Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);
							params.put("picture", b64Img);

						}

					}
				}
				
			} else {

				// 上传图片
				String fileParh = null;
				if (avatarPaths.containsKey(Integer.valueOf(0 + ""))) {
					fileParh = avatarPaths.get(Integer.valueOf(0 + ""));
					if (fileParh != null) {
						Bitmap bitmap = BitmapFactory.decodeFile(fileParh);
						if (bitmap != null) {
							String b64Img = Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);

							params.put("picture", b64Img);
						}
					}
				}

				// 上传图片
				fileParh = null;
				if (avatarPaths.containsKey(Integer.valueOf(1 + ""))) {
					fileParh = avatarPaths.get(Integer.valueOf(1 + ""));
					if (fileParh != null) {
						Bitmap bitmap = BitmapFactory.decodeFile(fileParh);
						if (bitmap != null) {
							String b64Img = Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);

							params.put("picture1", b64Img);
						}
					}
				}

				// 上传图片
				fileParh = null;
				if (avatarPaths.containsKey(Integer.valueOf(2 + ""))) {
					fileParh = avatarPaths.get(Integer.valueOf(2 + ""));
					if (fileParh != null) {
						Bitmap bitmap = BitmapFactory.decodeFile(fileParh);
						if (bitmap != null) {
							String b64Img = Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);

							params.put("picture2", b64Img);
						}
					}
				}
				// 上传图片
				fileParh = null;
				if (avatarPaths.containsKey(Integer.valueOf(3 + ""))) {
					fileParh = avatarPaths.get(Integer.valueOf(3 + ""));
					if (fileParh != null) {
						Bitmap bitmap = BitmapFactory.decodeFile(fileParh);
						if (bitmap != null) {
							String b64Img = Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);

							params.put("picture3", b64Img);
						}
					}
				}
			}

			String url = ApiUrls.buildDefaultUrl(ApiUrls.usersettingPhp);
			// The response is handled by RegisterInfoZeroCallback.
			httpClient.post(url, params.toAjaxParams(), new RegisterInfoZeroCallback(this, true));
		}

	}

	final void openRegisterStep1() {

		Intent intent = new Intent(activity, RegisterStep1Activity.class);
		intent.putExtra("type", recordType);
		intent.putExtra("platformUser", platformUser);
		// The HashMap is passed as a Serializable extra; the activity started here answers with
		// REQUEST_INFO.
		intent.putExtra("avatars", (Serializable) avatarPaths);
		startActivityForResult(intent, REQUEST_INFO);

	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// The camera is reopened on every resume because onPause released it.
		startCameraTask();
		// onPause releases the wake lock and nulls it, so this acquires a new one.
		acquireWakeLock();
	}

	@Override
    protected void onPause() {
    	super.onPause();
    	paused = true;
    	 
    	// Removing the preview view destroys its surface, which detaches the frame callback. The
    	// camera is released here and reopened on resume.
    	surfaceParent.removeView(preview);
    	// Done after the preview view is removed; releaseCamera clears the frame callback before
    	// releasing.
    	releaseCamera();
    	if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Stops the preview and releases the camera, which startCameraTask opens again.
     */
    private void releaseCamera() {
    	if (preview != null) {
    		preview.stopPreview();
    	}
    	if (openedCamera != null) {
    		// The callback is cleared first so no frame is delivered to a released camera.
    		openedCamera.setPreviewCallback(null);
    		openedCamera.release();
    		openedCamera = null;
    	}
    	previewCamera = null;
    }

	

	@Override
	protected void onDestroy() {
		super.onDestroy();

		isRecording=false;
		// Ends the audio loop once audio has caught up with video or the recorder is gone.
		captureActive=false;
        // Stops and releases the recorder under audioLock so an audio write cannot run during
        // release.
        releaseRecorder();
        if (preview != null) {
        	releaseCamera();
        }
        firstFrameData = null;
        previewCamera = null;
        preview = null; 
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Drops queued countdown and numbered messages so none run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_album:
		case R.id.tv_album://选择系统相册
			albumPicker.openGallery();
			break;
		case R.id.iv_photography://拍照
			// With no snapshots yet the button starts a capture; once onFrameSaved has filled
			// avatarPaths the same button uploads them.
			if (avatarPaths == null || avatarPaths.size() <= 0) {
				
				// cameraReady comes from openCamera and openedCamera stays non-null until
				// releaseCamera; if either fails the permission dialog is shown instead.
				if (cameraReady && openedCamera != null) {
					
					photographyLayout.setVisibility(View.INVISIBLE);
					// Clears messages left from a previous round before the countdown starts.
					handler.removeCallbacksAndMessages(null);
					contentText.setVisibility(View.VISIBLE);
					contentText.setTextSize(textSize);
					contentText.setText(TEXT_READY);
					//下面有相机延迟启动
					startCountdown();
				} else {
					DialogUtils.showTitledCancelableDialog(RegisterInfoZeroActivity.this, "无法启动相机",
							"请为两面开放权限：手机设置->两面->相机（打开）", "", "确定", new RegisterInfoDismissListener(
									this), new RegisterCancelListener(this),false);
				}
			} else {
				uploadAvatars();
			}
			break;
		case R.id.iv_rephotography://重拍
		case R.id.tv_rephotography:
			// 重拍
			actionBar.setTitle("拍个动态头像，炫出你自己");
			cameraLayout.setVisibility(View.VISIBLE);
			
	    	photoView.setVisibility(View.GONE);
	    	photographyButton.setImageResource(R.drawable.ic_photography);
	    	rephotographyButton.setVisibility(View.INVISIBLE);
	    	rephotographyLabel.setVisibility(View.INVISIBLE);
	    	// Both maps are cleared so the next iv_photography tap captures again instead of
	    	// uploading.
	    	avatarPaths.clear();
	    	failedFrameIndexes.clear();
	    	// 开始拍照
	       	snapshotIndex = -1;
	       	snapshotStartMillis = 0l;
			break;

		case R.id.iv_video_back:
            //handle user press back button
            if(isRecording == false){
                // With no recording running the video file is deleted and the activity finishes
                // with RESULT_CANCELED.
                videoTheEnd(false);
               
            }else{
            	showEmptyToast();
            }
            finish();
            break;
		}
		if(v.getId()==R.id.recorder_next){
    		// Toggles between stopping a running session and starting a new one.
    		if (recordStarted) {
            	isPressed=false;
                requestStopRecording();
            } else {
            	startRecordingSession(false);
            }

    	}else if(v.getId()==R.id.recorder_flashlight){
            //handle user press flashlight button
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            	if(flashOn == true){
            		flashOn = false;
            		cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            		
            	}else{
            		flashOn = true;
            		cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            	}
               
                previewCamera.setParameters(cameraParams);
            }
        }else if(v.getId()==R.id.iv_video_switch){
        	// Taps closer than 1000 ms to the previous one are ignored, and each ignored tap still
        	// moves the reference time: taps at 0, 600 and 1500 ms switch only at 0, since 600 − 0
        	// and 1500 − 600 are both under 1000.
        	if(lastSwitchMillis==0l){
    			lastSwitchMillis = new Date().getTime();
    		}else{
    			long temp = new Date().getTime();
    			if(temp-lastSwitchMillis<1000){
    				lastSwitchMillis = temp;
    				return ;
    			}
    			lastSwitchMillis = temp;
    		}
            //handle user press video switch button
            cameraFacing = cameraFacing == 0 ? 1 : 0;
            // The task returns before the new camera is open, so the lines below act on the
            // cameraParams and previewCamera still in place.
            startCameraTask();
            if(cameraFacing != 1 && flashOn ==true ){
            	cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                previewCamera.setParameters(cameraParams);
            }
        }else if(v.getId()==R.id.recorder_cancel){
            if(isRecording == false){
                videoTheEnd(false);
               
            }else{
            	showEmptyToast();
            }
        }
	}
	
	private void startCountdown() {
		// 50 ms delay before the countdown runnable runs on the handler.
		handler.postDelayed(new CountdownRunnable(this), 50);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(touchLocked == false){
			// Below the 30 s cap the touch is handled; at or past it any touch event stops
			// recording.
			if(elapsedMillis <maxDurationMillis ){
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    	
                    	handler.removeMessages(3);
                        handler.removeMessages(4);
                        // Message 3 fires 300 ms after the press and is cancelled on release, so a
                        // press shorter than 300 ms never sends it.
                        handler.sendEmptyMessageDelayed(3, 300);
                  
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeMessages(3);
                        handler.removeMessages(4);
                        if(isPressed){
                        	handler.sendEmptyMessage(4);
                        }
                        
                        //do not reach the minimum duration
                        if(elapsedMillis < minDurationMillis){
                        	IlunToast.show(getApplicationContext(), "视频太短");
                        }else{
                        	isPressed=false;
                            requestStopRecording();
                        }
                        break;
                }
            }else{
            	isPressed=false;
            	requestStopRecording();
            }
        }
		// Every event is consumed, whether or not it was acted on.
		return true;
	}
	
	private void createRecordingHandler() {
    	handler = new RecordingHandler(this);
    }
	
	private void startCameraTask() {
		new CameraStartTask().execute("start");
	}
	
    private void requestStopRecording() {
        // Has no effect before startRecordingSession has set recordStarted.
        if (recordStarted) {
            // Stops the audio loop once audio has caught up with video.
            captureActive = false;
            if (!stopping) {
                stopping = true;
            }
        }
    }
    
    public void videoTheEnd(boolean success) {
        releaseRecorder();
        if (videoFile != null && videoFile.exists()) {
            // A recording that did not succeed has its file deleted before the activity finishes.
            if (!success) {
                videoFile.delete();
            }
        }
        finishWithVideo(success);
    }

	/**
	 * Sets the result, and on success opens VideoPlayActivity with the video and cover paths and
	 * video type 2; the finally block finishes the activity in every case, including after a
	 * swallowed exception.
	 */
	private void finishWithVideo(boolean on) {
		try {
			setActivityResult(on);
			if(on ==true){
					Intent intent = new Intent(RegisterInfoZeroActivity.this,VideoPlayActivity.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("imagePath", coverImagePath);
					intent.putExtra("videoType", 2);
					startActivity(intent);
					finish();
			}
		} catch (Throwable e) {
		} finally {
			finish();
		}
	}

	/**
	 * Success returns RESULT_OK with resultUri as data; otherwise RESULT_CANCELED with an empty
	 * intent.
	 */
	private void setActivityResult(boolean kSuccess) {
		Intent result = new Intent();
		int resultCode = RESULT_OK;
		if (kSuccess) {
			resultCode = RESULT_OK;
			result.setData(resultUri);
		} else {
			resultCode = RESULT_CANCELED;
		}
		setResult(resultCode, result);
	}

    /**
     * Marks stopping, then stops and releases the recorder under audioLock so
     * AudioRecorder.writeSamples cannot use it during release.
     */
    private void releaseRecorder() {
        stopping = true;
        try {
            synchronized (audioLock) {
                if (recorder != null) {
                	recorder.stop();
                	recorder.release();
                	recorder = null;
                }
            }
            if (audioRecord != null) {
            	audioRecord.stop();
                audioRecord.release();
            }
        } catch (FrameRecorder.Exception e) {
        	e.printStackTrace();
        }
       
        // Clearing frameImage and savedFrame makes the check in onPreviewFrame fail, so no further
        // frames are recorded.
        frameImage = null;
        recorder = null;
        savedFrame = null;
        
    }
    final void startRecordingSession(final boolean flashFocus) {
    	isRecording=true;
        // Base time for elapsedMillis and for frame timestamps taken before the first audio
        // samples arrive.
        recordStartMillis=System.currentTimeMillis();
        
        recordStarted=true;
        videoElapsedBase = 0l;
        pausedMillis = 0;
    }
    private void showIfFrontCamera(final View view) {
        // Shows the view only when the device reports a front camera and the view exists.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) && view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Reads mono 16-bit microphone audio on its own thread and writes it to the shared recorder,
     * advancing audioTimestamp so that video frames can be timed against it.
     */
    class AudioRecorder implements Runnable {

        /**
         * Total shorts written; with one channel this is the sample count from which the audio
         * clock is derived.
         */
        private int samplesWritten = 0;
        int bufferSize,readCount;
        short[] sampleBuffer;
        public volatile boolean recording;
        private final AudioRecord microphone;

        private AudioRecorder() {
            // The minimum buffer size is also used as the length of the short buffer for each
            // read.
            bufferSize = AudioRecord.getMinBufferSize(audioSampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, audioSampleRate,
            		AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            sampleBuffer = new short[bufferSize];
        }

        /**
         * Writes under audioLock and skips the write when releaseRecorder has already nulled the
         * recorder; encoder errors are ignored.
         */
        private void writeSamples(final ShortBuffer buf) {
            try {
                synchronized (audioLock) {
                    if (recorder != null) {
                    	samplesWritten += buf.limit();
                    	recorder.record(0, new Buffer[]{buf});
                    }
                }
            } catch (FrameRecorder.Exception ignored) {
            }
        }

        /**
         * Converts the samples written so far to microseconds with VideoUtils.samplesToMicros and
         * stamps audioClockNanos only when that value changes, so frames extrapolate from the
         * moment audio last advanced.
         */
        private void updateAudioClock() {
            if (recorder != null) {
                final int clockMicros = VideoUtils.samplesToMicros(samplesWritten);
                if (audioTimestamp != clockMicros) {
                    audioTimestamp = clockMicros;
                    audioClockNanos = System.nanoTime();
                }
            }
        }
        

		@Override
		public void run() {
            // Urgent-audio priority keeps the reads from falling behind the microphone.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            recording = false;
            if (microphone != null) {
                // Polls every 100 ms until the AudioRecord has initialised before starting to
                // record.
                while (microphone.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                    }
                }
                recording = true;
                microphone.startRecording();
                // After capture stops, the loop keeps reading until audio has caught up with the
                // video timestamp or the recorder is gone. A hard stop applies once audio reaches maxDurationMillis * 1000
                // microseconds, which is 30,000,000 at the 30 s cap.
                while (captureActive || (videoTimestamp > audioTimestamp && recorder != null)) {
                    if (audioTimestamp >= maxDurationMillis * 1000) {
                        break;
                    }
                    updateAudioClock();
                    readCount = microphone.read(sampleBuffer, 0, sampleBuffer.length);
                    // Samples are kept only while the user is recording and pressing, or while
                    // audio still lags behind the video timestamp after capture has stopped.
                    if (readCount > 0 && (isRecording && isPressed || videoTimestamp > audioTimestamp)) {
                        writeSamples(ShortBuffer.wrap(sampleBuffer, 0, readCount));
                    }
                }
                // The microphone is stopped and released on this thread once the loop ends.
                microphone.stop();
                microphone.release();
            }
		}
        
    }
    
    private void acquireWakeLock() {
        // A lock is created and acquired only when none is held; onPause releases it and sets the
        // field back to null.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(10, WAKE_LOCK_TAG);
            wakeLock.acquire();
        }
    }

    private void readScreenMetrics() {
    	//用代码获取屏幕尺寸
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	displayWidth = dm.widthPixels;// 手机屏幕的宽度
    	displayHeight = dm.heightPixels;// 手机屏幕的高度
    }
    
    /**
     * Takes sample rate, frame rate, codecs, quality and bitrates from the selected RecordProfile
     * and builds a recorder for a fresh file at 480x480; the audio thread is created here but
     * started in startRecording.
     */
    private void prepareRecorder() {
        videoPath = VideoUtils.newVideoPath(this);
        final RecordProfile profile = VideoUtils.getRecordProfile(videoProfileIndex);
        audioSampleRate = profile.getSampleRate();
        frameRate = profile.getFrameRate();
        // 1,000,000 / 30 gives 33,333 µs per frame; integer division drops the remainder.
        frameDurationMicros = 1000000 / frameRate;
        videoFile = new File(videoPath);
        recorder = new MediaFrameRecorder(videoPath,480, 480,1);
        recorder.setFormat(profile.getFormat());
        recorder.setSampleRate(profile.getSampleRate());
        recorder.setFrameRate(profile.getFrameRate());
        recorder.setVideoCodec(profile.getVideoCodec());
        recorder.setVideoQuality(profile.getQuality());
        recorder.setAudioQuality(profile.getQuality());
        recorder.setAudioCodec(profile.getAudioCodec());
        recorder.setVideoBitrate(profile.getVideoBitrate());
        recorder.setAudioBitrate(profile.getAudioBitrate());
        audioRecorder=new AudioRecorder();
        audioThread = new Thread(audioRecorder);
    }
    /**
     * If recorder.start() throws, the audio thread is never started.
     */
    public void startRecording() {
        try {
            recorder.start();
            audioThread.start();
        } catch (FrameRecorder.Exception e) {
        	e.printStackTrace();
        }
    }
 // Camera control.
    @SuppressWarnings("deprecation")
    private boolean openCamera() {
    	// Keeps the last camera whose facing matches cameraFacing; if none matches, cameraId keeps
    	// its previous value, which at first is -1 and leads to the default camera.
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraFacing) {
                    cameraId = i;
                }
            }
        }
        // Any camera still held by the preview is stopped and released before another is opened.
        if (previewing && previewCamera != null) {
            previewing = false;
            previewCamera.stopPreview();
        }
        if (previewCamera != null) {
            previewCamera.release();
            previewCamera = null;
        }
        try {
        	if (cameraId >= 0) {
            	// "Try to open " + cameraId + " camera"
                openedCamera = Camera.open(cameraId);
                if (openedCamera == null) {
                	// "Camera is not available (in use or does not exist)"
                	cameraReady = false;
                    return false;
                }
            } else {
            	// "Try to open default camera";
            	openedCamera = Camera.open();
                if (openedCamera == null) {
                	// "Camera is not available (in use or does not exist)"
                	cameraReady = false;
                    return false;
                }
            }
        } catch (Exception e) {
        	cameraReady = false;	
        	e.printStackTrace();
        	return false;
        }
        
        // "Got the camera"
        cameraReady = true;
        return true;
    }
    @SuppressWarnings("deprecation")
    private void configureCameraPreview() {
        // Without a camera the activity is finished.
        if (previewCamera == null) {
            finish();
            return;
        }
        // Set preview size.
        List<Camera.Size> sizes = VideoUtils.getSupportedPreviewSizes(previewCamera);
        if (sizes != null && sizes.size() > 0) {
            // Sorted with VideoUtils.SizeComparator so that the middle index and
            // preferredSizeIndex address a stable order.
            Collections.sort(sizes, new VideoUtils.SizeComparator());
            Camera.Size optimalSize = null;
            // Exact 640x480 is preferred; otherwise the middle entry is used, e.g. index 3 of 7
            // sizes.
            if (preferredSizeIndex == -1) {
                boolean size640x480 = false;
                for (int i = 0; i < sizes.size(); i++) {
                    Camera.Size option = sizes.get(i);
                    if (option != null && option.width == 640 && option.height == 480) {
                        size640x480 = true;
                        optimalSize = option;
                        break;
                    }
                }
                if (!size640x480) {
                    int middleIndex = sizes.size() / 2;
                    if (middleIndex >= sizes.size()) middleIndex = sizes.size() - 1;
                    optimalSize = sizes.get(middleIndex);
                }
            } else {
                // An index past the end is clamped to the last size, e.g. 9 with 5 sizes becomes
                // 4.
                if (preferredSizeIndex >= sizes.size()) {
                	preferredSizeIndex = sizes.size() - 1;
                }
                optimalSize = sizes.get(preferredSizeIndex);
            }
            if (optimalSize != null) {
                // These dimensions drive the rotation routines, the YuvImage size in
                // saveFrameToJpeg and, through configureCameraPreview, the recorder's image size.
                previewWidth = optimalSize.width;
                previewHeight = optimalSize.height;
                cameraParams.setPreviewSize(previewWidth, previewHeight);
                if (recorder != null) {
                    recorder.setImageWidth(previewWidth);
                    recorder.setImageHeight(previewHeight);
                }
            }
        }
        cameraParams.setPreviewFrameRate(frameRate);
        // Allocated after the preview size is known; onPreviewFrame copies each saved frame into
        // it before recording.
        frameImage = opencv_core.IplImage.create(previewHeight, previewWidth, opencv_core.IPL_DEPTH_8U, 2);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            int degrees = VideoUtils.getDisplayOrientation(this, cameraId);
            previewCamera.setDisplayOrientation(degrees);
            List<String> FocusModes = cameraParams.getSupportedFocusModes();
            if (FocusModes != null) {
            	Log.i("video", android.os.Build.MODEL);
                // On the device models matched by these Build.MODEL checks continuous-picture
                // focus is used when supported; otherwise continuous-video focus, and fixed focus
                // when neither is offered.
                if ((android.os.Build.MODEL.startsWith("GT-I950") || android.os.Build.MODEL.endsWith("SCH-I959") || android.os.Build.MODEL.endsWith("MEIZU MX3")) && FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                }
            }
        } else {
            // On older versions the display is turned a fixed 90 degrees.
            previewCamera.setDisplayOrientation(90);
        }
        // Nothing above reaches the camera until this call.
        previewCamera.setParameters(cameraParams);
    }
    @SuppressWarnings("deprecation")
    class CameraPreview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

        private SurfaceHolder holder;
        

        public CameraPreview(Context context, Camera camera) {
            super(context);
            // Sets the activity's previewCamera and cameraParams, which configureCameraPreview
            // needs; onCameraStarted therefore builds this view before calling it.
            previewCamera = camera;
        	cameraParams = previewCamera.getParameters();

            holder = getHolder();
            holder.addCallback(this);
            // Push buffers are needed for camera preview on older platform versions and ignored on
            // newer ones.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Frames start arriving at onPreviewFrame from this point.
            previewCamera.setPreviewCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (previewCamera != null) {
                	// Stops any running preview before attaching the new surface; on an
                	// IOException the camera is released and cleared.
                	stopPreview();
                	previewCamera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
            	previewCamera.release();
            	previewCamera = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The preview is stopped, reconfigured for the new surface and restarted, then
            // autofocus runs once with no callback.
            if (previewing) {
            	previewCamera.stopPreview();
            }
            configureCameraPreview();
            startPreview();
            previewCamera.autoFocus(null);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                // Exceptions thrown here, such as on an already released camera, are swallowed.
                this.holder.addCallback(null);
                previewCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
            }
        }
       
        
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            //update timestamp
        	long frameTimestamp = 0L;
            // Before any audio has been written the frame time is wall-clock time since recording
            // started, in microseconds: 250 ms gives 250,000; before startRecordingSession it
            // stays 0.
            if (audioTimestamp == 0L && recordStartMillis>0) {
                frameTimestamp = 1000 * (System.currentTimeMillis()-recordStartMillis);
            } else if (lastSyncTimestamp == audioTimestamp) {
                frameTimestamp = audioTimestamp + frameDurationMicros;
            } else {
                // Otherwise the time since audio last advanced is added: 5 ms (5,000,000 ns) after
                // audio reached 1,000,000 µs gives 1,005,000 µs.
                frameTimestamp = (System.nanoTime() - audioClockNanos) / 1000 + audioTimestamp;
                lastSyncTimestamp = audioTimestamp;
            }
            synchronized (frameLock){
            	// Nothing is recorded until a previous frame has been saved and frameImage exists,
            	// which also stops recording once releaseRecorder has nulled them.
            	if(isRecording==true &&isPressed==true && savedFrame != null && savedFrame.getFrameData()!=null && frameImage!=null){
	
	                // This is inside the worker thread, with a video recorder.
	                if (awaitingFirstFrame) {
	                    awaitingFirstFrame = false;
	                    firstFrameData = data;
	                }
	                // 用户快照功能
	                if(snapshotEnabled == true){
		                // The first snapshot is taken on the first recorded frame and sets the
		                // start time for the one-per-second spacing.
		                if(snapshotIndex<0){
		
		                	snapshotIndex = 0;
		                	snapshotStartMillis = System.currentTimeMillis();
		                	// 创建线程
		                	new FrameSaveTask(data, snapshotIndex).execute();
		                	// 闪屏效果
		                
		                	flashView(centerFlashView);
		                	soundPlayer.playResource(R.raw.voice_camera);
		                }else if(snapshotIndex< SNAPSHOT_COUNT){
		                	long momentElapse = System.currentTimeMillis()- snapshotStartMillis;
		                	
		                	// The index is the whole seconds since the first snapshot, e.g. 2,300
		                	// ms gives 2; at most one snapshot is saved per frame, and a frame gap
		                	// longer than a second skips an index.
		                	if(snapshotIndex < momentElapse/1000){
		                		snapshotIndex = (int) momentElapse/1000;
		                		// 创建线程
		                		new FrameSaveTask(data, snapshotIndex).execute();
		                		// 闪屏效果
		                		
		                		flashView(centerFlashView);
		                		soundPlayer.playResource(R.raw.voice_camera);
		                	}
		                	// Once the last slot is reached the pending press messages are
		                	// cancelled and message 4 is sent if still pressed.
		                	if(snapshotIndex==SNAPSHOT_COUNT-1){
			                	handler.removeMessages(3);
				                handler.removeMessages(4);
				                if(isPressed){
				                	handler.sendEmptyMessage(4);
				                }
			                }
		                }
	                }
	                //录制完成判断
	                elapsedMillis = System.currentTimeMillis() - recordStartMillis -pausedMillis- (long) (1.0 / frameRate) * 1000;
	                if (reachedMinDuration == false && elapsedMillis >= loosenThresholdMillis) {
	                	reachedMinDuration = true;
	                }
	                
	                // Sent on every frame once the minimum duration is reached, not only once.
	                if(reachedMinDuration && elapsedMillis >= minDurationMillis){   	
	                	handler.sendEmptyMessage(5);
	                }	
	                if(pressState == VideoRecorderActivity.TouchState.PRESS && elapsedMillis >= loosenThresholdMillis){
	                	pressState = VideoRecorderActivity.TouchState.LOOSEN;
	                    handler.sendEmptyMessage(2);
	                }
                    // Video time advances by one frame, then jumps ahead to the saved frame's
                    // timestamp if that is later.
                    videoTimestamp += frameDurationMicros;
	                if (savedFrame.getTimestamp() > videoTimestamp) {
	                    videoTimestamp = savedFrame.getTimestamp();
	                }
	                
	                try {
	
	                    // The frame recorded is the rotated one stored by the previous callback,
	                    // with that callback's timestamp.
	                    frameImage.getByteBuffer().put(savedFrame.getFrameData());
                        recorder.setTimestamp(savedFrame.getTimestamp());
                        recorder.record(frameImage);
  
	                } catch (FrameRecorder.Exception ex) {
	                	Log.i("recorder", "\u00bc\ufffd\u01b4\ufffd\ufffd\ufffd"+ex.getMessage());
	                	ex.printStackTrace();
	                }
            	}
                // Back-camera frames are turned clockwise; front-camera frames use rotateNv21Frame
                // instead, and that result replaces this one.
                byte[] portraitData = rotateYuv(data, previewWidth, previewHeight);
                if(cameraFacing == 1){
                    portraitData = rotateNv21Frame(data, previewWidth, previewHeight);
                }
                // Stored under frameLock for the next callback to record.
                savedFrame = new SavedFrames(portraitData, frameTimestamp);
            }
           
        }

        public void startPreview() {
            // The previewing flag makes repeated start and stop calls harmless.
            if (!previewing && previewCamera != null) {
            	previewing = true;
            	previewCamera.startPreview();
            }
        }

        public void stopPreview() {
            if (previewing && previewCamera != null) {
            	previewing = false;
            	previewCamera.stopPreview();
            }
        }
        /**
         * Keeps the middle newHeight rows of an NV21 frame: for height 640 and newHeight 480, p is
         * 80, luma rows 80 to 559 are copied, then 240 chroma rows starting at row 680 (640 + 40).
         */
        public byte[] cropCenterFrame(byte[] data,int width,int height,int newHeight){
        	byte[] tempData = new byte[width*newHeight*3/2];
            int p = (height-newHeight)/2;
            int cursor = 0;
            for(int i=p;i<p+newHeight;i++){
                for(int j=0;j<width;j++){
                    tempData[cursor] = data[i*width +j];
                    cursor++;
                }
            }

            int vIndexStart = height + p/2;
            for(int i=vIndexStart;i<(vIndexStart + newHeight/2);i++){
                for(int j=0;j<width;j++){
                    tempData[cursor] = data[i*width +j];
                    cursor++;
                }
            }
            return tempData;
        }
        
        /**  
         * 顺时针旋转90度(竖屏)  
         */  
        private byte[] rotateYuv(byte[] nv21YUV, int width, int height) {  
            // Output holds width*height luma bytes followed by width*height/2 interleaved V/U
            // bytes.
            byte[] nv21YUVClockRotation90 = new byte[width * height * 3 / 2];  
            int wh = 0;  
            int uvHeight = 0;  
            if (width != 0 && height != 0) {  
                wh = width * height;  
                uvHeight = height >> 1; // uvHeight = height / 2  
            }  
  
            // 旋转Y  
            int posY = 0, posUV = wh, index = 0;  
            // Column i of the source, read bottom to top, becomes row i of the output: a 4x2 image
            // with rows abcd and efgh becomes rows ea, fb, gc, hd.
            for(int i = 0; i < width; i++) {  
                for(int j = height - 1; j >= 0; j--)  
                    nv21YUVClockRotation90[index++] = nv21YUV[posY + j * width + i];  
            }  
            // 旋转UV  
            int maxpos = wh * 3 / 2 - 1, tempPosUV = 0;  
            // Chroma is written from the last byte backwards, taking V/U pairs from the rightmost
            // column pair leftward and each pair down the chroma rows.
            for (int i = width - 1; i > 0; i -= 2) {  
                tempPosUV = posUV;  
                for (int j = 0; j < uvHeight; j++) {  
                    nv21YUVClockRotation90[maxpos--] = nv21YUV[tempPosUV + i];  
                    nv21YUVClockRotation90[maxpos--] = nv21YUV[tempPosUV + i - 1];  
                    tempPosUV += width;  
                }  
            }  
            return nv21YUVClockRotation90;  
        }  
        /** 
         * Copies the Y plane in reverse order and the chroma pairs from the end into a new buffer.
         */ 
        private byte[] flipNv21(byte[] nv21YUVClockRotation90, int width, int height) {  
            byte[] A = nv21YUVClockRotation90;  
            byte[] flipped = new byte[width * height * 3 / 2];  
            int Xm = width, Ym = height;  
            int cursor = 0;  
              
            // Reversing the luma buffer turns the image 180 degrees.
            for (int i = Ym * Xm - 1; i >= 0; i--) {
                flipped[cursor++] = A[i];  
            }
            // 从Cb分量开始变换  
            for (int j = Ym * Xm * 3 / 2 - 1; j >= Ym * Xm; j -= 2) {
                flipped[cursor++] = A[j-1];  
                flipped[cursor++] = A[j];  
            }
            return flipped;  
        }  
  
        // Transposes the frame, then flips it with flipNv21.
        private byte[] rotateNv21Frame(final byte[] nv21Src, final int width, final int height) {

            byte[] nv21YuvClockRotation90 = new byte[width * height * 3 / 2];

            int ysize = 0, wh = 0;
            int uvHeight = 0;
            if (width != 0 && height != 0) {
                ysize = width * height;
                wh = width * height;
                uvHeight = height >> 1; // uvHeight = height / 2
            }

            int indexNv21 = 0;

            int k = 0;
            // Luma transpose: column i of the source becomes row i, top to bottom, so rows abcd
            // and efgh give rows ae, bf, cg, dh.
            for (int i = 0; i < width; i++) {
                int nPos = 0;
                for (int j = 0; j < height; j++) {
                    nv21YuvClockRotation90[indexNv21] = nv21Src[nPos + i];
                    indexNv21++;
                    nPos += width;
                }
            }

            // Each V/U pair is copied in order down the chroma rows, one column pair at a time.
            for (int i = 0; i < width; i += 2) {
                int nPos = wh;
                for (int j = 0; j < uvHeight; j++) {
                    nv21YuvClockRotation90[ysize + k] = nv21Src[nPos + i];
                    nv21YuvClockRotation90[ysize + k + 1] = nv21Src[nPos + i + 1];
                    k += 2;
                    nPos += width;
                }
            }

            // The transposed frame is then reversed by flipNv21.
            return flipNv21(nv21YuvClockRotation90,width,height);
        }

        /**
         * Each startAnimation replaces the one before, so the set of a 100 ms fade-in and a
         * fade-out starting at 100 ms is what finally runs; its listener is attached after it
         * starts.
         */
        private void flashView(final View view) {
            view.setVisibility(View.VISIBLE);
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(100);
            view.startAnimation(alphaAnimation);
            Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(100);
            fadeOutAnimation.setStartOffset(100);
            view.startAnimation(fadeOutAnimation);
            Animation animation = new AnimationSet(false);
            ((AnimationSet) animation).addAnimation(alphaAnimation);
            ((AnimationSet) animation).addAnimation(fadeOutAnimation);
            animation.start();
            view.startAnimation(animation);
            animation.setAnimationListener(new HideViewAnimationListener(this,
                    view));
        }
    }
    
    /**
     * Opens the camera off the main thread and builds the preview views back on it.
     */
    private class CameraStartTask extends AsyncTask<String, Integer, Boolean>{


		@Override
		protected Boolean doInBackground(String... params) {
			return startCameraInBackground(params);
		}
		
		protected void onPostExecute(Boolean flag) {
			onCameraStarted(flag);
		}
		
		protected Boolean startCameraInBackground(String... params){
            boolean result = false;
            //Initialize camera surface;
            if (paused) {
                result = false;
            } else {
                result = openCamera();
                // The recorder and audio thread are set up on the first successful or failed open
                // only, since later runs see sessionStarted set.
                if (!sessionStarted) {
                    prepareRecorder();
                    startRecording();
                    sessionStarted = true;
                }
            }
            return result;

		}
		
		protected void onCameraStarted(Boolean result){
			// "back to main thread after camera init"
            if (paused
                    || !result
                    || openedCamera == null) {
                return;
            }
            if (surfaceParent != null) {
                // Each start rebuilds the preview and overlays, so the old views are removed
                // first.
                surfaceParent.removeAllViews();
            }
            preview = new CameraPreview(RegisterInfoZeroActivity.this,openedCamera);
            // Must follow the CameraPreview constructor, which supplies previewCamera and
            // cameraParams.
            configureCameraPreview();
    		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                     RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    		 params.topMargin = displayWidth;
    		 View blackView = new View(RegisterInfoZeroActivity.this);
    	     blackView.setFocusable(false);
    	     blackView.setBackgroundColor(Color.BLACK);
    	     blackView.setFocusableInTouchMode(false);
            // Views added after the preview draw above it.
            surfaceParent.addView(preview);
            
            // 上边框
    		topBar = new View(activity);
    		// 192x32 dp white bars at the top and bottom edges of the preview area.
    		topBar.setBackgroundColor(Color.parseColor("#ffffff"));
    		RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(
    				new ViewGroup.LayoutParams(
    						DisplayUtil.dpToPx(activity, 192),
    						DisplayUtil.dpToPx(activity, 32)));
    		topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    		topBar.setLayoutParams(topBarParams);
    		surfaceParent.addView(topBar);
    		// 底边框
    		bottomBar = new View(activity);
    		bottomBar.setBackgroundColor(Color.parseColor("#ffffff"));
    		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(
    				new ViewGroup.LayoutParams(
    						DisplayUtil.dpToPx(activity, 192),
    						DisplayUtil.dpToPx(activity, 32)));
    		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    		bottomBar.setLayoutParams(bottomBarParams);
    		surfaceParent.addView(bottomBar);
            // 中心
    		centerFlashView = new View(activity);
    		// A 192x192 dp white square kept hidden until flashView shows it on each snapshot.
    		centerFlashView.setBackgroundColor(Color.parseColor("#ffffff"));
    		RelativeLayout.LayoutParams centerlayoutParams = new RelativeLayout.LayoutParams(
    				new ViewGroup.LayoutParams(DisplayUtil.dpToPx(activity, 192),
    						DisplayUtil.dpToPx(activity, 192)));
    		centerlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    		centerFlashView.setLayoutParams(centerlayoutParams);
    		centerFlashView.setVisibility(View.GONE);
    		surfaceParent.addView(centerFlashView);
    		photographyButton.setOnClickListener(RegisterInfoZeroActivity.this);
		}
		
	}
    
    private void showEmptyToast(){
    	// Shows a toast with empty text.
    	Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        toast.show();
    }
    
    /**
     * Encodes one snapshot to JPEG off the main thread and records its path or failure in the
     * activity's maps on the main thread.
     */
    public class FrameSaveTask extends AsyncTask<Integer, Integer, String>{

		private byte[] frameData;
		private int frameIndex;
		/**
		 * Keeps the preview buffer it was given; a null buffer gives a null path, which counts as
		 * a failure.
		 */
		private FrameSaveTask(byte[] frameData,int frameIndex) {
			super();
			this.frameData = frameData;
			this.frameIndex = frameIndex;
		}


		// 开始拍照
		@Override
		protected String doInBackground(Integer... params) {
			return processFrame(params);
		}
		

		protected void onPostExecute(String result) {
			onFrameSaved(result);
		}
		protected String processFrame(Integer ... params){
	
			String filePath = null;
	
			if (frameData != null) {
				
				filePath = saveFrameToJpeg(frameData);
			}
			return filePath;
	
		}
		
		protected void onFrameSaved(String filePath){
			super.onPostExecute(filePath);
			// A non-empty path fills the slot; a null or empty one is listed as failed.
			if(!TextUtils.isEmpty(filePath)){
				avatarPaths.put(frameIndex, filePath);
			}else{
				failedFrameIndexes.add(frameIndex);
			}
			
			if(avatarPaths!=null&&avatarPaths.size()>0){
				
				// The round ends when every slot is saved, or saved plus failed slots reach
				// SNAPSHOT_COUNT with at least one saved: 3 saved and 1 failed gives 4.
				if(avatarPaths.size() == SNAPSHOT_COUNT || (failedFrameIndexes!=null&&avatarPaths.size()+failedFrameIndexes.size()==SNAPSHOT_COUNT)){
					
	           		
					List<Integer> usefulIdxes = new ArrayList<Integer>();
	           		usefulIdxes.add(0);
	           		usefulIdxes.add(1);
	           		usefulIdxes.add(2);
	           		usefulIdxes.add(3);
	           		if(failedFrameIndexes!=null&&failedFrameIndexes.size()>0){
	           			// Failed indexes are removed so only saved frames are shown, in index
	           			// order.
	           			usefulIdxes.removeAll(failedFrameIndexes);
	           		}
	           		AnimationDrawable ad =new AnimationDrawable();
					for (Integer i : usefulIdxes) {
						if (avatarPaths.containsKey(i)) {
							String fileParh = avatarPaths.get(i);
							if (fileParh != null) {
								Bitmap profileBitmap = BitmapFactory.decodeFile(fileParh);
								if (profileBitmap != null) {
									
									BitmapDrawable oneFrame = new BitmapDrawable(profileBitmap);
									if(oneFrame!=null){
										// Each frame is shown for 500 ms, and the animation loops.
										ad.addFrame(oneFrame, 500);
									}
								}
							}
						}
					}
					ad.setOneShot(false);
					actionBar.setTitle("棒棒哒！看看喜不喜欢");
					cameraLayout.setVisibility(View.GONE);
			    	photoView.setVisibility(View.VISIBLE);
			    	photoView.setImageDrawable(ad);
		    		ad.start();

					photographyLayout.setVisibility(View.VISIBLE);
		    		// The button now shows confirm; with avatarPaths filled, its next tap uploads.
		    		photographyButton.setImageResource(R.drawable.ic_confirm);
		    		rephotographyButton.setVisibility(View.VISIBLE);
		    		rephotographyLabel.setVisibility(View.VISIBLE);
		    		handler.removeMessages(3);
	                handler.removeMessages(4);
	                if(isPressed){
	                	handler.sendEmptyMessage(4);
	                }
				}
			}
		}
		
		private String saveFrameToJpeg(byte[] frameData){
	
	        // Overwritten on the next statement with a new image path.
	        String filePath = VideoConstants.picturePath;
	        filePath = VideoUtils.newImagePath(RegisterInfoZeroActivity.this);
	
	        // The raw frame is read as NV21 at the preview size, before any rotation.
	        YuvImage yuvImage = new YuvImage(frameData, ImageFormat.NV21, previewWidth, previewHeight, null);
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        try {
	            File file = new File(filePath);
	            if (!file.exists())
	                file.createNewFile();
        		yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, baos);
        		
                // Decoded back to a bitmap so the matrix can rotate and mirror it.
                Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length); 

            	baos.close();
        		Matrix m = new Matrix(); 
        		// Back-camera images are turned 90 degrees; front-camera images 270 degrees and
        		// then mirrored horizontally.
        		if(cameraFacing == 0){
        			m.setRotate(90); 
        		}else{
        			m.setRotate(270); 
        		    m.postScale(-1, 1);  //镜像水平翻转
        		}
        		int width = bitmap.getWidth();  
        		int height = bitmap.getHeight();  
        		Bitmap croppedBitmap;
    			// A centred square of the shorter side is cut before the matrix applies: a 640x480
    			// bitmap gives an x offset of 80 and a 480x480 square.
    			if(width>height){
    				croppedBitmap = Bitmap.createBitmap(bitmap, (width-height)/2, 0, height, height, m, true);// 生成新的图片
    			}else{
    				croppedBitmap = Bitmap.createBitmap(bitmap, 0, (height-width)/2, width, width, m, true);// 生成新的图片
    			}

        		baos = new ByteArrayOutputStream();
            	croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            	FileOutputStream fileos;
    			try {
    				fileos = new FileOutputStream(filePath);

                    fileos.write(baos.toByteArray());
                    fileos.close();
                    bitmap.recycle();
                    croppedBitmap.recycle();
                    awaitingFirstFrame = false;

    			} catch (FileNotFoundException e) {
    				filePath = null;
    				// A failed write sets awaitingFirstFrame back to true and returns a null path.
    				awaitingFirstFrame = true;
    				e.printStackTrace();
    			}catch (IOException e) {
    				filePath = null;
    				awaitingFirstFrame = true;
    				e.printStackTrace();
    			}
    			
	        } catch (FileNotFoundException e) {
	        	filePath = null;
				awaitingFirstFrame = true;
	            e.printStackTrace();
	        } catch (IOException e) {
	        	filePath = null;
				awaitingFirstFrame = true;
	            e.printStackTrace();
	        }
	        return filePath;
		}
    }
    @Override  
      public void onBackPressed() {  
		// The back button discards the recorded file and finishes with RESULT_CANCELED.
		videoTheEnd(false);
      }  

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside edit mode the back key sends the task to the background and is consumed; other
        // keys, and back in edit mode, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !editMode) {
        	moveTaskToBack(true);
		} else {
			 return super.onKeyDown(keyCode, event);
		}
    	
    	return true;
    }
    
}
