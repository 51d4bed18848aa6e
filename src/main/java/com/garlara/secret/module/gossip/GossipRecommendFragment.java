/*
 * Fragment showing the recommended notes list, with paging, votes and opening a note's detail
 * screen. The root view is inflated once and kept, and setListener2 creates the gossips list that
 * the adapter and callbacks share. Every onResume requests a fresh first page through
 * toastNetworkErrorIfAdded. A pull then calls that method again or toastNetworkError, which loads
 * the next page. selectedPosition remembers the row opened in detail, so onActivityResult can
 * replace or remove that note when the detail screen returns.
 */
package com.garlara.secret.module.gossip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.module.gossip.adapter.GossipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐纸条列表
 */
public class GossipRecommendFragment extends IlunFragment implements AdapterView.OnItemClickListener, GossipItemViewListener {

    PullToRefreshListView listView;
    GossipAdapter adapter;
    ListView listViewInner;
    /**
     * -1 means no row is open in detail. It is set by onItemClick and read and cleared in
     * onActivityResult.
     */
    int selectedPosition = -1;
    List<Gossip> gossips;
    View rootView;

    public static GossipRecommendFragment newInstance() {
        return new GossipRecommendFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        logInfo("onCreateView");
        // Later calls return the same view without running initAll again, so the list and adapter
        // keep their data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gossip_recommend,container,false);
            initAll();
        }
        return rootView;
    }


    @Override
    public void initView2() {
    }

    @Override
    public void setListener2() {
        // initAll runs setListener2 before initView2, so the list the adapter shows is made here.
        gossips = new ArrayList<>();
        listView = (PullToRefreshListView)rootView.findViewById(R.id.refresh_view);
        listViewInner = listView.getRefreshableView();
        adapter = new GossipAdapter(getActivity(), gossips, this);
        listViewInner.setAdapter(adapter);
        listView.setOnRefreshListener(new RecommendPullListener(this));
        listViewInner.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoad(){
        // Adds nothing beyond the parent's lazyLoad.
        super.lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        logInfo("onResume");
        // Each resume requests a fresh first page of notes.
        toastNetworkErrorIfAdded();
    }


    final void resetSelection() {
        selectedPosition = -1;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The response's unreadNum is read with -1 as the default. Only a value of 0 or more is passed
     * to the host, which is cast to GossipActivity.
     */
    void updateUnreadCount(ApiResponse response) {
        int unreadNum = response.getInt("unreadNum", response.getData(), -1);
        if (unreadNum >= 0 && getActivity() != null) {
            ((GossipActivity) getActivity()).updateUnreadCount(unreadNum);
        }
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", UserSession.getCurrentUserId());
        requestParams.put("category", 0);
        requestParams.put("pageSize", 15);
        // Empty ids ask for the first page of 15. GossipRecommendRefreshCallback handles the
        // reply.
        requestParams.put("ids", "");
        HttpRequestBuilder.getInstance().request(ApiUrls.getNoteList,requestParams,new GossipRecommendRefreshCallback(this));
    }

    /**
     * Joins the loaded note ids with commas, for example ids 3, 7 and 9 give "3,7,9". An empty
     * list gives "".
     */
    private String joinGossipIds() {
        String ids;
        if (gossips.size() == 0) {
            ids = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (Gossip gossip : gossips) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(gossip.getId());
            }
            ids = builder.toString();
        }
        return ids;
    }


    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", UserSession.getCurrentUserId());
        requestParams.put("category", 0);
        requestParams.put("pageSize", 15);
        // Sending every id already loaded asks for the next 15. GossipRecommendLoadMoreCallback
        // handles the reply.
        requestParams.put("ids", joinGossipIds());
        HttpRequestBuilder.getInstance().request(ApiUrls.getNoteList,requestParams,new GossipRecommendLoadMoreCallback(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one higher than the list index, so position 1 opens gossips[0].
        // Item view taps arrive with the list index already.
        Gossip gossip = gossips.get(position - 1);
        if (gossip != null) {
            selectedPosition = position - 1;
            Intent intent = new Intent(getActivity(), GossipDetailActivity.class);
            intent.putExtra("gossip", gossip);
            // The detail screen is started from the host activity, with request code 0 and the
            // note as the "gossip" extra.
            getActivity().startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onItemViewClick(int position,int type) {
        Gossip gossip = gossips.get(position);
        likeGossip(gossip, position,type);
    }


    void likeGossip(Gossip gossip, final int position,int type) {
        if (gossip != null) {
            // As with comments, type 0 is a like and 1 is a dislike. A vote the note already has
            // is sent with isSupport 0 to withdraw it, and any other vote is sent with 1.
            int operation = 1;//点赞顶踩 0取消操作 1操作
            if(type == 0){
                if(gossip.getLike() == 1){//已操作
                    operation = 0;
                }
            }else{
                if(gossip.getDislike() == 1){//已操作
                    operation = 0;
                }
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("userId", UserSession.getCurrentUserId());
            requestParams.put("noteId", gossip.getId());
            requestParams.put("isSupport", operation);
            requestParams.put("supportType", type);
            HttpRequestBuilder.getInstance().request(ApiUrls.likeNote,requestParams,new GossipRecommendVoteCallback(this,type,operation,gossip,position));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are used only with RESULT_OK, an intent and a remembered row. The "type" extra
        // chooses the action, and any other value is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && selectedPosition != -1){
            switch (data.getIntExtra("type", 0)){
                case 1://更新一条
                    Gossip gossip = (Gossip) data.getSerializableExtra("gossip");
                    // Type 1 replaces the note at the selected index with the returned one; an
                    // index past the end is ignored.
                    if (gossips.size() > selectedPosition){
                        gossips.set(selectedPosition, gossip);
                        adapter.notifyItemAdded(selectedPosition);
                        selectedPosition = -1;
                    }
                    break;
                case 2://删除操作
                    // Type 2 removes the remembered note, clears the selection and refreshes the
                    // adapter through resetSelection.
                    if (selectedPosition >= 0 && gossips.size() > selectedPosition){
                        gossips.remove(selectedPosition);
                        selectedPosition = -1;
                        resetSelection();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
