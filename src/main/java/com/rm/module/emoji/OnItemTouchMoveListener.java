/*
 * Callback given a touched item view, its position, a down flag and the motion event.
 */
package com.rm.module.emoji;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchMoveListener {
  void onItemTouchMove(boolean isDown, View itemView, int position, MotionEvent event);
}
