/*
 * Sends two GET requests about one item, each identified by a cid and a hydrangeaId. Both build
 * the same two query parameters and append them to a different ApiUrls endpoint. They send through
 * the inherited http client with a Hydrangea callback that forwards the reply string or shows a
 * network-error toast.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

public class HydrangeaExecutor extends BaseExcutor {

    private LayoutInflater inflater;

    public HydrangeaExecutor(Activity activity) {
        super(activity);
    }

    public void grabBall(long cid, long hydrangeaId, BaseExcutor.ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("hydrangeaId", hydrangeaId);
        // The endpoint is grabHydrangea, and the parameters are serialised by
        // RequestParams.toParamString.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.grabHydrangea, params.toParamString());
        // False is passed on as the UCallBack constructor flag.
        this.http.get(url, new ErrorToastHydrangeaCallbackA(this, false, callback));
    }

    public void fetchHydrangeaComments(long cid, long hydrangeaId, BaseExcutor.ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("hydrangeaId", hydrangeaId);
        // Same parameters as grabBall, but sent to the endHydrangea endpoint.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.endHydrangea, params.toParamString());
        this.http.get(url, new ErrorToastHydrangeaCallbackB(this, false, callback));
    }
}
