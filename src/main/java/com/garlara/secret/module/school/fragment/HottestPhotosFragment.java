/*
 * Shows a conversation's hottest photos as a list that loads more pages when pulled up. loadData,
 * an override of the base list fragment's hook, builds the adapter over the secrets list and sets
 * the bottom publish button by guest status. It then requests the first page; each later page goes
 * through loadPhotos with a HottestPhotosHandler. The bottom button opens a PhotoPicker, and
 * onActivityResult passes a successful pick to HottestPhotosImageCallback. setConversation must be
 * called before loadData, because loadData and loadPhotos read the conversation.
 */
package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.module.school.adapter.SecretListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HottestPhotosFragment extends SimpleListFragment {

    SecretListAdapter adapter;

    Conversation conversation;

    List<Secret> secrets = new ArrayList<>();

    Handler handler = new Handler();

    private PhotoPicker imageSelector;

    PullToRefreshBase.OnRefreshListener refreshListener;

    @Override
    protected void loadData() {
        // The adapter is built on the same secrets list this fragment holds, so later changes to
        // that list appear once the adapter is notified.
        adapter = new SecretListAdapter(getActivity(), secrets, conversation);
        refreshListView.setAdapter(adapter);
        // Only pulling from the end is enabled, so this list pages forward and has no pull-down
        // refresh.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        refreshListView.getRefreshableView().setDividerHeight(DisplayUtil.dip2px(getActivity(), 5.0f));
        imageSelector = new PhotoPicker(getActivity());

        // Guests get no publish button; everyone else gets it wired to onClick.
        if (conversation.isGuest()) {
            makeGone(bottomButton);
        } else {
            bottomButton.setText("发布照片");
            bottomButton.setOnClickListener(this);
        }
        emptyView.setMessage("暂无最热图片, 快去发布吧！");
        loadPhotos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullUpToRefresh(refreshView);
        loadPhotos();
    }

    final void loadPhotos() {
        // startPage is copied so the handler knows which page was requested, even if startPage
        // changes before the response arrives.
        final int reqPage = startPage;
        HttpRequestBuilder.newBuilder()
                .addParam("cid", conversation.getCid())
                .addParam("page", reqPage)
                .addParam("pageSize", 20)
                .executePost(ApiUrls.getScPictureRanking, new HottestPhotosHandler(this, reqPage));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_bottom_button) {
            imageSelector.showMessageDefault(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logInfo("onActivityResult " + resultCode);
        // Cancelled or failed picks are ignored; only RESULT_OK is handed to the picker.
        if (resultCode == Activity.RESULT_OK) {
            imageSelector.onActivityResult(requestCode, data, new HottestPhotosImageCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so none run
        // after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
