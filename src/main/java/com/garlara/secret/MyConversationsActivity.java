/*
 * Shows the conversations the current user has joined, loaded page by page from the server.
 * onCreate builds the executor and the two DAOs. The view, listener and data hooks then wire a
 * pull-to-refresh list to a CheckableConversationAdapter. That adapter shares the conversations
 * list with this activity. refreshData and loadNextPage post the user id, page, page size and the
 * locally recorded deleted cids, and hand the reply to a callback object. A long press offers
 * deletion, which DeleteConversationTask records in DeletedConversationDao on a background thread
 * before reloading page 1.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.adapter.CheckableConversationAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.DeletedConversationDao;
import com.garlara.secret.dao.SpeakRequestDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.DeletedConversation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.EmptyLayout;
import com.garlara.view.UProgressDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的对话（加入的对话）
 * 
 */
public class MyConversationsActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Injected by id; initView takes its inner ListView, which gets the adapter and the item click
	 * listeners.
	 */
	@ViewInject(id = R.id.pl_myConversations)
	PullToRefreshListView conversationList;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	private ListView listView;
	private TextView speakRequestButton;
	private ImageView redDot;

	Context context;
	CheckableConversationAdapter adapter;
	/**
	 * Set on each item tap to the row that was opened.
	 */
	private Conversation selectedConversation;
	private ConversationExecutor conversationExecutor;
	private SpeakRequestDao dataHelper;
	private DeletedConversationDao conversationStore;
	private UProgressDialog progressDialog;

	/**
	 * 用于设置数据填充
	 */
	List<Conversation> conversations = new ArrayList<Conversation>();
	/**
	 * 分页需要的变量
	 */
	public int totalPage = 1;
	/**
	 * Rows per request, sent as pageSize by both refreshData and loadNextPage.
	 */
	public int PAGE_SIZE = 10;
	/**
	 * Shared HTTP client taken from the application singleton, used for every list request here.
	 */
	public FinalHttp fh = BaseApplication.getInstance().getFinalHttp();
	/**
	 * One-based page number. refreshData resets it to 1 and loadNextPage increments it before
	 * posting, so after a refresh the next load asks for page 2.
	 */
	public int pageIndex = 1;
	/**
	 * onResume reloads only while this is true and sets it back to true afterwards, so clearing it
	 * skips exactly one automatic reload.
	 */
	public boolean isRefresh = true;
	// 是否选中
	public boolean isSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_conversations);
		// Must be set before the DAOs below are built, since both receive it.
		context = this;
		conversationExecutor = new ConversationExecutor(this);
		conversationStore = new DeletedConversationDao(context);
		dataHelper = new SpeakRequestDao(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitleRes(R.string.title_activity_my_conversations);
		speakRequestButton = actionBar.addRightText("发言请求");
		speakRequestButton.setTextSize(14);
		// The action bar's red point, shown or hidden by updateSpeakRequestDot and
		// clearSpeakRequestDot.
		redDot = actionBar.getRedPoint();
		listView = conversationList.getRefreshableView();
		listView.setDividerHeight(1);
		// Ties the empty layout to the list it stands in for; its button hands this activity to
		// the create listener.
		emptyLayout.setDataView(conversationList);
		emptyLayout.showButton("果断发起", new MyConversationsCreateListener(this));
	}

	@Override
	public void setListener() {
		super.setListener();
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		speakRequestButton.setOnClickListener(new MyConversationsSpeakListener(
				this));
		conversationList
				.setOnLastItemVisibleListener(new MyConversationsLastItemListener(
						this));
	}

	@Override
	public void initData() {
		super.initData();
		// 实例化适配器
		adapter = new CheckableConversationAdapter(this, conversations);
		adapter.setMyConversationMode(true);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when still on the first page, the reload flag is set and the network is up;
		// after paging to page 3, returning to the screen keeps the loaded rows.
		if (pageIndex == 1 && isRefresh && NetworkUtils.isNetworkAvailable(context)) {
			refreshData();
		}
		isRefresh = true;
		// Runs on every resume, so a flag changed while the screen was away shows up on return.
		updateSpeakRequestDot();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 有新的发言请求时显示红点
	private void updateSpeakRequestDot() {
		// A missing key reads as false, which hides the dot.
		if (PreferenceHelper.getBoolean3(context,
				"KEY_IS_HAVE_NEW_SPEAKREQUEST2", false)) {
			redDot.setVisibility(View.VISIBLE);
		} else {
			redDot.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the dot and stores false, so the next onResume keeps it hidden as well.
	 */
	final void clearSpeakRequestDot() {
		redDot.setVisibility(View.GONE);
		PreferenceHelper.putBoolean3(context,
				"KEY_IS_HAVE_NEW_SPEAKREQUEST2", false);
	}

	/**
	 * 加载下一页
	 */
	protected void loadNextPage() {
		// Incremented before the params are built, so the request asks for the page after the one
		// last loaded.
		pageIndex++;
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		// Sends the cids saved by deleteConversation, so conversations deleted on this device are
		// part of every list request.
		params.put("cids", conversationStore.getDeletedCids());
		String url = ApiUrls
				.buildDefaultUrl(ApiUrls.getUserJoinConversationsPhp);
		// True only while nothing is listed; with ten rows already shown the request runs without
		// the dialog.
		boolean showDialog = conversations.size() <= 0;
		fh.post(url, params.toAjaxParams(),
				new ConversationRefreshCallBack(
						this, showDialog));
	}

	/**
	 * 刷新，重新加载第一页
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		// Reset before the page param is put, so the request always asks for page 1.
		pageIndex = 1;
		params.put("userid", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		params.put("cids", conversationStore.getDeletedCids());
		String url = ApiUrls
				.buildDefaultUrl(ApiUrls.getUserJoinConversationsPhp);
		boolean showDialog = conversations.size() <= 0;
		fh.post(url, params.toAjaxParams(),
				new ConversationLoadCallBack(
						this, showDialog));
	}

	/**
	 * 从本地缓存加载对话列表
	 */
	private void loadCachedConversations() {
		// The cache file name is the md5 of a fixed key, so the cached list always uses the same
		// file.
		String filenameSuffix = "CONVERSATION_GROUP_FILENAME";
		String cachePath = MediaFileUtils.md5(filenameSuffix);
		String jsonBuff = MediaFileUtils.readJsonFile(cachePath);
		if (!TextUtils.isEmpty(jsonBuff)) {
			ApiResponse apiResponse = new ApiResponse(jsonBuff);
			// Only a reply with an OK code replaces the list; an empty file or a failed code
			// leaves the current rows untouched.
			if (apiResponse.isCodeOk()) {
				pageIndex = 1;
				totalPage = apiResponse.getTotalPages();
				// Cleared and refilled in place to keep the instance the adapter holds.
				conversations.clear();
				conversations.addAll(apiResponse
						.parseInfoList(Conversation.class));
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Shows progress, saves the deletion record off the UI thread, then reloads page 1 and hides
	 * progress back on the UI thread.
	 */
	class DeleteConversationTask extends AsyncTask<Conversation, Integer, Void> {

		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Conversation... params) {
			// Only the first argument is used; a null conversation saves nothing, but the reload
			// after it still runs.
			Conversation conversation = params[0];
			if (conversation != null) {
				deleteConversation(conversation);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onDeleteFinished(result);
		}

		/**
		 * The reload runs whether or not a record was saved.
		 */
		protected void onDeleteFinished(Void result) {
			refreshData();
			hideProgress();
			super.onPostExecute(result);
		}
	}

	/**
	 * Pull gestures start no load here; further pages come through the last-item-visible listener
	 * set in setListener.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Two-item menu; the tapped row's position goes to the listener so it can find the
		// conversation.
		CharSequence[] items = new CharSequence[] { "删除该话题", "取消" };
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, null, null);
		builder.setItems(items, new ConversationDeleteClickListener(this,
				position));
		builder.show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带有头部，位置需减一
		selectedConversation = conversations.get(position - 1);
		conversationExecutor.openConversation(selectedConversation.getCid());
	}

	/**
	 * 删除一个对话。
	 */
	private void deleteConversation(Conversation conversation) {
		// 在本地记录已删除对话的 cid
		long cid = conversation.getCid();
		DeletedConversation deletedConversation = new DeletedConversation();
		deletedConversation.setCid(cid);
		conversationStore.save(deletedConversation);
	}
}
