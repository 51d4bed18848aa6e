/*
 * Binds Multimedia items to rows that show a photo (type 0), a sound clip (type 1) or a video
 * thumbnail with a play button (type 2). Clicks go to helper listeners: DiaryPhotoClickListener
 * opens the photo viewer, MediaClickListener fetches or plays a video through playVideo, and
 * SoundClickListener fetches and plays sound through the shared MusicPlayer. downloadFirst decides
 * whether media is downloaded before playing, and playMode picks the activity playVideo starts.
 * Each item's isPlay flag records whether its sound is playing, and the completion listeners reset
 * it to 0.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.secret.video.VideoPlayerLocalActivity;

import java.util.List;

public class DiaryMediaAdapter extends BaseDataAdapter<Multimedia> {

	/**
	 * Used by MediaClickListener to download a video before it is played.
	 */
	AvatarDownloadExecutor downloadManager;
	/**
	 * When true, sound and video clicks download the item's path first; when false, the path is
	 * played directly as a local file.
	 */
	boolean downloadFirst = true;
	private int playMode = 0; // 0 http，1 local path

	/**
	 * One shared player for all rows; stopAudio stops and releases it.
	 */
	MusicPlayer audioPlayer = MusicPlayer.getInstance();

	public DiaryMediaAdapter(Activity context, List<Multimedia> datas) {
		super(context, datas);
		downloadManager = new AvatarDownloadExecutor(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Multimedia multi = datas.get(position);
		MediaViewHolder h;
		if (convertView == null) {
			convertView = inflate(R.layout.item_circle_diary_media, parent);
			h = new MediaViewHolder(convertView);
			convertView.setTag(h);
		} else {
			h = (MediaViewHolder) convertView.getTag();
		}

		if (multi.getType() == 0) { // photo
			// A bitmap already held by the item takes precedence over loading its URL.
			if (multi.getBitmap() != null) {
				h.photoImage.setImageBitmap(multi.getBitmap());
			} else {
				ImageUtils.displayImage(context, multi.getImgURL(),
						h.photoImage);
			}
			show(h.photoImage);
			hide(h.pauseImage);
			hide(h.soundLayout);
			h.photoImage.setOnClickListener(new DiaryPhotoClickListener(this, position));
		} else if (multi.getType() == 2) { // video
			hide(h.soundLayout);
			show(h.pauseImage);
			show(h.photoImage);

			// If isCorrect rejects the screenshot path, or the path contains "http:", the
			// thumbnail comes from imgURL. Otherwise the screenshot path is loaded, with
			// default_image as fallback.
			if (!isCorrect(multi.getScreenShootPath()) || multi.getScreenShootPath().contains("http:")) {
				ImageUtils.displayImage(context, multi.getImgURL(), h.photoImage);
			} else {
				ImageUtils.displayImageWithFallback(context, multi.getScreenShootPath(), h.photoImage, R.drawable.default_image);
			}
			h.pauseImage.setOnClickListener(new MediaClickListener(this, multi));
		} else if (multi.getType() == 1) { // sound
			// Caps the shown duration: 45 seconds shows "45秒", 300 seconds shows "120秒".
			final int MAX = 120;
			show(h.soundLayout);
			hide(h.photoImage);
			hide(h.pauseImage);
			// The row is redrawn from the item's isPlay flag, so a recycled row shows the right
			// icon and label after scrolling.
			if (multi.getIsPlay() == 0) {
				h.playStatusImage.setImageResource(R.drawable.ic_diary_speaker);
				int sec = multi.getSeconds();
				if (sec < MAX) {
					h.soundTimeText.setText(sec + "秒");
				} else {
					h.soundTimeText.setText(MAX + "秒");
				}
			} else {
				h.playStatusImage.setImageResource(R.drawable.ic_diary_playing);
				h.soundTimeText.setText("正在播放");
			}
			// A new listener is made on every bind so it holds this item and the views currently
			// showing it.
			h.soundLayout.setOnClickListener(new SoundClickListener(multi,
					h.playStatusImage, h.soundTimeText));
		}

		return convertView;
	}

	public void setPlayMode(int mode) {
		this.playMode = mode;
	}

	/**
	 * Does nothing for a null or empty path. Mode 0 starts VideoPlayFitActivity with videoType 1,
	 * the path, the image and from 4. Any other mode starts VideoPlayerLocalActivity with the path
	 * only.
	 */
	final void playVideo(String path, String imgURL) {
		if (path != null && path.length() > 0) {
			if (playMode == 0) {
				Intent intent = new Intent(context, VideoPlayFitActivity.class);
				intent.putExtra("videoType", 1);
				intent.putExtra("videoPath", path);
				intent.putExtra("imagePath", imgURL);
				intent.putExtra("from", 4);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, VideoPlayerLocalActivity.class);
				intent.putExtra("videoPath", path);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Toggles playback of one sound item and keeps its status icon and label in step; the
	 * completion listeners read its fields to reset the row when the sound ends.
	 */
	class SoundClickListener implements View.OnClickListener {
		final DiaryMediaAdapter adapter = DiaryMediaAdapter.this;
		Multimedia multimedia;
		TextView timeText;
		ImageView statusImage;
		String path;

		public SoundClickListener(Multimedia multi,
				ImageView playStatusImage, TextView soundTimeText) {
			this.multimedia = multi;
			this.timeText = soundTimeText;
			this.statusImage = playStatusImage;
			// The path is read once when the listener is made, at bind time.
			this.path = multimedia.getPath();
		}

		@Override
		public void onClick(View v) {
			// In download mode a click on an idle item builds a new AMR file name in today's sound
			// directory for the current user. SoundDownloadCallback starts playback once the file
			// arrives, so isPlay only becomes 1 after the download.
			if (downloadFirst) {
				if (multimedia.getIsPlay() == 0) {
					String file = MediaFileUtils.getSoundDirForToday()
							+ MediaFileUtils.newAmrFileName(UserSession
									.getCurrentUserId());
					fh.download(path, file,
							new SoundDownloadCallback(this, file));
				} else {
					// A click while playing stops the shared player and restores the idle icon and
					// duration label, in both modes.
					multimedia.setIsPlay(0);
					audioPlayer.stop();
					statusImage.setImageResource(R.drawable.ic_diary_speaker);
					timeText.setText(multimedia.getSeconds() + "秒");
				}
			} else {
				// Without downloading, the flag and views switch to playing at once and the item's
				// own path is played.
				if (multimedia.getIsPlay() == 0) {
					multimedia.setIsPlay(1);
					statusImage.setImageResource(R.drawable.ic_diary_playing);
					timeText.setText("正在播放");
					audioPlayer.playPath(multimedia.getPath(),
							new DiarySoundCompletionListener(
									this));
				} else {
					multimedia.setIsPlay(0);
					audioPlayer.stop();
					statusImage.setImageResource(R.drawable.ic_diary_speaker);
					timeText.setText(multimedia.getSeconds() + "秒");
				}
			}
		}
	}

	/**
	 * Stops and releases the shared player; meant for when the screen holding this list goes away.
	 */
	public void stopAudio() {
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer.release();
		}
	}

	/**
	 * Caches the row views found by id so recycled rows are not searched again on each bind.
	 */
	private class MediaViewHolder {
		public MediaViewHolder(View v) {
			photoImage = (ImageView) v.findViewById(R.id.iv_photo);
			pauseImage = (ImageView) v.findViewById(R.id.iv_pause);
			soundLayout = v.findViewById(R.id.rl_sound);
			soundImage = (ImageView) v.findViewById(R.id.iv_sound);
			playStatusImage = (ImageView) v.findViewById(R.id.iv_play_statu);
			soundTimeText = (TextView) v.findViewById(R.id.tv_sound_time);
		}

		ImageView photoImage;
		ImageView pauseImage;

		View soundLayout;
		ImageView soundImage;
		ImageView playStatusImage;
		TextView soundTimeText;

	}
}
