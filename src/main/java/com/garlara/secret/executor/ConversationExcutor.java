/*
 * Starts, joins and opens chat conversations by sending requests through the inherited fh helper,
 * storing the returned Conversation and Chat records through the service classes, and then
 * launching ChatActivity or a group chat page. Many entry points follow one chain: build Params,
 * send, parse the reply with HttpData, set a push tag, save the conversation, fetch recent chats,
 * and open the chat. Callbacks that run a progress indicator call showProgress in onStart and
 * hideProgress when they finish, except joinChat, which leaves it up until loadEarliest is done.
 * The extras Bundle is the state carried between calls: putExtra fills it, and the next openChat
 * consumes and clears it. The group cache and the TPrvDate requests stand apart and only pass data
 * through.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.fn.ACache;
import com.garlara.framework.util.IlunToast;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;

import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import com.garlara.secret.executor.BaseExcutor.ActionCallBack;
import com.garlara.secret.executor.BaseExcutor.TCallBack;

/**
 * Instances are bound to one Context. The methods that start or join chats check Client.isLogin()
 * first and send nothing when it is false. The tipoff, info, recommend, cache and TPrvDate methods
 * do not check it.
 */
public class ConversationExcutor extends ContextExcuter {

    /**
     * Saves every Chat fetched by the join and refresh paths. It is created once per executor from
     * the constructor's context.
     */
    private ChatService chatService;
    /**
     * Set only when the context is an Activity. share() checks it for null, so the invite dialog
     * after status 3102 only appears for Activity contexts.
     */
    private ShareManager shareManager;
    /**
     * Holds extras queued by putExtra for the next openChat call. openChat copies them into its
     * Intent and then clears the Bundle, so each value is used at most once. Group chats opened
     * through PageJump.openChatInGroup do not read it, so values put before such a call stay
     * queued.
     */
    private final Bundle extras = new Bundle();

    public ConversationExcutor(Context context) {
        super(context);
        chatService = new ChatService(context);
        // ShareManager takes an Activity, so an application or service context leaves shareManager
        // null.
        if (context instanceof Activity) {
            shareManager = new ShareManager((Activity) context);
        }
    }

    public void deleteConfirm(String cids) {
    }

    /** An extra for the Intent of the next chat this executor opens (e.g. a radio group's cover). */
    public void putExtra(String key, String value) {
        // A later put with the same key replaces the earlier value, as Bundle.putString does.
        extras.putString(key, value);
    }

    /**
     * Opens the chat as PageJump.openChat does, with the extras put since the last chat opened
     * here.
     */
    private void openChat(Conversation conversation, int hasMask, boolean isFirstJoin) {
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", hasMask);
        // The key is added only when the flag is true, so on other openings ChatActivity finds no
        // isFirstJoin extra at all rather than false.
        if (isFirstJoin) {
            intent.putExtra("isFirstJoin", true);
        }
        // These are added after the fixed extras, so a queued key named conversation, hasMask or
        // isFirstJoin would replace the value set above. putExtras copies the mappings into the
        // Intent, which is why clearing the Bundle on the next line leaves this Intent intact.
        intent.putExtras(extras);
        extras.clear();
        intent.setClass(context, ChatActivity.class);
        // NEW_TASK lets startActivity work when context is not an Activity. CLEAR_TOP reuses an
        // existing ChatActivity in the task by finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Chooses among three paths for cid. A stored conversation the user has left is rejoined
     * through updateAuthiory; a stored active one is opened at once with hasMask 1; an unknown one
     * goes through joinChat, which saves it and loads chats first. A cid of 0 or below does
     * nothing. The lookup passes 0 for the other two findConversation arguments, the same key that
     * loadGroupIfNotExist uses.
     */
    public void isExsitAndJoinChat(long cid) {
        if (cid > 0) {
            ConversationService conversationService = new ConversationService(context);
            Conversation conversation = conversationService.findConversation(cid,
                    0, 0);
            if (conversation != null) {
                // A row saved by loadGroup carries isExit 1, so a group first cached by an apply
                // call lands in this branch.
                if (conversation.getIsExit() == 1) {
                    // These changes are on the in-memory object only. The store call that follows
                    // is conversationService.modify inside updateAuthiory's success path, so a
                    // failed or rejected request writes nothing.
                    conversation.setIsExit(0);
                    // updateAuthiory replaces this time with the server's lastChatTime before it
                    // calls modify.
                    conversation.setLastChatTime(new Date());
                    updateAuthiory(conversation);
                } else {
                    openChat(conversation, 1, false);
                }
            } else {
                joinChat(cid);
            }
        }
    }

    /**
     * The same as isExsitAndJoinChat for the subway chats: a conversation not stored yet is joined
     * through joinSubwayChat.
     */
    public void isExsitAndJoinSubwayChat(long cid) {
        if (cid > 0) {
            ConversationService conversationService = new ConversationService(context);
            Conversation conversation = conversationService.findConversation(cid,
                    0, 0);
            if (conversation != null) {
                if (conversation.getIsExit() == 1) {
                    conversation.setIsExit(0);
                    conversation.setLastChatTime(new Date());
                    updateAuthiory(conversation);
                } else {
                    openChat(conversation, 1, false);
                }
            } else {
                // Unlike joinChat, this join sends no needMessage flag and opens the chat through
                // loadRecentChats with isFirstJoin false.
                joinSubwayChat(cid);
            }
        }
    }

    /**
     * Rejoins an already stored conversation. It sends cid and the user id to CHAT_JOIN, copies
     * only authority and lastChatTime from the reply onto the given object, modifies the stored
     * row, then loads 20 recent chats and opens the chat. It does nothing when the user is not
     * logged in, when conversation is null, or when its cid is 0 or below.
     */
    public void updateAuthiory(final Conversation conversation) {
        if (Client.isLogin() && conversation != null && conversation.getCid() > 0) {
            Params params = new Params();
            params.put("cid", conversation.getCid());
            params.put("userid", Client.getUserId());
            // Uses the same CHAT_JOIN endpoint as joinChat and loadGroup but without needMessage.
            // Only the conversation is parsed from this reply.
            String url = ApiConstans.getUrl(ApiConstans.CHAT_JOIN, params.getParams());
            fh.get(url, new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation tempData = data.parse(Conversation.class);
                        if (tempData != null) {
                            // The push tag joins cid and childId with an underscore: cid 42 with
                            // childId 7 gives TagConstans.CONVERSATION followed by 42_7. The join
                            // and apply paths build the same form, and the TPrvDate requests send
                            // it as their tag parameter.
                            PushUtils.setTag(context, TagConstans.CONVERSATION + tempData.getCid() + "_"
                                    + tempData.getChildId());
                            // Only these two fields come from the reply. The rest of the caller's
                            // object, including the isExit 0 set by isExsitAndJoinChat, is kept as
                            // it is.
                            conversation.setAuthority(tempData.getAuthority());
                            conversation.setLastChatTime(tempData.getLastChatTime());
                            ConversationService conversationService = new ConversationService(context);
                            conversationService.modify(conversation);
                            // Opens with isFirstJoin false, unlike the path through joinChat and
                            // loadEarliest.
                            loadRecentChats(conversation, 20, false);
                        }
                    } else if(data.getStatus() == 3105) {
                        // Only status 3105 is surfaced to the user. Any other incorrect reply ends
                        // with the indicator hidden and nothing shown.
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Joins a conversation that is not yet stored. The request asks for messages with needMessage
     * 1. The reply's conversation is saved with mark 1 and the chats embedded in the reply are
     * saved. loadEarliest then fetches up to 20 more and opens the chat as a first join. It
     * requires login and a cid above 0; otherwise nothing is sent.
     */
    public void joinChat(long cid) {
        if (Client.isLogin() && cid > 0) {
            Params params = new Params();
            params.put("cid", cid);
            params.put("userid", Client.getUserId());
            params.put("needMessage", 1);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_JOIN, params.getParams());
            fh.get(url, new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    // hideProgress is not called on the correct path here. The indicator stays up
                    // until loadEarliest's callback hides it, so the user sees one wait across
                    // both requests.
                    super.onSuccess(t);
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            // Set before the save, so the stored row carries mark 1. No other join
                            // or apply path here sets it.
                            conversation.setMark(1);
                            new ConversationService(context).save(conversation);
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());
                            // These chats come from the reply's second data section via
                            // getDataJson2, not from parse, so they are saved separately from the
                            // conversation.
                            getRecentDataSave(conversation, data);
                            loadEarliest(conversation);
                        }
                    } else if (data.getStatus() == 3105) {
                        // Status 3105 gets its server message toasted, as in updateAuthiory. Every
                        // other incorrect reply only hides the indicator.
                        hideProgress();
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Saves the chat list embedded in a join reply. A null or empty section saves nothing. Any
     * exception while parsing or saving is printed and swallowed, so chats saved before the
     * failure stay saved and joinChat still goes on to loadEarliest.
     */
    private void getRecentDataSave(Conversation conversation, HttpData data) {
        try {
            String dataJson = data.getDataJson2();
            if (dataJson != null && dataJson.length() > 0) {
                List<Chat> chats = com.alibaba.fastjson.JSON.parseArray(dataJson, Chat.class);
                if (chats != null && chats.size() > 0) {
                    for (Chat chat : chats) {
                        // For chatType 2 the content is copied into contentDetail, the same step
                        // each chat-saving loop in this class applies before saving.
                        if (2 == chat.getChatType()) {
                            chat.setContentDetail(chat.getContent());
                        }
                        // isAnonymous mirrors hasMask; for example, a chat with hasMask 1 is saved
                        // with isAnonymous 1.
                        chat.setIsAnonymous(chat.getHasMask());
                        chatService.save(chat);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches up to 20 chats from CHAT_REFRESH_TOP for the conversation's cid and childId, saves
     * them with refreshDirection 1, and opens the chat with hasMask 1 and isFirstJoin true. The
     * chat is opened on failure, on an incorrect reply and on an empty list too, so a join that
     * reached this call ends in ChatActivity either way.
     */
    private void loadEarliest(final Conversation conversation) {
        Params params = new Params();
        params.put("cid", conversation.getCid());
        params.put("childId", conversation.getChildId());
        params.put("size", 20);
        String url = ApiConstans.getUrl(ApiConstans.CHAT_REFRESH_TOP, params.getParams());

        fh.get(url, new UCallBack(false) {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A failed fetch still opens the chat, because joinChat has already saved the
                // conversation and its embedded chats.
                openChat(conversation, 1, true);
                hideProgress();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hideProgress();

                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    // parseArray reads the reply's main data section, while the join reply's chats
                    // came from getDataJson2.
                    List<Chat> moreChats = data.parseArray(Chat.class);
                    if (moreChats != null && moreChats.size() > 0) {
                        for (Chat chat : moreChats) {
                            if (2 == chat.getChatType()) {
                                chat.setContentDetail(chat.getContent());
                            }
                            // Only this loop sets refreshDirection 1. Chats saved by
                            // loadRecentChats and from the join reply keep whatever value they
                            // were parsed with.
                            chat.setRefreshDirection(1);
                            chat.setIsAnonymous(chat.getHasMask());
                            chatService.save(chat);
                        }
                    }
                }
                openChat(conversation, 1, true);
            }
        });
    }

    /**
     * Joins through SUBWAY_JOINCHAT, whose parameters are named conversationID and userID rather
     * than cid and userid. On a correct reply it stamps lastChatTime with the current time, sets
     * the push tag, saves, and hands over to loadRecentChats for 20 chats. Incorrect replies and
     * failures only hide the progress indicator.
     */
    public void joinSubwayChat(long cid) {
        if (Client.isLogin() && cid > 0) {
            Params params = new Params();
            params.put("conversationID", cid);
            params.put("userID", Client.getUserId());
            String url = ApiConstans.getUrl(ApiConstans.SUBWAY_JOINCHAT, params.getParams());
            fh.get(url, new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            // The local time replaces whatever lastChatTime the reply carried, and
                            // it is set before the save.
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());
                            new ConversationService(context).save(conversation);
                            loadRecentChats(conversation, 20, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据手机号开始聊天
     */
    public void applyByPhone(String mobile, int applySource, final TCallBack<Conversation> callBack) {

        // An applySource of 0 is sent as 3; for example, a caller passing 0 produces applySource=3
        // in the request, while any other value passes through unchanged.
        if(applySource == 0){
            applySource = 3;
        }

        // Requires login only. mobile goes unchecked into the phones parameter, with
        // conversationId -102 and type 102. The reply is saved and handed to callBack, and no chat
        // is opened here. Incorrect replies and failures only hide the progress indicator.
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("applySource", applySource);
            // The request posts params.buildParams() as the body, unlike the GET calls above,
            // which pass getParams() to getUrl.
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            // Set first so that the copy into childLastChatTime below takes the
                            // current time rather than the reply's value.
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            //根据手机号单聊时显示对方信息
                            conversation.setChildLastChatContent(conversation.getLastChatContent());
                            conversation.setChildLastChatTime(conversation.getLastChatTime());
                            new ConversationService(context).save(conversation);
                            // callBack may be null. In that case it is skipped, and the saved
                            // conversation is the only result.
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Sends the same CHAT_APPLY request as applyByPhone, but for a user id with an explicit cid
     * and hasMask, and applySource 0 becomes 3. An empty chatUserId or no login sends nothing. The
     * reply is saved with its child last-chat fields copied from its own last-chat fields, then
     * passed to callBack without opening a chat.
     */
    public void applyByUserId(long cid, String chatUserId, int hasMask, int applySource, final TCallBack<Conversation> callBack) {

        if(applySource == 0){
            applySource = 3;
        }

        if (Client.isLogin() && !TextUtils.isEmpty(chatUserId)) {
            // Starts a separate join request for cid when no row is stored. That request is not
            // awaited, so the apply request below goes out right away and the two replies may
            // arrive in either order.
            loadGroupIfNotExist(cid);

            Params params = new Params();
            params.put("conversationId", cid);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("chatUserId", chatUserId);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            // As in applyByPhone, the current time set here is what
                            // childLastChatTime receives two lines below.
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            conversation.setChildLastChatContent(conversation.getLastChatContent());
                            conversation.setChildLastChatTime(conversation.getLastChatTime());
                            new ConversationService(context).save(conversation);
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Sends the same request as applyByUserId, including the mapping of applySource 0 to 3. The
     * saved conversation keeps its child last-chat fields as the reply sent them. callBack gets
     * the result, and no chat is opened.
     */
    public void applyChat(long cid, String chatUserId, int hasMask, int applySource, final TCallBack<Conversation> callBack) {

        if(applySource == 0){
            applySource = 3;
        }

        if (Client.isLogin() && !TextUtils.isEmpty(chatUserId)) {
            loadGroupIfNotExist(cid);

            Params params = new Params();
            params.put("conversationId", cid);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("chatUserId", chatUserId);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Applies to chat with chatUserId and opens the result. applySource is sent as given, so 0
     * stays 0 here. If the reply's conversation is already stored under the same cid, childId and
     * sid, it is opened at once with the stored row's currentHasMask and nothing is saved.
     * Otherwise it is saved, its config gets postUserId, and loadRecentChats fetches 10 chats and
     * opens it. An incorrect reply shows its server message through IlunToast.
     */
    public void applyChat(long cid, String chatUserId, int hasMask, int applySource) {
        if (Client.isLogin() && !TextUtils.isEmpty(chatUserId)) {
            loadGroupIfNotExist(cid);

            Params params = new Params();
            params.put("conversationId", cid);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("chatUserId", chatUserId);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            ConversationService conversationService = new ConversationService(context);
                            Conversation c = conversationService.findConversation(conversation.getCid(),
                                    conversation.getChildId(), conversation.getSid());
                            if (c != null) {
                                PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                        + conversation.getChildId());
                                // Passes the reply's object, not the stored c. Only the hasMask
                                // value comes from the stored row.
                                openChat(conversation, c.getCurrentHasMask(), false);
                            } else {
                                conversation.setLastChatTime(new Date());
                                PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                        + conversation.getChildId());
                                new ConversationService(context).save(conversation);
                                // Only the postUserId column of the config is written by
                                // updateDatas, so the config's other stored fields are not touched
                                // by this call.
                                ConversationConfig config = conversation.getConfig(context);
                                config.setPostUserId(chatUserId);
                                new ConversationConfigService(context).updateDatas(config, new String[] { "postUserId" });
                                loadRecentChats(conversation, 10, false);
                            }

                        }
                    } else {
                        new IlunToast(context).show(data.getMessage());
                    }

                }
            });
        }
    }

    /**
     * Group form of applyChat. The reply's conversation gets parentId before the lookup, and the
     * chat opens through loadRecentChatsInGroup, so PageJump.openChatInGroup is used instead of
     * openChat and queued extras are not consumed. A new conversation is saved along with its
     * postUserId config. A stored one is reused, and its parentId and postUserId are filled only
     * when its parentId is below 0.
     */
    public void applyChatGroup(long cid, String chatUserId, int hasMask,
                               int applySource, final long parentId) {
        if (Client.isLogin() && !TextUtils.isEmpty(chatUserId)) {
            loadGroupIfNotExist(cid);

            Params params = new Params();
            params.put("conversationId", cid);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("chatUserId", chatUserId);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            // Set before the save below, so a new row is stored with the caller's
                            // parentId.
                            conversation.setParentId(parentId);
                            ConversationService conversationService = new ConversationService(context);
                            Conversation c = conversationService.findConversation(conversation.getCid(),
                                    conversation.getChildId(), conversation.getSid());
                            if (c == null) {
                                conversationService.save(conversation);
                                ConversationConfig config = conversation.getConfig(context);
                                config.setPostUserId(chatUserId);
                                new ConversationConfigService(context).updateDatas(config, new String[] { "postUserId" });
                                loadRecentChatsInGroup(conversation, 10, false);
                            } else {
                                //本地会话的parentId无效时补全parentId和postUserId
                                if (c.getParentId() < 0) {
                                    // For example, a stored parentId of -1 with a parentId
                                    // argument of 5 becomes 5, and postUserId is written too. A
                                    // stored value of 0 or higher is left alone, and so is its
                                    // postUserId.
                                    c.setParentId(parentId);
                                    // updateDatas limits this write to the parentId column.
                                    conversationService.updateDatas(c, "parentId");
                                    ConversationConfig config = c.getConfig(context);
                                    config.setPostUserId(chatUserId);
                                    new ConversationConfigService(context).updateDatas(config, new String[] { "postUserId" });
                                }
                                // The stored object c is opened, not the reply, so an existing
                                // conversation opens with its stored fields rather than the
                                // reply's.
                                loadRecentChatsInGroup(c, 10, false);
                            }
                        }
                    }
                }
            });
        }
    }

    //当前会话不存在,调用chat/join将会话缓存到手机中
    private void loadGroupIfNotExist(long cid) {
        // Uses the same lookup key as isExsitAndJoinChat: cid with 0 for the other two arguments.
        ConversationService conversationService = new ConversationService(context);
        Conversation conversation = conversationService.findConversation(cid, 0, 0);
        if (conversation == null) {
            loadGroup(cid);
        }
    }

    /**
     * Sends CHAT_JOIN for cid with no progress indicator and saves the reply with isExit 1, so the
     * conversation is stored but marked as left. A later isExsitAndJoinChat on this cid therefore
     * goes through updateAuthiory. Failures and incorrect replies are ignored. Login is not
     * checked here because every caller of loadGroupIfNotExist checks it first.
     */
    private void loadGroup(long cid) {
        Params params = new Params();
        params.put("cid", cid);
        params.put("userid", Client.getUserId());
        String url = ApiConstans.getUrl(ApiConstans.CHAT_JOIN, params.getParams());
        fh.get(url, new UCallBack() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    Conversation conversation = data.parse(Conversation.class);
                    if (conversation != null) {
                        conversation.setIsExit(1);
                        new ConversationService(context).save(conversation);
                    }
                }
            }
        });
    }

    /**
     * Fetches up to size recent chats from CONVERSATION_UPDATE_CHATS for cid and childId, saves
     * them, and then opens the chat with hasMask 1 and the given isFirstJoin. The chat opens only
     * for a correct reply, even when the list is empty; failures and incorrect replies open
     * nothing. No progress indicator is shown here, and the callers in this class hide theirs
     * before calling.
     */
    public void loadRecentChats(final Conversation conversation, int size, final boolean isFirstJoin) {
        Params params = new Params();
        params.put("cid", conversation.getCid());
        params.put("childId", conversation.getChildId());
        params.put("size", size);
        String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_UPDATE_CHATS, params.getParams());

        fh.get(url, new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    List<Chat> chats = data.parseArray(Chat.class);
                    if (chats != null && chats.size() > 0) {
                        for (Chat chat : chats) {
                            if (2 == chat.getChatType()) {
                                chat.setContentDetail(chat.getContent());
                            }
                            chat.setIsAnonymous(chat.getHasMask());
                            chatService.save(chat);
                        }
                    }

                    // Both branches only pass the flag through; openChat itself adds the
                    // isFirstJoin extra only when it is true.
                    if (isFirstJoin) {
                        openChat(conversation, 1, true);
                    } else {
                        openChat(conversation, 1, false);
                    }
                }
            }
        });
    }

    /**
     * Performs the same fetch and save as loadRecentChats, but opens through
     * PageJump.openChatInGroup with hasMask 1 and a trailing 1. The overload that takes
     * isFirstJoin is chosen only when the flag is true. The only caller is applyChatGroup, which
     * asks for 10 chats with isFirstJoin false.
     */
    private void loadRecentChatsInGroup(final Conversation conversation, int size, final boolean isFirstJoin) {
        Params params = new Params();
        params.put("cid", conversation.getCid());
        params.put("childId", conversation.getChildId());
        params.put("size", size);
        String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_UPDATE_CHATS, params.getParams());

        fh.get(url, new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    List<Chat> chats = data.parseArray(Chat.class);
                    if (chats != null && chats.size() > 0) {
                        for (Chat chat : chats) {
                            if (2 == chat.getChatType()) {
                                chat.setContentDetail(chat.getContent());
                            }
                            chat.setIsAnonymous(chat.getHasMask());
                            chatService.save(chat);
                        }
                    }

                    if (isFirstJoin) {
                        PageJump.openChatInGroup(context, conversation, 1, true, 1);
                    } else {
                        PageJump.openChatInGroup(context, conversation, 1, 1);
                    }
                }
            }
        });
    }

    /**
     * Requests CHAT_CONVERSATION_INFO for a cid given as text, with fixed values for id, type,
     * userID and conversationType. The raw reply string goes to callBack on success without an
     * HttpData check. Failures reach nobody, and callBack may be null.
     */
    public void getConversation(String cid, final ActionCallBack callBack) {
        Params params = new Params();
        params.put("id", 0);
        params.put("type", 1003);
        params.put("userID", 0);
        params.put("conversationType", 103);
        params.put("cid", cid);
        String url = ApiConstans.getUrl(ApiConstans.CHAT_CONVERSATION_INFO, params.getParams());
        fh
                .get(url, new UCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        if (callBack != null) {
                            callBack.onAction(t);
                        }
                    }
                });
    }

    /**
     * Posts a tipoff of the given tipoffType for conversationId from the current user and hands
     * the raw reply to callBack when the request succeeds. There is no login check, no reply
     * parsing, and nothing on failure.
     */
    public void tipoffConversation(long conversationId, final int tipoffType, final ActionCallBack callBack) {
        Params params = new Params();
        params.put("conversationId", conversationId);
        params.put("userId", Client.getUserId());
        params.put("tipoffType", tipoffType);
        String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_TIPOFF);
        fh.post(url, params.buildParams(), new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (callBack != null) {
                    callBack.onAction(t);
                }
            }
        });
    }

    /**
     * Runs the same tipoff flow for a conversation notice: the id goes out as cnid, with
     * lower-case userid, posted to TIPOFF_CONVERSATION_NOTICE.
     */
    public void tipoffConversationNotice(long conversationId, final int tipoffType, final ActionCallBack callBack) {
        Params params = new Params();
        params.put("userid", Client.getUserId());
        params.put("cnid", conversationId);
        params.put("tipoffType", tipoffType);
        String url = ApiConstans.getUrl(ApiConstans.TIPOFF_CONVERSATION_NOTICE);
        fh.post(url, params.buildParams(), new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (callBack != null) {
                    callBack.onAction(t);
                }
            }
        });
    }

    /**
     * Applies for a chat with chatUserId under conversationId -102, then saves the reply and lets
     * loadRecentChats fetch 10 chats and open it. applySource is sent as given, with no mapping of
     * 0 to 3. It needs login and a non-empty chatUserId. Failures and incorrect replies only hide
     * the progress indicator.
     */
    public void applyPrivateByUserId(String chatUserId, int hasMask, int applySource) {
        if (Client.isLogin() && !TextUtils.isEmpty(chatUserId)) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("chatUserId", chatUserId);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource); // 申请来源
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);
                            loadRecentChats(conversation, 10, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据手机号开始聊天
     */
    public void applyPrivateByPhone(String mobile, int applySource, int hasMask, final TCallBack<Conversation> callBack) {
        // Works like applyByPhone plus a hasMask parameter, but applySource is sent as given, so 0
        // stays 0. The saved conversation goes to callBack, and no chat is opened.
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("hasMask", hasMask);
            params.put("applySource", applySource);
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
            fh.post(url, params.buildParams(), new UCallBack() {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            //根据手机号单聊时显示对方信息
                            conversation.setChildLastChatContent(conversation.getLastChatContent());
                            conversation.setChildLastChatTime(conversation.getLastChatTime());
                            new ConversationService(context).save(conversation);
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies by phone through CHAT_APPLY_REAL with category 100 and applySource 1. On a correct
     * reply the conversation is marked category 100 locally too, saved, opened with hasMask 0, and
     * then passed to callBack. Incorrect replies are split by status: 3102 offers the invite
     * dialog, 9006 or 9001 and 331133 each show their own fixed toast text, and any other status
     * shows the server message.
     */
    public void datingApply(String mobile, final TCallBack<Conversation> callBack) {
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("category", 100);
            params.put("applySource", 1);

            // CHAT_APPLY_REAL replaces CHAT_APPLY. Otherwise the parameters follow applyByPhone,
            // with category added and applySource fixed at 1.
            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY_REAL);

            fh.post(url, params.buildParams(), new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            // The category sent in the request is also set on the local object, so
                            // the saved row carries 100 whatever the reply held.
                            conversation.setCategory(100);
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);
                            // openChat runs before callBack, so the activity start is requested
                            // before the caller hears of the result.
                            openChat(conversation, 0, false);
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }

                        }
                    } else if (3102 == data.getStatus()) {
                        share(R.string.user_not_exist);
                    } else if (9006 == data.getStatus()
                            || 9001 == data.getStatus()) {
                        Toast.makeText(context, "您被多次举报关进小黑屋，无法发起聊天", Toast.LENGTH_LONG).show();
                    } else if (331133 == data.getStatus()) {
                        Toast.makeText(context, "您已被Ta关进了小黑屋，无法发起聊天", Toast.LENGTH_LONG).show();
                    } else {
                        new IlunToast(context).show(data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shows a dialog titled with R.string.prompt and the given text. Its invite button hands off
     * to shareManager.shareContent, and its cancel button dismisses it. With a null shareManager,
     * which means a non-Activity context, no dialog appears at all.
     */
    private void share(int contentResId) {
        if (shareManager != null) {
            AlertDialog.Builder dialog = UIControllor.buildDialog(context, R.string.prompt, contentResId);
            dialog.setPositiveButton(R.string.invite, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    shareManager.shareContent("");
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the same request as datingApply and saves the result the same way, but neither opens
     * the chat nor treats any status specially. callBack is the only outlet, and incorrect replies
     * are silent.
     */
    public void datingApplyFroward(String mobile, final TCallBack<Conversation> callBack) {
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("conversationId", -102);
            params.put("userID", Client.getUserId());
            params.put("type", 102);
            params.put("phones", mobile);
            params.put("category", 100);
            params.put("applySource", 1);

            String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY_REAL);

            fh.post(url, params.buildParams(), new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            conversation.setCategory(100);
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);
                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates a private chat with chatUserid through CHAT_CREATE_PRIVATE_CHAT, with cid -102 and
     * applySource 2; the parameter names here are the lower-case userid and chatUserid. A correct
     * reply is saved, opened with hasMask 0, and passed to callBack. Status 3102 offers the invite
     * dialog, 9006 or 9001 show a fixed toast text, and other statuses show the server message;
     * unlike datingApply, there is no 331133 branch.
     */
    public void createPrivateChat(String chatUserid, final TCallBack<Conversation> callBack) {
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("userid", Client.getUserId());
            params.put("type", 102);
            params.put("cid", -102);
            params.put("chatUserid", chatUserid);
            params.put("applySource", 2);

            String url = ApiConstans.getUrl(ApiConstans.CHAT_CREATE_PRIVATE_CHAT);

            fh.post(url, params.buildParams(), new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);
                            openChat(conversation, 0, false);

                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }

                        }
                    } else if (3102 == data.getStatus()) {
                        share(R.string.user_not_exist);
                    } else if (9006 == data.getStatus()
                            || 9001 == data.getStatus()) {
                        Toast.makeText(context, "您被多次举报关进小黑屋，无法发起聊天", Toast.LENGTH_LONG).show();
                    } else {
                        new IlunToast(context).show(data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shortcut that fixes applySource at 2 for a chat tied to cid.
     */
    public void createGroupPrivateChat(String chatUserid, long cid,
                                       final TCallBack<Conversation> callBack) {
        createGroupPrivateChat(chatUserid, cid, 2, callBack);
    }

    /**
     * Maps isFriend to applySource: 1 gives 1, and any other value gives 3, so isFriend 0 sends
     * applySource 3. No callback is passed, so the opened chat is the only result.
     */
    public void createPrivateChatIfFriend(String userid, long cid, int isFriend) {
        int applyType = 3;
        if (isFriend == 1) {
            applyType = 1;
        } else {
            applyType = 3;
        }
        createGroupPrivateChat(userid, cid, applyType, null);
    }

    /**
     * Works like createPrivateChat but sends the caller's cid and applySource. After saving, it
     * writes chatUserid into the config's postUserId column before opening the chat with hasMask
     * 0. callBack may be null. Error statuses are handled as in createPrivateChat.
     */
    public void createGroupPrivateChat(String chatUserid, long cid, int applySource,
                                       final TCallBack<Conversation> callBack) {
        if (Client.isLogin()) {
            Params params = new Params();
            params.put("userid", Client.getUserId());
            params.put("type", 102);
            params.put("cid", cid);
            params.put("chatUserid", chatUserid);
            params.put("applySource", applySource);

            String url = ApiConstans.getUrl(ApiConstans.CHAT_CREATE_PRIVATE_CHAT);

            fh.post(url, params.buildParams(), new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgress();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    hideProgress();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    hideProgress();

                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        Conversation conversation = data.parse(Conversation.class);
                        if (conversation != null) {
                            conversation.setLastChatTime(new Date());
                            PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_"
                                    + conversation.getChildId());

                            new ConversationService(context).save(conversation);

                            ConversationConfig config = conversation.getConfig(context);
                            config.setPostUserId(chatUserid);
                            new ConversationConfigService(context).updateDatas(config, new String[] { "postUserId" });
                            openChat(conversation, 0, false);

                            if (callBack != null) {
                                callBack.onAction(conversation);
                            }
                        }
                    } else if (3102 == data.getStatus()) {
                        share(R.string.user_not_exist);
                    } else if (9006 == data.getStatus()
                            || 9001 == data.getStatus()) {
                        Toast.makeText(context, "您被多次举报关进小黑屋，无法发起聊天", Toast.LENGTH_LONG).show();
                    } else {
                        new IlunToast(context).show(data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Forwards the raw reply to callBack only when HttpData reports it correct. An incorrect reply
     * reaches neither onSuccess nor onFailure, so the caller hears nothing. Transport failures are
     * forwarded as they came. callBack is used without a null check, so it must not be null.
     */
    public void getRecommendUserInfo(long cid, final AjaxCallBack<String> callBack) {
        Params params = new Params();
        params.put("userId", Client.getUserId());
        params.put("cid", cid);
        String url = ApiConstans.getUrl(ApiConstans.GET_RECOMMEND_USER_INFO, params.getParams());
        fh.get(url, new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    callBack.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }


    /**
     * 缓存所有的组
     */
    public void saveGroupCache(List<Conversation> groups) {
        // A null or empty list writes nothing, so the previously cached value stays in place.
        if (groups != null && groups.size() > 0) {
            // This key must match the one in loadGroupCache.
            String cacheKey = "2FACESCACHE_CONVERSATION_GROUP";
            ACache mCache = ACache.get(context);
            // The whole list is stored as one JSON array string built by fastjson.
            String json = JSON.toJSONString(groups);
            mCache.put(cacheKey, json);
        }
    }

    /**
     * 加载所有的组
     */
    public List<Conversation> loadGroupCache() {
        // Returns null when nothing or an empty string is cached under the key. Otherwise fastjson
        // rebuilds the list from the stored array.
        String cacheKey = "2FACESCACHE_CONVERSATION_GROUP";
        ACache mCache = ACache.get(context);
        String json = mCache.getAsString(cacheKey);
        List<Conversation> groups = null;
        if (!TextUtils.isEmpty(json)) {
            groups = JSON.parseArray(json, Conversation.class);
        }
        return groups;
    }


    //创建临时单聊
    public void createTPrvDate(Conversation conversation, int peroid, final int isOnline, final TCallBack<String> callBack) {
        // Posts CREATE_TPV_DATE with prvId set to the conversation's childId, plus the tag, cid,
        // peroid, isOnline and the conversation's applySource. callBack gets the raw reply
        // whenever the request succeeds and is used without a null check. Failures are not
        // reported.
        Params params = new Params();
        // Built the same way as the push tags set after joining: a conversation with cid 42 and
        // childId 7 yields TagConstans.CONVERSATION followed by 42_7.
        String tag = TagConstans.CONVERSATION + conversation.getCid() + "_"
                + conversation.getChildId();
        params.put("prvId", conversation.getChildId());
        params.put("peroid", peroid);
        params.put("tag", tag);
        params.put("cid", conversation.getCid());
        params.put("isOnline", isOnline);
        params.put("applySource", conversation.getApplySource());
        String url = ApiConstans.getUrl(ApiConstans.CREATE_TPV_DATE);
        fh.post(url, params.buildParams(), new UCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }
        });
    }

    //获取临时单聊
    public void getTPrvDate(Conversation conversation, final TCallBack<String> callBack) {
        // Uses the same parameters as createTPrvDate minus peroid and isOnline, posted to
        // GET_TPV_DATE. The raw reply goes to callBack on success, and callBack must not be null.
        Params params = new Params();
        String tag = TagConstans.CONVERSATION + conversation.getCid() + "_"
                + conversation.getChildId();
        params.put("prvId", conversation.getChildId());
        params.put("tag", tag);
        params.put("cid", conversation.getCid());
        params.put("applySource", conversation.getApplySource());

        String url = ApiConstans.getUrl(ApiConstans.GET_TPV_DATE);
        fh.post(url, params.buildParams(), new UCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }
        });
    }

    //删除临时单聊
    public void deleteTPrvDate(Conversation conversation, final TCallBack<String> callBack) {
        // Uses the same parameters as getTPrvDate, posted to DELETE_TPV_DATE. Unlike the create
        // and get requests, it uses UCallBack(false), and it passes the raw reply to a callBack
        // that must not be null.
        Params params = new Params();
        String tag = TagConstans.CONVERSATION + conversation.getCid() + "_"
                + conversation.getChildId();
        params.put("prvId", conversation.getChildId());
        params.put("tag", tag);
        params.put("cid", conversation.getCid());
        params.put("applySource", conversation.getApplySource());
        String url = ApiConstans.getUrl(ApiConstans.DELETE_TPV_DATE);
        fh.post(url, params.buildParams(), new UCallBack(false) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }
        });
    }
}
