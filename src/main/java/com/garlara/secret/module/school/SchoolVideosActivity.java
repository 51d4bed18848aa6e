package com.garlara.secret.module.school;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.module.school.adapter.SecretListAdapter;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoPlayActivity.VideoMessageListener;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Videos posted in a school group, paged from the server. Members may record a new one; it is
 * sent into the group as a video message, after which the list reloads from page 1.
 */
public class SchoolVideosActivity extends BaseActivity implements VideoMessageListener {

	/** Content type of a video post, as the diary editor numbers them. */
	private static final int CONTENT_TYPE_VIDEO = 3;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	@ViewInject(id = R.id.rl_search)
	View searchBar;
	@ViewInject(id = R.id.tv_bottom_button)
	TextView publishButton;

	Conversation conversation;
	final List<Secret> videos = new ArrayList<Secret>();
	SecretListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sch_simple_list);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("视频");
		hide(searchBar);
		emptyLayout.setDataView(refreshView);
		emptyLayout.setMessage("暂无视频, 快去发布吧！");
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		// Guests watch only.
		if (conversation.isGuest()) {
			hide(publishButton);
		} else {
			show(publishButton);
			publishButton.setText("发布视频");
		}
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new SecretListAdapter(this, videos, conversation);
		refreshView.setAdapter(adapter);
		pageIndex = 1;
		loadVideos();
	}

	@Override
	public void setListener() {
		super.setListener();
		publishButton.setOnClickListener(this);
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				pageIndex = 1;
				loadVideos();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadVideos();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == publishButton) {
			// The recorder reports back through a static listener, so this screen receives the
			// next recorded video.
			VideoPlayActivity.sendVideoMessgeLisenter = this;
			startActivity(VideoRecorderActivity.class);
		}
	}

	/** Asks for the page pageIndex points at; replies for other pages are dropped. */
	void loadVideos() {
		int page = pageIndex;
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", conversation.getCid())
				.addParam("contentType", CONTENT_TYPE_VIDEO)
				.addParam("page", page)
				.addParam("pageSize", PAGE_SIZE)
				.executePost(ApiUrls.getConversationTopic, new VideosListHttpHandler(this, page));
	}

	/** Sends the recorded video into the group; the list reloads once it is through. */
	@Override
	public void sendVideoMessage(String url, String imgUrl) {
		if (url == null || url.length() == 0 || imgUrl == null || imgUrl.length() == 0) {
			return;
		}
		ConversationMessage msg = new ConversationMessage();
		msg.setChatType(4);
		msg.setContent(url);
		msg.setContentDetail(imgUrl);
		msg.setConversation(conversation);
		// The sender reads the group from the message's own fields, as ForwardActivity sets them.
		msg.setCid(conversation.getCid());
		msg.setChildId(conversation.getChildId());
		msg.setConversationType(conversation.getType());
		new MessageSender(this).send(msg, new VideosRefreshCallback(this));
	}

	@Override
	protected void onDestroy() {
		if (VideoPlayActivity.sendVideoMessgeLisenter == this) {
			VideoPlayActivity.sendVideoMessgeLisenter = null;
		}
		if (adapter != null) {
			adapter.releasePlayer();
		}
		super.onDestroy();
	}
}
