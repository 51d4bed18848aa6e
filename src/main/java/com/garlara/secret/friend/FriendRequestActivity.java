/*
 * Deprecated screen that lists friend requests for the current user. onCreate starts a
 * RequestLoadTask that fills the requests list in place and refreshes requestAdapter and the empty
 * view. It then passes that same list to a SaveRequestsTask, which calls markAllRead on the store.
 * While the screen is resumed, a receiver keeps the list in step with broadcasts: new requests are
 * appended, and an accepted request has its listed copy set to status 1. ClearRequestsTask deletes
 * every stored request in the background and then empties the list on screen;
 * showClearConfirmDialog provides the confirmation dialog, whose listeners receive this activity.
 */
package com.garlara.secret.friend;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

@Deprecated
public class FriendRequestActivity extends IlunActivity {

    @ViewInject(id = R.id.refresh_view)
    private PullToRefreshListView refreshView;
    @ViewInject(id = R.id.tv_nodata)
    private TextView emptyView;
    private ListView requestListView;
    private FriendRequestAdapter requestAdapter;

    private Context context;
    private com.garlara.secret.dao.FriendRequestDao requestStore;
    private RequestBroadcastReceiver receiver;
    
    /**
     * A single list shared by the adapter, the receiver and the load and clear tasks; it is
     * changed in place and never reassigned.
     */
    private List<FriendRequest> requests = new ArrayList<FriendRequest>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.friend_my_request);
        requestStore = new com.garlara.secret.dao.FriendRequestDao(context);
        receiver = new RequestBroadcastReceiver();
        initAndActionBar();
        // The UI-thread half of the load task uses requestAdapter, which initData creates.
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRequestReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterRequestReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("好友请求");
        TextView tvleft = actionBar.addTextButton((CharSequence) "清空");
        requestListView = refreshView.getRefreshableView();
        requestListView.setDividerHeight(2);
        tvleft.setOnClickListener(new BackClickListener(this));
    }

    final void showClearConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定清空吗");
        builder.setPositiveButton("确定", new ConfirmDialogListener(this));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.create();
        builder.show();
    }

    @Override
    public void initData() {
        super.initData();
        requestAdapter = new FriendRequestAdapter(context, requests);
        requestListView.setAdapter(requestAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void refreshData() {
        new RequestLoadTask().execute();
    }

    private void updateEmptyView() {
        // The empty view shows whenever the list has no entries and hides otherwise; it changes
        // only where this method is called, not on every adapter refresh.
        if (requests == null || requests.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void registerRequestReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_friend_request");
        filter.addAction("broadcast_friend_agreen");
        filter.addAction("broadcast_friend_delete");
        // Registered in onResume and unregistered in onPause, so broadcasts sent while paused are
        // not reflected in the list.
        registerReceiver(receiver, filter);
    }

    private void unregisterRequestReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class RequestBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("broadcast_friend_request")) {
                FriendRequest request = (FriendRequest) intent.getSerializableExtra("request");
                if (request == null) {
                    return;
                }
                // The received request is appended as it arrives; a request already in the list
                // would appear twice.
                requests.add(request);
                requestAdapter.notifyDataSetChanged();
                updateEmptyView();
            } else if (action.equals("broadcast_friend_agreen")) {
                FriendRequest request = (FriendRequest) intent.getSerializableExtra("request");
                if (request == null || !requests.contains(request)) {
                    return;
                }
                // Matching uses FriendRequest equality. The status is set on the list's own
                // element so that its row changes, and a request not in the list is ignored.
                int index = requests.indexOf(request);
                requests.get(index).setStatus(1);
                requestAdapter.notifyDataSetChanged();
            } else {
                if (!action.equals("broadcast_friend_delete")) {
                    return;
                }
                FriendInfo info = (FriendInfo) intent.getSerializableExtra("friend");
                // A broadcast without a friend extra is ignored.
                if (info == null) {
                    return;
                }
                FriendRequest request = new FriendRequest();
                request.setUserid(info.getUserid());
                request.setFriendId(info.getFriendid());
                if (requests.contains(info)) {
                    requests.remove(info);
                    requestAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    private class RequestLoadTask extends AsyncTask<Void, Void, List<FriendRequest>> {

        @Override
        protected List<FriendRequest> doInBackground(Void... paras) {
            return loadRequests(paras);
        }

        @Override
        protected void onPostExecute(List<FriendRequest> result) {
            applyRequests(result);
        }

        protected List<FriendRequest> loadRequests(Void... paras) {
            return requestStore.findAllForCurrentUser();
        }

        /**
         * Runs on the UI thread; a null result leaves the list, adapter and empty view as they
         * were and skips the save task.
         */
        protected void applyRequests(List<FriendRequest> requests) {
            super.onPostExecute(requests);
            if (requests != null) {
                FriendRequestActivity.this.requests.clear();
                FriendRequestActivity.this.requests.addAll(requests);
                requestAdapter.notifyDataSetChanged();
                updateEmptyView();
                // Passes the live list instance, not a copy, to the background save.
                new SaveRequestsTask().execute(FriendRequestActivity.this.requests);
            }
        }
    }

    private class SaveRequestsTask extends AsyncTask<List<FriendRequest>, Void, Boolean> {

        @Override
        protected Boolean doInBackground(List<FriendRequest>... paras) {
            return saveRequests(paras);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applySaveResult(result);
        }

        protected Boolean saveRequests(List<FriendRequest>... paras) {
            List<FriendRequest> requests = new ArrayList<FriendRequest>();
            // Starts from an empty list so that a null varargs array still gives markAllRead a
            // list; otherwise only the first argument is used.
            if (paras != null) {
                requests = paras[0];
            }
            return requestStore.markAllRead(requests);
        }

        protected void applySaveResult(Boolean result) {
            // The Boolean returned by markAllRead is not acted on.
            super.onPostExecute(result);
        }
    }

    class ClearRequestsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... paras) {
            return clearRequests(paras);
        }

        @Override
        protected void onPostExecute(Void result) {
            onRequestsCleared(result);
        }

        protected Void clearRequests(Void... paras) {
            // Runs on the worker thread; deleteAll's outcome is not checked here, so the UI half
            // always empties the list.
            requestStore.deleteAll();
            return null;
        }

        protected void onRequestsCleared(Void result) {
            super.onPostExecute(result);
            // Clearing in place keeps the list that was handed to the adapter, and the empty view
            // is then shown.
            requests.clear();
            requestAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

}
