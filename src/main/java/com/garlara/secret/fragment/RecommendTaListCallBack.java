/*
 * Handles a recommendation list reply for a card grid. Position -1 caches the data, replaces the
 * whole list and appends a button entry. Any other position writes the new items into slots chosen
 * by a pattern, schedules delayed handler messages and animates that row. A non-empty reply bumps
 * pageIndex, and an empty one shows the no-match dialog.
 */
package com.garlara.secret.fragment;

import android.os.Message;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.image.DiskCache;
import com.garlara.framework.image.ImageListCache;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.RecommendTa;

import java.util.List;

class RecommendTaListCallBack extends IlunFragment.UCallBack {
	final RecommendTaFragment fragment;
	// -1 reloads the whole list, any other value picks a replacement pattern
	final int position;

	RecommendTaListCallBack(RecommendTaFragment fragment, boolean autoToast, int position) {
		// The qualified super call ties this inner UCallBack to the given fragment instance.
		fragment.super(autoToast);
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(Object content) {
		// The content is cast to String, so any other type throws ClassCastException here.
		handleSuccess((String) content);
	}

	@Override
	public void handleSuccess(String content) {
		super.handleSuccess(content);
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<RecommendTa> data = api.parseInfoList(RecommendTa.class);
			if (data.size() > 0) {
				fragment.emptyLayout.hide();
				fragment.pageIndex++;
				if (position == -1) {
					ImageListCache.saveList(data, fragment.hostActivity);
					DiskCache diskCache=DiskCache.getInstance(fragment.hostActivity);
					diskCache.put("2FACESCACHE_USER_RECOMEND_ALL",api.getInfo());
					fragment.idList.clear();
					fragment.recommendList.clear();
					 fragment.recommendList.addAll(data);
					 RecommendTa ta=new RecommendTa();
					 ta.setIsButton(1);
					 // The entry flagged isButton 1 goes after the data, so the list holds
					 // data.size() + 1 entries.
					 fragment.recommendList.add(ta);
                    fragment.adapter.notifyDataSetChanged();
				} else {
					// The pattern is chosen by position modulo the pattern count: with 3 patterns,
					// position 4 uses pattern 1. Its entries are the list slots to overwrite.
					int[] pattern = fragment.patterns.get(position % fragment.patterns.size());
					for (int i = 0;  i < data.size() && i < pattern.length; i++) {
						// This local variable shadows the field and holds a slot index; the
						// animateRow call after the loop uses the field again.
						int position = pattern[i];
						RecommendTa recommendTa = data.get(i);
						// Only odd i below 12 send message 0 with the slot and profile type,
						// spaced 500 ms apart: i=1 at 1700 ms, i=3 at 2700 ms, up to i=11 at 6700
						// ms.
						if(i<12&&(i+1)%2==0){
							Message message=fragment.handler.obtainMessage(0, position, recommendTa.getProfileType());
							fragment.handler.sendMessageDelayed(message,1200+i*500);
						}
						// Message 1 is queued at 9500 ms only when the loop reaches the last data
						// item, which needs a pattern at least as long as the data.
						if(i==data.size()-1){
							fragment.handler.sendEmptyMessageDelayed(1, 9500);
						}
						fragment.recommendList.get(position).replace(recommendTa);
					}
					fragment.animateRow(position % fragment.patterns.size());
				}
				// Both branches add the new items to idList; a full reload clears it first.
				fragment.idList.addAll(data);
			} else {
				fragment.showNoMatchDialog();
			}
		}
	}
}
