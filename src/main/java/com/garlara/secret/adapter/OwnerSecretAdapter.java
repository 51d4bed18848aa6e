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
import com.garlara.secret.entity.OwnerSecret;
import com.garlara.secret.service.MessageCountService;

import java.util.List;

/**
 * List adapter for the user's own secrets, using the same row layout and binding as the collection
 * list.
 */
public class OwnerSecretAdapter extends IlunAdapter<OwnerSecret> {

	private MessageCountService countService;
	
	public OwnerSecretAdapter(Context context, List<OwnerSecret> datas) {
		super(context, datas);
		this.countService=new MessageCountService(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OwnerSecret collectionSecret = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.secret_collection_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows must have both the picture and the colour reset, otherwise the previous
		// row's background shows through.
		if(collectionSecret.isColorBackground()){
			holder.iv_backgroud.setImageDrawable(null);
			// An empty or invalid colour keeps the stale background of a reused view.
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
		// Concatenation makes the count a string so setText does not treat it as a resource id.
		holder.v_comment_num.setText(collectionSecret.getCommentNum()+ "");
		// Category "1" separates this list's read state from the collection list, which uses "2".
		if (countService.isRead("1", collectionSecret.getTopicId())){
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
