package com.welreria.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.bean.bo.ParameterBean;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;
import com.welreria.messagecenter.util.DateUtilsPlus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <pre>
 *     Desc   : 活动和系统消息列表适配器
 * </pre>
 */
public class MessageCenterQueryMessageAdapter extends
    BaseMultiItemQuickAdapter<QueryMessageByUserResponseBean, MessageCenterQueryMessageAdapter.ViewHolder> {

  private static final int TYPE_ITEM_TEXT = 1;
  private final int TYPE_ITEM_IMAGE_TEXT = 2;
  private final int TYPE_ITEM_HAS_ROUND_IMAGE_TEXT = 3;
  private final int TYPE_ITEM_TEXT_OLD = 997;
  private final int TYPE_ITEM_IMAGE_TEXT_OLD = 998;
  private final int TYPE_ITEM_HAS_ROUND_IMAGE_TEXT_OLD = 999;


  public MessageCenterQueryMessageAdapter() {
    super(null);
    addItemType(TYPE_ITEM_TEXT, R.layout.message_layout_item_system_message);
    addItemType(TYPE_ITEM_IMAGE_TEXT, R.layout.message_layout_item_activity_message);
    addItemType(TYPE_ITEM_HAS_ROUND_IMAGE_TEXT, R.layout.message_layout_item_order_message);
    addItemType(TYPE_ITEM_TEXT_OLD, R.layout.message_layout_item_system_message);
    addItemType(TYPE_ITEM_IMAGE_TEXT_OLD, R.layout.message_layout_item_activity_message);
    addItemType(TYPE_ITEM_HAS_ROUND_IMAGE_TEXT_OLD, R.layout.message_layout_item_order_message);
  }

  private boolean isRBrand() {
    return ARouter.getInstance().navigation(SwitcherService.class) != null
        && "4"
        .equals(ARouter.getInstance().navigation(SwitcherService.class).getBrandCode());
  }

  private int getDefaultRes() {
    return isRBrand() ? R.drawable.message_type_order_default_r
        : R.drawable.message_order_default_image_150_150;
  }

  private int getDefaultResRect() {
    return isRBrand() ? R.drawable.message_activity_default_image_r_694_324
        : R.drawable.message_activity_default_image_915_423;
  }

  @Override
  protected void convert(ViewHolder holder, QueryMessageByUserResponseBean bean) {
    String params = bean.getParameter();
    {
      ParameterBean parameterBean = TextUtils.isEmpty(params) ? null
          : GsonUtils.fromJson(params, ParameterBean.class);
      switch (bean.getItemType()) {
        case TYPE_ITEM_TEXT:
          break;
        case TYPE_ITEM_IMAGE_TEXT:
          showImageTextData(holder, bean, parameterBean);
          break;
        case TYPE_ITEM_HAS_ROUND_IMAGE_TEXT:
          showCircleImageTextData(holder, bean, parameterBean);
          break;

        case TYPE_ITEM_TEXT_OLD:
          break;
        case TYPE_ITEM_IMAGE_TEXT_OLD:
          showImageTextDataOld(holder, bean, parameterBean);
          break;
        case TYPE_ITEM_HAS_ROUND_IMAGE_TEXT_OLD:
          showCircleImageTextDataOld(holder, bean, parameterBean);
          break;
        default:
          break;
      }
    }
    TextView timestamp = holder.getView(R.id.message_timestamp);
    if (timestamp != null) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.parse(bean.getSendTime());
        Calendar calendar = sdf.getCalendar();
        timestamp.setText(DateUtilsPlus.dateToStrLong(calendar.getTimeInMillis()));
      } catch (ParseException e) {
        timestamp.setText(DateUtilsPlus.dateToStrLong(System.currentTimeMillis()));
      }
    }
    TextView title = holder.getView(R.id.message_title);
    if (title != null) {
      title.setText(bean.getMsgTitle());
    }
    TextView content = holder.getView(R.id.message_content);
    if (content != null) {
      content.setText(bean.getMsgContent());
    }
    View timeLine = holder.getView(R.id.message_time_line);
    if (timeLine != null) {
      timeLine.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(timeLine, View.VISIBLE);
    }


  }

  private void showCircleImageTextDataOld(ViewHolder holder, QueryMessageByUserResponseBean bean,
      ParameterBean parameterBean) {
    ImageView iconView = holder.getView(R.id.message_icon);
    if (iconView == null) {
      return;
    }
    GlideManager.get(mContext)
        .load(getDefaultRes())
        .error(getDefaultRes())
        .placeholder(getDefaultRes())
        .isCircle()
        .setScaleType(ImageView.ScaleType.CENTER_CROP)
        .into(iconView);
  }


  private void showImageTextDataOld(ViewHolder holder, QueryMessageByUserResponseBean bean,
      ParameterBean parameterBean) {
    ImageView iconView = holder.getView(R.id.message_icon);
    if (iconView == null) {
      return;
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView
        .getLayoutParams();
    layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils
        .dp2px(71.0F);
    layoutParams.height = layoutParams.width * 140 / 305;
    ImageView icon = holder.getView(R.id.message_icon);
    icon.setLayoutParams(layoutParams);

    GlideManager.get(mContext).load(parameterBean != null ? parameterBean.getPictureUrl() : getDefaultResRect())
        .error(getDefaultResRect())
        .placeholder(getDefaultResRect())
        .setScaleType(ImageView.ScaleType.CENTER_CROP)
        .into(iconView);
  }

  private void showCircleImageTextData(ViewHolder holder, QueryMessageByUserResponseBean bean,
      ParameterBean parameterBean) {
    ImageView iconView = holder.getView(R.id.message_icon);
    if (iconView == null) {
      return;
    }
    GlideManager.get(mContext)
        .load(parameterBean != null ? parameterBean.getPictureUrl() : getDefaultRes())
        .error(getDefaultRes())
        .placeholder(getDefaultRes())
        .isCircle()
        .setScaleType(ImageView.ScaleType.CENTER_CROP)
        .into(iconView);
  }


  private void showImageTextData(ViewHolder holder, QueryMessageByUserResponseBean bean,
      ParameterBean parameterBean) {
    ImageView iconView = holder.getView(R.id.message_icon);
    if (iconView == null) {
      return;
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView
        .getLayoutParams();
    layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils
        .dp2px(71.0F);
    layoutParams.height = layoutParams.width * 140 / 305;
    iconView.setLayoutParams(layoutParams);

    GlideManager.get(mContext).load(parameterBean != null ? parameterBean.getPictureUrl() : "")
        .error(getDefaultResRect())
        .placeholder(getDefaultResRect())
        .setScaleType(ImageView.ScaleType.CENTER_CROP)
        .into(iconView);
  }

  public final class ViewHolder extends BaseViewHolder {

    public ViewHolder(View view) {
      super(view);
    }
  }

}
