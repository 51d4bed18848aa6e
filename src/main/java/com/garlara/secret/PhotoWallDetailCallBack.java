package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.executor.BaseExcutor;

class PhotoWallDetailCallBack implements BaseExcutor.ResultCallback<String> {
    final PhotoWallShowActivity.SecretPagerAdapter owner;
    final int position;

    PhotoWallDetailCallBack(PhotoWallShowActivity.SecretPagerAdapter adpt, int pos) {
        this.owner = adpt;
        this.position = pos;
    }

    @Override
    public void onResult(String response) {
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            PhotoWallDetail detail = resp.parseInfo(PhotoWallDetail.class);
            if (detail != null) {
                owner.activity.secrets.get(position).setDetail(detail);
                owner.activity.secrets.get(position).setPicture(detail.getPicture());
                // The position is compared with currentPosition at reply time, because the user
                // may have swiped away while the request was running.
                if (position == owner.activity.currentPosition) {
                    owner.activity.showOwnerInfo(detail);
                }
                String videoUrl = detail.getVideoUrl();
                if (videoUrl != null && videoUrl.contains("http://")) {
                    owner.activity.videoExecutor.downloadAvatar(videoUrl, new VideoDownloadCallBack(this));
                }
            }
        }
    }
}
