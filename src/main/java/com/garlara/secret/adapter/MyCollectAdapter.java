/*
 * Lists collected users with avatar, online marker, name and intro, and offers an edit mode in
 * which each row shows a select icon. toggleSelect, selectAll and deselectAll keep each item's
 * isCheck flag in step with the selected list, and toggleSelect also sets the fragment's edit
 * button text. deleteSelected sends a friend action for each selected user, removes them from the
 * list, leaves edit mode and updates the fragment's header.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.CloseCollect;
import com.garlara.secret.executor.FriendExecutor;
import com.garlara.secret.fragment.MyCollectFragment;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseDataAdapter<CloseCollect> {

	private boolean editing;
	/**
	 * Holds the items whose isCheck is 1; the methods below change both together.
	 */
	private List<CloseCollect> selected = new ArrayList<>();
	private FriendExecutor collectExecutor;

	public MyCollectAdapter(Context context, List<CloseCollect> datas) {
		super(context, datas);
		collectExecutor = new FriendExecutor(context);
	}

	/**
	 * The list is refreshed so select icons appear or disappear at once.
	 */
	public void setEditing(boolean b) {
		editing = b;
		notifyDataSetChanged();
	}

	private MyCollectFragment fragment;

	public void setFragment(MyCollectFragment f) {
		fragment = f;
	}

	public boolean isEditing() {
		return editing;
	}

	/**
	 * Description：列表适配器
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CloseCollect item = datas.get(position);

		CollectViewHolder holder;
		if (null == convertView) {
			convertView = inflate(R.layout.my_collect_item, null);
			holder = new CollectViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		// 头像
		ImageUtils.displayImage(context, item.getImgUrl(), holder.avatar);
		// 上线状态
		if (item.getUserStatus() == 1) {
			show(holder.onlineIcon);
		} else {
			hide(holder.onlineIcon);
		}
		// 名字
		holder.nameText.setText(item.getNickName());
		// 介绍
		if (isCorrect(item.getMonologue())) {
			holder.introText.setText(item.getMonologue());
		} else {
			// With no usable monologue, sex 1 gets the "他" text and any other value gets the "她"
			// text.
			if (item.getUserSex() == 1) {
				holder.introText.setText("他还没想好怎么介绍自己");
			} else {
				holder.introText.setText("她还没想好怎么介绍自己");
			}
		}

		if (editing) {
			show(holder.selectIcon);
			if (item.getIsCheck() == 1) {
				holder.selectIcon.setImageResource(R.drawable.ic_mycollect_press);
			} else {
				holder.selectIcon.setImageResource(R.drawable.ic_mycollect_normal);
			}
		} else {
			hide(holder.selectIcon);
		}
		// Both listeners are rebuilt on every bind so they hold the current row's item.
		holder.selectIcon.setOnClickListener(new ToggleSelectListener(this, item));
		holder.avatar.setOnClickListener(new MyCollectAvatarClickListener(this, item));

		return convertView;
	}

	/**
	 * Unchecking removes the item only if it is present. Checking adds it without a duplicate
	 * test, so the flag must be 0 whenever the item is not in the list.
	 */
	void toggleSelect(CloseCollect item) {
		// 点击改变选中状态
		if (item.getIsCheck() == 1) {
			item.setIsCheck(0);
			if (selected.contains(item)) {
				selected.remove(item);
			}
		} else {
			item.setIsCheck(1);
			selected.add(item);
		}
		// 状态
		if (this.fragment != null && editing) {
			// The button reads 取消收藏 while isCorrect accepts the selection, and 取消 otherwise.
			if (isCorrect(selected)) {
				fragment.getEditButton().setText("取消收藏");
			} else {
				fragment.getEditButton().setText("取消");
			}
		}
		notifyDataSetChanged();
	}

	public List<CloseCollect> getSelected() {
		return this.selected;
	}

	public void deleteSelected() {
		if (isCorrect(selected)) {
			for (CloseCollect c : selected) {
				// Action code 1 is sent for each user with a null callback, and the row is then
				// removed from datas by equality.
				collectExecutor.updateFriendAction(c.getUserId(), 1, null);
				datas.remove(c);
			}
			// selected is cleared after the loop, because removing from it while iterating would
			// throw ConcurrentModificationException.
			selected.clear();
			fragment.getEditButton().setText("编辑");
			// 关闭编辑状态
			editing = false;
			notifyDataSetChanged();
			// 更新顶部信息
			if (this.fragment != null
					&& fragment.getEditButton() != null) {
				// The edit button is hidden once isCorrect rejects the emptied list.
				if (!isCorrect(datas)) {
					hide(fragment.getEditButton());
				}
				fragment.updateCountTitle();
			}
		}
	}

	public void selectAll() {
		// selected is cleared first so that adding all rows cannot leave duplicates.
		selected.clear();
		for (CloseCollect c : datas){
			c.setIsCheck(1);
		}
		selected.addAll(datas);
		notifyDataSetChanged();
	}

	public void deselectAll() {
		this.selected.clear();
		for (CloseCollect c : datas){
			c.setIsCheck(0);
		}
		notifyDataSetChanged();
	}

	class CollectViewHolder {
		CircleImageView avatar;
		ImageView onlineIcon;
		TextView nameText;
		TextView introText;
		ImageView selectIcon;

		private CollectViewHolder(View view) {
			avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
			onlineIcon = (ImageView) view.findViewById(R.id.iv_isline);
			nameText = (TextView) view.findViewById(R.id.tv_name);
			introText = (TextView) view.findViewById(R.id.tv_intro);
			selectIcon = (ImageView) view.findViewById(R.id.iv_select);
		}
	}
}
