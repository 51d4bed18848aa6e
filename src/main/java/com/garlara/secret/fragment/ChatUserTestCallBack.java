/*
 * Handles the server reply to a user-test request in ChatFragment. It reactivates the chat
 * connection, and on a successful reply parses a UserTest and sends it into the chat as a type-36
 * message; a failed code shows the server message as a toast. A reply at step 1 also calls
 * updateTestRecord.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.executor.BaseExcutor;

class ChatUserTestCallBack implements BaseExcutor.ResultCallback<String> {
  final ChatFragment fragment;

  ChatUserTestCallBack(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onResult(final String response) {
    // This runs before the null check, so the connection is reactivated even when no response
    // arrives.
    fragment.chatConnection.setActive(true);
    if (response != null) {
      final ApiResponse apiResponse = new ApiResponse(response);
      if (apiResponse.isCodeOk()) {
        UserTest userTest = apiResponse.parseInfo(UserTest.class);
        if (userTest != null) {
          ConversationMessage testStartMessage = new ConversationMessage();
          testStartMessage.setChatType(36);
          // The step number becomes showType and the raw info payload becomes contentDetail, so
          // the message carries the full test data while its content is empty.
          testStartMessage.setShowType((int) userTest.getNowStepNum());
          testStartMessage.setExperssionId(userTest.getUserTestLogId());
          testStartMessage.setContent("");
          testStartMessage.setContentDetail(apiResponse.getInfo());
          fragment.sendMessageWithoutCallback(testStartMessage);
          // Only a reply at step 1 updates the test record; later steps just send the message.
          if (userTest.getNowStepNum() == 1) {
            fragment.updateTestRecord();
          }
        }
      } else {
        fragment.showToastWithContext(fragment.ownerActivity,
            apiResponse.getCodeMsg());
      }
    }
  }
}
