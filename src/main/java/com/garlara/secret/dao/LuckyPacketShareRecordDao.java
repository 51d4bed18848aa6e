/*
 * Records that a user has shared a lucky packet, at most once per packet and user.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.LuckyPacketShareRecord;

public class LuckyPacketShareRecordDao extends BaseDao<LuckyPacketShareRecord> {
    public LuckyPacketShareRecordDao(Context context) {
        super(context);
    }

    /**
     * 插入红包分享记录
     * @param record 红包分享记录
     * @return true:记录 已经存在 false:记录插入成功
     */
    public boolean insertIfAbsent(LuckyPacketShareRecord record) {
        // Only pocketId and userId decide whether a record counts as existing; other fields are
        // not compared.
        LuckyPacketShareRecord ex = findByFields(record, new String[]{
                "pocketId", "userId"
        });
        if (ex != null) {
            return true;
        }
        this.save(record);
        return false;
    }
}
