/*
 * Reloads the relationship list from a server reply. On a success code it resets pageIndex to 1
 * and saves the pair time. When the parsed list passes isCorrect, pastRelationships keeps the full
 * set and relationships holds what is displayed: only the entry matching pairId when one is set,
 * or else all entries. Otherwise the empty layout is shown instead. Either way the list is then
 * scrolled to the top.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class RelationshipLoadCallback extends IlunActivity.UCallBack {

    final MyrelationshipActivity relationshipActivity;

    RelationshipLoadCallback(MyrelationshipActivity relationshipActivity, boolean useProgress) {
        // Qualified super call that binds UCallBack to the activity as its enclosing instance.
        relationshipActivity.super(useProgress);
        this.relationshipActivity = relationshipActivity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            this.relationshipActivity.pageIndex = 1;
            List<MyRelationship> relationships = response.parseInfoList(MyRelationship.class);
            // The pair time is saved from every success reply, before the list check.
            RelationshipExecutor.savePairTime(response);
            if (this.relationshipActivity.isCorrect(relationships)) {
                // pastRelationships is the source the search listener filters, so it must hold the
                // full unfiltered set.
                this.relationshipActivity.relationships.clear();
                this.relationshipActivity.pastRelationships.clear();
                this.relationshipActivity.pastRelationships.addAll(relationships);
                if (this.relationshipActivity.pairId != null && this.relationshipActivity.pairId.length() > 0) {
                    for (MyRelationship relationship : relationships) {
                        // The first match wins. When pairId is set and nothing matches,
                        // relationships stays empty while the list area is still shown as filled.
                        if (relationship.getPairId().equals(this.relationshipActivity.pairId)) {
                            this.relationshipActivity.relationships.add(relationship);
                            break;
                        }
                    }
                } else {
                    this.relationshipActivity.relationships.addAll(relationships);
                }
                this.relationshipActivity.noDataText.setVisibility(View.GONE);
                this.relationshipActivity.emptyLayout.hide();
                this.relationshipActivity.refreshView.setVisibility(View.VISIBLE);
            } else {
                this.relationshipActivity.emptyLayout.show();
                this.relationshipActivity.refreshView.setVisibility(View.GONE);
            }
            this.relationshipActivity.adapter.notifyDataSetChanged();
            this.relationshipActivity.listView.smoothScrollToPosition(0);
            this.relationshipActivity.listView.setSelection(0);
        }
    }
}
