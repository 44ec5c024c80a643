/*
 * Lets the user pick a district within a city and then requests an exclusive sales adviser bound
 * to that location. Province, city, codes and coordinates arrive as intent extras, and an
 * asynchronous district search fills the list fragment with the city's districts. The user can
 * re-locate by device location, open a search screen, or tap a list row; each path rewrites the
 * shared location fields and, except a row tap, reruns the district search. Confirm sends those
 * fields to the IM client and, on success, opens a chat with the assigned adviser and closes this
 * screen.
 */
package com.welreria.rmim.salecard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.StringUtils;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.loading.Loading;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.RMIMActivityLifeUtil;
import com.welreria.rmim.salecard.adapter.LocationAdapter;
import com.welreria.rmim.salecard.models.RMIMCardSaleBindBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleDistrict;
import com.welreria.rmim.salecard.utils.NoDoubleClickUtils;
import com.welreria.rmim.salecard.views.RLocationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RMIMRLoactionActivity extends AppCompatActivity {

    private static final String TAG = "RMIMRLoactionActivity";
    /**
     * Both fine and coarse location are requested together before a relocation starts.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Collects district-level items gathered by the recursive walk of a search result; it must be
     * cleared before each new query or old districts stay in the list.
     */
    private List<DistrictItem> districtItems = new ArrayList<>();
    /**
     * Holds the sorted list last handed to the fragment, so a clicked row position indexes the
     * same order the user sees.
     */
    private List<RMIMCardSaleDistrict> mapDistrict = new ArrayList<>();

    protected int setLayoutResourceID() {
        return R.layout.rmim_activity_r_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpView must run before setUpData, because the search reads city and cityCode from the
        // intent and writes into the fragment created there.
        setContentView(setLayoutResourceID());
        setStatusBar();
        setUpView();
        setUpData();
    }

    protected void setStatusBar() {
        // Both branches request dark status bar text; the fallback passes 0.2f, which ImmersionBar
        // applies as a status bar alpha on devices that can't tint the text.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            //深色状态栏字体
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true)
                    .keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            //不支持状态栏字体变色
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                    .keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    RLocationFragment fragment;
    private TextView tvCurrentAddr;
    private View llCardSearch;
    private View viewRelocation;
    private TextView tvConfirm;
    private static final String KEY_PROVINCER = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_CITYCODE = "cityCode";
    private static final String KEY_ADCODE = "adcode";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";
    private static final int REQUEST_SEARCH = 0;
    /**
     * The EXTRA keys reuse the intent key strings, so the search screen's result is read under the
     * same names used to launch this screen.
     */
    public static final String EXTRA_CITY = KEY_CITY;
    public static final String EXTRA_PROVINCE = KEY_PROVINCER;
    public static final String EXTRA_DISTRICT = KEY_DISTRICT;
    private String province;
    private String city;
    private String cityCode;
    private String adCode;
    private double longitude;
    private double latitude;
    private String keyword = "";
    private Handler handler;
    private GeocodeSearch geocoderSearch;
    /**
     * Keeps the chosen district name apart from keyword, because getDistrictSearchQuery overwrites
     * keyword with the city name or city code.
     */
    private String currentDirs = "";

    protected void setUpView() {
        fragment = new RLocationFragment();
        // The fragment is added before its click listener is set and before any search result
        // arrives, so setData and setCurrentDistrice always have a target.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        keyword = getIntent().getStringExtra(KEY_DISTRICT);
        province = getIntent().getStringExtra(KEY_PROVINCER);
        city = getIntent().getStringExtra(KEY_CITY);
        cityCode = getIntent().getStringExtra(KEY_CITYCODE);
        adCode = getIntent().getStringExtra(KEY_ADCODE);
        // Coordinates default to 0 when the caller supplied none.
        longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);

        tvCurrentAddr = findViewById(R.id.tv_current_location);
        llCardSearch = findViewById(R.id.ll_card_search);
        viewRelocation = findViewById(R.id.ll_relocation);
        tvConfirm = findViewById(R.id.tv_confirm);
        currentDirs = keyword;
        handler = new Handler();
        // Without a district from the caller, confirm stays disabled, so bindSale cannot run until
        // a row, search result or location fix supplies one.
        if (TextUtils.isEmpty(keyword)) {
            tvCurrentAddr.setText("暂无");
            tvConfirm.setEnabled(false);
        } else {
            tvCurrentAddr.setText(city + keyword);
            tvConfirm.setEnabled(true);
        }

        llCardSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when NoDoubleClickUtils.isDoubleClick(200) reports a repeat tap,
                // so at most one search screen is launched per burst.
                if (NoDoubleClickUtils.isDoubleClick(200)) {
                    return;
                }
                Intent intent = new Intent(RMIMRLoactionActivity.this, RMIMSearchDistrictActiviy.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });

        viewRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(200)) {
                    return;
                }
                PermissionsUtil.requestPermission(RMIMRLoactionActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        // isLocationIng stops a second tap from starting another location client
                        // while one is still waiting; the listener clears it on its first
                        // callback.
                        if (!isLocationIng) {
                            isLocationIng = true;
                            getLocation();
                            showHud();

                        }
                    }

                    // A denial leaves the current selection and screen unchanged.
                    @Override
                    public void permissionDenied(String[] permission) {

                    }
                }, LOCATION_PERMISSIONS);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(200)) {
                    return;
                }
                // The loading overlay is dismissed in every branch of the bind response and in
                // onFailure.
                showHud();
                bindSale();
            }
        });

        fragment.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from mapDistrict, so the position must match the sorted order produced by
                // mappingDistrict. The city is left as it was; only district-level fields change,
                // and no new search is started.
                RMIMCardSaleDistrict d = mapDistrict.get(position);
                keyword = d.getName();
                adCode = d.getAdCode();
                cityCode = d.getCitycode();
                latitude = d.getLatitude();
                longitude = d.getLongitude();
                tvCurrentAddr.setText(city + d.getName());
                tvConfirm.setEnabled(true);
                currentDirs = keyword;
                fragment.setCurrentDistrice(currentDirs);
            }
        });
        // This overlay stays up until the initial district search returns, or fails, in
        // getDistrictSearchQuery's listener.
        showHud();

    }


    protected void setUpData() {
        geocoderSearch = new GeocodeSearch(this);
        getDistrictSearchQuery(city, cityCode);
    }

    /**
     * Static entry point; the extra keys here must stay identical to those read in setUpView.
     * Coordinates are put as doubles to match getDoubleExtra.
     */
    public static void startRLocationActivity(Context context, String provice, String city, String cityCode, String adcode, String keywords, double longitude, double latitude) {
        Intent intent = new Intent(context, RMIMRLoactionActivity.class);
        intent.putExtra(KEY_PROVINCER, provice);
        intent.putExtra(KEY_CITY, city);
        intent.putExtra(KEY_CITYCODE, cityCode);
        intent.putExtra(KEY_ADCODE, adcode);
        intent.putExtra(KEY_DISTRICT, keywords);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        context.startActivity(intent);
    }

    /**
     * A city name takes priority over a city code as the search keyword; with either one, four
     * sub-levels are requested. With neither, keyword keeps its previous value and only three
     * sub-levels are requested.
     */
    private void getDistrictSearchQuery(String cityStr, String cityCode) {

        DistrictSearch districtSearch = new DistrictSearch(this);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        int subDistrict = 0;
        if (!TextUtils.isEmpty(cityStr)) {
            keyword = cityStr;
            subDistrict = 4;
        } else if (!TextUtils.isEmpty(cityCode)) {
            keyword = cityCode;
            subDistrict = 4;
        } else {
            subDistrict = 3;
        }

        districtSearchQuery.setKeywords(keyword);
        districtSearchQuery.setSubDistrict(subDistrict);//返回的下级行政区级数
        districtSearchQuery.setPageNum(1);
        // Only the first page of up to 50 top-level matches is requested.
        districtSearchQuery.setPageSize(50);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                // A null result, a missing exception object or any non-success code hides the
                // overlay and leaves the current list as it is.
                if (null == districtResult || districtResult.getAMapException() == null
                        || districtResult.getAMapException().getErrorCode() != AMapException.CODE_AMAP_SUCCESS) {
                    hideHud();
                    return;
                }
                if (districtResult != null && districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
                    ArrayList<DistrictItem> districtList = districtResult.getDistrict();
                    // An empty match list also ends here with the overlay hidden.
                    if (null == districtList || districtList.isEmpty()) {
                        hideHud();
                        return;
                    }

                    List<Map<String, String>> cacheList = new ArrayList<>();
                    getDistricts(districtList, cacheList);
                }

            }
        });
        districtSearch.searchDistrictAsyn();

    }

    /**
     * Set to true only while the last item of some level is being walked; the district branch uses
     * it to decide when to push the accumulated list to the fragment.
     */
    private boolean isFinish = true;

    /**
     * Recurses by the level of the first item in each list. City, province and country lists
     * descend into each item's sub-districts, district lists are appended to districtItems, and
     * any other level is ignored. For one city with districts A and B: the city loop has a single
     * item, so isFinish becomes true; the recursion appends A and B, and the fragment receives
     * both. With two cities, the first city's districts are appended while isFinish is false, and
     * the push happens after the second city's districts are added.
     */
    private void getDistricts(List<DistrictItem> districts, List<Map<String, String>> cacheList) {
        if (districts == null || districts.isEmpty()) {
            return;
        }
        DistrictItem item = districts.get(0);
        if (null == item) {
            return;
        }
        switch (item.getLevel()) {
            case DistrictSearchQuery.KEYWORDS_CITY:
                for (int i = 0; i < districts.size(); i++) {
                    // Inner levels write the same flag, so the last child of a non-last parent
                    // also sets it to true. The fragment can therefore be refreshed more than once
                    // in one walk, each time with everything gathered so far.
                    isFinish = false;
                    DistrictItem districtLineItem = districts.get(i);
                    if (i == districts.size() - 1) {
                        isFinish = true;
                    }
                    getDistricts(districtLineItem.getSubDistrict(), cacheList);
                }
                break;
            case DistrictSearchQuery.KEYWORDS_PROVINCE:
            case DistrictSearchQuery.KEYWORDS_COUNTRY:
                for (int i = 0; i < districts.size(); i++) {
                    isFinish = false;
                    DistrictItem districtLineItem = districts.get(i);
                    if (i == districts.size() - 1) {
                        isFinish = true;
                    }
                    getDistricts(districtLineItem.getSubDistrict(), cacheList);
                }

                break;
            case DistrictSearchQuery.KEYWORDS_DISTRICT:
                districtItems.addAll(districts);
                if (isFinish) {
                    // The highlight is set before the data so the fragment can mark the current
                    // district when it renders the new list.
                    fragment.setCurrentDistrice(currentDirs);
                    fragment.setData(mappingDistrict(districtItems));
                    // The overlay is hidden only here on success; a result that never reaches
                    // district level leaves it showing.
                    hideHud();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Converts each item to a sale-district bean with its first letter, then sorts by letter with
     * "#" last and ties broken by name. For example, letters B, #, A, A give A, A, B, #, with the
     * two A entries ordered by name. Every item must have a center point.
     */
    public List<RMIMCardSaleDistrict> mappingDistrict(List<DistrictItem> districtItems) {
        List<RMIMCardSaleDistrict> districts = new ArrayList<>();

        for (DistrictItem d : districtItems) {
            RMIMCardSaleDistrict dis = new RMIMCardSaleDistrict();
            dis.setAdCode(d.getAdcode());
            dis.setCitycode(d.getCitycode());
            dis.setName(d.getName());
            dis.setLatitude(d.getCenter().getLatitude());
            dis.setLongitude(d.getCenter().getLongitude());
            dis.setLetter(StringUtils.getLetter(d.getName()));
            districts.add(dis);
        }

        Collections.sort(districts, new Comparator<RMIMCardSaleDistrict>() {
            @Override
            public int compare(RMIMCardSaleDistrict o1, RMIMCardSaleDistrict o2) {
                if (o1.getLetter().equals(o2.getLetter())) {
                    return o1.getName().compareTo(o2.getName());
                } else {

                    // Reached only when the letters differ, so "#" sorts after every other letter.
                    if ("#".equals(o1.getLetter())) {
                        return 1;
                    } else if ("#".equals(o2.getLetter())) {
                        return -1;
                    }

                    return o1.getLetter().compareTo(o2.getLetter());
                }
            }
        });

        // Replaced rather than appended, so row positions always refer to the newest list.
        mapDistrict = districts;

        return mapDistrict;
    }

    /**
     * True from a granted relocation until the location listener's first callback.
     */
    private boolean isLocationIng = false;

    /**
     * Creates a fresh client for each call and treats it as one-shot: the client is set to locate
     * every second, but every branch of the first callback unregisters, stops and destroys it.
     */
    private void getLocation() {
        //初始化client
        final AMapLocationClient locationClient = new AMapLocationClient(this);
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                // Cleared first so a failed attempt still allows another tap.
                isLocationIng = false;
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Blanked before reading, so a fix without city data can't pass the check
                        // below using the previous city.
                        cityCode = "";
                        city = "";
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            cityCode = aMapLocation.getCityCode();
                            city = aMapLocation.getCity();
                            province = aMapLocation.getProvince();
                            adCode = aMapLocation.getAdCode();
                            latitude = aMapLocation.getLatitude();
                            longitude = aMapLocation.getLongitude();
                        }

                        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityCode)) {
                            LogUtils.eTag(TAG, "city 信息为空");
                            CommonToast.showToast("定位失败，请重试!");
                            hideHud();
                        } else {
                            districtItems.clear();
                            // The label uses the fix's city and district, while currentDirs takes
                            // the location's description string; the highlight later passed to the
                            // fragment comes from that value.
                            tvCurrentAddr.setText(aMapLocation.getCity() + aMapLocation.getDistrict());
                            tvConfirm.setEnabled(true);
                            currentDirs = aMapLocation.getDescription();
                            // Reloads the list for the located city; that search hides the overlay
                            // when it finishes.
                            getDistrictSearchQuery(city, cityCode);
                        }
                        //停止定位后，本地定位服务并不会被销毁
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    } else {
                        //定位失败
                        LogUtils.eTag(TAG, "onLocationChanged: errcode=" + aMapLocation.getErrorCode() + "errorMsg:" + aMapLocation.getErrorInfo());
                        CommonToast.showToast("定位失败，请重试!");
                        hideHud();
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        locationClient.onDestroy();

                    }
                } else {
                    CommonToast.showToast("定位失败，请重试!");
                    hideHud();
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
            }
        });

        // High accuracy with address data is required, because city and cityCode come from the
        // reverse-geocoded fields. Network requests time out after 8000 ms.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        //需要地址信息
        locationOption.setNeedAddress(true);
        // 设置网络请求超时时间
        locationOption.setHttpTimeOut(8000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 按设定的间隔持续发起定位请求，拿到结果后执行stopLocation()
        locationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen must return a DistrictItem under the district key plus city and
        // province strings; other request codes and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH) {
            DistrictItem item = data.getParcelableExtra(EXTRA_DISTRICT);
            if (null != item) {
                showHud();
                keyword = item.getName();
                currentDirs = keyword;
                adCode = item.getAdcode();
                latitude = item.getCenter().getLatitude();
                longitude = item.getCenter().getLongitude();
                cityCode = item.getCitycode();
                city = data.getStringExtra(EXTRA_CITY);
                province = data.getStringExtra(EXTRA_PROVINCE);
                // Cleared before the new query, so the walk in getDistricts starts from an empty
                // list.
                districtItems.clear();
                tvCurrentAddr.setText(city + item.getName());
                tvConfirm.setEnabled(true);
                // The query searches by the returned city, which rewrites keyword; currentDirs
                // still holds the chosen district name.
                getDistrictSearchQuery(city, cityCode);

                // Applied immediately; the search reapplies currentDirs when its data arrives.
                fragment.setCurrentDistrice(currentDirs);

            }
        }
    }

    /**
     * Sends fixed service fields plus a gps map built from the current location fields; the result
     * is a chat with the assigned adviser or a failure toast.
     */
    private void bindSale() {

        Map<String, Object> bindMap = new HashMap<>();
        bindMap.put("classfication", "R");
        bindMap.put("company", "examplecorp");
        bindMap.put("application", "R");
        bindMap.put("serviceType", 0);

        Map<String, Object> gpsMap = new HashMap<>();
        gpsMap.put("adcode", adCode);
        gpsMap.put("citycode", cityCode);
        // The value under this key is the province string as last set from the intent, a location
        // fix or a search result.
        gpsMap.put("provicecode", province);
        gpsMap.put("latitude", latitude);
        gpsMap.put("longitude", longitude);

        bindMap.put("gps", gpsMap);

        RMIMClient.getInstance().bindExclusiveSale(bindMap, new OnNetResponse() {
            @Override
            public void onResponse(String response) {
                LogUtils.eTag(TAG, "绑定销售顾问：" + response);
                // An empty response or a destroyed activity skips parsing and falls through to the
                // generic failure post below.
                if (!TextUtils.isEmpty(response) && !RMIMActivityLifeUtil.isDestroy(RMIMRLoactionActivity.this)) {
                    Gson gson = new Gson();
                    RMIMCardSaleBindBean bindResponse = null;
                    // Parse errors are logged and leave bindResponse null, which is handled as a
                    // failure.
                    try {
                        bindResponse = gson.fromJson(response, RMIMCardSaleBindBean.class);
                    } catch (Exception e) {
                        LogUtils.eTag(TAG, "json解析异常", response);
                    }

                    if (null == bindResponse) {
                        // Posts go through the handler created in setUpView, so the overlay and
                        // toasts are updated on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideHud();
                                CommonToast.showToast("分配失败");
                            }
                        });
                        return;
                    }
                    // Only status 0 counts as success; any other status reaches the generic
                    // failure post.
                    if (bindResponse.getStatus() == 0) {
                        final RMIMCardSaleBindBean finalBindResponse = bindResponse;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideHud();
                                RMIMCardSaleBindBean.DataBean data = finalBindResponse.getData();
                                CommonToast.showToast("分配成功");
                                String openId = data.getOpenId();
                                Intent intent = new Intent(RMIMRLoactionActivity.this, ChatActivity.class);
                                intent.putExtra("userId", openId);
                                intent.putExtra("chattype_from_outside_user_nickname", data.getSaName());
                                intent.putExtra("chattype_from_outside_user_mark", "R");
                                intent.putExtra("chattype_from_outside_user_avatar", data.getSaImg());
                                intent.putExtra("chattype_from_key", 1);
                                // The chat is started before this activity finishes, so its result
                                // never comes back here; the extras carry the adviser's id, name
                                // and avatar.
                                startActivityForResult(intent, 2);
                                RMIMRLoactionActivity.this.finish();
                            }
                        });
                        return;
                    }

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideHud();
                        CommonToast.showToast("分配失败");
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures show a retry message that differs from the "assignment
                // failed" toast used for bad responses.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideHud();
                        CommonToast.showToast("请稍后重试");
                    }
                });

            }
        });


    }

    /**
     * Loading is keyed to this activity, so show and dismiss must both pass the same instance.
     */
    private void hideHud() {
        Loading.dismiss(this);
    }

    private void showHud() {
        Loading.show(this);
    }
}
