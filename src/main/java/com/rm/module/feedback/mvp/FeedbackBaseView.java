/*
 * Gathers the loading, toast, error and empty-state methods shared by the feedback detail and list
 * views on top of BaseView, with each toast offered in a string-resource-id form and a plain-text
 * form.
 */
package com.rm.module.feedback.mvp;

import com.rm.lib.basemodule.mvp.BaseView;

/**
 * Description:意见反馈中的共有方法抽取
 *
 */
public
interface FeedbackBaseView extends BaseView {
    void hideLoading();
    void showErrorToast(String msg);
    void showErrorToast(int resId);
    void showShortToast(int resId);
    void showShortToast(String msg);
    void showLongToast(int resId);
    void showLongToast(String msg);
    void showError(String msg);
    void showEmpty();
}
