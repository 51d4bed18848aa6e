/*
 * Binds a list of background entries to item views. Each entry's image URL is shown in a
 * GifImageView, and recycled views are reused through a holder stored as the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Backgroud;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 背景图适配器
 *
 */
public class StackViewAdapter extends IlunAdapter<Backgroud> {

	public StackViewAdapter(Context context, List<Backgroud> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		Backgroud backgroud = datas.get(position);//获取位置对象
		// A fresh view is inflated and given a holder; a recycled convertView already carries its
		// holder in its tag, which the else branch reads back.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.stackview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// A URL containing ".gif" anywhere, such as "a.gif?x=1", goes to the GIF loader with a
		// placeholder; null and all other URLs go to the plain display call.
		if(backgroud.getImage_url() != null && backgroud.getImage_url().contains(".gif")){
			Tookit.displayGifImage(context, backgroud.getImage_url(), holder.gif,
					R.drawable.default_image);
		}else {
			Tookit.display(context, backgroud.getImage_url(), holder.gif);
		}
		return convertView;
	}
	class ViewHolder{
		private GifImageView gif;

		private ViewHolder(View v) {
			gif = (GifImageView)v.findViewById(R.id.iv);
		}
	}
}
