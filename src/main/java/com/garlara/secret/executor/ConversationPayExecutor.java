/*
 * Runs the pay flow a logged-in male user goes through for a paired conversation. fetchPayStatus
 * asks the server only while the locally stored pay status is 0, and PayStatusCallBack may then
 * open showPayDialog. From there PayClickListener opens showPayConfirm, its
 * ConfirmPayClickListener calls requestPay, and PayResultCallBack handles the reply. The
 * conversation field and the config DAO are shared with those listeners and callbacks, which read
 * them when they run, so setConversation must come before any step.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.view.CuystomAlertDialog;

public class ConversationPayExecutor extends BaseExcutor {
   /**
    * Null until setConversation; fetchPayStatus and requestPay return without action while it is
    * null.
    */
   Conversation conversation;
   ConversationConfigDao dataManager = ConversationConfigDao.getInstance();

   public ConversationPayExecutor(Activity context) {
      super(context);
   }

   public void fetchPayStatus() {
      if(this.conversation != null && this.conversation.isPair() && UserSession.hasCurrentUser() && UserSession.currentUser.isMale() && this.conversation.getAuthority() != 300) {
         ConversationConfig config = this.conversation.getConfig(this.activity);
         // Only status 0 leads to a request: 1, stored after a successful check or payment, and
         // -1, stored by the don't-remind button, both stop here.
         if(config.getPayStatus() == 0) {
            RequestParams params = new RequestParams();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("cid", Long.valueOf(this.conversation.getCid()));
            params.put("sex", Integer.valueOf(UserSession.currentUser.getSex()));
            params.put("avatarType", Integer.valueOf(this.conversation.getAvatarType()));
            String url = ApiUrls.getConversationUserInfoSecondPhp;
            // The parameters go into the query string because this is a GET; requestPay sends the
            // same four fields as a POST body.
            url = ApiUrls.buildUrlWithParams(url, params.getParams());
            this.http.get(url, new PayStatusCallBack(this, config));
         }
      }

   }

   /**
    * notrealert adds the don't-remind button; PayStatusCallBack passes true.
    */
   public void showPayDialog(boolean notrealert) {
      CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
      builder.setContent(R.string.conversation_pay_content);
      builder.setNegativeButton(null, R.string.cancel);
      if(notrealert) {
         builder.setOtherButton(new DontRemindClickListener(this), R.string.alert_notrealert);
      }

      builder.setPositiveButton(new PayClickListener(this), R.string.alert_pay);
      builder.create().show();
   }

   /**
    * Second step of paying: only this dialog's confirm button, through ConfirmPayClickListener,
    * actually sends the payment.
    */
   public void showPayConfirm() {
      CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
      builder.setContent(R.string.conversation_pay_confirm);
      builder.setNegativeButton(null, R.string.cancel);
      builder.setPositiveButton(new ConfirmPayClickListener(this), R.string.confirm);
      builder.create().show();
   }

   /**
    * Its positive button opens a fixed web page through GuideClickListener.
    */
   public void showInsufficientDialog() {
      CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
      builder.setContent(R.string.conversation_pay_insufficient);
      builder.setNegativeButton(null, R.string.cancel);
      builder.setPositiveButton(new GuideClickListener(this), R.string.alert_makecoins);
      builder.create().show();
   }

   public void requestPay() {
      if(this.conversation != null && UserSession.hasCurrentUser() && UserSession.currentUser.isMale() && this.conversation.isPair()) {
         RequestParams params = new RequestParams();
         params.put("userId", UserSession.getCurrentUserId());
         params.put("cid", Long.valueOf(this.conversation.getCid()));
         params.put("sex", Integer.valueOf(UserSession.currentUser.getSex()));
         params.put("avatarType", Integer.valueOf(this.conversation.getAvatarType()));
         String url = ApiUrls.buildDefaultUrl(ApiUrls.joinChatMiancoinsSecondPhp);
         this.http.post(url, params.toPostParams(), new PayResultCallBack(this));
      }

   }

   public void setConversation(Conversation conversation) {
      this.conversation = conversation;
   }
}
