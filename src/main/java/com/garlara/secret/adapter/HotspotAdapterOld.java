/*
 * Binds hotspot items to list rows, each showing a cover image in a 16:9 box spanning the screen
 * width, an online date, the title, view and comment counts, and a play marker for video content.
 * The cover height is computed once in the constructor from the display metrics and applied to
 * every row in getView. A view holder kept in each row's tag avoids repeated view lookups when
 * rows are recycled.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

public class HotspotAdapterOld extends IlunAdapter<Hotspot>{
	
	
    /**
     * Cover height in pixels, computed once at construction, so it reflects the screen width at
     * that moment.
     */
    private int viewHeight=0;
	
	public HotspotAdapterOld(Context context,List<Hotspot> datas){
		super(context, datas);
		// The context passed in must be an Activity, because getViewHeight casts it to read the
		// display.
		viewHeight=getViewHeight();
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Hotspot hotspot = datas.get(position);
		HotspotViewHolder hotspotViewHolder;
		if(convertView==null){
			convertView=inflate(R.layout.hotspot_item, parent);
			hotspotViewHolder = new HotspotViewHolder(convertView);
			convertView.setTag(hotspotViewHolder);
		}else{
			hotspotViewHolder = (HotspotViewHolder) convertView.getTag();
		}
		// Applied on every bind, to new and recycled rows alike, so every cover gets the same 16:9
		// height.
		ViewGroup.LayoutParams params=hotspotViewHolder.iv_hotspot.getLayoutParams();
		params.height=viewHeight;
		hotspotViewHolder.iv_hotspot.setLayoutParams(params);
		
		hotspotViewHolder.tv_time.setText(DateUtil.formatHotspotDate(hotspot.getOnlineDate()));
		Tookit.display(context, hotspot.getCoverImage(), hotspotViewHolder.iv_hotspot);
		hotspotViewHolder.tv_title.setText(hotspot.getTitle());
		hotspotViewHolder.tv_joincount.setText(hotspot.getViewcount()+"");
		hotspotViewHolder.tv_commentCount.setText(hotspot.getCommentcount()+"");
		// Content type 1 shows the play overlay; any other value hides it, which also clears an
		// overlay left on a recycled row.
		if(hotspot.getContentType()==1){
			hotspotViewHolder.iv_video_pause.setVisibility(View.VISIBLE);
		}else{
			hotspotViewHolder.iv_video_pause.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Reads the default display width and returns width*9/16 using integer division, e.g. 1080 px
	 * wide gives 9720/16 = 607 px.
	 */
	private int getViewHeight() {
		DisplayMetrics dm = new DisplayMetrics();  
		Activity ac=(Activity)context;
		ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
        return width*9/16;
	}
	
	class HotspotViewHolder{
		ImageView iv_hotspot,iv_video_pause;
		TextView tv_time,tv_title,tv_joincount,tv_join,tv_commentCount;
		public HotspotViewHolder(View convertView){
			iv_hotspot=(ImageView)convertView.findViewById(R.id.iv_hotspot);
			tv_time=(TextView)convertView.findViewById(R.id.tv_time);
			tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			tv_joincount=(TextView)convertView.findViewById(R.id.tv_joincount);
			tv_join=(TextView)convertView.findViewById(R.id.tv_join);
			iv_video_pause=(ImageView)convertView.findViewById(R.id.iv_video_pause);
			tv_commentCount=(TextView)convertView.findViewById(R.id.tv_commentCount);
		}
	}

}
