/*
 * Maps a tapped option button to its index and looks that index up in the current test's answer
 * list, which is parsed from JSON. Depending on the answer type, it either opens the custom-answer
 * input or submits the chosen answer through the owning dialog. When no test is loaded, it submits
 * the dialog's remembered lastAnswerId instead.
 */
package com.garlara.chat;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestAnswer;

import java.util.List;

class AnswerOptionClickListener implements View.OnClickListener {

    /**
     * The dialog that holds the current test, the edit dialog and the submit methods used below.
     */
    final QuestionTestDialog owner;

    AnswerOptionClickListener(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        /*
         * 找找点中了第几个选项
         */
        int position = 0;
        // Buttons a to f map to indexes 0 to 5, and any other view id keeps index 0, so it is
        // treated as the first option.
        switch (v.getId()) {
        case R.id.btn_option_a:
            position = 0;
            break;
        case R.id.btn_option_b:
            position = 1;
            break;
        case R.id.btn_option_c:
            position = 2;
            break;
        case R.id.btn_option_d:
            position = 3;
            break;
        case R.id.btn_option_e:
            position = 4;
            break;
        case R.id.btn_option_f:
            position = 5;
            break;
        default:
            break;
        }

        /*
         * 后台返回的时测试的题目内容不为空
         */
        UserTest test = owner.currentTest;
        if (test != null) {
            // The answers come as a JSON array string inside the test and are parsed again on
            // every click.
            List<UserTestAnswer> answers = JSON
                    .parseArray(test.getAnswers(),
                            UserTestAnswer.class);
            long userTestLogId = test.getUserTestLogId();

            /*
             * 如果点中产生第几个选项
             */
            if (answers.size() > position) {

                /*
                 * 拿到点中的选项的answerId
                 */
                UserTestAnswer userTestAnswer = answers.get(position);
                long answerId = userTestAnswer.getAnswerId();

                /*
                 * 如果这是自定义
                 */
                if (userTestAnswer.getAnswerType() == 1) {
                    // Answer type 1 needs free text, so nothing is submitted here; the log,
                    // answer, test and step ids go to the custom-answer dialog, and the edit
                    // dialog is shown only if the owner has already created one.
                    owner.showCustomAnswerDialog(userTestLogId, answerId,
                            test.getUserTestId(),
                            test.getNowStepNum());
                    /*
                     * 显示出输入框来
                     */
                    if (owner.editDialog != null) {
                        owner.editDialog.show();
                    }
                }
                /*
                 * 如果是非自定义
                 */
                else {
                    owner.submitAnswer(userTestLogId,
                            answerId, test.getUserTestId(),
                            test.getNowStepNum(), null);
                }
            } else {
                // An index past the end of the list still submits, with answer id 0; for example,
                // tapping option e when only four answers exist sends 0.
                owner.submitAnswer(userTestLogId,
                        0L, test.getUserTestId(),
                        test.getNowStepNum(), null);
            }
        }
        else {
            // With no test, the log, test and step ids are sent as 0 and only lastAnswerId carries
            // data.
            owner.submitAnswer(0L,
                    owner.lastAnswerId, 0L, 0L, null);
        }

    }

}
