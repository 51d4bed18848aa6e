/*
 * Shows each SortContact as a row with its name and phone number, inflating invite_friends_item
 * only for new rows and reusing the holder stored in a recycled row's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SortContact;

import java.util.List;

public class ContactAdapter extends BaseDataAdapter<SortContact>{

	public ContactAdapter(Context context, List<SortContact> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SortContact contact  = datas.get(position);
		
		InviteContactViewHolder viewHolder;
		if(view ==null){
			view = inflate(R.layout.invite_friends_item, parent);
			viewHolder = new InviteContactViewHolder(view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (InviteContactViewHolder)view.getTag();
		}
		
		
		// Both fields are overwritten on every bind, so a recycled row never keeps the previous
		// contact's text.
		viewHolder.nameView.setText(contact.getName());
		viewHolder.phoneView.setText(contact.getPhone());
		return view;
	}
	
	class InviteContactViewHolder{
		TextView nameView;
		TextView phoneView;
			
		public InviteContactViewHolder(View view) {
			nameView = (TextView)view.findViewById(R.id.tv_title);
			phoneView =(TextView)view.findViewById(R.id.tv_mobile);
	}

	}
}
