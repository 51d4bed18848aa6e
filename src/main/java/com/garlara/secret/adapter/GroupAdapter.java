/*
 * Renders each Conversation as a group row with its topic, icon, marker image and counts for
 * supports, secrets, members and talks. The adapter keeps one flag that shows or hides every row's
 * description block. Rows are recycled through a ViewHolder cached in the view's tag, so each bind
 * must set every visual state again.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.fn.ConversationViewBuild;

import java.util.List;

public class GroupAdapter extends IlunAdapter<Conversation> {
	
	/**
	 * Starts true. It is read on every getView call, so a change affects rows as they are next
	 * bound.
	 */
	private boolean isShowDescription=true;

	public GroupAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Conversation group = datas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// Passing false for attachToRoot lets the row use the parent's layout params without
			// adding the view to the parent, which the list does itself.
			convertView = inflater.inflate(R.layout.group_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Appending "" turns each number into text, so setText(CharSequence) is called rather than
		// setText(int). The int overload would treat the number as a string resource id.
		holder.tv_supportnum.setText(group.getSupportNum()+"");
		holder.tv_name.setText(group.getConversationTopic());
		holder.tv_secret_size.setText(group.getSecretSize()+"");
		holder.tv_member_size.setText(group.getMemberSize()+"");
		holder.tv_talk_size.setText(group.getTalkSize()+"");
		ConversationViewBuild.buildMark(group, holder.iv_private_group);
		// Both branches set visibility, because a recycled row may carry the other state from its
		// previous group.
		if(isShowDescription){
			holder.lay_description.setVisibility(View.VISIBLE);
		}else{
			holder.lay_description.setVisibility(View.GONE);
		}
		Tookit.display(context, group.getIcon(), holder.iv_avatar);
		return convertView;
	}

	class ViewHolder {
		ImageView iv_avatar;
		ImageView iv_private_group;
		TextView tv_name, tv_secret_size, tv_member_size, tv_talk_size;
		View v_container,lay_description;
		TextView tv_supportnum;
		public ViewHolder(View convertView) {
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_private_group = (ImageView) convertView// 私群
					.findViewById(R.id.iv_private_group);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_secret_size = (TextView) convertView.findViewById(R.id.tv_secret_size);
			tv_member_size = (TextView) convertView.findViewById(R.id.tv_member_size);
			tv_talk_size = (TextView) convertView.findViewById(R.id.tv_talk_size);
			v_container = convertView.findViewById(R.id.v_container);
			lay_description= convertView.findViewById(R.id.lay_description);
			tv_supportnum= (TextView)convertView.findViewById(R.id.tv_supportnum);
		}
	}
	
	/**
	 * Only the flag changes here. Rows already on screen keep their current description visibility
	 * until getView binds them again.
	 */
	public void setShowDescription(boolean isShowDescription) {
		this.isShowDescription = isShowDescription;
	}

}
