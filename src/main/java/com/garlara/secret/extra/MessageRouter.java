/*
 * Turns an incoming ChatMessage into a Chat, parses the chat's content detail into a MessagePlate
 * and uses the plate type to pick a destination screen. It fills the caller's Intent and hands it
 * to NavigationCallback. Messages with an empty poster id, or posted by the current user, produce
 * no Chat, so nothing happens. Most types navigate at once, but types 8 and 20 first start an
 * executor request and leave navigation to the callback object they pass. The context given to the
 * constructor is shared with those callback objects through the router.
 */
package com.garlara.secret.extra;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.FacesMoneyMyActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.HotspotDetailActivity;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.MyVindicateActivity;
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.UserCardActivity;
import com.garlara.secret.WebActivity;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.module.register.UserInterestsActivity;
import com.garlara.secret.module.relation.RelationRecommendActivity;
import com.garlara.secret.module.school.ActionDetailActivity;
import com.garlara.secret.module.school.ActionMemberActivity;
import com.garlara.secret.module.user.UserProfileActivity;
import com.garlara.secret.redpacket.MyluckPacketActivity;
import com.garlara.secret.spacestation.SpaceInvitationAcitivity;

import java.util.Date;
import java.util.Map;

public class MessageRouter {
    /**
     * Package-visible so that callback objects such as OpenChatCallback can target activities with
     * the same context.
     */
    Context context;

    /**
     * The executors are created once here and reused by every route call; the DAOs used in types
     * 5, 20 and 21 are created per call instead.
     */
    public MessageRouter(Context context) {
        this.context = context;
        chatStore = new ChatDao(context);
        conversationExecutor = new ConversationExecutor(context);
        messageExecutor = new SecretExecutor(context);
    }

    private ChatDao chatStore;
    private ConversationExecutor conversationExecutor;
    private SecretExecutor messageExecutor;

    /**
     * Reuses the caller's intent, adding extras and a target class. No onNavigate call happens
     * when the plate cannot be parsed, when the type has no case, or when a case's own check
     * fails.
     */
    public void route(Intent intent, ChatMessage message, NavigationCallback callback) {
        Chat chat = buildChat(message);
        if (chat != null) {

            MessagePlate plate = ForwardUris.parseMessagePlate(chat.getContentDetail());
            if (plate != null) {
                // These are the defaults when the plate has no params: an empty pair user id and
                // relationType -1.
                String pariUserId = "";
                int relationType = -1;
                Map<String, String> params = plate.getParams();
                if (params != null && params.size() > 0) {
                    // If params exist but lack userId, Map.get returns null, so the empty-string
                    // default is replaced by null.
                    pariUserId = params.get("userId");
                    if (params.containsKey("relationType")) {
                        // relationType is parsed only when its key is present; otherwise it stays
                        // -1 for types 8, 14, 16 and 22.
                        relationType = ImageUtils.parseIntSafe(params.get("relationType"));
                    }
                }
                // Types with no case, such as 11, 12, 19 or 23, fall out of the switch with no
                // navigation.
                switch (plate.getType()) {
                    case 1:
                        intent.putExtra("diaryId", plate.getIntDataId());
                        intent.setClass(context, DiaryDetailActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 2:
                        // Type 2 passes the data id as a string, while types 1 and 9 use its int
                        // form.
                        intent.putExtra("userId", plate.getDataId());
                        intent.setClass(context, UserProfileActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 3:
                        intent.setClass(context, UserCardActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 4:
                        intent.setClass(context, HomeActivity.class);
                        intent.putExtra("position", 1);
                        callback.onNavigate(intent);
                        break;
                    case 5:
                        ConversationDao store = new ConversationDao(context);
                        // Opens the chat only for a stored conversation whose isExit flag is 0;
                        // otherwise the intent is left unsent.
                        Conversation conversation = store.getConversationByKey(plate.getIntDataId(), 0, 0);
                        if (conversation != null && conversation.getIsExit()==0) {
                            intent.putExtra("conversation", conversation);
                            intent.setClass(context, ChatActivity.class);
                            callback.onNavigate(intent);
                        }
                        break;
                    case 6:
                        // Picks the URL. An empty link falls back to the data id, so a plate with
                        // no link and data id D opens D, while a plate with a link opens the link.
                        if(TextUtils.isEmpty(plate.getLink())) {
                            intent.setClass(context, WebActivity.class);
                            intent.putExtra("url", plate.getDataId());
                        }
                        else
                        {
                            intent.setClass(context, WebActivity.class);
                            intent.putExtra("url",plate.getLink());
                        }
                        callback.onNavigate(intent);
                        break;
                    case 7:
                        intent.setClass(context, HomeActivity.class);
                        intent.putExtra("position", 3);
                        callback.onNavigate(intent);
                        break;
                    case 8:
                        if (!TextUtils.isEmpty(plate.getExtra())) {
                            // Maps relationType to a create location: 0 to 4, 1 to 5, 2 to 6 and 3
                            // to 7; anything else, including the -1 default, leaves 8.
                            int createLocation = 8;
                            switch (relationType) {
                                case 0:
                                    createLocation = 4;
                                    break;
                                case 1:
                                    createLocation = 5;
                                    break;
                                case 2:
                                    createLocation = 6;
                                    break;
                                case 3:
                                    createLocation = 7;
                                    break;
                            }
                            // Navigation continues in OpenChatCallback once the executor returns a
                            // conversation.
                            conversationExecutor.requestChatByPhone(plate.getExtra(), createLocation, new OpenChatCallback(this, intent, callback));
                        } else {
                            // Without extra text, the chat is found from the cid and userId
                            // params, and both must be present.
                            if (plate.getParams() != null) {
                                String cidStr = plate.getParams().get("cid");
                                String userId = plate.getParams().get("userId");
                                if (cidStr != null && userId != null) {
                                    // cid decides the request: a positive cid asks for the chat
                                    // with the mask flag, -102 asks for a chat by user, and zero
                                    // or any other negative value does nothing.
                                    long cid = Long.parseLong(cidStr);
                                    int appId = 3;

                                    // appId stays 3 when relationType is the -1 default and is
                                    // derived from relationType otherwise.
                                    if(relationType > -1)
                                        appId = Conversation.getApplysourceFromRelationType(relationType, 3);
                                    if (cid > 0) {
                                        conversationExecutor.requestChatWithMaskFlag(userId, cid, 3, appId, 1, new ChatOpenCallback(this, intent, callback));
                                    }
                                    else if (cid == -102L)
                                        conversationExecutor.requestChatByUser(userId,1,appId, new MaskedChatOpenCallback(this, intent, callback));
                                }
                            }
                        }
                        break;
                    case 9:
                        intent.putExtra("topicid", plate.getIntDataId());
                        intent.setClass(context, HotspotDetailActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 10:
                        intent.setClass(context, FacesMoneyMyActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 13:
                        intent.setClass(context, MyPropsActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 14:
                        // Types 14, 16 and 22 fill the same extras and open the same screen.
                        intent.putExtra("relationType", relationType);
                        intent.putExtra("pairUserId", pariUserId);
                        intent.setClass(context, RelationRecommendActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 15:
                        intent.setClass(context, MyVindicateActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 16:
                        intent.putExtra("relationType", relationType);
                        intent.putExtra("pairUserId", pariUserId);
                        intent.setClass(context, RelationRecommendActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 17:
                        intent.setClass(context, MyluckPacketActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 18:
                        // The int id is widened to long, so the receiving screen must read cid as
                        // a long extra.
                        intent.putExtra("cid", (long) plate.getIntDataId());
                        intent.setClass(context, SpaceInvitationAcitivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 20:
                        // Reuses the conversation variable declared in case 5, which is in scope
                        // for the whole switch block; here the lookup key is the plate's cid.
                        conversation = new ConversationDao(context).getConversationByKey(plate.getCid(), 0, 0);
                        if (conversation != null && conversation.getIsExit()==0) {
                            String url = plate.getImageUrl();
                            // The cid is turned into a string for the check, and any navigation
                            // happens inside PhotoWallCallback.
                            messageExecutor.checkImageUrl("" + plate.getCid(), url, new PhotoWallCallback(this, plate, conversation, callback));
                        }
                        break;
                    case 21:
                        intent.setClass(context, AlbumScanActivity.class);
                        intent.putExtra("pushType", plate.getPushType());
                        intent.putExtra("imageId", plate.getDataId());
                        intent.putExtra("isMe", true);
                        // Before navigating, type 21 saves an album notification built from the
                        // message and the plate, broadcasts ACTION_ALBUM_TONGZHI and sets the
                        // KEY_ALBUM_NEW_DYNAMIC flag, so listeners find the record already saved.
                        AlbumDashangTongzhi tongzhi = new AlbumDashangTongzhi();
                        tongzhi.setAvatar(message.getAvatar());
                        tongzhi.setPushType(plate.getPushType());
                        tongzhi.setImageId(plate.getIntDataId());
                        tongzhi.setDate(message.getTime());
                        tongzhi.setImageUrl(message.getIcon());
                        AlbumDashangDao tongzhiStore = new AlbumDashangDao(context);
                        tongzhiStore.save(tongzhi);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_ALBUM_TONGZHI));
                        PreferenceHelper.put(context, "KEY_ALBUM_NEW_DYNAMIC", true);
                        callback.onNavigate(intent);
                        break;
                    case 22:
                        intent.putExtra("relationType", relationType);
                        intent.putExtra("pairUserId", pariUserId);
                        intent.setClass(context, RelationRecommendActivity.class);
                        callback.onNavigate(intent);
                        break;
                    case 24:
                        intent.setClass(context, MyrelationshipActivity.class);
                        // Uses the plate's own pairId and relationType getters, not the
                        // relationType parsed from params.
                        intent.putExtra("pairId", plate.getPairId());
                        intent.putExtra("relationType", plate.getRelationType());
                        callback.onNavigate(intent);
                        break;
                    case 29://校园活动详情路由
                        // Requires a non-empty data id that parses to a nonzero number; a data id
                        // of "0" skips navigation.
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            intent.putExtra("aid", ImageUtils.parseIntSafe(plate.getDataId()));
                            intent.setClass(context, ActionDetailActivity.class);
                            callback.onNavigate(intent);
                        }
                        break;
                    case 30:
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            // Types 30 and 31 build the same organizer Action and differ only in
                            // the page extra, which is 1 here and 2 below.
                            com.garlara.secret.entity.Action action = new com.garlara.secret.entity.Action();
                            action.setAid(ImageUtils.parseIntSafe(plate.getDataId()));
                            action.setIsOrganizer(1);
                            intent.putExtra("action", action);
                            intent.putExtra("page", 1);
                            intent.setClass(context, ActionMemberActivity.class);
                            callback.onNavigate(intent);
                        }
                        break;
                    case 31://校园活动参与人路由
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            com.garlara.secret.entity.Action action = new com.garlara.secret.entity.Action();
                            action.setAid(ImageUtils.parseIntSafe(plate.getDataId()));
                            action.setIsOrganizer(1);
                            intent.putExtra("action", action);
                            intent.putExtra("page", 2);
                            intent.setClass(context, ActionMemberActivity.class);
                            callback.onNavigate(intent);
                        }
                        break;
                    case 32:
                        intent.setClass(context, UserInterestsActivity.class);
                        callback.onNavigate(intent);
                        break;
                }
            }

        }
    }

    /**
     * True only when the id is non-empty and differs from the current user's id.
     */
    private boolean isOtherUser(String posterId) {
        return !TextUtils.isEmpty(posterId) && !posterId.equals(UserSession.getCurrentUserId());
    }

    private Chat buildChat(ChatMessage message) {
        Chat chat;
        // String concatenation turns the poster id into text before the comparison.
        String posterId = "" + message.getPosterId();
        if (isOtherUser(posterId)) {
            chat = new Chat();
            chat.setAtUserAvatar(message.getAtUserAvatar());
            chat.setAvatar(message.getAvatar());
            chat.setCid(message.getCid());
            chat.setSid(message.getSid());
            chat.setChildId(message.getChildId());
            chat.setAuthority(message.getAuthority());
            chat.setChatTime(DateUtils.parseDateTime(message.getTime()));
            // Falls back to the current time when parsing the message time yields null.
            if (chat.getChatTime() == null) {
                chat.setChatTime(new Date());
            }
            chat.setContent(message.getMessage());
            chat.setPosterId(posterId);
            chat.setChatIndex(message.getIndex());
            chat.setIsAnonymous(message.getHasMask());
            chat.setChatType(message.getChatType());
            chat.setContentDetail(message.getMessageDetail());
            chat.setSex(message.getSex());
            chat.setNickname(message.getNickname());
            chat.setReceivedTime(new Date());
            // For sound chats the message detail holds the duration, so it moves to textDuration
            // and contentDetail is cleared; route then gets a null content detail for such chats.
            if (chat.isSound()) {
                chat.setContentDetail(null);
                chat.setTextDuration(message.getMessageDetail());
            }
            if(chat.isFace()) {
                // For face chats, the expression id is kept in the media duration field.
                chat.setMediaDuration(message.getExperssionId());
            }
            // Runs last so that it sees every field set above.
            chat.buildSystemMessageCate();
        } else {
            chat = null;
        }
        return chat;
    }

    /**
     * Used raw in this file, so onNavigate accepts any object; every call here passes an Intent.
     */
    public interface NavigationCallback<T> {
        void onNavigate(T intent);
    }
}
