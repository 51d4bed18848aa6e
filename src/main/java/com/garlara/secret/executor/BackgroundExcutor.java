/*
 * Executor for backgrounds. It looks up stored backgrounds through a DAO, checks for downloaded
 * files, and posts exchange, set and upload requests to the server. Each request builds
 * RequestParams, resolves an endpoint through ApiUrls and hands the reply to a callback class. The
 * InterfaceListener overloads wrap their listener and reuse the ResultCallback versions.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.entity.Backgroud;

import java.io.File;

public class BackgroundExcutor extends BaseExcutor {
    /**
     * Created from the activity in the constructor; getBackground reads from it.
     */
    private BackgroundDao backgroundDao;

    public BackgroundExcutor(Activity activity) {
        super(activity);
        backgroundDao = new BackgroundDao(activity);
    }

    public Backgroud getBackground(long backgroundId) {
        return backgroundDao.findBySbid(backgroundId);
    }

    public boolean hasLocalFile(String fileName) {
        // The directory string and fileName are joined with no separator added, so fileName must
        // suit whatever the directory string ends with.
        File file = new File(MediaFileUtils.getBackgroundDir() + fileName);
        return file.exists();
    }

    /**
     * Sent as plain POST parameters. CoinCheckCallback calls the callback only on an OK code and
     * prompts a recharge on code 6014.
     */
    public void submitSbid(long backgroundId, BackgroundCallback callback) {
        RequestParams entity = new RequestParams();
        entity.put("sbid", backgroundId);
        entity.put("userId", UserSession.getCurrentUserId());
        String url = ApiUrls.buildDefaultUrl(ApiUrls.exchangeSystemBackground);
        http.post(url, entity.toPostParams(), new CoinCheckCallback(this, true, callback));
    }

    public void setBackgroundUrl(long cid, long childId, String bgurl, ResultCallback<String> ilunResponse) {
        RequestParams entity = new RequestParams();
        entity.put("cid", cid);
        entity.put("childId", childId);
        entity.put("bgurl", bgurl);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.completeBackgroundShare);
        // Unlike submitSbid, this request posts multipart parameters.
        http.post(url, entity.toMultipartParams(), new ForwardingStringCallbackF(this, true, ilunResponse));
    }

    public void uploadChildBackground(long cid, long childId, String bgurl, String userBgPath, ResultCallback<String> ilunResponse) {
        RequestParams entity = new RequestParams();
        entity.put("cid", cid);
        entity.put("childId", childId);
        // An empty or null bgurl or userBgPath is left out of the request, while source is sent
        // every time.
        if (!TextUtils.isEmpty(bgurl)) {
            entity.put("bgurl", bgurl);
        }
        entity.put("source", "android");
        if (!TextUtils.isEmpty(userBgPath))
            entity.put("userBgFile", new File(userBgPath));
        String url = ApiUrls.buildDefaultUrl(ApiUrls.backgroundShare);
        http.post(url, entity.toMultipartParams(), new DelegatingCallBack(this, true, ilunResponse));
    }

    /** Sets the background; the listener hears whether the server accepted it. */
    public void setBackgroundUrl(long cid, long childId, String bgurl, InterfaceListener listener) {
        setBackgroundUrl(cid, childId, bgurl, new InterfaceResultCallback(listener));
    }

    public void uploadChildBackground(long cid, long childId, String bgurl, String userBgPath, InterfaceListener listener) {
        uploadChildBackground(cid, childId, bgurl, userBgPath, new InterfaceResultCallback(listener));
    }

    public interface BackgroundCallback {
        void onResult(String s);
    }
}
