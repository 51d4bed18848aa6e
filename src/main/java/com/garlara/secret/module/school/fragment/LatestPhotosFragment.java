/*
 * Shows a conversation's photo wall split into time-range tabs. After the activity is created,
 * loadPhotoTypes asks the server which of four date types have photos, and the response goes to
 * LatestPhotosHandler. showPhotoTabs then builds one PhotoGridFragment for each type that is
 * present, binds them to the pager and tab strip, or shows the empty layout when there are none.
 * Each PhotoGridFragment reads its conversation and dateType from its arguments and pages its own
 * grid through LatestPhotosGridHandler. setConversation must be called before onActivityCreated,
 * since loadPhotoTypes reads the conversation.
 */
package com.garlara.secret.module.school.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.adapter.SecretPhotoAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PhotoWallCheckResult;
import com.garlara.secret.entity.Secret;
import com.garlara.view.EmptyLayout;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LatestPhotosFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private Conversation conversation;

    private EmptyLayout emptyLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Maps each tab position to its grid fragment; showPhotoTabs rebuilds it on every call.
     */
    private HashMap<Integer, IlunFragment> fragments = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflating and view lookup happen only
        // once.
        if (rootView == null) {
            rootView = inflateLayout(R.layout.fragment_sch_hottest_photo);
            emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
            tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
            viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logInfo("onActivityCreated");
        loadPhotoTypes();
    }

    public void loadPhotoTypes() {
        HttpRequestBuilder.newBuilder()
                .addParam("cid", conversation.getCid())
                .addParam("ownerType", 2)
                .executePost(ApiUrls.checkConversationTopic, new LatestPhotosHandler(this));
    }

    void showPhotoTabs(ApiResponse response) {
        PhotoWallCheckResult result = response.parseInfo(PhotoWallCheckResult.class);
        List<String> titleList = new ArrayList<>();
        // Clearing first keeps a repeated type check from leaving stale tabs.
        fragments.clear();
        if (result.getExistsType0() == 1) {
            // The key is the title count before the add, so each key equals its tab index. For
            // example, if only types 1 and 3 exist, the 本周 grid gets key 0 and the 更久前 grid gets
            // key 1.
            fragments.put(titleList.size(), PhotoGridFragment.newInstance(conversation, 0));
            titleList.add("今天");
        }
        if (result.getExistsType1() == 1) {
            fragments.put(titleList.size(), PhotoGridFragment.newInstance(conversation, 1));
            titleList.add("本周");
        }
        if (result.getExistsType2() == 1) {
            fragments.put(titleList.size(), PhotoGridFragment.newInstance(conversation, 2));
            titleList.add("本月");
        }
        if (result.getExistsType3() == 1) {
            fragments.put(titleList.size(), PhotoGridFragment.newInstance(conversation, 3));
            titleList.add("更久前");
        }
        // None of the four flags equals 1, so there is nothing to page through.
        if (titleList.isEmpty()) {
            emptyLayout.show();
        } else {
            emptyLayout.hide();
            // Copies the titles into an array for setTitles, keeping the same order as the
            // fragment keys.
            String[] titles = new String[titleList.size()];
            for (int i = 0; i < titleList.size(); i++) {
                titles[i] = titleList.get(i);
            }
            FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments);
            adapter.setTitles(titles);
            makeVisible(tabStrip);
            // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
            // before setViewPager.
            viewPager.setAdapter(adapter);
            tabStrip.setViewPager(viewPager);
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A first tab exists, so only that grid is refreshed, and only when it is the today grid
        // (dateType 0). If the first tab is another type, nothing happens.
        if (fragments.get(0) != null) {
            PhotoGridFragment fragment = (PhotoGridFragment) fragments.get(0);
            if (fragment.dateType == 0) {
                fragment.onPullDownToRefresh(null);
            }
        } else {
            // No tabs were built yet, so the type check is repeated.
            loadPhotoTypes();
        }
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static class PhotoGridFragment extends com.garlara.framework.base.BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridView> {

        PullToRefreshGridView gridView;

        Conversation conversation;

        /**
         * Date range of this grid, 0 to 3, in the same order as the tab flags; it comes from the
         * arguments.
         */
        int dateType;

        SecretPhotoAdapter adapter;

        List<Secret> photos;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (rootView == null) {
                rootView = inflateLayout(R.layout.photo_wall_child_item);
                gridView = (PullToRefreshGridView) rootView.findViewById(R.id.gv_photo_wall);
                // These reads rely on newInstance having set the arguments.
                conversation = (Conversation) getArguments().getSerializable("conversation");
                dateType = getArguments().getInt("dateType");
                photos = new ArrayList<>();
                adapter = new SecretPhotoAdapter(getActivity(), photos);
                gridView.setAdapter(adapter);
                gridView.setOnRefreshListener(this);
                GridView gv = gridView.getRefreshableView();
                // One gap value is used for both grid spacings and for the top and bottom padding.
                int gap = DisplayUtil.dp2px(9.5f);
                gv.setHorizontalSpacing(gap);
                gv.setVerticalSpacing(gap);
                gv.setPadding(0, gap, 0, gap);
                gv.setOnItemClickListener(new LatestPhotosGridClickListener(this));
            }
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            logInfo("PhotoGridFragment  onActivityCreated");
            loadPhotos();
        }

        final void loadPhotos() {
            // The page is captured so the response can be matched to the page it was asked for.
            final int reqPage = startPage;
            HttpRequestBuilder.newBuilder()
                    .addParam("cid", conversation.getCid())
                    .addParam("dateType", dateType)
                    .addParam("ownerType", 2)
                    .addParam("page", reqPage)
                    .addParam("pageSize", pageSize)
                    .executePost(ApiUrls.getConversationTopic, new LatestPhotosGridHandler(this, reqPage));
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            // Resets paging to the first page before reloading.
            startPage = 1;
            loadPhotos();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            loadPhotos();
        }

        /**
         * Arguments hold the conversation and date type so the system can recreate the fragment
         * with them; the conversation must therefore be Serializable.
         */
        public static PhotoGridFragment newInstance(Conversation conversation, int dateType) {
            PhotoGridFragment f = new PhotoGridFragment();
            Bundle args = new Bundle();
            args.putSerializable("conversation", conversation);
            args.putInt("dateType", dateType);
            f.setArguments(args);
            return f;
        }
    }
}
