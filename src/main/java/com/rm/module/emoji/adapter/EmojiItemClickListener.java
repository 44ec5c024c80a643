/*
 * Callback for emoji grid taps: either a chosen bean or a delete-cell press.
 */
package com.rm.module.emoji.adapter;

import com.rm.module.emoji.entity.EmojiBean;

public interface EmojiItemClickListener {

  void onItemClick(EmojiBean bean);

  /**
   * Invoked by EmojiGridAdapter when the tapped bean's desc equals "del".
   */
  void onDelete();
}
