/*
 * Binds photos and videos into a grid, sizing each thumbnail to a third of the screen width and
 * showing selection with one of two check drawables. Taps are not handled here: each bind attaches
 * fresh listeners that report the position to the optional SizeChangeListener, with code 0 for the
 * thumbnail and 1 for the check mark. After a Photo's selection changes, updateCheckState lets
 * callers redraw one visible cell's check mark without rebinding the grid.
 */
package com.garlara.module.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.ImageUtils;
import com.garlara.module.album.SizeChangeListener;
import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.VideoItem;
import com.garlara.secret.R;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {	
	private LayoutInflater inflater;
	private Context context;
	private List<Photo> photos ;
	private GridView gridView;
	//获取照片尺寸，在屏幕上平均放三张照片
	private int itemSize=BaseApplication.getDisplayMetrics().widthPixels/3;
	/**
	 * Shared field that every getView call overwrites.
	 */
	private ViewHolder holder;
	
	
	public PhotoGridAdapter(Context context,List<Photo> photos,GridView gridView)
	{
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.photos=photos;
		this.gridView=gridView;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}
	
	/**
	 * Same as the first constructor but also sets the listener; with the first constructor the
	 * listener stays null and taps are ignored.
	 */
	public PhotoGridAdapter(Context context,List<Photo> photos,GridView gridView, SizeChangeListener listener)
	{
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.photos=photos;
		this.gridView=gridView;
		this.listener = listener;
	}
	
	 com.garlara.module.album.SizeChangeListener listener;  

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 /**
	  * 更新复选框的状态
	  * @param position
	  */
	
	public void updateCheckState(int position) {
		// Turns the adapter position into a child index, e.g. position 14 with first visible 12
		// reads child 2. The cell must be on screen, since an off-screen position yields no child
		// and the tag lookup fails.
		int visibleFirstPosi = gridView.getFirstVisiblePosition();
		View item = gridView.getChildAt(position - visibleFirstPosi);
		ViewHolder vh = (ViewHolder) item.getTag();
		Photo photo=photos.get(position);

		if(photo.isSelected()){
			vh.checkBox.setImageResource(R.drawable.gou_selected);
		}else{
			vh.checkBox.setImageResource(R.drawable.gou_normal);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Photo photo=photos.get(position);
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.item_selectphoto, null);
			holder.thumbnail=(ImageView) convertView.findViewById(R.id.imageView);
			holder.checkBox=(ImageView) convertView.findViewById(R.id.selectImage);
			holder.videoContainer=(RelativeLayout) convertView.findViewById(R.id.rl_video);
			holder.durationView=(TextView) convertView.findViewById(R.id.tv_duration);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		if(photo.isSelected()){
			holder.checkBox.setImageResource(R.drawable.gou_selected);
		}else{
			holder.checkBox.setImageResource(R.drawable.gou_normal);
		}
		
		if(photo.isVideo()){
			holder.videoContainer.setVisibility(View.VISIBLE);
			// The cast relies on isVideo being true only for VideoItem; when no duration was set,
			// getDuration opens the file's metadata during this bind.
			int duration=((VideoItem)photo).getDuration();
			holder.durationView.setText(formatDuration(duration));
		}else{
			holder.videoContainer.setVisibility(View.GONE);
		}
		
		// Listeners are replaced on each bind so that a recycled cell reports its current position
		// rather than the one it was created for.
		holder.thumbnail.setOnClickListener(new PhotoClickListener(this, position));
		holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
		ViewGroup.LayoutParams layoutParams=holder.thumbnail.getLayoutParams();
		layoutParams.width=itemSize;
		layoutParams.height=itemSize;
		holder.thumbnail.setLayoutParams(layoutParams);
		if(photo!=null){
			//显示缩略图
			ImageUtils.displayImageWithPlaceholder(context,photo.getPath(), holder.thumbnail,R.drawable.default_image);
		}
		return convertView;
	}
	
	/**
	 * Turns seconds into a clock string, choosing the format by length: 3725 gives 1:02:05, 754
	 * gives 12:34, 75 gives 1:15 and 42 gives 0:42. Anything above 21600 shows a fixed label,
	 * while exactly 21600 still prints 6:00:00.
	 */
	private String formatDuration(int duration) {
		String result = "";
		if(duration > 6 * 60 * 60){
			result = "6小时+";
		}else{
			int hour = duration / 3600;
			int minute = (duration % 3600) / 60;
			int second = (duration % 3600) % 60;
			if(duration >= 60 * 60){ // 一小时或以上
				result = String.format("%d:%02d:%02d", hour, minute, second);
			}else if(duration >= 10 * 60){ // 十分钟或以上
				result = String.format("%02d:%02d", minute, second);
			}else if(duration >= 60){ // 一分钟或以上
				result = String.format("%d:%02d", minute, second);
			}else{
				result = String.format("0:%02d", second);
			}
		}
		return result;
	}
	
	public class ViewHolder {
		public ImageView thumbnail;
		public ImageView checkBox;
		public RelativeLayout videoContainer;
		public TextView durationView;
	}
	
	
}
