/*
 * Stand-in for the afinal library's FinalHttp (net.tsz.afinal), written for this project: real HTTP
 * requests run on a pool of worker threads, their results called back on the main thread
 * (AjaxCallBack). The requests go through one Apache HttpClient (getHttpClient), so the callers
 * that use that client directly share its cookies (the session), headers and timeouts.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpTransfer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class FinalHttp {
	private static final int DEFAULT_TIMEOUT = 10 * 1000;
	private static final int MAX_CONNECTIONS = 10;

	private static final ExecutorService EXECUTOR;

	static {
		ThreadFactory factory = new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "FinalHttp #" + count.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		};
		ThreadPoolExecutor pool = new ThreadPoolExecutor(MAX_CONNECTIONS, MAX_CONNECTIONS, 30,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
		pool.allowCoreThreadTimeOut(true);
		EXECUTOR = pool;
	}

	private final DefaultHttpClient httpClient;
	/** Headers put on every request that does not set them itself. */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String charset = "utf-8";

	public FinalHttp() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
		manager.setMaxTotal(MAX_CONNECTIONS);
		manager.setDefaultMaxPerRoute(MAX_CONNECTIONS);
		httpClient = new DefaultHttpClient(manager, params);
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context)
					throws HttpException, IOException {
				synchronized (clientHeaderMap) {
					for (Map.Entry<String, String> h : clientHeaderMap.entrySet()) {
						// a body's own Content-Type (multipart with its boundary) is kept
						if (!request.containsHeader(h.getKey())) {
							request.addHeader(h.getKey(), h.getValue());
						}
					}
				}
			}
		});
	}

	/** The client every request goes through, with its cookies, parameters and connections. */
	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	/** Sets the connect and read timeouts, in milliseconds. */
	public void configTimeout(int timeout) {
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	/** The charset a text answer is read in when the server names none. */
	public void configCharset(String charSet) {
		if (charSet != null && charSet.trim().length() != 0) {
			this.charset = charSet;
		}
	}

	/** Sends header on every later request; a header of the same name is replaced. */
	public void addHeader(String header, String value) {
		synchronized (clientHeaderMap) {
			clientHeaderMap.put(header, value);
		}
	}

	// ---- requests ----

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		get(url, null, callBack);
	}

	/** GET url with params as its query string; callBack gets the body as a String. */
	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		submit(new HttpGet(withQuery(url, params)), null, callBack);
	}

	public void post(String url, AjaxCallBack<? extends Object> callBack) {
		post(url, null, callBack);
	}

	/**
	 * POST params to url, as a form or (with files) as multipart; callBack gets the body as a
	 * String.
	 */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		HttpPost post = new HttpPost(url);
		submit(post, params, callBack);
	}

	/** Downloads url into the file target; callBack gets that File. */
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		download(url, null, target, callBack);
	}

	/** Downloads url, with params as its query string, into the file target. */
	public void download(String url, AjaxParams params, String target, AjaxCallBack<File> callBack) {
		HttpTransfer.submit(EXECUTOR, httpClient, mainHandler, new HttpGet(withQuery(url, params)),
				null, callBack, new File(target), charset);
	}

	private void submit(HttpUriRequest request, AjaxParams params,
			AjaxCallBack<? extends Object> callBack) {
		HttpTransfer.submit(EXECUTOR, httpClient, mainHandler, request, params, callBack, null,
				charset);
	}

	private static String withQuery(String url, AjaxParams params) {
		if (params == null) {
			return url;
		}
		String query = params.getParamString();
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}
}
