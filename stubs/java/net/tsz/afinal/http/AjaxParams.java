/*
 * Stand-in for the afinal library's AjaxParams (net.tsz.afinal), written for this project: the
 * parameters of a request. Text only, they make a URL-encoded query string or form body (UTF-8);
 * with a file or stream among them, the body is multipart/form-data with the files as file parts.
 */
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class AjaxParams {
	private static final String ENCODING = "UTF-8";

	/** A file or stream to upload. */
	static class FilePart {
		final File file;
		final InputStream stream;
		final String fileName;
		final String contentType;

		FilePart(File file, InputStream stream, String fileName, String contentType) {
			this.file = file;
			this.stream = stream;
			this.fileName = fileName;
			this.contentType = contentType;
		}

		/** The bytes to send: the file opened now, or the given stream. */
		InputStream open() throws FileNotFoundException {
			return file != null ? new FileInputStream(file) : stream;
		}

		/** The length in bytes, -1 for a stream of unknown length. */
		long length() {
			return file != null ? file.length() : -1;
		}
	}

	final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
	final LinkedHashMap<String, FilePart> fileParams = new LinkedHashMap<String, FilePart>();

	public AjaxParams() {
	}

	public AjaxParams(Map<String, String> source) {
		if (source != null) {
			for (Map.Entry<String, String> e : source.entrySet()) {
				put(e.getKey(), e.getValue());
			}
		}
	}

	public AjaxParams(String key, String value) {
		put(key, value);
	}

	/** Sets a text parameter; a null key or value is not sent. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/** Adds a file part; the body becomes multipart. */
	public void put(String key, File file) {
		if (key != null && file != null) {
			fileParams.put(key, new FilePart(file, null, file.getName(), null));
		}
	}

	public void put(String key, InputStream stream) {
		put(key, stream, "nofilename");
	}

	public void put(String key, InputStream stream, String fileName) {
		put(key, stream, fileName, null);
	}

	public void put(String key, InputStream stream, String fileName, String contentType) {
		if (key != null && stream != null) {
			fileParams.put(key, new FilePart(null, stream, fileName, contentType));
		}
	}

	public void remove(String key) {
		urlParams.remove(key);
		fileParams.remove(key);
	}

	/** True when a file or stream is among the parameters. */
	public boolean hasFiles() {
		return !fileParams.isEmpty();
	}

	/** The text parameters URL-encoded: a=1&b=x%20y. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : urlParams.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	/**
	 * The body to send: the form URL-encoded, or multipart/form-data when there are files. A
	 * multipart body reports its upload to listener as it is written.
	 */
	HttpEntity getEntity(MultipartEntity.ProgressListener listener) {
		if (hasFiles()) {
			return new MultipartEntity(urlParams, fileParams, listener);
		}
		try {
			StringEntity entity = new StringEntity(getParamString(), ENCODING);
			entity.setContentType("application/x-www-form-urlencoded; charset=" + ENCODING);
			return entity;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getParamString());
		for (Map.Entry<String, FilePart> e : fileParams.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append("=FILE");
		}
		return sb.toString();
	}
}
