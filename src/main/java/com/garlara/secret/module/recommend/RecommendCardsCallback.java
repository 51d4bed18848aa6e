/*
 * Receives user cards for a set of userIds and hands them to RecommendCardLoader. A non-empty list
 * is stored and notifyResult runs; a refresh flag of 1 in info2 also requests new ids without
 * fetching cards. An empty list either asks the server for ids or, when the ids already came from
 * there, calls fetchMore. Failures and server errors still call notifyResult.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class RecommendCardsCallback extends HttpCallback {
    final RecommendCardLoader owner;
    /**
     * Kept so that a relogin can repeat the same card request.
     */
    final String userIds;

    RecommendCardsCallback(RecommendCardLoader owner, String userIds) {
        this.owner = owner;
        this.userIds = userIds;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        List<UserCard> serverCards = response.parseInfoList(UserCard.class);
        if (serverCards != null && !serverCards.isEmpty()) {
            owner.cards = serverCards;
            owner.notifyResult();
            if (response.getInt("refresh", response.getInfo2(), 0) == 1) {
                owner.requestCards(false);
            }
        } else {
            // RecommendIdsCallback sets fromServer, so an empty answer for server-supplied ids
            // goes to fetchMore instead of requesting ids again.
            if (!owner.fromServer) {
                owner.requestCards(true);
            } else {
                owner.fetchMore();
            }
        }
    }

    @Override
    public void onServerError(ApiResponse response, String result) {
        super.onServerError(response, result);
        onFailure(null, 0, null);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        owner.notifyResult();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        owner.requestUserCards(userIds);
    }
}
