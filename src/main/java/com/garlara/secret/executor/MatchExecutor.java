/*
 * Issues the video-chat matching and social requests: matching, user data and user lists, starting
 * a video call, friend requests and chat invites. Every method fills RequestParams, builds the URL
 * through ApiUrls and sends it on the shared http client. It uses either a GET with query
 * parameters or a POST with encoded parameters, and the callback class passed along owns the
 * response handling. Those callbacks keep this executor and read its logTag and activity.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

public class MatchExecutor extends BaseExcutor {

    public MatchExecutor(Activity activity) {
        super(activity);
    }

    public MatchExecutor(Context context) {
        super(context);
    }

    /**
     * This tag is shared with ChatInviteCallBack and FriendRequestCallBack, which log under it.
     */
    final String logTag = MatchExecutor.class.getSimpleName();

    public void requestMatch(String oppositeUserIds, String userId,int needForwardShow, StringResultCallback callback,Object... params){
        RequestParams requestParams=new RequestParams();
        requestParams.put("oppositeUserIds",oppositeUserIds);
        requestParams.put("userId",userId);
        // The filters are positional and all-or-nothing. With null or fewer than five extras, none
        // of them is sent. With five or more, only the first five are used, in the order
        // minFaceScore, maxFaceScore, minAge, maxAge, sex.
        if(params!=null&&params.length>=5){
            requestParams.put("minFaceScore",params[0]);
            requestParams.put("maxFaceScore",params[1]);
            requestParams.put("minAge",params[2]);
            requestParams.put("maxAge",params[3]);
            requestParams.put("sex",params[4]);
        }
        // 1 and 4 map to 0, 1000 keeps 2, anything else maps to 1
        int matchType = 2;
        switch (needForwardShow) {
            case 1:
            case 4: {
                matchType = 0;
                break;
            }
            case 1000:{
                break;
            }
            default: {
                matchType = 1;
                break;
            }
        }
        // matchType is always sent, even when no filters were added; for example, needForwardShow
        // 4 yields 0 and 7 yields 1.
        requestParams.put("matchType",matchType);
        String url= ApiUrls.buildDefaultUrl(ApiUrls.getVideoChatUser);
        // Progress is off. On failure the caller's callback is not called; only the hasResponse
        // flag changes.
        http.post(url,requestParams.toEncodedParams(),new MatchCallBack(this,false,callback));
    }
    public  void fetchUserData(int needDataOrReportType, String userId, StringResultCallback callback){
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // The caller's int is sent unchanged as needData.
        params.put("needData", needDataOrReportType);
        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.getVideoChatRequest, params.toMap());
        http.get(realUrl, new NeedDataCallBack(this,false,callback));
    };
    public void requestVideoChat(long oppositeUserId,long childId,int netStatus, int videoType, int videoSource,ResultCallback<String> resultListener) {
        RequestParams params=new RequestParams();
        params.put("oppositeUserId",oppositeUserId);
        params.put("childId",childId);
        params.put("netStatus",netStatus);
        params.put("videoType",videoType);
        params.put("videoSource",videoSource);
        // All five values go in the GET query, and VideoCallBack passes the response on to
        // resultListener.
        String realUrl=ApiUrls.buildUrlWithParams(ApiUrls.launchVideo,params.toMap());
        http.get(realUrl,new VideoCallBack(this,false,resultListener));
    }
    public void sendFriendRequest(String targetUserId, long anonymousShowId, AjaxCallBack<String> resultListener) {
        // Without a current user the method returns at once, and resultListener is never invoked.
        if (!UserSession.hasCurrentUser()) {
            return;
        }
        // This fixed prompt text is sent as the request content.
        String tr="Ta收到您的加好友请求后，便可以查看你的资料，这样可以多了解你一些哦~是否立即发送请求？";
        RequestParams params = new RequestParams();
        params.put("cid", anonymousShowId);
        params.put("userid", UserSession.getCurrentUserId());
        params.put("friendid", targetUserId);
        if(!TextUtils.isEmpty(tr)) {
            params.put("content",tr);
        }
        String realUrl=ApiUrls.buildDefaultUrl(ApiUrls.addFriendsPhp);
        // Progress is shown. FriendRequestCallBack calls resultListener for every server code, but
        // not on HTTP failure.
        http.post(realUrl, params.toEncodedParams(), new FriendRequestCallBack(this, true,resultListener));
    }
    public void sendChatInvite(long cid, long targetId, String title, String pairUserId, int isAnonymous, int relationType, String reason, AjaxCallBack<String> resultListener) {
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("pairUserId", pairUserId);
        params.put("cid", cid);
        params.put("childId", targetId);
        params.put("scTitle", title);
        // source is always the literal android.
        params.put("source", "android");
        params.put("isAnonymous", isAnonymous);
        params.put("relationType", relationType);

        // content is sent only when reason is neither null nor empty.
        if (!TextUtils.isEmpty(reason)) {
            params.put("content", reason);
        }
        String realUrl = ApiUrls.buildDefaultUrl(ApiUrls.sendScPairPhp);
        // ChatInviteCallBack notifies resultListener only on an OK code.
        http.post(realUrl, params.toEncodedParams(), new ChatInviteCallBack(this, false, resultListener));
    }
    public void fetchNvidInfo(String userId, String nvd, StringResultCallback resultListener){
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("nvid", nvd);
        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.disconnectVideoChatUser, params.toMap());
        // These three lookups use AjaxCallBack subclasses directly, so they take no progress flag.
        http.get(realUrl, new NvidInfoCallBack(this,resultListener));
    }
    public void fetchUserList(String param, StringResultCallback callback){
        RequestParams params = new RequestParams();
        params.put("userId", param);
        // Paging is fixed to the first page of up to 100 entries, and the caller has no way to ask
        // for more.
        params.put("pageSize", 100);
        params.put("page", 1);

        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.getVideoChatWaitWord, params.toMap());
        http.get(realUrl, new UserListCallBack(this,callback));
    }
    public void fetchUserInfo(String userId, StringResultCallback callback){
        RequestParams params = new RequestParams();
        params.put("userId", userId);

        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.getVideoChatInfo, params.toMap());
        http.get(realUrl, new MatchUserInfoCallBack(this,callback));
    }

}
