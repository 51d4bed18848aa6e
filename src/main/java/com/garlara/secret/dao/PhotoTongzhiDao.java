/*
 * Stores photo notices and splits them by their numeric type. onSetup migrates or creates the
 * table inside one transaction. countUnread counts the stored rows, optionally for one type only.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.PhotoTongzhi;

import java.util.List;

public class PhotoTongzhiDao extends BaseDao<PhotoTongzhi> {

    public PhotoTongzhiDao(Context context) {
        super(context);
    }

    /**
     * 查询类型小于10的通知
     *
     * @return
     */
    public List<PhotoTongzhi> findNotices() {
        // The comparisons are strict, so a notice of type 10 is returned neither here nor by
        // findTypeAboveTen.
        return db.findAllByWhere(PhotoTongzhi.class, "type <10");
    }

    /**
     * 查询类型大于10类型的通知
     *
     * @return
     */
    public List<PhotoTongzhi> findTypeAboveTen() {
        return db.findAllByWhere(PhotoTongzhi.class, "type >10");
    }

    @Override
    public void onSetup() {
        // An existing table gains the topicType column with default 0, so older rows read as 0. A
        // missing table is created from the entity. Any exception is printed and the transaction
        // ends without being marked successful, so it rolls back.
        database.beginTransaction();
        try {
            if (tableExists(database, tableName)) {
                if (!columnExists(database, tableName, "topicType")) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_PhotoTongzhi ADD COLUMN topicType INT DEFAULT 0;");
                }
            } else {
                ensureTable(PhotoTongzhi.class);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Number of stored photo notices; a non-empty type restricts the count to that type.
     */
    public int countUnread(String type) {
        QueryBuilder builder = QueryBuilder.create();
        // A null or empty type adds no condition. In that case, if the built clause is empty,
        // every row is loaded through findAll.
        if (type != null && type.length() > 0) {
            builder.where("type", type);
        }
        String where = builder.buildSql(true);
        List<PhotoTongzhi> list = where.length() > 0
                ? queryList(entityClass, where, builder.getArgs())
                : findAll();
        // The count comes from loading the matching rows and taking the list size. A null list
        // counts as 0.
        return list != null ? list.size() : 0;
    }
}
