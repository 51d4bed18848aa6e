/*
 * Lets the user pick photos or videos from device albums, or take a new photo, and hands the
 * result on. A PhotoFolderFragment lists folders; choosing one hides it and stacks a PhotoFragment
 * on top, while stackDepth records whether that second level is showing so the back key and the
 * action bar's back view can return to the folders. The photo fragment reports its selection
 * through onPhotoSelectClickListener into selectedPhotos, which the confirm button sorts and
 * passes to VideoCompressor.compress. A camera shot instead returns its file path to the caller
 * under the "data" extra and finishes.
 */
package com.garlara.secret;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.module.album.PhotoFolderFragment;
import com.garlara.module.album.PhotoFragment;
import com.garlara.module.album.image.ImageLoaderInit;
import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.PhotoList;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.video.videocompression.VideoCompressor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：图片选择器<br/>
 */

public class PhotoAlbumActivity extends IlunFragmentActivity implements PhotoFolderFragment.OnPageLoadingListener, PhotoFragment.OnPhotoSelectListener {

	TextView confirmButton;
	PhotoFolderFragment folderFragment;
	FragmentManager fragmentManager;
	List<Photo> selectedPhotos;
	boolean hasCamera;
	/**
	 * maxCount comes from the "count" extra (default 0) and goes into the photo fragment's
	 * arguments, while maxSize comes from "maxSize" (default 1) and goes to setMaxSelect; the two
	 * are separate limits.
	 */
	private int maxCount;
	private Context context;
	/**
	 * Output location of the pending camera shot; kept in a field because onActivityResult needs
	 * it to find the saved file.
	 */
	private Uri photoUri;
	private static final int REQUEST_TAKE_PHOTO = 4023;

	private View actionBarView;
	private int maxSize = 1;
    /**
     * onDestroy releases VideoCompressor only while this is false; onResume resets it to false
     * each time the activity comes to the front.
     */
    boolean fromCompression;
    private int videoMode = 1;

	/**
	 * 0 while the folder list shows and 1 after a folder's photo fragment is opened; the back key
	 * and the back view reset it.
	 */
	int stackDepth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectphoto);
		context = this;
		// hasCamera is read before initAndActionBar is called; initView uses it to choose the
		// title.
		hasCamera = getIntent().getBooleanExtra("isHasCamera", false);
		initAndActionBar();
		// Fills the display metrics object held by BaseApplication with this display's values.
		getWindowManager().getDefaultDisplay().getMetrics(
		        BaseApplication.getDisplayMetrics());
		maxCount = getIntent().getIntExtra("count", 0);
		fragmentManager = getSupportFragmentManager();
		selectedPhotos = new ArrayList<Photo>();
		folderFragment = new PhotoFolderFragment();
        // videoMode starts at 1 and initData overwrites it from the "video" extra; the fragment
        // receives whatever the field holds at this point.
        folderFragment.setVideoMode(videoMode);
		if (hasCamera) {
			folderFragment.setHasCamera(hasCamera);
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.body, folderFragment);
		// The back paths call popBackStack(0, 0), which pops back to the entry with identifier 0
		// without popping that entry itself.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void initView() {
		super.initView();
		confirmButton = actionBar.addRightText("确定");
        if (hasCamera) {
            actionBar.setTitle("拍照和相册");
        } else {
            actionBar.setTitle("请选择相册");
        }
        // The confirm button stays hidden until a folder is opened.
        hide(confirmButton);
        actionBarView = actionBar.getBackView();
	}

	@Override
	public void initData() {
		super.initData();
        maxSize = getIntent().getIntExtra("maxSize", 1);
        videoMode = getIntent().getIntExtra("video", 1);
	}

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // 选好的图片，压缩视频
                Collections.sort(selectedPhotos, new Comparator<Photo>() {
                    @Override
                    public int compare(Photo o1, Photo o2) {
                        if (VideoCompressor.isVideo(o1.getOriginalPath())) {
                            return -1;
                        }
                        return 0;
                    }
                });
                VideoCompressor.compress(context, selectedPhotos);
            }
		});
        actionBarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same return-to-folders steps as the back key at depth 1, plus hiding the confirm
                // button.
                fragmentManager.beginTransaction().show(folderFragment)
                        .commit();
                fragmentManager.popBackStack(0, 0);
                stackDepth = 0;
                selectedPhotos.clear();
                hide(confirmButton);
                actionBar.setTitle("请选择相册");
            }
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
        fromCompression = false;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!fromCompression) {
            VideoCompressor.release();
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each onStart, so the image loader setup is invoked again whenever the activity
		// becomes visible.
		ImageLoaderInit.initImageLoader(this);
	}

	/**
	 * 拍照
	 */
	public void takePhotoAction() {
		Intent takePhotoIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The current time in milliseconds in the file name gives each shot its own temp file.
		File fileDir = new File(MediaFileUtils.ensureTempDir());
		photoUri = Uri.fromFile(new File(fileDir, "tmp_photo_"
				+ System.currentTimeMillis() + ".jpg"));
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		try {
			takePhotoIntent.putExtra("return-data", false);
			// If no app handles ACTION_IMAGE_CAPTURE, startActivityForResult throws
			// ActivityNotFoundException; it is caught and printed and the picker stays as it was.
			startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException anf) {
			anf.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped without reaching the superclass, whatever the
		// request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_TAKE_PHOTO) {
                // 拍照返回
                String filePath = BitmapUtils.getPath(context, photoUri);
                // This local list shadows the selectedPhotos field; it holds only the new file
                // path and is sent as a Serializable ArrayList.
                List<String> selectedPhotos = new ArrayList<String>();
                // When isCorrect rejects the path, no result is set and the picker stays open.
                if (isCorrect(filePath)) {
                    selectedPhotos.add(filePath);
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) selectedPhotos);
                    setResult(RESULT_OK, intent);
                    // 返回设置结果
                    finish();
                }
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onPageLodingClickListener(List<Photo> list, int position) {
		// A position equal to PhotoFolderFragment.TYPE_CAMERA launches the camera; any other
		// position opens that folder's photos.
		if (position == PhotoFolderFragment.TYPE_CAMERA) {
			takePhotoAction();
		} else {
			setTitle("已选择" + 0 + "张");
			fragmentManager.beginTransaction();
			PhotoFragment photoFragment = new PhotoFragment();
			photoFragment.setMaxSelect(maxSize);
			Bundle bundle = new Bundle();
			PhotoList photoList = new PhotoList();
			// Clears every photo's selected flag first, so a folder opened again after going back
			// starts with nothing chosen.
			for (Photo photo : list) {
				photo.setSelected(false);
			}
			photoList.setPhotos(list);
			bundle.putInt("count", maxCount);
			bundle.putSerializable("list", photoList);
			photoFragment.setArguments(bundle);
			// The folder fragment is hidden rather than removed so the back paths can show it
			// again; the photo fragment goes on the back stack and stackDepth becomes 1.
			fragmentManager.beginTransaction().hide(folderFragment).commit();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(R.id.body, photoFragment);
			transaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(null);
			transaction.commit();
			show(confirmButton);
			actionBar.setTitle("请选择图片");
			stackDepth++;
		}
	}

	@Override
	public void onPhotoSelectClickListener(List<Photo> list) {
		// Rebuilds the selection from the flags in the full list on each call; e.g. with 3 of 10
		// photos flagged, selectedPhotos holds those 3 and the title reads 已选择3张.
		selectedPhotos.clear();
		for (Photo photo : list) {
			if (photo.isSelected()) {
				selectedPhotos.add(photo);
			}
		}
		setTitle("已选择"+selectedPhotos.size()+"张");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back at depth 0 finishes the picker, and at depth 1 restores the folder list and clears
		// the selection. The method returns false for every key, reporting none as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && stackDepth == 0) {
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && stackDepth == 1) {
			stackDepth--;
			selectedPhotos.clear();
			actionBar.setTitle("请选择相册");
			fragmentManager.beginTransaction().show(folderFragment).commit();
			fragmentManager.popBackStack(0, 0);
		}
		return false;
	}

}
