/*
 * Parses a cache tag string into the cid, childId and sid keys of a conversation or station.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.CacheKeys;

public class ConversationIds {
    /** 会话ID*/
    private long cid;
    /** 数据库中子设备ID*/
    private long childId;
    /**房间号*/
    private long sid;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    /**
     * Returns null for an empty tag and otherwise always returns an object, with zero in any key
     * the tag does not supply. A tag that starts with CONVERSATION_KEY and has more than two "_"
     * pieces puts its last piece in childId and the one before it in cid. A STATION_KEY tag puts
     * its last piece in cid and the one before it in sid. For a conversation tag ending "_12_34",
     * "34" feeds childId and "12" feeds cid through ImageUtils.parseIntSafe.
     */
    public static ConversationIds fromTag(String tag){
    	ConversationIds ids = null;
    	if(!TextUtils.isEmpty(tag)) {
    		long childId = 0l;
    		long cid = 0l;
    		
    		long sid = 0l;
        	if(!TextUtils.isEmpty(tag)) {
        		String[] strings;
        		if(tag.startsWith(CacheKeys.CONVERSATION_KEY)) {
        			strings = tag.split("_");
        			if(strings != null && strings.length > 2) {
        				childId = ImageUtils.parseIntSafe(strings[strings.length - 1]);
        				cid = ImageUtils.parseIntSafe(strings[strings.length - 2]);
        			}
        		}
        		
				if(tag.startsWith(CacheKeys.STATION_KEY)) {
					strings = tag.split("_");
					cid = ImageUtils.parseIntSafe(strings[strings.length - 1]);
					sid = ImageUtils.parseIntSafe(strings[strings.length - 2]);
				}
        		
        	}
    		
    		ids = new ConversationIds();
    		ids.setCid(cid);
    		ids.setChildId(childId);
    		ids.setSid(sid);
    		
    	}
    	return ids;
    }
}
