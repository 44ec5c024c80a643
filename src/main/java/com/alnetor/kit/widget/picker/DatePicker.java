/*
 * Shows a bottom-anchored dialog with year, month and day wheels that never let the selection pass
 * the device date read at construction. When the negative button is tapped, it returns the choice
 * to a listener as a yyyy-MM-dd string. The constructor first records today's date and the initial
 * selection parsed from the date argument, then inflates and shows the dialog and builds the
 * wheels. Change listeners on the year and month wheels rebuild the month and day adapters so
 * their ranges fit the chosen year and month. These listeners share the isCurrentYear flag.
 */
package com.alnetor.kit.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.kit.widget.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器
 * date 格式为 yyyy-MM-dd
 */
public class DatePicker extends Dialog {
    private Context mContext;

    private int today; // 当前天
    private boolean isCurrentYear = false; //选中的是否是当前年
    private static int START_YEAR = 1900; // 最小年份

    private OnAbortPickerListener mOnAbortListener;
    private View rootView;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    /**
     * System year and 1-based month, read once at construction; together with today they form the
     * upper bound of every selectable date.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Initial selection, which defaults to today and is overwritten by a date argument that
     * parses.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    /**
     * Month numbers as strings for 31-day and 30-day months; any month in neither list is treated
     * as February. Lookups use String.valueOf of a month number.
     */
    private List<String> listBig;
    private List<String> listLittle;

    public DatePicker(Context context, String date) {
        super(context);
        mContext = context;
        init(date);
        initView();
    }

    private void init(String date) {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give 1..12.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        showYear = currentYear;
        showMonth = currentMonth;
        showDay = today;

        // Must run after the defaults above, so an empty or unparsable date leaves the selection
        // at today.
        setShowDate(date);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_date, null);
        setContentView(rootView);
        show();
        VdsAgent.showDialog(this);
        setLocation();
        rootView.setOnTouchListener((v, event) -> {
            // Touching above the picker area closes the dialog
            int height = rootView.findViewById(R.id.middle_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            v.performClick();
            return true;
        });
        findViewById(R.id.negative_button).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnAbortListener != null) {
                String year = wvYear.getAdapter().getItem(wvYear.getCurrentItem());
                String month = wvMonth.getAdapter().getItem(wvMonth.getCurrentItem());
                // A one-character month or day gets a leading zero, so year 2024, month 3 and day
                // 7 become 2024-03-07.
                month = month != null && month.length() == 1 ? "0" + month : month;
                String day = wvDay.getAdapter().getItem(wvDay.getCurrentItem());
                day = day != null && day.length() == 1 ? "0" + day : day;
                mOnAbortListener.onAbort(year + "-" + month + "-" + day);
            }
            dismiss();
        });
        initDateTimePicker();
    }

    private void setShowDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            showYear = calendar.get(Calendar.YEAR);
            showMonth = calendar.get(Calendar.MONTH) + 1;
            showDay = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setLocation() {
        Window window = this.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.Dialog_Anim);
            window.setBackgroundDrawable(new ColorDrawable(0xffffff));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM | Gravity.CENTER;

            window.setAttributes(wl);
        }
    }

    private void initDateTimePicker() {
        listBig = Arrays.asList(new String[]{"1", "3", "5", "7", "8", "10", "12"});
        listLittle = Arrays.asList(new String[]{"4", "6", "9", "11"});

        wvYear = findViewById(R.id.year);
        wvYear.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(wvYear, View.VISIBLE);
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, currentYear));
        wvYear.setCyclic(false);
        // The year wheel runs from START_YEAR to currentYear, so the index is the offset from
        // START_YEAR; for example, 2021 maps to index 121.
        wvYear.setCurrentItem(showYear - START_YEAR);
        // True only when the last entry, the current year, is selected; the month listener
        // branches on this flag.
        isCurrentYear = wvYear.getCurrentItem() == wvYear.getAdapter().getItemsCount() - 1;

        wvMonth = findViewById(R.id.month);
        wvMonth.setCyclic(false);
        //将要设置的年月和实际的年月保持同步
        if (showYear == currentYear) {
            // In the current year, months stop at currentMonth, and a later stored month is
            // clamped to the last entry.
            wvMonth.setAdapter(new NumericWheelAdapter(1, currentMonth));
            if (showMonth >= currentMonth) {
                wvMonth.setCurrentItem(wvMonth.getAdapter().getItemsCount() - 1);
            } else {
                wvMonth.setCurrentItem(showMonth - 1);
            }
        } else {
            wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
            wvMonth.setCurrentItem(showMonth - 1);
        }

        wvDay = (WheelView) findViewById(R.id.day);
        wvDay.setCyclic(false);
        //将要设置的日和实际的日保持同步
        if (showYear == currentYear && showMonth >= currentMonth) {
            // Days stop at today only for the current year and month. A later stored day is
            // clamped to today, and a zero day selects the last entry.
            wvDay.setAdapter(new NumericWheelAdapter(1, today));
            if (showDay == 0) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            } else if (showDay <= today) {
                wvDay.setCurrentItem(showDay - 1);
            } else {
                wvDay.setCurrentItem(today - 1);
            }
        } else {
            // Otherwise the day count follows the month: 31, 30, or for February 29 in a Gregorian
            // leap year and 28 otherwise, so 2000 gives 29 but 1900 gives 28.
            if (listBig.contains(String.valueOf(showMonth))) {
                wvDay.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (listLittle.contains(String.valueOf(showMonth))) {
                wvDay.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // 闰年
                int selectedYear = wvYear.getCurrentItem() + START_YEAR;
                if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0)
                    wvDay.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    wvDay.setAdapter(new NumericWheelAdapter(1, 28));

            }

            if (showDay == 0) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            } else {
                wvDay.setCurrentItem(showDay - 1);
            }
        }

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = (wheel, oldValue, newValue) -> {
            // Read before any adapter is replaced, so the old day number can be clamped into the
            // new range.
            int currentDay = wvDay.getCurrentItem() + 1;
            int year_num = newValue + START_YEAR;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (year_num == currentYear) {
                // Moving onto the current year shortens the month wheel to 1..currentMonth. If the
                // month shown was at or past currentMonth, the month snaps to the last entry and
                // the days are cut to 1..today, and a later day is reset to today.
                isCurrentYear = true;
                //获得当前月
                int currentItem = wvMonth.getCurrentItem() + 1;
                wvMonth.setAdapter(new NumericWheelAdapter(1, currentMonth));
                //获取月份
                if (currentItem >= currentMonth) {
                    wvMonth.setCurrentItem(wvMonth.getAdapter().getItemsCount() - 1, true);
                    wvDay.setAdapter(new NumericWheelAdapter(1, today));
                    if (currentDay >= today) {//年切换当前年，月为当前月时，日期默认为当前天数
                        wvDay.setCurrentItem(today - 1);
                    }
                } else if (currentItem == 2) {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wvDay.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wvDay.setAdapter(new NumericWheelAdapter(1, 28));
                    if (currentDay > wvDay.getAdapter().getItemsCount()) {
                        wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
                    }
                }
            } else {
                // Any other year restores all twelve months and sizes the days from the month that
                // is still selected.
                isCurrentYear = false;
                wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
                if (listBig.contains(String.valueOf(wvMonth.getCurrentItem() + 1))) {
                    wvDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (listLittle.contains(String.valueOf(wvMonth.getCurrentItem() + 1))) {
                    wvDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    // 闰年
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wvDay.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wvDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
                // A day at or beyond the new length moves to the last day; for example, 31 in
                // February 2023 becomes index 27, the 28th.
                if (currentDay >= wvDay.getAdapter().getItemsCount()) {
                    wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = (wheel, oldValue, newValue) -> {
            // Day number read before the adapter is replaced, for the clamp at the end.
            int currentDay = wvDay.getCurrentItem() + 1;
            int month_num = newValue + 1;
            int selectedYear = wvYear.getCurrentItem() + START_YEAR;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (isCurrentYear) {
                // Within the current year, the current month is capped at today and any other
                // month gets its full length.
                if (month_num == currentMonth) {
                    wvDay.setAdapter(new NumericWheelAdapter(1, today));
                } else {
                    if (listBig.contains(String.valueOf(month_num))) {
                        wvDay.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (listLittle.contains(String.valueOf(month_num))) {
                        wvDay.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        // 闰年
                        if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0)
                            wvDay.setAdapter(new NumericWheelAdapter(1, 29));
                        else
                            wvDay.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            } else {
                if (listBig.contains(String.valueOf(month_num))) {
                    wvDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (listLittle.contains(String.valueOf(month_num))) {
                    wvDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    // 闰年
                    if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0)
                        wvDay.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wvDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            // For example, moving from January 31 to April sets a 30-day adapter, and because 31 >
            // 30 the selection moves to index 29, the 30th.
            if (currentDay > wvDay.getAdapter().getItemsCount()) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            }
        };
        // 添加"日"监听
        OnWheelChangedListener wheelListener_day = (wheel, oldValue, newValue) -> {

        };
        // The listeners are attached only after the initial selection is made, so the setup calls
        // above cannot trigger them.
        wvYear.addChangingListener(wheelListener_year);
        wvMonth.addChangingListener(wheelListener_month);
        wvDay.addChangingListener(wheelListener_day);
    }

    public void setOnAbortPickerListener(OnAbortPickerListener listener) {
        this.mOnAbortListener = listener;
    }

    public interface OnAbortPickerListener {
        void onAbort(String date);
    }

}
