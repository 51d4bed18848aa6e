package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页图片轮播：页数取得很大，第 position 页显示第 position % 图片数 张图，所以可以来回无限滑动。
 * ids 与图片一一对应时，会作为对应页 ImageView 的 id。
 */
public class GuidianceAdapter extends PagerAdapter {

	private Context context;
	private List<Integer> imageIds;
	private List<Integer> ids;

	public GuidianceAdapter(Context context, List<Integer> imageIds, List<Integer> ids) {
		this.context = context;
		this.imageIds = imageIds;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return imageIds.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int index = position % imageIds.size();
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageIds.get(index));
		if (ids != null && index < ids.size()) {
			imageView.setId(ids.get(index));
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
