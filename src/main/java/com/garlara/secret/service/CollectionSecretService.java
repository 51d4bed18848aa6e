/*
 * Stores CollectionSecret rows and lists them by topicId descending; update replaces the stored
 * row with the same topicId by deleting it and then saving the new one.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.CollectionSecret;

import java.util.List;

public class CollectionSecretService extends DBService<CollectionSecret> {

	public CollectionSecretService(Context context) {
		super(context);
	}

	@Override
	public List<CollectionSecret> findAll() {
		return fd.findAll(clazz, "topicId DESC");
	}
	
	@Override
	public void update(CollectionSecret secret) {
		if(secret != null){
			CollectionSecret temp = findBy("topicId",secret.getTopicId());
			if(temp != null) {
				delete(temp);
			}
			save(secret);
		}
	}
}
