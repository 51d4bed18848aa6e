/*
 * Handles the answer to a request for recommended user ids. It saves the expiry settings, passes
 * the ids to RecommendCardLoader as pending and, when fetchIds is set, goes on to load cards for
 * the ids not yet seen. With fetchIds false, as after a refresh flag from RecommendCardsCallback,
 * only the ids and settings are saved.
 */
package com.garlara.secret.module.recommend;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class RecommendIdsCallback extends HttpCallback {

    final RecommendCardLoader owner;
    final boolean fetchIds;

    RecommendIdsCallback(RecommendCardLoader owner, boolean fetchIds) {
        this.owner = owner;
        this.fetchIds = fetchIds;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String infoStr) {
        super.onSuccessResult(response, infoStr);
        String recommendIds = response.getString("userIds", response.getInfo());
        // Missing values fall back to 86400 seconds (24 hours) and 3. The time is saved in
        // milliseconds, so 86400 becomes 86,400,000.
        long expiryTime = response.getLong("expireTime", response.getInfo(), 24 * 60 * 60);
        int expiryNum = response.getInt("expireNum", response.getInfo(), 3);
        // Zero or negative values leave the stored settings unchanged.
        if (expiryTime > 0) {
            PreferenceHelper.putLong2("RECOMMEND_EXP_T", expiryTime * 1000);
        }
        if (expiryNum > 0) {
            PreferenceHelper.putInt2("RECOMMEND_EXPIRY_NUM", expiryNum);
        }
        owner.setPendingIds(recommendIds);
        if (fetchIds) {
            owner.fromServer = true;
            recommendIds = owner.buildUnseenIds();
            // An empty unseen list skips the card request and goes straight to fetchMore.
            if (recommendIds.length() > 0) {
                owner.requestUserCards(recommendIds);
            } else {
                owner.fetchMore();
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        owner.requestCards(fetchIds);
    }

    @Override
    public void onServerError(ApiResponse response, String result) {
        super.onServerError(response, result);
        owner.notifyResult();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        owner.notifyResult();
    }
}
