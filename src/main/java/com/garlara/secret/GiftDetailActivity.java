/*
 * Shows one gift's detail screen and leads the user into either requesting the gift from another
 * user or paying to give it to them. The commodity id, the related chat and the conversation come
 * from the intent, and refreshData asks the server for the commodity detail. bindGift fills the
 * views, the button states, the tag chips and the intro page. The two buttons set selectModel,
 * then either open the pay dialog directly or pick a user through UserSelectActivity, whose result
 * reaches onActivityResult and opens the matching dialog. The later steps are package-private and
 * not called from inside this class: creating an order (sendGift), starting payment (payGift),
 * resolving a conversation (giftViaRelation, giftViaHome) and posting the gift message
 * (sendGiftToConversation).
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.GiftChat;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.entity.MyGift;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.pay.GiftPayHelper;
import com.garlara.view.FlowLayout;
import com.garlara.view.GiftTagView;
import com.garlara.view.UserCheckedAlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 礼物详情页面
 */
public class GiftDetailActivity extends IlunActivity {
	
	/**
	 * These views are bound to layout ids by the afinal ViewInject annotation rather than by
	 * findViewById.
	 */
	@ViewInject(id = R.id.iv_photo)
	ImageView photoView;
	@ViewInject(id = R.id.webview)
	WebView webView;
	@ViewInject(id = R.id.tv_name)
	TextView nameView;
	@ViewInject(id = R.id.tv_type)
	TextView typeView;
	@ViewInject(id = R.id.tv_price)
	TextView priceView;
	@ViewInject(id = R.id.tv_left)
	private TextView leftButton;
	@ViewInject(id = R.id.tv_right)
	private TextView rightButton;
	@ViewInject(id = R.id.container_tag)
	private FlowLayout tagContainer;
	/**
	 * This is the other user in each flow: refreshData sends it as sendUserId, sendGift sends it
	 * as receUserId, and onActivityResult replaces it with the picked user.
	 */
	String sendUserId;
	private String nickname;
	private String avatar;
	private int hasMask;
	private int commodityId;
	private int recordType;
	/**
	 * This comes from the chat extra and goes to the server as msgId only when it is above zero.
	 */
	private long chatIndex;
	Context context;
	private MyGift myGift;// 礼物记录对象，带此值者为记录页面
	Conversation conversation;
    Gift gift;
    private Chat chat;
    
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    /**
     * payGift hands this handler to GiftPayHelper, which uses it to report the payment result.
     */
    private Handler handler = new GiftPayHandler(this);
    private int selectModel = 0;// 0 请求对方赠送此礼物, 1 赠送此礼物给对方
    /**
     * Both buttons use this one request code, so only selectModel tells onActivityResult which
     * dialog to open.
     */
    public static final int RESULT_USER_SELECT = 6301;
    /**
     * This field and friendInfo are never both set by onActivityResult, and resolveConversation
     * checks relationship first.
     */
    private MyRelationship relationship;
    private FriendInfo friendInfo;
    private MessageSender messageSender;
    private ConversationExecutor conversationExecutor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_detail);
        context = GiftDetailActivity.this;
        conversationExecutor = new ConversationExecutor(this);
        messageSender = new MessageSender(this);
        // All extras must be read before initData runs, because initData reads gift and chat.
        gift = (Gift)getIntent().getSerializableExtra("gift");
        chat = (Chat)getIntent().getSerializableExtra("chat");
        sendUserId = getIntent().getStringExtra("sendUserId");
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        conversation = (Conversation)getIntent().getSerializableExtra("conversation");
        myGift = (MyGift)getIntent().getSerializableExtra("giftRecord");
        recordType = getIntent().getIntExtra("recordType", 0);
        initAndActionBar();
        refreshData();
    }
    
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("礼物详情");
	}
	
	@Override
	public void initData() {
		super.initData();
		// The "id" extra is replaced by the gift's own id when a gift is passed. If neither is
		// given, commodityId stays 0 and refreshData sends no request.
		commodityId = getIntent().getIntExtra("id", 0);
		if (gift != null) {
			commodityId = gift.getCommodityId();
		}
		// bindGift does nothing for a null gift, so the views stay empty until a gift object is
		// bound.
		bindGift(gift);
		sendUserId = getIntent().getStringExtra("sendUserId");
		if (chat != null) {
			chatIndex = chat.getChatIndex();
		}
		refreshData();
	}
	
	@Override
	public void setListener() {
		super.setListener();
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			// 已有对话且已知对方时直接弹出支付窗口，否则先选择用户
			Intent intent = null;
			// selectModel is set before branching because onActivityResult reads it to choose
			// between the request dialog and the pay dialog.
			selectModel = 1;
			// The dialog can skip user selection only when both a conversation and a known user id
			// exist. Otherwise the picker opens with model 1.
			if (conversation != null && !TextUtils.isEmpty(sendUserId)) {
				showPayGiftDialog(sendUserId, avatar);
			} else {
				intent = new Intent();
				intent.putExtra("model", selectModel);
				intent.setClass(context, UserSelectActivity.class);
				startActivityForResult(intent, RESULT_USER_SELECT);
			}
			break;
			
		case R.id.tv_left:
			// Model 0 always goes through the user picker, even when a conversation was passed.
			selectModel = 0;
			intent = new Intent();
			intent.putExtra("model", selectModel);
			intent.setClass(context, UserSelectActivity.class);
			startActivityForResult(intent, RESULT_USER_SELECT);
			break;
		}
	}
	
	/**
	 * 获取礼物详情，或订单详情<br>
	 * 链接参数 -- commodityId--商品ID <br>
	 * 链接参数2 -- msgId--发礼物人发的聊天记录ID， sendUserId--发礼物人ID
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		// With commodityId 0, no request is made and the screen keeps whatever bindGift showed.
		if (commodityId > 0) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("commodityId", commodityId);
			if (chatIndex > 0) {
				requestParams.put("msgId", chatIndex);
			}
			if (!TextUtils.isEmpty(sendUserId)) {
				requestParams.put("sendUserId", sendUserId);
			}
			// For example, with commodityId 12 and no chat or user, the query carries only
			// commodityId=12.
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getOneCommodityPhp, requestParams.toQueryString());
			fh.get(url, new GiftDetailCallback(this, true));
		}
	}
	
	/**
	 * 显示数据
	 * 
	 * @param gift
	 */
	void bindGift(Gift gift) {
		if (gift != null) {
			ImageUtils.displayImage(context, gift.getDetailsImg(), photoView);
			nameView.setText(gift.getCommodityName());
			priceView.setText("¥" + StringUtils.formatDecimal(gift.getCommodityPrice(), 2));
			String thumbnailTag = gift.getThumbnailTag();
			if (TextUtils.isEmpty(thumbnailTag)) {
				typeView.setVisibility(View.GONE);
			} else {
				typeView.setVisibility(View.VISIBLE);
				typeView.setText(thumbnailTag);
			}
			// 记录页面
			if (myGift != null) {
				hide(leftButton);
				rightButton.setBackgroundResource(R.color.faces_grey);
				rightButton.setEnabled(false);
				if (recordType == 1) {
					rightButton.setText("已赠送");
				} else {
					rightButton.setText("已领取");
				}
			// 带会话跳转进来
			} else if (conversation != null) {
				// 只有赠送，没有“请求赠送”按钮
				hide(leftButton);
				// The button stays enabled unless the chat type is 29 and the gift's isSend equals
				// 1.
				if (chat != null && 29 == chat.getChatType() && 1 == gift.getIsSend()) {
					rightButton.setBackgroundResource(R.color.faces_grey);
					rightButton.setEnabled(false);
					rightButton.setText("已赠送");
				}
			// 对话框送礼消息，给按钮置灰，文字：领取／已送
			} else if (chat != null) {
				hide(leftButton);
				rightButton.setBackgroundResource(R.color.faces_grey);
				rightButton.setEnabled(false);
				// The chat's contentDetail JSON is parsed into a GiftChat. If parsing returns
				// null, the "else" label is used in both branches below.
				GiftChat requestGiftChat = JSON.parseObject(chat.getContentDetail(), GiftChat.class);
				if (29 == chat.getChatType()) {
					// A poster id other than the current user means the gift came from the other
					// side, so it reads as received. Otherwise the label depends on the chat type.
					if (requestGiftChat != null && !UserSession.getCurrentUserId().equals(requestGiftChat.getUserId())) {
						rightButton.setText("已领取");
					} else {
						rightButton.setText("请求已发送");
					}
				} else {
					if (requestGiftChat != null && !UserSession.getCurrentUserId().equals(requestGiftChat.getUserId())) {
						rightButton.setText("已领取");
					} else {
						rightButton.setText("已赠送");
					}
				}
			// 商品无库存的处理
			} else if (gift.getCommodityStocks() == 0) {
				hide(leftButton);
				rightButton.setBackgroundResource(R.color.faces_grey);
				rightButton.setEnabled(false);
				rightButton.setText("已售罄");
			}
			loadIntro(gift.getCommodityIntro());
			// 解析标签，存放格式“2,5,7”
			String tagText = gift.getPropertyTag();
			// tags 为礼物带有的标签，tagsLess 为 1~8 中未带有的标签
			List<Integer> tags = new ArrayList<Integer>();
			List<Integer> tagsLess = new ArrayList<Integer>();
			// For example, "2,5,7" yields tags [2, 5, 7]. Items whose parsed value is not above
			// zero are skipped.
			if (!TextUtils.isEmpty(tagText)) {
				String[] tmps = tagText.split(",");
				if (tmps != null && tmps.length > 0) {
					int tag = 0;
					for (int i = 0; i < tmps.length; i++) {
						tag = ImageUtils.parseIntSafe(tmps[i]);
						if (tag > 0) {
							tags.add(tag);
						}
					}
				}
			}
			// This collects 1 to 8 minus the present tags. For "2,5,7" that gives [1, 3, 4, 6, 8].
			for (int i = 1; i < 9; i++) {
				if (!tags.contains(i)) {
					tagsLess.add(i);
				}
			}
			// 显示标签
			tagContainer.removeAllViews();
			if (tags.size() > 0) {
				// A tag outside 1 to 8 still adds a chip, but with empty text from getTagText.
				for (int tag : tags) {
					addTagView(isShippable(tag), getTagText(tag));
				}
			}
		}
	}
	
	/**
	 * 标签编号对应的文字，1~8 以外返回空串
	 * 
	 * @return
	 */
	private String getTagText(int tag) {
		String tagText = "";
		switch(tag) {
		case 1:
			tagText = "两面即时发货";
			break;
		case 2:
			tagText = "两面5个工作日发货";
			break;
		case 3:
			tagText = "第三方即时发货";
			break;
		case 4:
			tagText = "第三方5个工作日发货";
			break;
		case 5:
			tagText = "非实体商品";
			break;
		case 6:
			tagText = "实体商品";
			break;
		case 7:
			tagText = "不可退换";
			break;
		case 8:
			tagText = "7日内可退换";
			break;
		}
		return tagText;
	}
	
	/**
	 * This is false only for tags 5 and 7, and the value is passed as the chip's isCircle flag.
	 * For example, tag 5 gives false and tag 6 gives true.
	 */
	private boolean isShippable(int tag) {
		return tag != 5 && tag != 7;
	}
	
	/**
	 * 动态加载标签
	 */
	private void addTagView(boolean isCircle, String text) {
        GiftTagView giftTagView = new GiftTagView(context, isCircle, text);
        giftTagView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        tagContainer.addView(giftTagView);
    }
	
	/**
	 * 商品介绍，显示网页
	 * 
	 * @param url
	 */
	private void loadIntro(String url) {
		// The WebView settings are applied on every call, even when the url is empty and nothing
		// loads.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Any density other than low, medium or high, such as 320 dpi, keeps the MEDIUM default.
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		webView.getSettings().setDefaultFontSize(20);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new GiftDetailWebViewClient(this));
		// An empty url loads nothing. With no network, a toast is shown instead of loading the
		// page.
		if (!TextUtils.isEmpty(url)) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getResources().getString(R.string.toast_network_error));
			} else {
				webView.loadUrl(url);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result intent leaves every field unchanged.
		if (Activity.RESULT_OK == resultCode && data != null) {
			String sendUserId = data.getStringExtra("userId");
			String avatar = data.getStringExtra("avatar");
			String nickname = data.getStringExtra("nickname");
			MyRelationship relationship = (MyRelationship) data.getSerializableExtra("relation");
			FriendInfo fi = (FriendInfo) data.getSerializableExtra("fi");
			// A relationship wins over a friend entry. If both are absent, the earlier
			// relationship and friendInfo stay as they were.
			if (relationship != null) {
				this.relationship = relationship;
				this.friendInfo = null;
			} else if (fi != null) {
				this.friendInfo = fi;
				this.relationship = null;
			}
			// The field is overwritten even with null, and the dialogs check the field rather than
			// their parameter.
			this.sendUserId = sendUserId;
			this.nickname = nickname;
			this.hasMask = data.getIntExtra("hasMask", 0);
			if (selectModel == 0) {// 请求赠送
				showRequestGiftDialog(sendUserId, avatar);
			} else {// 赠送给对方
					showPayGiftDialog(sendUserId, avatar);
			}
		}
	}
	
	/**
	 * 请求对方赠送礼物的确认窗口
	 * 
	 * @param sendUserId
	 * @param avatar
	 */
	private void showRequestGiftDialog(final String sendUserId, String avatar) {
		// This checks the field this.sendUserId, which onActivityResult sets before calling. The
		// positive listener receives the parameter value.
		if (gift != null && !TextUtils.isEmpty(this.sendUserId)) {
			UserCheckedAlertDialog dialog = new UserCheckedAlertDialog.Builder(context)
					.setAvatar(avatar)
					.setTitle("请求对方赠送我此礼物")
					.setContent("￥" + gift.getCommodityPrice())
					.setPositiveButton(new GiftRetryDialogListener(this, sendUserId), R.string.confirm)
					.setNegativeButton(new GiftClearDialogListener(this), R.string.cancel)
					.create();
			dialog.show();
		}
	}
	
	/**
	 * 调起支付，结果通过 handler 返回
	 */
	void payGift(String sendUserId, Gift gift, GiftOrder giftOrder) {
		// Payment starts only when the user id, the gift, the order and a non-empty order sign are
		// all present. Otherwise the call does nothing.
		if (!TextUtils.isEmpty(sendUserId) && gift != null && giftOrder != null 
				&& !TextUtils.isEmpty(giftOrder.getSign())) {
			// The price is turned into a string by concatenation, for example 9.9 becomes "9.9".
			GiftPayHelper alipay = GiftPayHelper.create(context, gift.getCommodityName(), giftOrder.getOrderNum(), handler, gift.getCommodityPrice() + "");
			alipay.pay(giftOrder.getSign());
		}
	}
	
	/**
	 * 赠送礼物的支付确认窗口
	 * 
	 * @param sendUserId
	 * @param avatar
	 */
	private void showPayGiftDialog(final String sendUserId, String avatar) {
		if (gift != null && !TextUtils.isEmpty(this.sendUserId)) {
			UserCheckedAlertDialog dialog = new UserCheckedAlertDialog.Builder(context)
					.setAvatar(avatar)
					.setTitle("赠送此礼物给他,需支付")
					.setContent("￥" + gift.getCommodityPrice())
					.setPositiveButton(new GiftPayDialogListener(this, sendUserId), R.string.confirm)
					.setNegativeButton(new GiftDismissDialogListener(this), R.string.cancel)
					.create();
			dialog.show();
		}
	}
	
	/**
	 * 取得会话后交给 GiftConversationCallback 处理
	 */
	void giftViaRelation(String sendUserId) {
		resolveConversation(relationship, friendInfo, new GiftConversationCallback(this));
	}
	
	/**
	 * 根据已选的关系、好友或当前会话取得 Conversation
	 * @param relationship 选中的关系
	 * @param fi 选中的好友
	 * @param resultCallback 取得 Conversation 后的回调
	 */
	private void resolveConversation(MyRelationship relationship, FriendInfo fi, BaseExcutor.ResultCallback<Conversation> resultCallback) {
		conversationExecutor.setEnabled(false);
		// The sources are tried in this order: the picked relationship (with its cid when above
		// zero), the picked friend, a private conversation reused as is, then any other
		// conversation re-requested with its cid and current mask. With none of them, the callback
		// is never called.
		if (relationship != null) {
			if (relationship.getCid() > 0) {
				conversationExecutor.requestChatWithMaskAndCid("" + relationship.getUserId(), relationship.getCid()
						, 3, 3, 1, resultCallback);
			} else {
				conversationExecutor.requestChatWithMask("" + relationship.getUserId(), 1
						, 1, resultCallback, true);
			}
		} else if (fi != null) {
			conversationExecutor.requestChatWithMask(fi.getFriendid(), 1, 8, resultCallback, true);
		} else if (conversation != null && conversation.isPrvChat()) {
			// A private chat needs no server request, so the existing conversation is handed
			// straight to the callback.
			if (resultCallback != null) {
				resultCallback.onResult(conversation);
			}
		} else if (conversation != null) {// 已经有会话窗口
			conversationExecutor.requestChatWithMaskAndCid(sendUserId, conversation.getCid(), 
					3, 3, 
					conversation.getCurrentHasMask(), 
					resultCallback);
		}
	}
	
	/**
	 * 取得会话后交给 GiftHomeConversationCallback 处理
	 * @param sendUserId
	 */
	final void giftViaHome(String sendUserId) {
		resolveConversation(relationship, friendInfo, new GiftHomeConversationCallback(this));
	}
	
	/**
	 * Conversation确认好以后开始创建对话消息，发送<br>
	 * 只支持发送单个
	 * @param conversation
	 * @param type 消息的 chatType
	 */
	void sendGiftToConversation(Conversation conversation, int type) {
		// The gift message takes its routing fields (cid, authority, childId, type) from the
		// resolved conversation, not from the intent.
		ConversationMessage cm = new ConversationMessage();
		cm.setChatType(type);
		cm.setContent(gift.getThumbnailIntro());
		cm.setConversation(conversation);
		// The commodity id is carried in the expression-id field of the message.
		cm.setExperssionId(gift.getCommodityId());
		cm.setCid(conversation.getCid());
		cm.setAuthority(conversation.getAuthority());
		cm.setChildId(conversation.getChildId());
		cm.setConversationType(conversation.getType());
		cm.setPosterId(UserSession.getCurrentUserId());
		cm.setSex(UserSession.currentUser.getSex());
		cm.setNickName(conversation.getNickname());
		cm.setHasMask(conversation.getCurrentHasMask());
		// A current mask of 1 sends the conversation's masked avatar. Any other value sends the
		// normal avatar.
		if (conversation.getCurrentHasMask() == 1) {
			cm.setAvatar(conversation.getAvatar());
		} else {
			cm.setAvatar(conversation.getNormalAvatar());
		}
		// The callback keeps the conversation so the send result can be tied to it.
		messageSender.send(cm, new GiftShareCallback(this, conversation));
	}
	
	/**
	 * 创建礼物订单
	 */
	void sendGift(final String sendUserId, Gift gift) {
		// No order is created without both a recipient id and a gift.
		if (!TextUtils.isEmpty(sendUserId) && gift != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("receUserId", sendUserId);
			requestParams.put("commodityId", gift.getCommodityId());
			// childId goes with any conversation, but cid is added only for group conversations.
			if (conversation != null) {
				requestParams.put("childId", conversation.getChildId());
				if (conversation.isGroup()) {
					requestParams.put("cid", conversation.getCid());
				}
			}
			if (!TextUtils.isEmpty(nickname)) {
				requestParams.put("userName", nickname);
			}
			String url = ApiUrls.buildDefaultUrl(ApiUrls.makeCommodityOrderPhp);
			// The order is created by POST. The callback receives the recipient and the gift,
			// which payGift needs later along with the returned order.
			fh.post(url, requestParams.toAjaxParams(), new GiftOrderCallback(this, true, sendUserId, gift));
		}
	}
}
