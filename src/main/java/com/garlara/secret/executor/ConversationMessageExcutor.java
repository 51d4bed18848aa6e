/*
 * Sends a conversation's chat messages to the server and mirrors each outcome into the local chat
 * and conversation stores. It also handles three other requests: changing a user's authority in a
 * conversation, revoking a sent message and changing a chat-room avatar. A send builds form
 * parameters from the message and posts them. On success it rebuilds a Chat from the message,
 * overlays the server's index, time and media fields, saves or updates it by type and refreshes
 * the conversation's last-message preview; on failure it stores the rebuilt Chat flagged as
 * failed. The isResend field is set at the start of each send and read again when the server
 * answers, and prvType survives between sends until reset is called.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.MathTool;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.User;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.service.MediaCacheService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.UriUtil;

import java.io.File;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;

/**
 * One instance keeps the services it writes through and the state shared by its send calls, so the
 * same instance is reused for every send from its screen.
 */
public class ConversationMessageExcutor extends BaseExcutor {



    /**
     * Value sent as prvType for conversations with a positive child id; it starts at 1, drops to 0
     * after the first such send, and reset puts it back to 1.
     */
    private int prvType = 1;
    /**
     * Created on first use by getSexforbidExcutor, which happens only when a send answers with
     * status 3003, 3004 or 3005.
     */
    private ConversationSexforbidExcutor sexforbidExcutor;
    /**
     * Copied from the message at the start of each send and read in the success path, where it
     * chooses update over insert in saveData and decides whether the stored row is looked up by
     * id.
     */
    private boolean isResend;
    private ConversationService conversationService;
    private ChatService chatService;
    private MediaCacheService mediaCacheService;
    private ConversationPayExcutor payExcutor;
    /**
     * Set only when the constructing Activity is a ChatActivity; when it is null,
     * revokeChatMessage still deletes the local row but does not save or display the server's
     * replacement item.
     */
    private ChatActivity activity;

    /**
     * All services are built on the same Activity context, which also reaches the superclass.
     */
    public ConversationMessageExcutor(Activity context) {
        super(context);
        conversationService = new ConversationService(context);
        chatService = new ChatService(context);

        mediaCacheService = new MediaCacheService(context);
        payExcutor=new ConversationPayExcutor(context);
        if( context instanceof ChatActivity){
            activity =(ChatActivity)context;
        }
    }


    /**
     * Restores prvType to 1, so the next send into a conversation with a positive child id reports
     * prvType 1 again.
     */
    public void reset(){
        prvType = 1;
    }

    /**
     * Turns bytes sent and total bytes into a whole percent from 0 to 100. A zero or negative
     * total gives 0, and sent above total gives 100. Otherwise, 250 of 1000 gives 100*250/1000 =
     * 25; multiplying first keeps 250/1000 from truncating to 0 in integer division.
     */
    private static int getPrecentInt(long downSize, long fileSize) {
        if (fileSize <= 0) {
            return 0;
        } else if (downSize > fileSize) {
            return 100;
        } else {
            return (int) (100 * downSize / fileSize);
        }
    }

    /**
     * 发送
     */
    public void sendChatMessage(final ConversationMessage message, final TCallBack<Chat> callBack, final ProgressUpdate update) {
        // Variant that reports upload progress. It does nothing when the message has no
        // conversation, has no full-room check, and on success replaces the avatar with the one
        // the server returned. update is called on every loading event, so it must not be null.
        Conversation conversation = message.getConversation();
        if (conversation != null) {
            isResend = message.isResend();
            Params params = getChatParams(message);
            AjaxParams ajaxParams = params.buildParams();
            String url = ApiConstans.getUrl(ApiConstans.CHAT_SEND);
            // A positive sid routes the message to the space-station endpoint instead of the
            // normal send endpoint; getChatParams adds sid and source for the same case.
            if (message.getSid() > 0) {
                url = ApiConstans.getUrl(ApiConstans.SEND_SC_SPACESTATION_MSG);
            }
            // 视频、图片、语音以文件上传
            if(message.getChatType()==4||message.getChatType()==1||message.getChatType()==3){
                // Chat types 1, 3 and 4 (image, voice and short video in getChatParams) carry File
                // parameters, so the request is marked as multipart.
                fh.addHeader("enctype","multipart/form-data");
            }

            fh.post(url, ajaxParams, new UCallBack(false) {

                @Override
                public void onStart() {
                    super.onStart();
                    // Progress is opened when the upload starts and closed by hideProgress in both
                    // outcome handlers.
                    progress(true,100);
                }

                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    // count is the total and current the amount sent so far, so they are passed to
                    // the helper in swapped order; for example, current 512 of count 2048 reports
                    // 25.
                    int p = getPrecentInt(current, count);
                    update.progressUpdate(p);
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    hideProgress();
                    // 发送失败则toast
                    String msg = context.getResources().getString(R.string.toast_network_error);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    // 已经抢了头像的抱走失败不变灰头像
                    if(!(message.getAuthority() == 100 && message.getCategory()== 200 && message.getChatType() == 3)){
                        // The failed Chat is rebuilt from the message and inserted by
                        // sendMessageFail.
                        Chat chat = getChat(message);
                        sendMessageFail(chat);
                        if (callBack != null) {
                            callBack.onAction(chat);
                        }
                    }

                }

                @Override
                public void onSuccess(final String t) {
                    super.onSuccess(t);
                    hideProgress();
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        // Holds the fields the server assigned to the sent message, such as index,
                        // time, media content and avatars, which are copied onto the locally built
                        // Chat.
                        Chat sendChat = new Chat();
                        sendChat.parseSendJson(data.getDataJson());
                        Chat chat = getChat(message);
                        // With a mask (hasMask 1), the server's masked avatar replaces the
                        // message's avatar; otherwise its normal avatar does. An empty server
                        // value keeps the avatar copied from the message.
                        if (message.getHasMask() == 1) {
                            //有头像，默认使用会话返回的头像
                            if (!TextUtils.isEmpty(sendChat.getAvatar())) {
                                chat.setAvatar(sendChat.getAvatar());
                            }
                        } else {
                            if(!TextUtils.isEmpty(sendChat.getNormalAvatar())){
                                chat.setAvatar(sendChat.getNormalAvatar());
                            }
                        }
                        sendMessageSuccess(message, chat, sendChat, data.getDataJson());
                        if (callBack != null) {
                            callBack.onAction(chat);
                        }
                    } else {
                        // A session-invalid answer shows nothing, and status 6016 gets no tip
                        // because the check below opens the pay alert for it.
                        if (!data.isSessionInvalidated()) {
                            if(6016==data.getStatus()){
                                //支付
                            }else {
                                showTip(data.getStatus(), data.getMessage(), message);
                            }

                        }
                    }
                    // Placed after the whole branch, so status 6016 opens the pay alert for the
                    // message's conversation whatever isCorrect returned.
                    if(6016==data.getStatus()){
                        payExcutor.setConversation(message.getConversation());
                        payExcutor.showPayAlert(false);
                    }
                }
            });
        }
    }

    /**
     * 发送
     */
    public void sendChatMessage(final ConversationMessage message, final TCallBack<Chat> callBack) {
        // Same send without progress, always to the normal send endpoint. Conversations with
        // authority 10 or 50 are refused with a toast before any request is made. The avatar
        // returned by the server is not applied here.
        Conversation conversation = message.getConversation();
        if (conversation != null) {
            if (conversation.getAuthority() == 10
                    || conversation.getAuthority() == 50) {
                showToast("话题参与人数已满，暂无法发言");
            } else {
                isResend = message.isResend();
                Params params = getChatParams(message);
                AjaxParams ajaxParams = params.buildParams();
                String url = ApiConstans.getUrl(ApiConstans.CHAT_SEND);
                // 视频、图片、语音以文件上传
                if(message.getChatType()==4||message.getChatType()==1||message.getChatType()==3){
                    fh.addHeader("enctype","multipart/form-data");
                }
                // Unlike the progress variant, no progress is shown at start and loading events
                // are not handled.
                fh.post(url, ajaxParams, new UCallBack(false) {

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        hideProgress();
                        // 发送失败则toast
                        String msg = context.getResources().getString(R.string.toast_network_error);
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        // 已经抢了头像的抱走失败不变灰头像
                        if(!(message.getAuthority() == 100 && message.getCategory()== 200 && message.getChatType() == 3)){
                            Chat chat = getChat(message);
                            sendMessageFail(chat);
                            if (callBack != null) {
                                callBack.onAction(chat);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(final String t) {
                        super.onSuccess(t);
                        hideProgress();
                        HttpData data = new HttpData(t);
                        if (data.isCorrect()) {
                            Chat sendChat = new Chat();
                            sendChat.parseSendJson(data.getDataJson());
                            Chat chat = getChat(message);
                            sendMessageSuccess(message, chat, sendChat, data.getDataJson());
                            if (callBack != null) {
                                callBack.onAction(chat);
                            }
                        } else {
                            if (!data.isSessionInvalidated()) {
                                showTip(data.getStatus(), data.getMessage(), message);
                            }
                        }
                        // Checked outside the success branch, so an answer flagged illegal also
                        // zeroes the conversation's unread count.
                        if (data.isIllegal()) {
                            updateMark(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps a failed-send status to user feedback. 3003, 3004 and 3005 go to the sex-forbid alert,
     * 4004 to a dialog with the server text, and a few fixed statuses to fixed toasts. 9001 and
     * any unlisted status show the server message as a toast.
     */
    private void showTip(int status, String message, final ConversationMessage conversationMessage) {
        switch (status) {
            case 3003:
                getSexforbidExcutor().alertSexforbid(conversationMessage, true, status);
                break;
            case 3004:
                getSexforbidExcutor().alertSexforbid(conversationMessage, true, status);
                break;
            case 3005:
                getSexforbidExcutor().alertSexforbid(conversationMessage, true, status);
                break;
            case 331133:
                showToast("你已被Ta关进小黑屋，无法发送消息");
                break;
            case 9001:
                showToast(message);
                break;
            case 9002:
                showToast("你已被多人举报，无法发言");
                break;
            case 9004:
                showToast("该群已被举报关闭，无法发送信息");
                break;
            case 9005:
                showToast("你已被踢出本群，无法发言");
                break;
            case 4004:
                UIControllor.showAlertDialog(context, null, message);
                break;
            default:
                showToast(message);
                break;
        }
    }

    /**
     * Builds the alert helper lazily on the shared context, so sends that never hit those statuses
     * never create it.
     */
    private ConversationSexforbidExcutor getSexforbidExcutor() {
        if (sexforbidExcutor == null) {
            sexforbidExcutor = new ConversationSexforbidExcutor(context);
        }
        return sexforbidExcutor;
    }


    /**
     * Resends update the existing row. New messages are inserted and then read back by chat index
     * to copy the database id onto the Chat, which would otherwise keep the id it had before
     * saving. The conversation preview is refreshed on both paths.
     */
    private void saveData(boolean isResend, Chat chat) {
        if (isResend) {
            chatService.update(chat);
        } else {
            chatService.save(chat);
            // save 后回去冲sqlitedb 那一条新的数据的id 用于删除（缓存）
            Chat tempData = chatService.findByIndex(chat);
            if (tempData != null) {
                chat.setId(tempData.getId());
            }
        }
        updateLastChatContent(chat);
    }


    /**
     * Builds a fresh Chat from the message fields, with isAnonymous and hasMask both taken from
     * hasMask. Each callback path calls it anew, so the success and fail paths never share one
     * Chat.
     */
    private Chat getChat(ConversationMessage message) {
        Chat chat = new Chat();
        chat.setCid(message.getCid());
        chat.setSid(message.getSid());
        chat.setChildId(message.getChildId());
        chat.setPosterId(message.getPosterId());
        chat.setChatType(message.getChatType());
        chat.setSex(message.getSex());
        chat.setNickname(message.getNickName());
        chat.setAuthority(message.getAuthority());
        chat.setIsAnonymous(message.getHasMask());
        chat.setHasMask(message.getHasMask());
        chat.setAtUserAvatar(message.getAtUserAvatar());
        chat.setAvatar(message.getAvatar());
        chat.setContent(message.getContent());
        chat.setContentDetail(message.getContentDetail());
        chat.setMediaDuration(message.getMediaDuration());
        chat.setChatTime(message.getChatTime());
        chat.setChatIndex(message.getChatIndex());
        return chat;
    }


    /**
     * 信息发送成功
     */
    private void sendMessageSuccess(ConversationMessage message, Chat chat, Chat sendChat, String json) {
        // On a resend, reuses the stored row's id so that saveData's update hits that row. It then
        // takes the server's index and time, applies any uploaded head image, clears the unread
        // mark and saves by type. For whisper messages, it also saves one extra Chat for each
        // element of the response array.
        Chat tempData = null;
        //更新本地信息
        if (isResend) {
            if (message.getChat() != null) {
                // 重新发送
                tempData = chatService.findById("id", message.getChat().getId());
            }
        }
        // 如果存在tempData更新它
        if (tempData != null) {
            chat.setId(tempData.getId());
        }
        // 0 marks a successful send here, and sendMessageFail sets 1 for a failed one.
        chat.setIsSendSuccess(0);
        chat.setChatIndex(sendChat.getChatIndex());
        chat.setChatTime(sendChat.getChatTime());
        updateAvatar(message, chat, sendChat.getNormalAvatar());
        //发送成功，清空未读消息
        updateMark(message);
        saveChat(message, chat, sendChat);
        // 解析更多消息(悄悄话)
        String whisper = message.getWhisper();
        // The response data is read as a JSON array only when whisper is non-null. Each element is
        // applied over a clone of the main Chat, so unset fields carry over. A parse error is
        // printed and skips the remaining elements, while the main Chat stays saved.
        try {
            if (whisper != null) {
                JSONArray array = new JSONArray(json);
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        Chat c = chat.clone();
                        c.parseFromJsonObject2(array.getJSONObject(i));
                        saveChat(message, c, sendChat);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images and videos take the server's content and detail in place of the local file paths, and
     * voice takes only the server content. Voice is not saved when category is 200 and authority
     * is 100. Chat types other than 0 to 4 and 11 are not saved at all.
     */
    private void saveChat(ConversationMessage message, Chat chat, Chat sendChat) {
        switch (chat.getChatType()) {
            case 0:
                saveData(isResend, chat);
                break;
            case 1: // 图片
                chat.setContent(sendChat.getContent());
                chat.setContentDetail(sendChat.getContentDetail());
                saveData(isResend, chat);
                break;
            case 2: // 转发
                saveData(isResend, chat);
                break;
            case 3: // 语音
                chat.setContent(sendChat.getContent());
                // 不显示自己的语音message
                if (message.getCategory() != 200
                        || 100 != message.getAuthority()) {
                    saveData(isResend, chat);
                }
                break;
            case 4: // 短视频
                // Runs before contentDetail is overwritten, so it still receives both the server
                // value and the local video path.
                mediaCacheService.saveVideoCache(sendChat.getContentDetail(), chat.getContentDetail());
                chat.setContent(sendChat.getContent());
                chat.setContentDetail(sendChat.getContentDetail());
                saveData(isResend, chat);
                break;
            case 11:
                saveData(isResend, chat);
                break;
        }
    }


    /**
     * 清空未读消息数
     */
    private void updateMark(ConversationMessage message) {
        // Writes only when the mark is positive, so an already-zero count causes no store update.
        Conversation conversation = message.getConversation();
        if (conversation != null && conversation.getMark() > 0) {
            conversationService.updateMarkToZero(conversation);
        }
    }


    /**
     * Acts only when a head image was uploaded (getChatParams then sends headFile). The server's
     * normal avatar goes onto the Chat and onto the stored conversation's no-mask avatar; if no
     * stored conversation matches cid, child id and sid, only the Chat changes.
     */
    private void updateAvatar(ConversationMessage conversationMessage, Chat chat, String avatarUrl) {
        if (conversationMessage.getModifyAvatarFilePath() != null) {
            chat.setAvatar(avatarUrl);
            Conversation entity = conversationService.findConversation(conversationMessage.getCid(),
                    conversationMessage.getChildId(), conversationMessage.getSid());
            if (entity != null) {
                entity.setNomaskAvatar(avatarUrl);
                conversationService.updateAvatar(entity);
            }
        }
    }

    /**
     * 发送失败 , 当语音发送失败 变灰 并黑头像
     */
    private void sendMessageFail(Chat chat) {
        // Flag 1 marks failure. Forwarded chats (type 2) are neither saved nor previewed.
        // Otherwise the failed row is read back by index to get its database id, and that stored
        // copy feeds the preview.
        chat.setIsSendSuccess(1);
        if (chat.getChatType() != 2) {
            chatService.save(chat);
            Chat tempChat = chatService.findSendFailByIndex(chat);
            chat.setId(tempChat.getId());
            updateLastChatContent(tempChat);
        }
    }


    /**
     * 更新 最后一条消息
     */
    private void updateLastChatContent(Chat chat) {
        // Builds a Conversation holding only keys (cid, child id, and the poster as user id) and
        // sets its preview with the chat time. Voice, image and short video get fixed labels, type
        // 2 gets a forward label, and every other type uses the text content; the service then
        // writes it.
        Conversation conversation = new Conversation();
        conversation.setCid(chat.getCid());
        conversation.setChildId(chat.getChildId());
        conversation.setUserId(chat.getPosterId());
        switch (chat.getChatType()) {
            case 3:
                conversation.updateLastChatCotent("[语音]", chat.getChatTime());
                break;
            case 1:
                conversation.updateLastChatCotent("[图片]", chat.getChatTime());
                break;
            case 4:
                conversation.updateLastChatCotent("[短视频]", chat.getChatTime());
                break;
            case 2:
                String lastContent = getForwardChatContent(chat.getContentDetail());
                conversation.updateLastChatCotent(lastContent, chat.getChatTime());
                break;
            default:
                conversation.updateLastChatCotent(chat.getContent(), chat.getChatTime());
                break;
        }
        conversationService.updateLastChatData(conversation);
    }


    private String getForwardChatContent(String uriData) {
        // Reads the type parameter from the forward URI and maps types 1 to 4 to labels; any other
        // type, including one that fails to parse, yields an empty string.
        Map<?, ?> params = UriUtil.parseUri(uriData, "content://2faces/forward/");
        int type = MathTool.parseInt((String) params.get("type"));
        StringBuffer sb = new StringBuffer();
        switch (type) {
            case 1:
                sb.append("转发一个话题");
                break;
            case 2:
                sb.append("转发一个轻日记");
                break;
            case 3:
                sb.append("推荐一个名片");
                break;
            case 4:
                sb.append("转发一个今日热点");
                break;
        }
        return sb.toString();
    }


    /**
     * Builds the form for a send. sid and source go only with a positive sid. The avatar sent is
     * the conversation's normal avatar when hasMask is 0, else its masked avatar. Media types then
     * add their files.
     */
    private Params getChatParams(ConversationMessage message) {
        String messageStr = message.getContent();
        Params params = new Params();
        if (message.getSid() > 0) {
            params.put("sid", message.getSid());
            params.put("source", "android");
        }
        params.put("cid", message.getCid());
        params.put("userid", message.getPosterId());
        params.put("sex", message.getSex());
        params.put("message", messageStr);
        Conversation tempConversation = message.getConversation();
        // 新头像需要传递服务端
        params.put("avatarType", tempConversation.getAvatarType());
        if (message.getHasMask() == 0) {
            params.put("avatar", tempConversation.getNormalAvatar());
        } else {
            params.put("avatar", tempConversation.getAvatar());
        }
        params.put("hasMask", message.getHasMask());
        params.put("conversationType", message.getConversationType());
        // childId is always sent as its absolute value, so -7 becomes 7.
        if (message.getChildId() < 0) {
            params.put("childId", message.getChildId() * -1);
        } else {
            params.put("childId", message.getChildId());
        }
        params.put("chatType", message.getChatType());
        params.put("lat", message.getLat());
        params.put("lng", message.getLng());
        params.put("city", message.getCity());
        params.put("category", message.getCategory());
        params.put("level", message.getLevel());
        params.put("nickname", message.getNickName());
        params.put("whisper", message.getWhisper());
        params.put("sex", Client.getUser(context).getSex());
        if (tempConversation != null) {
            params.put("mark", tempConversation.getMark());
        }

        // Only conversations with a positive child id send prvType: 1 on the first send after
        // construction or reset, then 0.
        if (tempConversation.getChildId() > 0) {
            params.put("prvType", prvType);
            // 每次进入聊天界面 只发送一次
            if (prvType == 1) {
                prvType = 0;
            }
        }
        // Text adds atUserAvatar only when it is non-empty. Voice sends an empty message plus
        // duration and the file at the content path. Image sends the file at content and an MD5 of
        // contentDetail as imgMark, only when content is non-empty. Video sends contentDetail as
        // the video and content as the screenshot, each only when non-empty.
        switch (message.getChatType()) {
            case 0:
                if (!TextUtils.isEmpty(message.getAtUserAvatar())) {
                    params.put("atUserAvatar", message.getAtUserAvatar());
                }
                break;
            case 3: // 语音
                params.put("message", "");
                params.put("mediaDuration", message.getMediaDuration());
                params.put("voiceFile", new File(message.getContent()));
                break;
            case 1: // 图片
                if (message.getContent().length() > 0) {
                    params.put("photoFile", new File(message.getContent()));
                    params.put("imgMark", Params.getMD5(message.getContentDetail()));
                }
                break;
            case 4: // 短视频
                if (message.getContentDetail().length() > 0) {
                    params.put("videoFile", new File(message.getContentDetail()));
                }
                if (message.getContent().length() > 0) {
                    params.put("videoScreenShotFile", new File(message.getContent()));
                }
                break;

        }
        // The head image is uploaded with any chat type; on success updateAvatar applies the
        // avatar the server returned.
        if (message.getModifyAvatarFilePath() != null) {
            params.put("headFile", new File(message.getModifyAvatarFilePath()));
        }
        params.put("authority", message.getAuthority());
        return params;
    }

    /**
     * Sends the new authority as action in the query string. Only a correct answer changes and
     * stores the conversation's authority, so a failure leaves local state as it was.
     */
    public void updateUserAction(final Conversation tempData, final int authority) {
        Params params = new Params();
        params.put("conversationID", tempData.getCid());
        params.put("userID", Client.getUserId());
        params.put("action", authority);

        String url = ApiConstans.getUrl(ApiConstans.CHAT_USER_WAITE, params.getParams());
        fh.get(url, new UCallBack(false) {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    tempData.setAuthority(authority);
                    conversationService.updateConversationAuthority(tempData);
                }
            }
        });
    }

    /**
     * Does nothing unless both objects are present and the chat has a positive server index. On a
     * correct answer, deletes the local row matched by cid, child id and chat index. It then saves
     * the Chat the server returned, sets its poster to the current user after that save, and adds
     * it to the chat list.
     */
    public void revokeChatMessage(final Conversation conversation, final Chat chat) {
        Params params = new Params();
        User user = Client.getUser(context);
        if (conversation != null && chat != null && chat.getChatIndex() > 0) {
            params.put("messageId", chat.getChatIndex());
            params.put("cid", conversation.getCid());
            params.put("childId", conversation.getChildId());
            params.put("sid", conversation.getSid());
            params.put("authority", conversation.getAuthority());
            params.put("hasMask", chat.getHasMask());
            params.put("conversationType", conversation.getType());
            params.put("nickname", conversation.getNickname());
            params.put("sex", user.getSex());
            params.put("applySource", conversation.getApplySource());

            String url = ApiConstans.getUrl(ApiConstans.CHAT_REVOKE);
            fh.post(url, params.buildAjaxParams(), new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    HttpData data = new HttpData(t);
                    if (data.isCorrect()) {
                        chatService.delete(chat, "cid", "childId", "chatIndex");
                        Chat sendChat = data.parse(Chat.class);
                        if (sendChat != null && activity != null) {
                            chatService.save(sendChat);
                            sendChat.setPosterId(Client.getUserId());
                            activity.getChatFragment().addChatItem(sendChat);
                        }
                    }
                }
            });

        }
    }


    /**
     * 修改聊天室里面用户的头像
     */
    public void updateChatUserAvatar(final Conversation conversation, final Chat chat, final String selectedAvatar, final AjaxCallBack<String> callback) {
        // Any answer that reaches onSuccess sets the selected avatar on the chat and the
        // conversation in both stores, then passes the raw response to callback. Failures are not
        // passed to callback.
        Params params = new Params();
        params.put("cid", conversation.getCid());
        params.put("userid", Client.getUserId());
        params.put("avatar", selectedAvatar);
        String url = ApiConstans.getUrl(ApiConstans.CHAT_UPDATE_USER_AVATAR);
        fh.post(url, params.buildAjaxParams(), new UCallBack(false) {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                chat.setAvatar(selectedAvatar);
                chatService.updateChatAvatar(chat);
                // 把会话的头像也同步一下
                conversation.setAvatar(selectedAvatar);
                conversationService.updateSystemAvatar(conversation);
                callback.onSuccess(t);
            }
        });
    }

    /** Upload progress of a message being sent, in percent. */
    public interface ProgressUpdate {
        /**
         * Receives values from 0 to 100 computed by getPrecentInt, once for each loading event of
         * the upload.
         */
        void progressUpdate(int progress);
    }
}
