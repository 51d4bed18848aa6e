/*
 * Shows one hotspot in detail: a header with either a cover image or a video drawn on a
 * TextureView, above a two-tab ViewPager of fragments whose list scrolling slides the header up.
 * onCreate calls setTextureViewHeight and initFragment after initAndActionBar, and those read
 * rl_header, mHeaderHeight and hotspot, so they rely on initView and initData having run by then.
 * The video is set up each time the texture surface becomes available, is started and paused
 * through taps and the pause icon, and is paused on stop. Opening the screen also reports a view
 * to the server and, on success, returns the hotspot with its view count raised by one as result
 * 100.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.fragment.HotspotCommentFragment;
import com.garlara.secret.fragment.HotspotConversationFragment;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.UriUtil;
import com.kmshack.newsstand.PagerSlidingTabStrip;
import com.kmshack.newsstand.ScrollTabHolder;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Registers itself as the ScrollTabHolder of both fragments, so their list scroll events reach
 * onScroll; the pull-to-refresh callbacks do nothing.
 */
public class HotspotDetailActivityOld extends IlunFragmentActivity implements ScrollTabHolder, 
										PullToRefreshBase.OnRefreshListener2<ListView> {
	
	@ViewInject(id=R.id.tabs)
	private PagerSlidingTabStrip tabs;
	
	@ViewInject(id=R.id.fragment_container)
	private ViewPager viewPager;
	
	private ViewPagerAdapter pagerAdatper;
	
	/**
	 * Full header height in pixels, 100 plus the tab strip height from getDPSize; with a tab
	 * height of 48 the header is 148 and may slide up by at most 100, leaving the 48 tab pixels
	 * visible.
	 */
	private int mHeaderHeight;
	private int mMinHeaderHeight;
	/**
	 * Upper limit of how far the header moves up, the negative of mMinHeaderHeight; onScroll
	 * clamps the translation to it.
	 */
	private int mMinHeaderTranslation;
	
	@ViewInject(id=R.id.ll_header)
	private View header;
	
	private ImageView iv_hotspot;
	private TextView tv_hotspot_desc;
	private TextureView textureview;
	private ImageView iv_video_pause;
	private RelativeLayout rl_header;
	private ImageView iv_forward;
	
	/**
	 * Created in initView and set to null once released in onBackPressed or onDestroy, which is
	 * why every use checks for null.
	 */
	private MediaPlayer mediaPlayer;
	
	/**
	 * Read from the intent in initData and may be null; each use is guarded by a null check.
	 */
	private Hotspot hotspot;
	
	private Handler refreshHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotspot_detail);
		
		initAndActionBar();
		
		setTextureViewHeight();
		
		// Unmutes the music stream, the same stream initMediaPlayer assigns to the player.
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
		
		// Runs after initData because the shared Bundle carries the hotspot read there; it would
		// carry null otherwise.
		initFragment();
	}

	@Override
	public void initView() {
		super.initView();
		iv_hotspot = (ImageView)findViewById(R.id.iv_hotspot);
		tv_hotspot_desc = (TextView)findViewById(R.id.tv_hotspot_desc);
		textureview = (TextureView)findViewById(R.id.textureview);
		iv_video_pause = (ImageView)findViewById(R.id.iv_video_pause);
		rl_header = (RelativeLayout)findViewById(R.id.rl_header);
		// The action bar button is matched in onClick by R.id.imageButton, not by a field id.
		iv_forward = actionBar.enableImageButton(R.drawable.ic_card_forward);
		
		mediaPlayer = new MediaPlayer();
		
		mMinHeaderHeight=100;
        mHeaderHeight = mMinHeaderHeight +  getDPSize(R.dimen.profile_tab_height);
        header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mMinHeaderTranslation = -mMinHeaderHeight;
	}
	
	/**
	 * Builds both pages with the same Bundle and keys them by page position, 0 for conversations
	 * and 1 for comments, matching the TITLES order in the adapter.
	 */
	private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotspot", hotspot);

        HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
        HotspotConversationFragment conversationFragment = new HotspotConversationFragment();
        // Only the conversation page is given the header height.
        conversationFragment.setHeaderHeight(mHeaderHeight);
        conversationFragment.setArguments(bundle);
        fragments.put(0, conversationFragment);
        
        HotspotCommentFragment commentFragment = new HotspotCommentFragment();
        commentFragment.setArguments(bundle);
        fragments.put(1, commentFragment);

        pagerAdatper = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdatper.setTabHolderScrollingContent(this);
        viewPager.setAdapter(pagerAdatper);
        

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a page switch the newly shown list is asked to scroll so its content starts
                // below the visible part of the header; a 148 px header translated by -100 gives
                // adjustScroll(48).
                SparseArrayCompat<ScrollTabHolder> scrollTabHolders = pagerAdatper.getScrollTabHolders();
                if (scrollTabHolders != null) {
                    ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
                    if (currentHolder != null) {
                    	currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
                    }
                }
            }
        });

        // Bound only after the adapter is set, since the tab strip reads its titles and count from
        // it.
        tabs.setViewPager(viewPager);
	}

	@Override
	public void setListener() {
		super.setListener();
		// All three views are routed to onClick, which tells them apart by id.
		iv_forward.setOnClickListener(this);
		iv_video_pause.setOnClickListener(this);
		textureview.setOnClickListener(this);
		
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Showing the icon again lets a tap on it call videoStart, which replays the
				// finished video.
				iv_video_pause.setVisibility(View.VISIBLE);
			}
		});
		
		textureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			
			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
				
			}
			
			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
				
			}
			
			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				videoPause();
				return false;
			}
			
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
				// Only a non-empty URL sets up playback; each new surface resets the player, so
				// playback starts over from the beginning.
				if(hotspot != null && hotspot.getVideoUrl().length() > 0){
					String videoPath = hotspot.getVideoUrl();
					initMediaPlayer(new Surface(surfaceTexture), videoPath);
				}
			}
		});
	}
	
	/**
	 * Returns the external storage root as a string when media is mounted; otherwise sdDir stays
	 * null, the resulting exception is swallowed and null is returned.
	 */
	public String getSDPath(){ 
        File sdDir = null; 
        String s = null;
        try{
	        
	        boolean sdCardExist = Environment.getExternalStorageState().equals(   
	                                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
	        if   (sdCardExist)   
	        {                               
	            sdDir = Environment.getExternalStorageDirectory();//获取根目录  
	        }
	        s = sdDir.toString(); 
        }
        catch(Exception e){}
        return s; 
          
    } 
	
	private void initMediaPlayer(final Surface surface, final String videoPath){
		try{
			// An empty path leaves the player untouched.
			if(videoPath.length() > 0){
				// reset() returns the player to the idle state so setDataSource is legal again
				// when the surface is recreated. The source is prepared in the background, so a
				// network video does not hold up the screen, and plays once it is ready. Any
				// exception in setting it up is silently ignored and leaves the pause icon unchanged.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(videoPath);
				mediaPlayer.setSurface(surface);
				mediaPlayer.setOnPreparedListener(new HotspotVideoPreparedListener(this, iv_video_pause));
				mediaPlayer.prepareAsync();
			}
		}
		catch(Exception e){}
	}

	@Override
	public void initData() {
		super.initData();
		
		this.hotspot = (Hotspot)getIntent().getSerializableExtra("hotspot");
		
		initHotspotDetail(hotspot);
		updateHotspotCount();
	}
	
	/**
	 * The cover image is loaded either way; content type 1 shows the video surface instead of it,
	 * and any other type hides the surface.
	 */
	private void initHotspotDetail(Hotspot hotspot){
		if(hotspot != null){
			tv_hotspot_desc.setText(hotspot.getDescription());
			Tookit.display(getApplicationContext(), hotspot.getCoverImage(), iv_hotspot);
			actionBar.setLeftTitle(hotspot.getTitle());
			
			if(hotspot.getContentType() == 1){
				textureview.setVisibility(View.VISIBLE);
				iv_hotspot.setVisibility(View.GONE);
			}
			else{
				textureview.setVisibility(View.GONE);
				iv_hotspot.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Uses integer division, so a 1080 px wide screen gives 1080 * 9 / 16 = 607 px for the header.
	 */
	private void setTextureViewHeight(){
		DisplayMetrics displayMetrics = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);  
        int screenWidth=displayMetrics.widthPixels;  
        
        // 16:9 header
        int height = screenWidth * 9 / 16;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_header.getLayoutParams();
        layoutParams.height = height;
        rl_header.setLayoutParams(layoutParams);
	}
	
	/**
	 * Sends the topic id to the update endpoint; the local count changes only when HttpData
	 * reports the response as correct.
	 */
	private void updateHotspotCount(){
		if(hotspot != null){
			Params params = new Params();
			params.put("topicid", Integer.valueOf(hotspot.getTopicid()));
			String url = ApiConstans
					.getUrl(ApiConstans.GET_UPDATE_DAILY_TOPIC,
							params.getParams());
			fh.get(url, new UCallBack(true) {
				@Override
				public void onFailure(Throwable throwable, int errorNo,
						String strMsg) {
					super.onFailure(throwable, errorNo, strMsg);
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					HttpData data = new HttpData(content);
					if (data.isCorrect()) {
						// An empty count is treated as "0" before parsing, so "" becomes "1" and
						// "41" becomes "42".
						if(hotspot.getViewcount().length() == 0){
							hotspot.setViewcount("0");
						}
						hotspot.setViewcount(""+(Integer.parseInt(hotspot.getViewcount()) + 1));
						
//						查看次数+1
						Intent intent = new Intent();
						intent.putExtra("hotspot", hotspot);
						// Result code 100 with the updated hotspot lets the opener refresh its own
						// copy of the count.
						HotspotDetailActivityOld.this.setResult(100, intent);
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()){
		case R.id.imageButton:
			forward();
			break;
		case R.id.iv_video_pause:
			videoStart();
			break;
		case R.id.textureview:
			videoPause();
			break;
		}
	}
	
	/**
	 * Pauses the video first, then forwards only with a network connection and a hotspot; the card
	 * is typed 4 and carries the topic id as text.
	 */
	private void forward(){
		videoPause();
		if(loadNetworkConnected() && hotspot != null){
			ForwardUri forwardUri = new ForwardUri();
			forwardUri.setType(4);
			forwardUri.setDataID(new StringBuilder().append(hotspot.getTopicid()).toString());
			forwardUri.setTitle(hotspot.getTitle());
			String uri = UriUtil.buildForwardCardUri(forwardUri);
			PageJump.openForward(getApplicationContext(), uri);
		}
	}
	
	/**
	 * The isPlaying check keeps a second tap from restarting a running video; starting hides the
	 * pause icon.
	 */
	private void videoStart(){
		if(mediaPlayer != null && !mediaPlayer.isPlaying()){
			mediaPlayer.start();
			iv_video_pause.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Pausing shows the icon so the user can resume by tapping it.
	 */
	private void videoPause(){
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			iv_video_pause.setVisibility(View.VISIBLE);
			mediaPlayer.pause();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Stops sound and picture from continuing while the screen is not visible.
		videoPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			// Nulling the field makes the later guarded calls skip the released player.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The icon is hidden whether or not the player is released here.
		iv_video_pause.setVisibility(View.GONE);
		// The player is released only if it is still playing. A paused or finished player is left
		// to onDestroy.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.release();
			mediaPlayer = null;
        }
	}

	/**
	 * Serves pages from the position-keyed map; TITLES must have at least as many entries as the
	 * map, or getPageTitle goes out of bounds.
	 */
	private class ViewPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "相关话题", "热门评论"};
		private HashMap<Integer, IlunFragment> fragments;
		private ScrollTabHolder mListener;
		/**
		 * Filled lazily in getItem, so it only holds pages that have been created.
		 */
		private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;

		public ViewPagerAdapter(FragmentManager fragmentManager, HashMap<Integer, IlunFragment> fragments) {
			super(fragmentManager);
			
			this.fragments = fragments;
			
			mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
		}
		
		public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
            return mScrollTabHolders;
        }
		
		public void setTabHolderScrollingContent(ScrollTabHolder listener) {
			this.mListener = listener;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			IlunFragment fragment = fragments.get(position);
			// Each created page gets the activity as its scroll listener and is recorded for
			// onPageSelected.
			fragment.setScrollTabHolder(mListener);
            mScrollTabHolders.put(position, fragment);
			return fragment;
		}

	}
	
	/**
	 * Only the page currently shown may move the header. A scroll of 40 translates it by -40; a
	 * scroll of 250 is clamped by Math.max to -100.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            ViewHelper.setTranslationY(header, Math.max(-scrollY, mMinHeaderTranslation));
        }
    }
	
	/**
	 * An empty list, with no first child, counts as unscrolled and returns 0.
	 */
	public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = firstVisiblePosition >= 1 ? mHeaderHeight : 0;
        
        // Assumes every row has the first child's height and that list positions 0 and 1 are
        // spacer rows, the second mHeaderHeight tall. With a 300 px header, rows of 50 px, first
        // visible position 4 and top -10, it returns 10 + 300 + 50*2 = 410. At position 1 the
        // negative product takes the spacer back out, so the result is the pixel offset.
        headerHeight += c.getHeight() * (firstVisiblePosition - 2);

        // Subtracting top adds how far the first visible row has already scrolled past the list
        // top.
        return -top + headerHeight;
    }

	/**
	 * The activity keeps no scrollable list of its own, so it ignores scroll adjustments.
	 */
	@Override
	public void adjustScroll(int scrollHeight) {
		
	}

}
