/*
 * Screen for choosing a chat background, with "hot" and "category" pages in a pager tied to a tab
 * strip. The action bar holds camera and gallery buttons that go through PhotoPicker, and any
 * result that is not cancelled goes to ChatBackgroundSelectCallback. initData reads the
 * "conversation" extra and builds the pages. For single conversations it then decides from the
 * stored config whether to show a share row and what that row shares. The static currentIndex
 * restores the last selected tab on the next launch.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.fragment.BackgroudCategaryFragment;
import com.garlara.secret.fragment.BackgroudHotFragment;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.HashMap;

public class ChatBackgroudActivity extends IlunFragmentActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentViewPagerAdapter pagerAdapter;
    private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
    private ImageView cameraButton;
    private ImageView albumButton;
    private PhotoPicker picker;
    private ViewPager.OnPageChangeListener pageListener = new BackgroudPageListener();
    public static int currentIndex = 0;
    Activity activity;
    ConversationConfigDao helper;
    Conversation conversation;
    private LinearLayout shareLayout;
    /**
     * 0 means nothing to share, 1 means backgroudPath is shared, and 2 means selectedBackgroud is
     * shared; only initData sets it.
     */
    private int backgroundType = 0;
    private String backgroudPath = null;
    private Backgroud selectedBackgroud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_backgroud_layout);
        ActivityStack.register("ChatBackgroudActivity", this);
        activity = this;
        picker = new PhotoPicker(activity);
        helper = new ConversationConfigDao(activity);
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        this.shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        viewPager = (ViewPager) findViewById(R.id.fragment_container);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        actionBar.setTitle("背景空间");
        // onClick maps R.id.imageButton to the camera and R.id.imageButton2 to the gallery.
        cameraButton = actionBar.addRightButton(R.drawable.ic_background_camera);
        cameraButton.setOnClickListener(this);
        albumButton = actionBar.addSecondRightButton(R.drawable.ic_backgroud_album);
        albumButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        initPages(conversation);
        // Only single conversations decide the share row's visibility here; for other types it
        // keeps its inflated state and backgroundType stays 0.
        if (Conversation.TYPE_SINGLE == conversation.getType()) {
            ConversationConfig config = conversation.getConfigFromDB(activity);
            long sbid = config.getSbid();
            // An sbid of 0 means no background, -1 means a stored path, and any other value is
            // looked up as a catalog background. Example: sbid 7 with a matching row gives type 2.
            if (sbid == 0) {
                shareLayout.setVisibility(View.GONE);
            } else if (sbid == -1) {
                String path = config.getBackgroudPath();
                // The path is kept only when isCorrect accepts it; otherwise the row is hidden and
                // the type stays 0.
                if (isCorrect(path)) {
                    shareLayout.setVisibility(View.VISIBLE);
                    backgroudPath = path;
                    backgroundType = 1;
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            } else {
                // This local DAO shadows the helper field used for conversation config.
                BackgroundDao helper = new BackgroundDao(activity);
                Backgroud bg = helper.findBySbid(sbid);
                if (bg != null) {
                    shareLayout.setVisibility(View.VISIBLE);
                    selectedBackgroud = bg;
                    backgroundType = 2;
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageButton:
                picker.capturePhotoInternal();
                break;
            case R.id.imageButton2:
                picker.pickImageFromGallery();
                break;
            case R.id.ll_share:
                if (backgroundType > 0) {
                    shareBackground();
                }
                break;
            default:
                break;
        }
    }

    private void shareBackground() {
        if (backgroundType == 1 && backgroudPath != null) {
            if (backgroudPath.contains("http://")) {
                Navigator.openBackgroundShare(activity, conversation.getCid(), conversation.getChildId(), backgroudPath, null, 0);

            } else {
                Navigator.openBackgroundShare(activity, conversation.getCid(), conversation.getChildId(), null, backgroudPath, 0);

            }
        } else if (backgroundType == 2 && selectedBackgroud != null) {
            Navigator.openBackgroundShare(activity, conversation.getCid(), conversation.getChildId(), selectedBackgroud.getImage_url(), null, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are dropped; all others go to the picker with their request code and a
        // new callback.
        if (resultCode != RESULT_CANCELED) {
            picker.onActivityResult(requestCode, data, new ChatBackgroundSelectCallback(this));
        }
    }

    private void initPages(Conversation conversation) {
        // A limit of 1 keeps both pages alive.
        viewPager.setOffscreenPageLimit(1);
        fragments.clear();
        fragments.put(0, new BackgroudHotFragment(conversation));
        fragments.put(1, new BackgroudCategaryFragment(conversation));
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        String[] tabTitles = new String[]{"热门", "分类"};
        pagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Reopens on the tab that was last selected in any earlier instance.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(pageListener);
        pagerAdapter.notifyDataSetChanged();
        tabStrip.setViewPager(viewPager);
        // The same listener is set on both the pager and the strip, so either one updates
        // currentIndex.
        tabStrip.setOnPageChangeListener(pageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    class BackgroudPageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            currentIndex = position;
        }
    }
}
