/*
 * Loads daily hot topics page by page, either for a push date or for a history date, and refreshes
 * view counts for many topics at once. For the refresh, topic ids are joined into comma-separated
 * batches of at most 200 on a background AsyncTask, and each batch is posted separately.
 * HotspotTopicCallback then writes the returned counts to HotspotDao through SaveHotspotTask on
 * another background task. Page loads save new hotspots to the same HotspotDao and report to a
 * HotspotLoadListener.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.AsyncTask;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DateUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.HotspotDao;
import com.garlara.secret.entity.Hotspot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class HotspotExecutor extends BaseExcutor {

    /**
     * Maximum number of topic ids joined into one counts request.
     */
    public static final int BATCH_SIZE = 200;
    /**
     * Page size sent by both page loaders.
     */
    public static final int PAGE_SIZE = 10;
    HotspotDao hotspotCache;

    public HotspotExecutor(Activity activity) {
        super(activity);
        this.hotspotCache = new HotspotDao(activity);
    }

    /**
     * Returns at once when the list is null. Otherwise grouping and the requests happen
     * asynchronously, and results land in the database.
     */
    public void requestTopicsByIds(List<Hotspot> hotspots, AjaxCallBack<String> ajaxCallBack) {
        if (hotspots != null) {
            // 在子线程中把话题id分组，再逐组请求
            ParseTopicIdsTask parseTopicsTask = new ParseTopicIdsTask();
            parseTopicsTask.execute(hotspots);
        }
    }

    private class ParseTopicIdsTask extends AsyncTask<List<Hotspot>,Void,List<String>>{
        @Override
        protected List<String> doInBackground(List<Hotspot>... params) {
            // With no params the task yields null, and onPostExecute then starts no requests.
            List<String> topicIds = null;
            if (params != null) {
                List<Hotspot> list = params[0];
                topicIds = splitTopicIds(list);
            }
            return topicIds;
        }
        @Override
        protected void onPostExecute(List<String> topicIds) {
            super.onPostExecute(topicIds);
            if (topicIds != null) {
                // onPostExecute runs on the UI thread and sends one POST per batch string.
                for (String ids : topicIds) {
                    requestTopicDetail(ids);
                }
            }
        }
    }

    /**
     * 提取出热门话题的主题id，用逗号连接，每200个一份
     */
    public List<String> splitTopicIds(List<Hotspot> hotspots) {
        if (hotspots == null) {
            return null;
        }
        List<String> topicIds = new ArrayList<String>();
        StringBuilder builder = new StringBuilder();
        // This is ceiling division. For example, 450 hotspots give 450/200 = 2, and the remainder
        // 50 adds one, so 3 batches: 0-199, 200-399 and 400-449. An empty list gives 0 batches and
        // an empty result.
        int counts = hotspots.size() / BATCH_SIZE;
        if (hotspots.size() % BATCH_SIZE > 0) {
            counts++;
        }
        for (int i = 0; i < counts; i++) {
            // The single builder is reused, so it is cleared at the start of each batch.
            builder.setLength(0);
            // The second bound stops the last, partial batch at the list's end.
            for (int j = i * BATCH_SIZE; j < (i + 1) * BATCH_SIZE && hotspots.size() > j; j++) {
                Hotspot Hotspot = hotspots.get(j);
                builder.append(Hotspot.getTopicid());
                builder.append(",");
            }
            String ids = builder.toString();
            // Drops the trailing separator, e.g. "11,12," becomes "11,12".
            if (ids.endsWith(",")) {
                builder = builder.deleteCharAt(ids.length() - 1);
            }
            ids = builder.toString();
            // A batch whose joined text ends up empty is not added.
            if (ids.length() > 0) {
                topicIds.add(ids);
            }
        }
        return topicIds;
    }

    /**
     * 请求一组话题的数据并更新到数据库
     * @param topicIds 逗号连接的topicId
     */
    public void requestTopicDetail(String topicIds) {
        RequestParams params = new RequestParams();
        // The whole comma-joined batch is sent as one "topicid" value in the POST body, without a
        // progress indicator.
        params.put("topicid", topicIds);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getDailyTopicViewCountsPhp);
        http.post(url, params.toEntity(), new HotspotTopicCallback(this, false));
    }

    /**
     * 获取历史热门话题的某一页
     */
    public void loadHistoryPage(int page, Date historydate, HotspotLoadListener listener) {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        // This loader sends an empty pushdate and a formatted historydate; loadPushedPage does the
        // reverse against the same endpoint.
        params.put("pushdate", "");
        params.put("historydate", DateUtils.formatDate(historydate));
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getDailyTopicPhp, params.toMap());
        http.get(url, new HotspotHistoryCallback(this, false, listener));
    }

    /**
     * 按推送日期获取热门话题的某一页
     */
    public void loadPushedPage(int page, Date pushdate, HotspotLoadListener listener) {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        // Same request as loadHistoryPage with the dates swapped. Its callback also stores the
        // response's version number.
        params.put("pushdate", DateUtils.formatDate(pushdate));
        params.put("historydate", "");
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getDailyTopicPhp, params.toMap());
        http.get(url, new HotspotLatestCallback(this, false, listener));
    }

    /**
     * 将多条话题保存到数据库中
     */
    class SaveHotspotTask extends AsyncTask<List<Hotspot>, Void, Void> {
        /**
         * Called from doInBackground, so the batch count update runs off the UI thread.
         */
        protected Void saveInBackground(List<Hotspot>... params) {
            if (params != null) {
                List<Hotspot> list = params[0];
                hotspotCache.updateCountsBatch(list);
            }
            return null;
        }
        @Override
        protected Void doInBackground(List<Hotspot>[] params) {
            return saveInBackground(params);
        }
    }

    /**
     * 热点话题列表监听
     */
    public interface HotspotLoadListener {
        /**
         * Receives the parsed topics of one page and the total page count from the server.
         */
        public void onLoaded(List<Hotspot> topics, int totalpage);
        public void onLoadFailed();
    }
}
