/*
 * Form screen for adding or editing one education entry: degree, school, optional college and
 * major, enrollment year, and a real name when none was passed in. The intent's "action" extra
 * picks the mode, and onCreate runs initViews, initData, setListener and fillForm in that order
 * because each step reads views or fields set by the one before. Picks come back through list
 * dialogs and onActivityResult, and refreshSubmitState enables the submit button only once the
 * required fields are filled. Submit either posts an add or update request, with results handled
 * by callback objects, or, in modify mode, passes a rebuilt entry on to the evidence screen.
 */
package com.garlara.secret;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgCollege;
import com.garlara.secret.entity.EduBgDegree;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.entity.EduBgInfo;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.entity.EduBgSchool;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.RegistrationHelper;
import com.garlara.secret.module.school.edu.UpdateEduEvidenceActivity;

import java.util.Calendar;
import java.util.List;

public class EditEducationInfoActivity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult, kept distinct so onActivityResult can tell the
	 * returning screen; REQUEST_CHANGE_GRADE is used for the next registration step, not for a
	 * year pick.
	 */
	private static final int REQUEST_CHOOSE_SCHOOL = 1000;
	private static final int REQUEST_CHOOSE_PROFESSION = 1001;
	private static final int REQUEST_CHANGE_GRADE = 1002;
	private static final int REQUEST_UPDATE_EVIDENCE = 1003;
	/**
	 * Values of the "action" extra. ACTION_REGISTER_MODIFY is never read from the intent here;
	 * onActivityResult sets it after the registration step returns.
	 */
	public static final int ACTION_REGISTER = 1;
	public static final int ACTION_ADD = 2;
	public static final int ACTION_MODIFY = 3;
	public static final int ACTION_REGISTER_MODIFY = 4;
	/**
	 * Set only in ACTION_MODIFY; it supplies the prefilled values in fillForm.
	 */
	private EduBgDetail detail;
	/**
	 * When non-empty, the name row is hidden and the typed name is neither validated nor sent.
	 */
	private String realName;
	int action;
	EduBgDegree degree;
	EduBgSchool school;
	EduBgCollege college;
	private EduBgPro major;
	String[] gradeOptions;
	/**
	 * Colleges cached by school id, so reopening the college picker for the same school skips the
	 * request.
	 */
	SparseArray<List<EduBgCollege>> collegesBySchool;
	/**
	 * Id of the edited entry, sent with delete and update requests; assigned here only in modify
	 * mode.
	 */
	int detailId;
	/**
	 * Request guards: each is set before its request is posted, and while it is set, further taps
	 * are ignored.
	 */
	boolean submitting;
	boolean deleting;
	boolean degreesLoading;
	List<EduBgDegree> degreeList;
	/**
	 * Work deferred until the degree list is available; chooseDegree runs it at once if the list
	 * is already loaded.
	 */
	Runnable pendingAction;
	UserCard userCard;

	private LinearLayout nameRow;
	private View nameDivider;
	EditText nameEdit;
	TextView degreeText;
	private LinearLayout schoolRow;
	private TextView schoolText;
	private LinearLayout collegeRow;
	TextView collegeText;
	private LinearLayout majorRow;
	private TextView majorText;
	private LinearLayout gradeRow;
	TextView gradeText;
	private TextView submitButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_education);
		initViews();
		initData();
		setListener();
		fillForm();
	}

	private void initViews() {
		nameRow = (LinearLayout) findViewById(R.id.ll_name);
		nameDivider = findViewById(R.id.v_name_divider);
		nameEdit = (EditText) findViewById(R.id.et_name);
		degreeText = (TextView) findViewById(R.id.tv_edu_bg);
		schoolRow = (LinearLayout) findViewById(R.id.ll_school);
		schoolText = (TextView) findViewById(R.id.tv_school);
		collegeRow = (LinearLayout) findViewById(R.id.ll_department);
		collegeText = (TextView) findViewById(R.id.tv_department);
		majorRow = (LinearLayout) findViewById(R.id.ll_pro);
		majorText = (TextView) findViewById(R.id.tv_pro);
		gradeRow = (LinearLayout) findViewById(R.id.ll_grade);
		gradeText = (TextView) findViewById(R.id.tv_grade);
		submitButton = (TextView) findViewById(R.id.tv_post);
	}

	@Override
	public void initData() {
		Intent i = getIntent();
		// A missing extra falls back to ACTION_ADD.
		action = i.getIntExtra("action", ACTION_ADD);
		if (action == ACTION_REGISTER) {
			userCard = (UserCard) i.getSerializableExtra("userCard");
		} else if (action == ACTION_MODIFY) {
			detail = (EduBgDetail) i.getSerializableExtra("edu");
			// Modify mode requires the "edu" extra, since its id is read right away.
			detailId = detail.getId();
			realName = i.getStringExtra("realName");
		} else if (action == ACTION_ADD) {
			realName = i.getStringExtra("realName");
		}
		collegesBySchool = new SparseArray<>();
		// Degrees are fetched up front, so the first tap on the degree field usually finds the
		// list ready.
		loadDegrees();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Fifty enrollment-year choices, newest first: index 0 holds the current year as text, and
		// index 49 holds the year 49 years earlier.
		gradeOptions = new String[50];
		for (int j = 0; j < gradeOptions.length; j++) {
			gradeOptions[j] = String.valueOf(year - j);
		}
	}

	@Override
	public void setListener() {
		setListeners(degreeText, schoolText, collegeText, majorText,
				gradeText, submitButton);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
	}

	protected void fillForm() {
		ConversationGuard.loadEduBgPros(null);
		if (action == ACTION_MODIFY) {
			if (!TextUtils.isEmpty(realName)) {
				// A known real name makes the name row pointless, because submit uses the known
				// name instead.
				hide(nameRow, nameDivider);
			}
			initBaseActionBar();
			submitButton.setText("确定");
			// Picks are rebuilt from the passed entry, so later reads of degree, school, college
			// and major find objects instead of null.
			degree = new EduBgDegree();
			degree.setId(detail.getDegreeId());
			degree.setName(detail.getDegreeName());
			degreeText.setText(degree.getName());
			// Must run after degree is set, because it calls needsCollege; it also blanks the
			// texts, which is why they are filled in only afterwards.
			resetSchoolFields();
			school = new EduBgSchool();
			school.setId(detail.getSchoolId());
			school.setName(detail.getSchoolName());
			schoolText.setText(school.getName());
			// College and major are restored only for degrees that show those rows.
			if (needsCollege()) {
				college = new EduBgCollege();
				college.setId(detail.getCollegeId());
				college.setName(detail.getCollegeName());
				collegeText.setText(college.getName());
				major = new EduBgPro();
				major.setId(detail.getMajorId());
				major.setName(detail.getMajorName());
				majorText.setText(major.getName());
			}
			gradeText.setText(detail.getGrade());
		} else if (action == ACTION_ADD) {
			if (!TextUtils.isEmpty(realName)) {
				hide(nameRow, nameDivider);
			}
			initBaseActionBar();
			submitButton.setText("确定");
		}
		// The button starts disabled in every mode, even when modify prefills every field, until
		// refreshSubmitState enables it.
		setSubmitEnabled(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_edu_bg:
			chooseDegree();
			break;
		case R.id.tv_school:
			chooseSchool();
			break;
		case R.id.tv_department:
			chooseDepartment();
			break;
		case R.id.tv_pro:
			chooseProfession();
			break;
		case R.id.tv_grade:
			chooseGrade();
			break;
		case R.id.tv_post:
			submitEducation();
			break;
		case R.id.tv_delete:
			deleteEntry();
			break;
		}
	}

	private void deleteEntry() {
		// Deleting is refused when the current card has one or no entries left; if the card or its
		// list is null, the check is skipped and the delete goes ahead.
		if (UserSession.currentCard != null
				&& UserSession.currentCard.getEducation() != null
				&& UserSession.currentCard.getEducation().size() <= 1) {
			showToastMessage("至少保留一个教育经历");
			return;
		}
		if (deleting) {
			return;
		}
		deleting = true;
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("id", detailId);
		getDataManager().post(ApiUrls.deleteEducation, params,
				new EduDeleteCallback(this));
	}

	private void submitEducation() {
		// With no network, the tap does nothing.
		if (!loadNetworkConnected())
			return;
		String realNameStr = nameEdit.getText().toString();
		// The typed name is checked against the regex resource only when no real name was passed
		// in; on failure, focus moves back to the field.
		if (TextUtils.isEmpty(realName)
				&& !realNameStr
						.matches(getResources().getString(R.string.real_name_regex))) {
			showToastMessage("真实姓名不符合规则");
			nameEdit.requestFocus();
		} else {
			// Modify mode posts nothing here; the evidence screen takes over, so the submitting
			// flag is left untouched.
			if (action == ACTION_MODIFY) {
				goUpdateEvidence();
			} else {
				if (submitting)
					return;
				submitting = true;
				RequestParams params = new RequestParams();
				params.put("userId", UserSession.getCurrentUserId());
				if (TextUtils.isEmpty(realName)) {
					params.put("realName", realNameStr);
				}
				params.put("degreeId", degree.getId());
				params.put("degreeName", degree.getName());
				params.put("schoolId", school.getId());
				params.put("schoolName", school.getName());
				params.put("grade", gradeText.getText().toString());
				// College and major keys are sent only for degrees that need them, matching the
				// rows shown.
				if (needsCollege()) {
					params.put("collegeId", college.getId());
					params.put("collegeName", college.getName());
					params.put("majorId", major.getId());
					params.put("majorName", major.getName());
				}
				// Register and add create a new entry; ACTION_REGISTER_MODIFY updates the entry
				// with detailId instead. ACTION_MODIFY never reaches this point.
				if (action == ACTION_REGISTER || action == ACTION_ADD) {
					getDataManager().post(ApiUrls.addEducation, params,
							new EduAddCallback(this));
				} else if (action == ACTION_REGISTER_MODIFY) {
					params.put("id", detailId);
					getDataManager().post(ApiUrls.updateEducation, params,
							new EduUpdateCallback(this));
				}
			}
		}
	}

	/**
	 * Sends the profile fields from userCard plus the trimmed typed name as a registration step,
	 * so it needs userCard, which initData sets only in register mode.
	 */
	final void updateUserInfo() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("sex", userCard.getSex());
		params.put("nickname", userCard.getNickname());
		params.put("realName", nameEdit.getText().toString().trim());
		params.put("birthday", userCard.getBirthday());
		params.put("constellation", userCard.getConstellation());
		RegistrationHelper.saveInfoStep(activity, params, new EduFinishCallback(this));
	}

	/**
	 * In the register flow a new entry goes on to the next registration step; coming back from
	 * it switches later submits to an update of this entry.
	 */
	final void onEducationAdded() {
		// Clearing the flag lets the user submit again after returning from the next step.
		submitting = false;
		userCard.setRealName(nameEdit.getText().toString());
		Intent intent = new Intent(activity, RegisterInfoThirdActivity.class);
		intent.putExtra("userCard", userCard);
		startActivityForResult(intent, REQUEST_CHANGE_GRADE);
	}

	private void goUpdateEvidence() {
		// Builds a fresh entry from the current picks rather than changing the one passed in; the
		// local name hides the field.
		EduBgDetail detail = new EduBgDetail();
		detail.setId(detailId);
		detail.setDegreeId(degree.getId());
		detail.setDegreeName(degree.getName());
		detail.setSchoolId(school.getId());
		detail.setSchoolName(school.getName());
		detail.setGrade(gradeText.getText().toString());
		if (needsCollege()) {
			detail.setCollegeId(college.getId());
			detail.setCollegeName(college.getName());
			detail.setMajorId(major.getId());
			detail.setMajorName(major.getName());
		}
		if (TextUtils.isEmpty(realName)) {
			detail.setRealName(nameEdit.getText().toString());
		}
		Intent i = new Intent(this, UpdateEduEvidenceActivity.class);
		i.putExtra("key", detail);
		// A RESULT_OK from this screen closes this one with RESULT_OK as well, in
		// onActivityResult.
		startActivityForResult(i, REQUEST_UPDATE_EVIDENCE);
	}

	// Only degrees 4 and 5 ask for college and major
	private boolean needsCollege() {
		// Reads degree, so any caller needs a degree to be set first.
		return degree.getId() == 4 || degree.getId() == 5;
	}

	private void chooseGrade() {
		DialogUtils.showTitledListDialog(activity, "选择入学时间", gradeOptions,
				new EduOptionSelectListener(this));
	}

	private void chooseProfession() {
		Intent i = new Intent(this, ChooseProActivity.class);
		startActivityForResult(i, REQUEST_CHOOSE_PROFESSION);
	}

	private void chooseDepartment() {
		// The college picker needs a school. Cached colleges are shown directly; otherwise
		// loadColleges fetches them first.
		if (school == null) {
			showToastMessage("请先选择学校");
			return;
		} else if (collegesBySchool.get(school.getId()) != null) {
			chooseCollege();
		} else {
			loadColleges();
		}
	}

	final void chooseCollege() {
		final List<EduBgCollege> colleges = collegesBySchool.get(school.getId());
		// With no colleges for the school, no dialog opens.
		if (colleges == null || colleges.isEmpty())
			return;
		final String[] items = EduBgInfo.toArray(colleges);
		// The listener gets both the list and its labels, so a picked index maps back to a
		// college.
		DialogUtils.showTitledListDialog(activity, "选择学院", items,
				new CollegeSelectListener(this, colleges, items));
	}

	private void chooseSchool() {
		Intent i = new Intent(this, ChooseSchoolActivity.class);
		// The school picker is filtered by degree, so a degree must be chosen first.
		i.putExtra("degreeId", degree.getId());
		startActivityForResult(i, REQUEST_CHOOSE_SCHOOL);
	}

	private void chooseDegree() {
		// The task is stored before the check; if the list is not loaded yet, it stays in
		// pendingAction while loadDegrees runs.
		pendingAction = new ShowDegreeDialogTask(this);
		if (degreeList != null && degreeList.size() > 0) {
			pendingAction.run();
			pendingAction = null;
		} else
			loadDegrees();
	}

	final void resetSchoolFields() {
		schoolText.setText("");
		collegeText.setText("");
		majorText.setText("");
		gradeText.setText("");
		if (needsCollege()) {
			show(schoolRow, collegeRow, majorRow, gradeRow);
		} else {
			show(schoolRow, gradeRow);
			hide(collegeRow, majorRow);
		}
	}

	private void loadDegrees() {
		// Skips the request if the list is already loaded or a load is still in progress.
		if (degreeList != null && degreeList.size() > 0
				|| degreesLoading)
			return;
		degreesLoading = true;
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		getDataManager().get(ApiUrls.getDegree, params,
				new EduDegreeListCallback(this));
	}

	final void loadColleges() {
		final int schoolId = school.getId();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("universityId", schoolId);
		// The school id is handed to the callback with the request, tying the result to the school
		// it was asked for.
		getDataManager().get(ApiUrls.getCollege, params,
				new EduCollegeListCallback(this, schoolId));
	}

	final void refreshSubmitState() {
		// Enables submit only with a name (known or typed), a degree, a school and a year, each
		// with non-empty text. For degrees needing college, both college and major must also be
		// set; for example, degree 4 with a college but no major stays disabled.
		if ((!TextUtils.isEmpty(realName) || !TextUtils.isEmpty(nameEdit
				.getText().toString()))
				&& degree != null
				&& !TextUtils.isEmpty(degreeText.getText().toString())
				&& school != null
				&& !TextUtils.isEmpty(schoolText.getText().toString())
				&& !TextUtils.isEmpty(gradeText.getText().toString())) {
			if (needsCollege()) {
				if (college == null
						|| TextUtils.isEmpty(collegeText.getText()
								.toString())) {
					setSubmitEnabled(false);
				} else {
					if (major == null
							|| TextUtils.isEmpty(majorText.getText()
									.toString())) {
						setSubmitEnabled(false);
					} else {
						setSubmitEnabled(true);
					}
				}
			} else {
				setSubmitEnabled(true);
			}
		} else {
			setSubmitEnabled(false);
		}
	}

	private void setSubmitEnabled(boolean enabled) {
		if (enabled) {
			submitButton.setEnabled(true);
			submitButton
					.setBackgroundResource(R.drawable.login_background_enable);
		} else {
			submitButton.setEnabled(false);
			submitButton
					.setBackgroundResource(R.drawable.login_background_default);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before the result code, so even a cancelled registration step turns later
		// submits into updates.
		if (requestCode == REQUEST_CHANGE_GRADE) {
			action = ACTION_REGISTER_MODIFY;
		}
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CHOOSE_SCHOOL) {
				// A new school clears the college, because colleges are listed per school; the
				// major is kept.
				school = (EduBgSchool) data.getSerializableExtra("school");
				if (school != null) {
					schoolText.setText(school.getName());
					college = null;
					collegeText.setText("");
					refreshSubmitState();
				}
			} else if (requestCode == REQUEST_CHOOSE_PROFESSION) {// 选择专业
				major = (EduBgPro) data.getSerializableExtra("pro");
				if (major != null) {
					majorText.setText(major.getName());
				}
				refreshSubmitState();
			} else if (requestCode == REQUEST_UPDATE_EVIDENCE) {
				// After the evidence screen succeeds, the result is passed on to this screen's
				// caller and this screen closes.
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The profession cache is cleared here to pair with the load started in
		// fillForm.
		ConversationGuard.clearEduBgProCache();
	}
}
