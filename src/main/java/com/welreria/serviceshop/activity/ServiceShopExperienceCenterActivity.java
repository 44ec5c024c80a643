/*
 * Shows the experience-center list inside a toolbar screen, with a city label on the right of the
 * toolbar that opens and closes a city-picker fragment laid over the content. The label, the
 * picker frame and the label text are kept in sync through an activity-scoped StoreCityViewModel:
 * a click posts the new visibility, and the visibility observer then shows or hides the frame and
 * fragment and sets the label's selected state. A second observer copies the selected city into
 * the label. setUpView must run after the layout is set, because it looks up views by id. The
 * lifecycle overrides wrap each super call with tracing-agent hooks.
 */
package com.welreria.serviceshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.fragment.ServiceShopCityFragment;
import com.welreria.serviceshop.fragment.ServiceShopExperienceCenterFragment;
import com.welreria.serviceshop.vm.StoreCityViewModel;

public class ServiceShopExperienceCenterActivity extends BaseAppActivity {

    /**
     * Shown in the label at first and posted as the selected city, so the list starts out scoped
     * to this city.
     */
    public static final String DEFAULT_CITY = "上海市";

    public NBSTraceUnit _nbs_trace;

    private TextView                            tvTitle;
    private LinearLayout                        viewRight;
    private View                                viewCityFrame;
    /**
     * Shared state for the city picker: whether its frame is open and which city label is
     * selected.
     */
    private StoreCityViewModel                  storeCityViewModel;
    private ServiceShopCityFragment             serviceShopCityFragment;
    private ServiceShopExperienceCenterFragment experienceCenterFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_experience_center;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Passing the activity as owner gives one instance per activity, kept across configuration
        // changes.
        storeCityViewModel = new ViewModelProvider(this).get(StoreCityViewModel.class);
        serviceShopCityFragment = new ServiceShopCityFragment();

        viewCityFrame = findViewById(R.id.cityFrameLayout);
        // The frame stays hidden until the visibility LiveData reports true.
        viewCityFrame.setVisibility(View.GONE);

        // Committed synchronously so the city fragment is already attached before the observers
        // registered below run show or hide transactions on it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cityFrameLayout, serviceShopCityFragment)
                .commitNowAllowingStateLoss();


        experienceCenterFragment = new ServiceShopExperienceCenterFragment();
        // Unlike the city fragment, this commit is queued and runs on a later main-thread pass.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_experience, experienceCenterFragment)
                .show(experienceCenterFragment)
                .commitAllowingStateLoss();

        // Builds the screen's component on top of the shared business component held by the
        // provider singleton, then injects this activity.
        DaggerServiceShopMainComponent.builder()
                .serviceShopBusinessComponent(ServiceShopProvider.getInstance()
                        .getServiceShopMainComponent())
                .build()
                .inject(this);

        tvTitle = findViewById(R.id.res_toolbar_title);
        tvTitle.setText("选择体验中心");
        this.viewRight = findViewById(R.id.res_right_content);
        // The back icon only closes the screen; the picker state goes with the activity.
        findViewById(R.id.res_iv_back).setOnClickListener(v -> finish());

        //标题中右侧city 处理
        TextView tvRight = new TextView(this);
        tvRight.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setText(DEFAULT_CITY);
        tvRight.setTextColor(ResourcesCompat.getColor(getResources(), R.color._08A8D0, null));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.serviceshop_selector_filter_arrow,
                0);
        tvRight.setCompoundDrawablePadding(ConvertUtils.dp2px(7));
        // Flips the selected state and posts the matching visibility; the observer below sets
        // selection again, so the label also follows visibility changes posted from elsewhere.
        tvRight.setOnClickListener(v -> {
            tvRight.setSelected(!tvRight.isSelected());
            if (tvRight.isSelected()) {
                storeCityViewModel.postCityViewVisible(true);
            } else {
                storeCityViewModel.postCityViewVisible(false);
            }
        });

        //默认城市名称地址
        storeCityViewModel.postSelectedCity(DEFAULT_CITY);


        storeCityViewModel.getCityViewVisible()
                .observe(this, isOpen -> {
                    // Cleared in onDestroy, so late callbacks after that do nothing.
                    if (serviceShopCityFragment == null) {
                        return;
                    }
                    // A null value counts as closed, which avoids unboxing a null Boolean.
                    if (isOpen != null && isOpen) {
                        tvRight.setSelected(true);
                        viewCityFrame.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction()
                                .show(serviceShopCityFragment)
                                .commitNowAllowingStateLoss();
                    } else {
                        tvRight.setSelected(false);
                        viewCityFrame.setVisibility(View.GONE);
                        getSupportFragmentManager().beginTransaction()
                                .hide(serviceShopCityFragment)
                                .commitNowAllowingStateLoss();
                    }
                });

        storeCityViewModel.getSelectedCityLabel()
                .observe(this, str -> {
                    if (tvRight == null) {
                        return;
                    }
                    // Strips a trailing "市辖区" from district-level labels, e.g. "上海市市辖区" becomes
                    // "上海市"; other labels, and empty ones, are shown unchanged.
                    if (!TextUtils.isEmpty(str) && str.endsWith("市辖区")) {
                        str = str.replace("市辖区", "");
                    }
                    tvRight.setText(str);
                });
        // The label goes into the toolbar's right container, which is made visible only once it
        // holds the label.
        viewRight.addView(tvRight);
        viewRight.setVisibility(View.VISIBLE);

        storeCityViewModel.getCityDotListInfoResponseBeanLiveData()
                .observe(this, list -> {

                });
    }


    @Override
    protected void onDestroy() {
        // Dropping the reference makes the visibility observer's null check return early for any
        // callback during teardown.
        serviceShopCityFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace, and the end marker follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
        // Start is reported before super.onStart and its end marker after, matching the begin/end
        // pairs around restart and resume.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before the base class stops the activity.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
