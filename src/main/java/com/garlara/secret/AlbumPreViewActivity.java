/*
 * Shows the local image file named by the "path" extra with the action bar hidden. The back and
 * delete buttons pass the activity to AlbumPreviewDoneListener and AlbumPreviewDeleteListener.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.garlara.framework.base.IlunActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumPreViewActivity extends IlunActivity {

	@ViewInject(id = R.id.iv_image)
	private ImageView imageView;
	@ViewInject(id = R.id.iv_delete)
	private ImageView deleteButton;
	@ViewInject(id = R.id.iv_back)
	private ImageView backButton;
	
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_pre_layout);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.hide();
	}

	@Override
	public void initData() {
		super.initData();
		path = getIntent().getStringExtra("path");
		// decodeFile returns null when the file cannot be decoded. In that case imageView keeps
		// whatever the layout gave it.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		backButton.setOnClickListener(new AlbumPreviewDoneListener(this));
		deleteButton.setOnClickListener(new AlbumPreviewDeleteListener(this));
	}
}
