/*
 * Answers one step of a user test shown in a chat. The tapped option button picks an answer index,
 * and the test and its answers are parsed from the chat's content detail. The answer is then sent
 * through the adapter, or, for a free-text answer, an edit dialog is shown first.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestAnswer;

import java.util.List;

class UserTestOptionClickListener implements View.OnClickListener {

    final Chat chat;
    final ChatAdapter adapter;

    UserTestOptionClickListener(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        // Buttons A to F map to indexes 0 to 5; any other view keeps index 0, the same as A.
        switch (v.getId()) {
            case R.id.btn_option_a:
                index = 0;
                break;
            case R.id.btn_option_b:
                index = 1;
                break;
            case R.id.btn_option_c:
                index = 2;
                break;
            case R.id.btn_option_d:
                index = 3;
                break;
            case R.id.btn_option_e:
                index = 4;
                break;
            case R.id.btn_option_f:
                index = 5;
                break;
        }
        final UserTest userTest = JSON.parseObject(chat.getContentDetail(), UserTest.class);
        // The answers field is a JSON array string inside the test object, so it needs its own
        // parse.
        List<UserTestAnswer> answers = JSON.parseArray(userTest.getAnswers(), UserTestAnswer.class);
        final long answerLogId = userTest.getUserTestLogId();
        if (answers.size() > index) {
            UserTestAnswer answer = answers.get(index);
            long answerId = answer.getAnswerId();
            // For a free-text answer, nothing is sent now; the adapter builds the edit dialog with
            // the same IDs and shows it if one was created.
            if (answer.getAnswerType() == 1) {// 答案里的自定义输入
                adapter.showEditDialog(answerLogId, answerId,
                        userTest.getUserTestId(), userTest.getNowStepNum(), chat);
                if (adapter.editDialog != null) {
                    adapter.editDialog.show();
                }
            } else {// 提交用户答案
                adapter.sendReply(answerLogId, answerId,
                        userTest.getUserTestId(), userTest.getNowStepNum(),
                        chat, null);
            }
        } else {// 提交用户答案
            // When the index is past the end of the list, for example button D with three answers,
            // the reply is still sent with answer ID 0.
            adapter.sendReply(answerLogId, 0, userTest.getUserTestId(),
                    userTest.getNowStepNum(), chat, null);
        }
    }

}
