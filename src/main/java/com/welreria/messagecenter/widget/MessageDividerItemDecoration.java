package com.welreria.messagecenter.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 消息列表分割线
 */
public class MessageDividerItemDecoration extends RecyclerView.ItemDecoration {
}
