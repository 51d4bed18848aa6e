/*
 * Displays one diary entry: the author header, its text or a generated summary, the time, like and
 * comment counts, like and visibility controls, its media (music card, photo grid, moment or
 * video), and a pager with a likes page and a comments page. initData takes a serialized Diary, an
 * id, or both from the intent. initializeWithDiary binds whatever Diary is held, and refreshData
 * asks the server for the detail. Like and lock taps change the Diary in memory, rebind at once,
 * then send the change through DiaryExcutor. entryType 1 marks a diary from an activity discussion
 * and changes the request, the like path, the forward link and the report call.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.RelativeTimeFormat;
import com.garlara.secret.adapter.DiaryMediaAdapter;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PopupUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.DiaryMenuPopup;
import com.garlara.secret.dao.DiaryDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.fragment.DiaryCommentFragment;
import com.garlara.secret.fragment.DiarycommentUserFragment;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.StaggeredLayout;
import com.garlara.view.UnScrollViewPager;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轻日记详情
 */
public class DiaryDetailActivity extends IlunFragmentActivity {

	public static final String ACTION_KEY = "action";
	public static final int ACTION_DEL = 1;

	@ViewInject(id = R.id.viewPager)
	private UnScrollViewPager viewPager;
	private int diaryId;
	private int activityId;
	private DiarycommentUserFragment userCommentFragment;
	DiaryCommentFragment commentFragment;
	private DiaryMenuPopup ownerDiaryHelper;
	private ShareManager extraHelper;
	/**
	 * Static, so the selected page outlives this instance and becomes the starting page of the
	 * next one; setupTabs may still override it to 1.
	 */
	public static int currentIndex = 0;
	private PushTagExecutor helper;// 操作帮助类
	private ImageView moreButton;
	private TextView commentNumView;
	private TextView authorView;
	private TextView musicNameView;
	TextView commentsCountView;
	private TextView likeCountView;
	private ImageView avatarView;
	private TextView nicknameView;
	private StaggeredLayout albumLayout;
	private NestedScrollView mainView;
	private TextView contentView;
	private TextView timeView;
	private ImageView likeIcon;
	private View likeLayout;
	private View commentLayout;
	private View operationLayout;
	/**
	 * Null when the screen was opened with only an id; each method here that reads it checks for
	 * null first.
	 */
	Diary diary;
	private TextView visibilityView;
	DiaryExcutor diaryManager;
	private DiaryMediaAdapter mediaAdapter;
	/**
	 * The same list object is handed to DiaryMediaAdapter in initData; bindMedia clears and
	 * refills it in place and then calls notifyDataSetChanged.
	 */
	List<Multimedia> mediaList = new ArrayList<Multimedia>();
	List<DiaryComment> commentList = new ArrayList<DiaryComment>();
	private int sex;
	private PagerSlidingTabStrip tabStrip;
	private View musicContent;
	private ImageView musicImage;
	private MusicPlayer musicPlayer;
	ImageView musicPlayButton;
	Action action;

	private FragmentViewPagerAdapter tabAdapter;

	/**
	 * Keys are pager positions: 0 is the tab titled 赞, 1 the tab titled 评论.
	 */
	private HashMap<Integer, IlunFragment> fragmentMap = new HashMap<Integer, IlunFragment>();
	PopupWindow popupWindow;
	Activity activity;
	private DiaryDao diaryStore;
	private DiaryNoticeDao diaryNoticeDao;
	/**
	 * Read from the intent extra "type" with default 0; the value 1 selects the
	 * activity-discussion behaviour throughout the class.
	 */
	private int entryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_detail);
		activity = this;
		// These helpers and DAOs are created before initAndActionBar and the two calls after it,
		// because initializeWithDiary reads diaryStore and refreshData reads diaryNoticeDao.
		extraHelper = new ShareManager(this);
		helper = new PushTagExecutor(this);
		diaryManager = new DiaryExcutor(activity);
		diaryStore = new DiaryDao(activity);
		diaryNoticeDao = new DiaryNoticeDao(activity);
		musicPlayer = MusicPlayer.getInstance();

		// initializeWithDiary binds the intent's Diary before any server reply arrives;
		// refreshData then requests the detail.
		initAndActionBar();
		initializeWithDiary();
		refreshData();
	}

	@Override
	public void initView() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		actionBar.setTitle("发评论");
		moreButton = actionBar.addRightButton( R.drawable.ic_diary_content_more);
		moreButton.setPadding(30, 0, 30, 0);
		mainView = (NestedScrollView) findViewById(R.id.main_view);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		commentNumView = (TextView) findViewById(R.id.tv_num_comment);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		commentsCountView = (TextView) findViewById(R.id.tv_comments_count);
		likeCountView = (TextView) findViewById(R.id.tv_like_count);
		likeLayout = findViewById(R.id.lay_like);
		operationLayout = findViewById(R.id.lay_operation);
		commentLayout = findViewById(R.id.lay_comment);
		albumLayout = (StaggeredLayout) findViewById(R.id.gv_album);
		likeIcon = (ImageView) findViewById(R.id.iv_like);
		visibilityView = (TextView) findViewById(R.id.v_type);

		musicContent = findViewById(R.id.fl_music_content);
		musicImage = (ImageView) findViewById(R.id.iv_img);
		musicPlayButton = (ImageView) findViewById(R.id.iv_music_play);
		authorView = (TextView) findViewById(R.id.tv_author);
		musicNameView = (TextView) findViewById(R.id.tv_music_name);
	}

	@Override
	public void setListener() {
		// The operation row opens the DiaryMenuPopup sheet, while the more button, visibility
		// badge and like row all go to this activity's onClick, which switches on the view id.
		operationLayout.setOnClickListener(new MoreClickListener());
		moreButton.setOnClickListener(this);
		visibilityView.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		albumLayout.setOnItemClickListener(new DiaryDetailPhotoClickListener(this));
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Nothing is requested when there is neither a Diary nor a positive id. A held Diary's id
		// wins over the intent id: a Diary with id 42 opened with diaryId 7 is requested as 42.
		if (diary != null || diaryId > 0) {
			if (diary != null) {
				diaryId = diary.getDiaryID();
			}
			// The local notice for this diary is marked read before the request is sent, whatever
			// its outcome.
			diaryNoticeDao.markRead(diaryId);
			RequestParams params = new RequestParams();
			params.put("diaryID", diaryId);
			params.put("userID", UserSession.currentUser.getUserID());
			// 1 only when no Diary object is held, 0 when one is already in memory.
			params.put("isRequestHeader", diary == null ? 1 : 0);
			params.put("pageSize", 99999);
			// Activity discussions add entityType 1 to the query.
			if (entryType == 1) {
				params.put("entityType", 1);
			}
			String url = ApiUrls.buildUrlWithParams(ApiUrls.userDiaryDetailPhp, params.getParams());
			httpClient.get(url, new DiaryDetailCallBack(this, true));
		}
	}

	/**
	 * Rebinds every header view from diary and does nothing when diary is null. It runs again
	 * after each like or lock toggle, so it must give the same result on repeat calls. The
	 * changed-avatar and mask flags are first copied from the locally stored copy, when one
	 * exists.
	 */
	final void initializeWithDiary() {
		if (diary != null) {
			Diary localDiary = diaryStore.findByDiaryId(diary);
			if (localDiary != null) {
				diary.setHasChangedAvatar(localDiary.getHasChangedAvatar());
				diary.setCurrentHasMask(localDiary.getCurrentHasMask());
			}
			nicknameView.setText(diary.getNickname());
			String text = diary.getContentText();
			// With no text, a summary is built from the content type and photo count: type 0 or 1
			// with 3 photos reads 分享了3张图片, and type 3 with photos reads 分享了一个瞬间. Without photos,
			// type 2 and type 4 get the voice and music labels. Any other combination keeps the
			// view's previous text.
			if (TextUtils.isEmpty(text)) {
				List<Photo> photos = diary.getPhotos();
				show(contentView);
				if (photos != null && photos.size() > 0) {
					if (diary.getContentType() == 0 || diary.getContentType() == 1) {
						contentView.setText("分享了" + photos.size() + "张图片");
					} else if (diary.getContentType() == 3) {
						contentView.setText("分享了一个瞬间");
					}
				} else {
					if (diary.getContentType() == 2) {
						contentView.setText("分享了一段语音");
					} else if (diary.getContentType() == 4) {
						contentView.setText("分享了音乐");
					}
				}
			} else {
				// The text is parsed for expression codes and then linkified with the owner's id.
				FaceManager.linkify(FaceManager.getInstance(activity).parseExpression(activity, text), contentView, diary.getDiaryOwnerId());
			}

			if (diary.getCreateDate() != null)
				timeView.setText(RelativeTimeFormat.formatRelative(diary.getCreateDate()));

			// Concatenating with an empty string passes a String; a bare int would be read by
			// setText as a resource id.
			commentsCountView.setText(diary.getCommentNum() + "");
			likeCountView.setText(diary.getSupportNum() + "");

			bindMedia();

			if (diary.getIsSupported() == 1) {
				likeIcon.setImageResource(R.drawable.ic_album_zan_press);
			} else {
				likeIcon.setImageResource(R.drawable.ic_diary_detail_face);
			}
			// The visibility badge appears only for the owner on an ordinary diary; isLocked 1
			// shows the non-public image.
			if (isOwner() && entryType == 0) {
				visibilityView.setVisibility(View.VISIBLE);
				if (diary.getIsLocked() == 1) {
					visibilityView.setBackgroundResource(R.drawable.ic_diary_unpublic);
				} else {
					visibilityView.setBackgroundResource(R.drawable.ic_diary_public);
				}
			}else {
				visibilityView.setVisibility(View.GONE);
			}
			ImageUtils.loadAvatarOrImage(activity, diary.getHeadPortrait(), avatarView, diary.getNickname(), sex, 11.0F);
		}
	}

	/**
	 * Fills the media area from the content type: type 4 shows the music card, otherwise photos
	 * fill the grid, and with no photos type 2 may yield one video item parsed from JSON. It needs
	 * mediaAdapter, which initData creates.
	 */
	private void bindMedia() {
		if (diary.getContentType() == 4) {// 听
			hide(albumLayout);
			show(musicContent);
			// Type 4 expects a Song; its cover, author and title fill the card, and isPlay picks
			// the play or pause icon.
			Song song = diary.getSongEntity();
			ImageUtils.displayImage(activity, song.getImgUrl(), musicImage);// 加载显示分享的音乐封面

			authorView.setText(song.getAuthor());
			musicNameView.setText(song.getTitle());
			if (diary.getIsPlay() == 0) {
				musicPlayButton.setImageResource(R.drawable.ic_play);
			} else {
				musicPlayButton.setImageResource(R.drawable.ic_pause);
			}
			musicImage.setOnClickListener(this);
		} else {// 图

			List<Photo> photos = diary.getPhotos();
			if (photos != null && photos.size() > 0) {
				mediaList.clear();
				Multimedia media = null;

				// Types 0 and 1 turn every photo into an image item of type 0. Type 3 uses only
				// the first photo, as a type 2 item whose screenshot is the photo URL and whose
				// path is the diary's content detail.
				if (diary.getContentType() == 0 || diary.getContentType() == 1) {
					for (Photo photo : photos) {
						media = new Multimedia();
						media.setType(0);
						media.setImgURL(photo.getImgURL());
						media.setBitmap(photo.getBitmap());
						mediaList.add(media);
					}
				} else if (diary.getContentType() == 3) {
					Photo photo = photos.get(0);

					media = new Multimedia();
					media.setType(2);
					media.setImgURL(photo.getImgURL());
					media.setScreenShootPath(photo.getImgURL());
					media.setPath(diary.getContentDetail());
					mediaList.add(media);
				}
				if (diary.getContentType() == 2) {
					albumLayout.setWrapFlag(1);
				}
				mediaAdapter.notifyDataSetChanged();
			} else {// 音
				mediaList.clear();
				// Without photos, only type 2 adds an item. The content detail must be a JSON
				// object with non-null videoUrl and videoMeduration; a videoMeduration of 15 gives
				// a type 1 item of 15 seconds. Bad JSON is logged and leaves the list empty.
				if (diary.getContentType() == 2) {
					String content = diary.getContentDetail();
					if (isCorrect(content)) {
						Multimedia media = null;
						try {
							JSONObject json = new JSONObject(content);
							if (json != null && !json.isNull("videoUrl") && !json.isNull("videoMeduration")) {
								String videoUrl = json.getString("videoUrl");
								int vedioTime = json.getInt("videoMeduration");

								media = new Multimedia();
								media.setType(1);
								media.setSeconds(vedioTime);
								media.setPath(videoUrl);
								mediaList.add(media);
								albumLayout.setWrapFlag(1);
								mediaAdapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops the shared MusicPlayer and any audio playing inside the media
		// adapter.
		musicPlayer.stop();
		musicPlayButton.setImageResource(R.drawable.ic_play);
		// mediaAdapter is still null if initData returned early because neither an id nor a Diary
		// was given.
		if (mediaAdapter != null) {
			mediaAdapter.stopAudio();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_img:// 音乐
			togglePlay();
			break;

		case R.id.imageButton:
			showMoreMenu();
			break;
		case R.id.lay_like:
			if (diary != null) {
				// The like is flipped and redrawn before the request is sent, so the icon changes
				// at once.
				diary.toggleSupport();
				initializeWithDiary();
				if (entryType == 1) {
					// For activity discussions the like is posted only when there is no Action, or
					// when the Action passes checkAuthority and
					// ConversationGuard.checkActionAccess returns non-zero.
					if (action == null || (action.checkAuthority() && ConversationGuard.checkActionAccess(activity, action) != 0)) {
						diaryManager.postDiarySupport(diary,1, new DiaryDetailSupportCallBack(this));
					}
				}else {
					diaryManager.supportDiary(diary);
				}
			}
			break;
		case R.id.v_type:

			if (diary != null) {
				// Same order for the lock badge: toggle, rebind, then lockDiary.
				diary.toggleLock();
				initializeWithDiary();
				diaryManager.lockDiary(diary);
			}
			break;
		}
	}

	/**
	 * 时光日记的更多菜单按钮
	 */
	private void showMoreMenu() {
		// Owners get forward and delete, others forward and report. Any open popup is dismissed
		// first, so only one list is shown at a time.
		String[] titles=null;
		if(isOwner()){
			 titles = new String[] { "转发", "删除" };
		}else {
		    titles = new String[] { "转发", "举报" };
		}
		
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = PopupUtils.createListPopup(DiaryDetailActivity.this, titles, new DiaryDetailMenuItemClickListener(this));
		popupWindow.showAsDropDown(moreButton);
	}

	/**
	 * 分享日记
	 */
	final void shareDiary() {
		// Only entryType 0 and 1 forward anything. Type 0 builds a type 2 forward URI from the
		// diary id, titled with the current user's nickname, 推荐, the author's nickname and 的轻日记.
		// Type 1 sends type 17 with diaryId, the text as title and the activity id.
		if (diary != null) {
			String title = null;
			if(entryType ==0){//轻日记
			    title = UserSession.getNickname() + "推荐" + diary.getNickname() + "的轻日记";
				String forwardUri = ForwardUris.buildForwardUri(2, diary.getDiaryID() + "", null);
				Navigator.openForwardWithMsg(activity, forwardUri, title);
			}else if(entryType ==1){//分享了活动中的讨论
				title = UserSession.getNickname() + "转发了活动讨论";
				String forwardUri = ForwardUris.buildForwardUriFromPairs("type","17", "diaryId",diaryId+"", "title",diary.getContentText(), "aid",activityId+"");
				Navigator.openForwardWithMsg(activity, forwardUri, title);
			}
			
		}
	}

	/**
	 * 音乐播放
	 */
	private void togglePlay() {
		// diary.isPlay is the play state: 0 starts asynchronous playback of the song URI, 1 stops
		// it. setIsPlay(1) and the pause icon come after playUriAsync, so an exception leaves the
		// state at 0 and the play icon shown.
		if (diary != null) {
			Song song = diary.getSongEntity();// 先获取播放地址

			if (diary.getIsPlay() == 0) {
				try {
					musicPlayer.playUriAsync(activity, song.getUri(), new DiaryDetailMediaCompletionListener(this));
					diary.setIsPlay(1);
					musicPlayButton.setImageResource(R.drawable.ic_pause);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				musicPlayer.stop();
				diary.setIsPlay(0);
				musicPlayButton.setImageResource(R.drawable.ic_play);
			}
		}
	}

	@Override
	public void initData() {
		// The intent may carry a Diary, an id, or both; "aid" is read only for entryType 1.
		diary = (Diary) getIntent().getSerializableExtra("diary");
		diaryId = getIntent().getIntExtra("diaryId", 0);
		entryType = getIntent().getIntExtra("type", 0);
		if(entryType == 1){
			activityId = getIntent().getIntExtra("aid",0);
		}

		// With id 0 and no Diary the screen finishes and returns, so no tabs or media adapter are
		// built. With id 0 and a Diary, the id comes from the Diary.
		if (diaryId == 0) {
			if (diary == null) {
				finish();
				showToast("已被删除");
				return;
			}
			diaryId = diary.getDiaryID();
		}
		
		//替换没用的控件
		if(entryType == 1){
			hide(visibilityView);
		}
		sex = getIntent().getIntExtra("sex", 1);

		if (diary != null) {
			// Any isPlay value that arrived with the serialized Diary is reset, so music always
			// starts stopped.
			diary.setIsPlay(0);
		}

		String partyID = null;
		// The owner sheet helper exists only when the owner id is non-empty; MoreClickListener
		// checks it for null.
		if (diary != null && !TextUtils.isEmpty(diary.getDiaryOwnerId())) {
			partyID = diary.getDiaryOwnerId();
			ownerDiaryHelper = new DiaryMenuPopup(this, partyID);
		}

		// setupTabs needs diaryId already resolved, because both fragments are created with it.
		setupTabs(); // 初始化标签数
		mediaAdapter = new DiaryMediaAdapter(activity, mediaList);
		albumLayout.setAdapter(mediaAdapter);
	}

	public DiaryCommentFragment getCommentFragment() {
		return commentFragment;
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each selected page is stored in the static field, so the next instance opens on the
			// same page.
			currentIndex = position;
		}
	}

	private void setupTabs() {
		// Only owners can swipe between the likes and comments pages; everyone else is pinned.
		if (isOwner()) {
			viewPager.setNoScroll(false);
		} else {
			viewPager.setNoScroll(true);
		}
		// A limit of 2 keeps both fragments alive while switching pages.
		viewPager.setOffscreenPageLimit(2);
		fragmentMap.clear();
		userCommentFragment = DiarycommentUserFragment.newInstance("" + diaryId, UserSession.getCurrentUserId());
		commentFragment = DiaryCommentFragment.newInstance(diaryId, UserSession.getCurrentUserId());
		if (entryType == 1) {
			commentFragment.setEntityType(1);
		}
		fragmentMap.put(0, userCommentFragment);
		fragmentMap.put(1, commentFragment);
		tabAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentMap);
		String[] titles = getTabTitles();

		tabAdapter.setTitles(titles);

		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabAdapter.notifyDataSetChanged();
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);
		// Owners see the tab strip and start on comments when the diary has no likes but has
		// comments; 0 likes and 5 comments opens page 1. Everyone else is sent to page 1 with the
		// strip hidden.
		if (isOwner()) {
			show(tabStrip);
			hide(commentNumView);
			if (diary != null && diary.getSupportNum() == 0 && diary.getCommentNum() > 0) {
				currentIndex = 1;
				viewPager.setCurrentItem(currentIndex);
			}
		} else {
			hide(tabStrip);
			currentIndex = 1;
			viewPager.setCurrentItem(currentIndex);
		}
		// Activity discussions with a positive activity id also fetch the activity detail.
		if(entryType ==1 && activityId >0){
		  loadActivityDetail();
		}
	}
	
	private void loadActivityDetail() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("aid", activityId)
				.executePost(ApiUrls.getActivityDetail,new DiaryDetailCallback(this));
	}

	/**
	 * Returns a new array on each call, with the likes title at index 0 and the comments title at
	 * index 1; setCommentCount and setLikeCount rewrite those slots.
	 */
	private String[] getTabTitles() {
		return new String[] { "赞", "评论" };
	}

	public void setCommentCount(int count) {
		show(commentNumView);
		// A count of 5 shows 评论(5) both in commentNumView and as the second tab title; the strip
		// redraws after setTitles.
		commentNumView.setText("评论(" + count + ")");
		String[] titles = tabAdapter.getTitles();
		titles[1] = "评论(" + count + ")";
		tabAdapter.setTitles(titles);
		tabStrip.notifyDataSetChanged();
	}

	public void setLikeCount(int count) {
		String[] titles = tabAdapter.getTitles();
		titles[0] = "赞(" + count + ")";
		tabAdapter.setTitles(titles);
		tabStrip.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event reaches the comments fragment first; its result is ignored and normal
		// handling still runs.
		commentFragment.handleKeyEvent(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are forwarded to the comments fragment.
		if (resultCode == RESULT_OK) {
			commentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 时光日记更多操作的监听器
	 */
	class MoreClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Does nothing unless both a Diary and the owner sheet helper exist.
			if (diary != null && ownerDiaryHelper != null) {
				ownerDiaryHelper.show(diary, new MenuActionListener(diary));
			}
		}
	}

	/**
	 * 日记点击更多菜单操作的监听
	 */
	class MenuActionListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {
		/**
		 * The Diary captured when the sheet opened; it is used even if the activity's field
		 * changes later.
		 */
		private Diary diary;

		public MenuActionListener(Diary diary) {
			this.diary = diary;
		}

		@Override
		public boolean onItemClick(int itemPosition, com.mingle.entity.MenuEntity item) {
			if (diary == null || item == null) {
				return false;
			}
			// Action 1 shares through ShareManager. Action 2 calls loadDiaryComments, returns the
			// diary under "deletedDiary" with RESULT_OK, and finishes. Action 3 reports, using a
			// dialog with 2 for activity discussions. The sheet is dismissed after any non-null
			// item and false is returned.
			switch (item.action) {
			case 1:
				extraHelper.shareDiary(diary);
				break;
			case 2:// 删除
				diaryManager.loadDiaryComments(diary);
				Intent intent = new Intent();
				intent.putExtra("deletedDiary", diary);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case 3:// 投诉
				if(entryType==1){
					diaryManager.showTipoffDialog(diary,2);
				}else {
					diaryManager.tipoffDiary(diary);
				}
				break;

			default:
				break;
			}
			ownerDiaryHelper.dismiss();
			return false;
		}
	}

	final boolean isOwner() {
		// False for a null Diary; otherwise the owner id must pass isCorrect and equal the current
		// user's id.
		return diary != null && isCorrect(diary.getDiaryOwnerId()) && diary.getDiaryOwnerId().equals(UserSession.getCurrentUserId());
	}
}
