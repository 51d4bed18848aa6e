/*
 * Shows a received red packet: its amount and greeting, the conversation it came from, and the
 * list of claims. moneyType chooses the title, the unit and the check button's target: 2 for cash,
 * 0 for the plain packet, and any other value for coins. Packet details come from intent extras
 * when both amount and greeting are given, and from the server otherwise. The claim list loads
 * through refreshData when empty and through onRefresh on pull, with replies handled by callbacks
 * that hold this activity. showSummary flags the largest claim and writes the count line, and a
 * delayed handler message is cleared in onDestroy.
 */
package com.garlara.secret.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.FacesMoneyMyActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.LuckyMoneyLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.dao.LuckyPacketShareRecordDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.LuckymoneyLog;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 收红包一级页
 * 
 * 
 */
public class LuckyPacketActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(id = R.id.btn_check)
	private Button checkButton;

	TextView moneyView;

	private TextView conversationNameView;

	private TextView introView;

	private CircleImageView conversationIcon;

	private View headerView;

	@ViewInject(id = R.id.tv_cash_notice)
	private View cashNotice;

	ListView listView;

	@ViewInject(id = R.id.lv_record)
	PullToRefreshListView refreshListView;

	private TextView unitView;

	TextView packetName;

	private Context context;

	private String greetings;

	Handler handler = new RefreshHandler(this);

	private Conversation conversation;

	private String packetId;

	private LuckyPacketShareRecordDao helper;

	LuckyMoneyLogAdapter adapter;

	List<LuckymoneyLog> logs = new ArrayList<LuckymoneyLog>();

	int moneyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lucky_packet);
		context = this;
		// Read in onCreate so that initView and initData, which both branch on it, see the intent
		// value.
		moneyType = getIntent().getIntExtra("moneyType", 0);
		helper = new LuckyPacketShareRecordDao(context);

		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();

		listView = refreshListView.getRefreshableView();
		headerView = inflate(R.layout.lucky_packet_head, null);
		moneyView = (TextView) headerView.findViewById(R.id.tv_money);
		unitView = (TextView) headerView.findViewById(R.id.tv_unit);
		packetName = (TextView) headerView.findViewById(R.id.packet_name);
		conversationNameView = (TextView) headerView.findViewById(R.id.tv_conversation_name);
		introView = (TextView) headerView.findViewById(R.id.tv_intro);
		conversationIcon = (CircleImageView) headerView.findViewById(R.id.iv_conversation_icon);
		listView.addHeaderView(headerView);
		// Hides the check button when showBusyIfInCall returns true.
		if (NRtcManager.showBusyIfInCall(context, null, null)) {
			checkButton.setVisibility(View.GONE);
		}

		// 2 adds the cash notice, and 0 and 2 both use the yuan unit; every other value is treated
		// as coins.
		if (moneyType == 2) {
			actionBar.setTitle("领取现金红包");
			unitView.setText("元");
			checkButton.setText("查看我的账户");
			show(cashNotice);
		} else if (moneyType == 0) {
			actionBar.setTitle("领取红包");
			unitView.setText("元");
			checkButton.setText("查看我的红包");

		} else {
			actionBar.setTitle("领取面币红包");
			unitView.setText("面币");
			checkButton.setText("查看我的面币");

		}

	}

	@Override
	public void setListener() {
		super.setListener();
		checkButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		// The adapter's flag is true only for moneyType 1.
		adapter = new LuckyMoneyLogAdapter(context, logs, moneyType == 1);
		listView.setAdapter(adapter);
		packetId = getIntent().getStringExtra("id");
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		// The conversation extra may be absent, and the topic is set only when present.
		if (conversation != null) {
			if (conversation.getConversationTopic() != null) {
				conversationNameView.setText(conversation.getConversationTopic());
			}

		}

		ImageUtils.displayImage(context, conversation.getIcon(), conversationIcon);
		String luckyMoney = getIntent().getStringExtra("luckyMoney");
		greetings = getIntent().getStringExtra("greetings");
		// When both extras are present they are shown directly. For moneyType 2 a whole value
		// gains a decimal, so "3" shows as "3.0" while "3.25" stays as it is. Otherwise the
		// details are fetched with loadPacketInfo.
		if (!TextUtils.isEmpty(greetings) && !TextUtils.isEmpty(luckyMoney)) {
			if (moneyType == 2) {
				if (!luckyMoney.contains(".")) {
					luckyMoney = luckyMoney + ".0";
				}

			}
			moneyView.setText(luckyMoney);
			packetName.setText(greetings);
		} else {
			loadPacketInfo();
		}
		// Posts message 0 to RefreshHandler after 2000 ms; onDestroy removes it if the screen
		// closes first.
		handler.sendEmptyMessageDelayed(0, 2000);
		listView.setAdapter(adapter);

	}

	private void loadPacketInfo() {
		RequestParams params = new RequestParams();
		params.put("lmid", packetId);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserScLuckyMoneyPhp, params.toUrlParams());
		fh.get(url, new LuckyPacketInfoCallBack(this, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only while the list is empty, so returning to the screen keeps records already
		// fetched.
		if (logs.size() == 0) {
			refreshData();
		}

	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Without a conversation no request is sent, since cid comes from it.
		if (conversation != null) {
			RequestParams params = new RequestParams();
			pageIndex = 1;
			params.put("lmid", packetId);
			params.put("cid", conversation.getCid());
			params.put("page", pageIndex);
			// The first load asks for 100 entries, and pull-to-refresh pages by the same size from
			// the current pageIndex.
			params.put("pageSize", 100);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getScLuckyMoneyLogPhp, params.toUrlParams());
			fh.get(url, new LuckyPacketRecordRefreshCallBack(this, true));
		}
	}

	/**
	 * Needs at least one entry, because the first one supplies the total count and total money.
	 * The loop compares each next entry with the best so far, so amounts "1.2", "3.5" and "2.0"
	 * flag index 1; ties keep the earlier entry.
	 */
	final void showSummary(List<LuckymoneyLog> logs) {
		LuckymoneyLog log = logs.get(0);
		String num = log.getMoneyNum();
		int theResult = 0;
		// marks the entry with the largest amount
		for (int i = 0; i < logs.size() - 1; i++) {

			LuckymoneyLog a = logs.get(theResult);
			LuckymoneyLog b = logs.get(i + 1);
			float current = Float.parseFloat(a.getLuckyMoney());
			if (Float.parseFloat(b.getLuckyMoney()) > current) {
				theResult = i + 1;
			}
		}
		logs.get(theResult).setLuckst(true);
		// The text pairs logs.size() with num and uses the coin unit only for moneyType 1, yuan
		// otherwise.
		if (moneyType == 1) {
			introView.setText("已领取" + logs.size() + "/" + num + "个，" + logs.size() + "个红包共" + log.getTotalMoney() + "面币");
		} else {
			introView.setText("已领取" + logs.size() + "/" + num + "个，" + logs.size() + "个红包共" + log.getTotalMoney() + "元");

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_check:
			// 2 opens the coin pay page, 1 opens the coin account and any other value opens the
			// user's packet list.
			if (moneyType == 2) {
				new FaceCoinExecutor(this).openCoinPayPage();
			} else if (moneyType == 1) {
				startActivity(FacesMoneyMyActivity.class);
			} else {
				startActivity(MyluckPacketActivity.class);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed message, so it is not handled after the activity is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (conversation != null) {
			RequestParams params = new RequestParams();
			params.put("lmid", packetId);
			params.put("cid", conversation.getCid());
			params.put("page", pageIndex);
			params.put("pageSize", 100);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getScLuckyMoneyLogPhp, params.toUrlParams());
			// Replies go to LuckyPacketRecordMoreCallBack rather than the refresh callback used by
			// refreshData.
			fh.get(url, new LuckyPacketRecordMoreCallBack(this, true));
		}
	}
}
