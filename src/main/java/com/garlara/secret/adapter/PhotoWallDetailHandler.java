/*
 * Receives the reply to the single-topic request sent by TopicClickListener. It copies the clicked
 * secret's text into the parsed detail, attaches the detail to that secret and opens the photo
 * wall with a one-item list starting at index 0.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.ArrayList;
import java.util.List;

class PhotoWallDetailHandler extends HttpHandler {

    TopicClickListener owner;

    PhotoWallDetailHandler(TopicClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);

        PhotoWallDetail detail = response.parseInfo(PhotoWallDetail.class);
        // A reply that does not parse to a detail opens nothing.
        if (detail != null) {

            detail.setContentText(owner.secret.getContentText());
            owner.secret.setDetail(detail);

            List<Secret> datas = new ArrayList<Secret>();
            datas.add(owner.secret);
            owner.adapter.openPhotoWall(0, datas);
        }

    }
}
