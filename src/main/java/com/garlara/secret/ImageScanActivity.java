/*
 * Shows a full-screen, swipeable pager of zoomable images that come in through the launching
 * intent, either as a list of image strings with a start position or as a single string. initData
 * builds the list and hands it to PhotoPagerAdapter. The adapter's createView calls back into the
 * activity's createPhotoView for each page, and both use the shared context field. Each page gets
 * a tap listener, and the close view ends the activity.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageScanActivity extends IlunActivity {
	/**
	 * Assigned in onCreate before init() is called, and read later by initData and
	 * createPhotoView.
	 */
	private Context context;
	
	@ViewInject ( id=R.id.viewpager)
	private ViewPager viewPager;
	
	@ViewInject (id=R.id.iv_close)
	private View closeButton;

	private PhotoPagerAdapter adapter;
	private String uri;
	private ArrayList<String> uris;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_scan);
		context = this;
    	init();
    }

	@Override
	public void initData() {
		uri=getIntent().getStringExtra("uri");
    	uris=getIntent().getStringArrayListExtra("uris");
    	position=getIntent().getIntExtra("position", 0);
    	
    	// A single string is wrapped in a one-item list only when no list came with the intent. If
    	// both are sent, the list wins and the single string is ignored.
    	if (isCorrect(uri) && uris==null) {
    		uris=new ArrayList<String>();
			uris.add(uri);
		}
    	
    	adapter = new PhotoPagerAdapter(context, uris);
        viewPager.setAdapter(adapter);
        // The position extra defaults to 0, so without it the first image is shown.
        viewPager.setCurrentItem(position);
    }
	

	@Override
	public void setListener(){
		closeButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			finish();
			break;
		default:
			break;
		}
	}
	
	private PhotoView createPhotoView(String uri,int index){
		
		PhotoView photoView=new PhotoView(context);
		if (uri.contains("http://")) {
			ImageUtils.displayImage(context, uri, photoView);
		}else {
			ImageUtils.displayImageDefault(context, uri, photoView);	
		}
		
		// getAttacher can return null, so the tap listener is only attached when an attacher
		// exists.
		PhotoViewAttacher attacher = photoView.getAttacher();
		if (attacher != null) {
		    // Handle taps
		    attacher.setOnViewTapListener(new ImageScanTapListener(this));
		}
		
		return photoView;
	}
	
	private class PhotoPagerAdapter extends AbstractViewPagerAdapter<String>{

		public PhotoPagerAdapter(Context context, List<String> list) {
			super(context, list);
			
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View view=createView(position);
			// The page is stored in the inherited views map under its position before it is added
			// to the container. It is then returned as the page's key object.
			views.put(position, view);
	        container.addView(view);

	        return view;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Forces the pager to rebuild its pages on every data change
			return POSITION_NONE;
		}

		@Override
		public View createView(int position) {
			String uri=list.get(position);
			// A null entry in the list produces no view for that position.
			if (uri==null) {
				return null;
			}
			
			return createPhotoView(uri,position);
		}

	}
	

}
