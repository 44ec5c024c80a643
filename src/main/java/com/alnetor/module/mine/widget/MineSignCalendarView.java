/*
 * A month-paged sign-in calendar built from a ViewPager whose page positions map one-to-one to
 * months counted from January 1970. Styled attributes are read once into a shared Config, and
 * every month page is created with that Config. Pages are recycled through a pool. Selection
 * state, sign records and point records are held here and pushed to every page ever created. The
 * SelectListener hears about month changes and day taps, with months reported as 1 to 12 and
 * weekdays as 1 to 7, where 7 is Sunday.
 */
package com.alnetor.module.mine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.module.mine.R;

import java.util.Calendar;
import java.util.HashMap;

public class MineSignCalendarView extends FrameLayout {
    /**
     * Plain holder of the resolved style values, filled once in init and handed to each page's
     * init; pages read the same instance.
     */
    static class Config {
        float weekHeight; // 周栏大小
        int weekBackgroundColor; // 周栏背景颜色
        int weekTextColor; // 周栏文本颜色
        float weekTextSize; // 周栏文本大小

        int calendarTextColor; // 日历文本颜色
        float calendarTextSize; // 日历文本大小

        boolean isShowOtherMonth; // 是否显示其它月份
        /**
         * Left at 0 unless isShowOtherMonth is true, because init only reads the attribute in that
         * case.
         */
        int otherMonthTextColor; // 属于上个月或者下个月的字体颜色

        boolean isShowLunar; // 是否显示农历
        /**
         * Like lunarTextSize, left at 0 unless isShowLunar is true.
         */
        int lunarTextColor; // 农历文本颜色
        float lunarTextSize; // 农历文本大小

        int todayTextColor; // 今天字体颜色
        int selectColor; // 选中背景颜色
        int selectTextColor; // 选中字体颜色

        int signIconSuccessId; // 已签到的图标id
        int signIconErrorId; // 未签到的图标id
        /**
         * Read only when signIconSuccessId is non-zero, otherwise 0.
         */
        float signIconSize; // 签到图标大小
        int signTextColor; // 签到字体颜色

        boolean limitFutureMonth; // 是否限制未来的月份

        float calendarItemPaddingTop; // 日历item的顶部间距

        int todayBackgroundColor; // 今日背景颜色
        int signBackgroundColor; // 已签背景颜色
        int pointBackgroundColor; // 积分背景颜色
        int pointTextColor; //积分字体颜色
    }

    /**
     * 月份跳转及日期选择监听器
     */
    public interface SelectListener {
        /**
         * 月份变更
         *
         * @param year  年
         * @param month 月
         */
        void change(int year, int month);

        /**
         * 日期选择
         *
         * @param year  年
         * @param month 月
         * @param day   日
         * @param week  周
         */
        default void select(int year, int month, int day, int week) {
        }
    }

    /**
     * Touch paging is off by default, so months change only through the public navigation methods
     * and setCurrentItem.
     */
    private NoScrollViewPager pager;
    /**
     * Reused by initPager and selectDate; selectDate overwrites its date, so it is not kept at
     * today.
     */
    private Calendar calendar;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Holds Calendar.DAY_OF_WEEK minus one (0 is Sunday) until setSelectListener rewrites 0 as 7.
     */
    private int selectWeek;
    /**
     * Pool of pages removed by the adapter, reused by getContent before any new page is built.
     */
    private ArraySet<MineSignCalendar> destroyViews = new ArraySet<>();
    /**
     * Every page ever created, live or pooled, so selection and record updates reach pooled pages
     * too.
     */
    private ArraySet<MineSignCalendar> viewSet = new ArraySet<>();

    private SelectListener listener;
    private HashMap<String, Boolean> signRecords;

    private HashMap<String, String> pointRecords;

    private Config config; //配置

    /**
     * Adapter page count; position 0 is unused and positions 1 to 1199 cover January 1970 through
     * November 2069, unless initPager shrinks it.
     */
    private int PAGER_SIZE = 1200;

    public MineSignCalendarView(Context context) {
        super(context);
        init(null, 0);
    }

    public MineSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MineSignCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Must finish filling config before initPager runs, since initPager reads limitFutureMonth and
     * every page is built from config.
     */
    private void init(AttributeSet attrs, int defStyle) {
        config = new Config();

        // 加载自定义属性
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SignCalendarView, defStyle, 0);

        config.weekHeight = a.getDimension(R.styleable.SignCalendarView_weekHeight, dip2px(30));
        config.weekBackgroundColor = a.getColor(R.styleable.SignCalendarView_weekBackgroundColor, Color.WHITE);
        config.weekTextColor = a.getColor(R.styleable.SignCalendarView_weekTextColor, Color.GRAY);
        config.weekTextSize = a.getDimension(R.styleable.SignCalendarView_weekTextSize, sp2px(14));

        config.calendarTextColor = a.getColor(R.styleable.SignCalendarView_calendarTextColor, Color.BLACK);
        config.calendarTextSize = a.getDimension(R.styleable.SignCalendarView_calendarTextSize, sp2px(11));

        config.isShowOtherMonth = a.getBoolean(R.styleable.SignCalendarView_isShowOtherMonth, false);
        if (config.isShowOtherMonth) {
            config.otherMonthTextColor = a.getColor(R.styleable.SignCalendarView_otherMonthTextColor, Color.LTGRAY);
        }

        config.isShowLunar = a.getBoolean(R.styleable.SignCalendarView_isShowLunar, false);
        if (config.isShowLunar) {
            config.lunarTextColor = a.getColor(R.styleable.SignCalendarView_lunarTextColor, Color.LTGRAY);
            config.lunarTextSize = a.getDimension(R.styleable.SignCalendarView_lunarTextSize, sp2px(11));
        }

        config.todayTextColor = a.getColor(R.styleable.SignCalendarView_todayTextColor, Color.WHITE);

        config.selectColor = a.getColor(R.styleable.SignCalendarView_selectColor, Color.BLUE);
        config.selectTextColor = a.getColor(R.styleable.SignCalendarView_selectTextColor, Color.WHITE);

        config.signIconSuccessId = a.getResourceId(R.styleable.SignCalendarView_signIconSuccessId, 0);
        config.signIconErrorId = a.getResourceId(R.styleable.SignCalendarView_signIconErrorId, 0);
        if (config.signIconSuccessId != 0) {
            config.signIconSize = a.getDimension(R.styleable.SignCalendarView_signIconSize, dip2px(24));
        }
        config.signTextColor = a.getColor(R.styleable.SignCalendarView_signTextColor, Color.parseColor("#ba7436"));

        config.limitFutureMonth = a.getBoolean(R.styleable.SignCalendarView_limitFutureMonth, false);

        config.calendarItemPaddingTop = a.getDimension(R.styleable.SignCalendarView_calendarItemPaddingTop, dip2px(8));

        config.todayBackgroundColor = a.getColor(R.styleable.SignCalendarView_todayBackgroundColor, Color.parseColor("#008FBA"));
        config.signBackgroundColor = a.getColor(R.styleable.SignCalendarView_signBackgroundColor, Color.parseColor("#F5F7FA"));
        config.pointBackgroundColor = a.getColor(R.styleable.SignCalendarView_pointBackgroundColor, Color.parseColor("#E4E4E4"));
        config.pointTextColor = a.getColor(R.styleable.SignCalendarView_pointTextColor, Color.parseColor("#0F294D"));

        // Recycled only after the last attribute read; reading the TypedArray afterwards is not
        // allowed.
        a.recycle();
        initPager();
    }

    // sp转px
    private float sp2px(float sp) {
        // Uses the context's scaledDensity so text follows the user's font scale, and returns a
        // float with a half-pixel bias added.
        return sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    // dp转px
    private int dip2px(float dpValue) {
        // Takes density from the system resources rather than the context, and rounds by adding
        // 0.5 before truncating, so 30dp at density 2.75 gives 83px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the parent fixes the height exactly, the view claims 220dp.
        heightSize = (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) ? dip2px(220) : heightSize;
        setMeasuredDimension(widthMeasureSpec, heightSize);
    }

    // 滑动有关的都在这里
    private void initPager() {
        pager = new NoScrollViewPager(getContext());
        addView(pager);
        // Keeps one month on each side alive, so only the current month and its neighbours hold
        // pages outside the pool.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
                // Every return path must pair this enter call with the exit call.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (listener == null) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }

                // Inverts getPosition: position 651 gives 650, year 650/12+1970 = 2024, month
                // index 650%12 = 2, reported as 3.
                int distanceOne = position - 1;
                int year = distanceOne / 12 + 1970;
                int month = distanceOne % 12;

                listener.change(year, month + 1);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        calendar = Calendar.getInstance();
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH);
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so this yields 0 to 6.
        selectWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        int distance = getPosition(selectYear, selectMonth);

        // With the limit on, the count becomes distance+1, making the current month the last page;
        // this must precede setAdapter because getCount reads PAGER_SIZE.
        if (config.limitFutureMonth) {
            PAGER_SIZE = distance + 1;
        }

        pager.setAdapter(new CVAdapter());
        pager.setCurrentItem(distance, false);
    }

    /**
     * Takes a pooled page if one exists, otherwise builds one, wires its tap callback and
     * registers it in viewSet. Either way the page gets the current records, is pointed at the
     * month for this position, and is tagged with the position so backToday can find it.
     */
    private MineSignCalendar getContent(int position) {
        MineSignCalendar view;
        if (destroyViews.size() == 0) {
            view = new MineSignCalendar(getContext());
            view.init(config);
            view.setDateSelectListener(new MineSignCalendar.DateSelectListener() {
                @Override
                public void dateSelect(int year, int month, int day, int week) {
                    // A tap on any page moves the shared selection, then every page redraws its
                    // highlight so no other month keeps a stale one.
                    selectYear = year;
                    selectMonth = month;
                    selectDay = day;

                    for (MineSignCalendar v : viewSet) {
                        v.initSelect(selectYear, selectMonth, selectDay);
                    }

                    if (listener != null) {
                        // The month is shifted to 1 to 12 and a Sunday (0) becomes 7 for the
                        // listener.
                        listener.select(year, month + 1, day, week == 0 ? 7 : week);
                    }
                }
            });

            viewSet.add(view);
        } else {
            // Any pooled page works because it is fully re-pointed to the new position below.
            view = destroyViews.valueAt(0);
            destroyViews.remove(view);
        }

        view.setSignRecords(signRecords);
        view.setPointRecords(pointRecords);
        view.selectDate(position);
        view.setTag(position);
        return view;
    }

    /**
     * Immediately reports the current month and selected date, so the caller need not wait for a
     * swipe or tap. The argument must not be null, since it is called directly.
     */
    public void setSelectListener(SelectListener selectListener) {
        listener = selectListener;

        selectListener.change(selectYear, selectMonth + 1);
        // 设置监听器时手动通知一次当前选中的日期
        int weekOfDay = selectWeek == 0 ? 7 : selectWeek;
        selectWeek = weekOfDay;
        selectListener.select(selectYear, selectMonth + 1, selectDay, weekOfDay);
    }

    /**
     * 选择某个日期
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public void selectDate(int year, int month, int day) {
        // Does nothing until a listener is set. The checks take month as 1 to 12 and only coarsely
        // bound day, leaving exact validity to the round trip below.
        if (listener == null ||
                year < 1970 ||
                month < 1 || month > 12 ||
                day < 1 || day > 31) {
            return;
        }

        month -= 1;

        // The Calendar from getInstance is lenient, so an impossible date rolls forward instead of
        // failing.
        calendar.set(year, month, day);

        // Rejects rolled dates: 2023, 2, 30 becomes month index 1, day 30, which Calendar turns
        // into 2 March, so MONTH reads 2, not 1, and the call returns.
        if (calendar.get(Calendar.YEAR) != year
                || calendar.get(Calendar.MONTH) != month
                || calendar.get(Calendar.DAY_OF_MONTH) != day) {
            return;
        }

        selectYear = year;
        selectMonth = month;
        selectDay = day;

        for (MineSignCalendar mView : viewSet) {
            mView.initSelect(this.selectYear, this.selectMonth, this.selectDay);
        }

        // Jumping without animation avoids firing page changes for every month in between.
        int distance = getPosition(this.selectYear, this.selectMonth);
        pager.setCurrentItem(distance, false);

        // Reuses the validated calendar to get the weekday, mapped so Sunday is 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        week = week == 0 ? 7 : week;

        listener.select(this.selectYear, this.selectMonth + 1, this.selectDay, week);
    }

    /**
     * 跳转到某个月份
     *
     * @param year  年
     * @param month 月
     */
    public void selectMonth(int year, int month) {
        // Only the year floor and month range are checked here; no listener is needed, and the
        // page change itself triggers the change callback.
        if (pager == null ||
                year < 1970 ||
                month < 1 || month > 12) {
            return;
        }

        int distance = getPosition(year, month - 1);
        pager.setCurrentItem(distance, false);
    }

    /**
     * 设置签到记录
     *
     * @param records 签到记录
     */
    public void setSignRecords(HashMap<String, Boolean> records) {
        // A null argument keeps the previous records, so null cannot clear them.
        if (records == null) {
            return;
        }

        // Stored for pages built later; existing pages get the map and are redrawn now.
        signRecords = records;
        for (MineSignCalendar calendar : viewSet) {
            calendar.setSignRecords(records);
            calendar.invalidate();
        }
    }

    /**
     * 设置积分记录
     */
    public void setPointRecords(HashMap<String, String> records) {
        if (records == null) {
            return;
        }
        // Same flow as setSignRecords, applied to point records.
        pointRecords = records;
        for (MineSignCalendar calendar : viewSet) {
            calendar.setPointRecords(records);
            calendar.invalidate();
        }
    }

    /**
     * 显示下一个月
     */
    public void showNextMonth() {
        if (pager != null) {
            // Animated by one page; reaching a page fires change through onPageSelected.
            int position = pager.getCurrentItem() + 1;
            pager.setCurrentItem(position, true);
        }
    }

    /**
     * 显示上一个月
     */
    public void showPreviousMonth() {
        if (pager != null) {
            int position = pager.getCurrentItem() - 1;
            pager.setCurrentItem(position, true);
        }
    }

    /**
     * 回到今天
     */
    public void backToday() {
        if (pager != null) {
            int currentItem = pager.getCurrentItem();
            // Finds the live page through the position tag set in getContent; if no page carries
            // it, nothing happens.
            MineSignCalendar calendar = pager.findViewWithTag(currentItem);
            if (calendar != null) {
                int[] dateInfo = calendar.getCurrentDayInfo();
                // Index 1 is taken as a 0-based month, hence +1 for selectDate, which also
                // requires a listener.
                selectDate(dateInfo[0], dateInfo[1] + 1, dateInfo[2]);
            }
        }
    }

    // 计算年月（月份从0开始）对应的页码
    private int getPosition(int year, int month) {
        int dY = year - 1970;
        // Month is 0-based and the +1 leaves position 0 unused: March 2024 is 12*54+2+1 = 651.
        return 12 * dY + month + 1;
    }

    private class CVAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGER_SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MineSignCalendar view = getContent(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is pooled before detaching so getContent can reuse it for the next
            // position.
            destroyViews.add((MineSignCalendar) object);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

    }

    public class NoScrollViewPager extends ViewPager {
        private boolean isPagingEnabled = false;

        public NoScrollViewPager(Context context) {
            super(context);
        }

        public NoScrollViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // When paging is disabled both touch methods return false without calling the
            // ViewPager handlers, so drags neither scroll nor get intercepted from child pages.
            return this.isPagingEnabled && super.onTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return this.isPagingEnabled && super.onInterceptTouchEvent(event);
        }

        public void setPagingEnabled(boolean enabled) {
            this.isPagingEnabled = enabled;
        }
    }
}
