package com.garlara.secret.module.gossip.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.entity.GossipBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner strip at the head of the gossip list: one row per banner note. Collapsed (style 0,
 * when the list has other rows) it shows only the first note on one line; expanded (style 1, when
 * the banner is the list's only row) it shows every note in full. A tap on a note reports its
 * index to the listener.
 */
public class GossipCollapseLayout extends LinearLayout {

	public static final int STYLE_COLLAPSED = 0;
	public static final int STYLE_EXPANDED = 1;

	public interface OnBannerClickListener {
		void onBannerClick(int position);
	}

	private final List<GossipBanner> banners = new ArrayList<GossipBanner>();
	private OnBannerClickListener listener;
	private boolean expanded;

	public GossipCollapseLayout(Context context, int style) {
		super(context);
		setOrientation(VERTICAL);
		int padding = dp(8);
		setPadding(padding, padding / 2, padding, padding / 2);
		expanded = style == STYLE_EXPANDED;
	}

	public void setListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

	public void setBanners(List<GossipBanner> list) {
		banners.clear();
		if (list != null) {
			banners.addAll(list);
		}
		rebuild();
	}

	public void collapse() {
		if (expanded) {
			expanded = false;
			rebuild();
		}
	}

	public void expand() {
		if (!expanded) {
			expanded = true;
			rebuild();
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	private void rebuild() {
		removeAllViews();
		setVisibility(banners.isEmpty() ? GONE : VISIBLE);
		int count = expanded ? banners.size() : Math.min(1, banners.size());
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView row = new TextView(getContext());
			row.setText(banners.get(i).getNoteContent());
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(0, dp(4), 0, dp(4));
			if (!expanded) {
				row.setSingleLine(true);
				row.setEllipsize(TextUtils.TruncateAt.END);
			}
			row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onBannerClick(position);
					}
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
