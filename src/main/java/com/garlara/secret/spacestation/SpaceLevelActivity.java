/*
 * Displays the space station level screen: onCreate sets the layout and action bar, and initView
 * sets only the title.
 */
package com.garlara.secret.spacestation;

import android.os.Bundle;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;

/**
 * 空间站等级信息
 */
public class SpaceLevelActivity extends IlunActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.space_level_layout);
		this.initAndActionBar();

	}
	
	@Override
	public void initView() {
		super.initView();
		
		actionBar.setTitle("空间站等级");
	}
}
