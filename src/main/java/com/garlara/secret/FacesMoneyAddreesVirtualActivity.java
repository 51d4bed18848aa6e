/*
 * Collects a phone number and an optional remark for a virtual exchange item and submits them. The
 * FacesMoneyExchange chosen on the detail screen arrives in the "facesMoneyExchange" extra. When
 * the operate button passes checkInput, the exchange's mpid and the two fields go into a
 * FacesMoneyExchangeAddress sent through FaceCoinExecutor.submitExchange, and
 * FacesMoneyVirtualSubmitCallBack handles the response.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.FacesMoneyExchangeAddress;
import com.garlara.secret.executor.FaceCoinExecutor;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyAddreesVirtualActivity extends IlunActivity{

	// 界面元素
	@ViewInject(id = R.id.et_phone)
	private EditText phoneInput;

	@ViewInject(id = R.id.et_remark)
	private EditText remarkInput;

	@ViewInject(id = R.id.tv_operate)
	private TextView operateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_address_virtual);
		initAndActionBar();
		exchangeExecutor=new FaceCoinExecutor(this);
		exchange=(FacesMoneyExchange) getIntent().getSerializableExtra("facesMoneyExchange");
	}
	private FacesMoneyExchange exchange;
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("充值详情");
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
		operateButton.setOnClickListener(this);
	}
	private FaceCoinExecutor exchangeExecutor;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_operate:
			if (checkInput()) {				
				FacesMoneyExchangeAddress address=new FacesMoneyExchangeAddress();
				// If the extra was missing, the address is sent without an mpid.
				if(exchange!=null){
					address.setMpid(exchange.getMpid());
				}
				address.setPhone(phoneInput.getText().toString());
				address.setRemark(remarkInput.getText().toString());
				exchangeExecutor.submitExchange(address,new FacesMoneyVirtualSubmitCallBack(FacesMoneyAddreesVirtualActivity.this));
			
			}
			break;
		}
	}
	

	/**
	 * The empty check runs first, so an empty number gets its own message rather than the format
	 * message. The remark is never validated.
	 */
	private boolean checkInput() {
		if (phoneInput.getText().toString().length() == 0) {
			showToast("手机号码不能为空");
		} else if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
			showToast("手机号码格式不正确呀");
		} else {
			return true;
		}
		return false;
	}
	
}
