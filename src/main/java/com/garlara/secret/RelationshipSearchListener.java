/*
 * Filters the displayed relationships by nickname as the search text changes, always starting from
 * pastRelationships, so each search works on the full list.
 */
package com.garlara.secret;

import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.friend.CusSearchBox;

class RelationshipSearchListener implements CusSearchBox.SearchTextCallback {

    final MyrelationshipActivity relationshipActivity;

    RelationshipSearchListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onSearchText(String text) {
        // Nothing changes when pastRelationships fails the isCorrect check.
        if (this.relationshipActivity.isCorrect(this.relationshipActivity.pastRelationships)) {
            String k = text.toString();
            // Non-empty text keeps entries whose nickname contains it as a case-sensitive
            // substring and skips null nicknames; for example, typing Li keeps Lina but not lina.
            if (k.length() > 0) {
                this.relationshipActivity.relationships.clear();
                for (MyRelationship r : this.relationshipActivity.pastRelationships) {
                    if (r.getNickName() != null && r.getNickName().contains(k)) {
                        this.relationshipActivity.relationships.add(r);
                    }
                }
                this.relationshipActivity.adapter.notifyDataSetChanged();
            } else {
                // Empty text restores the full list.
                this.relationshipActivity.relationships.clear();
                this.relationshipActivity.relationships.addAll(this.relationshipActivity.pastRelationships);
                this.relationshipActivity.adapter.notifyDataSetChanged();
            }
        }
    }
}
