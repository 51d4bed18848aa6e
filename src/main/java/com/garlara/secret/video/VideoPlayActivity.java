/*
 * Plays one video, from a local path or a URL, on a TextureView in one of two modes chosen by the
 * intent's videoType: a viewer with a forward, save, share and report menu, or a post-recording
 * preview with re-record and send. onCreate reads the extras and sets up the controls, initView
 * creates the MediaPlayer and makes the video area square, and the player is prepared on videoPath
 * only once the texture surface exists. Taps on the surface, the play button and the pause image
 * toggle that one player. onStop pauses it and onDestroy releases it.
 */
package com.garlara.secret.video;

import java.io.File;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.CopyForwardActivity;
import com.garlara.secret.ForwardActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MediaCache;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 播放视频类
 * */
public class VideoPlayActivity extends IlunActivity implements
		TextureView.SurfaceTextureListener {

	@ViewInject(id = R.id.textureView)
	private TextureView mPlaVideo;
	@ViewInject(id = R.id.tv_again_recording)
	private TextView tv_again_record;
	@ViewInject(id = R.id.tv_send)
	private TextView tv_send;
	@ViewInject(id = R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(id = R.id.iv_video_back)
	private ImageView iv_back;
	@ViewInject(id = R.id.iv_video_operate)
	private ImageView iv_operate;
	/**
	 * One player for the activity's lifetime: created in initView, prepared when the surface
	 * appears, released in onDestroy.
	 */
	private MediaPlayer mPlayer;
	private ShareManager shareManager;

	@ViewInject(id = R.id.iv_video_pause)
	ImageView video_suspend;// 暂停显示图片

	@ViewInject(id = R.id.iv_player)
	ImageView iv_player;

	SecretExecutor reportHelper;
	Conversation conversation;
	private MediaCacheDao mediaCacheDao;
	private String videoPath = "";
	/**
	 * Static hook that tv_send calls with the cover and video paths; being static, it is shared by
	 * every instance of this activity.
	 */
	public static VideoMessageListener sendVideoMessgeLisenter = null;
	private String imagePath = "";
	/**
	 * 1 selects viewer mode with the operation menu, 2 the post-recording mode with re-record and
	 * send; any other value, including the default -1, only hides the pause image.
	 */
	int videoType = -1;
	AvatarDownloadExecutor saveHelper = null;
	/**
	 * Created with the activity, so it posts to the main thread; used to re-enable canSend 500 ms
	 * after a tap.
	 */
	private Handler handler = new Handler();
	/**
	 * Cleared when the intent's from extra is 1 or 2; it only decides whether the report entry
	 * appears in the operation menu.
	 */
	private boolean canForward = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		initAndActionBar();
		shareManager = new ShareManager(this);
		reportHelper = new SecretExecutor(this);
		saveHelper = new AvatarDownloadExecutor(this);
		mediaCacheDao = new MediaCacheDao(this);
		this.getActionBar().hide();
		Intent intent = getIntent();
		// The extras must be read before setupControls, which switches on videoType.
		if (intent != null) {
			videoType = intent.getIntExtra("videoType", -1);
			videoPath = intent.getStringExtra("videoPath");
			imagePath = intent.getStringExtra("imagePath");
			conversation = (Conversation) intent.getSerializableExtra("conversation");
		}
		setupControls();
		System.out.println("videoPath" + videoPath);
	}

	@Override
	public void initView() {
		super.initView();
		// mPlayer is created here, so setListener and the click handlers rely on initView having
		// run before them.
		mPlayer = new MediaPlayer();
		mPlayer.setLooping(false);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.rl_middle);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
		params.width = metrics.widthPixels;
		// Height is set to the width, making the video area a square as wide as the screen; a 1080
		// px wide display gives a 1080 by 1080 area.
		params.height = params.width;
		relativeLayout.setLayoutParams(params);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setupControls() {

		switch (videoType) {
		case 1:
			rl_bottom.setVisibility(View.GONE);
			iv_operate.setVisibility(View.VISIBLE);

			// from 4 hides the menu button; from 1 or 2 keeps the menu but removes its report
			// entry through canForward.
			if (getIntent().getIntExtra("from", 0) == 4) {
				iv_operate.setVisibility(View.GONE);
			} else if (getIntent().getIntExtra("from", 0) == 2) {
				canForward = false;
			} else if (getIntent().getIntExtra("from", 0) == 1) {
				canForward = false;
			}
			video_suspend.setVisibility(View.VISIBLE);
			break;

		case 2:// 录像
			// Post-recording preview: show the re-record and send bar and hide both the menu
			// button and the pause image.
			rl_bottom.setVisibility(View.VISIBLE);
			video_suspend.setVisibility(View.GONE);

			iv_operate.setVisibility(View.GONE);
			video_suspend.setVisibility(View.GONE);
			break;

		default:
			video_suspend.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * Returns the external storage root when it is mounted; otherwise returns null.
	 */
	public String getSDPath() {
		File sdDir = null;
		String dir = null;
		try {
			// 判断sd卡是否存在
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);

			if (sdCardExist) {
				sdDir = Environment.getExternalStorageDirectory();
			} else {
				sdDir = null;
			}

			dir = sdDir.toString();

		} catch (Exception e) {

		}
		return dir;
	}

	@Override
	public void setListener() {
		super.setListener();
		iv_player.setOnClickListener(this);
		tv_again_record.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_operate.setOnClickListener(this);
		mPlaVideo.setSurfaceTextureListener(this);
		mPlaVideo.setOnClickListener(this);
		// Only in viewer mode does the end of playback switch the play button back to its play
		// icon.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (videoType == 1)
					iv_player.setImageResource(R.drawable.ic_video_player);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_player: {
			// The play button toggles the player and swaps its icon to show the action a next tap
			// would take.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				iv_player.setImageResource(R.drawable.ic_video_player);
			} else {
				mPlayer.start();
				iv_player.setImageResource(R.drawable.ic_video_suspend);
			}
		}
			break;
		case R.id.tv_again_recording:
			// canSend guards both bottom actions: a tap disables them for 500 ms, so repeated taps
			// within that time are ignored.
			if (canSend) {
				canSend = false;
				handler.postDelayed(new Runnable() {
								
					@Override
					public void run() {
						canSend = true;
						
					}
				},500);
				// Opens the recorder and finishes this preview.
				restartRecording();
			}
			break;
		case R.id.tv_send: {
			if (canSend) {
				canSend = false;
				handler.postDelayed(new Runnable() {
								
					@Override
					public void run() {
						canSend = true;
						
					}
				},500);
				
				// Sends only with a registered listener and non-empty cover and video paths;
				// otherwise the screen stays open.
				if (sendVideoMessgeLisenter != null && imagePath != null
						&& imagePath.length() > 0 && videoPath.length() > 0) {
					sendVideoMessgeLisenter.sendVideoMessage(imagePath, videoPath);
					finish();
				}

			}

		}
			break;
		case R.id.textureView:
			// Tapping the video toggles playback only in viewer mode, showing the pause image
			// while paused.
			if (videoType == 1) {
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
					video_suspend.setVisibility(View.VISIBLE);
				} else {
					mPlayer.start();
					video_suspend.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.iv_video_back:
			finish();
			// pausePlayback still runs after finish(), since finishing does not stop the player at
			// once.
			pausePlayback();
			break;
		case R.id.iv_video_pause:
			resumePlayback();
			break;
		case R.id.iv_video_operate:
			showOperationMenu(iv_operate);
		default:
			break;
		}
	}

	boolean canSend = true;
	private PopupWindow menuWindow = null;

	/**
	 * Builds a new popup on each tap, anchored below the menu button; being focusable and
	 * outside-touchable lets a tap elsewhere close it.
	 */
	private void showOperationMenu(ImageView v) {
		View popupWindow_view = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.window_video_operation, null);
		TextView tvForward = (TextView) popupWindow_view
				.findViewById(R.id.menu_forward);
		TextView tvSave = (TextView) popupWindow_view
				.findViewById(R.id.menu_save);
		TextView tvShare = (TextView) popupWindow_view
				.findViewById(R.id.menu_share);
		TextView tvTip = (TextView) popupWindow_view
				.findViewById(R.id.menu_tipoff);

		// Forward, save and share are always offered; only the report entry depends on canForward.
		if (canForward) {
			tvTip.setVisibility(View.VISIBLE);
		} else {
			tvTip.setVisibility(View.GONE);
		}
		tvForward.setOnClickListener(new MenuClickListener());
		tvSave.setOnClickListener(new MenuClickListener());
		tvShare.setOnClickListener(new MenuClickListener());
		tvTip.setOnClickListener(new MenuClickListener());
		menuWindow = new PopupWindow(popupWindow_view,
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 使其聚集
		menuWindow.setFocusable(true);
		// 设置允许在外点击消失
		menuWindow.setOutsideTouchable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		// 在底部显示
		menuWindow.showAsDropDown(v);
	}

	private class MenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.menu_forward:
				// Forwarding starts with the cover download, which then downloads the video and
				// opens a forward screen.
				if (videoPath != null && videoPath.length() > 0)
					downloadCover(videoPath);
				break;
			case R.id.menu_share:
				// Share needs a path without "http" that has a MediaCache record; the cached uri
				// is shared together with the cover path.
				if (videoPath != null && !videoPath.contains("http")) {
					MediaCache mediaCache = mediaCacheDao
							.findByPath(videoPath);
					if (mediaCache != null) {
						shareManager.shareVideo(mediaCache.getUri(), imagePath);
					}

				}

				break;
			case R.id.menu_save:
				if (videoPath != null && videoPath.length() > 0)
					saveHelper.saveImage(videoPath);

				break;
			case R.id.menu_tipoff:
				// 举报
				if (conversation != null) {
					// The report request carries the conversation cid as a string and the cover
					// path; its result is ignored.
					reportHelper.checkImageUrl("" + conversation.getCid(),
							imagePath, new BaseExcutor.StringResultCallback() {

								@Override
								public void onStringResult(String arg0) {
								}
							});
				}
				break;
			}

		}

	}

	/**
	 * 转发时下载封面信息，再保存到本地
	 * */
	public void downloadAndForward(String path, String imagePath,
			final int from) {

		// Stores the video in the temp directory under a name built from its source path; from is
		// always 2 when called by downloadCover.
		if (!TextUtils.isEmpty(path)) {
			String videoFile = MediaFileUtils.ensureTempDir()
					+ MediaFileUtils.newTwofacesFileName(path);
			fh.download(path, videoFile, new AjaxCallBack<File>() {
				@Override
				public void onSuccess(File file) {
					super.onSuccess(file);
					if (file != null) {
						Intent intent = new Intent();
						// from 2 opens CopyForwardActivity with the cover as result and the video
						// as mimg; any other value opens ForwardActivity with only the video path.
						if (from == 2) {
							intent.setClass(VideoPlayActivity.this,
									CopyForwardActivity.class);
							intent.putExtra("result", imagePath);
							intent.putExtra("mimg", file.getAbsolutePath());
							intent.putExtra("type", 2);
						} else {
							intent.setClass(VideoPlayActivity.this,
									ForwardActivity.class);
							intent.putExtra("imgpath", file.getAbsolutePath());
							intent.putExtra("forwardType", 2);
						}

						startActivity(intent);
					}
				}
			});
		}

	}

	/**
	 * 根据视频封面路径，下载封面
	 * */
	private void downloadCover(final String dtImg) {

		// Needs both a cover path and a video path; the cover is fetched first, and its local path
		// is then passed to downloadAndForward.
		if (imagePath != null && imagePath.length() != 0 && dtImg != null
				&& dtImg.length() != 0) {
			String path = MediaFileUtils.ensureTempDir()
					+ MediaFileUtils.newTwofacesFileName(imagePath);
			fh.download(imagePath, path, new AjaxCallBack<File>() {
				@Override
				public void onSuccess(File file) {
					super.onSuccess(file);
					if (file != null) {
						downloadAndForward(dtImg, file.getAbsolutePath(), 2);
					}
				}
			});
		}

	}

	private void bitmapDialog() {

		CharSequence[] seq = new CharSequence[] { "转发", "分享", "保存", "举报" };
		DialogUtils.createDialog(
				VideoPlayActivity.this, 0, 0).show();
	}
	
	private void restartRecording(){
		startActivity(VideoRecorderActivity.class);
		finish();
		
	}

	/**
	 * Receives the cover path and the video path when send is tapped; an implementation is set
	 * through sendVideoMessgeLisenter.
	 */
	public static interface VideoMessageListener {
		public void sendVideoMessage(String imagepath, String videopath);
	}

	/**
	 * Acts only while playing and shows the pause image, which the iv_video_pause case taps to
	 * resume.
	 */
	private void pausePlayback() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			video_suspend.setVisibility(View.VISIBLE);
		}
	}

	private void resumePlayback() {
		if (!mPlayer.isPlaying()) {
			mPlayer.start();
			video_suspend.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pausing on stop keeps the video from playing on in the background; the player is kept
		// for later use.
		pausePlayback();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources; mPlayer must not be used after this.
		mPlayer.release();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mPlayer.stop();
	}

	/**
	 * reset returns the player to its idle state so a new data source can be set; prepare runs
	 * synchronously on the calling thread, and any failure is only logged, leaving the player
	 * unprepared.
	 */
	private void prepareMediaPlayer(Surface surface, String path) {
		try {
			mPlayer.reset();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDataSource(path);
			mPlayer.setSurface(surface);
			mPlayer.setLooping(false);

			mPlayer.prepare();
			// Positions on the first frame without starting playback; start waits for a tap.
			mPlayer.seekTo(0);

		} catch (Exception e) {
			log("initMediaPlayer - e - " + e);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// The player is prepared only once a texture exists to build its Surface from; an empty
		// path leaves it unprepared.
		if (videoPath.length() > 0)
			prepareMediaPlayer(new Surface(surface), videoPath);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false tells the TextureView not to release the SurfaceTexture itself.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	// 截取当前视频画面
	private String captureFrame() {
		// A null view or any exception returns null.
		try {
			if (mPlaVideo != null) {
				mPlaVideo.setDrawingCacheEnabled(true);
				mPlaVideo.buildDrawingCache();
				Bitmap bitmap = mPlaVideo.getBitmap();
				String path = bitmapToPath(bitmap);
				mPlaVideo.setDrawingCacheEnabled(false);
				mPlaVideo.destroyDrawingCache();
				return path;
			}
		} catch (Exception e) {
		}
		return null;
	}

	private String bitmapToPath(Bitmap bitmap) {

		return null;

	}

}
