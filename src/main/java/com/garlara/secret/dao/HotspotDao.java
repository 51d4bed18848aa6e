/*
 * Keeps a local copy of hotspot topics, identified by topicid, and merges server data into it. New
 * topics are inserted only when no row has their topicid; updates copy just the counts, avatar
 * flag or mask flag onto the stored row so other local fields stay intact. Every lookup goes
 * through findByTopicId, which returns the first row with a matching topicid.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.Hotspot;

import java.util.List;

public class HotspotDao extends BaseDao<Hotspot> {
	public HotspotDao(Context context) {
		super(context);
	}

	public void saveAllNew(List<Hotspot> hotspots) {
		if (hotspots != null && hotspots.size() > 0) {
			for (Hotspot hs : hotspots) {
				// Skip topics already stored so repeated syncs do not insert duplicates.
				Hotspot tmp = findByTopicId(hs);
				if (tmp == null) {
					db.save(hs);
				}
			}
		}
	}

	public List<Hotspot> findAllNewestFirst() {
		// Empty where clause selects all rows, newest onlineDate first.
		return db.findAllByWhere(entityClass, "", " onlineDate desc ");
	}

	public void updateViewCount(Hotspot hs) {
		Hotspot tmp = findByTopicId(hs);
		if (null != tmp) {
			tmp.setViewcount(hs.getViewcount());
			db.update(tmp);
		}
	}

	public void updateCountsBatch(List<Hotspot> hotspots) {
	    // All updates run in one transaction so the batch is written together or not at all.
	    SQLiteDatabase database = null;
	    try {
	        database = db.getDatabase();
	        database.beginTransaction();
	         for (Hotspot hsp : hotspots) {
	                Hotspot tmp = findByTopicId(hsp);
	                if (tmp != null) {
	                    tmp.setViewcount(hsp.getViewcount());
	                    tmp.setCommentcount(hsp.getCommentcount());
	                    db.update(tmp);
	                }
	            }
	        database.setTransactionSuccessful();
	    } catch (Exception e) {
	        // On failure the transaction ends without being marked successful, rolling back the
	        // whole batch; database is set to null so finally does not end it a second time.
	        if (database != null) {
	            database.endTransaction();
	            database = null;
	        }
	    } finally {
	        if (database != null) {
	            database.endTransaction();
	        }
	    }
	}

	/**
	 * Existing topic: only hasChangedAvatar is copied. Unknown topic: the whole hotspot is
	 * inserted.
	 */
	public void saveOrUpdateAvatar(Hotspot hotspot) {
		Hotspot in = findByTopicId(hotspot);
		if (in != null) {
			in.setHasChangedAvatar(hotspot.getHasChangedAvatar());
			db.update(in);
		} else {
			db.save(hotspot);
		}
	}

	public void saveOrUpdateMask(Hotspot hotspot) {
		Hotspot in = findByTopicId(hotspot);
		if (in != null) {
			in.setCurrentHasMask(hotspot.getCurrentHasMask());
			db.update(in);
		} else {
			db.save(hotspot);
		}
	}

	public Hotspot findByTopicId(Hotspot hotspot) {
		// topicid is concatenated unquoted into the clause.
		String where = "topicid=" + hotspot.getTopicid();
		List<Hotspot> list = db.findAllByWhere(entityClass, where);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

    public Hotspot findHotspot(Hotspot hotspot) {
        return findByTopicId(hotspot);
    }
}
