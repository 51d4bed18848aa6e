/*
 * Reloads the full comment list for a diary. On an OK code the owner's comments are replaced, the
 * count goes to the detail activity and the adapter is refreshed. If the owner has no diary yet,
 * one is parsed from the response's info2 and shown; when info2 is empty the screen toasts and
 * closes instead. The diary's comment number is then set from the list size. Code 3107 shows the
 * server message, and other failure codes do nothing here.
 */
package com.garlara.secret.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.view.toast.IlunToast;

import java.util.List;

class DiaryCommentLoadCallback extends IlunFragment.UCallBack {

    final DiaryCommentFragment owner;

    DiaryCommentLoadCallback(DiaryCommentFragment ownerFragment, boolean showLoading) {
        ownerFragment.super(showLoading);
        owner = ownerFragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        super.onFailure(error, code, msg);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse response = new ApiResponse(rawResponse);
        if (response.isCodeOk()) {
            // Clear before addAll, because this is a full reload rather than a page append, so the
            // list always matches the latest response.
            owner.comments.clear();
            List<DiaryComment> loadedComments = response.parseInfoList(DiaryComment.class);
            owner.comments.addAll(loadedComments);
            if (owner.isNotEmptyList(owner.comments)) {
                // setCommentCount is skipped for an empty list, which leaves the activity's
                // previous count in place.
                owner.detailActivity.setCommentCount(owner.comments.size());
            }
            owner.commentAdapter.notifyDataSetChanged();
            // The diary itself comes along in the response when it was not loaded yet
            if (owner.diary == null) {
                // A null info2 and a zero-length info2 are both treated as a deleted diary.
                if (response.getInfo2() != null && response.getInfo2().length() > 0) {
                    owner.diary = JSON.parseObject(response.getInfo2(), Diary.class);
                    owner.loadDiary();
                    owner.resetCommentState();
                } else {
                    IlunToast.show(owner.detailActivity, "已删除");
                    owner.detailActivity.finish();
                }
            }
            // Checked again because the branch above may have just filled diary, or left it null
            // while the screen closes; e.g. 12 loaded comments set commentNum to 12 and show 12 in
            // commentCountView.
            if (owner.diary != null) {
                owner.diary.setCommentNum(owner.comments.size());
                owner.setNumberText((TextView) owner.commentCountView,
                        Integer.valueOf(owner.diary.getCommentNum()));
            }
        } else if (response.getCode() == 3107) {
            owner.showToastWithContext(owner.detailActivity, response.getCodeMsg());
        }
    }
}
