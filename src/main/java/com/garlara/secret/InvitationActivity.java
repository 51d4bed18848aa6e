/*
 * Lets the user invite friends by picking a share target from a grid of share plates. initData
 * loads the plates, creates the share manager and reads the location extra. onItemClick then
 * builds a share link that carries the current user id and that location. It either posts the text
 * through the chosen plate's platform or, for the last plate, copies the text and link to the
 * clipboard. Activity results are passed on to the share manager.
 */
package com.garlara.secret;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.SharePlateAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.SharePlate;
import com.garlara.secret.extra.ShareManager;
import com.garlara.view.toast.IlunToast;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class InvitationActivity extends IlunActivity implements
	AdapterView.OnItemClickListener {

    private Context context;
	private SharePlateAdapter adapter;
    private ShareManager shareHelper;
    
	@ViewInject(id=R.id.g_share_plate)
	private GridView shareGrid;
    
    private List<SharePlate> plates;
    
    /**
     * Defaults to 0 when the intent has no location extra. It is sent as a query parameter in
     * every share link.
     */
    private int location = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initData() {
		super.initData();
		plates = SharePlate.build();
		adapter = new SharePlateAdapter(context, plates);
		shareGrid.setAdapter(adapter);
		shareHelper = new ShareManager(this);
		location = getIntent().getIntExtra("location", 0);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("\u9080\u8bf7\u670b\u53cb\u5956\u9762\u5e01");
	}
	
	@Override
	public void setListener() {
		super.setListener();
		shareGrid.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid adapter is built on this same plates list, so the clicked position indexes the
		// plate that was shown.
		SharePlate plate = plates.get(position);
		shareHelper.setShareTitle(getString(R.string.nvitation_title));
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("location", Integer.valueOf(location));
		// The link carries the signed-in user id and the location read in initData, added by
		// buildUrlWithParams.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMianSharePhp, params.getParams());
		String content = getString(R.string.nvitation_content);
		// The third plate uses its own text
		if (2 == position) {
			content = getString(R.string.nvitation_content_qq);
		}
		// The last plate copies the link instead of sharing through a platform. With five plates,
		// positions 0 to 3 share, and position 4 copies "content url" to the clipboard and shows a
		// toast.
		if (position != plates.size() - 1) {
			shareHelper.postShareText(plate.getPlatform(), content, url, null);
		} else {
			new IlunToast(context).show("复制链接成功");
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(
					Context.CLIPBOARD_SERVICE);
			ClipData cData= ClipData.newPlainText(null, content + " " + url);
			cmb.setPrimaryClip(cData);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards each activity result to the share manager after the base class has handled it.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

}
