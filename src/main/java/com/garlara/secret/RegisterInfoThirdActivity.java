/*
 * Collects the third registration step: a monologue, a sexual orientation and a city, added to the
 * profile fields carried in the incoming UserCard. initData unpacks the card, picks the
 * orientation labels by sex and starts loading provinces through AreaLoader. The orientation and
 * city rows open picker dialogs whose listeners are given this activity. Submit reads the
 * monologue and the orientation label, turns the label into a code and forwards every field to
 * RegisterInfoFourthActivity.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.OrientationUtils;
import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.avatar.WheelPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册第三步
 * <p>
 * 步骤三的下一个页面是注册第四个页面
 */
public class RegisterInfoThirdActivity extends IlunActivity {
    private Context context;
    private IlunToast toast;
    
    private String nickname; //昵称
    private String birthday;  //生日
    private String constellation;  //星座
    private int sex;  //性别
    /**
     * Owner score and owner comment taken from the incoming UserCard and passed on unchanged.
     */
    private int faceScore; //颜值选项
    private String scoreComment;  //标签选项
    private String monologue;  //我的独白
    private int orientation;  //取向
    @ViewInject(id = R.id.et_introduction)
    private EditText introductionInput;  //输入独白
    @ViewInject(id = R.id.rl_sexual_orientation)
    private View orientationLayout;
    
    @ViewInject(id = R.id.tv_sexual_orientation)
    TextView orientationText;
    
    @ViewInject(id = R.id.rl_city)
    private View cityLayout;
    
    @ViewInject(id = R.id.tv_city)
    TextView cityText;
    
    @ViewInject(id = R.id.tv_submit)
    private TextView submitButton;
    
    private String realName;
    private String realNameText;
    
    private String[] orientationOptions; //取向选项
    private WheelPickerDialog orientationDialog;  //取向选择框
    private AddressPickerDialog cityDialog;

    private AreaLoader provinceExecutor;
    List<Province> provinces = new ArrayList<Province>();
    
    
    /**
     * Current province and city picks; both may be null, and showCityPicker and submit fall back
     * to other values when they are.
     */
    Province province;
    City city;
    /**
     * Read by isInputComplete together with the city label.
     */
    boolean inputComplete;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.register_info_third);
        this.context = this;
        toast = new IlunToast(context);
        provinceExecutor = new AreaLoader(this.context);
        initAndActionBar();
        
    }

    @Override
    public void initView() { //初始化UI
        actionBar.getBarView().setBackgroundResource(R.color.transparent);
        actionBar.setThemeColor(R.color.white);
        setStatuWhiteTextDark();
        submitButton.setBackgroundResource(R.drawable.login_background_default);
        // Starts disabled; updateSubmitButton enables it when isInputComplete holds.
        submitButton.setEnabled(false);
        
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        
        // Requires the previous step to have put a serializable UserCard under "userCard"; without
        // it the getters below would be called on null.
        UserCard userCard = (UserCard) intent.getSerializableExtra("userCard");
        nickname = userCard.getNickname();
        birthday = userCard.getBirthday();
        constellation = userCard.getConstellation();
        sex = userCard.getSex();
        faceScore = userCard.getOwnerScore();
        scoreComment = userCard.getOwnerComment();
        realName = userCard.getRealName();
        
        // sex 1 picks the male orientation list; any other value picks the female one.
        if (1 == sex) {
            orientationOptions = getResources().getStringArray(R.array.sexual_orientation_male);
        } else {
            orientationOptions = getResources().getStringArray(R.array.sexual_orientation_female);
        }
        
        // The returned list replaces provinces at once; ProvinceCallBack is passed for the
        // loader's reply.
        provinces = provinceExecutor.loadAreas(false, new ProvinceCallBack(this));
    }

    @Override
    public void setListener() {
        orientationLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	
        switch (v.getId()) {  
            case R.id.tv_submit: 
                submit();
                break;
            
            case R.id.rl_sexual_orientation: //取向
            	showOrientationPicker();
                break;
            
            case R.id.rl_city:
            	// Passes the picked city's name, or an empty string when none is picked, which
            	// skips the search in showCityPicker.
            	showCityPicker(city != null ? city.getCityName() : "");
            	break;
            	
            default:
            	return;
        }
    }

    /**
     * 取向提示
     */
    private void showOrientationPicker() {
        // Does nothing when no orientation labels were loaded; otherwise it hands the dialog the
        // label now shown as the current selection.
        if (orientationOptions != null && orientationOptions.length > 0) {
            orientationDialog = new WheelPickerDialog(this);
            orientationDialog.setItems(orientationOptions, null);
            orientationDialog.setOnConfirmListener(new TextPickListener(this));
            String selected = orientationText.getText().toString();
            orientationDialog.showSelected(selected, null);
        }
    }

    
    private void showCityPicker(String cityName){

    	String defaultCity = null;
    	// Nothing to show until provinces are loaded; the fallback below needs at least one
    	// province.
    	if (provinces == null || provinces.size() == 0) {
    		return;
    	}

    	if (cityName != null && cityName.length() > 0) {
    		// A non-empty name starts a province search whose result goes to
    		// ProvinceSearchCallBack; the province field read just below holds whatever value it
    		// has at that moment.
    		Province.search(provinces, cityName, new ProvinceSearchCallBack(this));
    	}

    	List<City> list = null;
    	if (province != null) {
    		list = province.getCities();
    	} else {
    		// With no province chosen, the cities of the first loaded province fill the list.
    		list = provinces.get(0).getCities();
    	}
    	cityDialog = new AddressPickerDialog(this);
    	cityDialog.setData(provinces, list);
    	cityDialog.setRegionSelectListener(new RegionPickListener(this));
    	String provinceName = null;
    	if (province != null) {
    		provinceName = province.getProvinceName();
    	}
    	// Stays null when no city is picked, because defaultCity keeps its null value.
    	String selectedCity = defaultCity;
    	if (city != null){
    		selectedCity = city.getCityName();
    	}
    	cityDialog.showSelected(province, provinceName, selectedCity);
    }
    
    /**
     * 读取独白和取向
     */
    private void readInput() {
    	//独白
        monologue = getValue(introductionInput);
        // Orientation is stored as the code OrientationUtils derives from the shown label, not as
        // the label text.
        orientation = OrientationUtils.parseOrientationCode(orientationText.getText().toString());
    }

    /**
     * 携带注册信息进入下一步
     */
    @Override
    public void submit() {
        
        readInput();
        Intent intent = new Intent(this.context, RegisterInfoFourthActivity.class);
        intent.putExtra("nickname", this.nickname);
        intent.putExtra("real_name", this.realName);
        intent.putExtra("birthday", birthday);
        intent.putExtra("constellation", constellation);
        intent.putExtra("sex", sex);
        intent.putExtra("faceScore", faceScore);
        intent.putExtra("scoreComment", scoreComment);
        intent.putExtra("monologue", this.monologue);
        intent.putExtra("orientation", this.orientation);
        // The city extra prefers the picked City's name and otherwise uses whatever the city label
        // shows.
        String cityName = cityText.getText().toString() == null ? "" : cityText.getText().toString();
        intent.putExtra("city", city != null ? city.getCityName() : cityName);
        startActivity(intent);
        
    }
    
    private boolean isInputComplete()
    {
      // Submit requires inputComplete and a valid city label; only updateSubmitButton uses this.
      boolean complete = inputComplete;
      boolean result = false;
      if (complete) {
        String cityName = cityText.getText().toString();
        if (isCorrect(cityName)) {
          result = true;
        }
      }
      return result;
    }
    
    /**
     * Switches the enabled flag and the background together, in the same way as refreshSubmitState
     * in the face-score step.
     */
    final void updateSubmitButton()
    {
      if (isInputComplete()) {
        this.submitButton.setEnabled(true);
        this.submitButton.setBackgroundResource(R.drawable.selector_login);
      }
      else {
        this.submitButton.setBackgroundResource(R.drawable.login_background_default);
        this.submitButton.setEnabled(false);
      }
    }
}
