/*
 * Shows a bottom dialog with linked date and time wheels for choosing a pickup or delivery slot,
 * and returns the choice through OnCallBackListener. setTimes stores the days, and updateViewData
 * turns each day's yyyy-MM-dd date into an MM月dd日 label. updateTimes then loads the time slots of
 * the selected day into the time wheel. The wheels are refreshed straight away if they already
 * exist; otherwise onCreateView loads them later from the same fields. Changing the day resets the
 * time index to 0, and confirm builds full date-time strings from the selected day's raw date.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;
import com.welreria.pickupcar.widget.DatePicker;
import com.welreria.pickupcar.widget.TimePicker;
import com.welreria.pickupcar.widget.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectTimeDialog extends AbstractBottomDialog {
    private TextView              mCancel;
    private TextView              mConfirm;
    private DatePicker mDatePicker;
    private TimePicker  mTimePicker;
    private List<String> mDates;
    private boolean send;
    private String  mCurrentSelectDate;
    private String  mCurrentSelectTime;
    private TextView  mTitle;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    private OnCallBackListener                            onCallBackListener;
    /**
     * Holds one entry per selectable day. mTimes is the slot list of the day at
     * selectedDayPosition.
     */
    private List<SendTimeRegionViewData>                                  mTimesData      = new ArrayList<>();
    private List<SendTimeRegionViewData.TimeBean>                         mTimes          = new ArrayList<>();
    /**
     * Both indexes start at 0, so the first day and its first slot are preselected.
     */
    private int                                           selectedDayPosition        = 0;
    private int                                           selectedTimePosition =         0;
    private boolean                                       showStartTime;
    private String                                          startTime;
    private String                                          endTime;

    public SelectTimeDialog(Context context) {
        super(context);
    }

    public void setShowStartTime(boolean showStartTime) {
        this.showStartTime = showStartTime;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    /**
     * Always clears the old days. A null or empty list leaves the data empty and refreshes
     * nothing, so mDates and mTimes keep their earlier values.
     */
    public void setTimes(List<SendTimeRegionViewData> list) {
        if (null != mTimesData && mTimesData.size() > 0) {
            mTimesData.clear();
        }
        if (null != list && list.size() > 0) {
            mTimesData.addAll(list);
            updateViewData();
        }
    }

    private void updateViewData() {

        if (null == mTimesData || mTimesData.size() == 0) {
            return;
        }
        // Both formatters use the default locale and time zone. Only the display form of the date
        // changes.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        String           time;
        try {
            mDates = new ArrayList<>();
            for (SendTimeRegionViewData data:mTimesData) {
                time = sdf2.format(sdf1.parse(data.getDate()));
                mDates.add(time);
            }
            if (null != mDatePicker) {

                mDatePicker.updateDate(mDates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDates.size()>selectedDayPosition){
            mCurrentSelectDate = mDates.get(selectedDayPosition);
        }
        updateTimes();

    }

    public void updateTimes() {
        if (mTimesData.size()>selectedDayPosition){
            // If selectedDayPosition is past the end of the list, mTimes keeps the previous day's
            // slots.
            mTimes = mTimesData.get(selectedDayPosition).getTime();
        }

        if (null != mTimePicker) {

            // The time position is set before new data is loaded, so the wheel opens on
            // selectedTimePosition, which is reset to 0 after a day change.
            mTimePicker.setCurrentPosition(selectedTimePosition);
            mTimePicker.updateDate(mTimes,showStartTime);
            mCurrentSelectTime = mTimePicker.getSelectedItem(selectedTimePosition);
            if (mTimes.size()>selectedTimePosition){
                endTime = mTimes.get(selectedTimePosition).getEndTime();
            }
            
        }

    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.pickupcar_r_dialog_apply_select_time, null);
        mDatePicker = view.findViewById(R.id.pick_up_car_date_picker);
        mTitle = view.findViewById(R.id.title);
        if (null != mTitle){
            // The title reads 送车时间 (delivery time) when send is set, and 取车时间 (pickup time)
            // otherwise.
            mTitle.setText(send?"送车时间":"取车时间");
        }
        mTimePicker = view.findViewById(R.id.pick_up_car_time_picker);

        mDatePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // Scrolling back to the day already selected is ignored, so the chosen slot is
                // kept.
                if (selectedDayPosition == position) {
                    return;
                }
                mCurrentSelectDate = item;
                selectedDayPosition = position;
                // Resets to the first slot, because the new day's slot list may be shorter than
                // the old index.
                selectedTimePosition = 0;
                updateTimes();
            }
        });

        mTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                mCurrentSelectTime = item;
                selectedTimePosition = position;
                if (mTimes.size()>position){
                    // Keeps startTime and endTime in step with the slot under the time wheel, as
                    // long as the index is within mTimes.
                    startTime = mTimes.get(position).getStartTime();
                    endTime = mTimes.get(position).getEndTime();
                }
            }
        });

        mCancel = view.findViewById(R.id.cancel);
        mConfirm = view.findViewById(R.id.confirm);

        // Loads whatever setTimes prepared before the view existed, then reads the labels at the
        // stored indexes.
        mDatePicker.updateDate(mDates);
        mTimePicker.updateDate(mTimes,showStartTime);
        mCurrentSelectDate = mDatePicker.getSelectedItem(selectedDayPosition);
        mCurrentSelectTime = mTimePicker.getSelectedItem(selectedTimePosition);
        if (mTimes != null && mTimes.size()>selectedTimePosition){
            startTime = mTimes.get(selectedTimePosition).getStartTime();
            endTime = mTimes.get(selectedTimePosition).getEndTime();
        }
        
        return view;
    }

    @Override
    public void onViewCreated() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cuts endTime to its first five characters, so "10:30:00" becomes "10:30". The
                // field keeps the cut value.
                if (!TextUtils.isEmpty(endTime) && endTime.length()>5){
                    endTime = endTime.substring(0,5);
                }
                // Joins the display labels, for example the MM月dd日 date and the slot label, with a
                // space.
                String selectDateTime = mCurrentSelectDate+" "+mCurrentSelectTime;
                String startTimeHms = "";
                String endTimeHms = "";
                if (mTimesData.size()>selectedDayPosition){
                    // Uses the raw yyyy-MM-dd date of the selected day and appends ":00" to the
                    // slot label and to the end time. If the day index is out of range, both
                    // strings stay empty.
                    startTimeHms = mTimesData.get(selectedDayPosition).getDate()+" "+mCurrentSelectTime+":00";
                    endTimeHms = mTimesData.get(selectedDayPosition).getDate()+" "+endTime+":00";
                }
                if (onCallBackListener!=null){
                    // endTime here is the value already cut to five characters.
                    onCallBackListener.onCallBackDateTime(mCurrentSelectDate,mCurrentSelectTime,selectDateTime,startTimeHms,endTime,endTimeHms);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public interface OnCallBackListener {
        void onCallBackDateTime(String strSelectDate, String strSelectTime, String dateTime, String startTimeHms, String endTime, String endTimeHms);
    }
}
