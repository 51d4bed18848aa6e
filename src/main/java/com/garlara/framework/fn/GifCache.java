/*
 * Shows GIF images in GifImageView from file URIs, remote URIs, raw resources or drawable
 * resources. Remote and file bytes go through an ACache store named "gif". A cache miss shows the
 * default image, downloads to a temp file, then decodes and caches the bytes on success. Each
 * display call decodes the bytes into a new GifDrawable.
 */
package com.garlara.framework.fn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifCache {

	private ACache cache;
	private FinalHttp fh = new FinalHttp();

	public GifCache(Context ctx) {
		this.cache = ACache.get(ctx, "gif", 10000000L);
	}

	/**
	 * Builds a new instance on each call rather than reusing one.
	 */
	public static GifCache get(Context ctx) {
		return new GifCache(ctx);
	}

	public void display(final String uri, final GifImageView imageView,
			final int defaultResId) {
		if (TextUtils.isEmpty(uri))
			return;
		// Local files are always read from disk and re-cached, bypassing the cache lookup.
		if (uri.startsWith("file://")) {
			File file = new File(Tookit.Uri2path(uri));
			byte[] b = getBytes(file);
			displayGifWithBytes(imageView, b);
			cache.put(uri, b);
		} else {
			byte[] b = cache.getAsBinary(uri);
			if (b != null && b.length > 0) {
				displayGifWithBytes(imageView, b);
			} else {
				if (defaultResId > 0)
					imageView.setImageResource(defaultResId);
				// The temp name is the URI hash code, so two URIs with equal hashes share a temp
				// path.
				StringBuilder sb = new StringBuilder();
				sb.append(FileUtils.getTempPath());
				sb.append(uri.hashCode());
				String targetPath = sb.toString();
				// The callback holds imageView, so a recycled view may receive a GIF meant for an
				// earlier URI.
				fh.download(uri, targetPath, new AjaxCallBack<File>() {
					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						if (t != null) {
							byte[] b = getBytes(t);
							displayGifWithBytes(imageView, b);
							cache.put(uri, b);
							t.deleteOnExit();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (defaultResId > 0)
							imageView.setImageResource(defaultResId);
					}
				});
			}
		}
	}

	public void displayRES(Context ctx, int id, GifImageView imageView,
			int defaultResId) {
		try {
			GifDrawable gifFromResource = new GifDrawable(ctx.getResources(), id);
			imageView.setImageDrawable(gifFromResource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the GIF from a raw resource stream; defaultResId is not used here.
	 */
	public void display(Context ctx, int resId, GifImageView imageView,
			int defaultResId) {
		InputStream raw = ctx.getResources().openRawResource(resId);
		if (raw != null){
			try {
				GifDrawable gifFromStream = new GifDrawable(raw);
				imageView.setImageDrawable(gifFromStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads an ordinary drawable rather than a GIF stream, falling back to defaultResId only when
	 * getDrawable returns null; a missing resource throws instead and is only logged.
	 */
	public void display(Context ctx, GifImageView imageView, int resId,
			int defaultResId) {
		Drawable drawable;
		try {
			drawable = ctx.getResources().getDrawable(resId);
			if (drawable == null) {
				drawable = ctx.getResources().getDrawable(defaultResId);
			}
			imageView.setImageDrawable(drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayGifWithBytes(GifImageView imageView, byte[] b) {
		if (imageView == null || b == null || b.length <= 0)
			return;
		try {
			GifDrawable gifFromResource = new GifDrawable(b);
			imageView.setImageDrawable(gifFromResource);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole file in 1000-byte chunks. It returns null for a null or missing file or on a
	 * read error, and the display path then ignores that null.
	 */
	public static byte[] getBytes(File file) {
		byte[] buffer = null;
		if (file == null || !file.exists())
			return null;
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		try {
			fis = new FileInputStream(file);
			bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}
}
