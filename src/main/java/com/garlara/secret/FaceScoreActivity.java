/*
 * Shows a user's face score and tags, and lets the viewer score and tag them. The intent's isMe
 * flag and userCard pick the mode. On one's own page the header button first enters edit mode and
 * then submits a self score. On another user's page it submits a score for them, allowed only when
 * the card has no owner score yet. Tags live in ownerScoreList; toggleTag flips a tag's selection
 * and vote count, and both submit methods send the selected tags joined by commas with the right
 * wheel's score. Requests go through FaceScoreExecutor, and its callbacks receive this activity.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.FaceScoreExecutor;
import com.garlara.view.CircleNumberView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FaceScoreTagView;
import com.garlara.view.FlowLayout;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceScoreActivity extends IlunActivity {
    
    FaceScoreLogAdapter scoreLogAdapter;
    ListView listView;
    
    // 打分接口
    FaceScoreExecutor scoreExecutor;
    
    Activity activity;
    
    private RelativeLayout scoreLayout;// 打分轮布局
    
    // 标签容器
    FlowLayout tagContainer;
    // 正中的圆形头像
    CircleImageView avatarView;
    CircleImageView avatarView2;
    
    CircleNumberView rightScoreView; // 右边的打分轮
    private CircleNumberView leftScoreView; // 左边的打分轮
    private TextView otherText; // 左边打分轮中心的文案
    private TextView meText; // 右边打分轮中心的文案
    LinearLayout commentLayout; // 用户评论的标签容器
    
    @ViewInject(id = R.id.refresh_listView)
    PullToRefreshListView refreshListView;
    
    ImageView indexImage; // 指针
    ImageView gestureImage; // 手势
    
    private ImageView rightWheelImage;// 右边的打分轮
    private ImageView leftWheelImage;// 左边的打分轮
    TextView actionButtonText; // 编辑或者完成按钮
    
    private UserCard userCard; // 被评论的用户
    
    /**
     * Overwritten in readIntentExtras, where a missing isMe extra gives false, so this initial
     * true never takes effect.
     */
    private boolean isMe = true; // 默认是点进自己的颜值分页面
    /**
     * Whose scores are loaded: the current user on one's own page, otherwise the card's user. It
     * is set in initData.
     */
    String targetUserId;
    /**
     * A value of 1 selects the male titles and drawables; any other value selects the female ones.
     */
    int sex;
    
    /**
     * Gates toggleTag and the submit paths. It is set true by enterEditMode, or in initView for
     * another user's card that has no owner score.
     */
    boolean editable = false;
    
    /** 用户自己打的标签 */
    List<FaceScore> ownerScoreList = new ArrayList<FaceScore>();
    /**
     * Rebuilt from ownerScoreList on every submit, so it reflects only the latest attempt.
     */
    private List<FaceScore> selectedScores = new ArrayList<FaceScore>();
    
    List<FaceScore> otherScores = new ArrayList<FaceScore>();
    
    /**
     * True when the card's owner score is above zero. It decides which avatar view is shown, and
     * on another user's page it makes the page read-only.
     */
    boolean hasOwnerScore = false;
    
    List<FaceScoreLog> scoreLogs = new ArrayList<FaceScoreLog>();
    
    Handler handler = new FaceScoreRefreshHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_score_layout);
        ActivityStack.register("FaceScoreActivity", this);
        // Must run before initAndActionBar, because initView and initData read isMe, userCard and
        // sex.
        readIntentExtras();
        activity = this;
        scoreExecutor = new FaceScoreExecutor(activity);
        
        initAndActionBar();
    }
    
    private void readIntentExtras() {
        isMe = getIntent().getBooleanExtra("isMe", false);
        // The userCard extra is required: sex and nearly every later step read it without a null
        // check.
        userCard = (UserCard) getIntent().getSerializableExtra("userCard");
        sex = userCard.getSex();
    }
    
    @Override
    public void initView() {
        super.initView();
        hasOwnerScore = userCard.getOwnerScore() > 0; // 是否自评
        actionButtonText = actionBar.addTextButton("编辑"); // 右边的按钮，编辑或者完成
        listView = refreshListView.getRefreshableView();
        View headerItems = inflate(R.layout.face_score_header_views);
        
        scoreLayout = (RelativeLayout) headerItems.findViewById(R.id.rl_score);
        tagContainer = (FlowLayout) headerItems
                .findViewById(R.id.container_tag);
        avatarView = (CircleImageView) headerItems.findViewById(R.id.iv_avatar);
        avatarView2 = (CircleImageView) headerItems
                .findViewById(R.id.iv_avatar2);
        rightScoreView = (CircleNumberView) headerItems
                .findViewById(R.id.nv_right);
        leftScoreView = (CircleNumberView) headerItems.findViewById(R.id.nv_left);
        otherText = (TextView) headerItems.findViewById(R.id.tv_other);
        meText = (TextView) headerItems.findViewById(R.id.tv_me);
        commentLayout = (LinearLayout) headerItems
                .findViewById(R.id.ll_comment);
        indexImage = (ImageView) headerItems.findViewById(R.id.iv_index);
        gestureImage = (ImageView) headerItems.findViewById(R.id.iv_shoushi);
        rightWheelImage = (ImageView) headerItems.findViewById(R.id.iv_right);
        leftWheelImage = (ImageView) headerItems.findViewById(R.id.iv_left);
        listView.addHeaderView(headerItems);
        
        // There are four header states: one's own page, and another user's page either already
        // scored (read-only) or not yet scored (editable), each split by sex. avatarView2 is shown
        // whenever an owner score exists, and avatarView otherwise.
        if (isMe) { // 查看自己的颜值分
            actionBar.setTitle("我的颜值");
            meText.setText("自评");
            if (hasOwnerScore) { // 自己评论过
                hide(avatarView);
                show(avatarView2);
            } else {
                show(avatarView);
                hide(avatarView2);
            }
        } else { // 不是查看自己的颜值分
            hide(commentLayout);
            meText.setText("我评");
            // Only the unscored cases turn on editing, show the gesture and pointer images and
            // enable touch on the right wheel.
            if (sex == 1) {
                if (hasOwnerScore) {
                    hide(avatarView);
                    show(avatarView2);
                    actionBar.setTitle("他的颜值");
                    actionButtonText.setText("已评");
                } else {
                    // 评论他，男
                    show(avatarView);
                    hide(avatarView2);
                    actionBar.setTitle("评论他的颜值");
                    actionButtonText.setText("完成");
                    editable = true;
                    show(gestureImage);
                    show(indexImage);
                    rightScoreView.setTouchEnable(true);
                }
            } else {
                // 评论她，女
                if (hasOwnerScore) {
                    hide(avatarView);
                    show(avatarView2);
                    actionBar.setTitle("她的颜值");
                    actionButtonText.setText("已评");
                } else {
                    // 评论她，女
                    show(avatarView);
                    hide(avatarView2);
                    actionBar.setTitle("评论她的颜值");
                    actionButtonText.setText("完成");
                    editable = true;
                    show(gestureImage);
                    show(indexImage);
                    rightScoreView.setTouchEnable(true);
                }
            }
        }
        
        // A placeholder; initData always replaces it with 6 or with the stored score.
        rightScoreView.setScore(5);
        if (sex == 1) {
            indexImage.setImageResource(R.drawable.ic_face_score_vernier);// 指针
            gestureImage.setImageResource(R.drawable.ic_face_score_gesture);// 手势
        } else {
            indexImage.setImageResource(R.drawable.ic_face_score_vernier_female);// 指针
            gestureImage.setImageResource(R.drawable.ic_face_score_gesture_female);// 手势
        }
    }
    
    @Override
    public void initData() {
        super.initData();
        
        ImageUtils.displayImage(activity, userCard.getHeadImgUrl(),
                avatarView);
        ImageUtils.displayImage(activity, userCard.getHeadImgUrl(),
                avatarView2);
        
        // Only one's own page requests score logs. Another user's page gets an empty log adapter
        // and sends no log request.
        if (isMe) { // 查看自己的颜值分
            targetUserId = UserSession.getCurrentUserId();
            scoreExecutor.loadFaceScores(targetUserId, 1,
                    -1, new OwnerFaceScoreListCallBack(this));
            scoreExecutor.loadFaceScoreLogs(pageIndex, PAGE_SIZE,
                    new FaceScoreLogPageCallBack(this));
            
        } else {
            ArrayList<FaceScoreLog> logs = new ArrayList<FaceScoreLog>();
            scoreLogAdapter = new FaceScoreLogAdapter(activity, logs);
            listView.setAdapter(scoreLogAdapter);
            targetUserId = userCard.getUserId();
        }
        
        if (userCard.getOwnerScore() <= 0) { // 用户没有点过颜值分
            // setScore shows the score itself while getScore is zero-based, and every submit
            // sends getScore()+1. So the displayed default 6 is sent as 6, and a stored score is
            // sent back unchanged unless the user turns the wheel.
            rightScoreView.setScore(6);// 默认6分
        } else {
            rightScoreView.setScore(userCard.getOwnerScore());
        }
        
        // The right wheel always uses the colored image for the user's sex. The left wheel falls
        // back to grey when nobody else has scored.
        if (sex == 1) {
            rightWheelImage.setImageResource(R.drawable.ic_fs_wheel_left);
        } else {
            rightWheelImage
                    .setImageResource(R.drawable.ic_fs_wheel_left_pink);
        }
        
        if (userCard.getOtherScore() <= 0) { // 别人没有评论该颜值分
            otherText.setText("大家未评");
            leftWheelImage.setImageResource(R.drawable.ic_fs_wheel_grey);
        } else {
            leftScoreView.setScore(userCard.getOtherScore());
            if (sex == 1) {
                leftWheelImage.setImageResource(R.drawable.ic_fs_wheel_left);
            } else {
                leftWheelImage
                        .setImageResource(R.drawable.ic_fs_wheel_left_pink);
            }
        }
        
        if (isMe) { // 自己的颜值分页面
            String tags = userCard.getOwnerComment();
            // A tag string without a comma is a single tag and is shown as one.
            if (!TextUtils.isEmpty(tags)) {
                // For example, "a,b,c" becomes three tags. Each is selected, has one vote and has
                // content id 0, which keeps it apart from the id -1 add-tag entry.
                String[] split = tags.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        if (split[i] != null) {
                            FaceScore faceScore = new FaceScore();
                            faceScore.setScoreContent(split[i]);
                            faceScore.setIsComment(1);
                            faceScore.setContentScore(1);
                            faceScore.setScoreContentId(0);
                            ownerScoreList.add(faceScore);
                        }
                    }
                    renderTags(ownerScoreList);
                }
            }
        } else { // 打分页面
            int score = -1;
            // An unscored card requests tags for the default score 6. A scored card sends -1, the
            // same value the own-page load uses.
            if (!hasOwnerScore) { // 自己没打分，则默认选6
                score = 6;
            }
            scoreExecutor.loadFaceScores(targetUserId, 1, score,
                    new FaceScoreDefaultListCallBack(this));
            
        }
    }
    
    /**
     * 改变标签的选中/未选中
     * 
     * @param position
     */
    void toggleTag(View v, int position) {
        // Assumes the tag views were built by renderTags from ownerScoreList, so a view's position
        // equals its index in that list. Out-of-range positions and a non-editable page do
        // nothing.
        if (isCorrect(ownerScoreList) && position < ownerScoreList.size()) {
            if (editable) {
                // 切换背景，自己是否有加颜色
                FaceScore faceScore = ownerScoreList.get(position);
                // Content id -1 marks the add-tag entry, which opens the dialog instead of
                // toggling.
                if (faceScore.getScoreContentId() == -1) {
                    // 添加标签
                    showAddTagDialog();
                } else {
                    // Selecting adds one vote; deselecting removes one but never goes below zero.
                    // A tag with 3 votes shows 4 when selected and 3 again when cleared, while a
                    // tag at 0 stays at 0.
                    if (faceScore.getIsComment() == 1) {
                        faceScore.setIsComment(0); // 变更为未选中
                        if (faceScore.getContentScore() > 0) {
                            // 标签分数减掉1分
                            faceScore
                                    .setContentScore(faceScore.getContentScore() - 1);
                        }
                        
                    } else {
                        faceScore.setIsComment(1); // 变更为选中
                        faceScore.setContentScore(faceScore.getContentScore() + 1); // 标签分数加1分
                    }
                    
                }
                // Rebinds the clicked view in place, so v must be a FaceScoreTagView.
                bindTag(faceScore, (FaceScoreTagView) v);
                
            }
        }
    }
    
    @Override
    public void setListener() {
        super.setListener();
        actionButtonText.setOnClickListener(this); // 评论，编辑（我)，完成
        tagContainer.setOnItemClickLister(new FaceScoreTagClickListener(this));
        rightScoreView.setOnRotateFinishListener(new FaceScoreRotateFinishListener(this)); // 转动完毕后的监听
        
        refreshListView.setOnRefreshListener(new FaceScoreRefreshListener(this));
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                // On one's own page, the first tap enters edit mode and the next tap submits. On
                // another user's page, a tap submits only while editable; otherwise it reports
                // that a score was already given.
                if (isMe) {
                    // 顶部右边的文本按钮点击，如果是自己，文字表现为，编辑
                    if (!editable) { // 改为编辑模式
                        enterEditMode();
                    } else {
                        // 完成，提交自己的颜值分
                        if (editable) {
                            submitSelfComment();
                        }
                    }
                } else {
                    // 不是自己的颜值分，文本也表现为完成，提交其他人的打分
                    // 已经评论，不能修改
                    if (editable) {
                        // 第一步，确定自己选中几个selected,在获取评论打分
                        submitOtherComment();
                    } else {
                        showToast("你已经评论");
                    }
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 弹出一个标签输入框
     */
    private void showAddTagDialog(){
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setContent("请填写标签名称，最长4个文字");
        CuystomAlertDialog dialog = builder.create();
        EditText editText = builder.getEtContent();
        editText.setMaxEms(4);
        // The positive button's handler is given both the input field and the dialog.
        builder.getPositiveButton().setOnClickListener(new FaceScoreTagAddClickListener(this,editText,dialog));
        dialog.show();
    }
    
    /**
     * 编辑模式，改变界面表现
     */
    private void enterEditMode() {
        show(avatarView2);
        hide(avatarView); // 圆形头像
        show(gestureImage);// 出现五指
        show(indexImage);// 出现指针
        rightScoreView.setTouchEnable(true);// 可以触摸打分
        actionBar.setTitle("自我颜值评价");
        editable = true; // 可以编辑模块
        actionButtonText.setText("完成");
        
        // The wheel's zero-based score plus one, on the same scale the submit methods send. The
        // tags are then reloaded for that score.
        int score = rightScoreView.getScore() + 1;
        
        if (sex == 1) {
            indexImage.setImageResource(R.drawable.ic_face_score_vernier);// 指针
            gestureImage.setImageResource(R.drawable.ic_face_score_gesture);// 手势
        } else {
            indexImage
                    .setImageResource(R.drawable.ic_face_score_vernier_female);// 指针
            gestureImage
                    .setImageResource(R.drawable.ic_face_score_gesture_female);// 手势
        }
        
        scoreExecutor.loadFaceScores(targetUserId, 1, score,
                new OwnerFaceScoreListWithCustomCallBack(this));
    }
    
    /**
     * 添加标签
     * 
     * @param scores
     */
    final void renderTags(List<FaceScore> scores) {
        // The container is cleared first, so each call shows exactly the given list, with one new
        // view per score in list order.
        tagContainer.removeAllViews();
        for (FaceScore faceScore : scores) { // 渲染标签
            FaceScoreTagView mFaceScoreTagView = new FaceScoreTagView(
                    activity, this.sex);
            mFaceScoreTagView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 渲染颜值标签
            bindTag(faceScore, mFaceScoreTagView);
            tagContainer.addView(mFaceScoreTagView);
        }
    }
    
    /**
     * 渲染单个颜值的标签
     * 
     * @param faceScore
     * @param mFaceScoreTagView
     */
    void bindTag(FaceScore faceScore, FaceScoreTagView mFaceScoreTagView) {
        // The check state follows isComment: 1 is checked, and any other value is unchecked.
        if (faceScore.getIsComment() == 1) {
            // 已经选择
            mFaceScoreTagView.isCheck(true);
        } else {
            // 未选择
            mFaceScoreTagView.isCheck(false);
        }
        
        // The add-tag entry hides its vote count and gets a grey rounded background. Its
        // contentScore is still set as the right text but stays hidden.
        if (faceScore.getScoreContentId() == -1) { // 最后一个自定义添加的标签
            // 隐藏分数投票数
            mFaceScoreTagView.getRightText().setVisibility(View.GONE);
            mFaceScoreTagView
                    .getContainer()
                    .setBackgroundResource(
                            R.drawable.shape_corner_a5a5a5_6dp);
        }
        mFaceScoreTagView.setRightText(faceScore.getContentScore() + "");
        mFaceScoreTagView.setLeftText(faceScore.getScoreContent());
    }
    
    /**
     * 提交对别人颜值的评价
     */
    private void submitOtherComment() {
        // 第一步，选择的标签
        selectedScores.clear();
        // Only selected tags count, and the add-tag entry (id -1) is always skipped.
        for (FaceScore myScore : ownerScoreList) {
            if (myScore.getScoreContentId() != -1) {
                if (myScore.getIsComment() == 1) {// 相应的标签是选中状态
                    selectedScores.add(myScore);
                }
            }
        }
        
        // Between one and five tags must be selected; otherwise a toast is shown and nothing is
        // sent.
        if (selectedScores.size() == 0) {
            // A sex of 0 gets "她"; any other value gets "他".
            showToast("为" + (sex == 0 ? "她" : "他") + "的颜值贴个标签吧");
            return;
        }
        
        if (selectedScores.size() > 5) {
            showToast("最多选择5个哦");
            return;
        }
        
        String myCommentScore = "";
        if (isCorrect(selectedScores)) {
            // Each tag is followed by a comma and the last comma is removed, so tags "a" and "b"
            // give "a,b". The size check above ensures there is a comma to remove.
            StringBuilder builder = new StringBuilder("");
            for (FaceScore selectTag : selectedScores) {
                builder.append(selectTag.getScoreContent() + ",");
            }
             builder.deleteCharAt(builder.length()-1);// 截取掉最后一个逗号
             myCommentScore=builder.toString();
        }
        // 第二步，确定打分
        int score = rightScoreView.getScore() + 1;
        String tag=myCommentScore; // 评价的标签
        // Sent against the card's user id. A wheel showing 7 sends 7, following the scale noted
        // where the default score is set.
        scoreExecutor.submitFaceScoreForOwner(score, tag,
                userCard.getUserId(), new FaceScoreLoadCallback(this));
    }
    
    /**
     * 自己的颜值，提交颜值分+标签
     */
    private void submitSelfComment() {
        // 第一步，选择的标签
        selectedScores.clear();
        // Uses the same selection rules and the same one-to-five limit as submitOtherComment, but
        // a different prompt.
        for (FaceScore myScore : ownerScoreList) {
            if (myScore.getScoreContentId() != -1) {
                if (myScore.getIsComment() == 1) {// 相应的标签是选中状态
                    selectedScores.add(myScore);
                }
            }
        }
        if (selectedScores.size() == 0) {
            showToast("为你的颜值贴标签，让大家感受到你的魅力吧");
            return;
        }
        
        if (selectedScores.size() > 5) {
            showToast("最多选择5个哦");
            return;
        }
        
        // 第二步，确定打分，是在当前分数上加1分
        int score = rightScoreView.getScore() + 1;
        String myCommentScore = "";
        if (isCorrect(selectedScores)) {
            StringBuilder builder = new StringBuilder("");
            for (FaceScore selectTag : selectedScores) {
                builder.append(selectTag.getScoreContent() + ",");
            }
            builder.deleteCharAt(builder.length()-1);// 截取掉最后一个逗号
             myCommentScore=builder.toString();
        }
       
        String tag=myCommentScore; // 评价的标签
        
        // Unlike submitOtherComment, no user id is passed here.
        scoreExecutor.submitFaceScore(score, tag,
                new MyFaceScoreCallback(this));
    }

    
}
