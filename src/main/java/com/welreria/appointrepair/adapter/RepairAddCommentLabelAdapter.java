/*
 * Renders an evaluation form as a multi-type list. Type 1 rows are multiple-choice questions shown
 * in an EvaluateRadioLayout. Type 0 rows, and any other type, are star ratings with a flow of
 * labels beneath them. The adapter stores no answers itself. It reports rating changes, choice
 * taps and label taps through three optional listeners along with the row's adapter position.
 * Because the beans are read again on each bind, a change reaches the screen only after the owner
 * updates the bean and the row is rebound. Which labels appear depends on the bean's current star
 * count.
 */
package com.welreria.appointrepair.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hedgehog.ratingbar.RatingBar;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointrepair.bean.entity.RadioDataEntity;
import com.welreria.appointrepair.util.Utils;
import com.welreria.appointrepair.view.EvaluateRadioLayout;
import com.rm.kit.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RepairAddCommentLabelAdapter extends BaseMultiItemQuickAdapter<EvaluateLabelResponseBean, BaseViewHolder> {
    private OnLabelClickListener listener;
    private OnRatingBarClickListener barListener;
    private OnCheckboxClickListener checkboxClickListener;
    /**
     * Brand code "4" switches both the star drawables and the label layout. Any other value keeps
     * the defaults.
     */
    private String brandCode = "1";

    public RepairAddCommentLabelAdapter(String brandCode) {
        // Starts with an empty list that is filled later through the base adapter. The bean's item
        // type selects one of the two layouts registered below.
        super(new ArrayList<>());
        this.brandCode = brandCode;
        addItemType(1, R.layout.appointment_repair_item_evalute_checkbox);
        addItemType(0, R.layout.appointment_repair_item_evalute_detail_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateLabelResponseBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_checkbox_title, item.getLabelTypeName());
                EvaluateRadioLayout evaluateRadioLayout = helper.getView(R.id.erd_check);
                evaluateRadioLayout.setRadioData(true, handleRadioData(item.getAnswerList()));
                // The row position is read when the choice is tapped, not captured at bind, so it
                // stays correct after rows above are inserted or removed.
                evaluateRadioLayout.setOnSelectClickListener(position -> {
                    if (checkboxClickListener != null) {
                        checkboxClickListener.onCheckBoxClick(helper.getAdapterPosition(), position);
                    }
                });
                break;
            case 0:
            default:
                helper.setText(R.id.type_name, item.getLabelTypeName());
                RatingBar ratingBar = helper.getView(R.id.rating_bar);
                if (brandCode.equals("4")) {
                    ratingBar.setStarEmptyDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_empty_r));
                    ratingBar.setStarHalfDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_half_r));
                    ratingBar.setStarFillDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_full_r));
                }
                FlowLayout fl_maintain_service = helper.getView(R.id.fl_maintain_service);
                int startCount = item.getStartCount();
                int currentCount = item.getCurrentCount();
                ratingBar.setStar(currentCount);
                ratingBar.setOnRatingChangeListener(rating -> {
                    if (barListener != null) {
                        barListener.onRatingBarClick(helper.getAdapterPosition(), rating);
                    }
                });
                // Labels appear only once the current stars reach the bean's threshold. For
                // example, a start count of 1 with 0 stars clears the flow. Clearing matters
                // because a recycled flow may still hold another row's labels.
                if (currentCount >= startCount) {
                    setLabels(fl_maintain_service, item.getLabelList(), currentCount, helper.getAdapterPosition());
                } else {
                    fl_maintain_service.removeAllViews();
                }
                break;
        }

    }

    /**
     * Rebuilds the flow from the label list. It removes any old children, inflates one text view
     * per label using the brand-specific layout, and marks it selected from the label's flag. A
     * label is added only if its type matches the star band: with 4 stars only type 1 labels are
     * added, with 2 stars only type 0. Labels of any other type are inflated but never added. A
     * null flow or list leaves the flow untouched.
     */
    public void setLabels(FlowLayout vg, List<EvaluateLabelResponseBean.LabelListBean> list, int currentCount, int position) {
        if (vg == null || list == null) return;

        if (vg.getChildCount() > 0) {
            vg.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {

            TextView tView = (TextView) LayoutInflater.from(mContext).inflate(
                    brandCode.equals("4") ? R.layout.appointment_repair_layout_order_eval_flow_text
                            : R.layout.appointment_repair_flow_layout_text, vg, false);
            tView.setText(list.get(i).getName());
            tView.setSelected(list.get(i).isBlS());
            if (currentCount > 2 && list.get(i).getType() == 1) {
                vg.addView(tView);
            }
            if (currentCount < 3 && list.get(i).getType() == 0) {
                vg.addView(tView);
            }
            // Unlike the rating and choice callbacks, this reports the position passed in at bind
            // time rather than reading it at click time. The click is passed to the GrowingIO
            // VdsAgent hook before the listener is called.
            tView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (listener != null) {
                    listener.onLabelClick(position, v, tView.getText().toString());
                }
            });
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener barListener) {
        this.barListener = barListener;
    }

    public void setCheckboxlickListener(OnCheckboxClickListener checkboxClickListener) {
        this.checkboxClickListener = checkboxClickListener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position, View view, String checkedLabel);
    }

    public interface OnRatingBarClickListener {
        void onRatingBarClick(int position, float ctr);
    }

    public interface OnCheckboxClickListener {
        void onCheckBoxClick(int position, int checkedPosition);
    }

    /**
     * Converts each answer into a radio entry holding its text, jump URL and selected flag,
     * keeping the original order. An empty or null list, as judged by Utils.nonEmptyList, gives an
     * empty list rather than null.
     */
    private List<RadioDataEntity> handleRadioData(List<EvaluateLabelResponseBean.AnswerListBean> answerList) {
        List<RadioDataEntity> entityList = new ArrayList<>();
        if (Utils.nonEmptyList(answerList)) {
            for (int i = 0; i < answerList.size(); i++) {
                entityList.add(new RadioDataEntity(answerList.get(i).getAnswer(), answerList.get(i).getJumpUrl(), answerList.get(i).isBlS()));
            }
        }
        return entityList;
    }
}
