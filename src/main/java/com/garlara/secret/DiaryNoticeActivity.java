/*
 * Lists diary comment notices stored in a local DiaryNoticeDao, page by page, and opens a diary's
 * detail when a row is tapped. initData binds the notices list to the adapter and loads page 1.
 * setListener also installs a visible-item listener that receives this activity. The action bar
 * button deletes every stored notice and empties the list.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.adapter.DiaryNoticeAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 轻日记评论PushMessages
 * 
 */
public class DiaryNoticeActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.empty)
	private EmptyLayout emptyView;
	private DiaryNoticeAdapter noticeAdapter;
	private List<DiaryNotice> notices = new ArrayList<DiaryNotice>();
	private DiaryNoticeDao diaryDataHelper;
	private View deleteButton;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_notice);
		context = this;
		diaryDataHelper = new DiaryNoticeDao(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的评论");
		deleteButton = actionBar.addRightButton(R.drawable.ic_delete);
	}

	@Override
	public void initData() {
		super.initData();
		noticeAdapter = new DiaryNoticeAdapter(context, notices);
		refreshListView.setAdapter(noticeAdapter);
		emptyView.setDataView(refreshListView);
		loadNotices(1);
	}

	@Override
	public void setListener() {
		super.setListener();
		deleteButton.setOnClickListener(this);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setOntemVisibleListener(new DiaryNoticePageVisibleListener(this), 3);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one for the pull-to-refresh header row, so position 1 maps to
		// the first notice.
		DiaryNotice notice = notices.get(position - 1);
		if (notice != null) {
			// Only the diary id is passed, with no Diary object.
			Navigator.openDiaryDetail(context, (Diary) null, notice.getDiaryId());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageButton:
			// Stored notices are deleted and the in-memory list cleared, so the adapter shows no
			// rows.
			diaryDataHelper.deleteAll();
			notices.clear();
			noticeAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * This reads one page from the local store. Page 1 replaces the list and marks all notices
	 * read. An empty result leaves pageIndex unchanged, so the last page is never skipped, and
	 * shows the empty view only while no notice is loaded.
	 */
	final void loadNotices(int pageIndex) {
		List<DiaryNotice> ns = diaryDataHelper.findPage(pageIndex, PAGE_SIZE);
		if (isCorrect(ns)) {
			emptyView.hide();
			if (pageIndex == 1) {
				notices.clear();
				diaryDataHelper.markAllRead();
			}
			// The parameter shadows the field, so this increments the inherited pageIndex field,
			// not the argument.
			this.pageIndex++;
			// New rows are appended after the existing ones, so later pages extend the list.
			CollectionUtils.addAll(notices, ns);
			noticeAdapter.notifyDataSetChanged();
		} else if (notices.isEmpty()) {
			emptyView.show();
		}
	}
}
