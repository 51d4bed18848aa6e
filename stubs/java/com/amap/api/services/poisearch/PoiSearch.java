/*
 * Stand-in for the AMap place search (com.amap.api.services, not served by a registry), built on the platform's
 * Geocoder: searchPOIAsyn() looks the query's keyword up (with the city added, when given; inside the box that
 * holds the bound's circle, when a bound is set) off the main thread and hands the asked page of the places found
 * to onPoiSearched on the main thread with CODE_SUCCESS; where the device has no Geocoder, or the lookup fails,
 * the result is null with CODE_NO_SERVICE or CODE_FAILED.
 * Page numbers start at 0.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public static final int CODE_SUCCESS = 0;
    /** The device has no place lookup service. */
    public static final int CODE_NO_SERVICE = 1;
    /** The lookup failed (no network, say). */
    public static final int CODE_FAILED = 2;

    private static final String TAG = "PoiSearch";
    private static final int MAX_RESULTS = 50;
    /** Metres in one degree of latitude (and of longitude at the equator). */
    private static final double METRES_PER_DEGREE = 111320;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category) {
            this(keyword, category, null);
        }

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    /** The circle, around a centre with a radius in metres, that the places are looked for in. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                if (!Geocoder.isPresent()) {
                    code = CODE_NO_SERVICE;
                    Log.w(TAG, "no place lookup service on this device");
                } else {
                    try {
                        result = search(q, b);
                        code = CODE_SUCCESS;
                    } catch (IOException | IllegalArgumentException e) {
                        code = CODE_FAILED;
                        Log.w(TAG, "place search failed: " + e);
                    }
                }
                final PoiResult done = result;
                final int doneCode = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(done, doneCode);
                        }
                    }
                });
            }
        }, "poi-search").start();
    }

    private PoiResult search(Query q, SearchBound b) throws IOException {
        String name = q.getQueryString();
        if (q.getCity() != null && !q.getCity().isEmpty()) {
            name = name + " " + q.getCity();
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> found;
        if (b == null) {
            found = geocoder.getFromLocationName(name, MAX_RESULTS);
        } else {
            double lat = b.center.getLatitude();
            double lon = b.center.getLongitude();
            double dLat = b.radiusInMeters / METRES_PER_DEGREE;
            double dLon = b.radiusInMeters / (METRES_PER_DEGREE * Math.cos(Math.toRadians(lat)));
            found = geocoder.getFromLocationName(name, MAX_RESULTS, Math.max(-90, lat - dLat),
                    Math.max(-180, lon - dLon), Math.min(90, lat + dLat), Math.min(180, lon + dLon));
        }
        List<PoiItem> all = new ArrayList<PoiItem>();
        for (int i = 0; found != null && i < found.size(); i++) {
            Address a = found.get(i);
            String title = a.getFeatureName() != null ? a.getFeatureName() : q.getQueryString();
            String snippet = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getLocality();
            all.add(new PoiItem(title, snippet));
        }
        int size = q.getPageSize();
        int from = Math.min(all.size(), q.getPageNum() * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return new PoiResult(new ArrayList<PoiItem>(all.subList(from, to)), pages);
    }
}
