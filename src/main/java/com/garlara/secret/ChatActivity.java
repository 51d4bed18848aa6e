/*
 * Shows one chat conversation in a swipeable pager. The chat page is always at index 0; room
 * conversations other than the system group add two more pages, picked by entity type. onCreate
 * reads the "conversation" extra and finishes when it is missing. Otherwise it derives
 * conversationType and runs initAndActionBar; initView must run before initData, which builds the
 * pages and uses the notice manager created in initView. The static currentIndex, the dot views
 * and the conversation's red-point bitmask are shared by page selection, key, click and result
 * routing. onNewIntent either rebuilds every page or refreshes the existing ones.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.chat.ShortVideoChatBuilder;
import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.fragment.ScPictureRankingFragment;
import com.garlara.secret.fragment.ScUserRankingFragment;
import com.garlara.secret.module.school.fragment.SchoolChatActionFragment;
import com.garlara.secret.module.school.fragment.SchoolChatHotFragment;
import com.garlara.view.UnScrollViewPager;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every MessageListener callback at the end of this class has an empty body.
 */
public class ChatActivity extends IChatActivity implements MessageDispatcher.MessageListener {
    /**
     * Also copied into the static IChatActivity.chatFragment in setupFragments, and that copy is
     * nulled in onDestroy.
     */
    public ChatFragment chatFragment;
    /**
     * 0 marks a group conversation, which gets the group title, topic text and tab strip; 1 marks
     * anything else, which gets the private title and the count text.
     */
    public int conversationType;
    private LinearLayout pointContainer;
    private FragmentViewPagerAdapter pagerAdapter;
    private UnScrollViewPager viewPager;
    private PagerTabNoticeStrip tabNoticeStrip;
    private ScPictureRankingFragment pictureRankingFragment;
    private ScUserRankingFragment userRankingFragment;
    /**
     * Created in initView and released in onDestroy; clearVideoNotice dereferences it, so it must
     * exist before initData or onNewIntent runs.
     */
    private ShortVideoChatBuilder chatNoticeManager;

    @Override
    public void initActionBar() {
        actionBar = new ActionBarHelper(this, getActionBar());
        actionBar.setupChatStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logMessage("onCreate");
        setContentView(R.layout.chat_new);
        hostActivity = this;
        conversationManager = ConversationDao.getInstance();
        messageManager = ChatDao.getInstance();
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        // Without a conversation the activity closes at once and skips all action bar and page
        // setup.
        if (conversation != null) {
            updateConversationType();
            initAndActionBar();
            setStatuColoe();
        } else {
            finish();
        }
    }

    private void updateConversationType() {
        // Example: childId 0 and cid 12 gives 0. childId 5 gives 1 whatever the cid is, and cid 0
        // also gives 1.
        if (conversation.getChildId() <= 0 && conversation.getCid() > 0) {
            conversationType = 0;
        } else {
            conversationType = 1;
        }
    }

    @Override
    public void initView() {
        super.initView();
        pointContainer = (LinearLayout) findViewById(R.id.ll_fragment_point);
        viewPager = (UnScrollViewPager) findViewById(R.id.fragment_container);
        // Only this first right button is wired here; moreButton gets its listener later in
        // setListener.
        actionBar.addRightButton(R.drawable.ic_chatsetting).setOnClickListener(this);
        moreButton = actionBar.addRightButton(R.drawable.ic_group_more);
        settingUpdateDot = actionBar.getSettingUpdateDot();
        gifView = actionBar.getGifView();

        topicText = actionBar.getTopicText();
        tabNoticeStrip = actionBar.getTabNoticeStrip();
        refreshActionBar();
        chatNoticeManager = new ShortVideoChatBuilder(this);
    }


    /**
     * Must run after updateConversationType, because it switches only on conversationType. The
     * count text is cleared and hidden for groups and shown again for private chats.
     */
    private void refreshActionBar() {
        if (conversationType == 0) {
            actionBar.showGroupTitle();
            show(topicText, tabNoticeStrip);
            topicText.setText(conversation.getConversationTopic());
            TextView num = actionBar.getCountText();
            if (num != null) {
                num.setText("");
                num.setVisibility(View.GONE);
            }
        } else {
            actionBar.showPrivateTitle();
            hide(topicText, tabNoticeStrip);
            TextView num = actionBar.getCountText();
            if (num != null) {
                num.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        setupPages();
        clearVideoNotice();
    }

    private void setupPages() {
        // The saved page index defaults to 0. setupFragments later applies it only when the
        // adapter has that many pages.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // Only a room that is not the system group gets the two extra pages; every other
        // conversation gets the chat page alone.
        if (Conversation.TYPE_ROOM == conversation.getType() && Conversation.SYSTEM_GROUP_CID != conversation.getCid()) {
            setupFragments(true);
        } else {
            setupFragments(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static mirror so it no longer points at this activity's chat fragment.
        IChatActivity.chatFragment = null;
        if (chatNoticeManager != null) {
            chatNoticeManager.release();
        }
        super.onDestroy();
        // Only group conversations have their stored history trimmed, and the trimming runs on a
        // background task after teardown.
        if (conversation != null && conversation.isGroup()) {
            new ClearHistoryTask().execute(new Conversation[]{conversation});
        }
    }

    private class ClearHistoryTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return clearOldMessages((Conversation[]) params);
        }

        protected Void clearOldMessages(Conversation... conv) {
            if (null != conv && conv.length > 0) {
                Conversation con = conv[0];
                // Requests up to 41 older chats and deletes only when more than 40 come back.
                // Example: 41 results means the history is longer than 40, so everything up to the
                // chat at index 0 of the result is deleted.
                List<Chat> cha = messageManager.getOlderChats(con, null, 41);
                if (null != cha && cha.size() > 40) {
                    Chat oldestChat = cha.get(0);
                    messageManager.deleteUpTo(conversation, oldestChat);
                }
            }
            return null;
        }
    }

    /**
     * 加载顶部三角
     */
    public void loadTopPoint() {
        // Rebuilds the dot list on every call. With a single page or a school conversation the
        // list stays empty, so draw_Point and showrRedShake then have nothing to touch.
        pointViews = new ArrayList<ImageView>();
        pointContainer.removeAllViews();
        if (fragments.size() != 1 && !conversation.isSchConversation()) {
            for (int i = 0; i < fragments.size(); i++) {
                ImageView image = new ImageView(hostActivity);
                image.setBackgroundResource(R.drawable.s1);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Width, height and margins are raw pixel values, because LayoutParams takes
                // pixels.
                lp.width = 16;
                lp.height = 16;
                lp.leftMargin = 10;
                lp.rightMargin = 10;
                // The first dot starts with the same drawable that draw_Point gives the selected
                // page.
                if (i == 0) {
                    image.setBackgroundResource(R.drawable.s2);
                }
                if (i == 1) {
                    this.secondPoint = image;
                }
                pointContainer.addView(image, lp);
                pointViews.add(image);
            }
        }
    }

    public void clearPoint() {
        // pointViews must already have been built by loadTopPoint, since it starts out null.
        pointViews.clear();
        pointContainer.removeAllViews();
    }


    /**
     * Flags page idx as having news, but only when it is not the page being shown and idx is below
     * 3. It sets bit idx in the conversation's red-point flag (flag 0 with idx 2 becomes 4),
     * switches the dot to s3 and starts a shake. fillAfter keeps the shake's final state.
     */
    public void showrRedShake(int idx) {
        if (idx != currentIndex) {
            if (pointViews != null&&idx<3) {
                if (pointViews.size() > idx && pointViews.get(idx) != null) {
                    if (idx != currentIndex && this.conversation != null) {
                        int showPoint = this.conversation.getShowRedPointFlag();
                        showPoint = showPoint | (1 << idx);
                        this.conversation.setShowRedPointFlag(showPoint);
                    }
                    ImageView view = pointViews.get(idx);
                    view.setBackgroundResource(R.drawable.s3);
                    Animation ma = AnimationUtils.loadAnimation(hostActivity, R.anim.shake_anim2);
                    ma.reset();
                    ma.setFillAfter(true);
                    view.startAnimation(ma);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both toolbar buttons act only while the chat page (index 0) is shown; on pages 1 and 2
        // they do nothing.
        switch (v.getId()) {
            case R.id.imageButton:
                if (currentIndex == 0) {
                    chatFragment.onFirstToolbarClick();
                } else if (currentIndex == 1) {
                } else if (currentIndex == 2) {
                }
                break;
            case R.id.imageButton2:
                if (currentIndex == 0) {
                    chatFragment.onSecondToolbarClick();
                } else if (currentIndex == 1) {
                } else if (currentIndex == 2) {
                }
                break;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // moreButton is assigned in initView, so this must run after it.
        moreButton.setOnClickListener(this);
    }

    /**
     * Maps each page index to its fragment: chat at 0, then user ranking and picture ranking for
     * entity type 0, or school hot and school action for any other type.
     */
    private void setupFragments(boolean withExtraPages) {
        // The map is cleared first because onNewIntent calls this method again on the same
        // activity.
        fragments.clear();
        chatFragment = new ChatFragment();
        IChatActivity.chatFragment = chatFragment;
        chatFragment.setConversation(conversation);
        fragments.put(0, chatFragment);
        if (withExtraPages) {
            if (conversation.getEntityType() == 0) {
                userRankingFragment = new ScUserRankingFragment();
                userRankingFragment.setConversation(conversation);
                userRankingFragment.setNeedsRefresh(true);
                pictureRankingFragment = new ScPictureRankingFragment();
                pictureRankingFragment.setConversation(conversation);
                pictureRankingFragment.setEmbedded(true);
                fragments.put(1, userRankingFragment);
                fragments.put(2, pictureRankingFragment);
            } else {
                schoolHotFragment = new SchoolChatHotFragment();
                schoolHotFragment.setConversation(conversation);
                SchoolChatActionFragment actionFragment = new SchoolChatActionFragment();
                actionFragment.setConversation(conversation);
                fragments.put(1, schoolHotFragment);
                fragments.put(2, actionFragment);
            }
        }
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // getCount counts the adapter's pages, so a saved index is applied whenever that page
        // exists.
        if (currentIndex < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(currentIndex);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Passing false leaves swiping enabled; the private non-room path of onNewIntent and
        // spaceInvite pass true to lock the pager.
        viewPager.setNoScroll(false);
        if (conversation.getEntityType() == 0) {
            // The title set follows entity type, matching the fragments chosen above.
            pagerAdapter.setTitles(tabTitles);
        } else {
            pagerAdapter.setTitles(schoolTabTitles);
        }
        pagerAdapter.notifyDataSetChanged();
        // A limit of 2 keeps all three pages alive whichever one is selected.
        viewPager.setOffscreenPageLimit(2);
        // Must follow filling the map, because loadTopPoint decides from its size whether to draw
        // dots.
        loadTopPoint();
        // The strip is attached only for group conversations, the same case in which
        // refreshActionBar makes it visible.
        if (conversationType == 0) {
            tabNoticeStrip.setViewPager(viewPager);
        }
    }

    /**
     * Each notice method passes the page index and a 1 or 0 to the strip, and one also passes a
     * count string. All of them do nothing until initView has set the strip.
     */
    public void showTabNotice(int page) {
        if (tabNoticeStrip != null) {
            tabNoticeStrip.a(page, 1);
        }
    }

    public void showTabNotice(int page, String newCount) {
        if (tabNoticeStrip != null) {
            tabNoticeStrip.a(page, 1, newCount);
        }
    }

    public void hideTabNotice(int page) {
        if (tabNoticeStrip != null) {
            tabNoticeStrip.a(page, 0);
        }
    }

    /**
     * A non-private conversation gets a full rebuild that always includes the extra pages. A
     * private chat keeps the current pages: rooms re-enable swiping and forward the intent to the
     * ranking fragments, while other chats are locked on page 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
        // Old dots are dropped first. The rebuild path redraws them in setupFragments, the private
        // room path calls loadTopPoint, and the private non-room path leaves none.
        clearPoint();
        Conversation newConv = (Conversation) intent.getSerializableExtra("conversation");
        // This value holds only on the non-private path; the private room path re-reads it from
        // "index", and the private non-room path forces 0.
        currentIndex = intent.getIntExtra("currentIndex", 0);
        if (!newConv.isPrvChat()) {
            conversation = newConv;
            clearVideoNotice();
            updateConversationType();
            // Old fragments are removed from the fragment manager before new ones are created for
            // a fresh adapter.
            removeFragments();
            setupFragments(true);
            refreshActionBar();
            viewPager.setCurrentItem(currentIndex);
        } else {
            conversation = newConv;
            clearVideoNotice();
            updateConversationType();
            if (Conversation.TYPE_ROOM == conversation.getType()) {
                currentIndex = intent.getIntExtra("index", 0);
                viewPager.setNoScroll(false);
                loadTopPoint();
                if (userRankingFragment != null) {
                    userRankingFragment.loadFromIntent(intent);
                }
                if (pictureRankingFragment != null) {
                    pictureRankingFragment.handleIntent(intent);
                }
                hide(gifView);
            } else {
                currentIndex = 0;
                // A positive sid swaps the more button to the invite icon.
                if (conversation.getSid() > 0) {
                    moreButton.setImageResource(R.drawable.ic_space_invite_press);
                }
                viewPager.setNoScroll(true);
            }
            if (chatFragment != null) {
                chatFragment.handleNewIntent(intent);
            }
            refreshActionBar();
            viewPager.setCurrentItem(currentIndex);
        }
    }

    SchoolChatHotFragment schoolHotFragment;

    @Override
    public ChatFragment getChatFragment() {
        return chatFragment;
    }

    /**
     * Jumps to the chat page and locks swiping before the chat fragment enters space mode.
     */
    public void spaceInvite() {
        currentIndex = 0;
        viewPager.setCurrentItem(currentIndex);
        viewPager.setNoScroll(true);
        chatFragment.enterSpaceMode();
    }

    private void clearVideoNotice() {
        chatNoticeManager.hideRequestIfMatch(0);
    }

    /**
     * getSerializableExtra returns null for a missing extra, so either value may reach
     * onRequestReceived as null.
     */
    public void showVideoRequestNotice(Intent intent) {
        ShortChatRequest requests = (ShortChatRequest) intent.getSerializableExtra("requests");
        List dids = (List) intent.getSerializableExtra("disconnect");
        chatNoticeManager.onRequestReceived(requests, dids);
    }

    /**
     * Walks from the last adapter position down to 0, looks up each fragment by storing the
     * position under the key "index", and queues a remove and a detach for each one found. An
     * exception stops the walk, and whatever was queued is still committed in the single
     * transaction below.
     */
    private void removeFragments() {
        if (viewPager.getAdapter() != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle tempBundle = new Bundle();
            int count = viewPager.getAdapter().getCount() - 1;
            while (count >= 0) {
                try {
                    tempBundle.putInt("index", count);
                    Fragment f = fm.getFragment(tempBundle, "index");
                    if (f != null) {
                        logMessage("clearFragment   " + f.hashCode());
                        transaction.remove(fm.getFragment(tempBundle, "index"));
                        transaction.detach(f);
                        count--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            transaction.commit();
        }
    }

    /**
     * Writes the shared static index, then moves the pager to it.
     */
    public void setCurrentIndex(int currentIndex) {
        ChatActivity.currentIndex = currentIndex;
        viewPager.setCurrentItem(ChatActivity.currentIndex);
    }

    public void setViewPagerScrolled(boolean noScroll) {
        viewPager.setNoScroll(noScroll);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Records the page, redraws the dots, then sets up the action bar for that page. On page 0
         * the settings dot shows only when the config's hasSettingUpdate is 1. The chat title is
         * the user nickname for child conversations, with a fixed fallback when the nickname is
         * empty, and the topic otherwise. Pages 1 and 2 hide the dot and blank the more button.
         */
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            draw_Point(currentIndex);
            if (position == 0) {
                if (conversation.getConfig(hostActivity).getHasSettingUpdate() == 1) {
                    settingUpdateDot.setVisibility(View.VISIBLE);
                } else {
                    settingUpdateDot.setVisibility(View.GONE);
                }
                moreButton.setImageResource(R.drawable.ic_group_more);
                moreButton.clearAnimation();

                if (conversation.getChildId() > 0) {
                    if (conversation.getUserNickname() != null && !"".equals(conversation.getUserNickname())) {
                        chatFragment.setTitleText(conversation.getUserNickname());
                    } else {
                        chatFragment.setTitleText("我的私聊");
                    }
                } else {
                    chatFragment.setTitleText(conversation.getConversationTopic());
                }
            } else if (position == 1) {
                settingUpdateDot.setVisibility(View.GONE);
                moreButton.clearAnimation();
                moreButton.setImageResource(R.drawable.ic_empty);
            } else if (position == 2) {
                settingUpdateDot.setVisibility(View.GONE);
                moreButton.setImageResource(R.drawable.ic_empty);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Incoming calls are allowed again when there is no conversation or it is a private chat.
        if (conversation == null || conversation.isPrvChat()) {
            NRtcManager.setSuppressIncoming(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hangs up only while the app still reports itself in the foreground, and only when a
        // hangup is pending for a private chat that is neither paused nor suppressing incoming
        // calls.
        if (isAppOnForeground()) {
            if (NRtcManager.getInstance().isPendingHangup() && conversation != null && conversation.isPrvChat() && !NRtcManager
                    .getInstance().isPaused() && !NRtcManager.isSuppressIncoming()) {
                NRtcManager.getInstance().hangUp();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the chat fragment only on page 0 and to the picture ranking only on page
        // 2; the school hot fragment receives every result when it exists.
        if (chatFragment != null && currentIndex == 0) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (pictureRankingFragment != null && currentIndex == 2) {
            pictureRankingFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (schoolHotFragment != null) {
            schoolHotFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in a sub-conversation (positive sid) replaces the conversation with its main
            // conversation for the same cid and starts this activity on page 1, consuming the key.
            if (conversation.getSid() > 0) {
                Intent intent = new Intent(this, ChatActivity.class);
                conversation = conversationManager.getMainConversation(conversation.getCid());
                intent.putExtra("conversation", conversation);
                intent.putExtra("index", 1);
                intent.putExtra("currentIndex", 1);
                startActivity(intent);
                return true;
            }
            if (chatFragment != null) {
                // Otherwise the chat fragment's answer is returned directly, so super never sees
                // back while that fragment exists.
                return chatFragment.handleKeyEvent(keyCode, event);
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (chatFragment != null) {
                // The result for delete is ignored, and the key still falls through to super.
                chatFragment.handleKeyEvent(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the red bit of the selected page and shows it as selected. Any other dot whose bit is
     * still set keeps its red look; the rest are reset. Example: flag 6 with position 1 becomes 4,
     * so dot 1 shows s2, dot 2 stays red and dot 0 shows s1.
     */
    public void draw_Point(int position) {
        for (int i = 0; i < pointViews.size(); i++) {
            if (position == i) {
                if (conversation != null) { // 每个页卡只要点过就去掉。。。
                    int showPoint = conversation.getShowRedPointFlag();
                    showPoint = showPoint & ~(1 << position);
                    conversation.setShowRedPointFlag(showPoint);
                }
                pointViews.get(i).setBackgroundResource(R.drawable.s2);
                pointViews.get(i).clearAnimation();
            } else {
                if (conversation != null) {
                    if ((conversation.getShowRedPointFlag() & (1 << i)) != 0) {
                        continue;
                    }
                }
                pointViews.get(i).setBackgroundResource(R.drawable.s1);
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
    private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
    private ImageView moreButton;
    private ImageView settingUpdateDot;
    private Activity hostActivity;
    private List<ImageView> pointViews = null;

    /**
     * Static, so it outlives this instance and is shared with any other instance; click, key and
     * result routing all read it.
     */
    public static int currentIndex = 0;
    /**
     * Titles are matched to pages by index: chat, then the two entity-type-0 pages.
     */
    private static String tabTitles[] = {"群聊", "明星", "热门"};
    private static String schoolTabTitles[] = {"群聊", "热门", "活动"};
    private ConversationDao conversationManager;
    private TextView topicText;
    private ChatDao messageManager;
    private Conversation conversation;

    private GifImageView gifView;
    private ImageView secondPoint;


    @Override
    public void onMessage(HashMap<String, List<Chat>> userMsg) {
    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onUpdateConversation(Conversation conv) {

    }

    @Override
    public void onAction(MessageAction action) {
    }

    @Override
    public void onJoinedConversation() {

    }

    @Override
    public void onRevokeMessage(long conversationId, long senderId, long chid) {

    }

    @Override
    public void handleMessage(ChatMessage msg) {

    }
}
