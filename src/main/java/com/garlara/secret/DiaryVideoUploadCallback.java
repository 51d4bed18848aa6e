/*
 * Answers RecordLimitChecker for DiaryAddActivity. When allowed, it starts compressing the chosen
 * attachment with the pending params. When limited, it shows a fixed toast. On error it logs the
 * code and message after the base handling. Only onAllowed continues the flow.
 */
package com.garlara.secret;

import android.util.Log;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.video.RecordLimitChecker;

class DiaryVideoUploadCallback extends RecordLimitChecker.RecordLimitCallback
{

    @Override
    public void onAllowed()
    {
        activity.compressVideo(params, multimedia);
    }

    @Override
    public void onError(int i, String s)
    {
        super.onError(i, s);
        Log.e("DiaryAddActivity", "errorCode=" + i + " ,error=" + s);
    }

    @Override
    public void onLimited()
    {
        activity.showToast("\u5355\u5929\u89C6\u9891\u4E0A\u4F20\u5DF2\u8FBE\u4E0A\u9650\uFF0C\u8BF7\u660E\u5929\u518D\u6765\u5427");
    }

    final DiaryAddActivity activity;
    final Multimedia multimedia;
    final RequestParams params;

    DiaryVideoUploadCallback( DiaryAddActivity diaryaddactivity, RequestParams requestparams, Multimedia multimedia)
    {
        super();
        activity = diaryaddactivity;
        params = requestparams;
        this.multimedia = multimedia;
    }
}
