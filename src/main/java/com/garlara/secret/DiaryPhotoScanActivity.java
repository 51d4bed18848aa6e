/*
 * Shows diary media full screen in a swipeable pager, starting at the intent's "position". The
 * list comes from the intent's "list" extra; a missing or empty list finishes the activity without
 * building any views. Image items of type 0 become zoomable PhotoViews on black, and every other
 * item gets a blank View so pages stay aligned with list indexes.
 */
package com.garlara.secret;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Multimedia;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class DiaryPhotoScanActivity extends BaseFragmentActivity {

	ViewPager pager;
	ImageView backButton;
	ImageView chooseButton;
	PhotoPagerAdapter photoAdapter;
	int startPosition;
	float screenDensity;
	List<Multimedia> mediaList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		backButton = (ImageView) findViewById(R.id.iv_back);
		chooseButton = (ImageView) findViewById(R.id.iv_choose);
		mediaList = (List<Multimedia>) getIntent().getSerializableExtra("list");
		startPosition = getIntent().getIntExtra("position", 0);
		// finish does not end onCreate, so setup is skipped through the else branch rather than by
		// returning.
		if (mediaList == null || mediaList.size() == 0) {
			finish();
		} else {
			screenDensity = getResources().getDisplayMetrics().density;
			initView();
			setListener();
		}
	}

	@Override
	public void initView() {
		ActionBar actionbar = getActionBar();
		if (actionbar != null) {

			actionbar.hide();
		}
		photoAdapter = new PhotoPagerAdapter(this, mediaList);
		pager.setAdapter(photoAdapter);
		// Set after the adapter, so the pager opens on the requested item; the position defaults
		// to 0.
		pager.setCurrentItem(startPosition);
	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	class PhotoPagerAdapter extends AbstractViewPagerAdapter<Multimedia> {
		/**
		 * Lets listeners that are given the adapter reach the enclosing activity.
		 */
		final DiaryPhotoScanActivity owner = DiaryPhotoScanActivity.this;


		public PhotoPagerAdapter(Context activity, List<Multimedia> list) {
			super(activity, list);
		}

		@Override
		public View createItemView(int position) {
			// Reads the activity's mediaList, the same list handed to the adapter's constructor.
			Multimedia item = mediaList.get(position);
			View v;
			if (item != null && item.getType() == 0) {
				PhotoView photoView = new PhotoView(context);
				photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				photoView.setBackgroundColor(Color.BLACK);
				ImageUtils.displayImage(context, item.getImgURL(), photoView);
				// The tap listener receives the adapter, not the activity.
				photoView.setOnClickListener(new DiaryPhotoScanCloseListener(this));
				v = photoView;
			} else {
				v = new View(context);
			}
			return v;

		}
	}
}
