/*
 * Search-history panel that inflates the search_record layout into itself and, in onFinishInflate,
 * attaches a footer with clear and close entries to its list. Closing through the footer, or
 * tapping the outer rl_searchhistory layout, hides the whole panel. The clear entry does nothing
 * until a caller supplies a callback through setClearOnClickListener. getListView hands the list
 * to the caller for its adapter.
 */
package com.garlara.secret.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.secret.R;

public class CusSearchHistory extends LinearLayout {

	private Context context;

	private CharSequence title = null;

	private ListView historyListView = null;

	private TextView clearHistoryView = null;

	private TextView closeView = null;

	private RelativeLayout historyLayout = null;

	public CusSearchHistory(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.search_record, this, true);
	}

	public CusSearchHistory(Context context) {
		this(context, null);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		historyLayout = (RelativeLayout) findViewById(R.id.rl_searchhistory);
		historyListView = (ListView) findViewById(R.id.lv_history);

		// The footer is inflated with no parent so it can be handed to addFooterView, where it
		// becomes the last row of the list.
		View view = LayoutInflater.from(context).inflate(R.layout.group_search_new_history_footer, null, false);
		clearHistoryView = (TextView) view.findViewById(R.id.tvClearHistory);
		closeView = (TextView) view.findViewById(R.id.tvClose);
		historyListView.addFooterView(view);

		closeView.setOnClickListener(new HistoryClickListener());
		historyLayout.setOnClickListener(new HistoryClickListener());
	}

	/**
	 * Needs onFinishInflate to have run first; a second call replaces the earlier listener.
	 */
	public void setClearOnClickListener(HistoryClickCallback callback) {
		clearHistoryView.setOnClickListener(new SearchHistoryClickListener(this, callback));
	}

	public static interface HistoryTextCallback {
		void onHistoryText(String searchText);
	}

	public static interface HistoryClickCallback {
		void onHistoryClick(View v);
	}

	public ListView getListView() {
		return historyListView;
	}

	private class HistoryClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvClose:
				setVisibility(View.GONE);
				break;
			case R.id.rl_searchhistory:
				setVisibility(View.GONE);
				break;
			}
		}
	}

}
