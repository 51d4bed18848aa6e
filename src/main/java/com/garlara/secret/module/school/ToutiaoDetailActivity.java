package com.garlara.secret.module.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.DiaryMediaAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PopupUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.module.school.fragment.ToutiaoCommentFragment;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.StaggeredLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one school headline: its diary (text, photos or song), likes and comments. Opened
 * either with the "secret" itself, or with "cid" and "topicId" (from a forward or a notice), in
 * which case the headline is loaded first. The owner may delete it, others report it.
 */
public class ToutiaoDetailActivity extends BaseFragmentActivity {

	Secret secret;
	Diary diary;
	Conversation conversation;
	private String cid;
	private String topicId;
	private String schoolName;
	private String schoolIcon;

	SecretExecutor supportExecutor;
	PopupWindow popupMenu;
	final List<Multimedia> multimediaList = new ArrayList<Multimedia>();
	private DiaryMediaAdapter mediaAdapter;
	private MusicPlayer musicPlayer;
	private ToutiaoCommentFragment commentFragment;

	private ImageView avatarView;
	private TextView nicknameView, timeView, contentView, schoolView;
	private StaggeredLayout albumLayout;
	private View musicContent;
	private ImageView musicImage;
	ImageView musicPlayIcon;
	private TextView authorView, musicNameView;
	private View likeLayout;
	ImageView likeIcon;
	TextView likeCountView;
	private ImageView moreButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toutiao_detail);
		supportExecutor = new SecretExecutor(this);
		musicPlayer = MusicPlayer.getInstance();
		secret = (Secret) getIntent().getSerializableExtra("secret");
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		cid = getIntent().getStringExtra("cid");
		topicId = getIntent().getStringExtra("topicId");
		schoolName = getIntent().getStringExtra("schoolName");
		schoolIcon = getIntent().getStringExtra("schoolIcon");
		if (secret != null) {
			topicId = secret.getTopicId();
		}
		if (TextUtils.isEmpty(cid) && conversation != null) {
			cid = String.valueOf(conversation.getCid());
		}
		if (conversation != null) {
			if (TextUtils.isEmpty(schoolName)) {
				schoolName = conversation.getConversationTopic();
			}
			if (TextUtils.isEmpty(schoolIcon)) {
				schoolIcon = conversation.getIcon();
			}
		}
		if (secret == null && TextUtils.isEmpty(topicId)) {
			showToastMessage("头条不存在，或已经被删除！");
			finish();
			return;
		}
		initView();
		// The full headline, with its diary and detail, always comes from the server.
		requestTopicDetail(this);
	}

	@Override
	public void initView() {
		setActionBarTitle(TextUtils.isEmpty(schoolName) ? "头条" : schoolName + "的头条");
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		schoolView = (TextView) findViewById(R.id.tv_school);
		albumLayout = (StaggeredLayout) findViewById(R.id.gv_album);
		musicContent = findViewById(R.id.fl_music_content);
		musicImage = (ImageView) findViewById(R.id.iv_img);
		musicPlayIcon = (ImageView) findViewById(R.id.iv_music_play);
		authorView = (TextView) findViewById(R.id.tv_author);
		musicNameView = (TextView) findViewById(R.id.tv_music_name);
		likeLayout = findViewById(R.id.lay_like);
		likeIcon = (ImageView) findViewById(R.id.iv_like);
		likeCountView = (TextView) findViewById(R.id.tv_like_count);
		moreButton = (ImageView) findViewById(R.id.imageButton);
		mediaAdapter = new DiaryMediaAdapter(this, multimediaList);
		albumLayout.setAdapter(mediaAdapter);
		albumLayout.setOnItemClickListener(new PhotoItemClickListener(this));
		setListeners(likeLayout, musicImage, moreButton);
	}

	/** Loads the headline by topic id and cid; ToutiaoDetailHttpCallback binds it or closes. */
	static void requestTopicDetail(ToutiaoDetailActivity activity) {
		HttpRequestBuilder.newUserBuilder()
				.addParam("topicId", activity.topicId)
				.addParam("cid", activity.cid)
				.executePost(ApiUrls.getOneTopic, new ToutiaoDetailHttpCallback(activity));
	}

	/** Takes the diary and its media from the loaded headline. */
	@Override
	public void initData() {
		diary = secret.getDiary();
		topicId = secret.getTopicId();
		multimediaList.clear();
		if (diary == null) {
			return;
		}
		diary.setIsPlay(0);
		List<Photo> photos = diary.getPhotos();
		if (photos != null && diary.getContentType() < 2) {
			for (Photo photo : photos) {
				Multimedia media = new Multimedia();
				media.setType(0);
				media.setImgURL(photo.getImgURL());
				multimediaList.add(media);
			}
		} else if (photos != null && !photos.isEmpty() && diary.getContentType() == 3) {
			Photo photo = photos.get(0);
			Multimedia media = new Multimedia();
			media.setType(2);
			media.setImgURL(photo.getImgURL());
			media.setScreenShootPath(photo.getImgURL());
			media.setPath(diary.getContentDetail());
			multimediaList.add(media);
		}
	}

	/** Binds the author, the text and the media of the headline. */
	void bindDiaryHeader() {
		nicknameView.setText(secret.getNickName());
		ImageUtils.loadAvatarOrImage(this, secret.getAvatar(), avatarView, secret.getNickName(), 1, 11.0F);
		bundText(timeView, secret.getCreateDate());
		bundText(schoolView, secret.getCollegeDesc());
		String text = diary != null ? diary.getContentText() : secret.getContentText();
		bundText(contentView, text);
		if (diary != null && diary.getContentType() == 4 && diary.getSongEntity() != null) {
			hide(albumLayout);
			show(musicContent);
			Song song = diary.getSongEntity();
			ImageUtils.displayImage(this, song.getImgUrl(), musicImage);
			authorView.setText(song.getAuthor());
			musicNameView.setText(song.getTitle());
			musicPlayIcon.setImageResource(R.drawable.ic_play);
		} else {
			hide(musicContent);
			show(albumLayout);
			mediaAdapter.notifyDataSetChanged();
		}
		bindSupport();
	}

	private void bindSupport() {
		likeIcon.setImageResource(secret.getIsSupported() == 1 ? R.drawable.ic_album_zan_press
				: R.drawable.ic_diary_detail_face);
		likeCountView.setText("" + secret.getSupportNum());
	}

	/** Puts the comment list under the header, or points the existing one at this headline. */
	@Override
	public void refreshData() {
		if (commentFragment == null) {
			long groupId = conversation != null ? conversation.getCid() : parseCid();
			commentFragment = ToutiaoCommentFragment.newInstance(1, secret.getTopicId(), secret.getThumbUrl(), groupId);
			commentFragment.setPhotoWall(secret.getDetail());
			commentFragment.setConversation(conversation);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, commentFragment)
					.commitAllowingStateLoss();
		} else {
			commentFragment.setTopicInfo(secret.getTopicId(), secret.getThumbUrl());
			commentFragment.setPhotoWall(secret.getDetail());
			commentFragment.loadComments();
		}
	}

	private long parseCid() {
		try {
			return Long.parseLong(cid);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	boolean isOwner() {
		return secret != null && TextUtils.equals(secret.getOwnerId(), UserSession.getCurrentUserId());
	}

	/** Forwards the headline as a type-14 link carrying the school's cid, name and icon. */
	void shareDetail() {
		if (secret == null) {
			return;
		}
		String icon = "";
		try {
			icon = URLEncoder.encode(schoolIcon == null ? "" : schoolIcon, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = ForwardUris.buildForwardUriFromPairs("type", "14", "cid", cid, "topicId",
				secret.getTopicId(), "schoolName", schoolName, "schoolIcon", icon);
		String title = TextUtils.isEmpty(schoolName) ? "头条" : schoolName + "的头条";
		Navigator.openForwardWithMsg(this, uri, title);
	}

	/** The owner's delete: on success TopicResultHandler returns action 1 and closes. */
	void refreshTopicStatus() {
		if (secret == null || !loadNetworkConnected()) {
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("topicId", secret.getTopicId())
				.addParam("cid", cid)
				.executePost(ApiUrls.deleteTopic, new TopicResultHandler(this));
	}

	private void showMoreMenu() {
		String[] titles = isOwner() ? new String[] { "转发", "删除" } : new String[] { "转发", "举报" };
		if (popupMenu != null && popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
		popupMenu = PopupUtils.createListPopup(this, titles, new MenuItemClickListener(this));
		popupMenu.showAsDropDown(moreButton);
	}

	private void togglePlay() {
		if (diary == null || diary.getSongEntity() == null) {
			return;
		}
		if (diary.getIsPlay() == 0) {
			try {
				musicPlayer.playUriAsync(this, diary.getSongEntity().getUri(), new PlayCompletionListener(this));
				diary.setIsPlay(1);
				musicPlayIcon.setImageResource(R.drawable.ic_pause);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			musicPlayer.stop();
			diary.setIsPlay(0);
			musicPlayIcon.setImageResource(R.drawable.ic_play);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (secret == null) {
			return;
		}
		if (v == likeLayout) {
			// The count and icon change once the server has taken the like or its undo.
			if (secret.getIsSupported() == 1) {
				supportExecutor.supportSecretWithCallback(secret, 0, 0, new UnsupportCallback(this));
			} else {
				supportExecutor.supportSecretWithCallback(secret, 1, 0, new SupportCallback(this));
			}
		} else if (v == musicImage) {
			togglePlay();
		} else if (v == moreButton) {
			showMoreMenu();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (diary != null && diary.getIsPlay() == 1) {
			musicPlayer.stop();
			diary.setIsPlay(0);
			musicPlayIcon.setImageResource(R.drawable.ic_play);
		}
		mediaAdapter.stopAudio();
	}
}
