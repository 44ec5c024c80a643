/*
 * Shows a rating-and-comment form for one booking order, in either the pickup ("take") or the
 * delivery ("send") variant chosen by the "type" extra, and submits it through the injected
 * presenter. The intent extras supply the type and the order id. setView then shows only the
 * matching section, sets all four rating bars and both counters to their starting values, and
 * wires listeners that copy star changes into the four int fields and refresh the character
 * counters. On commit, the active variant's ratings, its comment text and the checkbox flag go to
 * savePraiseInfo. A successful callback shows a toast, returns RESULT_OK to the caller and closes
 * the screen.
 */
package com.welreria.pickupcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hedgehog.ratingbar.RatingBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.SavePraiseInfoResponseBean;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.mvp.contract.PickUpCarCommentContract;
import com.welreria.pickupcar.widget.SuperCheckBox;

import javax.inject.Inject;

public class PickUpCarCommentActivity extends PickupCarBaseActivity implements PickUpCarCommentContract.View {

    public NBSTraceUnit _nbs_trace;

    @Inject
    PickUpCarCommentContract.Presenter mPresenter;
    /**
     * mType selects the variant, and only "take" and "send" are handled. Any other value leaves
     * both sections at their layout-default visibility and makes the commit button do nothing.
     */
    private String                     mType;
    private String                     mOrderId;

    private LinearLayout   mViewPickupLayout;
    private LinearLayout   mViewSendtoLayout;
    private EditText       mViewPickupCommentEdit;
    private TextView       mViewPickupCommentCount;
    private EditText       mViewSendtoCommentEdit;
    private TextView       mViewSendtoCommentCount;
    private RatingBar      mViewPickupAttitudeRatingbar;
    private RatingBar      mViewPickupSpeedRatingbar;
    private RatingBar      mViewSendtoAttitudeRatingbar;
    private RatingBar      mViewSendtoSpeedRatingbar;
    private SuperCheckBox  mViewCbCheck;
    private RecyclerView   mPickUpRecycler;
    private RecyclerView   mSendToRecycler;

    /**
     * Ratings start at 5 to match setStar(5) in setView, so submitting without touching a bar
     * sends 5 for it.
     */
    private int mPickupAttitudeNumber = 5;
    private int mPickupSpeedNumber    = 5;
    private int mSendtoAttitudeNumber = 5;
    private int mSendtoSpeedNumber    = 5;

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so everything
        // super.onCreate does falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a bundle. A missing "type" or "book_order_id" key yields null for that field.
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getString("type");
        mOrderId = bundle.getString("book_order_id");
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_r_activity_comment;
    }

    @Override
    protected void initLayoutView() {
        mPickUpRecycler = findViewById(R.id.pick_up_recycler);
        mSendToRecycler = findViewById(R.id.send_to_recycler);
        mViewPickupLayout = findViewById(R.id.pickup_layout);
        mViewSendtoLayout = findViewById(R.id.sendto_layout);

        mViewPickupCommentEdit = findViewById(R.id.pickup_comment_edit);
        mViewPickupCommentCount = findViewById(R.id.pickup_comment_count);
        mViewSendtoCommentEdit = findViewById(R.id.sendto_comment_edit);
        mViewSendtoCommentCount = findViewById(R.id.sendto_comment_count);
        mViewPickupAttitudeRatingbar = findViewById(R.id.pickup_attitude_ratingbar);
        mViewPickupSpeedRatingbar = findViewById(R.id.pickup_speed_ratingbar);
        mViewSendtoAttitudeRatingbar = findViewById(R.id.sendto_attitude_ratingbar);
        mViewSendtoSpeedRatingbar = findViewById(R.id.sendto_speed_ratingbar);
        // setView needs every view above already looked up and mType already read, because it
        // switches on mType and touches both sections.
        mViewCbCheck = (SuperCheckBox) findViewById(R.id.pick_up_car_cb_check);

        setView();
    }

    @Override
    protected void initLayoutData() {
        // The presenter is null until this injection runs, and the commit handler is registered
        // only afterwards, which is why that handler can call mPresenter.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(
                        PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // Attaches this activity as the presenter's view so results can come back through the View
        // callbacks such as callbackSavePraiseInfo.
        mPresenter.onSubscribe(this);

        // The handler reads the current ratings, text and checkbox state at click time, not at
        // registration, so later edits are always included.
        RxUtils.clicks(findViewById(R.id.commit), 2000L, unit -> {
            switch (mType) {
                case "take":
                    // For "take" only the pickup ratings and pickup edit text are sent, never the
                    // send-section values. The checkbox maps checked to 0 and unchecked to 1.
                    mPresenter.savePraiseInfo(mOrderId, mPickupAttitudeNumber, mPickupSpeedNumber, mViewPickupCommentEdit.getText().toString(), mViewCbCheck.isChecked() ? 0 : 1, "take");
                    break;
                case "send":
                    mPresenter.savePraiseInfo(mOrderId, mSendtoAttitudeNumber, mSendtoSpeedNumber, mViewSendtoCommentEdit.getText().toString(), mViewCbCheck.isChecked() ? 0 : 1, "send");
                    break;
            }
        });
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // These colors and the title are set after super.initToolbar, so they are applied last.
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolBarTitle.setTextColor(Color.parseColor("#000000"));
        mToolBarTitle.setText("评价");
    }

    private void setView() {
        // Both counters start from the length-limit format string filled with 0, and the same
        // format is reused by the text watchers below.
        mViewSendtoCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), 0));
        mViewPickupCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), 0));
        mViewPickupAttitudeRatingbar.setStar(5);
        mViewSendtoAttitudeRatingbar.setStar(5);
        mViewPickupSpeedRatingbar.setStar(5);
        mViewSendtoSpeedRatingbar.setStar(5);

        switch (mType) {
            case "take":
                mViewPickupLayout.setVisibility(View.VISIBLE);
                // Each setVisibility call is mirrored to VdsAgent with the same view and value
                // right after it is made.
                VdsAgent.onSetViewVisibility(mViewPickupLayout, View.VISIBLE);
                mViewSendtoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mViewSendtoLayout, View.GONE);
                break;
            case "send":
                mViewPickupLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mViewPickupLayout, View.GONE);
                mViewSendtoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mViewSendtoLayout, View.VISIBLE);
                break;
        }

        mViewPickupAttitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is truncated by the int cast, so a rating of 4.5 would be
                // stored as 4.
                mPickupAttitudeNumber = (int) RatingCount;
            }
        });
        mViewPickupSpeedRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mPickupSpeedNumber = (int) RatingCount;
            }
        });
        mViewSendtoAttitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mSendtoAttitudeNumber = (int) RatingCount;
            }
        });
        mViewSendtoSpeedRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mSendtoSpeedNumber = (int) RatingCount;
            }
        });

        mViewPickupCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the full current length of the edit text after each change.
                // For example, pasting 12 characters into an empty box shows the format filled
                // with 12.
                mViewPickupCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), mViewPickupCommentEdit.getText().length()));
            }
        });

        mViewSendtoCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewSendtoCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), mViewSendtoCommentEdit.getText().length()));
            }
        });
    }

    /**
     * The response bean is not read. Any success callback shows the toast, sets RESULT_OK for the
     * launching activity and finishes this one.
     */
    @Override
    public void callbackSavePraiseInfo(SavePraiseInfoResponseBean responseBean) {
        Toast toast = Toast.makeText(this, getString(R.string.pickupcar_service_comment_success), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below report to the instrumentation layer and then
        // defer to the superclass. Begin hooks come before super and end hooks after it, while
        // onStop reports only before super.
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

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }
}
