package com.garlara.secret;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.CountryAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Country;
import com.garlara.view.sortlist.CharacterParser;
import com.garlara.view.sortlist.ClearEditText;
import com.garlara.view.sortlist.SideBar;

import net.tsz.afinal.annotation.view.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the country or region of a phone number, listed by the pinyin of its name with a letter
 * bar and a filter. The choice goes back as the "country" extra with RESULT_OK.
 */
public class CountriesActivity extends IlunActivity {

	@ViewInject(id = R.id.lv_countries)
	ListView countriesList;
	@ViewInject(id = R.id.sidebar)
	private SideBar sideBar;
	@ViewInject(id = R.id.dialog)
	private TextView dialogView;
	@ViewInject(id = R.id.filter_edit)
	private ClearEditText filterEdit;

	CountryAdapter countryAdapter;
	private List<Country> countries = new ArrayList<Country>();
	private CharacterParser characterParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countries);
		initAndActionBar();
		loadCountries();
	}

	@Override
	public void initView() {
		actionBar.setTitle("选择国家和地区");
		characterParser = CharacterParser.getInstance();
		sideBar.setTextView(dialogView);
		countryAdapter = new CountryAdapter(this, countries);
		countriesList.setAdapter(countryAdapter);
	}

	@Override
	public void setListener() {
		sideBar.setOnTouchingLetterChangedListener(new CountriesSideBarListener(this));
		countriesList.setOnItemClickListener(new CountryItemClickListener(this));
		filterEdit.addTextChangedListener(new CountriesSearchWatcher(this));
	}

	private void loadCountries() {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.countrylistPhp);
		fh.get(url, new CountryListCallBack(this, true));
	}

	/**
	 * Gives each country its index letter ("#" when the pinyin does not start with A to Z) and
	 * sorts the list by it.
	 */
	final void showCountries(List<Country> list) {
		countries.clear();
		for (Country country : list) {
			String pinyin = characterParser.getSelling(country.getContryName());
			String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
			country.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
			countries.add(country);
		}
		Collections.sort(countries, new SortLetterComparator());
		countryAdapter.updateData(countries);
	}

	/**
	 * A country matches when its name contains the filter or its pinyin starts with it.
	 */
	final void filterCountries(String filterStr) {
		List<Country> filtered;
		if (TextUtils.isEmpty(filterStr)) {
			filtered = countries;
		} else {
			filtered = new ArrayList<Country>();
			for (Country country : countries) {
				String name = country.getContryName();
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filtered.add(country);
				}
			}
		}
		countryAdapter.updateData(filtered);
	}

	/** "#" sorts after the letters. */
	static class SortLetterComparator implements Comparator<Country> {
		@Override
		public int compare(Country o1, Country o2) {
			if (o1.getSortLetters().equals(o2.getSortLetters())) {
				return 0;
			}
			if (o1.getSortLetters().equals("#")) {
				return 1;
			}
			if (o2.getSortLetters().equals("#")) {
				return -1;
			}
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

	static class CountryListCallBack extends IlunActivity.UCallBack {
		final CountriesActivity activity;

		CountryListCallBack(CountriesActivity activity, boolean showDialog) {
			activity.super(showDialog);
			this.activity = activity;
		}

		@Override
		public void onSuccess(Object t) {
			handleSuccess((String) t);
		}

		@Override
		public void handleSuccess(String json) {
			super.handleSuccess(json);
			ApiResponse response = new ApiResponse(json);
			if (response.isCodeOk()) {
				List<Country> list = response.parseInfoList(Country.class);
				if (list != null) {
					activity.showCountries(list);
				}
			}
		}
	}
}
