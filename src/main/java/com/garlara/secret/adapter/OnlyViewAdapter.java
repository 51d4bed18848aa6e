/*
 * Shows OnlySeeUser avatars in a RecyclerView and lets the user remove them while delete mode is
 * on. setIsShowDelete switches the mode and rebinds every row. In delete mode each avatar shakes
 * and shows its delete mark, and a tap removes that user from the shared datas list and through
 * OnlySeeUserService. The shortened list then goes to ChatAdapter.applyOnlySeeFilter so the chat
 * view follows the change.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.OnlySeeUserService;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class OnlyViewAdapter extends RecyclerView.Adapter<OnlyViewAdapter.ViewHoder> {

	private boolean isShowDelete = false;

	private Context context;

	private List<OnlySeeUser> datas;

	private OnlySeeUserService onlySeeUserService;

	private ChatService chatService;

	private List<Chat> chats;

	private ChatAdapter adapter;

	public OnlyViewAdapter(Context context, List<OnlySeeUser> datas,
			List<Chat> chats, ChatAdapter adapter) {
		super();
		this.context = context;
		this.datas = datas;
		this.onlySeeUserService = new OnlySeeUserService(context);
		this.chatService = new ChatService(context);
		this.chats = chats;
		this.adapter = adapter;
	}

	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		// Rebinding all rows here starts or stops every shake animation and adds or removes the
		// delete listeners.
		notifyDataSetChanged();
	}

	public boolean getShowDelete() {
		return isShowDelete;
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	@Override
	public void onBindViewHolder(ViewHoder holder, int position) {
		final OnlySeeUser user = datas.get(position);
		Tookit.display(context, user.getAvatar(), holder.iv_img);

		if (isShowDelete) {
			holder.iv_delimg.setVisibility(View.VISIBLE);
			Animation myAnimation_Translate = AnimationUtils.loadAnimation(
					context, R.anim.shake_anim);
			myAnimation_Translate.reset();
			// setFillAfter keeps the avatar in the animation's end state once it finishes.
			myAnimation_Translate.setFillAfter(true);
			holder.iv_img.startAnimation(myAnimation_Translate);
			holder.iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing from the list the adapter counts is what makes the following notify
					// show one row fewer; applyOnlySeeFilter is then handed this same list object.
					datas.remove(user);
					OnlySeeUserService service = onlySeeUserService;
					service.delete(user);
					// 更新chatAdapter的数据
					adapter.applyOnlySeeFilter(datas);
					notifyDataSetChanged();
				}
			});
		} else {
			holder.iv_delimg.setVisibility(View.GONE);
			// Leaving delete mode stops the shake and drops the listener, so a tapped avatar is no
			// longer deleted.
			holder.iv_img.clearAnimation();
			// 退出删除模式后点击头像不再删除
			holder.iv_img.setOnClickListener(null);
		}
	}

	public class ViewHoder extends RecyclerView.ViewHolder {

		private View view;

		private RoundedImageView iv_img;

		private ImageView iv_delimg;

		public ViewHoder(View itemView) {
			super(itemView);
			this.view = itemView;
			iv_img = (RoundedImageView) itemView.findViewById(R.id.iv_img);
			iv_delimg = (ImageView) itemView.findViewById(R.id.iv_delimg);
		}

	}

	@Override
	public ViewHoder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = View.inflate(viewGroup.getContext(),
				R.layout.only_see_them_item, null);
		return new ViewHoder(v);
	}

}
