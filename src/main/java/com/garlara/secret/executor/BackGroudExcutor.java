/*
 * Handles system backgrounds. It looks up a locally stored background by its system ID through
 * BackGroudService, and checks whether a background file exists under the background directory. It
 * also asks the server to exchange a system background for the logged-in user, passing the raw
 * reply to the caller's CallBack only when HttpData accepts it.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.Params;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.service.BackGroudService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.io.File;

public class BackGroudExcutor extends BaseExcutor {

	public interface CallBack {

		void onAction(String name);
	}

	private BackGroudService service;

	public BackGroudExcutor(Activity context) {
		super(context);
		this.service = new BackGroudService(context);
	}

	/**
	 * 本地根据系统背景ID获取背景实体
	 * 
	 * @param sbid
	 *            系统背景ID
	 */
	public Backgroud getLocalBackGroud(long sbid) {
		return service.findBySbid(sbid);
	}

	/**
	 * 根据背景路径，判断本地是否保存了该背景资源
	 * 
	 * @param path
	 *            背景目录下的相对路径
	 */
	public boolean backgroudIdSaveLocal(String path) {
		String backgroudDirectory = FileUtils.getBackgroudDirectory();
		// The path is joined by plain concatenation, so it needs its own leading separator unless
		// the directory string already ends with one.
		File file = new File(backgroudDirectory + path);
		return file.exists();
	}

	/**
	 * 兑换系统背景
	 */
	public void exchangeSystemBackground(final long sbid, final CallBack callback) {
		Params params = new Params();
		params.put("sbid", sbid);
		params.put("userId", Client.getUserId());
		String url = ApiConstans.getUrl(ApiConstans.EXCHANGE_SYSTEM_BACKGROUD);
		fh.post(url, params.buildParams(), new UCallBack(true) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// The callback receives the whole reply text, not the parsed data part.
					callback.onAction(t);
				}
			}
		});
	}
}
