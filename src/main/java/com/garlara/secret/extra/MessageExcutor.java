/*
 * Applies a batch of incoming push messages to local storage and to the app's UI, choosing what to
 * do by each message's type code. Most type codes are handled at once by a private method that
 * writes through one of the service objects and may send an app-scoped broadcast. Chat messages
 * (type 1001) are collected during the loop and handled afterwards in one pass: they are grouped
 * under a "cid,childId,sid" key, saved in a batch, folded into the matching main and child
 * conversation rows, and finally turned into notifications. sendAppBroadcast delivers an intent
 * immediately, while putBroadcastIntent only queues ONMESSAGE/ONHANDLE intents in
 * broadcastIntents, which getBroadcastIntents hands out.
 */
package com.garlara.secret.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.MathTool;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.RelationAskActivity;
import com.garlara.secret.SystemMessageActivity;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.secret.entity.SpeakRequest;
import com.garlara.secret.service.BackGroudService;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.service.FriendDynamicService;
import com.garlara.secret.service.FriendInfoService;
import com.garlara.secret.service.MyPairService;
import com.garlara.secret.service.PushStatusService;
import com.garlara.secret.service.RelationAskService;
import com.garlara.secret.service.SpaceInviteService;
import com.garlara.secret.service.SpeakRequestService;
import com.garlara.secret.spacestation.SpaceInvitationAcitivity;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.Config;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.util.UriUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收到消息处理类
 * 
 * 
 */
public class MessageExcutor {
	/**
	 * Separator used both to build the conversation keys and to split them again in excuteMessage
	 * and showChatNotification; those parsers expect numeric fields in cid, childId, sid order, so
	 * it must not appear inside any of the three values.
	 */
	public static String splitString = ",";
	// 存放所有要发送广播对象的容器
	private List<Intent> broadcastIntents;
	/**
	 * Every service here is built once in the constructor from the same context; changeSpaceBg,
	 * timeCount and createConversation create extra local service instances instead of using these
	 * fields.
	 */
	private ChatService chatService;
	private ConversationService conversationService;
	private RelationAskService relationAskService;
	private FriendDynamicService friendDynamicService;
	private FriendInfoService friendInfoService;
	private SpeakRequestService speakRequestService;
	private ConversationConfigService configService;
	private PushStatusService pushStatusService;
	private MyPairService myPairService;
	private Context context;

	/**
	 * All state is per instance: the intent queue starts empty and every service shares this
	 * context.
	 */
	public MessageExcutor(Context context) {
		broadcastIntents = new ArrayList<Intent>();
		this.context = context;
		chatService = new ChatService(context);
		conversationService = new ConversationService(context);
		relationAskService = new RelationAskService(context);
		friendDynamicService = new FriendDynamicService(context);
		friendInfoService = new FriendInfoService(context);
		speakRequestService = new SpeakRequestService(context);
		configService = new ConversationConfigService(context);
		pushStatusService = new PushStatusService(context);
		myPairService = new MyPairService(context);
	}

	/**
	 * Null intents are ignored. The package restriction limits delivery to receivers inside this
	 * app. The intent is only queued here and is not sent.
	 */
	private void putBroadcastIntent(Intent intent) {
		if (intent != null) {
			intent.setPackage(context.getPackageName());
			broadcastIntents.add(intent);
		}
	}

	/**
	 * Unlike putBroadcastIntent, this sends straight away through the context, so receivers can
	 * see the intent before excuteMessage has finished the rest of the batch.
	 */
	private void sendAppBroadcast(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Returns the live list rather than a copy, so changes made by a caller affect this instance's
	 * queue. Nothing in this class removes entries, so the list grows across repeated
	 * excuteMessage calls on one instance.
	 */
	public List<Intent> getBroadcastIntents() {
		return broadcastIntents;
	}

	/**
	 * 执行连续消息
	 * 
	 * @param messages
	 */
	public void excuteMessage(List<NotificationMessage> messages) {
		// Holds every type-1001 message in arrival order, including the user's own posts, for the
		// notification step; filtering by poster happens later in getChatsData and
		// createNotification.
		HashMap<String, List<ChatData>> htChatDatas = new HashMap<String, List<ChatData>>();
		List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
		ChatMessage chatMessage = null;
		// Messages are handled strictly in list order. Non-chat types write their changes during
		// the loop, before the chat batch at the end is saved, and a null list throws before any
		// work is done.
		for (NotificationMessage tempMessage : messages) {
			chatMessage = tempMessage.getChatMessage();
			// Detail logging is enabled only when Config.enviroment equals 101. It has its own
			// null check because it runs before the null skip below.
			if (Config.enviroment == 101 && chatMessage != null) {
				Log.i("ilunErrorLog", "type:" + chatMessage.getType());
				Log.i("ilunErrorLog", "message:" + chatMessage.getMessage());
				Log.i("ilunErrorLog",
						"messagedetail:" + chatMessage.getMessageDetail());
				Log.i("ilunErrorLog", "avatar:" + chatMessage.getAvatar());
				Log.i("ilunErrorLog", "nickname:" + chatMessage.getNickname());
				Log.i("ilunErrorLog", "PosterId:" + chatMessage.getPosterId());
			}
			// An entry with no ChatMessage payload has no effect at all, not even on
			// notifications.
			if (chatMessage == null) {
				continue;
			}
			ChatData temp = null;// 临时的
			String key = null;
			// Any type code without a case falls to default and is ignored.
			switch (chatMessage.getType()) {
			case 1001:
				// 聊天信息
				chatMessages.add(chatMessage);
				// 保存用于处理通知
				key = new StringBuilder(String.valueOf(chatMessage.getCid()))
						.append(splitString).append(chatMessage.getChildId())
						.append(splitString).append(chatMessage.getSid())
						.toString();
				// Key example: cid 12, childId 0, sid 5 gives "12,0,5". Messages that share all
				// three ids share one list, so a later notification is based on the last message
				// for that key.
				if (!htChatDatas.containsKey(key)) {
					htChatDatas.put(key, new ArrayList<ChatData>());
				}
				List<ChatData> chatDataTemp = htChatDatas.get(key);
				temp = new ChatData();
				temp.setChatMessage(chatMessage);
				// For type 1001 this sets the fixed title and copies the message text into the
				// description.
				temp.setTitleAndDescription();
				chatDataTemp.add(temp);
				// These chat subtypes cause extra side effects, but the message itself stays in
				// both lists and is still stored, except in the chatType 19 case below.
				if (chatMessage.getChatType() == 7) {
					// 聊天类型为送礼物
					receiveProps(chatMessage);
				} else if (chatMessage.getChatType() == 10) {
					// 聊天类型为投诉受理结果
					receiveVindicate(chatMessage);
				} else if (chatMessage.getChatType() == 16) {
					// 拍拍拍，计时开始
					timeCount(chatMessage);
				} else if (chatMessage.getChatType() == 18) {// 拍拍拍，女邀请男评分
					// For chatType 18 with user sex 1, the shared ChatMessage object is rewritten
					// to chatType 12 with fixed text. Because both lists hold that same object,
					// the stored Chat and the notification text both show the rewritten values.
					if (Client.getUser(context).getSex() == 1) {
						chatMessage.setChatType(12);
						chatMessage.setMessage("你邀请她为你评分");
					}
				} else if (chatMessage.getChatType() == 19) {
					if (Client.getUser(context).getSex() == 0) {
						// For chatType 19 with user sex 0, the message is dropped from both lists.
						// Removing the last element is correct because this message was just
						// appended to both. Its key may be left with an empty list, which
						// showChatNotification skips through its size check.
						chatMessages.remove(chatMessages.size() - 1);
						chatDataTemp.remove(chatDataTemp.size() - 1);
					}
				}

				break;
			case 1003:
				// 创建会话
				createConversation(tempMessage, chatMessage);
				break;
			case 1004:
				// 更新会话
				updateConversation(chatMessage);
				break;
			case 1005:
				// 更新群话题权限
				updateConversationJoined(chatMessage);
				break;
			case 1006:
				saveFriendRequest(chatMessage);
				break;
			case 1007:
				// 好友动态通知
				saveFriendDynamic(chatMessage);
				break;
			case 1008:
				// 删除好友
				deleteFriend(chatMessage);
				break;
			case 1009:
				// 同意加好友通知
				agreenAddFriend(chatMessage);
				break;
			case 1010:
				saveSpeakRequest(chatMessage);
				break;
			case 1012:
				// 更新公告
				updateConversationNotice(chatMessage);
				break;
			case 1013:
				// 更新管理员
				updateConversationAuthiory(chatMessage);
				break;
			case 1015:
				// 是否正在输入
				showIsInputting(chatMessage);

				break;
			case 1016:
				// 收到配对请求
				receivePair(chatMessage);
				break;
			case 1017:
				// 同意配对
				agreePair(chatMessage);
				break;
			case 1018:
				// 删除情侣
				deletePair(chatMessage);
				break;
			case 1019:
				agreeDeletePair(chatMessage);
				break;
			case 1020:
				createAction(chatMessage);
				break;
			case 1021:
				// 请求与你继续保持【虚拟情侣】关系
				stayPair(chatMessage);
				break;
			case 1022:
				// 同意与你继续保持【虚拟情侣】关系
				stayPairSuccess(chatMessage);
				break;
			case 1024:
				revokeChat(chatMessage);
				break;
			case 1026:
				// Types 1026 and 1027 reset a per-conversation preference to 0. The key is the
				// fixed prefix followed by the cid, so cid 42 gives the prefix plus "42".
				DataProvider.setEditor(context,
						"KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND"
								+ chatMessage.getCid(), 0);
				break;
			case 1027:
				DataProvider.setEditor(context,
						"KEY_IS_CLICK_PAIR_CONVERSATION_RANK"
								+ chatMessage.getCid(), 0);
				break;
			case 1028:
				// 空间站邀请新成员
				spaceInvite(chatMessage);
				break;
			case 1029:
				// 空间站背景更换
				changeSpaceBg(chatMessage);
				break;
			default:
				break;
			}
		}
		// 1.生成聊天对象
		HashMap<String, List<Chat>> hashMap = getChatsData(chatMessages);
		// 2.存入数据库
		saveChat(hashMap);
		// Runs after the batch save, so the queued action 1 follows the rows being written. It
		// carries the map of chats from other posters only.
		updateonMessage(hashMap);
		// 3.更新状态
		List<Conversation> updatedConversations = new ArrayList<Conversation>();
		// Each key updates two rows: the main conversation (sid 0) and the child conversation for
		// the key's sid.
		for (String key : hashMap.keySet()) {
			List<Chat> tempDatas = hashMap.get(key);
			if (key != null && key.length() > 0) {
				String[] ids = key.split(splitString);
				if (ids != null && ids.length > 0) {
					// The keys come from getChatsData and always have three numeric parts, so
					// indexes 0 to 2 exist and parse as long.
					long cid = Long.parseLong(ids[0]);
					long childId = Long.parseLong(ids[1]);
					long sid = Long.parseLong(ids[2]);
					// 总会话
					Conversation conversation = getConversation(cid, childId);
					// A null result here means the row is missing, the list is empty or building
					// it failed; null rows are left out of the batch update.
					conversation = buildConversationLastChatData(conversation,
							tempDatas);
					// 子会话
					Conversation childConversation = getConversation(cid,
							childId, sid);
					// When sid is 0, both lookups load the same (cid, childId, 0) row, so two
					// separately built copies of it are added to the update list.
					childConversation = buildConversationLastChatData(
							childConversation, tempDatas);
					if (conversation != null) {
						updatedConversations.add(conversation);
					}
					if (childConversation != null) {
						updatedConversations.add(childConversation);
					}
				}
			}
		}
		conversationService
				.batchUpdateChatWatcherConversation(updatedConversations);
		// Queued after the database update so that action 2 follows the stored state; the
		// notification step then uses htChatDatas, not the filtered chat map.
		updateonNewMessage();
		// 4.显示通知
		showChatNotification(htChatDatas);
	}

	private void changeSpaceBg(ChatMessage chatMessage) {
		// The message text must be JSON for a Backgroud. The conversation is looked up by sid
		// alone.
		String data = chatMessage.getMessage();
		try {
			Backgroud bgBack = JSON.parseObject(data, Backgroud.class);
			Conversation c = new ConversationService(context)
					.findConversationBySid(chatMessage.getSid());
			// Nothing is stored or broadcast if either the conversation or the parsed background
			// is missing.
			if (c != null && bgBack != null) {
				BackGroudService backGroundService = new BackGroudService(
						context);
				backGroundService.save(bgBack);
				ConversationConfig configBack = c.getConfig(context);
				configBack.setSbid(bgBack.getSbid());
				ConversationConfigService configService = new ConversationConfigService(
						context);
				// Only the sbid column is written back, so other config fields keep their stored
				// values.
				configService.updateDatas(configBack,
						new String[] { "sbid" });

				Intent intent = new Intent();
				intent.setAction("com.garlara.secret.action.bg_change");
				intent.putExtra("cid", chatMessage.getCid());
				intent.putExtra("sid", chatMessage.getSid());
				sendAppBroadcast(intent);
			}
		} catch (Exception e) {
		}
	}

	private void spaceInvite(ChatMessage chatMessage) {
		// 空间站邀请
		String title = "空间站邀请";
		String message = chatMessage.getMessage();
		long cid = chatMessage.getCid();
		// The notification (id 8001) is queued before the duplicate check, so it is queued even
		// when an invite for this sid already exists.
		showSpaceInviteNotification(title, message, cid);

		SpaceInvite spaceInvite = null;
		SpaceInviteService spaceInviteService = new SpaceInviteService(context);

		spaceInvite = spaceInviteService.findSpaceInvite(chatMessage.getSid());
		// Only one invite record per sid is kept: a known sid is not saved again or updated.
		if (spaceInvite == null) {
			spaceInvite = new SpaceInvite();
			spaceInvite.setCid(chatMessage.getCid());
			spaceInvite.setSid(chatMessage.getSid());
			spaceInvite.setNickName(chatMessage.getNickname());
			spaceInvite.setUrl(chatMessage.getAvatar());
			spaceInviteService.save(spaceInvite);
		}

		Intent in = new Intent();
		in.setAction("com.garlara.secret.action.spaceinvite");
		in.putExtra("cid", chatMessage.getCid());
		in.putExtra("nickName", chatMessage.getNickname());
		in.putExtra("sid", chatMessage.getSid());
		// The spaceinvite broadcast is sent immediately whether or not a new record was saved.
		sendAppBroadcast(in);

	}

	/**
	 * 撤销聊天
	 * 
	 * @param chatMessage
	 */
	private void revokeChat(ChatMessage chatMessage) {
		if (chatMessage != null) {
			long cid = chatMessage.getCid();
			long childId = chatMessage.getChildId();
			long chatIndex = chatMessage.getIndex();
			// A non-positive index is ignored entirely. Otherwise the stored chat with that index
			// is deleted from the (cid, childId) conversation.
			if (chatIndex > 0) {
				// 改数据库
				chatService.deleteByIndex(cid, childId, chatIndex);
				// 改UI
				if (Client.isChating) {
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					ActionMessage action = new ActionMessage(
							6, chatMessage);
					intent.putExtra("action", action);
					this.putBroadcastIntent(intent);
				}
			}

		}
	}

	/**
	 * 对方同意保持关系
	 * 
	 * @param chatMessage
	 */
	private void stayPairSuccess(ChatMessage chatMessage) {
		// Needs a positive cid and poster id, otherwise nothing is saved or notified. Together
		// with stayPair, agreeDeletePair and deletePair this follows one pattern: copy the sender
		// fields into a RelationAsk, set fixed code values, save it, and queue a notification that
		// opens RelationAskActivity. This one uses notification id 8006.
		if (chatMessage.getCid() > 0 && chatMessage.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(2);
			ask.setAvatar(chatMessage.getAvatar());
			ask.setName(chatMessage.getNickname());
			ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
			ask.setCid(chatMessage.getCid());
			ask.setChildId(chatMessage.getChildId());
			ask.setIsFriend(chatMessage.getCategory());
			ask.setScName(chatMessage.getScTitle());
			ask.setHasMask(chatMessage.getHasMask());
			ask.setRelationType(2);
			ask.setStatus(1);
			ask.setPtype(2);
			ask.setCate(1);
			ask.setState(2);
			ask.setContent("同意与你继续保持【虚拟情侣】关系");
			relationAskService.save(ask);

			Intent in = new Intent();
			in.setClass(context, RelationAskActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The conversation's scTitle is used as the notification title.
			sendNotificationBroadcast(8006, in, chatMessage.getScTitle(),
					"对方同意了你的挽留请求");
		}
	}

	/**
	 * 持续关系
	 * 
	 * @param chatMessage
	 */
	private void stayPair(ChatMessage chatMessage) {
		// Same guard and pattern as stayPairSuccess, but it leaves status and state unset, also
		// stores the message text as content detail, and uses notification id 8005.
		if (chatMessage.getCid() > 0 && chatMessage.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(2);
			ask.setAvatar(chatMessage.getAvatar());
			ask.setName(chatMessage.getNickname());
			ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
			ask.setCid(chatMessage.getCid());
			ask.setChildId(chatMessage.getChildId());
			ask.setIsFriend(chatMessage.getCategory());
			ask.setScName(chatMessage.getScTitle());
			ask.setHasMask(chatMessage.getHasMask());
			ask.setRelationType(2);
			ask.setCate(1);
			ask.setPtype(2);
			ask.setContent("请求与你继续保持【虚拟情侣】关系");
			ask.setContentDetail(chatMessage.getMessage());
			relationAskService.save(ask);

			Intent in = new Intent();
			in.setClass(context, RelationAskActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sendNotificationBroadcast(8005, in, chatMessage.getScTitle(),
					"对方求不结束");
		}
	}

	/**
	 * 同意结束配对
	 * 
	 * @param chatMessage
	 */
	private void agreeDeletePair(ChatMessage chatMessage) {
		// Same guard and pattern, with relationType 0, status 1, state 3, ptype 1, and
		// notification id 8004.
		if (chatMessage.getCid() > 0 && chatMessage.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(2);
			ask.setAvatar(chatMessage.getAvatar());
			ask.setName(chatMessage.getNickname());
			ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
			ask.setCid(chatMessage.getCid());
			ask.setChildId(chatMessage.getChildId());
			ask.setIsFriend(chatMessage.getCategory());
			ask.setScName(chatMessage.getScTitle());
			ask.setHasMask(chatMessage.getHasMask());
			ask.setRelationType(0);
			ask.setStatus(1);
			ask.setState(3);
			ask.setCate(1);
			ask.setPtype(1);
			ask.setContent("同意与你结束【虚拟情侣】关系");
			relationAskService.save(ask);

			Intent in = new Intent();
			in.setClass(context, RelationAskActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sendNotificationBroadcast(8004, in, chatMessage.getScTitle(),
					"对方结束了你们之间的配对关系");
		}
	}

	/**
	 * 请求结束配对
	 * 
	 * @param chatMessage
	 */
	private void deletePair(ChatMessage chatMessage) {
		// Same guard and pattern, with relationType 1, ptype 2, no status or state, and
		// notification id 8003. The notification text is the content set on the ask.
		if (chatMessage.getCid() > 0 && chatMessage.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(2);
			ask.setAvatar(chatMessage.getAvatar());
			ask.setName(chatMessage.getNickname());
			ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
			ask.setCid(chatMessage.getCid());
			ask.setChildId(chatMessage.getChildId());
			ask.setIsFriend(chatMessage.getCategory());
			ask.setScName(chatMessage.getScTitle());
			ask.setHasMask(chatMessage.getHasMask());
			ask.setRelationType(1);
			ask.setCate(1);
			ask.setPtype(2);
			ask.setContent("请求与你结束【虚拟情侣】关系");
			relationAskService.save(ask);

			Intent in = new Intent();
			in.setClass(context, RelationAskActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sendNotificationBroadcast(8003, in, chatMessage.getScTitle(),
					ask.getContent());
		}
	}

	/**
	 * 同意配对
	 * 
	 * @param chatMessage
	 */
	private void agreePair(ChatMessage chatMessage) {
		// Nothing is stored and no fields are checked; the sender and avatar fields are broadcast
		// immediately for a receiver to act on.
		Intent in = new Intent();
		in.setAction("com.garlara.secret.action.agreepair");
		in.putExtra("cid", chatMessage.getCid());
		in.putExtra("nickName", chatMessage.getNickname());
		in.putExtra("pairUserId", chatMessage.getPosterId());
		in.putExtra("normalAvatar", chatMessage.getNomaskAvatar());
		in.putExtra("avatar", chatMessage.getAvatar());
		in.putExtra("message", chatMessage.getMessage());
		sendAppBroadcast(in);
	}

	/**
	 * 收到配对
	 * 
	 * @param chatMessage
	 */
	private void receivePair(ChatMessage chatMessage) {
		// Same guard as the other pair handlers, but only the RelationAsk is saved: no
		// notification is queued and no broadcast is sent.
		if (chatMessage.getCid() > 0 && chatMessage.getPosterId() > 0) {
			RelationAsk ask = new RelationAsk(2);
			ask.setAvatar(chatMessage.getAvatar());
			ask.setName(chatMessage.getNickname());
			ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
			ask.setCid(chatMessage.getCid());
			ask.setChildId(chatMessage.getChildId());
			ask.setScName(chatMessage.getScTitle());
			ask.setIsFriend(chatMessage.getCategory());
			ask.setHasMask(chatMessage.getHasMask());
			ask.setCate(0);
			ask.setState(0);
			ask.setPtype(1);
			ask.setContent("请求与你成为【虚拟情侣】");
			ask.setRelationType(1);
			relationAskService.save(ask);
		}
	}

	private void timeCount(ChatMessage chatMessage) {
		// The intent is built first but sent last, so receivers get it after isTimeLimit has been
		// written.
		Intent in = new Intent();
		in.setAction("com.garlara.secret.action.time_count");
		in.putExtra("cid", chatMessage.getCid());
		in.putExtra("childId", chatMessage.getChildId());
		in.putExtra("message", chatMessage.getMessage());

		Conversation c = conversationService.findConversation(
				chatMessage.getCid(), chatMessage.getChildId(),
				chatMessage.getSid());
		// The isTimeLimit reset happens only when the conversation exists; the time_count
		// broadcast is sent in either case.
		if (c != null) {
			ConversationConfig configBack = c.getConfig(context);
			configBack.setIsTimeLimit(0);
			ConversationConfigService configService = new ConversationConfigService(
					context);
			configService.updateDatas(configBack,
					new String[] { "isTimeLimit" });
		}
		sendAppBroadcast(in);
	}

	private void receiveVindicate(ChatMessage chatMessage) {
		// Passes the message detail, text, nickname and cid straight to the vindicate receiver;
		// nothing is stored.
		Intent intent = new Intent();
		intent.putExtra("content", chatMessage.getMessageDetail());
		intent.putExtra("nickName", chatMessage.getNickname());
		intent.putExtra("notice", chatMessage.getMessage());
		intent.putExtra("cid", chatMessage.getCid());
		intent.setAction("com.garlara.secret.action.vindicate");
		sendAppBroadcast(intent);
	}

	private void receiveProps(ChatMessage chatMessage) {
		// Passes the gift fields straight to the props receiver; nothing is stored.
		Intent intent = new Intent();
		intent.putExtra("url", chatMessage.getMessageDetail());// 获取动画图片url
		intent.putExtra("notice", chatMessage.getMessage());// 获取动画名称
		intent.putExtra("nickName", chatMessage.getNickname());// 获取动画昵称
		intent.putExtra("cid", chatMessage.getCid());// 获取会话cid
		intent.putExtra("avatar", chatMessage.getAvatar());// 获取头像
		intent.setAction("com.garlara.secret.action.props");
		sendAppBroadcast(intent);
	}

	private void showIsInputting(ChatMessage chatMessage) {
		// 发送广播
		Intent intent = new Intent();
		intent.putExtra("cid", chatMessage.getCid());
		intent.putExtra("childId", chatMessage.getChildId());
		intent.putExtra("it", chatMessage.getIt());
		intent.setAction("com.garlara.secret.action.isInputing");
		sendAppBroadcast(intent);
	}

	/**
	 * 更新公告
	 * 
	 * @param chatMessage
	 */
	private void updateConversationNotice(ChatMessage chatMessage) {
		// Requires the exact (cid, childId, sid) row; when it is missing, no flag is set and
		// nothing is broadcast.
		Conversation c = conversationService.findConversation(
				chatMessage.getCid(), chatMessage.getChildId(),
				chatMessage.getSid());
		String notice = null;
		if (c != null) {
			ConversationConfig configBack = c.getConfig(context);
			configBack.setHasNewNotice(1);
			configBack.setHasSettingUpdate(1);
			configBack.setHasMarquee(1);
			notice = "";
			// A null message is stored as an empty announcement, but the broadcast below carries
			// the raw value, which may be null.
			if (chatMessage.getMessage() != null) {
				notice = chatMessage.getMessage();
			}
			configBack.setAnnouncement(notice);
			// Only these four columns are written, so other config fields keep their stored
			// values.
			configService.updateDatas(configBack, new String[] {
					"hasNewNotice", "hasSettingUpdate", "hasMarquee",
					"announcement" });

			Intent intent = new Intent();
			intent.putExtra("cid", c.getCid());
			intent.putExtra("newNotice", chatMessage.getMessage());
			intent.setAction("com.garlara.secret.action.newNotice");
			sendAppBroadcast(intent);
		}
	}

	private void updateConversationAuthiory(ChatMessage chatMessage) {
		// Authority
		Conversation c = conversationService.findConversation(
				chatMessage.getCid(), 0, 0);
		if (c != null) {
			c.setAuthority(chatMessage.getAuthority());
			conversationService.updateConversationAuthority(c);
			Intent intent = new Intent();
			intent.setAction("com.garlara.secret.action.updateManager");
			// The broadcast carries no extras, so receivers must reload the data themselves.
			sendAppBroadcast(intent);
		}
	}

	/**
	 * 创建申请连麦的通知
	 * 
	 * @param chatMessage
	 */
	private void saveSpeakRequest(ChatMessage chatMessage) {
		SpeakRequest speakRequest = new SpeakRequest();
		speakRequest.setAvatar(chatMessage.getAvatar());
		speakRequest.setScTitle(chatMessage.getScTitle());
		speakRequest.setDemandNum(chatMessage.getDemandNum());
		speakRequest.setCid(chatMessage.getCid());
		// The time is stored in Date.toString() format, not the chat date format that DateUtil
		// parses elsewhere.
		speakRequest.setRequestTime(new Date().toString());
		// Saved by cid through saveByCid, then two separate preference flags are set to true so
		// that two places can each notice the new request.
		speakRequestService.saveByCid(speakRequest);
		DataProvider.setEditor(context,
				"KEY_IS_HAVE_NEW_SPEAKREQUEST",
				true);
		DataProvider.setEditor(context,
				"KEY_IS_HAVE_NEW_SPEAKREQUEST2",
				true);
	}

	/**
	 * 删除好友
	 * 
	 * @param chatMessage
	 */
	private void deleteFriend(ChatMessage chatMessage) {
		// The FriendInfo is not saved. It only carries the user and friend ids into the delete
		// broadcast, and the local delete uses the friend id alone.
		FriendInfo friend = new FriendInfo();
		friend.setUserid(Client.getUserId());
		friend.setFriendid(String.valueOf(chatMessage.getPosterId()));
		friendInfoService.deleteFriend(friend.getFriendid());
		Intent intent = new Intent();
		intent.setAction("broadcast_friend_delete");
		intent.putExtra("friend", friend);
		sendAppBroadcast(intent);
	}

	/**
	 * 同意加好友
	 * 
	 * @param chatMessage
	 */
	private void agreenAddFriend(ChatMessage chatMessage) {
		// The friend fields come from the sender of the message; the FriendRequest in the
		// broadcast carries only the user id and the friend id.
		FriendInfo friend = new FriendInfo();
		friend.setUserid(Client.getUserId());
		friend.setFriendid(String.valueOf(chatMessage.getPosterId()));
		friend.setFriendName(chatMessage.getNickname());
		friend.setMobile(chatMessage.getMobile());
		friend.setAvatar(chatMessage.getAvatar());
		friendInfoService.agreenAddFriend(friend);
		String title = friend.getFriendName();
		String message = "通过了你的好友请求，现在我们可以聊天啦";
		Conversation conversation = null;
		showAgreenNotification(title, message, conversation);
		FriendRequest request = new FriendRequest();
		request.setUserid(friend.getUserid());
		request.setFriendId(friend.getFriendid());
		Intent intent = new Intent();
		intent.setAction("broadcast_friend_agreen");
		intent.putExtra("request", request);
		sendAppBroadcast(intent);
	}

	private void saveFriendRequest(ChatMessage chatMessage) {
		// Type 1 RelationAsk with the sender's details, saved before the notification (id 8002) is
		// queued.
		RelationAsk ask = new RelationAsk(1);
		ask.setOtherSideId(String.valueOf(chatMessage.getPosterId()));
		ask.setName(chatMessage.getNickname());
		ask.setMobile(chatMessage.getMobile());
		ask.setAvatar(chatMessage.getAvatar());
		ask.setContent("请求与你成为【好友】");
		relationAskService.save(ask);
		ask.setCate(0);

		String title = ask.getName();
		String message = ("请求添加你为好友");
		showRequestNotification(title, message);
	}

	private void showSpaceInviteNotification(String title, String message,
			long cid) {
		// The notification intent opens SpaceInvitationAcitivity for the cid. Id 8001 is also used
		// by showAgreenNotification.
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.putExtra("cid", cid);
		in.setClass(context, SpaceInvitationAcitivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		sendNotificationBroadcast(8001, in, title, message);
	}

	private void showAgreenNotification(String title, String message,
			Conversation c) {
		// With a null conversation nothing is queued.
		if (c != null) {
			Intent in = new Intent();
			in.putExtra("conversation", c);
			in.putExtra("FROM", "PUSH");
			in.setClass(context, ChatActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sendNotificationBroadcast(8001, in, title, message);
		}
	}

	private void showRequestNotification(String title, String message) {
		// Opens RelationAskActivity without a conversation extra.
		Intent in = new Intent();
		in.putExtra("FROM", "PUSH");
		in.setClass(context, RelationAskActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		sendNotificationBroadcast(8002, in, title, message);
	}

	private void saveFriendDynamic(ChatMessage chatMessage) {
		// The dynamic record is stored first and then broadcast immediately as an extra.
		FriendDynamic dynamic = new FriendDynamic();
		dynamic.setUserid(Client.getUserId());
		dynamic.setFriendid(String.valueOf(chatMessage.getPosterId()));
		dynamic.setDynamicType(chatMessage.getDynamicType());
		dynamic.setDynamicId(chatMessage.getDynamicId());
		friendDynamicService.saveFriendDynamic(dynamic);
		Intent intent = new Intent();
		intent.setAction("broadcast_friend_dynamic");
		intent.putExtra("dynamic", dynamic);
		sendAppBroadcast(intent);
	}

	/**
	 * Pairs a queued chat message with its notification title and description. Both strings start
	 * empty, so a type without a case in setTitleAndDescription keeps "".
	 */
	private class ChatData {
		private String title;
		private String description;
		private ChatMessage chatMessage;

		public ChatData() {
			title = "";
			description = "";
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public ChatMessage getChatMessage() {
			return chatMessage;
		}

		public void setChatMessage(ChatMessage chatMessage) {
			this.chatMessage = chatMessage;
		}

		// 设置标题、描述
		public void setTitleAndDescription() {
			// Only 1001 and 1005 fill the texts; excuteMessage builds ChatData only for 1001.
			if (chatMessage != null) {
				switch (chatMessage.getType()) {
				case 1001:
					title = "有新消息";
					description = chatMessage.getMessage();
					break;
				case 1005:
					title = "有新消息";
					description = "你的好友邀请你加入话题";
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 获取每个会话过来的消息
	 * 
	 * @param chatMessages
	 * @return
	 */
	private HashMap<String, List<Chat>> getChatsData(
			List<ChatMessage> chatMessages) {
		// Builds one Chat per message from another poster, grouped under the same
		// "cid,childId,sid" key as in excuteMessage. Each list keeps arrival order, so its last
		// element is the newest message of the batch for that key.
		HashMap<String, List<Chat>> hashMap = new HashMap<String, List<Chat>>();
		// 1.生成聊天对象
		Chat chat = null;
		for (ChatMessage chatMessage : chatMessages) {
			// The user's own posts are dropped here, so they are neither saved nor counted as
			// unread.
			if (isNotMyChat(String.valueOf(chatMessage.getPosterId()))) {
				chat = new Chat();
				chat.setAtUserAvatar(chatMessage.getAtUserAvatar());
				chat.setAvatar(chatMessage.getAvatar());
				chat.setCid(chatMessage.getCid());
				chat.setSid(chatMessage.getSid());
				chat.setChildId(chatMessage.getChildId());
				chat.setAuthority(chatMessage.getAuthority());
				chat.setChatTime(DateUtil.parseChatDate(chatMessage.getTime()));
				// A time that cannot be parsed falls back to the local receive time.
				if (chat.getChatTime() == null) {
					chat.setChatTime(new Date());
				}
				chat.setContent(chatMessage.getMessage());
				chat.setPosterId(String.valueOf(chatMessage.getPosterId()));
				chat.setChatIndex(chatMessage.getIndex());
				chat.setIsAnonymous(chatMessage.getHasMask());
				chat.setChatType(chatMessage.getChatType());
				chat.setContentDetail(chatMessage.getMessageDetail());
				chat.setSex(chatMessage.getSex());
				chat.setNickname(chatMessage.getNickname());
				chat.setReceivedTime(new Date());
				// 特殊处理语音消息
				if (chat.isSound()) {
					chat.setContentDetail(null);
					chat.setTextDuration(chatMessage.getMessageDetail());
				}
				String key = new StringBuilder(String.valueOf(chatMessage
						.getCid())).append(splitString)
						.append(chatMessage.getChildId()).append(splitString)
						.append(chatMessage.getSid()).toString();
				if (!hashMap.containsKey(key)) {
					hashMap.put(key, new ArrayList<Chat>());
				}
				List<Chat> tempData = hashMap.get(key);
				tempData.add(chat);
			}
		}
		return hashMap;
	}

	public void saveChat(HashMap<String, List<Chat>> hashMap) {
		List<Chat> chats = new ArrayList<Chat>();
		// HashMap order is unspecified, so the order between conversations in the batch can vary;
		// within one key the arrival order is kept.
		for (String key : hashMap.keySet()) {
			List<Chat> tempDatas = hashMap.get(key);
			chats.addAll(tempDatas);
		}
		chatService.batchSave(chats);
	}

	private void updateonMessage(HashMap<String, List<Chat>> data) {
		// Action 1 carries the whole key-to-chats map, and is queued only when
		// sendHandleMessageBroadcast sees Client.isChating.
		ActionMessage action = new ActionMessage(
				1, data);
		sendHandleMessageBroadcast(action);
	}

	private void updateonNewMessage() {
		@SuppressWarnings("unused")
		Bundle bundle = new Bundle();
		// Action 2 carries no payload and only signals that new messages arrived.
		ActionMessage action = new ActionMessage(
				2, null);
		sendHandleMessageBroadcast(action);
	}

	private Conversation getConversation(long cid, long childId) {
		// createSystemGroup is called before every lookup, so each key in a batch triggers it more
		// than once.
		conversationService.createSystemGroup();
		return conversationService.findConversation(cid,
				childId, 0);
	}

	private Conversation getConversation(long cid, long childId, long sid) {
		conversationService.createSystemGroup();
		return conversationService.findConversation(cid,
				childId, sid);
	}

	private Conversation buildConversationLastChatData(
			Conversation conversation, List<Chat> chats) {
		try {
			// Nothing is built for a missing conversation or an empty chat list; the caller treats
			// null as "skip this row".
			if (conversation == null || chats == null || chats.size() == 0) {
				conversation = null;
				return conversation;
			}
			// 设置会话未读消息
			if (!isChatingConversation(conversation.getCid(),
					conversation.getChildId())) {
				// The unread count grows by the batch size unless this (cid, childId) is the
				// conversation that is open. Example: 3 unread plus 2 new chats gives 5.
				conversation.setNewMessageCount(conversation
						.getNewMessageCount() + chats.size());

			}
			// The last chat is the newest, so it alone sets the last chat time and the preview
			// text of both the main and child fields.
			Chat chat = chats.get(chats.size() - 1);

			conversation.setLastChatTime(chat.getChatTime());
			conversation.setChildLastChatTime(chat.getChatTime());

			switch (chat.getChatType()) {
			case 1:
				conversation.setLastChatContent("[图片]");
				conversation.setChildLastChatContent("[图片]");
				break;
			case 3:
				conversation.setLastChatContent("[语音]");
				conversation.setChildLastChatContent("[语音]");
				break;
			case 2:
				Map<String, String> map = UriUtil.parseUri(
						chat.getContentDetail(), "content://2faces/forward/");
				// The forward URI must carry a numeric "type" parameter. If it is missing or not a
				// number, an exception is thrown and the catch below returns null, so this
				// conversation is left out of the batch update.
				int type = Integer.parseInt(map.get("type"));
				String content = chat.getForwardContent(type);
				conversation.setLastChatContent(content);
				conversation.setChildLastChatContent(content);
				break;
			case 4:
				conversation.setLastChatContent("[短视频]");
				conversation.setChildLastChatContent("[短视频]");
				break;
			default:
				conversation.setLastChatContent(chat.getContent());
				conversation.setChildLastChatContent(chat.getContent());
				break;
			}
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				// The mention index is set only while it is still 0, so the earliest mention that
				// has not been handled is kept.
				if (conversation.getAtRemindChatIndex() == 0
						&& conversation.isAtMe(chat.getAtUserAvatar())) {
					conversation.setAtRemindChatIndex(chat.getChatIndex());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure drops the whole row from the update rather than saving a half-built one.
			conversation = null;
		}
		return conversation;
	}

	private void createNotification(Conversation conversation, int cate,
			String title, String message, long posterId) {
		// 屏蔽掉自己发送的消息
		if (conversation != null
				&& !Client.getUserId().equals(String.valueOf(posterId))) {
			// System conversations open SystemMessageActivity with the cate value; other
			// conversations open ChatActivity. Both branches use the same id and display rules.
			if (conversation.isSystem()) {
				Intent in = new Intent();
				in.putExtra("conversation", conversation);
				in.putExtra("cate", cate);
				in.putExtra("FROM", "PUSH");
				in.setClass(context, SystemMessageActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The notification id is the cid for group conversations and the childId
				// otherwise, converted to int through MathTool.longToInt.
				int id = 0;
				if (conversation.isGroup()) {
					id = MathTool.longToInt(conversation
							.getCid());
				} else {
					id = MathTool.longToInt(conversation
							.getChildId());
				}
				// Queued when no chat screen is active.
				if (!Client.isChating) {
					sendNotificationBroadcast(id, in, title, message);
				}

				// While a chat screen is active, the notification is queued only when the
				// conversation screen is not showing and the open conversation differs from this
				// one. The two conditions exclude each other, so at most one notification is
				// queued per call.
				if (Client.isChating && !Client.isConversation
						&& !isChatingConversation(conversation.getCid(),
								conversation.getChildId())) {
					// 不是本会话所有界面显示通知栏
					sendNotificationBroadcast(id, in, title, message);
				}
			} else {
				Intent in = new Intent();
				in.putExtra("conversation", conversation);
				in.putExtra("FROM", "PUSH");
				in.setClass(context, ChatActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				int id = 0;
				if (conversation.isGroup()) {
					id = MathTool.longToInt(conversation
							.getCid());
				} else {
					id = MathTool.longToInt(conversation
							.getChildId());
				}
				if (!Client.isChating) {
					sendNotificationBroadcast(id, in, title, message);
				}

				if (Client.isChating && !Client.isConversation
						&& !isChatingConversation(conversation.getCid(),
								conversation.getChildId())) {
					// 不是本会话所有界面显示通知栏
					sendNotificationBroadcast(id, in, title, message);
				}
			}

		}
	}

	private void showChatNotification(HashMap<String, List<ChatData>> htChatDatas) {
		if (htChatDatas != null) {
			// Works per key but uses only cid and childId, so notifications always point to the
			// main conversation row, not to the child conversation.
			for (String key : htChatDatas.keySet()) {
				if (key != null && key.length() > 0) {
					String[] ids = key.split(splitString);
					if (ids != null && ids.length >= 2) {
						long cid = Long.parseLong(ids[0]);
						long childId = Long.parseLong(ids[1]);
						Conversation conversation = getConversation(cid,
								childId);
						List<ChatData> chatDataTemps = htChatDatas.get(key);
						// Keys whose list was emptied by the chatType 19 removal are skipped here.
						if (chatDataTemps != null && chatDataTemps.size() > 0) {
							ChatData chatDataTemp = chatDataTemps
									.get(chatDataTemps.size() - 1);
							String title = chatDataTemp.getTitle();
							// A non-empty conversation topic replaces the generic title of the
							// ChatData.
							if (conversation != null
									&& !TextUtils.isEmpty(conversation
											.getConversationTopic())) {
								title = conversation.getConversationTopic();
							}
							// A stored push status for (cid, childId) suppresses the notification
							// for that conversation.
							if (chatDataTemp != null
									&& !pushStatusService.exists(cid, childId)) {
								int cate = 0;
								// For system conversations the cate is read from the message
								// detail through parseSystemMessage; otherwise, or when parsing
								// gives nothing, it stays 0.
								if (conversation != null
										&& conversation.isSystem()
										&& chatDataTemp.getChatMessage() != null) {
									String detail = chatDataTemp
											.getChatMessage()
											.getMessageDetail();
									if (!TextUtils.isEmpty(detail)) {
										MessagePlate plate = UriUtil
												.parseSystemMessage(detail);
										if (plate != null) {
											cate = plate.getCate();
										}
									}
								}

								createNotification(
										conversation,
										cate,
										title,
										chatDataTemp.getChatMessage()
												.getMessage(),
										chatDataTemp.getChatMessage()
												.getPosterId());
							}
						}
					}
				}

			}
		}
	}

	/**
	 * 发送消息动作
	 * 
	 * @param chatMessage
	 */
	private void createAction(ChatMessage chatMessage) {
		if (chatMessage != null) {
			// A Conversation holding only the cid is enough for the MessageAction payload; nothing
			// is stored.
			Conversation conversation = new Conversation();
			conversation.setCid(chatMessage.getCid());
			MessageAction messageAction = new MessageAction(
					chatMessage.getCategory(), chatMessage.getIndex(),
					conversation);
			ActionMessage action = new ActionMessage(
					4, messageAction);
			// Action 4 is queued only while Client.isChating is set.
			sendHandleMessageBroadcast(action);
		}
	}

	private void updateConversationJoined(ChatMessage chatMessage) {
		Conversation oldConversation = conversationService.findConversation(
				chatMessage.getCid(), chatMessage.getChildId(),
				chatMessage.getSid());
		if (oldConversation != null) {
			// Only conversation type 103 is handled; for any other type the message has no effect,
			// even when the row exists.
			if (103 == chatMessage
					.getConversationType()) {// 群话题
				oldConversation.setAuthority(chatMessage.getAuthority());
				conversationService.modify(oldConversation);
				ActionMessage action = new ActionMessage(
						5, oldConversation);
				// Action 5 carries the updated conversation.
				sendHandleMessageBroadcast(action);
			}
		}
	}

	/**
	 * 更新Conversation
	 * 
	 * @param chatMessage
	 */
	private void updateConversation(ChatMessage chatMessage) {
		Conversation oldConversation = conversationService.findConversation(
				chatMessage.getCid(), chatMessage.getChildId(),
				chatMessage.getSid());
		if (oldConversation != null) {
			// An empty topic or icon does not overwrite the stored value, but modify and action 3
			// still run even when nothing changed.
			if (!TextUtils.isEmpty(chatMessage.getMessage())) {
				oldConversation.setConversationTopic(chatMessage.getMessage());
			}
			if (!TextUtils.isEmpty(chatMessage.getIcon())) {
				oldConversation.setIcon(chatMessage.getIcon());
			}
			conversationService.modify(oldConversation);
			ActionMessage action = new ActionMessage(
					3, oldConversation);
			sendHandleMessageBroadcast(action);
		}
	}

	private boolean isChatingConversation(long cid, long childId) {
		// Both ids must match. Example: an open conversation with cid 7 and childId 0 does not
		// match a message with cid 7 and childId 3.
		return Client.chatingConversationId == cid
				&& Client.chatingConversationChildId == childId;
	}

	private boolean isNotMyChat(String strPostId) {
		// String.valueOf of a long is not empty, so in practice this compares the poster id with
		// the current user id; an empty id counts as the user's own.
		return !TextUtils.isEmpty(strPostId)
				&& !strPostId.equals(Client.getUserId());
	}

	/**
	 * 创建Conversation
	 * 
	 * @param chatMessage
	 */
	private void createConversation(NotificationMessage notificationMessage,
			ChatMessage chatMessage) {
		// Type 103 and type 102 are two separate checks, and a single type value can pass at most
		// one of them.
		if (103 == chatMessage
				.getConversationType()) {
			// The 103 lookup is by cid and the current user, so childId is not part of the match.
			Conversation oldConversation = conversationService.findBy(new String[] {
					"cid", "userId" }, chatMessage.getCid(), Client.getUserId());
			if (oldConversation == null) {
				Conversation conversation = new Conversation();
				conversation.setCid(chatMessage.getCid());
				conversation.setLastChatTime(DateUtil.parseChatDate(chatMessage
						.getTime()));
				conversation.setIsLocked(chatMessage.getHasMask());
				conversation.setType(chatMessage.getConversationType());
				conversation.setAvatar(chatMessage.getAvatar());
				conversation.setNomaskAvatar(chatMessage.getNomaskAvatar());// 无马赛克图片
				conversation.setNormalAvatar(chatMessage.getNomaskAvatar());
				conversation.setConversationTopic(chatMessage.getMessage());
				conversation.setIcon(chatMessage.getIcon());
				conversation.setHostId(String.valueOf(chatMessage
						.getPosterId()));
				conversation.setCategory(chatMessage.getCategory());
				conversation.setNickname(chatMessage.getNickname());
				conversation.setApplySource(chatMessage.getApplySource());
				conversation.setAuthority(chatMessage.getAuthority());

				// A new 103 conversation keeps the default childId, so its push tag ends with that
				// default value after the underscore.
				conversation.setMark(2);
				conversation.setAvatarType(chatMessage.getAvt());

				// The push tag is the CONVERSATION constant followed by the cid, an underscore and
				// the childId.
				PushUtils.setTag(
						context,
						new StringBuilder(String
								.valueOf(TagConstans.CONVERSATION))
								.append(conversation.getCid())
								.append("_")
								.append(conversation.getChildId()).toString());

				ConversationService conversationService = new ConversationService(
						context);
				conversationService.save(conversation);

				notifyCreateConversation(conversation, "聊天邀请", "你的好友邀请你加入聊天:"
						+ conversation.getConversationTopic());
			} else {
				// An existing row is reactivated only when its exit flag is 1. The tag and the
				// invitation notification are sent for existing rows in both cases.
				if (oldConversation.getIsExit() == 1) {
					oldConversation.setIsExit(0);

					oldConversation.setAuthority(chatMessage.getAuthority());

					oldConversation.setNomaskAvatar(oldConversation
							.getNomaskAvatar());// 无马赛克图片
					oldConversation.setNormalAvatar(oldConversation
							.getNomaskAvatar());
					conversationService.modify(oldConversation);
				}
				PushUtils.setTag(
						context,
						new StringBuilder(String
								.valueOf(TagConstans.CONVERSATION))
								.append(oldConversation.getCid())
								.append("_")
								.append(oldConversation.getChildId())
								.toString());
				notifyCreateConversation(oldConversation, "聊天邀请",
						"你的好友邀请你加入聊天:"
								+ oldConversation.getConversationTopic());
			}

		}
		if (102 == chatMessage
				.getConversationType()) {
			// The 102 lookup matches cid and childId through a where clause built from the two
			// numeric values.
			String strWhere = "cid = "
					+ chatMessage.getCid()
					+ " AND childId = " + chatMessage.getChildId();
			Conversation oldConversation = conversationService.findBy(strWhere);
			// An existing 102 conversation is left unchanged, and no tag or notification is sent
			// for it.
			if (oldConversation == null) {
				Conversation conversation = new Conversation();
				conversation.setCid(chatMessage.getCid());
				conversation.setChildId(chatMessage.getChildId());
				conversation.setLastChatTime(DateUtil.parseChatDate(chatMessage
						.getTime()));
				conversation.setType(chatMessage.getConversationType());
				conversation.setAvatar(chatMessage.getAvatar());
				conversation.setNomaskAvatar(chatMessage.getNomaskAvatar());// 无马赛克图片
				conversation.setNormalAvatar(chatMessage.getNomaskAvatar());
				conversation.setConversationTopic(chatMessage.getMessage());
				conversation.setIcon(chatMessage.getIcon());
				conversation.setCategory(chatMessage.getCategory());
				conversation.setNickname(chatMessage.getNickname());
				conversation.setApplySource(chatMessage.getApplySource());
				conversation.setAuthority(chatMessage.getAuthority());
				conversation.setUserNickname(chatMessage.getUserNickname());
				conversation.setUserSex(chatMessage.getSex());

				PushUtils.setTag(
						context,
						new StringBuilder(String
								.valueOf(TagConstans.CONVERSATION))
								.append(conversation.getCid())
								.append("_")
								.append(conversation.getChildId()).toString());

				// A local service instance, shadowing the field of the same name, does the save;
				// it is built from the same context.
				ConversationService conversationService = new ConversationService(
						context);
				conversationService.save(conversation);
				notifyCreateConversation(conversation, "私聊邀请", "你的好友邀请你进行私聊");

			}
		}
	}

	private void notifyCreateConversation(Conversation conversation,
			String title, String message) {
		Intent in = new Intent();
		in.putExtra("conversation", conversation);
		in.putExtra("FROM", "PUSH");
		in.setClass(context, ChatActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// All invitation notifications share id 81.
		sendNotificationBroadcast(81, in, title, message);
	}

	private void sendNotificationBroadcast(int id, Intent in, String title,
			String message) {
		// Wraps the id, title and message in a KeyValueItem and nests the target intent as the
		// "in" extra of an ONMESSAGE intent. This is queued whatever the chat state.
		KeyValueItem notification = new KeyValueItem(id, title,
				message);

		Intent intent = new Intent("com.garlara.secret.action.ONMESSAGE");
		intent.putExtra("notification", notification);
		intent.putExtra("in", in);
		this.putBroadcastIntent(intent);
	}

	private void sendHandleMessageBroadcast(ActionMessage action) {
		// When no chat screen is active, the action is dropped without being queued.
		if (Client.isChating) {
			Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
			intent.putExtra("action", action);
			this.putBroadcastIntent(intent);
		}
	}
}
