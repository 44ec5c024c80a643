/*
 * Shows a selectable list of provinces, cities or districts, where the level comes from areaType
 * ("1", "2" or "3"). initData fills mUserPresenter through Dagger and the three route strings
 * through ARouter, then subscribes the presenter. setUpView reads those values to build the list
 * and request its data. The presenter answers through onLoadingCityInfo, onGetCityInfoList,
 * onGetCityInfoFailed and onLocateCity. Tapping a province opens the next level through the
 * router. Tapping a city or district broadcasts the chosen name and closes every open instance of
 * this activity.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.model.vo.SocialCityInfoData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialCityListItemDelegate;

import java.util.List;

import javax.inject.Inject;

/**
 * 用于展示城市列表信息，用于选择。
 **/
public class SocialCityListActivity extends SocialBaseActivity implements SocialUserInfoContract.SocialUserInfoView {

    private RecyclerView cityList;
    TextView currentCity;
    private LinearLayout currentCityLl;
    private RecyclerMultiItemTypeAdapter<SocialCityInfoData> mAdapter;
    private ImmersionBar mImmersionBar;
    public NBSTraceUnit _nbs_trace;

    @Inject
    SocialUserInfoContract.SocialUserInfoPresenter mUserPresenter;

    /**
     * Level of this page: "1" province, "2" city, "3" district. Null or any other value gets the
     * province title, the location row and the drill-down click behaviour.
     */
    @Autowired(name = "areaName")
    String areaType;

    /**
     * Name of the parent region. It prefixes the broadcast name and is passed to the presenter's
     * request.
     */
    @Autowired(name = "cityName")
    String selectedCity;


    /**
     * Id of the parent region taken from the route. The broadcast sends this id, not the id of the
     * tapped item.
     */
    @Autowired(name = "cityId")
    String cityId;

    // 省份
    private static String PAGE_TYPE_PROVINCE = "1";
    // 城市
    private static String PAGE_TYPE_CITY = "2";
    //区县
    private static String PAGE_TYPE_AREA = "3";


    @Override
    protected int setLayoutResourceID() {
        //设置显示布局
        return R.layout.social_activity_area_setting;
    }


    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View titleView = findViewById(R.id.rl_title_bar);
        // The bar is only set up when the layout has the title view.
        if (null != titleView && null != mImmersionBar) {
            mImmersionBar.navigationBarColor(R.color.black)
                    .titleBar(titleView)
                    .statusBarDarkFont(true)
                    .addTag(TAG_3)
                    .init();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (ivBack != null) {
            ivBack.setImageTintList(ColorStateList.valueOf(0xFF333333));
        }

        View viewLine = findViewById(R.id.tv_all_content_div);
        // Default title for the province level. The city and district levels overwrite it just
        // below.
        tvTitle.setText("地理设置");
        if (PAGE_TYPE_CITY.equals(areaType)) {
            tvTitle.setText("城市");
            if (null != viewLine) {
                viewLine.setVisibility(View.GONE);
            }
        } else if (PAGE_TYPE_AREA.equals(areaType)) {
            tvTitle.setText("区");
            if (null != viewLine) {
                viewLine.setVisibility(View.GONE);
            }
        }
        tvRightMenu.setText("确定");
        tvRightMenu.setTextColor(0xFF333333);
        tvRightMenu.setVisibility(View.VISIBLE);

        // Confirm only closes the page, and clicks within 1000 ms of the previous one are dropped.
        RxUtils.clicks(tvRightMenu, 1000L, o -> {
            finish();
        });
        currentCity = findViewById(R.id.area_setting_current_city_tv);
        currentCityLl = findViewById(R.id.area_setting_current_city_ll);
        currentCityLl.setTag(false);
        currentCity.setText("定位中...");
        // The current-location row exists only on the province level.
        if (PAGE_TYPE_CITY.equals(areaType) || PAGE_TYPE_AREA.equals(areaType)) {
            if (null != currentCityLl) {
                currentCityLl.setVisibility(View.GONE);
            }
        }
        RxUtils.clicks(currentCityLl, 1000L, o -> {
            // The activity is captured here because inside the anonymous PermissionListener, this
            // refers to the listener.
            final SocialCityListActivity tempActivity = SocialCityListActivity.this;

            PermissionsUtil.requestPermission(tempActivity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    // The text goes back to the locating state before the presenter answers
                    // through onLocateCity. A denial leaves the row unchanged.
                    if (currentCity != null) {
                        currentCity.setText("定位中...");
                    }
                    if (null != mUserPresenter) {
                        mUserPresenter.getCurrentCityInfo(tempActivity);
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        });

        cityList = findViewById(R.id.area_setting_city_list);
        cityList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new RecyclerMultiItemTypeAdapter<SocialCityInfoData>();
        mAdapter.addItemType(new SocialCityListItemDelegate(areaType));
        mAdapter.setDefaultViewTypeLayout(R.layout.social_item_default_layout);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A second tap on the same row within 1000 ms is ignored, so one tap cannot open two
            // pages.
            if (!DebouncingUtils.isValid(view, 1000L)) {
                return;
            }
            SocialCityInfoData cityInfoData = (SocialCityInfoData) adapter.getData().get(position);
            if (cityInfoData != null) {
                if (PAGE_TYPE_CITY.equals(areaType) || PAGE_TYPE_AREA.equals(areaType)) {
                    // An empty or null item name is passed on as it is. Otherwise the parent is
                    // joined with "·", so selectedCity "浙江" and item "杭州" give "浙江·杭州". A null
                    // selectedCity yields "null·杭州".
                    String cityName = TextUtils.isEmpty(cityInfoData.getName()) ? cityInfoData.getName() : selectedCity + "·" + cityInfoData.getName();

                    // 通过本地广播通知刷新所选城市
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SocialCityListActivity.this);
                    Intent intent = new Intent("BROADCAST_R_REFRESH_CITY_ACTION");
                    intent.putExtra("BROADCAST_CITY_NAME", cityName);
                    intent.putExtra("BROADCAST_CITY_ID", SocialCityListActivity.this.cityId);
                    localBroadcastManager.sendBroadcast(intent);
                    // With the class argument, this closes every open SocialCityListActivity, so
                    // the province page and the city page both leave the stack.
                    ActivityUtils.finishActivity(SocialCityListActivity.class, true);
                } else {
                    Bundle bundle = new Bundle();
                    // The next level is opened as a city page ("2") with the tapped item's name
                    // and id. The Autowired injector reads these back under the same keys.
                    bundle.putString("areaName", PAGE_TYPE_CITY);
                    bundle.putString("cityName", cityInfoData.getName());
                    bundle.putString("cityId", cityInfoData.getId());
                    RouterManager.getInstance().navigation("/RSocialAreaInfo/showCityInfoPage", bundle);
                }

            }

        });
        cityList.setAdapter(mAdapter);


        if (null != mUserPresenter) {
            // First load, using the level, parent id and parent name injected in initData.
            mUserPresenter.getCityInfo(areaType, cityId, selectedCity);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same request as the first load, with the same 1000 ms tap guard.
        return view -> {
            if (!DebouncingUtils.isValid(view, 1000L)) {
                return;
            }
            if (null != mUserPresenter) {
                mUserPresenter.getCityInfo(areaType, cityId, selectedCity);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger must run before the presenter is used, and ARouter fills areaType, selectedCity
        // and cityId from the Intent extras.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);

        if (null != mUserPresenter) {
            // Registers this activity as the view that receives the presenter's callbacks.
            mUserPresenter.onSubscribe(this);
        }
    }


    @Override
    public void onLocateCity(String s) {
        // A null or empty result shows the failure text in place of the locating text.
        if (!TextUtils.isEmpty(s)) {
            if (null != currentCity) {
                currentCity.setText(s);
            }
        } else {
            if (null != currentCity) {
                currentCity.setText("定位失败");
            }
        }

    }


    @Override
    public void onGetCityInfoFailed(List<SocialCityInfoData> infoListList, Throwable error) {

        // Rows already on screen are kept. If the list is empty, a non-empty list supplied with
        // the failure is shown instead, and the error state appears only when neither has rows.
        if (null != mAdapter && mAdapter.getData().size() > 0) {
            return;
        } else if (null != mAdapter && null != infoListList && infoListList.size() > 0) {
            mAdapter.setNewData(infoListList);
        } else {
            showSocialError();
        }
    }

    @Override
    public void onGetCityInfoList(List<SocialCityInfoData> infoListList) {
        if (null != mAdapter) {
            // Once the adapter holds rows, later lists are ignored and the page only switches to
            // content. An empty or null list on an empty adapter shows the empty state.
            if (mAdapter.getData().size() > 0) {
                showSocialContent();
                return;
            } else if (null != infoListList && infoListList.size() > 0) {
                mAdapter.setNewData(infoListList);
                showSocialContent();
            } else {
                showSocialEmpty();
            }
        }
    }

    @Override
    public void onLoadingCityInfo(List<SocialCityInfoData> infoListList) {
        // Loading is shown first and replaced by content only when the adapter or the supplied
        // list has rows. Otherwise the page stays in the loading state.
        showSocialLoading();
        if (null != mAdapter && mAdapter.getData().size() > 0) {
            showSocialContent();
            return;
        } else if (null != mAdapter && null != infoListList && infoListList.size() > 0) {
            mAdapter.setNewData(infoListList);
            showSocialContent();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mUserPresenter) {
            // The presenter is unsubscribed before the base teardown runs.
            mUserPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace also covers the base class setup.
        NBSTraceEngine.startTracing(SocialCityListActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SocialCityListActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SocialCityListActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SocialCityListActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SocialCityListActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SocialCityListActivity.this.getClass().getName());
        super.onStop();
    }

}
