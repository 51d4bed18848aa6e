/*
 * Shows the interaction entries of one photo topic in a pull-to-refresh grid. It takes the same
 * four arguments as the comment fragment and reads them in onCreate. It loads through
 * TopicExecutor.loadTopicLogs with those values. The first page is requested on resume while
 * topicLogs is empty, and later pages are requested on pull.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.InteractAdapter;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.TopicExecutor;

import java.util.ArrayList;
import java.util.List;

public class PhotoInteractFragment extends IlunFragment implements
        PullToRefreshBase.OnRefreshListener<GridView> {
    private String topicId;
    private int logType;
    private long cid;

    private View rootView;
    PullToRefreshGridView refreshGridView;

    GridView gridView;

    List<TopicLog> topicLogs = new ArrayList<TopicLog>();
    private TopicExecutor topicLogLoader;

    InteractAdapter interactAdapter;

    Handler handler = new PhotoInteractRefreshHandler(this);

    Activity activity;

    private String thumbUrl;
    public static PhotoInteractFragment newInstance(int logType, String topicId, String thumbUrl, long cid){
        PhotoInteractFragment fragment = new PhotoInteractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("logType", logType);
        bundle.putString("topicId", topicId);
        bundle.putString("thumbUrl", thumbUrl);
        bundle.putLong("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        logType = getArguments().getInt("logType");
        topicId = getArguments().getString("topicId");
        thumbUrl = getArguments().getString("thumbUrl");
        cid = getArguments().getLong("cid");

        activity = getActivity();
        topicLogLoader = new TopicExecutor(activity);
    }

    public void setTopicInfo(String topicId, String thumbUrl) {
        this.topicId = topicId;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and reused, so initAll runs only for the first
        // onCreateView.
        if (rootView == null) {
            rootView = inflateLayoutWithParent(R.layout.album_interact_layout, null);
            initAll();
        }
        return rootView;
    }

    @Override
    public void setListener2() {
        super.setListener2();
        // The grid is looked up by id here rather than injected, so it exists only after this hook
        // has run.
        refreshGridView = (PullToRefreshGridView) rootView
                .findViewById(R.id.refreshGridView);

        gridView = refreshGridView.getRefreshableView();
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing is held yet, so returning to the fragment does not refetch.
        if (topicLogs.size() == 0) {
            loadTopics();
        }
    }

    public void loadTopics() {
        // Restarts paging at 1 and uses the inherited pageSize, with PhotoInteractLoadCallback
        // receiving the first page.
        startPage = 1;
        topicLogLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, pageSize, new PhotoInteractLoadCallback(this));
    }


    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // A pull requests the current startPage without resetting it, and hands the result to
        // PhotoInteractMoreCallback.
        topicLogLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, pageSize, new PhotoInteractMoreCallback(this));
    }
}
