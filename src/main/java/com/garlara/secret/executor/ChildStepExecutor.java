/*
 * Sends the HTTP requests for a child step flow: fetching child and step info, uploading a step
 * image, finishing, checking an instance and giving up. Each method packs its arguments into
 * RequestParams, builds the URL from ApiUrls and hands a matching UCallBack subclass to the shared
 * http client from BaseExcutor. That callback passes the raw response string on to the caller's
 * ResultCallback.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

import java.io.File;

public class ChildStepExecutor extends BaseExcutor {
    public ChildStepExecutor(Activity activity) {
        super(activity);
        // The inflater and the picker are bound to the same activity that is passed to the base
        // class.
        inflater = LayoutInflater.from(activity);
        helper = new SmallImagePicker(activity);
    }
    private PopupWindow popupWindow;
    private PopupWindow confirmPopup;
    private LayoutInflater inflater;
    private SmallImagePicker helper;

    /**
     * A GET with childId in the query string; progress is off here, unlike the other requests in
     * this class.
     */
    public void fetchChildInfo(long param, ResultCallback<String> resultListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("childId", param);

        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.checkCanShow, requestParams.toMap());
        http.get(realUrl, new ChildStepInfoCallBack(this,false,resultListener));
    }
    public void uploadStep(long cid,long childId, int stepNum, String stepName, int modelId, int modelStepId, String imagePath, ResultCallback<String> chain) {
        RequestParams params=new RequestParams();
        params.put("cid", cid);
        params.put("childId", childId);
        params.put("stepNum", stepNum);
        params.put("stepName", stepName);
        params.put("modelId", modelId);
        params.put("modelStepId", modelStepId);
        // The image is sent as a file parameter. imagePath must be non-null, because new
        // File(null) throws NullPointerException, and the path is not checked for existence here.
        params.put("showImage", new File(imagePath));

        String realUrl=ApiUrls.buildDefaultUrl(ApiUrls.uploadShowImage);
        // Posts the parameters built by toParams, with progress shown.
        http.post(realUrl, params.toParams(), new UploadStepCallBack(this,true,chain));
    }
    public void finishStep(final long cid, long childId, ResultCallback<String> chain) {
        RequestParams params=new RequestParams();
        params.put("cid", cid);
        params.put("childId", childId);
        String realUrl=ApiUrls.buildDefaultUrl(ApiUrls.createShowInstance);
        http.post(realUrl, params.toParams(), new FinishStepCallBack(this,true,chain));
    }
    public void fetchStepDetail(int modelStepId, String name, long cid, long childId, ResultCallback<String> resultListener){
        RequestParams params = new RequestParams();
        params.put("stepName", name);
        params.put("cid", cid);
        params.put("childId", childId);
        params.put("modelStepId", modelStepId);

        // The step name, both ids and modelStepId all go into the query string of a GET.
        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.askForUploadShow, params.toMap());
        http.get(realUrl, new StepDetailCallBack(this,true,resultListener));
    }
    public void fetchInstanceStatus(int instanceId, ResultCallback<String> resultListener){
        RequestParams params = new RequestParams();
        params.put("instanceId", instanceId);

        String realUrl = ApiUrls.buildUrlWithParams(ApiUrls.getCompleteShow, params.toMap());
        http.get(realUrl, new InstanceStatusCallBack(this,true,resultListener));
    }
    public void clearRecords(final long cid, long childId, ResultCallback<String> resultListener) {
        // giveupShow
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("childId", childId);
        // The user id comes from UserSession rather than from the caller's arguments.
        params.put("userId", UserSession.getCurrentUserId());

        String realUrl = ApiUrls.buildDefaultUrl(ApiUrls.giveupShow);
        http.post(realUrl, params.toParams(), new UserRecordCallBack(this,true,resultListener));
    }

}
