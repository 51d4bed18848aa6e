/*
 * Static connectivity checks built on ConnectivityManager: one for any connected network, one each
 * for Wi-Fi and mobile data, and one that toasts the network-error string when nothing is
 * connected. Every check returns false for a null context.
 */
package com.garlara.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        boolean hasConnection = false;
        if (context != null) {
            // The application context is used for the service lookup; "connectivity" is the
            // platform's connectivity service name.
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            if (connectivity != null) {
                // True as soon as any network reports CONNECTED; connecting or suspended networks
                // do not count.
                NetworkInfo[] infos = connectivity.getAllNetworkInfo();
                if (infos != null) {
                    for (int i = 0; i < infos.length; ++i) {
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            hasConnection = true;
                            break;
                        }
                    }
                }
            }
        }

        return hasConnection;
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            // Type 1 is the platform's Wi-Fi network type; a device without it gives null and thus
            // false.
            NetworkInfo networkInfo = cm.getNetworkInfo(1);
            return networkInfo == null ? false : networkInfo.isConnected();
        } else {
            return false;
        }
    }

    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            // Type 0 is the platform's mobile network type.
            NetworkInfo networkInfo = cm.getNetworkInfo(0);
            return networkInfo == null ? false : networkInfo.isConnected();
        } else {
            return false;
        }
    }

    public static boolean checkNetworkOrToast(Context context){
        // Callers get false after a toast has already been shown, so they can return without their
        // own message.
        if(!isNetworkAvailable(context)){
            IlunToast.toast(R.string.toast_network_error);
            return false;
        }
        return true;
    }
}
