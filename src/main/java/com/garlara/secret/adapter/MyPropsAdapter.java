/*
 * Binds MyProps items to props_item rows in one of two lists, chosen by receiveOrSend: 0 for
 * received props and 1 for sent props. Each row has a left "私聊" button, which opens a confirmation
 * dialog and then asks conversationExcutor for a private chat. It also has a right button whose
 * label and action depend on the list and on the item's propsStatus. Claiming a received item
 * calls propsExecutor, marks the item claimed locally, redraws the list and then calls showProps.
 * showProps plays either the pairing animation from the shared PairAnimFactory or the hosting
 * activity's flower rain, downloading the image to a temp file first when it is not cached.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MyProps;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.PropsExecutor;
import com.garlara.secret.fn.PairAnimFactory;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.FileUtils;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MyPropsAdapter extends IlunAdapter<MyProps> {
	/**
	 * 显示哪个列表的标志 0：收到的道具，1：送出的道具
	 */
	private int receiveOrSend = 0;

	private ConversationExcutor excutor;

	private PairAnimFactory animFactory;

	public FinalHttp fh;

	private PropsExecutor propsExecutor;

	private ConversationService conversationService;

	private ConversationExcutor conversationExcutor;

	/**
	 * The context must be a MyPropsActivity, because it is cast here to reach the application's
	 * FinalHttp and again in showProps to start the flower rain; any other context throws
	 * ClassCastException.
	 */
	public MyPropsAdapter(Context context, PairAnimFactory animFactory,
                          List<MyProps> datas) {
		super(context, datas);
		this.animFactory = animFactory;
		this.fh = ((BaseApplication) ((MyPropsActivity) context)
				.getApplication()).getFinalHttp();
		this.excutor = new ConversationExcutor(context);
		this.propsExecutor = new PropsExecutor(context);
		this.conversationExcutor = new ConversationExcutor(context);
		this.conversationService = new ConversationService(context);
	}

	/**
	 * No refresh is triggered here, so the new list mode shows only when getView runs again for
	 * each row.
	 */
	public void setReceiveOrSend(int receiveOrSend) {
		this.receiveOrSend = receiveOrSend;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyProps myProps = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.props_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (!TextUtils.isEmpty(myProps.getImgUrl())) {
			Tookit.display(context, myProps.getImgUrl(), holder.iv_avatar);
		}

		// Made visible on every bind, so the button appears whatever state the layout or a
		// recycled row left it in.
		holder.tv_left.setVisibility(View.VISIBLE);
		holder.tv_name.setText(myProps.getNickName());
		holder.tv_detail.setText(myProps.getScName());
		holder.tv_left.setText("私聊");
		holder.tv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 私聊
				final CuystomAlertDialog.Builder customBuilder = new CuystomAlertDialog.Builder(context);
				customBuilder.setContent(R.string.thanks_self_chat);
				customBuilder.setPositiveButton(
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The chat is requested only after the user confirms, using the
								// user id, conversation id and friend flag captured when this row
								// was bound.
								conversationExcutor.createPrivateChatIfFriend(
										myProps.getUserId(), myProps.getCid(),
										myProps.getIsFriend());
								dialog.dismiss();
							}
						}, "私聊");
				customBuilder.create().show();

			}
		});

		if (receiveOrSend == 0) {
			// Status 0 means unclaimed and the button claims on tap; any other status, not only 1,
			// gives the view-only "查看" button.
			if (myProps.getPropsStatus() == 0) {
				// 未领取 显示查收
				holder.tv_right.setText("查收");
				holder.tv_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 收取
						propsExecutor.receiveMyProps(myProps.getPropsId(),
								new AjaxCallBack<String>() {
									@Override
									public void onSuccess(String t) {
										// 改变按钮 显示查看
										myProps.setPropsStatus(1);
										// Setting status 1 before redrawing makes this row rebind
										// through the else branch, so the button turns into "查看"
										// and a later tap views without claiming again.
										notifyDataSetChanged();
										showProps(myProps);
									}
								});
					}
				});
			} else {
				// 已领取 显示查看
				holder.tv_right.setText("查看");
				holder.tv_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 查看
						showProps(myProps);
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
					showProps(myProps);
				}
			});
		}
		return convertView;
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

	/**
	 * 查看道具
	 */
	private void showProps(final MyProps myProps) {
		// 如果是破冰显示破冰的道具对话框
		if (myProps.getType() == 1) {
			// 本地化判获取会话
			long conversationId = myProps.getCid();
			// With no stored conversation for this cid, nothing is shown.
			Conversation ca = conversationService.findConversation(
					conversationId, 0, 0);
			if (ca != null) {
				animFactory.showPairing(myProps.getAvater(), ca.getAvatar());
			}
		} else if (myProps.getType() == 0) { // 如果是福音播撒，那么播发动画
			// The cache name is the URL's String.hashCode appended to the temp path, so the same
			// URL maps to the same file and a later view skips the download; the hash may be
			// negative, e.g. -42 appends "-42".
			String path = FileUtils.getTempPath() + myProps.getImgUrl().hashCode();
			File file = new File(path);
			if(file.exists()) {
				((MyPropsActivity) context).showFlowerRain(path);
			}else {
				// On success the rain plays from the path just written; on failure only the
				// message is logged and no effect is shown.
				fh.download(myProps.getImgUrl(), path,
						new AjaxCallBack<File>() {

							@Override
							public void onSuccess(File t) {
								super.onSuccess(t);
								((MyPropsActivity) context)
										.showFlowerRain(path);
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								Log.i("error", strMsg);
							}
						});
			}
		}
	}
}
