/*
 * Shows a two-wheel dialog for picking a province and one of its cities, and reports the pick
 * through RegionSelectListener. The constructor inflates the layout, styles both wheels, wires the
 * confirm button and a changing listener on the left wheel, and hands the view to the builder.
 * setAddressData fills the left wheel from the province list and the right wheel from a separate
 * city list. showWithSelection can swap in a given province's cities, moves both wheels onto
 * matching names, then shows the dialog. On confirm, the wheel indexes are mapped back into
 * provinces and that province's cities, and the dialog is dismissed.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 省，市选择
 * 
 */
public class AddressPickerDialog implements View.OnClickListener {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View dialogView;

    private View confirmButton;
    private TextView titleView;

    private WheelView leftWheel;
    private WheelView rightWheel;

    private String[] provinceNames;
    private kankan.wheel.widget.adapters.ArrayWheelAdapter<String> leftAdapter;

    private String []cityNames;
    private kankan.wheel.widget.adapters.ArrayWheelAdapter<String> cityAdapter;

    /**
     * Starts empty, so a confirm before setAddressData finds no province. setAddressData replaces
     * it with the caller's list, whose order must match provinceNames so that wheel index i means
     * provinces.get(i).
     */
    List<Province> provinces = new ArrayList<Province>();

    private RegionSelectListener listener;
    
    private Activity activity;
    
    public AddressPickerDialog(Activity activity){
        this.activity = activity;
        setupDialog();
    }
    
    /**
     * Must finish before any public setter runs, because setTitle and setAddressData use the views
     * found in initViews. Only the builder exists at this point; the AlertDialog itself is built
     * later.
     */
    private void setupDialog(){
        if(builder == null){
            builder = new AlertDialog.Builder(activity);
        }
        
        initViews();
        bindListeners();
	    builder.setView(dialogView);
    }
    
    /**
     * The found views are cast without checks, so the layout must provide tv_title, btn_confirm,
     * left_wheel and right_wheel with matching types.
     */
    private void initViews(){
    	dialogView = LayoutInflater.from(activity).inflate(R.layout.window_custom_wheel, null);
    	titleView = (TextView)dialogView.findViewById(R.id.tv_title);
    	confirmButton = dialogView.findViewById(R.id.btn_confirm);
    	
    	leftWheel = (WheelView) dialogView.findViewById(R.id.left_wheel);
        rightWheel = (WheelView) dialogView.findViewById(R.id.right_wheel);
        
        leftWheel.setWheelBackground(R.drawable.wheel_bg_holo);
        leftWheel.setWheelForeground(R.drawable.wheel_val_holo);
        leftWheel.setShadowColor(0, 0, 0);
        leftWheel.setVisibleItems(7);

        rightWheel.setWheelBackground(R.drawable.wheel_bg_holo);
        rightWheel.setWheelForeground(R.drawable.wheel_val_holo);
        rightWheel.setShadowColor(0, 0, 0);
        rightWheel.setVisibleItems(7);
    }
    
    private void bindListeners(){
    	confirmButton.setOnClickListener(this);
        // Only the province wheel gets a changing listener, built with this dialog; the city wheel
        // has none.
        leftWheel.addChangingListener(new ProvinceChangeListener(this));
    }
    
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				if(listener != null){
			        Province province =null;
			        // Each index is bounds-checked before get, so an empty or short list gives
			        // null instead of an exception. For example, with three provinces and the left
			        // wheel on item 3, province stays null and so does city. The listener must
			        // therefore accept null for either argument.
			        if(provinces != null && provinces.size() > 0 && provinces.size() > leftWheel.getCurrentItem()){
			        	province = provinces.get(leftWheel.getCurrentItem());
			        }
			        City city = null;
			        if(province != null && province.getCities().size() > 0 && province.getCities().size() > rightWheel.getCurrentItem()){
			        	city = province.getCities().get(rightWheel.getCurrentItem());
			        }
			        listener.onRegionSelected(province, city);
			    }
			    // Dismiss runs whether or not a listener has been set.
			    dialog.dismiss();
				break;
		}
	}
    
    /**
     * Usable any time after construction, since initViews has already found titleView.
     */
    public void setTitle(String title){
    	titleView.setText(title);
    }
    
    /**
     * The cities list here only fills the right wheel and is never consulted on confirm, which
     * reads the chosen province's own getCities(). When the city names array is null or empty, the
     * right wheel keeps its previous adapter and visibility.
     */
    public void setAddressData(List<Province> provinces, List<City> cities){
	    this.provinces = provinces;
	    provinceNames = Province.toStringArray(provinces);
	    cityNames = City.toStringArray(cities);
	    
	    leftAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(activity, provinceNames);
	    leftAdapter.setItemResource(R.layout.wheel_text_item);
	    leftAdapter.setItemTextResource(R.id.text);
	    leftWheel.setViewAdapter(leftAdapter);
	    
	    if(cityNames != null && cityNames.length > 0){
		    rightWheel.setVisibility(View.VISIBLE);
	        cityAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(activity, cityNames);
	        cityAdapter.setItemResource(R.layout.wheel_text_item);
	        cityAdapter.setItemTextResource(R.id.text);
	        rightWheel.setViewAdapter(cityAdapter);
	        // Each newly installed city list starts on its first row.
	        rightWheel.setCurrentItem(0);
	    }
    }
    
    /**
     * Call after setAddressData, because the province search runs over provinceNames, which is
     * null before that. Names are compared with equals and the first match wins. A name that is
     * null, empty or absent leaves that wheel where it was. The city search uses whichever
     * cityNames is current, so passing selectedProvince makes the city name match against that
     * province's cities.
     */
    public void showWithSelection(Province selectedProvince, String selectedProvinceName, String selectedCitName){
    	if(selectedProvince != null){
    	    cityNames = City.toStringArray(selectedProvince.getCities());
    	    if(cityNames != null && cityNames.length > 0){
			    rightWheel.setVisibility(View.VISIBLE);
	    	    cityAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(activity, cityNames);
		        cityAdapter.setItemResource(R.layout.wheel_text_item);
		        cityAdapter.setItemTextResource(R.id.text);
		        rightWheel.setViewAdapter(cityAdapter);
		    }
    	}
        
        if(selectedProvinceName != null && !"".equals(selectedProvinceName) && provinceNames != null && provinceNames.length > 0){
		    for (int i = 0; i < provinceNames.length; i++){
		        if(selectedProvinceName.equals(provinceNames[i])){
		    	    leftWheel.setCurrentItem(i);
		    	    break;
		        }
		    }
    	}
        
        if(selectedCitName != null && !"".equals(selectedCitName) && cityNames != null && cityNames.length > 0){
        	for (int i = 0; i < cityNames.length; i++){
    	        if(selectedCitName.equals(cityNames[i])){
    	            rightWheel.setCurrentItem(i);
    	            break;
    	        }
    	    }
        }
	    
	    // The first call creates and shows the dialog from the builder. Later calls show that
	    // same dialog again, which is the dialog that confirm dismisses.
	    if(dialog == null){
	        dialog = builder.show();
	    }else{
	        dialog.show();
	    }
    }
    
    /**
     * Alias of setAddressData; setAreas, showSelected, showPicker and showArea likewise forward
     * their arguments unchanged.
     */
    public void setData(List<Province> provinces, List<City> cities){
    	setAddressData(provinces, cities);
    }

    public void setAreas(List<Province> provinces, List<City> cities){
    	setAddressData(provinces, cities);
    }

    public void showSelected(Province selectedProvince, String selectedProvinceName, String selectedCitName){
    	showWithSelection(selectedProvince, selectedProvinceName, selectedCitName);
    }

    public void showPicker(Province selectedProvince, String selectedProvinceName, String selectedCitName){
    	showWithSelection(selectedProvince, selectedProvinceName, selectedCitName);
    }

    public void showArea(Province selectedProvince, String selectedProvinceName, String selectedCitName){
    	showWithSelection(selectedProvince, selectedProvinceName, selectedCitName);
    }

    /**
     * All listener setters write the same field, so the last call replaces any earlier listener.
     */
    public void setOnRegionSelectListener(RegionSelectListener listener){
    	setOnAddressSelectedListener(listener);
    }

    public void setRegionSelectListener(RegionSelectListener listener){
    	setOnAddressSelectedListener(listener);
    }

    public void setOnAreaPickListener(RegionSelectListener listener){
    	setOnAddressSelectedListener(listener);
    }

    public void setOnAddressSelectedListener(RegionSelectListener listener){
    	this.listener = listener;
    }
    
    public interface RegionSelectListener{
    	void onRegionSelected(Province province, City city);
    }
}
