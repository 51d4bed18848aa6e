/*
 * Collects dating-search filters for sex, age range, constellation, province and city, and
 * interests, then passes them to DatingUserScreeningResultActivity as a RequestParams extra. Each
 * filter row opens a picker dialog preset to the current choice, and interests come back from
 * UserInterestsActivity through onActivityResult. The choices live in the TextViews and in minAge,
 * maxAge, selectedProvince, selectedCity and selectedInterests. submit reads all of them, turning
 * the "不限" placeholder into empty strings or into the 0 to 100 age defaults, and then closes this
 * screen.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.secret.module.register.UserInterestsActivity;
import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.avatar.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 搜索交友用户条件
 */
public class DatingUserScreeningActivity extends IlunActivity {
	/**
	 * Request code for UserInterestsActivity, checked again in onActivityResult.
	 */
	public static final int RESULT_INTEREST_LIST = 5031;

	private Context context;
	private AreaLoader areaLoader;

	@ViewInject(id = R.id.lay_sex)
	private View sexLayout; // 性别处
	@ViewInject(id = R.id.tv_sex)
	TextView sexText;
	@ViewInject(id = R.id.lay_generation)
	private View generationLayout; // 年龄
	@ViewInject(id = R.id.tv_generation)
	TextView generationText;
	@ViewInject(id = R.id.lay_constellation)
	private View constellationLayout; // 星座
	@ViewInject(id = R.id.tv_constellation)
	TextView constellationText;
	@ViewInject(id = R.id.lay_area)
	private View areaLayout; // 区域
	@ViewInject(id = R.id.tv_area)
	TextView areaText;
	@ViewInject(id = R.id.lay_interest)
	private View interestLayout; // 兴趣
	@ViewInject(id = R.id.tv_interest)
	private TextView interestText;
	@ViewInject(id = R.id.gv_interest)
	private GridView interestGrid; // 兴趣

	private TextView confirmButton;

	private String[] sexOptions; // 性别选项
	private String[] constellationOptions; // 星座选项
	private String[] generationOptions; // 年龄选项

	private WheelPickerDialog sexPicker;
	private WheelPickerDialog generationPicker;
	private WheelPickerDialog constellationPicker;
	private AddressPickerDialog areaPicker;

	private InterestTagAdapter interestAdapter;

	/**
	 * Age choices run from MIN_AGE to MIN_AGE + AGE_SIZE - 1, that is 17 to 56.
	 */
	public static final int MIN_AGE = 17;
	public static final int AGE_SIZE = 40;

	/**
	 * Age bounds are kept as the chosen option text, either "不限" or a number string; showAgePicker
	 * presets the wheels from them and submit parses them.
	 */
	String minAge = "不限";
	String maxAge = "不限";
	private List<Province> provinces = new ArrayList<Province>();
	Province selectedProvince;
	City selectedCity;
	private List<UserInterest> selectedInterests = new ArrayList<UserInterest>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dating_user_screening);
		context = this;
		areaLoader = new AreaLoader(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		// confirmButton is created here rather than injected, and setListener dereferences it, so
		// initView has to run before setListener.
		confirmButton = actionBar.addTextButton("确定");
	}

	@Override
	public void initData() {
		sexOptions = getResources().getStringArray(R.array.sex_limit);
		constellationOptions = getResources().getStringArray(
				R.array.constellations_limit);
		// One slot for "不限" plus AGE_SIZE numbers: index 0 is "不限", index 1 is "17" and index 40
		// is "56".
		generationOptions = new String[AGE_SIZE + 1];
		generationOptions[0] = "不限";
		for (int i = 0; i < AGE_SIZE; i++) {
			generationOptions[i + 1] = (i + MIN_AGE) + "";
		}

		// showAreaPicker checks this for null and empty before using it.
		provinces = areaLoader.getProvinces();
		interestAdapter = new InterestTagAdapter(context, selectedInterests);
		interestGrid.setAdapter(interestAdapter);
	}

	@Override
	public void setListener() {
		sexLayout.setOnClickListener(this);
		constellationLayout.setOnClickListener(this);
		generationLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		interestLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The confirm button added to the action bar in initView is handled under this id.
		case R.id.text_button:
			this.submit();
			break;
		case R.id.lay_sex:
			this.showSexPicker();
			break;
		case R.id.lay_generation:
			this.showAgePicker();
			break;
		case R.id.lay_constellation:
			this.showConstellationPicker();
			break;
		case R.id.lay_area:
			this.showAreaPicker();
			break;
		case R.id.lay_interest:
			Intent intent = new Intent();
			// The current selection is sent as a string only when it is non-empty; otherwise
			// UserInterestsActivity starts without the extra.
			if (selectedInterests.size() > 0) {
				intent.putExtra("stringInterests",
						UserInterest.listToString(selectedInterests));
			}
			intent.setClass(context, UserInterestsActivity.class);
			startActivityForResult(intent, RESULT_INTEREST_LIST);
			break;
		default:
			break;
		}
	}

	/**
	 * 组装筛选条件并打开搜索结果页
	 */
	@Override
	public void submit() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("longitude", UserSession.longitude);
		params.put("latitude", UserSession.latitude);
		// trimmedText turns "不限" into an empty string, which falls through to the empty sex
		// filter.
		String sex = trimmedText(sexText.getText());
		if ("男".equals(sex)) {
			params.put("sex", 1);
		} else if ("女".equals(sex)) {
			params.put("sex", 0);
		} else {
			params.put("sex", "");
		}
		params.put("constellation",
				trimmedText(constellationText.getText()));
		// These defaults mean no age limit. Example: minAge "30" with maxAge "20" gives age1 30
		// and age2 100, because a maximum below the minimum is dropped; two "不限" values give 0 and
		// 100.
		int min = 0;
		int max = 100;
		try {
			if (!"不限".equals(minAge)) {
				min = Integer.parseInt(minAge);
			}
			int parsedMax = 100;
			if (!"不限".equals(maxAge)) {
				parsedMax = Integer.parseInt(maxAge);
			}
			// 最小年龄大于最大年龄时上限保持100
			if (min <= parsedMax) {
				max = parsedMax;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		params.put("age1", min);
		params.put("age2", max);
		if (selectedCity != null) {
			params.put("city", selectedCity.getCityName());
		} else {
			params.put("city", "");
		}
		if (selectedProvince != null) {
			params.put("province", selectedProvince.getProvinceName());
		} else {
			params.put("province", "");
		}
		// isCorrect decides whether the interest list is sent; otherwise an empty interest filter
		// goes out.
		if (isCorrect(selectedInterests)) {
			params.put("interest", UserInterest.listToString(selectedInterests));
		} else {
			params.put("interest", "");
		}

		Intent intent = new Intent();
		intent.putExtra("params", params);
		intent.setClass(this, DatingUserScreeningResultActivity.class);
		startActivity(intent);
		// The filter screen closes after handing off, so backing out of the results does not
		// return here.
		finish();
	}

	/** 星座 */
	private void showConstellationPicker() {
		// A new dialog is built on every tap and preset to the text now shown; storing the
		// confirmed value is left to ScreeningFirstValueListener.
		constellationPicker = new WheelPickerDialog(this);
		constellationPicker.setItems(constellationOptions, null);
		constellationPicker.setOnConfirmListener(new ScreeningFirstValueListener(
				this));
		String currentConstellation = constellationText.getText().toString();
		constellationPicker.showSelected(currentConstellation, null);
	}

	/** 性别 */
	private void showSexPicker() {
		sexPicker = new WheelPickerDialog(this);
		sexPicker.setItems(sexOptions, null);
		sexPicker.setOnConfirmListener(new ScreeningSecondValueListener(this));
		String currentSex = sexText.getText().toString();
		sexPicker.showSelected(currentSex, null);
	}

	/** 年龄段 */
	private void showAgePicker() {
		generationPicker = new WheelPickerDialog(this);
		// Both wheels use generationOptions, and they are preset from minAge and maxAge.
		generationPicker.setItems(generationOptions, generationOptions);
		generationPicker.setOnConfirmListener(new ScreeningAgeRangeListener(
				this));
		generationPicker.showSelected(minAge, maxAge);
	}

	private void showAreaPicker() {
		if (provinces == null || provinces.size() <= 0)
			return;
		List<City> cities;
		// The city wheel starts with the selected province's cities, or with the first province's
		// cities when none has been chosen yet.
		if (selectedProvince != null) {
			cities = selectedProvince.getCities();
		} else {
			cities = provinces.get(0).getCities();
		}
		areaPicker = new AddressPickerDialog(this);
		areaPicker.setData(provinces, cities);
		areaPicker.setOnRegionSelectListener(new ScreeningRegionListener(this));
		// Names stay null when nothing is selected and are passed to showSelected that way.
		String pName = null;
		String cName = null;
		if (selectedProvince != null) {
			pName = selectedProvince.getProvinceName();
		}
		if (selectedCity != null) {
			cName = selectedCity.getCityName();
		}
		areaPicker.showSelected(selectedProvince, pName, cName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RESULT_INTEREST_LIST:
				List<UserInterest> outInterests;
				if (data != null) {
					outInterests = (ArrayList<UserInterest>) data
							.getSerializableExtra("interests");

					// A missing or empty returned list keeps the previous selection instead of
					// clearing it.
					if (outInterests != null && outInterests.size() > 0) {
						selectedInterests.clear();
						selectedInterests.addAll(outInterests);
						interestAdapter.notifyDataSetChanged();
						// When interests are selected, the tag grid takes the place of the
						// placeholder text.
						if (selectedInterests.size() > 0) {
							interestGrid.setVisibility(View.VISIBLE);
							interestText.setVisibility(View.GONE);
						} else {
							interestGrid.setVisibility(View.GONE);
							interestText.setVisibility(View.VISIBLE);
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * char 转string并过滤不限
	 * 
	 * @param charSequence
	 * @return
	 */
	private String trimmedText(CharSequence charSequence) {
		// Returns an empty string for null or the "不限" placeholder, and the trimmed text
		// otherwise.
		if (charSequence == null || "不限".equals(charSequence)) {
			return "";
		}
		return charSequence.toString().trim();
	}

}
