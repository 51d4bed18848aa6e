/*
 * Shows a pull-to-refresh list of Seek conversation topics, filled first from a per-user cached
 * JSON file and then from the server. onCreateView finds the views, creates the DAO and executor,
 * runs initAll and only then reads the cache. loadCache notifies the adapter built in initParams,
 * so it has to come after that. onResume requests page 1 when nothing is listed. Each request
 * carries the ids of locally stored top-level conversations, and ConversationSearchCallBack
 * receives the reply.
 */
package com.garlara.secret.seek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class ConversationFragment extends IlunFragment {

	PullToRefreshListView refreshView;
	SeekConversationAdapter adapter;
	Context context;
	EmptyLayout emptyLayout;

	private ConversationExecutor executor;

	int pageNumber;
	/**
	 * Row the list scrolls to after a page arrives.
	 */
	int scrollPosition;
	private final int conversationPageSize = 5;// 页面容量
	List<Seek> seeks = new ArrayList<Seek>();
	private ConversationDao conversationDao = null;
	private String formattedDate = "";
	/**
	 * Cache name built from the current user id at construction; loadCache MD5-hashes it to find
	 * the file, so each user reads a separate cache.
	 */
	final String fileName = "CONVERSATION_FILE_NAME"
			+ UserSession.getCurrentUserId();
	ListView listView = null;

	public ConversationFragment() {
		conversationDao = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		View rootView = inflateLayoutWithParent(R.layout.seek_conversation,
				container);

		refreshView = (PullToRefreshListView) rootView
				.findViewById(R.id.refresh_view);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		conversationDao = new ConversationDao(context);
		executor = new ConversationExecutor(context);
		initAll();
		formattedDate = DateUtils.formatUrlDateTimeStrict(new Date());
		// Cleared on each view creation so cached or fetched topics are not added to items from an
		// earlier view.
		seeks.clear();
		startPage = 1;
		loadCache();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout.setDataView(refreshView);
		emptyLayout.showButton("开始寻觅", new ConversationClickListener(this));

	}

	/**
	 * Reads the cached response. A missing or empty file, or a non-OK cached response, leaves the
	 * list as it is; otherwise the list is replaced and currentPage is set from the cached total
	 * page count.
	 */
	private void loadCache() {

		String json = MediaFileUtils
				.readJsonFile(MediaFileUtils.md5(fileName));
		if (!TextUtils.isEmpty(json)) {
			ApiResponse resp = new ApiResponse(json);
			if (resp.isCodeOk()) {
				startPage = 1;
				currentPage = resp.getTotalPages();
				seeks.clear();
				seeks.addAll(resp.parseInfoList(Seek.class));
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a fetch, so when the cache filled the list, resuming sends
		// no request.
		if (seeks.size() == 0) {
			loadPage(1);
		}

	}

	@Override
	public void getData() {
		super.getData();
		// Pull-to-refresh is wired here through a separate listener that holds this fragment.
		refreshView.setOnRefreshListener(new ConversationRefreshListener(this));
	}

	@Override
	public void initParams() {
		super.initParams();
		listView = refreshView.getRefreshableView();
		// The adapter is given the seeks list itself, so later clear/addAll calls followed by
		// notifyDataSetChanged show up in the view.
		adapter = new SeekConversationAdapter(getActivity(), seeks, executor);
		refreshView.setAdapter(adapter);
	}

	/**
	 * Joins local top-level conversation ids with commas, skipping -100 and -102. For example,
	 * cids 5, -100 and 8 give "5,", then "5,8,", and trimming the last comma yields "5,8"; no
	 * eligible conversations give "".
	 */
	private String joinedCids() {
		StringBuilder builder = new StringBuilder();
		// findTopLevelConversations may return null; the result is then an empty string.
		List<Conversation> conversations = conversationDao.findTopLevelConversations();

		if (conversations != null) {
			for (int i = 0; i < conversations.size(); i++) {
				Conversation con = conversations.get(i);
				// the two reserved cids are not sent
				if (con.getCid() != -102L
						&& con.getCid() != -100L) {
					builder.append(con.getCid()).append(",");
				}
			}
		}
		StringBuilder sb = null;
		String text=builder.toString();
		if(text.endsWith(",")){
			sb=builder.deleteCharAt(builder.length() - 1);
		}else{
			sb=builder;
		}
		return sb.toString();
	}

	/**
	 * Posts the user id, joined cids, stored coordinates, page and page size of 5 to the
	 * conversation endpoint; the requested page number is passed to the callback along with the
	 * response.
	 */
	void loadPage(int page) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("cids", joinedCids());
		params.put("longitude", UserSession.getLongitude(context));
		params.put("latitude", UserSession.getLatitude(context));
		params.put("page", page);
		params.put("pageSize", conversationPageSize);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getUserConversationPhp);
		finalHttp.post(url, params.toAjaxParams(), new ConversationSearchCallBack(this,
				false, page));
	}
}
