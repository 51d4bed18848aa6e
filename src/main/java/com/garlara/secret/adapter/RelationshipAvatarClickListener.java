/*
 * Opens the profile of a relationship row's user when the avatar is clicked, but only when the
 * entity's hasMask value is 0; any other value makes the click do nothing.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.api.Navigator;

class RelationshipAvatarClickListener implements View.OnClickListener {

	private final MyRelationship entity;
	final RelationshipAdapter adapter;

	RelationshipAvatarClickListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if(entity.getHasMask() == 0){
			Navigator.openUserProfileSeek(adapter.context, entity.getUserId()
					+ "");
		}
	}
}
