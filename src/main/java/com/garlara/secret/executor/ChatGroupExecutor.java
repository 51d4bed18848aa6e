/*
 * Builds the lists and dialogs for private chat groups. It reads child conversations from the
 * conversation DAO, counts each one's new messages, hides any with 20 or more, and frames the
 * result with placeholder rows. Every dialog method builds the same naming dialog: its save button
 * starts disabled, a text watcher is attached to that button, and the click listener receives the
 * field, the target object and the dialog. Phone invites post a join request under the current
 * user. refreshGroupIcon composes up to nine child avatars into the stored icon of the
 * conversation with cid 0.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AvatarComposer;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.MyBitmapEntity;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.entity.UserCard;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatGroupExecutor extends BaseExcutor {
	/**
	 * Used by the list, counting, parent-update and name-check methods. The constructor fills
	 * conversationStore from the same getInstance call, and refreshGroupIcon uses that field.
	 */
	ConversationDao conversationDao = ConversationDao.getInstance();

	private ChatDao chatDao;

	private ConversationDao conversationStore;

	ConversationExecutor conversationExecutor;

	public ChatGroupExecutor(Activity activity) {
		super(activity);
		this.conversationExecutor = new ConversationExecutor(activity);
		this.chatDao = ChatDao.getInstance();
		this.conversationStore = ConversationDao.getInstance();
	}

	/**
	 * Stores on the conversation the new-message count of its children, looked up by its cid and
	 * parentId. The list methods read this count back to drop crowded groups.
	 */
	private void updateSelfChatNum(Conversation conversation) {
		conversation.setSelfChatNum(this.conversationDao.countChildNewMessages(conversation.getCid(), conversation.getParentId()));
	}

	/**
	 * Returns the private-chat placeholder, then the child conversations of cid with fewer than 20
	 * new messages, then the group placeholder. For example, children with counts 3, 25 and 0 give
	 * [private placeholder, child 3, child 0, group placeholder]. With no children, only the two
	 * placeholders are returned.
	 */
	public List<Conversation> getConversationListWithPlaceholders(long cid) {
		ArrayList<Conversation> conversations = new ArrayList();
		conversations.add(createPrivateChatPlaceholder());
		List<Conversation> chatItems = this.conversationDao.getNegativeChildConversations(cid);
		ArrayList<Conversation> crowdedChats = new ArrayList();
		for (Conversation chatItem: chatItems) {
			updateSelfChatNum(chatItem);
			// A count of 20 or more marks the chat as crowded. Crowded chats are collected here
			// and removed after the loop, because removing inside the for-each would throw
			// ConcurrentModificationException.
			if (chatItem.getSelfChatNum() >= 20)
				crowdedChats.add(chatItem);
		}
		if (crowdedChats.size() > 0)
			chatItems.removeAll(crowdedChats);
		if (chatItems != null && chatItems.size() > 0)
			conversations.addAll(chatItems);
		conversations.add(createGroupPlaceholder());
		return conversations;
	}

	/**
	 * Unlike getConversationListWithPlaceholders, this adds no private placeholder, refreshes no
	 * counts and filters nothing out. The group placeholder always comes last.
	 */
	public List<Conversation> getGroupListWithPlaceholder(long cid) {
		ArrayList<Conversation> arrayList = new ArrayList();
		List<Conversation> chatItems = this.conversationDao.getNegativeChildConversations(cid);
		if (chatItems != null && chatItems.size() > 0)
			arrayList.addAll(chatItems);
		arrayList.add(createGroupPlaceholder());
		return arrayList;
	}

	/**
	 * Lists the sibling groups of conversation, leaving conversation itself out, each with a
	 * refreshed new-message count. Those at 20 or more are dropped, and the group placeholder is
	 * appended to the list the DAO returned.
	 */
	public List<Conversation> getSubChatGroups(Conversation conversation) {
		List<Conversation> groups = this.conversationDao.getNegativeChildConversationsExcept(conversation.getCid(), conversation.getParentId());
		ArrayList<Conversation> crowdedChats = new ArrayList();
		if (groups != null && groups.size() > 0) {
			Iterator iterator = groups.iterator();
			while (true) {
				if (!iterator.hasNext())
					break;
				Conversation chatItem = (Conversation) iterator.next();
				int i = this.conversationDao.countChildNewMessages(chatItem.getCid(), chatItem.getParentId());
				chatItem.setSelfChatNum(i);
				if (i >= 20)
					crowdedChats.add(chatItem);
			}
		}
		if (crowdedChats.size() > 0)
			groups.removeAll(crowdedChats);
		groups.add(createGroupPlaceholder());
		return groups;
	}

	/**
	 * Sends a join request for the given phones under the current user. It does nothing when no
	 * user is signed in or phones is empty. JoinChatCallback receives parentId and postUserId for
	 * the response.
	 */
	public void inviteByPhone(String phones, long parentId, String postUserId) {
		if (UserSession.hasCurrentUser() && isNotEmpty(phones)) {
			RequestParams params = new RequestParams();
			params.put("conversationId", Integer.valueOf(-102));
			params.put("userID", UserSession.getCurrentUserId());
			params.put("type", Integer.valueOf(102));
			params.put("phones", phones);
			params.put("category", Integer.valueOf(100));
			params.put("applySource", Integer.valueOf(8));
			String url = ApiUrls.buildDefaultUrl(ApiUrls.datingApplyChatPhp);
			this.http.post(url, params.toPostParams(), new JoinChatCallback(this, false, parentId, postUserId));
		}
	}

	public void inviteByPhoneWithoutHint(String phones, long parentId) {
		// Differs from inviteByPhone only by this network check, and by using
		// SimpleJoinChatCallback, which gets no postUserId.
		super.checkNetwork();
		if (UserSession.hasCurrentUser() && isNotEmpty(phones)) {
			RequestParams params = new RequestParams();
			params.put("conversationId", Integer.valueOf(-102));
			params.put("userID", UserSession.getCurrentUserId());
			params.put("type", Integer.valueOf(102));
			params.put("phones", phones);
			params.put("category", Integer.valueOf(100));
			params.put("applySource", Integer.valueOf(8));
			String url = ApiUrls.buildDefaultUrl(ApiUrls.datingApplyChatPhp);
			this.http.post(url, params.toPostParams(), new SimpleJoinChatCallback(this, false, parentId));
		}
	}

	/**
	 * Shows the naming dialog. AddFriendClickListener gets the friend, the field and the dialog,
	 * so nothing happens to the friend until save is pressed.
	 */
	public void inviteFriend(FriendInfo friendInfo) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("新建私聊小组");
		builder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		editText.setVisibility(View.VISIBLE);
		Button button = builder.getPositiveButton();
		button.setText("存储");
		button.setOnClickListener(new AddFriendClickListener(this, editText, friendInfo, dialog));
		// The button is disabled before the watcher is attached, so the dialog opens with save
		// unavailable until the watcher acts on typed text.
		button.setEnabled(false);
		editText.addTextChangedListener(new InviteFriendButtonEnableWatcher(this, button));
		dialog.show();
	}

	/**
	 * Same dialog as inviteFriend; here saving hands the user card to UserCardClickListener.
	 */
	public void showUserCardRenameDialog(UserCard userCard) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("新建私聊小组");
		builder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		editText.setVisibility(View.VISIBLE);
		Button button = builder.getPositiveButton();
		button.setText("存储");
		button.setOnClickListener(new UserCardClickListener(this, editText, userCard, dialog));
		button.setEnabled(false);
		editText.addTextChangedListener(new UserCardRenameButtonEnableWatcher(this, button));
		dialog.show();
	}

	/**
	 * Same dialog as inviteFriend; here saving hands the seek and seekUser to SeekClickListener.
	 */
	public void showSeekRenameDialog(Seek seek, SeekUser seekUser) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("新建私聊小组");
		builder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		editText.setVisibility(View.VISIBLE);
		Button button = builder.getPositiveButton();
		button.setText("存储");
		button.setOnClickListener(new SeekClickListener(this, editText, seek, seekUser, dialog));
		button.setEnabled(false);
		editText.addTextChangedListener(new SeekRenameButtonEnableWatcher(this, button));
		dialog.show();
	}

	/**
	 * Same dialog as inviteFriend; here saving hands the conversation and chat to
	 * ChatShareClickListener.
	 */
	public void forward(Conversation conversation, Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("新建私聊小组");
		builder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		editText.setVisibility(View.VISIBLE);
		Button button = builder.getPositiveButton();
		button.setText("存储");
		button.setOnClickListener(new ChatShareClickListener(this, editText, conversation, chat, dialog));
		button.setEnabled(false);
		editText.addTextChangedListener(new ButtonEnableWatcher(this, button));
		dialog.show();
	}

	/**
	 * Writes only the parentId column, so other unsaved changes on conversation are not persisted
	 * by this call.
	 */
	public void setConversationParent(Conversation conversation, long parentId) {
		conversation.setParentId(parentId);
		this.conversationDao.updateFieldsByKeys(conversation, new String[] { "parentId" });
	}

	/**
	 * Same dialog as inviteFriend; here CreateChatClickListener also receives callback along with
	 * the conversation.
	 */
	public void showNameInputDialog(Conversation conversation, NameCallback callback) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("新建私聊小组");
		builder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		editText.setVisibility(View.VISIBLE);
		Button button = builder.getPositiveButton();
		button.setText("存储");
		button.setOnClickListener(new CreateChatClickListener(this, editText, conversation, dialog, callback));
		button.setEnabled(false);
		editText.addTextChangedListener(new NameInputButtonEnableWatcher(this, button));
		dialog.show();
	}

	/**
	 * The checks run in order: spaces, then duplicate within parent cid, then more than 30
	 * characters as counted by getCharCount. Only the first failure is reported.
	 */
	final boolean validateGroupName(String name, long cid) {
		if (name.contains(" ")) {
			showToast("不能包含空格");
			return false;
		}
		// A duplicate name opens a dialog, while the other two failures show a toast.
		if (this.conversationDao.hasTopic(name, cid)) {
			showDuplicateNameDialog();
			return false;
		}
		// Length is checked last, so a name that is both too long and a duplicate reports the
		// duplicate.
		if (StringUtils.getCharCount(name) > 30) {
			showToast("最多30个字符");
			return false;
		}
		return true;
	}

	/**
	 * Leaves only the negative button as an acknowledgement. The positive button is hidden after
	 * create so that it does not appear.
	 */
	private void showDuplicateNameDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
		builder.setInnerTitle("提示");
		builder.setContent("私聊小组名称重复了，命名一个新的吧");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * Placeholder rows are never stored. childId 1 marks the private-chat row, and
	 * createGroupPlaceholder uses childId 2 for the group row.
	 */
	private Conversation createPrivateChatPlaceholder() {
		Conversation placeholder = new Conversation();
		placeholder.setChildId(1L);
		placeholder.setUserNickname("单独私聊");
		return placeholder;
	}

	private Conversation createGroupPlaceholder() {
		Conversation placeholder = new Conversation();
		placeholder.setChildId(2L);
		placeholder.setUserNickname("私聊小组");
		return placeholder;
	}

	public void removeConversation(Conversation conversation) {
		this.chatDao.deleteByConversation(conversation);
	}

	/**
	 * Rebuilds the icon of the conversation with cid 0, but only when that conversation is a
	 * private chat group. The argument is checked only for null. Children are drawn in list order,
	 * at most nine: 12 children give a count of 9 and use the first 9 icons, while 4 children give
	 * 4.
	 */
	public void refreshGroupIcon(Conversation conversation) {
		if(conversation != null) {
			Conversation root = this.conversationStore.getConversationByCid(0L);
			if((root != null) && (root.isPrvChatGroup())) {
				List<Conversation> arrayList = this.conversationStore.getChildConversationsByParent(root.getCid(), root.getParentId());
				if(isNotEmptyList(arrayList)) {
					List<Bitmap> bitmapList = new ArrayList<Bitmap>();
					int count = 0;
					if(arrayList.size() > 9)
						count = 9;
					else
						count = arrayList.size();
					// AvatarComposer supplies one slot size per child for this count. Each icon is
					// cropped to its slot's width and height before composing.
					List<MyBitmapEntity> list = AvatarComposer.getBitmapEntities(this.activity, count);
					for(int i = 0; i <  count; i++) {
						Conversation child = arrayList.get(i);
						// The default conversation avatar is passed as the fallback resource for
						// the child's icon.
						Bitmap bitmap = ImageUtils.loadBitmapSync(this.activity, child.getIcon(), R.drawable.default_conversation_avatar);
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, (int) list.get(i).width,
								(int) list.get(i).height);
						bitmapList.add(bitmap);
						if(i == 9)
							break;
					}
					Bitmap finalBitmap=AvatarComposer.compose(list, bitmapList, this.activity);
					// The composed bitmap is encoded to a string, and only the icon column is
					// written back.
					root.setIcon(BitmapUtils.encode(finalBitmap));
					this.conversationStore.updateFieldsByKeys(root, new String[] { "icon" });
				}
			}
		}
	}

	/**
	 * Passed by showNameInputDialog to CreateChatClickListener to receive the saved name.
	 */
	public static abstract interface NameCallback {
		public abstract void onName(String name);
	}
}
