package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.fn.entity.TaskWork;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.LuckyMoneyBubbleExecutor;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements
		SensorEventListener, AdapterView.OnItemLongClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener,
		MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener {

	public static final int REQUEST_CODE_CHAT = 3001;

	Activity activity;
	List<Chat> chatList = new ArrayList<Chat>();
	ChatDao chatDao;
	ConversationDao conversationDao;
	ConversationConfigDao configDao;

	public Conversation conversation;

	@ViewInject(id = R.id.iv_nextmore)
	private ImageView ivUnread;
	@ViewInject(id = R.id.tv_timeout)
	private TextView tvTimeout;
	@ViewInject(id = R.id.lay_tipbar)
	private View layTipBar;
	/** @我快照 **/
	@ViewInject(id = R.id.tv_at_msg)
	private TextView tvAtMsg;

	ListView chatListView;
	@ViewInject(id = R.id.tv_recording_toast)
	TextView recordingToastText;
	@ViewInject(id = R.id.btn_post)
	ImageView postButton;

	ConversationConfig conversationConfig;

	boolean onlySeeMode;

	List<Chat> onlySeeChats;

	ListView onlySeeListView;

	private OnlySeeUserDao chatSettingsDao;

	private ChatAdapter chatAdapter2;

	private LuckyMoneyBubbleExecutor chatExecutor2;

	private class ChatLoadTask extends AsyncTask<HashMap<String, List<Chat>>, Void, TaskWork<Chat>> {

		@Override
		protected TaskWork<Chat> doInBackground(
				final HashMap<String, List<Chat>>... params) {
			return processChats(params);
		}

		@Override
		protected void onPostExecute(TaskWork<Chat> result) {
			onChatsLoaded(result);
		}

		protected TaskWork<Chat> processChats(final HashMap<String, List<Chat>>... params) {
			TaskWork<Chat> chats = null;
			HashMap<String, List<Chat>> allList = params[0];
			if (UserSession.isLoggedIn() && allList != null && allList.size() > 0) {
				// The map from the dispatcher is keyed by cid, childId and sid joined with its
				// separator, so this key must be built in that same order or no chats are found.
				final String sidChildIdCid = conversation.getCid()
						+ ChatNotificationDispatcher.SEPARATOR + conversation.getChildId() + ChatNotificationDispatcher.SEPARATOR
						+ conversation.getSid();
				List<Chat> array2 = allList.get(sidChildIdCid);

				if (hasItems(array2)) {
					final int count = array2.size();
					Conversation.buildConversationLastChatData(conversation, array2);
				}

				User user = UserSession.getUser(activity);
				int s = 0;
				if (null != user) {
					s = user.getSex();
				}
				if (s == 0) {
					if (102 == conversation.getType()) {
						// ss ends true when chatList is empty or none of its chats has sex 1,
						// because the loop breaks with false on the first sex 1 chat.
						boolean ss = chatList.size() == 0;
						if (!ss) {
							for (Chat chat : chatList) {
								if (chat.getSex() == 1) {
									ss = false;
									break;
								} else {
									ss = true;
								}
							}
						}

						// This marks the conversation config as scored, saves only the isScore
						// column, and then posts message 8 to the handler.
						if (ss) {
							conversationConfig = conversation.getConfig(activity);
							conversationConfig.setIsScore(1);
							configDao.update(
									conversationConfig, new String[] {
									"isScore" });
							handler.sendEmptyMessage(8);
						}
					}
				}

				// In only-see mode the matching chats of the new batch are also appended to
				// onlySeeChats; a chat is added once per matching setting.
				if (onlySeeMode) {
					if (hasItems(array2)) {
						List<OnlySeeUser> chatSettings = chatSettingsDao
								.findByConversation(conversation);
						for (Chat chat : array2) {
							for (OnlySeeUser chatSetting : chatSettings) {
								if (chatSetting.getUserId().equals(
										chat.getPosterId())) {
									onlySeeChats.add(chat);
								}
							}
						}
					}
				}

				if (conversation.getType() == 102) {
					if (array2 != null && array2.size() > 0) {
						// A type 102 conversation with no nickname takes it from the first chat of
						// the batch and saves it.
						if (conversation.getUserNickname() == null
								|| conversation.getUserNickname().equals("")) {
							Chat chat = array2.get(0);
							if (chat != null && chat.getNickname() != null && !chat.getNickname().equals("")) {
								conversation.setUserNickname(chat.getNickname());
								conversationDao.update(conversation);
							}
						}

					}
				}
				chats = new TaskWork<Chat>();
				chats.list = array2;
			}
			return chats;
		}

		protected void onChatsLoaded(TaskWork<Chat> result) {
			super.onPostExecute(result);
			// A null result means not logged in or no chats for this conversation, and nothing
			// changes then.
			if (result != null && isNotEmptyList(result.list)) {
				final int count = result.list.size();
				// Replace the list, keeping own messages from the last minute that the new batch lacks
				if (DoctorService.needReload) {
					DoctorService.needReload = false;
					List<Chat> tempChatList = new ArrayList<Chat>();
					for (Chat tempChat : chatList) {
						if (tempChat != null) {
							String m = UserSession.getUserId();
							String p = tempChat.getPosterId();
							boolean d = m != null && p != null && m.equals(p);
							if (d) {
								// Own chats already in the new batch are dropped so they are not
								// listed twice; contains relies on Chat equality.
								if (!result.list.contains(tempChat)) {
									Date d1 = new Date();
									Date d2 = tempChat.getChatTime();
									if (d2 != null) {
										long timesp = DateUtils.secondsBetween(d1, d2);
										if (timesp < 60) {
											tempChatList.add(tempChat);
										}
									}

								}

							}
						}
					}

					// The list is rebuilt as the new batch first, followed by the recent own chats
					// that were kept, so those stay at the end.
					chatList.clear();
					CollectionUtils.addAll(chatList, result.list);
					CollectionUtils.addAll(chatList, tempChatList);
				} else {
					CollectionUtils.addAll(chatList, result.list);
				}
				if (isNotEmptyList(result.list) && isNotEmptyList(chatList)) {
					for (Chat chat : result.list) {
						// A showType 1 chat with a positive mediaDuration clears mediaDuration on
						// the chat whose chatIndex equals that value, and only that column is
						// saved, matched by cid, childId, sid and chatIndex.
						if (chat.getShowType() == 1 && chat.getMediaDuration() > 0) {
							for (Chat chat2 : chatList) {
								if (chat2.getChatIndex() == chat.getMediaDuration()) {
									chat2.setMediaDuration(0);
									chatDao.update(chat2, new String[]{"cid", "childId", "sid", "chatIndex"}, new String[]{"mediaDuration"});
								}
							}
						}
					}
				}
				notifyAdapters();

				final int lastVisiblePosition = chatListView
						.getLastVisiblePosition();
				// startIndex is the position just before the new batch. For example, with 30 chats
				// after adding 5, it is 30 - 5 - 1 = 24, and a last visible row below 24 means the
				// new messages are off screen.
				final int startIndex = chatList.size() - count - 1;
				if (conversation.getType() == 102) {
					if (conversation.getUserNickname() != null && !conversation.getUserNickname().equals("")) {
						if (actionBar != null) {
							setTitleText(conversation.getUserNickname());
						}
					}
				}


				// When the user has scrolled above the new messages, a hint is shown instead of
				// resetting the bottom icon.
				if (lastVisiblePosition < startIndex && conversation != null && count > 0) {
					showNewMessageHint();
				} else {
					resetRunBottomIcon();
				}
				// The red shake is only shown when the chat tab is not the current one.
				if (count > 0 && ChatActivity.currentIndex != 0) {
					if (activity instanceof ChatActivity) {
						((ChatActivity) activity).showrRedShake(0);
					}
				}
				if (onlySeeMode) {
					if (chatAdapter2 != null) {
						chatAdapter2.notifyDataSetChanged();
						final int lastVisiblePosition2 = onlySeeListView
								.getLastVisiblePosition();
						// The same off-screen test is run on the filtered list, and it scrolls to
						// the bottom only when the user was already near the end.
						final int startIndex2 = onlySeeChats.size() - count - 1;
						if (lastVisiblePosition2 >= startIndex2) {
							onlySeeListView.smoothScrollToPosition(onlySeeListView.getBottom());
							onlySeeListView
									.setSelection(onlySeeListView.getBottom());
						}
					}
				}
				if (isNotEmptyList(result.list)) {
					for (Chat chat : result.list) {
						if (26 == chat.getChatType() || 48 == chat.getChatType()) {
							chatExecutor2.setConversation(conversation);
						}
					}
				}

				if (count > 0 && count < chatList.size()) {
					// The scan starts at count - 1 and runs to the end of chatList, so it is
					// skipped when the batch fills the whole list.
					for (int i = count - 1; i < chatList.size(); i++) {
						if (5 == chatList.get(i).getChatType()) {
							chatExecutor2.setConversation(conversation);
						}
					}
				}

				if (conversation == null) {
					return;
				}
				// The @ tip bar is shown once, because atFlag is cleared here, and only for group
				// chats that have a remembered @ chat index.
				if (!conversation.isPrvChat() && conversation != null) {
					if (conversation.getAtFlag() > 0) {//有@我的标志
						if (conversation.getAtRemindChatIndex() > 0) {
							conversation.setAtFlag(0);
							layTipBar.setVisibility(View.VISIBLE);
							tvAtMsg.setText(conversation.getAtMeMessage());
						}
					}
				}
			}
		}
	}
	public class OnlySeeChatsTask extends
			AsyncTask<List<Chat>, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(List<Chat>... params) {
			return loadOnlySeeChats(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			onOnlySeeChatsLoaded(result);
		}

		protected List<Chat> loadOnlySeeChats(List<Chat>... params) {
			List<OnlySeeUser> chatSettings = chatSettingsDao
					.findByConversation(conversation);
			List<Chat> onlyNewChatList = new ArrayList<Chat>();
			for (Chat chat : chatList){
				// A recalled-message notice carries no poster id, so it is kept here and skipped
				// before the poster id is dereferenced below.
				if((chat.getContent() != null) && (chat.getPosterId() == null) && (chat.getContent().equals("你撤回了一条消息"))){
					onlyNewChatList.add(chat);
					continue;
				}
				// Own messages are always shown; another user's message is shown only if that user
				// has an OnlySeeUser entry for this conversation.
				if (!chat.getPosterId().equals(UserSession.getUserId())){
				    for (OnlySeeUser chatSetting : chatSettings){
				        if (chatSetting.getUserId().equals(chat.getPosterId())){
				            onlyNewChatList.add(chat);
				        }
				    }
				}else {
				    onlyNewChatList.add(chat);
                }
			}
			return onlyNewChatList;
		}

		protected void onOnlySeeChatsLoaded(List<Chat> result) {
			super.onPostExecute(result);
			// Filtered results are appended, so onlySeeChats has to be emptied before this task
			// runs if a fresh view is wanted.
			onlySeeChats.addAll(result);
			chatAdapter2.notifyDataSetChanged();
			scrollListToBottom(onlySeeListView.getBottom());
		}

	}
	class EmptyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

    Handler handler;

	private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadChatsInBackground(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			showChats(result);
		}

		protected List<Chat> loadChatsInBackground(Void... params) {
			// Initial load always restarts paging at page 1 with a page size of 20.
			startPage = 1;
			return chatDao.getChatsPage(startPage, 20, conversation);
		}

		protected void showChats(List<Chat> result) {
			super.onPostExecute(chatList);
			// An empty page keeps the current chatList instead of clearing it.
			if (hasItems(result)) {
				chatList.clear();
				CollectionUtils.addAll(chatList, result);

			}

			if (chatList != null && chatList.size() > 0) {
				notifyAdapters();
				// After the first page loads, the list jumps to the newest chat at the end.
				gotoListPosition(chatList.size() - 1);
			}
		}
	}

	private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadConversationChats(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			onAllChatsLoaded(result);
		}

		protected List<Chat> loadConversationChats(Void... params) {
			return chatDao.getRecentChats(conversation);
		}

		protected void onAllChatsLoaded(List<Chat> result) {
			super.onPostExecute(result);

			// An empty result leaves the existing chats in place, and the list scrolls to the top
			// only when there is something to show.
			if (isNotEmptyList(result)) {

				chatList.clear();
				chatList.addAll(result);

			}

			if (chatList != null && chatList.size() > 0) {
				scrollToTop();
			}
		}
	}


}
