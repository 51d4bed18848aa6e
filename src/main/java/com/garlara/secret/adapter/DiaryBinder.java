/*
 * Result callback that fills a card from a diary: the author's portrait goes in the avatar and the
 * diary text in the content line.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.BaseExcutor;

// 日记 
class DiaryBinder implements BaseExcutor.ResultCallback<Diary> {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;

    public void onResult(Diary diary) {
        // A null result leaves the card unchanged.
        if (diary != null) {
            ImageUtils.displayImage(adapter.chatActivity, diary.getHeadPortrait(), holder.cardAvatar);
            // Empty text is replaced with 点击查看, so the card still invites a tap.
            if (TextUtils.isEmpty(diary.getContentText())) {
                holder.contentText.setText("点击查看");
            } else {
                holder.contentText.setText(diary.getContentText());
            }
        }
    }

    DiaryBinder(ChatAdapter adapter, ChatAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
