/*
 * Lists the members of an event by category, with a keyword search, paging on pull-to-refresh and,
 * in category 0, approve and reject buttons. Two lists are kept: allMembers gathers the unfiltered
 * pages, and members is what MemberAdapter shows. updateList copies allMembers into members when
 * the search box is empty, while search replies are appended to members directly. requestMembers
 * sends the keyword and the page counter for that mode. onMembersLoaded accepts a reply only if
 * the box still holds that keyword and the page is the one expected, then advances that counter.
 * newInstance sets the action and category, which must be in place before onActivityCreated sends
 * the first request.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.ActionMember;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ActionMemberFragment extends BaseFragment {

    /**
     * members backs the adapter; allMembers holds every unfiltered member loaded so far and is
     * what the list is rebuilt from when the search is cleared.
     */
    List<ActionMember> members, allMembers;
    /**
     * allPage and searchPage are the next page to request for the plain list and for search; each
     * starts at 1 and advances only when a matching reply arrives.
     */
    private int memberType, allPage = 1;
    int searchPage = 1;
    private Action action;
    /**
     * Inflated on the first empty result and then set to null, since a ViewStub can be inflated
     * only once.
     */
    private ViewStub emptyStub;
    private View descLayout;
    private EmptyLayout emptyLayout;
    EditText keywordInput;
    PullToRefreshListView refreshList;
    ImageView clearIcon;

    private MemberAdapter adapter;
    Runnable finishCallback;

    public static ActionMemberFragment newInstance(Action action, int memberType) {
        ActionMemberFragment fragment = new ActionMemberFragment();
        fragment.setAction(action);
        fragment.setMemberType(memberType);
        return fragment;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setFinishCallback(Runnable finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflate(R.layout.fragment_action_member);
            findViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logMessage("onActivityCreated");
        initListeners();
        initData();
    }

    public void initListeners() {
        setClickListeners(clearIcon);
        refreshList.getRefreshableView().setOnItemClickListener(new ActionMemberItemClickListener(this));
        refreshList.setOnRefreshListener(new ActionMemberRefreshListener(this));
        keywordInput.addTextChangedListener(new ActionMemberSearchWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                keywordInput.setText("");
                break;
        }
    }

    @Override
    public void initData() {
        allMembers = new ArrayList<>();
        members = new ArrayList<>();

        adapter = new MemberAdapter(getActivity(), members);
        refreshList.setAdapter(adapter);
        initListeners();

        // The description block is shown only for category 2.
        if (memberType != 2) {
            hide(descLayout);
        }
        requestMembers("");
    }

    void requestMembers(String keyword) {
        // Category 3 maps to type -1, category 0 to type 0, and every other category to 1.
        int type = 1;
        if (memberType == 3) {
            type = -1;
        } else if (memberType == 0) {
            type = 0;
        }

        // An empty keyword pages through the full list; any other keyword pages through search
        // results.
        int page = searchPage;
        if (TextUtils.isEmpty(keyword)) {
            page = allPage;
        }

        // auid carries the id of the last member currently shown, or '0' when none is shown,
        // together with the page and a page size of 20.
        HttpRequestBuilder.post()
                .param("aid", action.getAid())
                .param("type", type)
                .param("keywords", keyword)
                .param("page", page)
                .param("pageSize", 20)
                .param("auid", members.isEmpty() ? "0" : members.get(members.size() - 1).getAuid())
                .submit(ApiUrls.ACTION_MEMBER_LIST, new ActionMemberRequestHandler(this, page, keyword));
    }

    void onMembersLoaded(int page, String keyword, ApiResponse response) {
        // A reply for a keyword the box no longer holds is dropped, so a slow search cannot
        // overwrite a newer one.
        if (!TextUtils.equals(keyword, keywordInput.getText().toString())) {
            return;
        }

        List<ActionMember> members = response.getList(ActionMember.class);
        if (TextUtils.isEmpty(keyword)) {
            // Only the expected page is accepted: with allPage 2, a reply for page 2 is appended
            // and allPage becomes 3, and a repeat of that reply is then ignored.
            if (page != allPage) {
                return;
            }
            allMembers.addAll(members);
            allPage++;
        } else {
            if (page != searchPage) {
                return;
            }
            this.members.addAll(members);
            searchPage++;
        }
        updateList();
    }

    final void updateList() {
        // With an empty box, members is rebuilt from allMembers and the empty state follows its
        // size; during a search the appended results stay, and the empty state stays hidden even
        // when there are none.
        if (TextUtils.isEmpty(keywordInput.getText().toString())) {
            members.clear();
            members.addAll(allMembers);

            if (members.isEmpty()) {
                showEmptyState(true);
            } else {
                showEmptyState(false);
            }
        } else {
            showEmptyState(false);
        }

        adapter.notifyDataSetChanged();
    }

    private void showEmptyState(boolean show) {
        if (!show) {
            if (emptyLayout != null) {
                emptyLayout.hide();
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.show();
            } else if (emptyStub != null) {
                // emptyStub is cleared right after inflating, so later calls use emptyLayout; if
                // the inflated view is not an EmptyLayout, nothing is shown.
                View view = emptyStub.inflate();
                emptyStub = null;
                if (view != null && view instanceof EmptyLayout) {
                    emptyLayout = (EmptyLayout) view;
                    emptyLayout.show();
                    // Category 3 says nobody is waiting to pay, other categories that nobody has
                    // signed up; both invite the user to ask classmates and friends.
                    if (memberType == 3) {
                        emptyLayout.setMessage("暂无人待付款");
                    } else {
                        emptyLayout.setMessage("暂无人报名");
                    }
                    emptyLayout.setContent("快去邀请同学好友吧");
                }
            }
        }
    }

    private void findViews(View rootView) {
        emptyStub = (ViewStub) rootView.findViewById(R.id.view_stub);
        keywordInput = (EditText) rootView.findViewById(R.id.et_keyword);
        clearIcon = (ImageView) rootView.findViewById(R.id.iv_clear);
        descLayout = rootView.findViewById(R.id.ll_desc);
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
    }

    class MemberAdapter extends BaseDataAdapter<ActionMember> {

        /**
         * Lets the click and reply handlers that receive this adapter reach the outer fragment.
         */
        final ActionMemberFragment fragment = ActionMemberFragment.this;

        MemberAdapter(Context context, List<ActionMember> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActionMember member = datas.get(position);
            MemberViewHolder holder = null;
            if (convertView == null) {
                convertView = inflate(R.layout.item_sch_action_member, null);
                holder = new MemberViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            if (member != null) {
                holder.nameText.setText(member.getNickname());
                holder.descText.setText(member.getCollegeDesc());
                ImageUtils.loadAvatar(context, member.getAvatar(), holder.avatarView, member.getNickname(), 1, 11.0F);
                if (member.getIsOrganizer() == 1) {
                    show(holder.tagView);
                } else {
                    hide(holder.tagView);
                }

                // Approve and ignore buttons appear only in category 0; each listener carries this
                // adapter and the member of that row.
                if (memberType == 0) {
                    show(holder.agreeText);
                    show(holder.ignoreText);
                    holder.agreeText.setOnClickListener(new ActionMemberApproveClickListener(this, member));
                    holder.ignoreText.setOnClickListener(new ActionMemberRejectClickListener(this, member));
                }
            }
            return convertView;
        }

        class MemberViewHolder {
            ImageView avatarView;
            View tagView;
            TextView nameText, descText, agreeText, ignoreText;

            public MemberViewHolder(View view) {
                avatarView = (ImageView) view.findViewById(R.id.iv_pic);
                tagView = view.findViewById(R.id.v_tag);
                nameText = (TextView) view.findViewById(R.id.tv_name);
                descText = (TextView) view.findViewById(R.id.tv_desc);
                agreeText = (TextView) view.findViewById(R.id.tv_agree);
                ignoreText = (TextView) view.findViewById(R.id.tv_ignore);
            }
        }

        /**
         * Sends the member's auid with status as 'pass'; ActionMemberVoteHandler receives the
         * member and status to handle the reply.
         */
        final void auditMember(final ActionMember member, final int status) {
            HttpRequestBuilder.post()
                    .param("auid", member.getAuid())
                    .param("pass", status)
                    .submit(ApiUrls.ACTION_MEMBER_AUDIT, new ActionMemberVoteHandler(this, member, status));
        }

        /**
         * Removes every entry with this auid from both lists; i-- steps back after each removal so
         * the element that moved into index i is still checked.
         */
        final void removeMemberByAuid(int auid) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getAuid() == auid) {
                    members.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < allMembers.size(); i++) {
                if (allMembers.get(i).getAuid() == auid) {
                    allMembers.remove(i);
                    i--;
                }
            }
        }
    }
}
