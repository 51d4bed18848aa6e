/*
 * Stand-in for the platform's android.net.http.AndroidHttpClient, which left the Android SDK with API 23 and is
 * served by no registry: an Apache HttpClient (org.apache.httpcomponents httpclient, in the pom) made with a
 * user agent, whose close() shuts its connections down.
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

import java.io.Closeable;

public class AndroidHttpClient extends DefaultHttpClient implements Closeable {

    private AndroidHttpClient(String userAgent) {
        if (userAgent != null) {
            getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        }
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    @Override
    public void close() {
        getConnectionManager().shutdown();
    }
}
