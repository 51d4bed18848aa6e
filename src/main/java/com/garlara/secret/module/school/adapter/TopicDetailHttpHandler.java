/*
 * Handles the topic-detail reply by parsing it into a PhotoWallDetail. If that succeeds, it copies
 * in the secret's own content text, attaches the detail to the secret and opens the photo wall
 * with that secret alone at index 0. A null parse result opens nothing.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.ArrayList;
import java.util.List;

class TopicDetailHttpHandler extends HttpHandler{

    final TopicDetailClickListener parent;

    TopicDetailHttpHandler(TopicDetailClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(ApiResponse response,
                                String info) {
        super.onSuccessResult(response, info);
        PhotoWallDetail detail = response.parseInfo(PhotoWallDetail.class);
        if (detail != null) {
            // The secret's text replaces whatever text the parsed detail carried.
            detail.setContentText(parent.secret.getContentText());
            parent.secret.setDetail(detail);
            List<Secret> datas = new ArrayList<Secret>();
            datas.add(parent.secret);
            parent.adapter.openPhotoWall(0, datas);
        }
    }
}
