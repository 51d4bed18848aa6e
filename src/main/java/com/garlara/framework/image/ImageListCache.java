package com.garlara.framework.image;

import android.content.Context;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.RecommendTa;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 推荐列表的头像预先载入图片缓存（内存与磁盘），翻看时不必再等下载
 */
public class ImageListCache {

	public static void saveList(List<RecommendTa> list, Context context) {
		if (list == null) {
			return;
		}
		for (RecommendTa item : list) {
			if (item != null && item.getIsButton() != 1) {
				Tookit.loadImage(context, item.getHeadImgUrl(), new SimpleImageLoadingListener());
			}
		}
	}
}
