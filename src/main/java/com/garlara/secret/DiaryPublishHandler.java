/*
 * Drives the HTTP request that publishes a diary from DiaryAddActivity. onStart shows an upload
 * progress dialog, and onComplete dismisses it and calls onUploadFinished. onReLogin resends the
 * same params through publishDiary. On success it removes the first attachment's file when it is
 * type 2 with videoPending set, and records a music event for type 3. It turns the returned
 * Diary's picture field into Photo objects and fills a missing head portrait from the saved user.
 * Finally it sets the result and finishes.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.util.HttpHandler;
import com.garlara.secret.video.videocompression.VideoCompressor;

import java.util.ArrayList;
import java.util.List;

class DiaryPublishHandler extends HttpHandler
{

    @Override
    public void onComplete()
    {
        super.onComplete();
        activity.dismissProgress();
        activity.onUploadFinished();
    }

    @Override
    public void onReLogin()
    {
        // Reuses the params this handler was built with, so the retry sends the same fields.
        super.onReLogin();
        activity.publishDiary(params);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        activity.showProgress("\u4E0A\u4F20\u4E2D");
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        // Only the first attachment is checked; the null and size tests guard get(0) against an
        // empty list.
        if (activity.multimedias != null && activity.multimedias.size() > 0 && ((Multimedia)activity.multimedias.get(0)).getType() == 2 && activity.videoPending)
            VideoCompressor.deleteFile(((Multimedia)activity.multimedias.get(0)).getPath());
        if (activity.activity != null && activity.multimedias != null && !activity.multimedias.isEmpty() && ((Multimedia)activity.multimedias.get(0)).getType() == 3)
            ImageUtils.trackUmengEvent(activity.activity, "Music_Send_Success");
        Diary diary = apiresponse.parseInfo(Diary.class);
        // A null Diary skips the result, toast and finish, leaving the activity open.
        if (diary != null)
        {
            Intent intent = new Intent();
            // Content type 3 wraps a single picture URL in a one-item Photo list.
            if (diary.getContentType() == 3)
            {
                if (activity.isCorrect(diary.getPicture()))
                {
                    Photo photo = new Photo();
                    photo.setImgURL(diary.getPicture());
                    List<Photo> list = new ArrayList<>();
                    list.add(photo);
                    diary.setPhotos(list);
                }
            } else
            if ((diary.getContentType() == 0 || diary.getContentType() == 1) && activity.isCorrect(diary.getPicture()) && diary.getPicture().contains(","))
            {
                List<Photo> list = new ArrayList<>();
                for (String imgUrl : diary.getPicture().split(","))
                {
                    Photo photo = new Photo();
                    photo.setImgURL(imgUrl);
                    list.add(photo);
                }

                diary.setPhotos(list);
            }
            // The head portrait is filled only when the saved user and its image URL are both
            // non-null.
            if (diary.getHeadPortrait() == null && UserSession.getSavedUser(activity.activity) != null && UserSession.getSavedUser(activity.activity).getImageURL() != null)
                diary.setHeadPortrait(UserSession.getSavedUser(activity.activity).getImageURL());
            // With type 1 the Diary is not put in the intent. An audit value of 1 shows a review
            // toast and sets no result here.
            if (activity.type == 1)
            {
                if (apiresponse.getIntValue("audit", apiresponse.getInfo(), 0).intValue() == 1)
                    activity.showToastMessage("\u5934\u6761\u53D1\u5E03\u6210\u529F\uFF0C\u5F85\u5BA1\u67E5\u901A\u8FC7\u540E\u663E\u793A");
                else
                {
                    activity.showToastMessage("\u5934\u6761\u53D1\u5E03\u6210\u529F");
                    activity.setResult(Activity.RESULT_OK, intent);
                }
            } else
            {
                activity.showToastMessage("\u53D1\u5E03\u6210\u529F");
                intent.putExtra("publishedDiary", diary);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
            // finish does not end the method, so submitting is still set afterwards.
            activity.submitting = true;
        }
    }

    final DiaryAddActivity activity;
    final RequestParams params;

    DiaryPublishHandler( DiaryAddActivity diaryaddactivity, RequestParams requestparams)
    {
        super();
        activity = diaryaddactivity;
        params = requestparams;
    }
}
