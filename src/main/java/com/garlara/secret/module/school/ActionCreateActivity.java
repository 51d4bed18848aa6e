/*
 * Presents a form for creating a new school activity or editing an existing one, then posts it to
 * the server. An Action passed under KEY_ACTION switches the screen into edit mode, and initForm
 * copies its values into the views. Pickers and result screens write their choices into the date,
 * time, place, price and media fields. submit checks those fields, compresses the chosen image or
 * video first when needed, and then sends the form to the create or update URL. Calls must follow
 * onCreate's order: views are bound before listeners are attached and before the form is filled.
 */
package com.garlara.secret.module.school;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.module.pay.PayUtils;
import com.garlara.secret.module.school.fragment.SchoolChatActionFragment;
import com.garlara.secret.video.videocompression.VideoCompressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.http.AjaxCallBack;

public class ActionCreateActivity extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult;
	 * REQUEST_IDENTIFY is matched there but is not started in this class.
	 */
	public static final int REQUEST_POI_SEARCH = 1000;
	public static final int REQUEST_SET_EXPENSE = 1001;
	public static final int REQUEST_IDENTIFY = 1002;

	/**
	 * Intent extra key for the Action being edited; when present, initData switches the screen
	 * into edit mode.
	 */
	public static final String KEY_ACTION = "key";

	int reservedFlag;

	/**
	 * Null in create mode; in edit mode it supplies the initial form values and the aid sent with
	 * the update.
	 */
	private Action action;

	/**
	 * Read from the "conversation" extra; submit dereferences it in create mode, so a create
	 * intent must carry it.
	 */
	private Conversation conversation;

	private PhotoPicker imagePicker;
	private View playView;
	private EditText titleEdit;
	private ImageView timeLabelView;
	TextView startDateView;
	TextView startTimeView;
	TextView endDateView;
	TextView endTimeView;

	private ImageView locationLabelView;
	private TextView locationView;
	private ImageView locationArrowView;
	private EditText locationDetailEdit;
	private View addPhotoButton;
	private View expenseLayout;
	private TextView expenseView;
	private TextView expenseDescView;
	private TextView expenseBottomDescView;
	private EditText detailEdit;
	private ImageView checkboxView;
	private ImageView memberCheckboxView;
	private TextView bottomButtonView;
	View addPicLayout;
	private View expenseArrowView;

	/**
	 * Set only by initData when an Action extra is present; afterwards it locks the price, one-way
	 * approval and the public flag.
	 */
	boolean isEditMode;
	
	ImageView photoView;
	private boolean approve;
	/**
	 * 0 is an on-site activity that needs a place and an address; 1 is an online activity, taken
	 * from the "online" result extra.
	 */
	private int type;
	boolean isVideo;
	float price;
	/**
	 * 0 is off and 1 is on; both can be toggled. 2 is on and locked, set only when an edited
	 * activity is already public.
	 */
	private int publicState;
	TextView editPhotoView;
	String videoPath;
	String imagePath;
	/**
	 * Path of the compressed file to upload; an empty value, or one whose file is gone, makes
	 * submit compress again before posting.
	 */
	String uploadPath;

	/**
	 * Year 0 marks an unset date and hour -1 an unset time; months are zero-based, as in Calendar.
	 */
	int startYear;
	int startMonth;
	int startDay;
	int startHour = -1;
	int startMinute = -1;
	int endYear;
	int endMonth;
	int endDay;
	int endHour = -1;
	int endMinute = -1;
	/**
	 * Cached credit check: 0 means not yet known and 1 means verified; see verifyCredit.
	 */
	int creditVerified;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sch_action_create);
		// Views are bound before setListener and initForm, which both touch them.
		bindViews();
		initData();
		setListener();
		initForm();
	}

	@Override
	public void initData() {
		action = (Action) getIntent().getSerializableExtra(KEY_ACTION);
		if (action != null) {
			isEditMode = true;
		}
		conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
	}

	@Override
	public void setListener() {
		setListeners(addPhotoButton, startDateView, startTimeView, endDateView,
				endTimeView, locationLabelView, locationView, locationArrowView,
				checkboxView, bottomButtonView, memberCheckboxView,
				expenseLayout);
		if (PayUtils.checkWithdrawAllowed()) {
			CreditVerifyWatcher watcher = new CreditVerifyWatcher(this);
			detailEdit.addTextChangedListener(watcher);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// tryLock keeps a second click from being handled while one is in progress; unlock
		// releases it after the switch.
		if (tryLock()) {
			switch (v.getId()) {
			case R.id.fl_add_photo:
				if (imagePicker == null) {
					imagePicker = new PhotoPicker(activity);
				}
				// The PhotoPicker is created lazily; onActivityResult handles its 6001 result only
				// when this instance exists.
				imagePicker.showMessageDefault(1);
				break;
			case R.id.tv_start_date:
				showStartDatePicker();
				break;
			case R.id.tv_start_time:
				showStartTimePicker();
				break;
			case R.id.tv_end_date:
				showEndDatePicker();
				break;
			case R.id.tv_end_time:
				showEndTimePicker();
				break;
			case R.id.iv_label_location:
			case R.id.tv_location:
			case R.id.iv_location_arrow:
				openLocationSearch();
				break;
			case R.id.rl_expense:
				editExpense();
				break;
			case R.id.iv_checkbox:
				// Once an activity that needs approval has been saved, approval cannot be switched
				// off; switching it on while editing is still allowed.
				if (isEditMode && approve) {
					showToastMessage("需要审核的活动创建后不能再关闭审核");
					break;
				}
				approve = !approve;
				if (approve) {
					checkboxView.setImageResource(R.drawable.checkbox_checked);
					refresh();
				} else {
					checkboxView
							.setImageResource(R.drawable.checkbox_unchecked);
					refresh();
				}
				break;
			case R.id.iv_checkbox_member:
				// A value of 2 comes only from an activity that is already public and locks the
				// box. Otherwise 1 - publicState flips 0 to 1 and 1 to 0.
				if (publicState == 2) {
					showToastMessage("跨校活动创建后不能再关闭跨校");
					break;
				}
				publicState = 1 - publicState;
				if (publicState == 0) {
					memberCheckboxView
							.setImageResource(R.drawable.checkbox_unchecked);
				} else {
					memberCheckboxView
							.setImageResource(R.drawable.checkbox_checked);
				}
				break;
			case R.id.tv_bottom_button:
				submit();
				break;
			default:
				break;
			}
			unlock();
		}
	}

	/**
	 * The price is fixed once the activity exists; in create mode the credit check runs first, and
	 * VerifyCallback receives its outcome.
	 */
	private void editExpense() {
		if (isEditMode) {
			showToastMessage("活动创建后，活动费用不可修改");
		} else {
			verifyCredit(new VerifyCallback(this));
		}
	}

	private void showExpense() {
		// A zero price clears the text and shows the description. 12.5, for example, is shown as
		// "12.50" followed by the currency unit.
		if (price > 0) {
			show(expenseArrowView);
			hide(expenseDescView);
			String priceString = String.format(Locale.getDefault(), "%.2f",
					price);
			expenseBottomDescView.setText("活动费用，活动创建后不可修改");
			expenseView.setText(priceString + "元");
		} else {
			hide(expenseArrowView);
			show(expenseDescView);
			expenseBottomDescView.setText("");
			expenseView.setText("");
		}
	}

	private void showEndTimePicker() {
		Calendar calendar = Calendar.getInstance();
		// The default end hour is one hour after the rounded start default. At 14:40 the minute is
		// 30 or more, so 15 is used, then +1 gives 16. At 23:45 it gives 0 and then 1. Only the
		// hour wraps; the date is not changed.
		int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nextMinute = calendar.get(Calendar.MINUTE);
		nextHour = nextMinute >= 30 ? (nextHour == 23 ? 0 : nextHour + 1)
				: nextHour;
		nextHour = nextHour == 23 ? 0 : nextHour + 1;
		// A stored endHour of -1 means no end time has been picked, so the suggested hour with
		// minute 0 is offered instead of the stored values.
		TimePickerDialog dialog = new TimePickerDialog(activity,
				new EndTimeListener(this), endHour == -1 ? nextHour : endHour,
				endHour == -1 ? 0 : endMinute, true);
		dialog.show();
	}

	private void showStartTimePicker() {
		Calendar calendar = Calendar.getInstance();
		int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nextMinute = calendar.get(Calendar.MINUTE);
		// Rounds to the nearest hour, with 23 wrapping to 0. At 14:40 the start picker defaults to
		// 15:00, and at 14:10 to 14:00.
		nextHour = nextMinute >= 30 ? (nextHour == 23 ? 0 : nextHour + 1)
				: nextHour;
		TimePickerDialog dialog = new TimePickerDialog(activity,
				new StartTimeListener(this),
				startHour == -1 ? nextHour : startHour,
				startHour == -1 ? 0 : startMinute, true);
		dialog.show();
	}

	/**
	 * An hour of -1 clears the text; otherwise the time is zero-padded, so 9 and 5 become "09:05".
	 */
	void setTimeText(TextView text, int hour, int minute) {
		if (hour == -1) {
			text.setText("");
		} else {
			String timeString = String.format(Locale.getDefault(), "%02d:%02d",
					hour, minute);
			text.setText(timeString);
		}
		refresh();
	}

	private void showEndDatePicker() {
		Calendar calendar = Calendar.getInstance();
		// With no end date set (year 0), the dialog opens on today; otherwise it opens on the
		// stored end date.
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new EndDateListener(this),
				endYear == 0 ? calendar.get(Calendar.YEAR) : endYear,
				endYear == 0 ? calendar.get(Calendar.MONTH) : endMonth,
				endYear == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : endDay);
		dialog.show();
	}

	private void showStartDatePicker() {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new StartDateListener(this),
				startYear == 0 ? calendar.get(Calendar.YEAR) : startYear,
				startYear == 0 ? calendar.get(Calendar.MONTH) : startMonth,
				startYear == 0 ? calendar.get(Calendar.DAY_OF_MONTH)
						: startDay);
		dialog.show();
	}

	/**
	 * A year of 0 clears the text. The zero-based Calendar month gets +1 for display, so month 0
	 * appears as 1.
	 */
	void setDateText(TextView text, int year, int month, int day) {
		if (year == 0) {
			text.setText("");
		} else {
			String dateString = String.valueOf(year) + "年"
					+ String.valueOf(month + 1) + "月" + String.valueOf(day)
					+ "日";
			text.setText(dateString);
		}
		refresh();
	}

	final void refresh() {
	}

	private void openLocationSearch() {
		Intent intent = new Intent(this, ActionSearchLocationActivity.class);
		startActivityForResult(intent, REQUEST_POI_SEARCH);
	}

	@Override
	public void submit() {
		// Compression runs first: ImageCompressTask calls submit again once uploadPath exists, and
		// compressVideo hands the result to VideoCompressCallback. When neither media path is set,
		// as when editing without new media, no compression runs and the form is posted directly.
		if (validateInput()) {
			// Compress
			if (TextUtils.isEmpty(uploadPath)
					|| !MediaFileUtils.fileExists(uploadPath)) {
				if (!isVideo) {
					if (!TextUtils.isEmpty(imagePath)) {
						new ImageCompressTask().execute();
						return;
					}
				} else if (!TextUtils.isEmpty(videoPath)) {
					compressVideo();
					return;
				}
			}

			Calendar calendar = Calendar.getInstance();
			// Seconds are set to 0. The pattern leaves out milliseconds, so the leftover
			// milliseconds from getInstance do not reach the sent text.
			calendar.set(startYear, startMonth, startDay, startHour,
					startMinute, 0);
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			String start = format.format(calendar.getTime());
			calendar.set(endYear, endMonth, endDay, endHour, endMinute, 0);
			String end = format.format(calendar.getTime());
			logMessage("startTime = " + start + ", endTime = " + end);
			String url = isEditMode ? ApiUrls.updateActivity
					: ApiUrls.createActivity;
			RequestParams data = new RequestParams();
			data.put("userId", UserSession.getCurrentUserId());
			data.put("name", titleEdit.getText().toString());
			data.put("startTime", start);
			data.put("endTime", end);
			data.put("place", locationView.getText().toString().trim());
			data.put("address", locationDetailEdit.getText().toString().trim());
			data.put("detail", detailEdit.getText().toString().trim());
			data.put("approve", approve ? 1 : 0);
			data.put("type", type);
			// Both 1 (toggled) and 2 (locked) are sent as public.
			data.put("isPublic", publicState > 0 ? 1 : 0);
			data.put("price",
					String.format(Locale.getDefault(), "%.2f", price));
			// In create mode a media file is always sent. For a video, uploadPath is the
			// compressed video and imagePath is its frame, which serves as the cover.
			if (!isEditMode) {
				data.put("cid", conversation.getCid());
				data.put("college", conversation.getCollege());
				data.put("grade", conversation.getGrade());
				if (isVideo) {
					data.put("videoFile", new File(uploadPath));
					if (!TextUtils.isEmpty(imagePath)) {
						data.put("imageFile", new File(imagePath));
					}
				} else {
					data.put("imageFile", new File(uploadPath));
				}
			} else {
				data.put("aid", action.getAid());
				// When editing, files are attached only if new media was picked and compressed;
				// otherwise the server keeps the existing media.
				if (!TextUtils.isEmpty(uploadPath)) {
					if (isVideo) {
						data.put("videoFile", new File(uploadPath));
						if (!TextUtils.isEmpty(imagePath)) {
							data.put("imageFile", new File(imagePath));
						}
					} else {
						data.put("imageFile", new File(uploadPath));
					}
				}
			}
			HttpRequestBuilder.getInstance().post(url, data,
					new SubmitHandler(this));
		}
	}

	private boolean validateInput() {
		// Media is required only when creating. If a picked file has vanished, the UI goes back to
		// the add-picture state so the user picks again.
		if (!isEditMode) {
			if (isVideo) {
				if (TextUtils.isEmpty(videoPath)) {
					showToastMessage("创建活动需要活动图片");
					return false;
				} else if (!MediaFileUtils.fileExists(videoPath)) {
					showToastMessage("视频不存在，请重新选取");
					show(addPicLayout);
					hide(photoView, editPhotoView);
					refresh();
					return false;
				}
			} else {
				if (TextUtils.isEmpty(imagePath)) {
					showToastMessage("创建活动需要活动图片");
					return false;
				} else if (!MediaFileUtils.fileExists(imagePath)) {
					showToastMessage("图片不存在，请重新选取");
					show(addPicLayout);
					hide(photoView, editPhotoView);
					refresh();
					return false;
				}
			}
		}
		// Checks run in this order and stop at the first failure, so only one message is shown per
		// attempt.
		if (titleEdit.getText().length() == 0) {
			showToastMessage("创建活动需要活动主题");
			titleEdit.requestFocus();
			return false;
		} else if (startDateView.getText().length() == 0) {
			showToastMessage("创建活动需要开始日期");
			return false;
		} else if (startTimeView.getText().length() == 0) {
			showToastMessage("创建活动需要开始时间");
			return false;
		} else if (endDateView.getText().length() == 0) {
			showToastMessage("创建活动需要结束日期");
			return false;
		} else if (endTimeView.getText().length() == 0) {
			showToastMessage("创建活动需要结束时间");
			return false;
		} else if (locationView.getText().length() == 0) {
			showToastMessage("创建活动需要活动地址");
			return false;
		} else if (type == 0
				&& locationDetailEdit.getText().length() == 0) {
			showToastMessage("创建活动需要活动地址");
			locationDetailEdit.requestFocus();
			return false;
		} else if (detailEdit.getText().length() == 0) {
			showToastMessage("创建活动需要活动详情");
			detailEdit.requestFocus();
			return false;
		} else {
			// Fields can be read directly here because every date and time text was checked above.
			// For example, start 10:00 and end 09:30 on the same day puts endDate before
			// startDate.
			GregorianCalendar startDate = new GregorianCalendar(startYear,
					startMonth, startDay, startHour, startMinute);
			GregorianCalendar endDate = new GregorianCalendar(endYear,
					endMonth, endDay, endHour, endMinute);
			if (endDate.before(startDate)) {
				showToastMessage("活动结束时间不能早于开始时间！");
				// Any failing end time is cleared back to its unset values (0 and -1) and the view
				// text is emptied, so the user must pick it again.
				endDay = 0;
				endMonth = 0;
				endYear = 0;
				endMinute = -1;
				endHour = -1;
				endDateView.setText("");
				endTimeView.setText("");
				refresh();
				return false;
			} else if (endDate.before(new GregorianCalendar())) {
				showToastMessage("活动结束时间不能早于当前时间！");
				endDay = 0;
				endMonth = 0;
				endYear = 0;
				endMinute = -1;
				endHour = -1;
				endDateView.setText("");
				endTimeView.setText("");
				refresh();
				return false;
			}
		}
		return true;
	}

	protected void initForm() {
		// Warms the credit cache with no callback, so a later tap on the expense row can answer
		// from creditVerified.
		verifyCredit(null);
		PayUtils.fetchNotice(1, null);
		// Whether the expense row shows at all depends on a static switch held by
		// SchoolChatActionFragment.
		if (SchoolChatActionFragment.priceSwitchState == 1) {
			show(expenseLayout);
		} else {
			hide(expenseLayout);
		}
		if (!isEditMode) {
			setActionBarTitle("创建活动");
			bottomButtonView.setText("创建活动");
		} else {
			setActionBarTitle("编辑活动");
			bottomButtonView.setText("保存编辑");
		}
		if (!isEditMode) {
			// The address field stays non-editable until a place is chosen on the location screen.
			locationDetailEdit.setInputType(InputType.TYPE_NULL);
		} else {
			isVideo = action.isVideo();
			hide(addPicLayout);
			show(photoView, editPhotoView);
			ImageUtils.displayImage(this, action.getImageUrl(), photoView);
			titleEdit.setText(action.getName());
			detailEdit.setText(action.getDetail());
			approve = action.getApprove() == 1;
			if (approve) {
				checkboxView.setImageResource(R.drawable.checkbox_checked);
			} else {
				checkboxView.setImageResource(R.drawable.checkbox_unchecked);
			}
			// An already public activity loads as 2, which onClick treats as locked.
			publicState = action.getIsPublic() == 1 ? 2 : 0;
			if (publicState == 0) {
				memberCheckboxView
						.setImageResource(R.drawable.checkbox_unchecked);
			} else {
				memberCheckboxView
						.setImageResource(R.drawable.checkbox_checked);
			}
			price = action.getPrice();
			showExpense();
			Calendar calendar = Calendar.getInstance();
			// Start and end are split back into the same field layout the pickers use, then the
			// setters render them.
			calendar.setTime(action.getStartTime());
			startYear = calendar.get(Calendar.YEAR);
			startMonth = calendar.get(Calendar.MONTH);
			startDay = calendar.get(Calendar.DAY_OF_MONTH);
			startHour = calendar.get(Calendar.HOUR_OF_DAY);
			startMinute = calendar.get(Calendar.MINUTE);
			setDateText(startDateView, startYear, startMonth, startDay);
			setTimeText(startTimeView, startHour, startMinute);
			calendar.setTime(action.getEndTime());
			endYear = calendar.get(Calendar.YEAR);
			endMonth = calendar.get(Calendar.MONTH);
			endDay = calendar.get(Calendar.DAY_OF_MONTH);
			endHour = calendar.get(Calendar.HOUR_OF_DAY);
			endMinute = calendar.get(Calendar.MINUTE);
			setDateText(endDateView, endYear, endMonth, endDay);
			setTimeText(endTimeView, endHour, endMinute);
			type = action.getType();
			if (type == 0) {
				locationView.setText(action.getPlace());
				locationDetailEdit.setText(action.getAddress());
				locationDetailEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				locationView.setText("线上活动");
				locationDetailEdit.setInputType(InputType.TYPE_NULL);
			}
			show(locationArrowView);
		}
	}

	void verifyCredit(AjaxCallBack<Integer> callback) {
		// The preference is read only while the cache is 0, and the key is scoped to the current
		// user id.
		if (creditVerified == 0) {
			creditVerified = PreferenceHelper.getInt2(
					"CREDIT_VERIFY_" + UserSession.getCurrentUserId(), 0);
		}
		// Once verified, the callback gets 1 at once and no request is made. Any other value falls
		// through to a server check, and VerifyHandler then receives the callback.
		if (creditVerified == 1) {
			if (callback != null) {
				callback.onSuccess(1);
			}
			return;
		}
		HttpRequestBuilder.newUserBuilder().executePost(
				ApiUrls.checkCreditAntifraudVerify,
				new VerifyHandler(this, callback));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 6001 && imagePicker != null && data != null) {
				if (data.getBooleanExtra("video", false)) {
					@SuppressWarnings("unchecked")
					List<String> videos = (List<String>) data.getSerializableExtra("data");
					// Only the first selected video is used.
					String video = videos.get(0);
					if (!TextUtils.isEmpty(video) && MediaFileUtils.fileExists(video)) {
						isVideo = true;
						// The extracted frame becomes imagePath, serving both as preview and as
						// cover. Compression with a null callback starts ahead of time, and
						// uploadPath is cleared so submit compresses this video again.
						String path = VideoCompressor.getFramePath(video);
						VideoCompressor.compress(video, null);
						videoPath = video;
						imagePath = path;
						uploadPath = ""; // Reset
						refresh();
						hide(addPicLayout);
						show(photoView, editPhotoView);
						ImageUtils.displayImageDefault(activity, imagePath, photoView);
					} else {
						logMessage("video path == null !");
					}
				} else {
					imagePicker.onActivityResult(requestCode, data, new ImagePickListener(this));
				}
			} else if (requestCode == REQUEST_POI_SEARCH) {
				if (data != null) {
					// An "online" value of 1 marks an online activity with no address. Otherwise
					// the chosen place name and address fill the fields and the address becomes
					// editable.
					type = data.getIntExtra("online", 0);
					if (type == 1) {
						locationView.setText("线上活动");
						locationDetailEdit.setText("");
						locationDetailEdit.setInputType(InputType.TYPE_NULL);
					} else {
						String name = data
								.getStringExtra("name");
						String address = data
								.getStringExtra("address");
						locationView.setText(name);
						locationDetailEdit.setText(address);
						locationDetailEdit.setInputType(InputType.TYPE_CLASS_TEXT);
					}
					show(locationArrowView);
					refresh();
				}
			} else if (requestCode == REQUEST_SET_EXPENSE) {
				if (data != null) {
					// -1 is the sentinel for no price returned, so the previous price stays.
					float newPrice = data.getFloatExtra("key", -1);
					if (newPrice != -1) {
						price = newPrice;
						showExpense();
					}
				}
			} else if (requestCode == REQUEST_IDENTIFY) {
				// After identification succeeds, the expense screen opens directly; its result
				// arrives as REQUEST_SET_EXPENSE.
				startActivityForResult(new Intent(activity, ActionExpenseActivity.class),
						REQUEST_SET_EXPENSE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the video compressor and clears the payment cache before the superclass
		// teardown.
		VideoCompressor.release();
		PayUtils.clearCache();
		super.onDestroy();
	}

	private void compressVideo() {
		VideoCompressor.compress(videoPath, 
				new VideoCompressCallback(this));
	}

	private void bindViews() {
		addPhotoButton = findViewById(R.id.fl_add_photo);
		addPicLayout = findViewById(R.id.ll_add_pic);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		playView = findViewById(R.id.iv_play);
		editPhotoView = (TextView) findViewById(R.id.tv_edit_photo);
		titleEdit = (EditText) findViewById(R.id.et_title);
		timeLabelView = (ImageView) findViewById(R.id.iv_label_time);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endDateView = (TextView) findViewById(R.id.tv_end_date);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		locationLabelView = (ImageView) findViewById(R.id.iv_label_location);
		locationView = (TextView) findViewById(R.id.tv_location);
		locationDetailEdit = (EditText) findViewById(R.id.et_location_detail);
		locationArrowView = (ImageView) findViewById(R.id.iv_location_arrow);
		expenseLayout = findViewById(R.id.rl_expense);
		expenseView = (TextView) findViewById(R.id.tv_action_expense);
		expenseDescView = (TextView) findViewById(R.id.tv_expense_desc);
		detailEdit = (EditText) findViewById(R.id.et_action_detail);
		checkboxView = (ImageView) findViewById(R.id.iv_checkbox);
		memberCheckboxView = (ImageView) findViewById(R.id.iv_checkbox_member);
		bottomButtonView = (TextView) findViewById(R.id.tv_bottom_button);
		expenseBottomDescView = (TextView) findViewById(R.id.tv_expense_bottom_desc);
		expenseArrowView = findViewById(R.id.iv_expense_arrow);
	}

	/**
	 * Runs ImageCompressor off the main thread and stores its output in the shared uploadPath
	 * field, which submit checks on re-entry.
	 */
	private class ImageCompressTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] arg0) {
			if (!TextUtils.isEmpty(imagePath)) {
				ImageCompressor compressor = new ImageCompressor();
				uploadPath = compressor.compress(imagePath);
				return uploadPath;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object o) {
			super.onPostExecute(o);
			// onPostExecute runs on the main thread. On success it calls submit again, which now
			// skips compression and posts. On failure it clears imagePath and shows the
			// add-picture layout, so the next create attempt stops at the missing-image check.
			if (!TextUtils.isEmpty(uploadPath)
					&& MediaFileUtils.fileExists(uploadPath)) {
				submit();
			} else {
				showToastMessage("无法上传图片！请换一张试试");
				imagePath = "";
				show(addPicLayout);
				hide(photoView, editPhotoView);
			}
		}
	}
}
