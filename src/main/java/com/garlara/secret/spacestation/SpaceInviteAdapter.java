/*
 * List adapter for space invitations. It binds each invite's avatar, nickname and handled state to
 * a recycled row, and wires the row's action button to InviteClickListener. The executor and the
 * three DAOs built in the constructor are package fields. InviteClickListener and the join
 * callbacks reach them through the adapter to send the join, store the conversation and station,
 * and update the invite's isDeal flag.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceInviteDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

/**
 * 空间站邀请消息
 * 
 */
public class SpaceInviteAdapter extends BaseDataAdapter<SpaceInvite> {

	/**
	 * Built per adapter from the activity context and read by the join callbacks through the
	 * adapter reference.
	 */
	SpaceExcutor spaceExecutor;
	SpaceInviteDao messageManager;
	ConversationDao conversationManager;
	SpaceStationDao stationManager;

	public SpaceInviteAdapter(Activity context, List<SpaceInvite> data) {
		super(context, data);
		spaceExecutor = new SpaceExcutor(context);
		messageManager = new SpaceInviteDao(context);
		conversationManager = new ConversationDao(context);
		stationManager = new SpaceStationDao(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		SpaceInvite chatBean = datas.get(position);
		InviteHolder viewHolder;
		// A row is inflated only when no recycled view is offered; its child views are cached in
		// an InviteHolder stored as the view's tag.
		if (view == null) {
			view = inflater.inflate(R.layout.space_invite_item, null);
			viewHolder = new InviteHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (InviteHolder) view.getTag();
		}

		// 显示头像
		if (chatBean.getUrl() != null) {
			ImageUtils.displayImage(context, chatBean.getUrl(), viewHolder.avatarView);
		}

		if (chatBean.getNickName() != null) {
			viewHolder.nameView.setText(chatBean.getNickName());
		}

		// The button's look is reset on every bind, because a recycled row may have shown an
		// invite in the other state.
		updateDealState(chatBean.isDeal(), viewHolder.actionView);
		// 绑定点击加入空间站的事件
		bindInviteAction(chatBean, viewHolder.actionView);
		return view;
	}

	private void bindInviteAction(SpaceInvite message, TextView actionView) {

		actionView.setOnClickListener(new InviteClickListener(this, message));
	}

	/**
	 * Handled invites get the gray handled label with an outline; unhandled ones get the solid
	 * blue join label that InviteClickListener acts on.
	 */
	private void updateDealState(boolean isDeal, TextView actionView) {
		// 如果未处理，显示处理按钮，可以加入空间站
		if (isDeal) {
			actionView.setText("已处理");
			actionView.setTextColor(context.getResources().getColor(R.color.gray));
			actionView.setBackgroundResource(R.drawable.shape_corner_graystroke);
		} else {

			actionView.setText("加入");
			actionView.setTextColor(context.getResources().getColor(R.color.white));
			actionView.setBackgroundResource(R.drawable.shape_solid_blue_nostroke);
		}
	}

	class InviteHolder {
		CircleImageView avatarView;
		TextView nameView;
		TextView contentView;
		TextView actionView;

		/**
		 * Looks up the four child views once per inflated row so later binds skip findViewById.
		 */
		private InviteHolder(View view) {
			avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
			nameView = (TextView) view.findViewById(R.id.tv_title);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			actionView = (TextView) view.findViewById(R.id.tv_button);
		}
	}

}
