/*
 * Explains to a user why they may not speak in a conversation and lets them ask the host for
 * permission. checkSpeakPermission can first scroll the chat to the blocked message. It then shows
 * a plain toast when the conversation config's sexForbidStatus is -1, or else a dialog whose text
 * buildForbidMessage derives from the forbid code. Confirming that dialog calls requestSpeak
 * through RequestSpeakClickListener, which stores a per-user, per-conversation flag and posts the
 * request.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SpeakExecutor extends BaseExcutor {
   ConversationConfigDao dataManager;

   public SpeakExecutor(Activity context) {
      super(context);
      // This builds its own DAO from the activity, whereas ConversationPayExecutor uses the shared
      // ConversationConfigDao instance.
      this.dataManager = new ConversationConfigDao(context);
   }

   public void checkSpeakPermission(ConversationMessage message, boolean scroll2Target, int forbidcode) {
      Conversation conversation = message.getConversation();
      // Scrolling needs the activity to implement IChatActivity; otherwise the step is skipped
      // without notice.
      if(scroll2Target && this.activity instanceof IChatActivity) {
         ((IChatActivity)this.activity).getChatFragment().scrollToChat(message.getChat().getChatIndex());
      }

      ConversationConfig config = conversation.getConfig(this.activity);
      if(config.getSexForbidStatus() == -1) {
         this.showToast("群主设置了发言权限，暂无法发言");
      } else {
         CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
         builder.setContent(this.buildForbidMessage(conversation, forbidcode));
         builder.setNegativeButton(null, R.string.cancel);
         // The don't-remind button only dismisses the dialog.
         builder.setOtherButton(new DismissClickListener(this), R.string.alert_notrealert);
         builder.setPositiveButton(new RequestSpeakClickListener(this, conversation), R.string.confirm);
         builder.create().show();
      }

   }

   private String buildForbidMessage(Conversation conversation, int forbidcode) {
      // Positions 0 to 4 are the generation indexes used below; an index outside that range throws
      // IndexOutOfBoundsException.
      ArrayList generationList = new ArrayList();
      generationList.add("不限");
      generationList.add("18以下");
      generationList.add("18-22");
      generationList.add("23-30");
      generationList.add("30以上");
      // Codes other than 3003, 3004 and 3005 keep this generic text.
      String message = "群主设置了发言权限，暂无法发言";
      // The 3003 text names one sex from limitSex, 1 or 2; any other limitSex leaves both names
      // empty.
      if(forbidcode == 3003) {
         int limitSex = conversation.getLimitSex();
         String sex = "";
         String otherCanLookSex = "";
         if(limitSex == 1) {
            sex = this.activity.getString(R.string.woman);
            otherCanLookSex = this.activity.getString(R.string.man);
         } else if(limitSex == 2) {
            sex = this.activity.getString(R.string.man);
            otherCanLookSex = this.activity.getString(R.string.woman);
         }

         message = "此话题只允许" + sex + "发言，" + otherCanLookSex + "只可以观看，如果你想要发言，可以向群主发出请求~";
      } else if(forbidcode == 3004) {
         String ageLimitText = this.buildAgeLimitText(conversation, generationList);
         message = "此话题只允许年龄" + ageLimitText + "发言，其他人只可以观看，如果你想要发言，可以向群主发出请求~";
      } else if(forbidcode == 3005) {
         int limitSex = conversation.getLimitSex();
         int generationIndext = conversation.getGeneration();
         String limitSexText = "";
         if(limitSex == 1) {
            limitSexText = this.activity.getString(R.string.woman);
         } else if(limitSex == 2) {
            limitSexText = this.activity.getString(R.string.man);
         }

         // Uses the single getGeneration index, whereas 3004 reads the comma list from
         // getScGeneration.
         message = "此话题只允许" + limitSexText + ",年龄" + (String)generationList.get(generationIndext) + "发言，其他人只可以观看，如果你想要发言，可以向群主发出请求~";
      }

      return message;
   }

   /**
    * Turns the comma-separated index list into labels joined by commas: "1,3" gives entries 1 and
    * 3, "18以下,23-30". A single index gives one label, and null or empty gives "范围内".
    */
   private String buildAgeLimitText(Conversation conversation, List<String> ageLimitList) {
      String result = "";
      String ageLimit = conversation.getScGeneration();
      if(ageLimit != null && !ageLimit.equals("")) {
         if(ageLimit.contains(",")) {
            String[] parts = ageLimit.split(",");

            for(int i = 0; i < parts.length; ++i) {
               try {
                  int index = Integer.parseInt(parts[i]);
                  if(i == parts.length - 1) {
                     result = result + (String)ageLimitList.get(index);
                  } else {
                     result = result + (String)ageLimitList.get(index) + ",";
                  }
               } catch (NumberFormatException ex) {
                  System.out.print("NumberFormatException" + ex);
               }
            }
         } else {
            try {
               result = (String)ageLimitList.get(Integer.parseInt(ageLimit));
            } catch (NumberFormatException ex) {
               System.out.print("NumberFormatException" + ex);
            }
         }
      } else {
         result = "范围内";
      }

      return result;
   }

   void requestSpeak(Conversation conversation) {
      long cid = conversation.getCid();
      // The flag is written before the request is sent, so it reads false even if the request
      // fails.
      PreferenceHelper.putBoolean3(this.activity, "KEY_IS_FIRST_SEND_SPEAKREQUEST" + UserSession.getCurrentUserId() + cid, Boolean.valueOf(false));
      RequestParams params = new RequestParams();
      params.put("userid", conversation.getHostId());
      params.put("loginUserid", UserSession.getCurrentUserId());
      params.put("cid", Long.valueOf(cid));
      String url = ApiUrls.buildDefaultUrl(ApiUrls.sendConversationUserDemandPhp);
      // userid carries the host's id and loginUserid the current user's.
      this.http.post(url, params.toAjaxParams(), new SpeakRequestCallBack(this, false, conversation));
   }
}
