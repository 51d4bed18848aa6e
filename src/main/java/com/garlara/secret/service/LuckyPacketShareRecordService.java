/*
 * check both tests and records: it returns true when a row with the same pocketId and userId
 * exists, and otherwise saves entity and returns false. A repeat call with the same ids therefore
 * returns true.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.LuckyPacketShareRecord;

public class LuckyPacketShareRecordService extends DBService<LuckyPacketShareRecord> {

	public LuckyPacketShareRecordService(Context context) {
		super(context);
	}
	
	public boolean check(LuckyPacketShareRecord entity){
		boolean isDuplicate=true;
		
		LuckyPacketShareRecord dbrecord=findBy(entity,"pocketId","userId");
		if(dbrecord==null)
		{
			isDuplicate=false;
			this.save(entity);
		}
		
		return isDuplicate;
	}
}
