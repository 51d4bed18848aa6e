/*
 * Gathers the call-side work for video and voice chat in one executor. openChat starts the call
 * screen or AudioService and passes the call data as extras. The play methods drive the
 * MusicPlayer instance with fixed packaged sounds. Each server call builds a RequestParams map
 * into a GET URL for the inherited http client and hands the reply to a callback wrapper built
 * with this executor and the caller's ResultCallback. It also downloads scene zips into the
 * directory named by getSceneDir and turns a directory of PNG frames into an AnimationDrawable,
 * which VideoSceneView does on a worker thread.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.TasksCompletedView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class AVchatExecutor extends BaseExcutor {

    /**
     * Set by either constructor; it is the source of every Intent and of the package name in the
     * sound URIs.
     */
    Context context;
    /**
     * Stays null until a play method runs, which is why stopSound checks it before use.
     */
    MusicPlayer player;

    public AVchatExecutor(Activity lifecycleOwner) {
        super(lifecycleOwner);
        this.context = lifecycleOwner;
    }

    public AVchatExecutor(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 启动视频聊天或语音聊天
     *
     * @param cid        cid
     * @param childId    孩子的id
     * @param netStatus  网络状况
     * @param channelName     通道名
     * @param nickname   昵称
     * @param avatar     头像
     * @param token      token
     * @param duration   时长
     * @param type       0:视频通话 1:语音通话
     * @param userId     用户id
     */
    public void openChat(long cid, long childId, int netStatus, String channelName, String
            nickname, String avatar, String token, String duration, int type, String
                                 userId) {
        // type picks the target component: 0 builds an intent for AVchatActivity, 1 builds one for
        // AudioService.
        Intent intent = null;
        if (type == 0) {
            intent = new Intent(context, AVchatActivity.class);
        } else if (type == 1) {
            intent = new Intent(context, AudioService.class);
        }

        // Both targets get the same extras under these keys, so the receiving side can read them
        // the same way.
        intent.putExtra("childId", childId);
        intent.putExtra("cid", cid);
        intent.putExtra("channelName", channelName);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        intent.putExtra("netStatus", netStatus);
        intent.putExtra("type", 0);
        intent.putExtra("token", token);
        intent.putExtra("duration", duration);
        intent.putExtra("userId", userId);
        if (type == 0) {
            context.startActivity(intent);
        } else if (type == 1) {
            // If an AudioService instance already exists, the intent is retargeted to
            // AudioChatActivity and started as a screen with the same extras; the service itself
            // is started only when no instance exists.
            if (AudioService.getInstance() != null) {
                intent.setClass(context, AudioChatActivity.class);
                context.startActivity(intent);
            } else {
                context.startService(intent);
            }

        }
    }

    /**
     * 播放开始接通的声音
     */
    public void playStartSound() {

        // An android.resource URI made of this package name and a fixed numeric resource id;
        // playEndSound uses the same form with a different id.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131034159");

        player = MusicPlayer.getInstance();
        try {
            // A new listener is built on every call, unlike playEndSound, which keeps one.
            PlayerCompletionListener listener = new PlayerCompletionListener(this);
            player.playUri(context, uri, listener);
        } catch (IllegalStateException e) {
            // Playback failures are only logged; the caller is not told that the sound did not
            // play.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first playEndSound call with that call's URI, then reused by every later
     * call.
     */
    MediaPlayer.OnCompletionListener completionListener;

    /**
     * 播放结束语音聊天的声音
     */
    public void playEndSound() {
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131034160");

        player = MusicPlayer.getInstance();
        try {
            if (completionListener == null)
                completionListener = new PlaybackCompletionListener(this, uri);
            player.playUri(context, uri, completionListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放任何声音
     */
    public void stopSound() {
        // Does nothing before the first play call; after that it stops the player only while the
        // player reports that it is playing.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Sends an empty parameter set and hands the reply to TokenResponseCallback with the flag
     * false.
     */
    public void fetchChildInfo(final ResultCallback<String> callback) {


        final RequestParams params = new RequestParams();
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getNetease, params.getParams());

        http.get(url, new TokenResponseCallback(this, false, callback));
    }

    /**
     * 发起视频聊天请求
     *
     * @param childId
     * @param netStatus
     */
    public void sendVideoCallRequest(long childId, int netStatus, int sceneId, int level, String
            sceneName, int videoType, final ResultCallback<String> callback) {
        // Sends child, network, scene and call type values to the launch endpoint; the reply goes
        // to a ForwardingCallback built with the caller's callback.
        final RequestParams params = new RequestParams();
        params.put("childId", childId);
        params.put("netStatus", netStatus);
        params.put("sceneId", sceneId);
        params.put("sceneName", sceneName);
        params.put("level", level);
        params.put("videoType", videoType);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.launchVideo, params.getParams());
        http.get(url, new ForwardingCallback(this, false, callback));
    }

    /**
     * @param nvid
     * @param netStatus
     * @param videoType 1语音通话 0视频通话
     */
    public void fetchNvidInfo(long nvid, int netStatus, int videoType, final ResultCallback<String> callback) {
        // Sends nvid, network state and call type to the agree endpoint; the reply goes to a
        // ResponseCallback built with the caller's callback.
        final RequestParams params = new RequestParams();
        params.put("nvid", nvid);
        params.put("netStatus", netStatus);
        params.put("videoType", videoType);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.agreeNeteaseVideo, params.getParams());
        http.get(url, new ResponseCallback(this, false, callback));
    }


    /**
     * 取消呼叫
     * @param videoType 1语音通话 0视频通话
     */
    public void fetchNvidStatus(final long cid, long nvid,int videoType,final ResultCallback<String> callback) {
        // Only nvid and videoType go into the request; cid is not sent and is passed to
        // NvidCallCallback together with the caller's callback.
        final RequestParams params = new RequestParams();
        params.put("nvid", nvid);
        params.put("videoType", videoType);

        String url = ApiUrls.buildUrlWithParams(ApiUrls.endVideo, params.getParams());

        NvidCallCallback nvidCallCallback = new NvidCallCallback(this, false,cid,
                callback);
        http.get(url, nvidCallCallback);
    }

    /**
     * 挂断
     * @param hangType
     * @param videoType 1语音通话 0视频通话
     */
    public void sendHangup(long cid, long childId, int hangType,int videoType, final ResultCallback<String>
            callback) {
        // childId, hangType and videoType form the request; cid and hangType are also passed to
        // HangupCallback together with the caller's callback.
        RequestParams params = new RequestParams();
        params.put("childId", childId);
        params.put("hangType", hangType);
        params.put("videoType", videoType);

        String url = ApiUrls.buildUrlWithParams(ApiUrls.hangUpVideo, params.getParams());

        HangupCallback callback_ = new HangupCallback(this, false, hangType,cid,
                callback);
        http.get(url, callback_);
    }


    public void fetchScenes(final ResultCallback<String> callback) {

        final RequestParams params = new RequestParams();
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getVideoScene, params.getParams());

        // This is the only request here that passes true as the second callback argument; the
        // others pass false.
        SceneListFetchCallback listFetchCallback = new SceneListFetchCallback(this, true,
                callback);
        http.get(url, listFetchCallback);
    }


    public void fetchSceneCartoon(int sceneId,final ResultCallback<String> callback) {

        final RequestParams params = new RequestParams();
        // The scene id is the only parameter; VideoSceneView sends the same endpoint request
        // through HttpRequestBuilder instead of this method.
        params.put("sceneId", sceneId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getVideoSceneCartoon, params.getParams());

        http.get(url, new SceneCartoonFetchCallback(this, false, callback));

    }

    /**
     * @param childId
     * @param level
     * @param netStatus
     */
    public void fetchChildScenes(long childId, int level, int netStatus, final ResultCallback<String>
            callback) {
        // Sends child, level and network values to the changeVideoScene endpoint; ExecutorCallback
        // receives the reply.
        final RequestParams params = new RequestParams();
        params.put("childId", childId);
        params.put("level", level);
        params.put("netStatus", netStatus);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.changeVideoScene, params.getParams());

        http.get(url, new ExecutorCallback(this, false, callback));
    }

    /**
     * The directory name is "scene" plus the id, so scene 7 maps to the cache path for "scene7";
     * VideoSceneView.downloadScene builds the same path, so both share one cache directory per
     * scene.
     */
    public String getSceneDir(VideoScene scene){
        String sceneName = "scene" + scene.getId();
        return MediaFileUtils.getZipCachePath(sceneName);
    }

    public void downloadScene(VideoScene scene,TasksCompletedView progressBar,
                              ResultCallback<String> callback) {
        // A scene without a zip URL is skipped and no callback is ever invoked, so callers must
        // not wait for one in that case.
        if (isNotEmpty(scene.getZipFile())) {
            String targetDir = getSceneDir(scene);
            DownloadProgressCallback progressCallback = new DownloadProgressCallback
                    (this, progressBar, callback, targetDir);
            http.download(scene.getZipFile(), targetDir, progressCallback);
        }
    }


    /**
     * Builds one AnimationDrawable from a directory listing: files are sorted by
     * PngFileComparator, each decodable file ending in "png" becomes a frame, and every frame gets
     * the bean's duration. The passed array is sorted in place.
     */
    public AnimationDrawable buildAnimation(File[] fs, SceneCartoon.ListBean bean) {
        AnimationDrawable animation = new AnimationDrawable();
        // Sorting one file or none changes nothing, so it is skipped.
        if (fs.length>1) {
            Arrays.sort(fs, new PngFileComparator(this));
        }
        for (File f : fs) {
            // The suffix test has no dot, so any name ending in those three letters counts; all
            // other files add no frame.
            if (f.getName().endsWith("png")) {
                Drawable frame = Drawable.createFromPath(f.getPath());
                // bean.getDuration() is in seconds and the cast truncates: 0.08 gives 80 ms, and
                // 0.0333 gives 33 ms.
                int duration = (int) (1000.0 * bean.getDuration());
                // createFromPath yields null for a file it cannot decode; such files are left out,
                // so the frame count can be lower than the file count.
                if (frame != null) {
                    animation.addFrame(frame, duration);
                    // Frequency 0 makes the animation loop; any other value leaves the one-shot
                    // flag as it was.
                    if (bean.getFrequency() == 0) {
                        animation.setOneShot(false);
                    }
                }
            }
        }
        return animation;
    }
}
