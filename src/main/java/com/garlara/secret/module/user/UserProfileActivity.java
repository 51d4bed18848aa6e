package com.garlara.secret.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.DiaryAddActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.chat.ShortVideoChatBuilder;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.ParentUserPhoto;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.FriendExecutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.module.user.adapter.DiaryAdapter;
import com.garlara.secret.module.user.adapter.SchoolmateAdapter;
import com.garlara.secret.module.user.adapter.UserPhotoAdapter;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.pathButton.ComposerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's home page ("userId"): cover, card, album, diaries and, on one's own page, schoolmates
 * to pair with. Others can follow the user; on one's own page the cover can be changed and new
 * diaries posted through the composer.
 */
public class UserProfileActivity extends BaseActivity {

	/** Request code of the diary editor and of the album screens; both reload what they change. */
	private static final int REQUEST_DIARY_ADD = 3022;
	static final int REQUEST_ALBUM = 1001;

	String userId;
	boolean isMe;
	UserCard userCard;

	PullToRefreshListView refreshListView;
	private ImageView coverImage;
	private ImageView avatarImage;
	private TextView nicknameText, cityText, introductionText;
	TextView collectButton;
	View optButton;
	View shadowView;
	ComposerLayout composerLayout;
	ViewStub guidanceStub;
	TipOverlay guidanceHelper;
	ShortVideoChatBuilder shareCardHelper;
	private GridView albumGrid;
	GridView mateGrid;
	View mateDescView, mateDivider, mateShowAllButton;

	final List<Diary> diaries = new ArrayList<Diary>();
	final List<UserPhoto> albumPhotos = new ArrayList<UserPhoto>();
	final List<Schoolmate> mates = new ArrayList<Schoolmate>();
	private DiaryAdapter diaryAdapter;
	private UserPhotoAdapter albumAdapter;
	SchoolmateAdapter mateAdapter;
	/** Photos in the public album, which counts against the 500-photo limit. */
	int pageIndexOfAlbum;
	/** Set once the diary list has answered, whatever it held. */
	boolean hasRelationInfo;
	/** 1 while the cover picker is open, so its result goes to the cover. */
	int pickMode;
	private SmallImagePicker coverPicker;
	private final Handler messageHandler = new ProfileMessageHandler(this);
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getStringExtra("userId");
		if (TextUtils.isEmpty(userId)) {
			finish();
			return;
		}
		isMe = TextUtils.equals(userId, UserSession.getCurrentUserId());
		setContentView(R.layout.activity_user_profile);
		bindViews();
		setActionBarTitle(isMe ? "我的主页" : "个人主页");
		coverPicker = new SmallImagePicker(this);
		shareCardHelper = new ShortVideoChatBuilder(this);
		guidanceHelper = new TipOverlay(this, guidanceStub);

		diaryAdapter = new DiaryAdapter(this, diaries, userId);
		refreshListView.setAdapter(diaryAdapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(new ProfileRefreshListener(this));
		if (isMe) {
			albumPhotos.add(UserPhoto.getDefault(0));
		}
		albumAdapter = new UserPhotoAdapter(this, albumPhotos, isMe);
		albumGrid.setAdapter(albumAdapter);
		albumGrid.setOnItemClickListener(new ProfileAlbumItemClickListener(this));
		mateAdapter = new SchoolmateAdapter(this, mates);
		mateGrid.setAdapter(mateAdapter);
		hide(mateShowAllButton, mateGrid, mateDivider, mateDescView);

		mateShowAllButton.setOnClickListener(this);
		if (isMe) {
			hide(collectButton);
			coverImage.setOnClickListener(this);
			initComposer();
		} else {
			collectButton.setOnClickListener(this);
			hide(composerLayout, shadowView);
		}
		fetchProfileInfo();
		fetchAlbum();
		pageIndex = 1;
		fetchDiaries();
		fetchRecommendUsers();
		// The pending video chat requests are looked at once the page has settled.
		handler.postDelayed(new ProfileLoadRunnable(this), 1000);
	}

	private void bindViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_view);
		shadowView = findViewById(R.id.v_shadow);
		composerLayout = (ComposerLayout) findViewById(R.id.button_bottom);
		guidanceStub = (ViewStub) findViewById(R.id.guidance_stub);
		View header = LayoutInflater.from(this).inflate(R.layout.activity_user_profile_header,
				refreshListView.getRefreshableView(), false);
		refreshListView.getRefreshableView().addHeaderView(header);
		coverImage = (ImageView) header.findViewById(R.id.iv_cover);
		avatarImage = (ImageView) header.findViewById(R.id.iv_avatar);
		nicknameText = (TextView) header.findViewById(R.id.tv_nickname);
		cityText = (TextView) header.findViewById(R.id.tv_city);
		introductionText = (TextView) header.findViewById(R.id.tv_introduction);
		collectButton = (TextView) header.findViewById(R.id.tv_collect);
		optButton = header.findViewById(R.id.iv_more);
		albumGrid = (GridView) header.findViewById(R.id.gv_album);
		mateGrid = (GridView) header.findViewById(R.id.gv_mate);
		mateDescView = header.findViewById(R.id.tv_mate_desc);
		mateDivider = header.findViewById(R.id.v_mate_divider);
		mateShowAllButton = header.findViewById(R.id.tv_mate_show_all);
	}

	private void initComposer() {
		// Button ids run from 100 in icon order; ProfileTabClickListener turns them into content
		// types.
		int radius = DisplayUtil.getScreenWidth(this) * 3 / 12;
		composerLayout.init(new int[] { R.drawable.ic_add_diary_text,
				R.drawable.ic_add_diary_picture,
				R.drawable.ic_add_diary_camera,
				R.drawable.ic_add_diary_voice },
				R.drawable.ic_add_diary, R.drawable.ic_add_diary,
				ComposerLayout.CENTERBOTTOM, radius, 300);
		composerLayout.setOnShowAndDispearListener(new ProfileComposerListener(this));
		composerLayout.setButtonsOnClickListener(new ProfileTabClickListener(this));
		show(composerLayout);
		hide(shadowView);
		// The share-your-card guide shows once, after the header has been laid out.
		if (!AppPrefs.isGuideShown(this, 106)) {
			messageHandler.sendEmptyMessageDelayed(0, 800);
		}
	}

	/** Who looks at the page: 0 the owner, 1 someone else. */
	int getViewerType() {
		return isMe ? 0 : 1;
	}

	/** The user's card, then the cover. */
	void fetchProfileInfo() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("userIds", userId)
				.executeGet(ApiUrls.getUserProfile, new HttpCallback() {

					@Override
					public void onSuccessResult(ApiResponse response, String content) {
						super.onSuccessResult(response, content);
						List<UserCard> cards = response.parseInfoList(UserCard.class);
						if (!cards.isEmpty()) {
							userCard = cards.get(0);
							showCard(userCard);
						}
					}
				});
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("loginUserId", UserSession.getCurrentUserId());
		fh.get(ApiUrls.buildUrlWithParams(ApiUrls.getUserProfileCoverPhp, params.getParams()),
				new ProfileCoverCallback(this, false));
	}

	private void showCard(UserCard card) {
		ImageUtils.displayImage(this, card.getHeadImgUrl(), avatarImage);
		bundText(nicknameText, card.getNickname());
		bundText(cityText, card.getCity());
		bundText(introductionText, card.getMonologue());
		if (!isMe) {
			boolean collected = card.getIsCollection() == 1;
			collectButton.setText(collected ? "已关注" : "关注");
			collectButton.setBackgroundResource(collected ? R.drawable.shape_corner_a5a5a5
					: R.drawable.shape_corner_theme);
		}
	}

	void showCover(String url) {
		if (!TextUtils.isEmpty(url)) {
			ImageUtils.displayImage(this, url, coverImage);
		}
	}

	/** Sends the picked cover; CoverUploadHandler shows it once the server has taken it. */
	void uploadCover(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("suffix", "jpeg")
				.addParam("picture", Base64.encodeToString(BitmapUtils.toByteArray(bitmap), Base64.DEFAULT))
				.executePost(ApiUrls.updateUserProfileCoverPhp, new CoverUploadHandler(this, bitmap));
	}

	private void fetchAlbum() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("albumUserId", userId)
				.executeGet(ApiUrls.getUserAlbumPhp, new HttpCallback() {

					@Override
					public void onSuccessResult(ApiResponse response, String content) {
						super.onSuccessResult(response, content);
						ParentUserPhoto album = response.parseInfo(ParentUserPhoto.class);
						albumPhotos.clear();
						if (isMe) {
							albumPhotos.add(UserPhoto.getDefault(0));
						}
						pageIndexOfAlbum = 0;
						if (album != null && album.getPublicAlbum() != null) {
							albumPhotos.addAll(album.getPublicAlbum());
							pageIndexOfAlbum = album.getPublicAlbum().size();
						}
						albumAdapter.notifyDataSetChanged();
					}
				});
	}

	/** Asks for the page of diaries pageIndex points at; ProfileDiaryCallback adds it. */
	void fetchDiaries() {
		RequestParams params = new RequestParams();
		params.put("userID", UserSession.getCurrentUserId());
		params.put("profileOwnerId", userId);
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		fh.get(ApiUrls.buildUrlWithParams(ApiUrls.userDiaryListPhp, params.getParams()),
				new ProfileDiaryCallback(this, false));
	}

	void refreshDiaryList() {
		diaryAdapter.notifyDataSetChanged();
	}

	/** Schoolmates to pair with, shown on one's own page only. */
	void fetchRecommendUsers() {
		if (getViewerType() != 0) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("recommendUserIds", "");
		params.put("pageSize", 8);
		params.put("type", 0);
		fh.get(ApiUrls.buildUrlWithParams(ApiUrls.getRecommendMate, params.getParams()),
				new ProfileSchoolmatesCallback(this, false));
	}

	/** Looks once for video chat requests waiting for the user. */
	void startNoticePolling() {
		if (!isMe || isFinishing()) {
			return;
		}
		HttpRequestBuilder.newUserBuilder().executeGet(ApiUrls.getVideoChatRequest,
				new ProfileChatRequestHandler(this));
	}

	/** Follows the user, or stops following; the callbacks turn the button over. */
	private void toggleFollow() {
		if (userCard == null || !loadNetworkConnected()) {
			return;
		}
		FriendExecutor executor = new FriendExecutor(this);
		if (userCard.getIsCollection() == 1) {
			executor.updateFriendAction(userId, 1, new FollowCancelCallback(this));
		} else {
			executor.updateFriendAction(userId, 0, new FollowCallback(this));
		}
	}

	/** Opens the diary editor for the content type (0 text, 1 photos, 2 voice, 3 video). */
	void openDiaryAdd(int contentType) {
		Intent intent = new Intent(this, DiaryAddActivity.class);
		intent.putExtra("contentType", contentType);
		startActivityForResult(intent, REQUEST_DIARY_ADD);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		fetchProfileInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == collectButton) {
			toggleFollow();
		} else if (v == mateShowAllButton) {
			startActivity(SchoolmatesActivity.class);
		} else if (v == coverImage && isMe) {
			pickMode = 1;
			coverPicker.showSourceDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_DIARY_ADD) {
			pageIndex = 1;
			fetchDiaries();
		} else if (requestCode == REQUEST_ALBUM) {
			fetchAlbum();
		} else if (pickMode == 1) {
			coverPicker.handleResult(requestCode, data, new ProfileBitmapCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		messageHandler.removeCallbacksAndMessages(null);
		if (shareCardHelper != null) {
			shareCardHelper.release();
		}
		super.onDestroy();
	}
}
