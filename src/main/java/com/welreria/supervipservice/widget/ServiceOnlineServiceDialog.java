/*
 * Bottom dialog that lets the base class fill the two item views, then colours the hotline phrase
 * in the second item blue. The phrase is chosen by the current brand code, and only its first
 * occurrence is coloured.
 */
package com.welreria.supervipservice.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.rm.kit.widget.BottomDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.supervipservice.R;

import java.util.ArrayList;

/**
 * @Description: 这里对底部对话框稍加修改一下
 */
public class ServiceOnlineServiceDialog extends BottomDialog {
    public ServiceOnlineServiceDialog(Context context, ArrayList<String> itemTextList, DialogItemClick button2Click) {
        super(context, itemTextList, button2Click);
    }


    //设置item值
    @Override
    public void setItemValue(TextView mTvItem1, TextView mTvItem2, ArrayList<String> itemTextList) {
        super.setItemValue(mTvItem1, mTvItem2, itemTextList);
        // 客服热线文字需要设置一下颜色
        String item2Text = mTvItem2.getText().toString();
        String callServiceText = "";
        // Brand code "4" selects one hotline string. Any other code, including null, selects the
        // other.
        if ("4".equals(RouterManager.getInstance().getService(SwitcherService.class).getBrandCode())){
            callServiceText = getContext().getString(R.string.service_help_call_R);
        }else {
            callServiceText = getContext().getString(R.string.service_help_call_RW);
        }
        // If the second item lacks the chosen phrase, the text set by the base class is left as it
        // is.
        if (!TextUtils.isEmpty(item2Text) && item2Text.contains(callServiceText)){
            SpannableString spannableString = new SpannableString(item2Text);
            // The span runs from the phrase's first index up to that index plus its length. A
            // phrase at index 5 with length 11 colours characters 5 through 15.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5783FF")), item2Text.indexOf(callServiceText), item2Text.indexOf(callServiceText)+callServiceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvItem2.setText(spannableString);
        }

    }




}
