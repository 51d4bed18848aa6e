/*
 * Applies a confirmed like or dislike on the gossip shown in the detail screen to the activity's
 * gossip object, then sets result type 1 and redraws the content. isDislike 0 selects the like
 * branch and any other value the dislike branch; state 1 adds a like and state 0 removes a
 * dislike. A relogin re-sends the vote with the same isDislike.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class LikeDetailCallback extends HttpCallback
{
	final GossipDetailActivity activity;
	final int isDislike;
	final int state;

	LikeDetailCallback(GossipDetailActivity gossipdetailactivity, int i, int j)
	{
		activity = gossipdetailactivity;
		isDislike = i;
		state = j;
	}

	@Override
	public void onSuccessResult(ApiResponse apiresponse, String s)
	{
		super.onSuccessResult(apiresponse, s);
		// Adding one kind of vote clears the other if it was set; e.g. disliking with likeNum 3
		// and like set gives likeNum 2, dislike 1 and dislikeNum raised by one.
		if (isDislike == 0)
			if (state == 1)
			{
			    activity.gossip.setLike(1);
			    activity.gossip.setLikeNum(1 + activity.gossip.getLikeNum());
				if (activity.gossip.getDislike() == 1)
				{
				    activity.gossip.setDislike(0);
				    activity.gossip.setDislikeNum(-1 + activity.gossip.getDislikeNum());
				}
			} else
			{
			    activity.gossip.setLike(0);
			    activity.gossip.setLikeNum(-1 + activity.gossip.getLikeNum());
			}
		else
		if (state == 0)
		{
		    activity.gossip.setDislike(0);
		    activity.gossip.setDislikeNum(-1 + activity.gossip.getDislikeNum());
		} else
		{
		    activity.gossip.setDislike(1);
		    activity.gossip.setDislikeNum(1 + activity.gossip.getDislikeNum());
			if (activity.gossip.getLike() == 1)
			{
			    activity.gossip.setLike(0);
			    activity.gossip.setLikeNum(-1 + activity.gossip.getLikeNum());
			}
		}
		// Set on every successful vote, before showContent redraws the counts.
		activity.resultType = 1;
		activity.showContent();
	}

	@Override
	public void onReLogin()
	{
		super.onReLogin();
		activity.supportGossip(isDislike);
	}

	@Override
	public void onServerError(ApiResponse apiresponse, String s)
	{
		super.onServerError(apiresponse, s);
		activity.showToastMessage(apiresponse.getCodeMsg());
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s)
	{
		super.onFailure(throwable, i, s);
		activity.showNetworkErrorToast();
	}
}
