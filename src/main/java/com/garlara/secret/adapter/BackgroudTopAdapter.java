/*
 * Binds the backgrounds of a single BackgroudHot into a RecyclerView, one cell per entry of its
 * getArrSbList list. onCreateViewHolder and onBindViewHolder only delegate to the public
 * inflateViewHolder and bindBackgroud. bindBackgroud sets the image, the name and three property
 * icons. Tapping an image opens BackgroudExchangeActivity with the conversation, the whole
 * BackgroudHot and the cell position. BackgroudHotAdapter creates one of these adapters for each
 * category row it draws.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.BackgroudExchangeActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

/**
 * 背景热门列表中，底部
 */
public class BackgroudTopAdapter extends RecyclerView.Adapter<BackgroudTopAdapter.BackgroudTopViewHolder> {

	private Context context;
	private List<Backgroud> backgroudList;
	/**
	 * The whole category is kept, not just its list, because the click Intent sends it under the
	 * "hot" key.
	 */
	private BackgroudHot hot;
	private Conversation conversation;

	public BackgroudTopAdapter(Context context, BackgroudHot hot,Conversation conversation) {
		this.context = context;
		this.hot = hot;
		// The list is read once here. getItemCount and bindBackgroud both use this same reference,
		// so the cell count and the bound items always come from one list.
		this.backgroudList = hot.getArrSbList();
		this.conversation = conversation;
	}



	@Override
	public BackgroudTopViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return inflateViewHolder(parent,viewType);
	}

	@Override
	public void onBindViewHolder(BackgroudTopViewHolder holder, int position) {
		bindBackgroud(holder,position);
	}

	@Override
	public int getItemCount() {
		return backgroudList.size();
	}

	private class BackgroudItemClickListener implements View.OnClickListener{
		
		private int position;
		
		private BackgroudItemClickListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, BackgroudExchangeActivity.class);
			intent.putExtra("conversation", conversation);
			// Unlike BackgroudSelectAdapter, which sends an "sbcid", this sends the BackgroudHot
			// itself. Here position is the index inside that category's list.
			intent.putExtra("hot", hot);
			intent.putExtra("position", position);
			context.startActivity(intent);
		}
		
	}
	
	public void bindBackgroud(BackgroudTopViewHolder holder,int position){
		Backgroud backgroud = backgroudList.get(position);
		
		if(backgroud.getBackgroundUrl() != null){
			ImageUtils.displayImage(context, backgroud.getBackgroundUrl(), holder.imageView);
		}
		// The position is captured at bind time and refreshed on each onBindViewHolder call, so a
		// rebound cell points at its new item.
		holder.imageView.setOnClickListener(new BackgroudItemClickListener(position));
		if(backgroud.getBackgroundName() != null){
			holder.nameText.setText(backgroud.getBackgroundName());
		}
		// Only a value of exactly 1 counts as set for each of the three flags; every other value
		// falls to the else branch.
		if(backgroud.getIsDynamic() == 1){
			holder.stateIcon.setVisibility(View.VISIBLE);
		}else{
			holder.stateIcon.setVisibility(View.GONE);
		}
		
		if(backgroud.getIsFee() == 1){
			holder.priceIcon.setImageResource(R.drawable.ic_backgroud_property_charge);
		}else{
			holder.priceIcon.setImageResource(R.drawable.ic_backgroud_property_free);
		}
		if(backgroud.getIsSound() == 1){
			holder.voiceIcon.setVisibility(View.VISIBLE);
		}else{
			holder.voiceIcon.setVisibility(View.GONE);
		}
	}
	public BackgroudTopViewHolder inflateViewHolder(ViewGroup parent,int viewType){
		// Inflating with a null root means the root element's layout_ attributes from XML are not
		// applied against the RecyclerView. The parent is used only for its Context.
		View view = View.inflate(parent.getContext(), R.layout.backgroud_top_item, null);
		return new BackgroudTopViewHolder(view);
	}
	
	/**
	 * Static, so it holds no reference to the adapter; bindBackgroud reads its private fields
	 * directly.
	 */
	public static final class BackgroudTopViewHolder extends RecyclerView.ViewHolder {
		
		private RoundedImageView imageView;
		
		private ImageView stateIcon;
		private ImageView voiceIcon;
		private ImageView priceIcon;
		
		private TextView nameText;
		
		public BackgroudTopViewHolder(View convertView) {
			super(convertView);
			
			this.imageView = (RoundedImageView)convertView.findViewById(R.id.iv_img);
			this.stateIcon = (ImageView)convertView.findViewById(R.id.iv_property_state);
			this.voiceIcon = (ImageView)convertView.findViewById(R.id.iv_property_voice);
			this.priceIcon = (ImageView)convertView.findViewById(R.id.iv_property_price);
			this.nameText = (TextView)convertView.findViewById(R.id.tv_name);
		}

	}
}
