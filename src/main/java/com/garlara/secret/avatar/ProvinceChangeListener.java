/*
 * Reacts to the province wheel scrolling by reloading the address picker with the cities of the
 * newly selected province. An index inside the list picks that province, and any other index falls
 * back to the first. A null province or one with no cities leaves the picker unchanged. It reads
 * the picker's provinces list directly, so that list must be set before the wheel can change.
 */
package com.garlara.secret.avatar;

import android.util.Log;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 当前地址被改变时的监听器
 */
class ProvinceChangeListener implements OnWheelChangedListener 
{
    final AddressPickerDialog picker;

    ProvinceChangeListener(AddressPickerDialog picker) 
    {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) 
    {
        Log.e("onChanged", newValue+"");
        if (newValue >= 0 && newValue < picker.provinces.size()) 
        {
            Province province = picker.provinces.get(newValue);
            if (province != null) 
            {
                List<City> cities = province.getCities();
                if (cities != null && cities.size() > 0) 
                {
                    // Both lists are handed to setAddressData again, so the province list is rebound on
                    // every change along with the cities of the chosen province.
                    picker.setAddressData(picker.provinces, cities);
                }
            }
        } 
        else 
        {
            // Out-of-range indexes such as -1 or provinces.size() fall back to province 0.
            Province province = picker.provinces.get(0);
            if (province != null) 
            {
                List<City> cities = province.getCities();
                if (cities != null && cities.size() > 0) 
                {
                    picker.setAddressData(picker.provinces, cities);
                }
            }
        }
    }
}
