/*
 * Supplies the list of provinces. It reads a cached server reply from a file keyed by the MD5 of a
 * fixed name, and falls back to a bundled asset when that cache is empty. Every read also starts a
 * refresh that overwrites the cache only with a reply HttpData accepts, so fresh data shows up on
 * the next call.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.Province;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

public class AreaDataExcutor extends ContextExcuter {

	public AreaDataExcutor(Context context) {
		super(context);
	}

	public void update() {
		String url = ApiConstans.getUrl(ApiConstans.EXTRA_AREAS);
		fh.get(url, new UCallBack(false) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils
							.saveData(t, FileUtils.getMD5("EXTRA_AREAS"));
				}
			}
		});
	}

	public List<Province> getDatas() {
		List<Province> datas = new ArrayList<Province>();
		String json = FileUtils.readFile(FileUtils.getMD5("EXTRA_AREAS"));
		if (TextUtils.isEmpty(json)) {
			json = FileUtils.readAssertsString(context, "data/areas");
		}
		update();
		HttpData data = new HttpData(json);
		if (data.isCorrect()) {
			datas.addAll(JSON.parseArray(data.getDataJson(), Province.class));
		}
		return datas;
	}
}
