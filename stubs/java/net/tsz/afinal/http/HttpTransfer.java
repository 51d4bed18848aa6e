/*
 * Part of the stand-in for the afinal library's HTTP client (net.tsz.afinal), written for this
 * project: one request of FinalHttp, run on a worker thread, with its AjaxCallBack calls posted to
 * the main thread. A text answer is read in the server's charset (or the given default); a download
 * is written to target.tmp and renamed to target once complete, so a broken download leaves no
 * partial target behind.
 */
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

public class HttpTransfer implements Runnable {
	private final HttpClient client;
	private final Handler main;
	private final boolean post;
	private final String url;
	private HttpUriRequest request;
	private final AjaxParams params;
	private final AjaxCallBack<Object> callBack;
	private final File target;
	private final String defaultCharset;
	private long lastReport;
	private long lastCurrent = -1;

	@SuppressWarnings("unchecked")
	private HttpTransfer(HttpClient client, Handler main, boolean post, String url,
			AjaxParams params, AjaxCallBack<? extends Object> callBack, File target,
			String defaultCharset) {
		this.client = client;
		this.main = main;
		this.post = post;
		this.url = url;
		this.params = params;
		this.callBack = (AjaxCallBack<Object>) callBack;
		this.target = target;
		this.defaultCharset = defaultCharset;
	}

	/**
	 * Calls onStart on the main thread, then runs a GET (or a POST with params as its body) of url
	 * on executor. target, when given, receives the answer's body (a download).
	 */
	public static void submit(Executor executor, HttpClient client, Handler main, boolean post,
			String url, AjaxParams params, AjaxCallBack<? extends Object> callBack, File target,
			String defaultCharset) {
		final HttpTransfer transfer = new HttpTransfer(client, main, post, url, params, callBack,
				target, defaultCharset);
		if (transfer.callBack != null) {
			main.post(new Runnable() {
				@Override
				public void run() {
					transfer.callBack.onStart();
				}
			});
		}
		executor.execute(transfer);
	}

	@Override
	public void run() {
		try {
			// a URL that is no URI fails here, reported to onFailure like any other error
			request = post ? new HttpPost(url) : new HttpGet(url);
			if (post && params != null) {
				((HttpEntityEnclosingRequest) request).setEntity(params.getEntity(
						new MultipartEntity.ProgressListener() {
							@Override
							public void onProgress(long total, long written) {
								loading(total, written, total >= 0 && written >= total);
							}
						}));
			}
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			int status = response.getStatusLine().getStatusCode();
			if (status >= 300) {
				String body = entity == null ? "" : EntityUtils.toString(entity, charsetOf(entity));
				String reason = response.getStatusLine().getReasonPhrase();
				failure(new HttpResponseException(status, reason), status,
						body.length() > 0 ? body : reason);
				return;
			}
			if (target != null) {
				success(download(entity, status));
			} else {
				success(readText(entity));
			}
		} catch (IOException e) {
			abort();
			failure(e, 0, String.valueOf(e.getMessage()));
		} catch (RuntimeException e) {
			abort();
			failure(e, 0, String.valueOf(e.getMessage()));
		}
	}

	private void abort() {
		if (request != null) {
			request.abort();
		}
	}

	private String readText(HttpEntity entity) throws IOException {
		if (entity == null) {
			return "";
		}
		lastCurrent = -1;
		long total = entity.getContentLength();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(entity.getContent(), out, total);
		return new String(out.toByteArray(), charsetOf(entity));
	}

	private File download(HttpEntity entity, int status) throws IOException {
		File dir = target.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
			throw new IOException("cannot create folder " + dir);
		}
		if (entity == null) {
			throw new IOException("empty answer (status " + status + ") for " + target.getName());
		}
		File tmp = new File(target.getPath() + ".tmp");
		lastCurrent = -1;
		OutputStream out = new FileOutputStream(tmp);
		try {
			copy(entity.getContent(), out, entity.getContentLength());
		} catch (IOException e) {
			out.close();
			tmp.delete();
			throw e;
		}
		out.close();
		if (target.exists() && !target.delete()) {
			tmp.delete();
			throw new IOException("cannot replace " + target);
		}
		if (!tmp.renameTo(target)) {
			tmp.delete();
			throw new IOException("cannot write " + target);
		}
		return target;
	}

	private void copy(InputStream in, OutputStream out, long total) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				loading(total, done, false);
			}
			loading(total, done, true);
		} finally {
			in.close();
		}
	}

	private Charset charsetOf(HttpEntity entity) {
		Charset cs = null;
		try {
			ContentType type = ContentType.get(entity);
			cs = type == null ? null : type.getCharset();
		} catch (RuntimeException e) {
			cs = null;
		}
		return cs != null ? cs : Charset.forName(defaultCharset);
	}

	/** Reports progress, no oftener than the callback's rate, and always at the end. */
	private void loading(final long count, final long current, boolean last) {
		if (callBack == null || !callBack.isProgress()) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (current == lastCurrent || (!last && now - lastReport < callBack.getRate())) {
			return;
		}
		lastReport = now;
		lastCurrent = current;
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}

	private void success(final Object result) {
		if (callBack == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(result);
			}
		});
	}

	private void failure(final Throwable t, final int errorNo, final String strMsg) {
		if (callBack == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
