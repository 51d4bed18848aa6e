/*
 * First registration step: gathers avatar, nickname, birthday and sex, and forwards them in a
 * UserCard to the education screen once the form is complete. Avatar paths arrive from the intent
 * or from a later result and are shown by showAvatars; a gallery photo goes through
 * SmallImagePicker, and uploadAvatar posts a bitmap to the server. For register type 2 with a
 * platform user, nickname, city and, below API 21, the head image are prefilled. updateSubmitState
 * rereads every field through isFormValid and runs after a sex choice or a new avatar result.
 */
package com.garlara.secret.module.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.EditEducationInfoActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.SmallImagePicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RegisterStep1Activity extends BaseActivity {
    /**
     * Request code of the screen that returns an avatars map; successful results under any other
     * code are passed to the image picker.
     */
    static final int REQUEST_CODE_AVATAR = 2200;
    Context context;
    View cameraLayout;
    private ImageView cameraIcon;
    private TextView avatarSettingText;
    private EditText etNickname;
    private View birthdayLayout;
    private TextView birthdayText;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private TextView submitButton;
    /**
     * Created in onCreate, before any activity result can arrive; onActivityResult relies on it
     * being set.
     */
    SmallImagePicker registerExecutor;
    private PlatformUser platformUser;
    private City city;
    private TextView unusedText;
    ImageView avatarView;
    /**
     * Index-to-file-path map; initData overwrites it with the intent's map, which may be null, and
     * avatar results replace it only when non-empty.
     */
    Map<Integer, String> avatars = new HashMap<Integer, String>();

    /**
     * Stays empty until a date is set; isFormValid checks it through isCorrect.
     */
    private String birthday = "";//生日
    private String nickname = "";
    private String constellation = "";//星座
    private String birthdayFormatted = "";//匹配 年龄
    /**
     * -1 means not chosen; onClick sets 1 for male and 0 for female, and isFormValid needs a value
     * of at least 0.
     */
    private int sex = -1;
    private int registerType;
    /**
     * Set to true by showAvatars once a non-empty avatars map is shown.
     */
    Boolean hasAvatar = false;
    /**
     * Created on the main thread, so the delayed photo cycle task posted through it runs there;
     * onDestroy drops anything still pending.
     */
    Handler handler = new Handler();
    int pendingCount = 0;
    /**
     * Starting date of the picker; months are zero-based, so 6 means July and the default is
     * 1990-07-01.
     */
    private int birthYear = 1990;
    private int birthMonth = 6;
    private int birthDay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info_first);

        // bindViews must come first because initView, setListener and initData all use the view
        // fields; context is set before initData because fillFromPlatformUser passes it to
        // ImageUtils.
        bindViews();
        context = this;
        registerExecutor = new SmallImagePicker(this);

        initBaseActionBar();
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        actionBar.getBarView().setBackgroundResource(R.color.transparent);
        actionBar.setColorResource(R.color.white);
        setStatuWhiteTextDark();
        submitButton.setBackgroundResource(R.drawable.login_background_default);
        // Submit starts disabled; only updateSubmitState enables it.
        submitButton.setEnabled(false);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        registerType = intent.getIntExtra("type", -1);
        platformUser = (PlatformUser) intent.getSerializableExtra("platformUser");
        // Only type 2 changes the screen: the back button is hidden and the birthday row gets a
        // right arrow; any other value, including the -1 default, keeps the normal layout.
        switch (registerType) {
            case 2:
                actionBar.getBackView().setVisibility(View.GONE);
                Drawable rightDrawable = getResources().getDrawable(
                        R.drawable.iv_facesmoneyright_arrows);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the arrow would not show.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                birthdayText.setCompoundDrawables(null, null, rightDrawable, null);
                if (platformUser != null) {
                    fillFromPlatformUser();
                }
                break;
            default:
                break;
        }
        // Avatars come from the intent and may be null; showAvatars treats null or empty as no
        // avatar.
        avatars = (Map<Integer, String>) intent.getSerializableExtra("avatars");
        showAvatars();
    }

    @Override
    public void setListener() {
        avatarView.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        etNickname.addTextChangedListener(new RegisterStep1TextWatcher(this));
    }

    /**
     * 用第三方平台的用户信息预填资料
     */
    private void fillFromPlatformUser() {
        String province = platformUser.getProvince();
        String city = platformUser.getCity();
        // Both parts must be non-empty; the city name is their plain concatenation, so province
        // "A" and city "B" give "AB".
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            this.city = new City();
            this.city.setCityName(province + city);
        }
        String nicknameTemp = platformUser.getNickname();
        if (!TextUtils.isEmpty(nicknameTemp)) {
            nickname = nicknameTemp;
            etNickname.setText(nickname);
        }
        // Below API 21 the head image is also shown right away and downloaded into the temp dir,
        // named by the URL's hash code, with AvatarDownloadCallBack receiving the file.
        if (Build.VERSION.SDK_INT < 21) {
            String headimgurl = platformUser.getHeadimgurl();
            if (!TextUtils.isEmpty(headimgurl)) {
                ImageUtils.displayImage(context, headimgurl, avatarView);
                String savePath = MediaFileUtils.ensureTempDir() + headimgurl.hashCode();
                httpClient.download(headimgurl, savePath, new AvatarDownloadCallBack(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful avatar result with data replaces the avatars; anything else leaves the
        // current avatars.
        if (resultCode == RESULT_OK && requestCode != REQUEST_CODE_AVATAR) {
            // A photo from the gallery is cropped by the picker and uploaded as the avatar.
            registerExecutor.handleResult(requestCode, data, new AvatarPickedListener(this));
            return;
        }
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_AVATAR || data == null) {
            return;
        }
        Map<Integer, String> avatarsTemp = (Map<Integer, String>) data.getSerializableExtra(
                "avatars");
        // A missing or empty map keeps the current avatars and leaves the submit state untouched.
        if (avatarsTemp != null && avatarsTemp.size() > 0) {
            avatars = avatarsTemp;
            showAvatars();
            updateSubmitState();
        }
    }

    private void showAvatars() {
        // Null or empty leaves the camera prompt visible and hasAvatar unchanged.
        if (avatars == null || avatars.size() <= 0) {
            return;
        }
        hasAvatar = true;
        // A single avatar is read from key 0 and decoded from its file path; more than one hands
        // the display to PhotoCycleTask after 500 ms.
        if (avatars.size() == 1) {
            String item = avatars.get(0);
            if (item != null) {
                Bitmap temp = BitmapFactory.decodeFile(item);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(temp);
                avatarView.setImageDrawable(bitmapDrawable);
            }
        } else {
            // 多张头像时延迟交给任务处理
            handler.postDelayed(new PhotoCycleTask(this), 500L);
        }
        // The camera prompt is hidden for any non-empty map, in both branches.
        cameraLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the bitmap for the current user to the user-setting endpoint as a Base64 picture with
     * suffix "jpeg"; AvatarUploadCallBack receives the bitmap together with the setting text and
     * camera icon views. UserSession.currentUser must be set before this runs.
     */
    void uploadAvatar(Bitmap bitmap) {
        TextView view = avatarSettingText;
        ImageView imageView = cameraIcon;
        RequestParams params = new RequestParams();
        params.put("userID", UserSession.currentUser.getUserID());
        params.put("suffix", "jpeg");
        // Base64.DEFAULT wraps the encoded text with line breaks every 76 characters.
        params.put("picture", Base64.encodeToString(BitmapUtils.toByteArray(bitmap), Base64.DEFAULT));
        String url = ApiUrls.buildDefaultUrl(ApiUrls.usersettingPhp);
        httpClient.post(url, params.build(),
                new AvatarUploadCallBack(this, true, bitmap, view, imageView));
    }

    /**
     * 生日选择
     */
    private void showBirthdayPicker() {
        // 显示日期选择对话框
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new BirthdayDateListener(this), birthYear, birthMonth, birthDay);
        // Limits the choice to between 99 and 12 years ago: if the current year is Y, the picker
        // spans Y-99 to Y-12, each bound on today's month and day.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year - 12);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, year - 99);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calendar2.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Takes a zero-based month as Calendar uses; a year after the current one is cut down to it.
     * Example: (1995, 0, 5) stores 1995, 0, 5 as the picker's next start and sets birthday to
     * "1995-01-05" with its zodiac sign.
     */
    void setBirthday(int year, int month, int day) {
        int tempYear = Calendar.getInstance().get(Calendar.YEAR);
        year = tempYear < year ? tempYear : year;
        birthYear = year;
        birthMonth = month;
        birthDay = day;
        birthday = year + "-" + String.format("%02d", (month + 1)) + "-"
                + String.format("%02d", (day));
        if (!TextUtils.isEmpty(birthday)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            if (calendar != null) {
                constellation = DateUtils.getZodiacSign(calendar);
                birthdayText.setText(birthday);
            }
        }
    }

    /**
     * Same as setBirthday but without the year cap, and it also fills birthdayFormatted from
     * DateUtils.getAge; if that throws, the trace is printed and the previous value stays.
     */
    private void setBirthdayWithTime(int year, int month, int day) {
        birthYear = year;
        birthMonth = month;
        birthDay = day;
        birthday = year + "-" + String.format("%02d", (month + 1)) + "-"
                + String.format("%02d", (day));
        if (!TextUtils.isEmpty(birthday)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            if (calendar != null) {
                constellation = DateUtils.getZodiacSign(calendar);
                try {
                    birthdayFormatted = DateUtils.getAge(calendar.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                birthdayText.setText(birthday);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The ids match the views that setListener gives this activity as click listener; any
        // other id does nothing.
        switch (viewId) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_avatar:
                showAvatarSourceDialog();
                break;
            case R.id.lay_birthday:
                showBirthdayPicker();
                break;
            case R.id.iv_male:
                // Both icons are reset on each choice, so exactly one shows as selected.
                sex = 1;
                maleIcon.setImageResource(R.drawable.ic_oval_selected);
                femaleIcon.setImageResource(R.drawable.ic_oval);
                updateSubmitState();
                break;
            case R.id.iv_female:
                sex = 0;
                femaleIcon.setImageResource(R.drawable.ic_oval_selected);
                maleIcon.setImageResource(R.drawable.ic_oval);
                updateSubmitState();
                break;
        }
    }

    /**
     * 头像选择对话框
     */
    private void showAvatarSourceDialog() {
        String[] items = new String[]{"动态头像", "相册",};
        // RegisterInfoEditClickListener handles the choice between the two entries.
        DialogUtils.showListDialog(this, items, new RegisterInfoEditClickListener(this));
    }

    @Override
    public void submit() {
        // Copies sex and the trimmed nickname to the session user, then sends nickname, birthday,
        // constellation and sex in a UserCard to EditEducationInfoActivity with action 1.
        String nicknameTemp = etNickname.getText().toString().trim();
        UserSession.currentUser.setSex(sex);
        UserSession.currentUser.setNickname(nicknameTemp);
        UserCard userCard = new UserCard();
        userCard.setNickname(nicknameTemp);
        userCard.setBirthday(birthday);
        userCard.setConstellation(constellation);
        userCard.setSex(sex);
        Intent intent = new Intent(context, EditEducationInfoActivity.class);
        intent.putExtra("userCard", userCard);
        intent.putExtra("action", 1);
        startActivity(intent);
    }

    private boolean isFormValid() {
        // All four must hold: nickname text present, an avatar shown, a birthday accepted by
        // isCorrect and a chosen sex.
        return etNickname.getText().toString().length() > 0
                && hasAvatar
                && isCorrect(birthday)
                && sex >= 0;
    }

    final void updateSubmitState() {
        // Both branches set the background and the enabled flag together, so the button's look
        // always matches whether it can be pressed.
        if (isFormValid()) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.selector_login);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_background_default);
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending PhotoCycleTask so it never touches views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Finds every view in register_info_first, so it must run after setContentView.
     */
    private void bindViews() {

        unusedText = (TextView) findViewById(R.id.text_notuse);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        cameraLayout = findViewById(R.id.ll_camera);
        cameraIcon = (ImageView) findViewById(R.id.iv_camera);
        avatarSettingText = (TextView) findViewById(R.id.tv_setting_avatar);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        birthdayLayout = findViewById(R.id.lay_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        maleIcon = (ImageView) findViewById(R.id.iv_male);
        femaleIcon = (ImageView) findViewById(R.id.iv_female);
        submitButton = (TextView) findViewById(R.id.tv_submit);
    }

}
