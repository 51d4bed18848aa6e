/*
 * Shows a swipeable gallery of zoomable images. initData splits the intent's "urls" extra into
 * imageUrlList and builds a PhotoPagerAdapter over it, which creates one PhotoView page per URL
 * with tap and long-press listeners. The pager opens at the "index" extra when that index is
 * inside the list. showOptionsDialog offers three actions for one image URL and routes the chosen
 * index to AlbumOptionListener. Both download methods skip empty URLs and pass the URL, a target
 * path and a save or forward callback to fh.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.extra.ShareManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumActivity extends IlunActivity  {
	
	@ViewInject(id = R.id.vp_album)
	private HackyViewPager pager;	
	private PhotoPagerAdapter adapter;
	
	private String imageUrls;
	private int currentIndex = 0 ;
	private List<String> imageUrlList = new ArrayList<String>();
	private ImageLoader imageLoader;
	
	ShareManager helper;
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so this comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		// activity must be assigned before init(), because initData passes it to the adapter as
		// the Context.
		activity = this ;
		helper = new ShareManager(activity);
		init();
	}

	@Override
	public void initData() {
		currentIndex = getIntent().getIntExtra("index", 0);
		// A negative index is clamped to 0. An index at or past the list size is ignored below, so
		// the pager stays on page 0. For example, with three URLs and index 5, the gallery opens
		// on the first image.
		if(currentIndex < 0){
			currentIndex = 0 ;
		}
		imageUrls = (String) getIntent().getSerializableExtra("urls");
		// When isCorrect rejects the string, imageUrlList stays empty and the pager has no pages.
		if( isCorrect(imageUrls)){
			imageUrlList.addAll(StringUtils.splitString(imageUrls, ","));
		}
		// The adapter keeps this same list instance rather than a copy, so its count always
		// reflects imageUrlList.
		adapter = new PhotoPagerAdapter(activity, imageUrlList);
		pager.setAdapter(adapter);
		if(currentIndex < imageUrlList.size()){
			pager.setCurrentItem(currentIndex);
		}
	}

	/**
	 * instantiateItem returns the page view itself, so isViewFromObject can match by identity and
	 * destroyItem can remove that object directly.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		final AlbumActivity activity = AlbumActivity.this;

		private List<String> urls = new ArrayList<String>();
		
		private Context context;

		public PhotoPagerAdapter(Context context, List<String> urls) {
			this.context = context;
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			return createPageView(view, position);
		}

		public View createPageView(ViewGroup container, int position) {
			// The URL serves as both the image source and the tag handed to the long-press
			// listener.
			String tag = urls.get(position);
			PhotoView view = null;
			{
				view = new PhotoView(context);
				PhotoViewAttacher attacher = view.getAttacher();
				// When there is no attacher, the image still loads but the page gets neither tap
				// nor long-press handling.
				if (attacher != null) {
					PhotoTapFinishListener tapFinishListener = new PhotoTapFinishListener(this);
					attacher.setOnViewTapListener(tapFinishListener);
					AlbumLongClickListener longClickListener = new AlbumLongClickListener(this, tag);
					attacher.setOnLongClickListener(longClickListener);
				}
			}
			
			ImageUtils.displayImageWithPlaceholder(context, tag, (ImageView)view, 0);
			// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the page fills the pager in both
			// directions.
			container.addView(view, -1, -1);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	final void showOptionsDialog(String tag) {
		// setItems reports the tapped position, so AlbumOptionListener receives 0, 1 or 2 in this
		// array's order.
		CharSequence[] options = {"转发", "分享", "保存图片" };
		AlertDialog.Builder builder =  DialogUtils.createDialog(activity,0, 0);
		builder.setItems(options,new AlbumOptionListener(this, tag));
		builder.show();
	}

	public void downloadAndForward(String tag, final String path) {
		String url = tag;
		// TextUtils.isEmpty treats null as empty, so a null or empty tag starts no download. The
		// path is also given to the callback.
		if (!TextUtils.isEmpty(url)) {
			fh.download(url, path, new AlbumDownloadCallback(
					this, path));
		}
	}
	
	public void download(String tag, final String path){
		// The ImageLoader singleton is fetched once and cached in the field.
		if(imageLoader == null){
			imageLoader = ImageLoader.getInstance();
		}
		String url = tag;
		if (!TextUtils.isEmpty(url)) {
			fh.download(url, path, new AlbumSaveCallback(this));
		}
	}

}
