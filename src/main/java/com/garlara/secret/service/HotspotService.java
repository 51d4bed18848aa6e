/*
 * Caches Hotspot rows keyed by topicid, and every write goes through the getHotspot lookup.
 * saveHotspot inserts only topics it has not seen, and the view-count updates change only existing
 * rows. The avatar and mask updates insert the whole hotspot when its topic is missing.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.Hotspot;

import java.util.List;

public class HotspotService extends DBService<Hotspot> {

	public HotspotService(Context context) {
		super(context);
	}

	public void saveHotspot(List<Hotspot> hotspots) {
		if (hotspots!=null && hotspots.size()>0) {		
			for (Hotspot obj : hotspots) {
				Hotspot oldObject = getHotspot(obj);
				if(oldObject==null){
					fd.save(obj);
				}
			}
		}
	}
	
	public List<Hotspot> getAllHotspotByDesc(){
		String orderBy = " onlineDate desc ";
		return fd.findAllByWhere(clazz, "",orderBy);
	}
	
	public void updateHotspotViewCount(Hotspot hotspot){		
		Hotspot oldObject = getHotspot(hotspot);
		if(oldObject!=null){			
			// Only viewcount is copied here; the list version also copies commentcount.
			oldObject.setViewcount(hotspot.getViewcount());
			fd.update(oldObject);		
		}
		
	}
	public void updateHotspotViewCount(List<Hotspot> hotspots){
		SQLiteDatabase db = null;
		try {
			db = fd.getDatabase();
			db.beginTransaction();
			for (Hotspot obj : hotspots) {
				Hotspot oldObject = getHotspot(obj);
				if(oldObject!=null){			
					oldObject.setViewcount(obj.getViewcount());
					oldObject.setCommentcount(obj.getCommentcount());
					fd.update(oldObject);		
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// On failure the transaction is ended here and db is cleared, so finally does not call
			// endTransaction a second time. If getDatabase itself threw, db is still null and
			// neither branch runs.
			if(db!=null){				
				db.endTransaction();
				db = null;
			}
		}finally{
			if(db!=null){				
				db.endTransaction();
			}
		}
	}

	public void updateHasChangedAvatar(Hotspot hotspot){		
		Hotspot oldObject = getHotspot(hotspot);
		if(oldObject!=null){			
			oldObject.setHasChangedAvatar(hotspot.getHasChangedAvatar());
			fd.update(oldObject);		
		}else{
			// When the topic is missing, the whole hotspot passed in is saved, not just the avatar
			// flag.
			fd.save(hotspot);
		}
	}
	
	public void updateCurrentHasMask(Hotspot hotspot){
		Hotspot oldHotspot = getHotspot(hotspot);
		if(oldHotspot!=null){
			oldHotspot.setCurrentHasMask(hotspot.getCurrentHasMask());
			fd.update(oldHotspot);
		}else{
			fd.save(hotspot);
		}
	}

	public Hotspot getHotspot(Hotspot obj) {
		// topicid is concatenated without quoting.
		String strWhere =  "topicid=" + obj.getTopicid();
		List<Hotspot> datas = fd.findAllByWhere(clazz,strWhere);
		if (datas != null && datas.size() > 0) {
			return datas.get(0);
		}
		return null;
	}
}
