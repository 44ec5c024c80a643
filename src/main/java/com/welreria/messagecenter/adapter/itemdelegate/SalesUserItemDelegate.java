package com.welreria.messagecenter.adapter.itemdelegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;

/**
 * <pre>
 *     Desc   : 多类型 首页 weChat样式 显示理顾消息
 * </pre>
 */
public class SalesUserItemDelegate extends
    ItemViewDelegate<MessageCenterHomeViewListBean> {

  @Override
  protected MessageCenterHomeViewListBean convert(Object item) {
    if (item instanceof MessageCenterHomeViewListBean) {
      return (MessageCenterHomeViewListBean) item;
    }
    return super.convert(item);
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.message_layout_item_main_conversation;
  }


  @Override
  public void recyclerConvert(BaseViewHolder holder, MessageCenterHomeViewListBean o) {
    TextView ivMessagetitle = holder.getView(R.id.message_title);
    TextView ivMessageCount = holder.getView(R.id.message_count);
    TextView ivMessageContent = holder.getView(R.id.message_subtitle);
    View ivRight = holder.getView(R.id.iv_right);
    o.getDatas();
    holder.setImageResource(R.id.iv_icon, o.getImgRes());
    ivMessageCount.setSelected(false);
    ivMessagetitle.setText(o.getTitle());

    ivMessageCount.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(ivMessageCount, View.GONE);
      ivMessageCount.setText(String.valueOf(0));
      ivMessageContent.setText("");

    ivRight.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(ivRight, View.VISIBLE);
      ivMessageContent.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(ivMessageContent, View.VISIBLE);
      if (!TextUtils.isEmpty("")) {
        ivMessageContent.setText("您的专属顾问" + "");
      }

  }

  @Override
  public void refreshPartial(BaseViewHolder holder, MessageCenterHomeViewListBean messageCenterHomeViewListBean) {
  }
}
