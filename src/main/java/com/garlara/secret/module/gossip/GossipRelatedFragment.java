/*
 * Fragment that shows the related gossip list, with a banner row placed ahead of the gossips.
 * Index 0 of gossips is always a null placeholder for that banner. Refresh and load-more requests
 * go to the getNoteList endpoint and are answered by the related refresh and load-more callbacks.
 * Row taps open GossipDetailActivity for a result and remember the row in pendingPosition, so that
 * onActivityResult can replace or remove that entry afterwards. Vote and delete requests carry
 * their gossip and index into callbacks that change the list in place.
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
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.gossip.adapter.GossipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联小纸条列表页面。
 */
public class GossipRelatedFragment extends IlunFragment implements
        AdapterView.OnItemClickListener, GossipItemViewListener {

    /**
     * Backing list shared with the adapter and with every callback in this package. Index 0 holds
     * null as the banner placeholder, so real gossips start at index 1.
     */
    List<Gossip> gossips;

    View rootView;
    PullToRefreshListView refreshView;
    ListView listView;
    GossipAdapter adapter;
    /**
     * Index in gossips of the row opened in the detail screen, or -1 when no row is waiting for a
     * result.
     */
    int pendingPosition = -1;

    public static GossipRelatedFragment newInstance() {
        return new GossipRelatedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so views and
        // listeners are set up only once.
        if (rootView == null) {
            // The recommend layout is reused, and the list is found in it through
            // R.id.refresh_view.
            rootView = inflater.inflate(R.layout.fragment_gossip_recommend,
                    container, false);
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
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
        listView = refreshView.getRefreshableView();

        // The adapter and this fragment share the same list instance, so later changes to gossips
        // appear after a notify call.
        adapter = new GossipAdapter(getActivity(), gossips, this, true);
        listView.setAdapter(adapter);
        // placeholder entry for the banner row
        gossips.add(null);
        refreshView
                .setOnRefreshListener(new GossipRelatedRefreshListener(this));
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        logInfo("onResume");
        toastNetworkErrorIfAdded();
    }


    /**
     * Resets pendingPosition before redrawing the rows and the banner, so a reload of the list
     * also drops any pending detail result.
     */
    final void refreshAdapter() {
        pendingPosition = -1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.refreshBanner();
        }
    }

    /**
     * The host activity must be a GossipActivity, or the cast throws.
     */
    private void updateUnread(int unreadNum) {
        ((GossipActivity) getActivity()).reduceNotices(unreadNum);
    }


    /**
     * After the base behaviour, requests the first page, with id 0 and category 1.
     * GossipRelatedRefreshCallback then rebuilds the whole list. This also runs on every onResume
     * and on a pull-down.
     */
    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("category", 1);
        params.put("pageSize", GossipConstants.pageSize);
        params.put("id", 0);
        HttpRequestBuilder.getInstance().post(ApiUrls.getNoteList, params, new GossipRelatedRefreshCallback(this));
    }

    /**
     * After the base behaviour, requests the next page, using the last gossip's id as the cursor.
     * If the list holds only the null placeholder, no id is sent. GossipRelatedLoadMoreCallback
     * appends the reply.
     */
    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("category", 1);
        params.put("pageSize", GossipConstants.pageSize);
        // The list is never empty here, because index 0 keeps the placeholder. Neither the delete
        // path nor the removal in onActivityResult can take index 0 away.
        Gossip last = gossips.get(gossips.size() - 1);
        if (last != null) {
            params.put("id", last.getId());
        }
        HttpRequestBuilder.getInstance().post(ApiUrls.getNoteList, params, new GossipRelatedLoadMoreCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        logInfo("onItemClick" + view.getId() + "," + position + "," + id);
        // List positions run one ahead of gossips indices. Position 1 maps to index 0, the null
        // banner placeholder, so the tap is ignored. Position 3 opens gossips[2].
        Gossip gossip = gossips.get(position - 1);
        if (gossip != null) {
            pendingPosition = position - 1;
            // When the row had unread notices, its red point is hidden and the activity's notice
            // count is lowered by the same amount.
            if (gossip.getUnreadNum() > 0) {
                adapter.hideRedPoint(position - 1);
                updateUnread(gossip.getUnreadNum());
            }
            Intent detailIntent = new Intent(getActivity(), GossipDetailActivity.class);
            detailIntent.putExtra("gossip", gossip);
            // The detail screen is started through the host activity, so its result goes to the
            // activity first. This fragment's onActivityResult receives it only if the activity
            // passes it on.
            getActivity().startActivityForResult(detailIntent, 0);
        }
    }

    @Override
    public void onItemViewClick(int position, int viewType) {
        // Unlike onItemClick, the position from the adapter is used directly as the gossips index,
        // without the -1 shift.
        Gossip gossip = gossips.get(position);
        switch (viewType) {
            case 0:
            case 1:
                voteGossip(gossip, position, viewType);
                break;
            case 2:
                deleteGossip(position, gossip);
                break;
            default:
                break;
        }
    }

    /**
     * A null gossip, such as the banner placeholder, sends no request. isShare is always sent as 0
     * from here.
     */
    void deleteGossip(final int position, final Gossip gossip) {
        if (gossip != null) {
            RequestParams params = new RequestParams();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("noteId", gossip.getId());
            params.put("isShare", 0);
            HttpRequestBuilder.getInstance().post(ApiUrls.deleteNote, params, new GossipRelatedDeleteCallback(this, position, gossip));
        }
    }

    void voteGossip(final Gossip gossip, final int position, final int voteType) {
        if (gossip != null) {
            // The vote toggles: supportState is 1 when the flag is not yet set and 0 when it is.
            // For example, liking a gossip whose like is already 1 sends 0, which withdraws the
            // like.
            int supportState = 0;
            if (voteType == 0) {
                supportState = gossip.getLike() != 1 ? 1 : 0;
            } else {
                supportState = gossip.getDislike() != 1 ? 1 : 0;
            }

            RequestParams params = new RequestParams();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("noteId", gossip.getId());
            params.put("isSupport", supportState);
            params.put("supportType", voteType);
            HttpRequestBuilder.getInstance().post(ApiUrls.likeNote, params, new GossipRelatedVoteCallback(this, voteType, supportState, gossip, position));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ShareManager first, including results that are not from the
        // detail screen.
        ShareManager shareManager = new ShareManager(activity);
        shareManager.onActivityResult(requestCode, resultCode, data);
        // The list changes only for an OK result that has data and only while a tapped row is
        // pending.
        if (resultCode == Activity.RESULT_OK && data != null && pendingPosition != -1) {
            // type 1 replaces the entry with the returned gossip, type 2 removes it, and any other
            // value leaves the list untouched.
            int result = data.getIntExtra("type", 0);
            switch (result) {
                case 1: {
                    Gossip gossip = (Gossip) data.getSerializableExtra("gossip");
                    // If the index is out of range, pendingPosition is left as it is.
                    if (gossips.size() > pendingPosition) {
                        gossips.set(pendingPosition, gossip);
                        // Only the adapter's onBannerSelected is called for the replaced entry,
                        // with no full redraw.
                        adapter.onBannerSelected(pendingPosition);
                        pendingPosition = -1;
                    }
                }
                break;
                case 2:
                    // Index 0 is excluded, so the banner placeholder is never removed.
                    if (pendingPosition > 0 && gossips.size() > pendingPosition) {
                        gossips.remove(pendingPosition);
                        pendingPosition = -1;
                        // refreshAdapter also resets pendingPosition and redraws both the rows and
                        // the banner.
                        refreshAdapter();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logInfo("onPause");
    }

}
