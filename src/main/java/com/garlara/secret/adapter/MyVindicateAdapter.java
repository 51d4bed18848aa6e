/*
 * Binds MyVindicate items to the shared props_item row layout, for either received (receiveOrSend
 * 0) or sent (1) confessions. The left "私聊" button confirms in a CuystomAlertDialog and then asks
 * excutor for a private chat. In the received list, an unchecked item (vinStatus 0) shows "查收";
 * tapping it calls propsExecutor.receiveMyVindicate, marks the item checked, redraws the list and
 * opens showReceivedVindicate, whose own button also leads to a private chat. Sent items only open
 * showVindicate, a dialog with no positive button.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.MyVindicate;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.PropsExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class MyVindicateAdapter extends IlunAdapter<MyVindicate> {

	private ConversationExcutor excutor;

	/**
	 * 显示哪个列表的标志 0：收到的表白，1：送出的表白
	 */
	private int receiveOrSend;

	private PropsExecutor propsExecutor;

	public MyVindicateAdapter(Context context, List<MyVindicate> datas) {
		super(context, datas);
		excutor = new ConversationExcutor(context);
		propsExecutor = new PropsExecutor(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyVindicate myVindicate = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.props_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (!TextUtils.isEmpty(myVindicate.getImgUrl())) {
			Tookit.display(context, myVindicate.getImgUrl(), holder.iv_avatar);
		}

		holder.tv_name.setText(myVindicate.getNickName());
		holder.tv_detail.setText(myVindicate.getScName());
		// Forced visible on each bind so the left button shows regardless of the recycled row's
		// earlier state.
		holder.tv_left.setVisibility(View.VISIBLE);
		holder.tv_left.setText("私聊");
		holder.tv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CuystomAlertDialog.Builder customBuilder = new CuystomAlertDialog.Builder(context);
				customBuilder.setContent(R.string.thanks_self_chat);
				customBuilder.setPositiveButton(
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The dialog is dismissed first, then the chat is requested with
								// the ids and friend flag captured at bind time.
								dialog.dismiss();
								excutor.createPrivateChatIfFriend(myVindicate
										.getUserId(), myVindicate.getCid(),
										myVindicate.getIsFriend());
							}
						}, "私聊");
				customBuilder.create().show();
			}
		});

		if (receiveOrSend == 0) {
			// 未查收 显示查收
			if (myVindicate.getVinStatus() == 0) {
				holder.tv_right.setText("查收");
				holder.tv_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 收取
						propsExecutor.receiveMyVindicate(myVindicate
								.getVinId(), new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								// 改变按钮 显示查看
								myVindicate.setVinStatus(1);
								// Setting vinStatus to 1 before the redraw makes this row rebind
								// through the "查看" branch, so a confession is claimed once and
								// later taps only reopen it.
								notifyDataSetChanged();
								// 显示收到的表白
								showReceivedVindicate(myVindicate);
							}
						});
					}
				});
			} else if (myVindicate.getVinStatus() == 1) {
				holder.tv_right.setText("查看");
				holder.tv_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 查看
						showReceivedVindicate(myVindicate);
					}
				});
			}

		} else if (receiveOrSend == 1) {
			// 显示查看
			holder.tv_right.setText("查看");
			holder.tv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 查看
					showVindicate(myVindicate);
				}
			});
		}
		return convertView;
	}

	/**
	 * receiveOrSend starts at 0, so until this is called the adapter behaves as the received list;
	 * a new value applies only on the next redraw.
	 */
	public void setReceiveOrSend(int receiveOrSend) {
		this.receiveOrSend = receiveOrSend;
	}

	private void showVindicate(MyVindicate myVindicate) {
		CuystomAlertDialog.Builder customBuilder = new CuystomAlertDialog.Builder(context);
		String title;
		// With nickname "A" the title becomes "对A的表白"; a null or empty nickname falls back to
		// "表白".
		if (!TextUtils.isEmpty(myVindicate.getNickName())) {
			title = "对" + myVindicate.getNickName() + "的表白";
		} else {
			title = "表白";
		}
		customBuilder.setInnerTitle(title);
		customBuilder.setContent(myVindicate.getContent());
		CuystomAlertDialog alertDialog = customBuilder.create();
		// The content colour is set and the positive button hidden after create() and before
		// show(), so the shown dialog has grey text and no button.
		customBuilder.getTvContent().setTextColor(
				context.getResources().getColor(R.color.corlor_bcbcbc));
		customBuilder.getPositiveButton().setVisibility(View.GONE);
		alertDialog.show();
	}

	private void showReceivedVindicate(final MyVindicate myVindicate) {
		CuystomAlertDialog.Builder customBuilder = new CuystomAlertDialog.Builder(context);
		String title;
		if (!TextUtils.isEmpty(myVindicate.getNickName())) {
			// A sender nicknamed "A" gives "来自A的表白"; an empty nickname falls back to "来自群成员的表白".
			title = "来自" + myVindicate.getNickName() + "的表白";
		} else {
			title = "来自群成员的表白";
		}
		customBuilder.setInnerTitle(title);
		customBuilder.setContent(myVindicate.getContent());
		customBuilder.setPositiveButton(
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The "私聊Ta" button behaves like the row's left button: it dismisses and
						// then requests the private chat.
						dialog.dismiss();
						excutor.createPrivateChatIfFriend(myVindicate
								.getUserId(), myVindicate.getCid(),
								myVindicate.getIsFriend());
					}
				}, "私聊Ta");
		CuystomAlertDialog alertDialog = customBuilder.create();
		customBuilder.getTvContent().setTextColor(
				context.getResources().getColor(R.color.corlor_bcbcbc));
		alertDialog.show();
	}

	class ViewHolder {
		private CircleImageView iv_avatar;

		private TextView tv_name;

		private TextView tv_detail;

		private TextView tv_left;

		private TextView tv_right;

		private ViewHolder(View v) {
			iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			tv_detail = (TextView) v.findViewById(R.id.tv_detail);
			tv_left = (TextView) v.findViewById(R.id.tv_left);
			tv_right = (TextView) v.findViewById(R.id.tv_right);
		}
	}
}
