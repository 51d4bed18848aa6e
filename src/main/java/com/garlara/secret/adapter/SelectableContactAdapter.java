/*
 * A selectable contact list adapter that shows the name, phone and checkbox state for each
 * SortContact. A letter header appears above the first contact of each letter group. Sections are
 * keyed by the first character of getSortLetters, and getView compares a position with the first
 * position of its section to decide whether the header shows.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SortContact;

import java.util.List;

public class SelectableContactAdapter extends SelectableAdapter<SortContact> implements SectionIndexer{
	
	public SelectableContactAdapter(Context context,List<SortContact> contacts) {
		super(context, contacts);
	}
	
	/**
	 * Replaces the list reference instead of copying it, then redraws all rows.
	 */
	public void setData(List<SortContact> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SortContact sortContact = this.items.get(position);
		ContactViewHolder holder = null;
		if (convertView == null) {
			convertView =  LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
			holder = new ContactViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ContactViewHolder) convertView.getTag();

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(sortContact.getSortLetters());
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		// The checkbox image is set in both branches so a recycled row never keeps an earlier
		// row's state.
		if(isPositionSelected(position)){
			holder.checkBox.setImageResource(R.drawable.checkbox_on);
		}else{
			holder.checkBox.setImageResource(R.drawable.checkbox_off);
		}

		holder.nameView.setText(this.items.get(position).getName());
		holder.phoneView.setText(this.items.get(position).getPhone());
		
		return convertView;
	}

	static final class ContactViewHolder{
		TextView nameView;
		TextView letterView;
		TextView phoneView;
		ImageView checkBox;
		View contactView;

		public ContactViewHolder(View v) {
			nameView = (TextView) v.findViewById(R.id.title);
			phoneView = (TextView) v.findViewById(R.id.tv_mobile);
			letterView = (TextView) v.findViewById(R.id.catalog);
			contactView = v.findViewById(R.id.contact_view);
			checkBox = (ImageView) v.findViewById(R.id.iv_checkbox);
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the char value of the first sort letter, so 'B' gives 66. An empty sort string
		// throws here.
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan for the first contact whose upper-cased sort letter equals the section, so
		// each getView costs a pass over the list. It returns -1 when nothing matches, for example
		// section 'Z' with no Z entries.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetters();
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
	private String toSectionLetter(String str) {
		// Trims the string, takes its first character and upper-cases it; anything outside A to Z
		// becomes #. For example, " li" gives L and "3x" gives #, while a blank string throws on
		// substring.
		String letter = str.trim().substring(0, 1).toUpperCase();

		// 正则表达式，判断首字母是否是英文字母
		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}
		return letter;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Public entry to SelectableAdapter's togglePosition, which flips one row's selected state.
	 */
	public void toggleSelection(int position) {
		togglePosition(position);
	}
}
