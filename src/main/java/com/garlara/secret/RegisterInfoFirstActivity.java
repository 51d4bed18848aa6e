/*
 * Collects the first part of a new user's profile (avatar, nickname, birthday and sex) and passes
 * it on to RegisterInfoSecondActivity. initData reads the registration type, an optional
 * third-party PlatformUser and any avatar paths from the launching Intent, then pre-fills the form
 * from them. Clicks, the nickname watcher and the date dialog update shared fields such as sex,
 * birthdayDisplay and hasAvatars. Each of these changes should end in updateSubmitButton, which
 * re-checks isInfoComplete and enables submit only when every field is set. Below API 21 the
 * avatar is picked and uploaded here through avatarPicker and onActivityResult; from API 21 the
 * avatar tap instead returns RESULT_OK to the caller.
 */
package com.garlara.secret;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.view.toast.IlunToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class RegisterInfoFirstActivity extends IlunActivity {

	private IlunToast toast;
	Context context;

	@ViewInject(id = R.id.ll_camera)
	View cameraLayout;

	/** 设置头像 */
	@ViewInject(id = R.id.iv_avatar)
	ImageView avatarImage;
	/** 设置头像 */
	@ViewInject(id = R.id.tv_setting_avatar)
	private TextView avatarLabel;
	/** 相机图标 */
	@ViewInject(id = R.id.iv_camera)
	private ImageView cameraIcon;
	/** 输入昵称 */
	@ViewInject(id = R.id.et_nickname)
	private EditText nicknameInput;
	/** 选择生日 */
	@ViewInject(id = R.id.lay_birthday)
	private View birthdayLayout;
	@ViewInject(id = R.id.tv_birthday)
	private TextView birthdayText;
	/** 选择性别-男 */
	@ViewInject(id = R.id.iv_male)
	private ImageView maleIcon;
	/** 选择性别-女 */
	@ViewInject(id = R.id.iv_female)
	private ImageView femaleIcon;
	/** 提交 */
	@ViewInject(id = R.id.tv_submit)
	private TextView submitButton;

	/**
	 * Replaced in initData by the "avatars" extra, which may be null. Entries are keyed by integer
	 * index, and a single avatar is read from key 0.
	 */
	Map<Integer, String> avatarPaths = new HashMap<Integer, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_info_first);
		context = this;
		// Created before initAndActionBar so that onClick and onActivityResult can use the picker.
		avatarPicker = new SmallImagePicker(this);
		toast = new IlunToast(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		actionBar.getContainer().setBackgroundResource(R.color.transparent);
		actionBar.setTextColor(R.color.white);
		setStatuWhiteTextDark();
		submitButton.setBackgroundResource(R.drawable.login_background_default);
		// Submit starts disabled, and updateSubmitButton is the only place shown that enables it
		// again.
		submitButton.setEnabled(false);
	}
	private PlatformUser platformUser;
	private int registerType;
	private int pageIndex;
	private String birthdayDisplay = "";
	private String nicknameValue = "";
	private String provinceValue = "";
	private String constellationValue = "";
	private String birthdayIso = "";
	private String cityValue = "";
	/**
	 * -1 means not chosen, 1 is male and 0 is female; isInfoComplete rejects any negative value.
	 */
	private int sex = -1;
	/**
	 * Set once the launching Intent supplies at least one avatar path; isInfoComplete requires it
	 * to be true.
	 */
	Boolean hasAvatars = false;
	@Override
	public void initData() {
		Intent intent = getIntent();
		registerType = intent.getIntExtra("type", -1);
		platformUser = (PlatformUser) intent.getSerializableExtra("platformUser");
		// Type 2 hides the back button, adds an arrow next to the birthday, and pre-fills the form
		// from the third-party user.
		switch (registerType) {
		case 2:
			actionBar.getLeftButton().setVisibility(View.GONE);
			Drawable drawable = getResources().getDrawable(R.drawable.iv_facesmoneyright_arrows);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
            // size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            birthdayText.setCompoundDrawables(null, null, drawable, null);
            
            if (platformUser != null) {
            	fillPlatformUserInfo();
            }
			break;
		default:
			
			break;
		}
		avatarPaths = (Map<Integer, String>) intent.getSerializableExtra("avatars");
		if(avatarPaths != null && avatarPaths.size()>0){
			hasAvatars = true;
			// A single avatar is decoded from disk and shown as a still image.
			if (avatarPaths.size()==1) {
				String imgpath=avatarPaths.get(0);
				if(imgpath!=null){
					Bitmap bmp = BitmapFactory.decodeFile(imgpath);
					BitmapDrawable bd = new BitmapDrawable(bmp);
					if(bd != null ){ avatarImage.setImageDrawable(bd); }
				}
			} else {
				// With several avatars, AvatarSlideshowRunnable starts cycling them after 500 ms
				// on the shared handler; onDestroy clears it.
				handler.postDelayed(new AvatarSlideshowRunnable(this), 500);
			}
			// The camera hint is hidden because an avatar already exists.
			cameraLayout.setVisibility(View.INVISIBLE);	
		}

	}
	Handler handler = new Handler();
	int avatarIndex = 0;
	/**
	 * The picker opens at 1 July 1990 by default, because Calendar months are zero-based and 6 is
	 * the seventh month.
	 */
	private int birthYear = 1990;
	private int birthMonth = 6;
	private int birthDay = 1;


	/**
	 * 第三方注册，自动填充昵称、头像和所在城市。
	 */
	private void fillPlatformUserInfo() {
		// 城市
		String province = platformUser.getProvince();
		String city = platformUser.getCity();
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			selectedCity = new City(); // 设置城市对象
			// The display name is the province and city joined with no separator.
			selectedCity.setCityName(province + city);
		}
		// 昵称
		String nickname = platformUser.getNickname();
		if (!TextUtils.isEmpty(nickname)) {
			nicknameValue = nickname;
			nicknameInput.setText(nickname);
		}
		// 头像
		if (android.os.Build.VERSION.SDK_INT < 21) {
			String headerUrl = platformUser.getHeadimgurl();
			if (!TextUtils.isEmpty(headerUrl)) {
				ImageUtils.displayImage(context, headerUrl, avatarImage);
				String filePath = MediaFileUtils.ensureTempDir() + headerUrl.hashCode();
				fh.download(headerUrl, filePath,
						new AvatarDownloadCallBack(this));
			}
		} 
	}

	@Override
	public void setListener() {
		avatarImage.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		maleIcon.setOnClickListener(this);
		femaleIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nicknameInput.addTextChangedListener(new InfoTextWatcher(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending slideshow posts so the runnable cannot touch views after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored; only RESULT_OK data is handed to the picker,
		// which reports the bitmap to BitmapLoadCallBack.
		if (resultCode == RESULT_OK) {
			avatarPicker.handleResult(requestCode, data, new BitmapLoadCallBack(this));
		}
	}

	private SmallImagePicker avatarPicker;
	/**
	 * 上传头像
	 */
	final void uploadAvatar(final Bitmap bitmap) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userID", UserSession.currentUser.getUserID());
		requestParams.put("suffix", "jpeg");
		// The image travels as Base64 text of the bitmap's bytes, with the format named separately
		// in "suffix".
		requestParams.put("picture", Base64.encodeToString(BitmapUtils.toBytes(bitmap), Base64.DEFAULT));
		String uploadUrl = ApiUrls.buildDefaultUrl(ApiUrls.usersettingPhp);
		fh.post(uploadUrl, requestParams.build(),
				new AvatarUploadCallBack(this, true, bitmap, avatarLabel, cameraIcon));
	}

	/**
	 * 城市信息
	 */
	private City selectedCity;
	private void showBirthdayPicker() {
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new BirthdayDateSetListener(this), birthYear, birthMonth, birthDay);
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);

		// 最晚可选12年前
		Calendar maxDate = Calendar.getInstance();
		// Only the year field is shifted, so month and day stay today's. The selectable range
		// therefore runs from today 99 years ago to today 12 years ago.
		maxDate.set(Calendar.YEAR, currentYear - 12);
		// 最早可选99年前
		Calendar minDate = Calendar.getInstance();
		minDate.set(Calendar.YEAR, currentYear - 99);

		datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
		datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
		datePickerDialog.show();
	}

	final void applyBirthday(int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// A year later than the current one is pulled back to the current year.
		if (currentYear < year) {
			year = currentYear;
		}

		// 记录
		birthYear = year;
		birthMonth = monthOfYear;
		birthDay = dayOfMonth;

		// 显示日期
		birthdayDisplay = year + "-"
				+ String.format("%02d", (monthOfYear + 1)) + "-"
				+ String.format("%02d", dayOfMonth);
		if (!TextUtils.isEmpty(birthdayDisplay)) {
			Calendar dateTimeCalendar = Calendar.getInstance();
			dateTimeCalendar.set(year, monthOfYear, dayOfMonth);
			if (dateTimeCalendar != null) {
				constellationValue = DateUtils.getZodiacSign(dateTimeCalendar);
				birthdayText.setText(birthdayDisplay);
			}
		}
	}
	
	private void applyBirthdayDetails(int year, int monthOfYear, int dayOfMonth) {
		// 记录
		birthYear = year;
		birthMonth = monthOfYear;
		birthDay = dayOfMonth;

		// 显示日期
		birthdayDisplay = year + "-"
				+ String.format("%02d", (monthOfYear + 1)) + "-"
				+ String.format("%02d", dayOfMonth);

		// 星座
		if (!TextUtils.isEmpty(birthdayDisplay)) {
			Calendar dateTimeCalendar = Calendar.getInstance();
			dateTimeCalendar.set(year, monthOfYear, dayOfMonth);
			if (dateTimeCalendar != null) {
				constellationValue = DateUtils.getZodiacSign(dateTimeCalendar);
			}

			try {
				// birthdayIso holds whatever DateUtils.getAge returns; if it throws, the previous
				// value is kept.
				birthdayIso = DateUtils.getAge(dateTimeCalendar.getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			birthdayText.setText(birthdayDisplay);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			submit();
			break;
		case R.id.iv_avatar:// 设置头像
			// From API 21 the avatar is not picked on this screen; tapping it returns RESULT_OK to
			// the caller and closes.
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				setResult(RESULT_OK, new Intent());
				finish();
			} else {
				avatarPicker.showSourceDialog();
			}
			break;
		case R.id.lay_birthday:
			showBirthdayPicker();
			break;
		case R.id.iv_male:// 选择性别-男
			// Selecting a sex swaps the two radio icons and re-evaluates the submit button.
			sex = 1;
			maleIcon.setImageResource(R.drawable.ic_oval_selected);
			femaleIcon.setImageResource(R.drawable.ic_oval);
			updateSubmitButton();
			break;
		case R.id.iv_female: // 选择性别-女
			sex = 0;
			femaleIcon.setImageResource(R.drawable.ic_oval_selected);
			maleIcon.setImageResource(R.drawable.ic_oval);
			updateSubmitButton();
			break;
		default:
			break;
		}
	}

	@Override
	public void submit() {
		// Forwards the nickname as currently typed, the formatted birthday, the constellation and
		// sex. Avatar and city are not included.
		Intent intent = new Intent(context, RegisterInfoSecondActivity.class);
		intent.putExtra("nickname", nicknameInput.getText().toString());
		intent.putExtra("birthday", birthdayDisplay);
		intent.putExtra("constellation", constellationValue);
		intent.putExtra("sex", sex);
		startActivity(intent);
	}

	/** 判断昵称、头像、生日、性别是否已经设置 */
	private boolean isInfoComplete() {
		boolean enable = true;
		String nickname = nicknameInput.getText().toString();
		// From API 21 the avatar requirement is waived by forcing hasAvatars to true.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			hasAvatars = true;
		}
		// All four checks must pass: a non-empty nickname, hasAvatars, a birthdayDisplay accepted
		// by isCorrect, and a chosen sex.
		if (nickname.length() <= 0 || !hasAvatars
				|| !isCorrect(birthdayDisplay)|| sex<0) {
			enable = false;
		}
		return enable;
	}

	/**
	 * Keeps the submit button's enabled state and background in step with isInfoComplete().
	 */
	final void updateSubmitButton() {
		if (isInfoComplete()) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.selector_login);
		} else {
			submitButton.setBackgroundResource(R.drawable.login_background_default);
			submitButton.setEnabled(false);
		}
	}

}
