/*
 * Hosts the schedule list and month-calendar fragments in one container and switches between them
 * by hiding and showing, so both stay added. It tracks the visible tab and the day picked in the
 * calendar; these decide whether the add button is enabled and whether a start time is passed to
 * AddScheduleActivity. Results for request code 1 are forwarded to whichever fragment is visible.
 */
package com.welreria.vehicle.schedule.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.schedule.fragment.ScheduleCalendarFragment;
import com.welreria.vehicle.schedule.fragment.ScheduleListFragment;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @描述     我的行程
 */
public class MyScheduleActivity extends VehicleBaseActivity {

    //当前展示的页面,默认列表模式为0，月历模式为1
    private int currentTab = 0;
    //列表，月历fragment
    private Fragment listFragment, calendarFragment;
    //添加按钮
    private View addButton;
    //选择的日期
    private long selectedTime = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_my_schedule;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_back).setOnClickListener(this::onBackClicked);
        // throttleFirst accepts the first click in each two-second window and drops the rest, so
        // fast taps open AddScheduleActivity only once.
        RxView.clicks(addButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onAddScheduleClicked);
    }

    @Override
    protected void setUpView() {
        //获取添加按钮
        addButton = findViewById(R.id.fab_ela_addSchedule);
        //初始化fragment
        listFragment = new ScheduleListFragment();
        calendarFragment = new ScheduleCalendarFragment();
        //默认展示列表
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added up front with the calendar hidden, because switchTab only hides
        // and shows them and never adds them.
        ft.add(R.id.fly_container, listFragment);
        ft.add(R.id.fly_container, calendarFragment);
        ft.hide(calendarFragment);
        ft.commit();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAddScheduleClicked(Unit unit) {
        Intent intent = new Intent(this, AddScheduleActivity.class);
        intent.putExtra("key_add_mode", 1);
        // The time is passed only in calendar mode and only when it is strictly in the future. The
        // default -1 is never passed, and neither is an earlier hour of today.
        if (currentTab == 1 && selectedTime > System.currentTimeMillis()) {
            intent.putExtra("key_add_schedule_time", selectedTime);
        }
        startActivityForResult(intent, 1);
    }

    public void switchTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Toggles the tab. Going to the calendar enables the button when no day is picked, the day
        // is today, or it is later; going back to the list always enables it.
        if (currentTab == 0) {
            ft.hide(listFragment);
            ft.show(calendarFragment);
            currentTab = 1;
            //【月历】未选日期、选中当天或之后的日期时可用，反之不可用
            addButton.setEnabled(selectedTime == -1 || KeyboardUtils2.isSameDay(System.currentTimeMillis() / 1000, selectedTime / 1000) || System.currentTimeMillis() < selectedTime);
        } else {
            ft.hide(calendarFragment);
            ft.show(listFragment);
            currentTab = 0;
            addButton.setEnabled(true);
        }
        ft.commit();
    }

    /**
     * 选中的月历某一天
     *
     * @param time
     */
    public void setSelectedTime(long time) {
        this.selectedTime = time;
        // isSameDay is given seconds. Example: at 10:00, a pick of 08:00 today fails the first
        // test but passes the same-day test, so the button is enabled; a pick of yesterday fails
        // both.
        addButton.setEnabled(System.currentTimeMillis() <= this.selectedTime
                || KeyboardUtils2.isSameDay(System.currentTimeMillis() / 1000, this.selectedTime / 1000));
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only successful results for the add request are forwarded, and only to the visible
        // fragment.
        if (1 == requestCode && responseCode == RESULT_OK) {
            if (currentTab == 0) {
                listFragment.onActivityResult(requestCode, responseCode, intent);
            } else {
                calendarFragment.onActivityResult(requestCode, responseCode, intent);
            }
        }
    }
}
