/*
 * Supplies gift cells through the BaseGridAdapter hooks createItemView and getDataCount, reading
 * from the gift list passed in. Each cell shows a thumbnail, the gift name, a short intro, a price
 * and an optional tag badge, and the child views are cached in a holder stored as the view tag so
 * recycled cells skip the lookups.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Gift;

import java.util.List;

public class GiftGridAdapter extends BaseGridAdapter {
	private List<Gift> gifts;
	
	public GiftGridAdapter(Context context, List<Gift> gifts) {
		super(context);
		this.gifts = gifts;
	}
	
	@Override
	protected View createItemView(int position, View itemView, ViewGroup parent) {
		Gift gift = gifts.get(position);
		GiftHolder holder;
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(R.layout.gift_item, null); 
			holder = new GiftHolder(itemView);
			itemView.setTag(holder);
		}else {
			holder = (GiftHolder) itemView.getTag();
		}
		String thumbnailImg = gift.getThumbnailImg();
		ImageUtils.displayImage(context, thumbnailImg, holder.photo);
		holder.name.setText(gift.getCommodityName());
		holder.intro.setText(gift.getThumbnailIntro());
		// The price goes through StringUtils.formatDecimal with 2 as its precision argument and is
		// prefixed with a currency sign.
		holder.price.setText("￥"+StringUtils.formatDecimal(gift.getCommodityPrice(), 2));
		String thumbnailTag = gift.getThumbnailTag();
		// A null or empty tag hides the badge with GONE so it takes no space; a recycled cell that
		// had its badge hidden is made VISIBLE again when the new gift has a tag.
		if (TextUtils.isEmpty(thumbnailTag)) {
			holder.type.setVisibility(View.GONE);
		} else {
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setText(thumbnailTag);
		}
		return itemView;
	}

	@Override
	public int getDataCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id only identifies a gift for the current list
		// order.
		return position;
	}
	
	class GiftHolder{
		private ImageView photo;
		private TextView name;
		private TextView intro;
		private TextView price;
		private TextView type;
		
		private GiftHolder(View view){
			photo = (ImageView) view.findViewById(R.id.iv_photo);
			name = (TextView) view.findViewById(R.id.tv_name);
			intro = (TextView) view.findViewById(R.id.tv_intro);
			price = (TextView) view.findViewById(R.id.tv_price);
			type = (TextView) view.findViewById(R.id.tv_type);
		}
	}

}
