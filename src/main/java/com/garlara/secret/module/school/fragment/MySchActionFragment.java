/*
 * Lists the current user's activities of one type and loads further pages when pulled up. After
 * the activity is created, setupList binds an adapter over the actions list and wires the refresh
 * and item click listeners. It then calls loadActions, which posts the type, page and last loaded
 * aid, with MySchActionHandler receiving the response. ActionAdapter draws each action's icon,
 * name, start time split into month and day, and a status label. setType should be called before
 * onActivityCreated; otherwise the type is 0.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Action;
import com.garlara.view.EmptyLayout;
import com.garlara.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class MySchActionFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Activity type sent with every request; 0 unless setType ran first.
     */
    int type;

    PullToRefreshListView listView;

    EmptyLayout emptyLayout;

    ActionAdapter adapter;

    List<Action> actions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflateLayout(R.layout.fragment_simple_list);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
            emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
            emptyLayout.setDataView(listView);
        }
        return rootView;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    public void setupList() {
        // The adapter and the request cursor both read this same list.
        actions = new ArrayList<>();
        adapter = new ActionAdapter(getContext(), actions);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(new MySchActionClickListener(this));
        loadActions();
    }

    final void loadActions() {
        // The page is captured so the handler can check the response against the page it asked
        // for.
        final int reqPage = startPage;
        // The aid of the last loaded action is sent as a cursor, with 0 for an empty list; if the
        // last row has aid 57, the next request sends 57 along with the page.
        HttpRequestBuilder.newUserBuilder()
                .addParam("type", type)
                .addParam("page", reqPage)
                .addParam("pageSize", 20)
                .addParam("aid", actions.isEmpty() ? 0 : actions.get(actions.size() - 1).getAid())
                .executePost(ApiUrls.getMyActivity, new MySchActionHandler(this, reqPage));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadActions();
    }

    class ActionAdapter extends BaseDataAdapter<Action> {

        ActionAdapter(Context context, List<Action> list) {
            super(context, list);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ActionViewHolder holder;
            // Each row view is inflated and given its holder once, then reused through its tag.
            if (view == null) {
                view = inflate(R.layout.item_sch_action, null);
                holder = new ActionViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ActionViewHolder) view.getTag();
            }
            Action action = getItem(i);
            // A null item skips binding, so a recycled row keeps what it showed before.
            if (action != null) {
                ImageUtils.displayImage(MySchActionFragment.this.getContext(), action.getIcon(), holder.picture);
                holder.name.setText(action.getName());
                holder.time.setText(DateUtils.formatWeekdayDateTime(action.getStartTime()));
                // Date.getMonth is zero-based, so 1 is added; a March start has getMonth 2 and
                // shows 3月. getDate is the day of the month, 1 to 31.
                String month = (action.getStartTime().getMonth() + 1) + "月";
                String dayOfMonth = "" + action.getStartTime().getDate();
                holder.month.setText(month);
                holder.dayOfMonth.setText(dayOfMonth);
                // Dissolved wins over any pay status; pay status 2 shows awaiting payment, 3 shows
                // payment cancelled, and any other value gets an empty label.
                if (action.isDelete()) {
                    holder.status.setText("已解散");
                    holder.status.setTextColor(context.getResources().getColor(R.color.text_color_light));
                } else if (action.getPayStatus() == 2) {
                    holder.status.setText("待付款");
                    holder.status.setTextColor(context.getResources().getColor(R.color.theme_color_blue));
                } else if (action.getPayStatus() == 3) {
                    holder.status.setText("付款取消");
                    holder.status.setTextColor(context.getResources().getColor(R.color.text_color_light));
                } else {
                    // Clearing the text stops a recycled row from showing an earlier row's status.
                    holder.status.setText("");
                }
            }
            return view;
        }

        class ActionViewHolder {
            private ImageView picture;
            private TextView month;
            private TextView dayOfMonth;
            private TextView name;
            private TextView time;
            private TextView status;

            public ActionViewHolder(View view) {
                // The view is cast to RoundAngleImageView but kept only as an ImageView.
                picture = (RoundAngleImageView) view.findViewById(R.id.iv_pic);
                month = (TextView) view.findViewById(R.id.tv_month);
                dayOfMonth = (TextView) view.findViewById(R.id.tv_day_of_month);
                name = (TextView) view.findViewById(R.id.tv_name);
                time = (TextView) view.findViewById(R.id.tv_time_detail);
                status = (TextView) view.findViewById(R.id.tv_status);
            }
        }
    }
}
