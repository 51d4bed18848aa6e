package com.garlara.secret.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.garlara.secret.module.music.MusicSearchActivity;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Music shared in a school group, paged from the server. Members may pick a song through the
 * music search; it is sent into the group as a music message, after which the list reloads from
 * page 1.
 */
public class SchoolMusicActivity extends BaseActivity {

	/** Content type of a music post, as the diary editor numbers them. */
	private static final int CONTENT_TYPE_MUSIC = 2;
	private static final int REQUEST_MUSIC = 2010;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	@ViewInject(id = R.id.rl_search)
	View searchBar;
	@ViewInject(id = R.id.tv_bottom_button)
	TextView publishButton;

	Conversation conversation;
	final List<Secret> secrets = new ArrayList<Secret>();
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
		actionBar.setTitle("音乐");
		hide(searchBar);
		emptyLayout.setDataView(refreshView);
		emptyLayout.setMessage("暂无音乐, 快去分享吧！");
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		// Guests watch only.
		if (conversation.isGuest()) {
			hide(publishButton);
		} else {
			show(publishButton);
			publishButton.setText("分享音乐");
		}
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new SecretListAdapter(this, secrets, conversation);
		refreshView.setAdapter(adapter);
		pageIndex = 1;
		loadSecrets();
	}

	@Override
	public void setListener() {
		super.setListener();
		publishButton.setOnClickListener(this);
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				pageIndex = 1;
				loadSecrets();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadSecrets();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == publishButton) {
			startActivityForResult(new Intent(this, MusicSearchActivity.class), REQUEST_MUSIC);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_MUSIC || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The music search hands back the chosen song as JSON; an empty result sends nothing.
		String json = data.getStringExtra("json");
		if (TextUtils.isEmpty(json)) {
			return;
		}
		ConversationMessage msg = new ConversationMessage();
		msg.setChatType(47);
		msg.setContent("");
		msg.setContentDetail("");
		msg.setMessageDetail(json);
		msg.setConversation(conversation);
		// The sender reads the group from the message's own fields, as ForwardActivity sets them.
		msg.setCid(conversation.getCid());
		msg.setChildId(conversation.getChildId());
		msg.setConversationType(conversation.getType());
		new MessageSender(this).send(msg, new MusicRefreshCallback(this));
	}

	/** Asks for the page pageIndex points at; replies for other pages are dropped. */
	void loadSecrets() {
		int page = pageIndex;
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", conversation.getCid())
				.addParam("contentType", CONTENT_TYPE_MUSIC)
				.addParam("page", page)
				.addParam("pageSize", PAGE_SIZE)
				.executePost(ApiUrls.getConversationTopic, new MusicListHttpHandler(this, page));
	}

	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.releasePlayer();
		}
		super.onDestroy();
	}
}
