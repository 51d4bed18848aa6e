/*
 * Shows the user's collected secrets in a pull-to-refresh grid. onCreate first fills the grid from
 * the local cache, and refreshData later replaces it with the server list. A successful fetch also
 * rewrites the cache and sets one push tag per topic. A tapped item clears its message count and
 * opens the detail screen.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.secret.adapter.CollectionSecretAdapter;
import com.garlara.secret.entity.CollectionSecret;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.CollectionSecretService;
import com.garlara.secret.service.MessageCountService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 收藏的秘密
 * 
 *
 */
public class CollectionActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {
	/**
	 * Request code passed to startActivityForResult when opening a secret's detail screen.
	 */
	public static final int RESULT_SECRET_DETAIL = 3021;

	/**
	 * Single list shared by the adapter, the local cache load and the server refresh; each of
	 * those clears and refills it in place.
	 */
	private List<CollectionSecret> secrets = new ArrayList<CollectionSecret>();
	private CollectionSecretAdapter collectionSecretAdapter;
	private Context context;

	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshGridView refresh_view;
	@ViewInject(id = R.id.emptyview)
	private View emptyview;
	@ViewInject(id = R.id.button)
	private View button;
	private GridView gridView;

	private CollectionSecretService collectedSecretService;

	private ShareManager shareManager;

	private MessageCountService countService;

	private ImageView deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		countService = new MessageCountService(context);
		shareManager = new ShareManager(this);
		setContentView(R.layout.collection);
		initAndActionBar();
		// Runs after initAndActionBar so that collectedSecretService and the adapter from initData
		// already exist; loadDb uses both.
		loadDb();
	}

	@Override
	public void setListener() {
		super.setListener();
		refresh_view.setOnRefreshListener(this);
		gridView.setOnItemClickListener(this);
		deleteButton.setOnClickListener(this);
		button.setOnClickListener(this);
		// Tapping the empty placeholder retries the server fetch.
		emptyview.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The delete action is hidden in initView, so this branch is reached only if that button
		// is made visible elsewhere.
		if (v == deleteButton) {
			AlertDialog.Builder dialog = UIControllor.buildNoTitleDialog(context,
					R.string.alert_clear_allcollection);
			dialog.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							clear();
						}
					});
			dialog.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.show();
		} else if (v == button) {
			shareManager.invite();
		} else if (v == emptyview) {
			refreshData();
		}
	}

	@Override
	public void initView() {
		actionBar.setTitle("我的收藏");
		gridView = refresh_view.getRefreshableView();
		deleteButton = actionBar.enableImageButton(R.drawable.ic_delete);
		deleteButton.setVisibility(View.GONE);
	}

	private void clear() {
		secrets.size();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// The grid is shown before the request completes, so a pull or retry is visible even when
		// the empty view was showing. displayEmpty sets the final state on success.
		refresh_view.setVisibility(View.VISIBLE);
		Params params = new Params();
		params.put("userID", Client.loginUser.getUserID());
		String url = ApiConstans.getUrl(ApiConstans.SECRET_COLLECTION_LIST,
				params.getParams());
		fh.get(url, new UCallBack(true) {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure only the spinner is stopped; the list and cache keep their previous
				// contents.
				refresh_view.onRefreshComplete();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				refresh_view.onRefreshComplete();
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// A successful reply resets paging to the first page and takes the page count
					// from the server. onPullUpToRefresh loads nothing more.
					pageIndex = 1;
					totalPage = data.getPageCount();
					secrets.clear();
					secrets.addAll(JSON.parseArray(data.getDataJson(),
							CollectionSecret.class));
					collectionSecretAdapter.notifyDataSetChanged();
					// The cache is wiped before saving, so it mirrors exactly the latest server
					// list; an empty reply leaves it empty.
					collectedSecretService.deleteAll();
					if (secrets.size() > 0) {
						collectedSecretService.saveAll(secrets);
						for (CollectionSecret s : secrets) {
							PushUtils.setTag(context,
									TagConstans.TOPIC_COLLECTION
											+ s.getTopicId());
						}
					}
					displayEmpty();
				}
			}
		});
	}

	@Override
	public void initData() {
		collectedSecretService = new CollectionSecretService(context);
		collectionSecretAdapter = new CollectionSecretAdapter(context, secrets);
		gridView.setAdapter(collectionSecretAdapter);
	}

	/**
	 * Shows cached items at once, before any network reply, and picks grid or empty view to match.
	 */
	private void loadDb() {
		secrets.clear();
		secrets.addAll(collectedSecretService.findAll());
		collectionSecretAdapter.notifyDataSetChanged();
		displayEmpty();
	}

	private void displayEmpty() {
		if (secrets.size() > 0) {
			refresh_view.setVisibility(View.VISIBLE);
			emptyview.setVisibility(View.GONE);
		} else {
			emptyview.setVisibility(View.VISIBLE);
			refresh_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 清除该收藏的消息计数
		CollectionSecret secret = secrets.get(position);
		if (secret != null) {
			// Message counts for collected topics use type "2", the same value passed as fromType
			// below. The adapter is refreshed so the cleared count disappears from the grid.
			countService.del("2", secret.getTopicId());
			collectionSecretAdapter.notifyDataSetChanged();
		}
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("fromType", "2");
		intent.putExtra("secret", secret.toSecret());
		intent.setClass(context, SecretDetailActivity.class);
		startActivityForResult(intent, RESULT_SECRET_DETAIL);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

	}
}
