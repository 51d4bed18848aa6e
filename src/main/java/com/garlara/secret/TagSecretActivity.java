/*
 * Shows the secrets that carry one tag, whose name arrives in the "tagName" intent extra.
 * loadLocal first shows a cached copy of the last first-page response, then refreshData fetches
 * page 1, replaces the list and overwrites the cache. loadMore appends further pages on pull-up or
 * on scrolling to the last row. pageIndex, totalPage and loadingMore are shared across these
 * calls. Tapping a row opens SecretDetailActivity with that secret.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.secret.adapter.SecretAdapter;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TagSecretActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refreshListView;
	private ListView lv_secrets;
	
	private Context context;
	private String tagName;
	private SecretAdapter secretAdapter;
	private ShareManager shareManager;

	private List<Secret> secrets = new ArrayList<Secret>();
	/**
	 * True while a loadMore request is in flight and cleared on success or failure, so the
	 * last-row listener can fire again.
	 */
	private boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.tag_secret);
		this.context = this;
		this.shareManager = new ShareManager(this);
		initAndActionBar();
		this.tagName = this.getIntent().getStringExtra("tagName");
		// Without a tag nothing is loaded and only a toast is shown.
		if(!TextUtils.isEmpty(this.tagName)){
			this.loadLocal();
			refreshData();
		}else{
			this.showToast("标签错误");
		}
	}
	
	private void loadLocal(){
		//加载本地数据
		String key = FileUtils.getMD5("SECRET_TAGSECRET_FILENAME_" + tagName);
		String json = FileUtils.readFile(key);
		if(!TextUtils.isEmpty(json)){
			// The cache holds the raw server response, so it is parsed the same way as a live one,
			// and a cached response that fails isCorrect is ignored.
			HttpData hd = new HttpData(json);
			if(hd.isCorrect()){
				pageIndex = 1;
				totalPage = hd.getPageCount();
				secrets.clear();
				secrets.addAll(JSON.parseArray(hd.getDataJson(), Secret.class));
				// Needs secretAdapter, which initData creates, so loadLocal must run after
				// initData.
				this.secretAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		Params params = new Params();
		// No page parameter is sent here, unlike loadMore, which sends pageIndex + 1.
		params.put("userid", Client.loginUser.getUserID());
		params.put("pageSize", PAGE_SIZE);
		params.put("tagName", this.tagName);
		String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				refreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				refreshListView.onRefreshComplete();
				HttpData hd = new HttpData(content);
				if (hd.isCorrect()) {
					// A fresh first page resets paging: pageIndex goes back to 1 and totalPage
					// comes from the response.
					pageIndex = 1;
					totalPage = hd.getPageCount();
					secrets.clear();
					secrets.addAll(JSON.parseArray(hd.getDataJson(),
							Secret.class));
					secretAdapter.notifyDataSetChanged();
					//保存到本地文件
					FileUtils.saveData(content, FileUtils.getMD5("SECRET_TAGSECRET_FILENAME_" + tagName));
				}
			}
		});

	}
	
	@Override
	public void loadMore() {
		super.loadMore();
		// Set before the request so a last-row event during the request does not start a second
		// one.
		loadingMore = true;
		Params params = new Params();
		params.put("userid", Client.loginUser.getUserID()); 
		params.put("page", pageIndex + 1);
		params.put("pageSize", PAGE_SIZE);
		params.put("tagName", this.tagName);
		String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				loadingMore = false;
				refreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(String content) {
				loadingMore = false;
				refreshListView.onRefreshComplete();
				super.onSuccess(content);
				HttpData hd = new HttpData(content);
				if (hd.isCorrect()) {
					// pageIndex advances only for a correct response, so a failed page is
					// requested again next time.
					pageIndex++;
					secrets.addAll(JSON.parseArray(hd.getDataJson(),
							Secret.class));
					secretAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up calls loadMore without the loadingMore and totalPage checks that the last-row
		// listener applies.
		loadMore();
	}

	@Override
	public void setListener() {
		this.lv_secrets.setOnItemClickListener(this);

		this.refreshListView.setOnRefreshListener(this);
		this.refreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the last row loads the next page the same way a pull-up does,
						// unless the last page is reached or a request is already running.
						if (loadingMore || pageIndex >= totalPage) {
							return;
						}
						loadMore();
					}
				});
	}

	@Override
	public void initView() {
		lv_secrets = refreshListView.getRefreshableView();
		lv_secrets.setDividerHeight(1);
	}

	@Override
	public void initData() {
		secretAdapter = new SecretAdapter(this, null, shareManager,
				secrets); 
		this.lv_secrets.setAdapter(secretAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One leading row comes before the first secret, so position 1 maps to secrets.get(0). The
		// unadjusted position is what goes into the "position" extra.
		Secret secret = this.secrets.get(position - 1);
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("secret", secret);
		intent.setClass(context, SecretDetailActivity.class);
		this.startActivity(intent);
	}

}
