/*
 * Maps remote video URIs to local file paths with a download time, so a cached file can be found
 * from either side.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;

import com.garlara.secret.entity.MediaCache;

import java.util.Date;

public class MediaCacheService extends DBService<MediaCache> {

	public MediaCacheService(Context context){
		super(context);
	}
	
	public void saveVideoCache(String netVideoPath,String localVideoPath){		
		MediaCache mediaCache = new MediaCache();
		mediaCache.setPath(localVideoPath);
		mediaCache.setUri(netVideoPath);
		mediaCache.setDownloadTime(new Date());	
		// No existing-row check, so saving the same URI twice stores two rows.
		save(mediaCache);
	}

	public String getLocalVideoPath(String netVideoPath){
		// Callers get an empty string, not null, when the URI has no cache row.
		String localVideoPath = "";
		String strWhere = "uri="+DatabaseUtils.sqlEscapeString(String.valueOf(netVideoPath));
		MediaCache mediaCache = findBy(strWhere);
		if(mediaCache!=null){
			localVideoPath = mediaCache.getPath();
		}
		return localVideoPath;
	}
	
	public MediaCache getMediaCache(String localVideoPath){
		String strWhere = "path="+DatabaseUtils.sqlEscapeString(String.valueOf(localVideoPath));
		return findBy(strWhere);
		
	}
	
	/**
	 * Rewrites the remote URI of the row found by its local path; nothing happens when no row has
	 * that path.
	 */
	public void updateNetVideoPath(String localVideoPath,String netVideoPath){
		MediaCache mediaCache = getMediaCache(localVideoPath);
		if(mediaCache!=null){
			mediaCache.setUri(netVideoPath);
			update(mediaCache);
		}
	}
}
