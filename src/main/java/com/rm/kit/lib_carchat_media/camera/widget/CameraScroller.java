/*
 * Holds a row of mode labels that slides sideways and turns swipes on those labels into left or
 * right callbacks. onLayout makes the layout the touch listener of every child and measures the
 * gap between the first two children. turnCamera scrolls by that gap through a Scroller, driven
 * frame by frame in computeScroll, and swaps the two labels' text colors. onTouch compares the
 * down and up X positions to tell a swipe, reported to MoveListener at most once per 700 ms, from
 * a plain click.
 */
package com.rm.kit.lib_carchat_media.camera.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.rm.kit.lib_carchat_media.camera.MoveListener;
import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.ValueAnimatorUtils;

/**
 * 功能描述：摄像机的Scroller
 */
public class CameraScroller extends RelativeLayout implements View.OnTouchListener {

   private static final String TAG = "CameraScroller-@M";

   /**
    * 松开手指时的滑动最小距离
    */
   public static final float DEFAULT_X_DISTANCE = 35f;

   private MoveListener mMoveListener;

   /**
    * 按下手指时的X轴坐标
    */
   private float mPosX = 0f;

   private long lastMoveTime = 0L;

   private Scroller mScroller;

   private float mOffset;

   /**
    * Minimum gap in ms between accepted swipes; a swipe inside it is dropped and is not turned
    * into a click.
    */
   private static final long DOUBLE_TIME = 700L;

   public CameraScroller(Context context, AttributeSet attrs) {
      super(context, attrs);
      mScroller = new Scroller(context);
   }

   /**
    * Starting from the scroller's final rather than current position makes back-to-back calls add
    * up: two +100 calls before the first ends target 200. Each lasts 300 ms.
    */
   public void smoothScrollBy(int dx, int dy) {
      //设置动画滚动属性
      mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, 300);
      invalidate();
   }

   @Override
   public void computeScroll() {
      // While the scroller runs, each frame scrolls to its current point and invalidates again,
      // which schedules the next computeScroll until it finishes.
      if (mScroller.computeScrollOffset()) {
         scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
         invalidate();
      }
      super.computeScroll();
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);

      // Needs at least two children, and turnCamera casts both to TextView; the offset is
      // recomputed from their current X on every layout pass.
      for (int i = 0; i < getChildCount(); i++) {
         getChildAt(i).setOnTouchListener(this);
         getChildAt(i).setClickable(true);
      }
      // X轴偏移量
      mOffset = (getChildAt(1).getX() - getChildAt(0).getX());
   }

   /**
    * 动画转换摄像模式
    */
   public void turnCamera(int to) {

      // Capture scrolls back by the offset and record scrolls forward, and the first two labels'
      // colors cross-fade in opposite directions; any other value does nothing.
      switch (to) {
         case CameraConstants.CAMERA_TYPE_CAPTURE:
            smoothScrollBy((int) -mOffset, 0);

            ValueAnimatorUtils.getInstance().getObjectAnimator(new ArgbEvaluator(), animation -> {
               int color = (int) animation.getAnimatedValue();
               ((TextView) getChildAt(0)).setTextColor(color);
            }, Color.parseColor("#FFFFFF"), Color.parseColor("#E9BF93"));

            ValueAnimatorUtils.getInstance().getObjectAnimator(new ArgbEvaluator(), animation -> {
               int color = (int) animation.getAnimatedValue();
               ((TextView) getChildAt(1)).setTextColor(color);
            }, Color.parseColor("#E9BF93"), Color.parseColor("#FFFFFF"));

            break;
         case CameraConstants.CAMERA_TYPE_RECORD:
            smoothScrollBy((int) mOffset, 0);

            ValueAnimatorUtils.getInstance().getObjectAnimator(new ArgbEvaluator(), animation -> {
               int color = (int) animation.getAnimatedValue();
               ((TextView) getChildAt(1)).setTextColor(color);
            }, Color.parseColor("#FFFFFF"), Color.parseColor("#E9BF93"));

            ValueAnimatorUtils.getInstance().getObjectAnimator(new ArgbEvaluator(), animation -> {
               int color = (int) animation.getAnimatedValue();
               ((TextView) getChildAt(0)).setTextColor(color);
            }, Color.parseColor("#E9BF93"), Color.parseColor("#FFFFFF"));

            break;
      }
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // X is relative to the touched child, and the up event is compared on that same child.
            mPosX = event.getX();
            break;
         case MotionEvent.ACTION_UP:
            float mCurPosX = event.getX();
            // 右滑
            if ((mCurPosX - mPosX) > 0 && (Math.abs(mCurPosX - mPosX) > DEFAULT_X_DISTANCE)) {
               if (System.currentTimeMillis() - lastMoveTime > DOUBLE_TIME) {
                  if (mMoveListener != null) {
                     mMoveListener.moveToRight();
                  }
                  lastMoveTime = System.currentTimeMillis();
               }
            } else if ((mCurPosX - mPosX) < 0 && (Math.abs(mCurPosX - mPosX) > DEFAULT_X_DISTANCE)) {
               // 左滑
               if (System.currentTimeMillis() - lastMoveTime > DOUBLE_TIME) {
                  if (mMoveListener != null) {
                     mMoveListener.moveToLeft();
                  }
                  lastMoveTime = System.currentTimeMillis();
               }
            } else {
               v.performClick();
            }
            break;
         default:
            // Other actions, such as moves and cancels, go to this layout's own onTouchEvent and
            // return its result.
            return super.onTouchEvent(event);
      }
      return true;
   }

   public void setMoveListener(MoveListener moveListener) {
      this.mMoveListener = moveListener;
   }
}
