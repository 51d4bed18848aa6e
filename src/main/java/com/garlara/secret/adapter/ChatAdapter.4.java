package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestAnswer;
import com.garlara.secret.entity.UserTestMusic;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.view.toast.IlunToast;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the chat list. It draws music cards, answer options, game-share text and tag labels
 * into holders that are reused across rows, so every bind sets both the shown and the hidden state
 * of each view.
 */
public class ChatAdapter extends BaseAdapter {

	/**
	 * Number of chat items fetched per page.
	 */
	public static final int PAGE_SIZE = 20;

	IChatActivity chatActivity;

	public LayoutInflater inflater;

	SecretExecutor mLoadExecutor;

	private CustomEmojiDao emojiStore = null;

	/**
	 * Milliseconds subtracted from the playing song's length when its progress bar is filled (see
	 * the music blocks below).
	 */
	long lastScrollTime = 0;
	/**
	 * Id of the song now playing. 0 means nothing is playing, because the play-state checks
	 * require a value above 0.
	 */
	long playingSongId = 0;
	long lastSeenTime;

	/**
	 * Fills up to four music cards (A to D) from the JSON array in test.getSongInfo(). Cards
	 * beyond the list size are hidden. An empty string hides all four cards. A parse error or any
	 * other exception inside the block also hides all four.
	 */
	private void bindMusicCards(MusicViewHolder holder, UserTest test, final Chat chat) {
		String songInfoStr = test.getSongInfo();
		if (!TextUtils.isEmpty(songInfoStr)) {
			try {
				// fastjson turns the array into entries. The order of the list decides which card
				// each entry lands in: index 0 goes to A, index 3 goes to D.
				List<UserTestMusic> mList = JSON.parseArray(songInfoStr, UserTestMusic.class);
				if (mList != null) {
					int size = mList.size();
					// Five or more entries are handled like four. Only indexes 0 to 3 are drawn
					// and bound.
					if (size >= 4) {// 4个音乐
						// All four roots are made visible before they are filled. A recycled
						// holder may have had some of them hidden by a shorter list.
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.VISIBLE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								// getSgTi() is taken as seconds and turned into milliseconds, so
								// 200 becomes 200000.
								long originalDuration = music_A.getSgTi() * 1000;
								// Percentage of the song still left after lastScrollTime. With
								// 200000 ms and lastScrollTime 50000: (200000 - 50000) / 200000 *
								// 100 = 75. The float math is truncated by the int cast, so 75.9
								// becomes 75.
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_C = mList.get(2);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_C.getSgerImg(), holder.musicCAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_C.getSgerNa())) {
								holder.musicCSinger.setText(music_C.getSgerNa());
							} else {
								holder.musicCSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_C.getSgNa())) {
								holder.musicCName.setText(music_C.getSgNa());
							} else {
								holder.musicCName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_C.getSgId()) {
								// 如果歌曲正在播放
								holder.musicCPlayPause.setVisibility(View.GONE);
								holder.musicCProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_C.getSgTi() * 1000;
								holder.musicCProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicCPlayPause.setVisibility(View.VISIBLE);
								holder.musicCProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_D = mList.get(3);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_D.getSgerImg(), holder.musicDAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_D.getSgerNa())) {
								holder.musicDSinger.setText(music_D.getSgerNa());
							} else {
								holder.musicDSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_D.getSgNa())) {
								holder.musicDName.setText(music_D.getSgNa());
							} else {
								holder.musicDName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_D.getSgId()) {
								// 如果歌曲正在播放
								holder.musicDPlayPause.setVisibility(View.GONE);
								holder.musicDProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_D.getSgTi() * 1000;
								holder.musicDProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicDPlayPause.setVisibility(View.VISIBLE);
								holder.musicDProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 3) {
						// 3个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_C = mList.get(2);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_C.getSgerImg(), holder.musicCAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_C.getSgerNa())) {
								holder.musicCSinger.setText(music_C.getSgerNa());
							} else {
								holder.musicCSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_C.getSgNa())) {
								holder.musicCName.setText(music_C.getSgNa());
							} else {
								holder.musicCName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_C.getSgId()) {
								// 如果歌曲正在播放
								holder.musicCPlayPause.setVisibility(View.GONE);
								holder.musicCProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_C.getSgTi() * 1000;
								holder.musicCProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicCPlayPause.setVisibility(View.VISIBLE);
								holder.musicCProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 2) {
						// 2个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								// This branch also resets card B's button image to the play
								// drawable, which the other cards do not do here.
								holder.musicBPlayPause.setImageResource(R.drawable.ic_music_play);
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 1) {
						// 1个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage2(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

					} else {
						// 0个音乐
						holder.musicARoot.setVisibility(View.GONE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
					}

					// Click listeners are attached only to cards that hold an entry. Hidden cards
					// keep any listener they had from an earlier bind.
					if (size >= 4) {// 4个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
				        bindMusicClick(holder.musicCRoot, mList.get(2));
				        bindMusicClick(holder.musicDRoot, mList.get(3));
					} else if(size == 3) {// 3个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
				        bindMusicClick(holder.musicCRoot, mList.get(2));
					} else if(size == 2) {// 2个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
					} else if(size == 1) {// 1个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
			}
		} else {
			holder.musicARoot.setVisibility(View.GONE);
			holder.musicBRoot.setVisibility(View.GONE);
			holder.musicCRoot.setVisibility(View.GONE);
			holder.musicDRoot.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定题目或应答
	 */
	private void bindAnswerOptions(List<UserTestAnswer> answerList, AnswerViewHolder holder, final Chat chat, UserTest test,
			final int backgroundResId, LinearLayout.LayoutParams lp_other, LinearLayout.LayoutParams lp_first) {
		// 判断按钮数量
		if (answerList.size() >= 6) {// 6个按钮
			// Index 5 is option F. Entries past index 5 are never shown.
			UserTestAnswer userTestAnswer = answerList.get(5);
			String answerContent = userTestAnswer.getAnswerContent();
			// An answer id of 0 or less hides the option text. The button visibility is not
			// changed on this path.
			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionFText.setVisibility(View.VISIBLE);
					// The letter is put before the content, so the content "Yes" is shown as
					// "F.Yes".
					String content = "F." + answerContent;
					holder.optionFText.setText(content);
				} else {
					holder.optionFText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionFButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					// Options B to F use lp_other. Only A uses lp_first, so the first button can
					// be laid out differently from the rest.
					holder.optionFButton.setLayoutParams(lp_other);
					holder.optionFButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionFButton.setVisibility(View.GONE);
				}
			} else {
				// 文本
				holder.optionFText.setVisibility(View.GONE);
			}
		} else {
			holder.optionFText.setVisibility(View.GONE);
			holder.optionFButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 5) {// 5个按钮
			UserTestAnswer userTestAnswer = answerList.get(4);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionEText.setVisibility(View.VISIBLE);
					String content = "E." + answerContent;
					holder.optionEText.setText(content);
				} else {
					holder.optionEText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionEButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionEButton.setLayoutParams(lp_other);
					holder.optionEButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionEButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionEText.setVisibility(View.GONE);
			}
		} else {
			holder.optionEText.setVisibility(View.GONE);
			holder.optionEButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 4) {// 4个按钮
			UserTestAnswer userTestAnswer = answerList.get(3);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionDText.setVisibility(View.VISIBLE);
					String content = "D." + answerContent;
					holder.optionDText.setText(content);
				} else {
					holder.optionDText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionDButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionDButton.setLayoutParams(lp_other);
					holder.optionDButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionDButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionDText.setVisibility(View.GONE);
			}
		} else {
			holder.optionDText.setVisibility(View.GONE);
			holder.optionDButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 3) {// 3个按钮
			UserTestAnswer userTestAnswer = answerList.get(2);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionCText.setVisibility(View.VISIBLE);
					String content = "C." + answerContent;
					holder.optionCText.setText(content);
				} else {
					holder.optionCText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionCButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionCButton.setLayoutParams(lp_other);
					holder.optionCButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionCButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionCText.setVisibility(View.GONE);
			}
		} else {
			holder.optionCText.setVisibility(View.GONE);
			holder.optionCButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 2) {// 2个按钮
			UserTestAnswer userTestAnswer = answerList.get(1);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionBText.setVisibility(View.VISIBLE);
					String content = "B." + answerContent;
					holder.optionBText.setText(content);
				} else {
					holder.optionBText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionBButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionBButton.setLayoutParams(lp_other);
					holder.optionBButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionBButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionBText.setVisibility(View.GONE);
			}
		} else {
			holder.optionBText.setVisibility(View.GONE);
			holder.optionBButton.setVisibility(View.GONE);
		}
		// Option A, index 0. Any list that is not empty reaches this branch.
		if (answerList.size() >= 1) {// 1个以上按钮
			UserTestAnswer userTestAnswer = answerList.get(0);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionAText.setVisibility(View.VISIBLE);
					String content = "A." + answerContent;
					holder.optionAText.setText(content);
				} else {
					holder.optionAText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionAButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					// lp_first is used only here, for the first button.
					holder.optionAButton.setLayoutParams(lp_first);
					holder.optionAButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionAButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionAText.setVisibility(View.GONE);
			}
		} else {
			holder.optionAText.setVisibility(View.GONE);
			holder.optionAButton.setVisibility(View.GONE);
		}
		float textSize;
		// More than four options use a smaller button text: 5 or 6 options give 20sp, 4 or fewer
		// give 24sp.
		if (answerList.size() > 4) {
			textSize = 20F;
		} else {
			textSize = 24F;
		}
		// The size is set on all six buttons, hidden ones included, so a recycled row never keeps
		// a stale size.
		holder.optionAButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionBButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionCButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionDButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionEButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionFButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// 绑定点击
		bindLinkClick(holder.optionAButton, chat);
		bindLinkClick(holder.optionBButton, chat);
		bindLinkClick(holder.optionCButton, chat);
		bindLinkClick(holder.optionDButton, chat);
		bindLinkClick(holder.optionEButton, chat);
		bindLinkClick(holder.optionFButton, chat);
	}

	/**
	 * Sets the game-share line from keywordMap ("categoryId" picks the wording) and makes the
	 * whole root open the game room. A null map leaves the text and the listener unchanged.
	 */
	private void bindShareText(TextView text, View textRoot, Map<String, String> keywordMap) {
		if (keywordMap != null) {
			String chatId = keywordMap.get("cid");
			NumberParser.parseLong(chatId);
			String rid = keywordMap.get("homeId");
			// The room id comes from the "homeId" key and is passed to the join listener together
			// with the category.
			int roomId = NumberParser.parseInt(rid);
			String cateStr = keywordMap.get("categoryId");//游戏类型
			int categoryId = NumberParser.parseInt(cateStr);

			// Categories 1 to 3 get their own wording. Any other value, including whatever the
			// parser gives for a missing key, falls back to the generic shared-game text.
			switch (categoryId) {
			case 1:
				text.setText("我发起了\"你画我猜\"");
				break;
			case 2:
				text.setText("我发起了\"发财猪\"");
				break;
			case 3:
				text.setText("我发起了\"男孩女孩\"");
				break;
			default:
				text.setText("我分享了一个游戏");
				break;
			}

			textRoot.setOnClickListener(new GameJoinClickListener(ChatAdapter.this, categoryId, roomId));
		}
	}

	/**
	 * Shows a toast through the application context. Any exception is printed and ignored, so a
	 * failed toast never interrupts binding.
	 */
	private void showToast(String msg) {
		try {
			IlunToast toast = new IlunToast(BaseApplication.getInstance());
			toast.show(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a label type to its text and background. Types 5 and 7 share the orange "活动" label, and
	 * 16 and 17 share a purple one with the same text. Unlisted types (6, 11 to 13, and anything
	 * above 18) leave the view's text and background unchanged. A null view is ignored.
	 */
	private void bindTagLabel(int labelType, TextView tagText) {
		if (tagText != null) {
			switch (labelType) {
			case 1:
				tagText.setText("群聊");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 2:
				tagText.setText("轻日记");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 3:
				tagText.setText("推荐");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_green);
				break;
			case 4:
				tagText.setText("今日热点");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 5:
			case 7:
				tagText.setText("活动");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_orange);
				break;
			case 8:
				tagText.setText("面币宝");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_yellow);
				break;
			case 9:
				tagText.setText("赚面币");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_yellow);
				break;
			case 10:
				tagText.setText("两面等级");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 14:
				tagText.setText("头条");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 15:
				tagText.setText("学校群");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 16:
			case 17:
				tagText.setText("活动");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 18:
				tagText.setText("网页");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			default:
				break;
			}
		}
	}

}
