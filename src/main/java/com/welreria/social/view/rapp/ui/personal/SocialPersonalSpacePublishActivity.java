/*
 * Shows the personal-space publish screen: a tab bar whose labels come from a string array, each
 * tab backed by a lazily created SocialPersonalSpacePublishFragment for one content type. initData
 * runs ARouter injection to read the space owner's id and the tracking keys from the intent,
 * falling back to the logged-in user. setUpView builds the tabs, listens for selection and shows
 * the first tab. setTabSelected maps a position to a type, caches the fragment and hands it to
 * changeFragment, which hides the current fragment and adds or shows the target. The lifecycle and
 * key overrides only wrap the base calls with monitoring hooks.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.social.R;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.view.base.SocialBaseActivity;

/**
 * 个人空间发布内容界面
 */
public class SocialPersonalSpacePublishActivity extends SocialBaseActivity {

    public NBSTraceUnit _nbs_trace;
    private TabLayout    tabLayout;
    private Fragment     mCurrentFragment;
    /**
     * Package-private so the ARouter injector in this package can assign it; initData replaces an
     * empty value with the current user's id.
     */
    String          spaceUserId;
    /**
     * Maps tab position to the type passed to each fragment: position 0 gives type 1 and position
     * 2 gives type 3.
     */
    private static final int[]                           TAB_TYPE      = new int[]{1, 2, 3};
    /**
     * Fragments cached by type, so selecting a tab again reuses the same instance instead of
     * creating a new one.
     */
    private              SparseArray<SocialPersonalSpacePublishFragment> tabFragments  = new SparseArray<>();

    //上一个页面或模块所属模块
    String upGioPageMode;

    //上一个页面或模块所处页面
    String upGioPageType;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_personal_space_publish;
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.cl_title_bar));
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the fallback below, since injection overwrites spaceUserId with the
        // intent extra, which may be null.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(spaceUserId)) {
            spaceUserId = SocialLoginUtils.getUserId();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tabLayout = findViewById(R.id.tabLayout);

        // The tab count follows the string array; positions beyond TAB_TYPE's three entries are
        // ignored by setTabSelected.
        String[] tabStr = getResources().getStringArray(R.array.social_publish_array);
        for (String s : tabStr) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(s);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }

                setTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (null != ivBack) {
            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
        }

        // The first addTab selects tab 0 before the listener exists, so no callback fires for it;
        // this call shows its fragment explicitly.
        setTabSelected(0);
    }

    private void setTabSelected(int position) {
        // A position past the type table changes nothing, so the current fragment stays on screen.
        if (position < TAB_TYPE.length) {
            final int type = TAB_TYPE[position];
            SocialPersonalSpacePublishFragment targetFragment = tabFragments.get(type);
            if (targetFragment == null) {
                targetFragment = SocialPersonalSpacePublishFragment.newInstance(spaceUserId, type);
                tabFragments.put(type, targetFragment);
            }
            if (null != targetFragment) {
                //切换tab，上报GIO
                targetFragment.gio();
                changeFragment(targetFragment);
            }
        }
    }

    /**
     * Three cases: with nothing shown yet, the target is added to fl_content; a target not yet
     * added is added after hiding the current one; an already added target is shown after hiding
     * the current one. Selecting the current fragment commits nothing. The commits allow state
     * loss, so a switch made after state saving is not rejected.
     */
    private void changeFragment(Fragment targetFragment) {
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (null != mCurrentFragment) {
            if (mCurrentFragment != targetFragment) {
                if (!targetFragment.isAdded()) {
                    FragmentTransaction hideTrans = trans.hide(mCurrentFragment);
                    FragmentTransaction addTrans = hideTrans.add(R.id.fl_content, targetFragment);
                    VdsAgent.onFragmentTransactionAdd(hideTrans, R.id.fl_content, targetFragment, addTrans);
                    addTrans.commitAllowingStateLoss();
                } else {
                    FragmentTransaction hideTrans = trans.hide(mCurrentFragment);
                    FragmentTransaction showTrans = hideTrans.show(targetFragment);
                    VdsAgent.onFragmentShow(hideTrans, targetFragment, showTrans);
                    showTrans.commitAllowingStateLoss();
                }
            }
        } else {
            FragmentTransaction addTrans = trans.add(R.id.fl_content, targetFragment);
            VdsAgent.onFragmentTransactionAdd(trans, R.id.fl_content, targetFragment, addTrans);
            addTrans.commitAllowingStateLoss();
        }

        // Set even when nothing was committed, so it always holds the last requested fragment.
        mCurrentFragment = targetFragment;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns false so this screen reports no swipe-back support.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so everything done there falls inside the measured
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
