/*
 * Click handler for a row's more button that asks the adapter to show the pair options menu for
 * the relationship captured when the row was bound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class MenuClickListener implements View.OnClickListener {

	final MyRelationship entity;
	final RelationshipAdapter adapter;

	MenuClickListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.showPairOptions(entity);

	}
}
