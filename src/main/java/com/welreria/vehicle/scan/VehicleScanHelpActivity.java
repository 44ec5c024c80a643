/*
 * Shows the scan help screen, with three collapsible sections for vehicle login, binding and BYOD.
 * An int bitmask from the intent hides sections, and the first character of two labels is tinted.
 * A phrase inside the unbind text becomes a link to the unbind web page. Each section's arrow
 * toggles its ScanExpandLayout and rotates to show the new state.
 */
package com.welreria.vehicle.scan;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.config.ChargeConfig;

public class VehicleScanHelpActivity extends VehicleBaseActivity implements View.OnClickListener {

    /**
     * Set from the intent bitmask in setUpView; true means the section is hidden.
     */
    private boolean hideLogin;
    private boolean hideBind;
    private boolean hideByod;
    private ScanExpandLayout loginExpandLayout;
    private ScanExpandLayout bindExpandLayout;
    private ScanExpandLayout byodExpandLayout;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_activity_scan_help;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        //隐藏标志位：0x001 - 登录授权；0x010 - 绑车；0x100 - 百车百面
        int extra = getIntent().getIntExtra("extra", 0x000);
        // Each flag tests one hex digit. For example, an extra of 0x011 hides login and binding
        // but keeps BYOD, and 0x000 shows all three.
        hideLogin = (extra & 0x001) == 0x001;
        hideBind = (extra & 0x010) == 0x010;
        hideByod = (extra & 0x100) == 0x100;
        ((TextView)findViewById(R.id.toolbar_title)).setText("常见问题");
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_login_arrow).setOnClickListener(this);
        loginExpandLayout = findViewById(R.id.login_content);
        View groupLogin = findViewById(R.id.group_login);
        int loginVisibility = hideLogin ? View.GONE : View.VISIBLE;
        groupLogin.setVisibility(loginVisibility);
        VdsAgent.onSetViewVisibility(groupLogin, loginVisibility);
        View viewLogin = findViewById(R.id.view_login);
        // The login divider follows the login section's visibility.
        viewLogin.setVisibility(loginVisibility);
        VdsAgent.onSetViewVisibility(viewLogin, loginVisibility);
        findViewById(R.id.iv_bind_arrow).setOnClickListener(this);
        bindExpandLayout = findViewById(R.id.bind_content);
        View groupBind = findViewById(R.id.group_bind);
        int bindVisibility = hideBind ? View.GONE : View.VISIBLE;
        groupBind.setVisibility(bindVisibility);
        VdsAgent.onSetViewVisibility(groupBind, bindVisibility);
        findViewById(R.id.iv_byod_arrow).setOnClickListener(this);
        byodExpandLayout = findViewById(R.id.byod_content);
        View groupByod = findViewById(R.id.group_byod);
        int byodVisibility = hideByod ? View.GONE : View.VISIBLE;
        groupByod.setVisibility(byodVisibility);
        VdsAgent.onSetViewVisibility(groupByod, byodVisibility);
        View viewBind = findViewById(R.id.view_bind);
        // The divider between binding and BYOD is shown only when both sections are visible.
        int bindLineVisibility = hideByod || hideBind ? View.GONE : View.VISIBLE;
        viewBind.setVisibility(bindLineVisibility);
        VdsAgent.onSetViewVisibility(viewBind, bindLineVisibility);
        TextView tvBond = findViewById(R.id.tv_bond);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF4E51"));

        SpannableString bondString = new SpannableString(getString(R.string.vehicle_bind_tip_unbind_title));
        // Tints only the first character. The string resource must be at least one character long,
        // or setSpan throws.
        bondString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBond.setText(bondString);

        TextView tvByodLabel = findViewById(R.id.tv_byod_label);
        SpannableString byodString = new SpannableString(getString(R.string.vehicle_bind_auth_help));
        byodString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvByodLabel.setText(byodString);

        TextView tvUnbind = findViewById(R.id.tv_unbind);
        String contentStr = getString(R.string.vehicle_bind_tip_unbind_content);
        String applyUnBind = getString(R.string.vehicle_bind_tip_apply_unbind);
        // If the phrase is not part of the content string, no span is set and the text view keeps
        // its layout text.
        int appIndexOf = contentStr.indexOf(applyUnBind);
        if (appIndexOf >= 0) {
            int appEndIndex = appIndexOf + applyUnBind.length();
            SpannableString spannableString = new SpannableString(contentStr);
            // The link span opens the bridge web view at the unbind H5 address.
            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            Bundle bundle = new Bundle();//一定要记住添加#号
                                            bundle.putString("key_ds_url", ChargeConfig.getUnbindH5Url() + "/#/?Navigationbar=false");
                                            ARouter.getInstance().build("/vehicle_common/bridgeWebView").with(bundle).navigation();
                                        }
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    },
                    appIndexOf, appEndIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Overriding updateDrawState drops the default link colour and underline, so the
            // colour is applied here as its own span over the same range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), appIndexOf, appEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvUnbind.setText(spannableString);
            // Without LinkMovementMethod, the text view would not pass taps to the ClickableSpan.
            tvUnbind.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The arrow rotates as soon as the toggle starts: 0 degrees when the section expands, 180 when
     * it collapses. Taps during a running animation leave both the arrow and the section
     * unchanged.
     */
    private void toggleExpandLayout(View arrowView, ScanExpandLayout scanExpandLayout) {
        scanExpandLayout.toggleExpand(new ScanExpandLayout.ExpandCallback() {
            @Override
            public void onExpandChanged(boolean expanded) {
                arrowView.setRotation(expanded ? 0 : 180);
            }
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        // The checks are separate ifs, but each view has one id, so at most one branch runs per
        // click.
        if (viewId == R.id.iv_left) {
            finish();
        }
        if (viewId == R.id.iv_login_arrow) {
            toggleExpandLayout(v, loginExpandLayout);
        }
        if (viewId == R.id.iv_bind_arrow) {
            toggleExpandLayout(v, bindExpandLayout);
        }
        if (viewId == R.id.iv_byod_arrow) {
            toggleExpandLayout(v, byodExpandLayout);
        }
    }
}
