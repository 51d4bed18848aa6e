/*
 * Handles the server reply to a like or dislike vote on one comment in the hot-comments list, then
 * applies the vote to the shared GossipComment so the list redraws without a refetch. isDislike
 * picks the like branch (0) or the dislike branch (any other value). state picks whether the vote
 * is added or removed: 1 adds a like, 0 removes a dislike. A relogin re-sends the vote through the
 * activity, while server and network errors only toast.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

class CommentVoteCallback extends HttpCallback
{
	final GossipHotCommentsActivity activity;
	final GossipComment comment;
	final int isDislike;
	final int position;
	final int state;

	CommentVoteCallback(GossipHotCommentsActivity gossiphotcommentsactivity, int i, int j, GossipComment gossipcomment, int k)
	{
		activity = gossiphotcommentsactivity;
		isDislike = i;
		state = j;
		comment = gossipcomment;
		position = k;
	}

	@Override
	public void onSuccessResult(ApiResponse apiresponse, String s)
	{
		super.onSuccessResult(apiresponse, s);
		if (isDislike == 0)
		{
			if (state == 1)
			{
				// Likes and dislikes exclude each other, so liking a disliked comment also clears
				// the dislike; e.g. likeNum 4 and dislikeNum 2 with dislike set become likeNum 5
				// and dislikeNum 1.
				comment.setLike(1);
				comment.setLikeNum(1 + comment.getLikeNum());
				if (comment.getDislike() == 1)
				{
					comment.setDislike(0);
					comment.setDislikeNum(-1 + comment.getDislikeNum());
				}
			} else
			{
				comment.setLike(0);
				comment.setLikeNum(-1 + comment.getLikeNum());
			}
			// Redraws the list so the new counts show; the like path returns here and so shows no
			// toast.
			activity.commentAdapter.notifyDataSetChanged();
			return;
		}
		if (state == 0)
		{
			comment.setDislike(0);
			comment.setDislikeNum(-1 + comment.getDislikeNum());
		} else
		{
			// Mirror of the like case: adding a dislike clears an existing like and lowers likeNum
			// by one.
			comment.setDislike(1);
			comment.setDislikeNum(1 + comment.getDislikeNum());
			if (comment.getLike() == 1)
			{
				comment.setLike(0);
				comment.setLikeNum(-1 + comment.getLikeNum());
				activity.commentAdapter.notifyDataSetChanged();
			}
		}
		activity.showToastMessage("\u8E29\u8BC4\u8BBA\u6210\u529F!");
	}

	@Override
	public void onReLogin()
	{
		super.onReLogin();
		// Re-sends the same vote after relogin, using the position and isDislike captured when the
		// vote was made.
		activity.likeComment(position, isDislike);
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
