/*
 * Wraps the photo-wall HTTP calls: each method packs its arguments into a Params object, resolves
 * an endpoint with ApiConstans.getUrl and sends it through the inherited fh client with a
 * UCallBack. Reads go out as GET with the parameters encoded into the URL, while the like toggle
 * goes out as POST with a built body. On success the raw response string is handed to the caller's
 * TCallBack unchanged. On failure only the base callback's handling runs, so the caller's
 * TCallBack is not invoked.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.Params;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;

public class PhotoWallExcutor extends BaseExcutor {

    public PhotoWallExcutor(Activity context) {
        super(context);
    }


    /**
     * 喜欢作品，取消喜欢作品
     */
    public void likeOneTopic(String thumbUrl,int isSupport, long cid,final BaseExcutor.TCallBack<String> callBack) {
        Params params = new Params();
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);
        params.put("isSupport", isSupport);
        // For POST the parameters travel in the body from buildParams(), so getUrl is called here
        // without them.
        String url = ApiConstans.getUrl(ApiConstans.LIKE_ONE_TOPIC);
        // Every request in this class uses UCallBack(true); super.onSuccess runs before the
        // caller's callback, so the base handling always happens first.
        fh.post(url, params.buildParams(), new UCallBack(true) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The caller's callback hears nothing about the failure; only UCallBack's own
                // handling runs.
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }


	public void checkConversationTopic(int ownerType,long cid,final BaseExcutor.TCallBack<String> callBack) {
        Params params = new Params();
        params.put("ownerType", ownerType);
        params.put("cid", cid);
        // For GET, params.getParams() is passed to getUrl so the values become part of the request
        // URL.
        String url = ApiConstans.getUrl(ApiConstans.CHECK_CONVERSATION_TOPIC, params
                .getParams());
        fh.get(url, new UCallBack(true) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
	}


    /**
     * page and pageSize are forwarded unchanged; nothing here checks their range, so any paging
     * limits come from the server.
     */
    public void getTopicSupportUser(String topicId,long cid,int page,int pageSize,final BaseExcutor.TCallBack<String> callBack) {
        Params params = new Params();
        params.put("topicId", topicId);
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        String url = ApiConstans.getUrl(ApiConstans.GET_TOPIC_SUPPORT_USER, params
                .getParams());
        fh.get(url, new UCallBack(true) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });

    }

    /**
     * 获取话题详情
     * @param topicId 话题id
     */
    public void getOneTopic(String topicId, String thumbUrl, long cid,final BaseExcutor.TCallBack<String> callBack) {
        Params params = new Params();
        params.put("topicId", topicId);
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);

        String url = ApiConstans.getUrl(ApiConstans.GET_ONE_TOPIC, params
                .getParams());
        fh.get(url, new UCallBack(true) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });

    }


    /**
     * Same GET pattern as checkConversationTopic, with dateType and the two paging values added to
     * the query.
     */
    public void getConversationTopic(int dateType,int ownerType,long cid,int page,int pageSize,final BaseExcutor.TCallBack<String> callBack) {
        Params params = new Params();
        params.put("dateType", dateType);
        params.put("ownerType", ownerType);
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        String url = ApiConstans.getUrl(ApiConstans.GET_CONVERSATION_TOPIC, params
                .getParams());
        fh.get(url, new UCallBack(true) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                callBack.onAction(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });

    }


    /**
     * 喜欢作品，取消喜欢作品
     */
    public void likeOneTopic(String thumbUrl,int isSupport, long cid) {
        // Same POST as the callback overload, but with no way to return the result to the caller.
        Params params = new Params();
        params.put("isSupport", isSupport);
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);

        String url = ApiConstans.getUrl(ApiConstans.LIKE_ONE_TOPIC);
        fh.post(url, params.buildParams(), new UCallBack(true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response is only passed to an HttpData constructor; the object is not kept
                // and no callback follows.
                new HttpData(t);
            }

        });
    }

}
