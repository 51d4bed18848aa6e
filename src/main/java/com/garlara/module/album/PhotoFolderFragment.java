package com.garlara.module.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garlara.module.album.adapter.PhotoFolderAdapter;
import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.PhotoFolder;
import com.garlara.module.album.model.VideoItem;
import com.garlara.secret.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album's first page: the device's photo folders, read from the media store off the main
 * thread, newest photos first. "All photos" leads the list, videos (in video mode) follow it, and
 * with a camera a take-photo entry (type -100) comes first. A tap hands the folder's photos to the
 * host.
 */
public class PhotoFolderFragment extends Fragment {

	/** Type of the take-photo entry; PhotoAlbumActivity opens the camera for it. */
	public static final int TYPE_CAMERA = -100;
	private static final int TYPE_ALL = 0;
	private static final int TYPE_FOLDER = 1;
	private static final int TYPE_VIDEO = 2;

	/** The host, which opens the photo grid of a tapped folder. */
	public interface OnPageLoadingListener {
		void onPageLodingClickListener(List<Photo> list, int position);
	}

	/** Steps of one folder scan: start runs first, onPostExecute on the main thread at the end. */
	public interface FolderCallback {
		void start();

		void onPostExecute(List<PhotoFolder> result);
	}

	OnPageLoadingListener listener;
	final List<PhotoFolder> folders = new ArrayList<PhotoFolder>();
	/** Folders the last scan found; they replace the list shown once the scan is through. */
	private final List<PhotoFolder> scanned = new ArrayList<PhotoFolder>();
	private PhotoFolderAdapter adapter;
	private ListView listView;
	private View progressBar;
	private boolean hasCamera;
	/** 1 lists videos too; 0 lists photos only. */
	private int videoMode = 1;

	public void setHasCamera(boolean hasCamera) {
		this.hasCamera = hasCamera;
	}

	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
	}

	@Override
	public void onAttach(android.content.Context context) {
		super.onAttach(context);
		if (context instanceof OnPageLoadingListener) {
			listener = (OnPageLoadingListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_photofolder, container, false);
		listView = (ListView) view.findViewById(R.id.listView);
		progressBar = view.findViewById(R.id.loading);
		adapter = new PhotoFolderAdapter(getActivity(), folders);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PhotoFolderItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadFolders();
	}

	private void loadFolders() {
		FolderCallback callback = new FolderCallback() {

			@Override
			public void start() {
				scanned.clear();
				scanned.addAll(scanFolders());
			}

			@Override
			public void onPostExecute(List<PhotoFolder> result) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				folders.clear();
				folders.addAll(scanned);
				adapter.notifyDataSetChanged();
			}
		};
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// The scan and the hand-over to the main thread run one after the other on a worker.
		new Thread(new RunnableArrayRunner(this, new Runnable[] {
				new PhotoFolderStartRunnable(this, callback),
				new PhotoFolderPostRunnable(this, callback) }), "photo-folders").start();
	}

	/** Reads the photos (and videos) of the media store into folders. */
	private List<PhotoFolder> scanFolders() {
		List<PhotoFolder> result = new ArrayList<PhotoFolder>();
		if (getActivity() == null) {
			return result;
		}
		ContentResolver resolver = getActivity().getContentResolver();
		List<Photo> all = new ArrayList<Photo>();
		Map<String, PhotoFolder> byDir = new LinkedHashMap<String, PhotoFolder>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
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
					folder.setType(TYPE_FOLDER);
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

		if (hasCamera) {
			PhotoFolder camera = new PhotoFolder();
			camera.setType(TYPE_CAMERA);
			camera.setName("拍照");
			camera.setPhotos(new ArrayList<Photo>());
			result.add(camera);
		}
		if (!all.isEmpty()) {
			PhotoFolder allFolder = new PhotoFolder();
			allFolder.setType(TYPE_ALL);
			allFolder.setName("所有图片");
			allFolder.setCoverPath(all.get(0).getPath());
			allFolder.setPhotos(all);
			result.add(allFolder);
		}
		if (videoMode == 1) {
			List<Photo> videos = scanVideos(resolver);
			if (!videos.isEmpty()) {
				PhotoFolder videoFolder = new PhotoFolder();
				videoFolder.setType(TYPE_VIDEO);
				videoFolder.setName("所有视频");
				videoFolder.setCoverPath(videos.get(0).getPath());
				videoFolder.setPhotos(videos);
				result.add(videoFolder);
			}
		}
		result.addAll(byDir.values());
		return result;
	}

	private List<Photo> scanVideos(ContentResolver resolver) {
		List<Photo> videos = new ArrayList<Photo>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
							MediaStore.Video.Media.DURATION },
					null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (TextUtils.isEmpty(path) || !new File(path).exists()) {
					continue;
				}
				VideoItem video = new VideoItem();
				video.setId(cursor.getInt(0));
				video.setPath(path);
				video.setDisplayName(path);
				// The media store gives milliseconds; the item keeps seconds.
				video.setDuration((int) (cursor.getLong(2) / 1000));
				videos.add(video);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return videos;
	}
}
