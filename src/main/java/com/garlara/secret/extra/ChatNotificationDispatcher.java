package com.garlara.secret.extra;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.image.TimestampCache;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.FaceScoreActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.PhotoNoticeActivity;
import com.garlara.secret.TwofaceConversationActivity;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.AVchatActivity;
import com.garlara.secret.audioAndVideo.AudioService;
import com.garlara.secret.chat.ChatIndexTracker;
import com.garlara.secret.dao.AlbumNoticeDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.dao.FriendDynamicDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.dao.PrvChatApplyRequestDao;
import com.garlara.secret.dao.PushStatusDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.dao.SpaceInviteDao;
import com.garlara.secret.dao.SpeakRequestDao;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.AlbumNotice;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.entity.HydrangeaChat;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.entity.PhotoTongzhi;
import com.garlara.secret.entity.PrvChatApplyRequest;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.secret.entity.SpeakRequest;
import com.garlara.secret.entity.ToutiaoNotice;
import com.garlara.secret.entity.UnreadMessage;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationshipExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.module.relation.RelationRecommendActivity;
import com.garlara.secret.spacestation.SpaceInvitationAcitivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Handles push messages
 */
public class ChatNotificationDispatcher {

	/**
	 * Separator for the conversation keys "cid,childId,sid" built in this class. The parts are
	 * numeric ids, so splitting on a comma gets them back.
	 */
	public static String SEPARATOR = ",";
	// 推送键的分隔符，与 SEPARATOR 相同
	public static final String KEY_SEPARATOR = SEPARATOR;

	/**
	 * Intents gathered while a batch is processed. Nothing here sends them; the caller reads them
	 * through getPendingIntents after processing.
	 */
	private List<Intent> pendingIntents = new ArrayList<Intent>();

	Context context;

	private ChatDao chatDao;
	private ConversationDao conversationDao;

	/**
	 * Queues a notification request rather than showing one. The ONMESSAGE intent carries the id,
	 * title and text as a KeyValueItem, plus the intent to open when the notification is tapped.
	 */
	public void queueNotification(int id, Intent intent, String summary, String content) {
		KeyValueItem item = new KeyValueItem(id, summary, content);
		Intent it = new Intent("com.garlara.secret.action.ONMESSAGE");
		// 传一个id，和两个参数（通知栏显示上面title和content）
		it.putExtra("notification", item);
		// 传一个intent
		it.putExtra("in", intent);
		queuePendingIntent(it);

	}

	/**
	 * Null intents are dropped, so the pending list never holds null.
	 */
	private void queuePendingIntent(Intent intent) {
		if (intent != null) {
			pendingIntents.add(intent);
		}
	}

	/**
	 * Wraps an ActionMessage in an ONHANDLE intent. Its numeric code tells the receiver what
	 * happened: 1 new chats, 2 refresh, 3 topic update, 4 message action, 5 authority, 6 removal,
	 * 20 in-conversation event.
	 */
	private void queueAction(ActionMessage actionMessage) {
		Intent a = new Intent("com.garlara.secret.action.ONHANDLE");
		a.putExtra("action", actionMessage);
		queuePendingIntent(a);
	}

	/**
	 * Returns the live list, not a copy. Intents from every call on this instance build up in it
	 * until the caller clears it or drops the instance.
	 */
	public List<Intent> getPendingIntents() {
		return pendingIntents;
	}

	private RelationAskDao relationAskDao;
	private FriendDynamicDao friendDynamicDao;
	private FriendInfoDao friendDao;
	private SpeakRequestDao speakRequestDao;
	private ConversationConfigDao conversationConfigDao;
	private PushStatusDao settingsDao;
	private PushTagDao pushTagDao;
	private MessageRouter conversationNotifier;
	private DiaryNoticeDao diaryNoticeDao;
	private ToutiaoNoticeDao toutiaoNoticeStore;
	private PrvChatApplyRequestDao prvChatApplyDao;

	/**
	 * Gets the shared DAO instances, or builds new ones from the context, once per processor.
	 */
	public ChatNotificationDispatcher(Context context) {
		this.context = context;
		this.chatDao = ChatDao.getInstance();
		conversationDao = ConversationDao.getInstance();
		relationAskDao = RelationAskDao.getInstance();
		friendDynamicDao = new FriendDynamicDao(context);
		friendDao =  FriendInfoDao.getInstance();
		speakRequestDao = new SpeakRequestDao(context);
		conversationConfigDao = ConversationConfigDao.getInstance();
		settingsDao = PushStatusDao.getInstance();
		pushTagDao = PushTagDao.getInstance();
		conversationNotifier = new MessageRouter(context);
		diaryNoticeDao = DiaryNoticeDao.getInstance();
		toutiaoNoticeStore = ToutiaoNoticeDao.initDb();
		prvChatApplyDao = new PrvChatApplyRequestDao(context);
	}

		/**
		 * Processes one batch of pushes. Each message is dispatched by its type. Afterwards the
		 * 1001 chats are grouped, saved and announced, the private conversations get their
		 * last-chat data, and then one refresh and the preview notifications are queued. backgound
		 * only changes how 1034 is handled.
		 */
		public void processNotifications(final List<NotificationMessage> msgs, final boolean backgound) {
			HashMap<String, List<ConversationPreview>> groupedPreviews = new HashMap<String, List<ConversationPreview>>();
			List<ChatMessage> newChats = new ArrayList<ChatMessage>();

			for (NotificationMessage notify : msgs) {
				final ChatMessage chat = notify.getChatMessage();
				if (ServerEnv.env != 103) {
					Log.i("ilunErrorLog", "type:" + chat.getType());
					Log.i("ilunErrorLog", "message:" + chat.getMessage());
				}
				if (chat == null) {
					continue;
				}
				switch (chat.getType()) {

				case 1001: {
					newChats.add(chat);
					// Preview key, for example "-100,5,0" for cid -100, childId 5, sid 0. It
					// matches the key used by groupChatsByConversation, so previews and saved
					// chats line up per conversation.
					String previewKey = chat.getCid() + SEPARATOR + chat.getChildId() + SEPARATOR + chat.getSid();
					if (!groupedPreviews.containsKey(previewKey)) {
						groupedPreviews.put(previewKey, new ArrayList<ConversationPreview>());
					}
					List<ConversationPreview> previews = groupedPreviews.get(previewKey);
					ConversationPreview preview = new ConversationPreview();
					preview.setMessage(chat);
					preview.fillDefaults();
					previews.add(preview);
					// A level-up chat is marked by cid -100 and a detail that holds both
					// "nowLevel" and "bannerUrl". The raw detail is stored under USER_LEVEL_UP for
					// later display.
					if (chat.getCid() == -100 && chat.getMessageDetail() != null
							&& chat.getMessageDetail().contains("nowLevel")
							&& chat.getMessageDetail().contains("bannerUrl")) {
						PreferenceHelper.putString(context, "USER_LEVEL_UP", chat.getMessageDetail());
					}
					if (chat.getChatType() == 7) {
						handleProps(chat);
					} else if (chat.getChatType() == 10) {
						handleVindicate(chat);
					} else if (chat.getChatType() == 16) {
						handleTimeCount(chat);
					} else if (chat.getChatType() == 18) {
						// When the current user's sex is 1, this chat is turned into type 12 with
						// fixed text before it is grouped and saved. The same object is already in
						// newChats, so the saved chat shows the rewritten form.
						if (UserSession.getCurrentUser(context).getSex() == 1) {
							chat.setChatType(12);
							chat.setMessage("你邀请她为你评分");
						}
					} else if (chat.getChatType() == 19) {
						if (UserSession.getCurrentUser(context).getSex() == 0) {
							newChats.remove(newChats.size() - 1);
							previews.remove(previews.size() - 1);
							continue;
						}
					} else if (chat.getChatType() == 28) {
						handleGroupNotice(chat);
					} else if (chat.getChatType() == 35) {
						// A sent time of zero or less skips the time-limit check, and the event is
						// always shown.
						if (chat.getMilliSecond() > 0) {
							String channelKey = CacheKeys.CONVERSATION_KEY + chat.getCid() + "_" + chat.getChildId();
							// The in-memory timestamp is tried first. The persisted push tag for
							// the same channel is only read when the cache has no positive value.
							long lastMillis = TimestampCache.getTimestamp(channelKey);
							if (lastMillis <= 0) {
								PushTag tag = pushTagDao.findByTag(channelKey);
								if (tag != null) {
									lastMillis = tag.getLastGetMessageMills();
								}
							}
							if (lastMillis > 0) {
								// Elapsed time is the last fetch time minus the send time, in
								// milliseconds. For example, a last fetch at 1,000,000 and a send
								// at 980,000 give 20,000, which is under 30 * 1000, so the grab is
								// shown.
								long elapsed = lastMillis - chat.getMilliSecond();
								// An unset or non-positive KEY_HYDRANGEA_END falls back to 30
								// seconds.
								int limitSeconds = PreferenceHelper.getInt(context, "KEY_HYDRANGEA_END", 0);
								if (limitSeconds <= 0) {
									limitSeconds = 30;
								}
								// 超过绣球时限则不再提示
								if (elapsed < limitSeconds * 1000) {
									handleGrabHydrangea(chat);
								}
							} else {
								handleGrabHydrangea(chat);
							}
						} else {
							handleGrabHydrangea(chat);
						}
					} else if (chat.getChatType() == 32) {
						handleHydrangeaInvalid(chat);
					} else if (chat.getChatType() == 33) {
						handleHydrangeaSingleChat(chat);
					} else if (chat.getChatType() == 36) {
						handleTestQuestion(chat);
					}
					break;
				}
				// 1050 shares the invite path with 1003. Inside handleInviteMessage it only
				// changes the title and text of the private-chat invite.
				case 1003:
				case 1050:
					handleInviteMessage(notify, chat);
					break;
				case 1004:
				case 1060:
					handleConversationTopicUpdate(chat);
					break;
				case 1005:
					handleConversationAuthority(chat);
					break;
				// The relation type is forced to 4 before the friend request is handled.
				case 1006:
					chat.setRelationType(4);
					handleFriendRequest(chat);
					break;
				case 1007:
					handleFriendDynamic(chat);
					break;
				case 1008:
					handleFriendDelete(chat);
					break;
				case 1009:
					handleFriendAgreed(chat);
					break;
				case 1010:
					handleSpeekReqeustNotice(chat);
					break;
				case 1012:
					handleNewNotice(chat);
					break;
				case 1013:
					handleManagerUpdate(chat);
					break;
				case 1014:// 私聊消息直接通知
					handlePrivateChatMessage(chat);
					break;
				case 1015:
					handleInputting(chat);
					break;
				case 1016:
					handleRelationAgreed(chat);
					notifyRelationRecommend(1016, chat.getDst(), chat.getDsc());
					break;
				case 1017:
					handleRelationAgreeNotice(chat);
					handleRelationRequest(chat);
					break;
				case 1018:
					notifyHome(1018, chat.getDst(), chat.getDsc());
					break;
				// 1019 uses notification id 1018, so the two share one notification slot.
				case 1019:
					notifyHome(1018, chat.getDst(), chat.getDsc());
					break;
				case 1020:
					handleMessageAction(chat);
					break;
				case 1021:
					handleRelationNotEnd(chat);
					notifyRelationRecommend(1021, chat.getDst(), chat.getDsc());
					break;
				case 1022:
					handleRelationPairRequest(chat);
					break;
				case 1024:
					handleChatRemoval(chat);
					break;
				// These two cases reset the pair group's recommend and rank clicked flags, so their red
				// dots show again.
				case 1026:
					PreferenceHelper.putInt(context, "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND" + chat.getCid(), 0);
					break;
				case 1027:
					PreferenceHelper.putInt(context, "KEY_IS_CLICK_PAIR_CONVERSATION_RANK" + chat.getCid(), 0);
					break;
				case 1028:
					handleSpaceInvite(chat);
					break;
				case 1032:
					handleRelationActivateAsk(chat);
					notifyRelationRecommend(1021, chat.getDst(), chat.getDsc());
					break;
				case 1034:
					// Call invites are only acted on when the batch came in while the app was in
					// the background.
					if (backgound) {
						startInviteAv(chat);
					}
					break;
				case 1035:
					broadcastRefuseAv(chat);
					break;
				case 1037:
				case 1038:
					handleGroupNotice(chat);
					break;
				case 1039:
				case 1040:
					handleSingleChat(chat);
					break;
				case 1041:
					handleDiaryNotice(chat);
					break;
				case 1042:
					PreferenceHelper.putInt(context, "KEY_EXTRA_FACE_NOTICE", 1);
					break;
				// isInAVChat is set before broadcastSceneChange runs, and that method checks
				// the flag, so the scene broadcast is always sent for 1043.
				case 1043:
					UserSession.isInAVChat = true;
					broadcastSceneChange(chat);
					break;
				case 1044:
					handlePrvChatInvite(chat);
					break;
				case 1045:
				case 1046:
					handlePhotoNotice(chat);
					break;
				case 1047:
					handleAlbumNotice(chat);
					break;
				case 1049:
					handleSpeakRequest(chat);
					break;
				case 1053:
					handleFaceScoreInvite(chat);
					break;
				case 1064:
					PreferenceHelper.putBoolean(context, "KEY_COLLECTED" + UserSession.getCurrentUserId(), true);
					break;
				case 1065:
				case 1066:
				case 1067:
				case 1068:
				case 1069:
				case 1070:
					broadcastGameMessage(chat);
					break;
				case 1075:
					handleToutiaoNotice(chat);
					break;
				case 1076:
					handleChatIdsRemoval(chat);
					break;
				default:
					break;
				}
				// At-mention check. When the open conversation is not a private chat and the
				// message's at-user info contains that conversation's avatar string, the
				// conversation is flagged. The index and text of the mention are kept so it can be
				// jumped to.
				if (MessageDispatcher.currentConversation != null) {
					if (!MessageDispatcher.currentConversation.isPrvChat()) {
						String atMsg = chat.getAtUserInfo();
						if (!TextUtils.isEmpty(atMsg)) {
							Conversation cw = MessageDispatcher.currentConversation;
							String postId = atMsg;
							if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(cw.getAvatar())
									&& postId.contains(cw.getAvatar())) {
								if (MessageDispatcher.currentConversation != null) {
									MessageDispatcher.currentConversation.setAtFlag(1);
									MessageDispatcher.currentConversation.setAtRemindChatIndex(chat.getIndex());

									MessageDispatcher.currentConversation.setAtMeMessage(chat.getMessage());
								}
							}
						}
					}
				}
			}
			// The order matters. Chats are grouped, then saved, and only then announced to an open
			// chat screen, so that screen reads rows that already exist.
			HashMap<String, List<Chat>> groupedChats = groupChatsByConversation(newChats);
			saveChats(groupedChats);
			notifyChatsArrived(groupedChats);

			// 设定标题
			List<Conversation> updatedConversations = new ArrayList<Conversation>();
			Iterator<String> keys = groupedChats.keySet().iterator();
			while (keys.hasNext()) {
				String groupKey = keys.next();
				List<Chat> grouped = groupedChats.get(groupKey);
				if (groupKey != null && groupKey.length() > 0) {
					// parts[0] is cid and parts[1] is childId. Only private conversations (cid
					// -100) get their last-chat data rebuilt here.
					String[] parts = groupKey.split(SEPARATOR);
					if (parts != null && parts.length > 0) { // cid childId
						long groupCid = Long.parseLong(parts[0]);
						long groupChildId = Long.parseLong(parts[1]);
						if (groupCid == -100) {// 私聊
							Conversation conv = findConversation(groupCid, groupChildId);
							if (conv != null) {
								Conversation.buildConversationLastChatData(conv, grouped);
								updatedConversations.add(conv);
							}
						}
					}
				}
			}
			// Every updated conversation is written in a single transaction call.
			conversationDao.updateAllInTransaction(updatedConversations);

			// The refresh action is queued after the chats are saved and the conversations
			// updated.
			requestRefresh();
			notifyConversationPreviews(groupedPreviews);
		}



	/**
	 * setPackage limits the broadcast to receivers inside this app's own package.
	 */
	private void sendAppBroadcast(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void broadcastGameMessage(ChatMessage chatMessage) {
		Intent i = new Intent("com.garlara.secret.action.ONGAMEMESSAGE");
		i.putExtra("chatMessage", chatMessage);
		sendAppBroadcast(i);
	}

	/**
	 * Stores the apply request first, then tells listeners through the pid and rid extras.
	 */
	private void handleSpeakRequest(ChatMessage chat) {
		if (chat != null) {
			PrvChatApplyRequest apply = new PrvChatApplyRequest();
			apply.setContent(chat.getMessage());
			apply.setPostId("" + chat.getPosterId());
			apply.setTime(DateUtils.parseDateTime(chat.getTime()));
			prvChatApplyDao.save(apply);

			Intent i = new Intent();
			i.setAction("ACTION_SPEAK_REQUEST");
			i.putExtra("pid", chat.getPid());
			i.putExtra("rid", chat.getRid());
			sendAppBroadcast(i);
		}
	}

	private void handleAlbumNotice(ChatMessage chat) {
		AlbumNoticeDao adao = new AlbumNoticeDao(context);
		AlbumNotice n = new AlbumNotice();
		adao.save(n);

	}

	private void handleFaceScoreInvite(ChatMessage chat) {
		Intent in = new Intent();
		// Without a cached user card, the profile is opened straight away and no notification is
		// queued. With one, a notification opens the face-score screen for the current user.
		if (UserSession.currentCard == null) {
			Navigator.openUserProfile(context, UserSession.getCurrentUserId());
		} else {
			in.putExtra("userCard", UserSession.currentCard);
			in.putExtra("isMe", true);
			in.setClass(context, FaceScoreActivity.class);
			queueNotification(1047, in, "两面", chat.getMessage());
		}
	}

	/**
	 * Only the relation and isFriend columns are updated on the stored conversation. When that
	 * private chat is the one on screen, an action 20 event is also queued.
	 */
	private void handlePrvChatInvite(ChatMessage chat) {
		if (chat != null) {
			long cid = chat.getCid();
			long childId = chat.getChildId();
			Conversation conv = new Conversation();
			conv.setCid(cid);
			conv.setChildId(childId);
			conv.setUserId(UserSession.getCurrentUserId());
			conv.setRelationType(chat.getRelationType());
			conv.setIsFriend(chat.getIsFriend());
			conversationDao.updateFieldsByKeys(conv, new String[] { "relation", "isFriend" });
			Conversation cw = MessageDispatcher.currentConversation;
			if (cw != null && cw.isPrvChat()) {
				if (cid == cw.getCid() && childId == cw.getChildId()) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(20, chat));
					queuePendingIntent(intent);
				}
			}
		}
	}

	private void handleRelationRequest(final ChatMessage chat) {
		final Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		// The apply source comes from the relation type, with 2 passed as the second argument. A
		// positive cid requests a masked chat; cid -102 creates a game conversation. Any other cid
		// does nothing.
		int applyFrom = Conversation.getApplysourceFromRelationType(chat.getRelationType(), 2);
		long cid = chat.getCid();
		ConversationExecutor conversationExecutor = new ConversationExecutor(context);
		int mask = 1;
		if (cid > 0) {
			conversationExecutor.requestChatWithMaskFlag("" + chat.getPosterId(), cid, 3, applyFrom, 1,
					new ChatIntentCallback(this, in, chat));
		} else if (cid == -102) {
			conversationExecutor.createGameConversation("" + chat.getPosterId(), mask, applyFrom,
					new MaskedChatIntentCallback(this, in, chat));
		}

	}

	/**
	 * The title falls back to a default when there is no nickname. Notice type 1 is a like; any
	 * other type with a comment shows that comment.
	 */
	private void handleDiaryNotice(final ChatMessage chat) {
		DiaryNotice n = new DiaryNotice();
		n.setAvatar(chat.getAvatar());
		n.setNickname(chat.getNickname());
		n.setComment(chat.getMessage());
		n.setTime(DateUtils.parseDateTime(chat.getTime()));
		n.setPhoto(chat.getIcon());
		n.setContent(chat.getMessageDetail());
		n.setType(chat.getChatType());
		// The nvid is narrowed to int and used as the diary id. Values beyond the int range would
		// wrap.
		n.setDiaryId((int) chat.getNvid());
		n.setDynamicType(chat.getDynamicType());
		diaryNoticeDao.save(n);
		String title = "两面";
		String content = "轻日记收到评论";
		if (!TextUtils.isEmpty(chat.getNickname())) {
			title = chat.getNickname();

		}
		if (n.getType() == 1) {
			content = "为你的轻日记点赞了";
		} else if (!TextUtils.isEmpty(n.getComment())) {
			content = "轻日记收到评论:" + n.getComment();
		}

		notifyDiaryDetail(n.getDiaryId(), title, content);
	}

	private void handleToutiaoNotice(final ChatMessage chat) {
		ToutiaoNotice n = new ToutiaoNotice();
		n.setAvatar(chat.getAvatar());
		n.setNickname(chat.getNickname());
		n.setComment(chat.getMessage());
		n.setTime(DateUtils.parseDateTime(chat.getTime()));
		n.setPhoto(chat.getIcon());
		n.setContent(chat.getMessageDetail());
		n.setType(chat.getChatType());
		n.setDiaryId((int) chat.getNvid());
		n.setDynamicType(chat.getDynamicType());
		n.setTopicId(chat.getTopicId());
		n.setCid(chat.getCid());
		toutiaoNoticeStore.save(n);

	}

	/**
	 * Every notification built here opens the home screen at position 3.
	 */
	private void notifyHome(int code, String title, String content) {
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.setClass(context, HomeActivity.class);
		in.putExtra("position", 3);
		queueNotification(code, in, title, content);
	}

	private void notifyRelationRecommend(int code, String title, String content) {
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.setClass(context, RelationRecommendActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		queueNotification(code, in, title, content);
	}

	private void notifyDiaryDetail(int id, String title, String content) {
		Intent in = new Intent();
		in.putExtra("diaryId", id);
		in.putExtra("FROM", "PUSH");
		in.setClass(context, DiaryDetailActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		queueNotification(1041, in, title, content);
	}

	private void broadcastRefuseAv(ChatMessage chat) {
		Intent i = new Intent();
		i.putExtra("nickname", chat.getNickname());
		i.putExtra("avatar", chat.getAvatar());
		// 会话id
		i.putExtra("cid", chat.getCid());
		// 会话cid_id
		i.putExtra("childId", chat.getChildId());
		// 发送者id
		i.putExtra("posterId", chat.getPosterId());
		i.putExtra("type", 1);
		i.putExtra("nvid", chat.getNvid());
		i.putExtra("hangType", chat.getHangType());
		i.putExtra("channelName", CacheKeys.CONVERSATION_KEY + chat.getCid() + "_" + chat.getChildId());
		i.setAction("com.garlara.secret.action.refuse_av");
		sendAppBroadcast(i);
	}

	private void broadcastSceneChange(ChatMessage chat) {
		if (UserSession.isInAVChat) {
			Intent i = new Intent();
			i.setAction("com.garlara.secret.action.change_scene");
			i.putExtra("levelOppsite", chat.getLevel());
			i.putExtra("sceneId", chat.getSceneId());
			sendAppBroadcast(i);
		}
	}

	/**
	 * With isInAVChat set, a broadcast goes to the screen already running. Otherwise an
	 * expression id of 0 starts the video activity, and any other value starts the audio service.
	 */
	private void startInviteAv(final ChatMessage chat) {
		Intent in = new Intent();
		in.putExtra("nickname", chat.getNickname());
		in.putExtra("avatar", chat.getAvatar());
		// 会话id
		in.putExtra("cid", chat.getCid());
		// 会话cid_id
		in.putExtra("childId", chat.getChildId());
		// 发送者id
		in.putExtra("posterId", chat.getPosterId());
		in.putExtra("type", 1);
		in.putExtra("nvid", chat.getNvid());
		in.putExtra("levelOppsite", chat.getLevel());
		in.putExtra("sceneId", chat.getSceneId());
		in.putExtra("sceneName", chat.getSceneName());
		in.putExtra("hangType", chat.getHangType());
		// Channel name format: conversation key prefix + cid + "_" + childId, the same format used
		// by the hydrangea check and by invite tagging.
		in.putExtra("channelName", CacheKeys.CONVERSATION_KEY + chat.getCid() + "_" + chat.getChildId());
		in.putExtra("userId", "" + chat.getPosterId());
		if (UserSession.isInAVChat) {
			in.setAction("com.garlara.secret.action.invite_av");
			sendAppBroadcast(in);
		} else {
			if (chat.getExperssionId() == 0) {
				in.setClass(context, AVchatActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
			} else {
				in.setClass(context, AudioService.class);
				context.startService(in);
			}
		}

	}

	/**
	 * A faces conversation that has been exited gets no notification. Neither does a conversation
	 * with do-not-disturb on. Posting id -100 is passed so the "own message" check in
	 * notifyConversation does not block it.
	 */
	private void handlePrivateChatMessage(final ChatMessage chat) {
		if (chat != null) {
			Conversation conv = findConversation(chat.getCid(), chat.getChildId());
			if (conv != null && conv.isFaces() && conv.getIsExit() == 1) {
			} else if (conv != null && !conv.hasDontdisturb()) {
				String title = conv.getConversationTopic();
				if (TextUtils.isEmpty(title)) {
					title = "你收到了一条私聊消息";
				}
				notifyConversation(conv, 0, title, chat.getMessage(), -100, chat);
			}
		}
	}

	/**
	 * Unread counts are applied to the conversations first. After the refresh is queued, the
	 * push-tag fetch times are moved forward from the same list.
	 */
	public void handleUnreadMessages(final List<UnreadMessage> msgs) {
		if (msgs != null && msgs.size() > 0) {

			// Nothing happens for a null or empty list.
			conversationDao.applyUnreadMessages(msgs);
			requestRefresh();
			pushTagDao.updateMillisFromUnread(msgs);

		}
	}

	/**
	 * The notification and the broadcast go out on every invite. Only the stored record is
	 * deduplicated, by sid.
	 */
	private void handleSpaceInvite(final ChatMessage chat) {
		notifySpaceInvitation("空间站邀请", chat.getMessage(), chat.getCid());
		SpaceInviteDao sdao = new SpaceInviteDao(context);
		if (sdao.findBySid(chat.getSid()) == null) {
			SpaceInvite i = new SpaceInvite();
			i.setCid(chat.getCid());
			i.setSid(chat.getSid());
			i.setNickName(chat.getNickname());
			i.setUrl(chat.getAvatar());
			sdao.save(i);

		}
		Intent i = new Intent();
		i.setAction("com.garlara.secret.action.spaceinvite");
		i.putExtra("cid", chat.getCid());
		i.putExtra("nickName", chat.getNickname());
		i.putExtra("sid", chat.getSid());
		sendAppBroadcast(i);
	}

	/**
	 * If the message belongs to the conversation on screen (cid, childId and sid all match), an
	 * action 20 is queued and no notification is made. Otherwise a notification is queued, but
	 * only when both dst and dsc are present.
	 */
	private void handleSingleChat(final ChatMessage chat) {
		long cid;
		long childId;
		long sid;
		if (chat != null) {
			if (MessageDispatcher.currentConversation != null) {
				cid = MessageDispatcher.currentConversation.getCid(); // 讯息对应的cid
				childId = MessageDispatcher.currentConversation.getChildId();
				sid = MessageDispatcher.currentConversation.getSid();
				if (cid == chat.getCid() && childId == chat.getChildId() && sid == chat.getSid()) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(20, chat));
					queuePendingIntent(intent);
				} else {
					Conversation conv = findConversation(chat.getCid(), chat.getChildId());
					if (conv != null) {
						if (chat.getDst() != null && chat.getDsc() != null) {
							notifyConversation(conv, 0, chat.getDst(), chat.getDsc(), -100, chat);
						}
					}

				}
			} else {
				Conversation conv = findConversation(chat.getCid(), chat.getChildId());
				if (conv != null) {
					if (chat.getDst() != null && chat.getDsc() != null) {
						notifyConversation(conv, 0, chat.getDst(), chat.getDsc(), -100, chat);
					}
				}
			}
		}
	}

	/**
	 * Only a photo notice that parses and passes isCorrect is saved or notified. Notification id
	 * 90 is shared, so each new notice replaces the last one.
	 */
	private void handlePhotoNotice(final ChatMessage chat) {
		PhotoTongzhi tz = PhotoTongzhi.parseFromUrl(chat.getMessageDetail());
		if (tz != null && tz.isCorrect()) {
			tz.setCid(chat.getCid());
			tz.setDate(chat.getTime());
			tz.setTopicType(chat.getDynamicType());
			PhotoTongzhiDao photoDao = new PhotoTongzhiDao(context);
			photoDao.save(tz);
			if (MessageDispatcher.currentConversation != null) {
				long cid = MessageDispatcher.currentConversation.getCid(); // 讯息对应的cid
				long childId = MessageDispatcher.currentConversation.getChildId();
				long sid = MessageDispatcher.currentConversation.getSid();
				if (cid == chat.getCid() && childId == chat.getChildId() && sid == chat.getSid()) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(20, chat));
					queuePendingIntent(intent);
				} else {
					Intent in = new Intent();
					in.putExtra("FROM", "PUSH");
					in.setClass(context, PhotoNoticeActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					String title = !TextUtils.isEmpty(tz.getName()) ? tz.getName() : "通知";
					queueNotification(90, in, title, chat.getMessage());
				}
			} else {
				Intent in = new Intent();
				in.putExtra("FROM", "PUSH");
				in.setClass(context, PhotoNoticeActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				String title = !TextUtils.isEmpty(tz.getName()) ? tz.getName() : "群成员";
				queueNotification(90, in, title, chat.getMessage());
			}
		}
	}

	/**
	 * This follows the same split as handleSingleChat. With no open conversation, though, the
	 * title comes from sn instead of dst.
	 */
	private void handleGroupNotice(final ChatMessage chat) {

		long cid;
		long childId;
		long sid;
		if (chat != null) {
			if (MessageDispatcher.currentConversation != null) {
				cid = MessageDispatcher.currentConversation.getCid(); // 讯息对应的cid
				childId = MessageDispatcher.currentConversation.getChildId();
				sid = MessageDispatcher.currentConversation.getSid();
				if (cid == chat.getCid() && childId == chat.getChildId() && sid == chat.getSid()) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(20, chat));
					queuePendingIntent(intent);
				} else {
					Conversation conv = findConversation(chat.getCid(), chat.getChildId());
					if (conv != null) {
						if (chat.getDst() != null && chat.getDsc() != null) {
							notifyConversation(conv, 0, chat.getDst(), chat.getDsc(), -100, chat);
						}
					}

				}
			} else {
				Conversation conv = findConversation(chat.getCid(), chat.getChildId());
				if (conv != null) {
					if (chat.getSn() != null && chat.getDsc() != null) {
						notifyConversation(conv, 0, chat.getSn(), chat.getDsc(), -100, chat);
					}
				}
			}
		}
	}

	/**
	 * Only indexes above zero are handled. If the chat is not stored yet, its index is recorded so
	 * the chat can be dropped when it arrives later in groupChatsByConversation.
	 */
	private void handleChatRemoval(final ChatMessage chat) {
		if (chat != null) {
			long cid = chat.getCid();
			long childId = chat.getChildId();
			long sid = chat.getSid();
			long index = chat.getIndex();
			if (index > 0) {
				Chat c = chatDao.getChat(cid, childId, sid, index);
				if (c != null) {
					chatDao.delete(c);
				} else {
					ChatIndexTracker.addIndex(cid, childId, sid, index);
				}
				if (UserSession.isInChatScreen) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(6, chat));
					queuePendingIntent(intent);
				}
			}

		}
	}

	/**
	 * The message detail is a comma-separated list of chat ids, all revoked in one call.
	 */
	private void handleChatIdsRemoval(final ChatMessage chat) {
		String[] ids = chat.getMessageDetail().split(",");
		chatDao.revokeChats(chat.getCid(), chat.getChildId(), ids, null);
		Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
		intent.putExtra("action", new ActionMessage(6, chat));
		queuePendingIntent(intent);

	}

	/**
	 * Pushes with no poster id (zero or less) are ignored.
	 */
	private void handleRelationPairRequest(final ChatMessage chat) {

		if (chat.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(0);
			ask.setAvatar(chat.getAvatar());
			ask.setName(chat.getNickname());
			ask.setOtherSideId("" + chat.getPosterId());
			ask.setCid(chat.getCid());
			ask.setChildId(chat.getChildId());
			ask.setIsFriend(chat.getCategory());
			ask.setScName(chat.getScTitle());
			ask.setHasMask(chat.getHasMask());
			ask.setRelationType(2);
			ask.setStatus(1);
			ask.setPtype(2);
			ask.setCate(1);
			ask.setState(2);
			ask.setCid(chat.getCid());
			ask.setContent("同意与你继续保持【情侣】关系");
			ask.setMateType(chat.getMateType());
			relationAskDao.saveForCurrentUser(ask);
			Intent in = new Intent();
			in.setClass(context, RelationRecommendActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			queueNotification(8006, in, chat.getScTitle(), "对方同意了你的挽留请求");
		}
	}

	private void handleRelationActivateAsk(final ChatMessage chat) {
		RelationAsk ask = null;

		// Only relation types 0, 1, 2, 3 and 5 create an ask. Type 5 gets no bracketed label in
		// the content.
		switch (chat.getRelationType()) {
		case 0:
			ask = new RelationAsk(0);
			break;
		case 1:
			ask = new RelationAsk(1);
			break;

		case 2:
			ask = new RelationAsk(2);
			break;
		case 3:
			ask = new RelationAsk(3);
			break;
		case 5:
			ask = new RelationAsk(5);
			break;
		}
		if (ask == null) {
			return;
		}

		ask.setAvatar(chat.getAvatar());
		ask.setName(chat.getNickname());
		ask.setOtherSideId("" + chat.getPosterId());
		ask.setCid(chat.getCid());
		ask.setChildId(chat.getChildId());
		ask.setIsFriend(chat.getCategory());
		ask.setScName(chat.getScTitle());
		ask.setHasMask(chat.getHasMask());
		ask.setPairId(chat.getPairId());
		ask.setRelationType(2);
		ask.setStatus(0);
		ask.setPtype(1);
		ask.setCate(2);
		ask.setState(4);

		ask.setHasMask(chat.getHasMask());
		String title = "";
		switch (chat.getRelationType()) {
		case 0:
			title = "【情侣】";
			break;
		case 1:
			title = "【知己】";
			break;

		case 2:
			title = "【闺蜜】";
			break;
		case 3:
			title = "【家人】";
			break;
		}
		ask.setContent("请求激活你们" + title + "的关系");
		ask.setCid(chat.getCid());
		ask.setMateType(chat.getMateType());
		relationAskDao.saveForCurrentUser(ask);

	}

	private void handleRelationNotEnd(final ChatMessage chat) {

		if (chat.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(0);
			ask.setAvatar(chat.getAvatar());
			ask.setName(chat.getNickname());
			ask.setOtherSideId("" + chat.getPosterId());
			ask.setCid(chat.getCid());
			ask.setChildId(chat.getChildId());
			ask.setIsFriend(chat.getCategory());
			ask.setScName(chat.getScTitle());
			ask.setHasMask(chat.getHasMask());
			ask.setRelationType(2);
			ask.setCate(1);
			ask.setPtype(2);
			ask.setContent("请求与你继续保持【情侣】关系");
			ask.setContentDetail(chat.getMessage());
			ask.setCid(chat.getCid());
			ask.setMateType(chat.getMateType());
			relationAskDao.saveForCurrentUser(ask);
			Intent in = new Intent();
			in.setClass(context, RelationRecommendActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			queueNotification(8005, in, chat.getScTitle(), "对方求不结束");
		}
	}

	private void handleRelationEnded(final ChatMessage chat) {
		if (chat.getPosterId() > 0) {
			RelationAsk ask = null;
			switch (chat.getRelationType()) {
			case 0:
				ask = new RelationAsk(0);
				break;
			case 1:
				ask = new RelationAsk(1);
				break;

			case 2:
				ask = new RelationAsk(2);
				break;
			case 3:
				ask = new RelationAsk(3);
				break;
			case 5:
				ask = new RelationAsk(5);
				break;
			}

			ask.setAvatar(chat.getAvatar());
			ask.setName(chat.getNickname());
			ask.setOtherSideId("" + chat.getPosterId());
			ask.setCid(chat.getCid());
			ask.setChildId(chat.getChildId());
			ask.setIsFriend(chat.getCategory());
			ask.setScName(chat.getScTitle());
			ask.setHasMask(chat.getHasMask());
			ask.setPairId(chat.getPairId());
			ask.setRelationType(0);
			ask.setStatus(1);
			ask.setState(3);
			ask.setCate(1);
			ask.setPtype(1);
			RelationExecutor executor = new RelationExecutor(context);
			String title = executor.getRelationLabel(chat.getRelationType());
			ask.setContent("同意与你结束" + title + "关系");
			ask.setMateType(chat.getMateType());
			relationAskDao.saveForCurrentUser(ask);
			Intent in = new Intent();
			in.setClass(context, HomeActivity.class);
			in.putExtra("position", 2);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			queueNotification(8004, in, chat.getScTitle(), "对方结束了你们之间的" + title + "关系");
		}
	}

	private void handleRelationEndRequest(final ChatMessage chat) {
		if (chat.getPosterId() > 0) {
			RelationAsk ask = null;
			switch (chat.getRelationType()) {
			case 0:
				ask = new RelationAsk(0);
				break;
			case 1:
				ask = new RelationAsk(1);
				break;

			case 2:
				ask = new RelationAsk(2);
				break;
			case 3:
				ask = new RelationAsk(3);
				break;
			case 5:
				ask = new RelationAsk(5);
				break;
			}
			// Relation types outside 0, 1, 2, 3 and 5 leave ask null, and then nothing is stored.
			if (ask != null) {
				ask.setAvatar(chat.getAvatar());
				ask.setName(chat.getNickname());
				ask.setOtherSideId("" + chat.getPosterId());
				ask.setCid(chat.getCid());
				ask.setChildId(chat.getChildId());
				ask.setIsFriend(chat.getCategory());
				ask.setScName(chat.getScTitle());
				ask.setHasMask(chat.getHasMask());
				ask.setPairId(chat.getPairId());
				ask.setStatus(0);
				ask.setRelationType(1);
				ask.setCate(1);
				ask.setPtype(2);
				// State 0 for type-0 asks, state 4 for all other types.
				if (ask.getType() == 0) {
					ask.setState(0);
				} else {
					ask.setState(4);
				}

				RelationExecutor executor = new RelationExecutor(context);
				String title = executor.getRelationLabel(chat.getRelationType());
				ask.setContent("请求与你结束" + title + "关系");
				ask.setMateType(chat.getMateType());
				relationAskDao.saveForCurrentUser(ask);

			}
		}

	}

	/**
	 * The relationships are reloaded before the type-specific flag is set. Only type 0 also sends
	 * the agreepair broadcast. The friend relationships are reloaded at the end for every type.
	 */
	private void handleRelationAgreeNotice(final ChatMessage chat) {
		RelationExecutor executor = new RelationExecutor(context);
		executor.loadRelationships();
		if (chat.getRelationType() == 0) {
			Intent i = new Intent();
			i.setAction("com.garlara.secret.action.agreepair");
			i.putExtra("cid", chat.getCid());
			i.putExtra("nickName", chat.getNickname());
			i.putExtra("pairUserId", chat.getPosterId());
			i.putExtra("normalAvatar", chat.getNomaskAvatar());
			i.putExtra("avatar", chat.getAvatar());
			i.putExtra("message", chat.getMessage());
			sendAppBroadcast(i);
			PreferenceHelper.putBoolean(context, "KEY_NEW_COUPLE", true);
		} else if (chat.getRelationType() == 1) {
			PreferenceHelper.putBoolean(context, "KEY_NEW_BLUE", true);
		} else if (chat.getRelationType() == 2) {
			PreferenceHelper.putBoolean(context, "KEY_NEW_BRO", true);
		} else if (chat.getRelationType() == 3) {
			PreferenceHelper.putBoolean(context, "KEY_NEW_FAMILY", true);
		} else if (chat.getRelationType() == 5) {
			PreferenceHelper.putBoolean(context, "KEY_NEW_SCHOOLMATE", true);
		}
		RelationshipExecutor friendExecutor = new RelationshipExecutor(context);
		friendExecutor.loadRelationships(null);

	}

	private void handleRelationAgreed(final ChatMessage chat) {
		if (chat.getPosterId() > 0) {
			RelationAsk ask = null;
			switch (chat.getRelationType()) {
			case 0:
				ask = new RelationAsk(0);
				break;
			case 1:
				ask = new RelationAsk(1);
				break;

			case 2:
				ask = new RelationAsk(2);
				break;
			case 3:
				ask = new RelationAsk(3);
				break;
			case 5:
				ask = new RelationAsk(5);
				break;
			}
			// Unlisted relation types stop here, so nothing is saved or broadcast for them.
			if (ask == null) {
				return;
			}
			ask.setAvatar(chat.getAvatar());
			ask.setName(chat.getNickname());
			ask.setOtherSideId("" + chat.getPosterId());
			ask.setCid(chat.getCid());
			ask.setChildId(chat.getChildId());
			ask.setScName(chat.getScTitle());
			ask.setIsFriend(chat.getCategory());
			ask.setHasMask(chat.getHasMask());
			ask.setRelationRequestId(chat.getDynamicId());
			ask.setCate(0);
			ask.setState(0);
			ask.setPtype(1);
			String title = "";
			// This switch also labels type 4, which the switch above has no case for. So that
			// label is never reached in this method.
			switch (chat.getRelationType()) {
			case 0:
				title = "【情侣】";
				break;
			case 1:
				title = "【知己】";
				break;

			case 2:
				title = "【闺蜜】";
				break;
			case 3:
				title = "【家人】";
				break;
			case 4:
				title = "【好友】";
				break;
			case 5:
				title = "【同学】";
				break;
			}

			ask.setContent("请求与你成为" + title);
			ask.setWords(chat.getMessageDetail());
			ask.setRelationType(1);
			ask.setCid(chat.getCid());
			ask.setMateType(chat.getMateType());
			relationAskDao.saveForCurrentUser(ask);

			if (chat.getRelationType() == 0) {
				Intent i = new Intent();
				i.setAction("com.garlara.secret.action.pair");
				i.putExtra("cid", chat.getCid());
				i.putExtra("nickName", chat.getNickname());
				i.putExtra("pairUserId", chat.getPosterId());
				i.putExtra("avatar", chat.getAvatar());
				sendAppBroadcast(i);
			}
		}
		// This check runs even when the poster id was not positive. It needs an open conversation
		// with a positive childId whose post user is the sender.
		if (MessageDispatcher.currentConversation != null) {
			long cid = MessageDispatcher.currentConversation.getChildId();
			String oppcid = MessageDispatcher.currentConversation.getPostUserId();
			if (cid > 0 && oppcid != null && oppcid.equals("" + chat.getPosterId())) {
				Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
				intent.putExtra("action", new ActionMessage(20, chat));
				queuePendingIntent(intent);
			}
		}
	}

	private void handleTimeCount(final ChatMessage chat) {
		Intent i = new Intent();
		i.setAction("com.garlara.secret.action.time_count");
		i.putExtra("cid", chat.getCid());
		i.putExtra("childId", chat.getChildId());
		i.putExtra("message", chat.getMessage());
		// A conversation lookup of null skips the config update, but the time_count broadcast is
		// still sent.
		Conversation conversation = conversationDao.getConversationByKey(chat.getCid(), chat.getChildId(),
				chat.getSid());
		if (conversation != null) {
			ConversationConfig c = conversation.getConfig(context);
			c.setIsTimeLimit(0);
			ConversationConfigDao.getInstance().updateFields(c, new String[] { "isTimeLimit" });
		}
		sendAppBroadcast(i);
	}

	private void handleVindicate(final ChatMessage chat) {
		Intent i = new Intent();
		i.putExtra("content", chat.getMessageDetail());
		i.putExtra("nickName", chat.getNickname());
		i.putExtra("notice", chat.getMessage());
		i.putExtra("cid", chat.getCid());
		i.setAction("com.garlara.secret.action.vindicate");
		sendAppBroadcast(i);
	}

	private void handleProps(final ChatMessage chat) {
		Intent i = new Intent();
		i.putExtra("url", chat.getMessageDetail());
		i.putExtra("notice", chat.getMessage());
		i.putExtra("nickName", chat.getNickname());
		i.putExtra("cid", chat.getCid());
		i.putExtra("childId", chat.getChildId());
		i.putExtra("avatar", chat.getAvatar());
		i.setAction("com.garlara.secret.action.props");
		sendAppBroadcast(i);
	}

	private void handleInputting(final ChatMessage chat) {
		Intent i = new Intent();
		i.putExtra("cid", chat.getCid());
		i.putExtra("childId", chat.getChildId());
		i.putExtra("it", chat.getIt());
		i.setAction("com.garlara.secret.action.isInputing");
		sendAppBroadcast(i);
	}

	private void handleNewNotice(final ChatMessage chat) {

		Conversation conversation = conversationDao.getConversationByKey(chat.getCid(), chat.getChildId(),
				chat.getSid());
		if (conversation != null) {
			ConversationConfig conversationConfig = conversation.getConfig(context);
			conversationConfig.setHasNewNotice(1);
			conversationConfig.setHasSettingUpdate(1);
			conversationConfig.setHasMarquee(1);
			// A null message is stored as an empty announcement, so the column is never set to
			// null here.
			conversationConfig.setAnnouncement(chat.getMessage() != null ? chat.getMessage() : "");

			conversationConfigDao.updateFields(conversationConfig, new String[] { "hasNewNotice",
					"hasSettingUpdate", "hasMarquee", "announcement" });
			Intent i = new Intent();
			i.putExtra("cid", conversation.getCid());
			i.putExtra("newNotice", chat.getMessage());
			i.putExtra("category", chat.getCategory());
			i.setAction("com.garlara.secret.action.newNotice");
			sendAppBroadcast(i);
		}
	}

	private void handleManagerUpdate(final ChatMessage chat) {
		// Manager updates look up the conversation with childId 0 and sid 0.
		Conversation conversation = conversationDao.getConversationByKey(chat.getCid(), 0, 0);
		if (conversation != null) {
			conversation.setAuthority(chat.getAuthority());
			conversationDao.updateAuthority(conversation);
			Intent i = new Intent();
			i.setAction("com.garlara.secret.action.updateManager");
			sendAppBroadcast(i);
		}
	}

	private void handleSpeekReqeustNotice(final ChatMessage chat) {
		SpeakRequest sr = new SpeakRequest();
		sr.setAvatar(chat.getAvatar());
		sr.setScTitle(chat.getScTitle());
		sr.setDemandNum(chat.getDemandNum());
		sr.setCid(chat.getCid());
		sr.setRequestTime(new Date().toString());
		// saveOrIncrement merges repeat requests rather than adding new rows, and both new-request
		// flags are set.
		speakRequestDao.saveOrIncrement(sr);

		PreferenceHelper.putBoolean(context, "KEY_IS_HAVE_NEW_SPEAKREQUEST", true);
		PreferenceHelper.putBoolean(context, "KEY_IS_HAVE_NEW_SPEAKREQUEST2", true);
	}

	private void handleFriendDelete(final ChatMessage chat) {
		FriendInfo fi = new FriendInfo();
		fi.setUserid(UserSession.getCurrentUserId());
		fi.setFriendid("" + chat.getPosterId());
		friendDao.deleteFriend(fi.getFriendid());
		Intent i = new Intent();
		i.setAction("broadcast_friend_delete");
		i.putExtra("friend", fi);
		sendAppBroadcast(i);
	}

	private void handleFriendAgreed(final ChatMessage chat) {
		FriendInfo fi = new FriendInfo();
		fi.setUserid(UserSession.getCurrentUserId());
		fi.setFriendid("" + chat.getPosterId());
		fi.setFriendName(chat.getNickname());
		fi.setMobile(chat.getMobile());
		fi.setAvatar(chat.getAvatar());
		friendDao.addFriendAndSync(fi);
		notifyChatInvite(fi.getFriendName(), "通过了你的好友请求，现在我们可以聊天啦", null);
		FriendRequest fr = new FriendRequest();
		fr.setUserid(fi.getUserid());
		fr.setFriendId(fi.getFriendid());
		Intent i = new Intent();
		i.setAction("broadcast_friend_agreen");
		i.putExtra("request", fr);
		RelationshipExecutor friendExecutor = new RelationshipExecutor(context);
		friendExecutor.loadRelationships(null);
		PreferenceHelper.putBoolean(context, "KEY_NEW_FRIEND", true);
		sendAppBroadcast(i);
	}

	/**
	 * The ask is saved before setCate(0) is called, so that change is not part of the stored
	 * record.
	 */
	private void handleFriendRequest(final ChatMessage chat) {
		RelationAsk ask = new RelationAsk(4);
		ask.setOtherSideId("" + chat.getPosterId());
		ask.setRelationRequestId(chat.getDynamicId());
		ask.setName(chat.getNickname());
		ask.setMobile(chat.getMobile());
		ask.setAvatar(chat.getAvatar());
		ask.setContent("请求与你成为【好友】");
		ask.setWords(chat.getMessageDetail());
		ask.setCid(chat.getCid());
		ask.setMateType(chat.getMateType());
		relationAskDao.saveForCurrentUser(ask);
		ask.setCate(0);
		notifyRecommendation(ask.getName(), "请求添加你为好友");

		if (chat != null) {
			if (MessageDispatcher.currentConversation != null) {
				long cid = MessageDispatcher.currentConversation.getChildId();
				String oppcid = MessageDispatcher.currentConversation.getPostUserId();
				if (cid > 0 && oppcid != null && oppcid.equals("" + chat.getPosterId())) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", new ActionMessage(20, chat));
					queuePendingIntent(intent);
				}
			}
		}
	}

	private void notifySpaceInvitation(String content, String message, long cid) {
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.putExtra("cid", cid);
		in.setClass(context, SpaceInvitationAcitivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		queueNotification(8001, in, content, message);

	}

	private void notifyChatInvite(String content, String message, Conversation conversation) {
		if (conversation != null) {
			Intent in = new Intent();
			in.putExtra("conversation", conversation);
			in.putExtra("FROM", "PUSH");
			in.setClass(context, ChatActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			queueNotification(8001, in, content, message);
		}
	}

	private void notifyRecommendation(String content, String message) {
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.setClass(context, RelationRecommendActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		queueNotification(8002, in, content, message);
	}

	private void handleFriendDynamic(ChatMessage chat) {
		FriendDynamic dynamic = new FriendDynamic();
		dynamic.setUserid(UserSession.getCurrentUserId());
		dynamic.setFriendid("" + chat.getPosterId());
		dynamic.setDynamicType(chat.getDynamicType());
		dynamic.setDynamicId(chat.getDynamicId());
		friendDynamicDao.saveDynamic(dynamic);
	}

	/**
	 * Parse failures of the JSON detail are caught and printed, so one bad message does not stop
	 * the batch. Empty avatar and nickname values become empty strings.
	 */
	private void handleGrabHydrangea(ChatMessage chat) {
		String content = chat.getMessageDetail();
		if (!TextUtils.isEmpty(content)) {
			try {
				HydrangeaChat hc = JSON.parseObject(content, HydrangeaChat.class);
				if (hc != null) {
					Intent it = new Intent();
					it.setAction("com.garlara.secret.action.GRAB_HYDRANGEA");
					it.putExtra("cid", chat.getCid());
					it.putExtra("hydrangeaId", hc.getHydrangeaId());
					// 抢球者头像
					String hydrangeaAvatar = ImageUtils.isNotEmpty(hc.getImgUrl()) ? hc.getImgUrl() : "";
					it.putExtra("avatar", hydrangeaAvatar);
					// 抢球者昵称
					String nickName = ImageUtils.isNotEmpty(hc.getNickName()) ? hc.getNickName() : "";
					it.putExtra("nickName", nickName);
					it.putExtra("sex", chat.getSex());
					sendAppBroadcast(it);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the ball's owner receives the invalid broadcast.
	 */
	private void handleHydrangeaInvalid(ChatMessage chat) {
		String content = chat.getMessageDetail();
		if (!TextUtils.isEmpty(content)) {
			try {
				HydrangeaChat hc = JSON.parseObject(content, HydrangeaChat.class);
				if (hc != null) {
					String ownerId = hc.getOwnerId();
					if (ownerId != null) {
						if (UserSession.getCurrentUserId().equals(ownerId)) {
							Intent it = new Intent();
							it.setAction("com.garlara.secret.action.HYDRANGEA_INVALID");
							it.putExtra("cid", chat.getCid());
							// 接收信息
							String msg1 = ImageUtils.isNotEmpty(hc.getMsg1()) ? hc.getMsg1() : "";
							it.putExtra("msg1", msg1);
							sendAppBroadcast(it);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handleHydrangeaSingleChat(ChatMessage chat) {
		// Only applies when childId is 0. The broadcast carries the other party's data: the user's
		// when the current user is the owner, the owner's when the current user is the user.
		// isFail is true when the current user is neither.
		if (chat.getChildId() == 0) {
			String content = chat.getMessageDetail();
			if (!TextUtils.isEmpty(content)) {
				try {
					HydrangeaChat hc = JSON.parseObject(content, HydrangeaChat.class);
					if (hc != null) {
						String ownerId = hc.getOwnerId();
						String userId = hc.getUserId();
						if (ownerId != null && userId != null) {
							Intent it = new Intent();
							it.setAction("com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT");
							it.putExtra("cid", chat.getCid());
							it.putExtra("hydrangeaId", hc.getHydrangeaId());
							String id = "";
							String hydrangeaAvatar = "";
							String nickName = "";
							boolean isOwner = false;
							boolean isFail = false;
							if (UserSession.getCurrentUserId().equals(ownerId)) {
								id = userId;
								hydrangeaAvatar = ImageUtils.isNotEmpty(hc.getUserImgUrl()) ? hc.getUserImgUrl() : "";
								nickName = ImageUtils.isNotEmpty(hc.getUserNickName()) ? hc.getUserNickName() : "";
								isOwner = true;
								isFail = false;
							} else if (UserSession.getCurrentUserId().equals(userId)) {
								id = ownerId;
								hydrangeaAvatar = ImageUtils.isNotEmpty(hc.getOwnerImgUrl()) ? hc.getOwnerImgUrl()
										: "";
								nickName = ImageUtils.isNotEmpty(hc.getOwnerNickName()) ? hc.getOwnerNickName() : "";
								isOwner = false;
								isFail = false;
							} else {
								isFail = true;
							}
							// 传入对方id
							it.putExtra("userId", id);
							// 传入对方头像
							it.putExtra("avatar", hydrangeaAvatar);
							// 传入对方昵称
							it.putExtra("nickName", nickName);
							// 传入对方是否为主人
							it.putExtra("isOwner", isOwner);
							// 传入是否发送失败
							it.putExtra("isFail", isFail);
							sendAppBroadcast(it);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The bubble is only shown when the date part of the chat time (the text before the first
	 * space) equals today in yyyy-MM-dd form, and nowStepNum is 1.
	 */
	private void handleTestQuestion(ChatMessage chat) {
		if (chat.getTime() != null) {
			String[] timeRows = chat.getTime().split(" ");
			if (timeRows.length > 0) {
				String time = timeRows[0];
				Calendar calendar = Calendar.getInstance();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String currentTime = dateFormat.format(calendar.getTime());
				// 如果是当天才显示气泡
				if (currentTime.equals(time)) {
					String content = chat.getMessageDetail();
					if (!TextUtils.isEmpty(content)) {
						UserTest ut = JSON.parseObject(content, UserTest.class);
						// 如果 nowStepNum == 1 则发送广播
						if (ut.getNowStepNum() == 1) {
							Intent it = new Intent();
							it.setAction("com.garlara.secret.action.TEST_QUESTION");
							it.putExtra("cid", chat.getCid());
							it.putExtra("childId", chat.getChildId());
							sendAppBroadcast(it);
						}
					}
				}
			}
		}
	}

	/**
	 * Turns the 1001 messages into Chat rows keyed "cid,childId,sid". Messages the current user
	 * sent are skipped, except chat types 50 and 51. Messages removed before they arrived are
	 * dropped, and their tracker entry is cleared.
	 */
	private HashMap<String, List<Chat>> groupChatsByConversation(List<ChatMessage> chats) {
		// 本次批量获得的对话
		HashMap<String, List<Chat>> groupedChats = new HashMap<String, List<Chat>>();
		for (ChatMessage chat : chats) {
			// 排除自己发送的消息
			if (!isOtherUser("" + chat.getPosterId()) && chat.getChatType() != 50
					&& chat.getChatType() != 51) {
				continue;
			}
			// Each entry matches once: it is removed here, so a later copy of the same message
			// would be kept.
			if (ChatIndexTracker.containsMessage(chat)) {
				ChatIndexTracker.removeMessage(chat);
				continue;
			}
			Chat c = new Chat();
			if (!TextUtils.isEmpty(chat.getAtUserInfo())) {
				c.setAtUserAvatar(chat.getAtUserInfo());
			}else{
				c.setAtUserAvatar(chat.getAtUserAvatar());
			}
			c.setAvatar(chat.getAvatar());
			c.setCid(chat.getCid());
			c.setSid(chat.getSid());
			c.setChildId(chat.getChildId());
			c.setAuthority(chat.getAuthority());
			c.setChatTime(DateUtils.parseDateTime(chat.getTime()));
			// A time that cannot be parsed falls back to the time of receipt, so chatTime is never
			// null.
			if (c.getChatTime() == null) {
				c.setChatTime(new Date());
			}
			c.setContent(chat.getMessage());
			c.setPosterId("" + chat.getPosterId());
			c.setChatIndex(chat.getIndex());
			c.setIsAnonymous(chat.getHasMask());
			c.setChatType(chat.getChatType());
			c.setContentDetail(chat.getMessageDetail());
			c.setSex(chat.getSex());
			c.setNickname(chat.getNickname());
			c.setReceivedTime(new Date());
			c.setShowType(chat.getShowtype());
			c.setNvid((int) chat.getNvid());
			c.setCollege(chat.getCollege());
			c.setGrade(chat.getGrade());
			// For show type 1, and for chat types 1 and 20 to 23, the expression id holds the
			// media duration.
			if (chat.getShowtype() == 1) {
				c.setMediaDuration(chat.getExperssionId());
			}

			if (20 == c.getChatType() || 21 == c.getChatType() || 22 == c.getChatType() || 23 == c.getChatType() || 1 == c.getChatType()) {
				c.setMediaDuration(chat.getExperssionId());
			}
			// For sound chats the detail holds the duration text, so it is moved to textDuration
			// and contentDetail is cleared.
			if (c.isSound()) {
				c.setContentDetail(null);
				c.setTextDuration(chat.getMessageDetail());
			}
			if (c.isFace()) {
				c.setMediaDuration(chat.getExperssionId());
			}
			String key = chat.getCid() + SEPARATOR + chat.getChildId() + SEPARATOR + chat.getSid();
			if (!groupedChats.containsKey(key)) {
				groupedChats.put(key, new ArrayList<Chat>());
			}
			groupedChats.get(key).add(c);
		}
		return groupedChats;
	}

	/**
	 * 保存本次批量收到的消息
	 */
	public void saveChats(HashMap<String, List<Chat>> groupedChats) {
		List<Chat> allChats = new ArrayList<Chat>();
		for (String key : groupedChats.keySet()) {
			List<Chat> grouped = groupedChats.get(key);
			allChats.addAll(grouped);
			for (Chat c : grouped) {
				if (!TextUtils.isEmpty(c.getAtUserAvatar())) {

				}
			}
		}
		chatDao.saveAll(allChats);
	}

	private void notifyChatsArrived(HashMap<String, List<Chat>> groupedChats) {
		Conversation conversation = MessageDispatcher.currentConversation;
		if (conversation != null) {
			String currentConvoKey = conversation.getCid() + SEPARATOR + conversation.getChildId() + SEPARATOR
					+ conversation.getSid();
			List<Chat> grouped = groupedChats.get(currentConvoKey);
			if (ImageUtils.isListNotEmpty(grouped)) {
				// An action is only queued when the open conversation got new chats. The whole map
				// is passed, not just that conversation's group.
				queueAction(new ActionMessage(1, groupedChats));
			}
		}
	}

	private void requestRefresh() {
		queueAction(new ActionMessage(2, null));
	}

	/**
	 * The lookup always uses sid 0.
	 */
	private Conversation findConversation(long cid, long childId) {
		return conversationDao.getConversationByKey(cid, childId, 0);
	}

	private void notifyChatEntry(Conversation conv, String summary, String message) {
		Intent in = new Intent();
		in.putExtra("conversation", conv);
		in.putExtra("FROM", "PUSH");
		in.setClass(context, ChatActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		queueNotification(81, in, summary, message);
	}

	/**
	 * Returns early for a null conversation or a poster id equal to the current user. System
	 * conversations are routed through MessageRouter. All others get a chat intent.
	 */
	private void notifyConversation(Conversation conv, final int cate, final String summary, final String message,
			long posterId, final ChatMessage chat) {
		if (conv == null || UserSession.getCurrentUserId().equals("" + posterId)) {
			return;
		}
		if (conv.isSystem()) {
			final Intent in = new Intent();
			in.putExtra("cate", cate);
			in.putExtra("FROM", "PUSH");
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			conversationNotifier.route(in, chat, new ConversationIntentCallback(this, conv, summary,
					message));
		} else {
			Intent in = new Intent();
			in.putExtra("conversation", conv);
			in.putExtra("FROM", "PUSH");
			in.putExtra("chatMessage", chat);
			if (conv.isFaces()) {
				in.setClass(context, TwofaceConversationActivity.class);
			} else {
				in.setClass(context, ChatActivity.class);
			}

			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code: group conversations use the cid, all others use the childId, so each
			// conversation keeps its own notification slot.
			int id = conv.isGroup() ? NumberParser.toRequestCode(conv.getCid()) : NumberParser.toRequestCode(conv
					.getChildId());
			if (!UserSession.isInChatScreen) {
				queueNotification(id, in, summary, message);
			} else {
				if (MessageDispatcher.currentConversation == null) {
					queueNotification(id, in, summary, message);
				}
			}
			if (UserSession.isInChatScreen) {
				if (!UserSession.isInConversationList) {
					if (!isVisitingConversation(conv.getCid(), conv.getChildId())) {
						queueNotification(id, in, summary, message);
					}
				}
			}
		}
	}

	/**
	 * Only private conversations (cid -100) get a preview notification. Keys with fewer than two
	 * parts are skipped.
	 */
	private void notifyConversationPreviews(HashMap<String, List<ConversationPreview>> previews) {
		if (previews != null) {
			Iterator<String> iterator = previews.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (key != null && key.length() > 0) {
					String[] keyParts = key.split(SEPARATOR);
					if (keyParts != null && keyParts.length >= 2) {
						long cid = Long.parseLong(keyParts[0]);
						long childId = Long.parseLong(keyParts[1]);
						// 只处理下私聊，群聊暂时不处理
						if (-100 == cid) {
							notifyConversationPreview(cid, childId, previews.get(key));
						}
					}
				}
			}
		}
	}

	private void notifyConversationPreview(long cid, long childId, List<ConversationPreview> previews) {
		Conversation conv = findConversation(cid, childId);
		if (previews != null && previews.size() > 0) {
			// Only the last preview in the batch is notified. The conversation topic, when set,
			// replaces the default title.
			ConversationPreview preview = previews.get(previews.size() - 1);
			String summary = preview.getTitle();
			if (conv != null && !TextUtils.isEmpty(conv.getConversationTopic())) {
				summary = conv.getConversationTopic();
			}
			if (preview != null) {
				int category = 0;
				// For system conversations, the category comes from the message plate parsed out
				// of the detail. It stays 0 when there is no detail or it cannot be parsed.
				if (conv != null && conv.isSystem() && preview.getMessage() != null) {
					String content = preview.getMessage().getMessageDetail();
					if (!TextUtils.isEmpty(content)) {
						MessagePlate plate = ForwardUris.parseMessagePlate(content);
						if (plate != null) {
							category = plate.getCate();
						}
					}
				}
				notifyConversation(conv, category, summary, preview.getMessage().getMessage(), preview.getMessage()
						.getPosterId(), preview.getMessage());
			}
		}
	}

	private void handleMessageAction(ChatMessage chat) {
		if (chat != null) {
			Conversation conv = new Conversation();
			conv.setCid(chat.getCid());
			MessageAction action = new MessageAction(chat.getCategory(), chat.getIndex(), conv);
			queueAction(new ActionMessage(4, action));
		}
	}

	private void handleConversationAuthority(ChatMessage chat) {
		Conversation c = conversationDao.getConversationByKey(chat.getCid(), chat.getChildId(), chat.getSid());
		// The authority change only applies to conversation type 103.
		if (c != null && 103 == chat.getConversationType()) {
			c.setAuthority(chat.getAuthority());
			conversationDao.updateConversation(c);
			queueAction(new ActionMessage(5, c));
		}
	}

	private void handleConversationTopicUpdate(ChatMessage chat) {
		Conversation c = conversationDao.getConversationByKey(chat.getCid(), chat.getChildId(), chat.getSid());
		if (c != null) {
			if (!TextUtils.isEmpty(chat.getMessage())) {
				c.setConversationTopic(chat.getMessage());
			}
			if (!TextUtils.isEmpty(chat.getIcon())) {
				c.setIcon(chat.getIcon());
			}
			// The st value always overwrites the lock state. Topic and icon only change when they
			// are non-empty.
			c.setIsLocked(chat.getSt());
			conversationDao.updateConversation(c);
			queueAction(new ActionMessage(3, c));
		}
	}

	private boolean isVisitingConversation(long cid, long childId) {

		// The cid and childId are compared with currentChatCid and currentChatChildId.
		return UserSession.currentChatCid == cid && UserSession.currentChatChildId == childId;
	}

	/**
	 * An empty id counts as not another user.
	 */
	private boolean isOtherUser(String s) {
		return !TextUtils.isEmpty(s) && !s.equals(UserSession.getCurrentUserId());
	}

	private void handleInviteMessage(NotificationMessage notify, final ChatMessage chat) {

		// Type 103 conversations are found by cid and the current user id. A new conversation gets
		// mark 2 and a push tag before it is saved. An exited one is rejoined, with isExit reset
		// to 0.
		if (103 == chat.getConversationType()) {
			Conversation dbconversation = (Conversation) conversationDao.findByColumns(new String[] {
					"cid", "userId" },
					new Object[] { chat.getCid(), UserSession.getCurrentUserId() });
			if (dbconversation == null) {
				final Conversation conversation = new Conversation();
				conversation.setCid(chat.getCid());
				conversation.setLastChatTime(DateUtils.parseDateTime(chat.getTime()));
				conversation.setIsLocked(chat.getHasMask());

				conversation.setType(chat.getConversationType());
				conversation.setAvatar(chat.getAvatar());

				conversation.setNomaskAvatar(chat.getNomaskAvatar());
				conversation.setNormalAvatar(chat.getNomaskAvatar());

				conversation.setConversationTopic(chat.getMessage());
				conversation.setIcon(chat.getIcon());
				conversation.setHostId("" + chat.getPosterId());
				conversation.setCategory(chat.getCategory());
				conversation.setNickname(chat.getNickname());
				conversation.setApplySource(chat.getApplySource());
				conversation.setAuthority(chat.getAuthority());
				conversation.setMark(2);
				conversation.setAvatarType(chat.getAvt());
				conversation.setScTitle(chat.getScTitle());

				conversation.setRealName(chat.getRealName());
				conversation.setEntityType(chat.getEntityType());
				conversation.setEntityId(chat.getEntityId());
				PreferenceHelper.putBooleanGlobal("LOAD_SCHOOL_LIST_"
						+ UserSession.getCurrentUserId(), false);
				PushHelper.addTag(context, CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_"
						+ conversation.getChildId());
				ConversationDao.getInstance().saveConversation(conversation);
				notifyChatEntry(conversation, "聊天邀请", "你的好友邀请你加入聊天:" + conversation.getConversationTopic());
			} else {
				if (dbconversation.getIsExit() == 1) {
					dbconversation.setIsExit(0);
					dbconversation.setAuthority(chat.getAuthority());
					dbconversation.setNomaskAvatar(dbconversation.getNomaskAvatar());
					dbconversation.setNormalAvatar(dbconversation.getNomaskAvatar());
					conversationDao.updateConversation(dbconversation);
				}
				PreferenceHelper.putBooleanGlobal("LOAD_SCHOOL_LIST_"
						+ UserSession.getCurrentUserId(), false);
				PushHelper.addTag(context, CacheKeys.CONVERSATION_KEY + dbconversation.getCid() + "_"
						+ dbconversation.getChildId());
				notifyChatEntry(dbconversation, "聊天邀请", "你的好友邀请你加入聊天:" + dbconversation.getConversationTopic());
			}
		}

		if (102 == chat.getConversationType()) {
			// The cid lookup runs before any save, so the CREATE_CONVERSATION broadcast below only
			// goes out when no conversation with this cid existed beforehand.
			Conversation dbconversation = conversationDao.getConversationByCid(chat.getCid());
			Conversation dbConversation = conversationDao.getConversation(chat.getCid(), chat.getChildId());
			if (dbConversation == null) {
				Conversation conversation = new Conversation();
				conversation.setCid(chat.getCid());
				conversation.setChildId(chat.getChildId());
				conversation.setLastChatTime(DateUtils.parseDateTime(chat.getTime()));
				conversation.setType(chat.getConversationType());
				conversation.setAvatar(chat.getAvatar());
				conversation.setNomaskAvatar(chat.getNomaskAvatar());
				conversation.setNormalAvatar(chat.getNomaskAvatar());
				conversation.setConversationTopic(chat.getMessage());
				conversation.setIcon(chat.getIcon());
				conversation.setCategory(chat.getCategory());
				conversation.setNickname(chat.getNickname());
				conversation.setApplySource(chat.getApplySource());
				conversation.setAuthority(chat.getAuthority());
				conversation.setUserNickname(chat.getUserNickname());
				conversation.setUserSex(chat.getSex());
				conversation.setRelationType(chat.getRelationType());
				conversation.setIsFriend(chat.getIsFriend());
				if (chat.getPosterId() > 0) {
					conversation.setPostUserId("" + chat.getPosterId());
				}
				// The tag time is 0 when the chat time could not be parsed.
				long millis = conversation.getLastChatTime() != null ? conversation.getLastChatTime().getTime() : 0;
				PushHelper.addTagWithTime(context, conversation.getTag(), millis);
				ConversationDao.getInstance().saveConversation(conversation);
				String title = "私聊邀请";
				String message = "你的好友邀请你进行私聊";

				if (chat.getType() == 1050) {
					if (!TextUtils.isEmpty(chat.getUserNickname())) {
						title = "【" + chat.getUserNickname() + "】";
					}
					message = "同意了你的私聊请求，点击互动";
				}
				notifyChatEntry(conversation, title, message);
				// With nvid 1 the chat opens straight away only when isInChatScreen is set. With nvid
				// 2 it opens when GameBoyGirlActivity is on the stack or isInChatScreen is set.
				if (chat.getNvid() == 1 && UserSession.isInChatScreen) {
					Navigator.openChat(context, conversation);
				}
				if (chat.getNvid() == 2) {
					if (ActivityStack.get("GameBoyGirlActivity") != null || UserSession.isInChatScreen) {
						Navigator.openChat(context, conversation);
					}
				}
			}
			if (dbconversation == null) {
				Intent intent = new Intent();
				intent.setAction("com.garlara.secret.action.CREATE_CONVERSATION");
				Logger.log("MessageExecutor create conversation", "cid " + chat.getCid() + ",pid=" + chat.getPid()
						+ ", childId =" + chat.getChildId());
				intent.putExtra("cid", chat.getCid());
				intent.putExtra("pid", chat.getPid());
				intent.putExtra("childId", chat.getChildId());
				sendAppBroadcast(intent);
			}
		}
	}

	/**
	 * Builds the same ONMESSAGE intent as queueNotification, but broadcasts it at once instead of
	 * queueing it.
	 */
	final void sendNotificationBroadcast(int id, Intent msIntent, String title, String content) {
		final KeyValueItem item = new KeyValueItem(id, title, content);
		Intent intent = new Intent("com.garlara.secret.action.ONMESSAGE");
		intent.putExtra("notification", item);
		intent.putExtra("in", msIntent);
		sendAppBroadcast(intent);
	}

	/**
	 * One push entry for a conversation, with title and content defaults set by fillDefaults.
	 */
	private class ConversationPreview {
		private String title = "";
		private String content = "";
		private ChatMessage message;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public ChatMessage getMessage() {
			return message;
		}

		public void setMessage(ChatMessage message) {
			this.message = message;
		}

		/**
		 * Only types 1001 and 1005 get defaults. Other types keep empty strings, and a null
		 * message changes nothing.
		 */
		public void fillDefaults() {
			if (message != null) {
				switch (message.getType()) {
				case 1001:
					title = "有新消息";
					content = message.getMessage();
					break;
				case 1005:
					title = "有新消息";
					content = "你的好友邀请你加入话题";
					break;
				}
			}
		}
	}


}
