/*
 * Receives a batch of questions for one question type, stored under position in the dialog's
 * question cache. A non-empty batch becomes or extends that type's queue, and the callback then
 * runs. An empty batch, when nothing is queued for that type, switches the dialog to the
 * recommended type id 1, saves that in preferences and loads again.
 */
package com.garlara.chat;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.UserTestQuestion;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class QuestionListCallback
        implements BaseExcutor.ResultCallback<List<UserTestQuestion>> {
    
    final QuestionTestDialog owner;
    /**
     * The key into questionCache, also compared with questionTypeId when falling back.
     */
    final int position;
    final Runnable callback;

    QuestionListCallback(QuestionTestDialog owner, int position, Runnable callback) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onResult(List<UserTestQuestion> result) {
        if (result != null && !result.isEmpty()) {
            List<UserTestQuestion> queue = owner.questionCache.get(position);
            if (queue == null) {
                // The first batch becomes the queue itself; later batches are added behind it, so
                // questions already queued stay in front.
                owner.questionCache.put(position, result);
            } else {
                queue.addAll(result);
            }
            if (callback != null) {
                callback.run();
            }
        } else {
            /*
             * 题库为空, 恢复题型为系统推荐.
             */
            List<UserTestQuestion> queue = owner.questionCache.get(position);
            // If questions are still queued for this type, an empty batch changes nothing and the
            // callback does not run.
            if (queue == null || queue.isEmpty()) {
                owner.questionTypeId = 1;
                owner.currentType = null;
                PreferenceHelper.putInt2("QT_INDEX", 0);
                PreferenceHelper.putString2("QT_TEXT", "推荐");
                PreferenceHelper.putInt2("QT_ID", 1);
                owner.updateTypeLabel();
                // questionTypeId is now 1, so a request keyed 1 that comes back empty does not
                // load again; this stops repeated requests when the recommended type is empty too.
                if (position != owner.questionTypeId) {
                    owner.loadQuestions(callback);
                }
            }
        }
    }

}
