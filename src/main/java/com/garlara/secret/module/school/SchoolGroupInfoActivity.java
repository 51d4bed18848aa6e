package com.garlara.secret.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;

import java.io.Serializable;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Info page of a school group: its emblem, name and counts, with entries to the member list,
 * the headlines and the group chat. The full group data is loaded once by cid and cached.
 */
public class SchoolGroupInfoActivity extends BaseFragmentActivity {

	public static final String KEY_CONVERSATION = "conversation";

	/** The conversation handed in by the caller; only its cid is relied on. */
	Conversation conversation;
	/** The group as the server last returned it; null until the first load. */
	Conversation cachedConversation;

	private ImageView iconView;
	private TextView nameView, memberNumView, secretNumView, topicView;
	private View membersEntry, toutiaoEntry, chatButton, typeChatButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_group_info);
		conversation = (Conversation) getIntent().getSerializableExtra(KEY_CONVERSATION);
		if (conversation == null) {
			finish();
			return;
		}
		initView();
		loadGroupInfo(this, null);
	}

	@Override
	public void initView() {
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		actionBar.setTitle("群资料");
		iconView = (ImageView) findViewById(R.id.iv_icon);
		nameView = (TextView) findViewById(R.id.tv_name);
		memberNumView = (TextView) findViewById(R.id.tv_member_num);
		secretNumView = (TextView) findViewById(R.id.tv_secret_num);
		topicView = (TextView) findViewById(R.id.tv_topic);
		membersEntry = findViewById(R.id.ll_members);
		toutiaoEntry = findViewById(R.id.ll_toutiao);
		chatButton = findViewById(R.id.tv_button);
		typeChatButton = findViewById(R.id.tv_button2);
		setListeners(membersEntry, toutiaoEntry, chatButton, typeChatButton);
		showInfo(conversation);
	}

	/**
	 * Loads the group by the cid of the conversation handed in, caches it and passes it on to the
	 * follow-up callback, if any.
	 */
	static void loadGroupInfo(SchoolGroupInfoActivity activity, AjaxCallBack callback) {
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", activity.conversation.getCid())
				.executePost(ApiUrls.getSchoolConversationInfo,
						new GroupInfoHttpHandler(activity, new InfoShownCallBack(activity, callback)));
	}

	/** Runs the follow-up with the cached group, loading it first when nothing is cached. */
	private void withGroupInfo(AjaxCallBack<Conversation> callback) {
		if (cachedConversation != null) {
			callback.onSuccess(cachedConversation);
		} else {
			loadGroupInfo(this, callback);
		}
	}

	void showInfo(Conversation group) {
		if (group == null) {
			return;
		}
		display(iconView, group.getIcon());
		bundText(nameView, group.getTitle());
		bundText(memberNumView, group.getMemberSize());
		bundText(secretNumView, group.getSecretSize());
		bundText(topicView, group.getConversationTopic());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == membersEntry) {
			withGroupInfo(new GroupInfoMembersCallBack(this));
		} else if (v == toutiaoEntry) {
			withGroupInfo(new GroupInfoOpenChatCallBack(this));
		} else if (v == chatButton) {
			withGroupInfo(new GroupInfoQuitCallBack(this));
		} else if (v == typeChatButton) {
			withGroupInfo(new GroupInfoSetStatusCallBack(this));
		}
	}

	/** Widened to this package, where the follow-up callbacks open the next screen. */
	@Override
	protected void startActivityWithExtras(Class clazz, Object... extras) {
		super.startActivityWithExtras(clazz, extras);
	}

	public void startActivity(Class<?> target, String key, Serializable value) {
		Intent intent = new Intent(this, target);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	/** Shows the loaded group before handing it to the caller's follow-up. */
	static class InfoShownCallBack extends AjaxCallBack<Conversation> {
		final SchoolGroupInfoActivity activity;
		final AjaxCallBack callback;

		InfoShownCallBack(SchoolGroupInfoActivity activity, AjaxCallBack callback) {
			this.activity = activity;
			this.callback = callback;
		}

		@Override
		public void onSuccess(Conversation group) {
			activity.showInfo(group);
			if (callback != null && group != null) {
				callback.onSuccess(group);
			}
		}
	}
}
