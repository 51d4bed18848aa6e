/*
 * Entry screen for pairing with two rows: one opens MyPairActivity and the other opens
 * MyPairRequestActivity. A red dot on the request row follows the shared-preference flag
 * KEY_IS_HAVE_NEW_PAIR_REQUEST, which is read in initView and set to false when the request row is
 * tapped.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.DataProvider;

import net.tsz.afinal.annotation.view.ViewInject;

public class PairActivity extends IlunActivity implements View.OnClickListener {
	private Context context;
	@ViewInject(id = R.id.iv_my_request_redpoint)
	private ImageView iv_my_request_redpoint;
	@ViewInject(id = R.id.iv_my_pair_redpoint)
	private ImageView iv_my_pair_redpoint;
	private View v_my_pair, v_my_request;
	private boolean isNewReq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pair);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("配对");
		v_my_request = findViewById(R.id.v_my_request);
		v_my_pair = findViewById(R.id.v_my_pair);
		isNewReq = DataProvider.getSharedPreferences(context,
				"KEY_IS_HAVE_NEW_PAIR_REQUEST", false);
		// Only the true case changes visibility; otherwise the dot keeps the visibility given by
		// the layout.
		if (isNewReq) {
			iv_my_request_redpoint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
		v_my_pair.setOnClickListener(this);
		v_my_request.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_my_pair:// 我的配对
			startActivity(MyPairActivity.class);
			break;
		case R.id.v_my_request:// 配对请求列表
			// The dot is hidden and the flag stored as false before the list opens. The dot
			// therefore stays off on later visits until the flag is set true again.
			iv_my_request_redpoint.setVisibility(View.GONE);
			DataProvider.setEditor(context,
					"KEY_IS_HAVE_NEW_PAIR_REQUEST", false);
			startActivity(MyPairRequestActivity.class);
			break;

		default:
			break;
		}
	}

}
