package com.garlara.secret.module.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.EditEducationInfoActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCard;
import com.garlara.view.EmptyLayout;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

/**
 * One kind ("type") of recommended users, shown as cards one page at a time. Recommendations need
 * the user's education: without one the page asks for it first. Cards load three before the end;
 * each card reached is recorded so it is not recommended again soon.
 */
public class RecommendUserItemFragment extends BaseFragment {

	private int type;
	RecyclerViewPager recyclerPager;
	ImageView editEduIcon;
	private EmptyLayout emptyLayout;
	UserCardAdapter cardAdapter;
	private RecommendCardLoader cardLoader;

	/** 0 not checked yet, 1 education missing, 2 education present. */
	int eduStep;
	/** Cards loaded so far. */
	int scrollPosition;
	/** Furthest card reached, which has been recorded as shown. */
	int maxPosition;
	int lastShown;
	boolean loading;
	/** Horizontal finger movement of the last touch step; below 0 is a swipe to the left. */
	int deltaX;
	float lastX;

	public static RecommendUserItemFragment newInstance(int type) {
		RecommendUserItemFragment fragment = new RecommendUserItemFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_recommend_user_item, container, false);
			recyclerPager = (RecyclerViewPager) rootView.findViewById(R.id.recycler_pager);
			editEduIcon = (ImageView) rootView.findViewById(R.id.iv_edit_edu);
			emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		type = getArguments() != null ? getArguments().getInt("type", 0) : 0;
		cardAdapter = new UserCardAdapter(getActivity(), type);
		cardLoader = new RecommendCardLoader(type, cardAdapter.getCards());
		recyclerPager.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		recyclerPager.setAdapter(cardAdapter);
		recyclerPager.addOnPageChangedListener(new PageChangeListener(this));
		recyclerPager.setOnTouchListener(new FragmentTouchListener(this));
		editEduIcon.setOnClickListener(this);
		hideView(recyclerPager);
		hideView(editEduIcon);
		checkEducation();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == editEduIcon) {
			Intent intent = new Intent(getActivity(), EditEducationInfoActivity.class);
			intent.putExtra("action", EditEducationInfoActivity.ACTION_ADD);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from adding an education, the check runs again.
		if (eduStep == 1) {
			checkEducation();
		}
	}

	/** Asks whether the user has an education; FriendExistCallback shows cards or the prompt. */
	void checkEducation() {
		if (getActivity() == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		finalHttp.get(ApiUrls.buildUrlWithParams(ApiUrls.checkEducation, params.getParams()),
				new FriendExistCallback(this));
	}

	/** Loads the next cards, one load at a time. */
	void loadMore() {
		if (loading) {
			return;
		}
		loading = true;
		cardLoader.loadCards(new CardListCallback(this) {

			@Override
			public void onSuccess(Object o) {
				loading = false;
				super.onSuccess(o);
			}
		});
	}

	void onLoadFailed() {
		loading = false;
		toastNetworkErrorIfAdded();
	}

	/** Records the card at this position as shown, so it is kept out of the next recommendations. */
	void recordShow(int position) {
		List<UserCard> cards = cardAdapter.getCards();
		if (position >= 0 && position < cards.size()) {
			cardLoader.saveRecommendIds(cards.get(position).getUserId());
		}
	}

	void toggleEmpty(boolean empty) {
		if (empty) {
			emptyLayout.setMessage("暂时没有推荐的人");
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
	}

	/** A swipe past the last card: nothing more to recommend for now. */
	void showEmptyMessage() {
		showToast("暂时没有更多推荐了");
	}
}
