/*
 * Shows a conversation's "hot" page: a ranking, headlines (diaries), photos, videos and music,
 * each kept in a list that its adapter also holds. setConversation must run before
 * onActivityCreated, because initAdapters throws on a null conversation and every request is keyed
 * by its cid. loadData posts the cid and two last-read times stored in preferences, and bindData
 * refills the five lists from a response and switches each section between its content and its
 * empty text. Tapping a section opens its full list when there is content, or otherwise a composer
 * if the conversation grants authority. Recorded videos, picked music and picked photos are sent
 * through the ChatFragment of the same conversation, which ensureChatFragment finds and caches.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.DiaryAddActivity;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationRankStarAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.module.comment.KeyboardListener;
import com.garlara.secret.module.comment.PopupCommentBuilder;
import com.garlara.secret.module.music.MusicSearchActivity;
import com.garlara.secret.module.school.SchoolMusicActivity;
import com.garlara.secret.module.school.SchoolPhotosActivity;
import com.garlara.secret.module.school.SchoolStarsActivity;
import com.garlara.secret.module.school.SchoolToutiaoActivity;
import com.garlara.secret.module.school.SchoolVideosActivity;
import com.garlara.secret.module.school.adapter.SecretListAdapter;
import com.garlara.secret.module.school.adapter.ToutiaoAdapter;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoPlayActivity.VideoMessageListener;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.view.NestedListView;
import com.garlara.view.pathButton.ComposerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园聊记Fragment
 * 
 */
public class SchoolChatHotFragment extends BaseFragment
		implements KeyboardListener, VideoMessageListener {

	/**
	 * Request code shared by the headline list and the diary composer; any result for it reloads
	 * the data. The other codes in use are 2010 (music search), 2020 (photo album) and 1002
	 * (reload only).
	 */
	private static final int	REQUEST_DIARY	= 1000;

	private ScrollView			scrollView;
	View						mainLayout, shadowView;
	ComposerLayout				composerLayout;
	private LinearLayout		starsContainer;
	private NestedListView		starList, diaryList, photoList, videoList, musicList;
	private TextView			diaryDescText, photoDescText, videoDescText, musicDescText, addDiaryText,
			addPhotoText, addVideoText, addMusicText, toutiaoNoticeText;
	private View				allStarsButton;
	private ChatFragment		chatFragment;
	private PopupCommentBuilder	chatViewHelper;
	private ConversationRankStarAdapter	starAdapter;
	private ToutiaoAdapter	diaryAdapter;
	private SecretListAdapter	photoAdapter, videoAdapter, musicAdapter;
	Conversation				conversation;
	/**
	 * Each list is passed by reference to its adapter, so bindData clears and refills it in place
	 * instead of assigning a new list.
	 */
	private List<ScUserRanking>	rankings	= new ArrayList<ScUserRanking>();
	private List<Secret>		diaries		= new ArrayList<Secret>();
	private List<Secret>		photos		= new ArrayList<Secret>();
	private List<Secret>		videos		= new ArrayList<Secret>();
	private List<Secret>		musics		= new ArrayList<Secret>();
	private Handler				handler		= new Handler();
	/**
	 * While not null, sends made from this page show progress, and a RESULT_OK for REQUEST_DIARY
	 * runs it; every entry tap in onClick resets it to null first.
	 */
	Runnable                    pendingAction;	// 就绪动作
	/**
	 * Read from the response; 1 lets the photo entry open the photo list even when no hot photos
	 * came back.
	 */
	private int					pictureExist;	// 照片服务器是否有照片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logInfo("onCreateView");
		// The root view is kept across view recreation, so views are bound only once.
		if (rootView == null) {
			rootView = inflateLayoutWithParent(R.layout.fragment_school_chat_hot, null);
			bindViews(rootView);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logInfo("onActivityCreated");
		// Depends on setConversation having been called; adapters are rebuilt on every
		// onActivityCreated.
		initAdapters();
		loadData();
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		logInfo("onVisible");
		// false: no toast when the matching chat fragment is not found yet.
		if (ensureChatFragment(false)) {
			chatFragment.hideKeyboard();
		}

		// Reloads each time the page becomes visible, except while firstLoad is set.
		if (!firstLoad) {
			loadData();
		}
	}

	public void initAdapters() {
		if (conversation == null) {
			throw new IllegalStateException("null conversation");
		}

		makeGoneAll(allStarsButton, addDiaryText, addMusicText, addPhotoText, addVideoText,
				toutiaoNoticeText, shadowView);
		FragmentActivity activity = getActivity();
		starAdapter = new ConversationRankStarAdapter(activity, rankings, conversation);
		photoAdapter = new SecretListAdapter(activity, photos, conversation);
		videoAdapter = new SecretListAdapter(activity, videos, conversation);
		musicAdapter = new SecretListAdapter(activity, musics, conversation);
		diaryAdapter = new ToutiaoAdapter(activity, diaries, conversation, 0,
				new HotReloadRunnable(this));
		// The comment panel is anchored on mainLayout and is given this fragment, a
		// KeyboardListener, as its third argument.
		chatViewHelper = new PopupCommentBuilder(activity, mainLayout, this);
		diaryAdapter.setCommentPanel(chatViewHelper);
		starList.setAdapter(starAdapter);
		photoList.setAdapter(photoAdapter);
		videoList.setAdapter(videoAdapter);
		musicList.setAdapter(musicAdapter);
		diaryList.setAdapter(diaryAdapter);
		checkComposerVisibility();
	}

	@Override
	public void onShowKeyBoard(Object showKeyboard, Object keyboardHeight, Object height) {
		logInfo("onShowKeyBoard" + showKeyboard + "," + keyboardHeight + "," + height);
		// scroll the content above the keyboard.
		int offset = (Integer) showKeyboard - (Integer) keyboardHeight;
		scrollView.smoothScrollBy(0, offset);
	}

	final void checkComposerVisibility() {
		// With flag 2, guests get no composer and other users get one; without it, a
		// HotRefreshRunnable is posted after 1500 ms, and onDestroy drops it if it has not yet
		// run.
		if (conversation.hasFlag(2)) {
			if (conversation.isGuest()) {
				makeGone(composerLayout);
			} else {
				initComposer();
			}
		} else {
			handler.postDelayed(new HotRefreshRunnable(this), 1500);
		}
	}

	private void initComposer() {
		// Integer arithmetic: a quarter of the screen width, e.g. 1080 * 3 / 12 = 270.
		int width = DisplayUtil.getScreenWidth(getActivity()) * 3 / 12;
		composerLayout.init(new int[] { R.drawable.ic_add_toutiao,
				R.drawable.ic_add_diary_picture,
				R.drawable.ic_add_diary_camera,
				R.drawable.ic_add_diary_music },

				R.drawable.ic_add_diary,
				R.drawable.ic_add_diary,
				ComposerLayout.CENTERBOTTOM,
				width, 300);
		composerLayout.setOnShowAndDispearListener(new HotComposerListener(this));
		composerLayout.setButtonsOnClickListener(new HotBottomButtonListener(this));
		makeVisible(composerLayout);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		FragmentActivity activity = getActivity();
		// Any tap is ignored once the activity is gone or when the conversation guard returns 0.
		if (activity == null || ConversationGuard.checkConversationEntry(activity, conversation) == 0)
			return;

		switch (v.getId()) {
			case R.id.v_shadow :
				composerLayout.collapse();
				break;
			case R.id.tv_all_stars :
				Intent intent = new Intent(getActivity(), SchoolStarsActivity.class);
				intent.putExtra("conversation", conversation);
				startActivity(intent);
				break;
			case R.id.tv_add_diary :
			case R.id.tv_toutiao_notice :
				// Clearing the pending action keeps an older one from running when this flow
				// returns and stops later sends from showing progress.
				pendingAction = null;
				openToutiao();
				break;
			case R.id.tv_add_photo :
				pendingAction = null;
				openPhotos();
				break;
			case R.id.tv_add_video :
				pendingAction = null;
				openVideos();
				break;
			case R.id.tv_add_music :
				pendingAction = null;
				openMusic();
				break;
		}
	}

	private void openToutiao() {
		if (getActivity() == null) {
			return;
		}

		// With headlines, the local and tab notices are cleared and the list opens for a result,
		// so returning reloads; with none, the composer opens only if the conversation grants
		// authority.
		if (diaries.size() > 0) {
			makeGone(toutiaoNoticeText);
			if (getActivity() instanceof ChatActivity) {
				((ChatActivity) getActivity()).hideTabNotice(1);
			}

			Intent intent = new Intent(getActivity(), SchoolToutiaoActivity.class);
			intent.putExtra("conversation", conversation);
			startActivityForResult(intent, REQUEST_DIARY);
		} else if (!lacksAuthority()) {
			openDiaryAdd();
		}
	}

	final void openDiaryAdd() {
		Intent intent = new Intent(getActivity(), DiaryAddActivity.class);
		// Extra type 1 is passed to the diary composer as is.
		intent.putExtra("type", 1);
		intent.putExtra("conversation", conversation);
		startActivityForResult(intent, REQUEST_DIARY);
	}

	private void openMusic() {
		if (getActivity() == null) {
			return;
		}

		if (musics.size() > 0) {
			Intent intent = new Intent(getActivity(), SchoolMusicActivity.class);
			intent.putExtra("conversation", conversation);
			startActivity(intent);
		} else if (!lacksAuthority()) {
			openMusicSearch();
		}
	}

	final void openMusicSearch() {
		// The result arrives as request 2010 and is sent as a music message in onActivityResult.
		startActivityForResult(new Intent(getActivity(), MusicSearchActivity.class), 2010);
	}

	private void openVideos() {
		if (getActivity() == null) {
			return;
		}

		if (videos.size() > 0) {
			Intent intent = new Intent(getActivity(), SchoolVideosActivity.class);
			intent.putExtra("conversation", conversation);
			startActivity(intent);
		} else if (!lacksAuthority()) {
			openVideoRecorder();
		}
	}

	final void openVideoRecorder() {
		// The recorder's result comes back through the static listener into sendVideoMessage.
		VideoPlayActivity.sendVideoMessgeLisenter = this;
		openActivity(VideoRecorderActivity.class);
	}

	/**
	 * 录像回调
	 */
	@Override
	public void sendVideoMessage(String url, String imgUrl) {
		// Both the video url and its image url must be non-empty; the message has chat type 4,
		// with the url as content and the image url as detail.
		if (url != null && url.length() > 0 && imgUrl != null && imgUrl.length() > 0) {
			ConversationMessage msg = new ConversationMessage();

			msg.setChatType(4);
			msg.setContent(url);
			msg.setContentDetail(imgUrl);
			// If the chat fragment is not found, a toast is shown and the video is not sent.
			if (ensureChatFragment(true)) {
				if (pendingAction != null) {
					showProgress();
				}
				chatFragment.checkAndSendMessage(msg, new HotChatCallback(this));
			}
		}
	}

	private void openPhotos() {
		if (getActivity() == null) {
			return;
		}

		// When pictureExist is 1 and there are no hot photos, the list opens with "latest" set to
		// true.
		if (photos.size() > 0 || pictureExist == 1) {
			Intent intent = new Intent(getActivity(), SchoolPhotosActivity.class);
			intent.putExtra("conversation", conversation);
			if (photos.isEmpty()) {
				intent.putExtra("latest", true);
			}

			startActivity(intent);
		} else if (!lacksAuthority()) {
			openPhotoPicker();
		}
	}

	final void openPhotoPicker() {
		// The picked photos come back as request 2020.
		Navigator.openPhotoAlbumForResult(getActivity(), 9, 0, 2020);
	}

	final boolean lacksAuthority() {
		return !conversation.checkAuthority();
	}

	public void loadData() {
		// Keys are per user and per conversation; a time never stored is sent as an empty string.
		final String toutiaoTimeKey = "SCH_TOUTIAO_LT_"
				+ UserSession.getCurrentUserId() + "_" + conversation.getCid();
		final String lastToutiaoTime = PreferenceHelper.getString2(toutiaoTimeKey, "");
		final String activityTimeKey = "SCH_ACTION_LT_"
				+ UserSession.getCurrentUserId() + "_" + conversation.getCid();
		final String lastActivityTime = PreferenceHelper.getString2(activityTimeKey, "");
		HttpRequestBuilder.newUserBuilder().addParam("cid", conversation.getCid())
				.addParam("lastTime", lastToutiaoTime).addParam("lastActivityTime", lastActivityTime)
				.executePost(ApiUrls.getAllHotTopic, new HotTopicCallback(this));
	}

	/**
	 * 绑定数据
	 * 
	 * @param response
	 */
	@SuppressWarnings("unchecked")
	void bindData(ApiResponse response) {
		// Rankings come from info, photos from info1, videos from info2, music from info3 and
		// headlines from info4.
		List<ScUserRanking> rankings = response.parseInfoList(ScUserRanking.class);
		List<Secret> photoSecrets = response.parseInfo1List(Secret.class);
		List<Secret> videoSecrets = response.parseInfo2List(Secret.class);
		List<Secret> musicSecrets = response.parseInfo3List(Secret.class);
		List<Secret> diarySecrets = ApiResponse.parseList(response.getInfo4(),
				Secret.class);

		// All three counts come from info0 and default to 0 when absent.
		pictureExist = response.getInt("pictureExist", response.getInfo0(), 0);
		// 仅头条未读消息设置数字统计
		int unreadHeadlineNum = response.getInt("unreadHeadlineNum", response.getInfo0(), 0);
		int unreadActivityNum = response.getInt("unreadActivityNum", response.getInfo0(), 0);

		FragmentActivity activity = getActivity();
		// Badge count is the locally stored unread notices plus the server's headline count, e.g.
		// 2 + 3 = 5; it is shown only when there are headlines.
		int unread = ToutiaoNoticeDao.initDb().countUnread(conversation.getCid());
		unread += unreadHeadlineNum;
		// Activity unread count goes to tab 2 of the hosting ChatActivity.
		if (unreadActivityNum > 0 && activity != null && activity instanceof ChatActivity) {
			((ChatActivity) activity).showTabNotice(2,
					NumberParser.formatCount(unreadActivityNum));
		}

		// 排行榜
		if (!rankings.isEmpty()) {
			makeVisible(starsContainer);
			this.rankings.clear();
			this.rankings.addAll(rankings);
			starAdapter.notifyDataSetChanged();
		} else {
			this.rankings.clear();
			// The list is cleared without notifying the adapter, since the whole container is
			// hidden.
			makeGone(starsContainer);
		}

		/* 头条 */
		if (!diarySecrets.isEmpty()) {
			makeGone(diaryDescText);
			addDiaryText.setText(R.string.school_show_all_diary);
		} else {
			makeVisible(diaryDescText);
			addDiaryText.setText("发布头条 >");
		}

		if (unread > 0 && !diarySecrets.isEmpty()) {
			makeVisible(toutiaoNoticeText);
			toutiaoNoticeText.setText(NumberParser.formatCount(unread));
			// 头条未读数
			if (activity != null && activity instanceof ChatActivity) {
				((ChatActivity) activity).showTabNotice(1);
			}
		} else {
			makeGone(toutiaoNoticeText);
		}

		diaries.clear();
		diaries.addAll(diarySecrets);
		diaryAdapter.notifyDataSetChanged();

		/* 照片 */
		if (photoSecrets.isEmpty() && pictureExist != 1) {
			addPhotoText.setText("发布照片 >");
			photoDescText.setText("暂无照片");
			makeVisible(photoDescText);
		} else if (!photoSecrets.isEmpty()) {
			makeGone(photoDescText);
			addPhotoText.setText(R.string.school_show_all_photo);
		} else {
			makeVisible(photoDescText);
			photoDescText.setText("暂无热门照片");
			addPhotoText.setText(R.string.school_show_latest_photo);
		}

		this.photos.clear();
		this.photos.addAll(photoSecrets);
		this.photoAdapter.notifyDataSetChanged();

		/* 视频 */
		if (!videoSecrets.isEmpty()) {
			makeGone(videoDescText);
			addVideoText.setText(R.string.school_show_all_video);
		} else {
			addVideoText.setText("发布视频 >");
			makeVisible(videoDescText);
		}

		videos.clear();
		videos.addAll(videoSecrets);
		this.videoAdapter.notifyDataSetChanged();

		/* 音乐 */
		if (!musicSecrets.isEmpty()) {
			makeGone(musicDescText);
			addMusicText.setText(R.string.school_show_all_music);
		} else {
			addMusicText.setText("发布音乐 >");
			makeVisible(musicDescText);
		}

		musics.clear();
		musics.addAll(musicSecrets);
		musicAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		logInfo("onActivityResult");
		// These two codes reload before the RESULT_OK check, so even a cancelled return refreshes
		// the page.
		if (requestCode == REQUEST_DIARY || requestCode == 1002) {
			// 重新加载数据
			loadData();
		}

		if (resultCode != FragmentActivity.RESULT_OK) {
			return;
		}

		ConversationMessage msg;
		if (requestCode == 2010) {
			String json = data.getStringExtra("json");
			if (TextUtils.isEmpty(json)) {
				return;
			}

			msg = new ConversationMessage();
			// Music is sent as chat type 47, with the picked JSON in the message detail and empty
			// content and detail.
			msg.setChatType(47);
			msg.setContent("");
			msg.setContentDetail("");
			msg.setMessageDetail(json);
			if (ensureChatFragment(true)) {
				if (pendingAction != null) {
					showProgress();
				}
				chatFragment.checkAndSendMessage(msg, new HotChatRefreshCallback(this));
			}
		} else if (requestCode == REQUEST_DIARY) {
			// 发布日记
			if (pendingAction != null) {
				// The pending action runs only on RESULT_OK.
				pendingAction.run();
			}
		} else if (requestCode == 1002) {
			// 已在上方重新加载
		} else if (requestCode == 2020) {
			// 发布照片
			if (data == null || data.getSerializableExtra("data") == null)
				return;

			List list = (List) data.getSerializableExtra("data");
			if (list != null && !list.isEmpty() && ensureChatFragment(true)) {
				chatFragment.sendPhotos(list);
				// The wait grows with the photo count: 3 photos give 800 + 600 = 1400 ms for the
				// chat refresh and 1800 ms for the reload.
				int delay = 800 + list.size() * 200;
				if (pendingAction != null) {
					showProgress();
					handler.postDelayed(new HotChatRefreshRunnable(this), delay);
				}

				handler.postDelayed(new HotLoadRunnable(this), delay + 400);
			}
		}
	}

	/**
	 * A message sent for an entry has gone through: the progress shown while it was sent goes
	 * away before the waiting action runs.
	 */
	final void prepareChat() {
		hideProgress();
	}

	/**
	 * 确保ChatFragment获取成功
	 */
	private boolean ensureChatFragment(boolean checkTag) {
		if (chatFragment == null) {
			ChatFragment currentFragment = IChatActivity.getCurrentCF();
			Conversation conv = null;
			if (currentFragment != null) {
				conv = currentFragment.getConversation();
			}
			// Matches by both cid and id; once cached, later calls return true without checking
			// again.
			if (conv != null && conv.getCid() == conversation.getCid()
					&& conv.getId() == conversation.getId()) {
				chatFragment = currentFragment;
				return true;
			} else {
				if (checkTag) {
					showToast("发布失败， 请重试");
				}
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops music playback whenever the page pauses; the player itself is released only in
		// onDestroy.
		if (musicAdapter != null) {
			musicAdapter.stopPlaying();
		}
	}

	@Override
	public void onDestroy() {
		// Drops all posted refresh and load runnables so none runs after the fragment is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		if (musicAdapter != null) {
			musicAdapter.releasePlayer();
		}
		super.onDestroy();
	}

	private void bindViews(View parent) {
		scrollView = (ScrollView) parent.findViewById(R.id.scroll_view);
		mainLayout = parent.findViewById(R.id.ll_main);
		starsContainer = (LinearLayout) parent.findViewById(R.id.ll_stars);
		starList = (NestedListView) parent.findViewById(R.id.lv_star);
		allStarsButton = parent.findViewById(R.id.tv_all_stars);

		diaryDescText = (TextView) parent.findViewById(R.id.tv_desc_diary);
		diaryList = (NestedListView) parent.findViewById(R.id.lv_diary);
		addDiaryText = (TextView) parent.findViewById(R.id.tv_add_diary);
		toutiaoNoticeText = (TextView) parent.findViewById(R.id.tv_toutiao_notice);

		photoDescText = (TextView) parent.findViewById(R.id.tv_desc_photo);
		photoList = (NestedListView) parent.findViewById(R.id.lv_photo);
		addPhotoText = (TextView) parent.findViewById(R.id.tv_add_photo);

		videoDescText = (TextView) parent.findViewById(R.id.tv_desc_video);
		videoList = (NestedListView) parent.findViewById(R.id.lv_video);
		addVideoText = (TextView) parent.findViewById(R.id.tv_add_video);

		musicDescText = (TextView) parent.findViewById(R.id.tv_desc_music);
		musicList = (NestedListView) parent.findViewById(R.id.lv_music);
		addMusicText = (TextView) parent.findViewById(R.id.tv_add_music);
		shadowView = parent.findViewById(R.id.v_shadow);
		composerLayout = (ComposerLayout) parent.findViewById(R.id.button_bottom);
	}

	/**
	 * Must be called before the fragment reaches onActivityCreated.
	 */
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}
}
