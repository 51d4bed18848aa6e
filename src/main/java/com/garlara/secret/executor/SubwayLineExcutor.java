/*
 * Keeps the subway line list in a local file. updateLineInfos fetches it and caches the raw
 * response only when it is correct. getLines parses that cache.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.SubwayLine;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

public class SubwayLineExcutor extends ContextExcuter {

	public SubwayLineExcutor(Context context) {
		super(context);
	}

	public void updateLineInfos() {
		String url = ApiConstans.getUrl(ApiConstans.SUBWAY_INFOLIST);
		fh.get(url, new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils.saveData(t, FileUtils.getMD5("SUBWAY_INFOLIST_FILENAME"));
				}
			}
		});
	}

	public List<SubwayLine> getLines() {
		List<SubwayLine> lines = new ArrayList<SubwayLine>();
		String json = FileUtils.readFile(FileUtils.getMD5("SUBWAY_INFOLIST_FILENAME"));
		// With no cache, a refresh is started and the bundled asset is used for this call, so
		// later calls get the downloaded copy once it has arrived.
		if (TextUtils.isEmpty(json)) {
			updateLineInfos();
			json = FileUtils.readAssertsString(context, "data/subwayinfos");
		}
		HttpData data = new HttpData(json);
		if (data.isCorrect()) {
			lines.addAll(JSON.parseArray(data.getDataJson(), SubwayLine.class));
		}
		return lines;
	}

}
