/*
 * Decides whether the current user may enter or post in a conversation, or act on an action,
 * returning 1 for allowed and 0 for blocked. checkConversationEntry blocks school-group guests,
 * then may show a join notice whose confirm button (AgreePromptClickListener) stores agreement and
 * re-runs checkSchoolAccess. checkSchoolAccess and checkActionAccess can open an
 * education-verification dialog that leads to UpdateEduEvidenceActivity. A static EduBgPro cache
 * is filled by EduBgProLoadHandler and shared through loadEduBgPros and clearEduBgProCache.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.entity.ScPrompt;
import com.garlara.view.ConversationLetterDialog;
import com.garlara.view.toast.IlunToast;

import java.util.List;

public class ConversationGuard {
    /**
     * Sorted EduBgPro list shared with EduBgProLoadHandler. Null or empty means not loaded, and
     * loadEduBgPros then goes to the network.
     */
    static List<EduBgPro> eduBgProCache;

    /**
     * Returns 0 whenever a dialog is shown, so the caller stops; entry then continues through the
     * dialog's buttons.
     */
    public static int checkConversationEntry(Activity activity, Conversation conversation) {
        if (conversation.isSchConversation() && conversation.isGuest()) {  //校园群游客不可加入
            // Flag 2 only decides whether the refusal is explained with a toast; guests get 0
            // either way.
            if (conversation.hasFlag(2))
                IlunToast.toast("权限不足，只有校友可以发布内容");
            return 0;
        }

        // Authority 300, an empty scTitle or an already recorded agreement each skip the notice
        // and go straight to the school check.
        if (conversation.getType() == 103
                && conversation.getAuthority() != 300
                && !TextUtils.isEmpty(conversation.getScTitle())
                && conversation.getIsAgreePrompt() == 0) {
            // scTitle holds JSON for an ScPrompt. The notice is shown only when it has prompt
            // content; otherwise the school check decides.
            ScPrompt scPrompt = JSON.parseObject(
                    conversation.getScTitle(), ScPrompt.class);
            if (scPrompt == null || TextUtils.isEmpty(scPrompt.getPromptContent()))
                return checkSchoolAccess(activity, conversation);
            else {
                showJoinPrompt(activity, conversation, conversation.getScTitle(), true);
                return 0;
            }
        }
        return checkSchoolAccess(activity, conversation);
    }

    private static void showJoinPrompt(final Activity activity, final Conversation conversation, String scTitle,
                                       boolean agree) {
        ScPrompt scPrompt = JSON.parseObject(
                scTitle, ScPrompt.class);
        // Parses scTitle again and returns silently, showing nothing, if there is no prompt
        // content.
        if (scPrompt == null || TextUtils.isEmpty(scPrompt.getPromptContent())) {
            return;
        }
        String title = scPrompt.getPromptContent();
        ConversationLetterDialog.Builder builder = new ConversationLetterDialog.Builder(activity);
        builder.setTitle("入群须知");
        builder.setContent("欢迎加入，本群主题是:\n" + title);
        builder.setPositiveButton(new AgreePromptClickListener(conversation, activity), "确定");
        builder.setNegativeButton(new JoinNoticeCancelListener(), "取消");
        ConversationLetterDialog dialog = builder.create();
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Non-school conversations get 1. School groups get 1 only with flag 2, no guest status, and
     * either membership or authority 6 with an approved state other than -1 or 0. Those two states
     * open the verification dialog and return 0.
     */
    public static int checkSchoolAccess(Activity activity, Conversation conversation) {
        int can = 1;
        if (conversation.isSchConversation()) {
            if (!conversation.hasFlag(2))
                can = 0;
            else if (conversation.isGuest())
                can = 0;
            else if (!conversation.isMember()) {
                if (conversation.getAuthority() != 6)
                    can = 0;
                else if (conversation.getApproved() == -1 || conversation.getApproved() == 0) {
                    showEduVerifyDialog(activity, conversation.getEntityId(),
                            conversation.getEducationId(),conversation.getApproved());
                    can = 0;
                }
            }
        }
        return can;
    }



    /**
     * Starts at 0, so guests and non-members without authority 6 are refused. With authority 6, a
     * school or education id of 0 or less allows access. Otherwise approved states -1 and 0 open
     * the verification dialog and keep 0, and any other state gives 1.
     */
    public static int checkActionAccess(Activity activity,Action action){
        int can = 0;
        if(action.isGuest())
            can = 0;
        else if(action.isMember())
            can = 1;
        else{
            if(action.getAuthority() == 6){
                if(action.getSchoolId() <= 0 || action.getEducationId() <= 0)
                    can = 1;
                else{
                    if(action.getEducationApproved() == -1 || action.getEducationApproved() == 0 )
                        showEduVerifyDialog(activity,action.getSchoolId(),action.getEducationId(),action.getEducationApproved());
                    else
                        can = 1;
                }
            }
        }
        return can;
    }

    /**
     * approved -1 selects the apply-for-verification text and any other value the pending-review
     * text. The confirm button opens the evidence screen for schoolId and educationId.
     */
    private static void showEduVerifyDialog(final Activity activity,final int schoolId,final int educationId,int approved) {
        DialogUtils.showChoiceDialog(
                activity,
                approved == -1 ? "学校群只有通过认证的本校校友可加入，请提交你的认证申请"
                        : "你提交的校友认证在等待审核中，请确定是否提交新的认证申请",
                "取消", "确定", new EduEvidenceClickListener(activity,schoolId,educationId));
    }

    public static void clearEduBgProCache() {
        // The list is cleared before the reference is dropped, so a listener still holding the
        // same list also sees it empty.
        if (eduBgProCache != null) {
            eduBgProCache.clear();
            eduBgProCache = null;
        }
    }

    public static void loadEduBgPros(BaseExcutor.ResultCallback<List<EduBgPro>> listener){
        // A non-empty cache is handed to the listener at once, during this call. Otherwise a POST
        // is sent and EduBgProLoadHandler fills the cache.
        if (eduBgProCache != null && eduBgProCache.size() > 0) {
            if (listener != null)
                listener.onResult(eduBgProCache);
            return;
        }
        HttpRequestBuilder.newUserBuilder().executePost(ApiUrls.getMajor,
                new EduBgProLoadHandler(listener));
    }

}
