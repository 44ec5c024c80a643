/*
 * Shows a fixed-size dialog with an address line and a picture loaded through Glide, plus a
 * confirm button and a change-address button. The setters store their values and return the dialog
 * for chaining; if the views already exist they also update them at once. Otherwise onCreate calls
 * init, which inflates the layout, binds the views and applies the stored values. Either button
 * dismisses the dialog first and then calls the matching listener method.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RMIMCardSaleCustomLoacationDialog extends Dialog implements View.OnClickListener{

    /**
     * Both start as empty strings so init can apply them even when no setter was called before the
     * dialog is shown.
     */
    private String address = "";
    private String addressPic = "";
    private RequestOptions options;
    private TextView tvAddress;
    private ImageView ivAddress;
    public RMIMCardSaleCustomLoacationDialog(Context context) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        // The placeholder drawable is shown in the image view while the picture loads.
        options = new RequestOptions()
                .placeholder(R.drawable.ease_icon_map_place_bg);
    }

    /**
     * May stay null; the buttons then still dismiss the dialog but notify nobody.
     */
    private OnConfirmClickListener onConfirmClickListener;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The callback runs only when isShowing() is true, and it runs after dismiss(), so the
        // listener sees the dialog already closed.
        if (v.getId() == R.id.tv_confirm){
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null){
                    onConfirmClickListener.doConfirm();
                }
            }
        }else if (v.getId() ==R.id.tv_change_address){
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null){
                    onConfirmClickListener.doChangeAddress();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Before onCreate has run, tvAddress is null and the value is only stored; init later copies
     * it into the view.
     */
    public RMIMCardSaleCustomLoacationDialog setAddress(String address) {
        this.address = address;
        if(tvAddress != null){
            tvAddress.setText(address);
        }
        return this;
    }

    /**
     * As with setAddress, the image is loaded at once only if init has already bound ivAddress.
     */
    public RMIMCardSaleCustomLoacationDialog setAddressPic(String addressPic) {
        this.addressPic = addressPic;
        if(ivAddress != null){
            Glide.with(getContext()).load(addressPic).apply(options).into(ivAddress);
        }
        return this;
    }

    public RMIMCardSaleCustomLoacationDialog setConfirmListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        // The layout is inflated without a parent and then becomes the dialog's content, so the
        // window attributes below set its size.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.rmim_layout_card_sale_custom_location_dialog,null);
        setContentView(contentView);
        tvAddress = contentView.findViewById(R.id.tv_address);
        ivAddress = contentView.findViewById(R.id.iv_address);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_change_address).setOnClickListener(this);
        tvAddress.setText(address);
        Glide.with(getContext()).load(addressPic).apply(options).into(ivAddress);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The 270 by 337 dp size is converted to pixels with the screen density; at density 3 this
        // gives 810 by 1011 px.
        lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getContext().getResources().getDisplayMetrics());
        lp.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 337, getContext().getResources().getDisplayMetrics());
        window.setAttributes(lp);
    }

    public interface OnConfirmClickListener{
        void doConfirm();
        void doChangeAddress();
    }

    /**
     * dismiss() is wrapped so that any exception it throws is ignored and
     * super.onDetachedFromWindow() still runs.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            dismiss();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }
}
