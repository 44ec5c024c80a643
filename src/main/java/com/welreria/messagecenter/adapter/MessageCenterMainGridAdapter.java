package com.welreria.messagecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;

public class MessageCenterMainGridAdapter extends
    BaseQuickAdapter<MessageCenterHomeViewListBean, MessageCenterMainGridAdapter.ViewHolder> {

  public MessageCenterMainGridAdapter() {
    super(R.layout.message_layout_item_main_icon, null);
  }

  @Override
  protected void convert(final ViewHolder holder, MessageCenterHomeViewListBean msg) {
    holder.tvMessageTitle.setText(msg.getTitle());
    int imgWidth = SizeUtils.getMeasuredWidth(holder.getView(R.id.message_iv_icon));
    int count = msg.getCount();
    // Single-digit badges are shifted 3dp to the left, except at position 3
    int finalImgWidth = (count > 9 || holder.getLayoutPosition() == 3) ? imgWidth
        : imgWidth - ConvertUtils.dp2px(3);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvMessageCount
        .getLayoutParams();
    if (layoutParams != null) {
      layoutParams.leftMargin = finalImgWidth;
    }
    holder.tvMessageCount.setLayoutParams(layoutParams);
    holder.tvMessageCount.setSelected(count > 9);
    if (count < 100) {
      holder.tvMessageCount.setText(String.valueOf(count));
    } else {
      holder.tvMessageCount.setText("99+");
    }
    int countVisibility = count > 0 ? View.VISIBLE : View.GONE;
    holder.tvMessageCount.setVisibility(countVisibility);
    VdsAgent.onSetViewVisibility(holder.tvMessageCount, countVisibility);

    holder.ivIcon.setImageResource(msg.getImgRes());
  }

  public final class ViewHolder extends BaseViewHolder {

    private ImageView ivIcon;
    private TextView tvMessageCount;
    private TextView tvMessageTitle;

    public ViewHolder(View view) {
      super(view);
      ivIcon = view.findViewById(R.id.message_iv_icon);
      tvMessageCount = view.findViewById(R.id.message_unread_count);
      tvMessageTitle = view.findViewById(R.id.message_tv_title);
    }
  }

}
