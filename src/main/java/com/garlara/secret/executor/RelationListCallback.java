/*
 * Receives the relationship list response. When its code is OK, it replaces every locally stored
 * relationship with the parsed list and then passes the raw body to the callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.api.ApiResponse;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RelationListCallback extends AjaxCallBack{
	final RelationshipExecutor executor;
	final RelationshipDao relationshipDao;
	final BaseExcutor.ResultCallback callback;
	RelationListCallback(RelationshipExecutor executor, RelationshipDao relationshipDao,BaseExcutor.ResultCallback callback){
		this.executor=executor;
		this.relationshipDao=relationshipDao;
		this.callback=callback;
	}
	@Override
	public void onSuccess(Object t) {
		handleRelationResponse((String)t);
	}
	
	public void handleRelationResponse(String t) {
		super.onSuccess(t);
		ApiResponse r= new ApiResponse(t);
		if(r.isCodeOk()){
			List<MyRelationship> entities=r.parseInfoList(MyRelationship.class);
			// Deleting before saving leaves the table holding just the entries of this response; a
			// response that is not OK leaves the table as it was and calls nothing.
			relationshipDao.deleteAll();
			relationshipDao.saveAll(entities);
			if(callback!=null){
				callback.onResult(t);
			}
		}
	}
			
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			
		}
	}
