/*
 * Builds a banner carousel. It has an auto-scrolling pager that loops over the banners without end
 * and a row of dots that marks the current banner. A click opens a web page, joins a chat,
 * switches the home body or opens the invitation screen, chosen by each banner's component id. The
 * constructor does all setup in order: it inflates the layout and swaps the pager's scroller,
 * builds one dot per banner, then attaches the adapter and starts scrolling. The adapter and the
 * page listener both reduce a pager position modulo the banner count, so banners, dots and pages
 * line up by index. Callers add getRootView to their layout and forward onResume and onPause to
 * start and stop the scrolling.
 */
package com.garlara.secret.view.module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.FixedSpeedScroller;

import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.InvitationActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.Banner;
import com.garlara.secret.entity.SimpleConversation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GroupHeader {
	private Context context;
	private AutoScrollViewPager poster_pager;
	private LinearLayout pointsLayout;
	private View rootView;
	private LayoutInflater inflater; 
	/**
	 * Last pager position selected, kept raw and not reduced modulo count. It starts at 0, which
	 * makes the first dot current.
	 */
	private int index = 0;
	/**
	 * One dot per banner, in banner order, so dot i belongs to banners.get(i).
	 */
	private List<ImageView> points = new LinkedList<ImageView>();
	private int count = 0;
	/**
	 * Auto-scroll delay in milliseconds, handed to the pager in initPoster.
	 */
	private int interval = 6000;
	private int bannerWidth = Client.screenWidth;
	private List<Banner> banners = new ArrayList<Banner>();
	private ConversationExcutor conversationExcutor;
	/**
	 * Screen the header stands on; it names the banner click events ("Home_banner1").
	 */
	private String level = "Home";
	public GroupHeader(Context context,List<Banner> banners,int bannerWidth){
		this.context=context;
		this.banners = banners;
		// A width of zero or less keeps the screen width as the fallback.
		if(bannerWidth > 0){
			this.bannerWidth = bannerWidth;
		}
		// count is fixed here, so later changes to the banners list do not add dots or change the
		// modulo used for pages.
		this.count = banners.size();
		conversationExcutor = new ConversationExcutor(context);
		inflater = LayoutInflater.from(context);
		// initView must run first, because the later steps use poster_pager and pointsLayout.
		initView();
		setListener();
		initPoints();
		initPoster();
	}
	
	private void initView(){
		rootView = inflater.inflate(R.layout.group_header, null);
		poster_pager = (AutoScrollViewPager)rootView.findViewById(R.id.poster_pager);
		pointsLayout = (LinearLayout)rootView.findViewById(R.id.points_layout);
		// This runs before the adapter is set, so every page change uses the replaced scroller.
		controlViewPagerSpeed(poster_pager);
	}

	private void setListener() {
		
	}
	
	public View getRootView() {
		return rootView;
	}
	
	private void initPoints(){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 8 on the left and right, 15 on the top and bottom.
		lp.setMargins(8, 15, 8, 15);
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(context);
			// index is 0 here, so only the first dot starts highlighted.
			if (i == index % count) {
				point.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				point.setBackgroundResource(R.drawable.feature_point);
			}
			point.setLayoutParams(lp);
			points.add(point);
			pointsLayout.addView(point);
		}
	}
	
	private void initPoster() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Tookit.calculateImageHeight(bannerWidth, 620, 180));
		poster_pager.setLayoutParams(params);
		poster_pager.setAdapter(new PosterPagerAdapter());
		// Starting deep inside the huge virtual range lets the user swipe backwards as well as
		// forwards. count * 500 is a multiple of count, so the pager lands on banner 0: with 3
		// banners it starts at page 1500, and 1500 % 3 = 0.
		poster_pager.setCurrentItem(count * 500);
		poster_pager.setInterval(interval);
		poster_pager.setOnPageChangeListener(new PosterPageChange());
		poster_pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
		poster_pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With one banner or none, touches leave auto-scroll alone. Down pauses it during
				// a drag, and up or move restart it. Returning false lets the pager still receive
				// the touch for swiping.
				if(banners.size() > 1){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						poster_pager.stopAutoScroll();
						break;
					case MotionEvent.ACTION_UP:
						poster_pager.startAutoScroll();
						break;
					case MotionEvent.ACTION_MOVE:
						poster_pager.startAutoScroll();
						break;
					}
				}
				return false;
			}
		});
		poster_pager.startAutoScroll();
	}
	
	public void onResume() {
		poster_pager.startAutoScroll();
	}

	public void onPause() {
		poster_pager.stopAutoScroll();
	}
	
	private class PosterPagerAdapter extends PagerAdapter{
		
		@Override
		public int getCount() {
			// Integer.MAX_VALUE virtual pages make the carousel look endless, and instantiateItem
			// folds each position back onto a real banner.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((ImageView)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(params);
			// Maps a virtual page onto a banner: with 3 banners, page 1501 shows banner 1.
			int tempPosition = position % count;
			if(banners.size() > tempPosition){
				Banner banner = banners.get(tempPosition);
				Tookit.display(context,banner.getPicture(), imageView, R.drawable.default_banner);
				((ViewPager)container).addView(imageView);
				// The listener holds the banner index, not the virtual page, so click handling
				// reads the real banner.
				imageView.setOnClickListener(new PosterClickListener(tempPosition));
			}
			return imageView;
		}
		
	}
	
	private class PosterClickListener implements View.OnClickListener{
		private int position;
		public PosterClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Auto-scroll stays stopped after a click until onResume or the next touch-up restarts
			// it.
			poster_pager.stopAutoScroll();
			Intent i = new Intent();
			final Banner banner = banners.get(position);
			// Ids other than -1, 1, 2 and 3 start nothing, but the click is still logged below.
			switch(banner.getComponentId()){
			case -1: //web
				i.putExtra("url", banner.getData());
				i.setClass(context, WebActivity.class);
				context.startActivity(i);
				break;
			case 1: // join the banner's chat
				// The conversation is fetched through a callback. Only a correct response that
				// parses to a SimpleConversation passes the banner picture as the cover and joins
				// the chat.
				conversationExcutor.getConversation(banner.getData(), new BaseExcutor.ActionCallBack() {
				@Override
					public void onAction(String data) {
						HttpData hd = new HttpData(data);
						if(hd.isCorrect()){
							SimpleConversation group = hd.parse(SimpleConversation.class);
							if(group != null){
								conversationExcutor.putExtra("radioCover", banner.getPicture());
								conversationExcutor.isExsitAndJoinChat(group.getCid());
							}
						}
					}
				});
				break;
			case 2: // switch the home body
				// This acts only while a HomeActivity is registered in ActivityContainer under
				// that name; otherwise nothing happens.
				HomeActivity home= (HomeActivity)ActivityContainer.get("HomeActivity");
				if (home!=null) {
					home.changeBody(3);
				}
				break;
			case 3: //InvitationActivity
				// The Intent carries no extras here, since the url extra is set only in the web
				// case.
				i.setClass(context, InvitationActivity.class);
				context.startActivity(i);
				break;
			}
			// Event names are 1-based, so banner 0 on the home screen is logged as "Home_banner1".
			Tookit.event(context, level+"_banner"+(position+1));
		}
		
	}

	private class PosterPageChange implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			index = position;
			// Every dot is cleared first, then the one for the new page is highlighted, so exactly
			// one dot is current.
			for (int i = 0; i < count; i++) {
				points.get(i).setBackgroundResource(R.drawable.feature_point);
			}
			int tempPosition = position % count;
			// tempPosition is below count, and points holds count entries, so this picks the dot
			// built for that banner.
			if (points.size() > tempPosition) {
				points.get(tempPosition).setBackgroundResource(R.drawable.feature_point_cur);
			}
		}
		
	}
	
	/**
	 * Replaces ViewPager's private mScroller field through reflection with a FixedSpeedScroller,
	 * so each page change animates over 500 ms on an accelerating curve. If the field cannot be
	 * found or set, the exception is printed and the pager keeps its own scroller.
	 */
	private void controlViewPagerSpeed(ViewPager pager){
		if(pager!=null){
			try {
				Field mField = ViewPager.class
						.getDeclaredField("mScroller");
				mField.setAccessible(true);
				FixedSpeedScroller mScroller = 
						new FixedSpeedScroller(pager.getContext(),
								new AccelerateInterpolator());
				mScroller.setmDuration(500);
				mField.set(pager, mScroller);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets the prefix of the click event names, so "Group" logs the second banner as
	 * "Group_banner2". It affects only clicks made after the call.
	 */
	public void setLevel(String level){
		this.level = level;
	}

	public void setInterval(int interval){
		this.interval = interval;
	}
}
