package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpeakRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests to speak in a conversation, one row per conversation (cid).
 */
public class SpeakRequestDao extends BaseDao<SpeakRequest> {

    public SpeakRequestDao(Context context) {
        super(context);
    }

    /**
     * A repeated request of a conversation adds its demand to the stored one and takes the new
     * request time.
     */
    public void saveOrIncrement(SpeakRequest request) {
        if (request == null) {
            return;
        }
        SpeakRequest old = findFirst(QueryBuilder.create().where("cid", request.getCid()));
        if (old != null) {
            old.setDemandNum(old.getDemandNum() + request.getDemandNum());
            old.setRequestTime(request.getRequestTime());
            old.setAvatar(request.getAvatar());
            old.setScTitle(request.getScTitle());
            update(old);
        } else {
            save(request);
        }
    }

    /**
     * Every request, latest first.
     */
    public List<SpeakRequest> loadAll() {
        List<SpeakRequest> list = db.findAll(entityClass, "id DESC");
        return list != null ? list : new ArrayList<SpeakRequest>();
    }

    /**
     * A stored request (one with an id) is updated in place, as the speak request screen saves a
     * partly granted request again with its remaining demand.
     */
    @Override
    public void save(SpeakRequest request) {
        if (request.getId() > 0) {
            update(request);
        } else {
            super.save(request);
        }
    }

    public void remove(SpeakRequest request) {
        delete(request);
    }

    public void clear() {
        deleteAll();
    }
}
