/*
 * Binds a list of close-circle entries. Each CloseCircle is shown either as a diary (text, photos,
 * voice, shared moment or song, with inline comments) or as an album upload. Every clickable part
 * gets a small listener class that calls back into this adapter through its package-visible
 * members. The listeners and the adapter share one MusicPlayer and the datas list. updatePlayState
 * decides which cached Diary is flagged as playing and redraws the list. Likes go through
 * DiaryExcutor or AlbumExecutor, and pair requests go from showRequestDialog to sendPairRequest.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.RelativeTimeFormat;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CloseCircle;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Song;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.comment.CommentInput;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.StaggeredLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲密圈列表 Adapter
 *
 */
public class CircleAdapter extends BaseDataAdapter<CloseCircle> {
	/**
	 * Kept as an Activity because it owns the confirmation dialog and is handed to both executors
	 * and to DiaryMediaAdapter.
	 */
	Activity activity;
	/**
	 * Both executors are created once per adapter and reached by the listener classes through the
	 * adapter.
	 */
	DiaryExcutor diaryExecutor;
	private AlbumExecutor supportExecutor;
	/**
	 * Shared by SoundClickListener, SongClickListener and stopPlayback; updatePlayState keeps the
	 * diaries' isPlay flags in step with it.
	 */
	MusicPlayer audioPlayer; // 音频播放器
	CommentInput callback;

	/**
	 * The context must be an Activity, since it also serves as the dialog owner in
	 * showRequestDialog.
	 */
	public CircleAdapter(Activity context, List<CloseCircle> list, CommentInput callback) {
		super(context, list);
		this.activity = context;
		diaryExecutor = new DiaryExcutor(activity);
		supportExecutor = new AlbumExecutor(activity);
		audioPlayer = MusicPlayer.getInstance();
		this.callback = callback;
	}

	/**
	 * 停止音乐播放
	 */
	public void stopPlayback() {
		// Flags are cleared first so that the redraw resets every pause icon before the player
		// stops.
		updatePlayState(null);
		audioPlayer.stop();
	}

	/**
	 * Unlike stopPlayback, this leaves the isPlay flags on the cached diaries untouched.
	 */
	public void releasePlayer() {
		audioPlayer.release();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CloseCircle entity = datas.get(position);
		ViewHolder cviewHolder;
		// A view without a tag gets a fresh inflate, since the holder can only be recovered from
		// the tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflate(R.layout.item_diary_compat, null);
			cviewHolder = new ViewHolder(convertView);
			convertView.setTag(cviewHolder);
		} else {
			cviewHolder = (ViewHolder) convertView.getTag();
		}
		// The holder records which position it was last bound to, so SongClickListener can tell
		// whether the row has been recycled to another item.
		cviewHolder.position = position;
		if (null != entity) {

			// Recommended users get the add-mate button. Once isRequested is true, the button
			// shows the added text and is disabled, so the same request can't be sent twice.
			if (entity.getIsRecommend() == 1) {
				show(cviewHolder.addMate);
				if (entity.isRequested()) {
					hide(cviewHolder.mateRecommendTag);
					cviewHolder.addMate.setText(R.string.circle_added);
					cviewHolder.addMate.setEnabled(false);
				} else {
					show(cviewHolder.mateRecommendTag);
					cviewHolder.addMate.setText(R.string.circle_add_mate);
					cviewHolder.addMate.setEnabled(true);
				}
				show(cviewHolder.mate);
				cviewHolder.mate.setText(entity.getMateTypeString());
				cviewHolder.addMate.setOnClickListener(new RequestClickListener(CircleAdapter.this, entity));
			} else {
				hide(cviewHolder.mateRecommendTag);
				hide(cviewHolder.addMate);
				
				// If both flags are 1, isMate wins and the classmate label is shown instead of the
				// official one.
				if (entity.getIsMate() == 1) {
					show(cviewHolder.mate);
					cviewHolder.mate.setText("同学");
				} else if (entity.getIsOfficial() == 1) {
					show(cviewHolder.mate);
					cviewHolder.mate.setText("官方");
				} else {
					hide(cviewHolder.mate);
				}
			}

			cviewHolder.nickname.setText(entity.getUserNickName());
			ImageUtils.loadAvatarOrImage(context, entity.getUserImgUrl(), cviewHolder.avatar, entity.getUserNickName(),
					1, 10f);
			cviewHolder.avatar.setOnClickListener(new UserProfileClickListener(CircleAdapter.this, entity));

			// When the entry has no school or college, the education line falls back to the
			// current user's displayed education, but only on the current user's own rows. Other
			// users' rows hide the line.
			if (TextUtils.isEmpty(entity.getSchoolName()) && TextUtils.isEmpty(entity.getCollegeName())) {
				if (TextUtils.equals(UserSession.getCurrentUserId(), entity.getUserId())
						&& UserSession.currentCard != null
						&& UserSession.currentCard.getEducation() != null
						&& UserSession.currentCard.getEducation().size() > 0) {
					show(cviewHolder.eduInfo);
					cviewHolder.eduInfo.setText(UserSession.currentCard
							.getDisplayedEdu().getEduString());
				} else {
					hide(cviewHolder.eduInfo);
				}
			} else {
				show(cviewHolder.eduInfo);
				cviewHolder.eduInfo.setText(entity
						.getEduString());
			}

			// Elapsed seconds drive DateUtils. For example, an update 90000 ms ago passes 90. If
			// isCorrect rejects that result, RelativeTimeFormat formats the date instead.
			if (null != entity.getUpdateDate()) {
				long time = entity.getUpdateDate().getTime();
				long curTime = new Date().getTime();
				String timeStr = DateUtils.formatRelativeTimeOrDate(
						(curTime - time) / 1000, time);
				if (!isCorrect(timeStr)) {
					timeStr = RelativeTimeFormat.formatRelative(
							entity.getUpdateDate());
					cviewHolder.time.setText(timeStr);
				} else {
					cviewHolder.time.setText(timeStr);
				}
				show(cviewHolder.time);
			} else {
				hide(cviewHolder.time);
			}

			if (entity.getIsFriend() == 1) {
				show(cviewHolder.friend);
			} else {
				hide(cviewHolder.friend);
			}

			// 设置关系文字
			if (entity.getRelationType() == 0) {
				show(cviewHolder.relation);
				cviewHolder.relation.setText("情侣");
			} else if (entity.getRelationType() == 1) {
				show(cviewHolder.relation);
				cviewHolder.relation.setText("知己");
			} else if (entity.getRelationType() == 2) {
				show(cviewHolder.relation);
				cviewHolder.relation.setText("闺蜜");
			} else if (entity.getRelationType() == 3) {
				show(cviewHolder.relation);
				cviewHolder.relation.setText("家人");
			} else {
				hide(cviewHolder.relation);
			}

			// Hidden up front so a recycled row never keeps an earlier song; only bindSong shows
			// the music block again.
			hide(cviewHolder.musicLayout); // 隐藏音乐
			// contentType 0 is a diary; any other value is treated as an album upload.
			if (entity.getContentType() == 0) {
				show(cviewHolder.statusLayout);
				show(cviewHolder.bottomComments);
				try {
					// The parsed Diary is cached on the entity, so contentInfo is parsed only on
					// the first bind. Later binds reuse the same object, which keeps its isPlay
					// and like state across redraws.
					Diary diary = entity.getDiary();
					if (null == diary) {
						String diaryObj = entity.getContentInfo().trim();
						diary = JSON.parseObject(diaryObj, Diary.class);
						entity.setDiary(diary);
					}
					if (diary != null) {
						// Entity-level values override what the JSON carried. An empty nickname
						// leaves the diary's own nickname in place.
						diary.setIsOfficial(entity.getIsOfficial());
						if (!TextUtils.isEmpty(entity.getUserNickName()))
							diary.setNickname(entity.getUserNickName());
						bindDiary(diary, cviewHolder, position);
					}
				} catch (Exception e) {
					// Parse or bind errors are only printed, so the row keeps whatever had been
					// bound before the failure.
					e.printStackTrace();
				}
			} else {
				// Album rows have no inline comments and no voice block.
				hide(cviewHolder.bottomComments);
				hide(cviewHolder.soundLayout);
				show(cviewHolder.photoLayout);
				try {
					bindPhotos(entity, cviewHolder, position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}

	/**
	 * More than 5 comments shows a see-all link with the total (8 comments puts 8 in the text); 5
	 * or fewer hides it. A new DiaryBottomCommentAdapter is built on every bind, and
	 * refreshComments later reuses it.
	 */
	private void bindComments(ViewHolder holder, Diary diary) {
		int commentNum = diary.getCommentNum();
		if (commentNum > 5) {
			show(holder.showAll);
			holder.showAll.setText("查看全部" + commentNum + "条评论");
		} else {
			hide(holder.showAll);
		}
		holder.showAll.setOnClickListener(new OpenDiaryClickListener(this, diary));
		DiaryBottomCommentAdapter commentAdapter = new DiaryBottomCommentAdapter(context, diary.getCommentList());
		holder.commentList.setAdapter(commentAdapter);
		commentAdapter.setItemClickListener(new CommentItemClickListener(this, diary,
				holder));

		// 自己的评论框：
		ImageUtils.loadAvatarOrImage(context, UserSession.getHeadImageUrl(),
				holder.newCommentIcon, UserSession.getDisplayName(),
				UserSession.getSex(), 8.5f);

		// Tapping your own avatar opens your profile; tapping the input box starts a comment on
		// this diary with this holder.
		holder.newCommentIcon.setOnClickListener(new MyProfileClickListener(this));
		holder.newComment.setOnClickListener(new CommentButtonClickListener(this, diary, holder));
	}

	/**
	 * Updates a row in place after a comment changes. It uses the adapter left on commentList by
	 * bindComments and only notifies it. If none was set, just the link and the count change.
	 */
	public void refreshComments(ViewHolder holder, Diary diary) {
		int commentNum = diary.getCommentNum();
		if (commentNum > 5) {
			show(holder.showAll);
			holder.showAll.setText("查看全部" + commentNum + "条评论");
		} else {
			hide(holder.showAll);
		}
		holder.commentsCount.setText(String.valueOf(diary.getCommentNum()));
		BaseAdapter commentAdapter = (BaseAdapter) holder.commentList.getAdapter();
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Counts photos and videos to build a summary sentence. Album type 1 or 2 inserts a qualifier
	 * before the photo word. For example, 2 photos and 1 video give the photo part and then the
	 * video part, followed by the album suffix. A null or empty list updates nothing here.
	 */
	private void bindPhotos(final CloseCircle entity, final ViewHolder holder, final int position) {
		final List<UserPhoto> photos = entity.getPhotos();
		if (photos != null && !photos.isEmpty()) {
			String text = "";
			int numPhotos = 0;
			int numVideos = 0;
			for (UserPhoto photo : photos) {
				if (photo.isVideo()) {
					numVideos++;
				} else {
					numPhotos++;
				}
			}
			if (numPhotos > 0 || numVideos > 0) {
				StringBuilder sb = new StringBuilder("上传了");
				if (numPhotos > 0) {
					sb.append(numPhotos + "张");
					if (entity.getAlbumType() == 1) {
						sb.append("半公开");
					} else if (entity.getAlbumType() == 2) {
						sb.append("秘密");
					}
					sb.append("照片");
				}
				if (numVideos > 0) {
					sb.append(numVideos + "段视频");
				}
				sb.append("到相册");
				text = sb.toString();
			}
			holder.content.setText(text);
			// The third argument tells AlbumPhotoAdapter whether the viewer owns these photos.
			AlbumPhotoAdapter staggeredAdapter = new AlbumPhotoAdapter(context, photos, TextUtils.equals(UserSession.getCurrentUserId(), entity.getUserId()));
			holder.staggered.setItemClickEnabled(false);
			holder.staggered.setAdapter(staggeredAdapter);
			// Like, comment and share act on one photo, so with two or more the status bar is
			// hidden.
			if (photos.size() > 1) {
				hide(holder.statusLayout); // 两张以上，隐藏点赞，评论，分享
			} else {
				show(holder.statusLayout);
				final UserPhoto photo = photos.get(0);
				if (photo.getIsSupport() == 1) {
					holder.likeIcon
							.setImageResource(R.drawable.ic_album_zan_press);
				} else {
					holder.likeIcon
							.setImageResource(R.drawable.ic_diary_detail_face);
				}
				holder.likeCount.setText("" + photo.getSupportNum());
				holder.commentsCount.setText(String.valueOf(photo.getCommentNum()));
				// The listener gets the icon and count views so it can update them after the
				// server replies. Ownership lets owners like their own paid photos.
				holder.likeLayout.setOnClickListener(new LikeClickListener(
						photo, holder.likeIcon, holder.likeCount, UserSession.isCurrentUser(entity.getUserId())));
				holder.shareLayout
						.setOnClickListener(new PhotoShareClickListener(CircleAdapter.this, photo));

				// The whole photo list is passed along with the tapped photo so the album screen
				// can page through it.
				holder.commentLayout.setOnClickListener(new OpenAlbumClickListener(CircleAdapter.this,
						entity, photo, photos));
			}
		}
	}

	/**
	 * Counters and listeners are bound first, then the text through FaceManager. The switch may
	 * replace that text with a placeholder sentence when isCorrect rejects the diary text and
	 * media is present.
	 */
	private void bindDiary(final Diary diary, final ViewHolder holder, int position) {
		if (diary.getIsSupported() == 1) {
			holder.likeIcon.setImageResource(R.drawable.ic_album_zan_press);
		} else {
			holder.likeIcon.setImageResource(R.drawable.ic_diary_detail_face);
		}
		holder.commentsCount.setText(String.valueOf(diary.getCommentNum()));
		holder.likeCount.setText(String.valueOf(diary.getSupportNum()));
		holder.commentLayout.setTag(position);

		// 评论
		holder.commentLayout.setOnClickListener(new DiaryDetailClickListener(
				CircleAdapter.this, diary));
		// 喜欢
		holder.likeLayout.setOnClickListener(new CircleDiarySupportClickListener(
				CircleAdapter.this, diary));
		holder.shareLayout.setOnClickListener(new ShareClickListener(CircleAdapter.this, diary));

		bindComments(holder, diary);

		// 显示日记内容
		FaceManager.linkify(FaceManager.getInstance(context)
				.parseExpression(context, diary.getContentText()),
				holder.content, diary.getDiaryOwnerId());
		hide(holder.soundLayout);
		hide(holder.photoLayout);
		// Diary contentType 0 and 1 carry photos, 3 is a shared moment, 2 is voice and 4 is a
		// song. Any other value shows text only.
		switch (diary.getContentType()) {
		case 0:
		case 1:
		case 3: // 类型为3是分享瞬间
			List<Photo> photos = diary.getPhotos();
			if (!isCorrect(diary.getContentText()) && photos != null && photos.size() > 0) {
				if (diary.getContentType() == 0 || diary.getContentType() == 1) {
					holder.content.setText("分享了" + photos.size() + "张图片");
				} else if (diary.getContentType() == 3) {
					holder.content.setText("分享了一个瞬间");
				}
			}
			if (photos != null && photos.size() > 0) {
				List<Multimedia> mediaList = new ArrayList<Multimedia>();
				show(holder.photoLayout);
				mediaList.clear();
				// Photo diaries turn every Photo into a type-0 item. A moment uses only the first
				// photo, as a type-2 item with that image as the preview and contentDetail as its
				// path.
				if (diary.getContentType() == 0 || diary.getContentType() == 1) {
					for (int i = 0; i < photos.size(); i++) {
						Multimedia image = new Multimedia();
						Photo photo = photos.get(i);
						image.setType(0);
						image.setImgURL(photo.getImgURL());
						image.setBitmap(photo.getBitmap());
						mediaList.add(image);
					}
				} else if (diary.getContentType() == 3) {
					Photo photo = photos.get(0);
					Multimedia image = new Multimedia();
					image.setType(2);
					image.setImgURL(photo.getImgURL());
					image.setScreenShootPath(photo.getImgURL()); // 使用网络图片
					image.setPath(diary.getContentDetail());
					mediaList.add(image);
				}
				// A new adapter is set on each bind because the staggered layout is reused across
				// rows with different media.
				DiaryMediaAdapter mediaAdapter = new DiaryMediaAdapter(activity, mediaList);
				holder.staggered.setItemClickEnabled(false);
				holder.staggered.setAdapter(mediaAdapter);
			} else {
				hide(holder.photoLayout);
			}
			break;
		case 2:
			if (!isCorrect(diary.getContentText())) {
				holder.content.setText("分享了一段语音");
			}
			show(holder.soundLayout);
			if (diary.getIsPlay() == 0) {
				holder.playStatus.setImageResource(R.drawable.ic_diary_speaker);
			} else {
				holder.playStatus.setImageResource(R.drawable.ic_diary_playing);
			}
			holder.soundLayout.setOnClickListener(new SoundClickListener(diary, holder.playStatus));
			// contentDetail holds JSON with videoUrl and videoMeduration in seconds. The duration
			// is shown as mm:ss: 75 gives 01:15, 7 gives 00:07, and 0 or less clears the text.
			String url = diary.getContentDetail();
			if (isCorrect(url)) {
				try {
					JSONObject jsonObject = new JSONObject(url);
					if (jsonObject != null && !jsonObject.isNull("videoUrl")
							&& !jsonObject.isNull("videoMeduration")) {
						url = jsonObject.getString("videoUrl");
						String time = String.valueOf(jsonObject
								.getInt("videoMeduration"));
						if (Integer.parseInt(time) > 0) {
							int second = Integer.parseInt(time) % 60;
							int fen = Integer.parseInt(time) / 60;
							// Durations are capped at 02:00, so fen is at most 1 and a single
							// leading zero is always enough.
							if (Integer.parseInt(time) >= 120) {
								holder.soundTime.setText("02:00");
							} else {
								if (fen > 0) {
									if (second > 9) {
										holder.soundTime.setText("0" + fen
												+ ":" + second);
									} else {
										holder.soundTime.setText("0" + fen
												+ ":0" + second);
									}
								} else {
									if (second > 9) {
										holder.soundTime
												.setText("00:" + second);
									} else {
										holder.soundTime.setText("00:0"
												+ second);
									}
								}
							}
						} else {
							holder.soundTime.setText("");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				holder.soundTime.setText("");
			}
			break;

		// bindSong may hide this block again when the diary has no song.
		case 4:
			show(holder.musicLayout);
			bindSong(holder, diary, position);
			break;
		default:

			break;
		}
	}

	/**
	 * Shows the placeholder text only when the diary text is rejected by isCorrect and a song
	 * exists. The icon follows isPlay, which updatePlayState sets on only one diary.
	 */
	void bindSong(final ViewHolder holder, final Diary diary, final int position) {
		final Song song = diary.getSongEntity();
		if (!isCorrect(diary.getContentText()) && song != null) {
			holder.content.setText("分享了音乐");
		}
		if (song == null) {
			hide(holder.musicLayout);
		} else {
			show(holder.musicLayout);
			ImageUtils.displayImage(context,
					song.getImgUrl(), holder.songImage);
			holder.author.setText(song.getAuthor());
			holder.musicName.setText(song.getTitle());
			Logger.log("CircleAdapter", "diary isPlay"+diary.getIsPlay());
			if (diary.getIsPlay() == 0) {
				holder.musicPlay.setImageResource(R.drawable.ic_play);
			} else {
				holder.musicPlay.setImageResource(R.drawable.ic_pause);
			}
			// Only the cover image toggles playback; the rest of the music block has no listener
			// here.
			holder.songImage.setOnClickListener(new SongClickListener(
					CircleAdapter.this, diary, song, holder, position));
		}
	}

	/**
	 * Compares by reference: only the exact Diary object passed, which is the one cached on its
	 * CloseCircle, gets isPlay 1, and every other cached diary gets 0. Null clears them all.
	 * Entries whose diary was never parsed are skipped. The full redraw then refreshes every
	 * visible icon.
	 */
	void updatePlayState(Diary diary) {
		for (CloseCircle c : datas) {
			Diary d = c.getDiary();
			if (null != d) {
				if (d != diary) {
					d.setIsPlay(0);
				} else {
					d.setIsPlay(1);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's views once per inflated row. musicPlay and position are read by
	 * SongClickListener, and commentList by refreshComments callers.
	 */
	class ViewHolder {

		ViewHolder(View view) {
			mateRecommendTag = view.findViewById(R.id.mate_recommend_tag);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			nickname = (TextView) view.findViewById(R.id.tv_nickname);
			friend = (TextView) view.findViewById(R.id.tv_friend);
			relation = (TextView) view.findViewById(R.id.tv_relation);
			mate = (TextView) view.findViewById(R.id.tv_mate);
			addMate = (TextView) view.findViewById(R.id.tv_add_mate);
			eduInfo = (TextView) view.findViewById(R.id.tv_edu_info);
			content = (TextView) view.findViewById(R.id.tv_content);
			photoLayout = (RelativeLayout) view.findViewById(R.id.rl_photo);
			soundLayout = (RelativeLayout) view.findViewById(R.id.rl_sound);
			soundIcon = (ImageView) view.findViewById(R.id.iv_sound);
			playStatus = (ImageView) view.findViewById(R.id.iv_play_statu);
			soundTime = (TextView) view.findViewById(R.id.tv_sound_time);
			time = (TextView) view.findViewById(R.id.tv_time);
			statusLayout = view.findViewById(R.id.lay_status);
			shareLayout = (FrameLayout) view.findViewById(R.id.fl_share);
			likeLayout = (LinearLayout) view.findViewById(R.id.ll_like);
			likeIcon = (ImageView) view.findViewById(R.id.iv_like);
			likeCount = (TextView) view.findViewById(R.id.tv_like_count);
			commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
			commentsCount = (TextView) view.findViewById(R.id.tv_comments_count);
			musicLayout = view.findViewById(R.id.fl_music_content);
			songImage = (ImageView) view.findViewById(R.id.iv_img);
			musicPlay = (ImageView) view.findViewById(R.id.iv_music_play);
			author = (TextView) view.findViewById(R.id.tv_author);
			musicName = (TextView) view.findViewById(R.id.tv_music_name);
			staggered = (StaggeredLayout) view.findViewById(R.id.staggered);
			bottomComments = view.findViewById(R.id.ll_bottom_comments);
			showAll = (TextView) view.findViewById(R.id.tv_show_all);
			commentList = (ListView) view.findViewById(R.id.lv_comments);
			newCommentLayout = view.findViewById(R.id.ll_new_comment);
			newCommentIcon = (ImageView) view.findViewById(R.id.iv_new_comment);
			newComment = (TextView) view.findViewById(R.id.tv_new_comment);
		}

		private View mateRecommendTag;

		private ImageView avatar; // 头像

		private TextView nickname; // 昵称

		private TextView friend; // 朋友

		private TextView eduInfo; // 教育信息（学校学院）

		private TextView relation; // 关系

		private TextView mate; // 同学标签

		private TextView addMate; // 添加同学

		private TextView time; // 发布时间

		private TextView content; // 日记文字内容

		private RelativeLayout photoLayout;

		private RelativeLayout soundLayout; // 语音

		private ImageView soundIcon; // 语音标志

		private ImageView playStatus; // 状态

		private TextView soundTime; // 语音时间

		private View statusLayout; // 底部赞评价栏

		private LinearLayout likeLayout; // 点赞布局

		private ImageView likeIcon; // 点赞图标

		private TextView likeCount; // 点赞数

		private LinearLayout commentLayout; // 评论布局

		private TextView commentsCount; // 评论数

		private FrameLayout shareLayout; // 分享布局

		private View musicLayout; // 音乐布局

		ImageView musicPlay; // 音乐播放标志

		private ImageView songImage; // 音乐图片

		private TextView author; // 作者

		private TextView musicName; // 音乐名

		private StaggeredLayout staggered;

		View bottomComments; // 底部评论区域

		private TextView showAll; // 显示所有评论

		ListView commentList;

		private View newCommentLayout; // 自已头像和评论框

		private ImageView newCommentIcon; // 自已头像

		private TextView newComment; // 评论框

		/**
		 * Position last bound to this holder, compared by delayed listeners to detect recycling.
		 */
		int position;
	}

	/**
	 * Toggles voice playback for one diary.
	 */
	class SoundClickListener implements View.OnClickListener {
		final CircleAdapter adapter = CircleAdapter.this;

		Diary diary;
		ImageView icon;

		SoundClickListener(Diary diary, ImageView icon) {
			this.diary = diary;
			this.icon = icon;
		}

		@Override
		public void onClick(View v) {
			// When idle, it stops any current audio and downloads videoUrl to a new amr file in
			// today's sound folder. AudioDownloadCallback receives the saved path. When playing,
			// it clears the flag and restores the speaker icon directly, without a full redraw.
			if (diary.getIsPlay() == 0) {
				audioPlayer.stop();
				String content = diary.getContentDetail();
				if (isCorrect(content)) {
					try {
						JSONObject jsonObject = new JSONObject(
								content);
						if (jsonObject != null
								&& !jsonObject.isNull("videoUrl")) {
							String url = jsonObject
									.getString("videoUrl");
							final String lastPath = MediaFileUtils
									.getSoundDirForToday()
									+ MediaFileUtils
											.newAmrFileName(UserSession
													.getCurrentUserId());
							fh.download(url,
									lastPath,
									new AudioDownloadCallback(
											SoundClickListener.this, lastPath));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				diary.setIsPlay(0);
				audioPlayer.stop();
				icon.setImageResource(R.drawable.ic_diary_speaker);
			}
		}

	}

	/**
	 * Likes or unlikes a single album photo. The second argument to changeSupport is 1 when
	 * cancelling and 0 when liking.
	 */
	class LikeClickListener implements View.OnClickListener {
		UserPhoto photo;
		ImageView icon;
		TextView countText;
		boolean isOwner;

		LikeClickListener(UserPhoto photo, ImageView icon,
				TextView countText, boolean isOwner) {
			this.photo = photo;
			this.icon = icon;
			this.countText = countText;
			this.isOwner = isOwner;
		}

		@Override
		public void onClick(View v) {
			if (photo.getIsSupport() == 1) {// 取消点赞
				supportExecutor.changeSupport(0, 1, photo.getImageId(),
						new UnsupportResultCallback(LikeClickListener.this));
			} else {// 赞
				// Liking is allowed for the owner, when isSpend is nonzero, or for any album type
				// other than 1. Otherwise the toast says a tip must come first. Unliking is never
				// blocked.
				if (isOwner || photo.getIsSpend() != 0
						|| photo.getAlbumType() != 1) {
					supportExecutor.changeSupport(0, 0, photo.getImageId(),
							new SupportResultCallback(LikeClickListener.this));
				} else {
					toast("打赏后才能点赞");
				}
			}
		}
	}

	/**
	 * The editor is added after create() and before show(). The positive button's listener
	 * receives the builder so it can read what was typed.
	 */
	void showRequestDialog(final CloseCircle item) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent("收到请求后，Ta可以查看你的资料。是否立即向" + item.getUserNickName() + "发出配对请求");
		builder.setPositiveButton(new SubmitContentClickListener(
				CircleAdapter.this, builder, item), null);
		CuystomAlertDialog dialog = builder.create();
		builder.showEditor("对Ta说一句话", 24);
		dialog.show();
	}

	/**
	 * Posts the pair request for a recommended user with fixed request fields. It passes the
	 * target's mate type, school and college, and ProfileRequestCallback receives the reply
	 * together with the entity.
	 */
	void sendPairRequest(final CloseCircle entity, String content) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", entity.getUserId());
		params.put("cid", -102);
		params.put("childId", 0);
		params.put("scTitle", "请求与你成为【同学】");
		params.put("isAnonymous", 0);
		params.put("relationType", 5);
		params.put("content", content);
		params.put("mateType", entity.getMateType());
		// 传入配对者的学校学院
		params.put("schoolName", entity.getSchoolName());
		params.put("collegeName", entity.getCollegeName());
		params.put("schoolId", entity.getSchoolId());
		params.put("collegeId", entity.getCollegeId());
		HttpRequestBuilder.getInstance().request(
				ApiUrls.sendScPairPhp,
				params, new ProfileRequestCallback(CircleAdapter.this, entity));
	}

}
