/*
 * Handles the status reply for a tapped packet, as requested by checkLuckyMoney, and picks the
 * next step from the returned status. The sender gets a waiting toast, a claimable packet gets a
 * mission or open popup, and other statuses get an alert popup or a toast. An already claimed
 * packet opens the detail screen instead. Every popup and screen goes through the LuckyMoneyPopups
 * instance passed in, which also supplies the conversation.
 */
package com.garlara.secret.executor;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.LuckyMoneyPocket;
import com.garlara.secret.entity.PacketStatu;
import com.garlara.secret.redpacket.LuckyPacketActivity;

class ClaimPacketCallBack extends BaseExcutor.UCallBack {
	final LuckyMoneyPopups outer;
	final boolean isSender; //是否为发送者
	final LuckyMoneyPocket pocket;
	final Chat chat;
	final int moneyType;
	final String packetId;
	final String packetName;
	
		 ClaimPacketCallBack(LuckyMoneyPopups owner,boolean tip,boolean isSender,LuckyMoneyPocket pocket,Chat chat , int moneyType, String packetId, String packetName){
		// UCallBack is an inner class of BaseExcutor, so the owner is bound here as its enclosing
		// instance.
		owner.super(tip);
		outer=owner;
		this.isSender= isSender;
		this.pocket= pocket;
		this.chat= chat;
		this.moneyType = moneyType;
		this.packetId= packetId;
		this.packetName= packetName;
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
			
			PacketStatu data = response.parseInfo(PacketStatu.class);
			int status= data.getStatus();
			if(status == 0){//可抢红包
				if(isSender){
					outer.showToast("等待对方领取");
				}else if(pocket==null&&chat!=null&&chat.getContentDetail()!=null){
					// The content detail is split on colons. With exactly four parts and a last
					// part of "1", such as "a:b:2:1", the third part (2) becomes the mission type
					// and the first part becomes the mission id. A non-numeric third part makes
					// parseInt throw.
					String[] array=  chat.getContentDetail().split(":");
					if(array.length==4&&array[3].equals("1")){//任务未回复
						outer.showMissionPopup(Integer.parseInt(array[2]), data, chat.getNickname(), array[0], chat);
					}else{
						boolean isFacePacket = true;
				    	// In this callback only money type 0 counts as a face packet.
				    	if(moneyType != 0) isFacePacket = false;
						outer.showOpenPopup(moneyType,packetId,packetName, isFacePacket);
					}
				}else if(pocket!=null&&chat==null&&pocket.getIsTask()==1){
					// A task pocket without a chat shows the conversation topic as the name and
					// passes no chat to the mission popup.
					outer.showMissionPopup(pocket.getNeedType(),data, outer.conversation.getConversationTopic(),pocket.getSlmid(),null);
				}else{
					boolean isFacePacket = true;
			    	if(moneyType != 0) isFacePacket = false;
					outer.showOpenPopup(moneyType,packetId,packetName, isFacePacket);
				}	
			}else if( status == 1){//已过期
				
				outer.showAlertPopup(packetId,"红包已过期，下手要及时",moneyType);
			}else if( status == 2){//被抢完
				outer.showAlertPopup(packetId,"这个红包被抢光了，一会再来试试吧",moneyType);
			}else if( status == 3){//已领过
				//跳转领取红包详情
				if(outer.conversation!=null&&outer.conversation.isPrvChat()){
					NRtcManager.setSuppressIncoming(true);
				}
				 Intent intent = new Intent(outer.activity, LuckyPacketActivity.class);
					intent.putExtra("conversation", outer.conversation);
					intent.putExtra("id",packetId);	
					intent.putExtra("moneyType",moneyType);
				outer.activity.startActivity(intent);
			}else if( status == 4){//发言后才可抢
				outer.showToast("发言后才可抢红包哦");
			}else if( status == 5){//已领过其他红包
				outer.showAlertPopup(packetId,"每个话题只可抢一次红包",moneyType);
			}else if( status == 6){//任务红包 已经回复过
				outer.showToast("已经回复过任务红包");
			}
			else {
				outer.showToast(response.getCodeMsg());
			}
		} else {
			outer.showToast(response.getCodeMsg());
		}
	}
}
