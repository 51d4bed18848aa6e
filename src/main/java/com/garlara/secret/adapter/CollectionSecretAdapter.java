package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.CollectionSecret;
import com.garlara.secret.service.MessageCountService;

import java.util.List;

/**
 * List adapter for collected secrets, each row showing a colour or picture background, the text,
 * the comment count and an unread marker.
 */
public class CollectionSecretAdapter extends IlunAdapter<CollectionSecret> {

	private MessageCountService countService;
	
	public CollectionSecretAdapter(Context context, List<CollectionSecret> datas) {
		super(context, datas);
		this.countService=new MessageCountService(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionSecret collectionSecret = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.secret_collection_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so every branch clears what the other branch may have left: the
		// picture in the colour case, the colour in the picture case.
		if(collectionSecret.isColorBackground()){
			holder.iv_backgroud.setImageDrawable(null);
			// An empty or malformed colour string keeps whatever background the recycled view had.
			if(!TextUtils.isEmpty(collectionSecret.getBackgroundColor())){
				try {
					holder.iv_backgroud.setBackgroundColor(Color.parseColor(collectionSecret.getBackgroundColor()));
				} catch (IllegalArgumentException e) {
				}
			}
		}else{
			holder.iv_backgroud.setBackgroundColor(0);
			holder.iv_backgroud.setImageDrawable(null);
			Tookit.display(context, collectionSecret.getPicture(), holder.iv_backgroud);
		}
		holder.tv_content.setText(collectionSecret.getContentText());
		// Appending an empty string turns the count into text; setText with a bare int would be
		// taken as a resource id.
		holder.v_comment_num.setText(collectionSecret.getCommentNum()+ "");
		// Read state is looked up under category "2"; the owner list uses "1", so the two lists
		// track read state separately.
		if (countService.isRead("2", collectionSecret.getTopicId())){
			holder.red_point.setVisibility(View.GONE);
		}else{
			holder.red_point.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {

		View convertView;
		ImageView iv_backgroud;
		TextView tv_content;
		TextView v_comment_num;
		View red_point;
		
		public ViewHolder(View convertView) {
			this.convertView = convertView;
			this.iv_backgroud = (ImageView) convertView
					.findViewById(R.id.iv_backgroud);
			this.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			this.v_comment_num = (TextView) convertView
					.findViewById(R.id.v_comment_num);
			this.red_point=convertView.findViewById(R.id.red_point);
		}

	}
}
