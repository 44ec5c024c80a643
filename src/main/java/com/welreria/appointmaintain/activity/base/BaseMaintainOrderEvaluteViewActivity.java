/*
 * Provides the shared screen for writing an order evaluation, which concrete subclasses extend.
 * The base toolbar activity drives the hooks: initBeforeViewCreated sets the keyboard mode, the
 * two layout methods supply the layout and content ids, and initData injects routed fields.
 * setUpView then binds the views, and setUpListener wires the photo picker, the anonymous toggle
 * and the 300-character counter. Picked media end up in mediaItems, dataBeans and commentLabelDtos
 * start empty for subclasses to fill, and photo results come back through onActivityResult into
 * the picker view.
 */
package com.welreria.appointmaintain.activity.base;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;
import com.welreria.appointmaintain.bean.entity.MediaItem;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.widget.MediaPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * * 评价页
 * <br/>
 */
public abstract class BaseMaintainOrderEvaluteViewActivity extends BaseToolbarActivity {

    protected boolean isFinshView = false;

    protected ConstraintLayout mLlContent;
    protected NestedScrollView mNsContent;
    protected ImageView mIvSalesAvatar;
    protected TextView mTvDealerName;         //经销商名称
    protected RecyclerView mRvEvaluteLabel;
    protected EditText mEtEvaluation;
    protected TextView mTvLeftNumCal;
    protected TextView mTvUploadImage;
    protected MediaPickerView mMediaPickerView;
    /**
     * Null until the picker first reports a selection, then replaced by each callback rather than
     * merged.
     */
    protected ArrayList<MediaItem> mediaItems;
    protected RelativeLayout mRlCommit;
    protected ImageView mIvAnonymous;
    protected TextView mTvCommitEvaluate;


    /**
     * Both lists start empty, so subclasses can add label groups and chosen labels without null
     * checks.
     */
    protected List<MaintainEvaluteLabelResponBean> dataBeans = new ArrayList<>();
    protected List<MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();


    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // ADJUST_PAN shifts the window so the focused comment box stays above the keyboard instead
        // of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_order_evalute;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_evalute_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the fields marked for ARouter injection on the runtime class, subclasses included,
        // from the routed intent's extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        mIvSalesAvatar = findViewById(R.id.iv_sales_avatar);
        mNsContent = findViewById(R.id.ns_content);
        mLlContent = findViewById(R.id.ll_content);
        mTvDealerName = findViewById(R.id.tv_dealer_name);
        mRvEvaluteLabel = findViewById(R.id.rv_evalute_label);

        mEtEvaluation = findViewById(R.id.et_evaluation);
        mTvLeftNumCal = findViewById(R.id.tv_left_num_cal);
        mTvUploadImage = findViewById(R.id.tv_upload_image);
        mMediaPickerView = findViewById(R.id.mp_upload_image);
        mRlCommit = findViewById(R.id.rl_commit);
        mIvAnonymous = findViewById(R.id.iv_anonymous);
        mTvCommitEvaluate = findViewById(R.id.tv_commit_evaluate);


        // The avatar shows the app launcher icon cropped to a circle, not a loaded photo.
        GlideManager.get(mContext)
                .load(R.drawable.res_ic_launcher)
                .isCircle()
                .into(mIvSalesAvatar);

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // The picker accepts at most 10 items, and each callback hands over the full current
        // selection.
        mMediaPickerView.setMaxCount(10)
                .setSelectMediaListener(mediaItems -> {
                    this.mediaItems = mediaItems;
                });

        mIvAnonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Anonymous mode is held only in the view's selected state, so readers must check
                // mIvAnonymous.isSelected().
                mIvAnonymous.setSelected(!mIvAnonymous.isSelected());
            }
        });


        RxTextView.afterTextChangeEvents(mEtEvaluation)
                .subscribe(textViewAfterTextChangeEvent -> {
                    Editable editable = textViewAfterTextChangeEvent.editable();
                    // Trimming inside the after-change event fires the event again, and that
                    // second pass sees 300 characters and skips the delete. Example: pasting up to
                    // 320 characters deletes positions 300 to 320, and the counter then shows
                    // 300/300.
                    if (editable.length() > 300) {
                        editable.delete(300, editable.length());
                    }
                    mTvLeftNumCal.setText(editable.length() + "/300");

                });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no intent leaves nothing to route, so the method returns early.
        if (data == null) return;
        // Selection and preview results are handed back to the picker view, which reads the chosen
        // media out of the intent.
        if (requestCode == Constant.REQUEST_CODE_SELECT_PHOTO && data != null) {
            mMediaPickerView.getSelectedMediaData(data);
        } else if (requestCode == Constant.REQUEST_CODE_PREVIEW && data != null) {
            mMediaPickerView.getPreviewMediaData(data);
        }
    }
}
