/*
 * Shows or hides the red packet bubble (iv_lmbubble) for the current conversation. excute stores
 * the conversation and passes it on to the shared LuckmoneyPocketExcutor. It hides the bubble for
 * null, non-group or system conversations, or when the local config is already marked grabbed.
 * Otherwise refresh asks the server for an active packet, and the bubble is shown only when that
 * packet has an id. Tapping the bubble starts the status check in LuckmoneyPocketExcutor. check
 * re-reads the local status so the bubble disappears after a grab.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.LuckyMoneyPocket;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

/**
 * 红包气泡的显示与隐藏
 *
 */
public class LuckyMoneyBubbleExcutor  extends BaseExcutor{
	private Conversation conversation;//当前的话题
	private ConversationConfigService conversationConfigService;
	/**
	 * Set only by showBubble, so dismissBubble does nothing before the first show.
	 */
	public ImageView bubble;
	private LuckmoneyPocketExcutor pocketExcutor;
	
	public LuckyMoneyBubbleExcutor(Activity context) {
		super(context);
		pocketExcutor=new LuckmoneyPocketExcutor(context);
		conversationConfigService=new ConversationConfigService(context);
	}
	/**
	 * 执行网络请求，显示红包
	 * @param conversation 最新话题
	 */
	public void excute(Conversation conversation){
		this.conversation=conversation;
		// The pocket executor must share the conversation before a bubble tap calls getSatus.
		pocketExcutor.setConversation(conversation);
		if(conversation==null || !conversation.isGroup()
				|| conversation.isSystem()){
			dismissBubble();
		}else{
			ConversationConfig config=conversationConfigService.findConfig(conversation);
			// Assumes findConfig returns a config for group conversations. Only status 0, not yet
			// grabbed, triggers a server check.
			if(config.getLmStatus()==0){
				refresh();
			}else{
				dismissBubble();
			}
		}
	}
	/**
	 * 检查数据库中的红包状态，已抢过则隐藏气泡
	 */
	public void check(){
		if(conversation==null || !conversation.isGroup()
				|| conversation.isSystem()){
			dismissBubble();
		}else{
			ConversationConfig config=conversationConfigService.findConfig(conversation);
			if(1==config.getLmStatus()){
				dismissBubble();
			}
		}
	}

	private void refresh() {
		// Without a network connection, no request is made and the bubble keeps its current state.
		if(conversation!=null && NetworkUtil.isActiveNetworkConnected(context)){
			Params params=new Params();
			params.put("cid", conversation.getCid());
			params.put("userId", Client.getUserId());
			String url=ApiConstans.getUrl(ApiConstans.LUCKYMONEY_BUBBLE, params.getParams());
			fh.get(url,new UCallBack(false){
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data=new HttpData(t);
					if(data.isCorrect()){
						LuckyMoneyPocket pocket=data.parse(LuckyMoneyPocket.class);
						// A packet without an id counts as no active packet.
						if(pocket!=null && !TextUtils.isEmpty(pocket.getSlmid())){
							showBubble(pocket);
						}else{
							dismissBubble();
						}
					}else{
						dismissBubble();
					}
				}
				
			});
		}
	}
	/**
	 * 显示红包气泡
	 * @param pocket
	 */
	public void showBubble(final LuckyMoneyPocket pocket){
		if(pocket!=null){
			bubble=(ImageView)context.findViewById(R.id.iv_lmbubble);
			bubble.setVisibility(View.VISIBLE);
			// Each show replaces the listener, so a tap always uses the most recent packet.
			bubble.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pocketExcutor.getSatus(pocket.getSlmid(), pocket.getGreetings());
				}
			});
		}
	}
	/**
	 * 隐藏红包气泡
	 */
	public void dismissBubble(){
		if(bubble!=null){
			bubble.setVisibility(View.GONE);
		}
	}
}
