/*
 * Shows one hotspot: a header holding the title, date, a description that can expand, and either a
 * cover image or a video sized to 16:9 of the screen width, above a two-tab ViewPager of related
 * topics and hot comments. initData takes the hotspot from the "hotspot" extra or, failing that,
 * from HotspotDao by "topicid", binds it and sends a request to the detail endpoint. Once the
 * header has been laid out, layoutPages records its height and builds the pager, and each fragment
 * reports scrolling back through onScroll, which slides the header up with the list. The
 * MediaPlayer draws into the TextureView, and tapping the video or the pause icon toggles
 * playback.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.HotspotDao;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.fragment.HotspotCommentFragment;
import com.garlara.secret.fragment.HotspotConversationFragment;
import com.kmshack.newsstand.PagerSlidingTabStrip;
import com.kmshack.newsstand.ScrollTabHolder;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 热点详情
 *
 */
public class HotspotDetailActivity extends
        IlunFragmentActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, ScrollTabHolder {
    @ViewInject(id = R.id.tabs)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(id = R.id.fragment_container)
    ViewPager viewPager;
    private ImageView forwardButton;
    TextView descText;
    private TextView moreText, titleText;
    private TextureView videoView;
    ImageView pauseButton;
    /**
     * Stays null when neither the extra nor the cache has the topic; then nothing is bound and no
     * request is sent.
     */
    Hotspot hotspot;
    Context context;
    HotspotPagerAdapter pagerAdapter;
    @ViewInject(id = R.id.ll_header)
    View headerView;
    @ViewInject(id = R.id.ll_remove_view)
    View removeView;
    private RelativeLayout headerLayout;
    private ImageView coverImage;
    private TextView dateText;
    private PushTagExecutor hotspotExecutor;
    public boolean isShowMore = false;
    private HotspotCommentFragment commentFragment;
    /**
     * Laid-out height of the header, read in layoutPages.
     */
    int headerHeight;
    /**
     * Header height plus tab strip height; both fragments get it as their header height, and the
     * overlay view gets it as its height.
     */
    int tabsOffset;
    private HotspotDao cacheManager;
    /**
     * Set only when the hotspot is looked up by id instead of coming in the intent.
     */
    int topicId;
    boolean paused = false;
    private MediaPlayer mediaPlayer;
    /**
     * Lowest translation for the overlay, the negative header height, so the header can scroll
     * away but the tab strip stays on screen.
     */
    int minScrollY;
    /**
     * Its pending messages are removed in onPause.
     */
    private Handler handler = new HotspotDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotspot_detail_new);
        context = this;
        cacheManager = new HotspotDao(context);
        // Decides whether bindHotspot opens the long description expanded; restartWithShowMore
        // passes it on.
        isShowMore = getIntent().getBooleanExtra("isShowMore", false);
        if (isShowMore) {
            ImageUtils.trackUmengEvent(context, "Me_Hotnews_Comment");
        }
        hotspotExecutor = new PushTagExecutor(context);
        initAndActionBar();
        // Reads headerLayout, which initView looks up, so it has to come after the action bar and
        // view setup.
        setupVideoHeight();
        // 取消静音
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMgr.setStreamMute(AudioManager.STREAM_MUSIC, false);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(w, h);
        headerView.getMeasuredHeight();
        headerView.getMeasuredWidth();
        // The header has no real height until it is laid out, so the work that needs it is posted
        // 300 ms later.
        headerView.postDelayed(new HotspotDetailLayoutRunnable(this), 300);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls, such as the one in initData, see the new extras.
        setIntent(intent);
        isShowMore = intent.getBooleanExtra("isShowMore", false);
        context = this;
        cacheManager = new HotspotDao(context);
        initAndActionBar();
        setupVideoHeight();
        // 取消静音
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMgr.setStreamMute(AudioManager.STREAM_MUSIC, false);

        headerView.postDelayed(new HotspotDetailSimpleLayoutRunnable(this), 300);
    }

    /**
     * Toggling the description restarts the screen with the same hotspot, so the header is laid
     * out again and the pager is rebuilt for its new height.
     */
    private void restartWithShowMore(boolean showMore) {
        Intent intent = new Intent(this, HotspotDetailActivity.class);
        intent.putExtra("isShowMore", showMore);
        intent.putExtra("hotspot", hotspot);
        finish();
        overridePendingTransition(R.anim.fade_in_quickly,
                R.anim.fade_out_quickly);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void initView() {
        super.initView();
        coverImage = (ImageView) findViewById(R.id.iv_hotspot);
        titleText = (TextView) findViewById(R.id.tv_hotspot_title);
        descText = (TextView) findViewById(R.id.tv_hotspot_desc);
        moreText = (TextView) findViewById(R.id.tv_more);
        dateText = (TextView) findViewById(R.id.tv_date);
        videoView = (TextureView) findViewById(R.id.textureview);
        pauseButton = (ImageView) findViewById(R.id.iv_video_pause);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        forwardButton = actionBar.addRightImageButton(R.drawable.ic_card_forward);
        // onNewIntent runs this again, so the previous topic's player is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();// 创建MediaPlayer
        descText.setMaxLines(10);


    }

    public int getViewHeight(LinearLayout viewLayout) {
        viewLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = viewLayout.getMeasuredHeight();

        return height;
    }

    final void setupPager() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotspot", hotspot);
        HashMap<Integer, IlunFragment> fragments = new HashMap<>();
        HotspotConversationFragment conversation = new HotspotConversationFragment();
        // Both fragments get the same bundle and the same header height; the map keys 0 and 1 are
        // the pager positions and match the order of the tab titles.
        conversation.setHeaderHeight(tabsOffset);

        conversation.setArguments(bundle);
        fragments.put(0, conversation);
        commentFragment = new HotspotCommentFragment();
        commentFragment.setArguments(bundle);
        commentFragment.setHeaderHeight(tabsOffset);
        fragments.put(1, commentFragment);

        pagerAdapter = new HotspotPagerAdapter(getSupportFragmentManager(),
                fragments);

        // Each fragment gets this activity as its callback in getItem, which is how their
        // scrolling reaches onScroll.
        pagerAdapter.setPageListener(this);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setOnPageChangeListener(new HotspotDetailPageListener(this));
        tabStrip.setViewPager(viewPager);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // commentFragment is only created in setupPager, which runs after the delayed layout pass,
        // and on a rebuilt screen the pager keeps showing the restored comment page, so the
        // commentFragment made there is never added; a result goes on only to one that is added.
        if (commentFragment != null && commentFragment.isAdded()) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        moreText.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        mediaPlayer.setOnCompletionListener(new HotspotDetailCompletionListener(this));
        videoView.setSurfaceTextureListener(new HotspotDetailSurfaceListener(this));

    }

    public String getSDPath() {
        File sdDir = null;
        String dir = null;
        // Returns null when external storage is not mounted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            dir = sdDir.toString();
        }

        return dir;

    }


    /**
     * Plays from the start after a full reset; an empty URL does nothing. The source is prepared
     * in the background and plays once it is ready, so a network URL does not hold up the screen.
     * Any failure in setting it up is caught, so the pause button keeps its visibility.
     */
    final void playVideo(Surface surface, final String videoUrl) {
        try {
            if (videoUrl.length() > 0) {

                mediaPlayer.reset();// 重置为初始状态
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(videoUrl);// 设置数据
                mediaPlayer.setSurface(surface);
                mediaPlayer.setOnPreparedListener(new HotspotVideoPreparedListener(this, pauseButton));
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initData() {
        super.initData();
        actionBar.setTitle("热点");
        Intent intent = getIntent();
        hotspot = (Hotspot) intent.getSerializableExtra("hotspot");

        if (hotspot == null) {
            topicId = intent.getIntExtra("topicid", 0);
            Hotspot query = new Hotspot();
            query.setTopicid(topicId);
            // The cache lookup can return null, leaving the screen unbound.
            hotspot = cacheManager.findByTopicId(query);
            if (hotspot != null) {
                bindHotspot(hotspot);
                loadHotspotDetail();
            }
        } else {
            bindHotspot(hotspot);
            loadHotspotDetail();
        }

    }

    private void bindHotspot(Hotspot hotspot) {
        if (hotspot != null) {
            titleText.setText(hotspot.getTitle());
            dateText.setText(DateUtils.formatDotDate(hotspot.getOnlineDate()));
            descText.setText(hotspot.getDescription());
            // Descriptions over 66 characters get the more/less link and start collapsed or
            // expanded according to isShowMore.
            if (isLongDescription(hotspot)) {
                if (isShowMore) {
                    expandDescription();
                } else {
                    collapseDescription();
                }
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }
            ImageUtils.displayImage(this
                    .getApplicationContext(), hotspot.getCoverImage(), coverImage);
            // Content type 1 shows the TextureView and hides the cover; any other value shows the
            // cover.
            if (hotspot.getContentType() == 1) {

                videoView.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setupVideoHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 16:9 of the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px after integer
        // division.
        int height = dm.widthPixels * 9 / 16;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout
                .getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    /**
     * Does nothing without a hotspot; otherwise sends its topic id to the detail endpoint with a
     * callback bound to this activity.
     */
    private void loadHotspotDetail() {
        if (hotspot != null) {
            RequestParams params = new RequestParams();
            params.put("topicid", hotspot.getTopicid());

            String url = ApiUrls
                    .buildUrlWithParams(ApiUrls.updateDailyTopicPhp, params
                            .build());
            fh.get(url, new HotspotDetailViewCountCallBack(this, true));
        }
    }

    /**
     * E.g. a 67-character description counts as long and 66 does not.
     */
    private boolean isLongDescription(Hotspot hotspot) {
        // 内容字数大于66个字时显示“查看全部”，否则隐藏
        if (hotspot != null && hotspot.getDescription().length() > 66)
            return true;
        else
            return false;
    }

    /**
     * The click handler tells the two states apart by max lines, 3 meaning collapsed, so these
     * numbers must stay in step with it.
     */
    private void expandDescription() {
        descText.setMaxLines(150);
        moreText.setText("点击收起");
    }

    private void collapseDescription() {
        descText.setMaxLines(3);
        moreText.setText("查看全部");
    }

    // layout after
    private void layoutPages() {
        moreText.postInvalidate();
        headerView.postInvalidate();
        // getHeight is 0 before the view has been laid out, so this only gives a usable value
        // after layout.
        headerHeight = headerView.getHeight();
        // E.g. a 600 px header and a 120 px tab height give 720 px.
        tabsOffset = headerHeight + getDPSize(R.dimen.profile_tab_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tabsOffset);
        removeView.setLayoutParams(layoutParams);
        // With a 600 px header the overlay can move up at most 600 px, leaving the tabs at the
        // top.
        minScrollY = -headerHeight;
        setupPager();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.imageButton:
                forwardHotspot();
                ImageUtils.trackUmengEvent(context, "Me_Hotnews_Comment_Forward");

                break;
            case R.id.tv_more:
                int maxLines = descText.getMaxLines();
                // 3 lines means the collapsed state, so the click expands; any other value
                // collapses.
                if (maxLines == 3) {
                    expandDescription();

                    isShowMore = true;
                    restartWithShowMore(isShowMore);

                } else {
                    collapseDescription();
                    isShowMore = false;
                    restartWithShowMore(isShowMore);
                }
                break;

            case R.id.iv_video_pause:
                resumeVideo();
                break;


            case R.id.textureview:
                pauseVideo();
                break;
        }
    }

    /**
     * Pauses playback first; forwarding needs a network connection and a loaded hotspot, otherwise
     * only the pause happens.
     */
    private void forwardHotspot() {

        pauseVideo();
        if (loadNetworkConnected() && hotspot != null) {
            // 发起人

            String nickname = UserSession.getNickname();
            String forwardMsg = nickname + "推荐热点【" + hotspot.getTitle() + "】";

            ForwardUri forwardUri = new ForwardUri();
            // Type 4 with the topic id and title is what ForwardUris turns into the link that goes
            // with the message.
            forwardUri.setType(4);
            forwardUri.setDataID(hotspot.getTopicid() + "");
            forwardUri.setTitle(hotspot.getTitle());
            String linkUri = ForwardUris.buildForwardUri(forwardUri);

            Navigator.openForwardWithMsg(this.getApplicationContext(),
                    linkUri, forwardMsg);
        }
    }

    private void resumeVideo() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

            mediaPlayer.start();
            pauseButton.setVisibility(View.GONE);

        }

    }

    final void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            pauseButton.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
        }

    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment the manager does not
     * already hold, so the given map is read only then.
     */
    class HotspotPagerAdapter extends FragmentPagerAdapter {
        private final String[] tabTitles = { "相关话题", "热门评论" };
        private HashMap<Integer, IlunFragment> fragments;
        /**
         * Records the fragment at each position as it is handed out, keyed by position.
         */
        private SparseArrayCompat<ScrollTabHolder> fragmentCache;
        private ScrollTabHolder pageListener;

        public HotspotPagerAdapter(FragmentManager fm,
                                   HashMap<Integer, IlunFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            fragmentCache = new SparseArrayCompat<ScrollTabHolder>();
        }

        public SparseArrayCompat<ScrollTabHolder> getFragmentCache() {
            return fragmentCache;
        }

        public void setPageListener(ScrollTabHolder pageListener) {
            this.pageListener = pageListener;
        }

        @Override
        public Fragment getItem(int position) {

            IlunFragment fragment = fragments.get(position);
            // Gives each page the scroll callback before it is shown.
            fragment.setCallback(pageListener);
            fragmentCache.put(position, fragment);

            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending handler work so nothing runs while the screen is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback when the screen is no longer visible; the player itself is released in
        // onDestroy.
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The player is released only if it is playing at this moment; a player that is already paused
     * is not released here but in onDestroy.
     */
    public void onBackPressed() {
        super.onBackPressed();
        pauseButton.setVisibility(View.GONE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    /**
     * Estimates how far the list has scrolled from its first visible child, treating every row as
     * that child's height; 0 when the list has no children.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        // Past the first row the full header offset is added.
        if (firstVisiblePosition >= 1) {
            headerHeight = tabsOffset;
        }

        // E.g. first visible position 3, top -20 and rows 100 px high with a 720 px offset give 20
        // + 100 + 720 = 840.
        return -top + (firstVisiblePosition - 2) * c.getHeight() + headerHeight;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the page currently shown moves the header, so scrolling on the other page does not
        // shift it.
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);

            // With scrollY 840 and minScrollY -600 the overlay moves to -600, fully hiding the
            // header.
            ViewHelper.setTranslationY(removeView,
                    Math.max(-scrollY, minScrollY));
        }
    }


}
