/*
 * Provides subway line data from a local JSON cache. getSubwayLines parses the cached file. When
 * that file is missing or empty, it starts loadSubwayLines, whose SubwayLinesCallback fills the
 * cache, and the current call falls back to the copy bundled in the assets.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.SubwayLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁线路
 * 
 * 
 */
public class SubwayExcutor extends ContextExcuter {

	public SubwayExcutor(Context context) {
		super(context);
	}

	/**
	 * 加载地铁线路数据
	 */
	public void loadSubwayLines() {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getSubwayInfoListPhp);
		http.get(url, new SubwayLinesCallback(this));
	}

	public List<SubwayLine> getSubwayLines() {
		List<SubwayLine> subwaylines = new ArrayList<SubwayLine>();
		String filename = MediaFileUtils
				.md5("SUBWAY_INFOLIST_FILENAME");
		String json = MediaFileUtils.readJsonFile(filename);
		if (TextUtils.isEmpty(json)) {
			// This call still parses the asset copy, so server data shows up only on a later call,
			// once the cache file is written.
			loadSubwayLines();
			json = MediaFileUtils.readAssetText(this.context,
					"data/subwayinfos");
		}
		ApiResponse response = new ApiResponse(json);
		// A reply whose code is not OK yields an empty list.
		if (response.isCodeOk()) {
			subwaylines.addAll(JSON.parseArray(response.getInfo(),
					SubwayLine.class));
		}
		return subwaylines;
	}
}
