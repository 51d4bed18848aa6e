package com.garlara.secret.module.school;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ToutiaoNotice;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Likes and comments on the headlines of one school group, read from the local notice store.
 * Opening the list marks the group's notices read; a tap opens the headline.
 */
public class ToutiaoNoticeActivity extends BaseActivity {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyView;

	Conversation conversation;
	final List<ToutiaoNotice> items = new ArrayList<ToutiaoNotice>();
	private NoticeAdapter adapter;
	private ToutiaoNoticeDao noticeDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_simple_list);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		noticeDao = ToutiaoNoticeDao.initDb();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("头条消息");
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new NoticeAdapter(this, items);
		refreshListView.setAdapter(adapter);
		emptyView.setDataView(refreshListView);
		loadNotices(1);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshListView.setOnItemClickListener(new NoticeItemClickListener(this));
		refreshListView.setOntemVisibleListener(new PullToRefreshBase.OnItemVisibleListener() {

			@Override
			public void onItemVisible() {
				loadNotices(pageIndex);
			}
		}, 3);
	}

	/**
	 * Reads one page of this group's notices from the local store. Page 1 replaces the list and
	 * marks the group's notices read; an empty page leaves pageIndex as it is.
	 */
	final void loadNotices(int page) {
		List<ToutiaoNotice> notices = noticeDao.findPage(conversation.getCid(), page, PAGE_SIZE);
		if (page == 1) {
			items.clear();
			noticeDao.markAllRead(conversation.getCid());
		}
		if (isCorrect(notices)) {
			items.addAll(notices);
			pageIndex = page + 1;
		}
		adapter.notifyDataSetChanged();
		if (items.isEmpty()) {
			emptyView.show();
		} else {
			emptyView.hide();
		}
	}

	static class NoticeAdapter extends BaseDataAdapter<ToutiaoNotice> {

		NoticeAdapter(Context context, List<ToutiaoNotice> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.diary_notice_item, parent, false);
				convertView.setTag(new NoticeHolder(convertView));
			}
			ToutiaoNotice notice = getItem(position);
			NoticeHolder holder = (NoticeHolder) convertView.getTag();
			ImageUtils.displayImage(context, notice.getAvatar(), holder.avatar);
			holder.nicknameView.setText(notice.getNickname());
			// Type 1 is a like, anything else a comment.
			if (notice.getType() == 1) {
				hide(holder.commentView);
				show(holder.supportIcon);
			} else {
				show(holder.commentView);
				hide(holder.supportIcon);
				holder.commentView.setText(notice.getComment());
			}
			holder.timeView.setText(DateUtils.formatMonthDayTimeChinese(notice.getTime()));
			if (!TextUtils.isEmpty(notice.getPhoto())) {
				show(holder.photoView);
				hide(holder.contentView);
				ImageUtils.displayImage(context, notice.getPhoto(), holder.photoView);
			} else {
				hide(holder.photoView);
				show(holder.contentView);
				holder.contentView.setText(notice.getContent());
			}
			return convertView;
		}
	}

	static class NoticeHolder {
		ImageView avatar, photoView, supportIcon;
		TextView contentView, nicknameView, commentView, timeView;

		NoticeHolder(View view) {
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			photoView = (ImageView) view.findViewById(R.id.iv_photo);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
			commentView = (TextView) view.findViewById(R.id.tv_comment);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			supportIcon = (ImageView) view.findViewById(R.id.iv_support);
		}
	}
}
