/*
 * Renders the satisfaction entries of an evaluation detail as two kinds of rows, chosen by item
 * type. Type 1 shows a title with a read-only radio group, and every other type shows a title with
 * a read-only star rating. handleRadioData builds the radio choices from the item's answer list:
 * the first choice is selected when the item's answer is 1, and the second when it is 0. A
 * brandCode of "4" swaps in the alternate star drawables. The adapter starts empty, and rows are
 * supplied later through the base adapter.
 */
package com.welreria.appointrepair.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.welreria.appointrepair.R;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.bean.entity.RadioDataEntity;
import com.welreria.appointrepair.util.Utils;
import com.welreria.appointrepair.view.EvaluateRadioLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养预约评论标签的多布局Adapter类
 *
 */
public class AppointEvaluteDetailLabelAdapter extends BaseMultiItemQuickAdapter<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean, BaseViewHolder> {

    /**
     * The default is replaced in the constructor, and the value must be non-null because convert
     * calls equals on it.
     */
    private String brandCode = "1";

    public AppointEvaluteDetailLabelAdapter(String brandCode) {
        super(new ArrayList<>());
        this.brandCode = brandCode;
        // 绑定布局类型常量
        addItemType(1, R.layout.appointment_repair_item_evalute_checkbox);
        addItemType(0, R.layout.appointment_repair_item_evalute_detail_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_checkbox_title, item.getLabelTypeName());
                ((EvaluateRadioLayout) holder.getView(R.id.erd_check)).setRadioData(false, handleRadioData(item));
                break;
            // Type 0 rows and any type without its own case land here.
            default:
                holder.setText(R.id.type_name, item.getLabelTypeName());
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                // brandCode is fixed for the adapter's lifetime, so every rating row gets the same
                // drawables; other brands keep the layout's defaults.
                if (brandCode.equals("4")) {
                    ratingBar.setStarEmptyDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_empty_r));
                    ratingBar.setStarHalfDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_half_r));
                    ratingBar.setStarFillDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_full_r));
                }
                ((RatingBar) holder.getView(R.id.rating_bar)).setStar(
                        item.getSatisfactionScore());
                ((RatingBar) holder.getView(R.id.rating_bar)).setmClickable(false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    /**
     * Turns the answer list into radio entries. It returns an empty list when the bean is null or
     * has no answers.
     */
    private List<RadioDataEntity> handleRadioData(MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean satisfactionDtoBean) {
        List<RadioDataEntity> radioData = new ArrayList<>();
        try {
            if (null != satisfactionDtoBean && Utils.nonEmptyList(satisfactionDtoBean.getAnswerList())) {
                List<MaintianEvaluteDetailViewData.AnswerListBean> answerList = satisfactionDtoBean
                        .getAnswerList();
                for (int i = 0; i < answerList.size(); i++) {
                    RadioDataEntity radioDataEntity = new RadioDataEntity();
                    // Worked cases: answer 1 selects entry 0 and not entry 1; answer 0 selects
                    // entry 1; any other value selects neither. Entries from the third onward are
                    // added with no text, url or selection.
                    if (i == 0) {
                        radioDataEntity.setAnswer(answerList.get(i).getAnswer());
                        radioDataEntity.setJumpUrl(answerList.get(i).getJumpUrl());
                        radioDataEntity.setBlS(satisfactionDtoBean.getAnswer() == 1);
                    }
                    if (i == 1) {
                        radioDataEntity.setAnswer(answerList.get(i).getAnswer());
                        radioDataEntity.setJumpUrl(answerList.get(i).getJumpUrl());
                        radioDataEntity.setBlS(satisfactionDtoBean.getAnswer() == 0);
                    }
                    radioData.add(radioDataEntity);
                }
            }
        } catch (Exception e) {

        }

        // If an exception is thrown partway through, the entries built so far are returned.
        return radioData;
    }
}
