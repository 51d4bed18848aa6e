/*
 * Shows a chat group's members with paged loading and keyword search. loadData reads the type and
 * conversation from the arguments set by newInstance, binds the adapter to searchResults and shows
 * the search bar. It also decides whether to show the apply-for-manager button, then loads the
 * first unfiltered page. loadMembers keeps separate page counters for the full list and for
 * search. handleResult takes the page and keyword a request was made with plus the response, drops
 * stale results, and appends the rest to members or searchResults. refreshList copies members into
 * searchResults when no keyword is entered, so the adapter always shows searchResults.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.UserForGroup;
import com.garlara.secret.module.school.SchoolRequestManagerActivity;

import java.util.ArrayList;
import java.util.List;

//聊聊群成员界面
public class SchChatMembersFragment extends SimpleListFragment {

    private int type;

    /**
     * Next page of the full member list, starting at 1; it advances only when the expected page
     * arrives.
     */
    private int page = 1;

    /**
     * Next page of keyword search results, kept apart from page so searching does not disturb the
     * full list's paging.
     */
    int searchPage = 1;

    //上拉加载时使用的当前关键字
    private String keyword;

    private Conversation conversation;

    List<UserForGroup> members;

    List<UserForGroup> searchResults;

    //适配器
    private MemberAdapter adapter;

    @Override
    protected void loadData() {
        conversation = (Conversation) getArguments().getSerializable("conversation");
        type = getArguments().getInt("type", 0);

        members = new ArrayList<UserForGroup>();
        searchResults = new ArrayList<UserForGroup>();
        // The adapter shows searchResults, not members; refreshList fills it from members when
        // there is no keyword.
        adapter = new MemberAdapter(getActivity(), searchResults);
        refreshListView.setAdapter(adapter);
        // Pull-up is the only gesture, used to load the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        makeVisible(searchBar);
        bindListeners();


        // The apply button appears only when the type is not 0 and the user is a normal member.
        if (type == 0 || !conversation.isNormalMember()) {
            makeGone(bottomButton);
        } else {
            makeVisible(bottomButton);
            bottomButton.setText("申请成为群主/副群主");
            bottomButton.setOnClickListener(this);

        }
        loadMembers("");
    }

    public void bindListeners() {
        clearButton.setOnClickListener(this);
        refreshListView.getRefreshableView().setOnItemClickListener(new SchChatMembersClickListener(this));
        keywordInput.addTextChangedListener(new SchChatMembersSearchWatcher(this));
    }

    //根据关键字分页加载成员
    void loadMembers(String keyword) {

        int reqPage;

        // An empty or null keyword pages the full list; anything else pages the search. For
        // example, after two unfiltered pages page is 3, while a new keyword still uses
        // searchPage.
        if (TextUtils.isEmpty(keyword)) {
            reqPage = page;
        } else {
            reqPage = searchPage;
        }

        // The cursor is the scuId of the last shown row, or "0" when nothing is shown; without a
        // keyword that row comes from the full list copied into searchResults.
        HttpRequestBuilder.newUserBuilder()
                .addParam("cid", conversation.getCid())
                .addParam("type", type)
                .addParam("keywords", keyword)
                .addParam("page", reqPage)
                .addParam("pageSize", 20)
                .addParam("scuid", searchResults.isEmpty() ? "0" : searchResults.get(searchResults.size() - 1).getScuId())
                .executeGet(ApiUrls.searchConversationUser, new SchChatMembersRequestHandler(this, reqPage, keyword));

    }

    void handleResult(int reqPage, String reqKeyWords, ApiResponse response) {

        //请求的关键字必须与当前关键字相等
        if (TextUtils.equals(reqKeyWords, keywordInput.getText().toString())) {
            List<UserForGroup> searchResult = response.parseInfoList(UserForGroup.class);

            //无关键字时加入全部成员列表
            if (TextUtils.isEmpty(reqKeyWords)) {
                // A response for any page other than the expected one is dropped, so each page is
                // appended once. If two requests for page 2 are sent, the first to arrive moves
                // page to 3 and the second, still marked 2, is ignored.
                if (reqPage != page) {
                    return;
                }
                members.addAll(searchResult);
                page++;
            } else {
                //有关键字时加入搜索结果
                if (reqPage != searchPage) {
                    // The same rule keeps search pages from being appended twice.
                    return;
                }
                searchResults.addAll(searchResult);
                searchPage++;
            }
            refreshList();
        }
    }

    //刷新列表
    final void refreshList() {

        // keyword is updated only here, so pull-up uses the keyword of the last shown result.
        // Before the first result it is null, which loadMembers treats as empty.
        keyword = keywordInput.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            // With no keyword, the full list replaces the shown rows; with a keyword,
            // searchResults holds only the search hits appended in handleResult.
            searchResults.clear();
            searchResults.addAll(members);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting the text to empty fires the input's text watchers just as typing would.
                keywordInput.setText("");
                break;
            case R.id.tv_bottom_button:
                // An authority above 100 counts as already a manager; the member list uses 200 and
                // 300 for its marks, so either level gets the toast.
                if (conversation.getAuthority() > 100) {
                    showToast("你已经是管理员了，请不要重复申请");
                } else {
                    Intent intent = new Intent(getContext(), SchoolRequestManagerActivity.class);
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMembers(keyword);
    }

    /**
     * Stores the type and conversation as arguments for loadData to read; the conversation must be
     * Serializable.
     */
    public static SchChatMembersFragment newInstance(int type, Conversation conversation) {
        SchChatMembersFragment f = new SchChatMembersFragment();
        //传递类型信息和会话信息
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("conversation", conversation);
        f.setArguments(args);
        return f;
    }

    //成员列表适配器
    private class MemberAdapter extends BaseDataAdapter<UserForGroup> {

        MemberAdapter(Context context, List<UserForGroup> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            UserForGroup member = datas.get(position);
            View view;

            MemberViewHolder holder;

            // A recycled view without a holder tag is treated like a missing view and a new row is
            // inflated.
            if (convertView == null || convertView.getTag() == null) {
                view = inflate(R.layout.item_sch_member, null);
                holder = new MemberViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MemberViewHolder) convertView.getTag();
            }

            //更新成员信息
            if (member != null) {
                ImageUtils.loadAvatarOrImage(context, member.getAvatar(), holder.avatar, member.getNickname(), 1, 11f);
                holder.name.setText(member.getNickname());
                holder.desc.setText(member.getCollegeDesc());
                // Authority 300 shows the ic_manager_mark badge, 200 shows the ic_manager badge,
                // and every other value hides the badge, which also clears it on recycled rows.
                if (member.getAuthority() == 300) {
                    show(holder.managerMark);
                    holder.managerMark.setImageResource(R.drawable.ic_manager_mark);
                } else if (member.getAuthority() == 200) {
                    show(holder.managerMark);
                    holder.managerMark.setImageResource(R.drawable.ic_manager);
                } else {
                    hide(holder.managerMark);
                }
            }
            return view;
        }

        private class MemberViewHolder {
            private ImageView avatar;
            private ImageView managerMark;
            private TextView name;
            private TextView desc;

            public MemberViewHolder(View view) {
                avatar = (ImageView) view.findViewById(R.id.iv_head);
                managerMark = (ImageView) view.findViewById(R.id.iv_manager_mask);
                name = (TextView) view.findViewById(R.id.tv_name);
                desc = (TextView) view.findViewById(R.id.tv_desc);
            }
        }
    }
}
