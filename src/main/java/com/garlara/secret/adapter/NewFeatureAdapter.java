/*
 * Pager adapter that shows a list of drawable resource ids as full-page images.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garlara.framework.base.AbstractViewPagerAdapter;

import java.util.List;

public class NewFeatureAdapter extends AbstractViewPagerAdapter<Integer> {

	public NewFeatureAdapter(Context c, List<Integer> data) {
		super(c, data);
	}

	@Override
	public View getItemView(int position) {
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		// FIT_XY stretches the image to fill the page and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		imageView.setImageResource(data.get(position));

		// only the last page reacts to a click
		if (data.size() - 1 == position) {
			// With a single page, position 0 is also the last page and gets the listener; an empty
			// list gives no pages.
			imageView.setOnClickListener(new NewFeatureClickListener(this));
		}

		return imageView;
	}

	@Override
	public int getCount() {
		return data.size();
	}
}
