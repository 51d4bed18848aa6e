/*
 * Stores the relationship list fetched by RelationExecutor.loadRelationships in the local
 * RelationshipDao. On an ok code the pair time is saved through RelationshipExecutor.savePairTime.
 * A non-empty list then replaces every cached row, while a null or empty one keeps the old rows.
 * No caller callback exists, so these are its only effects.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RelationListCallBack extends AjaxCallBack{
	final RelationExecutor owner;
	final RelationshipDao db;
	RelationListCallBack(RelationExecutor owner,RelationshipDao db){
		this.owner=owner;
		this.db=db;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	public void handleResponse(String body) {
		super.onSuccess(body);
		ApiResponse response = new ApiResponse(body);
		 if (response.isCodeOk()) {
			 List<MyRelationship> data = response.parseInfoList(MyRelationship.class);
			 RelationshipExecutor.savePairTime(response);
			 if (data != null && data.size() > 0) {
				 // 用新数据替换本地缓存
				 db.deleteAll();
				 db.saveList(data);
			 }
		 }
	  }
}
