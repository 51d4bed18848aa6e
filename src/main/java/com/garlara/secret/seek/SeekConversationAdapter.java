/*
 * Binds a list of Seek entries to conversation rows in a list view. Each row shows an icon and a
 * topic, a horizontal RecyclerView of member avatars, and two click targets. getView reuses
 * recycled rows through a holder kept in the view's tag, then builds a new nested user adapter on
 * every bind. The more icon carries its Seek as a tag, and MoreClickListener reads it back to
 * start SeekConversationMoreActivity with that Seek. The more button's listener asks the shared
 * executor to open the conversation.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

/**
 * 会话列表适配器
 */
public class SeekConversationAdapter extends BaseDataAdapter<Seek> {

	/**
	 * Package-private so ConversationActionListener can read it directly when a row's more button
	 * is clicked.
	 */
	ConversationExecutor executor;

	public SeekConversationAdapter(Activity context, List<Seek> datas, ConversationExecutor executor) {
		super(context, datas);
		this.executor = executor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationHolder holder;
		// A null convertView means there is no recycled row, so one is inflated and its holder is
		// cached in the tag; later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflate(R.layout.seek_conversation_item, parent);
			holder = new ConversationHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConversationHolder) convertView.getTag();
		}

		Seek seek = datas.get(position);
		// icon
		ImageUtils.displayImage(context, seek.getIcon(), holder.avatar);
		// title
		holder.title.setText(seek.getConversationTopic());
		//用户列表
		SeekConversationUserAdapter adapter = new SeekConversationUserAdapter((Activity) context, seek);
		
		// A new layout manager and SeekConversationUserAdapter are set on every bind, so a
		// recycled row always shows the current Seek's users rather than the previous ones.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.recyclerView.setLayoutManager(mLayoutManager);
		holder.recyclerView.setAdapter(adapter);
		// more
		holder.moreIcon.setTag(seek);
		// The Seek travels on the view's tag rather than inside the listener, so the listener
		// itself holds no row state.
		holder.moreIcon.setOnClickListener(new MoreClickListener());
		// action
		holder.moreButton.setOnClickListener(new ConversationActionListener(this, seek));
		return convertView;
	}

	/**
	 * 查看更多
	 */
	private void openMore(Seek seek) {
		Intent intent = new Intent(context, SeekConversationMoreActivity.class);
		// The Seek is attached to the intent under the key "seek"; putExtra accepts it only
		// because Seek is Serializable or Parcelable.
		intent.putExtra("seek", seek);
		context.startActivity(intent);
	}

	/**
	 * 列表项
	 */
	private class ConversationHolder {
		/** 更多 */
		private View moreButton;
		/** 更多Icon */
		private ImageView moreIcon;
		/** 头像 */
		private ImageView avatar;
		/** 名称 */
		private TextView title;
		/** 用户列表*/
		private RecyclerView recyclerView;

		public ConversationHolder(View view) {
			moreButton = view.findViewById(R.id.rl_more);
			moreIcon = (ImageView) view.findViewById(R.id.iv_more);
			avatar = (ImageView) view.findViewById(R.id.iv_conversation_avatar);
			title = (TextView) view.findViewById(R.id.tv_conversation_name);
			// 用户
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		}
	}

	
	/**
	 * 浏览更多点击
	 */
	private class MoreClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// An icon with no tag is ignored rather than opening the detail screen with nothing to
			// show.
			if (v.getTag() == null)
				return;
			Seek seek = (Seek) v.getTag();
			openMore(seek);
		}

	}
}
