/*
 * Shows the paged list of comments for one entity, fetching each page over HTTP and keeping the
 * results in the diaries list that DiaryAdapter draws. onCreateView inflates the layout once and
 * marks the view ready. onActivityCreated then builds the list, the DiaryCommentBuilder input
 * presenter and the adapter, wires refresh, touch and scroll handlers that receive this fragment,
 * and fires the first loadComments. Replies come back through ActionCommentCallback.
 * updateEmptyState switches between the list and the empty layout and locks pull-to-refresh when
 * the list is short. setEntityId must be called before onActivityCreated, since loadComments sends
 * whatever id is held at that moment.
 */
package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.garlara.framework.base.BaseFragment;
import com.garlara.secret.DiaryAddActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.module.comment.DiaryCommentBuilder;
import com.garlara.secret.module.comment.KeyboardListener;
import com.garlara.secret.module.school.ActionDetailActivity;
import com.garlara.secret.module.school.adapter.DiaryAdapter;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ActionCommentFragment extends BaseFragment implements KeyboardListener {

    PullToRefreshRecyclerView refreshView;

    /**
     * Only attached if set before onActivityCreated runs; setting it later does not reach the
     * list.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private EmptyLayout emptyLayout;
    List<Diary> diaries;
    private DiaryAdapter adapter;
    private DiaryCommentBuilder presenter;
    /**
     * Sent as entityId on every comment-list request; stays 0 until setEntityId is called.
     */
    private int entityId;
    /**
     * True once the layout is inflated; setAction and updateEmptyState touch the refresh view only
     * after this.
     */
    private boolean viewCreated;
    /**
     * May arrive before the adapter exists, in which case onActivityCreated passes it on.
     */
    private Action action;

    public ActionCommentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so the layout is inflated and its views looked
        // up only the first time.
        if (rootView == null) {
            rootView = inflate(R.layout.fragment_action_comment);
            refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.refresh_view);
            emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
            viewCreated = true;
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is given this same list instance, so additions and removals in diaries
        // appear after notifyDataSetChanged.
        diaries = new ArrayList<>();
        presenter = new DiaryCommentBuilder(getActivity());
        presenter.setKeyboardListener(this);
        adapter = new DiaryAdapter(diaries, getActivity(), presenter);
        // Covers setAction having been called before the adapter existed, when it could only store
        // the action.
        if (action != null) {
            adapter.setAction(action);
        }
        adapter.setCommentRunnable(new EmptyListRunnable(this));
        refreshView.getRefreshableView().setOnTouchListener(new CommentTouchListener(this));
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.setOnRefreshListener(new CommentRefreshListener(this));

        if (scrollListener != null) {
            refreshView.getRefreshableView().addOnScrollListener(scrollListener);
        }

        loadComments();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the input presenter and drops the reference; collapse checks for this null.
        presenter.release();
        presenter = null;
    }

    public void pausePresenter() {
        presenter.dismiss();
    }
    
    @Override
    public void onShowKeyBoard(Object keyBoardHeight, Object lastKeyBoardHeight, Object extra) {
        // Scrolls the list by the change in keyboard height so rows near the input stay visible:
        // going from 0 to 600 scrolls by 600, and shrinking from 600 to 400 scrolls by -200. Both
        // arguments are cast to int, so they must hold Integer values.
        int offset = (int)keyBoardHeight - (int)lastKeyBoardHeight;
        refreshView.getRefreshableView().scrollBy(0, offset);
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setAction(Action action) {
        this.action = action;
        if (adapter != null) {
            adapter.setAction(action);
            if (viewCreated) {
                // With one to three comments pull-to-refresh is turned off; an empty list is
                // handled separately by showEmptyState.
                if (diaries.size() > 0 && diaries.size() <= 3) {
                    // 3 or less comments, disable refreshing view
                    refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 请求评论列表数据
     */
    final void loadComments() {
        // The page is copied before sending so the callback knows which page this reply belongs
        // to, even if startPage changes meanwhile; entityType is always 1 here.
        final int page = this.startPage;
        HttpRequestBuilder.get()
                .param("entityId", entityId)
                .param("userID", UserSession.getUserId())
                .param("page", page)
                .param("entityType", 1)
                .send(ApiUrls.COMMENT_LIST, new ActionCommentCallback(this, page));

    }

    /**
     * 更新空数据状态
     */
    final void updateEmptyState() {
        // An empty list disables refresh and shows the empty layout; any other size hides the
        // empty layout.
        if (diaries.isEmpty()) {
            showEmptyState();
        } else {
            emptyLayout.hide();
        }

        // The short-list lock and the redraw need both the view and an action; without an action
        // the adapter is not notified here.
        if (viewCreated && action != null) {
            // 3 or less comments, disable refreshing view
            if (diaries.size() <= 3) {
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void showEmptyState() {
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyLayout.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logMessage("onActivityResult " + resultCode + ", " + requestCode);

        // Only successful results are handled. A new comment reloads from page 1; a detail screen
        // reporting action 1 names a removed comment by id, and that diary is dropped locally
        // without a new request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActionDetailActivity.REQUEST_ADD_COMMENT) {
                startPage = 1;
                loadComments();
            } else if (requestCode == ActionDetailActivity.REQUEST_DETAIL && data != null) {
                if (data.getIntExtra("action", 0) == 1) {
                    int replyId = data.getIntExtra("id", 0);
                    // Stops at the first match; if no diary has the id, including the default 0
                    // when the extra is missing, the list stays as it was but the empty state is
                    // still re-checked.
                    for (int i = 0; i < diaries.size(); i++) {
                        if (diaries.get(i).getDiaryID() == replyId) {
                            diaries.remove(i);
                            break;
                        }
                    }
                    updateEmptyState();
                    return;
                }
            }
        }
    }

    /** Closes the comment input. */
    public void collapse() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * Opens the editor for a discussion of the kind the composer button at this index stands for:
     * text, photos, camera, voice or music. The new discussion comes back as request 1000.
     */
    public void showExtraBar(int index) {
        // The editor numbers voice 2 and video 3, the reverse of the composer's order.
        int[] contentTypes = { 0, 1, 3, 2, 4 };
        // An index outside 0 to 4, or a detached fragment, opens nothing; for example index 3
        // sends contentType 2.
        if (index < 0 || index >= contentTypes.length || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), DiaryAddActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("entityId", entityId);
        intent.putExtra("contentType", contentTypes[index]);
        startActivityForResult(intent, ActionDetailActivity.REQUEST_ADD_COMMENT);
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
