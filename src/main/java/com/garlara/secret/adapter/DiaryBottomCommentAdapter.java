/*
 * Renders at most five diary comments, each as one TextView whose text is nickname, an optional "
 * 回复 " plus reply header, then ":" and the content, with expressions parsed by FaceManager.
 * Clickable spans are laid over the commenter name and the reply target. They open that user's
 * profile, or show a toast when the user is anonymous. A third span over the colon and content
 * forwards the click to the listener given through setItemClickListener, with the row position.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.face.FaceManager;
import com.garlara.view.toast.IlunToast;

import java.util.List;

/**
 * 日记底部评论，最多显示5条，带评论表情
 */

public class DiaryBottomCommentAdapter extends BaseDataAdapter<DiaryComment> {

	/**
	 * Receives clicks on a comment's content; while it is null such clicks do nothing.
	 */
	private AdapterView.OnItemClickListener itemClickListener;

	public DiaryBottomCommentAdapter(Context context, List<DiaryComment> datas) {
		super(context, datas);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows and longer lists are cut to five: eight comments show five
		// rows, three show three.
		return datas == null ? 0 : Math.min(5, datas.size());
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflate(R.layout.item_diary_bottom_comment, null);
		}
		// The inflated row itself is used as the TextView, so the layout's root must be a TextView
		// or this cast fails.
		final TextView view = (TextView) convertView;
		DiaryComment comment = datas.get(position);
		String nickname = comment.getNickname();

		StringBuilder sb = new StringBuilder();
		sb.append(nickname);
		if (!TextUtils.isEmpty(comment.getReplyHeader())) {
			sb.append(" 回复 ").append(comment.getReplyHeader());
		}
		// Marks the end of the name part, just before the colon, so the content span below covers
		// ":" and the content.
		int lastIndex = sb.length();

		String text = sb.append(":").append(comment.getContent()).toString();

		// Worked example: nickname "Ann", reply header "Bob", content "hi" give "Ann 回复 Bob:hi".
		// Here from is 3 and lastIndex is 10. The reply span runs from from + 4 = 7, skipping the
		// four characters of " 回复 ", to 10. The content span runs from 10 to the end. These
		// offsets are counted on the plain text before expression parsing.
		int from = nickname == null ? 0 : nickname.length();
		FaceManager f = FaceManager.getInstance(context);
		final SpannableString spanCommentString = f.parseExpression(context,
				text);

		// The name span is only set when the nickname is non-empty, since from is 0 otherwise.
		if (from > 0) {
			spanCommentString.setSpan(new UserNameSpan(
					comment.getCommenterID(), comment.getIsAnonymous()), 0,
					from, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (!TextUtils.isEmpty(comment.getReplyHeader())) {
			spanCommentString.setSpan(new UserNameSpan(comment
					.getReplyToUserId(), comment.getReplyToUserAnonymous()),
					from + 4, lastIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		spanCommentString.setSpan(new CommentClickSpan(context, view, position),
				lastIndex,
				spanCommentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		FaceManager.linkify(spanCommentString, null, comment.getCommenterID());
		view.setText(spanCommentString);
		// LinkMovementMethod is what passes touches on to the ClickableSpans; without it none of
		// the spans would react.
		view.setMovementMethod(LinkMovementMethod.getInstance());
		
		return convertView;
	}

	/**
	 * Draws a user name in text_span_color without underline; a click opens the profile of userId
	 * unless anonymous is 1, in which case only a toast appears.
	 */
	private class UserNameSpan extends ClickableSpan {
		String userId;
		int anonymous;

		UserNameSpan(String id, int anonymous) {
			userId = id;
			this.anonymous = anonymous;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(BaseApplication.getInstance().getResources()
					.getColor(R.color.text_span_color));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			if (anonymous == 1) {
				IlunToast.toast("Ta戴上了面具，无法查看更多信息");
			} else {
				Navigator.openUserProfile(context, userId);
			}
		}

	}

	/**
	 * Forwards a content click to itemClickListener as if the row were clicked: null parent, the
	 * row TextView, the bound position and the view id as item id.
	 */
	private class CommentClickSpan extends ClickableSpan {
		Context context;
		TextView textView;
		int position;

		CommentClickSpan(Context context, TextView textView, int position) {
			this.context = context;
			this.textView = textView;
			this.position = position;

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Only the underline is removed; the colour is left as the TextView draws it.
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(null, textView, position,
						textView.getId());
			}
		}
	}
}
