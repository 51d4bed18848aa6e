package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords by search type (1 two-faces friends, 2 contacts).
 */
public class SearchHistoryDao extends BaseDao<SearchHistory> {

    public static final int RECENT_LIMIT = 10;

    public SearchHistoryDao(Context context) {
        super(context);
    }

    /**
     * The latest keywords of the type, newest first.
     */
    public List<SearchHistory> listRecent(int type) {
        List<SearchHistory> list = queryList(entityClass, "type = ? ORDER BY searchTime DESC LIMIT " + RECENT_LIMIT,
                new String[]{String.valueOf(type)});
        return list != null ? list : new ArrayList<SearchHistory>();
    }

    /**
     * A keyword searched again only moves to the front.
     */
    public void saveOrUpdate(SearchHistory history) {
        if (history == null) {
            return;
        }
        SearchHistory old = findFirst(QueryBuilder.create().where("type", history.getType())
                .where("keyWord", history.getKeyWord()));
        if (old != null) {
            old.setSearchTime(history.getSearchTime());
            update(old);
        } else {
            save(history);
        }
    }

    public void deleteByType(int type) {
        ensureTable(entityClass);
        database.delete(tableName, "type = ?", new String[]{String.valueOf(type)});
    }
}
