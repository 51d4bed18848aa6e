/*
 * Lists countries under letter headers: a row shows its sort letters as a header only when it is
 * the first row whose sort letters start with that character. updateData swaps in a new list and
 * redraws.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.Country;

import java.util.List;

public class CountryAdapter extends BaseDataAdapter<Country> {

	public CountryAdapter(Context context, List<Country> datas) {
		super(context, datas);
	}

	/**
	 * Replaces the list reference itself, so later changes to the old list no longer reach the
	 * adapter.
	 */
	public void updateData(List<Country> list) {
		this.datas = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Country country = datas.get(position);
		CountryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.country_item, null);
			holder = new CountryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CountryViewHolder) convertView.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(country.getSortLetters());
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}
		holder.titleText.setText(datas.get(position).getContryName());
		return convertView;
	}

	/**
	 * Returns the first character of the sort letters as its int code, so "C" gives 67.
	 */
	public int getSectionForPosition(int position) {
		return datas.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类首字母的Char ascii值获取其第一次出现的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan on each call, so every getView costs O(n) over the list. It returns -1 when
		// no row matches, which never equals a real position, so no header is shown then.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = datas.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String toSortLetter(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		}
		return "#";
	}

	static final class CountryViewHolder {
		TextView titleText;
		TextView catalogText;
		View countryView;

		public CountryViewHolder(View rootView) {
			titleText = (TextView) rootView.findViewById(R.id.title);
			catalogText = (TextView) rootView.findViewById(R.id.catalog);
			countryView = rootView.findViewById(R.id.country_view);
		}
	}
}
