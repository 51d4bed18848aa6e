package com.garlara.framework.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * GifDrawable 加载显示
 * 
 * 
 */
public class GifLoader {

	DiskCache cache;
	private FinalHttp http;

	public GifLoader(Context context) {
		http = new FinalHttp();
		// The cache is opened once per loader, and every download callback this loader creates
		// writes into it.
		this.cache = DiskCache.open(context, "", 10000000L);
	}

	public static GifLoader create(Context context) {
		return new GifLoader(context);
	}

	public void display(String url, GifImageView gifImageView,
			int failureResId) {
		// A null or empty URL does nothing, not even showing the failure image.
		if (!TextUtils.isEmpty(url)) {
			if(url.startsWith("file://")){
				byte[] gifData = GifLoader.readFile(new File(ImageUtils.stripFileScheme(url)));
				setGifBytes(gifImageView, gifData);
				cache.put(url, gifData);
				return ;
			}
			byte[] gifData = cache.getAsBinary(url);
			if (gifData != null && gifData.length > 0) {
				setGifBytes(gifImageView, gifData);
			} else {
				// The failure image acts as a placeholder while the download runs and is replaced
				// if the download succeeds.
				if (failureResId > 0) {
					gifImageView.setImageResource(failureResId);
				}
				// The temp file name comes from the URL's hash code, so two URLs with the same
				// hash share one file path.
				String filePath = MediaFileUtils.ensureTempDir() + url.hashCode();
				try {
					http.download(url, filePath,
							new GifDownloadCallback(this, gifImageView, url,
									failureResId));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void showGifResource(Context context, int gifResource,
			GifImageView gifImageView, int failureResId) {
		try {
			GifDrawable gifFromResource = new GifDrawable(
					context.getResources(), gifResource);
			gifImageView.setImageDrawable(gifFromResource);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showRawGif(Context context, int gifRawId,
			GifImageView gifImageView, int failureResId) {
		InputStream is = context.getResources().openRawResource(gifRawId);
		try {
			if (is != null) {
				GifDrawable gifFromStream = new GifDrawable(is);
				gifImageView.setImageDrawable(gifFromStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showDrawable(Context context, GifImageView gifImageView,int gifRes, int failureResId) {
		try {
			Drawable gifDrawable = context.getResources().getDrawable(gifRes);
			if(gifDrawable == null){
				gifDrawable = context.getResources().getDrawable(failureResId);
			}
			gifImageView.setImageDrawable(gifDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A null view or null or empty bytes are ignored, and bytes that fail to decode leave the view
	 * as it was.
	 */
	final void setGifBytes(GifImageView gifView, byte[] data) {
		if (gifView != null && data != null && data.length > 0) {
			try {
				GifDrawable gifFromBytes = new GifDrawable(data);
				gifView.setImageDrawable(gifFromBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the whole file as bytes, or null when the file is null, does not exist or a read
	 * fails; both streams are closed in every case.
	 */
	public static byte[] readFile(File file) {
		byte[] result = null;
		// 读取文件
		if (file != null && file.exists()) {
			FileInputStream fis = null;
			ByteArrayOutputStream baos = null;
			try {
				fis = new FileInputStream(file);
				baos = new ByteArrayOutputStream(1000);
				byte[] buffer = new byte[1000];
				int len;

				while ((len = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				result = baos.toByteArray();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
					if (baos != null) {
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

}
