/*
 * Shows a warranty card screen whose title, body text and agreement line depend on a vehicle model
 * code. initData may replace the default code "903" with the "vehicleModel" intent extra.
 * setUpView then picks refreshMRUi for "903" and refreshUi for anything else. getAgreementUrl
 * repeats the same test when the agreement line is tapped, so the texts shown and the page opened
 * stay paired. Both refresh methods build the agreement line as one styled string: the agreement
 * prefix is plain, and the appended content is coloured and mostly underlined. The lifecycle
 * overrides only wrap the superclass calls in tracing hooks.
 */
package com.welreria.benefits.rapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.util.Utils;

public class BenefitsWarrantyCardActivity extends ToolbarNewActivity {
  public NBSTraceUnit _nbs_trace;
  private TextView mTvAgreement;
  private TextView tvTitle;
  private TextView tvBenefitsBatteryContent;
  /**
   * This default is kept only when the activity starts with no extras bundle; any bundle
   * overwrites it, even with null.
   */
  private String vehicleModel = "903";

  @Override
  protected int setLayoutResourceID() {
    return R.layout.benefits_activity_warranty_card;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolbar.setNavigationIcon(R.drawable.benefits_feedback_arrow_back);
    mToolBarTitle.setText(getResources().getString(R.string.benefits_warranty_card_title));
  }

  @Override
  protected void initData() {
    super.initData();
    // getString returns null when the bundle lacks the key. The field is then null, and setUpView
    // falls through to refreshUi rather than the "903" branch.
    if(getIntent() != null && getIntent().getExtras() != null){
      vehicleModel = getIntent().getExtras().getString("vehicleModel");
    }
  }

  @Override
  protected void setUpView() {
    super.setUpView();
    // All three views must be looked up before either refresh method runs, because both methods
    // write to every one of them.
    mTvAgreement = findViewById(R.id.warranty_text_agreement);
    tvTitle = findViewById(R.id.tv_title);
    tvBenefitsBatteryContent = findViewById(R.id.benefits_battery_content);
    // Model "903" shows the MR agreement and texts
    if(!TextUtils.isEmpty(vehicleModel) && "903".equals(vehicleModel)){
      refreshMRUi();
    }else{
      refreshUi();
    }
  }

  /**
   * Builds the screen for any model other than "903" from the shared agreement prefix and the
   * non-"903" content, title and body resources.
   */
  private void refreshUi() {
    String agreement = getResources().getString(R.string.benefits_er6_agreement);
    String content = getResources().getString(R.string.benefits_er6_aggrement_content);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreement);
    spannableStringBuilder.append(content);
    // The underline runs from one character after the prefix to one before the end, so the
    // content's first and last characters stay plain. For example, a prefix of 4 characters plus
    // content of 10 gives a 14-character string, underlined from 5 to 13. The content must be at
    // least two characters long, or the start passes the end and setSpan throws.
    spannableStringBuilder.setSpan(new UnderlineSpan(),
        agreement.length() + 1,
        spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The colour starts right at the end of the prefix and runs to the very end, one character
    // wider on each side than the underline. The inclusive end means text later inserted at the
    // end would take the colour too.
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")),
        agreement.length(), spannableStringBuilder.length(),
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    mTvAgreement.setText(spannableStringBuilder);
    mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    tvTitle.setText(getString(R.string.benefits_warranty_title));
    tvBenefitsBatteryContent.setText(getString(R.string.benefits_warranty_use_content));
  }
  /**
   * Same construction as refreshUi; only the content, title and body resources differ, while the
   * agreement prefix resource is shared.
   */
  private void refreshMRUi() {
    String agreement = getResources().getString(R.string.benefits_er6_agreement);
    String content = getResources().getString(R.string.benefits_mr_aggrement_content);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreement);
    spannableStringBuilder.append(content);
    spannableStringBuilder.setSpan(new UnderlineSpan(),
        agreement.length() + 1,
        spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")),
        agreement.length(), spannableStringBuilder.length(),
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    mTvAgreement.setText(spannableStringBuilder);
    mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    tvTitle.setText(getString(R.string.benefits_mr_warranty_title));
    tvBenefitsBatteryContent.setText(getString(R.string.benefits_mr_warranty_use_content));
  }


  @Override
  protected void setUpListener() {
    super.setUpListener();
    // A tap anywhere on the agreement line opens the page from getAgreementUrl in a web view
    // titled with the user-agreement string. The calls before and after only record the click
    // event.
    mTvAgreement.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Utils.goWebViewPage(getAgreementUrl(), getResources()
            .getString(R.string.benefits_h5_user_agreement_title), false);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Returns one of two fixed page addresses that differ only in their aid parameter. It uses the
   * same null-safe "903" test as setUpView, so the opened page matches the texts on screen.
   */
  private String getAgreementUrl() {
    if(!TextUtils.isEmpty(vehicleModel) && "903".equals(vehicleModel)){
      return "https://mall.example/wap/content-info.html?aid=40";
    }
    return "https://mall.example/wap/content-info.html?aid=28";
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Tracing starts before super.onCreate so the whole superclass creation falls inside the
    // measured span.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Records the key press, then defers to the superclass, so back-key handling is unchanged.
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
