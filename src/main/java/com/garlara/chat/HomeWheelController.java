/*
 * Drives the home screen's spinnable avatar wheel. WheelTouchListener feeds screen coordinates
 * into rotateWheel, which accumulates the angle swept around the wheel center. Past three full
 * turns either way, onSpinEnd requests a recommended user or shows a no-result window. Those
 * result windows set windowShowing, which makes the touch listener ignore input until a window's
 * click listener clears it. Separately, handler fetches a page of picture URLs and cycles them
 * through the avatar every two seconds, while animation listeners loop the sphere and tip
 * animations. Collaborators read and write the package-private fields directly, so those fields
 * are the shared state.
 */
package com.garlara.chat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.UserRecomendRecordDao;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.UserCardExecutor;
import com.garlara.view.Point;
import com.garlara.view.UserRecommendWindow;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.rounded.TiltedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeWheelController extends ActivityPresenter {
    private ValueAnimator spinAnimator;
    /**
     * True from startWheel or restartTips until stopWheel; TipsUpAnimListener keeps bouncing the
     * tips only while it is set.
     */
    boolean running;
    /**
     * The one result popup on screen; each show method dismisses and replaces it, and
     * ResumeSpinClickListener dismisses it directly.
     */
    UserRecommendWindow recommendWindow;
    private UserRecommendWindow editProfileWindow;
    /**
     * Signed angle in degrees swept by the latest drag step; rotateWheel adds it to totalRotation.
     */
    private double degreeDelta;
    /**
     * Loaded in initViews; startHeartAnimation attaches fresh listeners and starts heartOutAnim on
     * avatarSphere.
     */
    Animation heartOutAnim;
    Animation heartInAnim;
    private Animation rotateAnim;
    ImageView avatarSphere;
    private TiltedImageView avatarWheel;
    private CircleImageView avatarView;
    private View homeView;
    View wheelTips;
    private ImageView avatarStatus;
    /**
     * Loaded lazily by startTipAnimation; the up and down animations are chained by their
     * listeners so the tips label bounces.
     */
    Animation tipsUpAnim;
    Animation tipsDownAnim;
    /**
     * Screen coordinates of the wheel center, computed by measureCenter; 0,0 means not measured
     * yet.
     */
    private float centerX = 0f;
    private float centerY = 0f;
    private static final int MSG_TIPS_WHAT = 0x01;
    /**
     * PictureFetchTask uses this as the delay, in milliseconds, before checking again for an empty
     * picture list.
     */
    static final int SPIN_DURATION = 8000;
    /**
     * Kept apart from handler: stopWheel clears only this one, so the picture fetch and cycle
     * tasks on handler keep running.
     */
    final Handler tipHandler = new HomeMessageHandler(); 
    /**
     * Chooses the no-result window's buttons: cancel plus seek-more when true, a single
     * acknowledge button when false.
     */
    private boolean showSeekMore = true;
    /**
     * Carries the picture fetch and cycle runnables; stopPictureCycle removes every callback and
     * message on it.
     */
    Handler handler = new Handler();
    List<RecommendTa> recommendList = new ArrayList<RecommendTa>();

    
    /**
     * True when the session user's sex is 1; picks the default avatar and, together with the
     * recommended user's sex, the recommend window style.
     */
    private boolean isMale;
    private User currentUser;
    /**
     * Set only when the activity is a HomeActivity, otherwise left null.
     */
    HomeActivity homeActivity;

    /**
     * Reads UserSession.currentUser right away, so a session user must exist before construction
     * or getSex throws NullPointerException; the card load's result reaches showCardStatus through
     * AvatarCardCallback.
     */
    public HomeWheelController(Activity activity, boolean showSeekMore) {
        super(activity);
        this.showSeekMore = showSeekMore;
        userHelper = new UserRecomendRecordDao(activity);
        currentUser = UserSession.currentUser;
        isMale = currentUser.getSex() == 1;
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity)activity;
       }
        avatarLoader = new UserCardExecutor(activity);
        avatarLoader.loadUserCard(UserSession.getCurrentUserId(), new AvatarCardCallback(this));
    }

    /**
     * Redraws the status badge from the session's cached card; a null card changes nothing.
     */
    public void refreshCard() {
        showCardStatus(UserSession.currentCard);
    }

    /**
     * Only the image level reaches the view: avatarLoader.setAvatarStatus applies it to
     * avatarStatus, which initViews must already have found.
     */
    void showCardStatus(UserCard card) {
        if (card != null) {
            String imageUrl = card.getHeadImgUrl();
            int sex = card.getSex();
            int level = card.getImgLevel();
            avatarLoader.setAvatarStatus(avatarStatus, level);
       }
    }
    

    /**
     * startTipAnimation comes last because it needs wheelTips to be found already.
     */
    @Override
    public void initViews() {
        heartOutAnim = AnimationUtils.loadAnimation(activity, R.anim.heart_out);
        heartInAnim = AnimationUtils.loadAnimation(activity, R.anim.heart_in);
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_self);
        avatarSphere = (ImageView) findView(R.id.iv_home_avatar_sphere);
        avatarWheel = (TiltedImageView) findView(R.id.iv_home_avatar_wheel);
        avatarView = (CircleImageView) findView(R.id.iv_home_avatar);
        avatarStatus = (ImageView) findView(R.id.iv_avatar_status);
        homeView = findView(R.id.v_home);
        wheelTips = findView(R.id.tv_wheel_tips);
        startTipAnimation();
   } 

    @Override
    public void onDestroy() {
       super.onDestroy();
   }

    /**
     * A single shared instance, so startPictureCycle can remove an earlier posting before
     * reposting and keep just one cycle alive.
     */
    private Runnable pictureCycleRunnable = new PictureCycleTask(this);

    /**
     * Index of the next picture PictureCycleTask shows; it wraps to 0 after the last one.
     */
    int cycleIndex = 0;
    /**
     * Filled by PictureListCallback and emptied by stopPictureCycle; while it is empty
     * PictureFetchTask keeps requesting and PictureCycleTask stops.
     */
    List<String> pictureUrls = new ArrayList<String>();

    /**
     * The posted fetch task reposts itself every SPIN_DURATION ms for as long as pictureUrls stays
     * empty.
     */
    public void startPictureFetch() {
        handler.post(new PictureFetchTask(this));
    }

    /**
     * Removing first means a second call, such as one from another PictureListCallback reply, does
     * not double the 2-second cadence.
     */
    public void startPictureCycle() {
        handler.removeCallbacks(pictureCycleRunnable);
        handler.post(pictureCycleRunnable);
    }

    /**
     * Also drops any pending fetch retry, since both tasks share handler; cycleIndex is not reset
     * here, and PictureCycleTask wraps it to 0 if it exceeds a later list.
     */
    public void stopPictureCycle() {
        handler.removeCallbacksAndMessages(null);
        pictureUrls.clear();
    }

    /**
     * index must be below the list size, which PictureCycleTask ensures; the last picture preloads
     * nothing, because the wrap back to index 0 is not looked ahead.
     */
    void showPictureAt(int index) {
        if (pictureUrls.size() == 0)
            return;
        String url = pictureUrls.get(index);
        ImageUtils.displayImageWithPlaceholder(activity, url, avatarView, R.drawable.default_image);
        ImageLoader loader = ImageLoader.getInstance();
        // preload the next picture
        if (index + 1 < pictureUrls.size()) {
            loader.loadImage(pictureUrls.get(index + 1), null);
        }
    }

    /**
     * Folds userId, pageSize and page into a GET URL; PictureListCallback appends the returned
     * URLs and starts the cycle.
     */
    void loadRecommendPage(String userId, int pageSize, int currentPage) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageSize", pageSize);
        params.put("page", currentPage);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getIntimateRelImg, params.getParams());
        http.get(url, new PictureListCallback(this));

    }

    /**
     * Counts tip bounces for this controller; TipsUpAnimListener stops bouncing at 4 and schedules
     * the hide.
     */
    int tipCount = 1;

    /**
     * Example: a stored count of 3 on a later open the same day passes 3 < 5, so tips show and 4
     * is stored; once 5 is stored they stop. The first open on a new day shows tips and rewrites
     * only the date, leaving the stored count as it was.
     */
    private void startTipAnimation() {
        boolean needShowTips = false;
        boolean dayChanged = false;
        int count = 0;
        if (!DateUtils.isToday(PreferenceHelper.getString3(activity, "KEY_HOME_WHEEL_SHOWDATA", ""))) {
            PreferenceHelper.putString3(activity, "KEY_HOME_WHEEL_SHOWDATA", DateUtils.getTodayDate());
            needShowTips = true;
            dayChanged = true;
       }
        if (!needShowTips) {
            count = PreferenceHelper.getInt3(activity, "KEY_HOME_TIP_COUNT", 0);
            needShowTips = count < 5;
       }

        if (needShowTips) {
            count = count + 1;
            if (!dayChanged)
                PreferenceHelper.putInt3(activity, "KEY_HOME_TIP_COUNT", count);
            wheelTips.setVisibility(View.VISIBLE);
            // The animations are reused across calls, but new listener instances are attached each
            // time.
            if (tipsUpAnim == null)
                tipsUpAnim = AnimationUtils.loadAnimation(activity, R.anim.tips_up);
            if (tipsDownAnim == null)
                tipsDownAnim = AnimationUtils.loadAnimation(activity, R.anim.tips_down);
            tipsUpAnim.setAnimationListener(new TipsUpAnimListener(this));
            tipsDownAnim.setAnimationListener(new TipsDownAnimListener(this));
            wheelTips.startAnimation(tipsUpAnim);
       }
   }

    /**
     * The resource must be an animation-list drawable or the cast throws; it becomes the view's
     * background and starts at once.
     */
    private void playFrameAnimation(ImageView imageView, int frameAnim) {
        AnimationDrawable frameDrawable = (AnimationDrawable) this.activity.getResources().getDrawable(frameAnim);
        imageView.setBackgroundDrawable(frameDrawable);
        frameDrawable.start();
   }

    @Override
    public void bindClickListeners() {
        homeView.setOnTouchListener(new WheelTouchListener(this));
   }

    /**
     * Runs on every touch but computes once, since a nonzero center returns early. The center is
     * the on-screen top-left plus half the size: a 400×400 wheel at (160, 300) gives (360, 500).
     */
    final void measureCenter() {
        if (centerX != 0f || centerY != 0f) {
            return;
       }
        avatarWheel.measure(0, 0);
        int[] loc = new int[2];
        avatarWheel.getLocationOnScreen(loc);
        float width = avatarWheel.getWidth();
        float height = avatarWheel.getHeight();
        centerX = width / 2 + loc[0];
        centerY = height / 2 + loc[1];
   }

    /**
     * Previous touch point in screen coordinates; WheelTouchListener zeroes it on ACTION_UP.
     */
    float lastTouchX = 0f;
    float lastTouchY = 0f;
    /**
     * WheelTouchListener ignores moves of 1 px or less on both axes.
     */
    float touchSlop = 1f;
    /**
     * Degrees accumulated since the last reset, positive or negative by drag direction; beyond
     * ±1080 the spin ends.
     */
    double totalRotation = 0d;
    /**
     * WheelTouchListener reads this on ACTION_UP to decide whether to offer the go-on window.
     */
    int spinSteps = 0;
    /**
     * While true, WheelTouchListener consumes touches without rotating.
     */
    boolean windowShowing = false;

    /**
     * Uses tan(a−b) = (tan a − tan b) / (1 + tan a·tan b) on the two slopes. Example: center
     * (0,0), last (100,0) gives slope 0, current (100,100) gives slope 1, tan = 1, so 45° is
     * added.
     */
    void rotateWheel(float cX, float cY) {
        // angle between the last and the current touch point, seen from the wheel center
        float lastSlope = (lastTouchY - centerY) / (lastTouchX - centerX);
        float currentSlope = (cY - centerY) / (cX - centerX);
        float tan = (currentSlope - lastSlope) / (lastSlope * currentSlope + 1);
        degreeDelta = angleOf(tan);
        tan = (lastSlope - currentSlope) / (lastSlope * currentSlope + 1);
        double delta = angleOf(tan);
        
        totalRotation = totalRotation + degreeDelta;
        avatarWheel.setDegree((float) totalRotation);
        avatarView.setDegree((float) totalRotation);
        lastTouchX = cX;
        lastTouchY = cY;
        // Example: 25 move steps of 45° reach 1125, which is over 1080, so onSpinEnd fires.
        if (totalRotation > 360 * 3 || totalRotation < -360 * 3) {
            onSpinEnd();
       }
   }
  
    /**
     * atan keeps the result strictly between −90 and 90 degrees, so one step never registers a
     * quarter turn or more.
     */
    private double angleOf(double tan) {
        return Math.toDegrees(Math.atan(tan));
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
       }
   }

    /**
     * Resets the rotation so the same drag does not end the spin again. Records from countToday decide
     * the result: below 5 a recommendation is requested, otherwise the empty window shows.
     */
    private void onSpinEnd() {
        // do request recommend user;
        int count = userHelper.countToday();
        totalRotation = 0;
        if (recommendList != null) {
            if (count < 5) {
                requestRecommendUsers();
           } else {
                showNoResultWindow();
           }
       } else {
            showNoResultWindow();
       }
   }

    /**
     * A user setting of 0 diverts to the edit-profile window. Otherwise the previous window is
     * replaced and a record is added, so countToday climbs toward onSpinEnd's limit of 5. The
     * window's style flag is true only when both the user and the recommended user have sex 1.
     */
    final void showRecommendUser(final RecommendTa ta) {
        if (UserSession.currentUser.getUserSetting() == 0) {
            showEditProfileWindow();
       } else {
            if (recommendWindow != null) {
                recommendWindow.dismiss();
                recommendWindow = null;
           }
            windowShowing = true;
            boolean male = ta.getSex() == 1;
            userHelper.addRecord();
            recommendWindow = new UserRecommendWindow(activity, isMale && male);
            recommendWindow.setOnClickListener(new RecommendClickListener(this, ta));
            ImageUtils.displayImage(activity, ta.getHeadImgUrl(), recommendWindow.showAvatar());
            recommendWindow.show();
       }
   }

    /**
     * Both branches install a listener that clears windowShowing and totalRotation; only the
     * single-button branch's listener also dismisses the window.
     */
    private void showNoResultWindow() {
        windowShowing = true;
        if (recommendWindow != null) {
            recommendWindow.dismiss();
            recommendWindow = null;
       }
        recommendWindow = new UserRecommendWindow(activity, true);
        recommendWindow.setContentText(R.string.seek_nothing);
        recommendWindow.hideHeart();
        recommendWindow.hideTitle();
        if (showSeekMore) {
            recommendWindow.setLeftText(R.string.cancle);
            recommendWindow.setRightText(R.string.seek_more);
            recommendWindow.setOnClickListener(new SeekMoreClickListener(this));
       } else {
            recommendWindow.hideLeftButton();
            recommendWindow.setRightText(R.string.i_see);
            recommendWindow.setOnClickListener(new ResumeSpinClickListener(this));
       }
        recommendWindow.show();
   }

    /**
     * Sets no click listener and leaves windowShowing untouched, so touches keep reaching the
     * wheel while it is shown; the event is reported after show.
     */
    final void showGoOnWindow() {
        if (recommendWindow != null) {
            recommendWindow.dismiss();
            recommendWindow = null;
       }
        recommendWindow = new UserRecommendWindow(activity, true);
        recommendWindow.setContentText(R.string.goon_turn);
        recommendWindow.hideHeart();
        recommendWindow.hideTitle();
        recommendWindow.setLeftText(R.string.cancel);
        recommendWindow.setRightText(R.string.turn_again);
        recommendWindow.show();
        ImageUtils.trackUmengEvent(activity, "HOME_WHEEL_TURN");
   }

    /**
     * Kept in its own field, separate from recommendWindow, and replaced on each call;
     * RecommendWindowClickListener handles its buttons.
     */
    private void showEditProfileWindow() {
        if (editProfileWindow != null) {
            editProfileWindow.dismiss();
            editProfileWindow = null;
       }
        editProfileWindow = new UserRecommendWindow(activity, true);
        editProfileWindow.setContentText(R.string.goto_editprofile);
        editProfileWindow.hideHeart();
        editProfileWindow.hideTitle();
        editProfileWindow.setLeftText(R.string.cancel);
        editProfileWindow.setRightText(R.string.improve);
        editProfileWindow.setOnClickListener(new RecommendWindowClickListener(this));
        windowShowing = true;
        editProfileWindow.show();
   }

    /**
     * The session avatar, or a default chosen by sex, is set only when no picture URLs are loaded,
     * so a running cycle is not overwritten; without a session user the avatar is left alone.
     */
    public void startWheel() {
        startHeartAnimation();
        tipHandler.sendEmptyMessageDelayed(MSG_TIPS_WHAT, 3000);
        running = true;
        if (pictureUrls == null || pictureUrls.size() == 0) {
            if (UserSession.hasCurrentUser()) {
                if (!TextUtils.isEmpty(UserSession.currentUser.getImageURL())) {
                    ImageUtils.displayImage(activity, UserSession.currentUser.getImageURL(), avatarView);
               } else {
                    int resId = isMale ? R.drawable.iv_default_avatar_boy : R.drawable.iv_default_avatar_girl;
                    avatarView.setImageResource(resId);
               }
           }
       }
   }

    /**
     * Same as startWheel, except it never touches the avatar image.
     */
    public void restartTips() {
        startHeartAnimation();
        tipHandler.sendEmptyMessageDelayed(MSG_TIPS_WHAT, 3000);
        running = true;
   }

    /**
     * Stops the view animations, clears every pending tipHandler message and hides the tips; the
     * picture tasks on handler continue.
     */
    public void stopWheel() {
        avatarSphere.clearAnimation();
        avatarWheel.clearAnimation();
        running = false;
        tipHandler.removeCallbacksAndMessages(null);
        wheelTips.setVisibility(View.GONE);
   }

    private void startHeartAnimation() {
        heartOutAnim.setAnimationListener(new HeartOutAnimListener(this));
        heartInAnim.setAnimationListener(new HeartInAnimListener(this));
        avatarSphere.startAnimation(heartOutAnim);
   }
    
    /**
     * Scales coordinates from a 720×1280 layout to the session display size: on a 1080×1920
     * display, (100, 200) becomes (150, 300).
     */
    private Point scaleToScreen(float x, float y) {
        int height = UserSession.displayHeight;
        int width = UserSession.displayWidth;
        float px = width * x / 720.0F;
        float py = height * y / 1280.0F;
        return new Point(px, py);
   }
    
    
    /**
     * Same 720×1280 scaling as scaleToScreen, applied as translation offsets from the view's
     * layout position.
     */
    private void moveView(View view, float x, float y) {
        int height = UserSession.displayHeight;
        int width = UserSession.displayWidth;
        float px = width * x / 720.0F;
        float py = height * y / 1280.0F;
        view.setTranslationX(px);
        view.setTranslationY(py);
    }

    /**
     * Hides the tips on a message with what 0, which TipsUpAnimListener sends after the fourth
     * bounce.
     */
    private class HomeMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    wheelTips.setVisibility(View.GONE);
                    break;
            }

       }
    }

    /**
     * Assigned in the constructor; counts today's recommendation records and adds new ones.
     */
    private UserRecomendRecordDao userHelper;
    private UserCardExecutor avatarLoader;

    /**
     * Posts an empty uids value with a page size of 1; RecommendListCallback handles the reply.
     */
    private void requestRecommendUsers() {
        RequestParams params = new RequestParams();
        params.put("uids", "");
        params.put("pageSize", 1);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getRecommendLoopTaPhp);
        http.post(url, params.getAjaxParams(), new RecommendListCallback(this));
    }

}
