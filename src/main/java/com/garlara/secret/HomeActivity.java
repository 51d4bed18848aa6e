package com.garlara.secret;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.chat.HomeWheelController;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * The home screen: five tabs along the bottom, each an activity of its own run inside this one
 * (0 front page, 1 group messages, 2 relations, 3 recommendations, 4 group search), and a left
 * drawer with the user's own page (UserCenterActivity) under the avatar wheel. Registered in ActivityStack as "HomeActivity", where the tabs and other
 * screens find it to switch tabs and set the red points.
 *
 * Extras: position (tab to show, 0 when absent), recommendPosition (tab inside the recommendation
 * page, with position 3), FROM ("PUSH" when opened from a notification), targetUri (the splash
 * link to open over the home screen).
 */
public class HomeActivity extends IlunFragmentActivity {

	public static final int TAB_FRONT = 0;
	public static final int TAB_MESSAGE = 1;
	public static final int TAB_RELATION = 2;
	public static final int TAB_RECOMMEND = 3;
	public static final int TAB_SEARCH = 4;

	static final Class<?>[] TAB_ACTIVITIES = { FrontActivity.class, ConversationsActivity.class,
			SingleConversationsActivity.class, RecommendActivity.class, GroupSearchActivity.class };

	static final int[] TAB_IDS = { R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4 };
	static final int[] TAB_IMAGE_IDS = { R.id.tab_image0, R.id.tab_image1, R.id.tab_image2, R.id.tab_image3,
			R.id.tab_image4 };
	static final int[] TAB_TEXT_IDS = { R.id.tab_text0, R.id.tab_text1, R.id.tab_text2, R.id.tab_text3,
			R.id.tab_text4 };
	static final int[] TAB_ON = { R.drawable.tab_0_on, R.drawable.tab_1_on, R.drawable.tab_2_on,
			R.drawable.tab_3_on, R.drawable.tab_4_on };
	static final int[] TAB_OFF = { R.drawable.tab_0_off, R.drawable.tab_1_off, R.drawable.tab_2_off,
			R.drawable.tab_3_off, R.drawable.tab_4_off };

	LocalActivityManager tabManager;
	DrawerLayout drawer;
	FrameLayout body;
	View tabBottom;
	View[] tabs = new View[TAB_IDS.length];
	ImageView[] tabImages = new ImageView[TAB_IDS.length];
	TextView[] tabTexts = new TextView[TAB_IDS.length];
	View frontRedPoint;
	TextView messageCount;
	View messageRedPoint;
	TextView requestCount;
	View relationRedPoint;
	View hotspotRedPoint;
	View searchRedPoint;
	View myRedPoint;
	FrameLayout drawerBody;
	HomeWheelController wheel;
	int currentTab = -1;
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabManager = new LocalActivityManager(this, true);
		tabManager.dispatchCreate(savedInstanceState != null ? savedInstanceState.getBundle("android:states") : null);
		setContentView(R.layout.activity_home);
		initView();
		setListener();
		wheel = new HomeWheelController(this, false);
		showUserCenter();
		changeTheme(false);
		handleIntent(getIntent());
	}

	@Override
	public void initView() {
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		body = (FrameLayout) findViewById(R.id.body);
		tabBottom = findViewById(R.id.tab_bottom);
		for (int i = 0; i < TAB_IDS.length; i++) {
			tabs[i] = findViewById(TAB_IDS[i]);
			tabImages[i] = (ImageView) findViewById(TAB_IMAGE_IDS[i]);
			tabTexts[i] = (TextView) findViewById(TAB_TEXT_IDS[i]);
		}
		frontRedPoint = findViewById(R.id.iv_tab0_redpoint);
		messageCount = (TextView) findViewById(R.id.tv_tab1_redpoint);
		messageRedPoint = findViewById(R.id.iv_tab1_redpoint);
		requestCount = (TextView) findViewById(R.id.tv_tab2_redpoint);
		relationRedPoint = findViewById(R.id.iv_tab2_redpoint);
		hotspotRedPoint = findViewById(R.id.iv_tab3_redpoint);
		searchRedPoint = findViewById(R.id.iv_tab4_redpoint);
		myRedPoint = findViewById(R.id.red_point);
		drawerBody = (FrameLayout) findViewById(R.id.main_container);
	}

	@Override
	public void setListener() {
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				changeBody(i);
				return;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Shows the tab the caller asked for; a notification or a splash link then opens what it
	 * points at over the home screen.
	 */
	void handleIntent(Intent intent) {
		from = intent.getStringExtra("FROM");
		int position = intent.getIntExtra("position", currentTab < 0 ? TAB_FRONT : currentTab);
		changeBody(position);
		if (position == TAB_RECOMMEND && intent.hasExtra("recommendPosition")) {
			ImageUtils.setRecommendTab(intent.getIntExtra("recommendPosition", 0));
		}
		if ("PUSH".equals(from)) {
			// Opened from a notification: the counts it announced are shown at once.
			refreshRedpoint();
		}
		String targetUri = intent.getStringExtra("targetUri");
		if (!TextUtils.isEmpty(targetUri)) {
			intent.removeExtra("targetUri");
			Navigator.openWeb(this, targetUri);
		}
	}

	/**
	 * Switches the body to tab index, starting its activity the first time. An index outside 0..4
	 * is ignored.
	 */
	public void changeBody(int index) {
		if (index < 0 || index >= TAB_ACTIVITIES.length) {
			return;
		}
		if (drawer != null && drawer.isDrawerOpen(Gravity.LEFT)) {
			drawer.closeDrawer(Gravity.LEFT);
		}
		Intent intent = new Intent(this, TAB_ACTIVITIES[index]);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window window = tabManager.startActivity(TAB_ACTIVITIES[index].getSimpleName(), intent);
		View view = window.getDecorView();
		if (index != currentTab || view.getParent() != body) {
			body.removeAllViews();
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			body.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		currentTab = index;
		selectTab(index);
		if (index == TAB_FRONT) {
			showFrontRedPoint(false);
		} else if (index == TAB_SEARCH) {
			showSearchRedPoint(false);
		}
		refreshRedpoint();
	}

	void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			tabImages[i].setImageResource(i == index ? TAB_ON[i] : TAB_OFF[i]);
			tabTexts[i].setSelected(i == index);
		}
	}

	/**
	 * The user's own page lives in the drawer for as long as the home screen does.
	 */
	void showUserCenter() {
		Window window = tabManager.startActivity(UserCenterActivity.class.getSimpleName(),
				new Intent(this, UserCenterActivity.class));
		drawerBody.removeAllViews();
		drawerBody.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void openDrawer() {
		if (drawer != null) {
			drawer.openDrawer(Gravity.LEFT);
		}
	}

	public void changeTheme() {
		changeTheme(true);
	}

	/**
	 * Redraws the tab bar for the current theme. With restartTabs the tab activities not on
	 * screen are dropped, so each is rebuilt in the new theme when it is next shown.
	 */
	public void changeTheme(boolean restartTabs) {
		boolean night = UserSession.themeMode == UserSession.THEME_NIGHT;
		tabBottom.setBackgroundResource(night ? R.drawable.tab_bg_night : R.drawable.tab_bg);
		setStatuColoe();
		if (restartTabs) {
			for (int i = 0; i < TAB_ACTIVITIES.length; i++) {
				if (i != currentTab) {
					tabManager.destroyActivity(TAB_ACTIVITIES[i].getSimpleName(), true);
				}
			}
		}
		if (currentTab >= 0) {
			selectTab(currentTab);
		}
	}

	/**
	 * Counts the unread messages of the stored conversations onto the message tab.
	 */
	public void refreshRedpoint() {
		int count = 0;
		List<Conversation> conversations = new ConversationDao(this).getMainConversations();
		if (conversations != null) {
			for (Conversation conversation : conversations) {
				count += conversation.getNewMessageCount();
			}
		}
		setCount(messageCount, count);
		boolean newHotspot = PreferenceHelper.getBoolean3(this, PreferenceHelper.HAS_NEW_HOTSPOT, false);
		hotspotRedPoint.setVisibility(newHotspot ? View.VISIBLE : View.GONE);
		IsShowMyRedPoint();
	}

	public void showFrontRedPoint(boolean show) {
		frontRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showSearchRedPoint(boolean show) {
		searchRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The relation tab shows how many relation requests wait for an answer.
	 */
	public void setRequestAskRedpoint(int size) {
		setCount(requestCount, size);
	}

	/**
	 * The own page's red point stands while new visits are flagged and not yet looked at.
	 */
	public void IsShowMyRedPoint() {
		boolean show = PreferenceHelper.getBoolean3(this, PreferenceHelper.VISIT_PROFILE_RED_POINT, false);
		myRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void setCount(TextView countText, int count) {
		if (count > 0) {
			countText.setVisibility(View.VISIBLE);
			countText.setText(NumberParser.formatCount(count));
		} else {
			countText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tabManager.dispatchResume();
		wheel.startWheel();
		wheel.refreshCard();
		refreshRedpoint();
	}

	@Override
	protected void onPause() {
		super.onPause();
		tabManager.dispatchPause(isFinishing());
		wheel.stopWheel();
	}

	@Override
	protected void onStop() {
		super.onStop();
		tabManager.dispatchStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundle state = tabManager.saveInstanceState();
		if (state != null) {
			outState.putBundle("android:states", state);
		}
	}

	@Override
	protected void onDestroy() {
		tabManager.dispatchDestroy(isFinishing());
		wheel.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (drawer != null && drawer.isDrawerOpen(Gravity.LEFT)) {
			drawer.closeDrawer(Gravity.LEFT);
			return;
		}
		// The home screen stays alive in the background, as the tabs hold their state.
		moveTaskToBack(true);
	}
}
