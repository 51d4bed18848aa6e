/*
 * Stores MyRelationship rows grouped by relationType and looked up by cid and userId. Query
 * clauses are composed with QueryBuilder. onSetup migrates an older table by adding the userStatus
 * and sex columns inside one transaction, or creates the table when it is missing.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.MyRelationship;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:关系类 Dao
 */
public class RelationshipDao extends BaseDao<MyRelationship> {

    public RelationshipDao(final Context context) {
        super(context);
    }

    /**
     * 根据关系类型查询统计
     *
     * @param relationType
     * @return
     */
    public int countByRelationType(int relationType) {
         String whereClause = QueryBuilder.create()
                .where("relationType", relationType)
                .build();
        // The count is done in SQL rather than by loading rows.
        return countWhere(whereClause);
    }


    /**
     * 根据关系类型查询
     *
     * @param relationType
     * @return
     */
    public List<MyRelationship> findByRelationType(int relationType) {
        List<MyRelationship> list = new ArrayList<MyRelationship>();
         String whereClause = QueryBuilder.create()
                .where("relationType", relationType)
                .build();
        // A null query result leaves the list empty, so callers always receive a non-null list.
        if (db.findAllByWhere(entityClass, whereClause) != null) {
            list.addAll(db.findAllByWhere(entityClass, whereClause));
        }
        return list;
    }

    /**
     * 根据类型删除
     *
     * @param relationType
     */

    public void deleteByRelationType(int relationType) {


        String whereClause = QueryBuilder.create()
                .where("relationType", relationType)
                .build();


        // Removes every row of the given relationType in a single where delete.
        db.deleteByWhere(entityClass, whereClause);
    }

    /**
     * 角色ID 获取好友
     *
     * @param cid
     * @param str
     * @return
     */
    public MyRelationship findFriendByCidAndUserId(long cid, String str) {

        // Restricted to relationType 0. Unlike findByCidAndUserId, rows of other types with the
        // same cid and userId are never returned.
        String whereClause = QueryBuilder.create()
                .where("relationType", 0)
                .where("cid", cid)
                .where("userId", str)
                .build();

        return findFirstWhere(whereClause);
    }

    public MyRelationship findByCidAndUserId(long cid, String str) {

        String whereClause = QueryBuilder.create()
                .where("cid", cid)
                .where("userId", str)
                .build();
        return findFirstWhere(whereClause);
    }

    @Override
    public void onSetup() {
        // Each missing column is added with default 0 so existing rows read as 0. Any exception is
        // printed, and the transaction ends without success, rolling back both ALTERs.
        try {
            database.beginTransaction();
            if (tableExists(database, tableName)) {
                if (!columnExists(database, tableName, "userStatus")) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_MyRelationship ADD COLUMN userStatus INT DEFAULT 0;");

                }

                if (!columnExists(database, tableName, "sex")) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_MyRelationship ADD COLUMN sex INT DEFAULT 0;");

                }
            } else {
                ensureTable(MyRelationship.class);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

}
