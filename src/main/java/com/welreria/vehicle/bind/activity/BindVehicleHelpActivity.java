/*
 * Renders the bind-vehicle help page. It shows two short lists of help rows, a description whose
 * link phrase opens a web page, and titles whose first character is tinted. setUpView finds the
 * views and styles the text. setUpData reads the close-only flag and fills both lists, which
 * relies on setUpView having assigned the RecyclerView fields first. The "know" button either
 * returns to the new bind navigation page or just closes, depending on that flag.
 */
package com.welreria.vehicle.bind.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bindmodule.adapter.BindAuthHelpAdapter;
import com.welreria.vehicle.bindmodule.adapter.BindVehicleHelpAdapter;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.config.ChargeConfig;

import java.util.ArrayList;
import java.util.List;

public class BindVehicleHelpActivity extends VehicleBaseActivity implements View.OnClickListener {

    /**
     * Row keys shared by both adapters. Both lists therefore show the same number of rows.
     */
    private final List<String> mStrings = new ArrayList<>();

    private RecyclerView recyclerBindHelp;
    RecyclerView recyclerAuthHelp;

    private boolean mJustCloseFlag = false; // 为 true 时仅关闭页面，不跳转 new_navigation

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_bindvehicle_help;
    }

    @Override
    protected void setUpData() {
        // The flag is read only when the extra is present, otherwise it stays false and the button
        // will navigate.
        if (getIntent() != null && getIntent().hasExtra("key_just_close_flag")) {
            mJustCloseFlag = getIntent().getBooleanExtra("key_just_close_flag", false);
        }

        // Adds "1" to "4", giving four rows per list. Both lists use the same item layout.
        for (int i = 1; i < 5; i++) {
            mStrings.add(i + "");
        }
        BindVehicleHelpAdapter bindVehicleHelpAdapter = new BindVehicleHelpAdapter(R.layout.vehicle_bind_item_bind_vehicle_help, mStrings);
        // Turns off nested scrolling for this list, which otherwise takes part in nested scrolling
        // with its scrolling parent.
        recyclerBindHelp.setNestedScrollingEnabled(false);
        recyclerBindHelp.setLayoutManager(new LinearLayoutManager(this));
        recyclerBindHelp.setAdapter(bindVehicleHelpAdapter);

        recyclerAuthHelp.setLayoutManager(new LinearLayoutManager(this));
        recyclerAuthHelp.setNestedScrollingEnabled(false);
        BindAuthHelpAdapter bindAuthHelpAdapter = new BindAuthHelpAdapter(R.layout.vehicle_bind_item_bind_vehicle_help, mStrings);
        recyclerAuthHelp.setAdapter(bindAuthHelpAdapter);

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // These fields must be set before setUpData uses them, or the adapter setup would
        // dereference null.
        recyclerBindHelp = (RecyclerView) findViewById(R.id.recyclerView_bind_help);
        recyclerAuthHelp = (RecyclerView) findViewById(R.id.recyclerView_auth_help);
        findViewById(R.id.tv_know).setOnClickListener(this);
        TextView mUnbindContentTV = (TextView) findViewById(R.id.tv_unbind_desc_content);
        TextView mUnbindTitleTV = (TextView) findViewById(R.id.tv_unbind_desc_title);

        String sUnbindContent = getString(R.string.vehicle_bind_tip_unbind_content);
        String sUnbindDSPath = getString(R.string.vehicle_bind_tip_apply_unbind);
        // Finds the link phrase inside the full description. If the phrase is absent, start is -1
        // and the text is left as laid out. Example: content "abcXYZ" with phrase "XYZ" gives
        // start 3 and end 6, exclusive.
        int start = sUnbindContent.indexOf(sUnbindDSPath);
        if (start >= 0) {
            int end = start + sUnbindDSPath.length();
            SpannableString spannableString = new SpannableString(sUnbindContent);
            // 超链接效果，可点击监听
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    // The web view gets the DS base URL with a fragment asking the page to hide
                    // its own navigation bar.
                    bundle.putString("key_ds_url", ChargeConfig.getDsBaseUrl() + "/#/?Navigationbar=false");
                    ARouter.getInstance().build("/vehicle_common/bridgeWebView")
                            .with(bundle)
                            .navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Super is not called, so the default link colour and underline are not
                    // applied. The colour comes from the ForegroundColorSpan set below instead.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 设置链接中文字颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mUnbindContentTV.setText(spannableString);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            mUnbindContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 标题首字符以不同颜色显示
        String sUnbindTitle = getString(R.string.vehicle_bind_tip_unbind_title);
        highlightFirstChar(mUnbindTitleTV, sUnbindTitle);

        String sAuthTitle = getString(R.string.vehicle_bind_auth_help);
        highlightFirstChar((TextView) findViewById(R.id.auth_instruction), sAuthTitle);
    }

    /**
     * Strings that are null, empty or a single character are skipped, so the view keeps its layout
     * text. Otherwise only the character at index 0 is tinted.
     */
    private void highlightFirstChar(TextView view, String sText) {
        if (sText == null || sText.length() <= 1) {
            return;
        }
        // 设置第一个字符的颜色为红色
        SpannableString spannableString = new SpannableString(sText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4E51")),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_know) {
            // Closes in both cases; the navigation to the new bind page happens only when the
            // close-only flag is off.
            if (!mJustCloseFlag) {
                ARouter.getInstance().build("/vehicle_binds/new_navigation").navigation();
            }
            finish();
        }
    }
}
