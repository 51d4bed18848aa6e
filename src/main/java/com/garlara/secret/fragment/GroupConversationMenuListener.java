/*
 * Handles the option dialog for one conversation. Index 0 flips its od flag, and index 1 leaves
 * the group, asking first when the user is a manager. Index 2 closes the dialog, and any other
 * index does nothing.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.Conversation;

class GroupConversationMenuListener implements DialogInterface.OnClickListener {

    final GroupConversationListFragment owner;
    final Conversation conversation;

    GroupConversationMenuListener(GroupConversationListFragment fragment, Conversation conversation) {
        owner = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (i) {
            case 0:
                // Toggle the "od" flag and persist only that column
                int newOdValue = conversation.getOd() == 1 ? 0 : 1;
                conversation.setOd(newOdValue);
                // Only the od column is written back, so other fields of this object are not saved
                // here.
                owner.conversationDao.updateFields(conversation, new String[]{"od"});
                owner.refreshData();
                break;
            case 1:
                if (conversation.isManager()) {
                    // Authority 200 picks the "副群主" label for the warning, and any other authority
                    // picks "群主".
                    String roleName = conversation.getAuthority() == 200 ? "副群主" : "群主";
                    String exitTitle = "退出后默认放弃" + roleName + "权利。确定退出吗？";
                    DialogUtils.showChoiceDialog(owner.activity, exitTitle, "取消", "确定",
                            new GroupConversationExitConfirmListener(GroupConversationMenuListener.this));
                } else {
                    // Non-managers leave at once, with no confirmation dialog.
                    owner.new ConversationToggleTask().execute(conversation);
                    owner.conversationHelper.getConversationAction(conversation, 0);
                }
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
