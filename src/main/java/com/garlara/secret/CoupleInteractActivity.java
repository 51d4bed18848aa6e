/*
 * Shows the interaction timeline with one partner. The MyRelationship passed in the "myPair" extra
 * supplies the title and avatar, and a couple-log request is then sent through fh with a
 * CoupleLogCallback. addLogViews lays out one pair of slots per log entry plus a closing slot.
 * animateLogViews fills those slots with connecting lines and entry icons that appear one after
 * another. The morning-call row forwards the same partner record to MorningcallActivity.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.CoupleLog;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CoupleInteractActivity extends IlunActivity {
	@ViewInject(id = R.id.scroll_view)
	private HorizontalScrollView scrollView;
	private TextView callTaText;
	@ViewInject(id = R.id.rl_morningcall)
	private RelativeLayout morningCallLayout;
	@ViewInject(id = R.id.iv_avatar)
	private CircleImageView avatarView;
	@ViewInject(id = R.id.tv_daytime)
	TextView daytimeText;
	@ViewInject(id = R.id.ll_content)
	private LinearLayout contentLayout;

	private MyRelationship pair;

	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_interact_layout);
		activity = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		callTaText = actionBar.addTextButton("呼唤Ta");
		callTaText.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
	}

	@Override
	public void initData() {
		super.initData();
		// Precondition: the starting Intent must carry a MyRelationship under "myPair". Its
		// nickname replaces the title only when it is non-empty.
		pair = (MyRelationship) getIntent().getSerializableExtra("myPair");
		if (!TextUtils.isEmpty(pair.getNickName())) {
			actionBar.setTitle(pair.getNickName());
		}
		ImageUtils.displayImage(activity, pair.getImgUrl(), avatarView);
		loadCoupleLogs();
	}

	@Override
	public void setListener() {
		super.setListener();
		callTaText.setOnClickListener(new CoupleInteractClickListener(this));
		morningCallLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_morningcall:
			Intent intent = new Intent(activity, MorningcallActivity.class);
			intent.putExtra("myPair", pair);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loadCoupleLogs() {
		RequestParams params = new RequestParams();
		// The partner's user id and the cid are appended to the URL by buildUrlWithParams, and the
		// request goes out as a GET.
		params.put("oppositeUserId", pair.getUserId());
		params.put("cid", pair.getCid());
		String url = ApiUrls.getVirtualCoupleLog;
		url = ApiUrls.buildUrlWithParams(url, params.getParams());
		fh.get(url, new CoupleLogCallback(this, true));
	}

	/**
	 * 构建互动视图
	 */
	final void addLogViews(List<CoupleLog.CoupleLogDetail> logDetails) {
		// Each entry adds two children: a 200-wide slot for a connecting line, then a vertical
		// column for the entry (280 wide for the first entry, 200 for the rest). With the closing
		// slot below, n entries give 2n+1 children, e.g. 5 for two entries.
		for (int i = 0; i < logDetails.size(); i++) {
			LinearLayout container = new LinearLayout(activity);
			container.setLayoutParams(new ViewGroup.LayoutParams(200,
					ViewGroup.LayoutParams.MATCH_PARENT));
			container.setGravity(Gravity.CENTER_VERTICAL);
			container.setPadding(0, 0, 10, 0);
			LinearLayout content = new LinearLayout(activity);
			if (i == 0) {
				content.setLayoutParams(new ViewGroup.LayoutParams(280,
						ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				content.setLayoutParams(new ViewGroup.LayoutParams(200,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			content.setGravity(Gravity.CENTER);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setPadding(0, 0, 10, 0);
			contentLayout.addView(container);
			contentLayout.addView(content);
		}

		LinearLayout end = new LinearLayout(activity);
		end.setLayoutParams(new ViewGroup.LayoutParams(200,
				ViewGroup.LayoutParams.MATCH_PARENT));
		end.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.addView(end);
	}

	/**
	 * Must run after addLogViews on the same list, with contentLayout holding only those
	 * LinearLayouts. Even indices are line slots and odd indices are entry columns.
	 */
	final void animateLogViews(List<CoupleLog.CoupleLogDetail> logDetails) {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			LinearLayout parent = (LinearLayout) contentLayout.getChildAt(i);
			if (i % 2 == 0) {
				View line = new View(activity);
				line.setLayoutParams(new ViewGroup.LayoutParams(1, 2));
				line.setBackgroundColor(Color.BLACK);
				parent.addView(line);
				// The 1-px-wide line scales horizontally from 0 to 200, reaching 200 px to fill
				// its slot. It is pivoted on its left edge and vertical centre.
				ScaleAnimation anim = new ScaleAnimation(0, 200, 1, 1,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0.5f);

				anim.setDuration(2000);
				anim.setFillAfter(true);
				line.setAnimation(anim);
				anim.setStartOffset(i * 2000);
			} else if (i % 2 == 1) {
				// Odd child i shows entry (i-1)/2, e.g. child 3 shows entry 1.
				CoupleLog.CoupleLogDetail logDetail = logDetails.get((i - 1)/2);
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setImageResource(R.drawable.ic_con_support_checked);

				TextView daytimeText = new TextView(activity);
				daytimeText.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				daytimeText.setGravity(Gravity.CENTER);
				daytimeText.setText(logDetail.getText());
				daytimeText.setTextSize(10);

				parent.addView(imageView);
				parent.addView(daytimeText);
				// The icon and the label share one fade-in so they appear together, and fillAfter
				// keeps them visible afterwards.
				AlphaAnimation anim = new AlphaAnimation(0, 1);
				anim.setDuration(2000);
				anim.setFillAfter(true);
				imageView.setAnimation(anim);
				daytimeText.setAnimation(anim);
				anim.setStartOffset(i * 2000);
			}
		}
	}
}
