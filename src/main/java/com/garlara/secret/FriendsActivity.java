/*
 * Shows two friend pages, chat friends and contact friends, in a pager whose page is changed by
 * tapping two tabs. A tab click only moves the pager, and PageChangeListener then stores the index
 * in the static currentIndex and calls checkTab. checkTab restyles both tabs, sets the description
 * text and binds the shared search box to the fragment now shown. setupPages must create the
 * fragments before checkTab can bind them.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.ChatFriendsFragment;
import com.garlara.secret.fragment.ContactFriendsFragment;
import com.garlara.secret.friend.CusSearchBox;
import com.garlara.view.UnScrollViewPager;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class FriendsActivity extends IlunFragmentActivity {
	@ViewInject(id = R.id.cus_searchbox)
	CusSearchBox searchBox;

	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Keys 0 and 1 are the pager positions of the chat and contact fragments.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private Context context;

	@ViewInject(id = R.id.fragment_container)
	UnScrollViewPager viewPager;

	@ViewInject(id = R.id.iv_chats)
	ImageView chatsIcon;
	@ViewInject(id = R.id.iv_contact)
	ImageView contactIcon;
	@ViewInject(id = R.id.tv_chats)
	TextView chatsLabel;
	@ViewInject(id = R.id.tv_contact)
	TextView contactLabel;
	@ViewInject(id = R.id.tv_friends_desc)
	TextView descText;
	@ViewInject(id = R.id.tab_chats)
	RelativeLayout chatsTab;
	@ViewInject(id = R.id.tab_contact)
	RelativeLayout contactTab;

	/**
	 * Static, so it is shared by every instance; setupPages resets it to 0.
	 */
	public static int currentIndex = 0;

	private ContactFriendsFragment contactFragment;
	private ChatFriendsFragment chatFragment;
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends);
		context = this;

		initAndActionBar();

		setupPages();
		checkTab(0);
	}

	@Override
	public void initView() {
		super.initView();

		actionBar.setTitle("我的好友");
		viewPager.setNoScroll(true);
	}

	@Override
	public void setListener() {
		super.setListener();
		chatsTab.setOnClickListener(this);
		contactTab.setOnClickListener(this);
	}

	/**
	 * Only 0 and 1 change anything; the search box is bound only once the matching fragment
	 * exists, so calls made before setupPages restyle the tabs without binding.
	 */
	public void checkTab(int tab) {
		switch (tab) {
		case 0:
			chatsIcon.setImageResource(R.drawable.ic_faces_friends_checked);
			chatsLabel.setTextColor(getResources().getColor(R.color.font_theme));
			contactIcon.setImageResource(R.drawable.ic_contact_friends);
			contactLabel.setTextColor(getResources().getColor(R.color.font_grey));
			descText.setText(R.string.faces_friends_desc);
			if (chatFragment != null)
				chatFragment.bindSearchBox(searchBox);
			break;
		case 1:
			contactIcon
					.setImageResource(R.drawable.ic_contact_friends_checked);
			contactLabel.setTextColor(getResources().getColor(R.color.font_theme));

			chatsIcon.setImageResource(R.drawable.ic_faces_friends);
			chatsLabel.setTextColor(getResources().getColor(R.color.font_grey));
			descText.setText(R.string.contact_friends_desc);
			if (contactFragment != null)
				contactFragment.bindSearchBox(searchBox);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Tab styling is not changed here; it follows from onPageSelected once the pager moves.
		switch (v.getId()) {
		case R.id.tab_chats:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_contact:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	private void setupPages() {
		fragments.clear();
		chatFragment = new ChatFriendsFragment();
		contactFragment = new ContactFriendsFragment();

		fragments.put(0, chatFragment);
		fragments.put(1, contactFragment);

		currentIndex = 0;

		pagerAdapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The listener is attached after the first setCurrentItem, so that initial selection does
		// not reach onPageSelected; checkTab is called directly below to cover it.
		viewPager.setCurrentItem(FriendsActivity.currentIndex);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();

		checkTab(FriendsActivity.currentIndex);
	}

	public void setCusSearchText(String text) {
		this.searchBox.setSearchText(text);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// The index is stored before checkTab runs, so currentIndex already matches the page
			// being styled.
			FriendsActivity.currentIndex = index;
			checkTab(index);
		}
	}
}
