/*
 * Shows a share tip popup next to a view at most once a day for each user, then closes it after a
 * short countdown. setSocialShareTipPopupWindow registers for the activity's lifecycle. It clears
 * the per-user flag when the stored date is not today, and if the tip hasn't been shown it posts a
 * message with a one-second delay. The handler creates and shows the window and starts a
 * three-second countdown that dismisses it. Dismissal stores the flag and today's date, then drops
 * the references. destroy, on ON_DESTROY, cancels pending messages, closes the window and
 * unregisters.
 */
package com.welreria.social.view.widget.popupwidow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.util.RwSocialFriendsDpToPxUtile;
import com.welreria.social.util.SocialLoginUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SocialShareTipPopup implements LifecycleObserver {
    //popup Window
    private SocialShareTipPopupWindow socialShareTipPopupWindow = null;
    //activity
    private AppCompatActivity activity = null;
    private View view = null;
    //SharePreferenceHelper
    private SharePreferenceHelper sharePreferenceHelper=null;

    /**
     * The user id is appended to this key, so each user has their own shown flag; ISFIRSTSHOWDATA
     * is a single key holding the date of the last showing, shared by all users.
     */
    public final static String ISFIRSTSHOW="isFirstshow";
    public final static String ISFIRSTSHOWDATA="isFirstShowData";

    //Handler
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 is the only message code posted, by setSocialShareTipPopupWindow.
            if (msg.what == 0) {
                if (null == socialShareTipPopupWindow)
                    socialShareTipPopupWindow = new SocialShareTipPopupWindow(activity);
                if (null != socialShareTipPopupWindow) {
                    if (!socialShareTipPopupWindow.isShowing()) {
                        // The dismiss listener is set before showing, so any way of closing
                        // (outside touch, countdown or destroy) records the flag and date and
                        // clears the references.
                        socialShareTipPopupWindow.setOnDismissListener(() -> {
                            sharePreferenceHelper.putBoolean(ISFIRSTSHOW + SocialLoginUtils.getUserId(),true);
                            sharePreferenceHelper.putString(ISFIRSTSHOWDATA,getCurrentData());
                            clearData();
                        });
                        // dip2px turns 100 dp and 70 dp into pixels; the negative offsets move the
                        // window left and up from the spot below the anchor view.
                        int xOffset = -RwSocialFriendsDpToPxUtile.dip2px(activity, 100f);
                        int yOffset = -RwSocialFriendsDpToPxUtile.dip2px(activity, 70f);
                        socialShareTipPopupWindow.showAsDropDown(view, xOffset, yOffset);
                        VdsAgent.showAsDropDown((PopupWindow) socialShareTipPopupWindow, view, xOffset, yOffset);
                        // The countdown closes the tip about three seconds after it appears,
                        // unless the user has closed it already.
                        skipTime(3,sharePreferenceHelper);
                    }
                }
            }
        }
    };

    //销毁
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // The null check matters because clearData sets popupHandler to null once the tip has been
        // dismissed.
        if (null != popupHandler) {
            popupHandler.removeCallbacksAndMessages(null);
        }
        if (null != socialShareTipPopupWindow && socialShareTipPopupWindow.isShowing())
            socialShareTipPopupWindow.dismiss();
        if (null != activity)
            activity.getLifecycle().removeObserver(this);
    }

    //初始化ShareTipPopupWindow为第一次调用
    public void setSocialShareTipPopupWindow(View view, AppCompatActivity activity,SharePreferenceHelper sharePreferenceHelper) {
        if (null != activity)
            activity.getLifecycle().addObserver(this);
        this.sharePreferenceHelper=sharePreferenceHelper;
        if(null!=sharePreferenceHelper){
            // When the stored date is not today's date, the shown flag for the current user is
            // reset to false and the stored date blanked, so the tip can show again today.
            if(!sharePreferenceHelper.getString(ISFIRSTSHOWDATA).equals(getCurrentData())){
                sharePreferenceHelper.putBoolean(ISFIRSTSHOW+ SocialLoginUtils.getUserId(),false);
                sharePreferenceHelper.putString(ISFIRSTSHOWDATA,"");
            }
            if(!sharePreferenceHelper.getBoolean(ISFIRSTSHOW+ SocialLoginUtils.getUserId())){
                // The activity and anchor view are kept only when the tip will actually be shown;
                // otherwise nothing is posted.
                this.activity = activity;
                this.view = view;
                //发送延时消息
                if (null != popupHandler) {
                    popupHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }

    /**
     * Called from the dismiss listener; afterwards popupHandler is null, so a later
     * setSocialShareTipPopupWindow call on this same instance posts no message.
     */
    public void clearData() {
        sharePreferenceHelper=null;
        socialShareTipPopupWindow = null;
        popupHandler = null;
        view = null;
    }

    /**
     * interval emits 0, 1, 2 … once per second and take stops after mTime values. The map turns
     * these into a countdown: for mTime = 3 the values are 2, 1, 0. Only onComplete acts, so the
     * values themselves go unused.
     */
    private void skipTime(int mTime,SharePreferenceHelper sharePreferenceHelper) {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(mTime)//设置循环次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - 1 - aLong;//返回剩余次数
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    //倒计时结束后关闭弹窗
                    @Override
                    public void onComplete() {
                        if (null != socialShareTipPopupWindow)
                            socialShareTipPopupWindow.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    /**
     * Formats with the pattern "yyyy-MM-dd" in the default time zone, so the stored date changes
     * only when the calendar day changes.
     */
    private String getCurrentData(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(new Date()).toString();
        return dateString;
    }
}
