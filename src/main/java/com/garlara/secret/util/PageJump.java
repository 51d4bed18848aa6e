/*
 * Static launch helpers: each builds an explicit Intent for one screen, attaches arguments as
 * extras under string keys and starts it from the caller's Context. The key names and value types
 * set here must match what each receiving activity reads; a long stored under cid cannot be read
 * back as a String. No state is shared apart from the RESULT_ALBUM request code and the preference
 * flag that oepnCouple clears. Several helpers are overloads or delegates that differ only in
 * which extras or flags they add.
 */
package com.garlara.secret.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlara.framework.util.DataProvider;
import com.garlara.secret.AlbumActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatImageScanActivity;
import com.garlara.secret.ChatSearchActivity;
import com.garlara.secret.ContactsActivity;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.FacesMoneyExchangeDetailActivity;
import com.garlara.secret.FacesMoneyMyActivity;
import com.garlara.secret.ForwardActivity;
import com.garlara.secret.GuidanceActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.HotspotDetailActivity;
import com.garlara.secret.ImageScanActivity;
import com.garlara.secret.InvitationLuckyMoneyActivity;
import com.garlara.secret.InviteChatFriendActivity;
import com.garlara.secret.InviteFriendsActivity;
import com.garlara.secret.MyCoupleActivity;
import com.garlara.secret.PhotoAlbumActivity;
import com.garlara.secret.PhotoWallActivityNew;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.RelationConversationsActivity;
import com.garlara.secret.SystemMessageActivity;
import com.garlara.secret.SystemMessageCateActivity;
import com.garlara.secret.UserCardActivity;
import com.garlara.secret.UserJoinedConversationsActivity;
import com.garlara.secret.UserProfileActivity;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.Secret;

public class PageJump {

	/**
	 * Starts pageClass with no extras, for any activity class the caller passes.
	 */
	public static void open(Context context, Class<?> pageClass) {
		Intent intent = new Intent();

		intent.setClass(context, pageClass);

		context.startActivity(intent);
	}
	
	
	/**
	 * Generic launcher that carries cid as a long extra, so the target must read it with
	 * getLongExtra.
	 */
	public static void openSpaceInvite(Context context, Class<?> pageClass,long cid) {
		Intent intent = new Intent();

		intent.setClass(context, pageClass);

		intent.putExtra("cid", cid);
		context.startActivity(intent);
	}

	
	
	/**
	 * Request code handed back to the calling Activity's onActivityResult when the picker
	 * finishes; this is why openPhotoAlbum takes an Activity rather than a plain Context.
	 */
	public static final int RESULT_ALBUM=6001;
	public static void openPhotoAlbum(Activity context,int maxSize) {
		Intent intent = new Intent();
		
		intent.putExtra("maxSize", maxSize);
		intent.setClass(context, PhotoAlbumActivity.class);

		context.startActivityForResult(intent, RESULT_ALBUM);
	}
	
	
	/**
	 * The openWeb overloads differ only in which extras they set; here title, isShared and
	 * isStrategy are absent, so WebActivity sees whatever defaults it reads for them.
	 */
	public static void openWeb(Context context, String url) {
		Intent intent = new Intent();

		intent.setClass(context, WebActivity.class);

		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	
	public static void openWeb(Context context, String url,boolean isShared,String title) {
		Intent intent = new Intent();

		intent.setClass(context, WebActivity.class);

		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("isShared", isShared);
		
		context.startActivity(intent);
	}
	
	
/**
 * Same as the four-argument overload plus the isStrategy flag.
 */
public static void openWeb(Context context, String url,boolean isShared,boolean isStrategy,String title) {
		
		Intent intent = new Intent();

		intent.setClass(context, WebActivity.class);

		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("isStrategy", isStrategy);
		intent.putExtra("isShared", isShared);
		
		context.startActivity(intent);
	}
	
	
	
	
	public static void openImageScan(Context context, String uri) {
		Intent intent = new Intent();

		intent.setClass(context, ImageScanActivity.class);

		intent.putExtra("uri", uri);
		context.startActivity(intent);
	}
	
/**
 * Without index, AlbumActivity gets no index extra and falls back to its own starting position.
 */
public static void openAlbum(Context context, String urls) {
		
		Intent intent = new Intent();

		intent.setClass(context, AlbumActivity.class);

		intent.putExtra("urls", urls);
		context.startActivity(intent);
	}


public static void openAlbum(Context context, String urls,int index) {
	
	Intent intent = new Intent();

	intent.setClass(context, AlbumActivity.class);

	intent.putExtra("urls", urls);
	
	intent.putExtra("index", index);
	context.startActivity(intent);
}
	
	
	
	
	/**
	 * The whole Chat entity travels as an extra, so Chat must implement Serializable or Parcelable
	 * for putExtra to accept it.
	 */
	public static void openChatImageScan(Context context, Chat chat) {
		Intent intent = new Intent();

		intent.setClass(context, ChatImageScanActivity.class);

		intent.putExtra("chat", chat);
		context.startActivity(intent);
	}

	public static void inviteToGroup(Context context,Conversation conversation) {		
		Intent intent = new Intent();
		intent.setClass(context, InviteChatFriendActivity.class);
		intent.putExtra("conversation", conversation);
		// InviteChatFriendActivity reads the mode from inviteType, where openSingle sends 102 and
		// this method sends 103; only this path also attaches a conversation.
		intent.putExtra("inviteType", 103);

		context.startActivity(intent);
	}
	
	public static void openSingle(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, InviteChatFriendActivity.class);
		intent.putExtra("inviteType", 102);
		
		context.startActivity(intent);
	}
	
	public static void openContactsChat(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ContactsActivity.class);
		// ContactsActivity reads its mode under the key type, not inviteType, although the value
		// is also 102.
		intent.putExtra("type", 102);
		
		context.startActivity(intent);
	}
	
	/**
	 * 进入聊天
	 * @param context
	 * 
	 */
	public static void openChat(Context context, Conversation conversation,int hasMask) {
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);

		intent.putExtra("hasMask", hasMask);

		intent.setClass(context, ChatActivity.class);
		// NEW_TASK lets this start from a non-Activity Context. CLEAR_TOP makes an existing
		// ChatActivity in the task come to the front and finishes the screens above it, instead of
		// stacking a second chat.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	

	/**
	 * 进入聊天
	 * 
	 * @param context
	 * @param conversation
	 * @param hasMask
	 * @param isFirstJoin
	 */
	public static void openChat(Context context, Conversation conversation,int hasMask,boolean isFirstJoin) {
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);
		intent.putExtra("hasMask", hasMask);
		intent.putExtra("isFirstJoin",isFirstJoin );
		intent.setClass(context, ChatActivity.class);
		// Same flags as the three-argument openChat; isFirstJoin is the only extra added.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	
	public static void openChatInGroup(Context context, Conversation conversation,int hasMask,int isInGroup) {
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);
		intent.putExtra("hasMask", hasMask);
	
		// isInGroup is an int, not a boolean, so ChatActivity must read it with getIntExtra.
		intent.putExtra("isInGroup", isInGroup);
		intent.setClass(context, ChatActivity.class);
	
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	
	public static void openChatInGroup(Context context, Conversation conversation,int hasMask,boolean isFirstJoin,int isInGroup) {
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);
		intent.putExtra("hasMask", hasMask);
		intent.putExtra("isFirstJoin",isFirstJoin );
		// Combines the extras of the four-argument openChat with isInGroup, under the same flags.
		intent.putExtra("isInGroup", isInGroup);
		intent.setClass(context, ChatActivity.class);
	
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	

	/**
	 * 邀请好友
	 * @param context
	 * @param phones 电话号码
	 * @param conversation 群
	 */
	public static void openInvite(Context context, String phones,Conversation conversation) {
		Intent intent = new Intent();
		intent.putExtra("phones", phones);
		intent.putExtra("conversation", conversation);
		intent.setClass(context, InviteFriendsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 打开用户详情
	 * @param context
	 * @param userId 用户账号ID
	 */
	public static void openUserProfile(Context context, String userId) {
		Intent intent = new Intent();
		intent.putExtra("userId", userId);

		intent.setClass(context, UserProfileActivity.class);

		context.startActivity(intent);
	}

	/**
	 * 打开用户详情--寻觅
	 * @param context
	 * @param userId 用户账号ID
	 */
	public static void openSeekUserProfile(Context context, String userId) {
		Intent intent = new Intent();
		intent.putExtra("userId", userId);
		// The only difference from openUserProfile is this int extra isSeek=1; without it the
		// receiver sees no isSeek key.
		intent.putExtra("isSeek", 1);

		intent.setClass(context, UserProfileActivity.class);

		context.startActivity(intent);
	}

	public static void openHotspotDetail(Context context, Hotspot hotspot) {
		// Passes the whole Hotspot, while the overload taking topicid sends only the int id, so
		// HotspotDetailActivity must handle either extra.
		Intent intent = new Intent(context, HotspotDetailActivity.class);
		intent.putExtra("hotspot", hotspot);
		context.startActivity(intent);
	}

	public static void openUserCard(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, UserCardActivity.class);
		context.startActivity(intent);
	}

	public static void openUserJoinedConversations(Context context, String userId) {
		Intent intent = new Intent();
		intent.putExtra("userId", userId);
		intent.setClass(context, UserJoinedConversationsActivity.class);
		context.startActivity(intent);
	}
	
	public static void openDiaryDetail(Context context,Diary diary,int diaryId) {
		Intent intent = new Intent();
		// Sends both the id and the Diary object under separate keys in one Intent.
		intent.putExtra("diaryId", diaryId);
		intent.putExtra("diary", diary);
		intent.setClass(context, DiaryDetailActivity.class);
		context.startActivity(intent);
	}
	
	public static void openHotspotDetail(Context context,int topicid) {
		Intent intent = new Intent();
		intent.putExtra("topicid", topicid);
		intent.setClass(context, HotspotDetailActivity.class);
		context.startActivity(intent);
	}
	
	public static void openForward(Context context,String uri){
		Intent intent = new Intent();
		intent.putExtra("uri", uri);
		// Unlike the three-argument openForward, this sets NEW_TASK, so it can be started from a
		// non-Activity Context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ForwardActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 转发
	 * @param context
	 * @param uri
	 * @param forwardType 转发类型
	 */
	public static void openForward(Context context,String uri,int forwardType){
		Intent intent = new Intent();
		intent.putExtra("uri", uri);
		intent.putExtra("forwardType", forwardType);
		intent.setClass(context, ForwardActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 打开留影墙
	 * @param context
	 * @param group
	 */
	public static void openPhotoWall(Context context,Conversation group){
		Intent intent = new Intent();
		// The conversation travels under the key group here, whereas the chat screens use
		// conversation.
		intent.putExtra("group", group);
		intent.setClass(context, PhotoWallActivityNew.class);
		context.startActivity(intent);
	}
	
	public static void openPhotoShow(Context context,Secret sec,Chat ch){
		Intent intent = new Intent();
		// Both keys are written even when one of the values is null.
		intent.putExtra("chat", ch);
		intent.putExtra("secret", sec);
		intent.setClass(context, PhotoWallShowActivity.class);
		context.startActivity(intent);
	}

	public static void openFacesMoneyExchangeDetail(Context context){
		Intent intent = new Intent();
		intent.setClass(context, FacesMoneyExchangeDetailActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * The overload above sends no facesMoneyExchange extra, so the detail screen must cope with
	 * its absence.
	 */
	public static void openFacesMoneyExchangeDetail(Context context,FacesMoneyExchange facesMoneyExchange){
		Intent intent = new Intent();
		intent.putExtra("facesMoneyExchange", facesMoneyExchange);
		intent.setClass(context, FacesMoneyExchangeDetailActivity.class);
		context.startActivity(intent);
	}
	
	public static void openMyFacesMoney(Context context){
		Intent intent = new Intent();
		intent.setClass(context, FacesMoneyMyActivity.class);
		context.startActivity(intent);
	}
	
	
	
	public static void openHome(Context context){
		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		context.startActivity(intent);
	}
	public static void openGuidance(Context context){
		Intent intent = new Intent();
		intent.setClass(context, GuidanceActivity.class);
		context.startActivity(intent);
	}
	
	public static void openRelationConversations(Context context,String name,long cid){
		Intent intent = new Intent();
		intent.putExtra("name", name);
		// cid is a long here, matching openSpaceInvite.
		intent.putExtra("cid", cid);
		intent.setClass(context, RelationConversationsActivity.class);
		context.startActivity(intent);
	}
	
	
	public static void openChatSearch(Context context,Conversation group,String posterId){
		// Does nothing, without any feedback, unless a group and a non-empty posterId are both
		// given.
		if(group!=null&&posterId!=null&&!"".equals(posterId)){
			Intent intent = new Intent();
			intent.putExtra("conversation", group);
			intent.putExtra("posterId", posterId);
			intent.setClass(context, ChatSearchActivity.class);
			context.startActivity(intent);
		}
	}
	
	public static void openInvitationLuckyMoney(Context context,String cid){
		Intent intent = new Intent();
		// cid is sent as a String here, but as a long in openSpaceInvite and
		// openRelationConversations, so each receiver must use the matching getter.
		intent.putExtra("cid", cid);
		intent.setClass(context, InvitationLuckyMoneyActivity.class);
		context.startActivity(intent);
	}

	public static void openSMChatCate(Context context){
		Intent intent = new Intent();
		intent.setClass(context, SystemMessageCateActivity.class);
		context.startActivity(intent);
	}

	public static void openSMChat(Context context,int cate){
		Intent intent = new Intent();
		intent.putExtra("cate", cate);
		intent.setClass(context, SystemMessageActivity.class);
		context.startActivity(intent);
	}
	
	public static void oepnCouple(Context context){
		// Clears the KEY_IS_HAVE_NEW_COUPLE preference before the screen opens, so the new-couple
		// flag is reset as soon as the user navigates here.
		DataProvider.setEditor(context, "KEY_IS_HAVE_NEW_COUPLE", Boolean.valueOf(false));
		
		Intent intent = new Intent();
		intent.setClass(context, MyCoupleActivity.class);
		context.startActivity(intent);
	}

	// 建群后邀请通讯录好友
	public static void openContactsInvent(Context context, Conversation conversation) {
		// Delegates to inviteToGroup, so the screen receives inviteType 103 and the conversation.
		inviteToGroup(context, conversation);
	}

	// 建群后进入群聊
	public static void openGroup(Context context, Conversation conversation) {
		// Delegates with hasMask 0, so the chat opens with the NEW_TASK and CLEAR_TOP flags of
		// openChat.
		openChat(context, conversation, 0);
	}
}
