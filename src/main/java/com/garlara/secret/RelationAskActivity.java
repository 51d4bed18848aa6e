/*
 * Shows a filterable, pull-to-refresh list of relation requests loaded from RelationAskService.
 * Three spinners choose relation type, category and handled status. Any selection turns the chosen
 * indices into the type, cate and status fields, resets pageIndex to 1 and reloads. refreshData
 * clears the shared datas list only on the first page, appends the service's page to it, and
 * switches between the list and an empty-result view. The action bar text button opens a
 * confirmation dialog that deletes the requests and reloads.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.CUtils;
import com.garlara.secret.adapter.RelationAskAdapter;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.service.RelationAskService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.angmarch.views.NiceSpinner;

public class RelationAskActivity extends IlunActivity implements
		AdapterView.OnItemSelectedListener {
	private Context context;
	/**
	 * The adapter is built on this same list, so refreshData changes it in place and then notifies
	 * the adapter instead of replacing it.
	 */
	private List<RelationAsk> datas = new ArrayList<RelationAsk>();
	private RelationAskAdapter adapter;
	private ListView listView;
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refresh_view;
	@ViewInject(id = R.id.s_cate)
	private NiceSpinner s_cate;
	@ViewInject(id = R.id.s_relation)
	private NiceSpinner s_relation;
	@ViewInject(id = R.id.s_status)
	private NiceSpinner s_status;
	@ViewInject(id = R.id.lay_result_empty)
	private View lay_result_empty;
	private RelationAskService askService;
	private TextView tv_button;     
	/**
	 * -1 means no category filter; spinner indices 1 and 2 map to 0 and 1.
	 */
	private int cate = -1;
	/**
	 * -1 means no relation filter; spinner indices 1 and 2 map to 1 and 2.
	 */
	private int type = -1;
	// 0 未处理，1 已处理
	private int status = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relation_ask);
		context = this;
		askService = new RelationAskService(this.context);
		initAndActionBar();
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		tv_button = actionBar.enableTextButton("清空");
		listView = refresh_view.getRefreshableView();
		listView.setDividerHeight(1);
		actionBar.setTitle(R.string.relation_ask_title);
		// The index order must match the switch in onItemSelected: 0 is all relations, 1 is friend
		// and 2 is virtual couple.
		List<String> relationData = new LinkedList<String>(Arrays.asList(
				"所有关系", "好友", "虚拟情侣"));
		s_relation.attachDataSource(relationData);
		// Index 0 is all categories, 1 is establish request and 2 is end request; onItemSelected
		// translates these into cate.
		List<String> data = new LinkedList<String>(Arrays.asList("所有分类", "建立请求",
				"结束请求"));
		s_cate.attachDataSource(data);
		// Index 0 maps to status 0 (unprocessed), which matches the field's initial value.
		List<String> statusData = new LinkedList<String>(Arrays.asList("未处理",
				"已处理"));
		s_status.attachDataSource(statusData);
	}

	@Override
	public void setListener() {
		super.setListener();
		s_cate.setOnItemSelectedListener(this);
		s_relation.setOnItemSelectedListener(this);
		s_status.setOnItemSelectedListener(this);
		tv_button.setOnClickListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// All three spinners share this listener, so every filter is re-read whichever one fired.
		// For example, category index 2 with relation index 1 gives cate = 1 and type = 1. The
		// switches have no default, so an index outside the listed cases keeps the previous value.
		int rs = s_cate.getSelectedIndex();
		switch (rs) {
		case 0:
			cate = -1;
			break;
		case 1:
			cate = 0;
			break;
		case 2:
			cate = 1;
			break;
		}
		int rt = s_relation.getSelectedIndex();
		switch (rt) {
		case 0:
			type = -1;
			break;
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		}
		int ss = s_status.getSelectedIndex();
		switch (ss) {
		case 0:
			status = 0;
			break;
		case 1:
			status = 1;
			break;
		}
		// Paging restarts because the filters changed; refreshData drops the old rows only when
		// pageIndex is 1.
		this.pageIndex = 1;
		refreshData();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_button:
			showClearDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		adapter = new RelationAskAdapter(this, datas);
		refresh_view.setAdapter(adapter);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Later pages append to the rows already loaded, and only page 1 starts from an empty
		// list.
		if (this.pageIndex == 1) {
			datas.clear();
		}
		// The argument order is type, cate, status, page, which differs from the field declaration
		// order.
		List<RelationAsk> loadDatas = askService.findPage(type, cate, status,
				pageIndex);
		// A null or empty page adds nothing but still reaches the visibility check and the adapter
		// notification.
		if (loadDatas != null && loadDatas.size() > 0) {
			CUtils.addAll(datas, loadDatas);
		}
		if (datas != null && datas.size() > 0) {
			refresh_view.setVisibility(View.VISIBLE);
			lay_result_empty.setVisibility(View.GONE);
		} else {
			// With no rows at all, the list is hidden and the empty-result layout is shown.
			refresh_view.setVisibility(View.GONE);
			lay_result_empty.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 清空请求
	 */
	private void showClearDialog() {
		AlertDialog.Builder builder = UIControllor.buildDialog(context,
				R.string.clear_ask_title, R.string.clear_ask_content);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Deletes through the service without passing any of the current filters, then
				// reloads with the current filters and page.
				askService.deleteAll();
				showToast("清空成功");
				refreshData();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		builder.create();
		builder.show();
	}

}
