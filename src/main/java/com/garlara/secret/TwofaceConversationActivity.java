/*
 * Hosts a conversation screen whose one-page ViewPager shows either a chat fragment or a ranking
 * fragment, chosen by whether the conversation from the launching intent reports isFaces.
 * initViewPager relies on views that initView looks up, so initView has to run before initData.
 * Clicks on the action bar and on a drop-down menu open settings, the photo wall, search or
 * another conversation. Key presses and activity results are passed on to the chat fragment. When
 * a group conversation screen is destroyed, its stored history is trimmed on a background thread.
 */
package com.garlara.secret;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.fragment.RankingFragment;
import com.garlara.secret.api.Navigator;
import com.garlara.theme.ColorTextView;

import java.util.HashMap;
import java.util.List;

public class TwofaceConversationActivity extends IChatActivity {
	public static final int RESULT_CHATSETTING = 3001;
	private LayoutInflater inflater;
	private ViewPager pager;
	private FragmentViewPagerAdapter pagerAdapter;
	private Conversation conversation;
	private Conversation currentConversation;
	private RelativeLayout actionBarLayout;
	private View bottomLeftView;
	private View bottomRightView;
	private View backView;
	private View settingView;
	private View moreView;
	private LinearLayout rightLayout;
	private LinearLayout leftLayout;
	private View switchLayout;
	/**
	 * Pages keyed by pager position; initViewPager clears it and fills only key 0.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
	private ChatFragment chatFragment;
	private RankingFragment rankingFragment;
	private ColorTextView titleView;
	private PopupWindow popupWindow;
	private com.garlara.secret.executor.TopicExecutor chatExecutor;
	private com.garlara.chat.ShortVideoChatBuilder videoRequestHelper;
	private static final int PICWALL_REQUEST_CODE = 6001;
	/**
	 * Pager position last chosen by a tab click or a page change; it starts at 0.
	 */
	private int currentTab = 0;
	private ChatDao chatHistoryManager;
	/**
	 * Tab index from the "tab" extra; -1 means the extra was absent, and the ranking fragment is
	 * then left on its default type.
	 */
	private int initialTab = -1;

	/**
	 * Runs off the UI thread so that querying and deleting stored chats does not block the
	 * activity while it is being destroyed.
	 */
	private class ConversationTrimTask extends AsyncTask<Conversation, Void, Void> {
		@Override
		protected Void doInBackground(Conversation... params) {
			return trimHistory(params);
		}

		protected Void trimHistory(Conversation... params) {
			if (params != null && params.length > 0) {
				Conversation conv = params[0];

				// With a limit of 41, the check below passes only when a full 41 chats come back,
				// since size > 40; with 40 or fewer the history is left as it is.
				final int CUTLINE = 41;

				List<Chat> liveList = chatHistoryManager.getOlderChats(conv, null, CUTLINE);
				if (liveList != null && liveList.size() > CUTLINE - 1) {
					Chat chat = liveList.get(0);
					// Deletes history up to the first chat in the returned list, keeping the
					// stored history bounded in size.
					chatHistoryManager.deleteUpTo(currentConversation, chat);
				}
			}
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_layout);
		chatExecutor = new com.garlara.secret.executor.TopicExecutor(activity);
		chatHistoryManager = new ChatDao(activity);
		inflater = LayoutInflater.from(activity);
		initAndActionBar();
		actionBar.hideTitleBar();

	}

	@Override
	public void initView() {
		super.initView();
		actionBarLayout = (RelativeLayout) findViewById(R.id.base_actionbar);
		pager = (ViewPager) findViewById(R.id.fragment_container);
		switchLayout = findViewById(R.id.lay_switch);
		bottomLeftView = findViewById(R.id.s_bottom_left);
		bottomRightView = findViewById(R.id.s_bottom_right);
		titleView = (ColorTextView) findViewById(R.id.tv_bar_title);
		backView = findViewById(R.id.s_v_back);
		settingView = findViewById(R.id.iv_setting);
		moreView = findViewById(R.id.iv_more);
		rightLayout = (LinearLayout) findViewById(R.id.s_ll_right);
		leftLayout = (LinearLayout) findViewById(R.id.s_ll_left);
		show(bottomLeftView);
		hide(bottomRightView);
		actionBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	@Override
	public void initData() {
		super.initData();
		// "group" is read first, and a non-null "conversation" extra replaces it, so the second
		// key wins when both are present.
		conversation = (Conversation) getIntent().getSerializableExtra("group");
		if (getIntent().getSerializableExtra("conversation") != null) {
			conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		}
		initialTab = getIntent().getIntExtra("tab", -1);
		initViewPager();

		videoRequestHelper = new com.garlara.chat.ShortVideoChatBuilder(this);

	}

	/**
	 * Reads the request and the "disconnect" list from the intent's extras and hands both to the
	 * helper created in initData.
	 */
	public void showVideoRequestNotice(Intent intent) {
		ShortChatRequest request = (ShortChatRequest) intent.getSerializableExtra("requests");
		List deceasedList = (List) intent.getSerializableExtra("disconnect");
		videoRequestHelper.onRequestReceived(request, deceasedList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Trimming is started only for group conversations; the task reads currentConversation, so
		// that field must still be set here.
		if (currentConversation != null && currentConversation.isGroup()) {
			new ConversationTrimTask().execute(currentConversation);
		}
		// The helper is null if initData never ran.
		if (videoRequestHelper != null) {
			videoRequestHelper.release();
		}

	}

	@Override
	public void setListener() {
		super.setListener();
		backView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.s_v_back:
			finish();
			break;
		case R.id.s_ll_left:
			// Tab clicks set currentTab before moving the pager, so the field matches the page
			// even if no page-change callback follows.
			currentTab = 0;
			pager.setCurrentItem(currentTab);
			break;
		case R.id.s_ll_right:
			currentTab = 1;
			pager.setCurrentItem(currentTab);
			break;
		case R.id.iv_setting:
			// Settings open only when a conversation exists; the result comes back through
			// onActivityResult under RESULT_CHATSETTING.
			if (conversation != null) {
				Intent intent = new Intent();
				intent.putExtra("conversation", conversation);
				intent.setClass(activity, ChatSettingActivity.class);
				startActivityForResult(intent, RESULT_CHATSETTING);
				ImageUtils.trackUmengEvent(activity, "Con_Group_Setting");
			}
			break;
		case R.id.tv_search:
			// Each popup item dismisses the popup before acting, because showEvenWindow builds a
			// new window on every call and keeps only the latest one in popupWindow.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			chatFragment.showSearchDialog();
			break;
		case R.id.tv_picwall:
			Navigator.openPhotoWall(activity, currentConversation,PICWALL_REQUEST_CODE);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			ImageUtils.trackUmengEvent(activity, "Con_Group_Album");
			break;

		case R.id.tv_conversation:
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			if (currentConversation != null) {
				Navigator.openConversation(activity, currentConversation.getConversationTopic(), currentConversation.getCid());
			}
			break;
		case R.id.iv_more:
			showEvenWindow();
			break;

		default:
			break;

		}

	}

	/**
	 * Builds a fresh popup each time the more button is tapped and anchors it below that button.
	 * moreView is hidden whenever the conversation is null or not isFaces, so currentConversation
	 * is non-null whenever this menu can open.
	 */
	public void showEvenWindow() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.chat_more_popupwindow, null);

		TextView tv_search = (TextView) contentView.findViewById(R.id.tv_picwall);
		TextView tv_photo = (TextView) contentView.findViewById(R.id.tv_search);
		TextView tv_conversation = (TextView) contentView.findViewById(R.id.tv_conversation);

		TextView tv_recommend = (TextView) contentView.findViewById(R.id.tv_recommend);
		TextView tv_rank = (TextView) contentView.findViewById(R.id.tv_rank);

		LinearLayout ll_recommend = (LinearLayout) contentView.findViewById(R.id.ll_recommend);
		LinearLayout ll_rank = (LinearLayout) contentView.findViewById(R.id.ll_rank);
		LinearLayout ll_howtoplay = (LinearLayout) contentView.findViewById(R.id.ll_howtoplay);

		tv_search.setOnClickListener(this);
		tv_photo.setOnClickListener(this);
		tv_conversation.setOnClickListener(this);

		tv_recommend.setOnClickListener(this);
		tv_rank.setOnClickListener(this);
		ll_howtoplay.setOnClickListener(this);

		// Only pair conversations show the recommend, rank and how-to-play rows, and only they get
		// red-dot state from preferences.
		if (currentConversation.isPair()) {
			ll_recommend.setVisibility(View.VISIBLE);
			ll_rank.setVisibility(View.VISIBLE);
			ll_howtoplay.setVisibility(View.VISIBLE);
			updateRedDots((ImageView) contentView.findViewById(R.id.iv_red_recommend),
					(ImageView) contentView.findViewById(R.id.iv_red_rank),
					(ImageView) contentView.findViewById(R.id.iv_red_howtoplay));
		} else {
			ll_recommend.setVisibility(View.GONE);
			ll_rank.setVisibility(View.GONE);
			ll_howtoplay.setVisibility(View.GONE);
		}

		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_move_anim_style);

		// The fully transparent background (color 0) together with setFocusable(true) lets the
		// popup take focus and close with the back key.
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(moreView);

	}

	/**
	 * A stored value of 0 means the item has not been clicked yet, so its red dot is visible; any
	 * other value hides it. The recommend and rank keys end with the conversation id, so with cid
	 * 7 the rank key becomes "KEY_IS_CLICK_PAIR_CONVERSATION_RANK7" and is tracked per
	 * conversation. The how-to-play key has no suffix and is shared by all conversations.
	 */
	private void updateRedDots(ImageView introView, ImageView rankView, ImageView recommendView) {
		int recommendClicked = PreferenceHelper.getInt3(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND"
				+ currentConversation.getCid(), 0);
		int rankClicked = PreferenceHelper.getInt3(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RANK"
				+ currentConversation.getCid(), 0);
		int howToPlayClicked = PreferenceHelper.getInt3(activity, "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY", 0);

		if (recommendClicked == 0) {
			introView.setVisibility(View.VISIBLE);
		} else {
			introView.setVisibility(View.GONE);
		}

		if (rankClicked == 0) {
			rankView.setVisibility(View.VISIBLE);
		} else {
			rankView.setVisibility(View.GONE);
		}

		if (howToPlayClicked == 0) {
			recommendView.setVisibility(View.VISIBLE);
		} else {
			recommendView.setVisibility(View.GONE);
		}
	}

	public void initViewPager() {
		// Keeps at most one page on each side of the current page alive.
		pager.setOffscreenPageLimit(1);
		fragments.clear();
		currentConversation = conversation;
		// Writes the chosen conversation back into the intent under "conversation", so later reads
		// of that extra find it even when it first arrived as "group".
		getIntent().putExtra("conversation", currentConversation);

		chatFragment = new ChatFragment();
		rankingFragment = new RankingFragment();
		// A null conversation falls through to the ranking branch, which also hides the settings
		// and more buttons.
		if (null != currentConversation && currentConversation.isFaces()) {// 聊天
			titleView.setText("\u4e24\u9762\u8bba\u575b");
			show(settingView, moreView);
			fragments.put(0, chatFragment);
		} else {// 排行榜
			titleView.setText("\u4e24\u9762\u6392\u884c\u699c");
			hide(settingView, moreView);
			fragments.put(0, rankingFragment);
		}

		// The tab switcher stays hidden because the map holds a single page.
		hide(switchLayout);
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentTab);
		pager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();

		if (initialTab > -1) {
			// Turns the zero-based tab index into the ranking fragment's type: tab 0 becomes type
			// 1, and tab 1 becomes type 2.
			rankingFragment.setInitialRankType(initialTab + 1);
		}
	}

	@Override
	public ChatFragment getChatFragment() {
		return chatFragment;
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Page 0 gets a semi-transparent tinted action bar and hides settings; any other page gets
		 * a transparent bar and shows settings only when a conversation exists.
		 */
		@Override
		public void onPageSelected(int position) {
			currentTab = position;
			if (currentTab == 0) {
				show(bottomLeftView);
				hide(bottomRightView);
				actionBarLayout.setBackgroundColor(Color.parseColor("#44334085"));
				hide(settingView);
			} else {
				hide(bottomLeftView);
				show(bottomRightView);
				actionBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
				if (null != conversation) {
					show(settingView);
				}

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and delete keys reach the chat fragment first, even when the ranking page is
		// showing, and are then still handled by the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && chatFragment != null) {
			chatFragment.handleKeyEvent(keyCode, event);
		}
		/* 判断是否删除键 */
		if (keyCode == KeyEvent.KEYCODE_DEL && chatFragment != null) {
			chatFragment.handleKeyEvent(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, including the photo-wall and chat-settings request codes, is forwarded
		// unchanged to the chat fragment.
		if (chatFragment != null) {
			chatFragment.onActivityResult(requestCode, resultCode, data);
		}

	}
}
