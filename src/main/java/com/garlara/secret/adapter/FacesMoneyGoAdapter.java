/*
 * Binds each FacesMoneyInOut entry to one list row, showing its type name and count and hiding the
 * right-hand image when the entry's type is 0. Rows are recycled: a view is inflated only when
 * none is passed in, and its child views are found once and kept in a ViewHolder stored as the
 * view's tag, so later binds reuse them.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyInOut;

import java.util.List;

public class FacesMoneyGoAdapter extends IlunAdapter<FacesMoneyInOut>
{

	public FacesMoneyGoAdapter(Context context, List<FacesMoneyInOut> datas)
	{
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The position is used directly with no bounds check, so it must be a valid index into
		// datas.
		final FacesMoneyInOut facesMoneyInOut = datas.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = inflate(R.layout.faces_money_go_item, parent);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_content.setText(facesMoneyInOut.getTypeName());
		viewHolder.tv_facesmoney_count.setText(facesMoneyInOut.getFacesMoneyCount());
		// The image is made visible before the switch because a recycled row may still be
		// INVISIBLE from an earlier type-0 entry.
		viewHolder.iv_facesmoney_right.setVisibility(View.VISIBLE);
		switch (facesMoneyInOut.getType())
		{
		case 0:
			// INVISIBLE rather than GONE keeps the image's space, so type-0 rows keep the same
			// layout width as the others.
			viewHolder.iv_facesmoney_right.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		return convertView;
	}

	private class ViewHolder
	{
		private ImageView iv_facesmoney_right;
		private TextView tv_content, tv_facesmoney_count;

		public ViewHolder(View convertView)
		{
			if (convertView != null)
			{
				iv_facesmoney_right = (ImageView) convertView
						.findViewById(R.id.iv_facesmoney_right);
				tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				tv_facesmoney_count = (TextView) convertView
						.findViewById(R.id.tv_facesmoney_count);
			}
		}
	}

}
