/*
 * Shows a video scene's layered frame animations over the host screen. The scene is set through
 * newInstance, and onCreateView builds the loader before initParams asks for the scene's cartoon
 * data. loadScene waits until the fragment is resumed, using pendingLoad, which onResume replays.
 * When the cartoon list is present, CartoonLoadTask matches each entry's name to a subdirectory of
 * the scene directory off the main thread and builds AnimationDrawables. Back on the main thread
 * it adds one ImageView per drawable and starts them. Views carrying a frequency are hidden and
 * rescheduled through the shared Timer and view callbacks, all of which onDestroy releases.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.entity.SceneCartoon.ListBean;
import com.garlara.secret.entity.VideoScene;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @description:
 * 场景控制Fragment
 */
public class SceneFragment extends IlunFragment {
    /**
     * Used both to fetch cartoon data and to build drawables from frame files; it is null until
     * onCreateView runs.
     */
    private AVchatExecutor loader;
    /**
     * onDestroy removes every callback and message queued on this handler.
     */
    Handler handler = new RefreshHandler(this);
    /**
     * Created lazily by the first repeating animation and shared by all of them; onDestroy cancels
     * it and sets it back to null.
     */
    private Timer timer;
    VideoScene scene;
    private SceneCartoon cartoon;
    /**
     * Holds one view per added animation, in the order they were added; startAnimations walks it
     * and onDestroy empties it.
     */
    private List<ImageView> frameViews = new ArrayList<>();

    private RelativeLayout container;
    private Activity hostActivity;
    private View fragmentView;
    /**
     * Set when loadScene is called while paused, so that onResume can run the load later.
     */
    boolean pendingLoad;
    boolean resumed;
    /**
     * Once true, later loadScene calls neither start another task nor fetch the data again.
     */
    boolean sceneLoading = false;// 场景动画是否已开始加载

    public static SceneFragment newInstance(VideoScene scene) {
        SceneFragment fragment = new SceneFragment();
        fragment.setScene(scene);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // hostActivity must be assigned before the loader, because the loader is constructed with
        // it.
        fragmentView = inflateLayoutWithParent(R.layout.cartoon_fragment, null);
        hostActivity = getActivity();
        loader = new AVchatExecutor(hostActivity);

        initAll();
        return fragmentView;
    }

    @Override
    public void setListener2() {
        super.setListener2();
        container = (RelativeLayout) fragmentView.findViewById(R.id.main);
    }

    @Override
    public void initParams() {
        super.initParams();

        // Only positive ids are fetched, and scene must already be set through newInstance or
        // setScene.
        if (scene.getId() > 0) {
            loader.fetchSceneCartoon(scene.getId(), new SceneCartoonCallback(this));
        }
    }

    //================================ 场景动画加载逻辑 ========================================
    public void setScene(VideoScene scene) {
        this.scene = scene;
    }

    public VideoScene getScene() {
        return scene;
    }

    public void setCartoon(SceneCartoon cartoon) {
        this.cartoon = cartoon;
    }

    /**
     * Does nothing but set pendingLoad when not resumed. Otherwise it either starts loading local
     * frames, if cartoon data is present, or fetches that data first.
     */
    public void loadScene() {
        logInfo("addAni");
        if (!resumed) {
            pendingLoad = true;
            logInfo("addAni2");
            return;
        }
        pendingLoad = false;

        // 加载场景动画
        if (scene != null && cartoon != null && isNotEmptyList(cartoon.getList()) && !sceneLoading) {
            if (hostActivity instanceof AVchatActivity) {
                ((AVchatActivity) hostActivity).setSwitchScroll(true);
            }

            List<ListBean> beans = cartoon.getList();
            // The key names the scene's local directory; for example, id 7 gives "scene7".
            new CartoonLoadTask(beans).execute("scene" + scene.getId());
            sceneLoading = true;
        } else if (!sceneLoading) {
            // 请求场景数据
            if (hostActivity instanceof AVchatActivity) {
                ((AVchatActivity) hostActivity).setSwitchScroll(true);
            }
            if (scene.getId() > 0) {
                loader.fetchSceneCartoon(scene.getId(), new CartoonListCallback(this));
            }
        }
    }

    /**
     * 加载数据
     */
    class CartoonLoadTask extends AsyncTask<String, Void, List<AnimationDrawable>> {
        private List<ListBean> beans;
        private List<ListBean> loadedBeans = new ArrayList<>();

        CartoonLoadTask(List<ListBean> beans) {
            this.beans = beans;
        }

        @Override
        protected List<AnimationDrawable> doInBackground(String... params) {
            return loadDrawables(params);
        }

        @Override
        protected void onPostExecute(List<AnimationDrawable> result) {
            applyDrawables(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            showProgressSafely();
        }

        /**
         * Runs on the worker thread. A missing scene directory yields an empty list, and a bean
         * without a matching subdirectory is skipped.
         */
        protected List<AnimationDrawable> loadDrawables(String... params) {
            String sceneNmae = params[0];
            String sceneDirPath = MediaFileUtils.getSceneEntryPath(sceneNmae);
            File dir = new File(sceneDirPath);
            File[] catoons = dir.listFiles();

            List<AnimationDrawable> drawables = new ArrayList<>();
            if (catoons == null) {
                return drawables;
            }
            // Drawables come out in bean order, and loadedBeans records which bean produced each
            // one.
            for (int i = 0; i < beans.size(); i++) {
                ListBean bean = beans.get(i);

                // 匹配本地动画目录
                File dirOne = null;
                // listFiles returns null when the scene directory does not exist; that case
                // returns an empty list before this loop.
                for (File file : catoons) {
                    // Names are compared exactly, so the bean's cartoon name must equal the folder
                    // name.
                    if (bean.getCartoonName().equals(file.getName())) {
                        dirOne = file;
                        break;
                    }
                }

                if (dirOne == null || !dirOne.isDirectory()) {
                    continue;
                }

                // 加载本地动画图片素材
                File[] files = dirOne.listFiles();
                if (files.length > 0) {
                    AnimationDrawable drawable = loader.buildAnimation(files, bean);
                    drawables.add(drawable);
                    loadedBeans.add(bean);
                }
            }

            return drawables;
        }

        /**
         * Called from onPostExecute, so views are created on the main thread, which adding them to
         * container requires.
         */
        protected void applyDrawables(List<AnimationDrawable> result) {
            super.onPostExecute(result);

            // 在主线程中创建ImageView
            if (isNotEmptyList(result) && isNotEmptyList(beans)) {
                // Drawables are paired with the beans they were built from, so a bean whose
                // directory is missing or empty does not shift the later ones.
                for (int i = 0; i < result.size(); i++) {
                    AnimationDrawable dr = result.get(i);
                    ListBean bean = loadedBeans.get(i);
                    addCartoonView(bean, dr);
                }
            }

            hideProgress();
            hideProgressSafely();
            startAnimations();
        }
    }

    /**
     * Also called again later, presumably from the timer and hide callbacks. Running drawables are
     * skipped, so only stopped ones restart.
     */
    public void startAnimations() {
        if (hostActivity instanceof AVchatActivity) {
            ((AVchatActivity) hostActivity).setSwitchScroll(true);
        }

        for (ImageView view : frameViews) {
            AnimationDrawable dr = (AnimationDrawable) view.getDrawable();

            if (dr.isRunning()) {
                continue;
            } else if (dr != null && dr.getNumberOfFrames() > 1) {
                // The id holds the bean's frequency, written by addCartoonView. Views never given
                // one keep a non-positive id and simply start, with no hiding or rescheduling.
                int freq = view.getId();
                if (freq > 0) {
                    view.setVisibility(View.VISIBLE);

                    dr.start();

                    // One pass is estimated from the first frame's duration. For example, 20
                    // frames at 50 ms gives 1000 ms.
                    long iteration = dr.getNumberOfFrames() * dr.getDuration(0);
                    // With the example above, the view is hidden at 2000 ms, one second after the
                    // pass ends.
                    view.postDelayed(new HideAnimationRunnable(this, dr, view), iteration + 1000);

                    if (timer == null) {
                        timer = new Timer();
                    }
                    // Frequency is in seconds after the pass; a frequency of 5 with a 1000 ms pass
                    // schedules the task at 6000 ms.
                    timer.schedule(new FragmentTimerTask(this), iteration + freq * 1000);
                } else {
                    dr.start();
                }
            }
        }
    }

    // 添加动画片段视图
    private void addCartoonView(ListBean bean, AnimationDrawable dr) {
        ImageView iv = new ImageView(hostActivity);

        LayoutParams params;
        // Coordinates are screen percentages, and 100 by 100 means stretch to fill the container.
        if (bean.getCoordW() == 100 && bean.getCoordH() == 100) {
            // 全屏动画
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            iv.setScaleType(ScaleType.FIT_XY);
        } else {
            // Size and offset use integer percentages of the screen. For example, on a 1080 px
            // wide screen, coordW 50 gives 540 px and coordX 25 gives a 270 px left margin.
            params = new LayoutParams(DisplayUtil.getScreenWidth(hostActivity) * bean.getCoordW() / 100,
                    DisplayUtil.getScreenHeight(hostActivity) * bean.getCoordH() / 100);
            params.setMargins(DisplayUtil.getScreenWidth(hostActivity) * bean.getCoordX() / 100,
                    DisplayUtil.getScreenHeight(hostActivity) * bean.getCoordY() / 100, 0, 0);
        }

        if (bean.getFrequency() > 0) {
            // The frequency is stored as the view id so startAnimations can read it back without
            // keeping the bean.
            iv.setId(bean.getFrequency());
        }
        iv.setLayoutParams(params);
        iv.setImageDrawable(dr);
        frameViews.add(iv);

        // container is assigned in setListener2, which must have run before any view is added.
        container.addView(iv);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Replays a load that was requested while the fragment was paused.
        if (pendingLoad) {
            loadScene();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Later loadScene calls will be deferred until the next onResume.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 切断所有对资源的引用
        if (isNotEmptyList(frameViews)) {
            for (ImageView view : frameViews) {
                // Clearing each view's image drops its reference to the animation frames.
                view.setImageBitmap(null);
            }
            frameViews.clear();
        }

        // Queued handler work is removed so nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
