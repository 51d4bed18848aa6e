/*
 * Lists the current conversation's own photo-wall posts under up to four expandable tabs with keys
 * "0" to "3". On resume, while secretsByTab is empty, a support-records request is made.
 * refreshTabs shows the empty layout or makes the present tabs visible and opens one of them. Each
 * tab's open state is kept as an Integer tag on its LinearLayout (0 closed, 1 open). Its contents
 * are the layout's child at index 1, shown or hidden on toggle. A tab's first page of 18 is
 * fetched when it is opened with an empty list. Tapping an item opens PhotoWallShowActivity with
 * that tab's list.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Takes its conversation through a constructor, hence the lint suppression. The constructor also
 * puts it in the arguments, from which onCreateView reads it, so a fragment the system restores
 * through the no-argument constructor has it too.
 */
@SuppressLint("ValidFragment")
public class PhotoWallMineFragment extends IlunFragment {

    View rootView;
    Activity activity;
    private TopicExecutor secretLoader;
    private AvatarDownloadExecutor videoResolver;

    /**
     * Request code under which PhotoWallShowActivity is started from openPhotoShow.
     */
    public static final int REQUEST_CODE_SHOW = 8888;

    private EmptyLayout emptyLayout;
    private LinearLayout tab0Layout;
    private LinearLayout tab1Layout;
    private LinearLayout tab2Layout;
    private LinearLayout tab3Layout;

    /**
     * Tab key ("0" to "3") to that tab's posts; an empty map means nothing is loaded, and
     * refreshTabs then shows the empty layout.
     */
    HashMap<String, List<Secret>> secretsByTab = new HashMap<>();

    /**
     * Index-aligned with tabLayouts: entry i is the arrow of tab i, as filled in setListener2.
     */
    private List<ImageView> arrowViews = new ArrayList<>();
    private List<LinearLayout> tabLayouts = new ArrayList<>();

    private AdapterView.OnItemClickListener itemClickListener = new PhotoWallMineItemClickListener(this);
    private Conversation conversation;

    public PhotoWallMineFragment() {
    }

    public PhotoWallMineFragment(Conversation conversation) {
        this.conversation = conversation;
        Bundle args = new Bundle();
        args.putSerializable("conversation", conversation);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Unlike the other photo fragments, this one inflates a new view on every call and
        // rebuilds the executors.
        rootView = layoutInflater.inflate(R.layout.picwall_fragment, null);
        activity = getActivity();
        // The conversation is taken from the arguments, so it is also present after a restore
        // through the no-argument constructor.
        conversation = (Conversation) getArguments().getSerializable("conversation");
        secretLoader = new TopicExecutor(activity);
        videoResolver = new AvatarDownloadExecutor(activity);
        initAll();
        return rootView;
    }

    @Override
    public void setListener2() {
        super.setListener2();
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
        // The lists are cleared first because every onCreateView builds a new view; without this,
        // a second view would append after the old entries and the indices would no longer match
        // the tab numbers.
        tabLayouts.clear();
        arrowViews.clear();

        tab0Layout = (LinearLayout) rootView.findViewById(R.id.ll_0);
        // Every tab starts closed; toggleTab and collapseOtherTabs read and write this tag.
        tab0Layout.setTag(0);
        tabLayouts.add(tab0Layout);
        ImageView iv0 = (ImageView) rootView.findViewById(R.id.iv0);
        arrowViews.add(iv0);

        tab1Layout = (LinearLayout) rootView.findViewById(R.id.ll_1);
        tab1Layout.setTag(0);
        tabLayouts.add(tab1Layout);
        ImageView iv1 = (ImageView) rootView.findViewById(R.id.iv1);
        arrowViews.add(iv1);

        tab2Layout = (LinearLayout) rootView.findViewById(R.id.ll_2);
        tab2Layout.setTag(0);
        tabLayouts.add(tab2Layout);
        ImageView iv2 = (ImageView) rootView.findViewById(R.id.iv2);
        arrowViews.add(iv2);

        tab3Layout = (LinearLayout) rootView.findViewById(R.id.ll_3);
        tab3Layout.setTag(0);
        tabLayouts.add(tab3Layout);
        ImageView iv3 = (ImageView) rootView.findViewById(R.id.iv3);
        arrowViews.add(iv3);

        // The empty layout gets a button whose click goes to PhotoWallMineBackClickListener.
        emptyLayout.showButton("魅力登场", new PhotoWallMineBackClickListener(this));
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    final void refreshTabs() {
        // With no tab data, the empty layout is shown and no tab is touched.
        if (secretsByTab.size() > 0) {
            emptyLayout.hide();
        } else {
            emptyLayout.show();
            return;
        }

        List<String> tabs = new ArrayList<String>();
        tabs.addAll(secretsByTab.keySet());
        // HashMap key order is not specified by the API, so which tab counts as first is that
        // order reversed. For example, keys iterated as "0","2" become ["2","0"]: both tabs are
        // made visible, and tab 2 is the one opened.
        Collections.reverse(tabs);

        for (int i = 0; i < tabs.size(); i++) {
            String tab = tabs.get(i);
            if (tab.equals("0")) tab0Layout.setVisibility(View.VISIBLE);
            else if (tab.equals("1")) tab1Layout.setVisibility(View.VISIBLE);
            else if (tab.equals("2")) tab2Layout.setVisibility(View.VISIBLE);
            else if (tab.equals("3")) tab3Layout.setVisibility(View.VISIBLE);
            // Only the first key collapses the others and toggles its own tab, which opens it when
            // its tag is 0.
            if (i == 0) {
                int tabInt = Integer.parseInt(tab);
                collapseOtherTabs(tabInt);
                toggleTab(tab, tabLayouts.get(tabInt));
            }
        }
    }

    @Override
    public void getData() {
        super.getData();
        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_0:
                collapseOtherTabs(0);
                toggleTab("0", tab0Layout);
                break;
            case R.id.ll_1:
                collapseOtherTabs(1);
                toggleTab("1", tab1Layout);
                break;
            case R.id.ll_2:
                collapseOtherTabs(2);
                toggleTab("2", tab2Layout);
                break;
            case R.id.ll_3:
                collapseOtherTabs(3);
                toggleTab("3", tab3Layout);
                break;
        }
    }

    /**
     * Closes every tab except tabNumber: its tag is set to 0, child 1 is hidden if present, and
     * its arrow is reset.
     */
    private void collapseOtherTabs(int tabNumber) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            if (i != tabNumber) {
                LinearLayout tab = tabLayouts.get(i);
                tab.setTag(0);
                if (tab.getChildAt(1) != null)
                    tab.getChildAt(1).setVisibility(View.GONE);
                arrowViews.get(i).setImageResource(R.drawable.ic_expandlistview_close);
            }
        }
    }

    private void toggleTab(String tabKey, LinearLayout tabLayout) {
        // The tag must be an Integer, which setListener2 guarantees by setting 0 on all four tabs.
        int isOpen = (Integer) tabLayout.getTag();
        int tabNumber = Integer.parseInt(tabKey);
        ImageView arrowView = arrowViews.get(tabNumber);

        if (isOpen == 0) {
            arrowView.setImageResource(R.drawable.ic_expandlistview_open);
            tabLayout.setTag(1);
            List<Secret> secrets = secretsByTab.get(tabKey);
            // An empty list for this tab triggers loadStatistics with 1 and 18 for the first load,
            // and the callback gets the key, layout and number. A filled list only shows the
            // existing child 1 again.
            if (secrets.size() == 0) {
                secretLoader.loadStatistics(tabNumber, 0, conversation.getCid(),
                        1, 18,
                        new PhotoWallMineLoadCallback(this, tabKey, tabLayout, tabNumber));
            } else {
                View refreshView = tabLayout.getChildAt(1);
                if (refreshView != null)
                    refreshView.setVisibility(View.VISIBLE);
            }
        } else if (isOpen == 1) {
            tabLayout.setTag(0);
            arrowView.setImageResource(R.drawable.ic_expandlistview_close);
            View refreshView = tabLayout.getChildAt(1);
            if (refreshView != null)
                refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while no tab data is held, so resuming with data already loaded makes no
        // request.
        if (secretsByTab.size() == 0) {
            secretLoader.loadSupportRecords(0, conversation.getCid(),
                    new PhotoWallMineCheckCallback(this));
        }
    }

    final void openPhotoShow(int currentPosition, List<Secret> secrets) {
        //启动详情查看activity
        Intent intent = new Intent();
        intent.putExtra("currentPosition", currentPosition);
        // The list is put in the intent as a Serializable, so its runtime type must implement
        // Serializable.
        intent.putExtra("secrets", (Serializable) secrets);
        intent.putExtra("cid", conversation.getCid());
        intent.putExtra("conversation", conversation);
        intent.putExtra("isMine", 1);

        intent.setClass(activity, PhotoWallShowActivity.class);
        // It is started through the activity, so the result goes to the activity's
        // onActivityResult under REQUEST_CODE_SHOW.
        activity.startActivityForResult(intent, REQUEST_CODE_SHOW);
    }

    class PhotoWallItemClickListener implements AdapterView.OnItemClickListener {
        final PhotoWallMineFragment fragment = PhotoWallMineFragment.this;
        List<Secret> secrets;
        private int tabIndex;

        PhotoWallItemClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int currentPosition, long l) {
            // The tab's list is fetched from secretsByTab on each click, so the item list reflects
            // whatever that map holds at that moment.
            secrets = secretsByTab.get("" + tabIndex);
            Secret secret = secrets.get(currentPosition);
            // Items with topic type 2 first pass their video URL to videoResolver, with the
            // position kept in the callback; all others open the show screen directly.
            if (secret != null && secret.getTopicType() == 2) {
                videoResolver.downloadAvatar(secret.getVideoUrl(),
                        new PhotoWallMineDownloadCallback(this, currentPosition));
            } else {
                openPhotoShow(currentPosition, secrets);
            }
        }
    }

    class PhotoWallRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
        final PhotoWallMineFragment fragment = PhotoWallMineFragment.this;
        PullToRefreshGridView gridView;
        int tabIndex;
        com.garlara.secret.adapter.SecretPhotoAdapter adapter;
        int tabType;

        PhotoWallRefreshListener(PullToRefreshGridView gridView, int tabIndex, com.garlara.secret.adapter.SecretPhotoAdapter adapter) {
            this.gridView = gridView;
            this.tabIndex = tabIndex;
            this.adapter = adapter;
        }

        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            // The grid must carry an Integer tag before the first pull. Its value is passed where
            // toggleTab passes 1 for a tab's first load, with the page size 18 kept fixed.
            tabType = (Integer) gridView.getTag();
            secretLoader.loadStatistics(tabIndex, 0, conversation.getCid(), tabType, 18,
                    new PhotoWallMineListCallback(this));
        }
    }

}
