/*
 * Models a province with an id, a name and its list of City objects. Static helpers search a
 * province list by province name or by city name, or turn the list into an array of names.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private int provinceId;
    private String provinceName;
    private List<City> cities = new ArrayList<>();

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }


    /**
     * Returns null, not an empty array, when the list is null or empty. Otherwise the names come
     * out in list order.
     */
    public static String[] toStringArray(List<Province> list) {
        String[] result = null;
        if (list != null && list.size() > 0) {
            List<String> provinces = new ArrayList<>();
            for (Province province : list) {
                provinces.add(province.getProvinceName());
            }
            // The array is sized list.size(), so for two
            // provinces the result has length 2.
            result = provinces.toArray(new String[list.size()]);
        }
        return result;
    }

    /**
     * Returns the first province whose name equals matchName exactly. Returns null when nothing
     * matches, or when the name or list is null or empty.
     */
    public static Province search(List<Province> list, String matchName){
        if (matchName != null && !"".equals(matchName) && list != null && list.size() > 0) {
            for (Province province : list) {
                if(matchName.equals(province.getProvinceName())){
                    return province;
                }
            }
        }
        return null;
    }

    /**
     * The break leaves only the city loop, so scanning continues through later provinces, and a
     * match there replaces an earlier one. The callback then runs once, with both arguments null
     * when no city matched.
     */
    public static void search(List<Province> list, String matchName,SearchCallBack callBack){
        Province matchProvince = null;
        City matchCity = null;
        if (matchName != null && !"".equals(matchName) && list != null && list.size() > 0) {
            for (Province province : list) {
                for (City city : province.getCities()) {
                    if(city.getCityName().equals(matchName)){
                        matchCity = city;
                        matchProvince = province;
                        break;
                    }
                }
            }
        }
        if(callBack != null){
            callBack.onAction(matchProvince,matchCity);
        }
    }


    public interface SearchCallBack{
        void onAction(Province matchProvince,City matchCity);
    }


}
