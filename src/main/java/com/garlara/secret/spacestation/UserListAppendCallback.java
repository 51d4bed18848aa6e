package com.garlara.secret.spacestation;

import com.garlara.secret.entity.SpaceUser;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Appends a page and then advances pageIndex, as the refresh does, so the next pull asks for the
 * following page; a page that fails isCorrect is dropped silently.
 */
class UserListAppendCallback implements BaseExcutor.ResultCallback<List<SpaceUser>> {
	final SpaceRemoveActivity activity;

	UserListAppendCallback(SpaceRemoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<SpaceUser> arg0) {
		if (activity.isCorrect(arg0)) {
			activity.users.addAll(arg0);
			activity.adapter.notifyDataSetChanged();
			activity.pageIndex++;
		}
	}
}
