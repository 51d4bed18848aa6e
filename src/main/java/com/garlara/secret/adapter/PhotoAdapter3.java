/*
 * Shows each Photo in a single ImageView, preferring a bitmap held on the Photo and otherwise
 * loading its image URL. Views are reused through a PhotoViewHolder kept in the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Photo;

import java.util.List;

public class PhotoAdapter3 extends BaseDataAdapter<Photo> {
	
	public PhotoAdapter3(Context context, List<Photo> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Photo p = datas.get(position);
		PhotoViewHolder holder;
		if(convertView == null){
			convertView = inflate(R.layout.photo_item, parent);
			holder = new PhotoViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (PhotoViewHolder)convertView.getTag();
		}
		
		// A bitmap already on the Photo is used as is; ImageUtils loads getImgURL only when the
		// bitmap is null. Every bind sets one or the other, so a recycled view does not keep the
		// previous photo.
		if(p.getBitmap() != null){
			holder.photoImage.setImageBitmap(p.getBitmap());
		}else{
			ImageUtils.displayImage(context, p.getImgURL(), holder.photoImage);
		}
		
		
		return convertView;
	}
	
	private class PhotoViewHolder{
		ImageView photoImage;
		
		public PhotoViewHolder(View convertView){
			this.photoImage = (ImageView)convertView.findViewById(R.id.iv_photo);
		}
	
	}

}
