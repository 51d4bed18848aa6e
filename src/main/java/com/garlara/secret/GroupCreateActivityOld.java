/*
 * Collects a chat room's avatar, topic, description, lock flag and, for managers, a category, then
 * posts them to the create-room API. submit first runs vilidate, which also copies the text inputs
 * into conversationTopic and message, then sends the avatar bitmap from photoExcutor encoded as
 * Base64. The response status decides the outcome: 200 registers a push tag, saves the room
 * locally and opens it; 6102 offers a dialog that opens the returned room's chat; 9006 or 9001
 * show a blocked message. The confirm button stays disabled while a request is pending.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PhotoExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.rounded.RoundedImageView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 创建聊天室
 * <p/>
 */
public class GroupCreateActivityOld extends IlunActivity {
	/**
	 * Upper bound on topic length checked in vilidate; a 14-character topic is rejected.
	 */
	public final static int TOPIC_MAX_SIZE = 13;
	private TextView confirmButton;
	private Context context;
	@ViewInject(id = R.id.rb_public)
	private View rb_public;
	@ViewInject(id = R.id.rb_lock)
	private View rb_lock;
	@ViewInject(id = R.id.iv_avatar)
	private RoundedImageView iv_avatar;
	@ViewInject(id = R.id.et_name)
	private EditText et_name;// 聊天室名称
	@ViewInject(id = R.id.et_message)
	private EditText et_message;// 聊天室公告
	private String conversationTopic;// 聊天话题
	private String message;// 描述
	private int isLocked = 0;// 是否锁定 0不锁 1锁定

	private PhotoExcutor photoExcutor;// 图片处理器
	private boolean isSending = false;// 正在发送
	/**
	 * Toggled between 0 and 200 by tv_category and sent as the category parameter.
	 */
	private int category = 0;
	@ViewInject(id = R.id.tv_category)
	private TextView tv_category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_create);
		this.context = this;
		photoExcutor = new PhotoExcutor(this);
		initAndActionBar();
	}

	@Override
	public void initView() {
		confirmButton = actionBar.enableTextButton("确定");
		// Only managers see the category toggle, so for other users category stays 0.
		if(Client.isManager()){
			tv_category.setVisibility(View.VISIBLE);
		}else{
			tv_category.setVisibility(View.GONE);
		}

	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		iv_avatar.setOnClickListener(this);
		rb_public.setOnClickListener(this);
		rb_lock.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		tv_category.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_button:
				submit();
				break;
			case R.id.iv_avatar:// 选择头像图片
				photoExcutor.selectAvatarPicture();
				break;
			case R.id.rb_public:// 公开聊天室
				isLocked = 0;
				rb_public.setBackgroundResource(R.drawable.shape_corner_stroke_gray);
				rb_lock.setBackgroundResource(R.drawable.shape_corner_stroke_white);
				break;
			case R.id.rb_lock:// 上锁，需密码
				isLocked = 1;
				rb_public.setBackgroundResource(R.drawable.shape_corner_stroke_white);
				rb_lock.setBackgroundResource(R.drawable.shape_corner_stroke_gray);
				break;
			case R.id.tv_category://分类
				// Each tap flips the label and the value together, so the text always matches what
				// submit will send.
				if(category==0){
					tv_category.setText("电台");
					category = 200;
				}else{
					tv_category.setText("非电台");
					category = 0;
				}
				break;
		}
	}

	@Override
	public void submit() {
		super.submit();
		// Disabled up front so repeated taps cannot start a second request; each error path
		// re-enables it.
		confirmButton.setEnabled(false);
		String errorMsg = vilidate();
		if (errorMsg != null) {
			showToast(errorMsg);
			confirmButton.setEnabled(true);
		} else {
			Params params = new Params();
			params.put("userID", Client.getUserId());
			params.put("type", 103);
			params.put("conversationTopic", conversationTopic);
			params.put("isLocked", isLocked);// 0公开 1加密
			params.put("conversation_description", message);
			// vilidate has already rejected a missing avatar, so the bitmap here is not null.
			String base64str = Base64.encodeToString(ImageHelper.bitmap2Bytes(photoExcutor.getAvatarBitmap()),
					Base64.DEFAULT);
			params.put("picture", base64str);
			params.put("suffix", "jpeg");
			params.put("category",category);
			String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
			fh.post(url, params.buildParams(), new UCallBack(true) {
				@Override
				public void onStart() {
					super.onStart();
					confirmButton.setEnabled(false);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					confirmButton.setEnabled(true);
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data = new HttpData(t);
					Conversation conversation = data.parse(Conversation.class);
					if (conversation != null) {
						// The category chosen on this screen is written onto the parsed room
						// before it is saved or opened.
						conversation.setCategory(category);
						if (data.getStatus() == 200) {
							//注册
							PushUtils.setTag(context, TagConstans.CONVERSATION + conversation.getCid() + "_" + conversation.getChildId());
							//保存
							ConversationService service = new ConversationService(context);
							service.save(conversation);
							// 跳转
							PageJump.openGroup(context, conversation);
							finish();
						} else if (data.getStatus() == 6102) {
							showConversationRepeatDialog(conversation);
						}else if(9006==data.getStatus()||9001==data.getStatus()){
							showToast("您被多次举报关进小黑屋，无法发起聊天");
						}

					}
					// Re-enabled on every success callback, including a null room or an unhandled
					// status, so the user can retry.
					confirmButton.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Kept as a field so the dialog's own click listener can dismiss it; it is assigned before
	 * show, so a click always finds it set.
	 */
	private AlertDialog dialog = null;

	private void showConversationRepeatDialog(final Conversation conversation) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		View view = inflate(R.layout.conversation_create_dialog);
		TextView tv_joinchat = (TextView) view.findViewById(R.id.tv_joinchat);
		tv_joinchat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openChat(conversation);
			}
		});
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
	}

	private void openChat(Conversation conversation) {
		if (conversation != null) {
			Intent intent = new Intent();
			// The whole room object goes to ChatActivity under the conversation key, and this
			// screen closes so back does not return to the form.
			intent.putExtra("conversation", conversation);
			intent.setClass(context, ChatActivity.class);
			context.startActivity(intent);
			finish();
		}
	}

	private String vilidate() {
		String errorMsg = null;
		// Reading the inputs here is what fills the fields that submit sends, so submit must call
		// this before building its parameters.
		conversationTopic = getValue(et_name);
		message = getValue(et_message);
		// Checks run in this order, and only the first failure is reported: avatar, then empty
		// topic, then length.
		if (photoExcutor.getAvatarBitmap() == null) {
			errorMsg = "请上传聊天头像";
		} else if (TextUtils.isEmpty(conversationTopic)) {
			errorMsg = "请输入聊天话题";
		} else if (conversationTopic.length() > TOPIC_MAX_SIZE) {
			errorMsg = "请您将话题控制在" + TOPIC_MAX_SIZE + "个字内";
		}
		return errorMsg;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are passed on; photoExcutor handles the request code and calls
		// back with the cropped bitmap.
		if (resultCode == RESULT_OK) {
			photoExcutor.onActivityResult(requestCode, data, new PhotoExcutor.ResultCallBack() {

				@Override
				public void onCropFinished(Bitmap avatarBitmap) {
					BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);
					iv_avatar.setImageDrawable(drawable);
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets photoExcutor release the picked image once the screen is destroyed.
		photoExcutor.recycle();
	}

}
