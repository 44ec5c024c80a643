/*
 * Renders the saved answers of an evaluation in a RecyclerView, one row per satisfaction entry. A
 * row whose view type is 1 shows a question title with its answer options in an
 * EvalutionRadioView. Any other type shows the entry's name and its stored score on a RatingBar
 * that cannot be tapped. The adapter starts empty and callers supply rows through the base
 * adapter's data methods. For radio rows, convert calls handleRadioData, which turns the entry's
 * answer list into RadioDataEntity options and marks the chosen one from the entry's answer code.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.RadioDataEntity;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointmaintain.util.Utils;
import com.welreria.appointmaintain.widget.EvalutionRadioView;

import java.util.ArrayList;
import java.util.List;

public class MaintainDetailEvaluteLabelAdapter extends BaseMultiItemQuickAdapter<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean, BaseViewHolder> {

    public MaintainDetailEvaluteLabelAdapter() {
        super(new ArrayList<>());
        // The base multi-item adapter picks the layout from each bean's item type: 1 uses the
        // checkbox layout and 0 uses the label layout.
        addItemType(1, R.layout.maintain_item_evalute_checkbox);
        addItemType(0, R.layout.maintain_item_evalute_detail_label);
    }

    /**
     * itemType 为 1 时显示 radioview，否则显示只读的评分
     */
    @Override
    protected void convert(BaseViewHolder helper, MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean item) {
        if(helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_checkbox_title, item.getLabelTypeName());
            EvalutionRadioView erdCheck = helper.getView(R.id.erd_check);
            // This adapter passes false as the first argument, where MaintainEvaluteLabelAdapter
            // passes true for the same view.
            erdCheck.setRadioData(false, handleRadioData(item));
        } else {
            // Every type other than 1 lands here; the score is shown and clicks on the bar are
            // turned off on the next lines.
            helper.setText(R.id.type_name, item.getLabelTypeName());
            ((RatingBar)helper.getView(R.id.rating_bar)).setStar(item.getSatisfactionScore());
            ((RatingBar)helper.getView(R.id.rating_bar)).setmClickable(false);
        }
    }

    /**
     * Returns an empty list for a null bean, an empty answer list, or any exception thrown while
     * copying, because the catch block discards the error. Only the first two answers get their
     * text and jump URL copied; any later entries are added as new RadioDataEntity objects with
     * nothing set.
     */
    private List<RadioDataEntity> handleRadioData(MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean bean) {
        List<RadioDataEntity> list = new ArrayList<>();
        if(bean != null) {
            try {
                if (Utils.nonEmptyList(bean.getAnswerList())) {
                    List<MaintianEvaluteDetailViewData.AnswerListBean> answerList = bean.getAnswerList();
                    for (int i = 0; i < answerList.size(); i++) {
                        RadioDataEntity answerListBean = new RadioDataEntity();
                        if (i == 0) {
                            answerListBean.setAnswer(answerList.get(i).getAnswer());
                            answerListBean.setJumpUrl(answerList.get(i).getJumpUrl());
                            // An answer code of 1 selects the first option and 0 selects the
                            // second, so code 1 gives [true, false]. Any other code leaves both
                            // options unselected.
                            answerListBean.setBlS(bean.getAnswer() == 1);
                        }
                        if (i == 1) {
                            answerListBean.setAnswer(answerList.get(i).getAnswer());
                            answerListBean.setJumpUrl(answerList.get(i).getJumpUrl());
                            answerListBean.setBlS(bean.getAnswer() == 0);
                        }
                        list.add(answerListBean);
                    }
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
