/*
 * Builds and sends album requests over the shared HTTP client. Each method packs its arguments
 * into RequestParams and then does one of two things: it GETs an ApiUrls endpoint with the params
 * in the query string, or it POSTs them as form fields to a default URL. The reply goes to a
 * callback wrapper bound to this executor. The two upload methods add the current user's id and
 * attach files from local paths. The last three methods only forward to earlier ones under other
 * names.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

import java.io.File;

/**
 * 相册管理器
 */
public class AlbumExecutor extends BaseExcutor {

	public AlbumExecutor(Activity activity) {
		super(activity);
	}

	/**
	 * 获取专辑信息
	 * 
	 * @param albumId
	 */
	public void getAlbumInfo(String albumId, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);

		// Read requests put their params in the URL query; the write requests below post form
		// fields to a URL built without params.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserAlbumById, params.getParams());
		http.get(url, new ExecutorCallBack(this, true, listener));
	}

	// 专辑查看记录
	public void getAlbumLogs(int page, int pageSize, int logType, int albumId, String dateType,
			ResultCallback<String> listener) {
		// getAlbumLogs and getAlbumActions send the same five fields and differ only in endpoint
		// and reply wrapper.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("logType", logType);
		params.put("albumId", albumId);
		params.put("dateType", dateType);

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserAlbumLog, params.getParams());
		http.get(url, new AlbumResultCallback(this, false, listener));
	}

	// 专辑操作记录
	public void getAlbumActions(int page, int pageSize, int logType, int albumId, String dateType,
			ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("logType", logType);
		params.put("albumId", albumId);
		params.put("dateType", dateType);

		String url = ApiUrls.buildUrlWithParams(ApiUrls.checkUserAlbumLog, params.getParams());
		http.get(url, new ForwardCallBack(this, true, listener));
	}

	/**
	 * 专辑状态修改
	 * 
	 * @param albumId
	 * @param albumType
	 */
	public void setAlbumType(int albumId, int albumType, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);
		params.put("albumType", albumType);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateAlbumType);
		http.post(url, params.toAjaxParams(), new WrappedCallBack(this, true, listener));
	}

	public void deleteAlbum(int albumId, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);

		// Posts only albumId to the seeUserAlbum endpoint; reward() sends this same request.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.seeUserAlbum);
		http.post(url, params.toAjaxParams(), new ListenerCallback(this, true, listener));
	}

	// 专辑操作
	public void doAlbumAction(int actionType, int action, int albumId, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);
		params.put("actionType", actionType);
		params.put("action", action);

		// Fields go in as given, with no check on the actionType or action values.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.likeUserAlbum);
		http.post(url, params.toAjaxParams(), new AlbumResultCallback(this, false, listener));
	}

	/**
	 * 相册评论
	 * 
	 * @param albumId
	 * @param content
	 * @param listener
	 */
	public void postAlbumComment(int albumId, String content, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);
		params.put("comment", content);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.commentUserAlbum);
		http.post(url, params.toAjaxParams(), new AlbumCommentPostCallback(this, true, listener));
	}

	// 上传专辑图片
	public void uploadAlbumImage(String albumName, String albumDesc, String albumCoverPic, int albumId, int type,
			String albumImagePath, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();

		// Requires UserSession.currentUser to be set before the call, since its id is read
		// unconditionally.
		params.put("userId", UserSession.currentUser.getUserID());

		// Each optional text or file field is sent only when non-null and non-empty, so an empty
		// string sends no field at all rather than a blank one.
		if (isNotEmpty(albumCoverPic))
			params.put("action", albumCoverPic);

		if (isNotEmpty(albumName))
			params.put("suffix", albumName);

		if (isNotEmpty(albumDesc))
			params.put("picture", albumDesc);

		if (isNotEmpty(albumImagePath))
			params.put("photoFile", new File(albumImagePath));

		// A zero or negative albumId sends no imageId field; for example 12 sends imageId=12 and 0
		// sends nothing.
		if (albumId > 0) {
			params.put("imageId", albumId);
		}

		// albumType is always sent, even when it is 0.
		params.put("albumType", type);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateUserAlbum);
		http.post(url, params.toAjaxParams(), new OuterCallbackForwarder(this, true, listener));
	}

	/**
	 * 上传专辑视频
	 * 
	 * @param albumName
	 * @param albumDesc
	 * @param albumCoverPic
	 * @param albumId
	 * @param type
	 * @param videoThumbPath
	 * @param videoPath
	 * @param listener
	 */
	public void uploadAlbumVideo(String albumName, String albumDesc, String albumCoverPic, int albumId, int type,
			String videoThumbPath, String videoPath, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();

		params.put("userId", UserSession.currentUser.getUserID());

		if (isNotEmpty(albumCoverPic))
			params.put("action", albumCoverPic);

		if (isNotEmpty(albumName))
			params.put("suffix", albumName);

		if (isNotEmpty(albumDesc))
			params.put("picture", albumDesc);

		// Same endpoint as uploadAlbumImage; the fixed albumCate "1" and the extra videoFile part
		// are what set this request apart, with the thumbnail sent as photoFile.
		params.put("albumCate", "1");

		if (isNotEmpty(videoThumbPath))
			params.put("photoFile", new File(videoThumbPath));

		if (isNotEmpty(videoPath))
			params.put("videoFile", new File(videoPath));

		if (albumId > 0) {
			params.put("imageId", albumId);
		}
		params.put("albumType", type);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateUserAlbum);
		http.post(url, params.toAjaxParams(), new ForwardFailureCallback(this, true, listener));
	}

	/** Changes the type of the album (the updateAlbumType request). */
	public void changeAlbum(int albumId, int albumType, ResultCallback<String> listener) {
		// Pure alias with no params or checks of its own.
		setAlbumType(albumId, albumType, listener);
	}

	/** Likes (action 0) or unlikes (action 1) a photo; actionType 0 is the support action. */
	public void changeSupport(int actionType, int action, int albumId, ResultCallback<String> listener) {
		// Pure alias: same fields, endpoint and reply wrapper as doAlbumAction.
		doAlbumAction(actionType, action, albumId, listener);
	}

	/** Pays to see a paid photo: the seeUserAlbum request. */
	public void reward(int albumId, ResultCallback<String> listener) {
		// Pure alias with no params of its own: it sends exactly the deleteAlbum request.
		deleteAlbum(albumId, listener);
	}
}
