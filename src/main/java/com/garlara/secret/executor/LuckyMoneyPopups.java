/*
 * Drives the lucky-packet flow inside a chat. checkLuckyMoney asks the server for a packet's
 * status, and ClaimPacketCallBack then shows the open, mission or alert popup. The open popup's
 * button leads to fetchLuckyPacket, whose reply OpenPacketCallBack turns into the packet screen.
 * Each popup is built the same way: inflate its layout, fill its views, dim the activity window to
 * 0.4 alpha, show it centered on the root view, then attach a click listener. The popups and the
 * conversation are package fields read by the listener and callback classes.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.LuckyMoneyPocket;
import com.garlara.secret.entity.PacketStatu;
import com.garlara.view.rounded.CircleImageView;

public class LuckyMoneyPopups extends BaseExcutor {

	/**
	 * Each field holds the most recently shown popup of its kind, so that popup's click listener
	 * can dismiss it; a new show call replaces the reference.
	 */
	PopupWindow openPopup;
	PopupWindow alertPopup;
	PopupWindow receivePopup;
	PopupWindow missionPopup;
	/**
	 * Used to build requests and popup headers. checkLuckyMoney sends nothing while it is null,
	 * but the open, alert and grab methods read it without a check, so it must be set first.
	 */
	Conversation conversation;
	private ConversationConfigDao manager;

	public LuckyMoneyPopups(Activity act){
		super(act);
		initManager();
	}
	
	
	public LuckyMoneyPopups(Activity act, Conversation conversation) {
		super(act);
		this.conversation= conversation;
		
		initManager();

	}
	/**
	 * Later requests and popups use the new conversation; popups already showing keep the text and
	 * icons they were filled with.
	 */
	public void setConversation(Conversation conversation){
		this.conversation= conversation;
		initManager();
	}

	private void initManager() {
		manager = ConversationConfigDao.getInstance();
	}

	public void checkLuckyMoney(String id,String name, int moneyType,boolean isSender,Chat chat,LuckyMoneyPocket pocket) {	
			 // With no conversation, the check is silently dropped and no callback runs.
			 if(conversation!=null){
				RequestParams params = new RequestParams();
				params.put("id", id);
				params.put("userId", UserSession.getCurrentUserId());
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				String url = ApiUrls.buildUrlWithParams(ApiUrls.getScLuckyMoneyStatusPhp,
						params.getParams());
				// The false flag goes to the UCallBack base constructor; the id and name are
				// carried so the callback can show them in the open popup.
				http.get(url, new ClaimPacketCallBack(this, false, isSender, pocket, chat, moneyType, id, name));

			 }
			

	}
	

	public void showReceivePopup(String money,
			final String id,final Conversation conversation) {
		View layout = LayoutInflater.from(activity).inflate(
				R.layout.luck_money_get, null);
		TextView tv_check = (TextView) layout.findViewById(R.id.tv_check);
		TextView tv_num = (TextView) layout.findViewById(R.id.tv_num);
		TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv_icon);
		// This popup reads the conversation passed in rather than the field, so that argument must
		// be non-null.
		ImageUtils.displayImage(activity, conversation.getIcon(), iv_icon);
		if(!TextUtils.isEmpty(conversation.getNickname())){
			tv_name.setText(conversation.getNickname());
		}
		
		tv_num.setText(money);
		receivePopup = new PopupWindow(layout);
		receivePopup.setOnDismissListener(new ReceiveDismissListener(this));
		receivePopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		receivePopup.setAnimationStyle(R.style.popwin_costom_anim_style);
		// The background is fully transparent, so only the layout's own drawing shows.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		receivePopup.setBackgroundDrawable(dw);
		receivePopup.setOutsideTouchable(false);
		receivePopup.setFocusable(true);
		// Dims the whole activity window to 0.4 alpha; ReceiveDismissListener sets it back to 1
		// when the popup closes.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		receivePopup.update();
		receivePopup.showAtLocation(activity
				.findViewById(android.R.id.content).getRootView(),
				Gravity.CENTER, 0, 0);
		// The check link is wired after showing; it dismisses this popup and opens the record
		// screen for id.
		tv_check.setOnClickListener(new ReceiveRecordClickListener(this, conversation,id));

	}

	public void showMissionPopup(int mType,PacketStatu pm, String nickName,String slmid,Chat chat) {
		View layout = LayoutInflater.from(activity).inflate(
				R.layout.lucky_money_mission, null);
		ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
		ImageView iv_mission = (ImageView) layout.findViewById(R.id.iv_mission);
		CircleImageView iv_icon = (CircleImageView) layout
				.findViewById(R.id.iv_icon);
		TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		TextView tv_reward = (TextView) layout.findViewById(R.id.tv_reward);
		TextView tv_mission = (TextView) layout.findViewById(R.id.tv_mission);
		// For example, a luckyMoney of 100 and a moneyNum of 5 produce the text "100面币,5个红包随机分配".
		tv_reward.setText(pm.getLuckyMoney() + "面币," + pm.getMoneyNum()
				+ "个红包随机分配");
		// Types 0, 1 and 2 select the text, camera and audio icons; any other type keeps whatever
		// image the layout defines.
		if (mType == 0) {
			iv_mission.setImageResource(R.drawable.ic_mission_text);
		} else if (mType == 1) {
			iv_mission.setImageResource(R.drawable.ic_mission_camera);
		} else if (mType == 2) {
			iv_mission.setImageResource(R.drawable.ic_mission_audio);
		}
		tv_mission.setText(pm.getGreetings());
		ImageUtils.displayImage(activity, pm.getImageUrl(), iv_icon);
		tv_name.setText(nickName);
		missionPopup = new PopupWindow(layout);
		missionPopup.setOnDismissListener(new MissionDismissListener(this));
		missionPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		missionPopup.setAnimationStyle(R.style.popwin_costom_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		missionPopup.setBackgroundDrawable(dw);
		missionPopup.setOutsideTouchable(false);
		missionPopup.setFocusable(true);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		missionPopup.update();
		missionPopup.showAtLocation(activity.findViewById(android.R.id.content)
				.getRootView(), Gravity.CENTER, 0, 0);
		// Tapping the mission icon starts the reply for mType, while the close icon only
		// dismisses. Both paths dismiss the popup, so MissionDismissListener restores full
		// opacity.
		iv_mission
				.setOnClickListener(new MissionOpenClickListener(this, slmid, chat, pm, mType));
		iv_close.setOnClickListener(new MissionCloseClickListener(this));

	}

	/**
	 * The item order here must match the indexes in PhotoChooserClickListener: 0 takes a photo,
	 * and 1 opens the picker.
	 */
	final void showPhotoChooser() {
		CharSequence[] items = new CharSequence[] { "拍照", "相册" };
		AlertDialog.Builder builder = DialogUtils.createBuilder(activity,
				0, 0);
		builder.setItems(items, new PhotoChooserClickListener(this));
		builder.show();
	}

	public void showOpenPopup(int moneyType,String packetId,String packetName,boolean isFacePacket) {
		View layout = LayoutInflater.from(activity).inflate(
				R.layout.lucky_money_open, null);
		Button btn_open = (Button) layout.findViewById(R.id.btn_open);
		TextView tv_packetName = (TextView) layout.findViewById(R.id.tv_packetName);
		TextView tv_conversation_name = (TextView) layout
				.findViewById(R.id.tv_conversation_name);
		ImageView iv_conversation_icon = (ImageView) layout
				.findViewById(R.id.iv_conversation_icon);
		// Only money type 2 changes the button label, to the cash packet wording; other types keep
		// the layout's label.
		if (moneyType == 2) {
			btn_open.setText("拆现金红包");
		}
		ImageUtils.displayImage(activity, conversation.getIcon(),
				iv_conversation_icon);
		// An empty topic or packet name leaves the layout's default text in place.
		if(!TextUtils.isEmpty(conversation.getConversationTopic())){
			tv_conversation_name.setText(conversation.getConversationTopic());
		}
		if(!TextUtils.isEmpty(packetName)){
			tv_packetName.setText(packetName);
		}
		openPopup = new PopupWindow(layout);
		openPopup.setOnDismissListener(new AlphaResetListener(this));
		openPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		openPopup.setAnimationStyle(R.style.popwin_costom_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		openPopup.setBackgroundDrawable(dw);
		openPopup.setOutsideTouchable(false);
		openPopup.setFocusable(true);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		openPopup.update();
		openPopup.showAtLocation(activity.findViewById(android.R.id.content)
				.getRootView(), Gravity.CENTER, 0, 0);

		// The open button receives the money type, packet id and face flag computed by
		// ClaimPacketCallBack.
		btn_open.setOnClickListener(new PopupItemClickListener(this, moneyType, packetId,isFacePacket));
	}

	public void showAlertPopup(final String id, String text,final int moneyType) {
		View layout = LayoutInflater.from(activity).inflate(
				R.layout.luck_money_alert, null);
		TextView tv_check = (TextView) layout.findViewById(R.id.tv_check);
		TextView tv_conversation_name = (TextView) layout
				.findViewById(R.id.tv_conversation_name);
		ImageView iv_conversation_icon = (ImageView) layout
				.findViewById(R.id.iv_conversation_icon);
		TextView tv_packetName = (TextView) layout
				.findViewById(R.id.tv_packetName);
		ImageUtils.displayImage(activity, conversation.getIcon(),
				iv_conversation_icon);
		if(!TextUtils.isEmpty(conversation.getConversationTopic())){
			tv_conversation_name.setText(conversation.getConversationTopic());
		}
		// The status message chosen by ClaimPacketCallBack goes into the packet name view.
		tv_packetName.setText(text);
		alertPopup = new PopupWindow(layout);
		alertPopup.setOnDismissListener(new AlertDismissListener(this));
		alertPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		alertPopup.setAnimationStyle(R.style.popwin_costom_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		alertPopup.setBackgroundDrawable(dw);
		alertPopup.setOutsideTouchable(false);
		alertPopup.setFocusable(true);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		alertPopup.update();
		alertPopup.showAtLocation(activity.findViewById(android.R.id.content)
				.getRootView(), Gravity.CENTER, 0, 0);
		// The check link passes id and moneyType on to the record screen.
		tv_check.setOnClickListener(new AlertRecordClickListener(this, id,moneyType));
	}

	
		
		
		/**
		 * Grabs the packet on the server. OpenPacketCallBack handles the reply and opens the
		 * packet screen when both the amount and the greetings come back. The conversation field
		 * is read here without a check.
		 */
		public void fetchLuckyPacket(int moneyType, String id,boolean isFacePacket) {
			RequestParams params = new RequestParams();
			params.put("id", id);
			params.put("userId", UserSession.getCurrentUserId());
			params.put("cid", conversation.getCid());
			params.put("childId", conversation.getChildId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.grabScLuckyMoneyPhp,
					params.getParams());
			http.get(url, new OpenPacketCallBack(this, false, isFacePacket, moneyType, id));
		}

	/** Shows the popup of a lucky packet received in the conversation. */
	public void show(String money, String id, Conversation conversation) {
		showReceivePopup(money, id, conversation);
	}
}
