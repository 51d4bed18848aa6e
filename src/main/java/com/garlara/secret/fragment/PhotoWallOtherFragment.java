/*
 * Shows one conversation's photo wall as up to four collapsible category sections, caching each
 * category's photos in secretsByPage under the keys "0" to "3". onResume asks photoFetcher for the
 * category data while that cache is empty, and showCategories shows a header for each cached key
 * and opens one of them. A header click goes to onClick, which collapses the other sections and
 * then toggles the tapped one. Opening a section whose cached list is empty fetches 18 items for
 * it, and tapping an item either downloads a video first or opens PhotoWallShowActivity over the
 * cached list.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SecretPhotoAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is suppressed for the constructor that takes the Conversation that every request
 * and the show screen need. It also puts it in the arguments, from which onCreateView reads it, so
 * a fragment the system restores through the no-argument constructor has it too.
 */
@SuppressLint("ValidFragment")
public class PhotoWallOtherFragment extends IlunFragment {
	View rootView;
	Activity activity;
	/**
	 * Request code for the show screen; because startPhotoShow launches through the host activity,
	 * the result arrives in the activity's onActivityResult.
	 */
	public static final int REQUEST_CODE_PHOTO_SHOW = 8888;
	/**
	 * Photo lists keyed by category index as a string; showCategories, toggleCategory and
	 * PhotoWallOtherItemHandler all look lists up by these keys. As a field it outlives view
	 * recreation, and onResume only fetches while it is empty.
	 */
	HashMap<String, List<Secret>> secretsByPage = new HashMap<String, List<Secret>>();

	private EmptyLayout emptyLayout;
	private LinearLayout categoryLayout0;
	private LinearLayout categoryLayout1;
	private LinearLayout categoryLayout2;
	private LinearLayout categoryLayout3;
	/**
	 * Parallel to categoryLayouts: entry i is the arrow of section i, so both lists must be filled
	 * in the same 0 to 3 order.
	 */
	private List<ImageView> arrowImages = new ArrayList<ImageView>();
	private List<LinearLayout> categoryLayouts = new ArrayList<LinearLayout>();

	private TopicExecutor photoFetcher;
	private AvatarDownloadExecutor videoLoader;

	/**
	 * 图片墙分组种类item点击监听器
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PhotoWallOtherItemClickListener(
			this);
	private Conversation conversation;

	public PhotoWallOtherFragment() {
	}

	@SuppressLint("ValidFragment")
	public PhotoWallOtherFragment(Conversation conversation) {
		super();
		this.conversation = conversation;
		Bundle args = new Bundle();
		args.putSerializable("conversation", conversation);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.picwall_fragment, null);
		activity = getActivity();
		// Requires arguments holding "conversation", as the one-argument constructor stores them;
		// the no-argument constructor alone sets none.
		conversation = (Conversation) getArguments().getSerializable("conversation");
		photoFetcher = new TopicExecutor(activity);
		videoLoader = new AvatarDownloadExecutor(activity);
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		emptyLayout.setText("图片墙空空如也", "小伙伴们和自己都没发布图片哦");

		// Clearing first keeps both lists at four entries if this runs again for a new view;
		// appending would leave the old views at indexes 0 to 3.
		categoryLayouts.clear();
		arrowImages.clear();
		categoryLayout0 = (LinearLayout) rootView.findViewById(R.id.ll_0);
		// The tag is the open flag that toggleCategory reads as an Integer: 0 collapsed, 1
		// expanded, so every section starts collapsed.
		categoryLayout0.setTag(0);
		categoryLayouts.add(categoryLayout0);
		ImageView iv0 = (ImageView) rootView.findViewById(R.id.iv0);
		arrowImages.add(iv0);

		categoryLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_1);
		categoryLayout1.setTag(0);
		categoryLayouts.add(categoryLayout1);
		ImageView iv1 = (ImageView) rootView.findViewById(R.id.iv1);
		arrowImages.add(iv1);

		categoryLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_2);
		categoryLayout2.setTag(0);
		categoryLayouts.add(categoryLayout2);
		ImageView iv2 = (ImageView) rootView.findViewById(R.id.iv2);
		arrowImages.add(iv2);

		categoryLayout3 = (LinearLayout) rootView.findViewById(R.id.ll_3);
		categoryLayout3.setTag(0);
		categoryLayouts.add(categoryLayout3);
		ImageView iv3 = (ImageView) rootView.findViewById(R.id.iv3);
		arrowImages.add(iv3);
	}

	@Override
	public void initParams() {
		super.initParams();
	}

	final void showCategories() {
		// Keys come in HashMap iteration order, which is undefined, and are then reversed; only
		// the first key in that list is opened. For example, iteration "0", "1", "2" becomes "2",
		// "1", "0", so sections 0 to 2 show and section 2 opens.
		if (secretsByPage.size() > 0) {
			emptyLayout.hide();
			List<String> newmsgIds = new ArrayList<String>();
			newmsgIds.addAll(secretsByPage.keySet());
			Collections.reverse(newmsgIds);
			for (int i = 0; i < newmsgIds.size(); i++) {
				String key = newmsgIds.get(i);
				if (key.equals("0")) {
					categoryLayout0.setVisibility(View.VISIBLE);
				} else if (key.equals("1")) {
					categoryLayout1.setVisibility(View.VISIBLE);
				} else if (key.equals("2")) {
					categoryLayout2.setVisibility(View.VISIBLE);
				} else if (key.equals("3")) {
					categoryLayout3.setVisibility(View.VISIBLE);
				}
				if (i == 0) {
					int index = Integer.parseInt(key);
					collapseOtherCategories(index);
					LinearLayout categoryLayout = categoryLayouts.get(index);
					// collapseOtherCategories leaves this section's own tag alone, so a section
					// that is already open (tag 1) is closed here instead of opened.
					toggleCategory(key, categoryLayout);
				}
			}
		} else {
			// With nothing cached, only the empty view changes; the headers keep their current
			// visibility.
			emptyLayout.show();
		}
	}

	@Override
	public void getData() {
		super.getData();
		categoryLayout0.setOnClickListener(this);
		categoryLayout1.setOnClickListener(this);
		categoryLayout2.setOnClickListener(this);
		categoryLayout3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_0:
			// Collapsing the others first means at most one section stays open after any header
			// click.
			collapseOtherCategories(0);
			toggleCategory("0", categoryLayout0);
			break;
		case R.id.ll_1:
			collapseOtherCategories(1);
			toggleCategory("1", categoryLayout1);
			break;
		case R.id.ll_2:
			collapseOtherCategories(2);
			toggleCategory("2", categoryLayout2);
			break;
		case R.id.ll_3:
			collapseOtherCategories(3);
			toggleCategory("3", categoryLayout3);
			break;
		default:
			break;
		}
	}

	/**
	 * Every section except index gets tag 0, a hidden second child and the closed arrow. The null
	 * check covers a section that never received content, where getChildAt(1) returns null.
	 */
	private void collapseOtherCategories(int index) {
		for (int i = 0; i < categoryLayouts.size(); i++) {
			if (i != index) {
				LinearLayout layout = categoryLayouts.get(i);
				layout.setTag(0);
				if (layout.getChildAt(1) != null) {
					layout.getChildAt(1).setVisibility(View.GONE);
				}
				ImageView ivarrow = arrowImages.get(i);
				ivarrow.setImageResource(R.drawable.ic_expandlistview_close);
			}
		}
	}

	private void toggleCategory(String key, LinearLayout categoryLayout) {
		int isopen = (Integer) categoryLayout.getTag();
		int index = Integer.parseInt(key);
		ImageView ivarrow = arrowImages.get(index);
		if (isopen == 0) {
			ivarrow.setImageResource(R.drawable.ic_expandlistview_open);
			// The tag flips to open before any request returns, so a second tap while loading
			// takes the close branch.
			categoryLayout.setTag(1);
			List<Secret> cachedSecrets = secretsByPage.get(key);
			// An empty cached list triggers a request for 18 items of this category for the
			// conversation's id, and the callback gets the key, layout and index so it can fill
			// this section. A non-empty list just shows the content already in the layout again.
			if (cachedSecrets.size() == 0) {
				photoFetcher
						.loadStatistics(
								index,
								1,
								conversation.getCid(),
								1,
								18,
								new PhotoWallOtherPageCallback(this, key,
										categoryLayout, index));
			} else {
				View child = categoryLayout.getChildAt(1);
				if (child != null) {
					child.setVisibility(View.VISIBLE);
				}
			}
		} else if (isopen == 1) {
			// Closing only hides the content; the cached list stays, so reopening needs no
			// request.
			categoryLayout.setTag(0);
			ivarrow.setImageResource(R.drawable.ic_expandlistview_close);
			View child = categoryLayout.getChildAt(1);
			if (child != null) {
				child.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching only while the cache is empty keeps a return from the show screen, which also
		// resumes this fragment, from reloading every category.
		if (secretsByPage.size() == 0) {
			photoFetcher.loadSupportRecords(
					1,
					conversation.getCid(), new PhotoWallOtherCheckCallback(
							this));
		}
	}

	class PhotoWallOtherRefreshListener implements
			PullToRefreshBase.OnRefreshListener<GridView> {
		final PhotoWallOtherFragment fragment = PhotoWallOtherFragment.this;
		int index;
		PullToRefreshGridView picGridView;
		SecretPhotoAdapter gridAdapter;
		int type;

		PhotoWallOtherRefreshListener(PullToRefreshGridView picGridView,
				int index, SecretPhotoAdapter gridAdapter) {
			super();
			this.picGridView = picGridView;
			this.index = index;
			this.gridAdapter = gridAdapter;
		}

		@Override
		public void onRefresh(PullToRefreshBase<GridView> refreshView) {
			// The grid's tag must hold an Integer; it is read on every refresh and sent as the
			// request's type, with 18 items.
			type = (Integer) picGridView.getTag();
			photoFetcher.loadStatistics(index,
					1,
					conversation.getCid(), type,
					18,
					new PhotoWallOtherListCallback(this));
		}
	}

	class PhotoWallOtherItemHandler implements AdapterView.OnItemClickListener {
		final PhotoWallOtherFragment fragment = PhotoWallOtherFragment.this;
		private int index;
		List<Secret> secrets;

		PhotoWallOtherItemHandler(int index) {
			super();
			this.index = index;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The list is looked up at click time, so it reflects what the cache holds now;
			// position indexes into it, so the grid must show items in the same order.
			secrets = secretsByPage.get("" + index);
			Secret secret = secrets.get(position);
			// Topic type 2 downloads the item's video through videoLoader first and hands the
			// callback this handler and the position; any other type opens the show screen at
			// once.
			if (secret != null && secret.getTopicType() == 2) {
				videoLoader.downloadAvatar(secret.getVideoUrl(),
						new PhotoWallOtherDownloadCallback(this,
								position));
			} else {
				startPhotoShow(position, secrets);
			}
		}
	}

	final void startPhotoShow(int position, List<Secret> secrets) {
		Intent i = new Intent();
		i.putExtra("currentPosition", position);
		// The cast requires a Serializable List such as ArrayList, otherwise it throws
		// ClassCastException.
		i.putExtra("secrets", (Serializable) secrets);
		i.putExtra("cid", conversation.getCid());
		i.putExtra("conversation", conversation);
		// The show screen is told this wall is not the user's own by sending isMine as 0.
		i.putExtra("isMine", 0);
		i.setClass(activity, PhotoWallShowActivity.class);
		activity.startActivityForResult(i, REQUEST_CODE_PHOTO_SHOW);
	}
}
