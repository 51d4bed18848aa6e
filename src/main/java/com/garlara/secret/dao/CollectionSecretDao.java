package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.CollectionSecret;

import java.util.List;

public class CollectionSecretDao extends BaseDao<CollectionSecret> {

	public CollectionSecretDao(Context context) {
		super(context);
	}

	/** Replaces any stored entry with the same topicId. */
	public void saveOrUpdate(CollectionSecret collectionSecret) {
		if (collectionSecret == null) {
			return;
		}
		// An existing row with the same topicId is removed before saving, so at most one entry per
		// topicId remains.
		CollectionSecret cs = findFirstEq("topicId", collectionSecret.getTopicId());
		if (cs != null) {
			delete(cs);
		}
		save(collectionSecret);
	}

	@Override
	public List<CollectionSecret> findAll() {
		// Ordered by topicId descending, so the highest topicId comes first.
		return db.findAll(entityClass,"topicId DESC");
	}

}
