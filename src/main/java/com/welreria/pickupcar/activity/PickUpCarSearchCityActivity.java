/*
 * Lets the user choose a city from a sectioned list of supported cities, then search points of
 * interest inside that city and return the chosen one to the caller. On startup the intent's city
 * and coordinates fill the labels, the presenter is injected and asked for the supported cities,
 * and showSupportCity turns the grouped result into header and city rows. Tapping a city row
 * writes it into the from field and enables the destination field. Every non-empty edit there
 * starts an asynchronous AMap POI search whose results go to a lazily added
 * PickupCarSearchCityFragment. Picking a result in that fragment ends the activity with RESULT_OK,
 * while back or cancel first removes the fragment before finishing.
 */
package com.welreria.pickupcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;
import com.welreria.pickupcar.bean.entity.PickupSearchCityEntity;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.fragment.PickupCarSearchCityFragment;
import com.welreria.pickupcar.mvp.contract.PickUpCarSearchCityContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PickUpCarSearchCityActivity extends PickupCarBaseActivity implements PickupCarSearchCityFragment.OnFragmentInteractionListener, PickUpCarSearchCityContract.View, BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    View fragmentContainer;
    TextView mCurrentLocation;
    /**
     * City name from the launching intent; it is shown in the location label and used as the
     * initial from value.
     */
    private  String mCity;
    TextView mFrom;
    EditText mTo;
    RecyclerView searchRecyclerview;
    /**
     * Coordinates from the intent, passed along with each set of search results to the fragment.
     */
    private LatLng mCenterLatlng;
    PickupCarSearchCityFragment mCityFragment;
    private SearchAdapter mAdapter;
    /**
     * Reference to the newest query: each search overwrites it, so a callback that still holds an
     * earlier query object fails the identity check.
     */
    private PoiSearch.Query mLatestQuery;
    @Inject
    PickUpCarSearchCityContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_city_search;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Both extras are read here because initLayoutView uses mCity for the location label and
        // the from field.
        Bundle extras = getIntent().getExtras();
        mCity = extras.getString("city");
        mCenterLatlng = extras.getParcelable("latlng");
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initLayoutView() {
        searchRecyclerview = findViewById(R.id.search_recyclerview);
        mFrom = findViewById(R.id.from);
        mTo = findViewById(R.id.to);
        mCurrentLocation = findViewById(R.id.current_location);
        fragmentContainer = findViewById(R.id.fragment_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerview.setLayoutManager(linearLayoutManager);
        mCurrentLocation.setText("当前定位："+mCity);
        // The adapter starts with no data; rows arrive later through setNewData in
        // showSupportCity.
        mAdapter = new SearchAdapter( R.layout.pickupcar_item_city_search_content,R.layout.pickupcar_item_city_search_header,null);
        searchRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The from field starts as the intent's city, so onResume enables the destination field
        // unless that city is empty.
        mFrom.setText(mCity);
        mTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
               if (!TextUtils.isEmpty(content)) {
                   fragmentContainer.setVisibility(View.VISIBLE);
                   VdsAgent.onSetViewVisibility(fragmentContainer, View.VISIBLE);
                   // The fragment is created and added only once; later edits reuse it until
                   // onBackPressed removes it and sets this field back to null.
                   if (mCityFragment == null) {
                       mCityFragment = PickupCarSearchCityFragment.newInstance();
                       FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                       FragmentTransaction added = transaction.add(R.id.fragment_container,mCityFragment,"SEARCH");
                       VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, mCityFragment, "SEARCH", added);
                       added.addToBackStack("A").commit();
                   }
                   // The search city is read from the from field on each edit, so a city picked
                   // from the list takes effect on the next keystroke.
                   doSearchQuery(content, mFrom.getText().toString(), mCenterLatlng);
               } else {
                   // Clearing the text hides and empties the results but keeps the fragment
                   // attached; if no fragment was ever created, there is nothing to hide.
                   if (mCityFragment != null) {
                       fragmentContainer.setVisibility(View.GONE);
                       VdsAgent.onSetViewVisibility(fragmentContainer, View.GONE);
                       mCityFragment.clearData();
                   }
               }
            }
        });
        mTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key only hides the keyboard and consumes the event,
                // because searching already happens on each text change.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PickUpCarSearchCityActivity.this);
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    protected int setLayoutContentID() {
        return 0;
    }

    @Override
    protected void setUpToolbar() {

    }

    @Override
    protected void initLayoutData() {
        // Injection has to finish before the next line, since mPresenter stays null until the
        // component fills it.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        mPresenter.onSubscribe(this);
        // Cancel is routed through onClickView to onBackPressed, so it first dismisses an open
        // results fragment and finishes the screen only on a second tap.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onClickView(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Loads the supported cities; statusRetryListener repeats this same call when the user
        // retries.
        mPresenter.getSupportCity();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getSupportCity();
        };
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSupportCity(HashMap<String, ArrayList<SupportCityResponseBean.CityBean>> data) {
        List<PickupSearchCityEntity> arr = new ArrayList<>();
        for (String key : data.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            arr.add(new PickupSearchCityEntity(true, key));
            ArrayList<SupportCityResponseBean.CityBean> cr = data.get(key);
            for (SupportCityResponseBean.CityBean child : cr) {
                arr.add(new PickupSearchCityEntity(child));
            }
        }
        mAdapter.setNewData(arr);
    }

    @Override
    public void onFragmentCityItemClick(PoiItem item) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS",item);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    protected int getContentLayoutResourceId() {
        return 0;
    }

    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A live results fragment is removed first and the reference cleared, so the next
        // non-empty edit creates and adds a fresh one; with no fragment the activity finishes.
        if (mCityFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mCityFragment).commitAllowingStateLoss();
            mCityFragment = null;
            fragmentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(fragmentContainer, View.GONE);
        } else {
            finish();
        }
    }

    /**
     * content is the typed text and mCity is the city name taken from the from field; both this
     * parameter and mCenterLatlng shadow the fields of the same names.
     */
    public void doSearchQuery(String content, String mCity, LatLng mCenterLatlng) {
        // The type argument is a fixed pipe-separated list of POI category names. City limiting
        // keeps results inside the given city, and only the first page of 30 results is requested.
        PoiSearch.Query query = new PoiSearch.Query(content, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", mCity);
        query.setCityLimit(true);
        query.setPageSize(30);
        query.setPageNum(0);
        mLatestQuery = query;
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 1000 is the AMap success code; replies to older queries are ignored
                if (rCode == 1000 && query == mLatestQuery) {
                    if (mCityFragment != null) {
                        // The fragment may have been removed by back before the reply arrived; in
                        // that case the results are dropped.
                        mCityFragment.showSearch(result.getPois(), mCenterLatlng);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose entity carries no city do nothing; a city row copies its name into the from
        // field and enables the destination field.
        SupportCityResponseBean.CityBean child = ((PickupSearchCityEntity)adapter.getData().get(position)).t;
        if (child != null) {
            mFrom.setText(child.getName());
            mTo.setEnabled(true);
        }
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Keeps the destination field disabled while no from city is set, so a search cannot start
        // without a city.
        if (TextUtils.isEmpty(mFrom.getText())) {
            mTo.setEnabled(false);
        } else {
            mTo.setEnabled(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent k)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, k);
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Two-level list adapter: header entities use the section header layout and show their header
     * text, and city entities use the content layout and show the city name.
     */
    private class SearchAdapter extends BaseSectionQuickAdapter<PickupSearchCityEntity, BaseViewHolder> {


        public SearchAdapter(int layoutResId, int sectionHeadResId, List<PickupSearchCityEntity> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, PickupSearchCityEntity item) {
            helper.setText(R.id.tag,item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, PickupSearchCityEntity item) {
            helper.setText(R.id.name,item.t.getName());
        }
    }

    /**
     * The lifecycle overrides bracket the superclass call with the NBS instrumentation hooks; here
     * tracing starts before creation and the end of creation is marked afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
