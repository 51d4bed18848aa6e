/*
 * Shows share targets as rows with an icon resource and a name, reusing row views through a cached
 * holder.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SharePlate;

import java.util.List;

public class SharePlateAdapter extends BaseDataAdapter<SharePlate> {

	public SharePlateAdapter(Context context, List<SharePlate> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SharePlate efficacy = datas.get(position);
		PlateHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.share_plate_item, parent);
			holder = new PlateHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PlateHolder) convertView.getTag();
		}
		// Both fields are set on every bind, so a recycled row never shows the previous target.
		holder.iconView.setImageResource(efficacy.getIconResId());
		holder.nameView.setText(efficacy.getName());

		return convertView;
	}

	/**
	 * Caches the row's icon and name views so recycled rows skip findViewById.
	 */
	private class PlateHolder {
		ImageView iconView;
		TextView nameView;

		public PlateHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_name);
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
		}
	}
}
