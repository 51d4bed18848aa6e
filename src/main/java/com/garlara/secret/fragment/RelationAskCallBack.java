/*
 * After the relation request succeeds, shows the pairing view with the owner's content and
 * conversation avatar. It then sets the matching local RelationAsk record to status 1.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.entity.RelationAsk;

import net.tsz.afinal.http.AjaxCallBack;

class RelationAskCallBack extends AjaxCallBack {
    private final ConfirmRequestListener owner;

    RelationAskCallBack(ConfirmRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleAskResponse(str);
    }

    public void handleAskResponse(String str) {
        super.onSuccess(str);
        owner.fragment.appState.showPairing(owner.content, owner.fragment.conversation.getAvatar());
        RelationAskDao dao = RelationAskDao.getInstance();
        // The record is found by the conversation's cid and childId plus the owner's id turned
        // into a string; when none exists, nothing is written.
        RelationAsk entity = dao.findByCidChildAndOther(
                owner.fragment.conversation.getCid(),
                owner.fragment.conversation.getChildId(),
                "" + owner.id);
        if (entity != null) {
            entity.setStatus(1);
            // Only the status column is updated, for rows matching the entity's cid, childId and
            // otherSideId values.
            dao.updateFieldsWithWhere(
                    entity,
                    new String[]{"cid", "childId", "otherSideId"},
                    new String[]{"status"});
        }
    }
}
