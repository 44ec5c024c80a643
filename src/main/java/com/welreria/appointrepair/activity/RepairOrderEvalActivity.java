/*
 * Screen where a user rates a repair or maintenance order. It loads rating labels through the
 * injected presenter, then collects star ratings, picked labels, a checkbox answer, free text and
 * photos, and submits them. mFromAct, filled from the launch Intent, sets the photo cap and picks
 * which request shape submit builds. Picked photos without a remote URL are uploaded at once, and
 * submit is held back while any photo is uploading or has failed. On a successful submit the
 * screen posts a refresh event, closes and opens the comment detail page.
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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import com.welreria.appointrepair.adapter.RepairAddMediaAdapter;
import com.welreria.appointrepair.adapter.RepairEvaluateLabelAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RepairOrderEvalActivity extends BaseAppActivity implements RepairEvalContract.View {

    private EditText etEvaluation;
    private TextView tvLeftNumCal;
    private RecyclerView rvImage;
    private RecyclerView type;
    private CheckBox cbNiMing;
    /**
     * Set in setUpData: 5 when mFromAct is "type_maintainmainactivity", 10 for any other source.
     * It bounds the picker, the footer counter text and when the add-photo footer is removed.
     */
    public int maxPhotoCount = 10;
    /**
     * 照片list
     */
    private ArrayList<ImageModel> mImageList = new ArrayList<>();
    /**
     * Built over mImageList in setUpData. onActivityResult appends to mImageList and then notifies
     * this adapter, while deletes go through the adapter's remove.
     */
    private RepairAddMediaAdapter mImageListAdapter;
    /**
     * Add-photo footer row. Tapping it opens the picker, and calculateAdapterFooter detaches it at
     * the cap and re-attaches it below the cap.
     */
    private View footer;
    private TextView mTvDealerName;
    private RepairEvaluateLabelAdapter repairLabelAdapter;
    // 由 ARouter 从 Intent 注入
    String mOrderId;
    String mDealerName;
    /**
     * Chooses the submit branch, "type_appointmentrepairmainactivity" or
     * "type_maintainmainactivity". With any other value, submit builds and sends nothing.
     */
    String mFromAct;
    //接口交互
    @Inject
    RepairEvalContract.Presenter mPresenter;
    //    评价标签数据
    private List<EvaluateLabelResponseBean> dataBeans = new ArrayList<>();
    /**
     * Request lists reused across submits. Each submit clears and refills the list for its branch,
     * with one entry per label group in dataBeans.
     */
    private List<CommentRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();
    private List<RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos> commentDetailDtos = new ArrayList<>();
    private LinearLayout orderEvaluate;
    private TextView btCommitEvaluate;
    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens, so the
        // layout keeps its size while the text box is edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_comment;
    }



    @Override
    protected void initData() {
        super.initData();
        // Order matters here. ARouter fills the three Intent fields, then Dagger sets mPresenter,
        // then the presenter is attached to this view. setUpView uses all of them without null
        // checks.
        ARouter.getInstance().inject(this);
        DaggerRepairMainComponent.builder().repairBusinessComponent(
                RepairProvider.getInstance().getRepairComponent()).build().inject(this);
        if (null != mPresenter) {
            mPresenter.onSubscribe(RepairOrderEvalActivity.this);
        }
    }

    @Override
    protected void setUpView() {
        initTitleBar();
        etEvaluation = findViewById(R.id.et_evaluation);
        tvLeftNumCal = findViewById(R.id.tv_left_num_cal);
        rvImage = findViewById(R.id.rv_image);
        mTvDealerName = findViewById(R.id.tv_dealer_name);
        cbNiMing = findViewById(R.id.cb_niming);
        type = findViewById(R.id.type);
        orderEvaluate = findViewById(R.id.order_evaluate);
        btCommitEvaluate = findViewById(R.id.commit_evaluate);
        // Starts the label load. The form stays hidden until loadEvaluateLabelSuccess shows it,
        // and on failure the retry state's listener repeats this call.
        mPresenter.getRepairEvaluateLabel(mOrderId, mFromAct);
        orderEvaluate.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(orderEvaluate, View.GONE);
        mTvDealerName.setText(mDealerName);
        setUpData();
        setUpListener();
    }
    /**
     * White toolbar with a black back arrow that calls onBackPressed, and a black title.
     */
    private void initTitleBar() {
        Toolbar toolbar = findViewById(R.id.toolBar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        toolbar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        toolbar.setNavigationOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            onBackPressed();
        });
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvTitle.setText(R.string.appointment_repair_evaluate);
    }
    protected void setUpData() {
        maxPhotoCount = "type_maintainmainactivity".equals(mFromAct) ? 5 : 10;
        repairLabelAdapter = new RepairEvaluateLabelAdapter();
        type.setAdapter(repairLabelAdapter);
        mImageListAdapter = new RepairAddMediaAdapter(mImageList);
        footer = LayoutInflater.from(this).inflate(R.layout.appointment_repair_item_media_footer, rvImage, false);
        mImageListAdapter.addFooterView(footer);
        final TextView tvCount = footer.findViewById(R.id.tv_count);
        // The extra spacing needs margin-capable layout params. With a zero top margin the footer
        // gets an 8 dp bottom margin, which SizeUtils converts to pixels.
        if (footer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) footer.getLayoutParams());
            if (params.topMargin == 0) {
                params.bottomMargin = SizeUtils.dp2px(8);
            }
            footer.setLayoutParams(params);
        }
        mImageListAdapter.setFooterViewAsFlow(true);
        rvImage.setAdapter(mImageListAdapter);
        // The adapter reports the current count as nextPage. At 0 the footer shows the add prompt;
        // otherwise it shows count over cap, e.g. 3 with a cap of 5 gives "3/5".
        mImageListAdapter.setOnViewClickListener(nextPage -> {
            if (nextPage == 0) {
                tvCount.setText("添加图片");
            } else {
                tvCount.setText(String.format(Locale.getDefault(), "%d/" + maxPhotoCount, nextPage));
            }
        });
    }

    private void setUpListener() {
        // Hands the cap and the current list to the presenter. Picked media are read in
        // onActivityResult when the request code is REQUEST_CODE_SELECT_PHOTO.
        footer.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            mPresenter.openMedia(RepairOrderEvalActivity.this, maxPhotoCount, mImageList);
        });

        mImageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // A delete can drop the count below the cap, so the footer is re-checked.
                mImageListAdapter.remove(position);
                calculateAdapterFooter();
            } else if (view.getId() == R.id.iv_img) {
                ImageModel model = mImageListAdapter.getItem(position);
                // 上传失败的图片点击后重新上传
                if (null != model && model.state == 3) {
                    upload(model);
                } else {
                    // Only entries whose mediaType is 1 go to the preview, passed both as
                    // parcelables and as JSON, with the tapped item's localUri as "path". The
                    // result returns under REQUEST_CODE_PREVIEW.
                    ArrayList<Media> photos = new ArrayList<>();
                    for (Media media : mImageListAdapter.getData()) {
                        if (media.mediaType == 1) {
                            photos.add(media);
                        }
                    }
                    if (null != model ) {
                        startActivityForResult(new Intent(RepairOrderEvalActivity.this, ChatPhotoPreviewActivity.class)
                                .putParcelableArrayListExtra("allPhotos", photos)
                                //预览手机上图片
                                .putExtra("FROM_KEY", 1028)
                                .putExtra("selectedMedias", GsonUtils.toJson(photos))
                                .putExtra("path",mImageList.get(position).localUri)
                                .putExtra("From", 3), RepairConstants.REQUEST_CODE_PREVIEW);
                    }
                }
            }
        });
        etEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Display only: the counter turns red at 300 characters or more, e.g. 301 shows
                // "301/300" in red. The text itself is not cut here.
                if (length >= 300) {
                    tvLeftNumCal.setTextColor(Color.parseColor("#FB4132"));
                } else {
                    tvLeftNumCal.setTextColor(Color.parseColor("#A0A0A0"));
                }
                tvLeftNumCal.setText(length + "/300");
            }
        });

        // Label, rating and checkbox callbacks index dataBeans by adapter position, so dataBeans
        // must stay the list given to setNewData. The selected-label list is created on first use,
        // and the view's selected state decides whether the label text is added or removed.
        repairLabelAdapter.setOnLabelClickListener((position, view, content) -> {
            if (dataBeans.get(position).getSelectedLabel() == null) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<String>());
            }
            if (view.isSelected()) {
                dataBeans.get(position).getSelectedLabel().add(content.toString());
            } else {
                dataBeans.get(position).getSelectedLabel().remove(content.toString());
            }
        });

        // A new star rating discards the group's picked labels and stores the rating; the int cast
        // drops any fraction.
        repairLabelAdapter.setOnRatingBarClickListener((position, selectCount, currentCount) -> {
            if (dataBeans.get(position).getSelectedLabel() == null) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<String>());
            }
            dataBeans.get(position).getSelectedLabel().clear();
            dataBeans.get(position).setIndexCount((int)selectCount);
        });

        // Stores the group's checkbox answer, which submit sends as answer.
        repairLabelAdapter.setCheckboxlickListener((position, isChecked) -> {
            dataBeans.get(position).setCheckboxStatus(isChecked);
        });
        // Submit handler, with a 1000 ms interval passed to RxUtils.clicks. Any exception while
        // building or sending shows a failure toast.
        RxUtils.clicks(btCommitEvaluate,  1000L, (Object v) -> {
            try {
                // 仍有图片在上传中或上传失败时不提交
                for (ImageModel model : mImageListAdapter.getData()) {
                    // State 2 is set by upload() before sending. Returning here shows the user no
                    // message.
                    if (model.state == 3 || model.state == 2) {
                        return;
                    }
                }
                if ("type_appointmentrepairmainactivity".equals(mFromAct)) {
                    // Repair branch: builds CommentInfo and hands the object itself to the
                    // presenter.
                    RepairOrderEvaRequestBean.CommentInfo commentInfo = new RepairOrderEvaRequestBean.CommentInfo();
                    commentInfo.orderNo = mOrderId;
                    commentInfo.commentTxt = etEvaluation.getText().toString();
                    commentInfo.useName = cbNiMing.isChecked() ? "1" : "0";
                    commentDetailDtos.clear();
                    for (EvaluateLabelResponseBean bean : dataBeans) {
                        RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos dto = new RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos();
                        // Picked labels are joined with "|" as the separator and image remote URLs
                        // with ",". An unset rating of 0 is sent as level 5, e.g. 0 gives 5 and 4
                        // gives 4.
                        dto.taps = Utils.listToStr(bean.getSelectedLabel(), x -> x, "|");
                        dto.commentLabel = bean.getLabelTypeName();
                        dto.commentLabelId = bean.getId();
                        dto.commentLevel = bean.getIndexCount() == 0 ? 5 : bean.getIndexCount();
                        dto.isQuestion = bean.getIsQuestion();
                        dto.answer = bean.getCheckboxStatus();
                        commentDetailDtos.add(dto);
                    }
                    commentInfo.setCommentDetailDtos(commentDetailDtos);
                    commentInfo.commentImgUrl = Utils.listToStr(mImageListAdapter.getData(), image -> image.remoteUrl, ",");
                    // The presenter's isSelectRadio check runs after building; if it returns
                    // false, nothing is sent.
                    if (!mPresenter.isSelectRadio(dataBeans)) {
                        return;
                    }
                    mPresenter.repairEvaluateOrder(commentInfo);
                }
                if ("type_maintainmainactivity".equals(mFromAct)) {
                    // Maintenance branch: the same data under other field names, with CommentInfo
                    // turned into a JSON string by GsonUtils inside the request.
                    CommentRequestBean commentRequestBean = new CommentRequestBean();
                    CommentRequestBean.CommentInfo commentInfo = new CommentRequestBean.CommentInfo();
                    commentInfo.orderId = mOrderId;
                    commentInfo.commentTxt = etEvaluation.getText().toString();
                    commentInfo.useName = cbNiMing.isChecked() ? "1" : "0";
                    commentInfo.setCommentLabelDtos(commentLabelDtos);
                    // 拼接标签
                    commentLabelDtos.clear();
                    for (EvaluateLabelResponseBean bean : dataBeans) {
                        CommentRequestBean.CommentInfo.CommentLabelDtos dto = new CommentRequestBean.CommentInfo.CommentLabelDtos();
                        dto.labelName = Utils.listToStr(bean.getSelectedLabel(), x -> x, "|");
                        dto.labelType = bean.getLabelTypeName();
                        dto.labelTypeId = bean.getId();
                        dto.level = bean.getIndexCount() == 0 ? 5 : bean.getIndexCount();
                        dto.isQuestion = bean.getIsQuestion();
                        dto.answer = bean.getCheckboxStatus();
                        commentLabelDtos.add(dto);
                    }
                    commentInfo.imgUrl = Utils.listToStr(mImageListAdapter.getData(), image -> image.remoteUrl, ",");
                    commentRequestBean.setCommentInfo(GsonUtils.toJson(commentInfo));

                    if (!mPresenter.isSelectRadio(dataBeans)) return;
                    mPresenter.maintainEvaluateOrder(commentRequestBean);
                }

            } catch (Exception e) {
                ToastUtils.showShort("评价提交失败");
            }
        });
    }

    private void calculateAdapterFooter() {
        // With a cap of 5, the footer is removed at 5 photos and added back after a delete to 4.
        // The footer-count check stops a second copy from being added.
        if (mImageListAdapter.getData().size() == maxPhotoCount) {
            mImageListAdapter.removeFooterView(footer);
        } else {
            if (mImageListAdapter.getFooterLayoutCount() == 0) {
                mImageListAdapter.addFooterView(footer);
            }
        }
    }

    private void upload(ImageModel model) {
        // Marks the item as uploading (state 2) and redraws only its row before the presenter
        // uploads it. The upload callbacks below just redraw the whole list, so each row shows
        // whatever state its model then holds.
        model.state = 2;
        int indexOf = mImageListAdapter.getData().indexOf(model);
        mImageListAdapter.notifyItemChanged(indexOf);
        mPresenter.uploadImage(model);
    }

    private void upload(RepairAddMediaAdapter imageListAdapter) {
        // Starts an upload for every item that still has an empty remoteUrl.
        for (ImageModel model : imageListAdapter.getData()) {
            if (TextUtils.isEmpty(model.remoteUrl)) {
                upload(model);
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Runs on every resume with the current order id.
        mPresenter.hasAnswerQuestion(mOrderId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns early and skips the footer recalculation at the end.
        if (data == null) return;
        if (requestCode == RepairConstants.REQUEST_CODE_SELECT_PHOTO) {
            if (data != null) {
                // Each picked Media is wrapped in an ImageModel and appended, and then every item
                // without a remote URL starts uploading.
                ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
                if (medias != null && !medias.isEmpty()) {
                    for (Media media : medias) {
                        ImageModel model = new ImageModel(media);
                        mImageList.add(model);
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == RepairConstants.REQUEST_CODE_PREVIEW) {
            if (data != null) {
                //预览界面已选图片
                ArrayList<Media> selectMedias = data.getParcelableArrayListExtra("allPhotos");

                // The presenter reconciles mImageList with the photos the preview returned under
                // "allPhotos".
                mPresenter.diffMedias(mImageList, selectMedias);
                mImageListAdapter.notifyDataSetChanged();

            }
        }
        // Both branches can change the photo count, so the footer is re-checked.
        calculateAdapterFooter();
    }

    @Override
    public void loadEvaluateLabelSuccess(List<EvaluateLabelResponseBean> data) {
        showContent();
        orderEvaluate.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(orderEvaluate, View.VISIBLE);
        // dataBeans and the adapter get the same list reference, so position-based callbacks and
        // submit work on the groups the adapter shows.
        dataBeans = data;
        repairLabelAdapter.setNewData(data);
    }

    @Override
    public void loadEvaluateLabelFail(String message) {
        showLongToast(message);
        showRetry();
    }


    @Override
    public void loadSaveQuestionSuccess(boolean data) {
        showContent();
        // Needs loaded labels: the answered flag is passed with the first group's checkbox status,
        // and the step is skipped while dataBeans is empty.
        if (null != repairLabelAdapter && Utils.nonEmptyList(dataBeans)) {
            repairLabelAdapter.hasAnswerQuestion(data, dataBeans.get(0).getCheckboxStatus());
        }
    }

    @Override
    public void createEvaluateSuccess() {
        ToastUtils.showShort("评价成功！");
        //通知评价成功，刷新订单详情
        EventMsg evenMsg = new EventMsg("event_service_refresh_order_detail");
        EventBus.getDefault().post(evenMsg);
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("book_order_id", mOrderId);
        bundle.putString("add_comment_type", "1");
        bundle.putString("dealer_name", mDealerName);
        bundle.putString("from_activity", mFromAct);

        RouterManager.getInstance().navigation("/RRepairModule/showCommentDetailPage",bundle);

    }

    @Override
    public void createEvaluateFail(String message) {
        showLongToast(message);
    }

    @Override
    public void onUploadImageSuccess(ImageModel imageModel) {
        mImageListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onUploadImageError(ImageModel imageModel) {
        mImageListAdapter.notifyDataSetChanged();
    }


    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            // Repeats the label request made in setUpView.
            mPresenter.getRepairEvaluateLabel(mOrderId, mFromAct);
        };
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance-tracing hooks wrap this and the lifecycle overrides below, and each still
        // calls its super method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown( keyCode, event );
    }
    @Override
    protected void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
