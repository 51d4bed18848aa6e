/*
 * Runs a question-test dialog inside a chat. Questions of the selected type come from a per-type
 * cache that is refilled from the server. Each test step is shown with up to six lettered options
 * and an optional image and background song. The chosen answer ids are collected into a JSON array
 * and submitted once nextTest() returns no further step. show() inflates and binds the views,
 * applies gender-based styling and pulls the first question; nextQuestion() takes questions off
 * the head of the cached list and prefetches; submitAnswer() walks the steps and calls
 * submitTest() at the end. A second dialog lists question types loaded from the server, and
 * dismissing the main dialog clears the collected answers and stops the music.
 */
package com.garlara.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.QuestionType;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestAnswer;
import com.garlara.secret.entity.UserTestMusic;
import com.garlara.secret.entity.UserTestQuestion;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.CustomEditDialog;
import com.garlara.view.ScrollGridView;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Extends ActivityPresenter and acts as the click listener of its own views; onClick below first
 * passes each click to super.onClick. It also listens for the main dialog's dismissal, so session
 * state is cleared whenever the dialog closes, by any route.
 */
public class QuestionTestDialog extends ActivityPresenter<Activity> implements
		DialogInterface.OnDismissListener {

	// 测试弹窗UI
	public View rootView;
	/**
	 * Outermost view of the dialog layout; a click on it dismisses the dialog (see onClick).
	 */
	private View containerView;
	/**
	 * 测试弹窗 问题卡片
	 */
	private View questionCardView;
	// 题型
	private View changeTypeView;
	private ImageView changeTypeIcon;
	private TextView changeTypeText;
	// 换一题
	private View changeQuestionView;
	private ImageView changeQuestionIcon;
	private TextView changeQuestionText;
	// 选择答案提醒
	private View reminderView;
	// 答案选择
	private View optionsLayout;
	/**
	 * Square letter buttons A–F; bindOptions sizes, colours, shows or hides each one according to
	 * the answer count and step state.
	 */
	private TextView optionAButton;
	private TextView optionBButton;
	private TextView optionCButton;
	private TextView optionDButton;
	private TextView optionEButton;
	private TextView optionFButton;

	// 测试问题和答案
	private View contentLayout;
	private TextView questionTextView;
	private GifImageView questionImage;
	private LinearLayout musicLayout;
	private ImageView musicImage;
	private ImageView musicPlayIcon;
	private TextView musicNameText;
	private TextView musicAuthorText;

	/**
	 * Rows holding each option's content with its letter prefix, paired by letter with the buttons
	 * above.
	 */
	private TextView optionATextView;
	private TextView optionBTextView;
	private TextView optionCTextView;
	private TextView optionDTextView;
	private TextView optionETextView;
	private TextView optionFTextView;

	/**
	 * Refill point: a type's question list is fetched again when it holds fewer than 3 questions.
	 * nextQuestion also compares the number of type entries in questionCache with this value.
	 */
	private static final int PREFETCH_THRESHOLD = 3;

	Activity activity;
	/**
	 * 题目类型缓存 key = type id, value = questions
	 */
	SparseArray<List<UserTestQuestion>> questionCache;
	/**
	 * Supplies the child id and cid used for loading and submitting, and the relation and friend
	 * flag used to pick the option button style.
	 */
	private Conversation conversation;

	MusicPlayer musicPlayer;
	/**
	 * True while background music is playing; drives the play/pause icon and is forced to false by
	 * reset() and whenever a new step's music is bound.
	 */
	boolean musicPlaying;

	private AlertDialog dialog;
	/**
	 * Guards show() against building a second dialog; set right after dialog.show() and cleared in
	 * onDismiss.
	 */
	private boolean dialogShowing;

	/**
	 * One watcher instance is attached to every edit field created by showCustomAnswerDialog.
	 */
	private TextWatcher editTextWatcher = new LengthLimitTextWatcher(this);

	/**
	 * 当前弹窗显示的题型
	 */
	int questionTypeId;
	/**
	 * 当前弹窗展示的题目， 不属于缓存内容
	 */
	private UserTestQuestion currentQuestion;
	
	/**
	 * Question types for the picker; while null or empty, changeQuestionType requests them instead
	 * of opening the picker.
	 */
	List<QuestionType> questionTypes;
	/**
	 * 题型Dialog
	 */
	AlertDialog typePickerDialog;
	/**
	 * When null, the type label falls back to the saved QT_TEXT preference.
	 */
	QuestionType currentType;
	
	CustomEditDialog editDialog;
	private CustomEditDialog.Builder editDialogBuilder;
	Button commitButton;
	EditText editText;
	TextView editCountView;
	/**
	 * 待提交的答案结果
	 */
	private JSONArray answerResults;
	/**
	 * 上一次的答案选项id
	 */
	long lastAnswerId = -1;

	private Uri mediaUri;
	/**
	 * Current step of currentQuestion, taken from nextTest(); a null result after a step triggers
	 * submission of the whole test.
	 */
	UserTest currentTest;

	/**
	 * Keeps the caller's cache by reference, so questions consumed by nextQuestion are removed
	 * from the caller's lists too; a null cache is replaced with an empty one. The starting type
	 * id is the saved QT_ID preference, or 1 if none is saved.
	 */
	public QuestionTestDialog(Activity activity, Conversation conversation,
			SparseArray<List<UserTestQuestion>> questionCache) {
		super(activity);
		this.activity = activity;
		this.conversation = conversation;
		this.questionCache = questionCache;
		if (this.questionCache == null) {
			this.questionCache = new SparseArray<List<UserTestQuestion>>();
		}
		this.questionTypeId = PreferenceHelper.getInt2("QT_ID", 1);
	}

	/**
	 * Opening needs at least one cached type. With an empty cache it only starts loading the
	 * current type and hands over an OwnerRunnable as the action to run afterwards; nothing is
	 * shown yet.
	 */
	public void show() {
		if (dialogShowing) {
			return;
		}
		// size() counts the type ids held in the cache, not the questions.
		int questionSize = questionCache.size();
		if (questionSize == 0) {
			loadQuestions(new OwnerRunnable(this));
		} else {
			// Views must be bound before applyTheme, which styles them and loads the first
			// question into them through changeQuestion.
			View contentView = inflateView(R.layout.window_test_choose_question);
			bindViews(contentView);
			initClickListeners();
			applyTheme();
			dialog = new AlertDialog.Builder(activity).create();
			dialog.setOnDismissListener(this);
			dialog.show();
			dialogShowing = true;
			// The content view is set after show(), because AlertDialog installs its own content
			// during the first show and would replace a view set earlier. The empty ColorDrawable
			// makes the window background transparent, and MATCH_PARENT on both sides makes the
			// layout cover the whole window.
			Window window = dialog.getWindow();
			if (window != null) {
				window.setContentView(contentView);
				window.setBackgroundDrawable(new ColorDrawable());
				WindowManager.LayoutParams attrs = window.getAttributes();
				attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
				attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(attrs);
			}
		}
	}
	
	/**
	 * Only dismisses a dialog that exists and is showing; onDismiss then does the clean-up.
	 */
	public void dismissDialog() {
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		dialogShowing = false;
		if (answerResults != null) {
			answerResults.clear();
		}
		// 上一次的答案选项id
		lastAnswerId = -1;
		reset();
	}

	/**
	 * Fetches questions of the current type only when its cached list is missing or holds fewer
	 * than PREFETCH_THRESHOLD entries. Otherwise nothing is requested and nextAction is not run.
	 * The calls in this class that pass an action do so only when the list is missing or empty, so
	 * their request always goes out.
	 */
	void loadQuestions(Runnable nextAction) {
		List<UserTestQuestion> questions = questionCache.get(questionTypeId);
		if ((questions == null) || (questions.size() < PREFETCH_THRESHOLD)) {
			// do load
			int typeId = questionTypeId;
			UserTestExecutor.loadTestQuestions(conversation.getChildId(),
					typeId, new QuestionListCallback(this, typeId, nextAction));
		}
	}

	/**
	 * Takes the head of the current type's list as the new question and removes it from the cache.
	 * If the list is empty or missing, it loads the type first and wraps nextAction in a
	 * DeferredRunnable.
	 */
	void nextQuestion(Runnable nextAction) {
		List<UserTestQuestion> questions = questionCache.get(questionTypeId);
		if ((questions != null) && (!questions.isEmpty())) {
			UserTestQuestion question = questions.remove(0);
			// 如果下一题目和当前题目相同， 则一直换直到不同， 或者题目已全部遍历
			int countDown = questions.size();
			while ((currentQuestion != null)
					&& (!questions.isEmpty())
					&& (currentQuestion.getUserTestId() == question
							.getUserTestId())) {
				countDown--;
				if (countDown < 0) {
					break;
				}
				questions.add(question);
				question = questions.remove(0);
			}
			currentQuestion = question;
			// nextTest() supplies the step to show. The answers gathered for the previous question
			// are dropped and the last-answer marker is reset, so the new question starts with an
			// empty set.
			currentTest = currentQuestion.nextTest();
			if (answerResults != null) {
				answerResults.clear();
			}
			lastAnswerId = -1;
			if (nextAction != null) {
				nextAction.run();
			}
			// The prefetch check compares the number of type entries in the cache with the
			// threshold. loadQuestions then sends a request only if the current type's list is
			// short, with no action to run afterwards.
			if (questionCache.size() < PREFETCH_THRESHOLD) {
				loadQuestions(null);
			}
		} else {
			loadQuestions(new DeferredRunnable(this, nextAction));
		}
	}

	/**
	 * Picks the male or female variants of icons, card background and theme colour from the
	 * session and refreshes the type label. It then loads the first question, so it must run after
	 * bindViews.
	 */
	private void applyTheme() {
		int themeColor = UserSession.getThemeColor();
		int changeTypeId = UserSession.isMale() ? R.drawable.ic_test_change_type_male
				: R.drawable.ic_test_change_type;
		int changeQuestionId = UserSession.isMale() ? R.drawable.ic_test_change_question_male
				: R.drawable.ic_test_change_question;
		changeTypeIcon.setImageResource(changeTypeId);
		changeQuestionIcon.setImageResource(changeQuestionId);
		changeTypeText.setTextColor(themeColor);
		changeQuestionText.setTextColor(themeColor);
		updateTypeLabel();
		// 展示背景
		int backgroundRes = UserSession.isMale() ? R.drawable.ic_test_card_background_male
				: R.drawable.ic_test_card_background_female;
		contentLayout.setBackground(activity.getResources().getDrawable(
				backgroundRes));
		changeQuestion();
	}

	/**
	 * The null check lets this run before the views are bound. The label is the chosen type's
	 * content, or else the saved QT_TEXT with 推荐 as the default, followed by (换题型).
	 */
	final void updateTypeLabel() {
		if (changeTypeText != null) {
			String typeText = (currentType == null) ? PreferenceHelper
					.getString2("QT_TEXT", "推荐") : currentType.getContent();
			typeText += "(换题型)";
			changeTypeText.setText(typeText);
		}
	}

	/**
	 * Moves to another question of the current type, handing QuestionRefreshRunnable over as the
	 * action to run once a question is ready.
	 */
	final void changeQuestion() {
		nextQuestion(new QuestionRefreshRunnable(this));
	}

	/**
	 * Renders currentTest in order: music, step text, image, option paddings, button background
	 * and sizes, then the options themselves. currentTest must be non-null here.
	 */
	final void showQuestion() {
		bindMusic(currentTest);

		String answers = currentTest.getAnswers();
		// Answers are stored on the step as a JSON string and parsed into UserTestAnswer objects;
		// list order maps to the letters A, B, C and so on.
		List<UserTestAnswer> answerList =    JSON.parseArray(answers, UserTestAnswer.class);
		String stepName = currentTest.getStepName();

		// Empty step text hides the question line instead of leaving a blank gap.
		if (TextUtils.isEmpty(stepName) || stepName.equals("")) {
			questionTextView.setVisibility(View.GONE);
		} else {
			questionTextView.setVisibility(View.VISIBLE);
			questionTextView.setText(stepName);
		}

		String imgName = currentTest.getStepImgName();
		if (!TextUtils.isEmpty(imgName)) {
			questionImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(activity, imgName, questionImage);
			// The single image URL is passed to the preview click listener inside a copy of a
			// one-item list.
			final List<String> imageUrls = new ArrayList<String>();
			imageUrls.clear();
			imageUrls.add(imgName);
			questionImage.setOnClickListener(new ImagePreviewClickListener(this, new ArrayList<String>(imageUrls)));
		} else {
			questionImage.setVisibility(View.GONE);
		}
		
		// Options get 8dp top padding, 7dp side padding and no bottom padding, except the last
		// shown option, which gets 11dp at the bottom.
		int paddingLeft = DisplayUtil.dpToPx(activity, 7f);
		int paddingTop = DisplayUtil.dpToPx(activity, 8f);
		int paddingRight =  DisplayUtil.dpToPx(activity, 7f);
		int paddingBottom =  DisplayUtil.dpToPx(activity, 0f);
		int lastPaddingBottom =  DisplayUtil.dpToPx(activity, 11f);
		
		// 最后一个答案底部留白较大
		if (answerList.size() >= 6){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionCTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionDTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionETextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionFTextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}else if(answerList.size() == 5){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionCTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionDTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionETextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}else if(answerList.size() == 4){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionCTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionDTextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}else if(answerList.size() == 3){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionCTextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}else if(answerList.size() == 2){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			optionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}else if(answerList.size() == 1){
			optionATextView.setPadding(paddingLeft, paddingTop, paddingRight, lastPaddingBottom);
		}
		
		
		
		// The button background is chosen by relation first: 0 couple, 1 confidant, 2 girlfriend,
		// 3 family. Any other relation uses friend when isFriend is 1 and stranger otherwise, each
		// in a male or female variant taken from UserSession.
		int backgroundId = (conversation.getRelation() == 0) ? (UserSession
				.isMale() ? R.drawable.btn_option_couple_male
				: R.drawable.btn_option_couple_female)
				: (conversation.getRelation() == 1) ? (UserSession.isMale() ? R.drawable.btn_option_confidant_male
						: R.drawable.btn_option_confidant_female)
						: (conversation.getRelation() == 2) ? (UserSession
								.isMale() ? R.drawable.btn_option_girlfriend_male
								: R.drawable.btn_option_girlfriend_female)
								: (conversation.getRelation() == 3) ? (UserSession
										.isMale() ? R.drawable.btn_option_family_male
										: R.drawable.btn_option_family_female)
										: (conversation.getIsFriend() == 1) ? (UserSession
												.isMale() ? R.drawable.btn_option_friend_male
												: R.drawable.btn_option_friend_female)
												: (UserSession.isMale() ? R.drawable.btn_option_stranger_male
														: R.drawable.btn_option_stranger_female);
		
		
		
		LinearLayout.LayoutParams answersParams = null;
		LinearLayout.LayoutParams spacedAnswersParams = null;
		
		// More than four answers shrink the buttons to 48dp squares with 9dp gaps, against 57dp
		// with 14dp gaps for up to four. answersParams has no margin and goes only to A, the first
		// button; the spaced params go to B–F.
		if(answerList.size() > 4){
			// 5个以上答案时
			answersParams = new LinearLayout.LayoutParams(
					 DisplayUtil.dpToPx(activity, 48f),  DisplayUtil.dpToPx(activity, 48f));
			answersParams.setMargins(0,  0,  0,  0);
			
			spacedAnswersParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(activity, 48f),  DisplayUtil.dpToPx(activity, 48f));
			spacedAnswersParams.setMargins(DisplayUtil.dpToPx(activity, 9f),  0,  0, 0);
		}else{
			answersParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(activity, 57f),  DisplayUtil.dpToPx(activity, 57f));
			answersParams.setMargins(0,  0,  0,  0);
			
			spacedAnswersParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(activity, 57f),  DisplayUtil.dpToPx(activity, 57f));
			spacedAnswersParams.setMargins(DisplayUtil.dpToPx(activity, 14f), 0, 0, 0);
		}
		
		bindOptions(answerList, currentTest, backgroundId, spacedAnswersParams, answersParams);

	}

	/**
	 * Fills the options from F down to A. For each index inside the list with a positive answerId,
	 * the text row shows the letter prefix and content, and is hidden when the content is empty.
	 * The button is hidden once the step is selected or ended; otherwise it is styled and shown. A
	 * non-positive answerId hides only the text row and leaves the button's visibility as it was.
	 * Letters beyond the list size have both views hidden.
	 */
	private void bindOptions(List<UserTestAnswer> answerList, UserTest test, int backgroundId, LinearLayout.LayoutParams spacedAnswersParams, LinearLayout.LayoutParams answersParams) {
		
		if (answerList.size() >= 6){
			UserTestAnswer answerF = answerList.get(5);
			String answerFString = answerF.getAnswerContent();
			Long answerIdF = answerF.getAnswerId();
			if (answerIdF > 0) {
				if (TextUtils.isEmpty(answerFString) || answerFString.equals("")) {
					optionFTextView.setVisibility(View.GONE);
				} else {
					optionFTextView.setVisibility(View.VISIBLE);
					optionFTextView.setText("F." + answerFString);
				}
			
				// A non-zero isSelected or isEnd means no answer button is offered for this step;
				// only the text rows remain.
				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionFButton.setVisibility(View.GONE);
				}else{
					optionFButton.setBackground(activity.getResources().getDrawable(
							backgroundId));
				
					optionFButton.setLayoutParams(spacedAnswersParams);
					optionFButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionFTextView.setVisibility(View.GONE);
			}
		
		}else{
			optionFTextView.setVisibility(View.GONE);
			optionFButton.setVisibility(View.GONE);
		}
		
		
		if (answerList.size() >= 5) {

			UserTestAnswer answerE = answerList.get(4);
			String answerEString = answerE.getAnswerContent();
			Long answerIdE = answerE.getAnswerId();
			if (answerIdE > 0) {
				if (TextUtils.isEmpty(answerEString) || answerEString.equals("")) {
					optionETextView.setVisibility(View.GONE);
				} else {
					optionETextView.setVisibility(View.VISIBLE);

					optionETextView.setText("E." + answerEString);

				}

				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionEButton.setVisibility(View.GONE);
				}else{
					optionEButton.setBackground(activity.getResources().getDrawable(
							backgroundId));
				
					optionEButton.setLayoutParams(spacedAnswersParams);
					optionEButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionETextView.setVisibility(View.GONE);
			}
		} else {
			optionETextView.setVisibility(View.GONE);
			optionEButton.setVisibility(View.GONE);		
		}

		if (answerList.size() >= 4) {

			UserTestAnswer answerD = answerList.get(3);
			String answerDString = answerD.getAnswerContent();
			Long answerIdD = answerD.getAnswerId();
			if (answerIdD > 0) {
				if (TextUtils.isEmpty(answerDString) || answerDString.equals("")) {
					optionDTextView.setVisibility(View.GONE);
				} else {
					optionDTextView.setVisibility(View.VISIBLE);

					optionDTextView.setText("D." + answerDString);

				}

				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionDButton.setVisibility(View.GONE);
				}else{
					optionDButton.setBackground(activity.getResources().getDrawable(
							backgroundId));
				
					optionDButton.setLayoutParams(spacedAnswersParams);
					optionDButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionDTextView.setVisibility(View.GONE);
			}
		} else {
			optionDTextView.setVisibility(View.GONE);
			optionDButton.setVisibility(View.GONE);
		}

		if (answerList.size() >= 3) {

			UserTestAnswer answerC = answerList.get(2);
			String answerCString = answerC.getAnswerContent();
			Long answerIdC = answerC.getAnswerId();
			if (answerIdC > 0) {
				if (TextUtils.isEmpty(answerCString) || answerCString.equals("")) {
					optionCTextView.setVisibility(View.GONE);
				} else {
					optionCTextView.setVisibility(View.VISIBLE);

					optionCTextView.setText("C." + answerCString);

				}

				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionCButton.setVisibility(View.GONE);
				}else{
					optionCButton.setBackground(activity.getResources().getDrawable(
							backgroundId));
				
					optionCButton.setLayoutParams(spacedAnswersParams);
					optionCButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionCTextView.setVisibility(View.GONE);
			}
		} else {
			optionCTextView.setVisibility(View.GONE);
			optionCButton.setVisibility(View.GONE);
		}

		if (answerList.size() >= 2) {

			UserTestAnswer answerB = answerList.get(1);
			String answerBString = answerB.getAnswerContent();
			Long answerIdB = answerB.getAnswerId();
			if (answerIdB > 0) {
				if (TextUtils.isEmpty(answerBString) || answerBString.equals("")) {
					optionBTextView.setVisibility(View.GONE);
				} else {
					optionBTextView.setVisibility(View.VISIBLE);

					optionBTextView.setText("B." + answerBString);

				}

				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionBButton.setVisibility(View.GONE);
				}else{
					optionBButton.setBackground(activity.getResources().getDrawable(
							backgroundId));
				
					optionBButton.setLayoutParams(spacedAnswersParams);
					optionBButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionBTextView.setVisibility(View.GONE);
			}
		} else {
			optionBTextView.setVisibility(View.GONE);
			optionBButton.setVisibility(View.GONE);
		}

		if (answerList.size() >= 1) {

			UserTestAnswer answerA = answerList.get(0);
			String answerAString = answerA.getAnswerContent();
			Long answerIdA = answerA.getAnswerId();
			if (answerIdA > 0) {
				if (TextUtils.isEmpty(answerAString)
						|| answerAString.equals("")) {
					optionATextView.setVisibility(View.GONE);
					
				} else {
					optionATextView.setVisibility(View.VISIBLE);

					optionATextView.setText("A." + answerAString);

				}

				if ((test.getIsSelected() != 0)
						|| (test.getIsEnd() != 0)) {
					optionAButton.setVisibility(View.GONE);
				}else{
				
				optionAButton.setBackground(activity.getResources().getDrawable(
						backgroundId));
			
				optionAButton.setLayoutParams(answersParams);
				optionAButton.setVisibility(View.VISIBLE);
				}
			}else{
				optionATextView.setVisibility(View.GONE);
			}
		} else {
			optionATextView.setVisibility(View.GONE);
			optionAButton.setVisibility(View.GONE);
		}
		// Text shrinks from 24sp to 20sp along with the buttons when more than four answers are
		// present.
		float textSize;
		if(answerList.size() > 4){
			textSize = 20f;
		}else{
			textSize = 24f;
		}
		optionAButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		optionBButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		optionCButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		optionDButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		optionEButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		optionFButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		
		// 选择某个选项
		setOptionClickListener(optionAButton);
		setOptionClickListener(optionBButton);
		setOptionClickListener(optionCButton);
		setOptionClickListener(optionDButton);
		setOptionClickListener(optionEButton);
		setOptionClickListener(optionFButton);

	}

	private void setOptionClickListener(TextView optionButton) {
		optionButton.setOnClickListener(new AnswerOptionClickListener(this));
	}

	/**
	 * Builds the custom-answer edit dialog and wires it up. The commit button starts unclickable
	 * with the empty-state background, and the shared length watcher is attached to the edit
	 * field. The four ids are carried into CommitClickListener for submitAnswer.
	 */
	void showCustomAnswerDialog(final long stepId, final long answerId,
			final long preStepID, final long answersStepID) {
		editDialogBuilder = new CustomEditDialog.Builder(activity);
		editDialog = editDialogBuilder.create();
		editDialog.setCanceledOnTouchOutside(true);
		editDialog.setCancelable(true);
		commitButton = editDialogBuilder.getCommitButton();

		editText = editDialogBuilder.getDialogEdit();

		editCountView = editDialogBuilder.getEditCountView();

		if (commitButton != null) {
			commitButton.setOnClickListener(new CommitClickListener(stepId,
					answerId, preStepID, answersStepID));
			commitButton
					.setBackgroundResource(R.drawable.shape_dialog_edit_empty);
			commitButton.setTextColor(Color.parseColor("#FFFFFF"));
			commitButton.setClickable(false);
		}
		if (editText != null) {
			editText.setSelection(0);

			editText.addTextChangedListener(editTextWatcher);
		}
	}

	/**
	 * Submits the typed custom answer with the ids captured when the edit dialog was built; the
	 * no-argument constructor leaves all four ids at 0.
	 */
	private class CommitClickListener implements View.OnClickListener {
		private long stepId;
		private long answerId;
		private long preStepID;
		private long answersStepID;

		public CommitClickListener() {
			super();
		}

		public CommitClickListener(long stepId, long answerId, long preStepID,
				long answersStepID) {
			super();
			this.stepId = stepId;
			this.answerId = answerId;
			this.preStepID = preStepID;
			this.answersStepID = answersStepID;
		}

		@Override
		public void onClick(View v) {
			// Only the commit button's id is acted on. Input is trimmed, so whitespace-only text
			// is rejected with a toast and the edit dialog stays open.
			switch (v.getId()) {
			case R.id.btn_dialog_commit:
				String content = editText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					new IlunToast(activity).show("输入内容不能为空！");
				} else {
					if (editDialog != null) {
						// The edit dialog is closed before submitting, since submitAnswer may show
						// the next step or send the whole test.
						editDialog.dismiss();
					}
					submitAnswer(stepId, answerId, preStepID, answersStepID, content);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Records one answer and moves to the next step of the current question. An answer is appended
	 * only when its id differs from lastAnswerId, so submitting id 11 twice in a row adds one
	 * entry; the step advances either way. When nextTest() returns null the collected answers are
	 * sent; otherwise the next step is shown.
	 */
	void submitAnswer(long stepId, long answerId, long preStepID,
			long answersStepID, String content) {
		if (answerResults == null) {
			answerResults = new JSONArray();
		}
		if (lastAnswerId != answerId) {

			// Each entry holds answerId and, for custom answers, the trimmed text as
			// customizeAnswerContent. A JSONException is printed, and the entry is still added.
			JSONObject stepResult = new JSONObject();
			try {
				stepResult.put("answerId", answerId);

				if (!TextUtils.isEmpty(content)) {
					stepResult.put("customizeAnswerContent", content);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Logger.debug("Builder", "stepResult = " + stepResult.toString());

			answerResults.add(stepResult);
			Logger.debug("Builder", "result = " + answerResults.toString());
			lastAnswerId = answerId;
		}

		currentTest = currentQuestion.nextTest();
		
		if (currentTest == null) {
			submitTest();
		} else {
			showQuestion();
		}

	}

	/**
	 * Sends the collected answers for currentQuestion as a GET with the conversation's cid and
	 * child id; SubmitTestHandler receives the response. currentQuestion must be set.
	 */
	final void submitTest() {
		HttpRequestBuilder.newUserBuilder().addParam("cid", conversation.getCid())
				.addParam("childId", conversation.getChildId())
				.addParam("userTestId", currentQuestion.getUserTestId())
				.addParam("answers", buildAnswersJson())
				.executeGet(ApiUrls.answerUserTest,
						new SubmitTestHandler(this));
	}

	/**
	 * 生成json
	 */
	private String buildAnswersJson() {
		// Joins each entry's toString with commas inside brackets. Two entries give [{…},{…}], a
		// created but empty array gives [], and an array never created gives an empty string.
		String json;
		if (answerResults == null) {
			json = "";
		} else {
			StringBuilder result = new StringBuilder("[");
			int size = answerResults.size();
			for (int i = 0; i < size; i++) {
				result.append(answerResults.get(i).toString());
				if (i != (size - 1)) {
					result.append(",");
				}
			}
			result.append("]");
			Logger.debug("Builder", "result string = " + result);
			json = result.toString();
		}
		return json;
	}

	/**
	 * Stops background music and shows the play icon; used on dismissal and before the type picker
	 * opens. The null check covers a player that has not been set.
	 */
	final void reset() {
		musicPlaying = false;
		updateMusicIcon();
		if (musicPlayer != null) {
			musicPlayer.stop();
		}
	}

	/********* 背景音乐 *******************/
	private void bindMusic(UserTest test) {
		// Only the first entry of the song-info JSON is used, and missing song info hides the
		// music row. Binding a step always marks its music as not playing.
		String songInfoString = test.getSongInfo();
		if (TextUtils.isEmpty(songInfoString)) {
			hideView(musicLayout);
		} else {
			List<UserTestMusic> musicList = JSON.parseArray(songInfoString,
					UserTestMusic.class);
			if ((musicList != null) && (!musicList.isEmpty())) {
				final UserTestMusic music = musicList.get(0);
				showView(musicLayout);
				ImageUtils.displayImage(activity,
						music.getSgerImg(), musicImage);

				musicAuthorText.setText(music.getSgerNa());

				musicNameText.setText(music.getSgNa());
				musicPlaying = false;
				updateMusicIcon();
				// The toggle listener receives this step's music, so the row controls the song
				// that is shown.
				musicLayout.setOnClickListener(new MusicToggleClickListener(this, music));
			}
		}
	}

	final void updateMusicIcon() {
		if (musicPlayIcon != null) {
			if (!musicPlaying) {
				musicPlayIcon.setImageResource(R.drawable.ic_play);
			} else {
				musicPlayIcon.setImageResource(R.drawable.ic_pause);
			}
		}
	}

	/**
	 * Plays a locally stored MP3 when one exists for the song's id and URL. When the host is an
	 * IChatActivity, the chat fragment's audio is stopped first so only one sound plays. Without a
	 * local file, the song is downloaded instead. A null music argument is ignored.
	 */
	void playMusic(UserTestMusic music) {
		if (music != null) {
			String filePath = MediaFileUtils.findExistingMp3Path(
					music.getSgId(), music.getSgUrl());
			if (ImageUtils.isNotEmpty(filePath)) {
				if (activity instanceof IChatActivity) {
					IChatActivity iChatActivity = (IChatActivity) activity;
					iChatActivity.getChatFragment().stopAudio();
				}
				musicPlayer.playPath(filePath, new MusicCompletionListener(this));
		
			} else {
				downloadMusic(music);
			}
		}
	}

	/**
	 * Without a network connection it only shows the network-error toast. With one, the song
	 * downloads to the path derived from its id and URL, and MusicDownloadCallback handles the
	 * result. An empty URL does nothing, and exceptions from starting the download are printed and
	 * swallowed.
	 */
	void downloadMusic(UserTestMusic music) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			String toastText = activity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(activity).show(toastText);
		} else {
			if (ImageUtils.isNotEmpty(music.getSgUrl())) {
				String filePath = MediaFileUtils.getMp3FilePath(music.getSgId(),
						music.getSgUrl());
				try {
					http.download(music.getSgUrl(), filePath,
							new MusicDownloadCallback(this, music));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/****** UI 相关 *******/
	private void initClickListeners() {
		// The card gets this listener too; its clicks fall to the default branch of onClick and do
		// nothing.
		setClickListeners(changeTypeView, changeQuestionView, containerView,
				questionCardView);
	}

	private void setClickListeners(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatch by view id: a container tap closes the dialog, the type view opens the type
		// picker, and the change view loads another question.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.container:
			dismissDialog();
			break;
		case R.id.v_change_question_type:
			changeQuestionType();
			break;
		case R.id.v_change_question:
			changeQuestion();
			break;
		default:
			break;
		}
	}

	/**
	 * When no types are held yet, they are requested by POST with QuestionTypeHandler as the
	 * handler; otherwise the picker opens directly.
	 */
	final void changeQuestionType() {
		if ((questionTypes == null) || (questionTypes.isEmpty())) {
			HttpRequestBuilder.newUserBuilder().executePost(
					ApiUrls.getUserTestTag,
					new QuestionTypeHandler(this));
		} else {
			showTypePicker();
		}
	}

	/**
	 * Stops the music, builds the picker view and opens it in its own AlertDialog, setting the
	 * content after show() as show() does. questionTypes must be non-empty, since ChangeTypeDialog
	 * reads its size and the entry at the selected index.
	 */
	final void showTypePicker() {
		reset();
		ChangeTypeDialog changeTypeDialog = new ChangeTypeDialog();
		typePickerDialog = new AlertDialog.Builder(activity)
				.create();
		typePickerDialog.show();
		Window window = typePickerDialog.getWindow();
		if (window != null) {
			window.setContentView(changeTypeDialog.contentView);
			window.setBackgroundDrawable(new ColorDrawable());
		}
	}

	/**
	 * 题型选择窗口
	 * 
	 */
	class ChangeTypeDialog {

		final QuestionTestDialog owner = QuestionTestDialog.this;

		/**
		 * 题型下标
		 */
		int selectedTypeIndex = -1;

		/**
		 * Field initialisers run before the constructor body, so the layout is inflated and all
		 * views are found before the constructor styles them.
		 */
		View contentView = inflateView(R.layout.window_change_question_type);
		ScrollGridView typeGrid = (ScrollGridView) contentView
				.findViewById(R.id.gv_question_type);
		TextView titleView = (TextView) contentView
				.findViewById(R.id.tv_title);
		TextView questionContentView = (TextView) contentView
				.findViewById(R.id.tv_question_content);
		ListView optionsList = (ListView) contentView
				.findViewById(R.id.lv_options);

		TextView cancelButton = (TextView) contentView
				.findViewById(R.id.v_cancel);

		TextView confirmButton = (TextView) contentView
				.findViewById(R.id.v_confirm);

		/**
		 * Colour and background for the highlighted type cell, chosen by the user's gender in the
		 * constructor.
		 */
		private int selectedTextColor;
		private int selectedBackground;

		/**
		 * Restores the saved QT_INDEX selection, falling back to 0 when it is past the end of the
		 * current list. It then wires the cancel, confirm and grid item listeners and shows the
		 * selected type's sample.
		 */
		public ChangeTypeDialog() {
			// selectedTextColor first holds a colour resource id and is then overwritten with the
			// resolved colour value.
			selectedTextColor = UserSession.isMale() ? R.color.theme_color_male
					: R.color.theme_color_female;
			selectedTextColor = ContextCompat.getColor(activity,
					selectedTextColor);
			selectedBackground = UserSession.isMale() ? R.drawable.bg_round_theme_4dp
					: R.drawable.bg_round_red_4dp;
			titleView.setTextColor(selectedTextColor);
			cancelButton.setTextColor(selectedTextColor);
			confirmButton.setTextColor(selectedTextColor);

			selectedTypeIndex = PreferenceHelper.getInt2("QT_INDEX", 0);
			if (selectedTypeIndex >= questionTypes.size()) {
				selectedTypeIndex = 0;
			}
			// 题型取消按钮监听
			cancelButton
					.setOnClickListener(new DismissPopupClickListener(this, QuestionTestDialog.this));
			// 题型确定按钮监听
			confirmButton
					.setOnClickListener(new ChangeQuestionTypeClickListener(this, QuestionTestDialog.this));
			// 题型数据
			QuestionTypeAdapter adapter = new QuestionTypeAdapter(
					activity, questionTypes);
			typeGrid.setAdapter(adapter);
			// 题型选择监听
			typeGrid.setOnItemClickListener(new QuestionTypeItemClickListener(this, QuestionTestDialog.this, adapter));
			refreshOptions();
		}

		/**
		 * 更新所选题型的示例题目和选项
		 */
		final void refreshOptions() {
			// selectedTypeIndex must lie inside questionTypes; a new option adapter is built on
			// every refresh.
			QuestionType questionType = questionTypes
					.get(selectedTypeIndex);
			questionContentView.setText(questionType.getStepName());
			OptionLetterAdapter adapter = new OptionLetterAdapter(
					activity,
					questionType.getAnswers());
			optionsList.setAdapter(adapter);
		}

		/**
		 * Lists a type's sample options as letter-prefixed rows.
		 */
		private class OptionLetterAdapter
				extends BaseDataAdapter<String> {

			public OptionLetterAdapter(Context context,
					List<String> options) {
				super(context, options);
			}

			@Override
			public View getView(int i, View convertView, ViewGroup viewGroup) {
				TextView textView = null;
				// Recycled rows keep the style set when they were first created; only their text
				// and layout params are refreshed.
				if (convertView != null) {
					textView = (TextView) convertView;
				} else {
					textView = new TextView(context);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					textView.setTextColor(ContextCompat.getColor(context,
							R.color.dark_alpha));
					textView.setLineSpacing(DisplayUtil.dpToPxDefault(2), 1);
				}
				// The letter comes from the position: position 2 gives 'A'+2, which is C, so the
				// row reads C: followed by the option text.
				String option = (char) ('A' + i) + ": "
						+ datas.get(i);
				textView.setText(option);
				textView
						.setLayoutParams(new AbsListView.LayoutParams(
								AbsListView.LayoutParams.MATCH_PARENT,
								AbsListView.LayoutParams.WRAP_CONTENT));
				return textView;
			}
		}

		/**
		 * Grid cells for question types; the cell at selectedTypeIndex is drawn white on the
		 * themed background, and the others dark on the unchecked background.
		 */
		class QuestionTypeAdapter
				extends BaseDataAdapter<QuestionType> {

			public QuestionTypeAdapter(Context context,
					List<QuestionType> data) {
				super(context, data);
			}

			@Override
			public View getView(int i, View convertView, ViewGroup viewGroup) {
				int textColor;
				int background;
				if (selectedTypeIndex == i) {
					textColor = ContextCompat.getColor(context, R.color.white);
					background = selectedBackground;
				} else {
					textColor = ContextCompat.getColor(context,
							R.color.text_color_dark);
					background = R.drawable.bg_unchecked;
				}
				// A new TextView is built on every call rather than reusing convertView, so every
				// cell picks up the current selection styling; cells are 29dp tall.
				TextView textView = new TextView(QuestionTestDialog.this.activity);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textView.setTextColor(textColor);
				textView.setBackgroundResource(background);
				textView.setText(datas.get(i)
						.getContent());
				textView
						.setLayoutParams(new AbsListView.LayoutParams(
								AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil
										.dpToPxDefault(29)));
				return textView;
			}

			/**
			 * Moves the highlight to position i and redraws the grid; the sample options are not
			 * refreshed here.
			 */
			public void selectPosition(int i) {
				selectedTypeIndex = i;
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Looks up every view the dialog uses from the inflated layout; this must run before
	 * applyTheme or showQuestion touch these fields.
	 */
	private void bindViews(final View contentView) {
		containerView = contentView.findViewById(R.id.container);
		questionCardView = contentView.findViewById(R.id.v_question_card);
		changeTypeView = contentView
				.findViewById(R.id.v_change_question_type);
		changeTypeIcon = (ImageView) contentView
				.findViewById(R.id.iv_change_question_type);
		changeTypeText = (TextView) contentView
				.findViewById(R.id.tv_change_question_type);
		changeQuestionView = contentView
				.findViewById(R.id.v_change_question);
		changeQuestionIcon = (ImageView) contentView
				.findViewById(R.id.iv_change_question);
		changeQuestionText = (TextView) contentView
				.findViewById(R.id.tv_change_question);
		reminderView = contentView.findViewById(R.id.tv_reminder);
		optionsLayout = contentView.findViewById(R.id.lay_options);
		optionAButton = (TextView) contentView
				.findViewById(R.id.btn_option_a);
		optionBButton = (TextView) contentView
				.findViewById(R.id.btn_option_b);
		optionCButton = (TextView) contentView
				.findViewById(R.id.btn_option_c);
		optionDButton = (TextView) contentView
				.findViewById(R.id.btn_option_d);
		optionEButton = (TextView) contentView
				.findViewById(R.id.btn_option_e);
		optionFButton = (TextView) contentView
				.findViewById(R.id.btn_option_f);

		contentLayout = contentView.findViewById(R.id.lay_content_2);
		questionTextView = (TextView) contentView.findViewById(R.id.tv_question);
		questionImage = (GifImageView) contentView.findViewById(R.id.iv_question);
		musicLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_music_content);
		musicImage = (ImageView) contentView
				.findViewById(R.id.iv_img);
		musicPlayIcon = (ImageView) contentView
				.findViewById(R.id.iv_music_play);
		musicNameText = (TextView) contentView
				.findViewById(R.id.tv_music_name);
		musicAuthorText = (TextView) contentView
				.findViewById(R.id.tv_author);

		
		optionATextView = (TextView) contentView.findViewById(R.id.tv_option_a);
		optionBTextView = (TextView) contentView.findViewById(R.id.tv_option_b);
		optionCTextView = (TextView) contentView.findViewById(R.id.tv_option_c);
		optionDTextView = (TextView) contentView.findViewById(R.id.tv_option_d);
		optionETextView = (TextView) contentView.findViewById(R.id.tv_option_e);
		optionFTextView = (TextView) contentView.findViewById(R.id.tv_option_f);
		
	}



}
