/*
 * Screen for picking charging orders by time range before moving on to invoice details. The
 * select-time button reveals a time panel, tapping the shade view hides it, the start and end
 * buttons each open a date picker, and next opens EditInvoiceInfoActivity. The picker is rebuilt
 * on every open from a custom layout. Its finish button, wired in bindPickerFinish, delivers the
 * chosen date to onTimeSelected and closes the picker.
 */
package com.welreria.vehicle.chargemap.chargeinvoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.utils.VehicleLogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InvoiceSelectOrderActivity extends VehicleBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView selectTimeButton;
    private TextView nextButton;
    private ImageView selectAllCheck;
    private TextView selectAllLabel;
    private ConstraintLayout timeSelectLayout;
    private TextView startTimeButton;
    private TextView endTimeButton;
    private TextView resetButton;
    private TextView confirmButton;
    private View hideTimeSelectView;
    /**
     * Replaced on each showTimePicker call; the finish handler reads this field when tapped, so it
     * acts on the latest picker.
     */
    private TimePickerView timePicker;

    /**
     * Receives the confirmed date and logs it as year-month-day; the view argument is not read.
     */
    private void onTimeSelected(Date date, View v) {
        VehicleLogUtil.d("选择时间", "onTimeSelect: " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
    }

    /**
     * Builds a new picker on each call, starting at the current date and bounded by a fixed year
     * range. The boolean type flags, ordered like the labels, show only the year, month and day
     * wheels, and the wheels wrap around. The start and end buttons share this method, so the
     * picker does not know which button opened it.
     */
    public void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1988, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        timePicker = new TimePickerBuilder(this, this::onTimeSelected)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.vehicle_chargemap_time_select, this::bindPickerFinish)
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#4d000000"))
                .setContentTextSize(19)
                .build();
        timePicker.show();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_select_time) {
            // Reveals the panel only when it is gone; a visible panel stays as it is, and it is
            // hidden only through the hideTimeSelect view.
            if (timeSelectLayout.getVisibility() == View.GONE) {
                timeSelectLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(timeSelectLayout, View.VISIBLE);
            }
        } else if (id == R.id.tv_next) {
            // Opens the edit screen with no extras, so no selection from this screen is passed
            // along.
            startActivity(new Intent(this, EditInvoiceInfoActivity.class));
        } else if (id == R.id.cb_select_all || id == R.id.tv_select_all) {
        } else if (id == R.id.tv_start_time) {
            showTimePicker();
        } else if (id == R.id.tv_end_time) {
            showTimePicker();
        } else if (id == R.id.tv_reset) {
        } else if (id == R.id.tv_confirm) {
        } else if (id == R.id.hideTimeSelect) {
            timeSelectLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(timeSelectLayout, View.GONE);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_invoice_selecte_order;
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        selectTimeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        selectAllCheck.setOnClickListener(this);
        selectAllLabel.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        hideTimeSelectView.setOnClickListener(this);
    }

    /**
     * Binds the fields that setUpListener and onClick dereference; it must run before
     * setUpListener.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        RecyclerView stationRecycler = (RecyclerView) findViewById(R.id.recyclerView_station);
        RecyclerView orderRecycler = (RecyclerView) findViewById(R.id.recyclerView_order);
        TextView orderBillButton = (TextView) findViewById(R.id.tv_order_bill);
        timeSelectLayout = (ConstraintLayout) findViewById(R.id.cl_select_time);
        TextView selectedOrderNum = (TextView) findViewById(R.id.tv_selected_order_num);
        backButton = (ImageView) findViewById(R.id.iv_back);
        selectTimeButton = (TextView) findViewById(R.id.tv_select_time);
        nextButton = (TextView) findViewById(R.id.tv_next);
        selectAllCheck = (ImageView) findViewById(R.id.cb_select_all);
        selectAllLabel = (TextView) findViewById(R.id.tv_select_all);
        startTimeButton = (TextView) findViewById(R.id.tv_start_time);
        endTimeButton = (TextView) findViewById(R.id.tv_end_time);
        resetButton = (TextView) findViewById(R.id.tv_reset);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        hideTimeSelectView = findViewById(R.id.hideTimeSelect);
    }

    /**
     * Receives the inflated custom picker layout from the builder. The finish button calls
     * returnData, which hands the current wheel date to onTimeSelected, and then dismisses the
     * picker. The handler reads the timePicker field at tap time, when build() has already
     * returned and the field has been assigned.
     */
    private void bindPickerFinish(View view) {
        TextView bindPickerFinish = (TextView) view.findViewById(R.id.tv_finish);
        bindPickerFinish.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            timePicker.returnData();
            timePicker.dismiss();
        });
    }
}
