/*
 * Binds a list of conversations to selectable rows for the storage-clearing screen. Each row shows
 * an icon, a topic or last message with its time, and a checked or unchecked mark taken from the
 * BatchSelectionAdapter selection. Two adapter-wide int flags decide whether the time and the go
 * arrow appear. Tapping the arrow packs the row's conversation and its selection state into the
 * arrow's tag, then starts ClearChildrenStorageSpaceActivity for a result from the hosting
 * ClearStorageSpaceActivity.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BatchSelectionAdapter;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ClearChildrenStorageSpaceActivity;
import com.garlara.secret.ClearStorageSpaceActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class ClearConversationAdapter extends BatchSelectionAdapter<Conversation> {

	public static final int VIEW_TYPE_DEFAULT = 0;

	public static final int VIEW_TYPE_DATING = 1;

	/**
	 * 不分组
	 */
	public static final int TYPE_DEFAULT = 0;
	/**
	 * 分组
	 */
	public static final int TYPE_GROUPBY = 1;

	public static final int TYPE_COUNT = 2;

	/**
	 * Any value above zero makes each row show the last chat time and replace the topic with the
	 * last chat content; zero or less shows the topic only.
	 */
	private int showTime = 0;

	/**
	 * Any value above zero shows the go arrow on each row and wires its click to open the child
	 * screen.
	 */
	private int showGo = 0;

	private Context context;

	/**
	 * The context is kept because GoOnClickListener casts it to ClearStorageSpaceActivity, so this
	 * adapter must be created with that activity.
	 */
	public ClearConversationAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
		this.context = context;
	}

	/**
	 * @param showTime the showTime to set
	 */
	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	/**
	 * @param showGo the showGo to set
	 */
	public void setShowGo(int showGo) {
		this.showGo = showGo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Conversation conversation = datas.get(position);
		// getItemViewType always returns VIEW_TYPE_DEFAULT, so only the first case of the switch
		// runs.
		int viewType = getItemViewType(position);
		switch (viewType) {
		case VIEW_TYPE_DEFAULT:
			ViewHolder holder;
			if (convertView == null) {
				// A new row caches its child views in a ViewHolder stored as the tag, so recycled
				// rows skip the findViewById lookups.
				convertView = inflater.inflate(R.layout.clear_conversation_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_topic.setText(conversation.getConversationTopic());

			// The icon set here for cid -102 is kept; only other conversations fall through
			// to the else branch below, which loads the conversation's avatar instead.
			if (-102L == conversation.getCid()
					&& conversation.getChildId() == 0) {
				holder.iv_backgroud.setImageResource(R.drawable.icon_singlechat);
			} else if (-100L == conversation.getCid()
					&& conversation.getChildId() == 0) {
				holder.iv_backgroud.setImageResource(R.drawable.ic_launcher);
			} else {
				// 显示头像
				Tookit.display(context, conversation.getIcon(), holder.iv_backgroud);
			}

			// Hidden first on every bind so that a recycled row shows a time only when showTime is
			// currently positive.
			holder.tv_time.setVisibility(View.GONE);
			if (showTime > 0) {
				holder.tv_time.setText(DateUtil.formatChatDate(conversation.getLastChatTime()));
				holder.tv_time.setVisibility(View.VISIBLE);
				holder.tv_topic.setText(conversation.getLastChatContent());
			}

			holder.iv_go.setVisibility(View.GONE);
			if (showGo > 0) {
				holder.iv_go.setVisibility(View.VISIBLE);

				// The selection state is copied into the Group at bind time, so a later click
				// reports the state as of the last getView call for this row.
				boolean isChecked = isChecked(position);

				Group group = new Group();
				group.setChecked(isChecked);
				group.setConversation(conversation);

				holder.iv_go.setTag(group);
				holder.iv_go.setOnClickListener(new GoOnClickListener());
			}

			// Redrawn on every bind because a recycled row may still carry the icon of another
			// position.
			if (isChecked(position)) {
				holder.iv_checkbox.setImageResource(R.drawable.ic_selected);
			} else {
				holder.iv_checkbox.setImageResource(R.drawable.ic_unselected);
			}

			break;

		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two types are declared although getItemViewType only ever returns type zero.
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return VIEW_TYPE_DEFAULT;
	}

	class ViewHolder {
		private ImageView iv_checkbox;
		private ImageView iv_backgroud;
		private TextView tv_topic;
		private TextView tv_time;
		private ImageView iv_go;

		public ViewHolder(View convertView) {
			iv_checkbox = (ImageView) convertView.findViewById(R.id.iv_checkbox);
			iv_backgroud = (ImageView) convertView.findViewById(R.id.iv_backgroud);
			tv_topic = (TextView) convertView.findViewById(R.id.tv_topic);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_go = (ImageView) convertView.findViewById(R.id.iv_go);
		}
	}

	/**
	 * 适配器中的监听器对象
	 */
	private class GoOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// An arrow that was never given a Group is ignored.
			if (v.getTag() == null)
				return;
			Group group = (Group) v.getTag();

			Conversation conversation = group.getConversation();
			boolean isChecked = group.isChecked();
			if (conversation != null) {
				Intent intent = new Intent();
				intent.putExtra("parent", conversation);
				intent.putExtra("isSelected", isChecked);
				// The child screen gets the conversation as "parent" and the flag as "isSelected",
				// and its result returns to the activity with request code 100.
				ClearStorageSpaceActivity activity = (ClearStorageSpaceActivity) context;
				intent.setClass(context, ClearChildrenStorageSpaceActivity.class);
				activity.startActivityForResult(intent, 100);
			}
		}
	}

	/**
	 * Pairs a conversation with its selection flag so both travel to the click handler through the
	 * arrow's view tag.
	 */
	private class Group {
		private Conversation conversation;
		private boolean isChecked = false;

		/**
		 * @return the conversation
		 */
		public Conversation getConversation() {
			return conversation;
		}

		/**
		 * @param conversation the conversation to set
		 */
		public void setConversation(Conversation conversation) {
			this.conversation = conversation;
		}

		/**
		 * @return the isChecked
		 */
		public boolean isChecked() {
			return isChecked;
		}

		/**
		 * @param isChecked the isChecked to set
		 */
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
	}
}
