/*
 * Lists hotspots in a pull-to-refresh list with a search box. Each resume may start
 * LoadHotspotsTask, whose result step empties the list, sets a new adapter and asks
 * HotspotExecutor for a page, with callbacks that fill the shared hotspots list. A keyword search
 * goes straight to the search endpoint, and opening an item fetches its detail by topic id, after
 * first copying its video to local storage when needed. A result from the detail screen writes the
 * new view count back into the list and the DAO.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.adapter.HotspotListAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.HotspotDao;
import com.garlara.secret.dao.RedPointDao;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.RedPoint;
import com.garlara.secret.executor.HotspotExecutor;
import com.garlara.secret.friend.CusSearchBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotspotMainActivity extends IlunActivity {

    @ViewInject(id = R.id.cusSearchBox)
    private CusSearchBox searchBox;
    @ViewInject(id = R.id.refresh_lvHotspot)
    PullToRefreshListView refreshList;
    ListView listView;


    HotspotListAdapter hotspotAdapter;
    private HotspotExecutor hotspotExecutor;
    private HotspotDao dataStore;
    private RedPointDao redPointManager;
    HomeActivity homeActivity;
    Context context;
    /**
     * Backs the adapter; the load task clears it before each reload, and the callbacks fill it.
     */
    List<Hotspot> hotspots = new ArrayList<Hotspot>();
    /**
     * A false value skips the reload on the next resume only, since onResume sets it back to true
     * right after checking.
     */
    boolean hasMore = true;
    List<Hotspot> pendingHotspots = new ArrayList<>();

    boolean loading = false;
    String keyword = "";
    private int initialPage = 1;
    int offset = 0;
    private int pageSizeValue = 1;
    int scrollCount = 0;

    /**
     * Page number sent with search requests.
     */
    int page = 1;
    private Handler handler = new HotspotMainRefreshHandler(this);
    /**
     * Static, so it is shared by all instances; when true the next load asks for page 1 with no
     * date and clears the flag.
     */
    public static boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotspot_main_new);
        initAndActionBar();
        context = this;
        redPointManager = new RedPointDao(this);
        dataStore = new HotspotDao(this);
        hotspotExecutor = new HotspotExecutor(this);

        // Left null when no HomeActivity is registered in ActivityStack.
        if (ActivityStack.get("HomeActivity") != null)
            homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasMore) {
            new LoadHotspotsTask().execute();
        }
        hasMore = true;
    }

    @Override
    public void initView() {
        super.initView();
        listView = refreshList.getRefreshableView();
        actionBar.setTitleRes(R.string.title_hotspot);


    }

    @Override
    public void initData() {
        super.initData();
        hotspotAdapter = new HotspotListAdapter(this, hotspots);
        listView.setAdapter(hotspotAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries the hotspot back; indexOf finds the listed item through Hotspot
        // equality, and the new view count goes into both that item and the DAO so list and cache
        // agree.
        if (requestCode == 100 && data != null) {
            Hotspot hotspot = (Hotspot) data.getSerializableExtra("hotspot");
            if (hotspots != null && hotspots.size() > 0 && hotspot != null) {
                int index = hotspots.indexOf(hotspot);
                hotspots.get(index).setViewcount(hotspot.getViewcount());
                dataStore.updateViewCount(hotspot);
                hotspotAdapter.notifyDataSetChanged();
            }

        }


    }

    class LoadHotspotsTask extends AsyncTask<Void, Void, List<Hotspot>> {

        @Override
        protected List<Hotspot> doInBackground(Void... voids) {
            return loadInBackground(voids);
        }

        @Override
        protected void onPostExecute(List<Hotspot> chatLogs) {
            handleResult(chatLogs);
        }

        /**
         * The background step returns null; all the real work starts in handleResult on the main
         * thread.
         */
        protected List<Hotspot> loadInBackground(Void... voids) {
            return null;
        }

        protected void handleResult(List<Hotspot> chatLogs) {
            super.onPostExecute(chatLogs);
            pageIndex = 1;
            hotspots.clear();
            // A fresh adapter is set on each reload.
            hotspotAdapter = new HotspotListAdapter(HotspotMainActivity.this, hotspots);
            listView.setAdapter(hotspotAdapter);
            Date lastDate = null;
            if (isFirst) {
                isFirst = false;
                hotspots.clear();
                loadMoreHotspots(lastDate, 1);
            } else {

                if (hotspots != null && hotspots.size() > 0) {
                    lastDate =hotspots.get(0).getOnlineDate();
                }
                loadMoreHotspots(lastDate, initialPage);

            }


        }
    }


    /**
     * Loads history pages, while loadMoreHotspots loads pushed pages and passes the date on to its
     * callback.
     */
    final void loadHotspots(Date lastDate, int page) {

        hotspotExecutor.loadHistoryPage(page, lastDate,
                new HotspotMainLoadCallBack(this));


    }

    final void loadMoreHotspots(Date lastDate, int page) {
        hotspotExecutor.loadPushedPage(page, lastDate,
                new HotspotMainSearchLoadCallBack(this, lastDate));
    }

    void searchHotspots(String keywords) {

        // The search carries the current time as its date, the user id, page, page size and
        // keywords.
        String hotspotDate = DateUtils.formatUrlDateTimeStrict(new Date());
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("searchdate", hotspotDate);
        params.put("keywords", keywords);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.searchDailyTopicPhp,
                params.build());

        fh.get(url, new HotspotMainRefreshCallBack(this, false));


    }

    @Override
    public void setListener() {
        super.setListener();
        searchBox.setTextChangedListener(new HotspotMainSearchListener(this));
        listView.setOnItemClickListener(new HotspotMainItemClickListener(this));
        refreshList.setOnRefreshListener(new HotspotMainPullRefreshListener(this));
    }

    final void loadDetailByHotspot(Hotspot hotspot) {
        if (hotspot != null) {
            fetchHotspotByTopicId(hotspot.getTopicid());
        }

    }

    private void fetchHotspotByTopicId(int topicid) {
        RequestParams params = new RequestParams();
        params.put("topicid", topicid);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getEachDailyTopicPhp,
                params.build());

        fh.get(url, new HotspotMainDetailCallBack(this));
    }


    /**
     * 下载视频到本地，已存在时直接使用本地文件
     *
     * @param hotspot
     */
    final void downloadVideo(Hotspot hotspot) {
        String videoUrl = hotspot.getVideoUrl();

        String videoName = videoUrl.substring(videoUrl.lastIndexOf("/"));
        String newVideoUrl = MediaFileUtils.videoDir + videoName;
        File filedir = new File(MediaFileUtils.videoDir);
        if (!filedir.exists()) {
            // The folder is created before the file check so the download has somewhere to write.
            filedir.mkdirs();

        }

        File videoFile = new File(newVideoUrl);
        if (!videoFile.exists()) {
            fh.download(videoUrl, newVideoUrl,
                    new HotspotMainVideoDownloadCallBack(this,hotspot,newVideoUrl));


        } else {
            hotspot.setVideoUrl(newVideoUrl);
            loadDetailByHotspot(hotspot);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending handler work while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Asks whether every item under the discover hotspot node has been read.
     */
    private void checkHotspotRedPoint() {
        RedPoint redPoint = new RedPoint();
        redPoint.setRootNodeId(RedPoint.ROOT_DISCOVER);
        redPoint.setOneNodeId(RedPoint.ROOT_DISCOVER_HOTSPOT);

        boolean isRead = redPointManager.isAllRead(redPoint);
        if (!isRead) {
        }
    }


}
