package com.garlara.secret;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.fragment.GroupConversationFragment;

/**
 * The home screen's message tab: the group conversations (GroupConversationFragment) with a
 * menu to create a group or scan a QR code. Like the relation tab it offers, once per user, to
 * fetch the conversations from the server when none are stored.
 */
public class ConversationsActivity extends IlunFragmentActivity {

	static final String TAG = "ConversationsActivity";

	Context context;
	GroupConversationFragment groupFragment;
	PopupWindow popupMenu;
	View moreView;
	private ConversationExecutor conversationExecutor;
	private ConversationDao conversationDao;
	private int conversationSyncState = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.register("ConversationsActivity", this);
		setContentView(R.layout.conversations);
		context = this;
		conversationExecutor = new ConversationExecutor(context);
		conversationDao = ConversationDao.getInstance();
		init();
		groupFragment = new GroupConversationFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.body, groupFragment);
		transaction.commit();
	}

	@Override
	public void initView() {
		super.initView();
		moreView = findViewById(R.id.iv_more);
	}

	@Override
	public void setListener() {
		super.setListener();
		moreView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkConversationSync();
		conversationExecutor.loadSystemConversation(new SystemConversationRefreshCallback(this));
		refreshRedpoint();
	}

	/**
	 * Offered once per user, and only when no conversation is stored here yet.
	 */
	private void checkConversationSync() {
		if (conversationSyncState == -1 && !UserSession.isNewAccount) {
			String key = "KEY_CONVERSATION_SYNC_GROUP" + UserSession.getCurrentUserId();
			conversationSyncState = PreferenceHelper.getInt3(this, key, 0);
			if (conversationSyncState == 0) {
				conversationSyncState = 1;
				PreferenceHelper.putInt3(this, key, 1);
				if (conversationDao.countNonSystemConversations() <= 0) {
					DialogUtils.showResourceChoiceDialog(this, R.string.is_sync_conversations, R.string.sync_cancel,
							R.string.sync_confirm, new PopupDismissClickListener(this));
				}
			}
		}
	}

	/**
	 * Fetches the user's group conversations from the server; the list refreshes when they come.
	 */
	final void loadConversations() {
		conversationExecutor.fetchNotices(new ConversationResumeCallback(this));
	}

	/**
	 * Asks the server whether this user may create a group; the callback opens group creation.
	 */
	final void fetchConfig() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.checkCanCreateChats, params.getParams());
		fh.get(url, new ConversationsCallBack(this, true));
	}

	final void logPopupError(String message) {
		Log.e(TAG, message);
	}

	/**
	 * Passes the unread count on to the home screen's message tab.
	 */
	public void refreshRedpoint() {
		HomeActivity home = ActivityStack.getHomeActivity();
		if (home != null) {
			home.refreshRedpoint();
		}
	}

	private void showPopupMenu() {
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				new String[] { "创建群聊", "扫一扫" }));
		list.setOnItemClickListener(new ConversationPopupItemListener(this));
		popupMenu = new PopupWindow(list);
		popupMenu.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setAnimationStyle(R.style.popwin_move_anim_style);
		popupMenu.setBackgroundDrawable(new ColorDrawable(0));
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
		popupMenu.showAsDropDown(moreView, -40, 0);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.iv_more) {
			showPopupMenu();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && popupMenu != null && popupMenu.isShowing()) {
			popupMenu.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister("ConversationsActivity");
	}
}
