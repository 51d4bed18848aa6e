/*
 * Binds Hotspot items into cover-image rows showing a date, title, view count, comment count and a
 * pause marker for one content type. The cover height is computed once in the constructor from the
 * screen width at a 9:16 ratio and applied to every row's image, so all covers share one height.
 * The constructor casts the context to Activity to read the display, so the adapter needs an
 * Activity context.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

public class HotspotAdapter extends BaseDataAdapter<Hotspot> {

	private int itemHeight = 0;
	public HotspotAdapter(Context context, List<Hotspot> datas) {
		super(context, datas);
		// Computed once; a later rotation or window resize does not change the stored height.
		itemHeight = computeItemHeight();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		Hotspot hotspot = datas.get(position);
		
		ViewHolder viewHolder;
		if(view ==null){
			view = inflate(R.layout.hotspot_item, parent);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)view.getTag();
		}
		
		//设置view的大小为宽度的9：16
		ViewGroup.LayoutParams params = viewHolder.coverImage.getLayoutParams();
		params.height = itemHeight;
		viewHolder.coverImage.setLayoutParams(params);
		
		//设置显示时间
		viewHolder.timeView.setText(DateUtils.formatDotDate(hotspot.getOnlineDate()));

		//设置封面
		ImageUtils.displayImage(context, hotspot.getCoverImage(), viewHolder.coverImage);
		
		//设置话题
		viewHolder.titleView.setText(hotspot.getTitle());
		
		//设置参与人数
		viewHolder.joinCountView.setText(""+hotspot.getViewcount());
		//设置评论数
		viewHolder.commentCountView.setText(""+hotspot.getCommentcount());
		
		// Content type 1 shows the pause icon; any other type hides it, clearing an icon left by a
		// recycled row.
		if (hotspot.getContentType()==1){
			viewHolder.pauseIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.pauseIcon.setVisibility(View.GONE);
		}
		return view;
	}
	
	private int computeItemHeight() {
		DisplayMetrics metric = new DisplayMetrics();  
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric); 
        // Integer arithmetic rounds down: a width of 1080 gives 1080*9/16 = 9720/16 = 607.
        return metric.widthPixels*9/16;
	}

	class ViewHolder{
		ImageView coverImage;
		TextView timeView;//直播的时间 
		TextView titleView;//直播话题
		TextView joinCountView;//参与人数
		TextView joinView; //参与按钮
		ImageView pauseIcon;
		TextView commentCountView; //评论数
		
		public ViewHolder(View view) {
			coverImage = (ImageView)view.findViewById(R.id.iv_hotspot);
			timeView = (TextView)view.findViewById(R.id.tv_time);
			titleView = (TextView)view.findViewById(R.id.tv_title);
			joinCountView = (TextView)view.findViewById(R.id.tv_joincount);
			joinView = (TextView)view.findViewById(R.id.tv_join);
			pauseIcon = (ImageView)view.findViewById(R.id.iv_video_pause);
			commentCountView = (TextView)view.findViewById(R.id.tv_commentCount);
		}	
	}
}
