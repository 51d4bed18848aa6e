/*
 * Opens CRankUserMsgActivity for one ranked user when the view is clicked, passing the
 * conversation, the user's nickname and the user ID.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.CRankUserMsgActivity;
import com.garlara.secret.entity.ScUserRanking;

class RankUserMsgClickListener implements View.OnClickListener{
    final ConversationRankStarAdapter adapter;
    final ScUserRanking ranking;
    RankUserMsgClickListener(ConversationRankStarAdapter adapter,ScUserRanking ranking){
        this.adapter = adapter;
        this.ranking = ranking;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's context and conversation at click time rather than copying them at
        // construction.
        Intent intent = new Intent(adapter.context, CRankUserMsgActivity.class);
        intent.putExtra("conversation",adapter.conversation);
        intent.putExtra("name", ranking.getNickName());
        intent.putExtra("userId",ranking.getUserId());
        adapter.context.startActivity(intent);
    }
}
