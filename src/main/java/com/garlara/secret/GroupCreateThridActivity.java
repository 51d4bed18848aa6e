/*
 * Third step of creating a group chat. It receives the request parameters and avatar bitmap from
 * the intent, lets the user pick a privacy mode and speaker filters through grid dialogs, and then
 * posts the creation request. Tapping publish first runs validateAnswers, which posts a
 * related-conversation lookup for the topic. submit adds the collected fields to the shared params
 * and posts the creation request. A RESULT_OK return for RELATION_RECOMMEND also calls submit.
 * lockMode decides which fields are sent. The question and answer fields are refreshed by
 * updateSubmitState from the edit boxes before collectParams reads them.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.adapter.GridAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.ChatRequestion;
import com.garlara.secret.entity.ChatRequestionAnswer;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GridTag;
import com.garlara.secret.entity.MaskCategory;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.view.GridDialog;
import com.garlara.view.QuestionDialog;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.view.ViewInject;

public class GroupCreateThridActivity extends IlunActivity {


	/**
	 * Text view added to the action bar in initView; its enabled state and colour are set by
	 * updateSubmitState and it is disabled while a request is sent.
	 */
	TextView publishButton;

	private CategoryExcutor executor;

	/**
	 * Read from the "conversationTopic" param in initData and sent as "scName" in the
	 * related-conversation lookup.
	 */
	String topic;
	String question;
	/**
	 * The three wrong answers, the right answer and question are copied from the edit boxes by
	 * updateSubmitState only while lockMode is 2; answer box 1 holds the right answer.
	 */
	private String wrongAnswer1;
	private String wrongAnswer2;
	private String wrongAnswer3;
	private String rightAnswer;
	QuestionDialog.Builder questionDialogBuilder;
	QuestionDialog questionDialog;
	

	@ViewInject(id = R.id.iv_public)
	private ImageView publicIcon;
	@ViewInject(id = R.id.iv_protect)
	private ImageView protectIcon;
	@ViewInject(id = R.id.iv_private)
	private ImageView privateIcon;

	@ViewInject(id = R.id.ll_public)
	private LinearLayout publicLayout;
	@ViewInject(id = R.id.ll_protect)
	private LinearLayout protectLayout;
	@ViewInject(id = R.id.ll_private)
	private LinearLayout privateLayout;
	@ViewInject(id = R.id.tv_public)
	private TextView publicText;
	@ViewInject(id = R.id.tv_protect)
	private TextView protectText;
	@ViewInject(id = R.id.tv_private)
	private TextView privateText;

	GridAdapter sexAdapter;
	GridAdapter ageAdapter;
	GridAdapter orientationAdapter;
	GridAdapter maskAdapter;
	MaskCategory selectedMask;
	AlertDialog joinDialog;

	@ViewInject(id = R.id.tv_orientation)
	TextView orientationText;
	@ViewInject(id = R.id.tv_notice)
	TextView noticeText;
	@ViewInject(id = R.id.v_mask_type)
	RelativeLayout maskTypeLayout;
	@ViewInject(id = R.id.v_orientation)
	RelativeLayout orientationLayout;
	@ViewInject(id = R.id.tv_name)
	TextView nameText;
	@ViewInject(id = R.id.tv_mask_type)
	TextView maskTypeText;
	@ViewInject(id = R.id.iv_avatar)
	ImageView avatarView;
	@ViewInject(id = R.id.v_gender)
	RelativeLayout genderLayout;
	@ViewInject(id = R.id.tv_gender)
	TextView genderText;
	@ViewInject(id = R.id.v_age)
	RelativeLayout ageLayout;
	@ViewInject(id = R.id.tv_age)
	TextView ageText;
	@ViewInject(id = R.id.tv_public_text)
	TextView publicDescText;
	@ViewInject(id = R.id.divider_bottom)
	View dividerBottom;
	@ViewInject(id = R.id.et_answer1)
	EditText answer1Edit;
	@ViewInject(id = R.id.et_answer2)
	EditText answer2Edit;
	@ViewInject(id = R.id.et_answer3)
	EditText answer3Edit;
	@ViewInject(id = R.id.et_answer4)
	EditText answer4Edit;
	@ViewInject(id = R.id.tv_num_question)
	TextView questionCountText;
	@ViewInject(id = R.id.tv_example)
	TextView exampleText;
	@ViewInject(id = R.id.v_condition)
	View conditionLayout;
	@ViewInject(id = R.id.v_question_container)
	private View questionContainer;
	@ViewInject(id = R.id.et_question)
	private EditText questionEdit;

	Context context;
	/**
	 * Stays 0 unless a mask was chosen, in which case collectParams replaces it with
	 * selectedMask.getId().
	 */
	int avatarType = 0;
	// 0 = open, 1 = private, 2 = locked by a question
	private int lockMode = 0;
	/**
	 * Holds the value of the chosen sexTags entry (0, 2 or 1), not its position in the list.
	 */
	int limitSex = 0;
	/**
	 * Comma-joined age tag values built in collectParams; "0" is the value when no age list is
	 * present.
	 */
	private String generation = "0";
	int orientation = 0;
	/**
	 * Multi-select age values; initTags seeds it with 0 so the default request carries "0".
	 */
	List<Integer> selectedAges = new ArrayList<Integer>();
	/**
	 * Parameters carried from the previous step under the "params" extra; submit does nothing
	 * while this is null, and collectParams adds its fields into this same object.
	 */
	private RequestParams params;

	private List<GridTag<Integer>> sexTags = new ArrayList<GridTag<Integer>>();
	private List<GridTag<Integer>> ageTags = new ArrayList<GridTag<Integer>>();
	private List<GridTag<Integer>> orientationTags = new ArrayList<GridTag<Integer>>();
	private List<GridTag<MaskCategory>> maskTags = new ArrayList<GridTag<MaskCategory>>();
	List<MaskCategory> maskCategories = new ArrayList<MaskCategory>();
	public static final int QUESTION_MAX_SIZE = 20;
	/**
	 * Request code that onActivityResult checks before submitting.
	 */
	public static final int RELATION_RECOMMEND = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_create_thrid);
		context = this;
		executor = new CategoryExcutor(this);
		initAndActionBar();
		// Loads mask categories with no extra callback; the response goes to CategoryLoadCallback.
		fetchMaskCategories(null);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("补充设置");
		// setListener and updateSubmitState (reached through initData) both use publishButton, so
		// it has to be assigned here first.
		publishButton = actionBar.addRightText("发布群聊");
		publishButton.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		// Underlines the example link and smooths its drawn text.
		exampleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		exampleText.getPaint().setAntiAlias(true);
	}

	@Override
	public void initData() {
		super.initData();
		params = (RequestParams) getIntent().getSerializableExtra("params");
		initTags();
		// The avatar comes as a Parcelable bitmap extra from the earlier step.
		Bitmap bp = getIntent().getParcelableExtra("avatar");
		avatarView.setImageBitmap(bp);

		if (params != null) {
			topic = params.getString("conversationTopic");
			String notice = params.getString("notice");
			nameText.setText(topic);
			noticeText.setText(notice);
		}
		// Applies the default open mode so the matching views and button state show before any
		// click.
		updatePrivacyView(lockMode);
	}

	@Override
	public void setListener() {
		super.setListener();
		maskTypeLayout.setOnClickListener(this);
		orientationLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		publicLayout.setOnClickListener(this);
		protectLayout.setOnClickListener(this);
		privateLayout.setOnClickListener(this);
		exampleText.setOnClickListener(this);
		// Every answer box gets its own AnswerWatcher so any edit re-checks whether publish can be
		// enabled.
		questionEdit.addTextChangedListener(new GroupThirdDescriptionTextWatcher(this));
		answer1Edit.addTextChangedListener(new AnswerWatcher());
		answer2Edit.addTextChangedListener(new AnswerWatcher());
		answer3Edit.addTextChangedListener(new AnswerWatcher());
		answer4Edit.addTextChangedListener(new AnswerWatcher());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Mode values: ll_public sets 0, ll_private sets 1 and ll_protect sets 2, the
		// question-locked mode.
		case R.id.ll_public:
			lockMode = 0;
			updatePrivacyView(lockMode);
			break;
		case R.id.ll_protect:
			lockMode = 2;
			updatePrivacyView(lockMode);
			break;
		case R.id.ll_private:
			lockMode = 1;
			updatePrivacyView(lockMode);
			break;
		case R.id.tv_example:
			showQuestionExample();
			break;
		case R.id.v_gender:
			showSexDialog();
			break;
		case R.id.v_orientation:
			showOrientationDialog();
			break;
		case R.id.v_age:
			showAgeDialog();
			break;
		case R.id.v_mask_type:
			showMaskDialog();
			break;
		}
		// The publish button comes from the action bar, not the layout ids in the switch, so it is
		// matched by reference.
		if (v == publishButton) {
			validateAnswers();
		}
	}


	/**
	 * Shows a random sample question with its answers in a QuestionDialog, using a fixed example
	 * avatar; item clicks go to ItemDismissListener.
	 */
	private void showQuestionExample() {
		ChatRequestion chatRequestion = ChatRequestion.radomQuestion();
		List<ChatRequestionAnswer> tagList = chatRequestion.getAnswers();
		questionDialogBuilder = new QuestionDialog.Builder(context);
		questionDialogBuilder.setData(tagList);
		questionDialogBuilder.setAvatarResId(R.drawable.avatar_example);
		questionDialogBuilder.setQuestion(chatRequestion.getQuestion());
		questionDialogBuilder.setItemClickListener(new ItemDismissListener(this));
		questionDialog = questionDialogBuilder.create();
		questionDialog.show();
	}


	/**
	 * The parameter shadows the field; callers pass the field. Exactly one label is enabled and
	 * one icon uses its pressed image, matching the mode.
	 */
	private void updatePrivacyView(int lockMode) {
		switch (lockMode) {
		case 0:
			publicText.setEnabled(true);
			protectText.setEnabled(false);
			privateText.setEnabled(false);
			publicIcon.setImageResource(R.drawable.ic_open_press);
			protectIcon.setImageResource(R.drawable.ic_half_open_normal);
			privateIcon.setImageResource(R.drawable.ic_secret_normal);
			publicDescText.setText("开放，所有[两面]用户都可以参与此群聊");
			break;
		case 1:
			publicText.setEnabled(false);
			protectText.setEnabled(false);
			privateText.setEnabled(true);
			publicIcon.setImageResource(R.drawable.ic_open_normal);
			protectIcon.setImageResource(R.drawable.ic_half_open_normal);
			privateIcon.setImageResource(R.drawable.ic_secret_press);
			publicDescText.setText("不开放，只有你和你邀请的朋友可以参与");
			break;
		case 2:
			publicText.setEnabled(false);
			protectText.setEnabled(true);
			privateText.setEnabled(false);
			publicIcon.setImageResource(R.drawable.ic_open_normal);
			protectIcon.setImageResource(R.drawable.ic_half_open_press);
			privateIcon.setImageResource(R.drawable.ic_secret_normal);
			publicDescText.setText("【两面】用户都可查看，正确回答出问题才能发言");
			break;
		}

		// Mode 2 shows the question box and hides speaker filters; mode 0 shows the filters; mode
		// 1 hides both and shows the bottom divider instead.
		if (lockMode == 2) {
			showView(questionContainer);
			hide(conditionLayout);
			hide(dividerBottom);
		} else if (lockMode == 0) {
			hide(questionContainer);
			show(conditionLayout);
			hide(dividerBottom);
		} else {
			hide(questionContainer);
			hide(conditionLayout);
			show(dividerBottom);
		}
		// Mode 2 needs all question fields filled while other modes do not, so the button state is
		// recomputed on every mode change.
		updateSubmitState();
	}

	/**
	 * Each tag pairs a label with the value stored and sent, e.g. picking "男" stores 2 in
	 * limitSex. Age values run 0 to 4, with 0 for no limit.
	 */
	private void initTags() {
		sexTags.add(new GridTag<Integer>("不限", 0));
		sexTags.add(new GridTag<Integer>("男", 2));
		sexTags.add(new GridTag<Integer>("女", 1));
		sexAdapter = new GridAdapter<Integer>(this, sexTags);

		orientationTags.add(new GridTag<Integer>("不限", 0));
		orientationTags.add(new GridTag<Integer>("异性恋", 1));
		orientationTags.add(new GridTag<Integer>("双性恋", 2));
		orientationTags.add(new GridTag<Integer>("Gay", 3));
		orientationTags.add(new GridTag<Integer>("Les", 4));
		orientationAdapter = new GridAdapter<Integer>(this, orientationTags);

		ageTags.add(new GridTag<Integer>("不限", 0));
		ageTags.add(new GridTag<Integer>("17以下", 1));
		ageTags.add(new GridTag<Integer>("18-22", 2));
		ageTags.add(new GridTag<Integer>("23-30", 3));
		ageTags.add(new GridTag<Integer>("31以上", 4));
		ageAdapter = new GridAdapter<Integer>(this, ageTags);
		if (selectedAges.size() == 0) {
			selectedAges.add(0);
		}
	}

	/**
	 * Builds a new adapter over the maskTags list, then appends one tag per category and notifies
	 * the adapter so the grid shows them. showMaskDialog relies on maskAdapter created here.
	 */
	final void refreshMaskTags() {
		maskAdapter = new GridAdapter<MaskCategory>(this, maskTags);
		if (isCorrect(maskCategories)) {
			for (MaskCategory mc : maskCategories) {
				maskTags.add(new GridTag<MaskCategory>(mc.getCategoryName(), mc));
			}
			maskAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Plain GET; the optional callback is handed on to CategoryLoadCallback together with this
	 * activity.
	 */
	private void fetchMaskCategories(BaseExcutor.ResultCallback callback) {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getSpecialSystemHeadportraitTypePhp);
		fh.get(url, new CategoryLoadCallback(this, false, callback));
	}

	/**
	 * Runs only once categories are loaded. It preselects the first tag when no mask was chosen
	 * yet, otherwise the chosen mask.
	 */
	private void showMaskDialog() {
		if (isCorrect(maskCategories)) {
			GridDialog.Builder builder = new GridDialog.Builder(this);
			maskAdapter.clearSelected();
			if (selectedMask == null) {
				maskAdapter.selectPosition(0);
			} else {
				maskAdapter.selectItem(selectedMask);
			}
			builder.setAdapter(maskAdapter);
			builder.setTitle("面具主题", null);
			builder.setPositiveButton(new GridCategoryConfirmListener(this));
			builder.setOnItemClickListener(new GridCategoryItemClickListener(this));
			builder.create();
		}
	}

	/**
	 * Selection is by stored value, so the current limitSex is highlighted each time the dialog
	 * opens.
	 */
	private void showSexDialog() {
		GridDialog.Builder builder = new GridDialog.Builder(this);
		sexAdapter.clearSelected();
		sexAdapter.selectItem(limitSex);
		builder.setAdapter(sexAdapter);
		builder.setTitle("发言人性别", null);
		builder.setPositiveButton(new GridIntConfirmListener(this));
		builder.setOnItemClickListener(new GridIntItemClickListener(this));
		builder.create();
	}

	private void showOrientationDialog() {
		GridDialog.Builder builder = new GridDialog.Builder(this);
		orientationAdapter.clearSelected();
		orientationAdapter.selectItem(orientation);
		builder.setAdapter(orientationAdapter);
		builder.setTitle("发言人性取向", null);
		builder.setPositiveButton(new GridTypeConfirmListener(this));
		builder.setOnItemClickListener(new GridTypeItemClickListener(this));
		builder.create();
	}

	/**
	 * Each stored age value is reselected, so several ages can appear chosen at once.
	 */
	private void showAgeDialog() {
		GridDialog.Builder builder = new GridDialog.Builder(this);
		ageAdapter.clearSelected();
		if (selectedAges != null && selectedAges.size() > 0) {
			for (Integer age : selectedAges) {
				ageAdapter.selectItem(age);
			}
		}
		builder.setAdapter(ageAdapter);
		builder.setTitle("发言人年龄", null);
		builder.setPositiveButton(new GridTagConfirmListener(this));
		builder.setOnItemClickListener(new GridTagItemClickListener(this));
		builder.create();
	}

	/**
	 * Example: selectedAges [2, 3] builds "2,3," and removeLastChar turns it into "2,3". Filters
	 * are sent only outside mode 2 and the question fields only in mode 2; avatarType and isLocked
	 * are always sent.
	 */
	private void collectParams() {
		if (selectedAges != null && selectedAges.size() > 0) {
			generation = "";
			for (Integer age : selectedAges) {
				generation += age + ",";
			}
			generation = StringUtils.removeLastChar(generation);
		}
		if (selectedMask != null) {
			avatarType = selectedMask.getId();
		}
		if (lockMode != 2) {
			params.put("limitSex", limitSex);
			params.put("generation", generation);
			params.put("orientation", orientation);
		}

		params.put("avatarType", avatarType);
		params.put("isLocked", lockMode);
		if (lockMode == 2) {
			params.put("scQuestion", question);
			params.put("rightAnswer", rightAnswer);
			params.put("wrongAnswer1", wrongAnswer1);
			params.put("wrongAnswer2", wrongAnswer2);
			params.put("wrongAnswer3", wrongAnswer3);
		}
	}

	@Override
	public void submit() {
		if (params != null) {
			super.submit();
			publishButton.setEnabled(false);

			collectParams();
			if (lockMode == 2) {
				String validate = validateAnswersResult();
				if (validate != null) {
					IlunToast.show(context, validate);
					return;
				}
			}

			String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
			// Posts the creation request; GroupCreateCallback handles the response.
			fh.post(url, params.toParams(), new GroupCreateCallback(this, true));
		}
	}

	/**
	 * Recomputes the publish state after each edit of an answer box.
	 */
	private class AnswerWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateSubmitState();
		}

	}

	/**
	 * Shows a dialog whose join text opens the given conversation through
	 * ConversationClickListener; the dialog is kept in joinDialog.
	 */
	final void showJoinDialog(Conversation conversation) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		View layout = inflate(R.layout.conversation_create_dialog);
		TextView joinText = (TextView) layout.findViewById(R.id.tv_joinchat);
		joinText.setOnClickListener(new ConversationClickListener(this, conversation));
		builder.setView(layout);
		joinDialog = builder.create();
		joinDialog.show();
	}

	/**
	 * A null conversation does nothing. Otherwise it opens ChatActivity with the conversation,
	 * closes the two earlier creation screens by name through ActivityStack, and finishes this
	 * one.
	 */
	final void openChat(Conversation conversation) {
		if (conversation != null) {
			Intent i = new Intent();
			i.putExtra("conversation", conversation);
			i.setClass(context, ChatActivity.class);
			context.startActivity(i);
			ActivityStack.finishByName("GroupCreateFirstActivity");
			ActivityStack.finishByName("GroupCreateSecondActivity");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Proceeds to create the group only when the screen opened with RELATION_RECOMMEND returns
		// RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == RELATION_RECOMMEND) {
			submit();
		}
	}

	private void validateAnswers() {
		if (TextUtils.isEmpty(topic)) {
			submit();
		}
		publishButton.setEnabled(false);
		// Local params shadows the field, so this lookup does not touch the creation request.
		// Paging uses the inherited pageIndex and PAGE_SIZE, and RelationCheckCallback handles the
		// reply.
		RequestParams params = new RequestParams();
		params.put("scName", topic);
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getRelationConversationPhp);
		fh.post(url, params.toParams(), new RelationCheckCallback(this, true));

	}

	/**
	 * Returns null when all four answers are non-empty and distinct, otherwise an error text.
	 * Example: "a", "b", "a", "c" gives a set of size 3, so the duplicate message is returned. The
	 * question itself is checked only by updateSubmitState.
	 */
	private String validateAnswersResult() {
		String error = null;
		if (TextUtils.isEmpty(rightAnswer) || TextUtils.isEmpty(wrongAnswer1) || TextUtils.isEmpty(wrongAnswer2) || TextUtils.isEmpty(wrongAnswer3)) {
			error = "请填写答案";
		} else {
			Set<String> answerSet = new HashSet<String>();
			answerSet.add(rightAnswer);
			answerSet.add(wrongAnswer1);
			answerSet.add(wrongAnswer2);
			answerSet.add(wrongAnswer3);
			if (answerSet.size() < 4) {
				error = "答案不可出现重复哦";
			}
		}
		return error;
	}

	/**
	 * In mode 2 it copies the question and four answers from their boxes into fields and enables
	 * publish only if all five are non-empty. Any other mode always enables it. collectParams
	 * sends these copied fields, not the boxes.
	 */
	final void updateSubmitState() {
		if (lockMode == 2) {
			question = getValue(questionEdit);
			rightAnswer = getValue(answer1Edit);
			wrongAnswer1 = getValue(answer2Edit);
			wrongAnswer2 = getValue(answer3Edit);
			wrongAnswer3 = getValue(answer4Edit);
			if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(rightAnswer) && !TextUtils.isEmpty(wrongAnswer1) && !TextUtils.isEmpty(wrongAnswer2) && !TextUtils.isEmpty(wrongAnswer3)) {
				publishButton.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
				publishButton.setEnabled(true);
			} else {
				publishButton.setTextColor(getResources().getColor(R.color.corlor_bcbcbc));
				publishButton.setEnabled(false);
			}
		} else {
			publishButton.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
			publishButton.setEnabled(true);
		}
	}

}
