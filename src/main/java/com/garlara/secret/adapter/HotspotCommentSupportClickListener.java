/*
 * Handles taps on a comment's like area by sending a request that flips the tapped comment's
 * support state through the adapter's comment executor.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.HotspotComment;

class HotspotCommentSupportClickListener implements View.OnClickListener{
	final HotspotDetailCommentAdapter adapter;
	
	
	HotspotCommentSupportClickListener(HotspotDetailCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}


	@Override
	public void onClick(View view) {
		if(view!=null)
		{	HotspotComment ret = (HotspotComment)view.getTag();	
			// A fresh HotspotComment carries only the ids and the new state, so the request leaves
			// the displayed comment alone; the callback gets the original to update after success.
			HotspotComment item = new HotspotComment();

			item.setDtcid(ret.getDtcid());
			item.setTopicid(ret.getTopicid());
			// isSupport 1 becomes 0; any other value becomes 1.
			if (ret.getIsSupport() == 1) {
				// 取消赞

				item.setIsSupport(0);
			} else {
				// 点赞

				item.setIsSupport(1);
			}
			adapter.commentService.supportComment(item, new HotspotCommentSupportCallBack(this,ret));
		}
	}
}
