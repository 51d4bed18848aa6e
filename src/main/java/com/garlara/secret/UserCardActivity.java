package com.garlara.secret;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.OrientationUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.avatar.WheelPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.entity.Province;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.secret.executor.UserCardExecutor;
import com.garlara.secret.module.user.adapter.EduAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's own card: avatar, nickname, real name, birthday, region, orientation, monologue and
 * education, saved to the profile. Extras: type (1 from the own profile, 2 right after a platform
 * login, with platformUser), cid (opened from a chat). The real name may only be changed while
 * the card allows it; a changed real name is shown once the review passes.
 */
public class UserCardActivity extends BaseActivity {

	static final String[] ORIENTATIONS = { "异性恋", "同性恋", "双性恋" };

	Context context;
	Handler handler = new Handler();
	int type;
	long cid;
	PlatformUser platformUser;
	UserCard userCard;
	UserCardExecutor avatarUploader;
	AreaLoader areaLoader;
	List<Province> provinces = new ArrayList<Province>();
	Province province;
	City city;
	String nickname;
	String birthday;
	boolean realNameChanged;
	/** Set once the real name was edited, so the save asks for a review. */
	boolean needsRefresh;

	ImageView avatarView;
	EditText nicknameEdit;
	EditText nameEdit;
	TextView birthdayText;
	TextView areaText;
	TextView orientationText;
	EditText monologueEdit;
	ListView educationList;
	View addEducationView;
	NestedScrollView scrollView;
	TextView saveButton;
	EducationAdapter educationAdapter;
	List<EduBgDetail> educations = new ArrayList<EduBgDetail>();

	/** Avatar slideshow: the card's photos (bitmaps) or local files (avatarPaths), shown in turn every 500 ms. */
	int pendingAvatarCount;
	/** How many album photos were asked for (at most four); the slideshow starts once all have answered. */
	int avatarPhotoCount;
	Map<Integer, String> avatarPaths = new HashMap<Integer, String>();
	Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	Set<Integer> bitmapIndexes = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_card);
		context = this;
		type = getIntent().getIntExtra("type", 0);
		cid = getIntent().getLongExtra("cid", 0L);
		platformUser = (PlatformUser) getIntent().getSerializableExtra("platformUser");
		avatarUploader = new UserCardExecutor(this);
		areaLoader = new AreaLoader(this);
		initAndActionBar();
		saveButton = addActionBarText("个人名片", "保存");
		educationAdapter = new EducationAdapter(this, educations);
		educationList.setAdapter(educationAdapter);
		provinces.addAll(areaLoader.loadAreas(false, new ProvinceListCallback(this)));
		loadUserCard();
	}

	@Override
	public void initView() {
		super.initView();
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		nameEdit = (EditText) findViewById(R.id.et_realname);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		areaText = (TextView) findViewById(R.id.tv_area);
		orientationText = (TextView) findViewById(R.id.tv_orientation);
		monologueEdit = (EditText) findViewById(R.id.et_monologue);
		educationList = (ListView) findViewById(R.id.lv_education);
		addEducationView = findViewById(R.id.tv_add_edu);
		scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(birthdayText, areaText, orientationText, addEducationView);
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
		scrollView.setOnScrollChangeListener(new UserCardScrollListener(this));
		educationList.setOnTouchListener(new UserCardTouchListener(this));
	}

	final void loadUserCard() {
		RequestParams params = new RequestParams();
		params.put("profileOwnerId", UserSession.getCurrentUserId());
		params.put("userId", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getDatingUserProfilePhp, params.toMap());
		fh.get(url, new UserCardLoadCallback(this, true));
	}

	/**
	 * Fills the form from the card; a null card leaves the form as it is.
	 */
	final void bindUserCard(UserCard card) {
		if (card == null) {
			return;
		}
		UserSession.currentCard = card;
		nickname = card.getNickname();
		bundText(nicknameEdit, card.getNickname());
		bundText(nameEdit, card.getRealName());
		birthday = card.getBirthday();
		bundText(birthdayText, card.getBirthday());
		String area = card.getCity();
		bundText(areaText, area);
		if (!TextUtils.isEmpty(area)) {
			Province.search(provinces, area, new UserCardRegionCallback(this));
		}
		bundText(orientationText, OrientationUtils.getOrientationLabel(card.getOrientation()));
		bundText(monologueEdit, card.getMonologue());
		educations.clear();
		if (card.getEducation() != null) {
			educations.addAll(card.getEducation());
		}
		educationAdapter.notifyDataSetChanged();
		ImageUtils.displayImage(this, card.getHeadImgUrl(), avatarView);
		loadAvatarPhotos(card);
	}

	/**
	 * Up to four album photos are loaded; once all have answered they are shown in turn.
	 */
	private void loadAvatarPhotos(UserCard card) {
		bitmaps.clear();
		bitmapIndexes.clear();
		avatarPaths.clear();
		if (card.getUserPhoto() == null || card.getUserPhoto().getAlbum() == null) {
			return;
		}
		List<UserPhoto> album = card.getUserPhoto().getAlbum();
		if (album.isEmpty()) {
			return;
		}
		avatarPhotoCount = Math.min(4, album.size());
		for (int i = 0; i < avatarPhotoCount; i++) {
			String url = album.get(i).getImgUrl();
			ImageLoader.getInstance().loadImage(url, new UserCardImageLoadListener(this, i));
		}
	}

	final void setBirthday(int year, int monthOfYear, int dayOfMonth) {
		birthday = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		birthdayText.setText(birthday);
	}

	final void hideKeyboard() {
		Tookit.hideKeyboard(this);
	}

	private void showBirthdayPicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR) - 20;
		int month = 0;
		int day = 1;
		if (!TextUtils.isEmpty(birthday) && birthday.length() >= 10) {
			try {
				year = Integer.parseInt(birthday.substring(0, 4));
				month = Integer.parseInt(birthday.substring(5, 7)) - 1;
				day = Integer.parseInt(birthday.substring(8, 10));
			} catch (NumberFormatException e) {
				logMessage("birthday " + birthday);
			}
		}
		new DatePickerDialog(this, new UserCardBirthdayDateSetListener(this), year, month, day).show();
	}

	private void showRegionPicker() {
		AddressPickerDialog picker = new AddressPickerDialog(this);
		picker.setOnAddressSelectedListener(new UserCardRegionSelectListener(this));
		picker.showWithSelection(province, province != null ? province.getProvinceName() : null,
				city != null ? city.getCityName() : null);
	}

	private void showOrientationPicker() {
		WheelPickerDialog picker = new WheelPickerDialog(this);
		picker.setItems(ORIENTATIONS, null);
		picker.setOnConfirmListener(new UserCardTextSelectListener(this));
		picker.showSelected(orientationText.getText().toString(), null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == saveButton) {
			submit();
			return;
		}
		switch (v.getId()) {
		case R.id.tv_birthday:
			showBirthdayPicker();
			break;
		case R.id.tv_area:
			showRegionPicker();
			break;
		case R.id.tv_orientation:
			showOrientationPicker();
			break;
		case R.id.tv_add_edu:
			Intent intent = new Intent(context, EditEducationInfoActivity.class);
			intent.putExtra("action", 2);
			intent.putExtra("realName", nameEdit.getText().toString());
			startActivityForResult(intent, 5033);
			break;
		default:
			break;
		}
	}

	@Override
	public void submit() {
		nickname = nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickname)) {
			showToastMessage("请填写昵称");
			return;
		}
		String realName = nameEdit.getText().toString().trim();
		needsRefresh = userCard != null && !TextUtils.equals(realName, userCard.getRealName());
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("nickname", nickname);
		params.put("realName", realName);
		params.put("birthday", birthday == null ? "" : birthday);
		params.put("city", areaText.getText().toString());
		params.put("orientation", OrientationUtils.parseOrientationCode(orientationText.getText().toString()));
		params.put("monologue", monologueEdit.getText().toString());
		if (cid > 0) {
			params.put("cid", cid);
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateUserProfilePhp);
		fh.post(url, params.toAjaxParams(), new UserProfileSaveCallback(this, true));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An added or changed education shows on the card as the server now has it.
		if (requestCode == 5033 && resultCode == RESULT_OK) {
			loadUserCard();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * The card's education entries; a tap opens the entry in the editor when it may be changed.
	 */
	class EducationAdapter extends EduAdapter {
		final UserCardActivity userCardActivity;

		EducationAdapter(UserCardActivity activity, List<EduBgDetail> list) {
			super(activity, list);
			this.userCardActivity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			view.setOnClickListener(new EduEditClickListener(this, datas.get(position)));
			return view;
		}
	}
}
