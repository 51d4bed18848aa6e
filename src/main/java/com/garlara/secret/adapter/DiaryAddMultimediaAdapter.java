/*
 * Binds the diary editor's media list into grid cells, choosing each cell's layout from
 * Multimedia.getType(): -1 is the add placeholder, 0 a picture, 1 a sound clip and 2 a video
 * thumbnail. notifyDataSetChanged rebuilds the placeholder at the end of a picture list before
 * each refresh and tells DiaryAddActivity to re-check its content. Each bind creates fresh
 * listener objects (delete, add, play, video), and these call back into this adapter's
 * mediaPlayer, executor, editable flag and openVideo. Sound playback flips the item's isPlay flag
 * and swaps the status icon and label, and completion listeners put them back.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.DiaryAddActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.secret.video.VideoPlayerLocalActivity;

import java.util.List;

/*
 * 多媒体数据适配器
 */
public class DiaryAddMultimediaAdapter extends BaseDataAdapter<Multimedia> {

	// 是否编辑，初始化值为否
	boolean editable = false;

	/**
	 * Selects the player screen in openVideo: 0 opens VideoPlayFitActivity, and any other value
	 * opens VideoPlayerLocalActivity.
	 */
	private int playerMode = 0;
	/**
	 * Player obtained from MusicPlayer.getInstance(); the delete, play and completion listeners
	 * all stop or start it through this field.
	 */
	MusicPlayer mediaPlayer = MusicPlayer.getInstance();

	// 构造函数
	public DiaryAddMultimediaAdapter(Activity context, List<Multimedia> datas) {
		super(context, datas);
		// Used by VideoClickListener to fetch videos in editable mode, and by
		// DiaryAddVideoDownloadCallback to report progress.
		executor = new AvatarDownloadExecutor(context);
	}

	/**
	 * 描述：是否编辑
	 * 
	 * @param b
	 */
	public void setEditable(boolean b) {
		this.editable = b;
	}

	/**
	 * The old placeholder is removed before deciding whether to add one, so repeated refreshes do
	 * not add a second one. For example, with 3 pictures and editable false the list becomes 3
	 * pictures plus one type -1 entry. With 8 pictures it grows to 9 entries, and with 9 pictures
	 * no entry is added. Only the first item's type is checked.
	 */
	@Override
	public void notifyDataSetChanged() {
		removePlaceholder();
		// The placeholder and checkContent apply only when the host is DiaryAddActivity; any other
		// host just gets a plain refresh.
		if (context instanceof DiaryAddActivity) {
			// 图片少于9张时追加一个占位项
			if (datas.size() > 0 && !editable
					&& datas.get(0).getType() == 0
					&& datas.size()<9) {
				Multimedia temp = new Multimedia();
				temp.setType(-1);
				datas.add(temp);
			}
			((DiaryAddActivity)context).checkContent();
		}
		// Called last, so the list view draws the list after the placeholder has been settled.
		super.notifyDataSetChanged();
	}

	// 移除占位数据
	private void removePlaceholder() {
		// -1 means no placeholder was found. Only the first type -1 entry is removed.
		int pos=-1;
		for(int i=0;i<datas.size();i++){
			Multimedia data=datas.get(i);
			if(data.getType()==-1){
				pos=i;
				break;
			}
		}
		if(pos>-1){
			datas.remove(pos);
		}
	}

	/**
	 * Description：适配器方法
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 在适配器中加载多媒体item布局
		final Multimedia item = datas.get(position);
		ItemViewHolder holder;
		// Standard view recycling: the holder is stored in the view's tag, so child lookups happen
		// once per inflated cell.
		if (convertView == null) {
			convertView = inflate(R.layout.multimedia_item, parent);
			holder = new ItemViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// The delete button is hidden when editable is true and always hidden on the placeholder.
		if (this.editable || item.getType()==-1) {
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			holder.deleteButton.setVisibility(View.VISIBLE);
		}

		// Every branch sets the visibility of the sound layout, pause button and blank layout,
		// because a recycled cell may still show the parts of another type.
		if (item.getType() == -1) {// 占位
			hide(holder.soundLayout);
			hide(holder.pauseButton);
			show(holder.blankLayout);
			holder.blankLayout.setOnClickListener(new AddPicClickListener(this));
		} else if (item.getType() == 0) {// 图片
			// A bitmap already held in memory is used first; otherwise the image is loaded from
			// getImgURL.
			if(item.getBitmap()!=null){
				holder.photo.setImageBitmap(item.getBitmap());
			}else{
				ImageUtils.displayImage(context, item.getImgURL(), holder.photo);
			}
			hide(holder.soundLayout);
			hide(holder.pauseButton);
			hide(holder.blankLayout);
		} else if (item.getType() == 1) {// 声音
			show(holder.soundLayout);
			hide(holder.pauseButton);
			hide(holder.blankLayout);
			if (item.getIsPlay() == 0) {// 0 未播放，1 播放
				holder.playStatus.setImageResource(R.drawable.ic_diary_speaker);
				int len = item.getSeconds();
				// The shown length is capped at 120, so a 150-second clip reads "120秒".
				if (len >= 120) {
					len = 120;
				}
				holder.secondsText.setText(len + "秒");
			} else {
				holder.playStatus.setImageResource(R.drawable.ic_diary_playing);
				holder.secondsText.setText("正在播放");
			}
		} else if (item.getType() == 2) {// 视频截图
			hide(holder.soundLayout);
			show(holder.pauseButton);
			hide(holder.blankLayout);
			// A non-empty screenshot path without "http:" is treated as a local image and loaded
			// with default_image as fallback. Any other case loads getImgURL.
			if (isCorrect(item.getScreenShootPath())&&!item.getScreenShootPath().contains("http:")) {
				ImageUtils.displayImageWithFallback(context,
						item.getScreenShootPath(), holder.photo,
						R.drawable.default_image);
			} else {
				ImageUtils.displayImage(context, item.getImgURL(),
						holder.photo);
			}
			// The video listener captures this item, so a tap opens the item bound in this pass.
			holder.pauseButton.setOnClickListener(new VideoClickListener(this, item));
		} else {
			hide(holder.blankLayout);//unknown
		}
		// The delete and sound listeners are rebuilt on every bind so the position and item they
		// hold match the current row.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		// The sound listener is attached to every cell whatever its type; only sound cells make
		// the layout visible.
		holder.soundLayout
				.setOnClickListener(new PlayClickListener(item, holder.playStatus, holder.secondsText));

		return convertView;
	}

	public void setPlayerMode(int playerMode){
		this.playerMode=playerMode;
	}

	/**
	 * Toggles playback of one sound item and keeps its isPlay flag, icon and seconds label in
	 * step.
	 */
	class PlayClickListener implements View.OnClickListener {

		final DiaryAddMultimediaAdapter owner = DiaryAddMultimediaAdapter.this;
		Multimedia media;
		ImageView statusIcon;
		TextView secondsText;
		/**
		 * Source path captured once at construction from media.getPath().
		 */
		String path;

		public PlayClickListener(Multimedia media, ImageView statusIcon,
								 TextView secondsText) {
			super();
			this.media = media;
			this.secondsText = secondsText;
			this.statusIcon = statusIcon;
			path=media.getPath();
		}

		@Override
		public void onClick(View v) {
			// In editable mode the clip is first downloaded to a new local file and then played by
			// PlayDownloadCallback. Otherwise it is played straight from media.getPath().
			if (editable) {
				//如果是在编辑状态 需要单独处理下
				if (media.getIsPlay() == 0) {
					// The target is today's sound directory plus a new AMR file name built from
					// the current user id.
					String str = MediaFileUtils.getSoundDirForToday() + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());

					fh.download(path, str, new PlayDownloadCallback(this, str));
				} else {// 暂停播放
					media.setIsPlay(0);
					mediaPlayer.stop();
					statusIcon.setImageResource(R.drawable.ic_diary_speaker);
					secondsText.setText(media.getSeconds() + "秒");
				}
			}else{
				// 0 means idle and 1 means playing. Tapping an idle item starts it, and tapping a
				// playing item stops it and restores the icon and the uncapped seconds label.
				if (media.getIsPlay() == 0) {
					media.setIsPlay(1);// 0 未播放，1 播放
					statusIcon.setImageResource(R.drawable.ic_diary_playing);
					secondsText.setText("正在播放");
					// PlayStopListener resets the flag, icon and label when playback ends on its
					// own.
					mediaPlayer.playPath(media.getPath(),
							new PlayStopListener(this));// OnCompletionListener
				} else {// 暂停播放
					media.setIsPlay(0);
					mediaPlayer.stop();
					statusIcon.setImageResource(R.drawable.ic_diary_speaker);
					secondsText.setText(media.getSeconds() + "秒");
				}
			}
		}
	}

	/**
	 * A null or empty path is ignored.
	 */
	final void openVideo(String path,String screenShootPath){
		if(path!=null&&path.length()>0){
			// Mode 0 passes videoType 1, the path, the screenshot path and from 4. Other modes
			// pass only the path.
			if (playerMode==0){
				Intent intent2=new Intent(context, VideoPlayFitActivity.class);
				intent2.putExtra("videoType", 1);
				intent2.putExtra("videoPath", path);
				intent2.putExtra("imagePath",screenShootPath);
				intent2.putExtra("from", 4);
				context.startActivity(intent2);
			}else{
				Intent intent= new Intent(context, VideoPlayerLocalActivity.class);
				intent.putExtra("videoPath", path);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Caches the child views of one multimedia_item cell.
	 */
	private class ItemViewHolder {
		ImageView photo;// 图像
		ImageView deleteButton;// 删除按钮
		ImageView playStatus;// 播放状态指示器
		ImageView pauseButton;
		TextView secondsText;// 秒数
		LinearLayout soundLayout;// 声音布局
		LinearLayout blankLayout;// 空白布局

		public ItemViewHolder(View v) {
			photo = (ImageView) v.findViewById(R.id.iv_photo);
			deleteButton = (ImageView) v.findViewById(R.id.iv_delete);
			playStatus = (ImageView) v.findViewById(R.id.iv_paly_statu);
			pauseButton = (ImageView) v.findViewById(R.id.iv_pause);
			secondsText = (TextView) v.findViewById(R.id.tv_seconds);
			soundLayout = (LinearLayout) v.findViewById(R.id.ll_sound);
			blankLayout = (LinearLayout) v.findViewById(R.id.ll_blank);
		}
	}

	// ##################
	// #功能：释放播放器 #
	// ##################
	public void releasePlayer() {
		// The player is stopped before it is released.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}


	/**
	 * Package-visible so VideoClickListener and DiaryAddVideoDownloadCallback can reach it.
	 */
	AvatarDownloadExecutor executor;

}
