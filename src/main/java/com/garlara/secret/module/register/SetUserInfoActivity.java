package com.garlara.secret.module.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.avatar.WheelPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.secret.executor.RegistrationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Completes a new account's basic profile: whom the user likes, the city and a line about
 * themselves. The save button unlocks once a choice has been made and a city is set; saving
 * closes the screen whatever the server answers.
 */
public class SetUserInfoActivity extends BaseActivity {

	TextView orientationText;
	TextView cityText;
	private EditText monologueInput;
	private TextView saveButton;

	final List<Province> provinces = new ArrayList<Province>();
	Province selectedProvince;
	City selectedCity;
	/** Set once a whom-I-like choice has been picked. */
	boolean cityChosen;

	private AreaLoader areaLoader;
	private String[] orientations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user_info);
		setActionBarTitle("完善资料");
		orientationText = (TextView) findViewById(R.id.tv_orientation);
		cityText = (TextView) findViewById(R.id.tv_city);
		monologueInput = (EditText) findViewById(R.id.et_content);
		saveButton = (TextView) findViewById(R.id.tv_button);
		setListeners(orientationText, cityText, saveButton);
		areaLoader = new AreaLoader(this);
		orientations = getResources().getStringArray(UserSession.currentUser != null
				&& UserSession.currentUser.getSex() == 0 ? R.array.sexual_orientation_female
				: R.array.sexual_orientation_male);
		bindCard(UserSession.currentCard);
		initData();
		updateSaveButton();
	}

	private void bindCard(UserCard card) {
		if (card == null) {
			return;
		}
		int orientation = card.getOrientation();
		String[] limits = getResources().getStringArray(R.array.sexual_orientation_limit);
		if (orientation > 0 && orientation < limits.length) {
			orientationText.setText(limits[orientation]);
			cityChosen = true;
		}
		if (!TextUtils.isEmpty(card.getCity())) {
			cityText.setText(card.getCity());
		}
		if (!TextUtils.isEmpty(card.getMonologue())) {
			monologueInput.setText(card.getMonologue());
		}
	}

	/** Loads the provinces for the city picker and finds the user's own city among them. */
	@Override
	public void initData() {
		List<Province> loaded = areaLoader.loadAreas(false, new ProvinceCallback(this));
		if (loaded != null && provinces.isEmpty()) {
			provinces.addAll(loaded);
		}
		String city = cityText.getText().toString();
		if (!provinces.isEmpty() && !TextUtils.isEmpty(city)) {
			Province.search(provinces, city, new ProvinceSearchCallback(this));
		}
	}

	/** Unlocks saving only when both a choice and a city are there. */
	void updateSaveButton() {
		boolean ready = cityChosen && !TextUtils.isEmpty(cityText.getText());
		saveButton.setEnabled(ready);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == orientationText) {
			WheelPickerDialog picker = new WheelPickerDialog(this);
			picker.setTitle("我喜欢");
			picker.setItems(orientations, null);
			picker.setOnConfirmListener(new UserInfoPickListener(this));
			picker.showSelected(orientationText.getText().toString(), null);
		} else if (v == cityText) {
			if (provinces.isEmpty()) {
				showToastMessage("正在加载城市列表，请稍候");
				initData();
				return;
			}
			AddressPickerDialog picker = new AddressPickerDialog(this);
			picker.setTitle("所在城市");
			List<City> cities = selectedProvince != null ? selectedProvince.getCities() : null;
			picker.setAddressData(provinces, cities);
			picker.setOnAddressSelectedListener(new LocationPickListener(this));
			picker.showWithSelection(selectedProvince,
					selectedProvince != null ? selectedProvince.getProvinceName() : null,
					selectedCity != null ? selectedCity.getCityName() : null);
		} else if (v == saveButton) {
			submit();
		}
	}

	@Override
	public void submit() {
		String picked = orientationText.getText().toString();
		int orientation = Arrays.asList(getResources().getStringArray(R.array.sexual_orientation_limit))
				.indexOf(picked);
		if (orientation <= 0) {
			showToastMessage("请选择你喜欢的人");
			return;
		}
		String city = cityText.getText().toString();
		if (TextUtils.isEmpty(city)) {
			showToastMessage("请选择所在城市");
			return;
		}
		RegistrationHelper.saveBasicInfo(orientation, city, monologueInput.getText().toString().trim(),
				new UserInfoFinishCallback(this));
	}
}
