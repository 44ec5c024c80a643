package com.welreria.messagecenter.adapter;

import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.adapter.itemdelegate.SalesUserItemDelegate;
import com.welreria.messagecenter.adapter.itemdelegate.SystemItemDelegate;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;

import java.util.List;

public class MessageCenterMainListAdapter extends
    RecyclerMultiItemTypeAdapter<MessageCenterHomeViewListBean> {

  private static final int VIEW_TYPE_SALES = 1;

  private static final int VIEW_TYPE_SYSTEM = 2;

  public MessageCenterMainListAdapter() {
    addItemType(VIEW_TYPE_SALES, new SalesUserItemDelegate());
    addItemType(VIEW_TYPE_SYSTEM, new SystemItemDelegate());
    setDefaultViewTypeLayout(R.layout.message_layout_item_default);
  }

  @Override
  protected int getDefItemViewType(int position) {
    List<MessageCenterHomeViewListBean> list = getData();
    if (list.size() > 0 && list.size() > position) {
      MessageCenterHomeViewListBean msg = list.get(position);
      return "CONVERSATION".equals(msg.getType())
          ? VIEW_TYPE_SALES : VIEW_TYPE_SYSTEM;
    }
    return VIEW_TYPE_SYSTEM;

  }
}
