/*
 * Handles the upload and reply of a message send for MessageSender. While uploading, it forwards
 * progress to an optional listener, and on a network failure it marks the local chat as failed. On
 * an OK reply it merges the server's chat data into the local chat and hands that chat to the
 * optional result callback. Other codes go to requestSponsor, applyJoin, a recharge prompt, the
 * pay dialog, a new login or handleSendError.
 */
package com.garlara.secret.executor;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.HydrangeaChat;
import com.garlara.view.toast.IlunToast;

class SendChatCallBack extends BaseExcutor.UCallBack {
   final MessageSender owner;
   final BaseExcutor.IntResultCallback progressListener;
   final ConversationMessage message;
   final BaseExcutor.ResultCallback callback;
   final Conversation conversation;

   SendChatCallBack(MessageSender messageSender, boolean showProgress, BaseExcutor.IntResultCallback progressCallback, ConversationMessage conversationMessage, BaseExcutor.ResultCallback resultCallback, Conversation conversation) {
      messageSender.super(showProgress);
      this.owner = messageSender;
      this.progressListener = progressCallback;
      this.message = conversationMessage;
      this.callback = resultCallback;
      this.conversation = conversation;
   }

   public void onSuccess(Object t) {
      this.handleResponse((String)t);
   }

   public void onStart() {
      super.onStart();
      if(this.progressListener != null) {
         this.progress(true, 100);
      }

   }

   public void onLoading(long count, long current) {
      super.onLoading(count, current);
      // The percent is worked out on every call but forwarded only when a listener is set.
      int progress = MessageSender.calcPercent(current, count);
      if(this.progressListener != null) {
         this.progressListener.onIntResult(progress);
      }

   }

   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
      this.owner.hideProgressDialog();
      String errorMsg = this.owner.activity.getResources().getString(R.string.toast_network_error);
      IlunToast.show(this.owner.activity, errorMsg);
      // The failure is recorded and reported for every message except one whose authority is 100,
      // category 200 and chat type 3 all at once; that message only gets the toast.
      if(this.message.getAuthority() != 100 || this.message.getCategory() != 200 || this.message.getChatType() != 3) {
         Chat cancelledChat = this.owner.getChat(this.message);
         this.owner.sendMessageFail(cancelledChat);
         if(this.callback != null) {
            this.callback.onResult(cancelledChat);
         }
      }

   }

   public void handleResponse(String strResult) {
      super.handleResponse(strResult);
      this.owner.hideProgressDialog();
      ApiResponse apiResponse = new ApiResponse(strResult);
      // Codes are tested in order and the first match wins, but 6016 and codes for which
      // isCode700Alt is true also reach the two checks after this if/else.
      if(!apiResponse.isCodeOk()) {
         if(apiResponse.isCode(8345)) {
            this.owner.requestSponsor(this.conversation);
         } else if(apiResponse.isCode(8422)) {
            this.conversation.getApplySource();
            if(this.conversation.getCid() <= 0L) {
            }

            this.owner.conversationExecutor.applyJoin(this.conversation);
         } else if(8426 == apiResponse.getCode()) {
            (new FaceCoinExecutor(this.owner.activity)).promptRecharge();
         } else if(6014 == apiResponse.getCode()) {
            if(this.message.getChatType() == 35) {
               (new FaceCoinExecutor(this.owner.activity)).promptRecharge();
            } else {
               (new FaceCoinExecutor(this.owner.activity)).promptRecharge();
            }
         } else if(!apiResponse.isCode700Alt() && 6016 != apiResponse.getCode()) {
            // Any code not matched above, other than 6016 and the isCode700Alt codes, goes to
            // handleSendError together with the server's message.
            this.owner.handleSendError(apiResponse.getCode(), apiResponse.getCodeMsg(), this.message);
         } else {
            (new IlunToast(this.owner.activity)).show(apiResponse.getCodeMsg());
         }
      } else {
         if(this.owner.activity != null && this.message.getChatType() == 47) {
            ImageUtils.trackUmengEvent(this.owner.activity, "Music_Send_Success");
         }

         Chat tmpChat = new Chat();
         tmpChat.parseSendJson(apiResponse.getInfo());
         Chat localChat = this.owner.getChat(this.message);
         if(localChat.getAuthority() != tmpChat.getAuthority()) {
            localChat.setAuthority(tmpChat.getAuthority());
         }

         // Masked messages take the server's avatar field and others take normalAvatar; either is
         // applied only when non-empty, so an empty value keeps the current local avatar.
         if(this.message.getHasMask() == 1) {
            if(!TextUtils.isEmpty(tmpChat.getAvatar())) {
               localChat.setAvatar(tmpChat.getAvatar());
            }
         } else if(!TextUtils.isEmpty(tmpChat.getNormalAvatar())) {
            localChat.setAvatar(tmpChat.getNormalAvatar());
         }

         this.owner.fillChat(this.message, localChat, tmpChat, apiResponse.getInfo());
         if(this.message.getChatType() == 35) {
            String contentDetail = tmpChat.getContentDetail();
            if(!TextUtils.isEmpty(contentDetail)) {
               try {
                  HydrangeaChat hydrangeaChat = JSON.parseObject(contentDetail, HydrangeaChat.class);
                  if(hydrangeaChat != null) {
                     long cid = this.message.getCid();
                     int hydrangea_end = PreferenceHelper.getInt3(this.owner.activity, "KEY_HYDRANGEA_END", 0);
                     // A stored value of 0 or less falls back to 30 seconds; for example, a stored
                     // 0 gives a 30000 ms delay before HydrangeaTask runs.
                     if(hydrangea_end <= 0) {
                        hydrangea_end = 30;
                     }

                     // new Handler() binds to the calling thread's Looper, so this must run on a
                     // thread that has one, such as the main thread.
                     Handler handler = new Handler();
                     handler.postDelayed(new HydrangeaTask(this, cid, hydrangeaChat), (long)(hydrangea_end * 1000));
                  }
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }

            // Runs for every successful type-35 send, even when no content detail was parsed.
            this.owner.adExecutor.loadEditionByPosition(3, null);
         }

         if(this.callback != null) {
            this.callback.onResult(localChat);
         }
      }

      // For 6016 this runs after the toast above, so the user sees both the server message and the
      // pay dialog.
      if(6016 == apiResponse.getCode()) {
         this.owner.payExecutor.setConversation(this.message.getConversation());
         this.owner.payExecutor.showPayDialog(false);
      }

      // Codes for which isCode700Alt is true likewise get the toast first, then a fresh login.
      if(apiResponse.isCode700Alt()) {
         (new LoginHelper(this.owner.activity)).login(null);
      }

   }
}
