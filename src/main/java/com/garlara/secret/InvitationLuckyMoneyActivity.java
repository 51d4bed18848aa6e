/*
 * Invites friends to a lucky-money page through a grid of share plates. The cid extra is read in
 * initData. Each click builds a link to the lucky-money page that carries the current user id and
 * that cid. Any plate but the last shares the text through its platform; the last copies the text
 * and link to the clipboard and shows a toast.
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

public class InvitationLuckyMoneyActivity extends IlunActivity implements
	AdapterView.OnItemClickListener {

    private Context context;
	
	private SharePlateAdapter adapter;
	
	@ViewInject(id = R.id.g_share_plate)
	private GridView shareGrid;
	
	private ShareManager shareHelper;
	
	private List<SharePlate> plates;
	
	/**
	 * Read from the intent in initData. It is null if the extra is missing and is put into the
	 * share link as it is.
	 */
	private String cid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_luckymoney);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initData() {
		super.initData();
		cid = getIntent().getStringExtra("cid");
		plates = SharePlate.build();
		adapter = new SharePlateAdapter(context, plates);
		shareGrid.setAdapter(adapter);
		shareHelper = new ShareManager(this);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("\u6765\u4e24\u9762\u62a2\u7ea2\u5305\u5427");
	}
	
	@Override
	public void setListener() {
		super.setListener();
		shareGrid.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid adapter uses this same plates list, so position maps directly to the plate
		// shown.
		SharePlate plate = plates.get(position);
		shareHelper.setShareTitle(getString(R.string.invitation_lmtitle));
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("cid", cid);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.luckmoneyIndexJsp, params.getParams());
		String content = getString(R.string.invitation_lmcontent);
		// Every platform plate gets the same text. Only the last position switches to copying;
		// with five plates, that is position 4.
		if (position != plates.size() - 1) {
			shareHelper.postShareText(plate.getPlatform(), content, url, null);
		} else {
			new IlunToast(context).show("复制链接成功");
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(
					Context.CLIPBOARD_SERVICE);
			// The clipboard gets the text and link joined by one space, with no label.
			ClipData cData = ClipData.newPlainText(null, content + " " + url);
			cmb.setPrimaryClip(cData);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes each activity result to the share manager after the base class has handled it.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

}
