/*
 * Base model for a scheduled remote vehicle action, plus helpers that turn a schedule into Chinese
 * display text and parse server JSON into CommonReservation objects. A schedule is either one-shot
 * or repeating on a seven-slot weeks array indexed Sunday=0 to Saturday=6, where a nonzero slot is
 * enabled. Only the hour and minute of startTime drive the countdown.
 * getFriendlyCountdownTimeContent picks a label by type and embeds the text from
 * getFriendlyCountdownTime, which uses format for the hours-and-minutes part. getStringFromWeeks
 * writes the same 1-based day list that parseReservationList reads back.
 */
package com.welreria.vehicle.main.viewbinder;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.common.reservation.ReservationTexts;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.utils.UIUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RemoteReservation implements Serializable, IKeepBean {

    /**
     * Marker stored as the temperature of parsed reservations whose controlType is not 1, so they
     * can be told apart from real readings.
     */
    public final static int TEMPERATURE_INVALID = -999;

    /**
     * Sole basis of equals and hashCode.
     */
    public long id;

    /**
     * Selects the label in getFriendlyCountdownTimeContent; parseReservationList fills it from
     * controlType, giving -1 when that key is absent.
     */
    public int type;

    public String vin;

    /**
     * When true, the text helpers ignore weeks; parseReservationList sets it when reservationType
     * is 0 or missing.
     */
    public boolean oneShot = true;

    public boolean enable;

    /**
     * Seven slots, Sunday first. The text helpers return an empty string for any other length.
     */
    public int[] weeks = {0, 0, 0, 0, 0, 0, 0};

    /**
     * Shared HH:mm formatter used by getFriendlyReservationTime; it formats in the device's
     * default time zone.
     */
    private static final SimpleDateFormat sFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * Uses an empty vin and an all-disabled week.
     */
    public RemoteReservation(long id, int type,
                             boolean oneShot,
                             boolean enable,
                             long startTime) {
        this(id, "", type, oneShot, enable, startTime, new int[]{0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * Same as the full constructor, with an empty vin.
     */
    public RemoteReservation(long id, int type,
                             boolean oneShot,
                             boolean enable,
                             long startTime, int[] weeks) {
        this(id, "", type, oneShot, enable, startTime, weeks);
    }

    /**
     * Stores the caller's weeks array itself, not a copy, so later writes to that array change
     * this reservation.
     */
    public RemoteReservation(long id, String vin, int type,
                             boolean oneShot,
                             boolean enable,
                             long startTime, int[] weeks) {
        this.vin = vin;
        this.id = id;
        this.type = type;
        this.oneShot = oneShot;
        this.enable = enable;
        this.weeks = weeks;
        this.startTime = startTime;
    }

    /**
     * Builds the hours-and-minutes part from the gap between start and end. days only decides
     * between 现在 and 后; the caller prepends any day count. Seconds are dropped: a gap of 5,400,000
     * ms gives hour 1, min 30 and 1小时30分后. A gap of 59 seconds with days 0 gives 现在.
     */
    private static String format(int days, Date start, Date end) {
        StringBuilder sb = new StringBuilder();
        long different = end.getTime() - start.getTime();
        int hour = (int) (different / (60 * 60 * 1000L));
        // Minutes come from what is left after whole hours, so they stay in 0..59 for a
        // non-negative gap.
        int min = (int) ((different - (hour * 60 * 60 * 1000)) / (60 * 1000L));
        if (hour != 0) {
            sb.append(hour).append("小时");
        }
        if (min != 0) {
            sb.append(min).append("分");
        }
        if (days == 0 && hour == 0 && min == 0) {
            sb.append("现在");
        } else {
            sb.append("后");
        }
        return sb.toString();
    }

    /**
     * 取 startTime 的时、分，表明下一次有效时间
     */
    public static String getFriendlyCountdownTime(boolean oneShot, int[] weeks, long startTime) {
        // Keeps only the hour and minute of startTime, read in the default time zone. Its date is
        // ignored, so the countdown targets the next matching time from now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));
        return getFriendlyCountdownTime(oneShot, weeks, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String getFriendlyCountdownTimeContent(int type, boolean oneShot, int[] weeks, long startTime) {
        String content = "";
        // Types 1, 4, 6 and 7 use ReservationTexts.CONTENT_FORMAT, and types 2, 3, 8 and 9 use the
        // seat format string. Each passes a label and the countdown text into its format.
        switch (type) {
            case 1:
                content = String.format(ReservationTexts.CONTENT_FORMAT, ReservationTexts.AIR_CONDITIONER, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 2:
                content = String.format(UIUtils.getString(R.string.vehicle_main_text_reservation_seat_open_format), ReservationTexts.FRONT_SEAT_VENTING, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 3:
                content = String.format(UIUtils.getString(R.string.vehicle_main_text_reservation_seat_open_format), ReservationTexts.BACK_SEAT_VENTING, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 4:
                content = String.format(ReservationTexts.CONTENT_FORMAT, ReservationTexts.AIR_CONDITIONER_FAN, getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 6:
                content = String.format(ReservationTexts.CONTENT_FORMAT, UIUtils.getString(R.string.vehicle_main_reservation_etc_hot), getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 7:
                content = String.format(ReservationTexts.CONTENT_FORMAT, UIUtils.getString(R.string.vehicle_main_reservation_etc_refrigeration), getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 8:
                content = String.format(UIUtils.getString(R.string.vehicle_main_text_reservation_seat_open_format), UIUtils.getString(R.string.vehicle_main_reservation_back_driver_seat), getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            case 9:
                content = String.format(UIUtils.getString(R.string.vehicle_main_text_reservation_seat_open_format), UIUtils.getString(R.string.vehicle_main_reservation_back_side_seat), getFriendlyCountdownTime(oneShot, weeks, startTime));
                break;
            // Any other type, 5 included, yields an empty string.
            default:
                break;
        }

        return content;
    }

    /**
     * 根据传入的 hour, minute 来取日期，表明下一次有效时间
     */
    public static String getFriendlyCountdownTime(boolean oneShot, int[] weeks, int hour, int minute) {
        // sb gathers the day prefix for repeating schedules. When weeks is not seven long or has
        // no enabled day, sb is returned still empty.
        StringBuilder sb = new StringBuilder();
        // c is today at the target hour and minute; its seconds and milliseconds stay those of the
        // current moment.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        if (oneShot) {
            // A one-shot time that has already passed today moves to tomorrow: at 22:00 with a
            // target of 07:30, the gap is 9h30m, giving 9小时30分后.
            if (c.before(Calendar.getInstance())) {
                c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
            }
            return format(0, Calendar.getInstance().getTime(), c.getTime());
        } else {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weeks[i] matches day i + 1.
            int week = c.get(Calendar.DAY_OF_WEEK);
            if (weeks.length == 7) {
                int today = -1;
                // Scans from today through Saturday. today then holds the DAY_OF_WEEK value of the
                // first enabled day; today itself only while its time is still ahead.
                for (int i = week - 1; i < 7; i++) {
                    if (weeks[i] != 0 && (i + 1 != week || c.after(Calendar.getInstance()))) {
                        today = i + 1;
                        break;
                    }
                }
                // If no day from today onward is enabled, wraps to the days of the week up to
                // today and adds 7.
                if (today == -1) {
                    // The range includes today, so a today-only schedule whose time has passed
                    // lands on the same weekday next week. Example: Monday 20:00 with only Monday
                    // 08:00 enabled gives today 9, days 7, and 6天12小时后.
                    for (int i = 0; i < week; i++) {
                        if (weeks[i] != 0) {
                            today = i + 1;
                            break;
                        }
                    }
                    if (today != -1) {
                        today += 7;
                    }
                }
                // Reached only when every slot is zero.
                if (today == -1) {
                    return sb.toString();
                }

                // Today is enabled and its time has not yet come, so only hours and minutes are
                // shown.
                if (today == week && c.after(Calendar.getInstance())) {
                    return format(0, Calendar.getInstance().getTime(), c.getTime());
                } else {
                    // today is at or after week here, and after a wrap it exceeds 7, so days is
                    // the count of calendar days ahead. Example: Saturday (week 7) at 20:00 with
                    // only Monday 08:00 enabled wraps to today 9, so days is 2.
                    int days = today - week;
                    if (days != -1) {
                        if (days >= 0) {
                            // The target time of day has passed, so one whole day is dropped and c
                            // moves to tomorrow, and the hours then cover the rest. In the
                            // Saturday example, remainingDays is 1 and c becomes Sunday 08:00, 12
                            // hours away, giving 1天12小时后, which is 36 hours in all.
                            if (c.before(Calendar.getInstance())) {
                                int remainingDays = days - 1;
                                // With days 1 no day count is prepended, leaving just the hours
                                // until tomorrow.
                                if (remainingDays > 0) {
                                    sb.append(remainingDays).append("天");
                                }
                                c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
                            } else {
                                // The time of day is still ahead, so the full day count is used:
                                // Monday 06:00 with Wednesday 08:00 enabled gives 2天 followed by
                                // 2小时后.
                                if (days != 0){
                                    sb.append(String.valueOf(days)).append("天");
                                }
                            }
                            // Passing days keeps format from writing 现在 when the hours and minutes
                            // are both zero, so the text reads like 2天后.
                            sb.append(format(days, Calendar.getInstance().getTime(), c.getTime()));
                        }
                        return sb.toString();
                    }
                    return sb.toString();
                }
            }
            return sb.toString();
        }
    }

    /**
     * Clock text of startTime only, such as 07:05, with no date.
     */
    public static String getFriendlyReservationTime(long startTime) {
        return sFormat.format(new Date(startTime));
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 根据传入的weeks元素来拼接文案
     */
    public static String getFriendlyWeeks(boolean oneShot, int[] weeks) {
        StringBuilder sb = new StringBuilder();
        // Checks run in order: one-shot, then every day, then Monday to Friday only, then an
        // explicit list. A weeks array that is not seven long gives an empty string.
        if (oneShot) {
            sb.append("仅一次");
        } else {
            if (weeks.length == 7) {
                boolean isDaily = true;
                for (int i = 0; i < weeks.length; i++) {
                    if (weeks[i] == 0) {
                        isDaily = false;
                        break;
                    }
                }
                if (isDaily) {
                    sb.append("每天");
                } else {
                    boolean isWorkDay = true;
                    // 工作日 needs Sunday and Saturday off and all of Monday to Friday on:
                    // {0,1,1,1,1,1,0} qualifies, but the same array with Saturday added does not.
                    if (weeks[0] != 0 || weeks[6] != 0) {
                        isWorkDay = false;
                    } else {
                        int i = 1;
                        for (; i < weeks.length - 1; i++) {
                            if (weeks[i] == 0) {
                                isWorkDay = false;
                                break;
                            }
                        }
                    }
                    if (isWorkDay) {
                        sb.append("工作日");
                    } else {
                        sb.append("每周");
                        // Lists enabled days in Sunday-first order, each followed by 、. For
                        // example, {0,1,0,1,0,0,1} becomes 每周一、三、六 once the tail is trimmed.
                        for (int i = 0; i < weeks.length; i++) {
                            if (weeks[i] != 0) {
                                switch (i) {
                                    case 0:
                                        sb.append("日、");
                                        break;
                                    case 1:
                                        sb.append("一、");
                                        break;
                                    case 2:
                                        sb.append("二、");
                                        break;
                                    case 3:
                                        sb.append("三、");
                                        break;
                                    case 4:
                                        sb.append("四、");
                                        break;
                                    case 5:
                                        sb.append("五、");
                                        break;
                                    case 6:
                                        sb.append("六、");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Trims the final 、. With no enabled day there is none to trim, so the
                        // lone 每周 is cleared and an all-zero week gives an empty string.
                        if (sb.lastIndexOf("、") != -1){
                            sb.replace(sb.lastIndexOf("、"), sb.length(), "");
                        }else{
                            sb.replace(0, sb.length(), "");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    public int getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public int[] getWeeks() {
        return weeks;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWeeks(int[] weeks) {
        this.weeks = weeks;
    }

    /**
     * Writes enabled days as 1-based numbers, Sunday being 1, separated by commas: {1,0,1,0,0,0,0}
     * gives 1,3, and an all-zero array gives an empty string.
     */
    public static String getStringFromWeeks(int[] weeks) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] != 0) {
                sb.append(i + 1);
                sb.append(",");
            }
        }
        if (sb.lastIndexOf(",") != -1){
            sb.replace(sb.lastIndexOf(","), sb.length(), "");
        }
        return sb.toString();
    }

    /**
     * Reads an object whose data array holds one reservation object per entry and builds a
     * CommonReservation for each; entries that are not objects are skipped. Any exception, such as
     * unparseable JSON, a missing data array or a bad nested value, is printed and ends parsing.
     * The method then returns whatever was built so far, possibly an empty list.
     */
    public static List<? extends RemoteReservation> parseReservationList(String jsonReservationsList) {
        List<CommonReservation> reservations = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonReservationsList);

            JSONArray optJSONArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject dataJsonObject = optJSONArray.optJSONObject(i);
                if (dataJsonObject != null) {
                    int controlType = dataJsonObject.optInt("controlType", -1);
                    int temperature = TEMPERATURE_INVALID;
                    // Only controlType 1 carries a temperature, read from controlData, which holds
                    // a JSON object serialized as a string. A missing temperature key inside it
                    // reads as 0.
                    if (controlType == 1) {
                        String controlDataJson = dataJsonObject.optString("controlData");
                        temperature = new JSONObject(controlDataJson).optInt("temperature");
                    }

                    long startTime = dataJsonObject.optLong("effectiveTime");
                    long id = dataJsonObject.optLong("id");
                    // A reservationType of 0, or no such key, means one-shot; status must be
                    // exactly 1 to count as enabled.
                    boolean oneShot = dataJsonObject.optInt("reservationType", 0) == 0;
                    boolean enable = dataJsonObject.optInt("status", -1) == 1;
                    String vin = dataJsonObject.optString("vin", "");
                    String weekIndex = dataJsonObject.optString("weeks");
                    int[] weeks = {0, 0, 0, 0, 0, 0, 0};
                    if (!TextUtils.isEmpty(weekIndex)) {
                        String[] splitWeekIndex = weekIndex.split(",");
                        for (String value : splitWeekIndex) {
                            // Turns the 1-based day list back into slots, so 1,3 sets weeks[0] and
                            // weeks[2]. A number that lands outside the seven slots throws and
                            // stops parsing at this entry.
                            int index = ParseUtils.parseInt(value, 1) - 1;
                            weeks[index] = 1;
                        }
                    }
                    reservations.add(new CommonReservation(id, vin, temperature, controlType, oneShot, enable, startTime, weeks));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reservations;
    }

    /**
     * Reads the same data array but keeps only the enabled flag of each entry, stamping every
     * tuple with the given type. Errors end parsing the same way as in parseReservationList.
     */
    public static List<ReservationTuple> parseReservationTupleList(int type, String jsonReservationsList) {
        List<ReservationTuple> reservations = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonReservationsList);

            JSONArray optJSONArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject dataJsonObject = optJSONArray.optJSONObject(i);
                if (dataJsonObject != null) {
                    boolean enable = dataJsonObject.optInt("status", -1) == 1;
                    reservations.add(new ReservationTuple(type, enable));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reservations;
    }

    @Override
    public String toString() {
        return "RemoteReservation{" +
                "id=" + id +
                ", type=" + type +
                ", vin='" + vin + '\'' +
                ", oneShot=" + oneShot +
                ", enable=" + enable +
                ", weeks=" + Arrays.toString(weeks) +
                ", startTime=" + startTime +
                '}';
    }

    @Override
    public int hashCode() {
        // Narrows id to int, so ids 2^32 apart share a hash; equals still tells them apart by the
        // full id.
        return (int) id;
    }

    @Override
    public boolean equals(Object o) {
        // Any RemoteReservation with the same id is equal, whatever its other fields, including a
        // CommonReservation's temperature.
        if (o == null) {
            return false;
        }
        if (!(o instanceof RemoteReservation)) {
            return false;
        }
        if (id == ((RemoteReservation) o).id) {
            return true;
        }
        return false;
    }

    /**
     * Immutable pair of a reservation type and whether one parsed entry is enabled, built by
     * parseReservationTupleList.
     */
    public final static class ReservationTuple {
        public final int type;
        public final boolean reservationEnable;

        public ReservationTuple(int type, boolean reservationEnable) {
            this.type = type;
            this.reservationEnable = reservationEnable;
        }

        @Override
        public String toString() {
            return "ReservationTuple{" + "type=" + type + ", reservationEnable=" + reservationEnable + '}';
        }
    }

}
