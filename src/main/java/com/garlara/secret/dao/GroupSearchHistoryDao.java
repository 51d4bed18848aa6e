/*
 * Records search keywords per type and lists the latest five of type 0 or type 1. Saving a keyword
 * that already exists for its type only refreshes its searchTime. Because save is overridden to go
 * through the same path, every save deduplicates. onSetup creates the table when it is missing or
 * adds the cate column to an older one.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.GroupSearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupSearchHistoryDao extends BaseDao<GroupSearchHistory> {

    @Override
    public void save(GroupSearchHistory o) {
        // Routing through saveSearchHistory means plain save calls also update rather than
        // duplicate.
        saveSearchHistory(o);
    }

    public GroupSearchHistoryDao(Context context) {
        super(context);
    }

    public void saveSearchHistory(GroupSearchHistory gsh) {
        // The keyword lookup is limited to the same type, so the same keyword under another type
        // keeps its own row.
        GroupSearchHistory entity = findByColumns(new String[]{"keyWord", "type"}, gsh.getKeyWord(), gsh.getType());
        if ( entity != null ) {
            // Updating keeps the row's id, and the lists sort by id, so a repeated keyword keeps
            // its old place instead of moving to the top.
            entity.setSearchTime(new Date());
            db.update(entity);
        } else {
            // super.save reaches BaseDao directly; calling save here would loop back into this
            // method.
            super.save(gsh);
        }
    }

    public List<GroupSearchHistory> initDb() {
        // The tail orders by id descending and limits to five; a null result becomes an empty
        // list, so callers can iterate without checks.
        List<GroupSearchHistory> history = db.findAllByWhere(entityClass, "type =0", "id desc limit 5" );
        if(history == null)
            history = new ArrayList<GroupSearchHistory>();
        return history;
    }

    public List<GroupSearchHistory> getRecentGroupSearches() {
        List<GroupSearchHistory> history = db.findAllByWhere(entityClass, "type =1", "id desc limit 5" );
        if(history == null)
            history = new ArrayList<GroupSearchHistory>();
        return history;
    }

    @Override
    public void onSetup() {
        try {
            database.beginTransaction();
            // A missing table is created through ensureTable and then needs no column upgrade.
            if(tableExists(database, tableName)){
                if(!columnExists(database, tableName, "cate")){
                    // 增加cate列
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_GroupSearchHistory ADD COLUMN cate INT DEFAULT 0;");
                }
            }
            else {
                ensureTable(GroupSearchHistory.class);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    /**
     * The latest keywords of the first search tab.
     */
    public List<GroupSearchHistory> getHistory() {
        return initDb();
    }

    /**
     * The latest keywords of the second search tab.
     */
    public List<GroupSearchHistory> getKeywords() {
        return getRecentGroupSearches();
    }

    public void clear() {
        deleteAll();
    }
}
