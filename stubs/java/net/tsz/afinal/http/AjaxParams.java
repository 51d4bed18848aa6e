/*
 * Stand-in for the afinal library's AjaxParams (net.tsz.afinal), written for this project: the
 * parameters of a request. Text only, they make a URL-encoded query string or form body (UTF-8);
 * with a file among them, the body is multipart/form-data with the files as file parts.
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
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public class AjaxParams {
	private static final String ENCODING = "UTF-8";

	/** A file to upload. */
	static class FilePart {
		final File file;
		final String fileName;

		FilePart(File file) {
			this.file = file;
			this.fileName = file.getName();
		}

		/** The bytes to send, read from the file when the body is written. */
		InputStream open() throws FileNotFoundException {
			return new FileInputStream(file);
		}

		long length() {
			return file.length();
		}
	}

	final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
	final LinkedHashMap<String, FilePart> fileParams = new LinkedHashMap<String, FilePart>();

	public AjaxParams() {
	}

	/** Sets a text parameter; a null key or value is not sent. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/**
	 * Adds a file part; the body becomes multipart.
	 *
	 * @throws FileNotFoundException when file is not a readable file, which is then not added
	 */
	public void put(String key, File file) throws FileNotFoundException {
		if (key != null && file != null) {
			if (!file.isFile() || !file.canRead()) {
				throw new FileNotFoundException(file.getPath());
			}
			fileParams.put(key, new FilePart(file));
		}
	}

	/** True when a file is among the parameters. */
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
		return new StringEntity(getParamString(),
				ContentType.create("application/x-www-form-urlencoded", ENCODING));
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
