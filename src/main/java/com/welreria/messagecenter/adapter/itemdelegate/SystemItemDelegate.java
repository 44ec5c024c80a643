package com.welreria.messagecenter.adapter.itemdelegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;
import com.welreria.messagecenter.util.DateUtilsPlus;

/**
 * <pre>
 *     Desc   : 多类型 首页 weChat样式 显示活动消息，系统消息
 * </pre>
 */
public class SystemItemDelegate extends
    ItemViewDelegate<MessageCenterHomeViewListBean> {

  @Override
  protected MessageCenterHomeViewListBean convert(Object item) {
    if (item instanceof MessageCenterHomeViewListBean) {
      return (MessageCenterHomeViewListBean) item;
    }
    try {
      return super.convert(item);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.message_layout_item_main_list;
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, MessageCenterHomeViewListBean o) {

    TextView ivMessageIcon = holder.getView(R.id.message_title);
    TextView ivMessageCount = holder.getView(R.id.message_count);
    TextView ivMessageContent = holder.getView(R.id.message_content);
    TextView ivMessageTimestamp = holder.getView(R.id.message_timestamp);
    holder.setImageResource(R.id.iv_icon, o.getImgRes());
    ivMessageIcon.setText(o.getTitle());
    int count = o.getCount();
    ViewGroup viewContent = holder.getView(R.id.view_content);
    ivMessageCount.setSelected(count > 9);
    if (count > 0) {
      ivMessageCount.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(ivMessageCount, View.VISIBLE);

    } else {
      ivMessageCount.setVisibility(View.INVISIBLE);
      VdsAgent.onSetViewVisibility(ivMessageCount, View.INVISIBLE);
    }
    if (count < 100) {
      ivMessageCount.setText(String.valueOf(count));
    } else {
      ivMessageCount.setText("99+");
    }

    int contentVisibility = !TextUtils.isEmpty(o.getContent()) ? View.VISIBLE : View.GONE;
    ivMessageContent.setVisibility(contentVisibility);
    VdsAgent.onSetViewVisibility(ivMessageContent, contentVisibility);
    int viewContentVisibility = !TextUtils.isEmpty(o.getContent()) ? View.VISIBLE : View.GONE;
    viewContent.setVisibility(viewContentVisibility);
    VdsAgent.onSetViewVisibility(viewContent, viewContentVisibility);
    //多组件支持 表情
    GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
    if (groupChatService != null) {
      ivMessageContent.setText(groupChatService.getSmileText(holder.itemView.getContext(), o.getContent()));
    } else {
      ivMessageContent.setText(o.getContent());
    }
    ivMessageTimestamp.setText("");
    ivMessageTimestamp.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(ivMessageTimestamp, View.GONE);
    if (o.getTimestamp() > 0) {
      ivMessageTimestamp.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(ivMessageTimestamp, View.VISIBLE);
      ivMessageTimestamp.setText(DateUtilsPlus.dateToStrLong(o.getTimestamp()));
    }
  }

  @Override
  public void refreshPartial(BaseViewHolder holder, MessageCenterHomeViewListBean messageCenterHomeViewListBean) {

  }
}
