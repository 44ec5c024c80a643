/*
 * Shows a battery-card information screen whose text views are restyled in code once the layout is
 * bound. setUpView looks up the three text views and then calls the two styling helpers. Each
 * helper appends resource strings to the view's current text and applies spans measured from the
 * original length. The hotline number becomes a tel: link, made tappable by installing
 * LinkMovementMethod, and a second tip is filled with the app name. The lifecycle overrides only
 * wrap the base-class calls with NBS instrumentation marks.
 */
package com.welreria.benefits.rapp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.widget.URLSpanNoUnderline;

public class BenefitsBatteryCardActivity extends ToolbarNewActivity {
    public NBSTraceUnit _nbs_trace;
    private TextView mTvBatteryTips;
    private TextView benefitsBatteryTip2;
    private TextView mTvContent2;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.benefits_activity_battery_card;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The views must be found before the styling helpers run, since both helpers read and
        // rewrite the text these lookups return.
        mTvBatteryTips = findViewById(R.id.benefits_battery_tip);
        benefitsBatteryTip2 = findViewById(R.id.benefits_battery_tip2);
        mTvContent2 = findViewById(R.id.benefits_battery_content2);
        setContent2Style();
        setTelStyle();
        // The tip_3 string is used as a format pattern with the app name as its only argument; a
        // pattern with no placeholder ignores the argument, while one needing two arguments would
        // throw when formatted.
        benefitsBatteryTip2.setText(String.format(Utils.getApp().getString(R.string.benefits_battery_tip_3), AppUtils.getAppName()));
    }

    private void setContent2Style() {
        // Appends the insurance string to the layout text and styles only the appended part. Span
        // bounds come from the view's unchanged text, so the view's text must not be replaced
        // before both spans are applied; for example, a 12-character layout text plus a
        // 6-character suffix gives spans over 12 to 18.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvContent2.getText());
        spannableStringBuilder.append(getResources().getString(R.string.benefits_battery_insurance));
        // EXCLUSIVE_INCLUSIVE lets the color stretch over text later inserted at the span's end,
        // while the bold span below uses EXCLUSIVE_EXCLUSIVE and would not.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(BenefitsBatteryCardActivity.this, R.color._151515)),
                mTvContent2.getText().length(),
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                mTvContent2.getText().length(),
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent2.setText(spannableStringBuilder);
        //设置直接点击事件的代码
        mTvContent2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setTelStyle() {
        // Builds layout text + hotline + tip_2, linking and coloring just the hotline. With a
        // 10-character layout text and an 11-character number, both spans cover 10 to 21, and the
        // tip text after the number stays plain.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvBatteryTips.getText());
        String tel = getResources().getString(R.string.benefits_hotline);
        String tipContent = getResources().getString(R.string.benefits_battery_tip_2);
        spannableStringBuilder.append(tel);
        spannableStringBuilder.append(tipContent);
        // The span's URL is "tel:" followed by the hotline string exactly as it is stored in
        // resources.
        spannableStringBuilder.setSpan(
                new URLSpanNoUnderline("tel:" + tel),
                mTvBatteryTips.getText().length(),
                mTvBatteryTips.getText().length() + tel.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(BenefitsBatteryCardActivity.this, R.color._08A8D0)),
                mTvBatteryTips.getText().length(), mTvBatteryTips.getText().length() +
                        tel.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The movement method installed next routes touch events to the link span; without it,
        // taps on the number are not delivered to the link.
        mTvBatteryTips.setText(spannableStringBuilder);
        //设置直接点击事件的代码
        mTvBatteryTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_feedback_arrow_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_battery_card_title));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base-class setup falls inside the trace, and
        // the create-end mark follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop overrides report to the application state monitor before calling
        // super; onStop has no end mark after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
