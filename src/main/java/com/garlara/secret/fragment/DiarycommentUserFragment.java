/*
 * Shows a grid of VisitProfileLog entries for one diary inside DiaryDetailActivity. The diary and
 * user IDs travel in the fragment arguments set by newInstance and are read back in onCreate.
 * onCreateView inflates the layout, binds the @ViewInject field and runs initAll. initParams needs
 * gridView, which setListener2 takes from the pull-to-refresh wrapper. toastNetworkErrorIfAdded
 * posts a request for the diary's first page, and DiaryCommentUserCallback handles the response.
 */
package com.garlara.secret.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.VisitProfileLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.executor.ReplyExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class DiarycommentUserFragment extends IlunFragment {

    DiaryDetailActivity activity;
    View rootView;
    private ReplyExecutor commentExecutor;
    private String diaryId;
    private String userId;
    @ViewInject(id = R.id.refreshGridView)
    private PullToRefreshGridView pullRefreshGridView;
    private GridView gridView;
    VisitProfileLogAdapter adapter;
    List<VisitProfileLog> visitLogs = new ArrayList<VisitProfileLog>();

    /**
     * The keys "diaryID" and "userID" must match the ones onCreate reads, or onCreate gets null
     * IDs.
     */
    public static DiarycommentUserFragment newInstance(String diaryID, String userID) {
        DiarycommentUserFragment fragment = new DiarycommentUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("diaryID", diaryID);
        bundle.putString("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diaryId = getArguments().getString("diaryID");
        userId = getArguments().getString("userID");
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // DiaryDetailActivity.
        activity = (DiaryDetailActivity) getActivity();
        commentExecutor = new ReplyExecutor(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflateLayout(R.layout.diary_comment_user_fragment);
        // Fills pullRefreshGridView from rootView; later steps read it, so this has to run before
        // initAll.
        FinalActivity.initInjectedView(this, rootView);
        initAll();
        return rootView;
    }

    @Override
    public void setListener2() {
        super.setListener2();
        // gridView is assigned only here, and initParams calls setAdapter on it, so this step has
        // to run first.
        gridView = pullRefreshGridView.getRefreshableView();
    }

    @Override
    public void initParams() {
        super.initParams();
        adapter = new VisitProfileLogAdapter(activity, visitLogs);
        gridView.setAdapter(adapter);
        this.toastNetworkErrorIfAdded();
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        params.put("diaryID", diaryId);
        // Only page 1 with 20 items is ever requested here; nothing in this class asks for a later
        // page.
        params.put("page", 1);
        params.put("pageSize", 20);
        String url = ApiUrls.getUserShowUrl(ApiUrls.getUserDiarySupport);
        finalHttp.post(url, params.toAjaxParams(), new DiaryCommentUserCallback(this, false));
    }

    @Override
    public void getData() {
        super.getData();
    }


}
