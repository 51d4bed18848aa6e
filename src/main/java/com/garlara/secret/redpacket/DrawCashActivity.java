/*
 * Lets the user withdraw a red-packet or cash balance to the bound Alipay account. Each onResume
 * reloads the balance, from the coin balance when moneyType is 2 and from the lucky-money endpoint
 * otherwise, through callbacks that hold this activity. Typing an amount mirrors it into the money
 * view and toggles the submit button. Submitting opens a confirmation dialog whose listener
 * carries the amount, and withdraw checks it against a 5 minimum and maxBalance before posting.
 * The change button opens AlipayBindActivity and closes this screen.
 */
package com.garlara.secret.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.PacketDialog;
import com.garlara.secret.entity.Luckymoney;
import com.garlara.secret.executor.FaceCoinExecutor;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 提现
 * 
 */
public class DrawCashActivity extends IlunActivity {

	@ViewInject(id = R.id.btn_draw)
	private Button submitButton;

	@ViewInject(id = R.id.btn_change)
	private Button changeAccountButton;

	@ViewInject(id = R.id.tv_account)
	private TextView accountView;

	@ViewInject(id = R.id.et_num)
	EditText amountInput;

	@ViewInject(id = R.id.tv_money)
	private TextView moneyView;

	private AmountTextWatcher amountWatcher;

	String alipayAccount;

	/**
	 * Balance text used as the withdrawal ceiling; while it is still null, withdraw refuses with a
	 * wait message.
	 */
	String maxBalance;

	Context context;

	int cashStatus;

	int moneyType;

	PacketDialog confirmDialog;
	@ViewInject(id = R.id.tv_intro)
	TextView introView;

	Luckymoney packet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawcash_layout);
		context = this;
		amountWatcher = new AmountTextWatcher();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("红包提现");
		TextView title = actionBar.addRightText("提现记录");
		title.setTextSize(14);
		title.setOnClickListener(new DrawCashTipClickListener(this));
	}

	@Override
	public void setListener() {
		super.setListener();
		amountInput.addTextChangedListener(amountWatcher);
		submitButton.setOnClickListener(this);
		changeAccountButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		moneyType = getIntent().getIntExtra("moneyType", 0);
		alipayAccount = getIntent().getStringExtra("alipayAccount");
		// Without an account extra the view keeps its layout text.
		if (alipayAccount != null) {
			accountView.setText(alipayAccount);
		}
	}

	class AmountTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			setButtomEnable(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * The cs argument is not read; the amount comes from the input itself. An empty amount shows
	 * "0.00" and disables submit, while any other text, even ".", enables it.
	 */
	public void setButtomEnable(CharSequence cs) {
		String amount = amountInput.getText().toString();
		if (amount != null && !amount.equals("")) {
			moneyView.setText(amount);
		} else {
			moneyView.setText("0.00");
		}
		if (amount.length() > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_draw:
			showConfirmDialog();
			break;
		case R.id.btn_change:
			startActivity(AlipayBindActivity.class);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the balance behind maxBalance is requested again
		// each time.
		if (moneyType == 2) {
			getUserDiamond();
		} else {
			loadBalance();
		}

	}

	final void loadBalance() {

		HttpRequestBuilder.newUserBuilder().executePost(ApiUrls.getUserLuckymoneyPhp, new DrawCashBalanceHandler(this));

	}

	private void showConfirmDialog() {
		// The amount is fixed when the dialog is built, so editing the field while the dialog is
		// open does not change what the listener withdraws.
		String amount = amountInput.getText().toString();
		PacketDialog.Builder builder = new PacketDialog.Builder(context);
		builder.setAccount(alipayAccount);
		builder.setNumber(amount + "元");
		builder.setConfirmListener(new WithdrawDialogListener(this, amount));
		confirmDialog = builder.create();
		confirmDialog.show();

	}

	protected void withdraw(String alipayAccount, String amount) {

		if (maxBalance == null) {
			showToast("网络缓慢，请稍等");
		} else {
			// If the balance or amount text is not numeric, for example a single ".", only a
			// message is shown.
			Double max;
			Double money;
			try {
				max = Double.parseDouble(maxBalance);
				money = Double.parseDouble(amount);
			} catch (NumberFormatException e) {
				showToast("格式不正确");
				return;
			}
			// With maxBalance "12.5": amount "4" fails the minimum, "13" exceeds the balance, and
			// anything from "5" to "12.5" is posted. The raw amount text, not the parsed number,
			// is sent.
			if (money < 5) {
				showToast("单次提现金额最少5元");
			} else if (money > max) {
				showToast("超出当前可提现金额");
			} else {
				RequestParams params = new RequestParams();
				params.put("userId", UserSession.getCurrentUserId());
				params.put("money", amount);
				params.put("alipayAccount", alipayAccount);
				// moneyType is sent only for 2; other types omit it.
				if (moneyType == 2) {
					params.put("moneyType", moneyType);
				}
				String url = ApiUrls.buildDefaultUrl(ApiUrls.luckymoneyWithdrawPhp);
				// The parsed ceiling and amount go to WithdrawCallBack along with the request.
				fh.post(url, params.toPostParams(), new WithdrawCallBack(this, true, max, money));
			}
		}
	}

	public void getUserDiamond() {
		FaceCoinExecutor.loadCoinBalance(new DiamondBalanceCallBack(this));
	}

}
