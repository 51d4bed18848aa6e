/*
 * Settings screen for one space station conversation, received as the serialized conversation
 * extra. Each option row goes through onClick to a confirm dialog, another screen, the avatar
 * picker, or a forward of the space link. The dialog listeners and result callbacks in this
 * package read its package-visible fields such as conversation, stationExecutor, spaceInfo and the
 * views. onResume calls refreshData, which reloads the space so SpaceInfoLoadCallback can redraw
 * the avatar, name and level icon after a sub-screen returns.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.ChatBackgroudActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.SpaceInfo;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;

import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 空间站设置
 * 
 */
public class SpaceSettingActivity extends IlunActivity {
	/**
	 * Row that opens SpaceRemoveActivity with this space's sid and cid.
	 */
	@ViewInject(id = R.id.rl_space_remove)
	private RelativeLayout removeLayout;

	// 空间站发言等级
	@ViewInject(id = R.id.rl_space_level)
	private RelativeLayout levelLayout;

	// 重命名空间站
	@ViewInject(id = R.id.rl_space_name)
	private RelativeLayout nameLayout;

	// 切换空间站背景
	@ViewInject(id = R.id.rl_space_backgroud)
	private RelativeLayout backgroundLayout;

	// 删除聊天记录
	@ViewInject(id = R.id.rl_space_delete)
	private RelativeLayout deleteLayout;

	// 推荐给好友
	@ViewInject(id = R.id.rl_space_recommend)
	private RelativeLayout recommendLayout;

	// 切换空间站头像
	@ViewInject(id = R.id.rl_space_avatar)
	private RelativeLayout avatarLayout;

	// 退出空间站
	@ViewInject(id = R.id.rl_space_quit)
	private RelativeLayout quitLayout;

	/**
	 * avatarView and nameView are package-visible so SpaceInfoLoadCallback can draw the loaded
	 * image and name into them.
	 */
	@ViewInject(id = R.id.iv_avatar)
	CircleImageView avatarView;

	@ViewInject(id = R.id.tv_space_name)
	TextView nameView;

	/**
	 * Changed only through updateLevelIcon.
	 */
	@ViewInject(id = R.id.iv_space_level)
	private ImageView levelView;

	/**
	 * stationExecutor, dbManager and chatManager are built in onCreate. conversation is filled by
	 * initData and spaceInfo by SpaceInfoLoadCallback. refreshData and most click cases read
	 * conversation.
	 */
	SpaceExcutor stationExecutor;
	Activity activity;
	Conversation conversation;
	SpaceInfo spaceInfo;
	private SmallImagePicker avatarPicker;
	SpaceStationDao dbManager;
	ConversationDao chatManager;
	private ChatDao settingManager;
	private MessageSender messageSender;
	/**
	 * Start value for the rename counter; isValidSpaceName checks its own literal 13, so changing
	 * the limit means changing both.
	 */
	int maxNameLength = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_setting_layout);
		// Must be set before the helpers below, which are all constructed with it.
		activity = this;
		stationExecutor = new SpaceExcutor(activity);
		avatarPicker = new SmallImagePicker(activity);
		dbManager = new SpaceStationDao(activity);
		chatManager = new ConversationDao(activity);
		settingManager = new ChatDao(activity);
		messageSender = new MessageSender(activity);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("空间站信息");
	}

	@Override
	public void initData() {
		super.initData();
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
	}

	@Override
	public void setListener() {
		super.setListener();
		// Every option row goes to this activity's onClick, which switches on the view id.
		avatarLayout.setOnClickListener(this);
		removeLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_space_level:
			startActivity(new Intent(activity, SpaceLevelActivity.class));
			break;
		case R.id.rl_space_delete:
			clearChatRecord();
			break;
		case R.id.rl_space_quit:
			quitSpace();
			break;
		case R.id.rl_space_avatar:
			avatarPicker.showSourceDialog();
			break;
		case R.id.rl_space_remove:
			// The removal screen gets the sid and cid as separate extras rather than the whole
			// conversation.
			Intent userIntent = new Intent(activity, SpaceRemoveActivity.class);
			userIntent.putExtra("sid", conversation.getSid());
			userIntent.putExtra("cid", conversation.getCid());
			startActivity(userIntent);
			break;
		case R.id.rl_space_name:
			showRenameDialog();
			break;
		case R.id.rl_space_backgroud:
			Intent bckgroundIntent = new Intent(activity, ChatBackgroudActivity.class);
			bckgroundIntent.putExtra("conversation", conversation);
			startActivity(bckgroundIntent);
			break;
		case R.id.rl_space_recommend:
			// Builds the forward link with 6 as its first argument from the cid, topic and sid;
			// the ids become strings by concatenation with "".
			String content = ForwardUris.buildSidUri(6, "" + conversation.getCid(), conversation.getConversationTopic(), "" + conversation.getSid());
			// The link is sent into the main conversation for this cid, not into the space
			// conversation itself.
			forwardMessage(content, chatManager.getMainConversation(conversation.getCid()));
			break;
		}
	}

	/**
	 * 清空聊天记录
	 */
	private void clearChatRecord() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent("确定清空聊天记录");
		// Only the positive button gets a handler; the history is cleared only when
		// ClearChatClickListener runs.
		builder.setPositiveButton(new ClearChatClickListener(this), null);
		builder.create().show();
	}

	private void quitSpace() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent(R.string.space_quit_notice);
		// Confirming starts the quit request through QuitSpaceClickListener.
		builder.setPositiveButton(new QuitSpaceClickListener(this), null);
		builder.create().show();
	}

	/**
	 * 重命名空间
	 */
	private void showRenameDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("输入新名称");
		// The dialog is created first so that it can be passed to TopicConfirmClickListener, which
		// replaces the positive button's click and receives the edit field.
		final CuystomAlertDialog dialog = builder.create();
		EditText etContent = builder.getEtContent();
		TextView numTextView = builder.getNumTextView();
		etContent.setVisibility(View.VISIBLE);
		numTextView.setVisibility(View.VISIBLE);
		// The counter starts at maxNameLength, and TopicCounterWatcher updates it as the text
		// changes.
		numTextView.setText(maxNameLength + "");
		etContent.addTextChangedListener(new TopicCounterWatcher(this, numTextView));
		builder.getPositiveButton().setOnClickListener(new TopicConfirmClickListener(this, etContent, dialog));
		dialog.show();
	}

	/**
	 * Checks a proposed name and shows a toast for the first rule it breaks: null or empty, more
	 * than 13 chars, or containing a space. For example, "ab cd" passes the first two checks and
	 * fails the space check. Only the plain space character is tested.
	 */
	boolean isValidSpaceName(String spaceName) {
		if (spaceName == null || spaceName.length() == 0) {
			showToast("名称不能为空~");
			return false;
		}
		if (spaceName.length() > 13) {
			showToast("空间站名称最多13个文字");
			return false;
		}
		if (spaceName.contains(" ")) {
			showToast("空间站名称不能包含空格");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results are handled only on RESULT_OK, so a cancelled pick is ignored;
		// AvatarPickCallback receives the chosen image.
		if (RESULT_OK == resultCode) {
			// 设置空间站的头像
			avatarPicker.handleResult(requestCode, data, new AvatarPickCallback(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here also picks up changes made on screens opened from this one.
		refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();

		// The load answers asynchronously; the header changes only when SpaceInfoLoadCallback
		// runs.
		stationExecutor.loadSpace(conversation.getSid(), new SpaceInfoLoadCallback(this));
	}

	void updateLevelIcon(int level) {
		// Levels 1 to 3 each pick an icon; any other value leaves the current icon unchanged.
		if (level == 1) {
			levelView.setImageResource(R.drawable.ic_spacelevel_small_1);
		} else if (level == 2) {
			levelView.setImageResource(R.drawable.ic_spacelevel_small_2);
		} else if (level == 3) {
			levelView.setImageResource(R.drawable.ic_spacelevel_small_3);
		}
	}

	/**
	 * 分享或转发
	 */
	private void forwardMessage(String uri, Conversation conversation) {
		// The message starts as chat type 2 with the raw link as both content and detail; the
		// link's type parameter can override them.
		ConversationMessage info = new ConversationMessage();
		info.setChatType(2);
		info.setContent(uri);
		info.setContentDetail(uri);

		// Reads the query parameters after the forward prefix. Type 100 becomes chat type 1 with
		// dataID as the content, and type 200 becomes chat type 4.
		Map<String, String> params = ForwardUris.parseParamsWithPrefix(info.getContent(), "content://2faces/forward/");
		int type = NumberParser.parseInt(params.get("type"));
		if (100 == type) {
			info.setChatType(1);
			info.setContent(params.get("dataID"));
		}
		if (200 == type) {
			info.setChatType(4);
			String content = params.get("dataID");
			// For type 200, dataID "a,b" splits into content a and detail b. A dataID with no
			// comma, or one like "a,b,c" that splits into three parts, keeps type 4 but leaves the
			// raw link in content and detail.
			if (content != null && content.contains(",")) {
				String[] arr = content.split(",");
				if (arr != null && arr.length == 2) {
					info.setContent(arr[0]);
					info.setContentDetail(arr[1]);
				}
			}

		}
		// Addressing fields come from the target conversation passed in, not from this screen's
		// space conversation.
		info.setConversation(conversation);
		info.setCid(conversation.getCid());
		info.setAuthority(conversation.getAuthority());
		info.setChildId(conversation.getChildId());

		info.setConversationType(conversation.getType());
		// The poster id and sex come from the logged-in session.
		info.setPosterId(UserSession.getCurrentUserId());
		info.setSex(UserSession.currentUser.getSex());
		info.setNickName(conversation.getNickname());
		info.setHasMask(conversation.getCurrentHasMask());
		// A mask flag of 1 sends the conversation's avatar; any other value sends its normal
		// avatar.
		if (conversation.getCurrentHasMask() == 1) {
			info.setAvatar(conversation.getAvatar());
		} else {
			info.setAvatar(conversation.getNormalAvatar());
		}
		// The send is asynchronous, and ForwardCallback shows the success toast when it answers.
		messageSender.send(info, new ForwardCallback(this));
	}
}
