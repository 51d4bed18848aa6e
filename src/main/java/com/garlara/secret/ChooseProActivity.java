package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a major, listed by the first letter of its pinyin with a letter bar. The major goes back
 * as the "pro" extra with RESULT_OK.
 */
public class ChooseProActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

	ListView proList;
	SideBar sideBar;
	TextView dialogView;
	List<EduBgPro> pros = new ArrayList<EduBgPro>();
	ProAdapter proAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pro);
		setActionBarTitle("选择专业");
		proList = (ListView) findViewById(R.id.lv_pro);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogView = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogView);
		sideBar.setOnTouchingLetterChangedListener(this);
		proAdapter = new ProAdapter(this, pros);
		proList.setAdapter(proAdapter);
		showLoading();
		ConversationGuard.loadEduBgPros(new ProListCallback(this));
	}

	/**
	 * The list has arrived: the loading indicator goes and the letter bar can jump.
	 */
	final void hideLoading() {
		dismissLoading();
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = proAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			proList.setSelection(position);
		}
	}

	class ProAdapter extends BaseDataAdapter<EduBgPro> {
		final ChooseProActivity activity;

		ProAdapter(ChooseProActivity activity, List<EduBgPro> list) {
			super(activity, list);
			this.activity = activity;
		}

		int getPositionForSection(int section) {
			for (int i = 0; i < datas.size(); i++) {
				String letter = datas.get(i).getFirstLetter();
				if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from((Context) activity).inflate(R.layout.country_item, null);
			}
			EduBgPro pro = datas.get(position);
			TextView titleText = (TextView) convertView.findViewById(R.id.title);
			TextView catalogText = (TextView) convertView.findViewById(R.id.catalog);
			titleText.setText(pro.getName());
			// The letter heads the first major of each letter only.
			String letter = pro.getFirstLetter();
			if (letter != null && letter.length() > 0 && position == getPositionForSection(letter.toUpperCase().charAt(0))) {
				catalogText.setVisibility(View.VISIBLE);
				catalogText.setText(pro.getFirstLetter());
			} else {
				catalogText.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new ProSelectClickListener(this, pro));
			return convertView;
		}
	}
}
