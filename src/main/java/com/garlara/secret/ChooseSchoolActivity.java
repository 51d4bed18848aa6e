package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.EduBgSchool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a school for an education entry. Extra: degreeId. Typing searches the schools of that
 * degree (answers are cached per keyword); a school not found can be added by name (2 to 20
 * characters). The school goes back as the "school" extra with RESULT_OK.
 */
public class ChooseSchoolActivity extends BaseActivity {

	int degreeId;
	EditText searchEdit;
	View clearButton;
	ListView schoolList;
	EditText nameEdit;
	TextView postButton;
	/** The add button's enabled state. */
	boolean hasPendingRequest;
	boolean searching;
	String lastKeyword = "";
	Map<String, List<EduBgSchool>> schoolCache = new HashMap<String, List<EduBgSchool>>();
	List<EduBgSchool> schools = new ArrayList<EduBgSchool>();
	private ArrayAdapter<String> schoolAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_school);
		degreeId = getIntent().getIntExtra("degreeId", 0);
		setActionBarTitle("选择学校");
		searchEdit = (EditText) findViewById(R.id.et_search);
		clearButton = findViewById(R.id.iv_clear);
		schoolList = (ListView) findViewById(R.id.lv_schools);
		nameEdit = (EditText) findViewById(R.id.et_school_name);
		postButton = (TextView) findViewById(R.id.tv_post);
		schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		schoolList.setAdapter(schoolAdapter);
		postButton.setEnabled(false);
		postButton.setBackgroundResource(R.drawable.login_background_default);
		clearButton.setVisibility(View.GONE);
		searchEdit.addTextChangedListener(new SchoolSearchTextWatcher(this));
		nameEdit.addTextChangedListener(new NameLengthTextWatcher(this));
		schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
		clearButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
	}

	/**
	 * Searches for the present text: a cached answer shows at once, otherwise one request for the
	 * newest keyword is sent.
	 */
	final void searchSchools() {
		String keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		lastKeyword = keyword;
		if (schoolCache.containsKey(keyword)) {
			showCachedSchools();
			return;
		}
		if (!searching) {
			searching = true;
			HttpRequestBuilder.newUserBuilder().addParam("degreeId", degreeId).addParam("keyword", keyword)
					.executePost(ApiUrls.searchSchool, new SchoolListCallback(this, keyword));
		}
	}

	/**
	 * Shows the cached schools of the newest keyword; if the text changed meanwhile, searches again.
	 */
	final void showCachedSchools() {
		List<EduBgSchool> result = schoolCache.get(lastKeyword);
		schools.clear();
		schoolAdapter.clear();
		if (result != null) {
			schools.addAll(result);
			for (EduBgSchool school : result) {
				schoolAdapter.add(school.getSchoolName());
			}
		}
		schoolAdapter.notifyDataSetChanged();
		if (!TextUtils.equals(lastKeyword, searchEdit.getText().toString().trim())) {
			searchSchools();
		}
	}

	final void selectSchool(int position) {
		if (position < 0 || position >= schools.size()) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("school", schools.get(position));
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	final void showNetworkError() {
		showNetworkErrorToast();
	}

	/**
	 * Adds a school of the typed name for this degree; SchoolSelectCallback returns it.
	 */
	private void addSchool() {
		String name = nameEdit.getText().toString().trim();
		HttpRequestBuilder.newUserBuilder().addParam("degreeId", degreeId).addParam("schoolName", name)
				.executePost(ApiUrls.addSchool, new SchoolSelectCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_clear:
			searchEdit.setText("");
			break;
		case R.id.tv_post:
			addSchool();
			break;
		default:
			break;
		}
	}
}
