/*
 * Renders conversations as checkable rows with topic, counts, avatar, a private-group marker and
 * an optional checkbox, reusing each row through a view holder kept in its tag. Two flags,
 * showDescription and showCheckbox, are read on every getView call, so the setters change only
 * rows bound afterwards and do not refresh the list themselves. The checked state comes from the
 * inherited isPositionSelected, keyed by list position.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/*
 * 会话列表Adapter
 */

public class CheckableConversationAdapter extends SelectableAdapter<Conversation> implements SectionIndexer{

	public CheckableConversationAdapter(Context context, List<Conversation> list) {
		super(context,list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Conversation converstion  = items.get(position);
		
		ConversationViewHolder viewHolder;
		// A null view means no recycled row is available, so the layout is inflated against the
		// parent without attaching and its holder is cached as the tag; recycled rows reuse that
		// holder instead of looking the child views up again.
		if(view ==null){
			view = inflater.inflate(R.layout.group_item_check, parent,false);
			viewHolder = new ConversationViewHolder(view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ConversationViewHolder)view.getTag();
		}
		
		// 设置数值
		viewHolder.supportCountView.setText(converstion.getSupportNum()+"");
		viewHolder.nameView.setText(converstion.getConversationTopic());
		viewHolder.secretSizeView.setText(converstion.getSecretSize() + "");
		viewHolder.memberSizeView.setText(converstion.getMemberSize() + "");
		viewHolder.talkSizeView.setText(converstion.getTalkSize() + "");
		
		// 设置是否为私密群标签
		if (converstion.getConversation_type()==1){
			// Only conversation_type 1 shows the private-group icon; any other value hides it,
			// which also clears an icon left over from a recycled row.
			viewHolder.privateIcon.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.privateIcon.setVisibility(View.GONE);
		}		
		
		//是否显示描述
		if(showDescription)
			viewHolder.descriptionLayout.setVisibility(View.VISIBLE);
		else
			viewHolder.descriptionLayout.setVisibility(View.GONE);
		
		//是否显示选择框
		if(showCheckbox)
			viewHolder.selectedView.setVisibility(View.VISIBLE);
		else
			viewHolder.selectedView.setVisibility(View.GONE);
			
		//是否显示选中
		if(isPositionSelected(position)){
			// The checkbox image follows the selection state even while the checkbox is hidden, so
			// rows bound after edit mode is switched on show the right state at once.
			viewHolder.selectedView.setImageResource(R.drawable.checkbox_on);
		}else
			viewHolder.selectedView.setImageResource(R.drawable.checkbox_off);
		
		// 显示头像
		ImageUtils.displayImage(context, converstion.getIcon(),
				viewHolder.avatarView);

		return view;
	}
	
	
	
	/**
	 * Defaults to true, so rows show their description unless setDescriptionVisible(false) is
	 * called before they are bound.
	 */
	private boolean showDescription=true;
	public void setDescriptionVisible(boolean visible){
		this.showDescription=visible;
	}
	
	/**
	 * Defaults to false, so checkboxes stay hidden until setEditMode(true) or
	 * setCheckboxVisible(true).
	 */
	private boolean showCheckbox=false;
	/** In edit mode every row shows its checkbox. */
	public void setEditMode(boolean editMode) {
		// Delegates straight to setCheckboxVisible; it leaves the description flag and the
		// selection untouched.
		setCheckboxVisible(editMode);
	}

	/**
	 * The list of the user's own groups shows the rows plainly: descriptions stay, checkboxes
	 * are hidden until the list enters edit mode.
	 */
	public void setMyConversationMode(boolean myConversations) {
		// Passing false leaves both flags as they were; only true resets them.
		if (myConversations) {
			setDescriptionVisible(true);
			setCheckboxVisible(false);
		}
	}

	/**
	 * Sets the flag only, so visible rows change only when they are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setCheckboxVisible(boolean visible){
		this.showCheckbox=visible;
		
	}
	 

	// 继承自SectionIndexer，无内容
	@Override
	public Object[] getSections() {
		return null;
	}
	
	// 继承自SectionIndexer，无内容
	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	// 继承自SectionIndexer，无内容
	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
	
	/*
	 *  聊天对话列表viewHolder
	 */
	
	class ConversationSimpleViewHolder {
		ImageView selectedView;
		ImageView avatarView;
		TextView nameView;
		TextView dateView;
		TextView locationView;
		View descriptionLayout;
		

		public ConversationSimpleViewHolder(View view) {
			selectedView = (ImageView)view.findViewById(R.id.iv_selected);
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			locationView = (TextView) view.findViewById(R.id.tv_location);
			dateView = (TextView) view.findViewById(R.id.tv_date);
			descriptionLayout = view.findViewById(R.id.lay_description);
			
		}
	}
	
	
	/*
	 *  聊天对话列表viewHolder
	 */
	class ConversationViewHolder {
		ImageView selectedView;
		ImageView avatarView;
		ImageView privateIcon;
		ImageView hotIcon;
		TextView nameView;
		TextView secretSizeView;
		TextView memberSizeView;
		TextView talkSizeView;
		View containerView;
		View descriptionLayout;
		
		TextView supportCountView;//完美度

		/**
		 * Resolves the child views of group_item_check once per inflated row, so getView only
		 * assigns values on recycled rows.
		 */
		public ConversationViewHolder(View view) {
			selectedView = (ImageView)view.findViewById(R.id.iv_selected);
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			privateIcon = (ImageView) view.findViewById(R.id.iv_private_group);
			hotIcon = (ImageView) view.findViewById(R.id.iv_hot_size);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			secretSizeView = (TextView) view.findViewById(R.id.tv_secret_size);
			memberSizeView = (TextView) view.findViewById(R.id.tv_member_size);
			talkSizeView = (TextView) view.findViewById(R.id.tv_talk_size);
			containerView = view.findViewById(R.id.v_container);
			descriptionLayout = view.findViewById(R.id.lay_description);
			
			supportCountView = (TextView)view.findViewById(R.id.tv_supportnum);//完美度
		}
	}

}
