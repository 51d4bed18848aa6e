/*
 * Stores red-dot badge points as rows addressed by up to three node ids (root, one and two) plus a
 * read flag. Each reset method and initDb wipes the whole table and reseeds a fixed set of points,
 * so calling one discards the points seeded by any other. markRead, findMatching and isAllRead
 * locate rows through a where clause built from the positive ids of a probe RedPoint.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.RedPoint;

import java.util.List;

public class RedPointDao extends BaseDao<RedPoint> {

    public RedPointDao(Context context) {
        super(context);
    }

    public void markRead(RedPoint redPoint) {
        // Only the first row findMatching returns is marked read. The update is skipped when there
        // is no match or its id is not positive.
        RedPoint temp = findMatching(redPoint);
        if (temp != null && temp.getId() > 0) {
            temp.setIsRead(1);
            db.update(temp);
        }

    }

    /**
     * 设置按钮
     */
    public void initDb() {
        // Seeds two rows under ROOT_MY: the settings node itself and its lock child beneath it.
        db.deleteAll(entityClass);
        RedPoint temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
        db.save(temp);


        temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
        temp.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_LOCK);
        db.save(temp);


    }

    /**
     * 表情闹 全面屬性
     */
    public void resetFacesMoneyPoints() {
        // Leaves a single facesmoney node under ROOT_MY.
        db.deleteAll(entityClass);
        RedPoint temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
        db.save(temp);

    }

    /**
     * 表情闹 兑换区 属性
     */

    public void resetFacesMoneyExchangePoints() {
        // Seeds the facesmoney node and its exchange child under ROOT_MY.
        db.deleteAll(entityClass);
        RedPoint temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
        db.save(temp);

        temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
        temp.setTwoNodeId(RedPoint.ROOT_MY_FACESMONEY_EXCHANGE);
        db.save(temp);
    }

    public void resetDiscoverPoints() {
        // Leaves a single hotspot node under ROOT_DISCOVER.
        db.deleteAll(entityClass);
        RedPoint temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_DISCOVER);
        temp.setOneNodeId(RedPoint.ROOT_DISCOVER_HOTSPOT);
        db.save(temp);

    }


    /**
     * 我的頁面默认点（ 重置一键清空房间）
     */
    public void resetMySettingsClearRoomPoints() {
        // Seeds the settings node, its clear-room child and the treasure chest node, all under
        // ROOT_MY.
        db.deleteAll(entityClass);
        //我的頁面 一键清空房间
        RedPoint temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
        db.save(temp);


        temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
        temp.setTwoNodeId(RedPoint.ROOT_MY_SEETTING_CLEARROOM);
        db.save(temp);

        temp = new RedPoint();
        temp.setRootNodeId(RedPoint.ROOT_MY);
        temp.setOneNodeId(RedPoint.ROOT_MY_TREASURECHEST);
        db.save(temp);

    }

    public RedPoint findMatching(RedPoint redPoint) {
        // A probe with root 1 and one 2 builds rootNodeId=1 and oneNodeId=2. Because twoNodeId is
        // not constrained, that clause matches the node row and any child rows under it, and the
        // first row returned wins.
        StringBuilder whereBuffer = new StringBuilder();
        if (redPoint.getRootNodeId() > 0) {
            whereBuffer.append("rootNodeId=").append(redPoint.getRootNodeId());
        }
        if (redPoint.getOneNodeId() > 0) {
            whereBuffer.append(" and ").append("oneNodeId=").append(redPoint.getOneNodeId());
        }
        if (redPoint.getTwoNodeId() > 0) {
            whereBuffer.append(" and ").append("twoNodeId=").append(redPoint.getTwoNodeId());
        }
        List<RedPoint> redPoints = db.findAllByWhere(entityClass, whereBuffer.toString());
        if (redPoints != null && redPoints.size() > 0) {
            return redPoints.get(0);
        }
        return null;
    }

    /**
     * Returns true when no matching row has isRead 0, including when nothing matches or the query
     * throws. A parent probe also covers its children; for example, the settings point reports
     * unread while its lock child is unread.
     */
    public boolean isAllRead(RedPoint redPoint) {
        boolean isAllRead = true;
        try {
            StringBuilder whereBuffer = new StringBuilder();
            if (redPoint.getRootNodeId() > 0) {
                whereBuffer.append("rootNodeId=").append(redPoint.getRootNodeId());
            }
            if (redPoint.getOneNodeId() > 0) {
                whereBuffer.append(" and ").append("oneNodeId=").append(redPoint.getOneNodeId());
            }
            if (redPoint.getTwoNodeId() > 0) {
                whereBuffer.append(" and ").append("twoNodeId=").append(redPoint.getTwoNodeId());
            }
            List<RedPoint> redPoints = db.findAllByWhere(entityClass, whereBuffer.toString());
            if (redPoints != null && redPoints.size() > 0) {
                for (RedPoint temp : redPoints) {
                    if (temp.getIsRead() == 0) {
                        isAllRead = false;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isAllRead;
    }

}
