/*
 * Plays a scene's layered PNG animations inside a FrameLayout. setScene starts two jobs: it
 * fetches the cartoon list through CartoonCallback and makes sure the scene's files are on disk,
 * downloading the zip when they are missing; show() marks the view as visible. startAnimation is
 * reached from show and once the files are ready, and it returns early until scene, cartoon, shown
 * and resourcesReady all hold. FrameLoadTask then builds the drawables on a worker thread, adds a
 * full-size ImageView for each and calls playAnimations.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ZipUtils;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.entity.VideoScene;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class VideoSceneView extends FrameLayout {


    private List<ImageView> views;
    /**
     * Created when first needed in playAnimations and shared by all timed views; reset cancels it
     * and drops it.
     */
    private Timer frameTimer;
    private AVchatExecutor executor;
    private VideoScene scene;
    /**
     * Set by the first setScene call and never cleared, not even by reset, so every later setScene
     * call on this view is ignored.
     */
    private boolean sceneLoaded;
    private boolean shown;
    /**
     * True once the scene's files are found on disk or an unzip has returned a path.
     */
    private boolean resourcesReady;
    /**
     * Set when a FrameLoadTask is launched, so that further startAnimation calls don't start a
     * second load; reset clears it.
     */
    private boolean animating;

    /**
     * Run on the calling thread right after the frame load is launched, before any frame is on
     * screen.
     */
    private Runnable startListener;

    public VideoSceneView(Context context) {
        super(context);
    }

    public VideoSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScene(VideoScene scene) {
        if (scene==null||sceneLoaded) return;
        sceneLoaded = true;
        this.scene = scene;
        executor = new AVchatExecutor(getContext());
        views = new ArrayList<>();

        // The two jobs may finish in either order; the checks in startAnimation make that order
        // irrelevant.
        getVideoSceneCartoon();
        loadScene();
    }

    public void show(){
        shown = true;
        startAnimation();
    }

    public void setOnStartListener(Runnable listener){
        startListener = listener;
    }

    /**
     * Must be non-null before startAnimation proceeds; reset sets it back to null.
     */
    SceneCartoon cartoon;
    Handler handler = new ViewRefreshHandler(this);


    final void startAnimation(){
        log("startAnim:" + animating + "," + (scene == null ? null : scene.getId()) + ","
                + (cartoon == null) + "," + shown + "," + resourcesReady);
        // Example: a show() call while the zip is still downloading returns here with
        // resourcesReady false; onUnzipped later calls this method again and gets through.
        if(animating||scene==null||cartoon==null||!shown||!resourcesReady) {
            return;
        }

        animating = true;
        List<SceneCartoon.ListBean> list = cartoon.getList();
        // Uses the same "scene"+id name as loadScene and downloadScene, so the task reads the
        // directory those methods filled.
        String sceneName = "scene" + scene.getId();

        FrameLoadTask loadTask = new FrameLoadTask(list);
        loadTask.execute(sceneName);
        if(startListener!=null){
            startListener.run();
        }
    }

    private void getVideoSceneCartoon() {
        if(!sceneLoaded) return;
        RequestParams params = new RequestParams();
        params.put("sceneId", scene.getId());

        HttpRequestBuilder builder = HttpRequestBuilder.getInstance();
        builder.executeWithParams(ApiUrls.getVideoSceneCartoon, params, new
                CartoonCallback(this));
    }

    /**
     * A positive frequency is stored as the view id, which playAnimations reads both as the flag
     * for timed playback and as a delay in seconds; with frequency 0 or less, the id stays
     * View.NO_ID.
     */
    private void addCartoonView(SceneCartoon.ListBean bean,AnimationDrawable frame) {
        ImageView view = new ImageView(getContext());
        LayoutParams params = new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if(bean.getFrequency()>0) {
            view.setId(bean.getFrequency());
        }
        view.setLayoutParams(params);
        view.setImageDrawable(frame);
        views.add(view);

        addView(view);
    }

    /**
     * Clears playback state, so a new start must pass every check in startAnimation again;
     * sceneLoaded and the child views are left as they are.
     */
    public void reset(){
        if (frameTimer!=null) { frameTimer.cancel(); frameTimer = null; }
        handler.removeCallbacksAndMessages(null);
        scene = null;
        cartoon = null;
        shown = false;
        resourcesReady = false;
        animating = false;
    }


    /**
     * Starts each child's drawable if it has more than one frame and is not already running;
     * single-frame drawables stay static.
     */
    public void playAnimations(){
        for (ImageView view : views) {
            AnimationDrawable anim = (AnimationDrawable) view.getDrawable();
            if(anim.isRunning()) continue;
            if(anim!=null&&anim.getNumberOfFrames()>1) {
                if (view.getId() > 0) {
                    view.setVisibility(VISIBLE);
                    anim.start();

                    // One pass lasts the frame count times the first frame's duration, which holds
                    // because buildAnimation gives all frames of an entry the same duration.
                    // Example: 20 frames of 80 ms make 1600 ms, so StopAnimationRunnable is posted
                    // for 2600 ms, and with id 3 the SceneViewTickTask is scheduled at 1600 + 3000
                    // = 4600 ms.
                    long duration = anim.getNumberOfFrames() * anim.getDuration(0);
                    view.postDelayed(new StopAnimationRunnable(this, anim, view), 1000
                            + duration);

                    int delay = view.getId();
                    if (frameTimer == null) frameTimer = new Timer();
                    frameTimer.schedule(new SceneViewTickTask(this)
                            , duration+delay * 1000);
                } else {
                    // Entries without a positive id are just started, with no stop or tick
                    // scheduled.
                    anim.start();
                }
            }

        }
    }

    private void loadScene() {
        if(scene!=null) {
            String sceneName = "scene" + scene.getId();
            // When extracted files already exist, the download is skipped and the view is marked
            // ready at once.
            if (MediaFileUtils.hasSceneEntry(sceneName)) {
                resourcesReady = true;
                startAnimation();
            } else {
                downloadScene(scene);
            }
        }
    }

    private void downloadScene(VideoScene scene) {
        // Without a zip URL nothing is downloaded and resourcesReady stays false, so
        // startAnimation keeps returning early.
        if (!TextUtils.isEmpty(scene.getZipFile())) {
            String sceneName = "scene" + scene.getId();
            String targetDir = MediaFileUtils.getZipCachePath(sceneName);
            ExtractCallback callback = new ExtractCallback(this, sceneName);
            HttpRequestBuilder.getInstance().download(scene.getZipFile(), targetDir, callback);
        }
    }


    /**
     * doInBackground reads files and decodes frames on a worker thread; onPostExecute changes the
     * view tree on the main thread.
     */
    class FrameLoadTask extends AsyncTask<String, Object, List<AnimationDrawable>> {


        private List<SceneCartoon.ListBean> cartoons;
        private List<SceneCartoon.ListBean> loadedBeans = new ArrayList<>();

        private FrameLoadTask(List<SceneCartoon.ListBean> cartoons) {
            this.cartoons = cartoons;
        }

        @Override
        protected List<AnimationDrawable> doInBackground(String... params) {

            String sceneName = params[0];
            String scenePath = MediaFileUtils.getSceneEntryPath(sceneName);
            File[] files = new File(scenePath).listFiles();

            List<AnimationDrawable> animations = new ArrayList<>();
            for (int i = 0; i < cartoons.size(); i++) {
                SceneCartoon.ListBean bean = cartoons.get(i);

                File animationDir = null;
                // A cartoon entry is matched to the directory whose name equals its cartoon name
                // exactly; the first match wins.
                for (File cartoon : files) {
                    if (bean.getCartoonName().equals(cartoon.getName())) {
                        animationDir = cartoon;
                        break;
                    }
                }

                if (animationDir != null && animationDir.isDirectory()) {
                    File[] animFiles = animationDir.listFiles();
                    // Empty directories, like missing ones, produce no drawable and no bean.
                    if (animFiles.length > 0) {
                        AnimationDrawable animation = executor.buildAnimation(animFiles,bean);
                        animations.add(animation);
                        loadedBeans.add(bean);
                    }
                }
            }
            return animations;
        }

        @Override
        protected void onPostExecute(List<AnimationDrawable> frames) {
            super.onPostExecute(frames);
            // When nothing was built, the current children stay on screen.
            if (frames == null || frames.isEmpty() || cartoons == null || cartoons.isEmpty())
                return;
            removeAllViews();
            // Frames are paired with the beans they were built from, so a cartoon that was left
            // out does not shift the pairing for the ones after it.
            for (int i=0;i<frames.size();i++) {
                AnimationDrawable frame = frames.get(i);
                SceneCartoon.ListBean bean = loadedBeans.get(i);
                addCartoonView(bean,frame);
            }
            playAnimations();
        }
    }

    /**
     * Unzips a downloaded scene archive into targetDir on a worker thread and marks the view ready
     * once that succeeds.
     */
    class UnzipTask extends AsyncTask<File,Object,Object> {

         String targetDir;

        @Override
        protected Object doInBackground(File[] params) {
            return unzip(params);
        }

        @Override
        protected void onPostExecute(Object s) {
            onUnzipped((String) s);
        }

        UnzipTask(String targetDir) {
            this.targetDir = targetDir;
        }

        protected String unzip(File... params) {
            File file = params[0];
            File target = new File(targetDir);
            if (!target.exists()) {
                target.mkdirs();
            }


            String path = null;
            // Any failure while unzipping leaves path null, which onUnzipped treats as not ready.
            try {
                ZipUtils.unzipFile(file, targetDir);
                path = targetDir;
            } catch (Exception e) {
            }
            return path;
        }

        /**
         * Runs on the main thread through onPostExecute; only a non-empty path sets resourcesReady
         * and retries startAnimation.
         */
        protected void onUnzipped(String target) {
            super.onPostExecute(target);
            if (!TextUtils.isEmpty(target)) {
                resourcesReady = true;
                startAnimation();
            }
        }
    }
    private void log(String msg) {
        Logger.debug("VideoSceneView",""+msg);
    }
}
