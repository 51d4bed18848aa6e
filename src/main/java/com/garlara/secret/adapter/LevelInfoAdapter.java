/*
 * Draws each LevelInfoItem as a card: a background image, two lines of text, an optional category
 * header and a status label. The label's text and background depend on the item's image tag. Each
 * bind attaches a LevelInfoClickListener for that item, which may open its detail page. Row views
 * are reused through a LevelInfoViewHolder kept in the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.LevelInfoItem;

import java.util.List;

public class LevelInfoAdapter extends BaseDataAdapter<LevelInfoItem>{

	public LevelInfoAdapter(Context context, List<LevelInfoItem> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelInfoItem item = datas.get(position);
		LevelInfoViewHolder holder;
		
		if (convertView == null) {
			convertView = inflate(R.layout.user_level_privilege_item, null);
			holder = new LevelInfoViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LevelInfoViewHolder) convertView.getTag();
		}

		/* bg */
		ImageUtils.displayImage(context, item.getImgAddr(),holder.bgImage);
		
		/* statu */
		if(item.isLimit()){
			// Items marked as limited show no status label; for all others the label is shown and
			// filled from getImgTag.
			hide(holder.statusText);
		}else{
			show(holder.statusText);
			
			// Tags 0, 2 and 4 use the highlighted background and tags 1, 3 and 5 the grey one; for
			// example, a tag of 3 reads 已领取 on grey. Any other tag keeps the highlighted
			// background but sets no text, so a recycled view shows whatever label it last held.
			switch (item.getImgTag()) {
			case 0:
				holder.statusText.setText("新特权");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on);	
				break;
			case 1:
				holder.statusText.setText("知道了");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on_c5c5c5);	
				break;
			case 2:
				holder.statusText.setText("待领取");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on);	
				break;
			case 3:
				holder.statusText.setText("已领取");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on_c5c5c5);	
				break;
			case 4:
				holder.statusText.setText("待抽奖");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on);	
				break;
			case 5:
				holder.statusText.setText("已抽奖");
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on_c5c5c5);	
				break;
			default:
				holder.statusText.setBackgroundResource(R.drawable.shape_btn_gift_left_on);	
				break;
			}
		}
		
		/* category */
		if(item.isFirst()){
			// The header is shown only for items whose isFirst is true and hidden for all others,
			// so recycled rows never keep a stale header.
			show(holder.categoryText);
		}else{
			hide(holder.categoryText);
		}
		
		/* text */
		holder.bigWordText.setText(item.getImgBigWord());
		holder.smallWordText.setText(item.getImgSmallWord());
		
		/* click */
		holder.bgImage.setOnClickListener(new LevelInfoClickListener(this, item));
		
		return convertView;
	}

	class LevelInfoViewHolder{
		
		private ImageView bgImage;
		private TextView bigWordText;
		private TextView smallWordText;
		private TextView statusText;
		private TextView categoryText;
		
		private LevelInfoViewHolder(View convertView){
			
			this.bgImage = (ImageView)convertView.findViewById(R.id.iv_bg);
			this.bigWordText = (TextView)convertView.findViewById(R.id.tv_info);
			this.smallWordText = (TextView)convertView.findViewById(R.id.tv_level);
			this.statusText = (TextView)convertView.findViewById(R.id.tv_statu);
			this.categoryText = (TextView)convertView.findViewById(R.id.tv_category);
		}
		
	}
}
