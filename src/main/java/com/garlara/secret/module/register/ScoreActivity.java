package com.garlara.secret.module.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.FaceScoreExecutor;
import com.garlara.view.CircleNumberView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FaceScoreTagView;
import com.garlara.view.FlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.tsz.afinal.annotation.view.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own face score: turn the dial to a score, tick up to five tags (or add one) and save.
 * A user who has scored before ("hasScore", or a self score on the card) sees the score with the
 * tags others gave and the log of their scores; "编辑" opens the dial again. Saving in the
 * registration flow ("register") closes the screen.
 */
public class ScoreActivity extends BaseActivity {

	private static final int MAX_TAGS = 5;

	@ViewInject(id = R.id.refresh_listView)
	PullToRefreshListView refreshListView;
	ListView listView;
	FlowLayout tagContainer;
	ImageView avatarImage, avatarImage2;
	CircleNumberView rightNumberView;
	ImageView indexImage, gestureImage;
	LinearLayout commentLayout;
	TextView actionButton;
	FaceScoreLogAdapter adapter;

	Context context;
	FaceScoreExecutor faceScoreExecutor;
	String userId;
	int gender;
	/** Set when the user has a score already: the page opens on it rather than on the dial. */
	boolean isSecondAvatar;
	/** While set, turning the dial reloads the tags suggested for the new score. */
	boolean scoringEnabled;
	private boolean registerFlow;
	final List<FaceScore> scores = new ArrayList<FaceScore>();
	/** Tags the user typed; they stay in the list when the dial reloads it. */
	final List<FaceScore> pendingScores = new ArrayList<FaceScore>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_score_layout);
		context = this;
		faceScoreExecutor = new FaceScoreExecutor(this);
		userId = UserSession.getCurrentUserId();
		gender = UserSession.currentUser != null ? UserSession.currentUser.getSex() : 0;
		UserCard card = UserSession.currentCard;
		isSecondAvatar = getIntent().getBooleanExtra("hasScore", card != null && card.getOwnerScore() > 0);
		registerFlow = getIntent().getBooleanExtra("register", false);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionButton = actionBar.addTextButton(isSecondAvatar ? "编辑" : "完成");
		listView = refreshListView.getRefreshableView();
		View header = inflate(R.layout.face_score_header_views);
		tagContainer = (FlowLayout) header.findViewById(R.id.container_tag);
		avatarImage = (ImageView) header.findViewById(R.id.iv_avatar);
		avatarImage2 = (ImageView) header.findViewById(R.id.iv_avatar2);
		rightNumberView = (CircleNumberView) header.findViewById(R.id.nv_right);
		commentLayout = (LinearLayout) header.findViewById(R.id.ll_comment);
		indexImage = (ImageView) header.findViewById(R.id.iv_index);
		gestureImage = (ImageView) header.findViewById(R.id.iv_shoushi);
		((TextView) header.findViewById(R.id.tv_me)).setText("自评");
		listView.addHeaderView(header);
		String avatar = UserSession.getHeadImageUrl();
		ImageUtils.displayImage(this, avatar, avatarImage);
		ImageUtils.displayImage(this, avatar, avatarImage2);
		indexImage.setImageResource(gender == 1 ? R.drawable.ic_face_score_vernier
				: R.drawable.ic_face_score_vernier_female);
		gestureImage.setImageResource(gender == 1 ? R.drawable.ic_face_score_gesture
				: R.drawable.ic_face_score_gesture_female);
		hide(commentLayout);
		if (isSecondAvatar) {
			actionBar.setTitle("我的颜值");
			show(avatarImage2);
			hide(avatarImage, gestureImage, indexImage);
			rightNumberView.setTouchEnable(false);
		} else {
			actionBar.setTitle("自我颜值评价");
			show(avatarImage, gestureImage, indexImage);
			hide(avatarImage2);
			rightNumberView.setTouchEnable(true);
			scoringEnabled = true;
		}
	}

	/** Loads the tags: those given to the user, or those suggested for the dial's score. */
	@Override
	public void initData() {
		super.initData();
		int score = isSecondAvatar ? -1 : rightNumberView.getScore() + 1;
		faceScoreExecutor.loadFaceScores(userId, 1, score, new ScoreLoadCallback(this));
		if (isSecondAvatar) {
			faceScoreExecutor.loadScoreLogs(pageIndex, PAGE_SIZE, new ScoreLogCallback(new EditModeCallback(this)));
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		actionButton.setOnClickListener(this);
		tagContainer.setOnItemClickLister(new ScoreItemClickListener(this));
		rightNumberView.setOnRotateFinishListener(new RotateFinishListener(this));
	}

	/** Reloads the suggested tags for the score on the dial (after logging in again). */
	void reloadTags() {
		faceScoreExecutor.loadFaceScores(userId, 1, rightNumberView.getScore() + 1, new ScoreRefreshCallback(this));
	}

	/** Draws the tags afresh, so each tag view's index matches its place in the list. */
	void showTags(List<FaceScore> list) {
		tagContainer.removeAllViews();
		for (FaceScore score : list) {
			FaceScoreTagView tag = new FaceScoreTagView(context, gender);
			tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			bindTag(score, tag);
			tagContainer.addView(tag);
		}
	}

	void bindTag(FaceScore score, FaceScoreTagView tag) {
		tag.isCheck(score.getIsComment() == 1);
		if (score.getScoreContentId() == -1) {
			// The leading "自定义" entry adds a tag and has no count.
			tag.getRightText().setVisibility(View.GONE);
			tag.getContainer().setBackgroundResource(R.drawable.shape_corner_a5a5a5_6dp);
		}
		tag.setRightText(score.getContentScore() + "");
		tag.setLeftText(score.getScoreContent());
	}

	/** Ticks or unticks a tag while scoring; the "自定义" entry asks for a new tag instead. */
	void toggleTag(View view, int position) {
		if (!scoringEnabled || position < 0 || position >= scores.size()) {
			return;
		}
		FaceScore score = scores.get(position);
		if (score.getScoreContentId() == -1) {
			showAddTagDialog();
			return;
		}
		if (score.getIsComment() == 1) {
			score.setIsComment(0);
		} else {
			score.setIsComment(1);
		}
		bindTag(score, (FaceScoreTagView) view);
	}

	private void showAddTagDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this);
		builder.setContent("请填写标签名称，最长4个文字");
		CuystomAlertDialog dialog = builder.create();
		EditText editText = builder.getEtContent();
		builder.getPositiveButton().setOnClickListener(new TagAddClickListener(this, editText, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v != actionButton) {
			return;
		}
		if (!scoringEnabled) {
			// Back to the dial to score again.
			scoringEnabled = true;
			actionBar.setTitle("自我颜值评价");
			actionButton.setText("完成");
			show(avatarImage, gestureImage, indexImage);
			hide(avatarImage2);
			rightNumberView.setTouchEnable(true);
			reloadTags();
			return;
		}
		submit();
	}

	/** Saves the score on the dial (plus one, as the dial counts from 0) with the ticked tags. */
	@Override
	public void submit() {
		List<FaceScore> selected = new ArrayList<FaceScore>();
		for (FaceScore score : scores) {
			if (score.getScoreContentId() != -1 && score.getIsComment() == 1) {
				selected.add(score);
			}
		}
		if (selected.isEmpty()) {
			showToast("为你的颜值贴标签，让大家感受到你的魅力吧");
			return;
		}
		if (selected.size() > MAX_TAGS) {
			showToast("最多选择5个哦");
			return;
		}
		StringBuilder tags = new StringBuilder();
		for (FaceScore score : selected) {
			if (tags.length() > 0) {
				tags.append(",");
			}
			tags.append(score.getScoreContent());
		}
		int value = rightNumberView.getScore() + 1;
		if (registerFlow) {
			faceScoreExecutor.submitFaceScore(value, tags.toString(), new SettingSaveCallback(this));
		} else {
			faceScoreExecutor.submitFaceScore(value, tags.toString(), new EditModeCallback(this));
		}
	}
}
