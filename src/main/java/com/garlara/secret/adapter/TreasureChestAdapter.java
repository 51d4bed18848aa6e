/*
 * A list adapter for treasure-chest entries, each showing an icon, name and description with a
 * download icon. getView stores the current TreasureChest as the download icon's tag and attaches
 * a DownloadClickListener. That listener reads the tag on click and opens the address through this
 * adapter's context.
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
import com.garlara.secret.entity.TreasureChest;

import java.util.List;

public class TreasureChestAdapter extends BaseDataAdapter<TreasureChest> {

	public TreasureChestAdapter(Context context, List<TreasureChest> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TreasureChest treasureChest = datas.get(position);
		TreasureChestViewHolder treasureChestViewHolder = null;
		if(convertView == null){
			convertView = inflate(R.layout.treasure_chest_item, parent);
			treasureChestViewHolder = new TreasureChestViewHolder(convertView);
			convertView.setTag(treasureChestViewHolder);
		}else{
			treasureChestViewHolder = (TreasureChestViewHolder) convertView.getTag();
		}
		
		ImageUtils.displayImage(context, treasureChest.getIcon(), treasureChestViewHolder.avatarView);
		treasureChestViewHolder.nameView.setText(treasureChest.getName());
		treasureChestViewHolder.descView.setText(treasureChest.getDesc());
		// The tag is reset on every bind, so a recycled row's download icon always points at the
		// entry now shown, not the one the row was built for.
		treasureChestViewHolder.downloadView.setTag(treasureChest);
		treasureChestViewHolder.downloadView.setOnClickListener(new DownloadClickListener(this));

		return convertView;
	}
	
	private class TreasureChestViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView descView;
		private ImageView downloadView;

		public TreasureChestViewHolder(View view) {
			// A null view leaves all four fields null instead of throwing here.
			if(view!=null){
				avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
				nameView = (TextView) view.findViewById(R.id.tv_name);
				descView = (TextView) view.findViewById(R.id.tv_desc);
				downloadView = (ImageView) view.findViewById(R.id.iv_download);
			}
		}
	}

}
