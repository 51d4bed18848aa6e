/*
 * Sends the user-test requests: child info, a test step, an answer and a step result. Each uses
 * its own UCallBack subclass that forwards the raw JSON string to the caller. The static
 * loadTestQuestions posts for the question list and uses lastTagId to drop a second request for
 * the tag already loading. UserTestQuestionHandler resets that value when the request completes.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.UserTestQuestion;

import java.util.List;

public class UserTestExecutor extends BaseExcutor {
    private LayoutInflater inflater;

    public UserTestExecutor(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * GET with childId in the query. ChildInfoCallBack returns the JSON string, or null on
     * failure.
     */
    public void fetchChildInfo(long childId, ResultCallback<String> listener) {
        RequestParams params = new RequestParams();
        params.addParam("childId", childId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserTest, params.toMap());
        http.get(url, new ChildInfoCallBack(this, false, listener));
    }

    public void fetchTestStep(long childId, long userTestId,
                              long userStepNum, long userTestLogId,ResultCallback<String> listener){
        RequestParams params = new RequestParams();
        params.addParam("childId", childId);
        params.addParam("userTestId", userTestId);
        params.addParam("userStepNum", userStepNum);
        params.addParam("userTestLogId", userTestLogId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserTestStep, params.toMap());
        http.get(url, new TestStepCallBack(this, false, listener));
    }

    /**
     * Names differ from the server keys: userTestAnswerId is sent as cid and userTestStepNum as
     * answerId. A null customizeAnswerContent is left out of the POST body.
     */
    public void submitAnswer(long userTestAnswerId,long childId,long userTestLogId,
                             long userTestStepNum,String customizeAnswerContent,
                             ResultCallback<String> listener){
        RequestParams params = new RequestParams();
        params.addParam("cid", userTestAnswerId);
        params.addParam("childId", childId);
        params.addParam("userTestLogId", userTestLogId);
        params.addParam("answerId", userTestStepNum);
        if(customizeAnswerContent != null)
            params.addParam("customizeAnswerContent",customizeAnswerContent);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.answerUserTestStep);
        http.post(url, params.toAjaxParams(), new TestAnswerCallBack(this, false, listener));
    }

    /**
     * Uses the same four keys as the answer POST, but sends them as a GET query to the result
     * endpoint, with TestLogCallBack carrying the reply.
     */
    public void fetchTestResult(long cid, long childId,
                              long userTestLogId, long answerId,ResultCallback<String> listener){
        RequestParams params = new RequestParams();
        params.addParam("cid", cid);
        params.addParam("childId", childId);
        params.addParam("userTestLogId", userTestLogId);
        params.addParam("answerId", answerId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.pushUserTestStepResult, params.toMap());
        http.get(url, new TestLogCallBack(this, false, listener));
    }


    /**
     * -1 means no question request is pending. It holds the tag being loaded and is reset to -1 by
     * UserTestQuestionHandler.onComplete.
     */
    static int lastTagId = -1;

    public static void loadTestQuestions(final long userId,final int tagId,
                                         ResultCallback<List<UserTestQuestion>> listener){
        // A call for the tag already loading does nothing, and its listener is never called. For
        // example, loading tag 5 twice before the first request ends sends one request. A
        // different tag replaces lastTagId and starts another request.
        if(lastTagId == -1 || lastTagId != tagId) {
            lastTagId = tagId;
            HttpRequestBuilder.newUserBuilder().
                    addParam("childId",userId).addParam("tagId",tagId).
                    executePost(ApiUrls.getUserTest, new UserTestQuestionHandler(listener,userId,tagId));
        }
    }
}
