/*
 * Loading dialog that shows a fixed layout at the inherited width scale and needs no extra setup
 * before it is shown.
 */
package com.welreria.social.view.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.social.R;

/**
 * Description: SocialLoaddingDialog<br>
 */
public class SocialLoaddingDialog extends BaseDialog {

    public SocialLoaddingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(mWidthScale);
        View view = View.inflate(mContext, R.layout.social_dialog_loadding, null);
        // Touches outside the dialog don't close it, so the caller must dismiss it.
        setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

}
