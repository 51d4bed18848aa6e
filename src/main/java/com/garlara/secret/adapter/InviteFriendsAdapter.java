/*
 * Shows each contact as a list row with its name and phone number. Rows are recycled, and each
 * keeps a view holder in its tag so rebinding only sets the two texts.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SortContact;

import java.util.List;

public class InviteFriendsAdapter extends IlunAdapter<SortContact>{
	
	public InviteFriendsAdapter(Context context,List<SortContact> datas){
		super(context, datas);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SortContact contact = datas.get(position);
		ViewHolder holder;
		// A new row is inflated only when there is none to recycle; the holder found through
		// findViewById stays in the tag for later binds.
		if(convertView==null){
			convertView=inflate(R.layout.invite_friends_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(contact.getName());
		holder.tv_mobile.setText(contact.getPhone());
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_title,tv_mobile;
		public ViewHolder(View convertView){
			tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			tv_mobile=(TextView)convertView.findViewById(R.id.tv_mobile);
		}
	}

}
