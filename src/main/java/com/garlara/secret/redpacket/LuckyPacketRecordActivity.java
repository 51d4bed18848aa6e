/*
 * Shows who received a lucky packet in a conversation: a header with the conversation name, icon,
 * count, total and unit, then a paged list of LuckymoneyLog records, then a footer button that
 * leads to the user's own balance screen. moneyType and isFacePacket from the intent decide the
 * unit text, the button text and where the button goes. Each resume reloads page one, and pulling
 * the list loads the next page using the shared pageIndex. Requests go through httpClient with
 * callback objects that receive this activity.
 */
package com.garlara.secret.redpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.FacesMoneyMyActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.LuckyMoneyLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.LuckymoneyLog;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class LuckyPacketRecordActivity extends BaseActivity implements OnRefreshListener<ListView> {
	
	private CircleImageView conversationIconView;
	private TextView conversationNameView;
	TextView packetNameView;
	@ViewInject(id = R.id.lv_record)
	PullToRefreshListView refreshListView;
	private ListView recordListView;
	private View headView;
	private View footView;
	@ViewInject(id = R.id.btn_check)
	private Button checkButton;
	Conversation conversation;
	
	List<LuckymoneyLog> records = new ArrayList<LuckymoneyLog>();
	private Context context;
	LuckyMoneyLogAdapter recordAdapter;
	ConversationExecutor redPacketGrabber;
	FriendContactsExecutor luckyPacketSender;
	TextView numView;
	TextView totalView;
	private TextView introView;
	private String packetId;
	private boolean isFacePacket;
	private int moneyType;
	private TextView unitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lucky_packet_record);
		context = this;
		// -1 marks an intent without moneyType; the value is then derived from isFacePacket, so a
		// face packet becomes 1 and anything else 0.
		moneyType = getIntent().getIntExtra("moneyType", -1);
		isFacePacket = getIntent().getBooleanExtra("isFacePacket", false);
		if (moneyType==-1) {
			moneyType = isFacePacket?1:0;
		}
		luckyPacketSender = new FriendContactsExecutor((Activity)context);
		redPacketGrabber = new ConversationExecutor(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("看大家手气");
		recordListView = refreshListView.getRefreshableView();
		recordListView.setDividerHeight(1);
		headView = inflate(R.layout.lucky_packet_record_head);
		footView = inflate(R.layout.lucky_packet_record_foot);
		// The button and intro text used from here on come from the inflated footer, replacing the
		// injected button reference.
		checkButton = (Button) footView.findViewById(R.id.btn_check);
		introView = (TextView) footView.findViewById(R.id.tv_intro);
		
		conversationNameView = (TextView) headView.findViewById(R.id.tv_conversation_name);
		conversationIconView = (CircleImageView) headView.findViewById(R.id.iv_conversation_icon);
		numView = (TextView) headView.findViewById(R.id.tv_num);
		totalView = (TextView) headView.findViewById(R.id.tv_total);
		unitView = (TextView) headView.findViewById(R.id.tv_unit);
		packetNameView = (TextView) headView.findViewById(R.id.packet_name);
		// When showBusyIfInCall returns true, the footer button is hidden.
		if (NRtcManager.showBusyIfInCall(context, null, null)) {
			checkButton.setVisibility(View.GONE);
		}
		if (isFacePacket) {
			unitView.setText("面币");
			checkButton.setText("查看我的面币");
		}else {
			unitView.setText("元");
			checkButton.setText("查看我的红包");
		}
		// This check runs after the face/normal branch, so money type 2 overrides the button text
		// that branch set.
		if (moneyType==2) {
			checkButton.setText("查看我的账户");
			introView.setText("现金已自动兑换成钻石存入你的账户，\n可随时提现。");
		}
		recordListView.addHeaderView(headView);
		recordListView.addFooterView(footView);
	}

	@Override
	public void initData() {
		super.initData();
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		packetId = getIntent().getStringExtra("id");
		// The adapter is built over the records list itself, so changes to that list appear after
		// a notify.
		recordAdapter = new LuckyMoneyLogAdapter(context, records,isFacePacket);
		recordListView.setAdapter(recordAdapter);
		conversationNameView.setText(conversation.getConversationTopic());
		ImageUtils.displayImage(context, conversation.getIcon(), conversationIconView);
	}

	@Override
	public void setListener() {
		super.setListener();
		checkButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		recordListView.setOnItemClickListener(new RecordItemClickListener(this));
	}

	/**
	 * Offers chat and friend-request options for a record's user. Nothing is shown for a null log
	 * or for the current user's own record. The item order must match the indexes handled by
	 * LogActionDialogListener.
	 */
	private void showLogOptionsDialog(LuckymoneyLog log) {
		String[] items = { "私聊", "加好友" };
		if (log != null && !log.getUserId().equals(UserSession.getCurrentUserId())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setItems(items, new LogActionDialogListener(this, log));
			builder.create();
			builder.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume puts the first page back on screen after returning from
		// another screen.
		refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Without a conversation, no request is made.
		if (conversation != null) {
			RequestParams params = new RequestParams();
			// pageIndex is reset to 1 so the first page is requested; loadMore then reads whatever
			// value pageIndex holds.
			pageIndex = 1;
			params.put("lmid", packetId);
			params.put("cid", conversation.getCid());
			params.put("childId", conversation.getChildId());
			params.put("page", pageIndex);
			params.put("pageSize", PAGE_SIZE);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getScLuckyMoneyLogPhp, params.build());
			httpClient.get(url, new LuckyRecordFirstPageCallback(this,true));
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling the list loads the next page rather than reloading the first.
		loadMore();
	}

	@Override
	public void loadMore() {
		// This reuses pageIndex as it stands and, unlike refreshData, sends no childId.
		if (conversation != null) {
			RequestParams params = new RequestParams();
			params.put("lmid", packetId);
			params.put("cid", conversation.getCid());
			params.put("page", pageIndex);
			params.put("pageSize", PAGE_SIZE);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getScLuckyMoneyLogPhp, params.build());
			httpClient.get(url, new LuckyRecordPageCallback(this,true));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_check:
			// moneyType 2 is tested first, so it opens the coin pay page even for a face packet.
			// Otherwise face packets open FacesMoneyMyActivity, and other packets open
			// MyluckPacketActivity with the money type.
			if (moneyType==2) {
				new FaceCoinExecutor(activity).openCoinPayPage();
			}else if (isFacePacket) {
				startActivity(FacesMoneyMyActivity.class);
			}else {//普通红包
				startActivity(MyluckPacketActivity.class,"moneyType",moneyType);
			}
			break;
		default:
			break;
		}
	}

}
