package com.alnetor.module.mine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.alnetor.module.mine.util.MineUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 签到页面的日历视图view
 */

class MineSignCalendar extends View {

    private String[] weekTitles = {"日", "一", "二", "三", "四", "五", "六"};

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private Calendar calendar = Calendar.getInstance();
    private GregorianCalendar date = new GregorianCalendar();
    /**
     * This is captured once at construction, so "today" stays the day the view was created.
     */
    private Date todayData = new Date();

    private Paint paint = new Paint();
    private MineSignCalendarView.Config config;

    private HashMap<String, Boolean> signRecords;
    private HashMap<String, String> pointRecords;
    private int selectYear;
    private int selectMonth;
    private int clickYear;
    private int clickMonth;
    private int clickDay;

    private int itemWidth;
    private int itemHeight;

    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentPosition;

    //签到
    private Bitmap signSuccess;
    //未签到
    private Bitmap signError;

    private int isToday;

    public MineSignCalendar(Context context) {
        super(context);
    }

    public MineSignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineSignCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void init(MineSignCalendarView.Config config) {
        this.config = config;
        //获取当前年月日
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        //初始化选中时间 Init the selection time
        selectYear = currentYear;
        selectMonth = currentMonth;
        clickYear = currentYear;
        clickMonth = currentMonth;
        clickDay = currentDay;
        //初始化手势事件监听
        detectorCompat = new GestureDetectorCompat(getContext(), gestureListener);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(sp2px(0.6f));
        //以1970年1月为基准计算当前月份的位置
        currentPosition = (currentYear - 1970) * 12 + currentMonth + 1;

        // Being clickable makes super.onTouchEvent return true on ACTION_DOWN, so the view keeps
        // receiving the rest of the gesture for the detector.
        setClickable(true);
        if (config.signIconSuccessId != 0) {
            //初始化签到图标
            signSuccess = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), config.signIconSuccessId);
            signError = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), config.signIconErrorId);

            if (null != signSuccess) {
                //计算压缩比例把图标处理成我们想要的大小
                int width = signSuccess.getWidth();
                int height = signSuccess.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(config.signIconSize / (float) (width), config.signIconSize /
                        (float) (height));
                signSuccess = Bitmap.createBitmap(signSuccess, 0, 0, width, height, matrix, true);
                // signError is cut with signSuccess's width and height and the same scale, so it
                // must be at least that large. Example: a 64px source with signIconSize 32 scales
                // by 0.5.
                signError = Bitmap.createBitmap(signError, 0, 0, width, height, matrix, true);
            }
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cells are squares one seventh of the width. config is read here, so init must run before
        // the first layout.
        itemWidth = itemHeight = getWidth() / 7;

        paint.setTextSize(config.calendarTextSize);
    }

    /**
     * Takes the one-based month count built in init and subtracts 1 before splitting it. Example:
     * two years after 1970 at month index 5, init stores 2*12+5+1 = 30; here 29/12 = 2 years and
     * 29%12 = 5.
     */
    final void selectDate(int position) {
        currentPosition = position - 1;
        //获取视图控件被选中的时间
        selectYear = currentPosition / 12 + 1970;
        selectMonth = currentPosition % 12;

        invalidate();
    }

    final void initSelect(int clickYear, int clickMonth, int clickDay) {
        this.clickYear = clickYear;
        this.clickMonth = clickMonth;
        this.clickDay = clickDay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //绘制星期背景，星期文字
        //Draw the week background, week text
        paint.setColor(config.weekBackgroundColor);
        canvas.drawRect(0, 0, getWidth(), config.weekHeight, paint);

        paint.setTextSize(config.weekTextSize);
        paint.setColor(config.weekTextColor);
        // A quarter of the text height below the middle roughly centers the label. The height is
        // measured at the weekTextSize set just above.
        float baseLine = config.weekHeight / 2.0f + getTextHeight() / 4;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekTitles[i], itemWidth * (i + 0.5f), baseLine, paint);
        }

        int year = currentPosition / 12 + 1970;
        int month = currentPosition % 12;

        //计算要绘制日历的第一天和最后一天，应该是上个月的日期或者是下个月的日期，以及当前月的日期
        //Calculate the first day and the last day of the calendar to be drawn, should be the date of the last month or the date of next month, and the date of the current month

        calendar.set(year, month, 1);
        // Calendar.SUNDAY is 1, so this counts the leading cells in the Sunday-first grid of
        // weekTitles. A month starting on Wednesday (4) gets 3.
        int minusDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //本月的最大天数
        int curMonthDayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //上月最大的天数
        calendar.add(Calendar.MONTH, -1);
        int preMonthDayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        /**
         * 绘制日历
         * 绘制日历，就是根据一个月的7行7列的网格来画的，
         * 1.如果需要显示日历上个月的日期，那么如果textDay也就是代表的日天 小于等于 上月相关的信息，就进行绘制
         * 2.如果需要显示日历下个月的日期，那么如果textDay也就是代表的日天 大于 当月相关的信息，就进行绘制
         * 3.剩余的就是当月的日期，把星期代表的天数也就是textDay减去前面上月的天数，绘制出这些是当月的日期
         *
         */

        //Draw the calendar, draw according to the grid of one month and 7 columns, 7
        //1.If you need to display the date of the previous month of the
        // calendar, then if the textDay is less than or equal to the
        // previous month, then draw the calendar
        //2.If you need to display the date of the next month of the calendar,
        // then if the textDay is greater than the current month, then draw
        // the calendar
        //3.The remaining is the date of the current month, the number
        // of days represented by the week, that is, textDay, minus the
        // number of days of the previous month from the front,
        // and draw these are the dates of the current month
        for (int i = 1; i <= 42; i++) {
            // Six rows of seven cover any month: at most 6 leading cells plus 31 days is 37.
            int index = i - 1;
            float dayX = (index % 7) * itemWidth + itemWidth / 2;
            // The baseline sits 0.85 of a cell down, below the week header, and row r adds r+1
            // paddings.
            float dayY = (index / 7) * itemHeight + 0.85f * itemHeight + config.weekHeight + (index / 7 + 1) * config.calendarItemPaddingTop;

            if (i <= minusDay) {
                //前一个月的天数
                //Days of the previous month
                if (config.isShowOtherMonth) {
                    paint.setColor(config.otherMonthTextColor);
                    paint.setTextSize(config.calendarTextSize);
                    // Leading cells end on the previous month's last day. With 31 days and
                    // minusDay 3, cells 1 to 3 show 29, 30 and 31.
                    canvas.drawText(String.valueOf(preMonthDayCount - minusDay + i), dayX, dayY, paint);
                }
            } else if (i > minusDay + curMonthDayCount) {
                //下一个月的天数
                //Days of the next month
                if (config.isShowOtherMonth) {
                    paint.setColor(config.otherMonthTextColor);
                    paint.setTextSize(config.calendarTextSize);
                    canvas.drawText(String.valueOf(i - minusDay - curMonthDayCount), dayX, dayY, paint);
                }
            } else {
                //绘制当月天数
                //Draw the number of days in the month
                drawSignData(canvas, year, month, i - minusDay, dayX, dayY);
            }
        }
    }

    /**
     * 绘制当天日期文字
     */
    private void drawDateText(Canvas canvas, String text, float x, float y) {
        paint.setColor(isToday == 0 ? config.todayTextColor : config.calendarTextColor);
        paint.setTextSize(config.calendarTextSize);
        canvas.drawText(isToday == 0 ? "今日" : text, x, y, paint);
    }


    /**
     * 绘制积分文字
     */
    private void drawPointText(Canvas canvas, String key, int year, int month, int day, float x, float y) {
        if (pointRecords != null && !pointRecords.isEmpty() && pointRecords.containsKey(key)) {
            //如果是当上次点击的日期 就不进行点的绘制
            //If the date of the last click, do not draw the points
            if (year != clickYear || month != clickMonth || day != clickDay) {
                //绘制积分展示的圆
                //Draw a circle of integral presentation
                paint.setColor(config.pointBackgroundColor);
                // The circle's center sits 1.3 text sizes plus one icon radius above the baseline.
                // The text below drops a quarter text size to sit inside it.
                canvas.drawCircle(x, y - config.calendarTextSize * 1.3f - config.signIconSize / 2.0f, config.signIconSize / 2.0f, paint);

                //绘制积分文本
                //Points text drawn
                paint.setColor(config.pointTextColor);
                String pointStr = "+" + pointRecords.get(key);
                canvas.drawText(pointStr, x, y - config.calendarTextSize * 1.3f - config.signIconSize / 2.0f + config.calendarTextSize / 4.0f, paint);
            }
        }
    }

    /**
     * 绘制bitmap 图标 绘制圆点 之类到日期项中
     */
    private void drawBitmapIcon(Canvas canvas, String key, float x, float y) {
        if (signRecords != null && !signRecords.isEmpty()) {
            float left = x - itemWidth / 2;
            // The square's top is 0.85 cell widths above the baseline, matching dayY. It covers
            // the cell because itemHeight equals itemWidth.
            float top = y - itemWidth * 0.85f;
            // containsKey is checked first and the Boolean is then unboxed, so a key must not map
            // to null.
            if (signRecords.containsKey(key) && signRecords.get(key)) {
                drawBackgroundColor(canvas, isToday == 0 ? config.todayBackgroundColor : config.signBackgroundColor, left, top);
                // Both icons must have been set by init whenever signRecords is non-empty. The
                // icon's bottom sits one text size above the baseline.
                canvas.drawBitmap(signSuccess, x - config.signIconSize / 2.0f, y - config.calendarTextSize - config.signIconSize, paint);
            } else {
                canvas.drawBitmap(signError, x - config.signIconSize / 2.0f, y - config.calendarTextSize - config.signIconSize, paint);
            }
        }
    }

    /**
     * 绘制 日期的背景色
     */
    private void drawBackgroundColor(Canvas canvas, int color, float left, float top) {
        //今日的背景色 或者 其他日期的正常背景色
        //Today's background color or other normal background color
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(left, top,
                left + itemWidth, top + itemWidth), 8, 8, paint);
    }

    /**
     * 绘制签到数据等
     */
    private void drawSignData(Canvas canvas, int year, int month, int day, float x, float y) {
        date.set(year, month, day);
        // Record maps must use this zero-padded yyyy-MM-dd key; month index 0, day 5 gives a key
        // ending in -01-05.
        String key = format.format(date.getTime());
        String text = String.valueOf(day);

        // isToday is a field that drawDateText and the helpers below read, so it must be set here
        // first. Per the switch, 0 marks today, -1 earlier dates and 1 later ones.
        isToday = MineUtils.isToday(date.getTime(), todayData);

        //如果是当前日的日期就绘制的日期文本控件的颜色和背景色调换
        // If it is the date of the current date, draw the color of the
        // date text control and the background color vice versa
        switch (isToday) {
            //今天及之前的日期
            case -1:
            case 0:
                //绘制签到图标
                drawBitmapIcon(canvas, key, x, y);
                break;
            //大于今天的日期
            case 1:
                //绘制积分数据
                drawPointText(canvas, key, year, month, day, x, y);
                break;
        }
        drawDateText(canvas, text, x, y);
    }

    /**
     * 获取当前的 年 月 日
     */
    int[] getCurrentDayInfo() {
        return new int[]{currentYear, currentMonth, currentDay};
    }

    //使手势事件的分发处理更加方面
    //Make the gesture event processing more face
    private GestureDetectorCompat detectorCompat;
    //手势监听
    //Gesture listening
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //获取点击位置对应的格子序号
            //Get the grid index of the click position
            int position = getPosition(e.getX(), e.getY());
            if (dateClickListener != null) {
                calendar.set(selectYear, selectMonth, 1);
                //当月第一天前的空格数
                //Number of empty cells before the first day of the month
                int countDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // Lenient Calendar rolls an out-of-range day into the adjacent month, so taps on
                // leading or trailing cells fall outside selectMonth and the check below ignores
                // them. Example: with 3 leading cells, index 0 gives day -2 and index 3 gives day
                // 1.
                calendar.set(selectYear, selectMonth, position - countDay + 1);

                //获取点击的日期的 年 月 日
                //Get the year, month and day of the date clicked
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                int week = calendar.get(Calendar.DAY_OF_WEEK);

                if (month == selectMonth) {
                    clickYear = year;
                    clickMonth = month;
                    clickDay = day;
                    invalidate();
                    dateClickListener.dateSelect(year, month, day, week);
                }

            }
            return super.onSingleTapUp(e);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detectorCompat.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


    private int getPosition(float x, float y) {
        int col = (int) (x / itemWidth);
        int row = (int) ((y - config.weekHeight) / itemHeight);
        return row * 7 + col;
    }

    /**
     * Keeps the caller's map; nothing is redrawn until the next invalidate.
     */
    void setSignRecords(HashMap<String, Boolean> signRecords) {
        this.signRecords = signRecords;
    }

    void setPointRecords(HashMap<String, String> pointRecords) {
        this.pointRecords = pointRecords;
    }

    /**
     * 计算尺寸,转换
     * Calculation size, conversion
     */
    private float sp2px(float sp) {
        return (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取每行显示的文字的高度  Get the height of the text displayed on each line
     */
    private float getTextHeight() {
        return paint.descent() - paint.ascent();
    }

    interface DateSelectListener {
        void dateSelect(int year, int month, int day, int week);
    }


    private DateSelectListener dateClickListener;

    void setDateSelectListener(DateSelectListener listener) {
        dateClickListener = listener;
    }


}
