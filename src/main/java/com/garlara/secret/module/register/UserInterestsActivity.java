package com.garlara.secret.module.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.executor.RegistrationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Picks the user's interest tags: the server's list, ticked where the user already holds them,
 * plus tags of the user's own added through the trailing "+自定义" button. Confirming saves the
 * choice, hands it back as "stringInterests" and closes.
 */
public class UserInterestsActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	private static final int MAX_SELECTION = 6;
	/** Type of the trailing button that adds a tag of the user's own. */
	private static final int TYPE_CUSTOM_BUTTON = 2;
	/** Type of a tag the user added; server tags have type 0. */
	private static final int TYPE_CUSTOM = 1;

	@ViewInject(id = R.id.gv_interest)
	GridView interestGrid;
	private TextView confirmButton;

	final List<UserInterest> interests = new ArrayList<UserInterest>();
	InterestsAdapter interestsAdapter;
	/** The tags the user holds, as the server joins them; ticks the matching list items. */
	String interestsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_interest);
		readInterestsText();
		initAndActionBar();
		refreshData();
	}

	private void readInterestsText() {
		interestsText = getIntent().getStringExtra("stringInterests");
		if (TextUtils.isEmpty(interestsText) && UserSession.currentCard != null) {
			interestsText = UserSession.currentCard.getInterest();
		}
	}

	@Override
	public void initView() {
		actionBar.setTitle("兴趣标签");
		confirmButton = actionBar.enableTextButton("确定");
	}

	@Override
	public void initData() {
		interestsAdapter = new InterestsAdapter(this, interests);
		interestGrid.setAdapter(interestsAdapter);
	}

	@Override
	public void setListener() {
		interestGrid.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		HttpRequestBuilder.newUserBuilder().executeGet(ApiUrls.interestListPhp, new InterestsHttpHandler(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= interests.size()) {
			return;
		}
		UserInterest interest = interests.get(position);
		if (interest.getType() == TYPE_CUSTOM_BUTTON) {
			showCustomDialog();
			return;
		}
		if (interest.getChecked() != 1 && checkedInterests().size() >= MAX_SELECTION) {
			showToast("最多可选择" + MAX_SELECTION + "项");
			return;
		}
		interest.setChecked(interest.getChecked() == 1 ? 0 : 1);
		interestsAdapter.notifyDataSetChanged();
	}

	/** Asks for a tag of the user's own; a new one goes in ticked, before the add button. */
	private void showCustomDialog() {
		final EditText input = new EditText(this);
		input.setSingleLine(true);
		input.setHint("输入兴趣标签");
		new AlertDialog.Builder(this).setTitle("自定义").setView(input)
				.setNegativeButton("取消", null)
				.setPositiveButton("添加", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String label = input.getText().toString().trim();
						if (TextUtils.isEmpty(label)) {
							return;
						}
						for (UserInterest held : interests) {
							if (TextUtils.equals(held.getInterest_label(), label)) {
								showToast("该标签已存在");
								return;
							}
						}
						if (checkedInterests().size() >= MAX_SELECTION) {
							showToast("最多可选择" + MAX_SELECTION + "项");
							return;
						}
						UserInterest custom = new UserInterest(label);
						custom.setType(TYPE_CUSTOM);
						custom.setChecked(1);
						interests.add(Math.max(0, interests.size() - 1), custom);
						interestsAdapter.notifyDataSetChanged();
					}
				}).show();
	}

	private List<UserInterest> checkedInterests() {
		List<UserInterest> checked = new ArrayList<UserInterest>();
		for (UserInterest interest : interests) {
			if (interest.getType() != TYPE_CUSTOM_BUTTON && interest.getChecked() == 1) {
				checked.add(interest);
			}
		}
		return checked;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == confirmButton) {
			List<UserInterest> checked = checkedInterests();
			if (checked.isEmpty()) {
				showToast("您最少可选择1项");
				return;
			}
			Collections.sort(checked);
			Intent data = new Intent();
			data.putExtra("stringInterests", UserInterest.listToString(checked));
			setResult(RESULT_OK, data);
			// The screen closes once the server has answered, whatever the answer.
			RegistrationHelper.saveInterests(checked, new InterestsFinishCallback(this));
		}
	}

	/** Tags as in the old picker; a ticked tag shows in the theme colour. */
	static class InterestsAdapter extends BaseDataAdapter<UserInterest> {

		InterestsAdapter(Context context, List<UserInterest> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.text_tag_item, parent, false);
			}
			TextView tag = (TextView) convertView.findViewById(R.id.tv_tag);
			UserInterest interest = datas.get(position);
			tag.setText(interest.getInterest_label());
			tag.setTextColor(context.getResources().getColor(
					interest.getChecked() == 1 ? R.color.theme : R.color.corlor_606060));
			tag.setBackgroundResource(R.drawable.shape_corner_solid_user_boy);
			return convertView;
		}
	}
}
