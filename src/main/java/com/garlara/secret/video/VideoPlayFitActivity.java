/*
 * Plays one video named by intent extras on a TextureView scaled to the video's aspect ratio, and
 * offers send, re-record, forward, save, share and report. onCreate reads the extras and creates
 * the MediaPlayer before initView and setListener use them. Playback is set up only once the
 * surface texture becomes available, and the first frame then waits behind the pause icon for a
 * tap. The single MediaPlayer is shared by all handlers, paused in onStop and released in
 * onDestroy.
 */
package com.garlara.secret.video;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MediaCache;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class VideoPlayFitActivity extends IlunActivity implements TextureView.SurfaceTextureListener {

    /**
     * onClick passes the cover image path as the first argument and the video path as the second.
     */
    public interface VideoMessageListener {
        void onVideoSend(String videoPth, String filePath);
    }

    /**
     * Static, so it is shared by all instances and must be set by the caller before send is
     * tapped; while it is null, a send tap never closes the screen.
     */
    public static VideoMessageListener sendVideoMessgeLisenter = null;

    /*顶层布局*/
    @ViewInject(id = R.id.rl_top)
    private View topLayout;
    @ViewInject(id = R.id.iv_close)
    private ImageView closeButton;
    @ViewInject(id = R.id.iv_video_back)
    private ImageView backButton;

    @ViewInject(id = R.id.iv_video_operate)
    private ImageView operateButton;
    @ViewInject(id = R.id.iv_video_pause)
    ImageView pauseButton;

    /*视频播放相关*/
    @ViewInject(id = R.id.textureView)
    private TextureView textureView;
    /**
     * Created in onCreate before setListener registers the completion listener on it. Later calls
     * assume it exists until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private Surface videoSurface;

    private String videoPath = "";
    private String imagePath = "";
    /**
     * 2 selects the layout without the top bar, showing only the close button. The value stays -1
     * when no extra is given.
     */
    private int videoType = -1;

    private ShareManager shareHelper; /*分享*/
    SecretExecutor reportHelper;  /*举报*/
    Conversation conversation;
    AvatarDownloadExecutor mediaSaver = null;  /*保存*/
    private MediaCacheDao cacheManager;

    private Handler handler = new Handler();
    /**
     * Cleared by the first send or re-record tap, so repeated taps do nothing while it stays
     * false.
     */
    boolean canSend = true;

    private PopupWindow popupWindow = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fit);
        FinalActivity.initInjectedView(this);

        shareHelper = new ShareManager(this);
        reportHelper = new SecretExecutor(this);
        mediaSaver = new AvatarDownloadExecutor(this);
        cacheManager = new MediaCacheDao(this);

        Intent extra = getIntent();
        // A missing extra leaves videoType at -1 and sets the matching string field or
        // conversation to null.
        if (extra != null) {
            videoType = extra.getIntExtra("videoType", -1);
            videoPath = extra.getStringExtra("videoPath");
            imagePath = extra.getStringExtra("imagePath");
            conversation = (Conversation) extra.getSerializableExtra("conversation");
        }

        mediaPlayer = new MediaPlayer();

        initView();
        setListener();
        Logger.log("VideoPlayFitActivity ", "videoPath" + videoPath);

    }

    @Override
    public void initView() {
        super.initView();

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        if (videoType == 2) {
            topLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setListener() {
        super.setListener();

        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        operateButton.setOnClickListener(this);
        textureView.setSurfaceTextureListener(this);
        pauseButton.setOnClickListener(this);
        textureView.setOnClickListener(this);
        mediaPlayer.setOnCompletionListener(new FitCompletionListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Close and back both leave the screen. pausePlayback only acts if the video is still
            // playing.
            case R.id.iv_close:
            case R.id.iv_video_back:
                finish();
                pausePlayback();
                break;

            case R.id.tv_send:
                // The 500 ms runnable is posted on every accepted tap. Sending needs the listener
                // and non-empty cover and video paths, and only then does the screen close.
                if (canSend) {
                    canSend = false;
                    handler.postDelayed(new DelayedResetRunnable(this), 500);

                    if (sendVideoMessgeLisenter != null && imagePath != null && imagePath.length() > 0 && videoPath.length() > 0) {
                        sendVideoMessgeLisenter.onVideoSend(imagePath, videoPath);
                        finish();
                    }
                }
                break;
            case R.id.iv_video_pause:
                resumePlayback();
                break;
            case R.id.iv_video_operate:
                showOperationMenu(operateButton);
                break;
            // A tap on the video toggles playback and shows the pause icon only while paused.
            case R.id.textureView:
                if (mediaPlayer.isPlaying()) { /*正在播放，暂停*/
                    mediaPlayer.pause();
                    pauseButton.setVisibility(View.VISIBLE);
                } else { /*暂停状态，继续*/
                    mediaPlayer.start();
                    pauseButton.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_again_recording:
                if (canSend) {
                    canSend = false;
                    // The recorder opens at once through restartRecording; the delayed runnable only
                    // clears the double-tap guard.
                    handler.postDelayed(new RecorderReturnRunnable(this), 500);
                    restartRecording();
                }
                break;
            // Same toggle as the video tap, but the pause icon is left unchanged.
            case R.id.iv_player:
                if (mediaPlayer.isPlaying()) { /*正在播放，暂停*/
                    mediaPlayer.pause();
                } else { /*暂停状态，继续*/
                    mediaPlayer.start();
                }
                break;
        }
    }

    /*操作菜单*/
    class MenuClickListener implements View.OnClickListener {
        final VideoPlayFitActivity activity = VideoPlayFitActivity.this;

        private MenuClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Each branch does nothing when its input is missing. The popup is dismissed
            // afterwards whichever item was chosen.
            switch (v.getId()) {
                case R.id.menu_forward:
                    if (videoPath != null && videoPath.length() > 0) {
                        forwardVideo(videoPath);
                    }
                    break;
                case R.id.menu_save:
                    if (videoPath != null && videoPath.length() > 0) {
                        mediaSaver.saveImage(videoPath);
                    }
                    break;
                case R.id.menu_share:
                    // Sharing only covers local paths: it looks up the cache entry for the path
                    // and shares its URI with the cover. Without an entry nothing is shared.
                    if (videoPath != null && !videoPath.contains("http")) {
                        MediaCache mediaCache = cacheManager.findByPath(videoPath);
                        if (mediaCache != null) {
                            shareHelper.shareVideo(mediaCache.getUri(), imagePath);
                        }
                    }
                    break;
                case R.id.menu_tipoff:
                    if (conversation != null) {
                        // Reports using the conversation id as a string together with the cover
                        // path; TipoffCallback receives the result.
                        reportHelper.checkImageUrl("" + conversation.getCid(), imagePath, new TipoffCallback(this));
                    }
                    break;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void showOperationMenu(ImageView v) {
        // Each call inflates a fresh menu view and creates a new PopupWindow; the field then
        // points at the newest one.
        View popupWindowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.window_video_operation_fit, null);
        TextView forwardButton = (TextView) popupWindowView.findViewById(R.id.menu_forward);

        forwardButton.setOnClickListener(new MenuClickListener());

        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a non-null background together let a touch outside the popup
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(v);
    }

    /*
    下载后转发
     */
    public void downloadAndForward(String url, String fileName, final int operate) {
        // An empty or null URL starts nothing. The download result goes to DownloadForwardCallback
        // together with operate.
        if (!TextUtils.isEmpty(url)) {
            httpClient.download(url, fileName, new DownloadForwardCallback(this, operate));
        }
    }

    /**
     * 转发视频
     * 1，网络封面要下载
     * 2，封面为空，要截取
     */
    private void forwardVideo(final String videoPath) {
        if (videoPath == null || videoPath.length() == 0) {
            return;
        }

        // 封面文件路径
        String imageFile = MediaFileUtils.ensureTempDir() + MediaFileUtils.newTwofacesFileName(imagePath);
        // Without a cover, a network video stops here. A local video gets a frame written to
        // imageFile, and the returned path replaces the imagePath field for later actions too.
        if (imagePath == null || imagePath.length() == 0) {
            if (videoPath.contains("http")) { //网络地址没有封面
                return;
            }
            //没有封面，取得视频任意一帧
            imagePath = MediaFileUtils.extractVideoFrame(videoPath, imageFile);
        }

        // Extraction may yield an empty path, in which case nothing is forwarded.
        if (!TextUtils.isEmpty(imagePath)) {
            // A local cover is forwarded at once. A network cover is first downloaded to
            // imageFile, and ForwardDownloadCallback then continues with the video path.
            if (!imagePath.contains("http")) { //本地封面
                mediaSaver.shareImage(videoPath, imagePath);
            } else { // 网络封面
                httpClient.download(imagePath, imageFile, new ForwardDownloadCallback(this, videoPath));
            }
        }
    }

    //显示操作对话框
    private void showOperationDialog() {
        CharSequence[] texts = {"转发", "分享", "保存", "举报"};
        Dialog dialog = DialogUtils.createDialog(this, 0, 0).create();
        dialog.show();
    }

    //返回录制页面
    private void restartRecording() {
        startActivity(VideoRecorderActivity.class);
        finish();
    }

    //暂停播放
    private void pausePlayback() {
        // Guarded by isPlaying so a paused or unprepared player is not asked to pause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pauseButton.setVisibility(View.VISIBLE);
        }
    }

    //继续播放
    private void resumePlayback() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            pauseButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing on stop keeps the video from playing while the screen is not visible.
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again.
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mediaPlayer.stop();
    }

    private void playVideo(Surface surface, String path) {
        try {
            // reset returns the player to idle so a new data source can be set whenever a fresh
            // surface arrives.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(false);
            // A network address is prepared asynchronously so buffering does not block the UI
            // thread; a local file is prepared at once. Setup failures end up in the empty catch
            // and nothing is shown.
            if (path.contains("http")) {
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        showPrepared();
                    }
                });
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepare();
                showPrepared();
            }
        } catch (Exception e) {
        }
    }

    private void showPrepared() {
        // Shows the first frame and the pause icon; playback only begins when the user taps.
        mediaPlayer.seekTo(0);
        pauseButton.setVisibility(View.VISIBLE);

        adjustTextureAspect();
    }

    /**
     * Fits the video inside the view's measured size without distortion; scaleX is the video's
     * width-to-height ratio and scaleY the view's. A 1280x720 video (1.78) in a 1080x1920 view
     * (0.56) keeps width 1080 and gets height 720*1080/1280 = 607. A 720x1280 video in a 1080x1080
     * view keeps height 1080 and gets width 607. Equal ratios leave the params unchanged.
     */
    private void adjustTextureAspect() {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int textureViewWidth = textureView.getMeasuredWidth();
        int textureViewHeight = textureView.getMeasuredHeight();

        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        // Only RelativeLayout params are resized; under any other parent the view keeps its size.
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) params;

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
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Playback can only be set up once the view has a surface. An empty path leaves the view
        // blank.
        if (videoPath.length() > 0) {
            videoSurface = new Surface(surface);
            playVideo(videoSurface, videoPath);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
