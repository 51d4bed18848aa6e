/*
 * Collects a delivery address for a physical exchange item and submits it. onCreate loads the
 * province list once and reads the chosen FacesMoneyExchange from the "facesMoneyExchange" extra.
 * A tap on the area field opens a picker built from that list. A tap on the operate button runs
 * checkInput and, only if it passes, copies the form fields and the exchange's mpid into a
 * FacesMoneyExchangeAddress. That address is passed to FaceCoinExecutor.submitExchange, with
 * FacesMoneyAddressSubmitCallBack handling the response.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.FacesMoneyExchangeAddress;
import com.garlara.secret.entity.Province;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.avatar.AddressPickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyAddreesGoodsActivity extends IlunActivity {

	// 界面元素
	@ViewInject(id = R.id.et_user)
	private EditText userNameInput;

	@ViewInject(id = R.id.et_phone)
	private EditText phoneInput;

	@ViewInject(id = R.id.et_area)
	EditText areaInput;

	@ViewInject(id = R.id.et_address)
	private EditText addressInput;

	@ViewInject(id = R.id.et_remark)
	private EditText remarkInput;

	@ViewInject(id = R.id.tv_operate)
	private TextView operateButton;

	private AddressPickerDialog areaPicker;

	/**
	 * Starts as an empty list, so the size check in showAreaPicker holds even before onCreate
	 * replaces it with AreaLoader's result, which may be null or empty.
	 */
	private List<Province> provinces = new ArrayList<Province>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_address_goods);
		initAndActionBar();
		exchangeExecutor = new FaceCoinExecutor(this);
		areaLoader = new AreaLoader(this);
		provinces = areaLoader.getProvinces();
		// The extra may be missing; in that case onClick still submits the address, just with no
		// mpid set.
		exchange = (FacesMoneyExchange) getIntent().getSerializableExtra(
				"facesMoneyExchange");
	}

	private FacesMoneyExchange exchange;

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("收货详情");
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
		operateButton.setOnClickListener(this);
		areaInput.setOnClickListener(this);
	}

	private FaceCoinExecutor exchangeExecutor;
	private AreaLoader areaLoader;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_area:
			showAreaPicker();
			break;
		case R.id.tv_operate:
			if (checkInput()) {
				FacesMoneyExchangeAddress address = new FacesMoneyExchangeAddress();
				if (exchange != null) {
					address.setMpid(exchange.getMpid());
				}
				address.setUserName(userNameInput.getText().toString());
				address.setPhone(phoneInput.getText().toString());
				address.setArea(areaInput.getText().toString());
				address.setAddress(addressInput.getText().toString());
				address.setRemark(remarkInput.getText().toString());
				// The callback is given this activity so the server's answer can be handled
				// against this screen.
				exchangeExecutor.submitExchange(address,
						new FacesMoneyAddressSubmitCallBack(
								FacesMoneyAddreesGoodsActivity.this));
			}
			break;
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing one toast for it
	 * and returning false. For example, an empty name together with a malformed phone reports only
	 * the name. The remark is optional and is never checked.
	 */
	private boolean checkInput() {
		if (userNameInput.getText().toString().length() == 0) {
			showToast("收件人不能为空");
		} else if (phoneInput.getText().toString().length() == 0) {
			showToast("手机号码不能为空");
		} else if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
			showToast("手机号码格式不正确呀");
		} else if (areaInput.getText().toString().length() == 0) {
			showToast("区域选择不能为空");
		} else if (addressInput.getText().toString().length() == 0) {
			showToast("详细地址不能为空");
		} else {
			return true;
		}
		return false;
	}

	private void showAreaPicker() {
		// Does nothing when no provinces were loaded. The first province's cities fill the initial
		// city column, and a new dialog is created on every tap.
		if (provinces != null && provinces.size() > 0) {
			List<City> cities = provinces.get(0).getCities();
			areaPicker = new AddressPickerDialog(this);
			areaPicker.setData(provinces, cities);
			areaPicker.setOnAreaPickListener(new FacesMoneyAddressPickListener(this));
			areaPicker.showPicker(null, null, null);
		}
	}

}
