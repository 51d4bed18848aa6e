package com.garlara.secret.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.module.comment.KeyboardListener;
import com.garlara.secret.module.comment.PopupCommentBuilder;
import com.garlara.secret.module.school.adapter.ToutiaoAdapter;
import com.garlara.view.EmptyLayout;
import com.garlara.view.pathButton.ComposerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Headline list of a school group, paged from the server. Managers (adminFlag 1) see the number
 * of headlines waiting for review; members may post through the composer; the notice bar opens
 * the likes and comments on the group's headlines.
 */
public class SchoolToutiaoActivity extends BaseFragmentActivity implements KeyboardListener {

	/** Request code of the diary editor and of the review list; both reload the headlines. */
	static final int REQUEST_DIARY = 1000;

	Conversation conversation;
	/** 1 for the group's host or managers, who review headlines; 0 otherwise. */
	int adminFlag;
	final List<Secret> topics = new ArrayList<Secret>();

	PullToRefreshListView listView;
	private EmptyLayout emptyLayout;
	View auditEntry;
	TextView auditNumText;
	private TextView noticeText;
	View shadowView;
	ComposerLayout composerLayout;
	private View mainLayout;

	private ToutiaoAdapter adapter;
	private PopupCommentBuilder commentBuilder;
	/** The page last asked for; the handler moves pageIndex past it only when it had items. */
	private int requestedPage;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_diary);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		adminFlag = conversation.isHosterOrManager() ? 1 : 0;
		setActionBarTitle("头条");
		initView();
		pageIndex = 1;
		loadTopics();
	}

	@Override
	public void initView() {
		mainLayout = findViewById(R.id.main_view);
		listView = (PullToRefreshListView) findViewById(R.id.refresh_view);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty);
		auditEntry = findViewById(R.id.rl_audit);
		auditNumText = (TextView) findViewById(R.id.tv_audit_num);
		noticeText = (TextView) findViewById(R.id.tv_toutiao_notice);
		shadowView = findViewById(R.id.v_shadow);
		composerLayout = (ComposerLayout) findViewById(R.id.button_bottom);

		hide(auditEntry);
		hide(shadowView);
		emptyLayout.setDataView(listView);
		adapter = new ToutiaoAdapter(this, topics, conversation, 0, new ToutiaoRefreshTask(this));
		commentBuilder = new PopupCommentBuilder(this, mainLayout, this);
		adapter.setCommentPanel(commentBuilder);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				loadTopics();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadTopics();
			}
		});
		listView.getRefreshableView().setOnTouchListener(new HideInputTouchListener(this));
		setListeners(auditEntry, noticeText, shadowView);

		// Guests read only; everyone else may post a headline through the composer.
		if (conversation.isGuest()) {
			hide(composerLayout);
		} else {
			// Radius is a quarter of the screen width; button ids run from 100 in icon order.
			int radius = DisplayUtil.getScreenWidth(this) * 3 / 12;
			composerLayout.init(new int[] { R.drawable.ic_add_diary_text,
					R.drawable.ic_add_diary_picture,
					R.drawable.ic_add_diary_camera,
					R.drawable.ic_add_diary_music },
					R.drawable.ic_add_diary, R.drawable.ic_add_diary,
					ComposerLayout.CENTERBOTTOM, radius, 300);
			composerLayout.setOnShowAndDispearListener(new ComposerShowListener(this));
			composerLayout.setButtonsOnClickListener(new ToutiaoAddDiaryClickListener(this));
			show(composerLayout);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int unread = ToutiaoNoticeDao.initDb().countUnread(conversation.getCid());
		if (unread > 0) {
			noticeText.setText(NumberParser.formatCount(unread) + "条新消息");
			show(noticeText);
		} else {
			hide(noticeText);
		}
	}

	/**
	 * Asks for the page pageIndex points at, with the time of the last load so the server can
	 * tell what is new.
	 */
	void loadTopics() {
		String lastTime = PreferenceHelper.getString2("SCH_TOUTIAO_LT_"
				+ UserSession.getCurrentUserId() + "_" + conversation.getCid(), "");
		int page = pageIndex;
		requestedPage = page;
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", conversation.getCid())
				.addParam("lastTime", lastTime)
				.addParam("page", page)
				.addParam("pageSize", PAGE_SIZE)
				.executePost(ApiUrls.getHotTopic, new ToutiaoListHttpHandler(this, page));
	}

	/**
	 * Redraws the list after a page came in. When the page just asked for brought nothing, the
	 * list is locked to pull-down only, so no more pages are asked for until a reload.
	 */
	void refreshList() {
		adapter.notifyDataSetChanged();
		if (topics.isEmpty()) {
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
		boolean lastPageReached = pageIndex <= requestedPage;
		listView.setMode(lastPageReached ? PullToRefreshBase.Mode.PULL_FROM_START
				: PullToRefreshBase.Mode.BOTH);
	}

	void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onShowKeyBoard(Object showKeyboard, Object keyboardHeight, Object height) {
		logMessage("onShowKeyBoard" + showKeyboard + "," + keyboardHeight + "," + height);
		// Scrolls the list so the row being commented stays above the keyboard.
		int offset = (Integer) showKeyboard - (Integer) keyboardHeight;
		listView.getRefreshableView().smoothScrollBy(offset, 200);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == auditEntry) {
			Intent intent = new Intent(this, SchoolDiaryAuditActivity.class);
			intent.putExtra("conversation", conversation);
			startActivityForResult(intent, REQUEST_DIARY);
		} else if (v == noticeText) {
			hide(noticeText);
			Intent intent = new Intent(this, ToutiaoNoticeActivity.class);
			intent.putExtra("conversation", conversation);
			startActivity(intent);
		} else if (v == shadowView) {
			composerLayout.collapse();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_DIARY && resultCode == RESULT_OK) {
			// A new or reviewed headline changes the list here and in the caller's summary.
			setResult(RESULT_OK);
			pageIndex = 1;
			loadTopics();
		}
	}

	@Override
	protected void onDestroy() {
		if (commentBuilder != null) {
			commentBuilder.release();
		}
		super.onDestroy();
	}
}
