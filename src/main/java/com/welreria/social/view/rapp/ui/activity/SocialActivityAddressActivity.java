/*
 * Lets the user pick a city from a list, then returns it to the caller under "activityAddress"
 * with RESULT_OK and closes. setUpView wires the views and asks the presenter for the list. When
 * onHistoryActivityAddress receives that list, it loads the saved recent picks, fills the adapter,
 * builds the letter index bar and starts the current-location lookup. The user can pick a city
 * from the main list, from the search results, from the recent-pick header or from the
 * current-location button. Each of these paths goes through saveHistory, which keeps at most three
 * recent picks as JSON in shared preferences.
 */
package com.welreria.social.view.rapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityAddressContract;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.util.AMapLocationHelper;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityAddressAdapter;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivitySearchAddressAdapter;
import com.welreria.social.view.widget.SocialIndexView;
import com.welreria.social.view.widget.SocialStatusView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SocialActivityAddressActivity extends BaseAppActivity implements
        SocialActivityAddressContract.ISocialActivityAddressView, SocialIndexView.OnIndexChangeListener, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Builds the status view. Its retry click repeats the same presenter request that setUpView
     * makes; the null check turns retry into a no-op if no presenter was injected.
     */
    protected StatusView setStatusView() {
        SocialStatusView statusView = new SocialStatusView(this);
        statusView.settingRetryClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if(mPresenter != null){
                mPresenter.getHistoryAddress();
            }
        });
        return statusView;
    }

    protected int setLayoutResourceID() {
        return R.layout.social_activity_address;
    }

    protected int setLayoutContentID() {
        return R.id.recyclerView;
    }

    public static final int ADDRESS_REQUESTCODE = 0x12;

    @Inject
    SocialActivityAddressContract.ISocialActivityAddressPresenter mPresenter;

    @Inject
    SharePreferenceHelper sharePreferenceHelper;

    private TextView tvOverlay;

    private SocialIndexView indexView;

    private RecyclerView recyclerView;

    /**
     * Holds the full city list shown in the main list. initRecyclerView creates it empty and
     * onHistoryActivityAddress refills it in place. The search filter, the index scroll and the
     * location match all read this same instance.
     */
    protected List<SocialActivityAddressData> mAddressDatas;
    //历史三个地址
    protected List<SocialActivityAddressData> mHistoryDatas;

    protected SocialActivityAddressAdapter mAddressAdapter;


    /**
     * Shared-preferences key under which the recent picks are stored as one JSON array of address
     * objects.
     */
    public static final String KEY_HISTORY_ADDRESS = "key_history_address";

    /**
     * Order matters here. Injection must run before the presenter is subscribed. addressCityName
     * must be read before the list arrives, because initCurrentAddress uses it. initTitle must run
     * before initSearch, which uses resIvBack. All views must exist before getHistoryAddress,
     * whose callback touches the adapter and the list.
     */
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        addressCityName = getIntent().getStringExtra("activityAddressCityName");
        initTitle();
        initRecyclerView();
        initSearch();

        if (mPresenter != null) {
            mPresenter.getHistoryAddress();
        }
    }

    private View resIvBack;
    private TextView tvCancelSearch;
    private RecyclerView recyclerViewSearch;
    protected SocialActivitySearchAddressAdapter mSearchAdapter;

    /**
     * Sets up search mode. The back button and the cancel text swap visibility, and the results
     * list overlays the main list. Entering and leaving the mode follows the soft keyboard as well
     * as the cancel click.
     */
    private void initSearch() {
        tvCancelSearch = findViewById(R.id.tv_cancel_search);
        recyclerViewSearch = findViewById(R.id.recyclerView_search);
        // Cancel clears the text, which makes afterTextChanged hide the results. It then restores
        // the back button and hides the keyboard, which also fires the keyboard listener below
        // with height 0.
        RxUtils.clicks(tvCancelSearch, b -> {
            etSearch.setText("");
            tvCancelSearch.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvCancelSearch, View.INVISIBLE);
            resIvBack.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resIvBack, View.VISIBLE);
            recyclerViewSearch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerViewSearch, View.GONE);
            KeyboardUtils.hideSoftInput(this);
        });
        mSearchAdapter = new SocialActivitySearchAddressAdapter();
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.setAdapter(mSearchAdapter);

        // Height 0 means the keyboard has closed, so this performs the same reset as cancel, minus
        // hiding the keyboard. Any non-zero height enters search mode and logs a search event,
        // once for every non-zero height change reported.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                etSearch.setText("");
                tvCancelSearch.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelSearch, View.INVISIBLE);
                resIvBack.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(resIvBack, View.VISIBLE);
                recyclerViewSearch.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerViewSearch, View.GONE);
            } else {
                tvCancelSearch.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelSearch, View.VISIBLE);
                resIvBack.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(resIvBack, View.GONE);

                //上传搜索
                SocialGioUtils.cityListClickGio("搜索");
            }
        });

        // Each result row carries its city in the view tag. A pick saves it to history and returns
        // it as-is: unlike onClick it leaves the coordinates untouched, and unlike
        // onItemChildClick it keeps the nearby flag and logs nothing.
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialActivityAddressData addressData = (SocialActivityAddressData) view.getTag();
            if (addressData != null) {
                saveHistory(addressData);
                Intent intent = new Intent();
                intent.putExtra("activityAddress", addressData);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private EditText etSearch;

    private void initTitle() {
        resIvBack = findViewById(R.id.res_iv_back);
        RxUtils.clicks(resIvBack, b -> {
            finish();
        });
        etSearch = findViewById(R.id.et_search);
        ImageView ivClearAll = findViewById(R.id.iv_clear_all);
        // Returning false leaves the keyboard's editor action to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Filters the loaded cities by case-sensitive substring match against the city name,
            // the first letter and the pinyin. For example, the query "A" keeps every entry whose
            // first letter contains "A", plus any whose name or pinyin contains it. The results
            // list is hidden when the query is empty, when nothing matches, or when the list has
            // not loaded yet.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    recyclerViewSearch.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(recyclerViewSearch, View.GONE);
                } else {
                    // The keyword is handed to the search adapter before filtering, so it is set
                    // even when there are no matches.
                    mSearchAdapter.setKeyword(str);
                    if (mAddressDatas != null && mAddressDatas.size() != 0) {
                        List<SocialActivityAddressData> list = new ArrayList<>();
                        for (SocialActivityAddressData item : mAddressDatas) {
                            if (item.getCityName().contains(str) || item.getFirstLetter()
                                    .contains(str) || item.getPinyin().contains(str)) {
                                list.add(item);
                            }
                        }
                        if (list.size() == 0) {
                            recyclerViewSearch.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerViewSearch, View.GONE);
                        } else {
                            mSearchAdapter.setNewData(list);
                            recyclerViewSearch.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(recyclerViewSearch, View.VISIBLE);
                        }
                    } else {
                        recyclerViewSearch.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(recyclerViewSearch, View.GONE);
                    }
                }
            }
        });
        // Clearing the text triggers afterTextChanged, which hides the results; search mode itself
        // stays on.
        RxUtils.clicks(ivClearAll, b -> {
            etSearch.setText("");
        });
    }


    /**
     * Created lazily on the first permission grant and released in onDestroy. longitude and
     * latitude hold the last reported fix and stay 0 until one arrives; onClick treats any value
     * that is not positive as "no fix".
     */
    private AMapLocationHelper locationHelper;
    private double longitude;
    private double latitude;
    /**
     * City name passed in by the caller through the extra "activityAddressCityName"; it may be
     * null.
     */
    public String addressCityName;

    /**
     * Runs after each list load, because it needs mAddressDatas. The "当前城市" row appears only when
     * the caller's city exactly equals a list city name. Location permissions are then requested.
     * On grant, the first located city is matched against the list, and the matching entry is
     * tagged onto the apply button for onClick.
     */
    private void initCurrentAddress() {
        LinearLayout llCurrent = findViewById(R.id.ll_current);
        TextView tvCurrentAddress = findViewById(R.id.tv_current_address);
        TextView tvCurrentApply = findViewById(R.id.tv_current_apply);

        boolean isNeedShow = false;
        if (!TextUtils.isEmpty(addressCityName)) {
            for (int i = 0; i < mAddressDatas.size(); i++) {
                if (TextUtils.equals(addressCityName, mAddressDatas.get(i).getCityName())) {
                    tvCurrentAddress.setText("当前城市：" + mAddressDatas.get(i).getCityName());
                    isNeedShow = true;
                    break;
                }
            }
        }
        if (isNeedShow) {
            llCurrent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCurrent, View.VISIBLE);
        }

        PermissionsUtil.requestPermission(SocialActivityAddressActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                // The helper is built only once, so a later reload reuses it; startLocation still
                // runs on every grant.
                if (locationHelper == null) {
                    locationHelper = new AMapLocationHelper(new AMapLocationHelper.LocationCallBack() {
                        @Override
                        public void getCity(String city) {
                            // Stops after the first city callback, so each request yields a single
                            // match attempt.
                            locationHelper.stopLocation();
                            if (!TextUtils.isEmpty(city)) {
                                // Matches when a list name contains the located city as a
                                // substring; for example, a list entry "杭州市" matches a located
                                // "杭州". Only the first such entry is marked nearby. If nothing
                                // matches, the apply button keeps its previous state.
                                for (int i = 0; i < mAddressDatas.size(); i++) {
                                    if (mAddressDatas.get(i).getCityName().contains(city)) {
                                        mAddressDatas.get(i).setNearby(true);
                                        tvCurrentApply.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(tvCurrentApply, View.VISIBLE);
                                        tvCurrentApply.setTag(mAddressDatas.get(i));
                                        tvCurrentApply.setOnClickListener(SocialActivityAddressActivity.this);
                                        break;
                                    }
                                }
                            } else {
                                tvCurrentApply.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(tvCurrentApply, View.GONE);
                            }
                        }

                        @Override
                        public void getLocation(double longitudes, double latitudes) {
                            longitude = longitudes;
                            latitude = latitudes;
                        }

                    });
                    locationHelper.initAMap(SocialActivityAddressActivity.this);
                }
                locationHelper.startLocation();
            }

            @Override
            public void permissionDenied(String[] permission) {
                // Without permission there are no coordinates, so the apply button is hidden and
                // only the manual picks remain.
                showShortToast("请去设置界面添加定位权限");
                tvCurrentApply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCurrentApply, View.GONE);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    }


    /**
     * Creates the empty list before any load, so the filter and the index see a non-null list. Row
     * child clicks are routed to onItemChildClick.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressDatas = new ArrayList<>();
        mAddressAdapter = new SocialActivityAddressAdapter();
        recyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Loads the saved picks and keeps only those whose city name appears in the new list. For
     * example, saved [A,B,C] against a list without B leaves [A,C]. Each entry's nearby flag is
     * cleared so that a stale mark is never shown. The iterator's remove is used so entries can be
     * deleted during the loop. If nothing is saved, mHistoryDatas keeps its old value, which is
     * null on the first load.
     */
    private void initHistory(List<SocialActivityAddressData> list) {
        String json = sharePreferenceHelper.getSafeString(KEY_HISTORY_ADDRESS, false);
        if (!TextUtils.isEmpty(json)) {
            mHistoryDatas = GsonUtils.fromJson(json, new TypeToken<List<SocialActivityAddressData>>() {
            }.getType());
            if (mHistoryDatas != null && mHistoryDatas.size() > 0) {
                for (Iterator<SocialActivityAddressData> iterator = mHistoryDatas.iterator(); iterator.hasNext(); ) {
                    SocialActivityAddressData data = iterator.next();
                    data.setNearby(false);
                    boolean isExist = false;
                    for (SocialActivityAddressData item : list) {
                        if (TextUtils.equals(data.getCityName(), item.getCityName())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Fills up to three header cells, in order, from the first three picks; extra entries are not
     * shown. Each filled cell carries its entry in the tag and routes clicks to onClick. The
     * caller must ensure mHistoryDatas is not null.
     */
    private View initHistoryHeaderView() {
        View headerView = View.inflate(this, R.layout.social_activity_address_history, null);
        TextView tvOne = headerView.findViewById(R.id.tv_history_one);
        TextView tvTwo = headerView.findViewById(R.id.tv_history_two);
        TextView tvThree = headerView.findViewById(R.id.tv_history_three);
        if (mHistoryDatas.size() > 0) {
            tvOne.setText(mHistoryDatas.get(0).getCityName());
            tvOne.setTag(mHistoryDatas.get(0));
            tvOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvOne, View.VISIBLE);
            tvOne.setOnClickListener(this);
        }
        if (mHistoryDatas.size() > 1) {
            tvTwo.setText(mHistoryDatas.get(1).getCityName());
            tvTwo.setTag(mHistoryDatas.get(1));
            tvTwo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTwo, View.VISIBLE);
            tvTwo.setOnClickListener(this);
        }
        if (mHistoryDatas.size() > 2) {
            tvThree.setText(mHistoryDatas.get(2).getCityName());
            tvThree.setTag(mHistoryDatas.get(2));
            tvThree.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvThree, View.VISIBLE);
            tvThree.setOnClickListener(this);
        }
        return headerView;
    }


    /**
     * Sets a white status bar with dark icons. The adjust-resize keyboard mode shrinks the layout
     * when the keyboard opens, so the search results stay visible above it.
     */
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * Releases the location helper, ends the presenter subscription, and removes the keyboard
     * listener that initSearch registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    /**
     * History is filtered against the incoming list before that list replaces mAddressDatas.
     * setExistHistory tells the adapter whether a header precedes the rows, which onIndexChange
     * also accounts for.
     */
    @Override
    public void onHistoryActivityAddress(List<SocialActivityAddressData> list) {
        initHistory(list);
        if (mHistoryDatas != null && mHistoryDatas.size() > 0) {
            mAddressAdapter.setExistHistory(true);
            mAddressAdapter.addHeaderView(initHistoryHeaderView());
        } else {
            mAddressAdapter.setExistHistory(false);
        }
        // Clearing and refilling the same instance keeps the adapter, the filter and the index
        // working on one shared list.
        mAddressDatas.clear();
        mAddressDatas.addAll(list);
        mAddressAdapter.setNewData(mAddressDatas);

        //解析字母索引
        updataIndex(mAddressDatas);
        initCurrentAddress();
    }


    /**
     * Collects each entry's first letter in list order and keeps only the first occurrence of
     * each. For example, A,A,B,C,C becomes [A,B,C], so the index bar follows the list order rather
     * than sorting.
     */
    private void updataIndex(List<SocialActivityAddressData> list) {
        List<String> indexDatas = new ArrayList<>();
        for (SocialActivityAddressData data : list) {
            indexDatas.add(data.getFirstLetter());
        }

        List<String> resultData = new ArrayList<>();
        for (int i = 0; i < indexDatas.size(); i++) {
            if (!resultData.contains(indexDatas.get(i))) {
                resultData.add(indexDatas.get(i));
            }
        }
        initIndex(resultData);
    }


    private void initIndex(List<String> recyclerIndexList) {

        indexView = findViewById(R.id.index_bar);

        tvOverlay = findViewById(R.id.tv_overlay);

        indexView.setIndexWords(recyclerIndexList.toArray(new String[0]));
        indexView.setOnIndexChangeListener(this);
        indexView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(indexView, View.VISIBLE);
    }


    /**
     * A null letter means the touch ended, so the overlay is hidden. Otherwise the list scrolls to
     * the first entry with that letter, aligned to the top. The history header occupies adapter
     * position 0, so with history present, data index i maps to position i+1; for example, the
     * first "C" at index 5 scrolls to position 6. A letter with no match only shows the overlay.
     */
    @Override
    public void onIndexChange(String ch) {
        if (ch == null) {
            tvOverlay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvOverlay, View.GONE);
        } else {
            tvOverlay.setText(ch);
            tvOverlay.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvOverlay, View.VISIBLE);

            //滚动item
            for (int i = 0; i < mAddressDatas.size(); i++) {
                if (mAddressDatas.get(i).getFirstLetter().equals(ch)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    if (mHistoryDatas != null && mHistoryDatas.size() > 0) {
                        layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    } else {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Handles the history header cells and the apply button; any view without a tag is ignored.
     * Coordinates are attached only for the apply button and only when both stored values are
     * above 0. Every other pick gets -1 for both, so a consumer can tell a picked city from a
     * located one.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        SocialActivityAddressData addressData = (SocialActivityAddressData) view.getTag();
        if (addressData != null) {
            if (view.getId() == R.id.tv_current_apply && latitude > 0 && longitude > 0) {
                addressData.setLatitude(latitude);
                addressData.setLongitude(longitude);

                //上传使用当前位置
                SocialGioUtils.cityListClickGio("使用当前位置");
            } else {
                addressData.setLatitude(-1);
                addressData.setLongitude(-1);

                //上传选择城市
                SocialGioUtils.cityListClickGio("选择城市");
            }
            saveHistory(addressData);
            Intent intent = new Intent();
            intent.putExtra("activityAddress", addressData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Handles main list rows. The nearby flag is cleared before saving so the stored copy does not
     * carry it. The analytics call still runs after finish(), because finish() does not return
     * from this method.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SocialActivityAddressData addressData = (SocialActivityAddressData) view.getTag();
        if (addressData != null) {
            addressData.setNearby(false);
            saveHistory(addressData);
            Intent intent = new Intent();
            intent.putExtra("activityAddress", addressData);
            setResult(Activity.RESULT_OK, intent);
            finish();
            //上传选择城市
            SocialGioUtils.cityListClickGio("选择城市");
        }
    }

    /**
     * Keeps the most-recent-first list of up to three picks, matched by city name. With no
     * history, it writes a one-entry list without updating mHistoryDatas, since the activity
     * finishes right after. A city already first is not rewritten. For example, [A,B,C] with a
     * pick of B becomes [B,A,C]. A new D makes [D,A,B,C], which is cut to [D,A,B].
     */
    private void saveHistory(SocialActivityAddressData data) {

        if (mHistoryDatas == null || mHistoryDatas.size() == 0) {
            List<SocialActivityAddressData> list = new ArrayList<>();
            list.add(data);
            String json = GsonUtils.toJson(list);
            sharePreferenceHelper.putSafeString(KEY_HISTORY_ADDRESS, json, false);
        } else {
            for (int i = 0; i < mHistoryDatas.size(); i++) {
                if (TextUtils.equals(mHistoryDatas.get(i).getCityName(), data.getCityName())) {
                    if (i != 0) {
                        mHistoryDatas.remove(i);
                        mHistoryDatas.add(0, data);
                        String json = GsonUtils.toJson(mHistoryDatas);
                        sharePreferenceHelper.putSafeString(KEY_HISTORY_ADDRESS, json, false);
                    }
                    return;
                }
            }

            mHistoryDatas.add(0, data);
            if (mHistoryDatas.size() > 3) {
                mHistoryDatas = mHistoryDatas.subList(0, 3);
            }
            String json = GsonUtils.toJson(mHistoryDatas);
            sharePreferenceHelper.putSafeString(KEY_HISTORY_ADDRESS, json, false);
        }
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * Tracing starts before super.onCreate, so the base class setup is measured inside the trace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press for the monitoring agent, then keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The restart, resume and start hooks wrap their super calls in begin and end marks, so the
     * monitoring agent can time each lifecycle step.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop to the monitoring agent's state tracker before the base class handles it.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
