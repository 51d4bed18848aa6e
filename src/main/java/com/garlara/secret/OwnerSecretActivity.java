/*
 * Shows the logged-in user's own published secrets in a pull-to-refresh grid. On creation the grid
 * is filled from the local store. A pull-down or a tap on the empty view fetches the list from the
 * server, and that result replaces both the in-memory list and the stored copy. A single `secrets`
 * list backs the adapter and is changed in place before each notifyDataSetChanged call.
 * displayEmpty then shows either the grid or the empty view, depending on the list's size.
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
import com.garlara.secret.adapter.OwnerSecretAdapter;
import com.garlara.secret.entity.OwnerSecret;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.MessageCountService;
import com.garlara.secret.service.OwnerSecretService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class OwnerSecretActivity extends IlunActivity implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<GridView> {

	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshGridView refresh_view;// 分页
	@ViewInject(id = R.id.emptyview)
	private View emptyview;// 空缺
	@ViewInject(id = R.id.button)
	private View button;// 开始
	private GridView gridView;
	/**
	 * Shared with secretAdapter by reference, so it must be cleared and refilled rather than
	 * reassigned, or the grid stops reflecting changes.
	 */
	private List<OwnerSecret> secrets = new ArrayList<OwnerSecret>();
	private OwnerSecretAdapter secretAdapter;
	/**
	 * Request code passed to startActivityForResult when opening a secret's detail screen.
	 */
	public static final int RESULT_SECRET_DETAIL = 3021;
	private ImageView deleteButton;
	private OwnerSecretService ownerSecretService;
	private ShareManager shareManager;
	private MessageCountService countService;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		shareManager = new ShareManager(this);
		countService = new MessageCountService(context);
		setContentView(R.layout.owner_secret);
		initAndActionBar();
		// loadDb uses ownerSecretService and secretAdapter, which only initData creates, so
		// initData must have run before this call.
		loadDb();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setListener() {
		super.setListener();
		refresh_view.setOnRefreshListener(this);
		// gridView and deleteButton are assigned in initView, so initView must run before
		// setListener.
		gridView.setOnItemClickListener(this);
		deleteButton.setOnClickListener(this);
		button.setOnClickListener(this);
		emptyview.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {
			AlertDialog.Builder dialog = UIControllor.buildNoTitleDialog(
					context, R.string.alert_clear_allcollection);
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
			startActivity(SecretAddActivity.class);
			// Finishing here means the add screen does not return to this list.
			finish();
		} else if (v == emptyview) {
			refreshData();
		}
	}

	@Override
	public void initView() {
		actionBar.setTitle("我的图片");
		gridView = refresh_view.getRefreshableView();
		deleteButton = actionBar.enableImageButton(R.drawable.ic_delete);
		// Starts hidden, so its confirmation dialog cannot be reached until something makes the
		// button visible.
		deleteButton.setVisibility(View.GONE);
	}

	private void clear() {
		if (secrets.size() > 0) {
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Made visible up front so the pull-to-refresh spinner can show even when displayEmpty had
		// hidden the grid.
		refresh_view.setVisibility(View.VISIBLE);
		Params params = new Params();
		params.put("userID", Client.loginUser.getUserID());
		String url = ApiConstans.getUrl(ApiConstans.SECRET_PUBLISHED_LIST,
				params.getParams());
		fh.get(url, new UCallBack(true) {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Only the spinner is stopped, so the list and the stored copy keep their previous
				// contents.
				refresh_view.onRefreshComplete();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				refresh_view.onRefreshComplete();
				HttpData data = new HttpData(t);
				// A response that is not correct leaves the list, the store and the paging fields
				// unchanged.
				if (data.isCorrect()) {
					// A fresh load always resets paging to the first page.
					pageIndex = 1;
					totalPage = data.getPageCount();
					secrets.clear();
					secrets.addAll(JSON.parseArray(data.getDataJson(),
							OwnerSecret.class));
					secretAdapter.notifyDataSetChanged();
					// The stored copy is wiped before saving so it mirrors the server. For
					// example, a response with zero items empties the store, and displayEmpty then
					// hides the grid and shows the empty view.
					ownerSecretService.deleteAll();
					if (secrets.size() > 0) {
						ownerSecretService.saveAll(secrets);
						for (OwnerSecret s : secrets) {
							// One push tag per topic, made by appending the topic id to
							// TOPIC_OWNER.
							PushUtils.setTag(context, TagConstans.TOPIC_OWNER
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
		ownerSecretService = new OwnerSecretService(context);
		secretAdapter = new OwnerSecretAdapter(context, secrets);
		gridView.setAdapter(secretAdapter);
	}

	private void loadDb() {
		secrets.clear();
		secrets.addAll(ownerSecretService.findAll());
		secretAdapter.notifyDataSetChanged();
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
		// The position is used directly as an index into secrets, so the adapter's rows must match
		// the list order one to one.
		OwnerSecret secret = secrets.get(position);
		// The count entry for this topic is removed before the screen opens. The adapter is
		// refreshed right after so the row reflects the change.
		countService.del("1", secret.getTopicId());
		secretAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("position", position);
		// Sent together with the row position so the detail screen receives both values with the
		// converted secret.
		intent.putExtra("fromType", "1");
		intent.putExtra("secret", secret.toSecret());
		intent.setClass(context, SecretDetailActivity.class);
		startActivityForResult(intent, RESULT_SECRET_DETAIL);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

	}

}
