/*
 * Drives the face-score registration step, where the user turns a score wheel and toggles
 * descriptive tags before moving on. onCreate reads the previous step's extras and builds the
 * executor. It then calls enterEditMode, which makes the screen editable and asks the executor for
 * tags at the wheel's current score. The tags live in faceScores: each tap in the flow layout
 * flips one entry, redraws its view and decides again whether submit may be enabled. Submitting
 * needs one to five selected tags, joins their texts with commas and starts the education step
 * with the score and a UserCard.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceScore;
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

/**
 * 注册第二步, 标签,颜值打分
 * 
 */
public class RegisterInfoSecondActivity extends IlunActivity {
	Activity activity;
	@ViewInject(id = R.id.rl_score)
	private RelativeLayout scoreLayout;
	
	@ViewInject(id = R.id.container_tag)
	FlowLayout tagContainer;
	
	@ViewInject(id=R.id.iv_avatar)
	CircleImageView avatar;
	
	@ViewInject(id=R.id.iv_avatar2)
	CircleImageView otherAvatar;
	
	@ViewInject(id = R.id.nv_right)
	CircleNumberView rightScoreView;
	
	@ViewInject(id = R.id.nv_left)
	private CircleNumberView leftScoreView;
	@ViewInject(id = R.id.tv_other)
	private TextView otherText;
	@ViewInject(id = R.id.tv_me)
	private TextView meText;
	@ViewInject(id = R.id.ll_comment)
	LinearLayout commentLayout;
	@ViewInject(id = R.id.refresh_listView)
	private PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.iv_index)
	ImageView indexImage;
	@ViewInject(id = R.id.iv_shoushi)
	ImageView gestureImage;
	@ViewInject(id = R.id.iv_right)
	private ImageView rightWheelImage;
	@ViewInject(id = R.id.iv_left)
	private ImageView leftWheelImage;
	@ViewInject(id = R.id.tv_submit)
	private TextView submitButton;
	/**
	 * Made by the action bar in initView rather than injected, so it stays null until initView has
	 * run.
	 */
	TextView editButton;
	String userId;
	FaceScoreLogAdapter faceScoreAdapter;
	ListView listView;
	private String nickname;
	private String birthday;
	private String constellation;  //星座
	int sex;  //性别
	/**
	 * isSelf picks between the self-rating layout and the rating-someone-else layout in initView
	 * and initData; rated and otherSex split the latter further by whether a rating exists and by
	 * the other person's sex.
	 */
	boolean isSelf = true;
	private int otherSex;
	
	FaceScoreExecutor faceScoreExecutor;
	/**
	 * Gates onTagClick: while false, taps on tags are ignored; enterEditMode and the unrated
	 * branches of initView set it to true.
	 */
	boolean editable = false;
	/**
	 * Tags bound to the flow layout; onTagClick indexes this list by the tapped view's position,
	 * so it must keep the same order as the rendered tags. An entry with scoreContentId -1 is the
	 * add-tag entry, not a real tag.
	 */
	List<FaceScore> faceScores = new ArrayList<FaceScore>();
	/**
	 * Scratch list rebuilt from faceScores on every check or submit; it holds only real tags whose
	 * isComment is 1.
	 */
	private List<FaceScore> selectedScores = new ArrayList<FaceScore>();
	List<FaceScore> otherScores = new ArrayList<FaceScore>();
	boolean rated = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_info_second);
		readIntentExtras();
		this.activity = this;
		faceScoreExecutor = new FaceScoreExecutor(activity);
		initAndActionBar();
		// editButton is only assigned in initView, so this line relies on initAndActionBar having
		// run initView first; the button is hidden and enterEditMode puts the screen straight into
		// editing without a tap.
		editButton.setVisibility(View.GONE);
		enterEditMode();
	}

	/**
	 * Copies the earlier registration step's extras into fields; sex
	 * falls back to -1 when absent, which the sex == 1 checks treat as female.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		nickname = intent.getStringExtra("nickname");  //昵称
		birthday = intent.getStringExtra("birthday");  //生日
		constellation = intent.getStringExtra("constellation");  //星座
		sex = intent.getIntExtra("sex",-1);  //性别
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.getBarView().setBackgroundResource(R.color.transparent);
		actionBar.setThemeColor(R.color.white);
		setStatuWhiteTextDark();
		submitButton.setBackgroundResource(R.drawable.login_background_default);
		// Submit starts disabled; refreshSubmitState enables it once at least one real tag is
		// selected.
		submitButton.setEnabled(false);
		editButton = actionBar.addTextButton("编辑");
		if (isSelf) {
			actionBar.setTitle("自我颜值评价");
			meText.setText("自评");
			if (rated) {
				hide(avatar);
				show(otherAvatar);
			} else {
				show(avatar);
				hide(otherAvatar);
			}
		} else {
			hide(commentLayout);
			meText.setText("我评");
			// otherSex 1 gets the 他 titles and any other value the 她 titles. Otherwise both
			// branches act the same: a rated profile only shows the other avatar, and an unrated
			// one turns on wheel touch and sets editable.
			if (otherSex == 1) {
				if (rated) {
					hide(avatar);
					show(otherAvatar);
					actionBar.setTitle("他的颜值");
					editButton.setText("已评");
				} else {
					show(avatar);
					hide(otherAvatar);
					actionBar.setTitle("评论他的颜值");
					editButton.setText("完成");
					editable = true;
					show(gestureImage);
					show(indexImage);
					rightScoreView.setTouchEnable(true);
				}
			} else {
				if (rated) {
					hide(avatar);
					show(otherAvatar);
					actionBar.setTitle("她的颜值");
					editButton.setText("已评");
				} else {
					show(avatar);
					hide(otherAvatar);
					actionBar.setTitle("评论她的颜值");
					editButton.setText("完成");
					editable = true;
					show(gestureImage);
					show(indexImage);
					rightScoreView.setTouchEnable(true);
				}
			}
		}
		// Wheel starts at 5; if getScore then returns 5, later code computes 1 + 5 = 6, the same
		// value the submit path uses as its fallback.
		rightScoreView.setScore(5.0F);
		listView = this.refreshListView.getRefreshableView();
		
		// sex 1 gets the default vernier and gesture images; any other value, including the -1
		// fallback, gets the female set.
		if (sex == 1) {
			indexImage.setImageResource(R.drawable.ic_face_score_vernier);
			gestureImage.setImageResource(R.drawable.ic_face_score_gesture);
		} else {
			indexImage.setImageResource(R.drawable.ic_face_score_vernier_female);
			gestureImage.setImageResource(R.drawable.ic_face_score_gesture_female);
		}
	}

	@Override
	public void initData() {
		super.initData();
		if (isSelf) {   //如果是自己给自己打分,加载默认标签
			userId = UserSession.getCurrentUserId();
			// Loads tags for the current user with score -1, the same value the branch below names
			// unrated; FaceScoreListCallBack is given the reply.
			faceScoreExecutor.loadMatchCandidates(
					userId,
					1,
					-1,
					sex,		//性别
					new FaceScoreListCallBack(this));
		}
		if (sex == 1) {
			rightWheelImage.setImageResource(R.drawable.ic_fs_wheel_left);   //默认
		} else {
			rightWheelImage.setImageResource(R.drawable.ic_fs_wheel_left_pink);
		}
		otherText.setText("大家未评");
		// The left wheel and the 大家未评 label stand for other people's rating, which is set here to
		// the grey, not-yet-rated state.
		leftWheelImage.setImageResource(R.drawable.ic_fs_wheel_grey);   //默认
		
		if (!isSelf) {  //我评
			// Unrated profiles ask for tags at score 6 and rated ones pass -1; this branch does
			// not assign userId, so it uses whatever value the field already holds.
			int unrated = -1;
			int initScore;
			if (!rated) {
				initScore = 6;
			} else {
				initScore = unrated;
			}
			faceScoreExecutor.loadMatchCandidates(userId, 1, initScore, sex,
					new FaceScoreListWithCustomCallBack(this));
		}
	}

	void onTagClick(View view, int position)
	{
		// isCorrect and the size check drop taps that arrive before tags are loaded or that point
		// past the end of the list.
		if ((isCorrect(this.faceScores)) && (position < this.faceScores.size())) {
			if (!this.editable) {
				return;
			}
			FaceScore score = this.faceScores.get(position);
			// The add-tag entry opens the naming dialog instead of toggling; it is still rebound
			// below.
			if (score.getScoreContentId() == -1) {
	            this.showAddTagDialog();
	          }
			else {
	            // Toggling moves contentScore along with the selection: a selected tag at 3
	            // becomes unselected at 2, and selecting it again brings it back to 3; a count
	            // already at 0 stays 0 on deselect.
	            if (score.getIsComment() == 1) {
	              score.setIsComment(0);
	              if (score.getContentScore() > 0)
	                score.setContentScore(score
	                    .getContentScore() - 1);
	            } else {
	              score.setIsComment(1);
	              score.setContentScore(score
	                  .getContentScore() + 1);
	            }
	          }
			// Rebinds only the tapped view instead of rendering all tags again, then works out the
			// submit button's state afresh.
			bindTag(score, (FaceScoreTagView) view);
			refreshSubmitState();
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		editButton.setOnClickListener(this);
		// Tag clicks and the wheel's rotate-finish go through helper listener objects that are
		// given this activity.
		tagContainer.setOnItemClickLister(new FlowItemClickListener(this));
		rightScoreView.setOnRotateFinishListener(new RotateFinishListener(this));
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		default:
			break;
		
		case R.id.text_button: //编辑按钮
		
			if (isSelf) {  //自己
				if (!editable) {  //没有评论过
					enterEditMode();
					
				} else if (editable) {	//提交自己的标签和打分
					
				    submitSelfScore();
				}
			} else {
				// For someone else's profile, the button only shows the already-rated toast when
				// editing is off; in edit mode it does nothing here.
				if (editable)
					break;
				this.showToast("你已经评论");
				break;
			}

			break;
		
		case R.id.tv_submit:
			// Same selection rule as submitSelfScore: only real tags (scoreContentId not -1) with
			// isComment 1 count, and the user must pick between one and five.
			selectedScores.clear();
			for (FaceScore score : faceScores) {
				if (score.getScoreContentId() != -1 && score.getIsComment() == 1) { //如果scoreContentId = -1, 没有有效的ScoreContent
					selectedScores.add(score);
				}
			}
			if (selectedScores.size() == 0) {
				showToast("为你的颜值贴标签，让大家感受到你的魅力吧");
				break;
			}
			
			if (selectedScores.size() > 5) {
				showToast("最多选择5个哦");
				break;
			}
			String comment = "";
			if (isCorrect(selectedScores)) {
				StringBuilder builder = new StringBuilder("");
				for (FaceScore selected : selectedScores) {
					builder.append(selected.getScoreContent()
							+ ",");
				}
				// Drops the trailing comma, so tags A and B give "A,B"; at least one tag is
				// present by this point, so the buffer is never empty.
				builder.deleteCharAt(builder.length() - 1);
				comment = builder.toString();
			}
			
			// 进入下一步 EditEducationInfoActivity
			Intent intent = new Intent(this.activity,
					EditEducationInfoActivity.class);
			intent.putExtra("nickname", nickname);
			intent.putExtra("birthday", birthday);
			intent.putExtra("constellation", constellation);
			intent.putExtra("sex", sex);
			// The intent gets this raw value, and only the UserCard below falls back to 6 when the
			// result is 0 or less: a getScore of -1 gives 0 in the intent and 6 on the card.
			int faceScore = 1 + rightScoreView.getScore();
			intent.putExtra("faceScore", faceScore);
			intent.putExtra("scoreComment", comment);
			
			UserCard card = new UserCard();
			card.setNickname(nickname);
			card.setBirthday(birthday);
			card.setConstellation(constellation);
			card.setSex(sex);
			if (faceScore <= 0)
				faceScore = 6;
			card.setOwnerScore(faceScore);
			card.setOwnerComment(comment);
			// The next step receives both the loose extras and the same fields packed into a
			// UserCard, plus action 1.
			intent.putExtra("userCard", card);
			intent.putExtra("action", 1);
			startActivity(intent);
			break;
		}
	}

	private void showAddTagDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.activity);
		builder.setContent("请填写标签名称，最长4个文字");
		CuystomAlertDialog dialog = builder.create();
		// The input field and the dialog are both handed to the positive button's listener.
		EditText etContent = builder.getEtContent();
		etContent.setMaxEms(4); //最多4个汉字
		builder.getPositiveButton().setOnClickListener(new TagConfirmClickListener(this,
				etContent, dialog));
		dialog.show();
	}

	/**
	 * Swaps the avatars, shows the gesture hints and turns on wheel touch. It then asks for tags
	 * at the wheel's value plus one, and FaceScoreRefreshCallBack is given the reply. Runs from
	 * onCreate and from the action-bar button while not yet editable.
	 */
	final void enterEditMode() {
		show(this.otherAvatar);
		
		hide(avatar);
		show(gestureImage);
		show(indexImage);
		rightScoreView.setTouchEnable(true);
		actionBar.setTitle("自我颜值评价");
		editable = true;
		editButton.setText("完成");
		int faceScore = 1 + rightScoreView.getScore();
		if (sex == 1) {
			indexImage.setImageResource(R.drawable.ic_face_score_vernier);
			gestureImage.setImageResource(R.drawable.ic_face_score_gesture);
		} else {
			indexImage.setImageResource(R.drawable.ic_face_score_vernier_female);
			gestureImage.setImageResource(R.drawable.ic_face_score_gesture_female);
		}
		
		faceScoreExecutor.loadMatchCandidates(
				userId, 1, faceScore, sex,
				new FaceScoreRefreshCallBack(this));
		
	}

	/**
	 * Clears the container first so repeated loads do not stack tags; views are added in list
	 * order, so child index equals list index, which onTagClick depends on when the list passed is
	 * faceScores.
	 */
	final void renderTags(List<FaceScore> scores) //生成flow_layout的标签
	{
		tagContainer.removeAllViews();
		for (FaceScore score : scores) {
			FaceScoreTagView tagView = new FaceScoreTagView(activity, sex);
			tagView.setLayoutParams(new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			bindTag(score, tagView);
			tagContainer.addView(tagView);
		}
	}

	void bindTag(FaceScore score, FaceScoreTagView tagView) //绑定标签
	{
		if (score.getIsComment() == 1) 
			//isComment为1表示已选中此标签
			tagView.isCheck(true);
		else 
			tagView.isCheck(false);

		
		// The add-tag entry hides its count and gets a grey background.
		if ( score.getScoreContentId() == -1) {//scoreContentId为-1时是添加标签的入口
			tagView.getRightText().setVisibility(View.GONE);  //隐藏数字
			tagView.getContainer().setBackgroundResource(
					R.drawable.shape_corner_a5a5a5_6dp);  //设置背景为灰色
			
		}
		
		// The count text is set for every entry, including the add-tag one whose count view was
		// just hidden.
		tagView.setRightText(""
				+ score.getContentScore());      //获取到命中个数,标签旁边的数字
		
			
		tagView.setLeftText(score.getScoreContent());         //获取到标签文字名称
	}
	
	/**
     * 提交自评的标签和分数
     */
    private void submitSelfScore()
    {
      // Rebuilds the selection from faceScores and applies the same one-to-five rule as the bottom
      // submit button.
      selectedScores.clear();
      for (FaceScore score : faceScores) {
        if ((score.getScoreContentId() != -1)
            && (score.getIsComment() == 1)) {
          selectedScores.add(score);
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
      // Score sent is 1 plus the wheel's value and the content is the comma-joined tag texts;
      // EditModeCallBack is given the executor's reply.
      int faceScore = 1 + rightScoreView.getScore();
      String content = "";
      if (isCorrect(selectedScores)) {
        StringBuilder builder = new StringBuilder("");
        for(FaceScore score : selectedScores) {
          builder.append(score.getScoreContent() + ",");
        }
        builder.deleteCharAt(builder.length() - 1);
        content = builder.toString();
      }
      faceScoreExecutor.submitFaceScore(faceScore, content,
          new EditModeCallBack(this));
    }
    
    /**
     * Refills selectedScores as a side effect and reports whether any real tag is selected; the
     * five-tag cap is only checked at submit time.
     */
    private boolean hasSelectedTags()
    {
      this.selectedScores.clear();
      for (FaceScore evaluation : this.faceScores) {
        if ((evaluation.getScoreContentId() != -1)
            && (evaluation.getIsComment() == 1)) {
          this.selectedScores.add(evaluation);
        }
      }
      return this.selectedScores.size() > 0;
    }
    
    /**
     * Runs after every tag toggle; the enabled flag and the background are switched together so
     * the button's look matches whether it can be pressed.
     */
    private void refreshSubmitState(){
      if (hasSelectedTags()) {
        this.submitButton.setEnabled(true);
        this.submitButton.setBackgroundResource(R.drawable.selector_login);
      }
      else {
        this.submitButton.setBackgroundResource(R.drawable.login_background_default);
        this.submitButton.setEnabled(false);
      }
    }
  
}
