/*
 * Shows a paged grid of recommended users from which a new user picks people for one relation
 * type, then posts the chosen ids to the pair-relation endpoint. onCreate reads the intent extras,
 * the framework's init hooks build the view and start the first fetch, and nextMore turns pages of
 * eleven users, each page followed by a placeholder item of type -1. Fetched batches are appended
 * to the static cachedUsers until it holds 88 users, after which pages are sliced from that cache.
 * Ids sent as aluserIds come from the NEWUSER_RECOMMEND_USERS file, and check and unCheck keep
 * selectedUsers and the submit button in step.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.NewUserLeadAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ScSendUser;
import com.garlara.view.Rotate3d;
import com.garlara.view.SquareLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewUserRecomendActivity extends IlunActivity {

    /**
     * 88 is eight pages of eleven users; once cachedUsers reaches this size fetchMoreUsers sends
     * no request and nextMore slices pages from the cache.
     */
    private static final int RECOMMEND_LIST_SIZE = 88;

    /**
     * Upper bound for selectedUsers, taken from the "size" extra with a default of 25; check
     * refuses additions at this count.
     */
    private int maxSelectCount;
    /**
     * Picks the header label in initView and is posted with the selection; only 0 to 4 have
     * labels.
     */
    private int relationType;
    private String createTime;
    private String excludedUserIds;

    @ViewInject(id = R.id.tv_type)
    private TextView typeView;

    @ViewInject(id = R.id.tv_submit)
    private TextView submitView;

    @ViewInject(id = R.id.gv_recommend)
    private GridView recommendGrid;

    @ViewInject(id = R.id.v_back)
    private View backView;

    NewUserLeadAdapter adapter;

    Activity activity;

    List<ScSendUser> displayUsers = new ArrayList<ScSendUser>();
    /**
     * Static, so it outlives this activity; nextMore appends each batch here and slices pages from
     * it once it reaches RECOMMEND_LIST_SIZE.
     */
    static List<ScSendUser> cachedUsers = new ArrayList<ScSendUser>();
    /**
     * Static batch that nextMore copies into both displayUsers and cachedUsers; nothing in this
     * class clears it.
     */
    static List<ScSendUser> fetchedUsers = new ArrayList<ScSendUser>();

    // 保存选中的推荐用户
    private List<ScSendUser> selectedUsers = new ArrayList<ScSendUser>();

    /**
     * While either flag is true nextMore returns at once, so a page turn cannot start during a
     * fetch.
     */
    boolean isLoadingMore = false, isLoadingInitial = false;
    /**
     * Static page counter; above 7 nextMore shows the limit dialog instead of a page.
     */
    static int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_recomend_layout);

        activity = this;

        relationType = getIntent().getIntExtra("relationType", 0);
        maxSelectCount = getIntent().getIntExtra("size", 25);
        createTime = getIntent().getStringExtra("create");
        excludedUserIds = getIntent().getStringExtra("aluserIds");

        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();

        actionBar.hide();

        // Stays disabled until updateSubmitButton sees at least one selection.
        submitView.setEnabled(false);

        // Any other value leaves the layout's default header text.
        switch (relationType) {
            case 0:
                typeView.setText("选择情侣(多选)");
                break;
            case 1:
                typeView.setText("选择知己(多选)");
                break;
            case 2:
                typeView.setText("选择闺蜜(多选)");
                break;
            case 3:
                typeView.setText("选择家人(多选)");
                break;
            case 4:
                typeView.setText("选择好友(多选)");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new NewUserLeadAdapter(activity, displayUsers);
        recommendGrid.setAdapter(adapter);

        // Reset here because the static value survives from an earlier instance of this screen.
        pageIndex = 0;
        fetchInitialUsers();
    }

    @Override
    public void setListener() {
        super.setListener();

        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;

            case R.id.tv_submit:
                submitSelection();
                break;

            default:
                break;
        }
    }

    private void submitSelection() {
        RequestParams params = new RequestParams();

        StringBuilder usersBuilder = new StringBuilder();
        for (ScSendUser user: selectedUsers) {
            usersBuilder.append(user.getUserid() + ",");
        }
        if (usersBuilder.length() > 0) {
            // Drops the trailing comma, e.g. users 7 and 12 give "7,12"; with no selection nothing
            // is posted.
            String selectUsers = usersBuilder.deleteCharAt(usersBuilder.length() - 1).toString();
            if (isCorrect(selectUsers)) {
                params.put("pairUserId", selectUsers);
                params.put("relationType", relationType);

                String url = ApiUrls.getUrl(ApiUrls.PAIR_RELATION);
                fh.post(url, params.toAjaxParams(), new NewUserSelectCallBack(this, false));
            }
        }
    }

    // 把已推荐过的用户ID追加保存
    final void saveRecommendUsers(List<ScSendUser> users) {
        // Appends the users' ids to the stored comma list so later requests can exclude them, e.g.
        // stored "3,4" plus users 5 and 6 becomes "3,4,5,6".
        String existIds = MediaFileUtils.readJsonFile("NEWUSER_RECOMMEND_USERS");

        StringBuilder userIds = new StringBuilder();
        for (ScSendUser user: users) {
            userIds.append(user.getUserid());
            userIds.append(",");
        }
        // Removes the last comma, which needs at least one user in the list.
        userIds.deleteCharAt(userIds.length() - 1);

        if (isCorrect(existIds)) {
            MediaFileUtils.writeJsonFile(existIds + "," + userIds.toString(),
                    "NEWUSER_RECOMMEND_USERS");
        } else {
            MediaFileUtils.writeJsonFile(userIds.toString(), "NEWUSER_RECOMMEND_USERS");
        }
    }

    final void fetchMoreUsers() {
        // A full cache means all eight pages are held locally, so no request is sent.
        if (cachedUsers.size() == RECOMMEND_LIST_SIZE) {
            // cache already full
            return;
        }

        isLoadingMore = true;
        RequestParams params = new RequestParams();
        String existIds = MediaFileUtils.readJsonFile("NEWUSER_RECOMMEND_USERS");
        // A stored value with no comma, such as a single id, is sent as a blank instead of as an
        // exclusion list.
        if (isCorrect(existIds) && existIds.contains(",")) {

            // 已见过的ID过多时清空
            String[] ids = existIds.split(",");
            // At 352 or more ids the exclusion list is dropped: a blank is sent and the file is
            // emptied, so ids start being collected again.
            if (ids == null || ids.length < 352) {
                params.put("aluserIds", existIds);
            } else {
                params.put("aluserIds", " ");
                MediaFileUtils.writeJsonFile("", "NEWUSER_RECOMMEND_USERS");
            }
        } else {
            params.put("aluserIds", " ");
        }

        String url = ApiUrls.getUrlWithQuery(ApiUrls.NEW_USER_RECOMMEND, params.toQueryString());
        fh.get(url, new RecommendListCallBack(this, false));
    }

    /**
     * Same exclusion-list handling as fetchMoreUsers, but with no cache-size guard, and the
     * response goes to RecommendRefreshCallBack.
     */
    final void fetchInitialUsers() {
        isLoadingInitial = true;
        RequestParams params = new RequestParams();
        String existIds = MediaFileUtils.readJsonFile("NEWUSER_RECOMMEND_USERS");
        if (isCorrect(existIds) && existIds.contains(",")) {
            String[] ids = existIds.split(",");
            if (ids == null || ids.length < 352) {
                params.put("aluserIds", existIds);
            } else {
                params.put("aluserIds", " ");
                MediaFileUtils.writeJsonFile("", "NEWUSER_RECOMMEND_USERS");
            }
        } else {
            params.put("aluserIds", " ");
        }

        String url = ApiUrls.getUrlWithQuery(ApiUrls.NEW_USER_RECOMMEND, params.toQueryString());
        fh.get(url, new RecommendRefreshCallBack(this, false));
    }

    final void animateCards() {
        // Needs eleven items because it reads the first eleven grid children and users; the grid
        // must already have laid out those children.
        if (displayUsers == null || displayUsers.size() < 11) {
            return;
        }

        int offset[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        for (int i = 0; i < offset.length; i++) {
            SquareLayout square =
                    (SquareLayout) recommendGrid.getChildAt(offset[i]).findViewById(R.id.sq);
            TextView nameView =
                    (TextView) recommendGrid.getChildAt(offset[i]).findViewById(R.id.tv_name);

            // Each card turns from 0 to 90 degrees; CardFlipAnimListener receives that card's name
            // view, user and square.
            flipCard(nameView, square, 0, 90, displayUsers.get(offset[i]));
        }

    }

    private void flipCard(TextView nameText, SquareLayout square,
                          float start, float toDegree, ScSendUser user) {

        // Pivot at the card centre so it turns in place, e.g. a 200 by 200 square pivots at
        // 100,100.
        float positionX = square.getWidth() / 2.0f;
        float positionY = square.getHeight() / 2.0f;

        Rotate3d rotate = new Rotate3d(start, toDegree, positionX, positionY, -90, true);
        rotate.setDuration(400);
        // fillAfter keeps the card at 90 degrees and 40% opacity after the 400 ms run instead of
        // snapping back.
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());

        // 半透明动画
        AlphaAnimation disappear = new AlphaAnimation(1.0f, 0.40f);
        disappear.setDuration(400);
        disappear.setFillAfter(true);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(rotate);
        animSet.addAnimation(disappear);

        animSet.setAnimationListener(new CardFlipAnimListener(this, nameText, user, square));
        square.startAnimation(animSet);
    }

    public void nextMore() {

        if (isLoadingMore || isLoadingInitial) {
            return;
        }

        // After eight pages, indexes 0 through 7, the limit dialog appears, worded for the
        // opposite gender according to UserSession.isMale.
        if (pageIndex > 7) {
            String msg = UserSession.isMale() ?
                            "查看匹配的她，此次已达上限" :
                            "查看匹配的他，此次已达上限";

            DialogUtils.showConfirmDialog(activity, msg, "取消", "回看一下", new RecommendPageDialogListener(this));
        } else {
            if (cachedUsers.size() == RECOMMEND_LIST_SIZE) {
                // Page pageIndex covers cache positions 11*pageIndex up to 11*pageIndex+10, e.g.
                // pageIndex 2 takes users 22 to 32.
                int toIndex = 11 * pageIndex;
                List<ScSendUser> subList = cachedUsers.subList(toIndex, toIndex + 11);
                displayUsers.clear();
                displayUsers.addAll(subList);
                // 添加一个占位项
                ScSendUser complete = new ScSendUser();
                // Type -1 sets the placeholder apart from the eleven users, so the grid list holds
                // twelve items.
                complete.setType(-1);
                displayUsers.add(complete);

                // The first page only refreshes the grid; later pages flip the cards already on
                // screen.
                if (pageIndex == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    animateCards();
                }

                pageIndex++;

            } else {
                // fetch more data
                if (!isCorrect(fetchedUsers)) {
                    fetchInitialUsers();
                } else {
                    displayUsers.clear();
                    displayUsers.addAll(fetchedUsers);

                    cachedUsers.addAll(fetchedUsers);

                    ScSendUser complete = new ScSendUser();
                    complete.setType(-1);
                    displayUsers.add(complete);

                    animateCards();

                    pageIndex++;
                    // Prefetches the next batch right after showing this one; fetchMoreUsers skips
                    // it once the cache is full.
                    fetchMoreUsers();
                }
            }
        }
    }

    public void check(ScSendUser user) {
        // At the limit nothing is added and the button is left unchanged.
        if (selectedUsers.size() >= maxSelectCount) {
            showToast("选择人数已达上限");
        } else {
            if (isCorrect(selectedUsers)) {
                boolean flag = true;
                for (ScSendUser selected : selectedUsers) {
                    // Matching is by user id, so the same user held in a different object still
                    // counts as already selected.
                    if (selected.getUserid().equals(user.getUserid())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    selectedUsers.add(user);
                    user.setIsCheck(1);
                    adapter.notifyDataSetChanged();
                }
            } else {
                selectedUsers.add(user);
                user.setIsCheck(1);
                adapter.notifyDataSetChanged();
            }

            updateSubmitButton();
        }
    }

    public void unCheck(ScSendUser user) {
        // The user is unmarked and the grid refreshed even when it was never in selectedUsers.
        user.setIsCheck(0);
        adapter.notifyDataSetChanged();

        if (isCorrect(selectedUsers)) {
            boolean result = false;
            for (ScSendUser selected : selectedUsers) {
                if (selected.getUserid().equals(user.getUserid())) {
                    result = true;
                    break;
                }
            }
            if (result) {
                selectedUsers.remove(user);
            }
        }

        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // The label carries the count, e.g. three picks give "确认选择(3人)"; with none the button is
        // disabled again.
        if (selectedUsers.size() > 0) {
            submitView.setEnabled(true);
            submitView.setText("确认选择(" + selectedUsers.size() + "人)");
        } else {
            submitView.setEnabled(false);
            submitView.setText("确认选择");
        }
    }

}
