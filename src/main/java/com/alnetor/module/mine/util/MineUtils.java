/*
 * Holds helpers for the mine module: a permission request wrapped in an RxJava Observable, a dial
 * action built on top of it, and date formatting and comparison. callCustomerService subscribes to
 * applyPermissions and opens the dialer with a tel: URI when the callback reports granted,
 * otherwise shows a toast with the mine_denied_call_phone_permission string.
 */
package com.alnetor.module.mine.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.requestpermission.PermissionConfig;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.alnetor.module.mine.R;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 我的模块工具类
 */

public class MineUtils {

    /**
     * 呼叫客服电话，包括权限判断和申请
     *
     * @param tip  表明你需要该功能的提示，比如“使用扫码功能”，“使用闪电呼叫”等
     * @param ctx  当前activity，非application，一旦申请权限会弹出弹窗
     * @param call 客服电话号码
     */
    public static void callCustomerService(String tip, Context ctx, String call) {
        // The subscription is not kept, so the caller cannot dispose it; ctx has to be able to
        // show the permission dialog and start an activity.
        applyPermissions(ctx, tip, Manifest.permission.CALL_PHONE)
                .subscribe(hasPermission -> {
                    if (hasPermission) {
                        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call)));
                    } else {
                        String denied_call_phone_permission = ctx.getResources()
                                .getString(R.string.mine_denied_call_phone_permission);
                        ToastUtils.showShort(denied_call_phone_permission);
                    }
                });
    }

    /**
     * Returns the raw compareTo result: negative when startDate is earlier, 0 when equal, positive
     * when later; any exception, such as a null date, yields -1, the same as earlier.
     */
    public static int isToday(Date startDate, Date endDate) {
        int flag = -1;
        try {
            flag = startDate.compareTo(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 将时间转化成yyyy.MM.dd格式的字符串
     */
    public static String parseDateTime(long date) {
        // A new formatter per call, using the default locale and time zone; for example 0L formats
        // as 1970.01.01 where the default zone is UTC or east of it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd",
                Locale.getDefault());
        return parseDateTime(date, dateFormat);
    }

    /**
     * 将时间转化成指定格式的字符串
     */
    public static String parseDateTime(long date, SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return sdf.format(calendar.getTime());
    }

    /**
     * 判断两个时间是否同一天
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * 判断两个时间是否同一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares year and day of year in each Calendar's own zone, so 23:59 and 00:01 on the
        // next day are two minutes apart yet not the same day.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 根据permission名称申请权限
     * 被拒绝时，弹窗提示用户权限去配置界面设置权限
     * 权限申请实时结果返回
     *
     * @param permissions 权限的名称，例如Manifest.permission.CALL_PHONE
     * @return 返回用户是否已经打开权限的此权限
     */
    public static Observable<Boolean> applyPermissions(Context ctx, String tip, String... permissions) {
        // The message embeds tip and the permission labels joined with 、; for example tip 使用闪电呼叫
        // with one label 电话 gives 使用闪电呼叫需要电话权限，是否去设置.
        PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo(
                "请打开权限",
                String.format(Locale.getDefault(), tip + "需要%s权限，是否去设置",
                        TextUtils.join("、", PermissionConfig.transformText(ctx, permissions))
                ),
                "取消", "设置");
        // The request starts only when subscribed, and each grant or deny callback emits one
        // value; the emitter never calls onComplete, and values after disposal are dropped.
        return Observable.create(emitter -> {
            PermissionsUtil.requestPermission(ctx, tipInfo, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                    }
                }
            }, permissions);
        });
    }

}
