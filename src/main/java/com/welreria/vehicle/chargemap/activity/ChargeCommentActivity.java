/*
 * Lets the user rate a charging station, pick tags, write text, attach pictures and publish
 * through CommentPresenter. The presenter receives the intent extras and reports the mode through
 * showCommentMode; mode 1 turns the page into a complaint form without tags. Each rating change
 * makes the presenter load dimensions, which come back through showLabels and refill the tags with
 * good or bad labels. When the presenter calls showRewardView, the form gives way to a finish
 * view, the result becomes OK and the back button is rewired to close the page.
 */
package com.welreria.vehicle.chargemap.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.CommentView;
import com.welreria.vehicle.charge.presenter.CommentPresenter;
import com.welreria.vehicle.chargemap.bean.FilterTag;
import com.welreria.vehicle.chargemap.bean.response.DimensionResp;
import com.welreria.vehicle.chargemap.widget.FilterFlexBoxLayout;
import com.welreria.vehicle.chargemap.widget.PicFlexBoxLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChargeCommentActivity extends BaseMvpActivity implements CommentView {
    private ImageView backButton;
    private ViewStub finishStub;
    private TextView titleView;
    private TextView stationNameView;
    private RatingBar ratingBar;
    private TextView countView;
    private EditText commentInput;
    private FilterFlexBoxLayout<FilterTag> filterLayout;
    private PicFlexBoxLayout picLayout;
    private Button publishButton;
    private View commentLayout;

    // 点评方式，1：吐槽
    private int commentMode;

    /**
     * The rating is truncated to whole stars, so 4.5 sends 4, and it is sent with the selected
     * tags, the text and the pictures.
     */
    private void onPublishClicked(Unit n) {
        ((CommentPresenter) presenter).publishComment((int) ratingBar.getRating(), filterLayout.getSelectedItems(), commentInput.getText().toString(),
                picLayout.getPics());
    }

    /**
     * Handles back taps only after showRewardView, which has already set the result to OK.
     */
    private void onFinishClicked(Unit n) {
        finish();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void showCommentMode(int commentMode, String stationName) {
        // Only mode 1 changes the page; any other value keeps the layout's default title, hint,
        // button text and visible tags.
        this.commentMode = commentMode;
        if (commentMode == 1) {
            titleView.setText("吐槽");
            commentInput.setHint(getResources().getString(R.string.vehicle_chargemap_evaluation_hint2));
            publishButton.setText(getResources().getString(R.string.vehicle_chargemap_debunk_btn));
            filterLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(filterLayout, View.GONE);
        }
        // An empty or null station name leaves the existing text in place.
        if (!TextUtils.isEmpty(stationName)) {
            stationNameView.setText(stationName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择图片返回
        if (requestCode == 101 && resultCode == 1005 && data != null) {
            ArrayList pics = (ArrayList) data.getSerializableExtra("extra_image_items");
            if (pics != null) {
                picLayout.setPics(pics);
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_comment;
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        ((CommentPresenter) presenter).parseExtras(getIntent().getExtras());

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is rebuilt from the text length after every edit; for example, 12
                // characters puts 12 into the max-count string.
                countView.setText(String.format(ChargeCommentActivity.this.getString(R.string.vehicle_chargemap_evaluation_max_count), s.length()));
            }
        });

        // The listener is registered before the initial rating below, so if that rating differs
        // from the current one, setting it also triggers a dimension load.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        // commentMode is read here, so the complaint start of 0 stars applies only if
        // showCommentMode has already run; otherwise the rating starts at 5.
        if (commentMode == 1) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(5);
        }

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        backButton = findViewById(R.id.iv_back);
        finishStub = (ViewStub) findViewById(R.id.vs_finish);
        titleView = (TextView) findViewById(R.id.title_page);
        stationNameView = (TextView) findViewById(R.id.tv_station_name);
        ratingBar = (RatingBar) findViewById(R.id.rb_evaluation);
        filterLayout = (FilterFlexBoxLayout) findViewById(R.id.fb_evaluation);
        commentInput = (EditText) findViewById(R.id.et_evaluation);
        countView = (TextView) findViewById(R.id.tv_evaluation_count);
        picLayout = (PicFlexBoxLayout) findViewById(R.id.fbl_pic);
        publishButton = (Button) findViewById(R.id.btn_publish);
        commentLayout = findViewById(R.id.comment_layout);

        // Adjust-nothing keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap cannot go back or publish twice.
        RxView.clicks(backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(n -> onBackClicked(n));
        RxView.clicks(publishButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(n -> onPublishClicked(n));
    }

    @Override
    public void finishPage() {
        finish();
    }

    private void onBackClicked(Unit n) {
        // Going back before publishing reports a canceled result to the caller.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Every rating change reloads dimensions whatever fromUser says; showLabels reads the
        // stars again itself.
        VdsAgent.lambdaOnRatingChanged(ratingBar, rating, fromUser);
        ((CommentPresenter) presenter).loadDimensions();
    }

    @Override
    public void showLabels(DimensionResp.DataBean dimension) {
        // Existing tags are cleared first, so tags from the previous rating never remain.
        filterLayout.clearItems();
        int starNum = (int) ratingBar.getRating();
        String labels;
        // 0~2 星显示差评标签，其余显示好评标签
        if (starNum == 0 || starNum == 1 || starNum == 2) {
            labels = dimension.getBadLabel();
        } else {
            labels = dimension.getGoodLabel();
        }
        // Labels arrive as one comma-separated string, so "A,B" yields two tags, and a null string
        // leaves the tag area empty.
        if (labels != null) {
            for (String s : labels.split(",")) {
                FilterTag item = new FilterTag(s);
                this.filterLayout.addItem(item, R.layout.vehicle_chargemap_station_filter_content);
            }
        }
    }

    @Override
    public void showRewardView(int reward) {
        // A ViewStub can be inflated only once, so this method may run only once per page.
        View finishView = finishStub.inflate();
        TextView rewardView = (TextView) finishView.findViewById(R.id.comment_reward);
        // A reward of zero or less keeps the layout's default text.
        if (reward > 0) {
            rewardView.setText(String.format(this.getString(R.string.vehicle_chargemap_comment_reward), reward));
        }
        finishView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(finishView, View.VISIBLE);
        publishButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(publishButton, View.GONE);
        commentLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(commentLayout, View.GONE);

        setResult(Activity.RESULT_OK);

        // Subscribing again sets a new click listener on the back button, so back taps now go to
        // onFinishClicked and keep the OK result.
        RxView.clicks(backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(n -> onFinishClicked(n));
    }

    @Override
    public BaseMvpActivity getActivity() {
        return this;
    }
}
