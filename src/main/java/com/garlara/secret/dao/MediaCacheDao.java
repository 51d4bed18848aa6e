/*
 * Maps remote media uris to locally downloaded file paths. cacheMedia inserts a row per download,
 * and the lookups find the first row by uri or by path, with values escaped before being quoted
 * into SQL. initDb and getInstance both return the same weakly held shared instance.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.MediaCache;

import java.lang.ref.WeakReference;
import java.util.Date;

public class MediaCacheDao extends BaseDao<MediaCache> {

    private static WeakReference<MediaCacheDao> instance;

    /**
     * Double-checked creation of the shared instance; the weak reference lets it be collected and
     * rebuilt later.
     */
    public static MediaCacheDao initDb() {
        MediaCacheDao dao;
        if (instance == null) {
            dao = null;
        } else {
            dao = instance.get();
        }
        if (dao == null) {
            synchronized (MediaCacheDao.class) {
                if (instance == null) {
                    dao = null;
                } else {
                    dao = instance.get();
                }
                if (dao == null) {
                    dao = new MediaCacheDao(getAppContext());
                    instance = new WeakReference<MediaCacheDao>(dao);
                }
            }
        }
        return dao;
    }

    public MediaCacheDao(Context context) {
        super(context);
    }

    public void cacheMedia(String uri, String path) {
        // Inserts a new row each call without checking for an existing uri, so the lookups return
        // the first of any duplicates.
        MediaCache mb = new MediaCache();
        mb.setPath(path);
        mb.setUri(uri);
        mb.setDownloadTime(new Date());
        save(mb);
    }

    public String getPathByUri(String uri) {
        String where = "uri='" + escapeSqlValue(uri) + "'";
        MediaCache mb = findFirstWhere(where);
        if (mb != null) {
            return mb.getPath();
        }
        // An empty string rather than null signals that nothing is cached for this uri.
        return "";
    }

    public MediaCache findByPath(String path) {
        String where = "path='" + escapeSqlValue(path) + "'";
        return findFirstWhere(where);
    }

    /**
     * No-op when no row has this path.
     */
    public void updateUriByPath(String path, String uri) {
        MediaCache mb = findByPath(path);
        if (mb != null) {
            mb.setUri(uri);
            update(mb);
        }
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(String value) {
        // Example: it's becomes it''s, which SQLite reads back as it's inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public static MediaCacheDao getInstance() {
        return initDb();
    }

    /**
     * The cached copy of the media at this uri, or null.
     */
    public MediaCache findMediaCache(String uri) {
        if (uri == null) {
            return null;
        }
        // Uses QueryBuilder instead of the hand-escaped clause used by getPathByUri.
        return findFirst(QueryBuilder.create().where("uri", uri));
    }
}
