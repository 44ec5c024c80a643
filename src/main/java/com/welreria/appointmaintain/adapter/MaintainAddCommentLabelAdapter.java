/*
 * Renders evaluation questions of two kinds, chosen by item type. Type 1 rows show a radio answer
 * list, and other rows show a star rating plus a flow of tag labels. User actions are not applied
 * to the items here; they are reported with the row position to three optional listeners. The
 * adapter never changes an item, so a new rating changes the label set only after the item is
 * updated and the row is bound again.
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

public class MaintainAddCommentLabelAdapter extends BaseMultiItemQuickAdapter<MaintainEvaluteLabelResponBean, BaseViewHolder> {

    private OnLabelClickListener listener;
    private OnRatingBarClickListener barListener;
    private OnCheckboxClickListener checkboxClickListener;


    public MaintainAddCommentLabelAdapter() {
        super(new ArrayList<>());
        // Types 1 and 0 pick the two layouts, and convert treats any type other than 1 as a rating
        // row.
        addItemType(1, R.layout.maintain_item_evalute_checkbox);
        addItemType(0, R.layout.maintain_item_evalute_detail_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintainEvaluteLabelResponBean item) {

        if (holder.getItemViewType() == 1) {
            holder.setText(R.id.tv_checkbox_title, item.getLabelTypeName());
            EvalutionRadioView radioDetail = holder.getView(R.id.erd_check);
            // The answers are converted to RadioDataEntity on each bind, carrying each answer's
            // selected flag into the view.
            radioDetail.setRadioData(true,handleRadioData(item.getAnswerList()));
            radioDetail.setOnSelectClickListener(position -> {

                if(checkboxClickListener != null){
                    // getAdapterPosition is read at click time, so the reported row stays correct
                    // after rows above it are inserted or removed.
                    checkboxClickListener.onCheckboxClick(holder.getAdapterPosition(),position);
                }

            });

        } else {
            holder.setText(R.id.type_name, item.getLabelTypeName());
            RatingBar ratingBar = holder.getView(R.id.rating_bar);
            FlowLayout flowLayout = holder.getView(R.id.fl_maintain_service);
            int startCount = item.getStartCount();
            int currentCount = item.getCurrentCount();
            // currentCount sets both the stars shown and which labels setLabels adds.
            ratingBar.setStar(currentCount);
            //星级点击
            ratingBar.setOnRatingChangeListener(rating -> {
                if(barListener != null){
                    barListener.onRatingBarClick(holder.getAdapterPosition(),rating);
                }
            });

            // Labels are built only once the rating reaches startCount. Below that, the flow
            // layout is cleared.
            if (currentCount >= startCount) {
                // This position is captured at bind time and passed to the label click listener,
                // while the rating and radio callbacks read the position at click time.
                int position = holder.getAdapterPosition();
                setLabels(flowLayout, item.getLabelList(), currentCount, position);
            } else {
                flowLayout.removeAllViews();
            }
        }

    }

    /**
     * Rebuilds the flow from scratch on each bind. With 3 or more stars only type 1 labels are
     * added, and with fewer than 3 only type 0 labels; labels of any other type are never shown.
     * Example: currentCount 4 shows the type 1 labels and currentCount 2 shows the type 0 labels.
     * A null flow layout or a null label list leaves the layout unchanged.
     */
    public void setLabels(FlowLayout flowLayout, List<MaintainEvaluteLabelResponBean.LabelListBean> labels, int currentCount, int position) {
        if (flowLayout != null && labels != null) {
            // Clearing first stops a recycled layout from keeping the previous row's labels.
            if (flowLayout.getChildCount() > 0) {
                flowLayout.removeAllViews();
            }
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.maintain_item_evalute_label_textview, flowLayout, false);
                textView.setText(labels.get(i).getName());
                // The selected look comes from the label's isBlS flag, not from taps handled here.
                textView.setSelected(labels.get(i).isBlS());
                if (currentCount > 2 && labels.get(i).getType() == 1) {
                    flowLayout.addView(textView);
                }

                if (currentCount < 3 && labels.get(i).getType() == 0) {
                    flowLayout.addView(textView);
                }

                textView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (listener != null) {
                        // The clicked label's text is passed back, so the listener identifies the
                        // label by its name.
                        listener.onLabelClick(position, v, textView.getText().toString());
                    }
                });

            }
        }

    }


    public interface OnLabelClickListener {

        void onLabelClick(int position, View view, String text);

    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener listener) {
        this.barListener = listener;
    }

    public void setCheckboxlickListener(OnCheckboxClickListener listener) {
        this.checkboxClickListener = listener;
    }

    public interface OnRatingBarClickListener {

        void onRatingBarClick(int position, float rating);

    }

    public interface OnCheckboxClickListener {

        void onCheckboxClick(int position, int rating);

    }

    /**
     * Returns an empty list when Utils.nonEmptyList rejects the input. Otherwise it returns one
     * entry per answer, in the same order, carrying the answer text, jump URL and selected flag.
     */
    private List<RadioDataEntity> handleRadioData(List<MaintainEvaluteLabelResponBean.AnswerListBean> answerList) {

        List<RadioDataEntity> entityList = new ArrayList<>();

        if(Utils.nonEmptyList(answerList)){
            for (int index = 0; index < answerList.size(); index++) {
                entityList.add(new RadioDataEntity(answerList.get(index).getAnswer(),answerList.get(index).getJumpUrl(),answerList.get(index).isBlS()));
            }
        }

        return entityList;
    }



}
