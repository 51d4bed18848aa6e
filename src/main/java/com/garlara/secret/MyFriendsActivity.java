/*
 * Shows two friend lists, chats and contacts, as fragments in a ViewPager with a tab header above.
 * The static currentIndex keeps the last chosen page across instances; each page change, whether
 * from a swipe or a tab click, stores it and restyles the tabs.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.ChatFriendsFragment;
import com.garlara.secret.fragment.ContactFriendsFragment;

import java.util.HashMap;

public class MyFriendsActivity extends IlunFragmentActivity {
	
	private Context context;
	private TextView tab_chats;
	private TextView tab_contacts;
	private  ViewPager fragment_container;
	/**
	 * Static, so a newly created screen opens on the page last selected by any instance in the
	 * process.
	 */
	public static int currentIndex = 0;
	
	private FragmentViewPagerAdapter viewPagerAdapter;
	/**
	 * Keys 0 and 1 are the page positions, matching the indices checkTab and onClick use.
	 */
	private HashMap<Integer,IlunFragment> fragments = new HashMap<Integer,IlunFragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends);
		this.context = this;
		initAndActionBar();
		initFragment();
	}
	
	@Override
	public void initView() {
		this.tab_chats = (TextView) findViewById(R.id.tab_chats);
		this.tab_contacts = (TextView) findViewById(R.id.tab_contacts);
		this.fragment_container = (ViewPager) findViewById(R.id.fragment_container);
		actionBar.setTitle("我的好友");
	}
	/**
	 * Restores the tab highlight from currentIndex each time the screen shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		checkTab(currentIndex);
	}
	
	@Override
	public void initData() {
		super.initData();
		
	}
	
	/**
	 * Index 0 highlights chats and 1 contacts; any other value leaves both tabs unchanged.
	 */
	public void checkTab(int index){
		switch (index) {
		case 0:
			setTabOn(tab_chats);
			setTabOff(tab_contacts);
			break;
		case 1:
			setTabOff(tab_chats);
			setTabOn(tab_contacts);
			break;
		default:
			break;
		}
	}
	
	public void setTabOff(TextView tabView){
		tabView.setBackgroundResource(R.drawable.friend_tab_off);
	}
	
	public void setTabOn(TextView tabView){
		tabView.setBackgroundResource(R.drawable.friend_tab_on);
	}
	
	private void initFragment(){
		// Needs fragment_container, which initView assigns; the page is set before the listener is
		// attached, so the opening page does not reach onPageSelected.
		fragments.clear();
		ChatFriendsFragment messageFragment = new ChatFriendsFragment();
		ContactFriendsFragment contactFragment = new ContactFriendsFragment();
		fragments.put(0, messageFragment);
		fragments.put(1, contactFragment);
		
		viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		fragment_container.setAdapter(viewPagerAdapter);
		fragment_container.setCurrentItem(currentIndex);
		fragment_container.setOnPageChangeListener(onPageChangeListener);
		viewPagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void setListener() {
		this.tab_chats.setOnClickListener(this);
		this.tab_contacts.setOnClickListener(this);
	}
	/**
	 * Tab clicks only change the page; the highlight update comes from onPageSelected.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_chats:
			fragment_container.setCurrentItem(0);
			break;
		case R.id.tab_contacts:
			fragment_container.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	private ViewPager.OnPageChangeListener onPageChangeListener= new FragmentOnPageChangeListener();
	class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		/**
		 * Records the page so onResume and later instances restore it.
		 */
		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
			checkTab(index);
		}
	}
}
