/*
 * Runs the space-station requests for one Activity. Each request method fills RequestParams, calls
 * the matching ApiUrls endpoint through the inherited http client, and passes a dedicated callback
 * that turns the reply string into what the caller's ResultCallback receives. GET requests carry
 * their parameters in the query string through buildUrlWithParams, and POST requests send form or
 * multipart bodies. The chat DAO is shared with LoadChatsCallback, which saves downloaded messages
 * through it. The remaining methods show CuystomAlertDialog notices or adapt TCallBack listeners
 * to the request methods.
 */
package com.garlara.secret.executor;

import com.garlara.secret.util.HttpData;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceUser;
import com.garlara.view.CuystomAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 空间站命令类
 */
public class SpaceExcutor extends BaseExcutor {

	/**
	 * Package-private so LoadChatsCallback can save fetched chats through its owner.
	 */
	ChatDao chatDao;
	private SpaceStationDao spaceStationDao;

	/**
	 * Both DAOs are taken from getInstance once, when the executor is built.
	 */
	public SpaceExcutor(Activity activity) {
		super(activity);
		spaceStationDao = SpaceStationDao.getInstance();
		chatDao =  ChatDao.getInstance();
	}

	/**
	 * Shows the invite tip with the 我知道了 button only; the positive and negative buttons are hidden
	 * after create(), and the listener runs no code on click.
	 */
	public void showInviteTip() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				this.activity);
		builder.setContent(R.string.space_invite_tip);
		InviteTipClickListener inviteTipClickListener = new InviteTipClickListener(
				this);
		builder.setOtherButton(inviteTipClickListener, "我知道了");
		CuystomAlertDialog customAlertDialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		builder.getNegativeButton().setVisibility(View.GONE);
		customAlertDialog.show();
	}

	/**
	 * 创建空间站
	 * 
	 * @param conversation
	 * @param callback
	 */
	public void createSpace(Conversation conversation,
			final ResultCallback<ApiResponse> callback) {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		String scName = getSpaceTitle(conversation);
		params.put("scName", scName);
		String imageUrl = "";
		if (!TextUtils.isEmpty(conversation.getAvatar())) {
			imageUrl = conversation.getAvatar();
		} else {
			imageUrl = conversation.getIcon();
		}
		params.put("imageUrl", imageUrl);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createScSpacestation);
		http.post(url, params.toFormParams(), new CreateSpaceCallback(this, true, callback));
	}

	/**
	 * Builds the station name from the nickname: a null or empty nickname gives 空间站, and nickname
	 * X gives X的空间站.
	 */
	private String getSpaceTitle(Conversation conversation) {
		String scName = "空间站";
		if (TextUtils.isEmpty(conversation.getNickname())) {
			scName = "空间站";
		} else {
			scName = conversation.getNickname() + "的" + scName;
		}
		return scName;
	}

	/**
	 * msg is placed before the fixed invitation sentence; 加入 runs the caller's listener, and 忽略 is
	 * given no listener.
	 */
	public void showInviteDialog(String msg, DialogInterface.OnClickListener comfirmListener) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				this.activity);
		builder.setInnerTitle("空间站邀请");
		builder.setContent(msg + "邀请你加入Ta的空间站.");
		builder.setPositiveButton(comfirmListener, "加入");
		builder.setNegativeButton(null, "忽略");
		CuystomAlertDialog customAlertDialog = builder.create();
		customAlertDialog.show();
	}

	/**
	 * Uses the same single-button layout as showInviteTip, but the 我知道了 click goes to the caller's
	 * listener.
	 */
	public void showCantInviteTip(DialogInterface.OnClickListener comfirmListener) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				this.activity);
		builder.setContent(R.string.space_cant_invite_tip);
		builder.setOtherButton(comfirmListener, "我知道了");
		CuystomAlertDialog customAlertDialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		builder.getNegativeButton().setVisibility(View.GONE);
		customAlertDialog.show();
	}

	/**
	 * userIds is sent as one string exactly as given; the callback runs only for an OK reply.
	 */
	public void inviteUsers(String userIds, long sid,
			ResultCallback<ApiResponse> callback) {
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		params.put("userIds", userIds);
		// The invite request is posted to the endpoint named inviteJoinScSpacestation.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.inviteJoinScSpacestation);
		http.post(url, params.toMultipartParams(), new InviteUsersCallback(this, true,
				callback));
	}

	/**
	 * 空间站举报
	 * 
	 * @param spaceTipOffType
	 * @param sid
	 */
	public void tipOffSpace(int spaceTipOffType, long sid) {
		// Has no result callback; TipOffCallback only shows a toast when the code is OK.
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		params.put("tipoffType", spaceTipOffType);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.tipoffScSpacestation);
		http.post(url, params.toMultipartParams(), new TipOffCallback(this, true));
	}

	/**
	 * Single-button notice that the station is full; SpaceFullClickListener runs no code on click.
	 */
	public void showSpaceFull() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				this.activity);
		builder.setContent(R.string.space_full_notice);
		builder.setOtherButton(new SpaceFullClickListener(this), "我知道了");
		CuystomAlertDialog customAlertDialog = builder.create();
		builder.getNegativeButton().setVisibility(View.GONE);
		builder.getPositiveButton().setVisibility(View.GONE);
		customAlertDialog.show();
	}

	/**
	 * Shows any message with one 我知道了 button whose listener runs no code.
	 */
	public void showMessage(String msg) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				this.activity);
		builder.setContent(msg);
		builder.setOtherButton(new MessageClickListener(this), "我知道了");
		CuystomAlertDialog customAlertDialog = builder.create();
		builder.getNegativeButton().setVisibility(View.GONE);
		builder.getPositiveButton().setVisibility(View.GONE);
		customAlertDialog.show();
	}

	/**
	 * Deletes the conversation's chats only through the local ChatDao and confirms with a toast;
	 * no request is sent.
	 */
	public void clearConversation(Conversation conversation) {
		chatDao.deleteByConversation(conversation);
		showToast("已清除");
	}

	/**
	 * The page size is fixed at 20, so each page asks for one block of 20 users; the callback gets
	 * the parsed SpaceUser list only for an OK reply.
	 */
	public void loadSpaceUsers(long sid, int page,
			ResultCallback<List<SpaceUser>> callback) {
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		params.put("page", page);
		params.put("pageSize", 20);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getSpacestationUser, params.toUrlParams());
		http.get(url, new LoadSpaceUsersCallback(this, true, callback));

	}

	/**
	 * GET request with sid in the query; the callback gets the ApiResponse only for an OK code.
	 */
	public void loadSpace(long sid, ResultCallback<ApiResponse> callback) {
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getSpacestationInfo, params.toUrlParams());
		http.get(url, new LoadSpaceCallback(this, true, callback));
	}

	/**
	 * Sends cid, sid, userIds, icon and spaceLevel as a form POST; UpdateSpaceCallback reports the
	 * reply whatever its code.
	 */
	public void updateSpace(long cid, long sid, String userIds, String icon,
			int spaceLevel, ResultCallback<ApiResponse> callback) {
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		params.put("userIds", userIds);
		params.put("icon", icon);
		params.put("spaceLevel", spaceLevel);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.inviteJoinScSpacestation);
		http.post(url, params.toFormParams(), new UpdateSpaceCallback(this, true, callback));
	}

	/**
	 * Links conversation cid to station sid; BindSpaceCallback passes the ApiResponse on even when
	 * the code is not OK.
	 */
	public void bindSpaceToConversation(long cid, long sid,
			ResultCallback<ApiResponse> callback) {
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.joinScSpacestation);
		http.post(url, params.toFormParams(), new BindSpaceCallback(this, true, callback));
	}

	/**
	 * Asks for the newest pageSize messages; LoadChatsCallback stamps them with cid, stores them
	 * through chatDao and then passes the raw reply string.
	 */
	public void loadChats(long sid, long cid, int pageSize,
			ResultCallback<String> callback) {
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		params.put("pageSize", pageSize);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getRecentSpacestationMsg, params.toUrlParams());
		http
				.get(url,
						new LoadChatsCallback(this, true, cid, callback));

	}

	/**
	 * 获取历史聊天
	 * 
	 * @param sid
	 * @param cid
	 * @param pageSize
	 * @param page
	 * @param startTime
	 * @param endTime
	 * @param callback
	 */
	public void loadChatHistory(long sid, long cid, int pageSize, int page,
			Date startTime, Date endTime, ResultCallback<ApiResponse> callback) {
		// Both dates go through formatDate before they go into the query; the reply reaches the
		// callback only when it is OK.
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		params.put("pageSize", pageSize);
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("startDate", formatDate(startTime));
		params.put("endDate", formatDate(endTime));
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistorySpacestationMsg, params.toUrlParams());
		http.get(url, new LoadChatHistoryCallback(this, true, callback));

	}

	/**
	 * 获取历史聊天
	 * 
	 * @param sid
	 * @param cid
	 * @param pageSize
	 * @param page
	 * @param startDate
	 * @param endDate
	 * @param callback
	 */
	public void loadChatHistoryPaged(long sid, long cid,
			int pageSize, int page, Date startDate, Date endDate,
			ResultCallback<ApiResponse> callback) {

		// Takes the same parameters as loadChatHistory, but calls getHeaderSpacestationMsg and
		// uses LoadChatHistoryPagedCallback.
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		params.put("pageSize", pageSize);
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("startDate", formatDate(startDate));
		params.put("endDate", formatDate(endDate));

		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getHeaderSpacestationMsg, params.toUrlParams());
		http.get(url, new LoadChatHistoryPagedCallback(this, true, callback));

	}

	/**
	 * 上传空间站icon
	 * 
	 * @param sid
	 * @param bitmap
	 * @param callback
	 */
	public void uploadSpaceIcon(long sid, Bitmap bitmap,
			ResultCallback<String> callback) {
		// A null bitmap returns without a request, so the callback is never called.
		if (null != bitmap) {
			RequestParams params = new RequestParams();
			// The file name depends only on the current day, so uploads on the same day write to
			// one file in the photo directory.
			SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
			String filepath = MediaFileUtils.ensurePhotoDir()
					+ format.format(new Date()) + ".jpeg";
			// The bitmap is written first because the multipart request sends the file found at
			// filepath.
			BitmapUtils.saveToFile(bitmap, filepath);
			File file = new File(filepath);
			params.put("iconFile", file);
			params.put("sid", sid);
			String url = ApiUrls
					.buildDefaultUrl(ApiUrls.updateSpacestationIcon);
			// The path goes to UploadIconCallback, which reports it to the caller on an OK reply.
			http.post(url, params.toMultipartParams(), new UploadIconCallback(this, true,
					callback, filepath));
		}
	}

	/**
	 * 更新空间站名称
	 * 
	 * @param s
	 * @param sid
	 * @param callback
	 */
	public void updateSpaceName(String s, long sid,
			ResultCallback<String> callback) {
		// Sends the new name as scName; the callback gets the raw reply string only for an OK
		// code.
		RequestParams params = new RequestParams();
		params.put("scName", s);
		params.put("sid", sid);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateSpacestationName);
		http.post(url, params.toMultipartParams(), new UpdateSpaceNameCallback(this, true,
				callback));
	}

	/**
	 * 退出空间站
	 * 
	 * @param cid
	 * @param sid
	 * @param callback
	 */
	public void quitSpace(long cid, long sid, ResultCallback<String> callback) {
		// Removes station sid from conversation cid; QuitSpaceCallback reports the raw string only
		// on an OK code.
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("sid", sid);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.userDeleteSpacestation);
		http
				.post(url, params.toMultipartParams(), new QuitSpaceCallback(this, true,
						callback));
	}

	/** 创建空间站 for the conversation; the callback gets an OK reply. */
	public void createSpaceStation(Conversation conversation, TCallBack<HttpData> callBack) {
		// Delegates to createSpace, with SpaceStationReplyCallback serving as the ResultCallback
		// around the TCallBack.
		createSpace(conversation, new SpaceStationReplyCallback(callBack));
	}

	/** Joins the conversation to the space station. */
	public void joinScSpacestation(long cid, long sid, TCallBack<HttpData> callBack) {
		// Delegates to bindSpaceToConversation through the same SpaceStationReplyCallback
		// wrapping.
		bindSpaceToConversation(cid, sid, new SpaceStationReplyCallback(callBack));
	}

	/** The latest messages of the station; they are also stored under cid. */
	public void getRecentSpacestationMsg(long sid, long cid, int pageSize, TCallBack<String> callBack) {
		// loadChats expects a ResultCallback of String, and SpaceStationTextCallback supplies one
		// around the TCallBack.
		loadChats(sid, cid, pageSize, new SpaceStationTextCallback(callBack));
	}

	/** Puts a user out of the space station; the callback gets the reply whatever its code. */
	public void removeUser(String userId, long sid, ResultCallback<ApiResponse> callback) {
		// Posts userId and sid as a form to the kick-off endpoint and reuses BindSpaceCallback for
		// the reply.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("sid", sid);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.kickoffSpacestationUser);
		http.post(url, params.toFormParams(), new BindSpaceCallback(this, true, callback));
	}

	/**
	 * TCallBack form of removeUser, wrapped through SpaceStationReplyCallback.
	 */
	public void kickoffSpacestationUser(String userId, long sid, TCallBack<HttpData> callBack) {
		removeUser(userId, sid, new SpaceStationReplyCallback(callBack));
	}

	/** The station's information (name, icon). */
	public void loadSpaceImage(long sid, ResultCallback<ApiResponse> callback) {
		// Delegates to loadSpace, so it uses the same request and the same OK-only reporting.
		loadSpace(sid, callback);
	}

	/** Uploads a new station icon. */
	public void uploadAvatar(long sid, Bitmap bitmap, ResultCallback<String> callback) {
		// Same as uploadSpaceIcon, including its return without a request on a null bitmap.
		uploadSpaceIcon(sid, bitmap, callback);
	}
}
