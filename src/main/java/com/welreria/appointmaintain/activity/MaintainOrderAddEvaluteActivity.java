/*
 * Screen for adding a follow-up evaluation to a maintenance order. It reads the order id and
 * dealer name from routing extras, gets its presenter from Dagger, and asks that presenter for
 * label groups, which arrive through the View callbacks into dataBeans and the label adapter.
 * Adapter listeners change those beans in place as the user toggles labels, changes star ratings
 * or answers checkboxes. The commit button turns the beans, the text, the media and the anonymity
 * choice into a JSON comment request. Success opens the evaluation detail page; three server error
 * codes make the screen close once it stops.
 */
package com.welreria.appointmaintain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.activity.base.BaseMaintainOrderEvaluteViewActivity;
import com.welreria.appointmaintain.adapter.MaintainAddCommentLabelAdapter;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 追加评价
 */
public class MaintainOrderAddEvaluteActivity extends BaseMaintainOrderEvaluteViewActivity implements MaintainOrderEvaluteContract.View {

    /**
     * Set by the Dagger injection in initData and null before it.
     */
    @Inject
    MaintainOrderEvaluteContract.Presenter mPresenter;

    /**
     * Set when ARouter.inject runs in initData. It is the order key for every presenter request
     * and is passed on to the detail page.
     */
    @Autowired(name = "book_order_id")
    String mOrderId;

    @Autowired(name = "dealer_name")
    String mDealerName;

    /**
     * 评价标签Adapter
     */
    protected MaintainAddCommentLabelAdapter mLabelAdapter;

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_add_evalute_detail);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvDealerName.setText(mDealerName);
        //评价标签
        mLabelAdapter = new MaintainAddCommentLabelAdapter();
        mRvEvaluteLabel.setAdapter(mLabelAdapter);
        // The cast assumes the item animator is a SimpleItemAnimator. With change animations off,
        // the notifyItemChanged calls in the listeners redraw a row without a change animation.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRvEvaluteLabel.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        //底部
        mTvCommitEvaluate.setText(R.string.maintain_sumbit_evalute);

        //提示
        mEtEvaluation.setHint(R.string.maintain_evalute_content_hint);
    }

    @Override
    protected void initData() {
        super.initData();
        // This must run before the label request below, because mOrderId is only filled here.
        ARouter.getInstance().inject(this);
        // Dagger sets mPresenter, and onSubscribe then gives it this view before any request is
        // made.
        DaggerMaintainComponent.builder()
            .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
            .build()
            .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        mPresenter.getMaintainEvaluteLabel(mOrderId);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Flips the selected flag of every label in the group at pos whose name equals the clicked
        // label, then redraws only that row.
        mLabelAdapter.setOnLabelClickListener((pos, view, label) -> {
            List<MaintainEvaluteLabelResponBean.LabelListBean> list = dataBeans.get(pos).getLabelList();
            for (int i = 0; i < list.size(); i++) {
                if (label.equals(list.get(i).getName())) {
                    list.get(i).setBlS(!list.get(i).isBlS());
                }
            }
            mLabelAdapter.notifyItemChanged(pos);
        });
        mLabelAdapter.setOnRatingBarClickListener((pos, currentCount) -> {
            int count = 0;
            MaintainEvaluteLabelResponBean data = dataBeans.get(pos);
            int startCount = data.getStartCount();
            count = (int) currentCount;
            // The stored rating never falls below the group's startCount. With startCount 3, a tap
            // of 2 stores 3 and a tap of 4 stores 4.
            data.setCurrentCount((count >= startCount) ? count : startCount);
            List<MaintainEvaluteLabelResponBean.LabelListBean> list = data.getLabelList();
            // These checks use the raw tap value, not the clamped one. Above two stars, type-0
            // labels are deselected. Type-1 labels are deselected only when both startCount and
            // the tap are below three.
            for (int i = 0; i < list.size(); i++) {
                if (currentCount > 2.0F && list.get(i).getType() == 0) {
                    list.get(i).setBlS(false);
                }
                //3星以下
                if (startCount < 3 && currentCount < 3.0F && list.get(i).getType() == 1) {
                    list.get(i).setBlS(false);
                }
            }
            mLabelAdapter.notifyItemChanged(pos);

        });
        mLabelAdapter.setCheckboxlickListener((pos, selectFirst) -> {
            int positionIndex = pos;
            // The stored answer is read back as answer when the comment is submitted.
            dataBeans.get(positionIndex).setCheckboxStatus(selectFirst);
        });
        //底部评价
        RxUtils.clicks(mTvCommitEvaluate, 1000L, o -> {
            //加入追评支持多个label
            MaintainOrderEvaRequestBean.CommentInfo evaInfo = new MaintainOrderEvaRequestBean.CommentInfo();
            //图片
            if (mediaItems != null) {
                // The remoteUrl of each media item, joined with commas.
                String listToStrRes = Utils.listToStr(mediaItems, item -> item.remoteUrl, ",");
                evaInfo.imgUrl = listToStrRes;
            }
            evaInfo.orderId = mOrderId;
            evaInfo.commentTxt = mEtEvaluation.getText().toString();
            // "1" marks an anonymous comment and "0" a named one.
            evaInfo.useName = mIvAnonymous.isSelected() ? "1" : "0";
            evaInfo.setCommentLabelDtos(commentLabelDtos);
            // The list is cleared and rebuilt from dataBeans on every tap, so repeated taps do not
            // pile up entries.
            commentLabelDtos.clear();

            for (MaintainEvaluteLabelResponBean data : dataBeans) {
                MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos commentLabelDtosTemp = new MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos();
                commentLabelDtosTemp.labelName = getLabelNanme(data.getLabelList(), "|");
                commentLabelDtosTemp.labelType = data.getLabelTypeName();
                commentLabelDtosTemp.labelTypeId = data.getId();
                // A group with a current count of 0 is sent as level 5.
                commentLabelDtosTemp.level = (data.getCurrentCount() == 0) ? 5 : data.getCurrentCount();
                commentLabelDtosTemp.isQuestion = data.getIsQuestion();
                commentLabelDtosTemp.answer = data.getCheckboxStatus();
                commentLabelDtos.add(commentLabelDtosTemp);
            }
            //是否进行判断评价:单选不能为空
            if (!mPresenter.isSelectRadio(dataBeans)) {
                return;
            }
            //创建请求bean
            MaintainOrderEvaRequestBean appointRequestBean = new MaintainOrderEvaRequestBean();
            // The comment info goes to the server as one JSON string inside the request bean.
            appointRequestBean.setCommentInfo(GsonUtils.toJson(evaInfo));
            mPresenter.maintainEvaluteOrder(appointRequestBean);
        });
    }

    /**
     * 加载获取新评价标签
     * @param fetchListList
     */
    @Override
    public void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> fetchListList) {
        // The labels are not shown yet. They go, with the order id, to getAddEvaluationInfo, and
        // only loadAddEvaluteLabelSucess stores a list in dataBeans.
        mPresenter.getAddEvaluationInfo(mOrderId, fetchListList);
    }

    @Override
    public void loadAddEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> fetchListList) {
        showContent();
        mRlCommit.setVisibility(View.VISIBLE);
        mNsContent.setVisibility(View.VISIBLE);
        // Every listener and the commit handler read this list by adapter position.
        dataBeans = fetchListList;
        mLabelAdapter.setNewData(dataBeans);
    }

    @Override
    public void loadEvaluteLabelFail(String msg) {
        mNsContent.setVisibility(View.VISIBLE);
        // The commit bar is hidden and the retry view shown only when offline. Other failures
        // leave the content visible.
        if (!NetworkUtils.isConnected()) {
            mRlCommit.setVisibility(View.GONE);
            showRetry();
        }
    }

    /**
     * 加载提交评价成功
     */
    @Override
    public void createEvaluteSucess() {
        // 跳转到评价详情页面
        MGToast.showShortToast(this, "评价成功！");
        // The first two keys match those read by the routing injector, and key_is_addcomment marks
        // an added comment. finish then takes this form off the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("book_order_id", mOrderId);
        bundle.putString("dealer_name", mDealerName);
        bundle.putString("key_is_addcomment", "1");
        RouterManager.getInstance()
                .navigationForResult(this, "/RMaintainModule/showMaintainevalutedetailPage", Constant.REQ_ORDER_EVALUTE, bundle);

        finish();
    }

    /**
     * 提交评价失败
     */
    @Override
    public void createEvaluteFail(Throwable throwable) {
        if (throwable instanceof BaseResponseException) {
            BaseResponseException exception = (BaseResponseException) throwable;
            String code = exception.getErrorCode();
            String message = exception.getErrorMessage();
            // 业务异常 服务端
            if (code.equalsIgnoreCase(String.valueOf(14101)) || code.equalsIgnoreCase(String.valueOf(14102))
                    || code.equalsIgnoreCase(String.valueOf(14108))) {
                MGToast.showShortToast(this, message);
                isFinshView = true;
            } else {
                MGToast.showShortToast(this, message);
            }
        } else {
            // Any failure that is not a BaseResponseException shows the no-network text.
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_no_net_info));
        }
    }

    @Override
    public void loadSaveQuestionFail(String message) {

    }

    @Override
    public void loadSaveQuestionSucess(boolean isSucess) {

    }

    @Override
    public void notifySubmitStatus(boolean isYes) {
        mTvCommitEvaluate.setEnabled(isYes);
    }

    /**
     * Joins the names of selected labels, each followed by the separator, and then cuts off the
     * last character. For example, A and B selected gives "A|B|", which becomes "A|B". An empty
     * list or no selection gives "". The cut assumes a one-character separator.
     */
    private String getLabelNanme(List<MaintainEvaluteLabelResponBean.LabelListBean> beanList, String seperator) {
        String nickName = "";
        if (Utils.nonEmptyList(beanList)) {
            StringBuilder builder = new StringBuilder();
            for (MaintainEvaluteLabelResponBean.LabelListBean labelListBean : beanList) {
                if (labelListBean.isBlS()) {
                    builder.append(labelListBean.getName());
                    builder.append(seperator);
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                nickName = builder.toString().substring(0, builder.toString().length() - 1);
            }
        }
        return nickName;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 服务端业务异常后关闭页面
        if (isFinshView) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts the whole label chain again from the first request.
                mPresenter.getMaintainEvaluteLabel(mOrderId);
            }
        };
    }

}
