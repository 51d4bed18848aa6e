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
	ConversationDao chatStore = ConversationDao.getInstance();

	private ChatDao database;

	private ConversationDao conversationStore;

	ConversationExecutor menuHelper;

	public ChatGroupExecutor(Activity paramActivity) {
		super(paramActivity);
		this.menuHelper = new ConversationExecutor(paramActivity);
		this.database = ChatDao.getInstance();
		this.conversationStore = ConversationDao.getInstance();
	}

	/**
	 * Stores the unread child-message count on the conversation; the list methods below use it to
	 * filter.
	 */
	private void updateSelfChatNum(Conversation paramConversation) {
		paramConversation.setSelfChatNum(this.chatStore.countChildNewMessages(paramConversation.getCid(), paramConversation.getParentId()));
	}

	/**
	 * Builds the list as the private-chat placeholder (childId 1), then the child groups, then the
	 * group placeholder (childId 2); the placeholders are told apart by childId.
	 */
	public List<Conversation> getConversationListWithPlaceholders(long paramLong) {
		ArrayList<Conversation> localArrayList1 = new ArrayList();
		localArrayList1.add(createPrivateChatPlaceholder());
		List<Conversation> chatItems = this.chatStore.getNegativeChildConversations(paramLong);
		ArrayList<Conversation> localArrayList2 = new ArrayList();
		for (Conversation chatItem: chatItems) {
			updateSelfChatNum(chatItem);
			// Groups with 20 or more new messages are left out of the list; 19 stays, 20 is
			// dropped.
			if (chatItem.getSelfChatNum() >= 20)
				localArrayList2.add(chatItem);
		}
		if (localArrayList2.size() > 0)
			chatItems.removeAll(localArrayList2);
		// The null check here comes too late to help, because the loop above already iterates
		// chatItems.
		if (chatItems != null && chatItems.size() > 0)
			localArrayList1.addAll(chatItems);
		localArrayList1.add(createGroupPlaceholder());
		return localArrayList1;
	}

	/**
	 * Unlike the method above, this applies no message-count filter and adds no private-chat
	 * placeholder.
	 */
	public List<Conversation> getGroupListWithPlaceholder(long paramLong) {
		ArrayList<Conversation> arrayList = new ArrayList();
		List<Conversation> chatItems = this.chatStore.getNegativeChildConversations(paramLong);
		if (chatItems != null && chatItems.size() > 0)
			arrayList.addAll(chatItems);
		arrayList.add(createGroupPlaceholder());
		return arrayList;
	}

	/**
	 * Returns the caller's other sibling groups with a trailing placeholder; the same 20-message
	 * cutoff applies.
	 */
	public List<Conversation> getSubChatGroups(Conversation paramConversation) {
		List<Conversation> localList = this.chatStore.getNegativeChildConversationsExcept(paramConversation.getCid(), paramConversation.getParentId());
		ArrayList<Conversation> crowdedChats = new ArrayList();
		if (localList != null && localList.size() > 0) {
			Iterator iterator = localList.iterator();
			while (true) {
				if (!iterator.hasNext())
					break;
				Conversation chatItem = (Conversation) iterator.next();
				int i = this.chatStore.countChildNewMessages(chatItem.getCid(), chatItem.getParentId());
				chatItem.setSelfChatNum(i);
				if (i >= 20)
					crowdedChats.add(chatItem);
			}
		}
		if (crowdedChats.size() > 0)
			localList.removeAll(crowdedChats);
		// The placeholder is appended to the list the store returned, so that list has to be
		// mutable and non-null.
		localList.add(createGroupPlaceholder());
		return localList;
	}

	public void inviteByPhone(String paramString1, long paramLong, String paramString2) {
		if (UserSession.hasCurrentUser() && isNotEmpty(paramString1)) {
			RequestParams localRequestParams = new RequestParams();
			// The phone invite uses a fixed conversation ID of -102 and type 102; the server reads
			// these values.
			localRequestParams.put("conversationId", Integer.valueOf(-102));
			localRequestParams.put("userID", UserSession.getCurrentUserId());
			localRequestParams.put("type", Integer.valueOf(102));
			// phones must be non-empty; otherwise the call does nothing, including when no user is
			// logged in.
			localRequestParams.put("phones", paramString1);
			localRequestParams.put("category", Integer.valueOf(100));
			localRequestParams.put("applySource", Integer.valueOf(8));
			String str = ApiUrls.buildDefaultUrl(ApiUrls.datingApplyChatPhp);
			this.http.post(str, localRequestParams.toPostParams(), new JoinChatCallback(this, false, paramLong, paramString2));
		}
	}

	public void inviteByPhoneWithoutHint(String paramString, long paramLong) {
		// Checks the network first, then sends the same invite as inviteByPhone but with a
		// callback that takes no hint text.
		super.checkNetwork();
		if (UserSession.hasCurrentUser() && isNotEmpty(paramString)) {
			RequestParams localRequestParams = new RequestParams();
			localRequestParams.put("conversationId", Integer.valueOf(-102));
			localRequestParams.put("userID", UserSession.getCurrentUserId());
			localRequestParams.put("type", Integer.valueOf(102));
			localRequestParams.put("phones", paramString);
			localRequestParams.put("category", Integer.valueOf(100));
			localRequestParams.put("applySource", Integer.valueOf(8));
			String str = ApiUrls.buildDefaultUrl(ApiUrls.datingApplyChatPhp);
			this.http.post(str, localRequestParams.toPostParams(), new SimpleJoinChatCallback(this, false, paramLong));
		}
	}

	public void inviteFriend(FriendInfo paramFriendInfo) {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(activity);
		localBuilder.setInnerTitle("新建私聊小组");
		localBuilder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog localDialog = localBuilder.create();
		EditText localEditText = localBuilder.getEtContent();
		localEditText.setVisibility(View.VISIBLE);
		Button localButton = localBuilder.getPositiveButton();
		localButton.setText("存储");
		localButton.setOnClickListener(new AddFriendClickListener(this, localEditText, paramFriendInfo, localDialog));
		// Save stays disabled until the watcher enables it on text input, which blocks submitting
		// an empty name.
		localButton.setEnabled(false);
		localEditText.addTextChangedListener(new InviteFriendButtonEnableWatcher(this, localButton));
		localDialog.show();
	}

	public void showUserCardRenameDialog(UserCard paramUserCard) {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(activity);
		localBuilder.setInnerTitle("新建私聊小组");
		localBuilder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog localDialog = localBuilder.create();
		EditText localEditText = localBuilder.getEtContent();
		localEditText.setVisibility(View.VISIBLE);
		Button localButton = localBuilder.getPositiveButton();
		localButton.setText("存储");
		localButton.setOnClickListener(new UserCardClickListener(this, localEditText, paramUserCard, localDialog));
		localButton.setEnabled(false);
		localEditText.addTextChangedListener(new UserCardRenameButtonEnableWatcher(this, localButton));
		localDialog.show();
	}

	public void showSeekRenameDialog(Seek paramSeek, SeekUser paramSeekUser) {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(activity);
		localBuilder.setInnerTitle("新建私聊小组");
		localBuilder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog localDialog = localBuilder.create();
		EditText localEditText = localBuilder.getEtContent();
		localEditText.setVisibility(View.VISIBLE);
		Button localButton = localBuilder.getPositiveButton();
		localButton.setText("存储");
		localButton.setOnClickListener(new SeekClickListener(this, localEditText, paramSeek, paramSeekUser, localDialog));
		localButton.setEnabled(false);
		localEditText.addTextChangedListener(new SeekRenameButtonEnableWatcher(this, localButton));
		localDialog.show();
	}

	public void forward(Conversation paramConversation, Chat paramChat) {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(activity);
		localBuilder.setInnerTitle("新建私聊小组");
		localBuilder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog localDialog = localBuilder.create();
		EditText localEditText = localBuilder.getEtContent();
		localEditText.setVisibility(View.VISIBLE);
		Button localButton = localBuilder.getPositiveButton();
		localButton.setText("存储");
		localButton.setOnClickListener(new ChatShareClickListener(this, localEditText, paramConversation, paramChat, localDialog));
		localButton.setEnabled(false);
		localEditText.addTextChangedListener(new ButtonEnableWatcher(this, localButton));
		localDialog.show();
	}

	public void setConversationParent(Conversation paramConversation, long paramLong) {
		paramConversation.setParentId(paramLong);
		// Only parentId is written back; other changed fields on the object stay unsaved.
		this.chatStore.updateFieldsByKeys(paramConversation, new String[] { "parentId" });
	}

	public void showNameInputDialog(Conversation paramConversation, NameCallback paramNameCallback) {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(activity);
		localBuilder.setInnerTitle("新建私聊小组");
		localBuilder.setContent("你可以为小组命名，如蓝颜、闺蜜、情侣..");
		CuystomAlertDialog localDialog = localBuilder.create();
		EditText localEditText = localBuilder.getEtContent();
		localEditText.setVisibility(View.VISIBLE);
		Button localButton = localBuilder.getPositiveButton();
		localButton.setText("存储");
		localButton.setOnClickListener(new CreateChatClickListener(this, localEditText, paramConversation, localDialog, paramNameCallback));
		localButton.setEnabled(false);
		localEditText.addTextChangedListener(new NameInputButtonEnableWatcher(this, localButton));
		localDialog.show();
	}

	/**
	 * The checks run in order: spaces, then duplicate within parent paramLong, then more than 30
	 * characters as counted by getCharCount. Only the first failure is reported.
	 */
	final boolean validateGroupName(String paramString, long paramLong) {
		if (paramString.contains(" ")) {
			showToast("不能包含空格");
			return false;
		}
		if (this.chatStore.hasTopic(paramString, paramLong)) {
			showDuplicateNameDialog();
			return false;
		}
		if (StringUtils.getCharCount(paramString) > 30) {
			showToast("最多30个字符");
			return false;
		}
		return true;
	}

	private void showDuplicateNameDialog() {
		CuystomAlertDialog.Builder localBuilder = new CuystomAlertDialog.Builder(this.activity);
		localBuilder.setInnerTitle("提示");
		localBuilder.setContent("私聊小组名称重复了，命名一个新的吧");
		localBuilder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = localBuilder.create();
		localBuilder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	private Conversation createPrivateChatPlaceholder() {
		Conversation localChatItem = new Conversation();
		localChatItem.setChildId(1L);
		localChatItem.setUserNickname("单独私聊");
		return localChatItem;
	}

	private Conversation createGroupPlaceholder() {
		Conversation localChatItem = new Conversation();
		localChatItem.setChildId(2L);
		localChatItem.setUserNickname("私聊小组");
		return localChatItem;
	}

	public void removeConversation(Conversation conversation) {
		this.database.deleteByConversation(conversation);
	}

	public void refreshGroupIcon(Conversation paramConversation) {
		if(paramConversation != null) {
			// Conversation cid 0 is treated as the private-chat group root; the icon is rebuilt
			// only if it exists and is a private chat group.
			Conversation localChatItem1 = this.conversationStore.getConversationByCid(0L);
			if((localChatItem1 != null) && (localChatItem1.isPrvChatGroup())) {
				List<Conversation> arrayList = this.conversationStore.getChildConversationsByParent(localChatItem1.getCid(), localChatItem1.getParentId());
				if(isNotEmptyList(arrayList)) {
					List<Bitmap> bitmapList = new ArrayList<Bitmap>();
					int count = 0;
					// At most 9 child avatars go into the composite, for example 12 children give
					// 9 tiles.
					if(arrayList.size() > 9)
						count = 9;
					else
						count = arrayList.size();
					List<MyBitmapEntity> list = AvatarComposer.getBitmapEntities(this.activity, count);
					for(int i = 0; i <  count; i++) {
						Conversation localChatItem2 = arrayList.get(i);
						Bitmap bitmap = ImageUtils.loadBitmapSync(this.activity, localChatItem2.getIcon(), R.drawable.default_conversation_avatar);
						// Each avatar is cropped to its tile size so the composer gets bitmaps
						// matching the entity layout.
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, (int) list.get(i).width,
								(int) list.get(i).height);
						bitmapList.add(bitmap);
						// Never reached, because count is at most 9 and i stays below count.
						if(i == 9)
							break;
					}
					Bitmap finalBitmap=AvatarComposer.compose(list, bitmapList, this.activity);
					// The composite is stored encoded on the group, and only the icon field is
					// persisted.
					localChatItem1.setIcon(BitmapUtils.encode(finalBitmap));
					this.conversationStore.updateFieldsByKeys(localChatItem1, new String[] { "icon" });
				}
			}
		}
	}

	/**
	 * Receives the group name the user entered in the name dialog.
	 */
	public static abstract interface NameCallback {
		public abstract void onName(String paramString);
	}
}
