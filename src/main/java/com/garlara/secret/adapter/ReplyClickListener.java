package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.HotspotComment;

class ReplyClickListener implements View.OnClickListener {
	final HotspotDetailCommentAdapter adapter;
	
	ReplyClickListener(HotspotDetailCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			// The tag is the header row's item, set in HotspotDetailCommentAdapter.getView; its topic id opens
			// the comment composer.
			HotspotComment ret = (HotspotComment) view.getTag();
			adapter.openAddComment(ret.getTopicid());

		}
	}
}
