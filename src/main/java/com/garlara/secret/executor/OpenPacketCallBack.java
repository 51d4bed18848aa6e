/*
 * Handles the server reply to grabbing a packet from fetchLuckyPacket. On an OK code it reads the
 * amount and greetings from the response info and opens the packet screen with them; on other
 * codes it shows a toast.
 */
package com.garlara.secret.executor;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.audioAndVideo.NRtcManager;

class OpenPacketCallBack extends BaseExcutor.UCallBack {
	final LuckyMoneyPopups outer;
	final boolean isFace;
	final int moneyType;
	final String packetId;
	OpenPacketCallBack(LuckyMoneyPopups owner,boolean tip,boolean isFace,int moneyType, String packetId){
		// Binds the owner as the enclosing instance of the inner UCallBack class.
		owner.super(tip);
		outer=owner;
		this.isFace= isFace;
		this.moneyType= moneyType;
		this.packetId= packetId;
	}
	
	@Override
	public void onSuccess(Object t) {
		String res = (String) t;
		handleResponse(res);
	}
	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			String  luckyMoney= response.getString("luckyMoney", response.getInfo());
			String greetings = response.getString("greetings", response.getInfo());
			// If either value is empty, the OK reply produces no screen and no message.
			if(!luckyMoney.equals("")&&!greetings.equals("")){
				// Incoming suppression is switched on only for private chats, before leaving for
				// the packet screen.
				if(outer.conversation!=null&&outer.conversation.isPrvChat()){
					NRtcManager.setSuppressIncoming(true);
				}
				
				Intent intent = new Intent(outer.activity, com.garlara.secret.redpacket.LuckyPacketActivity.class);
				intent.putExtra("luckyMoney",luckyMoney);
				intent.putExtra("greetings", greetings);
				intent.putExtra("isFacePacket", isFace);
				intent.putExtra("moneyType",moneyType);
				intent.putExtra("id",packetId);
				intent.putExtra("conversation", outer.conversation);
				// 打开
				outer.activity.startActivity(intent);
			}
			
		} else if(response.getCode()==3001){//3001没有抢到红包
			outer.showToast("没有抢到红包");
		}else {
			outer.showToast(response.getCodeMsg());
		}
	}
}
