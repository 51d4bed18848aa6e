/*
 * Shows the current user's private chat requests in a pull-to-refresh list. Requests are fetched
 * page by page from the server and appended to one list, which the adapter also holds. The user's
 * sex decides whether the screen is titled as sent requests (the default) or received requests.
 * Long-pressing a row or tapping the clear button asks for confirmation and then deletes through
 * PrvChatApplyRequestDao. Every resume marks all requests read through the same object. A pull on
 * the list fetches the page after pageIndex, while refreshData resets pageIndex to 1.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.support.theme.res.util.ThemeUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.AlertDialogFactory;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.IlunJsonHttpResponseHandler;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.ApplyChatRequestAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.PrvChatApplyRequestDao;
import com.garlara.secret.entity.ApplyChatRequest;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.Header;
import org.json.JSONObject;

public class ApplyChatRequestActivity extends IlunActivity implements
		AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	Context context;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	private ListView listView;
	ApplyChatRequestAdapter adapter;
	ConversationExecutor executor;
	private TextView clearButton;
	/**
	 * Shared with the adapter created in initData, so every add or remove here is followed by
	 * notifyDataSetChanged to redraw the list.
	 */
	List<ApplyChatRequest> requests = new ArrayList<ApplyChatRequest>();
	PrvChatApplyRequestDao presenter;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	/**
	 * Starts true; onCreate sets it false only when a current user exists and has sex 0, and
	 * initView then swaps the title and the empty-state text.
	 */
	private boolean sentMode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_chat_request);
		context = this;
		executor = new ConversationExecutor(this);
		presenter=new PrvChatApplyRequestDao(this);
		if (UserSession.hasCurrentUser()&&UserSession.currentUser
				.getSex() == 0) {
			sentMode = false;
		}
		initAndActionBar();
		refreshData();
		setStatuColoe();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initView() {
		super.initView();
		clearButton = this.actionBar
				.addTextButton("清空");
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(1);
		actionBar.setTitle("发送的私聊请求");
		if (sentMode == false) {
			actionBar.setTitle("收到的私聊请求");
			emptyLayout.setContent("非亲密关系的他发来的私聊请求");
		}
		ThemeUtils.resolveAttribute(getTheme(), R.attr.divider);
		emptyLayout.setDataView(refreshListView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so requests are marked
		// read each time this screen comes to the front.
		presenter.markAllRead();
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(this);
		listView.setOnItemLongClickListener(this);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The pull-to-refresh list counts its header as row 0, so item n of requests sits at
		// position n+1. Position 0 gives -1, which this test skips.
		if (position-1 >= 0 && position-1 < requests.size()) {
			ApplyChatRequest request = requests.get(position-1);
			deleteRequest(request);
		}
		// Returning false reports the long press as not consumed by this listener.
		return false;
	}

	/**
	 * Removes the first entry that is the same object as request (identity, not equals), redraws,
	 * and shows the empty layout once nothing is left. Returns early when request is null or when
	 * the inherited isCorrect check fails for the list.
	 */
	public void remove(ApplyChatRequest request) {
		if (isCorrect(requests) == false)
			return;
		if (request == null) {
			return;
		}
		for (int i = 0; i < requests.size(); i++) {
			if (requests.get(i) == request) {
				requests.remove(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
		if (requests.size() == 0) {
			emptyLayout.show();
		}
	}

	/**
	 * Requests without a positive id are ignored. Deletion runs through the dao only after the
	 * dialog's listener fires; this method does not change requests, which remove() handles.
	 */
	private void deleteRequest(final ApplyChatRequest request) {
		if (request == null || request.getRequestId() <= 0) {
			return;
		}
		DialogUtils.showChoiceDialog(context,
				"删除后，请求将不再显示。确定删除吗？", "取消", "确定",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				presenter.delete(request);
			}
		});
	}

	/**
	 * Shows the confirmation only when at least one request is loaded; with an empty list the
	 * clear button does nothing.
	 */
	private void confirmDeleteAll() {
		if (requests != null && requests.size() > 0) {
			DialogUtils.showChoiceDialog(context,
					"确定清空吗？", "取消", "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							presenter.deleteAll();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_button:
			confirmDeleteAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		adapter = new ApplyChatRequestAdapter(this, requests);
		refreshListView.setAdapter(adapter);
	}

	/**
	 * Clears only the in-memory list and shows the empty layout; unlike confirmDeleteAll, it does
	 * not go through the dao.
	 */
	private void confirmClearList() {
		AlertDialog.Builder builder = AlertDialogFactory.newBuilder(context,
				R.string.clear_ask_title, R.string.clear_ask_content);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requests.clear();
				adapter.notifyDataSetChanged();
				emptyLayout.show();
			}
		});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create();
		builder.show();
	}

	/**
	 * Resets pageIndex to 1 and requests page 1 with PAGE_SIZE rows; the parsed rows are appended
	 * to requests. pageIndex is not advanced here, so the next loadMore asks for page 2.
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		pageIndex = 1;
		RequestParams params = new RequestParams();
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getPrivateChatRequestPhp,
				params.getParams());
		fh.get(url, new IlunJsonHttpResponseHandler(true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				checkToLogin(response);

				ApiResponse parser = new ApiResponse(context, response);
				if (parser != null) {
					// 检查解析的结果是否有效
					if (parser.isCorrect(ApiUrls.getPrivateChatRequestPhp, true)) {

						List<ApplyChatRequest> applyChatRequests=parser.parseInfoList(ApplyChatRequest.class);
						for (ApplyChatRequest request:applyChatRequests){
							requests.add(request);
						}
						adapter.notifyDataSetChanged();
						emptyLayout.show();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				emptyLayout.show();
			}
		});
	}

	/**
	 * Requests page pageIndex+1 and advances pageIndex only after a valid response, so a failed or
	 * rejected response leaves it unchanged and the next pull retries the same page. Example:
	 * after refreshData pageIndex is 1, so this asks for page 2, and on success pageIndex becomes
	 * 2.
	 */
	@Override
	public void loadMore() {
		RequestParams params = new RequestParams();
		params.put("page", pageIndex+1);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getPrivateChatRequestPhp,
				params.getParams());
		fh.get(url, new IlunJsonHttpResponseHandler(true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				checkToLogin(response);
				// Ends the pull indicator before the response is checked, so it stops even when
				// the response is rejected.
				refreshListView.onRefreshComplete();
				ApiResponse parser = new ApiResponse(context, response);
				if (parser != null) {
					// 检查解析的结果是否有效
					if (parser.isCorrect(ApiUrls.getPrivateChatRequestPhp, true)) {
						List<ApplyChatRequest> applyChatRequests=parser.parseInfoList(ApplyChatRequest.class);
						for (ApplyChatRequest request:applyChatRequests){
							requests.add(request);
						}
						adapter.notifyDataSetChanged();
						pageIndex++;
						emptyLayout.show();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				emptyLayout.show();
				refreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * A pull on the list loads the next page instead of reloading from page 1.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}
}
