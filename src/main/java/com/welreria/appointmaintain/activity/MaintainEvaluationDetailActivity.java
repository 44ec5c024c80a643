/*
 * Shows the service evaluation for one maintenance booking. The order id and dealer name arrive as
 * intent extras, and the injected presenter fetches the evaluation. The result is rendered as
 * label chips, satisfaction items, text and photos, plus an optional follow-up comment section.
 * initData must inject the extras and mPresenter before setUpView sends the request. The presenter
 * answers through loadEvaluationDetailSucess or loadEvaluationDetailFail, which switch between the
 * content, empty and retry states, and tapping a photo opens a preview of that section's photos.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.FlowLayout;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainDetailEvaluteLabelAdapter;
import com.welreria.appointmaintain.adapter.MaintainDetailPhotoAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.entity.MediaItem;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainEvaluationDetailContract;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 服务评价详情
 */
public class MaintainEvaluationDetailActivity extends BaseToolbarActivity implements MaintainEvaluationDetailContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * The ARouter injector assigns these from intent extras, which is why they are
     * package-private. Each stays null if its extra was not passed.
     */
    String mOrderId;
    String mDealerName;
    String mIsAddcomment;

    /**
     * The Dagger members injector sets this in initData. setUpView and the retry listener call it
     * without a null check, so they rely on that injection having happened.
     */
    @Inject
    MaintainEvaluationDetailContract.Presenter mPresenter;

    private TextView mTvDealerName, mCommentContent, mAddCommentContent, mTvAddEvalute;

    private RecyclerView mRvEvaluteLabel, mRvUploadImage, mRvAddEvaluteLabel, mRvAddImage;

    private FlowLayout mFlEvaluteLabel;

    private ImageView mIvSalesAvatar;

    private LinearLayout mLlContent, mLlAddComment;


    /**
     * The adapters ending in 1 serve the original evaluation and those ending in 2 serve the
     * follow-up comment. loadLabelsView picks the label adapter by its isFirst flag.
     */
    private MaintainDetailEvaluteLabelAdapter maintainLabelAdapter1, maintainLabelAdapter2;

    private MaintainDetailPhotoAdapter maintainPhotoAdapter1, maintainPhotoAdapter2;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_evalute_detail;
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
        // Order matters here: the extras and the presenter must be in place before setUpView reads
        // mDealerName and requests the detail for mOrderId.
        ARouter.getInstance().inject(this);
        DaggerMaintainComponent.builder().maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        // Attaching the view lets the presenter deliver the success or failure callback for the
        // request made in setUpView.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

    }

    @Override
    protected void setUpView() {
        super.setUpView();

        /*查询到的评价 UI*/


        mLlContent = findViewById(R.id.ll_content);
        mTvDealerName = findViewById(R.id.tv_dealer_name);
        mRvEvaluteLabel = findViewById(R.id.rv_evalute_label);
        mFlEvaluteLabel = findViewById(R.id.fl_evalute_label);
        mCommentContent = findViewById(R.id.comment_content);
        mRvUploadImage = findViewById(R.id.rv_upload_image);

        /*新增评价后的 UI*/
        mLlAddComment = findViewById(R.id.ll_add_comment);
        mRvAddEvaluteLabel = findViewById(R.id.rv_add_evalute_label);
        mAddCommentContent = findViewById(R.id.add_comment_content);
        mRvAddImage = findViewById(R.id.rv_add_image);
        mTvAddEvalute = findViewById(R.id.tv_add_evalute);
        mIvSalesAvatar = findViewById(R.id.iv_sales_avatar);

        // Both photo adapters start with no data. showEvalDetail fills them and binds them to
        // their RecyclerViews on each load, unlike the label adapters, which are bound here once.
        maintainPhotoAdapter1 = new MaintainDetailPhotoAdapter(this,null);
        maintainPhotoAdapter2 = new MaintainDetailPhotoAdapter(this,null);

        maintainLabelAdapter1 = new MaintainDetailEvaluteLabelAdapter();
        maintainLabelAdapter2 = new MaintainDetailEvaluteLabelAdapter();

        GlideManager.get(mContext).load(R.drawable.res_ic_launcher).isCircle().into(mIvSalesAvatar);
        mRvEvaluteLabel.setAdapter(maintainLabelAdapter1);
        mRvAddEvaluteLabel.setAdapter(maintainLabelAdapter2);
        mTvDealerName.setText(mDealerName);

        // Requests the evaluation for the order id taken from the intent. The result comes back
        // through one of the two load callbacks below.
        mPresenter.getEvaluationDetail(mOrderId);

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // Each listener previews its own adapter's data. A tap in the follow-up section therefore
        // shows only the follow-up photos, opened at the tapped index.
        maintainPhotoAdapter1.setOnItemClickListener((adapter, view, position) -> {
            previewPic(position, adapter.getData());
        });
        maintainPhotoAdapter2.setOnItemClickListener((adapter, view, position) -> {
            previewPic(position, adapter.getData());
        });
        //添加评价
        RxUtils.clicks(mTvAddEvalute, 2000, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("book_order_id",mOrderId);
            bundle.putString("dealer_name",mDealerName);
        });
    }

    @Override
    public void loadEvaluationDetailSucess(MaintianEvaluteDetailViewData data) {

        showContent();
        // Only the first element of the result list is displayed. An empty list switches to the
        // empty state right after showContent.
        if(Utils.nonEmptyList(data.getResult())){
            MaintianEvaluteDetailViewData.ResultBean item = data.getResult().get(0);
            showEvalDetail(item);
        }else{
            showEmpty();
        }

    }

    @Override
    public void loadEvaluationDetailFail(String errormsg) {
        // The error text is not shown. The retry state reissues the request through
        // statusRetryListener.
        showRetry();
    }

    private void showEvalDetail(MaintianEvaluteDetailViewData.ResultBean item) {
        // The section is hidden up front, so a result without a follow-up comment, or a reload
        // after one, leaves it hidden. Each VdsAgent call reports the same visibility change that
        // was just applied to the view.
        mLlAddComment.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlAddComment, View.GONE);
        String commentLabel = item.getCommentLabel();
        List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDto = item.getSatisfactionDto();
        loadLabelsView(commentLabel, satisfactionDto, true);

        // Empty or null text collapses the view. For example, an evaluation with only labels and
        // photos shows no blank text block.
        int contentVisibility = TextUtils.isEmpty(item.getCommentContent()) ? View.GONE : View.VISIBLE;
        mCommentContent.setVisibility(contentVisibility);
        VdsAgent.onSetViewVisibility(mCommentContent, contentVisibility);
        mCommentContent.setText(item.getCommentContent());
        maintainPhotoAdapter1.setNewData(item.getFileDto());
        mRvUploadImage.setAdapter(maintainPhotoAdapter1);
        // 有追加评论
        if (item.getCommentDto() != null) {
            mLlAddComment.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlAddComment, View.VISIBLE);
            MaintianEvaluteDetailViewData.ResultBean commentDto = item.getCommentDto();
            // The same commentLabel string as in the first call is passed, so the shared flow
            // layout is rebuilt with identical chips. Only the follow-up satisfaction list
            // differs, and it goes to the second label adapter.
            loadLabelsView(commentLabel, commentDto .getSatisfactionDto(), false);

            mAddCommentContent.setText(commentDto.getCommentContent());
            int addContentVisibility = TextUtils.isEmpty(commentDto.getCommentContent()) ? View.GONE : View.VISIBLE;
            mAddCommentContent.setVisibility(addContentVisibility);
            VdsAgent.onSetViewVisibility(mAddCommentContent, addContentVisibility);
            maintainPhotoAdapter2.setNewData(commentDto.getFileDto());
            mRvAddImage.setAdapter(maintainPhotoAdapter2);
            //没有图片和文本内容 同时没有添加评价标签隐藏 追加评论
            if (TextUtils.isEmpty(commentDto.getCommentContent()) && !Utils.nonEmptyList(commentDto.getFileDto()) && !Utils.nonEmptyList(commentDto.getSatisfactionDto())) {
                mLlAddComment.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLlAddComment, View.GONE);
            }

        }
    }

    /**
     * 加载指定的子视图
     */
    private void loadLabelsView(String commentLabel, List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> list, boolean isFirst) {
        // mFlEvaluteLabel is a single layout shared by both calls, so it is cleared before being
        // refilled, which prevents duplicated chips. An empty label string only clears it.
        if (!TextUtils.isEmpty(commentLabel)) {

            List<String> labels= Utils.strToList(commentLabel);
            if (mFlEvaluteLabel != null && mFlEvaluteLabel.getChildCount() > 0) {
                mFlEvaluteLabel.removeAllViews();
            }
            for (int i = 0; i < labels.size(); i++) {
                // The chip is inflated with the flow layout as parent so it gets its layout
                // params, but it is not attached. Blank entries are skipped, so a list of three
                // labels with one blank yields two chips.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.maintain_item_evalute_label_textview, mFlEvaluteLabel, false);
                if (!TextUtils.isEmpty(labels.get(i))) {
                    tv.setText(labels.get(i));
                    tv.setSelected(true);
                    mFlEvaluteLabel.addView(tv);
                }
            }
        } else {
            if (mFlEvaluteLabel != null && mFlEvaluteLabel.getChildCount() > 0) {
                mFlEvaluteLabel.removeAllViews();
            }
        }

        // The satisfaction list is routed by section: true selects the original evaluation's
        // adapter, false the follow-up's.
        if (isFirst) {
            maintainLabelAdapter1.setNewData(list);
        } else {
            maintainLabelAdapter2.setNewData(list);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same request with the order id from the intent. The outcome again goes
        // through the load callbacks.
        return view -> {
            VdsAgent.lambdaOnClick(view);
            mPresenter.getEvaluationDetail(mOrderId);
        };
    }

    /**
     * Each file id serves as remote URL, local URI and path at once. The output keeps the input's
     * size and order, and a null input gives an empty list.
     */
    private ArrayList<MediaItem> convertImagePath(List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> list) {
        ArrayList<MediaItem> allMedias = new ArrayList<>();

        if (list != null) {
            for (MaintianEvaluteDetailViewData.ResultBean.FileDtoBean fileDtoBean :
                    list) {
                MediaItem media = new MediaItem();

                media.remoteUrl = fileDtoBean.getFileId();
                media.localUri = fileDtoBean.getFileId();
                media.path = fileDtoBean.getFileId();
                media.mediaType = 1;
                allMedias.add(media);
            }
        }

        return allMedias;
    }

    /**
     * The raw list comes from the adapter's getData and is read as file DTOs. Because conversion
     * keeps order and size, the adapter position picks the tapped photo's remote URL.
     */
    private void previewPic(int position, List List1) {

        ArrayList<MediaItem> medias = convertImagePath(List1);
        // With no photos there is nothing to preview, so no activity is started and the position
        // is never used as an index.
        if (medias.isEmpty()) {
            return;
        }

        // The same media list is sent twice, once as a parcelable list and once as JSON text. The
        // path extra marks which item is shown first.
        startActivityForResult(new Intent(this, ChatPhotoPreviewActivity.class)
                .putParcelableArrayListExtra("allPhotos", medias)
                .putExtra("selectedMedias", GsonUtils.toJson(medias))
                .putExtra("path", medias.get(position).remoteUrl)
                .putExtra("From", 4), Constant.REQUEST_CODE_PREVIEW);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before super.onDestroy tears the activity down.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup is measured. The
        // following lifecycle overrides wrap their super calls in matching begin and end hooks and
        // change nothing else.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
