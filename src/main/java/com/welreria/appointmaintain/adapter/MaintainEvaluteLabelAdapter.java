/*
 * Builds the editable evaluation form as a multi-type list. Type 1 rows show a question whose
 * radio options come from the row's answer list. Type 0 rows show a RatingBar that starts at five
 * stars, with a FlowLayout of tappable label chips. The chips come from the good labels, or from
 * the bad labels when the score drops to 2 or lower. Radio choices, rating changes (sent with the
 * row's good and bad labels combined) and chip toggles go to the host through three listener
 * interfaces. hasAnswerQuestion lets the host change the second answer of the first row and rebind
 * it.
 */
package com.welreria.appointmaintain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hedgehog.ratingbar.RatingBar;
import com.rm.kit.widget.FlowLayout;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.entity.RadioDataEntity;
import com.welreria.appointmaintain.util.Utils;
import com.welreria.appointmaintain.widget.EvalutionRadioView;

import java.util.ArrayList;
import java.util.List;

public class MaintainEvaluteLabelAdapter extends BaseMultiItemQuickAdapter<MaintainEvaluteLabelResponBean, BaseViewHolder> {

    private OnLabelClickListener listener;
    private OnRatingBarClickListener barListener;
    /**
     * Holds the last label list rendered; every bind and rating change overwrites it, so it
     * reflects whichever row was touched most recently.
     */
    private List<String> mLabels = new ArrayList<>();
    /**
     * One list instance is cleared and refilled on each rating change, and that same instance is
     * handed to the listener, so a listener that keeps it will see it change later.
     */
    private List<String> mAllLabels = new ArrayList<>();
    private OnCheckboxClickListener checkboxClickListener;

    public MaintainEvaluteLabelAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.maintain_item_evalute_checkbox);
        addItemType(0, R.layout.maintain_item_evalute_detail_label);
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Does nothing unless position is 0 and the first row has at least two answers; it always
     * reads row 0 whatever the position. When flag is true, it clears the second answer's jump URL
     * and marks it selected. When false, it unmarks it and reports (0, -1) to the checkbox
     * listener.
     */
    public void hasAnswerQuestion(Boolean flag, int position) {
        if (!Utils.nonEmptyList(getData())) {
            return;
        }
        MaintainEvaluteLabelResponBean labelResBean = getData().get(0);
        List<MaintainEvaluteLabelResponBean.AnswerListBean> answerList = labelResBean.getAnswerList();
        if (answerList == null || answerList.size() <= 1) {
            return;
        }
        if (flag && position ==0) {
            answerList.get(1).setJumpUrl("");
            answerList.get(1).setBlS(true);
            // Rebinding row 0 makes convert rebuild the radio options from the answers' isBlS
            // flags, so the change appears on screen.
            notifyItemChanged(0);
        } else if(!flag && position ==0){
            answerList.get(1).setBlS(false);
            notifyItemChanged(0);
            if (checkboxClickListener != null){
                checkboxClickListener.OnCheckboxClick(0,-1);
            }
        }
    }

    /**
     * itemType 为 1 时显示 radioview，否则显示评分和标签
     */
    @Override
    protected void convert(BaseViewHolder helper, MaintainEvaluteLabelResponBean item) {
        if(helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_checkbox_title, item.getLabelTypeName());
            EvalutionRadioView erdCheck = helper.getView(R.id.erd_check);
            // Options are rebuilt from the current answer flags on every bind, so changes written
            // to the beans survive view recycling.
            erdCheck.setRadioData(true, handleRadioData(item.getAnswerList()));
            erdCheck.setOnSelectClickListener(value -> {
                if (checkboxClickListener != null){
                    // The position is read when the option is tapped, so it is current even if
                    // rows have shifted since binding.
                    checkboxClickListener.OnCheckboxClick(helper.getAdapterPosition(), value);
                }
            });
        } else {
            helper.setText(R.id.type_name, item.getLabelTypeName());
            RatingBar ratingBar = helper.getView(R.id.rating_bar);
            // Every bind resets the bar to five stars and shows the good labels, so a score or
            // chip selection made earlier is not kept across a rebind.
            ratingBar.setStar(5f);
            FlowLayout flowLayout = helper.getView(R.id.fl_maintain_service);
            mLabels = Utils.strToList(item.getGoodLabel());
            setLabels(flowLayout, mLabels, helper.getAdapterPosition());
            ratingBar.setOnRatingChangeListener(score -> {
                // A score above 2.0 keeps the good labels and anything lower switches to the bad
                // ones; 3 shows good, 2 shows bad. Rebuilding the chips clears their selected
                // state.
                if(score > 2.0f) {
                    mLabels = Utils.strToList(item.getGoodLabel());
                    setLabels(flowLayout, mLabels, helper.getAdapterPosition());
                } else {
                    mLabels = Utils.strToList(item.getBadLabel());
                    setLabels(flowLayout, mLabels, helper.getAdapterPosition());
                }
                mAllLabels.clear();
                // Good labels come first, then bad ones; for good "a,b" and bad "c" the listener
                // gets [a, b, c].
                mAllLabels.addAll(Utils.strToList(item.getGoodLabel()));
                mAllLabels.addAll(Utils.strToList(item.getBadLabel()));
                if (barListener != null) {
                    barListener.OnRatingBarClick(helper.getAdapterPosition(), score, mAllLabels);
                }
            });
        }
    }

    /**
     * Does nothing when either argument is null. Otherwise it removes the old chips and inflates
     * one TextView per label. The row position is captured when the chips are built, so a click
     * reports that position even if the row has moved since.
     */
    public void setLabels(final FlowLayout flowLayout, List<String> labels, final int position) {
        if (flowLayout == null || labels == null) {
            return;
        }
        if(flowLayout.getChildCount() > 0 ) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.maintain_item_evalute_label_textview, flowLayout, false);
            label.setText(labels.get(i));
            label.setOnClickListener(v->{
                // Reports the click to the GrowingIO tracking agent before the chip is toggled.
                VdsAgent.lambdaOnClick(v);
                // A tap only flips the selected state; the listener must track which labels are
                // chosen from the view and text it receives.
                v.setSelected(!v.isSelected());
                if (listener != null) {
                    listener.OnLabelClick(position, v, label.getText().toString());
                }
            });
            flowLayout.addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void OnLabelClick(int position, View view, String strLabel);
    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener barListener) {
        this.barListener = barListener;
    }

    public interface OnRatingBarClickListener {
        void OnRatingBarClick(int position, float score, List<String> labels);
    }

    public void setCheckboxlickListener(OnCheckboxClickListener checkboxClickListener) {
        this.checkboxClickListener = checkboxClickListener;
    }

    public interface OnCheckboxClickListener {
        void OnCheckboxClick(int position, int value);
    }
    /**
     * Copies each answer's text, jump URL and selected flag into a RadioDataEntity in the same
     * order; a null or empty list gives an empty result.
     */
    private List<RadioDataEntity> handleRadioData(List<MaintainEvaluteLabelResponBean.AnswerListBean> answerList) {
        List<RadioDataEntity> list = new ArrayList<>();
        if (Utils.nonEmptyList(answerList)) {
            for (int i = 0; i < answerList.size(); i++) {
                list.add(new RadioDataEntity(answerList.get(i).getAnswer(), answerList.get(i).getJumpUrl(), answerList.get(i).isBlS()));
            }
        }
        return list;
    }

}
