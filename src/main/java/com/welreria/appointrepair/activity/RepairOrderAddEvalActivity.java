/*
 * Screen for writing a follow-up review of an order, sent through one of two flows chosen by
 * mFromAct: the maintenance flow or the appointment-repair flow. initData injects the presenter
 * and binds this view. setUpView then finds the widgets and calls setUpData, which requests the
 * rating groups and wires text, photo and label listeners. The presenter answers through the
 * RepairEvalContract.View callbacks below. dataBeans holds the loaded rating groups; the label
 * adapter's click callbacks edit it by position and the submit handler reads it. mImageList backs
 * the photo adapter, whose items move through upload states before a submit is allowed.
 */
package com.welreria.appointrepair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.RepairAddCommentLabelAdapter;
import com.welreria.appointrepair.adapter.RepairAddMediaAdapter;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointrepair.bean.dto.CommentRequestBean;
import com.welreria.appointrepair.bean.dto.RepairOrderEvaRequestBean;
import com.welreria.appointrepair.bean.entity.EventMsg;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.mvp.contract.RepairEvalContract;
import com.welreria.appointrepair.util.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 添加追评类型有主修易修和预约维修
 * </pre>
 */
public class RepairOrderAddEvalActivity extends BaseAppActivity implements RepairEvalContract.View {

    private EditText etEvaluation;
    private TextView tvLeftNumCal;
    /**
     * Limit shown in the character counter; the watcher only recolors and rewrites the counter, it
     * never trims the text.
     */
    public static final int TEXT_SIZE = 300;
    private RecyclerView rvImage;
    /**
     * 门店
     */
    private TextView mTvDealerName;
    private CheckBox cbNiMing;
    private RecyclerView type;

    /**
     * Package-visible and never assigned in this class, so they must be filled before setUpData
     * runs; ARouter's inject is called on this activity for that purpose.
     */
    String mOrderId;
    String mDealerName;
    /**
     * Picks the flow: "type_maintainmainactivity" or "type_appointmentrepairmainactivity"; any
     * other value makes submit do nothing.
     */
    String mFromAct;

    @Inject
    RepairEvalContract.Presenter mPresenter;
    private LinearLayout orderEvaluate;
    private TextView btCommitEvaluate;
    private RepairAddMediaAdapter mImageListAdapter;
    private RepairAddCommentLabelAdapter mLabelAdapter;
    /**
     * Overwritten in setUpData: 5 for the maintenance flow, 10 otherwise.
     */
    public int maxPhotoCount = 10;
    private View footer;
    /**
     * Shared with the adapter and the presenter's openMedia and diffMedias calls, so changes made
     * through any of them show up in the others.
     */
    private ArrayList<ImageModel> mImageList = new ArrayList<>();

    private List<RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos> commentDetailDtos = new ArrayList<>();

    /**
     * maintain  定保追评
     */
    private List<CommentRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();
    private TextView tvAddPicText;
    /**
     * Null until loadEvaluateLabelSuccess runs; listener positions index straight into it.
     */
    private List<EvaluateLabelResponseBean> dataBeans;
    /**
     * Fixed at "4" here; it is passed to the label adapter and, in the preview intent, selects
     * 1028 over 1025.
     */
    private String brandCode = "4";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_comment;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.order_evaluate;
    }

    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        // setUpData calls mPresenter without a null check, so this injection has to have happened
        // before setUpView runs.
        DaggerRepairMainComponent.builder().repairBusinessComponent(RepairProvider.getInstance().getRepairComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        initTitleBar();

        etEvaluation = (EditText) findViewById(R.id.et_evaluation);
        tvLeftNumCal = (TextView) findViewById(R.id.tv_left_num_cal);
        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        mTvDealerName = (TextView) findViewById(R.id.tv_dealer_name);
        cbNiMing = (CheckBox) findViewById(R.id.cb_niming);
        type = (RecyclerView) findViewById(R.id.type);
        orderEvaluate = (LinearLayout) findViewById(R.id.order_evaluate);
        btCommitEvaluate = (TextView) findViewById(R.id.commit_evaluate);
        tvAddPicText = (TextView) findViewById(R.id.tv_add_pic_text);

        setUpData();
    }


    public void setUpData() {
        // Example: from the maintenance screen only 5 photos are allowed, so
        // calculateAdapterFooter hides the add footer at 5 items instead of 10.
        maxPhotoCount = "type_maintainmainactivity".equals(mFromAct)?5:10;
        // Loads the rating groups asynchronously; the result arrives in loadEvaluateLabelSuccess
        // or loadEvaluateLabelFail.
        mPresenter.getAddCommentInfo(mOrderId, mFromAct);

        mLabelAdapter = new RepairAddCommentLabelAdapter(brandCode);
        type.setAdapter(mLabelAdapter);

        ((SimpleItemAnimator) type.getItemAnimator()).setSupportsChangeAnimations(false);
        // The photo section starts hidden; nothing in this class shows it again.
        tvAddPicText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvAddPicText, View.GONE);
        rvImage.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rvImage, View.GONE);

        mTvDealerName.setText(mDealerName);
        btCommitEvaluate.setText("提交追评");
        tvLeftNumCal.setText("0/" + TEXT_SIZE);
        etEvaluation.setHint("你的宝贵意见会让我们变得更好！");
        etEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int textLength = editable.length();
                // At 300 characters or more the counter switches to the warning color; below that
                // it uses the normal color.
                if (textLength >= TEXT_SIZE) {
                    tvLeftNumCal.setTextColor(Color.parseColor("#FB4132"));
                } else {
                    tvLeftNumCal.setTextColor(Color.parseColor("#A0A0A0"));
                }

                tvLeftNumCal.setText(MessageFormat.format("{0}/{1}", textLength, TEXT_SIZE));
            }
        });

        // 初始化图片选择适配
        mImageListAdapter = new RepairAddMediaAdapter(mImageList);
        // 添加底部
        footer = LayoutInflater.from(this).inflate(R.layout.appointment_repair_item_media_footer, rvImage, false);
        mImageListAdapter.addFooterView(footer);
        TextView textView = footer.findViewById(R.id.tv_count);
        // Adds an 8dp bottom margin to the footer only when its layout has no top margin set.
        if (footer != null && footer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) footer.getLayoutParams();
            if (marginLayoutParams != null && marginLayoutParams.topMargin == 0) {
                marginLayoutParams.bottomMargin = SizeUtils.dp2px(8);
            }
            footer.setLayoutParams(marginLayoutParams);
        }
        mImageListAdapter.setFooterViewAsFlow(true);

        rvImage.setAdapter(mImageListAdapter);

        // A value of 0 shows the add-photo prompt; otherwise the footer reads value/max, for
        // example "3/10".
        mImageListAdapter.setOnViewClickListener(position -> {
            if (position == 0) {
                textView.setText("添加图片");
            } else {
                textView.setText(String.format(Locale.getDefault(), "%d/" + maxPhotoCount, position));
            }
        });

        setUpListener();
    }

    private void setUpListener() {
        footer.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The picker result comes back through onActivityResult with
            // REQUEST_CODE_SELECT_PHOTO.
            mPresenter.openMedia(this, maxPhotoCount, mImageList);
        });
        mImageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                mImageListAdapter.remove(position);
                // Removing a photo can drop the count below the maximum, so the footer may need to
                // be added back.
                calculateAdapterFooter();
            } else if (view.getId() == R.id.iv_img) {
                ImageModel data = mImageListAdapter.getItem(position);

                // State 3 is the state that triggers a retry: tapping such an image uploads it
                // again instead of opening the preview.
                if (data != null && data.state == 3) {
                    // 重新尝试上传
                    upload(data);
                    return;
                }

                // Only media with mediaType 1 are passed to the preview screen.
                ArrayList<Media> mediaList = new ArrayList<>();
                for (Media media : mImageListAdapter.getData()) {
                    if (media.mediaType == 1) {
                        mediaList.add(media);
                    }
                }

                if (data != null) {
                    startActivityForResult(new Intent(RepairOrderAddEvalActivity.this, ChatPhotoPreviewActivity.class)
                            .putParcelableArrayListExtra("allPhotos", mediaList)
                            .putExtra("FROM_KEY", ("1".equals(brandCode) ? 1025 : 1028))
                            .putExtra("selectedMedias", GsonUtils.toJson(mediaList))
                            .putExtra("path", mImageList.get(position).localUri)
                            .putExtra("From", 3), RepairConstants.REQUEST_CODE_PREVIEW);
                }
            }
        });

        // Toggles every label in the tapped group whose name matches, then redraws only that row.
        mLabelAdapter.setOnLabelClickListener((position, view, labelName) -> {
            // 取消/选中状态
            List<EvaluateLabelResponseBean.LabelListBean> labelBeans = dataBeans.get(position).getLabelList();
            for (int i = 0; i < labelBeans.size(); i++) {
                if (labelName.equals(labelBeans.get(i).getName())) {
                    labelBeans.get(i).setBlS(!labelBeans.get(i).isBlS());
                }
            }
            mLabelAdapter.notifyItemChanged(position);
        });

        mLabelAdapter.setOnRatingBarClickListener((i, v) -> {
            EvaluateLabelResponseBean evaluateBean = dataBeans.get(i);
            int startCount = evaluateBean.getStartCount();
            // The rating is clamped to the group's startCount; for example, startCount 3 and a tap
            // on 2 stores 3.
            evaluateBean.setCurrentCount((int) v < startCount ? startCount : (int) v);
            List<EvaluateLabelResponseBean.LabelListBean> labelBeans = evaluateBean.getLabelList();
            for (int j = 0; j < labelBeans.size(); j++) {
                // A rating above 2 clears type-0 labels. When both startCount and the rating are
                // below 3, type-1 labels are cleared instead.
                if (v > 2 && labelBeans.get(j).getType() == 0) {
                    labelBeans.get(j).setBlS(false);
                }
                if (startCount < 3 && v < 3 && labelBeans.get(j).getType() == 1) {
                    labelBeans.get(j).setBlS(false);
                }
            }
            mLabelAdapter.notifyItemChanged(i);
        });

        // The stored status is sent as the answer field on submit.
        mLabelAdapter.setCheckboxlickListener((position, status) -> dataBeans.get(position).setCheckboxStatus(status));

        commitComment();
    }

    private void commitComment() {
        // Any exception in this handler is reported with a toast. If labels have not loaded,
        // dataBeans is null, the loop throws, and the user is told the submit failed.
        RxUtils.clicks(btCommitEvaluate, 1000, unit -> {
            try {
                // Submit is silently ignored while any image is uploading (state 2) or is waiting
                // for a retry (state 3).
                for (ImageModel imageModel : mImageListAdapter.getData()) {
                    if (imageModel.state == 2 || imageModel.state == 3) {
                        return;
                    }
                }

                if ("type_appointmentrepairmainactivity".equals(mFromAct)) {
                    RepairOrderEvaRequestBean.CommentInfo commentInfo = new RepairOrderEvaRequestBean.CommentInfo();
                    commentInfo.orderNo = mOrderId;
                    commentInfo.commentTxt = etEvaluation.getText().toString();
                    commentInfo.useName = cbNiMing.isChecked() ? "1" : "0";
                    commentDetailDtos.clear();
                    for (EvaluateLabelResponseBean bean : dataBeans) {
                        RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos dto = new RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos();
                        dto.taps = getLabelName(bean.getLabelList(), "|");
                        dto.commentLabel = bean.getLabelTypeName();
                        dto.commentLabelId = bean.getId();
                        // An untouched group, with a current count of 0, is submitted as level 5.
                        dto.commentLevel = bean.getCurrentCount() == 0 ? 5 : bean.getCurrentCount();
                        dto.isQuestion = bean.getIsQuestion();
                        dto.answer = bean.getCheckboxStatus();
                        commentDetailDtos.add(dto);
                    }
                    commentInfo.setCommentDetailDtos(commentDetailDtos);
                    // Joins the images' remote URLs with commas.
                    commentInfo.commentImgUrl = Utils.listToStr(mImageListAdapter.getData(), media -> media.remoteUrl, ",");
                    // The presenter's isSelectRadio check runs after the payload is built; if it
                    // fails, nothing is sent.
                    if (!mPresenter.isSelectRadio(dataBeans)) {
                        return;
                    }
                    mPresenter.repairEvaluateOrder(commentInfo);
                } else if ("type_maintainmainactivity".equals(mFromAct)) {
                    CommentRequestBean requestBean = new CommentRequestBean();
                    CommentRequestBean.CommentInfo commentInfo = new CommentRequestBean.CommentInfo();
                    commentInfo.orderId = mOrderId;
                    commentInfo.commentTxt = etEvaluation.getText().toString();
                    commentInfo.useName = cbNiMing.isChecked() ? "1" : "0";
                    //保存评论信息
                    commentInfo.setCommentLabelDtos(commentLabelDtos);
                    commentLabelDtos.clear();
                    for (EvaluateLabelResponseBean bean : dataBeans) {
                        CommentRequestBean.CommentInfo.CommentLabelDtos label = new CommentRequestBean.CommentInfo.CommentLabelDtos();
                        label.labelName = getLabelName(bean.getLabelList(), "|");
                        label.labelType = bean.getLabelTypeName();
                        label.labelTypeId = bean.getId();
                        label.level = bean.getCurrentCount() == 0 ? 5 : bean.getCurrentCount();
                        label.isQuestion = bean.getIsQuestion();
                        label.answer = bean.getCheckboxStatus();
                        commentLabelDtos.add(label);
                    }
                    commentInfo.imgUrl = Utils.listToStr(mImageListAdapter.getData(), media -> media.remoteUrl, ",");

                    //  提交数据
                    requestBean.setCommentInfo(GsonUtils.toJson(commentInfo));
                    if (!mPresenter.isSelectRadio(dataBeans)) {
                        return;
                    }
                    mPresenter.maintainEvaluateOrder(requestBean);
                }
            } catch (Exception e) {
                ToastUtils.showShort("提交失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent, for example when the user backs out, skips all handling, including the
        // footer recalculation.
        if (data == null) {
            return;
        }
        if (requestCode == RepairConstants.REQUEST_CODE_SELECT_PHOTO) {// 图片选择框跳转
            if (data != null) {
                ArrayList<Media> strings = data.getParcelableArrayListExtra("select_result");
                if (strings != null && !strings.isEmpty()) {
                    for (Media uri : strings) {
                        // Each picked Media is wrapped in an ImageModel and appended to the
                        // existing list.
                        ImageModel model = new ImageModel(uri);
                        mImageList.add(model);
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    // Uploads only the items that still have no remoteUrl, so photos already
                    // uploaded are not sent again.
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == RepairConstants.REQUEST_CODE_PREVIEW) {// 图片预览
            if (data != null) {
                ArrayList<Media> strings = data.getParcelableArrayListExtra("allPhotos");
                //更新LocalData
                mPresenter.diffMedias(mImageList, strings);
                mImageListAdapter.notifyDataSetChanged();
            }
        }

        // Runs after both request types, because either one can change the photo count.
        calculateAdapterFooter();
    }

    /**
     * 上传图片
     */
    private void upload(ImageModel imageModel) {
        // Setting state 2 first shows the row as uploading and makes submit wait until the
        // presenter reports back.
        imageModel.state = 2;
        int index = mImageListAdapter.getData().indexOf(imageModel);
        mImageListAdapter.notifyItemChanged(index);

        mPresenter.uploadImage(imageModel);
    }

    /**
     * Sends every image without a remoteUrl through the single-image upload path.
     */
    private void upload(RepairAddMediaAdapter adapter) {
        List<ImageModel> data = adapter.getData();
        for (ImageModel imageModel : data) {
            if (TextUtils.isEmpty(imageModel.remoteUrl)) {
                upload(imageModel);
            }
        }
    }

    /**
     * Joins the names of the selected labels with split, then drops the trailing separator.
     * Example: A and B selected gives "A|B|", which becomes "A|B". Only one character is cut,
     * which matches the one-character "|" callers pass. No selection, an empty list or any
     * exception yields "".
     */
    private String getLabelName(List<EvaluateLabelResponseBean.LabelListBean> labels, String split) {
        String taps = "";
        try {
            if (Utils.nonEmptyList(labels)) {
                StringBuilder builder = new StringBuilder();
                for (EvaluateLabelResponseBean.LabelListBean bean : labels) {
                    if (bean.isBlS()) {
                        builder.append(bean.getName()).append(split);
                    }
                }

                if (!TextUtils.isEmpty(builder)) {
                    taps = builder.toString().substring(0, builder.toString().length() - 1);
                }
            }
        } catch (Exception ignored) {
        }

        return taps;
    }

    /**
     * Hides the add footer once the photo count equals maxPhotoCount, and adds it back when the
     * count is lower and the footer is absent.
     */
    private void calculateAdapterFooter() {
        // 判断相片数据大小
        if (mImageListAdapter.getData().size() == maxPhotoCount) {
            mImageListAdapter.removeFooterView(footer);
        } else if (mImageListAdapter.getFooterLayoutCount() == 0) {
            mImageListAdapter.addFooterView(footer);
        }
    }

    private void initTitleBar() {
        Toolbar toolbar = findViewById(R.id.toolBar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        toolbar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        toolbarTitle.setTextColor(Color.BLACK);
        toolbarTitle.setText(R.string.appointment_repair_additional_evaluate);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry simply repeats the label request that setUpData made.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getAddCommentInfo(mOrderId, mFromAct);
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void loadEvaluateLabelSuccess(List<EvaluateLabelResponseBean> datas) {
        showContent();
        dataBeans = datas;
        if (Utils.nonEmptyList(dataBeans)) {
            mLabelAdapter.setNewData(dataBeans);
        }
    }

    @Override
    public void loadEvaluateLabelFail(String msg) {
        // Without labels nothing can be rated; retry reloads them.
        showRetry();
    }

    @Override
    public void loadSaveQuestionSuccess(boolean succ) {

    }

    /**
     * After the success toast and a refresh event for order-detail screens, the activity closes
     * and opens the comment detail page with the order, dealer and source flow.
     */
    @Override
    public void createEvaluateSuccess() {
        ToastUtils.showShort("评价成功！");
        EventBus.getDefault().post(new EventMsg("event_service_refresh_order_detail"));
        EventBus.getDefault().post(new EventMsg("event_service_refresh_order_detail"));
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("book_order_id", mOrderId);
        // add_comment_type is passed as "0".
        bundle.putString("add_comment_type", "0");
        bundle.putString("dealer_name", mDealerName);
        bundle.putString("from_activity", mFromAct);
        RouterManager.getInstance().navigation("/RRepairModule/showCommentDetailPage", bundle);
    }

    @Override
    public void createEvaluateFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showLong(message);
        showRetry();
    }

    @Override
    public void onUploadImageSuccess(ImageModel imageModel) {
        mImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadImageError(ImageModel imageModel) {
        mImageListAdapter.notifyDataSetChanged();
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * The NBS calls bracket each lifecycle step so the agent records when it starts and when it
     * ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }

}
