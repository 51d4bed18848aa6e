/*
 * Joins the cid of every stored deleted conversation with commas, such as "12,57" for two records,
 * and returns an empty string when there are none.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.DeletedConversation;

import java.util.List;

public class DeletedConversationService extends DBService<DeletedConversation> {

	public DeletedConversationService(Context context) {
		super(context);
	}
	public String  getDeletedCids(){
		 List<DeletedConversation> list = findAll();
		 StringBuffer bf = new StringBuffer();
		 if(list.size()>0){
			 for(DeletedConversation dc:list){
				 long cid = dc.getCid();
				 bf.append(cid);
				 bf.append(",");
			 }
			 // Removes the trailing comma the loop leaves. This only runs after at least one cid
			 // was appended.
			 bf.deleteCharAt(bf.length()-1);
			 return bf.toString();
		 }
		 else
			 return "";
	}

}
