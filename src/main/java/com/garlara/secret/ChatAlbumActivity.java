package com.garlara.secret;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.module.album.adapter.PhotoFolderAdapter;
import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.PhotoFolder;

import net.tsz.afinal.annotation.view.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a photo to send in a chat: the phone's photo folders ("所有图片" first); a folder opens
 * its photos in ChatAlbumPhotoActivity, whose preview sends the photo and closes both screens.
 */
public class ChatAlbumActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.lv_folders)
	private ListView folderList;

	final List<PhotoFolder> folders = new ArrayList<PhotoFolder>();
	private PhotoFolderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_album);
		initAndActionBar();
		ActivityStack.register("ChatAlbumActivity", this);
		adapter = new PhotoFolderAdapter(this, folders);
		folderList.setAdapter(adapter);
		folderList.setOnItemClickListener(this);
		new FolderScanTask().execute();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("相册");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChatAlbumPhotoActivity.class);
		// Only the folder's position goes in the intent: a folder of thousands of photos is more than an
		// intent can carry, so the photo screen reads the list from this screen beneath it.
		intent.putExtra("folderPosition", position);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister("ChatAlbumActivity");
	}

	/**
	 * Reads the media store's photos, newest first, into one folder per directory.
	 */
	List<PhotoFolder> scanFolders() {
		List<PhotoFolder> result = new ArrayList<PhotoFolder>();
		ContentResolver resolver = getContentResolver();
		List<Photo> all = new ArrayList<Photo>();
		Map<String, PhotoFolder> byDir = new LinkedHashMap<String, PhotoFolder>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (TextUtils.isEmpty(path) || !new File(path).exists()) {
					continue;
				}
				Photo photo = new Photo();
				photo.setId(cursor.getInt(0));
				photo.setPath(path);
				photo.setDisplayName(path);
				all.add(photo);
				String dir = new File(path).getParent();
				PhotoFolder folder = byDir.get(dir);
				if (folder == null) {
					folder = new PhotoFolder();
					folder.setFolderPath(dir);
					folder.setName(new File(dir).getName());
					folder.setCoverPath(path);
					folder.setPhotos(new ArrayList<Photo>());
					byDir.put(dir, folder);
				}
				folder.getPhotos().add(photo);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (!all.isEmpty()) {
			PhotoFolder allFolder = new PhotoFolder();
			allFolder.setName("所有图片");
			allFolder.setCoverPath(all.get(0).getPath());
			allFolder.setPhotos(all);
			result.add(allFolder);
		}
		result.addAll(byDir.values());
		return result;
	}

	class FolderScanTask extends AsyncTask<Void, Void, List<PhotoFolder>> {
		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected List<PhotoFolder> doInBackground(Void... params) {
			return scanFolders();
		}

		@Override
		protected void onPostExecute(List<PhotoFolder> result) {
			hideProgress();
			folders.clear();
			folders.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}
}
