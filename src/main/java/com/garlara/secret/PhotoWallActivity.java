/*
 * Shows the secrets of one conversation, passed in the intent as "group", as a pull-to-refresh
 * photo grid loaded 15 per page from SECRET_LIST. Pulling down calls refreshData, which replaces
 * the list with the first page, records totalPage and saves the raw response to a file keyed by
 * the conversation id. Pulling up calls loadMore while pageIndex is below totalPage, appending the
 * next page. Tapping an item opens PhotoShowActivity with the whole list, downloading the video
 * first for video items. The returned secret's support state is copied back into the matching grid
 * items.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.secret.adapter.PhotoWallAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.VideoExcutor;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class PhotoWallActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshGridView refresh_view;
	private PhotoWallAdapter adapter;
	private List<Secret> secrets = new ArrayList<Secret>();
	private Context context;
	private Conversation group;
	
	private VideoExcutor videoExcutor;
	@ViewInject(id = R.id.lay_emptytips)
	private RelativeLayout lay_emptytips;
	
	/**
	 * Request code for PhotoShowActivity; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	public static final int RESULT_DETAIL = 8888;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photowall);
		context = this;
		videoExcutor = new VideoExcutor(this);
		initAndActionBar();
		// refreshData uses group, which initData reads from the intent, so that field must be set
		// before this call.
		refreshData();
	}

	@Override
	public void initData() {
		super.initData();
		// Overrides the inherited page size, so each request asks for 15 secrets.
		PAGE_SIZE = 15;
		group = (Conversation) getIntent().getSerializableExtra("group");
		adapter = new PhotoWallAdapter(context, secrets);
		refresh_view.setAdapter(adapter);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("图片墙");
	}

	@Override
	public void setListener() {
		super.setListener();
		refresh_view.setOnItemClickListener(this);
		refresh_view.setOnRefreshListener(this);
	}
	
	/**
	 * Ends the pull-to-refresh spinner on paths that send no request (offline, or no more pages).
	 * The 20 ms delay posts the call after the current gesture callback instead of making it
	 * inline.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refresh_view.onRefreshComplete();
		};
	};

	@Override
	public void refreshData() {
		// When offline, the error toast is shown and the spinner is ended; the current grid
		// content is left as is.
		if(!NetworkUtil.isActiveNetworkConnected(this))
		{
			String msg = getResources().getString(R.string.toast_network_error);
			showToast(msg);
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
		else{
			Params params = new Params();
			params.put("conversationId", group.getCid());
			params.put("userId", Client.loginUser.getUserID());
			// No page parameter is sent for the refresh, and the success handler treats the result
			// as page 1.
			params.put("pageSize", PAGE_SIZE);
			String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
					params.getParams());
			fh.get(url, new UCallBack(true) {

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					refresh_view.onRefreshComplete();
				};

				public void onSuccess(String fromCache) {
					super.onSuccess(fromCache);
					refresh_view.onRefreshComplete();
					HttpData data = new HttpData(fromCache);
					if (data.isCorrect()) {
						pageIndex = 1;
						// The total page count from the response is what onPullUpToRefresh checks
						// to decide whether more pages exist.
						totalPage = data.getPageCount();
						secrets.clear();
						secrets.addAll(JSON.parseArray(data.getDataJson(), Secret.class));
						adapter.notifyDataSetChanged();
						
						if (secrets != null && secrets.size() > 0) {
							lay_emptytips.setVisibility(View.GONE);
						} else {
							lay_emptytips.setVisibility(View.VISIBLE);
						}
						
						// The raw response is written to a file named by the MD5 of
						// "SECRET_MAIN_FILENAME" plus the conversation id, so each conversation
						// gets its own saved copy.
						FileUtils.saveData(fromCache, FileUtils.getMD5("SECRET_MAIN_FILENAME"+group.getCid()));
					}
				}
			});
		}
	}

	@Override
	public void loadMore() {
		if(!NetworkUtil.isActiveNetworkConnected(this))
		{
			String msg = getResources().getString(R.string.toast_network_error);
			showToast(msg);
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
		else{
			Params params = new Params();
			params.put("conversationId", group.getCid());
			params.put("userId", Client.loginUser.getUserID());
			// Requests the page after the last loaded one. pageIndex itself advances only in the
			// success handler when the response passes isCorrect, so a failed request asks for the
			// same page again next time.
			params.put("page", pageIndex + 1);
			params.put("pageSize", PAGE_SIZE);
			String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
					params.getParams());
			fh.get(url, new UCallBack(true) {

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					refresh_view.onRefreshComplete();
				};

				public void onSuccess(String fromCache) {
					refresh_view.onRefreshComplete();
					super.onSuccess(fromCache);
					HttpData data = new HttpData(fromCache);
					if (data.isCorrect()) {
						pageIndex = pageIndex + 1;
						secrets.addAll(JSON.parseArray(data.getDataJson(), Secret.class));
						adapter.notifyDataSetChanged();
						if (secrets != null && secrets.size() > 0) {
							lay_emptytips.setVisibility(View.GONE);
						} else {
							lay_emptytips.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		final Secret secret = secrets.get(position);
		// Items of topic type 2 have their video fetched from contentText before the viewer opens,
		// and only the success callback opens it. Other types open at once.
		if(null!=secret&&secret.getTopicType()==2){
			videoExcutor.downloadVideo(secret.getContentText(), new AjaxCallBack<File>() {
				public void onLoading(long count, long current) {
					super.onLoading(count, current);
				};
				@Override
				public void onSuccess(File file) {
					super.onSuccess(file);
					startPhotoShowActivity(position);
				}
			});
		}else{
			startPhotoShowActivity(position);
		}
	}

	private void startPhotoShowActivity(int position) {

		Intent intent = new Intent();
		intent.putExtra("currentPosition", position);
		// The whole list goes as one extra, cast to Serializable, with the tapped position telling
		// the viewer where to start.
		intent.putExtra("secrets", (Serializable) secrets);
		intent.setClass(context, PhotoShowActivity.class);
		startActivityForResult(intent, RESULT_DETAIL);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pull-down reloads only when a user is logged in; otherwise this method does not end the
		// spinner.
		if (Client.isLogin()) {
			refreshData();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// This is equivalent to pageIndex < totalPage. For example, with totalPage 3, pageIndex 2
		// loads page 3, while pageIndex 3 shows the toast and ends the spinner.
		if (pageIndex <= totalPage && pageIndex != totalPage)
			loadMore();
		else {
			showToast("没有更多了");
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending delayed completion messages, so the handler does not touch the grid after
		// the activity is destroyed.
		refreshHandler.removeCallbacksAndMessages(null);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case RESULT_DETAIL:
				if(null !=data){
					Secret secret = (Secret) data.getSerializableExtra("secret");
					// Matches the returned secret to grid items by topicId and copies only the
					// support flag and count, so support changed in the viewer carries over to the
					// grid's items.
					if(secret!=null&&isCorrect(secrets)){
						for(Secret st:secrets){
							if(isCorrect(secret.getTopicId())&&secret.getTopicId().equals(st.getTopicId())){
								st.setIsSupported(secret.getIsSupported());
								st.setSupportNum(secret.getSupportNum());
							}
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}
	
	
}
