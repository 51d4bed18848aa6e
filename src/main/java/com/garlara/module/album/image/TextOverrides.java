package com.garlara.module.album.image;

import android.annotation.SuppressLint;

import java.util.HashMap;

/**
 * 文本复写
 */
public class TextOverrides {
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, String> overrides = new HashMap<Integer, String>();

	/**
	 * 获取值
	 * @param textId R.string文件中的textId
	 * @param def 默认值
	 * @return 复写的值，没有时返回默认值
	 */
	public static String getOverride(int textId, String def) {
		// A key mapped to null returns null, not def.
		return null == overrides || !overrides.containsKey(textId) ? def : overrides.get(textId);
	}

	/**
	 * 设置值
	 * @param textId R.string文件中的textId
	 * @param text 新值
	 */
	public static void putOverride(Integer textId, String text) {
		overrides.put(textId, text);
	}
	
	/**
	 * 清空
	 */
	public static void clearOverrides() {
		overrides.clear();
	}

}
