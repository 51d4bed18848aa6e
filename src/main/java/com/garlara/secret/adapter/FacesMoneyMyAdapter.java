/*
 * Binds each FacesMoneyLog to a list row with its content, signed coin amount and formatted
 * creation date. Like the other list adapters, it inflates a row only when no recycled view is
 * given and caches the child views in a ViewHolder held in the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.DateUtil;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyLog;

import java.util.List;

public class FacesMoneyMyAdapter extends IlunAdapter<FacesMoneyLog>
{

	public FacesMoneyMyAdapter(Context context, List<FacesMoneyLog> datas)
	{
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final FacesMoneyLog facesMoneyInOut = datas.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = inflate(R.layout.faces_money_my_item, parent);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_content.setText(facesMoneyInOut.getContent());
		// The amount goes through showCoinsNum so that gains carry an explicit sign.
		viewHolder.tv_facesmoney_count.setText(showCoinsNum(facesMoneyInOut
				.getCoinsnum()));
		viewHolder.tv_date.setText(DateUtil.ConvertYearMonthDay(facesMoneyInOut
				.getCreatedate()));
		return convertView;
	}
	
	/**
	 * Only amounts above zero get a leading plus. For example, 5 gives "+5", 0 gives "0" and -3
	 * gives "-3", where the minus comes from the int's own text form.
	 */
	private String showCoinsNum(int coinsNum){
		return coinsNum > 0 ? ("+" + coinsNum) : (coinsNum +"");
	}

	private class ViewHolder
	{
		private TextView tv_content, tv_date, tv_facesmoney_count;

		public ViewHolder(View convertView)
		{
			// If the view is null, every field stays null and the later setText calls in getView
			// would fail.
			if (convertView != null)
			{
				tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				tv_facesmoney_count = (TextView) convertView.findViewById(R.id.tv_facesmoney_count);
			}
		}
	}

}
