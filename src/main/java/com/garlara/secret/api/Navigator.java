/*
 * Static helpers that open the app's screens: each builds an explicit Intent for one activity
 * class, stores its arguments as extras under string keys, and starts it. No state is kept between
 * calls, so callers can use any method in any order. Each receiving activity must read the same
 * key with the same type, and the same key sometimes carries different types or meanings across
 * methods. A few methods start for a result, so the caller's onActivityResult must match the
 * request code. The methods after the divider only forward to the ones above, renaming or
 * reordering arguments.
 */
package com.garlara.secret.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.AlbumActivity;
import com.garlara.secret.BackgroundShareActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatImageScanActivity;
import com.garlara.secret.ChatSearchActivity;
import com.garlara.secret.ConversationChildrenActivity;
import com.garlara.secret.CheckinRecordActivity;
import com.garlara.secret.ContactsActivity;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.DiaryNoticeActivity;
import com.garlara.secret.FacesMoneyExchangeDetailActivity;
import com.garlara.secret.FacesMoneyMyActivity;
import com.garlara.secret.FeedBackActivity;
import com.garlara.secret.ForwardActivity;
import com.garlara.secret.FriendsActivity;
import com.garlara.secret.GameHomeActivity;
import com.garlara.secret.GiftDetailActivity;
import com.garlara.secret.GiftHomeActivity;
import com.garlara.secret.GiftReceiveSendActivity;
import com.garlara.secret.GroupCreateFirstActivity;
import com.garlara.secret.GroupCreateSecondActivity;
import com.garlara.secret.GroupCreateThridActivity;
import com.garlara.secret.GuidanceActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.HotspotDetailActivity;
import com.garlara.secret.ImageScanActivity;
import com.garlara.secret.InvitationActivity;
import com.garlara.secret.InvitationLuckyMoneyActivity;
import com.garlara.secret.InviteChatFriendActivity;
import com.garlara.secret.InviteFriendsActivity;
import com.garlara.secret.LargeImgActivity;
import com.garlara.secret.LevelWebActivity;
import com.garlara.secret.MyCoupleActivity;
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.PhotoAlbumActivity;
import com.garlara.secret.PhotoWallActivityNew;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.RecommendActivity;
import com.garlara.secret.RelationConversationsActivity;
import com.garlara.secret.RelationListActivity;
import com.garlara.secret.SystemMessageActivity;
import com.garlara.secret.SystemMessageCateActivity;
import com.garlara.secret.TwofaceConversationActivity;
import com.garlara.secret.UserCardActivity;
import com.garlara.secret.UserJoinedConversationsActivity;
import com.garlara.secret.WebActivity;
import com.garlara.secret.WebCommonActivity;
import com.garlara.secret.module.school.ActionCreateActivity;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.CheckIn;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.LevelInfoItem;
import com.garlara.secret.entity.MyGift;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.module.relation.RelationRecommendActivity;
import com.garlara.secret.module.school.ActionDetailActivity;
import com.garlara.secret.module.school.ToutiaoDetailActivity;
import com.garlara.secret.module.user.UserProfileActivity;
import com.garlara.secret.video.VideoPlayerLocalActivity;

import java.util.ArrayList;

/**
 * 界面跳转统一类
 *
 */
public class Navigator {
	
	/**
	 * Request code for the three album helpers that do not take one from the caller. The picked
	 * media comes back to the calling Activity's onActivityResult with this value, so that
	 * Activity must check for it. openPhotoAlbumForResult does not use it.
	 */
	public static final int albumRequestCode=6001;

    /**
     * 跳转到其它界面
     * 
     * @param context
     * @param cls
     */
    public static void openActivity(Context context, Class<?> cls) {
        // No extras and no flags, so the new screen joins the caller's task. A Context that is not
        // an Activity normally needs FLAG_ACTIVITY_NEW_TASK, which this method never sets.
        Intent i = new Intent();
        i.setClass(context, cls);
        context.startActivity(i);
    }

    /**
     * 跳转到意见反馈界面
     * 
     * @param activity
     */
    public static void openFeedBack(Activity activity) {
        // Starts the feedback screen with no extras, on top of the given Activity.
        Intent i = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(i);
    }

    /**
     * "cid" is stored as a long here, so the receiver must read it with getLongExtra. Other
     * methods below store "cid" as a String.
     */
    public static void openActivityWithCid(Context context, Class<?> cls, long cid) {
        Intent i = new Intent();
        i.setClass(context, cls);
        i.putExtra("cid", cid);
        context.startActivity(i);
    }
    
    /**
     * The last parameter is passed to startActivityForResult as the request code. The result
     * therefore comes back under the caller's own value rather than albumRequestCode. "video" is
     * passed through unchanged.
     */
    public static void openPhotoAlbumForResult(Activity activity, int maxSize, int video, int resultCode) {
    	Intent i = new Intent();
        i.putExtra("maxSize", maxSize);
        i.putExtra("video", video);
        i.setClass(activity, PhotoAlbumActivity.class);
        activity.startActivityForResult(i, resultCode);
    }
    
    /**
     * Same extras as openPhotoAlbumForResult, but the request code is always albumRequestCode.
     */
    public static void openPhotoAlbumWithVideo(Activity activity, int maxSize, int video) {
        Intent i = new Intent();
        i.putExtra("maxSize", maxSize);
        i.putExtra("video", video);
        i.setClass(activity, PhotoAlbumActivity.class);
        activity.startActivityForResult(i, albumRequestCode);
    }

    public static void openPhotoAlbum(Activity activity, int maxSize) {
        // Fixes the "video" extra to 1. Any other video setting has to go through
        // openPhotoAlbumWithVideo.
        openPhotoAlbumWithVideo(activity, maxSize, 1);
    }
    
    /**
     * Sends "isHasCamera" but no "video" extra, so the album screen falls back to its own default
     * for video.
     */
    public static void openPhotoAlbumWithCamera(Activity activity, int maxSize, boolean hasCamera) {
        Intent i = new Intent();
        i.putExtra("maxSize", maxSize);
        i.putExtra("isHasCamera", hasCamera);
        i.setClass(activity, PhotoAlbumActivity.class);
        activity.startActivityForResult(i, albumRequestCode);
    }

    /**
     * 跳转到关系列表界面
     * 
     * @param relationType
     *            关系类型，同时作为初始页签
     * @param activity
     */
    public static void openRelationList(Activity activity, int relationType) {
        // One value fills both extras, so the initial tab always equals the relation type. For
        // example, relationType 2 opens with currentIndex 2. The tab order in RelationListActivity
        // must follow the relation type numbering for this to hold.
        Intent intent = new Intent(activity, RelationListActivity.class);
        intent.putExtra("relationType", relationType);
        intent.putExtra("currentIndex", relationType);
        activity.startActivity(intent);
    }

    /**
     * 跳转到公共网页界面 包括Url跳传
     * 
     * @param url
     * @param sourceType
     *            数据源类型
     * @param sourceId
     *            来源ID
     */
    public static void openWebCommon(String url, int sourceType, String sourceId, String userId) {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0". A sourceId of
        // "15" is kept, while null or "" is sent as "0". The receiver therefore never gets an
        // empty id.
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = "0";
        }
        // This method has no Context parameter and starts the page through the application
        // Context. That is why the flag below is needed.
        Context application = BaseApplication.getInstance();
        Intent intent = new Intent();
        intent.setClass(application, WebCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("userId", userId);
        // The application Context is not an Activity, so Android requires a new task for this
        // start. setFlags replaces all flags, which is harmless on this fresh Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * 打开通用网页使用
     * 
     * @param url
     *            网页url
     */
    public static void openWeb(Context context, String url) {
        // The plainest WebActivity launch: only "url". The other WebActivity helpers add title,
        // share, forward or strategy extras under fixed keys. Any extra a caller leaves out is
        // absent, and WebActivity uses its defaults.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 打开通用网页使用
     * 
     * @param url
     *            网页URL
     * @param isShared
     * @param title
     */
    public static void openWebShared(Context context, String url, boolean isShared, String title) {
        // Adds "title" and "isShared" to the plain launch. The share text fields are not sent
        // here, unlike in openWebWithShare.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShared", isShared);
        context.startActivity(intent);
    }

    /**
     * 带有分享功能的webAcitivty
     * 
     * @param context
     * @param url
     * @param isShared
     *            true 分享
     * @param title
     *            标题
     * @param shareTitle
     *            分享标题
     * @param shareContent
     *            分享内容
     * @param shareUrl
     *            分享链接
     */
    public static void openWebWithShare(Context context, String url, boolean isShared, String title,
            String shareTitle, String shareContent, String shareUrl) {
        // Both the page URL and a separate "shareUrl" are sent, so the link that gets shared can
        // differ from the page shown. openLoveShareWeb relies on this.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShared", isShared);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 打开恋爱攻略页面
     * 
     * @param context
     * @param url
     * @param isStrategy
     * @param title
     */
    public static void openStrategyWeb(Context context, String url, boolean isShared, boolean isStrategy, String title) {
        // isShared comes before isStrategy, and both are booleans. Swapping them at a call site
        // still compiles, so argument order matters. The five-argument openWeb overload at the end
        // forwards here in the same order.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isStrategy", isStrategy);
        intent.putExtra("isShared", isShared);
        context.startActivity(intent);
    }

    /**
     * 打开网页 带转发功能
     * 
     * @param url
     * @param title
     * @param isForward
     *            true 显示‘转发’按钮
     */
    public static void openForwardWeb(Context context, String url, String title, boolean isForward, boolean isShared) {
        // Same keys as openWebShared plus "isForward". The forward-button behaviour lives in
        // WebActivity.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isForward", isForward);
        intent.putExtra("isShared", isShared);
        context.startActivity(intent);
    }

    /**
     * 打开网页给 获取用户等级
     * 
     * @param url
     * @param title
     * @param isForward
     *            true 显示‘转发’按钮
     */
    public static void openLevelWeb(Context context, String url, String title, boolean isForward, boolean isShared,
            int userLevel, int privilegeId) {
        // Opens LevelWebActivity, not WebActivity. It takes the forward/share extras plus the
        // integer user level and privilege id.
        Intent intent = new Intent();
        intent.setClass(context, LevelWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isForward", isForward);
        intent.putExtra("isShared", isShared);
        intent.putExtra("userLevel", userLevel);
        intent.putExtra("privilegeId", privilegeId);
        context.startActivity(intent);
    }

    /**
     * 打开网页给 获取用户等级
     * 
     * @param url
     * @param title
     * @param isForward
     *            true 显示‘转发’按钮
     */
    public static void openLevelWebWithItem(Context context, String url, String title, boolean isForward,
            boolean isShared, int userLevel, int privilegeId, LevelInfoItem levelInfoItem) {
        // Differs from openLevelWeb only by the "LevelInfoItem" extra. That key is capitalised
        // unlike the others, and the receiver must use the same spelling. putExtra only accepts
        // the object because LevelInfoItem is Serializable or Parcelable, so it reaches the screen
        // as a serialized copy.
        Intent intent = new Intent();
        intent.setClass(context, LevelWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isForward", isForward);
        intent.putExtra("isShared", isShared);
        intent.putExtra("userLevel", userLevel);
        intent.putExtra("privilegeId", privilegeId);
        intent.putExtra("LevelInfoItem", levelInfoItem);
        context.startActivity(intent);
    }

    /**
     * 查看本地视频
     * 
     * @param context
     * @param videoPath
     */
    public static void openLocalVideoPlayer(Context context, String videoPath) {
        // The path goes under "videoPath". playVideo near the end forwards here.
        Intent intent = new Intent(context, VideoPlayerLocalActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    /**
     * 图片浏览单面
     * 
     * @param context
     * @param uri
     */
    public static void openImageScan(Context context, String uri) {
        // Single-image mode: one "uri" string and no "position". openImageScanList starts the same
        // activity with a list instead.
        Intent intent = new Intent();
        intent.setClass(context, ImageScanActivity.class);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }

    /**
     * List mode: "position" is the index into "uris" of the image shown first. For example, with
     * three uris and position 2, the third image opens. The method does not check that position is
     * within range.
     */
    public static void openImageScanList(Context context, ArrayList<String> uris, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ImageScanActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 打开发现图片大图浏览
     * 
     * @param context
     * @param uris
     */
    public static void openLargeImages(Context context, ArrayList<String> uris) {
        // Sends the whole list with no starting index.
        Intent intent = new Intent();
        intent.setClass(context, LargeImgActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        context.startActivity(intent);
    }
    
    /**空间相册*/
    public static void openAlbum(Context context, String urls) {
        // "urls" is one String, not a list. Any splitting into several images happens inside
        // AlbumActivity.
        Intent intent = new Intent();
        intent.setClass(context, AlbumActivity.class);
        intent.putExtra("urls", urls);
        context.startActivity(intent);
    }
    /**空间相册*/
    public static void openAlbumAtIndex(Context context, String urls, int index) {
        // Same as openAlbum plus "index", the entry to show first within the urls string.
        Intent intent = new Intent();
        intent.setClass(context, AlbumActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * 打开聊天图片浏览界面
     * 
     * @param contex
     * @param chat
     */
    public static void openChatImageScan(Context contex, Chat chat) {
        // The whole Chat object goes in the Intent, so the scan screen works on a copy rather than
        // the caller's instance.
        Intent intent = new Intent();
        intent.setClass(contex, ChatImageScanActivity.class);
        intent.putExtra("chat", chat);
        contex.startActivity(intent);
    }

    /**
     * 邀请，添加朋友
     * 
     * @param context
     * @param conversation
     */
    public static void openInviteChatFriend(Context context, Conversation conversation) {
        // Sends inviteType 103 together with the conversation to invite into.
        // openInviteChatFriendDefault sends 102 and no conversation, so the receiver must handle a
        // missing "conversation" in that case.
        Intent intent = new Intent();
        intent.setClass(context, InviteChatFriendActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("inviteType", 103);
        context.startActivity(intent);
    }

    public static void openInviteChatFriendDefault(Context context) {
        // Uses the other invite type, 102, with no conversation extra.
        Intent intent = new Intent();
        intent.setClass(context, InviteChatFriendActivity.class);
        intent.putExtra("inviteType", 102);
        context.startActivity(intent);
    }

    /**
     * 打开通讯录
     * 
     * @param context
     */
    public static void openContacts(Context context) {
        // Sends "type" 102 to ContactsActivity. The value is the same as the default invite type,
        // but it goes under a different key to a different screen.
        Intent intent = new Intent();
        intent.setClass(context, ContactsActivity.class);
        intent.putExtra("type", 102);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面
     * 
     * @param context
     * @param conversation
     */
    public static void openChat(Context context, Conversation conversation) {
        // Every chat launcher below uses the same two flags. CLEAR_TOP makes Android finish the
        // activities above an existing ChatActivity in the task, so a second chat screen is not
        // stacked on the first. NEW_TASK allows a non-Activity Context to start it.
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * 打开聊天界面
     * 
     * @param context
     * @param conversation
     */
    public static void openChatWithPrevious(Context context, Conversation conversation, Conversation previousConversation) {
        // Also sends the conversation the user came from, under "previousConversation", alongside
        // the one being opened.
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("previousConversation", previousConversation);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面
     * 
     * @param context
     * @param conversation
     */
    public static void openChatWithMask(Context context, Conversation conversation, int hasMask) {
        // "hasMask" is an int, not a boolean. The receiver must read it with getIntExtra.
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", hasMask);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面
     * 
     * @param context
     * @param conversation
     */
    public static void openChatWithMaskIndex(Context context, Conversation conversation, int hasMask,
            int currentIndex) {
        // Adds "currentIndex" to openChatWithMask. The extra is set here, but its meaning is
        // decided in ChatActivity.
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", hasMask);
        intent.putExtra("currentIndex", currentIndex);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面
     * 
     * @param context
     * @param conversation
     * @param isFirstJoin
     *            是否首次创建
     */
    public static void openChatFirstJoin(Context context, Conversation conversation, int hasMask, boolean isFirstJoin) {
        // isFirstJoin is a boolean, while hasMask stays an int. Mixing up their read methods on
        // the receiving side would return defaults instead.
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", hasMask);
        intent.putExtra("isFirstJoin", isFirstJoin);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The parameter is named mask but is still stored under "hasMask". "isInGroup" is an int flag,
     * not a boolean.
     */
    public static void openChatInGroup(Context context, Conversation conversation, int mask, int isInGroup) {
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", mask);
        intent.putExtra("isInGroup", isInGroup);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Combines the first-join and in-group extras. It is the only chat launcher that sends all of
     * hasMask, isFirstJoin and isInGroup.
     */
    public static void openChatFirstJoinInGroup(Context context, Conversation conversation, int mask,
            boolean isFirstJoin, int isInGroup) {
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", mask);
        intent.putExtra("isFirstJoin", isFirstJoin);
        intent.putExtra("isInGroup", isInGroup);
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 邀请，添加朋友
     * 
     * @param context
     * @param phones
     * @param conversation
     */
    public static void openInviteFriends(Context context, String phones, Conversation conversation) {
        // Phone numbers travel as one String under "phones". Any list format is parsed by
        // InviteFriendsActivity.
        Intent intent = new Intent();
        intent.putExtra("phones", phones);
        intent.putExtra("conversation", conversation);
        intent.setClass(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开用户主页
     * 
     * @param context
     * @param userId
     */
    public static void openUserProfile(Context context, String userId) {
        // The user id stays a String here, so ids from other helpers that use long or int must be
        // converted by the caller first.
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开用户主页
     * 
     * @param context
     * @param userId
     */
    public static void openUserProfileSeek(Context context, String userId) {
        // Same as openUserProfile, plus "isSeek" set to 1. Without it the extra is absent and the
        // profile opens in its normal mode.
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("isSeek", 1);
        intent.setClass(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开热点详情
     * 
     * @param context
     * @param item
     */

    public static void openHotspotDetail(Context context, Hotspot item) {
        // Passes the whole Hotspot object. openHotspotDetailById opens the same activity with only
        // an int id under "topicid", so the receiver must handle either extra being missing.
        Intent intent = new Intent(context, HotspotDetailActivity.class);
        intent.putExtra("hotspot", item);
        context.startActivity(intent);
    }

    /**
     * 打开用户名片
     * 
     * @param context
     */
    public static void openUserCard(Context context) {
        // Opens the card screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, UserCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开参与的所有聊天列表界面
     * 
     * @param context
     * @param userId
     */
    public static void openUserJoinedConversations(Context context, String userId) {
        // The id goes under "userId", the same key openUserProfile uses.
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(context, UserJoinedConversationsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开日记详情
     * 
     * @param context
     * @param diary
     * @param diaryId
     *            日记ID
     */
    public static void openDiaryDetail(Context context, Diary diary, int diaryId) {
        // Sends both the Diary object and its int id, so the detail screen has the id even when
        // diary is null.
        Intent intent = new Intent();
        intent.putExtra("diaryId", diaryId);
        intent.putExtra("diary", diary);
        intent.setClass(context, DiaryDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开日记详情
     * 
     * @param context
     * @param diary
     * @param strDiaryId
     *            日记ID
     * @param strfrom
     */
    public static void openDiaryDetailWithIds(Context context, Diary diary, String strDiaryId, String strfrom) {
        // Both strings are parsed to ints with ImageUtils.parseIntSafe before use. The receiver
        // therefore gets int extras even though the caller passed text.
        int diaryId = ImageUtils.parseIntSafe(strDiaryId);
        int from = ImageUtils.parseIntSafe(strfrom);
        Intent intent = new Intent();
        intent.putExtra("diaryId", diaryId);
        intent.putExtra("diary", diary);
        // Only this variant sets "type" to 1. The parsed "from" value is sent under "aid", so the
        // receiver reads it through that key.
        intent.putExtra("type", 1);
        intent.putExtra("aid", from);
        intent.setClass(context, DiaryDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike openActivityWithCid, "cid" is a String here, so ToutiaoDetailActivity must read it
     * with getStringExtra. openTopicReview near the end forwards here.
     */
    public static void openToutiaoDetail(Context context, String cid, String topicId,
            Conversation conversation, String schoolName, String schoolIcon) {
        Intent intent = new Intent(context, ToutiaoDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("topicId", topicId);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("schoolIcon", schoolIcon);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    /**
     * 打开活动详情
     * 
     * @param context
     * @param aid
     */
    public static void openActionDetail(Context context, String aid) {
        // An empty key means the optional "key" extra below is left out.
        openActionDetailWithKey(context, aid, "");
    }

    /**
     * aid arrives as a String but is stored as an int, parsed with ImageUtils.parseIntSafe.
     */
    public static void openActionDetailWithKey(Context context, String aid, String key) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("aid", ImageUtils.parseIntSafe(aid));
        // "key" is added only when it is neither null nor empty. The receiver cannot tell an empty
        // key from a missing one, and both read as null with getStringExtra.
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra("key", key);
        }
        context.startActivity(intent);
    }

    /**
     * 打开热点详情
     * 
     * @param context
     * @param topicid
     */
    public static void openHotspotDetailById(Context context, int topicid) {
        // Id-only entry to the hotspot screen. The key "topicid" is all lowercase.
        Intent intent = new Intent();
        intent.putExtra("topicid", topicid);
        intent.setClass(context, HotspotDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开分享
     * 
     * @param context
     * @param uri
     */
    public static void openForward(Context context, String uri) {
        // Sets NEW_TASK, so a non-Activity Context may be used. setFlags is applied to a fresh
        // Intent, so nothing is lost.
        Intent intent = new Intent();
        intent.putExtra("uri", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ForwardActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 打开分享
     * 
     * @param context
     * @param uri
     */
    public static void openForwardWithMsg(Context context, String uri,String forwardMsg) {
        // Same as openForward plus "forwardMsg". forward and forwardCard below both pass their
        // title here.
        Intent intent = new Intent();
        intent.putExtra("uri", uri);
        intent.putExtra("forwardMsg", forwardMsg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ForwardActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 打开分享
     * 
     * @param context
     * @param uri
     * @param forwardType
     */
    public static void openForwardWithType(Context context, String uri, int forwardType) {
        // Sends "forwardType" but, unlike the two forward methods above, sets no NEW_TASK flag.
        // The context should therefore be an Activity.
        Intent intent = new Intent();
        intent.putExtra("uri", uri);
        intent.putExtra("forwardType", forwardType);
        intent.setClass(context, ForwardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开头像墙
     * 
     * @param activity
     */
    public static void openPhotoWall(Activity activity, Conversation group,
            int requestCode) {
        // The conversation goes under "group". The result returns to the Activity's
        // onActivityResult with the caller's requestCode.
        Intent intent = new Intent();
        intent.putExtra("group", group);
        intent.setClass(activity, PhotoWallActivityNew.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开头像墙单个照片
     * 
     * @param context
     */
    public static void openPhotoWallShow(Context context, Secret secret,
            Chat chat, Conversation group) {
        // The same conversation that openPhotoWall sends as "group" is sent here as
        // "conversation". Each screen reads its own key.
        Intent intent = new Intent();
        intent.putExtra("chat", chat);
        intent.putExtra("secret", secret);
        intent.putExtra("conversation", group);
        intent.setClass(context, PhotoWallShowActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开2位币兑换详情
     * 
     * @param context
     */
    public static void openFacesMoneyExchangeDetail(Context context) {
        // Opens the exchange detail with no extras. The WithResult variant below supplies the
        // exchange item.
        Intent intent = new Intent();
        intent.setClass(context, FacesMoneyExchangeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开2位币兑换详情
     * 
     * @param context
     */
    public static void openFacesMoneyExchangeDetailWithResult(Context context, FacesMoneyExchange exchange,
            boolean isExchanged) {
        // The isExchanged argument is stored under "couldExchange". The receiver reads it under
        // that name, and its meaning is set there.
        Intent intent = new Intent();
        intent.putExtra("facesMoneyExchange", exchange);
        intent.putExtra("couldExchange", isExchanged);
        intent.setClass(context, FacesMoneyExchangeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的2位币
     * 
     * @param context
     */
    public static void openFacesMoneyMy(Context context) {
        // Starts the screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, FacesMoneyMyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开主页
     */
    public static void openHome(Context context) {
        // Plain start with no flags. HomeActivity is added on top of the current task.
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开引导页
     */
    public static void openGuidance(Context context) {
        // Opens the guidance screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, GuidanceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开关系聊天列表
     */
    public static void openRelationConversations(Context context, String ownerId, long cid) {
        // ownerId is stored under "name", not "userId", alongside the long "cid".
        Intent intent = new Intent();
        intent.putExtra("name", ownerId);
        intent.putExtra("cid", cid);
        intent.setClass(context, RelationConversationsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面搜索
     * 
     * @param context
     * @param conversation
     */
    public static void openChatSearch(Context context, Conversation conversation, String posterId) {
        // Nothing is started when conversation is null or posterId is null or "". For example,
        // posterId "" returns without any screen opening, and the caller gets no signal.
        // showHosterChats inherits this guard.
        if (conversation != null && posterId != null && !"".equals(posterId)) {
            Intent intent = new Intent();
            intent.putExtra("conversation", conversation);
            intent.putExtra("posterId", posterId);
            intent.setClass(context, ChatSearchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Here "cid" is a String, unlike openActivityWithCid's long.
     */
    public static void openInvitationLuckyMoney(Context context, String cid) {
        Intent intent = new Intent();
        intent.putExtra("cid", cid);
        intent.setClass(context, InvitationLuckyMoneyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开消息通知
     * 
     * @param context
     */
    public static void openSystemMessageCate(Context context) {
        // Opens the category list with no extras. openSystemMessage opens one category.
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageCateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开某一类系统消息
     * 
     * @param context
     */
    public static void openSystemMessage(Context context, int cate) {
        // The int category is passed as "cate".
        Intent intent = new Intent();
        intent.putExtra("cate", cate);
        intent.setClass(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开TA的情侣
     * 
     */
    public static void openMyCouple(Context context) {
        // The new-couple flag is written as false before the screen starts. It is cleared as soon
        // as this method runs, whatever the screen later shows.
        PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_COUPLE", false);
        Intent intent = new Intent();
        intent.setClass(context, MyCoupleActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我们推荐
     * 
     * @param context
     */
    public static void openRecommendDefault(Context context) {
        // Tab index 0 opens the first tab of the recommend screen.
        openRecommend(context, 0);
    }

    /**
     * 打开我们推荐
     */
    public static void openRecommend(Context context, int index) {
        // "isHome" is always false from this helper. Only tabIndex varies.
        Intent intent = new Intent();
        intent.putExtra("isHome", false);
        intent.putExtra("tabIndex", index);
        intent.setClass(context, RecommendActivity.class);
        context.startActivity(intent);
    }

    public static void openLoveShareWeb(Context context) {
        // Collects the current user's id into request parameters. These are turned into the share
        // link by ApiUrls.buildUrlWithParams, so the link is built at call time for whoever is
        // signed in then.
        RequestParams rp = new RequestParams(false);
        rp.put("userId", UserSession.getCurrentUserId());
        // The page URL and share texts are fixed, and isShared is true. Only the shareUrl argument
        // depends on the user.
        openWebWithShare(context, "http://m.app.example/activity/2016/sharelove/", true, "情侣炫爱季", "猜猜我的虚拟恋人是谁？",
                "单身狗不可怕，可怕的是你还没有虚拟恋人！",
                ApiUrls.buildUrlWithParams(ApiUrls.getWechatSharePhp, rp.getParams()));
    }

    /**
     * 推荐好友
     * 
     * @param context
     * @param relationType
     *            关系类型
     * @param pairUserId
     *            情侣 搭档 userid
     */
    public static void openRelationRecommend(Context context, int relationType, String pairUserId) {
        // pairUserId goes with relationType so the recommend screen can filter for that pair.
        Intent intent = new Intent();
        intent.putExtra("relationType", relationType);
        intent.putExtra("pairUserId", pairUserId);
        intent.setClass(context, RelationRecommendActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的关系
     * 
     */
    public static void openMyRelationship(Context context) {
        // Clears the new-pair flag before opening, like openMyCouple does with its flag.
        // "relationType" is always 0 from this entry point.
        PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_PAIR", false);
        Intent intent = new Intent(context, MyrelationshipActivity.class);
        intent.putExtra("relationType", 0);
        context.startActivity(intent);
    }
    
    /**
     * 打开好友列表
     * 
     * @param context
     */
    public static void openFriends(Context context) {
        // Opens the friend list with no extras.
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * userId is stored as "childId" and sex as "type". cid and userId are longs here.
     */
    public static void openBackgroundShare(Context context, long cid, long userId, String imgUrl, String path, int sex) {
        Intent intent = new Intent(context, BackgroundShareActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("childId", userId);
        intent.putExtra("type", sex);
        // The two image sources are each added only when non-null. Either, both or neither may be
        // present, and the receiver must decide which to use.
        if (imgUrl != null) {
            intent.putExtra("bgurl", imgUrl);
        }
        if (path != null) {
            intent.putExtra("userBgFile", path);
        }
        context.startActivity(intent);
    }

    /** 日记消息 */
    public static void openDiaryNotice(Context context) {
        // Opens the notice screen with no extras.
        Intent intent = new Intent(context, DiaryNoticeActivity.class);
        context.startActivity(intent);
    }

    /** 帖子详情页 */
    public static void openTwofaceConversation(Context context, Conversation cv) {
        // The conversation goes under "group", as in openPhotoWall.
        Intent intent = new Intent(context, TwofaceConversationActivity.class);
        intent.putExtra("group", cv);
        context.startActivity(intent);
    }

    /** 帖子详情页 */
    public static void openTwofaceConversationTab(Context context, Conversation cv, int tab) {
        // Adds the int "tab" to select which tab opens first.
        Intent intent = new Intent(context, TwofaceConversationActivity.class);
        intent.putExtra("group", cv);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /** 创建圈子 */
    public static void openGroupCreate(Context context, RequestParams requestParams, int isSchool) {
        // isSchool picks the step. With 1, the first step opens and requestParams is ignored. With
        // 2, the second step receives the params. Any other value starts nothing.
        if (isSchool == 1) {
            Navigator.openActivity(context, GroupCreateFirstActivity.class);
        }
        if (isSchool == 2) {
            Intent intent = new Intent(context, GroupCreateSecondActivity.class);
            // RequestParams can be put in an Intent only because it is Serializable or Parcelable,
            // so the next step gets a copy of the collected parameters.
            intent.putExtra("params", requestParams);
            context.startActivity(intent);
        }
    }

    /** 创建圈子第三步 */
    public static void openGroupCreateThird(Context context, RequestParams requestParams, Bitmap bitmap) {
        // Carries the params from the earlier steps and the chosen avatar bitmap. Bitmap is
        // Parcelable, so it travels inside the Intent itself. startGroupSetting forwards here.
        Intent intent = new Intent(context, GroupCreateThridActivity.class);
        intent.putExtra("params", requestParams);
        intent.putExtra("avatar", bitmap);
        context.startActivity(intent);
    }

    /** 打卡记录 */
    public static void openCheckinRecord(Context context, CheckIn checkIn) {
        // Passes the CheckIn object under "checkIn".
        Intent intent = new Intent(context, CheckinRecordActivity.class);
        intent.putExtra("checkIn", checkIn);
        context.startActivity(intent);
    }

    /** 邀请 */
    public static void openInvitation(Context context, int positionTag) {
        // positionTag is stored under "location".
        Intent intent = new Intent(context, InvitationActivity.class);
        intent.putExtra("location", positionTag);
        context.startActivity(intent);
    }

    /** 礼物详情 */
    public static void openGiftDetail(Context context, Gift gift, int positionTag) {
        // positionTag is stored under "id", the same key openGiftRecordDetail uses for a real gift
        // id.
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("id", positionTag);
        context.startActivity(intent);
    }
    
    /** 礼物详情 */
    public static void openGiftRecordDetail(Context context, int giftId, MyGift myGift, int recordType) {
        
        // Uses "giftRecord" instead of "gift", plus "recordType". GiftDetailActivity has to tell
        // this launch from the others by which extras are present.
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftRecord", myGift);
        intent.putExtra("id", giftId);
        intent.putExtra("recordType", recordType);
        context.startActivity(intent);
    }

    /** 礼物详情，带聊天消息 */
    public static void openGiftDetailForChat(Context context, Gift gift, int positionTag, String userId, Chat chat) {
        // Puts chat even when it is null, but reads the nickname only from a non-null chat. With a
        // null chat, "nickname" is absent.
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("id", positionTag);
        intent.putExtra("sendUserId", userId);
        intent.putExtra("chat", chat);
        // Guards the getNickname call, which would throw on a null chat.
        if (chat != null) {
            intent.putExtra("nickname", chat.getNickname());
        }
        context.startActivity(intent);
    }

    /** 礼物购买 */
    public static void openGiftDetailFull(Context context, Gift gift, int positionTag, String userId, Conversation c,
            Chat chat, String nickname, String avatar) {
        // The nickname and avatar are passed explicitly rather than read from chat, so they may
        // differ from the chat's own values.
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("id", positionTag);
        intent.putExtra("sendUserId", userId);
        intent.putExtra("conversation", c);
        intent.putExtra("chat", chat);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    /** 实时赠礼 */
    public static void openGiftHome(Context context, Conversation c, String userId, String avatar, String nickName) {
        // userId is sent as "sendUserId", the same key the gift detail launches use.
        Intent intent = new Intent(context, GiftHomeActivity.class);
        intent.putExtra("conversation", c);
        intent.putExtra("sendUserId", userId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickName);
        context.startActivity(intent);
    }

    /** 我的礼物 */
    public static void openGiftReceiveSend(Context context, int tabIndex) {
        // Opens the gift screen with the given tab index.
        Intent intent = new Intent(context, GiftReceiveSendActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }


    // ---------------------------------------------------------------- names other callers use

    // 转发：标题作为转发消息
    public static void forward(Activity activity, String uri, String title) {
        // The title becomes the forward message. The Activity is widened to Context, and NEW_TASK
        // is set as in openForwardWithMsg.
        openForwardWithMsg(activity, uri, title);
    }

    // 转发名片（群、用户）
    public static void forwardCard(Activity activity, String uri, String title) {
        // Identical to forward. Both exist so call sites can say which kind of item is being
        // forwarded.
        openForwardWithMsg(activity, uri, title);
    }

    public static void inviteMembers(Activity activity, Conversation conversation) {
        // Always uses the conversation variant, so inviteType is 103.
        openInviteChatFriend(activity, conversation);
    }

    // 编辑活动：在创建活动页打开已有的活动
    public static void openActionEdit(Activity activity, Action action) {
        // Takes the key from the receiving activity's own constant, so sender and receiver cannot
        // drift apart on its name.
        Intent intent = new Intent(activity, ActionCreateActivity.class);
        intent.putExtra(ActionCreateActivity.KEY_ACTION, action);
        activity.startActivity(intent);
    }

    public static void openChatPhoto(Activity activity, Chat chat) {
        // Forwards to the chat image scan with the same Chat.
        openChatImageScan(activity, chat);
    }

    // 打开群的子话题列表
    public static void openConversation(Context context, String topic, long cid) {
        // Builds a throwaway Conversation with only cid and topic set. Every other field keeps
        // Conversation's defaults, so the children screen must not depend on them.
        Conversation parent = new Conversation();
        parent.setCid(cid);
        parent.setConversationTopic(topic);
        Intent intent = new Intent(context, ConversationChildrenActivity.class);
        intent.putExtra("parent", parent);
        context.startActivity(intent);
    }

    public static void openHotspot(Activity activity, Hotspot hotspot) {
        // Forwards to the object form of the hotspot detail.
        openHotspotDetail(activity, hotspot);
    }

    public static void playVideo(Activity activity, String videoPath) {
        // Forwards the local file path to the video player.
        openLocalVideoPlayer(activity, videoPath);
    }

    // 只看群主的发言
    public static void showHosterChats(Activity activity, Conversation conversation, String hostId) {
        // hostId becomes posterId. If it is null or empty, nothing opens.
        openChatSearch(activity, conversation, hostId);
    }

    public static void showImage(Context context, String uri) {
        // Single-image mode of ImageScanActivity.
        openImageScan(context, uri);
    }

    public static void showRelatedGroups(Activity activity, String ownerId, long cid) {
        // ownerId ends up under the "name" key.
        openRelationConversations(activity, ownerId, cid);
    }

    public static void showUserProfile(Context context, String userId) {
        // Plain profile, without "isSeek".
        openUserProfile(context, userId);
    }

    public static void openAction(Context context, String aid, String thumbUrl) {
        // thumbUrl is passed as the optional "key" extra, so an empty thumbnail leaves that extra
        // out.
        openActionDetailWithKey(context, aid, thumbUrl);
    }

    // 聊天里的链接气泡
    public static void openBubbleLink(String url, int sourceType, String sourceId, String userId) {
        // Goes through the application Context in a new task, and empty ids become "0".
        openWebCommon(url, sourceType, sourceId, userId);
    }

    // 游戏分类的房间列表
    public static void openGame(Context context, String categoryId) {
        Intent intent = new Intent(context, GameHomeActivity.class);
        // The category id is parsed to a long and sent as "cid", not "categoryId".
        intent.putExtra("cid", ImageUtils.parseLongSafe(categoryId));
        context.startActivity(intent);
    }

    public static void openGiftChat(Context context, Gift gift, int positionTag, String userId, Conversation c,
            Chat chat, String nickname, String avatar) {
        // Same arguments in the same order as openGiftDetailFull.
        openGiftDetailFull(context, gift, positionTag, userId, c, chat, nickname, avatar);
    }

    /**
     * This five-argument overload goes to the chat variant. The three-argument openGiftDetail
     * sends only gift and id.
     */
    public static void openGiftDetail(Context context, Gift gift, int positionTag, String userId, Chat chat) {
        openGiftDetailForChat(context, gift, positionTag, userId, chat);
    }

    public static void openTopicReview(Context context, String cid, String topicId, Conversation conversation,
            String schoolName, String schoolIcon) {
        // Forwards unchanged to openToutiaoDetail, so "cid" stays a String.
        openToutiaoDetail(context, cid, topicId, conversation, schoolName, schoolIcon);
    }

    public static void startGroupSetting(Context context, RequestParams requestParams, Bitmap bitmap) {
        // Opens the third creation step with the given params and bitmap.
        openGroupCreateThird(context, requestParams, bitmap);
    }

    // 群相册（头像墙）
    public static void openAlbum(Activity activity, Conversation group, int requestCode) {
        // This overload opens the photo wall for a result. The openAlbum(Context, String) overload
        // above opens AlbumActivity instead, so the argument types pick a different screen.
        openPhotoWall(activity, group, requestCode);
    }

    public static void openWeb(Context context, String url, boolean isShared, boolean isStrategy, String title) {
        // This overload reaches openStrategyWeb, with isShared before isStrategy. The two-argument
        // openWeb sends only the url.
        openStrategyWeb(context, url, isShared, isStrategy, title);
    }
}
