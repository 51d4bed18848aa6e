/*
 * Shows a grid of test categories fetched from the server and opens TestPaperActivity for the
 * tapped one. onCreate requests the category list, and the response is parsed into cates, the list
 * that initData hands to TestCateAdapter. The grid therefore updates by notifying the adapter
 * rather than replacing it. Taps map a grid position straight to cates.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.TestCateAdapter;
import com.garlara.secret.entity.TestCate;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.HttpData;
import com.garlara.view.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SecretTestActivity extends IlunActivity implements AdapterView.OnItemClickListener{

	private Context context;
	@ViewInject(id=R.id.gv_cates)
	private ScrollGridView gv_cates ; 
	private TestCateAdapter adapter;
	/**
	 * Backing list of the adapter; it is filled in place and never reassigned.
	 */
	private List<TestCate> cates = new ArrayList<TestCate>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.test_home);
		this.context = this;
		this.initAndActionBar();
		this.refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		String url = ApiConstans.getUrl(ApiConstans.TEST_CATE);
		fh.get(url, new UCallBack(true){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				HttpData hd = new HttpData(content);
				if(hd.isCorrect()){
					// Parsed only when HttpData reports a correct result, and the rows are
					// appended without clearing. The adapter must already exist here, so initData
					// has to run before the response arrives.
					cates.addAll(JSON.parseArray(hd.getDataJson(),  TestCate.class));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public void initData() {
		adapter = new TestCateAdapter(context, cates);
		this.gv_cates.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		this.gv_cates.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid has no header rows, so position indexes cates directly.
		TestCate cate = this.cates.get(position);
		Intent intent = new Intent();
		// Only the category id goes to the next screen, under the key "cateId".
		intent.putExtra("cateId", cate.getId());
		intent.setClass(context, TestPaperActivity.class);
		this.startActivity(intent);
	}

	
}
