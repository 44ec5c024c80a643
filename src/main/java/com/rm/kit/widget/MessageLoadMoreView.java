/*
 * Points the adapter library's LoadMoreView at the message loading layout and at the ids of its
 * loading, load-failed and load-ended child views.
 */
package com.rm.kit.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class MessageLoadMoreView extends LoadMoreView {

   @Override
   public int getLayoutId() {
      return R.layout.layout_msg_loading;
   }

   @Override
   protected int getLoadingViewId() {
      return R.id.load_more_msg_loading_view;
   }

   @Override
   protected int getLoadFailViewId() {
      return R.id.load_more_msg_load_fail_view;
   }

   @Override
   protected int getLoadEndViewId() {
      return R.id.load_more_msg_load_end_view;
   }
}
