/*
 * Contract shared by the base screens: switching status views, showing toasts, launching
 * activities, forcing orientation, and reaching the RxAppCompatActivity, plus the IBaseProvider
 * accessors. It also binds RxLifecycle streams to the screen's lifecycle. ViewEvent gives callers
 * one lifecycle vocabulary that each implementation translates into its own event type.
 */
package com.alnetor.lib.base;

import android.content.Intent;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * ClassName: IViewDelegate
 */
public interface IViewDelegate extends IBaseProvider {
    /**
     * 强制转换屏幕方向（横竖屏切换），例如竖屏时{@link ActivityInfo#SCREEN_ORIENTATION_PORTRAIT}
     *
     * @param requestedOrientation 屏幕方向
     */
    void setRequestedOrientation(int requestedOrientation);

    /**
     * 显示加载中状态
     */
    void showLoading();

    /**
     * 显示空页面
     */
    void showEmpty();

    /**
     * 显示短时提示
     *
     * @param message 提示信息
     */
    void showShortToast(String message);

    /**
     * 显示长时提示
     *
     * @param message 提示信息
     */
    void showLongToast(String message);

    /**
     * 显示内容
     */
    void showContent();

    /**
     * 显示重试按钮
     */
    void showRetry();

    /**
     * 启动新的Activity
     */
    void startNewActivity(Intent intent);

    /**
     * 启动新的Activity，若已存在该实例则不重复创建
     */
    void startNewActivityIfNeeded(Intent intent, int requestCode);

    /**
     * 带返回结果的启动新的Activity
     */
    void startNewActivityForResult(Intent intent, int requestCode);

    /**
     * 获取RxAppCompatActivity Activity实例
     */
    RxAppCompatActivity getRxAppActivity();

    /**
     * 注册一个在当前Activity销毁生命周期调用的任务
     */
    void subscribeDestroyEvent(Runnable destroyTask);

    /**
     * 绑定到Activity的生命周期
     */
    <T> LifecycleTransformer<T> bindToRxLifecycle();

    /**
     * 绑定到某特定Activity生命周期方法的生命周期
     */
    <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event);

    /**
     * view的生命周期事件
     */
    public enum ViewEvent {
        /**
         * BaseFragment maps each constant to the FragmentEvent of the same name, except DESTROY,
         * which becomes DESTROY_VIEW.
         */
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }
}
