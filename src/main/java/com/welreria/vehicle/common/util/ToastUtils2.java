package com.welreria.vehicle.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.event.ApiError;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers shared by the vehicle screens: toasts, text formats, files and events.
 */
public final class ToastUtils2 {

    /** Function code of the tyre-pressure display. */
    static final String FUNCTION_TYRE_PRESSURE = "1-1-1-10-0";

    private ToastUtils2() {
    }

    // ---- toasts ----

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * A toast with the text, long or short.
     */
    public static void show(String text, boolean longDuration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(Utils.getApp(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Posts the ApiError event (code and data) to the vehicle screens, as sendEvent.
     */
    public static void show(int code, Object data) {
        sendEvent(code, data);
    }

    /**
     * A toast showing the given layout in the middle of the screen, long or short.
     */
    public static void showCustomToast(int layoutId, boolean longDuration) {
        Context context = Utils.getApp();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * A centred toast with the text, long or short; the caller shows it.
     */
    public static Toast makeToast(Context context, String text, boolean longDuration) {
        Toast toast = Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast makeText(Context context, String text, boolean longDuration) {
        return makeToast(context, text, longDuration);
    }

    // ---- events ----

    /**
     * Posts an ApiError event with the code and data to the vehicle screens.
     */
    public static void sendEvent(int code, Object data) {
        EventBus.getDefault().post(new ApiError<>(code, data));
    }

    // ---- car ----

    /**
     * The tyre-pressure panel is hidden for cars whose function list does not grant it.
     */
    public static boolean isTyreInfoHidden(String vin) {
        return !AuthStateCache.getInstance().isAuthorized(vin, FUNCTION_TYRE_PRESSURE);
    }

    // ---- text ----

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * "4001234567" gives "400-123-4567"; other lengths are returned as they are.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 10) {
            return phone;
        }
        return phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
    }

    /**
     * The service hot line shown on charging pages; the given default until the host configures
     * another one.
     */
    public static String getServicePhone(String defaultPhone) {
        return formatPhone(defaultPhone);
    }

    /**
     * Milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public static String formatTime(int millis) {
        return formatSeconds(Math.max(millis, 0) / 1000);
    }

    /**
     * Seconds as "mm:ss", e.g. 5 gives "00:05".
     */
    public static String formatSeconds(int seconds) {
        int value = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d", value / 60, value % 60);
    }

    /**
     * Days of the month (1-12) in the year, e.g. (2024, 2) gives 29.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A file name without its extension, e.g. "trip.mp4" gives "trip".
     */
    public static String getDisplayName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    // ---- files ----

    /**
     * Local file name of a recorded welcome voice.
     */
    public static String getVoiceFileName(String id) {
        return "voice_" + id + ".wav";
    }

    /**
     * Directory for compressed images, created when missing.
     */
    public static String getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    // ---- map (BYOD map page) ----

    /**
     * Slides a view vertically from one translation to another (pixels) in the given time.
     */
    public static void translateY(View view, int from, int to, long duration) {
        if (view == null) {
            return;
        }
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * A distance for display: "850m" below a kilometre, "1.2km" above (prefixed "约" when
     * approximate). A negative distance is unknown and gives "".
     */
    public static String formatDistance(Context context, float meters, boolean approximate) {
        if (meters < 0) {
            return "";
        }
        String text;
        if (meters < 1000) {
            text = Math.round(meters) + "m";
        } else {
            text = String.format(Locale.getDefault(), "%.1fkm", meters / 1000f);
        }
        return approximate ? "\u7ea6" + text : text;
    }

    /**
     * Straight-line metres from the given point to lat/lon, or defaultValue when the point is
     * unknown.
     */
    public static float calculateDistance(double lat, double lon, com.amap.api.maps.model.LatLng from, float defaultValue) {
        if (from == null) {
            return defaultValue;
        }
        float[] result = new float[1];
        android.location.Location.distanceBetween(from.latitude, from.longitude, lat, lon, result);
        return result[0];
    }

    /**
     * Whether a POI is open now by its opening hours, e.g. "08:00-22:00" or several ranges
     * separated by ';' or ','. A range ending before it starts runs past midnight. Text that
     * doesn't parse counts as open.
     */
    public static boolean isOpenNow(String openTime) {
        if (TextUtils.isEmpty(openTime)) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean parsed = false;
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{1,2}):(\\d{2})\\s*[-~\u2014\u81f3]\\s*(\\d{1,2}):(\\d{2})").matcher(openTime);
        while (m.find()) {
            parsed = true;
            int start = Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
            int end = Integer.parseInt(m.group(3)) * 60 + Integer.parseInt(m.group(4));
            if (start <= end ? (minutes >= start && minutes < end) : (minutes >= start || minutes < end)) {
                return true;
            }
        }
        return !parsed;
    }
}
