/*
 * Shows a conversation's activities in a pull-to-refresh list, with upcoming activities first and
 * past ones after, and opens the create screen when the conversation guard allows it.
 * onActivityCreated builds the two lists and the adapter, wires the listeners and the guest
 * prompt, then requests page 1. loadPage posts the request, and the callback passes the response
 * to onActionsLoaded, which fills the lists shared with ActionAdapter and advances pageIndex.
 * setConversation must run before onActivityCreated, because conversation is used there without a
 * null check.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.module.school.ActionCreateActivity;
import com.garlara.view.EmptyLayout;
import com.garlara.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园广场活动列表
 */
public class SchoolChatActionFragment extends BaseFragment {
    /**
     * Static, so all instances share it; each response sets it from "activityPriceSwitch" (default
     * 0), and onDestroy resets it to 0.
     */
    public static int priceSwitchState = 0;
    PullToRefreshListView refreshView;
    private ViewStub emptyStub;
    ImageView createButton;

    Conversation conversation;

    /**
     * The adapter shows these first and pastActions after them, indexing both as one sequence.
     */
    private List<Action> upcomingActions;//即将到来的活动
    private List<Action> pastActions; //过去的活动


    ActionAdapter adapter;

    private EmptyLayout emptyLayout;

    /**
     * Holds the delayed prompt runnable so onDestroy can cancel it.
     */
    Handler handler = new Handler();

    public SchoolChatActionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept, so the layout is inflated and its views looked up only once even
        // if the view is requested again.
        if (rootView == null) {
            rootView = inflate(R.layout.fragment_school_chat_action);

            refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
            emptyStub = (ViewStub) rootView.findViewById(R.id.view_stub);

            createButton = (ImageView) rootView.findViewById(R.id.iv_create);

        }
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Clears the notice on tab 2 only when the host is a ChatActivity.
        if (getActivity() != null && getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).hideTabNotice(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        log("onActivityCreated");

        upcomingActions = new ArrayList<Action>();
        pastActions = new ArrayList<Action>();

        adapter = new ActionAdapter();


        // Guests whose conversation has flag 2 lose the create button; other guests get the
        // delayed prompt; non-guests get neither.
        if (conversation.isGuest()) {
            if (conversation.hasFlag(2)) {
                hideView(createButton);
            } else {
                delayedPrompt();
            }
        }

        createButton.setOnClickListener(this);

        refreshView.setOnRefreshListener(new SchoolChatActionRefreshListener(this));

        ListView lv = refreshView.getRefreshableView();
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(new SchoolChatActionClickListener(this));


        loadPage(1);
    }

    final void delayedPrompt() {
        // The check runs 2000 ms later on this fragment's handler.
        handler.postDelayed(new SchoolChatActionCheckRunnable(this), 2000);
    }
    @Override
    public void onDestroy() {
        priceSwitchState = 0;
        // Drops the pending prompt so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_create:
                // The guard is called only while attached, and a return value of 0 blocks the
                // create screen.
                if (getActivity() != null && ConversationGuard.checkConversationEntry(getActivity(), conversation) != 0) {
                    Intent i = new Intent(getActivity(), ActionCreateActivity.class);
                    i.putExtra("conversation", conversation);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * Builds a cursor from the last loaded item: page 1 sends aid 0, and later pages send the aid
     * of the last past action, or the last upcoming one if there are no past actions; for example,
     * if the past list ends with aid 57, aid is 57.
     */
    void loadPage(final int page) {
        int aid = 0;
        if (page != 1) {
            if (!pastActions.isEmpty()) {
                aid = pastActions.get(pastActions.size() - 1).getAid();
            } else if (!upcomingActions.isEmpty()) {
                aid = upcomingActions.get(upcomingActions.size() - 1).getAid();
            }
        }
        // Requests 20 items per page for this conversation's cid.
        HttpRequestBuilder.newUserBuilder().addParam("cid", conversation.getCid())
                .addParam("page", page).addParam("pageSize", 20).addParam("aid", aid)
                .executePost(ApiUrls.getActivity, new SchoolChatActionCallback(this, page));
    }

    void onActionsLoaded(ApiResponse response, int currentPage) {
        // The info list holds upcoming actions and the info2 list holds past ones.
        List<Action> upcoming = response.parseInfoList(Action.class);
        List<Action> past = response.parseInfo2List(Action.class);
        priceSwitchState = response.getInt("activityPriceSwitch", response.getInfo3(), 0);

        if (currentPage == 1) {
            // Spaces in the server time become %20 before it is saved under a key built from the
            // user id and the conversation cid.
            String lastTime = response.getString("currentTime", response.getInfo3()).replace(" ", "%20");
            log("getHotTopic currentTime  =" + lastTime);
            PreferenceHelper.putString2("SCH_ACTION_LT_" + UserSession.getCurrentUserId() + "_" + conversation.getCid(), lastTime);
            // Only page 1 clears the lists, so later pages append to what is already shown.
            upcomingActions.clear();
            pastActions.clear();
        }
        // pageIndex moves only when the page brought items: a non-empty page 1 sets it to 2, a
        // later non-empty page adds 1, and an empty page leaves it as it was.
        if (!upcoming.isEmpty() || !past.isEmpty()) {
            upcomingActions.addAll(upcoming);
            pastActions.addAll(past);

            if (currentPage == 1) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }

        // With nothing in either list the empty view is shown and paging restarts at 1; otherwise
        // any empty view already shown is hidden.
        if (upcomingActions.isEmpty() && pastActions.isEmpty()) {
            showEmptyState();
            pageIndex = 1;
        } else {
            if (emptyLayout != null) {
                emptyLayout.hide();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The stub is inflated once; after that emptyStub is set to null and the kept EmptyLayout is
     * simply shown again.
     */
    private void showEmptyState() {
        if (emptyLayout != null) {
            emptyLayout.show();
        } else {
            if (emptyStub != null) {
                View v = emptyStub.inflate();
                if (v != null && v instanceof EmptyLayout) {
                    emptyLayout = (EmptyLayout) v;
                    emptyLayout.setMessage("暂无活动");
                    emptyLayout.show();
                    emptyStub = null;
                }
            }
        }
    }

    public void setConversation(Conversation c) {
        this.conversation = c;
    }

    class ActionAdapter extends BaseAdapter {

        private ActionAdapter() {
        }

        @Override
        public int getCount() {
            return upcomingActions.size() + pastActions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null past the end, and getView skips binding in that case.
            if (position >= getCount()) {
                return null;
            }
            int upcomingSize = upcomingActions.size();

            // With 3 upcoming and 2 past items, position 4 maps to pastActions index 1.
            return position < upcomingSize ? upcomingActions.get(position) : pastActions.get(position - upcomingSize);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = inflate(R.layout.item_sch_action, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            // Position 0 heads the upcoming section and position upcomingActions.size() heads the
            // past section; with 3 upcoming items that is position 3, and with none it is position
            // 0. Any other row hides the header, because recycled rows may still show it.
            if (position == 0 && upcomingActions.size() > 0) {
                //即将到来的活动
                showView(holder.headerView);
                holder.headerView.setText("活动预告");
            } else if (position == upcomingActions.size() && pastActions.size() > 0) {
                //过去的活动
                showView(holder.headerView);
                holder.headerView.setText("往期活动");
            } else {
                hideView(holder.headerView);
            }

            Action item = (Action) getItem(position);
            if (item != null) {
                ImageUtils.displayImage(getContext(), item.getIcon(), holder.picView);
                holder.nameView.setText(item.getName());
                holder.timeView.setText(DateUtils.formatWeekdayDateTime(item.getStartTime()));
                // Date.getMonth is zero-based, so 1 is added before the month character is
                // appended.
                String month = item.getStartTime().getMonth() + 1 + "\u6708";
                String day = item.getStartTime().getDate() + "";
                holder.monthView.setText(month);
                holder.dayView.setText(day);

                // The approve count is shown only when positive and is hidden otherwise, because
                // the view may be recycled.
                if (item.getApproveNum() > 0) {
                    showView(holder.approveNumView);
                    holder.approveNumView.setText(NumberParser.formatCount(item.getApproveNum()));
                } else {
                    hideView(holder.approveNumView);
                }
            }
            return view;
        }

        /**
         * Holds each row's child views so that recycled rows skip repeated findViewById lookups.
         */
        class ViewHolder {
            private TextView headerView;
            private ImageView picView;
            private TextView monthView;
            private TextView dayView;
            private TextView nameView;
            private TextView timeView;
            private TextView approveNumView;

            public ViewHolder(View v) {
                headerView = (TextView) v.findViewById(R.id.tv_header);
                picView = (RoundAngleImageView) v.findViewById(R.id.iv_pic);
                monthView = (TextView) v.findViewById(R.id.tv_month);
                dayView = (TextView) v.findViewById(R.id.tv_day_of_month);
                nameView = (TextView) v.findViewById(R.id.tv_name);
                timeView = (TextView) v.findViewById(R.id.tv_time_detail);
                approveNumView = (TextView) v.findViewById(R.id.tv_approve_num);
            }
        }
    }
}
