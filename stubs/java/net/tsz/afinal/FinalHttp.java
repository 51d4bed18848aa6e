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
import java.io.IOException;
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

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpVersion;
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
	/** Headers put on every request (Content-Type only where the body sets none). */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The charset a text answer is read in when the server names none. */
	private final String charset = "utf-8";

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
						if ("Content-Type".equalsIgnoreCase(h.getKey())) {
							// a body's own Content-Type (multipart with its boundary) is kept
							if (!request.containsHeader(h.getKey())) {
								request.addHeader(h.getKey(), h.getValue());
							}
						} else {
							// replaces the client's defaults, such as its own User-Agent
							request.setHeader(h.getKey(), h.getValue());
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
		HttpTransfer.submit(EXECUTOR, httpClient, mainHandler, false, withQuery(url, params), null,
				callBack, null, charset);
	}

	public void post(String url, AjaxCallBack<? extends Object> callBack) {
		post(url, null, callBack);
	}

	/**
	 * POST params to url, as a form or (with files) as multipart; callBack gets the body as a
	 * String.
	 */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		HttpTransfer.submit(EXECUTOR, httpClient, mainHandler, true, url, params, callBack, null,
				charset);
	}

	/** Downloads url into the file target; callBack gets that File. */
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		HttpTransfer.submit(EXECUTOR, httpClient, mainHandler, false, url, null, callBack,
				new File(target), charset);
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
