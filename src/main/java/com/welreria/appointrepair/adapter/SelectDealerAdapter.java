/*
 * Lists after-sales dealers with a single selection, held as a reference to one item. Tapping a
 * row's select area stores that item and redraws the whole list. convert compares each item to the
 * stored one by identity to choose the selected or unselected icon. Distance, rating, success
 * rate, review count and hours are shown per item or replaced with fallback text. The brand code
 * given at construction swaps the icon and star drawables.
 */
package com.welreria.appointrepair.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;

import java.text.DecimalFormat;

public class SelectDealerAdapter extends
    BaseQuickAdapter<SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean, BaseViewHolder> {

  /**
   * Null until a row is tapped or setSelectDefault runs. It is compared with ==, so replacing the
   * data with new objects removes the selection marker.
   */
  private SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean mSelectBean;
  private DecimalFormat decimalFormat = new DecimalFormat("0.0");
  private boolean isNeedShowDistance = true;
  private String mBrandCode = "1";

  public SelectDealerAdapter(String brandCode) {
    super(R.layout.appointment_repair_item_store_layout);
    mBrandCode = brandCode;
    setOnItemChildClickListener((adapter, view, position) -> {
          if (view.getId() == R.id.ll_dealer_select) {
            if (adapter != null && adapter.getData().get(position) != null) {
              mSelectBean = getData().get(position);
              notifyDataSetChanged();
            }
          }
        }
    );
  }


  /**
   * pos must index getData(); an out-of-range value throws from List.get.
   */
  public void setSelectDefault(int pos) {
    mSelectBean = getData().get(pos);
    notifyDataSetChanged();
  }

  public SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean getSelectedBean() {
    return mSelectBean;
  }

  /**
   * 是否需要显示距离
   *
   * @param needShowDistance
   */
  public void setNeedShowDistance(boolean needShowDistance) {
    isNeedShowDistance = needShowDistance;
  }

  @Override
  protected void convert(BaseViewHolder helper,
      SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean item) {
    // Distance is in meters and shown as km with one decimal: 1530 becomes 1.5km, while 40 formats
    // to 0.0 and is hidden. The view is also hidden when latitude or longitude is exactly 0 or
    // distance display is off. setVisible(false) keeps the view's space.
    if (String.valueOf(decimalFormat.format(item.getDistance() / 1000.0)).equals("0.0") || !isNeedShowDistance || item.getLat() == 0 || item.getLng() == 0) {
      helper.setVisible(R.id.tv_dealer_distance, false);
    } else {
      helper.setVisible(R.id.tv_dealer_distance, true)
          .setText(R.id.tv_dealer_distance, decimalFormat.format(item.getDistance() / 1000.0) + "km");

    }
    RatingBar ratingBar = helper.getView(R.id.ratingBar);
    // A null or empty score gives zero stars; any other value is parsed with Float.valueOf, which
    // throws on non-numeric text.
    ratingBar.setStar(item.getAfterScore() == null || TextUtils.isEmpty(item.getAfterScore())?0:Float.valueOf(item.getAfterScore()) );

    // Rows flagged as arrived get a light grey background and the recent-visit badge.
    helper.getView(R.id.content).setBackgroundColor(
        item.getIsArrived() ? 0xFFF6F6F6 : 0xFFFFFFFF);

    helper.setText(R.id.tv_dealer_name, item.getAscFullname())
        .setVisible(R.id.iv_recent_visit, item.getIsArrived())
        .setGone(R.id.ratingBar, (item.getAfterScore() != null && !TextUtils.isEmpty(item.getAfterScore())))
        .setText(R.id.tv_finish_percent, item.getFinishPercent() == null || TextUtils.isEmpty(item.getFinishPercent()) ? "" : "预约成功率" + item.getFinishPercent())
        .setText(R.id.tv_comment_num, item.getAfterScoreNum() == null || TextUtils.isEmpty(item.getAfterScoreNum()) ? "暂无评价" : item.getAfterScoreNum() + "条")
        .setText(R.id.tv_dealer_address, item.getCompanyAddress())
        .setText(R.id.tv_dealer_hour, TextUtils.isEmpty(item.getBusinessHour()) ? "暂无营业时间" : "营业时间：" + item.getBusinessHour())
        .setImageResource(R.id.iv_dealer, mSelectBean == item ?
            R.drawable.appointment_repair_cb_select_black : R.drawable.appointment_repair_login_unselect)
        .addOnClickListener(R.id.ll_dealer_select);

    // Brand 1 repeats the black selection icon set above. Brand 4 switches to the alternate badge,
    // the alternate star drawables and a blue selected icon. Any other code keeps the icons set in
    // the chain.
    if (mBrandCode.equals("1")){
      helper.setImageResource(R.id.iv_dealer, mSelectBean == item ?
          R.drawable.appointment_repair_cb_select_black : R.drawable.appointment_repair_login_unselect);
    }else if (mBrandCode.equals("4")){
      helper.setImageResource(R.id.iv_recent_visit, R.drawable.appointment_repair_iv_recent_visit_r);
      ratingBar.setStarEmptyDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_empty_r));
      ratingBar.setStarHalfDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_half_r));
      ratingBar.setStarFillDrawable(mContext.getDrawable(R.drawable.appointment_repair_comment_star_full_r));

      helper.setImageResource(R.id.iv_dealer, mSelectBean == item ?
          R.drawable.appointment_repair_cb_select_blue : R.drawable.appointment_repair_login_unselect);
    }
  }
}
