/*
 * Supplies the province and city list. loadAreas parses the cached reply file named by the md5 of
 * "EXTRA_AREAS". When that file is empty it parses the bundled data/areas asset instead. It then
 * starts a network fetch of the area endpoint through ExtraAreasCallback in every case. The list
 * it returns comes from the local copy, and the fetch result reaches the caller only through the
 * callback.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据：读取本地数据或 assets 中的 data/areas，并获取最新的地区数据
 */
public class AreaLoader extends ContextExcuter {
    public AreaLoader(Context context) {
        super(context);
    }

    /**
     * Sends an asynchronous request built from getAreaInfoPhp; callback may be null, as
     * fetchAreas() and getProvinces() pass it.
     */
    public void fetchAreas(BaseExcutor.ResultCallback<ApiResponse> callback) {
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getAreaInfoPhp);
        http.get(url, new ExtraAreasCallback(this, false, callback));
    }

    public void fetchAreas() {
        fetchAreas(null);
    }

    /**
     * With limited set, each province's city list gets a city with id -1 named "不限" inserted at
     * index 0, and provinces whose cities are null get no such entry. A reply whose code is not ok
     * leaves the returned list empty.
     */
    public List<Province> loadAreas(boolean limited, BaseExcutor.ResultCallback<ApiResponse> callback) {
        List<Province> provinces = new ArrayList<Province>();
        String result = MediaFileUtils.readJsonFile(MediaFileUtils.md5("EXTRA_AREAS"));
        // A missing or empty cache file falls back to the asset text, which goes through the same
        // ApiResponse parsing as the cache.
        if (TextUtils.isEmpty(result)) {
            String assetText = MediaFileUtils.readAssetText(context, "data/areas");
            ApiResponse assetResponse = new ApiResponse(assetText);
            if (assetResponse.isCodeOk()) {
                List<Province> list = JSON.parseArray(assetResponse.getInfo(), Province.class);
                if (limited) {
                    for (Province province : list) {
                        City city = new City();
                        city.setCityId(-1);
                        city.setCityName("不限");
                        List<City> cities = province.getCities();
                        if (cities != null) {
                            cities.add(0, city);
                        }
                    }
                }
                CollectionUtils.addAll(provinces, list);
            }
        } else {
            ApiResponse response = new ApiResponse(result);
            if (response.isCodeOk()) {
                List<Province> list = JSON.parseArray(response.getInfo(), Province.class);
                if (limited) {
                    for (Province province : list) {
                        City city = new City();
                        city.setCityId(-1);
                        city.setCityName("不限");
                        List<City> cities = province.getCities();
                        if (cities != null) {
                            cities.add(0, city);
                        }
                    }
                }
                CollectionUtils.addAll(provinces, list);
            }
        }
        // Runs after either branch, so every load also starts a network refresh, even when the
        // local copy could not be parsed.
        fetchAreas(callback);
        return provinces;
    }

    /**
     * Always adds the id -1 entry and passes no callback, so the fetch result is not reported to
     * anyone.
     */
    public List<Province> getProvinces() {
        return loadAreas(true, null);
    }
}
