/*
 * Form screen for creating a group conversation. The user picks an avatar, enters a topic, chooses
 * public or locked, and, as a manager, toggles the category between 0 and 200. submit validates
 * the input, base64-encodes the avatar and posts everything to the CHAT_APPLY endpoint. On status
 * 200 it subscribes to the conversation's push tag, saves it locally and opens it; status 6102
 * offers to open the returned conversation, and 9006 or 9001 shows a blocked message. PhotoExcutor
 * holds the picked bitmap from selection through the crop result to recycle in onDestroy.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.adapter.ConversationTypeAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PhotoExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @description 创建话题
 */
public class GroupCreateActivityNew extends IlunActivity {
	/**
	 * Maximum topic length in chars, checked in vilidate: a 13-char topic passes and a 14-char one
	 * is rejected.
	 */
	public static final int TOPIC_MAX_SIZE = 13;
	private Context context;
	@ViewInject(id = R.id.gv_type)
	private GridView gv_type;
	@ViewInject(id = R.id.et_name)
	private EditText et_name;
	@ViewInject(id = R.id.rb_public)
	private TextView rb_public;
	@ViewInject(id = R.id.rb_lock)
	private TextView rb_lock;
	@ViewInject(id = R.id.iv_avatar)
	private ImageView iv_avatar;
	@ViewInject(id = R.id.tv_category)
	private TextView tv_category;

	private String conversationTopic;
	private int category = 0; // 0非电台，200电台
	/**
	 * 0 for public and 1 for locked, set by the two option buttons and sent unchanged as
	 * "isLocked".
	 */
	private int isLocked = 0;
	private TextView confirmButton;
	private PhotoExcutor photoExcutor;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_create_new);
		this.context = this;
		photoExcutor = new PhotoExcutor(this);
		initAndActionBar();
		loadConversationType();
	}

	@Override
	public void initView() {
		// confirmButton is only assigned here, and setListener registers a click listener on it.
		confirmButton = actionBar.enableTextButton("确定");

		// Only managers can see the category toggle; everyone else submits the default category 0.
		if (Client.isManager()) {
			tv_category.setVisibility(View.VISIBLE);
		} else {
			tv_category.setVisibility(View.GONE);
		}
	}

	// 加载聊天类型
	private void loadConversationType() {
		List<String> datas = new ArrayList<String>();
		datas.add("情感");
		datas.add("新浪");
		datas.add("娛樂");
		datas.add("情感");
		datas.add("新浪");
		datas.add("心理");
		// Declared final so the anonymous click listener can update the selected position and
		// redraw the grid.
		final ConversationTypeAdapter adapter = new ConversationTypeAdapter(
				this, datas);
		gv_type.setAdapter(adapter);
		gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long arg3) {
				adapter.setSelectionPosition(pos);
				adapter.notifyDataSetChanged();
			}

		});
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
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		// submit is reached through the text_button id.
		case R.id.text_button:
			submit();
			break;
		case R.id.iv_avatar:
			photoExcutor.selectAvatarPicture();
			break;
		case R.id.rb_public:
			// Both buttons are restyled so exactly one looks selected; isLocked follows the one
			// tapped.
			isLocked = 0;
			rb_public.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			rb_public.setTextColor(getResources().getColor(R.color.white));
			rb_lock.setBackgroundResource(R.drawable.shape_corner_stroke_white);
			rb_lock.setTextColor(getResources().getColor(
					R.color.corlor_4c4c4c));
			break;
		case R.id.rb_lock:
			isLocked = 1;
			rb_public.setBackgroundResource(R.drawable.shape_corner_stroke_white);
			rb_public.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
			rb_lock.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			rb_lock.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tv_category:
			// Flips between 0 and 200, and the label shows the newly chosen state.
			if (category == 0) {
				tv_category.setText("电台");
				category = 200;
			} else {
				tv_category.setText("非电台");
				category = 0;
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop leaves the current avatar unchanged.
		if (resultCode != RESULT_OK) {
			return;
		} else {
			photoExcutor.onActivityResult(requestCode, data,
					new PhotoExcutor.ResultCallBack() {

						@Override
						public void onCropFinished(Bitmap avatarBitmap) {
							BitmapDrawable drawable = new BitmapDrawable(
									avatarBitmap);
							iv_avatar.setImageDrawable(drawable);
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmap PhotoExcutor holds once the screen is gone.
		photoExcutor.recycle();
	}

	/**
	 * Checks the avatar first, then an empty topic, then the length limit, and returns the first
	 * failing message, or null when all pass. It also stores the trimmed-or-read topic in
	 * conversationTopic, which submit sends, so it must run before the params are built.
	 */
	private String vilidate() {
		String errorMsg = null;
		conversationTopic = getValue(et_name);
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
	public void submit() {
		super.submit();
		// The button stays disabled during validation and the request so repeated taps cannot send
		// duplicate create requests. It is re-enabled on validation failure, on request failure
		// and after success handling.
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
			params.put("isLocked", isLocked);
			params.put("conversation_description", "");
			// The avatar bitmap is turned into bytes by ImageHelper and encoded with
			// Base64.DEFAULT, which inserts line breaks. The server is told the suffix is jpeg.
			String base64str = Base64.encodeToString(
					ImageHelper.bitmap2Bytes(photoExcutor.getAvatarBitmap()),
					Base64.DEFAULT);
			params.put("picture", base64str);
			params.put("suffix", "jpeg");
			params.put("category", category);// 电台选项(0非电台，200电台)

			String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY);
			fh.post(url, params.buildParams(),
					new UCallBack(true) {
						@Override
						public void onStart() {
							super.onStart();
							confirmButton.setEnabled(false);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							confirmButton.setEnabled(true);
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							// If the response does not parse into a Conversation, no status branch
							// runs and only the button is re-enabled.
							HttpData data = new HttpData(t);
							Conversation conversation = data
									.parse(Conversation.class);
							if (conversation != null) {
								// The parsed conversation is stamped with the category chosen on
								// this screen before it is saved or shown.
								conversation.setCategory(category);
								if (data.getStatus() == 200) {
									// The push tag uses the CONVERSATION + cid + "_" + childId
									// form, the same one removed when a group conversation is
									// deleted.
									PushUtils.setTag(
											context,
											TagConstans.CONVERSATION
													+ conversation.getCid()
													+ "_"
													+ conversation
															.getChildId());
									new ConversationService(
											context).save(conversation);
									PageJump.openGroup(context, conversation);
									// Finishing the form means Back from the opened group does not
									// return to it.
									finish();
								} else if (data.getStatus() == 6102) {
									showConversationRepeatDialog(conversation);
								} else if (9006 == data.getStatus()
										|| 9001 == data.getStatus()) {
									showToast("您被多次举报关进小黑屋，无法发起聊天");
								}
							}
							confirmButton.setEnabled(true);
						}
					});
		}
	}

	/**
	 * The dialog is kept in a field so the inner click listener can dismiss it before opening the
	 * conversation.
	 */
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

	/**
	 * Starts ChatActivity with the returned conversation and closes the form; a null conversation
	 * does nothing.
	 */
	private void openChat(final Conversation conversation) {
		if (conversation != null) {
			Intent intent = new Intent();
			intent.putExtra("conversation", conversation);
			intent.setClass(context, ChatActivity.class);
			context.startActivity(intent);
			finish();
		}
	}
}
