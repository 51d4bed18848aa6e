package com.garlara.secret.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;

public class PushTag {

    private long lastGetMessageMills;
    private long millionSeconds;
    private String tag;
    private String userId;
    private int id;

    public PushTag() {
    }

    public PushTag(String tag) {
        this.tag = tag;
    }

    public PushTag(String userId, String tag) {
        this.userId = userId;
        this.tag = tag;
    }

    public long getLastGetMessageMills() {
        return lastGetMessageMills;
    }

    public void setLastGetMessageMills(long lastGetMessageMills) {
        this.lastGetMessageMills = lastGetMessageMills;
    }

    public long getMillionSeconds() {
        return millionSeconds;
    }

    public void setMillionSeconds(long millionSeconds) {
        this.millionSeconds = millionSeconds;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The tags joined by commas, e.g. "a,b,c".
     */
    public static String toStringTags(List<PushTag> tags) {
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            for (PushTag tag : tags) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(tag.getTag());
            }
        }
        return sb.toString();
    }

    /**
     * The tags as a JSON array of {"tag", "millionSeconds"} objects.
     */
    public static String toJson(List<PushTag> tags) {
        JSONArray array = new JSONArray();
        if (tags != null) {
            for (PushTag tag : tags) {
                JSONObject object = new JSONObject();
                object.put("tag", tag.getTag());
                object.put("millionSeconds", tag.getMillionSeconds());
                array.add(object);
            }
        }
        return array.toJSONString();
    }
}
