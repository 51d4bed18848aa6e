/*
 * Full-screen player for a local video path passed in the intent. initData rejects an empty path
 * or a non-video MIME type, then creates the MediaPlayer and the swipe threshold that setListener
 * and the two swipe listeners rely on, so it runs first. When the surface texture appears,
 * playVideo prepares the file synchronously and either starts it or waits on the pause icon, per
 * the autoPlay extra. A tap on the video toggles playback, and a rightward swipe longer than a
 * third of the screen width closes the screen.
 */
package com.garlara.secret.video;

import android.app.ActionBar;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class VideoPlayerLocalActivity extends IlunActivity implements TextureView.SurfaceTextureListener {  
	@ViewInject(id=R.id.iv_video_back)
	private ImageView backButton;
	
	@ViewInject(id=R.id.iv_video_operate)
	private ImageView operateButton;
	@ViewInject(id=R.id.iv_video_pause)
    ImageView pauseButton;
	@ViewInject(id=R.id.textureView)
	private TextureView textureView;
	@ViewInject(id=R.id.rl_main)
	private RelativeLayout mainLayout;
	
	private MediaPlayer mediaPlayer;
	private ShareManager shareHelper;
	private String videoPath = "";
	/**
	 * Read from the autoPlay extra; false means the first frame waits for a tap.
	 */
	private boolean autoPlay = false;
	/**
	 * True while a playVideo setup is running or after it has succeeded. resumePlayback and
	 * isVideoPlaying do nothing while it is false.
	 */
	private boolean playing = false;

	/**
	 * -1 means no press has been recorded. Both swipe listeners write and read these fields.
	 */
	float downX = -1, downY = -1;
	/**
	 * One third of the screen width, set in initData; a 1080 px wide screen gives 360 px.
	 */
	float swipeThreshold = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_player_local);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FinalActivity.initInjectedView(this);
		initData();
		initView();
		setListener();
	}

	@Override
	public void initData() {
		videoPath = getIntent().getStringExtra("videoPath");
		autoPlay = getIntent().getBooleanExtra("autoPlay", false);
		mediaPlayer = new MediaPlayer();

		swipeThreshold = (this.getResources().getDisplayMetrics().widthPixels)/3.0f;

		if (TextUtils.isEmpty(videoPath)) {
			// finish does not return from onCreate, so initView and setListener still run
			// afterwards.
			Toast.makeText(getApplication(), "视频不存在", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// True means the file is unplayable; this method only checks the
			// MIME type.
			if (isUnplayable()) {
				Toast.makeText(getApplication(), "无法播放该文件", Toast.LENGTH_SHORT).show();
				finish();
			}
		}	
	}
	
	/**
	 * A failed read or a missing MIME type counts as unplayable, as does any type not starting
	 * with "video". For example, "audio/mpeg" is rejected and "video/mp4" passes.
	 */
	private boolean isUnplayable() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		String mimeType = "";
		if (videoPath != null) {
			try {
				retriever.setDataSource(videoPath);
				mimeType = retriever.extractMetadata(
						MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		return TextUtils.isEmpty(mimeType) || (!mimeType.startsWith("video"));
	}
	
	@Override
	public void initView() {
		ActionBar actionBar = getActionBar(); 
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		backButton.setOnClickListener(this);
		operateButton.setOnClickListener(this);
		textureView.setSurfaceTextureListener(this);
		textureView.setOnClickListener(this);

		// initData has already created the player by this point.
		if(mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new LocalCompletionListener(this));
		}
		// Both listeners share downX and downY. The one on the TextureView leaves taps to the
		// click handler.
		textureView.setOnTouchListener(new SwipeExitTouchListener(this));
		mainLayout.setOnTouchListener(new SwipeExitOnDownTouchListener(this));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_video_pause:
			resumePlayback();
			break;
		case R.id.iv_video_back:
			finish();
			break;
		case R.id.textureView:
			if (isVideoPlaying()) {
				pausePlayback();
			}else{
				resumePlayback();
			}
			break;
		}
	}


	private void pausePlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		
		pauseButton.setVisibility(View.VISIBLE);
	}
	
	private boolean isVideoPlaying() {
		boolean result = false;
		// Any exception from isPlaying is swallowed and read as not playing.
		try {
			if (playing && mediaPlayer != null) {
				result = mediaPlayer.isPlaying();
			}
		} catch(Exception e) {
		}
		
		return result;
	}

	private void resumePlayback() {
		// playing is set as soon as playVideo starts and cleared if its setup fails.
		if(playing) {
			mediaPlayer.start();
			pauseButton.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onPause() {
		// Pausing before super keeps the video from playing while the screen is hidden.
		pausePlayback();
		 super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 if (mediaPlayer != null) {
			 try {
				 // Exceptions from stop or release, such as for a player never prepared, are
				 // printed and ignored.
				 mediaPlayer.stop();
				 mediaPlayer.release();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
	}

	private void playVideo(Surface surface, String videoPth) {
		// Set before the try block and cleared again if setup throws.
		playing = true;

		try {
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(videoPth);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setLooping(false);
			// The local file is prepared synchronously on the UI thread, and seekTo(0) then shows
			// the first frame.
			mediaPlayer.prepare();
			mediaPlayer.seekTo(0);
			if (autoPlay) {
				mediaPlayer.start();
				pauseButton.setVisibility(View.GONE);
			} else {
				pauseButton.setVisibility(View.VISIBLE);
			}

			adjustTextureAspect();
		} catch(Exception e) {
			e.printStackTrace();
			playing = false;
			Toast.makeText(getApplication(), "无法播放该文件", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the same fitting as the fit player, but the params are cast directly, so the parent
	 * must be a RelativeLayout. A 720x1280 video in a 1080x1920 view has equal ratios and keeps
	 * its size.
	 */
	private void adjustTextureAspect() {
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();

		int textureViewWidth = textureView.getMeasuredWidth();
		int textureViewHeight = textureView.getMeasuredHeight();

		RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
		float scaleX = (float) videoWidth / videoHeight;
		float scaleY = (float) textureViewWidth / textureViewHeight;

		if (scaleX > scaleY) {
			newParams.width = textureViewWidth;
			newParams.height = (videoHeight * newParams.width) / videoWidth;
		} else if (scaleX < scaleY) {
			newParams.height = textureViewHeight;
			newParams.width = (videoWidth * newParams.height) / videoHeight;
		}
		textureView.setLayoutParams(newParams);
	}


	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// A new Surface wraps each texture that arrives.
		playVideo(new Surface(surface), videoPath);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false leaves releasing the SurfaceTexture to the app instead of the
		// TextureView.
		return false;
	}


	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
	
}
