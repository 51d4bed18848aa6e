/*
 * Shows one image, chosen from a list of URLs passed in the intent, in a full-screen zoomable
 * view. initData resolves the list and the index, then loadCurrentImage shows the image straight
 * from the image loader's disk cache when a file is there. Otherwise it starts a download, and the
 * listener it passes finishes the display. The image loader singleton is configured here on first
 * use if it has not been initialised elsewhere.
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.kejin.ximageview.XImageView;

import com.garlara.framework.base.IlunActivity;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class LargeImgActivity extends IlunActivity {

	private static final String TAG = "LargeImgActivity";
	@ViewInject(id = R.id.ximage)
	XImageView imageView;

	@ViewInject(id = R.id.progress)
	ProgressBar progressBar;

	private Context context;

	private String uri;

	private ArrayList<String> uris;

	private int position;

	String currentUrl = "";

	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_large_img);
		init();
		context = this;
	}

	@Override
	public void setListener() {
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void initData() {
		type = getIntent().getIntExtra("type", 0);
		uri = getIntent().getStringExtra("uri");
		uris = getIntent().getStringArrayListExtra("uris");
		position = getIntent().getIntExtra("position", 0);

		// A single "uri" extra is wrapped in a one-element list so the rest of the code only deals
		// with the list; an explicit "uris" list wins when both are given.
		if (isCorrect(uri) && uris == null) {
			uris = new ArrayList<String>();
			uris.add(uri);
		}

		loadCurrentImage();
	}

	private void loadCurrentImage() {
		// Needs uris to be non-null and position to be within 0..size-1; position defaults to 0.
		currentUrl = uris.get(position);
		progressBar.setVisibility(View.VISIBLE);
		imageView.setActionListener(new LargeImageSetListener(LargeImgActivity.this));
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			// Sets up a disk cache in the app cache directory with an age limit of 600*1024 =
			// 614400 seconds. It also makes disk caching the default, so downloads land where the
			// lookup below checks.
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(LargeImgActivity.this).diskCache(new LimitedAgeDiskCache(getCacheDir(), 600 * 1024))
					.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build()).build();
			imageLoader.init(configuration);
		}
		File cacheFile = imageLoader.getDiskCache().get(currentUrl);
		// A cached file is handed to the view to decode at full ARGB_8888 quality, skipping the
		// network.
		if (cacheFile != null && cacheFile.exists()) {
			imageView.setImage(cacheFile, Bitmap.Config.ARGB_8888);
		} else {
			imageLoader.loadImage(currentUrl, new LargeImageLoadingListener(this, imageLoader));
		}
	}

	private void showShortToast(String hint) {
		Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
	}
}
