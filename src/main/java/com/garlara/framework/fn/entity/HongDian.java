/*
 * Holds one per-user counter record: a key and an fkey, a running count cnt, a ceiling maxCount,
 * and three long ids (cid, childId, sid) that are set separately through setters. The
 * three-argument constructor fills key, cnt and maxCount and stamps userId with the current
 * session user. The empty constructor leaves userId null and every number at zero.
 */
package com.garlara.framework.fn.entity;

import com.garlara.secret.api.UserSession;

import net.tsz.afinal.annotation.sqlite.Transient;

public class HongDian
{
    /**
     * The afinal sqlite Transient annotation marks this constant as not mapped to a column; its
     * value names an index.
     */
    @Transient
    public static final String INDEX_UNI = "index_hongdian_unique";

    public HongDian()
    {}

    public HongDian(String key, int cnt, int maxCount)
    {
        this.key = key;
        this.cnt = cnt;
        this.maxCount = maxCount;
        this.userId = UserSession.getCurrentUserId();
    }

    private int id;

    private String key;

    /**
     * Every new instance starts with fkey "0" unless setFkey replaces it.
     */
    private String fkey = "0";

    private int cnt;

    private int maxCount;

    private String userId;

    private long cid;

    private long childId;

    private long sid;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getFkey()
    {
        return fkey;
    }

    public void setFkey(String fkey)
    {
        this.fkey = fkey;
    }

    public int getCnt()
    {
        return cnt;
    }

    public void setCnt(int cnt)
    {
        this.cnt = cnt;
    }

    public int getMaxCount()
    {
        return maxCount;
    }

    public void setMaxCount(int maxCount)
    {
        this.maxCount = maxCount;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * Adds one to cnt without looking at maxCount, so a count of 5 with a ceiling of 5 becomes 6.
     */
    public void count()
    {
        this.cnt++;
    }

    public long getCid()
    {
        return cid;
    }

    public void setCid(long cid)
    {
        this.cid = cid;
    }

    public long getChildId()
    {
        return childId;
    }

    public void setChildId(long childId)
    {
        this.childId = childId;
    }

    public long getSid()
    {
        return sid;
    }

    public void setSid(long sid)
    {
        this.sid = sid;
    }

}
