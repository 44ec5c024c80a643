/*
 * Animated popup that reports button clicks by view ID: subclasses route clicks to dispatchClick,
 * which starts the animated dismiss and then passes the clicked view's ID to the listener set by
 * setBtnClickListener.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IDListenerPopupWindowEnterExit extends EnterExitAnimPopupWindow {
    private ISuccessCallBack<Integer> mBtnClickListener;

    public IDListenerPopupWindowEnterExit(Context context) {
        super(context);
    }

    public void setBtnClickListener(ISuccessCallBack<Integer> listener) {
        this.mBtnClickListener = listener;
    }

    @Nullable
    protected ISuccessCallBack<Integer> getBtnClickListener() {
        return mBtnClickListener;
    }

    protected final void dispatchClick(@NonNull View v) {
        // 消息分发
        dismiss();
        // Runs right after the exit animation starts, before the window has closed.
        if (mBtnClickListener != null) {
            mBtnClickListener.success(v.getId());
        }
    }

    public interface ISuccessCallBack<SuccessResult> {

        void success(SuccessResult result);
    }
}
