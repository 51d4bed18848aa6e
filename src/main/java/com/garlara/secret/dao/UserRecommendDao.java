package com.garlara.secret.dao;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.secret.entity.UserRecommend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Recommended user ids and how often they were shown. An id shown the expiry number of times is
 * stamped with the time, and stays out of the recommendations until the expiry time has passed.
 */
public class UserRecommendDao extends BaseDao<UserRecommend> {

    private static WeakReference<UserRecommendDao> instance;

    public static UserRecommendDao getInstance() {
        UserRecommendDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            dao = new UserRecommendDao(getAppContext());
            instance = new WeakReference<UserRecommendDao>(dao);
        }
        return dao;
    }

    /**
     * The shared instance, with its table created.
     */
    public static UserRecommendDao initDb() {
        UserRecommendDao dao = getInstance();
        dao.createTable();
        return dao;
    }

    public UserRecommendDao(Context context) {
        super(context);
    }

    /**
     * Counts one more showing of every id in the comma-separated list. An id whose count reaches
     * expiryNum gets the current time as its display time and starts counting anew; one whose
     * display time lies more than expiryTime back is shown again.
     */
    public void updateDisplayTime(int expiryNum, long expiryTime, String ids, int type) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        long now = System.currentTimeMillis();
        database.beginTransaction();
        try {
            for (String id : ids.split(",")) {
                id = id.trim();
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                UserRecommend recommend = findFirst(QueryBuilder.create().where("recommendId", id).where("type", type));
                if (recommend == null) {
                    recommend = new UserRecommend();
                    recommend.setRecommendId(id);
                    recommend.setType(type);
                }
                if (recommend.getDisplayTime() > 0 && now - recommend.getDisplayTime() > expiryTime) {
                    recommend.setDisplayTime(0);
                }
                recommend.setDisplayNum(recommend.getDisplayNum() + 1);
                if (recommend.getDisplayNum() >= expiryNum) {
                    recommend.setDisplayTime(now);
                    recommend.setDisplayNum(0);
                }
                if (recommend.getId() > 0) {
                    update(recommend);
                } else {
                    save(recommend);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The ids of the type that were stamped after expiredTime, i.e. are still held back.
     */
    public List<UserRecommend> listValid(int type, long expiredTime) {
        List<UserRecommend> list = queryList(entityClass, "type = ? AND displayTime > ?",
                new String[]{String.valueOf(type), String.valueOf(expiredTime)});
        return list != null ? list : new ArrayList<UserRecommend>();
    }
}
