package com.garlara.secret.module.recommend;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.UserRecommendDao;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserRecommend;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads recommended user cards in batches of pageSize. Ids come from the server and skip ones
 * shown recently, as stored in UserRecommendDao. Only one load runs at a time, and the callback
 * receives null when nothing is left.
 */
class RecommendCardLoader {
    /**
     * Sent as "size" with each profile request.
     */
    private static final int pageSize = 5;

    private boolean loading;
    private boolean finished;
    private int type;
    private int retryCount;
    private int lastCount;
    private int errorCount;
    boolean fromServer;
    private AjaxCallBack<List<UserCard>> callback;
    List<UserCard> cards;
    private List<String> pendingIds = new ArrayList<>();
    private List<UserRecommend> recommends = new ArrayList<>();
    private List<UserCard> existingCards;

    RecommendCardLoader(int userType, @NonNull List<UserCard> existing) {
        type = userType;
        existingCards = existing;
    }

    void reset() {
        pendingIds.clear();
        loading = false;
        finished = false;
    }

    /**
     * Records the shown ids with the saved expiry count and time. The defaults are 3 and one day
     * (86,400,000 ms).
     */
    void saveRecommendIds(String ids) {
        if (TextUtils.isEmpty(ids)) return;
        int expiryNum = PreferenceHelper.getInt2("RECOMMEND_EXPIRY_NUM", 3);
        long expiryTime = PreferenceHelper.getLong2("RECOMMEND_EXP_T", 1000 * 60 * 60 * 24);
        UserRecommendDao.initDb().updateDisplayTime(expiryNum, expiryTime, ids, type);
    }

    void loadCards(@NonNull AjaxCallBack<List<UserCard>> callback) {
        // There is no return here, so after a finished load the method continues and may call the
        // callback again with a load.
        if (finished) {
            callback.onSuccess(null);
        }
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // Limits the offline toast to calls 1, 5, 9 and so on, while every call still gets
            // null.
            if (errorCount++ % 4 == 0) {
                IlunToast.toast(R.string.chat_network_error);
            }
            callback.onSuccess(null);
            return;
        }
        // Drops any call made while a load is in progress. That caller's callback is never
        // invoked.
        if (loading) {
            return;
        }
        this.callback = callback;
        loadRecommendIds();
    }

    /**
     * Loads from the local store any recommendations younger than the expiry time, then requests
     * the profiles of pending ids not yet seen. With no such ids it asks the server for new ids.
     */
    private void loadRecommendIds() {
        loading = true;
        fromServer = false;
        cards = null;
        long expiryTime = PreferenceHelper.getLong2("RECOMMEND_EXP_T", 1000 * 60 * 60 * 24);
        long expiredTime = System.currentTimeMillis() - expiryTime;
        recommends.clear();
        List<UserRecommend> selected = UserRecommendDao.initDb().listValid(type, expiredTime);
        if (selected != null) {
            recommends.addAll(selected);
        }
        String recommendIds = buildUnseenIds();
        if (recommendIds.length() > 0) {
            requestUserCards(recommendIds);
        } else {
            requestCards(true);
        }
    }

    /**
     * Delivers the cards once, then clears the callback so a second notify cannot call it again.
     */
    final void notifyResult() {
        if (callback != null) {
            callback.onSuccess(cards);
            callback = null;
        }
        loading = false;
    }

    void requestCards(boolean fetchIds) {
        HttpRequestBuilder.newUserBuilder()
                .addParam("type", type)
                .addParam("longitude", UserSession.longitude)
                .addParam("latitude", UserSession.latitude)
                .executePost(ApiUrls.getRecommendUser, new RecommendIdsCallback(this, fetchIds));
    }

    /**
     * If the visible card count has not changed since the last attempt and local records exist,
     * those records are wiped so ids can repeat. Otherwise it retries up to twice, then marks the
     * loader finished.
     */
    final void fetchMore() {
        if (existingCards.size() == lastCount && !recommends.isEmpty()) {
            UserRecommendDao.initDb().deleteAll();
            loadRecommendIds();
        } else if (!existingCards.isEmpty() && retryCount < 2) {
            retryCount++;
            lastCount = existingCards.size();
            loadRecommendIds();
        } else {
            finished = true;
            notifyResult();
        }
    }

    final void setPendingIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Empty entries are dropped, so "a,,b" gives [a, b]. The old pending ids are kept when
        // nothing remains after the split.
        String arr[] = ids.split(",");
        if (arr.length == 0) {
            return;
        }
        pendingIds.clear();
        for (String s : arr) {
            if (!TextUtils.isEmpty(s)) {
                pendingIds.add(s);
            }
        }
    }

    final void requestUserCards(String recommendIds) {
        HttpRequestBuilder.newUserBuilder()
                .addParam("type", type)
                .addParam("size", pageSize)
                .addParam("userIds", recommendIds)
                .addParam("longitude", UserSession.longitude)
                .addParam("latitude", UserSession.latitude)
                .executeGet(ApiUrls.getUserProfile, new RecommendCardsCallback(this, recommendIds));
    }

    private boolean containsRecommend(String recommendId) {
        if (recommends == null || recommends.isEmpty()) {
            return false;
        }
        for (UserRecommend rec : recommends) {
            if (TextUtils.equals(recommendId, rec.getRecommendId())) {
                return true;
            }
        }
        return false;
    }

    // ids already recommended, or already shown since lastCount, are skipped
    final String buildUnseenIds() {
        if (pendingIds == null || pendingIds.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String userId : pendingIds) {
            boolean exists = false;
            if (recommends != null && !recommends.isEmpty()) {
                for (UserRecommend recommend : recommends) {
                    if (TextUtils.equals(recommend.getRecommendId(), userId)) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists && existingCards != null) {
                // Only cards added after lastCount are checked, so cards from earlier rounds do
                // not block an id.
                for (int i = lastCount; i < existingCards.size(); i++) {
                    if (exists = TextUtils.equals(existingCards.get(i).getUserId(), userId)) {
                        break;
                    }
                }
            }
            if (!exists) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(userId);
            }
        }
        return sb.toString();
    }
}
