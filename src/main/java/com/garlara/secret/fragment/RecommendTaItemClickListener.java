/*
 * Opens the tapped user's profile. The grid position indexes recommendList, so that list must stay
 * in step with the adapter, and the user id is passed to Navigator with the host activity.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.RecommendTa;

class RecommendTaItemClickListener implements AdapterView.OnItemClickListener {

	RecommendTaItemClickListener(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendTa recommendTa = (RecommendTa) this.fragment.recommendList.get(position);
		Navigator.openUserProfileSeek(this.fragment.hostActivity, recommendTa.getUserId());
	}

	private final RecommendTaFragment fragment;
}
