/*
 * Lets the user pick a friend, an address-book contact or an existing conversation and forward a
 * message or music item to it. loadGroups creates three fixed groups and starts async loads. The
 * friend and contact loads each run a DAO task and then a task that builds ForwardTarget objects,
 * while conversations are built in a single task. Each onPostExecute replaces the targets of its
 * own group index and refreshes the shared adapter. Tapping a target opens a confirmation popup.
 * forwardToTarget either sends straight into a conversation or first asks ConversationExecutor for
 * one, passing a callback that carries the content.
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.adapter.ForwardTargetAdapter;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.FriendContractsDao;
import com.garlara.secret.dao.FriendDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.ForwardGroup;
import com.garlara.secret.entity.ForwardTarget;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class ForwardActivity extends IlunActivity implements
		ExpandableListView.OnChildClickListener {

	/**
	 * Always this activity, which is why listeners can be built from (ForwardActivity) context
	 * casts.
	 */
	Context context;

	@ViewInject(id = R.id.elv_forwards)
	private ExpandableListView forwardList;

	ForwardTargetAdapter adapter;
	PopupWindow popupWindow;

	@ViewInject(id = R.id.v_mengban)
	View maskView;

	private ContactLoader preferences;
	private FriendDao chatRecordDao;
	private ConversationDao conversationDao;
	public static final String FORWARD_MUSIC = "music";

	private FriendInfoDao friendDao;
	private FriendContractsDao contractDao;
	/**
	 * Read from the "uri" intent extra; when it equals FORWARD_MUSIC, sendForwardMessage builds a
	 * music message from forwardMsg instead of parsing a forward URI.
	 */
	String uri;

	private String forwardMsg;

	/**
	 * Group order is fixed by loadGroups: index 0 friends, 1 contacts, 2 conversations; each load
	 * task writes only its own index.
	 */
	private List<ForwardGroup> groups = new ArrayList<ForwardGroup>();
	/**
	 * Starts true and is cleared only when ContactTargetTask posts its result.
	 */
	boolean contactsLoading = true;
	private ConversationExecutor friendRequestExecutor;
	private MessageSender messageExecutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		preferences = new ContactLoader(context);
		chatRecordDao = new FriendDao(context);
		conversationDao = new ConversationDao(context);
		friendRequestExecutor = new ConversationExecutor(this);
		messageExecutor = new MessageSender(this);
		friendDao = new FriendInfoDao(context);
		contractDao = new FriendContractsDao(context);
		setContentView(R.layout.forward);
		initAndActionBar();
		loadGroups();
	}

	@Override
	public void initView() {
		super.initView();

		// A null indicator removes the default expand/collapse arrow from the group rows.
		forwardList.setGroupIndicator(null);

		actionBar.setTitle("转发到");

	}

	@Override
	public void initData() {
		super.initData();

		uri = getIntent().getStringExtra("uri");
		forwardMsg = getIntent().getStringExtra("forwardMsg");
		// The adapter is given the same groups list the tasks write into, so their changes show
		// once notifyDataSetChanged is called.
		adapter = new ForwardTargetAdapter(context, groups);
		forwardList.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();

		forwardList.setOnChildClickListener(this);
		forwardList.setOnGroupExpandListener(new ForwardGroupExpandListener(
				this));

	}

	/**
	 * Shows a toast only when childCount is exactly 0; any other count does nothing.
	 */
	final void showEmptyTip(int childCount) {
		if (childCount == 0)
			IlunToast.show(context, "这里还没有人哦~");

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Positions come straight from the list, so the target is always one of the loaded targets
		// of that group.
		ForwardTarget target = groups.get(groupPosition).getTargets()
				.get(childPosition);
		if (null != target && isCorrect(uri)) {
			// A conversation target whose mark is above 0 gets a toast and no dialog; contact and
			// friend targets have no conversation and always reach the dialog.
			if (target.getConversation() != null
					&& target.getConversation().getMark() > 0) {
				showToast("此群未发言，还无法转发呀~");
			} else {
				showForwardDialog(target, uri);
			}
		}
		// Returning false leaves the click unconsumed by this handler.
		return false;
	}

	/**
	 * Inflates dialog_forward with the target's avatar and name, then gives the cancel, confirm
	 * and dismiss listeners this activity; confirm also gets the target and uri. The popupWindow
	 * field always holds the most recent popup.
	 */
	public void showForwardDialog(final ForwardTarget u, final String uri) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_forward, null);

		ImageView iv = (ImageView) v.findViewById(R.id.iv_avatar);
		TextView tv = (TextView) v.findViewById(R.id.tv_name);
		View btnCancel = v.findViewById(R.id.btn_cancel);
		View btnConfirm = v.findViewById(R.id.btn_confirm);
		ImageUtils.displayImage(context, u.getAvatar(), iv);
		tv.setText(u.getName());

		btnCancel.setOnClickListener(new ForwardCancelListener(
				(ForwardActivity) context));
		btnConfirm.setOnClickListener(new ForwardTargetClickListener(
				(ForwardActivity) context, u, uri));

		popupWindow = new PopupWindow(v);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		// A transparent background drawable is set together with outside-touchable and focusable,
		// so touches outside the popup and the back key can dismiss it.
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setOnDismissListener(new ForwardDismissListener(
				(ForwardActivity) context));
		// Anchored on the window's root view and centred, with the mask view shown behind it until
		// the dismiss listener runs.
		View root = findViewById(android.R.id.content).getRootView();
		popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
		show(maskView);
	}

	/**
	 * 把内容转发给选中的目标
	 * 
	 * @param target
	 * @param content
	 */
	final void forwardToTarget(final ForwardTarget target, final String content) {
		boolean isOk = true;
		if (isOk) {
			// When loadNetworkConnected returns false, nothing below runs and nothing is sent.
			isOk = loadNetworkConnected();
		}
		if (isOk) {
			// Each target has a single type, so at most one of these three branches runs.
			if (target.getType() == ForwardTarget.TYPE_CONVERSATION) {
				Conversation c = target.getConversation();
				if (null != c) {
					// A conversation already exists here, so the message is sent at once as a
					// non-group send.
					sendForwardMessage(content, c, false);
				}
			}
			if (target.getType() == ForwardTarget.TYPE_CONTACT) {
				FriendContracts f = target.getFriendContracts();
				if (null != f) {
					// Contacts have no conversation yet; requestChatAnonymous is called with the
					// friend id and arguments 2, 2, and the callback is given the content so
					// sending can happen after the reply.
					friendRequestExecutor.requestChatAnonymous(f.getFriendid(),
							2, 2, new ForwardConversationCallback(this, content));
				}
			}
			if (target.getType() == ForwardTarget.TYPE_2FACE) {
				FriendInfo f = target.getFriend();
				if (null != f) {
					// Friends use arguments 1, 8 and the group variant of the callback.
					friendRequestExecutor.requestChatAnonymous(f.getFriendid(),
							1, 8, new ForwardGroupConversationCallback(this,
									content));
				}
			}

		}
	}

	/**
	 * 发送转发消息
	 * @param forwardUri 消息
	 */
	final void sendForwardMessage(String forwardUri, Conversation conversation, boolean isGroup) {
		ConversationMessage message = new ConversationMessage();
		if (null != conversation) {
			// Stops without sending when the conversation's authority check fails.
			if (!conversation.checkAuthority())
				return;
		}
		// Music forwards use chat type 47 and carry forwardMsg as the message detail; the content
		// field stays unset.
		if (TextUtils.equals(uri, ForwardActivity.FORWARD_MUSIC)) {
			message.setChatType(47);
			message.setMessageDetail(forwardMsg);
		} else {
			message.setChatType(2);
			message.setContent(forwardUri);
			message.setContentDetail(forwardUri);
			// Reads the query-style parameters that follow the fixed prefix; the "type" parameter
			// can override the default chat type 2.
			Map<String, String> map = ForwardUris.parseParamsWithPrefix(
					message.getContent(), "content://2faces/forward/");

			// For example, type=100 gives chat type 1 with photoUrl set to dataID, type=200 gives
			// chat type 4, and any other value keeps chat type 2 with the raw URI as content.
			int type = NumberParser.toInt(map.get("type"));
			if (100 == type) {
				message.setChatType(1);
				message.setPhotoUrl(map.get("dataID"));
			} else if (200 == type) {
				message.setChatType(4);
				String dataIds = map.get("dataID");
				// dataID "a,b" splits into content "a" and detail "b"; "a,b,c" splits into 3 parts
				// and leaves both fields holding the full URI.
				if (null != dataIds && dataIds.contains(",")) {
					String[] ids = dataIds.split(",");
					if (null != ids && ids.length == 2) {
						message.setContent(ids[0]);
						message.setContentDetail(ids[1]);
					}
				}
			}
		}

		// From here the conversation is dereferenced directly, so callers must pass a non-null
		// one.
		message.setConversation(conversation);
		message.setCid(conversation.getCid());
		message.setAuthority(conversation.getAuthority());
		message.setChildId(conversation.getChildId());
		message.setConversationType(conversation.getType());
		message.setPosterId(UserSession.getCurrentUserId());
		message.setSex(UserSession.currentUser.getSex());
		message.setNickName(conversation.getNickname());
		message.setForwardMsg(forwardMsg);
		// College and grade are copied only for conversations that report isSchConversation.
		if (conversation.isSchConversation()) {
			message.setCollege(conversation.getCollege());
			message.setGrade(conversation.getGrade());
		}
		// Group sends are never masked and use the saved user's image; other sends copy the
		// conversation's mask flag, using the masked avatar when it is 1 and the normal avatar
		// otherwise.
		if (isGroup){
			message.setHasMask(0);
			message.setAvatar(UserSession.getSavedUser(context)
					.getImageURL());
		} else {
			message.setHasMask(conversation.getCurrentHasMask());
			if (conversation.getCurrentHasMask() == 1)
				message.setAvatar(conversation.getAvatar());
			else
				message.setAvatar(conversation.getNormalAvatar());
		}

		messageExecutor.send(message, new ForwardChatCallback((ForwardActivity) context));
	}

	/**
	 * Returns 300 when the current user is a manager, or when the current user is the host. Otherwise it
	 * returns 0. A null host id counts as not the host.
	 */
	private int getAuthorityLevel(Conversation entity) {
		int authority = 0;
		if (UserSession.isManager())
			authority = 300;
		else if (null != entity.getHostId()
				&& entity.getHostId().equals(UserSession.getCurrentUserId())) {
			authority = 300;
		}

		return authority;
	}

	/**
	 * Clears and rebuilds the three groups before starting the tasks, so a result from any task
	 * always finds its index present; the tasks may finish in any order.
	 */
	private void loadGroups() {
		ForwardGroup group1 = new ForwardGroup("两面好友");
		ForwardGroup group2 = new ForwardGroup("通讯录朋友");
		ForwardGroup group3 = new ForwardGroup("会话");
		groups.clear();
		groups.add(group1);
		groups.add(group2);
		groups.add(group3);
		new FriendLoadTask().execute();
		new ContactLoadTask().execute();
		new ConversationTargetTask().execute();
	}

	/**
	 * Builds the conversation targets on the calling thread, then installs them in group 2 exactly
	 * as ConversationTargetTask does.
	 */
	private void loadConversationTargets() {
		List<ForwardTarget> targets = new ArrayList<ForwardTarget>();

		List<Conversation> csList = conversationDao
				.getAllConversationsWithCid();
		if (isCorrect(csList)) {
			for (Conversation s : csList) {
				ForwardTarget target = new ForwardTarget(ForwardTarget.TYPE_CONVERSATION);
				target.setConversation(s);
				target.setAvatar(s.getIcon());
				target.setName(s.getConversationTopic());
				target.setDataId(s.getCid() + "");
				target.setData(s.getChildId() + "");
				// Non-group conversations replace the topic with a fixed private-chat label.
				if (!s.isGroup())
					target.setName("私聊");
				targets.add(target);
			}
		}

		if (null != groups && groups.size() > 2) {
			groups.get(2).getTargets().clear();
			groups.get(2).setTargets(targets);
			adapter.notifyDataSetChanged();
		}

	}

	// 加载会话数据，异步，不阻塞UI线程
	private class ConversationTargetTask extends
			AsyncTask<Void, Void, List<ForwardTarget>> {
		@Override
		protected List<ForwardTarget> doInBackground(Void... params) {
			// Runs the database query off the UI thread; onPostExecute then writes group 2 on the
			// UI thread.
			List<ForwardTarget> targets = new ArrayList<ForwardTarget>();
			List<Conversation> csList = conversationDao
					.getAllConversationsWithCid();
			if (isCorrect(csList)) {
				for (Conversation s : csList) {
					ForwardTarget target = new ForwardTarget(ForwardTarget.TYPE_CONVERSATION);
					target.setConversation(s);
					target.setAvatar(s.getIcon());
					target.setName(s.getConversationTopic());
					target.setDataId(s.getCid() + "");
					target.setData(s.getChildId() + "");
					if (!s.isGroup())
						target.setName("私聊");
					targets.add(target);
				}
			}
			return targets;
		}

		@Override
		protected void onPostExecute(List<ForwardTarget> result) {
			super.onPostExecute(result);
			if (null != groups && groups.size() > 2) {
				groups.get(2).getTargets().clear();
				groups.get(2).setTargets(result);
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 加载通讯录朋友数据，异步，不阻塞UI线程
	private class ContactTargetTask extends
			AsyncTask<List<FriendContracts>, Void, List<ForwardTarget>> {
		@Override
		protected List<ForwardTarget> doInBackground(
				List<FriendContracts>... params) {
			// Only the first list passed to execute is used.
			List<FriendContracts> friendWrappers = params[0];
			List<ForwardTarget> targets = new ArrayList<ForwardTarget>();
			if (isCorrect(friendWrappers)) {
				for (FriendContracts friendWrapper : friendWrappers) {
					ForwardTarget target = new ForwardTarget(ForwardTarget.TYPE_CONTACT);
					target.setAvatar(friendWrapper.getAvatar());
					// The data id of a contact target is the contact's mobile number.
					target.setDataId(friendWrapper.getMobile());
					target.setName(friendWrapper.getFriendName());
					target.setFriendContracts(friendWrapper);
					targets.add(target);
				}
			}
			return targets;
		}

		@Override
		protected void onPostExecute(List<ForwardTarget> result) {
			super.onPostExecute(result);
			contactsLoading = false;
			// The check is for more than 2 groups even though index 1 is the one written. It holds
			// because loadGroups always adds three.
			if (null != groups && groups.size() > 2) {
				groups.get(1).getTargets().clear();
				groups.get(1).setTargets(result);
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Turns friend records into TYPE_2FACE targets and installs them in group 0.
	 */
	private class FriendTargetTask extends
			AsyncTask<List<FriendInfo>, Void, List<ForwardTarget>> {

		@Override
		protected List<ForwardTarget> doInBackground(List<FriendInfo>... params) {
			List<FriendInfo> friends = params[0];
			List<ForwardTarget> targets = new ArrayList<ForwardTarget>();
			if (isCorrect(friends)) {
				for (FriendInfo s : friends) {
					ForwardTarget target = new ForwardTarget(ForwardTarget.TYPE_2FACE);
					target.setFriend(s);
					target.setAvatar(s.getAvatar());
					target.setName(s.getFriendName());
					targets.add(target);
				}
			}
			return targets;
		}

		@Override
		protected void onPostExecute(List<ForwardTarget> result) {
			super.onPostExecute(result);
			if (null != groups && groups.size() > 0) {
				groups.get(0).getTargets().clear();
				groups.get(0).setTargets(result);
				adapter.notifyDataSetChanged();
			}
		}
	}

	// ////////////////////////DB/////////////////////////////////////
	private class FriendLoadTask extends
			AsyncTask<Void, Void, List<FriendInfo>> {

		/**
		 * Queries the current user's friends, then chains into FriendTargetTask; when the result
		 * is null the chain stops and group 0 stays empty.
		 */
		@Override
		protected List<FriendInfo> doInBackground(Void... params) {
			return friendDao.findAllForCurrentUser();
		}

		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			super.onPostExecute(result);
			if (result != null)
				new FriendTargetTask().execute(result);
		}
	}

	/**
	 * Same chain for contacts: a non-null list goes to ContactTargetTask, while null leaves group
	 * 1 empty and contactsLoading true.
	 */
	private class ContactLoadTask extends
			AsyncTask<Void, Void, List<FriendContracts>> {
		@Override
		protected List<FriendContracts> doInBackground(Void... params) {
			return contractDao.findAllForCurrentUser();
		}

		@Override
		protected void onPostExecute(List<FriendContracts> result) {
			super.onPostExecute(result);
			if (result != null)
				new ContactTargetTask().execute(result);
		}
	}

}
