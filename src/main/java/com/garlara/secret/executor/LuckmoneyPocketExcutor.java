/*
 * Drives the red packet flow for one conversation. getSatus asks the server for a packet's status
 * and routes the result. It can open a grab popup, open an info popup, start LuckyPacketActivity
 * or show a toast. The grab popup's button calls robPacket. On success, robPacket marks the
 * conversation's local config as grabbed (lmStatus 1) and opens LuckyPacketActivity with the
 * amount and greetings. Both popups dim the host activity to alpha 0.4 while shown and restore
 * full opacity on dismiss. conversation must be set, through the constructor or setConversation,
 * before these calls.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.Params;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.redpacket.LuckyPacketActivity;
import com.garlara.secret.redpacket.LuckyPacketRecordActivity;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

/**
 * 红包数据处理者
 *
 */
public class LuckmoneyPocketExcutor  extends BaseExcutor{
	private ConversationConfigService conversationConfigService;
	private Conversation conversation;
	/**
	 * Popups are rebuilt on every show, and these fields hold the latest ones so the click
	 * handlers can dismiss them.
	 */
	private PopupWindow robWindow,alertWindow;
	
	public LuckmoneyPocketExcutor(Activity context) {
		super(context);
		init();
	}
	public LuckmoneyPocketExcutor(Activity context, Conversation conversation) {
		super(context);
		this.conversation=conversation;
		init();
	}
	/**
	 * Also rebuilds the config service through init each time it is called.
	 */
	public void setConversation(Conversation conversation){
		this.conversation=conversation;
		init();
	}
	
	private void init(){
		conversationConfigService=new ConversationConfigService(context); 
	}
	/**
	 * 获取红包状态
	 * @param pocketId 红包id
	 * @param greetings 祝语
	 */
	public void getSatus(final String pocketId, final String greetings) {
		// With no conversation set, nothing is requested and no popup appears.
		if(conversation!=null){
			Params params=new Params();
			params.put("id", pocketId);
			params.put("userId", Client.getUserId());
			params.put("cid", conversation.getCid());
			String url=ApiConstans.getUrl(ApiConstans.GET_LUCKYMONEY_STATUS, params.getParams());
			fh.get(url, new UCallBack(false){
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data=new HttpData(t);
					if(data.isCorrect()){
						// A missing status parses as -1, which matches no branch, so nothing is
						// shown.
						int status=data.parseInt("status",data.getDataJson(),-1);
						// 0 allows a grab. 1 and 2 mean expired or emptied. 3 opens the packet
						// screen without an amount. 4 requires speaking first. 5 allows only one
						// grab per topic.
						if(status==0){
							showRobPacketWindow(pocketId,greetings);
						}else if(status==1){
							showAlertPacketWindow(pocketId, "红包已过期，下手要及时");
						}else if(status==2){
							showAlertPacketWindow(pocketId, "这个红包被抢光了，一会再来试试吧");
						}else if(status==3){
							Intent intent=new Intent(context,LuckyPacketActivity.class);
							intent.putExtra("conversation", conversation);
							intent.putExtra("id", pocketId);
							context.startActivity(intent);
						}else if(status==4){
							showToast("发言后才可抢红包哦");
						}else if(status==5){
							showAlertPacketWindow(pocketId, "每个话题只可抢一次红包");
						}
					}
				}
			});
		}
	}
	
	/**
	 * 弹出抢红包弹窗
	 * @param pocketId id
	 * @param content 内容
	 */
	public void showRobPacketWindow(final String pocketId,String content){
		   // Inflated without a parent, so the layout size comes from setWindowLayoutMode below.
		   View  viewRoot=LayoutInflater.from(context).inflate(R.layout.lucky_money_open, null);
		   Button btn_open=(Button)viewRoot.findViewById(R.id.btn_open);
		   TextView tv_packetName=(TextView)viewRoot.findViewById(R.id.tv_packetName);
		   // Without greetings, the layout's default text is kept.
		   if(!TextUtils.isEmpty(content)){
			   tv_packetName.setText(content);
		   }
		   
		   robWindow=new PopupWindow(viewRoot);
		   //设置popupwindow层隐藏时的监听  
		  robWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
		      @Override  
		      public void onDismiss() {  
		    	  WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
		    	  lp.alpha = 1f;  
		    	  context.getWindow().setAttributes(lp);
		      }  
		  });
		   
		  robWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		  robWindow.setAnimationStyle(R.style.popwin_costom_anim_style);  
		  // A fully transparent background lets only the inflated layout show around the popup's
		  // content.
		  ColorDrawable dw = new ColorDrawable(0x00000000);  
		  robWindow.setBackgroundDrawable(dw);
		  // Outside touches do not close the popup, and focus keeps input on it until it is
		  // dismissed.
		  robWindow.setOutsideTouchable(false);  
		  robWindow.setFocusable(true);
		  
		  // The window is dimmed before showing, and the dismiss listener above restores alpha 1.
		  WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
		  lp.alpha = 0.4f;  
		  context.getWindow().setAttributes(lp);
		  
		  robWindow.update();  
		  // The popup is centred over the activity's root content view.
		  robWindow.showAtLocation(context.findViewById(android.R.id.content).getRootView(),
				  													Gravity.CENTER,0, 0);
		  
		  btn_open.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first restores the window alpha before the grab request starts.
				robWindow.dismiss();
				robPacket(pocketId);
			}
		});
	}
	
	
	/**
	 * 弹出提示红包弹窗
	 * @param alert
	 */
	public void showAlertPacketWindow(final  String pocketId, String alert){
		View  viewRoot=LayoutInflater.from(context).inflate(R.layout.luck_money_alert, null);
		TextView tv_check=(TextView)viewRoot.findViewById(R.id.tv_check);
		TextView tv_alert=(TextView)viewRoot.findViewById(R.id.tv_packetName);
		// The alert text replaces the packet-name field of the alert layout.
		tv_alert.setText(alert);
		
		alertWindow=new PopupWindow(viewRoot);
		 //设置popupwindow层隐藏时的监听  
		alertWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
		      @Override  
		      public void onDismiss() {  
		    	WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
		    	  lp.alpha = 1f;  
		    	 context.getWindow().setAttributes(lp);
		      }  
		  });
		
		alertWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		alertWindow.setAnimationStyle(R.style.popwin_costom_anim_style);  
		ColorDrawable dw = new ColorDrawable(0x00000000);  
		alertWindow.setBackgroundDrawable(dw);
		alertWindow.setOutsideTouchable(false);  
		alertWindow.setFocusable(true);
		
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
		lp.alpha = 0.4f;  
		context.getWindow().setAttributes(lp);
		
		alertWindow.update();  
		alertWindow.showAtLocation(context.findViewById(android.R.id.content).getRootView(),
								Gravity.CENTER,0, 0);
		// "Check" closes the alert and opens the packet's record screen with the same conversation
		// and packet id.
		tv_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertWindow.dismiss();
				Intent  intent=new Intent(context, LuckyPacketRecordActivity.class);
				intent.putExtra("conversation", conversation);
				intent.putExtra("id", pocketId);
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * 抢红包
	 * @param pocketId
	 */
	   public void robPacket(final String pocketId){
		// Requires conversation to be non-null, since its cid is read without a check.
		Params params=new Params();
		params.put("id", pocketId);
		params.put("userId", Client.getUserId());
		params.put("cid", conversation.getCid());
		String url=ApiConstans.getUrl(ApiConstans.GRAB_LUCKMONEY, params.getParams());
		fh.get(url, new UCallBack(false){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data=new HttpData(t);
				if(data.isCorrect()){
					String luckyMoney=data.parseString("luckyMoney",data.getDataJson());
					String greetings=data.parseString("greetings",data.getDataJson());
					// The grab result screen opens only when both amount and greetings came back
					// non-empty.
					if(!luckyMoney.equals("") && !greetings.equals("")){
						// Only the lmStatus column is written, so LuckyMoneyBubbleExcutor.check
						// later hides the bubble for this conversation.
						ConversationConfig config=conversationConfigService.findConfig(conversation);
						if(config!=null){
							config.setLmStatus(1);
							conversationConfigService.updateDatas(config, new String[]{"lmStatus"});
						}
						Intent in=new Intent(context,LuckyPacketActivity.class);
						in.putExtra("luckyMoney",luckyMoney);
						in.putExtra("greetings",greetings);
						in.putExtra("id",pocketId);
						in.putExtra("conversation", conversation);
						context.startActivity(in);
					}
				}else{
					// Server status 3001 gets a fixed "missed it" toast, and any other failure
					// shows the server's own message.
					if(data.getStatus()==3001){
						showToast("没有抢到红包");
					}else{
						showToast(data.getMessage());
					}
				}
			}
		});
	}
}
