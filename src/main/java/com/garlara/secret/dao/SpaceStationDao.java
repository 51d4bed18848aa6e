package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpaceStation;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Space stations the user joined or created, keyed by their station id (sid).
 */
public class SpaceStationDao extends BaseDao<SpaceStation> {

    private static WeakReference<SpaceStationDao> instance;

    /**
     * The shared instance, with its table created.
     */
    public static SpaceStationDao getInstance() {
        SpaceStationDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            dao = new SpaceStationDao(getAppContext());
            dao.createTable();
            instance = new WeakReference<SpaceStationDao>(dao);
        }
        return dao;
    }

    public SpaceStationDao(Context context) {
        super(context);
    }

    public SpaceStation findBySid(long sid) {
        List<SpaceStation> list = queryList(entityClass, "sid = ?", new String[]{String.valueOf(sid)});
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * The stored station of this space, or null when it was never joined here.
     */
    public SpaceStation findByCidAndSponsor(long sid) {
        return findBySid(sid);
    }

    public void deleteBySid(long sid) {
        ensureTable(entityClass);
        database.delete(tableName, "sid = ?", new String[]{String.valueOf(sid)});
    }

    /**
     * Writes the given fields of the station into the row that matches it on the key field.
     */
    public void updateByKey(SpaceStation station, String keyField, String[] fields) {
        updateFieldsWithWhere(station, new String[]{keyField}, fields);
    }

    /**
     * The station of the group cid, or null.
     */
    public SpaceStation findByCid(long cid) {
        List<SpaceStation> list = queryList(entityClass, "cid = ?", new String[]{String.valueOf(cid)});
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public SpaceStation findStation(long sid) {
        return findBySid(sid);
    }

    /**
     * Stores a station the user has just joined.
     */
    public void addStation(SpaceStation station) {
        if (station != null) {
            save(station);
        }
    }
}
