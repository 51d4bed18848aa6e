/*
 * Pager adapter that turns each image URL in its list into a full-size image page.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.util.ImageUtils;

import java.util.List;

public class AvatarPaggerAdapter extends AbstractViewPagerAdapter<String> {

	public AvatarPaggerAdapter(Context c, List<String> data) {
		super(c, data);
	}

	@Override
	public View getItemView(int position) {
		// A new ImageView is built for each page, and nothing is recycled here.
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		// FIT_CENTER with adjusted bounds keeps the whole image visible at its own aspect ratio
		// inside the match-parent frame.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		ImageUtils.displayImage(context, data.get(position), imageView);
		return imageView;
	}
}
