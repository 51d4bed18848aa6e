package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.SpeakRequest;

/**
 * 发言请求：同一群的请求合并，需求数累加，时间取最新
 */
public class SpeakRequestService extends DBService<SpeakRequest> {

	public SpeakRequestService(Context context) {
		super(context);
	}

	public void saveByCid(SpeakRequest request) {
		if (request == null) {
			return;
		}
		SpeakRequest old = findBy("cid", request.getCid());
		if (old != null) {
			old.setDemandNum(old.getDemandNum() + request.getDemandNum());
			old.setRequestTime(request.getRequestTime());
			old.setAvatar(request.getAvatar());
			old.setScTitle(request.getScTitle());
			update(old);
		} else {
			save(request);
		}
	}
}
