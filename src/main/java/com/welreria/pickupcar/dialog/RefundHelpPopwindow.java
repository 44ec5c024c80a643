/*
 * A small popup with two help entries. One opens a dialpad dialog in the screen centre, and the
 * other opens the refund rules web page through ARouter. Both dismiss the popup afterwards. All
 * setup runs from the constructor via init, so the popup is ready to show once it is built.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.pickupcar.R;

public class RefundHelpPopwindow extends PopupWindow {

    private Context mContext;

    /**
     * Created on the first service tap, with outside touches set not to cancel it. Later taps
     * reuse the same instance.
     */
    private Dialpad mDialpad;

    private View contentView;


    public RefundHelpPopwindow(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setClippingEnabled(true);
        // A background drawable is set together with setFocusable(true) before the content view is
        // attached.
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        this.setBackgroundDrawable(bitmapDrawable);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pickupcar_popwindow_order_detail_help,null);
        this.setContentView(contentView);
        contentView.findViewById(R.id.service).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mDialpad == null) {
                mDialpad = new Dialpad(mContext);
                mDialpad.setCanceledOnTouchOutside(false);
            }
            mDialpad.showAtLocation(Gravity.CENTER, 0, 0);
            dismiss();
        });

        contentView.findViewById(R.id.refund_regulation).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The route receives its title, URL and navigation-bar flag under the keys TITLE, URL
            // and NAVIGATIONBAR.
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("NAVIGATIONBAR", true);
            mBundle.putString("TITLE", "退款规则");
            mBundle.putString("URL", "https://service.example/h5/wfServiceH5/pickupCar/refundRules.html");
            ARouter.getInstance().build("/RWebView/showWebViewPage").with(mBundle).navigation();
            dismiss();
        });
    }


}
