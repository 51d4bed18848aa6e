/*
 * Turns locally stored notification records into one summary row per image. buildNotices reads the
 * unchecked AlbumDashangTongzhi records through AlbumDashangDao and groups them by image id. It
 * counts each push type and composes a sentence from the non-zero counts. initData shows the rows,
 * then calls deleteAll on a fresh dao.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.AlbumNoticeAdapter;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.AlbumNotice;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumNoticeActivity extends IlunActivity{

	@ViewInject(id = R.id.lv_notice)
	private ListView noticeList;
	private AlbumNoticeAdapter adapter;
	private Activity activity;
	
	private AlbumDashangDao dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_notice_layout);
		activity =this ;
		dataManager = new AlbumDashangDao(activity);
		initAndActionBar();
		
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("提醒消息");
	}
	
	@Override
	public void initData() {
		super.initData();
		
		// The rows are built and handed to the adapter before deleteAll runs on the stored
		// records.
		List<AlbumNotice> dataList = buildNotices();
		adapter = new AlbumNoticeAdapter(activity, dataList);
		noticeList.setAdapter(adapter);
		
		
		{
			AlbumDashangDao dao = new AlbumDashangDao(activity);
			dao.deleteAll();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private List<AlbumNotice> buildNotices() {
		List<AlbumDashangTongzhi> dataList = dataManager.findAllUnchecked();
		List<AlbumNotice> noticeList = new ArrayList<AlbumNotice>();
		List<Integer> imageIds = new ArrayList<Integer>();
		// This collects the distinct image ids in first-seen order. contains compares boxed
		// Integers with equals, so repeated ids are added once.
		for (int i = 0; i < dataList.size(); i++) {
			int imageId = dataList.get(i).getImageId();
			if(!imageIds.contains(imageId)){
				imageIds.add(imageId);
			}
		}
		for(int imageId  : imageIds){
			AlbumNotice notice = new AlbumNotice();
			notice.setImageId(imageId);
			for (AlbumDashangTongzhi dashang : dataList) {
				if(dashang.getImageId() == imageId){
					// Push types 0 to 3 increase the comment, coin, zan and cai counts
					// respectively; any other type counts nothing. Every matching record
					// overwrites avatar and date, so the last match in list order wins.
					switch (dashang.getPushType()) {
					case 0:
						notice.setCommentNuk(notice.getCommentNuk()+1);
						break;
					case 1:
						notice.setCoinNum(notice.getCoinNum()+1);
						break;
					case 2:
						notice.setZanNum(notice.getZanNum()+1);
						break;
					case 3:
						notice.setCaiNum(notice.getCaiNum()+1);
						break;
					default:
						break;
					}
					notice.setAvatar(dashang.getImageUrl());
					notice.setDate(dashang.getDate());
				}
			}
			
			noticeList.add(notice);
		}

		for (AlbumNotice notice : noticeList) {
			String coin = notice.getCoinNum() > 0 ? notice.getCoinNum() + "个面币，" : "";
			String zan = notice.getZanNum() > 0 ? notice.getZanNum() + "个赞，" : "";
			String cai = notice.getCaiNum() > 0 ? notice.getCaiNum() + "个踩，" : "";
			String comment = notice.getCommentNuk() > 0 ? notice.getCommentNuk() + "条评论，" : "";
			String text = coin+zan+cai+comment;
			// The final character, the separator after the last non-zero part, is replaced by the
			// closing mark. For example, 2 coins and 1 comment give the coin part followed by the
			// comment part, ending in that mark. A row with all counts at zero gets empty content.
			if (text.length() > 0) {
				text = text.substring(0, text.length()-1)+"。";
			}
			notice.setContent(text);
		}
		
		return noticeList;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
