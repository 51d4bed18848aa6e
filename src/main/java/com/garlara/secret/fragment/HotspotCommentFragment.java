/*
 * Shows the comments of one hotspot topic in a pull-to-refresh list whose first row is a blank
 * placeholder sized by headerHeight. onCreateView builds the executor and runs the base initAll,
 * then requests the first page of comments for the hotspot read from the "hotspot" argument. The
 * comments list is the adapter's data. addPublishComment puts a publish entry at index 0, and a
 * comment returned from the add-comment screen goes in at index 1. updateNoDataComment keeps a
 * no-data entry as the second item only while the publish entry is the sole item.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.HotspotAddCommentActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.HotspotDetailCommentAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.executor.HotspotCommentExecutor;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HotspotCommentFragment extends IlunFragment {

	private RelativeLayout placeholderLayout, bottomLayout;
	Context context;

	PullToRefreshListView refreshView;
	private TextView noDataView;
	
	private Hotspot hotspot;
	private ListView listView = null;
	HotspotDetailCommentAdapter commentAdapter;

	List<HotspotComment> comments = new ArrayList<HotspotComment>();

	HotspotCommentExecutor commentExecutor;

	// 头部传递过来的各种高度
	private int headerHeight = 0;

	public int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * Must be called before setListener2 runs, because the placeholder row reads headerHeight only
	 * once; a later change does not resize it.
	 */
	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	Handler handler = new HotspotCommentRefreshHandler(this);

	private View fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentView = this.inflateLayout(R.layout.hotspot_detail_comment_list);
		context = getActivity();
		commentExecutor = new HotspotCommentExecutor(getActivity());
		initAll();
		// Called after initAll. The request reads hotspot, which initView2 sets, without a null
		// check.
		this.toastNetworkErrorIfAdded();
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView2() {
		super.initView2();
		// getArguments() returns null when no Bundle was set, so this fragment must be created
		// with a Hotspot stored under "hotspot".
		hotspot = (Hotspot) getArguments().getSerializable("hotspot");
	}

	@Override
	public void setListener2() {
		super.setListener2();

		refreshView = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_view);

		// listView is the inner ListView. initParams and adjustScroll use it, so this method must
		// run before them.
		listView = refreshView.getRefreshableView();
		
		noDataView = (TextView) fragmentView.findViewById(R.id.tv_nodata);
		
		// 给listview添加headerview
		View headerView = inflateLayoutWithParent(R.layout.view_header_placeholder, listView);
		FrameLayout placeholderLayout = (FrameLayout) headerView
				.findViewById(R.id.placeholder);
		// The placeholder takes the full width and headerHeight pixels of height. With
		// headerHeight 300, the first comment starts 300 pixels down while the list is at its top.
		placeholderLayout
				.setLayoutParams(new android.widget.AbsListView.LayoutParams(
						android.widget.AbsListView.LayoutParams.MATCH_PARENT,
						headerHeight));
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new HotspotCommentScrollListener(this));
	}

	@Override
	public void initParams() {
		super.initParams();
		commentAdapter = new HotspotDetailCommentAdapter(context, comments);
		listView.setAdapter(commentAdapter);
	}

	@Override
	public void getData() {
		super.getData();

		refreshView.setOnItemClickListener(new HotspotCommentItemClickListener(this));
		refreshView.setOnRefreshListener(new HotspotCommentLoadMoreListener(this));
		listView.setOnItemLongClickListener(new HotspotCommentLongClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 从添加评论页面返回之后，把最新的评论放到第1的位置
		if (requestCode == 10 && data != null) {
			HotspotComment newComment = (HotspotComment) data
					.getSerializableExtra("comment");
			// Index 1 puts the new comment right after the entry at index 0. add(1, …) needs at
			// least one element already in the list, or it throws IndexOutOfBoundsException.
			comments.add(1, newComment);
			commentAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 长按弹出举报对话框
	final void showReportDialog(final HotspotComment comment) {
		String[] items = new String[] { "举报", "取消" };
		AlertDialog.Builder builder = DialogUtils.createBuilder(context, null, null);
		builder.setItems(items, new HotspotCommentDeleteDialogListener(this, comment));
		builder.show();
	}

	final void showTipoffDialog(final HotspotComment comment) {
		// The listener gets the clicked index, so the order of these six reasons fixes which
		// reason each index means.
		String[] dialogs = { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };
		AlertDialog.Builder builder = DialogUtils.createBuilder(context,
				R.string.alert_tipoff_title, 0);
		builder.setItems(dialogs, new HotspotCommentReportDialogListener(this, comment));
		builder.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_publish:
			openAddComment(hotspot.getTopicid());
			ImageUtils.trackUmengEvent(context, "Me_Hotnews_Comment_Publish");
			break;

		default:
			break;
		}
	}

	// 打开增加评论页面
	private void openAddComment(int topicId) {
		Intent intent = new Intent(context, HotspotAddCommentActivity.class);
		intent.putExtra("topicid", topicId);
		startActivityForResult(intent, 10);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		
		// Paging uses the base fields startPage and pageSize as they stand when this runs, so the
		// fetched page follows their current values.
		RequestParams params = new RequestParams();
		params.put("topicid", Integer.valueOf(hotspot.getTopicid()));
		params.put("userid", UserSession.getCurrentUserId());
		params.put("page", Integer.valueOf(startPage));
		params.put("pageSize", Integer.valueOf(pageSize));
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getDailyTopicCommentPhp, params.getParams());
		finalHttp.get(url, new HotspotCommentLoadCallback(this, false));
	}

	/**
	 * 根据评论数量显示或隐藏无数据提示
	 */
	final void updateEmptyView() {
		refreshView.setVisibility(View.VISIBLE);
		// Size 1 means there is a single item, which is the publish entry when addPublishComment
		// has run. For example, [publish] shows the hint and [publish, comment] hides it.
		if (comments.size() == 1) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}
	}

	/**
	 * 把自己评论的数据放到第一条
	 */
	final void addPublishComment() {
		HotspotComment publishData = HotspotComment.addPublishComment(hotspot
				.getTopicid());
		// contains uses HotspotComment.equals. The freshly built entry is skipped only when equals
		// matches it to the one already in the list.
		if (!comments.contains(publishData)) {
			comments.add(0, publishData);
		}
	}

	/**
	 * 把无数据评论放到第二条
	 */
	final void updateNoDataComment() {
		HotspotComment noDataComment = HotspotComment.addNoDataComment(hotspot
				.getTopicid());
		// Example: [publish] has size 1, so the no-data entry is appended to give [publish,
		// noData]. Once the size is above 1 for any other reason, the no-data entry is removed.
		// After an append the size is 2, so a later updateEmptyView hides noDataView.
		if (comments.size() == 1) {
			if (!comments.contains(noDataComment)) {
				comments.add(noDataComment);
			}
		} else {
			if (comments.contains(noDataComment)) {
				comments.remove(noDataComment);
			}
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// The placeholder header counts as position 0 here.
		int scrollY = listView.getFirstVisiblePosition();
		// When the wanted offset is 0 and the placeholder has already scrolled out (the first
		// visible position is 1 or more), the list stays where it is.
		if (scrollHeight == 0 && scrollY >= 1) {
			// 禁止重复调用
		} else {
			// Position 1 is the first row after the placeholder. It is placed scrollHeight pixels
			// below the list's top, so 150 puts the first comment 150 pixels down.
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}
}
