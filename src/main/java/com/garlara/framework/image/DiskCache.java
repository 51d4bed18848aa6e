package com.garlara.framework.image;

import android.content.Context;

import com.garlara.secret.api.MediaFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存
 *
 * Each key is stored as one file (named by the key's MD5) under the app's cache folder. A value
 * put with a lifetime carries its expiry time in front of the data and reads as missing once it
 * has passed. When the folder grows beyond its size limit the oldest files are removed.
 */
public class DiskCache {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final long DEFAULT_MAX_SIZE = 50 * 1024 * 1024L;
	private static final String EXPIRY_SEPARATOR = " ";

	private static DiskCache instance;

	private final File dir;
	private final long maxSize;

	protected DiskCache(File dir, long maxSize) {
		this.dir = dir;
		this.maxSize = maxSize;
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static DiskCache open(Context context, String name, long maxSize) {
		return new DiskCache(new File(context.getCacheDir(), "DiskCache" + (name == null ? "" : name)), maxSize);
	}

	public static synchronized DiskCache getInstance(Context context) {
		if (instance == null) {
			instance = open(context.getApplicationContext() == null ? context : context.getApplicationContext(),
					"", DEFAULT_MAX_SIZE);
		}
		return instance;
	}

	private File fileFor(String key) {
		return new File(dir, MediaFileUtils.md5(key));
	}

	// ---------------------------------------------------------------- write

	public void put(String key, byte[] value) {
		write(key, value, 0);
	}

	public void put(String key, String value) {
		if (value == null) {
			remove(key);
			return;
		}
		write(key, value.getBytes(UTF8), 0);
	}

	/**
	 * @param seconds lifetime of the value in seconds
	 */
	public void put(String key, String value, int seconds) {
		if (value == null) {
			remove(key);
			return;
		}
		write(key, value.getBytes(UTF8), System.currentTimeMillis() + seconds * 1000L);
	}

	private synchronized void write(String key, byte[] data, long expiresAt) {
		if (key == null || data == null) {
			return;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(fileFor(key));
			out.write((expiresAt + EXPIRY_SEPARATOR).getBytes(UTF8));
			out.write(data);
		} catch (IOException exp) {
			exp.printStackTrace();
		} finally {
			MediaFileUtils.closeQuietly(out);
		}
		trim();
	}

	// ---------------------------------------------------------------- read

	public byte[] getAsBinary(String key) {
		if (key == null) {
			return null;
		}
		File file = fileFor(key);
		if (!file.exists()) {
			return null;
		}
		byte[] raw = readAll(file);
		if (raw == null) {
			return null;
		}
		int split = -1;
		for (int i = 0; i < raw.length && i < 20; i++) {
			if (raw[i] == ' ') {
				split = i;
				break;
			}
		}
		if (split < 0) {
			return raw;
		}
		long expiresAt;
		try {
			expiresAt = Long.parseLong(new String(raw, 0, split, UTF8));
		} catch (NumberFormatException exp) {
			return raw;
		}
		if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
			file.delete();
			return null;
		}
		return Arrays.copyOfRange(raw, split + 1, raw.length);
	}

	public String getAsString(String key) {
		byte[] data = getAsBinary(key);
		return data == null ? null : new String(data, UTF8);
	}

	public String get(String key) {
		return getAsString(key);
	}

	public boolean remove(String key) {
		return key != null && fileFor(key).delete();
	}

	public void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	private static byte[] readAll(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return off == data.length ? data : Arrays.copyOf(data, off);
		} catch (IOException exp) {
			exp.printStackTrace();
			return null;
		} finally {
			MediaFileUtils.closeQuietly(in);
		}
	}

	// 超过容量时删除最旧的文件
	private void trim() {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		if (total <= maxSize) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
			}
		});
		for (File file : files) {
			if (total <= maxSize) {
				break;
			}
			total -= file.length();
			file.delete();
		}
	}
}
