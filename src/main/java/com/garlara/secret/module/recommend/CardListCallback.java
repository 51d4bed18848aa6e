/*
 * Reacts to a recommended-card page arriving: each card is appended to the fragment's adapter, the
 * fragment's running card count grows, and the pager or the empty state is shown.
 */
package com.garlara.secret.module.recommend;

import android.view.View;

import com.garlara.secret.entity.UserCard;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 推荐卡片回调
 */
class CardListCallback extends AjaxCallBack {
	
	final RecommendUserItemFragment fragment;

	CardListCallback(RecommendUserItemFragment fragment) {
		this.fragment = fragment;
	}

	public void handleCards(List<UserCard> cards) {
		super.onSuccess(cards);
		if (cards != null && !cards.isEmpty()) {
			for (UserCard card : cards) {
				fragment.cardAdapter.addCard(card);
			}
			fragment.scrollPosition = fragment.scrollPosition + cards.size(); // 记录
			// True only for the first page: e.g. a count of 0 plus 10 cards gives 10, equal to the
			// page size.
			if (fragment.scrollPosition == cards.size()) {
				fragment.recordShow(0); // 第一页推荐记录下来
			}
			if (fragment.recyclerPager.getVisibility() == View.GONE) {
				fragment.showView(fragment.recyclerPager);
			}
			fragment.toggleEmpty(false);
		} else {
			if (fragment.scrollPosition == 0) {
				fragment.hideView(fragment.recyclerPager);
				fragment.toggleEmpty(true);
			}
		}
	}

	@Override
	public void onSuccess(Object o) {
		handleCards((List<UserCard>) o);
	}

}
