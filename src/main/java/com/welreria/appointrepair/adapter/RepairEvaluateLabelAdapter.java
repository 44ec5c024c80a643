/*
 * Renders a two-type evaluation list: type 1 rows show a titled single-choice answer group, and
 * type 0 rows show a five-star rating bar above a flow of tappable labels. Three or more stars
 * fill the flow with the row's good labels, and fewer stars fill it with its bad labels. Each
 * rating change reports the row's good and bad labels together to the rating listener.
 * hasAnswerQuestion edits the first row's answers in place and redraws that row.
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

public class RepairEvaluateLabelAdapter extends
    BaseMultiItemQuickAdapter<EvaluateLabelResponseBean, BaseViewHolder> {

  private OnLabelClickListener listener;
  private OnRatingBarClickListener barListener;
  private OnCheckboxClickListener checkboxClickListener;
  /**
   * Shared by every rating row and overwritten on each bind or rating change, so it holds
   * whichever row's labels were shown last.
   */
  private List<String> mLabels = new ArrayList<>();
  /**
   * One list instance is reused for every rating change: it is cleared and refilled before each
   * callback, so a listener that keeps the reference sees it change on the next rating.
   */
  private List<String> mAllLabels = new ArrayList<>();

  public RepairEvaluateLabelAdapter() {
    super(new ArrayList<>());
    addItemType(1, R.layout.appointment_repair_item_evaluate_checkbox);
    addItemType(0, R.layout.appointment_repair_item_evaluate_detail_label);
  }

  @Override
  public int getItemCount() {
    return super.getItemCount();
  }

  /**
   * Acts only when position is 0 and the first row has at least two answers, and only on the
   * second answer. True clears its jump URL and sets its blS flag. False clears the flag and
   * reports index -1 to the checkbox listener for row 0. Other positions, or a null or shorter
   * list, change nothing.
   */
  public void hasAnswerQuestion(Boolean hasAnswerQuestion, int position) {
    if (Utils.nonEmptyList(getData())) {
      List<EvaluateLabelResponseBean.AnswerListBean> answerList = getData().get(0).getAnswerList();
      if (answerList != null && answerList.size() > 1) {
        if (hasAnswerQuestion && position == 0) {
          answerList.get(1).setJumpUrl("");
          answerList.get(1).setBlS(true);
          notifyItemChanged(0);
        } else if (!hasAnswerQuestion && position == 0) {
          answerList.get(1).setBlS(false);
          notifyItemChanged(0);
          if (checkboxClickListener != null) {
            checkboxClickListener.onCheckboxClick(0, -1);
          }
        }
      }
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, EvaluateLabelResponseBean bean) {
    if (helper.getItemViewType() == 1) {
      helper.setText(R.id.tv_checkbox_title, bean.getLabelTypeName());
      EvaluateRadioLayout erdCheck = helper.getView(R.id.erd_check);
      // The choices are rebuilt from the bean on every bind, so blS flags written by
      // hasAnswerQuestion appear after notifyItemChanged.
      erdCheck.setRadioData(true, handleRadioData(bean.getAnswerList()));
      erdCheck.setOnSelectClickListener(position -> {
        if (checkboxClickListener != null) {
          // The adapter position is read when the answer is tapped, not when the row was bound.
          checkboxClickListener.onCheckboxClick(helper.getAdapterPosition(), position);
        }
      });
    } else {
      helper.setText(R.id.type_name, bean.getLabelTypeName());
      RatingBar ratingBar = helper.getView(R.id.rating_bar);
      // Every bind resets the bar to five stars and the flow to the good labels, so an earlier
      // rating is not restored when the row is rebound.
      ratingBar.setStar(5);
      FlowLayout mFlowLayout = helper.getView(R.id.fl_maintain_service);
      mLabels = Utils.strToList(bean.getGoodLabel());
      setLabels(mFlowLayout, mLabels, helper.getAdapterPosition());
      ratingBar.setOnRatingChangeListener(ratingCount -> {
        // This is the split between label sets: 3 stars shows the good labels, and 2 or fewer
        // shows the bad ones.
        if (ratingCount > 2) {
          mLabels = Utils.strToList(bean.getGoodLabel());
          setLabels(mFlowLayout, mLabels, helper.getAdapterPosition());
        } else {
          mLabels = Utils.strToList(bean.getBadLabel());
          setLabels(mFlowLayout, mLabels, helper.getAdapterPosition());
        }
        mAllLabels.clear();
        mAllLabels.addAll(Utils.strToList(bean.getGoodLabel()));
        mAllLabels.addAll(Utils.strToList(bean.getBadLabel()));
        if (barListener != null) {
          barListener.onRatingBarClick(helper.getAdapterPosition(), ratingCount, mAllLabels);
        }
      });
    }
  }


  public void setLabels(FlowLayout mFlowLayout, List<String> labels, int position) {
    // A null layout returns early. An empty list clears the previous labels and shows none.
    if (mFlowLayout == null) {
      return;
    }

    if (mFlowLayout.getChildCount() > 0) {
      mFlowLayout.removeAllViews();
    }
    if (!Utils.nonEmptyList(labels)) {
      return;
    }
    for (int i = 0; i < labels.size(); i++) {
      final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.appointment_repair_layout_order_eval_flow_text, mFlowLayout, false);
      textView.setText(labels.get(i));
      // Each tap flips the view's selected state. It then reports the label text and the position
      // that was passed to setLabels when the labels were built.
      textView.setOnClickListener(v -> {
        VdsAgent.lambdaOnClick(v);
        v.setSelected(!v.isSelected());
        if (listener != null) {
          listener.onLabelClick(position, v,
              textView.getText().toString());
        }
      });

      mFlowLayout.addView(textView);
    }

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

  public interface OnLabelClickListener {
    void onLabelClick(int position, View view, String label);
  }

  public interface OnRatingBarClickListener {
    void onRatingBarClick(int position, float ratingCount, List<String> labels);
  }

  public interface OnCheckboxClickListener {
    void onCheckboxClick(int position, int postion);
  }

  /**
   * Copies answer text, jump URL and blS flag into radio entities in list order; a null or empty
   * list yields an empty list.
   */
  private List<RadioDataEntity> handleRadioData(List<EvaluateLabelResponseBean.AnswerListBean> answerList){
    List<RadioDataEntity> list = new ArrayList<>();
    if (Utils.nonEmptyList(answerList)) {
      for (int i = 0; i < answerList.size(); i++) {
        RadioDataEntity entity = new RadioDataEntity(answerList.get(i).getAnswer(), answerList.get(i).getJumpUrl(), answerList.get(i).isBlS());
        list.add(entity);
      }
    }
    return list;
  }
}
