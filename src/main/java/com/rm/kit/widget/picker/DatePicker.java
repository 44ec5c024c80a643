/*
 * Shows a full-width dialog anchored to the bottom of the screen, with year, month and day wheels
 * capped at today's date, and reports the chosen date as a yyyy-MM-dd string. The constructor
 * first resolves today and the date to show (init, setShowDate); then initView shows the dialog
 * and initDateTimePicker builds and positions the wheels. Year items are offsets from START_YEAR,
 * while month and day items are offsets from 1. The day wheel's adapter is rebuilt whenever the
 * year or month changes, so its length matches the month. The isCurrentYear flag is shared state
 * between the year and month listeners and decides whether months and days must be capped.
 */
package com.rm.kit.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends Dialog {

    /**
     * First year on the year wheel, so year = item index + START_YEAR. For example, index 100
     * gives 2000.
     */
    private static int START_YEAR = 1900;

    private View rootView;
    private Context mContext;

    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    /**
     * Today's date, captured once at construction. The month is 1-based (Calendar.MONTH + 1).
     */
    private int currentYear;
    private int currentMonth;
    private int today;

    /**
     * Date the wheels open on. It starts as today and is replaced by the parsed date when
     * setShowDate succeeds.
     */
    private int showYear;
    private int showMonth;
    private int showDay;

    /**
     * True while the year wheel sits on currentYear. It is set during setup and by the year
     * listener, and the month listener reads it without recomputing it.
     */
    private boolean isCurrentYear = false;

    private OnAbortPickerListener mOnAbortListener;

    /**
     * Months with 31 and 30 days, stored as strings and matched with String.valueOf(month). Any
     * month in neither list is treated as February.
     */
    private List<String> listBig;
    private List<String> listLittle;

    public DatePicker(Context context, String date) {
        super(context);
        mContext = context;
        // init must run before initView, because initDateTimePicker positions the wheels from the
        // current and shown dates.
        init(date);
        initView();
    }

    private void init(String date) {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        today = c.get(Calendar.DAY_OF_MONTH);
        showYear = currentYear;
        showMonth = currentMonth;
        showDay = today;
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
        // On ACTION_UP, a touch whose y is above the top of middle_layout dismisses the dialog.
        // performClick runs for every event, and returning true consumes them all.
        rootView.setOnTouchListener((v, event) -> {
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
        // Builds the result from the wheels' item strings and left-pads a single-digit month or
        // day. For example, 2021, "3" and "7" give "2021-03-07". The dialog is dismissed whether
        // or not a listener was set.
        findViewById(R.id.negative_button).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnAbortListener != null) {
                String year = wvYear.getAdapter().getItem(wvYear.getCurrentItem());
                String month = wvMonth.getAdapter().getItem(wvMonth.getCurrentItem());
                if (month != null && month.length() == 1) {
                    month = "0" + month;
                }
                String day = wvDay.getAdapter().getItem(wvDay.getCurrentItem());
                if (day != null && day.length() == 1) {
                    day = "0" + day;
                }
                mOnAbortListener.onAbort(year + "-" + month + "-" + day);
            }
            dismiss();
        });
        initDateTimePicker();
    }

    private void setShowDate(String date) {
        // Null or empty input keeps today's date.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls over. For example,
        // "2023-02-30" becomes 2 March 2023. An unparseable string is printed and leaves all three
        // show values at today.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(df.parse(date));
            showYear = calendar.get(Calendar.YEAR);
            showMonth = calendar.get(Calendar.MONTH) + 1;
            showDay = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full width, content height, bottom gravity and a fully transparent background (alpha 0).
     */
    private void setLocation() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.Dialog_Anim);
        window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }

    private void initDateTimePicker() {
        String[] bigArr = {"1", "3", "5", "7", "8", "10", "12"};
        String[] littleArr = {"4", "6", "9", "11"};
        listBig = Arrays.asList(bigArr);
        listLittle = Arrays.asList(littleArr);
        wvYear = findViewById(R.id.year);
        wvYear.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(wvYear, View.VISIBLE);
        // The range ends at currentYear, so the last year item is always the current year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR,
                currentYear);
        wvYear.setAdapter(numericWheelAdapter1);
        wvYear.setCyclic(false);
        // Index is the offset from START_YEAR. For example, showYear 1995 selects item 95.
        wvYear.setCurrentItem(showYear - START_YEAR);
        isCurrentYear = wvYear.getCurrentItem() == wvYear.getAdapter().getItemsCount() - 1;

        wvMonth = findViewById(R.id.month);
        wvMonth.setCyclic(false);
        // In the current year the month wheel stops at currentMonth, and a later shown month is
        // pulled back to the last item. For example, with currentMonth 6 and showMonth 8, June is
        // selected.
        if (showYear == currentYear) {
            NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, currentMonth);
            wvMonth.setAdapter(wheelAdapter);
            if (showMonth >= currentMonth) {
                wvMonth.setCurrentItem(wvMonth.getAdapter().getItemsCount() - 1);
            } else {
                wvMonth.setCurrentItem(showMonth - 1);
            }
        } else {
            NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 12);
            wvMonth.setAdapter(wheelAdapter);
            wvMonth.setCurrentItem(showMonth - 1);
        }
        wvDay = findViewById(R.id.day);
        wvDay.setCyclic(false);
        // Days are capped at today only when the shown date falls in the current month of the
        // current year. A shown day past today selects today, so with today 15 and showDay 20,
        // item 14 (the 15th) is selected.
        if (showYear == currentYear && showMonth >= currentMonth) {
            NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, today);
            wvDay.setAdapter(wheelAdapter);
            if (showDay == 0) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            } else {
                if (showDay <= today) {
                    wvDay.setCurrentItem(showDay - 1);
                } else {
                    wvDay.setCurrentItem(today - 1);
                }
            }
        } else {
            // Any other month gets its full length: 31 or 30 from the lists, or February's 28 or
            // 29.
            if (listBig.contains(String.valueOf(showMonth))) {
                NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 31);
                wvDay.setAdapter(wheelAdapter);
            } else if (listLittle.contains(String.valueOf(showMonth))) {
                NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 30);
                wvDay.setAdapter(wheelAdapter);
            } else {
                // the year wheel's item index is an offset from START_YEAR
                int year = wvYear.getCurrentItem() + START_YEAR;
                // Gregorian leap rule: 2000 and 2024 get 29 days, while 1900 and 2023 get 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 29);
                    wvDay.setAdapter(wheelAdapter);
                } else {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 28);
                    wvDay.setAdapter(wheelAdapter);
                }
            }
            if (showDay == 0) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            } else {
                wvDay.setCurrentItem(showDay - 1);
            }
        }
        // Reads the current day before any adapter is replaced, because rebuilding the month and
        // day wheels can change what the day wheel reports.
        OnWheelChangedListener wheelListenerYear = (wheel, oldValue, newValue) -> {
            int day = wvDay.getCurrentItem() + 1;//在未改变月份，日期时获取日期
            int year = newValue + START_YEAR;
            // Moving into the current year caps the months at currentMonth. If the old month was
            // at or past it, the wheel jumps to currentMonth and the days are capped at today. For
            // example, with today June 15, going from 2020-08-20 to the current year gives June
            // and day 15.
            if (year == currentYear) {
                isCurrentYear = true;
                int month = wvMonth.getCurrentItem() + 1;
                NumericWheelAdapter numericWheelAdapter12 = new NumericWheelAdapter(1,
                        currentMonth);
                wvMonth.setAdapter(numericWheelAdapter12);
                if (month >= currentMonth) {
                    wvMonth.setCurrentItem(wvMonth.getAdapter().getItemsCount() - 1, true);
                    NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                            today);
                    wvDay.setAdapter(numericWheelAdapter2);
                    if (day >= this.today) {
                        wvDay.setCurrentItem(today - 1);
                    }
                } else {
                    // Same month-length rule as the setup, applied to a month before currentMonth.
                    // The day moves only when it no longer fits; for example, day 31 moving into
                    // April (30 days) goes to item 29.
                    int days = listBig.contains(String.valueOf(month)) ? 31
                            : listLittle.contains(String.valueOf(month)) ? 30
                            : ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
                    wvDay.setAdapter(new NumericWheelAdapter(1, days));
                    if (day > days) {
                        wvDay.setCurrentItem(days - 1);
                    }
                }
            } else {
                // Outside the current year all 12 months are offered. The day count follows the
                // month under the cursor and the new year, and a day at or past the new length
                // moves to the last day.
                isCurrentYear = false;
                NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 12);
                wvMonth.setAdapter(wheelAdapter);
                if (listBig.contains(String.valueOf(wvMonth.getCurrentItem() + 1))) {
                    NumericWheelAdapter wheelAdapter1 = new NumericWheelAdapter(1, 31);
                    wvDay.setAdapter(wheelAdapter1);
                } else if (listLittle.contains(String.valueOf(wvMonth.getCurrentItem()
                        + 1))) {
                    NumericWheelAdapter wheelAdapter1 = new NumericWheelAdapter(1, 30);
                    wvDay.setAdapter(wheelAdapter1);
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                                29);
                        wvDay.setAdapter(numericWheelAdapter2);
                    } else {
                        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                                28);
                        wvDay.setAdapter(numericWheelAdapter2);
                    }
                }
                if (day >= wvDay.getAdapter().getItemsCount()) {
                    wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
                }
            }
        };
        wvYear.addChangingListener(wheelListenerYear);
        OnWheelChangedListener wheelListenerMonth = (wheel, oldValue, newValue) -> {
            int day = wvDay.getCurrentItem() + 1;//在未改变月份，日期时获取日期
            int month = newValue + 1;
            int year = wvYear.getCurrentItem() + START_YEAR;
            // In the current year, choosing currentMonth caps the days at today. Earlier months
            // get their full length.
            if (isCurrentYear) {
                if (month == currentMonth) {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
                            today);
                    wvDay.setAdapter(numericWheelAdapter);
                } else if (listBig.contains(String.valueOf(month))) {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 31);
                    wvDay.setAdapter(wheelAdapter);
                } else if (listLittle.contains(String.valueOf(month))) {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 30);
                    wvDay.setAdapter(wheelAdapter);
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                        NumericWheelAdapter numericWheelAdapter=new NumericWheelAdapter(1, 29);
                        wvDay.setAdapter(numericWheelAdapter);
                    } else {
                        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
                        wvDay.setAdapter(numericWheelAdapter);
                    }
                }
            } else {
                if (listBig.contains(String.valueOf(month))) {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 31);
                    wvDay.setAdapter(wheelAdapter);
                } else if (listLittle.contains(String.valueOf(month))) {
                    NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(1, 30);
                    wvDay.setAdapter(wheelAdapter);
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
                        wvDay.setAdapter(numericWheelAdapter);
                        } else {
                        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
                        wvDay.setAdapter(numericWheelAdapter);
                    }
                }
            }
            // Keeps the day inside the new month. For example, January 31 moved to February 2023
            // gives 31 > 28, so item 27 (the 28th) is selected.
            if (day > wvDay.getAdapter().getItemsCount()) {
                wvDay.setCurrentItem(wvDay.getAdapter().getItemsCount() - 1);
            }
        };
        wvMonth.addChangingListener(wheelListenerMonth);
        OnWheelChangedListener wheelListenerDay = (wheel, oldValue, newValue) -> {
        };

        wvDay.addChangingListener(wheelListenerDay);
    }

    public interface OnAbortPickerListener {
        void onAbort(String picker);
    }

    /**
     * Can be set after construction, because the listener is read only at click time.
     */
    public void setOnAbortPickerListener(OnAbortPickerListener onAbortListener) {
        this.mOnAbortListener = onAbortListener;
    }
}
