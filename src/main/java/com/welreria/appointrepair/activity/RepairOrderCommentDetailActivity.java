/*
 * Shows the evaluation recorded for a repair order, plus any follow-up evaluation. Order id,
 * dealer name, source and follow-up type come from the launch extras, and Dagger supplies the
 * presenter. The presenter is asked to fetch the comment detail when the screen opens, on
 * pull-to-refresh, on retry, and when an EventBus refresh message arrives. Replies come back
 * through the View callbacks: showOrderCommentDetailView renders the first result into labels,
 * star lists, text and image grids for the first comment and the follow-up. Tapping an image opens
 * a photo preview, and the add button routes to the add-comment page with the same extras.
 */
package com.welreria.appointrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.AppointEvaluteDetailLabelAdapter;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.bean.entity.EventMsg;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.mvp.contract.RepairOrderCommentContract;
import com.welreria.appointrepair.util.Utils;
import com.rm.kit.widget.FlowLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairOrderCommentDetailActivity extends BaseAppActivity
          implements RepairOrderCommentContract.View, PtrHandler {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set in initData. setUpView, retry, refresh and onEvent all call it, so that injection must
     * have happened before they run.
     */
    @Inject
    RepairOrderCommentContract.Presenter mPresenter;

    /**
     * Filled by the ARouter injector from the extra with the same key. It is passed to every fetch
     * and forwarded to the add-comment page.
     */
    @Autowired(name = "book_order_id")
    String mOrderId;


    /**
     * Shown in the name view and forwarded to the add-comment page.
     */
    @Autowired(name = "dealer_name")
    String mAscFullName;

    /**
     * Passed with the order id to every fetch and forwarded to the add-comment page.
     */
    @Autowired(name = "from_activity")
    String mFromAct;

    /**
     * Only the value "1" makes the add-comment button visible after a fetch. Unlike the other
     * extras, it is not forwarded to the add-comment page.
     */
    @Autowired(name = "add_comment_type")
    String mAddCommentType;

    private TextView mTvName;
    private TextView addCommentContent;
    private RecyclerView commentStarRecyclerView;
    private RecyclerView rvAddEvaluateLabel;
    private TextView commentContent;
    private RecyclerView commentImageRecyclerView;
    private RecyclerView rvAddImage;
    /**
     * Adapters in this group are recreated on every render, so a refresh replaces their content
     * rather than appending to it.
     */
    private CommentImageAdapter commentImageAdapter1;
    private CommentImageAdapter commentImageAdapter2;

    private PtrFrameLayout mPtrClassicFrameLayout;
    private Button mBtnAddComment;
    private LinearLayout llAddComment;
    private AppointEvaluteDetailLabelAdapter evaluateDetailLabelAdapter1;
    private AppointEvaluteDetailLabelAdapter evaluateDetailLabelAdapter2;
    private FlowLayout flEvaluateLabel;
    /**
     * Passed to both label adapters. In loadLabelsView it also picks the label layout: with "4",
     * the order-eval flow text layout is inflated.
     */
    private String brandCode = "4";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_maintenance_order_comment_detail;
    }


    @Override
    protected void initData() {
        super.initData();
        // Fills the @Autowired fields from the Intent extras.
        ARouter.getInstance().inject(this);
        // Builds the component on top of the repair module's shared component and injects
        // mPresenter into this activity.
        DaggerRepairMainComponent.builder()
              .repairBusinessComponent(RepairProvider.getInstance().getRepairComponent())
              .build().inject(this);
        if (mPresenter != null) {
            // Hands this view to the presenter, which reports fetch results back through the View
            // callbacks.
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initTitleBar();
        mTvName = findViewById(R.id.name);
        addCommentContent = findViewById(R.id.add_comment_content);
        commentStarRecyclerView = findViewById(R.id.comment_star_recyclerView);
        rvAddEvaluateLabel = findViewById(R.id.rv_add_evalute_label);
        commentContent = findViewById(R.id.comment_content);
        commentImageRecyclerView = findViewById(R.id.comment_image_recyclerView);
        rvAddImage = findViewById(R.id.rv_add_image);
        mPtrClassicFrameLayout = findViewById(R.id.ptrframelayout);
        mBtnAddComment = findViewById(R.id.btn_add_comment);
        llAddComment = findViewById(R.id.ll_add_comment);
        flEvaluateLabel = findViewById(R.id.fl_labels);

        ARouter.getInstance().inject(this);
        // Subscribes onEvent to the default bus. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The header is added as a UI handler so it follows the pull, and is also set as the
        // header view. This activity is the PtrHandler that decides when a pull may start and what
        // it triggers.
        RefreshHeadView header = new RefreshHeadView(this);
        header.onUIRefreshBegin(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setPtrHandler(this);

        mTvName.setText(mAscFullName);
        // First load. The reply arrives in showOrderCommentDetailView, showError or showEmpty.
        mPresenter.fetchOrderCommentDetail(mOrderId, mFromAct);
        mBtnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // Forwards the order id, dealer name and source under the same keys this activity
                // reads its own extras from.
                Bundle bundle = new Bundle();
                bundle.putString("book_order_id", mOrderId);
                bundle.putString("dealer_name", mAscFullName);
                bundle.putString("from_activity", mFromAct);
                RouterManager.getInstance().navigation("/RRepairModule/showAddCommentPage", bundle);
            }
        });
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // A retry repeats the first load with the same order id and source.
                mPresenter.fetchOrderCommentDetail(mOrderId, mFromAct);
            }
        };
    }

    private void initTitleBar() {

        Toolbar mToolbar = findViewById(R.id.toolBar);
        TextView mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        mToolbarTitle.setTextColor(Color.BLACK); //评价
        mToolbarTitle.setText(R.string.appointment_repair_evaluate);

    }

    @Override
    public void showOrderCommentDetailView(MaintianEvaluteDetailViewData data) {
        // Ends any pull-to-refresh that triggered this load.
        mPtrClassicFrameLayout.refreshComplete();
        // The button shows where a follow-up may still be added ("1"); onEvent sets "0" after one.
        int addVisibility = "1".equals(mAddCommentType) ? View.VISIBLE : View.GONE;
        mBtnAddComment.setVisibility(addVisibility);
        VdsAgent.onSetViewVisibility(mBtnAddComment, addVisibility);
        // Only the first entry of a non-empty result is rendered. Otherwise the views keep what
        // they showed before.
        if (Utils.nonEmptyList(data.getResult())) {
            MaintianEvaluteDetailViewData.ResultBean bean = (MaintianEvaluteDetailViewData.ResultBean) data.getResult().get(0);
            showEvalDetail(bean);
        }
    }

    /**
     * 展示评价和追加评价
     */
    private void showEvalDetail(MaintianEvaluteDetailViewData.ResultBean bean) {
        try {
            // Hidden first, so a result without a follow-up never shows a follow-up section left
            // over from an earlier render.
            llAddComment.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llAddComment, View.GONE);
            //评价内容
            String commentLabel = bean.getCommentLabel();
            // true sends the satisfaction list to the first comment's star list.
            loadLabelsView(commentLabel, bean.getSatisfactionDto(), true);
            //评价展示
            int commentVisibility = TextUtils.isEmpty(bean.getCommentContent()) ? View.GONE : View.VISIBLE;
            commentContent.setVisibility(commentVisibility);
            VdsAgent.onSetViewVisibility(commentContent, commentVisibility);
            commentContent.setText(bean.getCommentContent());
            // A new adapter per render means a refresh replaces the images instead of adding to
            // them.
            commentImageAdapter1 = new CommentImageAdapter(bean.getFileDto());
            commentImageRecyclerView.setAdapter(commentImageAdapter1);
            commentImageAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the adapter's own list, so the tapped position indexes the same images
                    // that are on screen.
                    List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> fileDtoBeans = (List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean>) adapter.getData();
                    previewPic(position, fileDtoBeans);
                }
            });

            // A null follow-up keeps the section hidden from the step above.
            if (bean.getCommentDto() != null) {
                llAddComment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llAddComment, View.VISIBLE);
                //追加评价
                MaintianEvaluteDetailViewData.ResultBean addCommentDto = bean.getCommentDto();
                // false sends the follow-up's satisfaction list to rvAddEvaluateLabel.
                loadLabelsView(commentLabel, addCommentDto.getSatisfactionDto(), false);
                //评价内容展示
                addCommentContent.setText(addCommentDto.getCommentContent());
                int addCommentVisibility = TextUtils.isEmpty(addCommentDto.getCommentContent()) ? View.GONE : View.VISIBLE;
                addCommentContent.setVisibility(addCommentVisibility);
                VdsAgent.onSetViewVisibility(addCommentContent, addCommentVisibility);
                //评价图片展示
                commentImageAdapter2 = new CommentImageAdapter(addCommentDto.getFileDto());
                rvAddImage.setAdapter(commentImageAdapter2);
                commentImageAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> fileDtoBeans = (List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean>) adapter.getData();
                        previewPic(position, fileDtoBeans);
                    }
                });

                // 追加评价无任何内容时隐藏
                if (TextUtils.isEmpty(addCommentDto.getCommentContent())
                          && (!Utils.nonEmptyList(addCommentDto.getFileDto())
                          && !Utils.nonEmptyList(addCommentDto.getSatisfactionDto()))) {

                    // Reached only when the follow-up has no text, no images and no satisfaction
                    // entries. For example, a follow-up with just one image stays visible.
                    llAddComment.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llAddComment, View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception while binding is turned into the generic error toast and retry state
            // instead of ending the activity.
            showError(StringUtils.getString(R.string.manual_error_hint));
        }

    }

    private void previewPic(int position, List fileDtoBeans) {
        //开启图片浏览模式
        final ArrayList<ImageModel> list = convertImagePath(fileDtoBeans);
        // A null or empty file list produces no models, so no preview is opened.
        if (list.isEmpty()) {
            return;
        }
        startPreview(position, list);
    }

    /**
     * 赋值标签
     */
    private void loadLabelsView(String commentLabel, List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDtoBeans, boolean isComments) {
        // An empty label string leaves the flow layout unchanged. Only the star list further down
        // is replaced.
        if (!TextUtils.isEmpty(commentLabel)) {
            // If Utils.strToList gives null, the else branch clears the flow layout instead of
            // filling it.
            List<String> strings = Utils.strToList(commentLabel);

            if (flEvaluateLabel != null && strings != null) {
                // Cleared first so that repeated renders don't stack a second copy of the labels.
                if (flEvaluateLabel.getChildCount() > 0) {
                    flEvaluateLabel.removeAllViews();
                }
                for (int i = 0; i < strings.size(); i++) {
                    // Inflated without attaching (false), so only labels that pass the empty check
                    // below are added to the layout.
                    TextView textView = (TextView) LayoutInflater.from(this)
                              .inflate(brandCode.equals("4") ?
                                              R.layout.appointment_repair_layout_order_eval_flow_text
                                      : R.layout.appointment_repair_flow_layout_text,
                                        flEvaluateLabel, false);
                    if (!TextUtils.isEmpty(strings.get(i))) {
                        textView.setText(strings.get(i));
                        // Marked selected so the label's selected-state styling applies.
                        textView.setSelected(true);
                        flEvaluateLabel.addView(textView);
                    }
                }
            } else {
                if (flEvaluateLabel != null && flEvaluateLabel.getChildCount() > 0) {
                    flEvaluateLabel.removeAllViews();
                }
            }
        }
        if (isComments) {
            // Nested scrolling is off, so the list moves with the outer page instead of scrolling
            // on its own.
            commentStarRecyclerView.setNestedScrollingEnabled(false);
            evaluateDetailLabelAdapter1 = new AppointEvaluteDetailLabelAdapter(brandCode);
            commentStarRecyclerView.setAdapter(evaluateDetailLabelAdapter1);
            evaluateDetailLabelAdapter1.setNewData(satisfactionDtoBeans);
        } else {
            rvAddEvaluateLabel.setNestedScrollingEnabled(false);
            evaluateDetailLabelAdapter2 = new AppointEvaluteDetailLabelAdapter(brandCode);
            rvAddEvaluateLabel.setAdapter(evaluateDetailLabelAdapter2);
            evaluateDetailLabelAdapter2.setNewData(satisfactionDtoBeans);

        }
    }


    @Override
    public void showLoading() {
        // No separate loading indicator: the content view simply stays shown.
        showContent();
    }

    /**
     * Also ends the refresh and hides the add-comment button. A later successful fetch shows the
     * button again where a follow-up may still be added.
     */
    @Override
    public void showError(String errorMessage) {

        ToastUtils.showLong(errorMessage);

        mPtrClassicFrameLayout.refreshComplete();
        mBtnAddComment.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mBtnAddComment, View.GONE);
        // Switches the base activity to its retry state.
        showRetry();
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh indicator. The views keep their previous content, and the add
        // button keeps its visibility.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up, that is, when it is at its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull repeats the same fetch as the first load.
        mPresenter.fetchOrderCommentDetail(mOrderId, mFromAct);
    }

    /**
     * Image grid for a comment's files. Each item passes its fileId straight to Glide as the image
     * to load.
     */
    class CommentImageAdapter extends
              BaseQuickAdapter<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean, BaseViewHolder> {

        public CommentImageAdapter(List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> data) {
            super(R.layout.appointment_repair_item_comment_image_recycler_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaintianEvaluteDetailViewData.ResultBean.FileDtoBean item) {

            ImageView img = helper.getView(R.id.image);
            // mContext is the adapter's context, cast so that Glide's Context overload is used.
            Glide.with((Context) mContext).load(item.getFileId()).into(img);
        }
    }

    /**
     * Each file becomes one image model whose remote URL, local URI and path all hold its fileId.
     * A null list returns an empty list, which previewPic treats as nothing to show.
     */
    private ArrayList<ImageModel> convertImagePath(List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> list) {
        ArrayList<ImageModel> models = new ArrayList<>();
        if (list != null) {
            for (MaintianEvaluteDetailViewData.ResultBean.FileDtoBean el : list) {
                final ImageModel model = new ImageModel();
                model.remoteUrl = el.getFileId();
                model.localUri = el.getFileId();
                model.path = el.getFileId();
                model.mediaType = 1;
                models.add(model);
            }
        }
        return models;
    }

    /**
     * 预览网络上的图片
     */
    void startPreview(int position, ArrayList<ImageModel> list) {
        // The images are sent twice, as a parcelable list and as a JSON string, and "path" names
        // the tapped image. position must be inside the list; that holds when it comes from a
        // click on the same adapter data.
        String json = GsonUtils.toJson(list);
        Intent intent = new Intent(this, ChatPhotoPreviewActivity.class);
        intent.putParcelableArrayListExtra("allPhotos", list);
        intent.putExtra("selectedMedias", json);
        intent.putExtra("path", list.get(position).remoteUrl);
        intent.putExtra("From", 4);

        startActivityForResult(intent, RepairConstants.REQUEST_CODE_PREVIEW);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        // Other messages on the bus are ignored. Because this runs on the main thread, the field
        // change and the refetch happen on the UI thread, and the field is updated before the
        // reply is rendered.
        if ("event_service_refresh_order_detail".equals(event.getMsg())) {
            mAddCommentType = "0";
            mPresenter.fetchOrderCommentDetail(mOrderId, mFromAct);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so the bus stops holding this activity and stops delivering
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing hooks in the lifecycle methods wrap the super calls: begin markers run
        // before super and end markers after, so each measured span covers the base class work.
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
