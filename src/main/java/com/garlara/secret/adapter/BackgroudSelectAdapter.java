/*
 * Shows Backgroud items, each with an image, a name and three property icons, and opens
 * BackgroudExchangeActivity when an image is tapped. getView reuses a BackgroudSelectViewHolder
 * kept in the view's tag. Each image gets a click listener that carries the row position. The
 * sbcId and Conversation given to the constructor go into the launching Intent along with that
 * position.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.BackgroudExchangeActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class BackgroudSelectAdapter extends BaseDataAdapter<Backgroud> {
	
	/**
	 * Not read when drawing rows; it is only put into the click Intent under the "sbcid" key.
	 */
	private long sbcId;
	private Conversation conversation;

	public BackgroudSelectAdapter(Context context, List<Backgroud> datas,long sbcId,Conversation conversation) {
		super(context, datas);
		this.sbcId = sbcId;
		this.conversation = conversation;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Backgroud p = datas.get(position);
		BackgroudSelectViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.backgroud_select_item,  null);
			holder = new BackgroudSelectViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (BackgroudSelectViewHolder)convertView.getTag();
		}
		
		// A null URL skips loading, so a recycled view keeps the image it last displayed; a null
		// name below behaves the same way for the text.
		if(p.getBackgroundUrl() != null){
			ImageUtils.displayImage(context, p.getBackgroundUrl(), holder.imageView);
		}
		// A fresh listener is set on every bind, so the position it carries always matches the row
		// now shown, even in a recycled view.
		holder.imageView.setOnClickListener(new BackgroudSelectClickListener(position));
		if(p.getBackgroundName() != null){
			holder.nameText.setText(p.getBackgroundName());
		}
		// Each flag counts as set only when it equals exactly 1. Any other value takes the else
		// branch: the dynamic icon is hidden, the price icon shows free, and the voice icon is
		// hidden.
		if(p.getIsDynamic() == 1){
			holder.stateIcon.setVisibility(View.VISIBLE);
		}else{
			holder.stateIcon.setVisibility(View.GONE);
		}
		
		if(p.getIsFee() == 1){
			holder.priceIcon.setImageResource(R.drawable.ic_backgroud_property_charge);
		}else{
			holder.priceIcon.setImageResource(R.drawable.ic_backgroud_property_free);
		}
		if(p.getIsSound() == 1){
			holder.voiceIcon.setVisibility(View.VISIBLE);
		}else{
			holder.voiceIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	private class BackgroudSelectClickListener implements View.OnClickListener{
		
		private int position;
		
		private BackgroudSelectClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The activity receives the conversation, the sbcid and the tapped position, which is
			// the index of the item in this adapter's list.
			Intent intent = new Intent(context, BackgroudExchangeActivity.class);
			intent.putExtra("conversation", conversation);
			intent.putExtra("sbcid", sbcId);
			intent.putExtra("position", position);
			context.startActivity(intent);
		}
		
	}

	/**
	 * Caches the five child views of backgroud_select_item, so findViewById runs once per inflated
	 * view rather than on every bind.
	 */
	class BackgroudSelectViewHolder {
		
		private RoundedImageView imageView;
		private ImageView stateIcon;
		private ImageView voiceIcon;
		private ImageView priceIcon;
		
		private TextView nameText;
		
		public BackgroudSelectViewHolder(View convertView) {
			
			this.imageView = (RoundedImageView)convertView.findViewById(R.id.iv_img);
			this.stateIcon = (ImageView)convertView.findViewById(R.id.iv_property_state);
			this.voiceIcon = (ImageView)convertView.findViewById(R.id.iv_property_voice);
			this.priceIcon = (ImageView)convertView.findViewById(R.id.iv_property_price);
			this.nameText = (TextView)convertView.findViewById(R.id.tv_name);
		}

	}

}
