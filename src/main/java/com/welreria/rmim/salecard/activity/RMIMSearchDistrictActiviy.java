/*
 * Lets the user type a place name, runs an AMap district search for it and lists the matching
 * lowest-level areas; tapping one reverse-geocodes its center and returns the area with its city
 * and province to the caller. Each text change starts getDistrictSearchQuery, whose listener drops
 * stale replies and flattens the nested result tree through getDistricts into districtItems, the
 * list the adapter shows. setUpData must run before any tap, since the item click handler uses
 * geocoderSearch. The tapped item is kept in selectItem until the geocode callback packs it into
 * the result Intent as "district", "city" and "province"; the cancel button returns
 * RESULT_CANCELED.
 */
package com.welreria.rmim.salecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.utils.CommonToast;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.adapter.SearchReaultAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索县及区
 */
public class RMIMSearchDistrictActiviy extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Holds the latest non-empty input; getDistrictSearchQuery sends it as the query and copies it
     * so the reply can be matched to the text.
     */
    private String keyword = "";//关键字
    /**
     * Filled by the reverse-geocode callback; when the address has no city the province name is
     * stored here instead.
     */
    private String city;
    private String province;
    private EditText editText;
    private RecyclerView rlSearchResult;
    private ImageView ivClearInput;

    private GeocodeSearch geocoderSearch;

    private SearchReaultAdapter adapter;
    /**
     * Set by an item tap and read later in onRegeocodeSearched, so a second tap before the first
     * reply arrives replaces the area that is returned.
     */
    private DistrictItem selectItem;
    /**
     * Tells getDistricts whether the list now being walked is the last sibling at its level, so
     * the adapter is refreshed at the end of each branch rather than after every district group.
     */
    private boolean isFinish = true;

    /**
     * This same list instance backs the adapter, so clear() and addAll() change the shown data
     * directly and only need a notify or setNewData to redraw.
     */
    private List<DistrictItem> districtItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before setUpView, because every findViewById there depends on it.
        setContentView(setLayoutResourceID());
        setStatusBar();
        setUpView();
        setUpData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected int setLayoutResourceID(){
        return R.layout.rmim_activity_search_district;
    }

    protected void setUpView(){
        rlSearchResult = findViewById(R.id.rl_search_result);
        rlSearchResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchReaultAdapter(R.layout.rmim_layout_item_search_result,districtItems);
        rlSearchResult.setAdapter(adapter);

        ivClearInput = findViewById(R.id.iv_clear_input);
        editText = findViewById(R.id.edit_search);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the EditText itself, which at this point holds the same text as s.
                String input = editText.getText().toString();
                if (TextUtils.isEmpty(input)){
                    ivClearInput.setVisibility(View.INVISIBLE);
                    // Empty input clears the results and resets the adapter, so no list is left
                    // for an empty box.
                    districtItems.clear();
                    adapter.setNewData(districtItems);
                }else {
                    ivClearInput.setVisibility(View.VISIBLE);
                    keyword = input;
                    // Old results are cleared at once so they don't stay on screen while the
                    // asynchronous search runs.
                    districtItems.clear();
                    adapter.notifyDataSetChanged();
                    getDistrictSearchQuery();
                }

            }
        });
        ivClearInput.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores a tap whose position no longer exists, for example after the list was
                // cleared by new input.
                if (position >= districtItems.size()) return;
                selectItem = districtItems.get(position);
                //根据经纬度逆地理编码获取所在城市和省份
                double dLat = selectItem.getCenter().getLatitude();
                double dLon = selectItem.getCenter().getLongitude();
                // Only a center with positive latitude and longitude is geocoded; any other center
                // leaves the tap without effect, so nothing is returned.
                if (dLat > 0 && dLon > 0){
                    LatLonPoint latLonPoint = new LatLonPoint(dLat, dLon);
                    // Asks for the address within 200 metres of the center, using AMap
                    // coordinates.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                            GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }

            }
        });
    }

    protected void setUpData(){
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only rCode 1000 counts as success; on any other code city and province keep the
                // values they already had.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        city = regeocodeResult.getRegeocodeAddress().getCity();
                        province = regeocodeResult.getRegeocodeAddress().getProvince();
                        if (TextUtils.isEmpty(city)) {
                            city = province;
                        }
                    }
                }

                // With a city the caller gets RESULT_OK and the three extras; otherwise a toast is
                // shown and the screen closes without setting a result.
                if (!TextUtils.isEmpty(city)){
                    Intent intent = new Intent();
                    // DistrictItem goes into the Intent as a parcelable extra.
                    intent.putExtra("district",selectItem);
                    intent.putExtra("city",city);
                    intent.putExtra("province",province);
                    setResult(RESULT_OK,intent);
                    finish();
                }  else {
                    CommonToast.showToast("逆地理编码获取失败");
                    finish();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
    }


    /**
     * 开始搜索区域（市）
     */
    private void getDistrictSearchQuery() {
        DistrictSearch search = new DistrictSearch(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        // Final copy of the keyword at send time, checked against the live text when the reply
        // arrives.
        final String searchKeyword = keyword;
        query.setKeywords(keyword);//设置查询关键字
        // Asks for three levels of sub-areas so that a province or city match reaches down to its
        // districts, which getDistricts collects.
        query.setSubDistrict(3);//设置显示下级行政区级数为3
        query.setPageNum(1);
        // Only the first page, with at most 50 top-level matches, is requested.
        query.setPageSize(50);
        search.setQuery(query);
        search.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {

                // Drops stale replies: typing "a" then "ab" starts two searches, and if the "a"
                // reply comes back while the box shows "ab" it is ignored.
                if (!searchKeyword.equals(editText.getText().toString())) return;
                // On error or a null result nothing is added, so the list stays as cleared in
                // afterTextChanged.
                if (districtResult != null && districtResult.getAMapException() != null
                        && districtResult.getAMapException().getErrorCode() == 1000) {

                    //获取行政区信息结果
                    if (districtResult.getDistrict() != null) {
                        ArrayList<DistrictItem> districtItemList = districtResult.getDistrict();
                        List<Map<String ,String>> districtCodes = new ArrayList<>();
                        // Cleared again just before filling, so only this reply's areas are
                        // listed.
                        districtItems.clear();
                        getDistricts(districtItemList,districtCodes);
                    }
                }
            }
        });

        //开始异步搜索
        search.searchDistrictAsyn();
    }

    /**
     * Walks the district tree recursively: the level of the first entry decides how the whole list
     * is handled. Country, province and city lists recurse into each entry's sub-areas; district
     * lists and lists of any other level are appended to districtItems. For provinces P1 and P2
     * with cities C1 and C2 each, setNewData runs after the districts of P1/C2 and again after
     * those of P2/C2, and the last call carries every district found.
     */
    private void getDistricts(List<DistrictItem> districtItemList, List<Map<String ,String>> districtCodes){
        if (districtItemList != null  && !districtItemList.isEmpty()){
            DistrictItem subDistrictItem = districtItemList.get(0);
            // A null first entry ends this branch without touching the adapter.
            if (subDistrictItem == null){
                return;
            }
            switch (subDistrictItem.getLevel()){
                case "country":
                case "province":
                    for (int index = 0; index < districtItemList.size(); index ++){
                        isFinish = false;
                        DistrictItem districtItem = districtItemList.get(index);
                        // Only the last sibling sets isFinish back to true before its recursion,
                        // so earlier siblings add their districts silently.
                        if (index == districtItemList.size() - 1){
                            isFinish = true;
                        }
                        getDistricts(districtItem.getSubDistrict(),districtCodes);
                    }
                    break;
                case "city":
                    for (int index = 0; index < districtItemList.size(); index ++){
                        isFinish = false;
                        DistrictItem districtItem = districtItemList.get(index);
                        if (index == districtItemList.size() - 1){
                            isFinish = true;
                        }
                        getDistricts(districtItem.getSubDistrict(),districtCodes);
                    }
                    break;
                case "district":
                    // Districts are appended to the shared list; the adapter is refreshed only
                    // when this group belongs to the last sibling.
                    districtItems.addAll(districtItemList);
                    if (isFinish){
                        adapter.setNewData(districtItems);
                    }
                    break;
                default:
                    // Any other level is appended and always triggers a refresh, since isFinish is
                    // forced to true first.
                    isFinish = true;
                    districtItems.addAll(districtItemList);
                    if (isFinish){
                        adapter.setNewData(districtItems);
                    }
                    break;
            }
        }else {
            // A null or empty sub-list adds nothing but still redraws, so the cleared list is
            // shown.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Analytics hooks wrap the click handling; the matching exit call at the end must run
        // after each branch.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_clear_input){
            // Emptying the text fires afterTextChanged, which hides this icon and clears the
            // results.
            editText.setText("");
        }else if(v.getId() == R.id.tv_cancel){
            setResult(RESULT_CANCELED);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to the monitoring agent before the default handling, which
        // still decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the super call with the monitoring agent's begin and
        // end hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
