/*
 * Draws a round shutter button: a stroked outer ring plus either a filled inner circle (idle) or a
 * filled rounded square (recording). The two-argument constructor reads sizes and colors from XML
 * attributes and converts the sizes from dp to pixels. onMeasure sizes the view from the outer
 * radius and stroke. turnCamera animates the circle's color and turnRecordStatus flips the
 * recording flag and animates the circle-to-square morph; each stores the animated value in a
 * field and invalidates so onDraw repaints with it. The animated size fields are only read on API
 * 21 and above; older versions draw fixed sizes.
 */
package com.rm.kit.lib_carchat_media.camera.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.ValueAnimatorUtils;

/**
 * 功能描述：摄像机录制按钮
 */
public class CameraButton extends View {

   private static final String TAG = "CameraButton";

   /**
    * 默认外圆半径
    */
   private static final float DEFAULT_OUTSIDE_RADIUS = 42f;
   /**
    * 默认内圆半径
    */
   private static final float DEFAULT_INSIDE_RADIUS = 32f;
   /**
    * 默认外圆边框宽度
    */
   private static final float DEFAULT_OUTSIDE_STROKE = 4f;
   /**
    * 默认内部矩形的宽度
    */
   private static final float DEFAULT_INSIDE_RECT_WIDTH = 44f;
   /**
    * 默认内部矩形的圆角半径
    */
   private static final float DEFAULT_INSIDE_RECT_RADIUS = 8f;

   /**
    * 默认内部拍照颜色（白色）
    */
   private static final String DEFAULT_INSIDE_NORMAL_COLOR = "#FFFFFFFF";

   /**
    * 默认内部视频颜色（红色）
    */
   private static final String DEFAULT_INSIDE_ACTIVE_COLOR = "#FFF84B4B";

   /**
    * 默认外部边框颜色
    */
   private static final String DEFAULT_STROKE_COLOR = "#FFFFFFFF";
   /**
    * 动画的效果时长
    */
   private static final int ANIMATION_DURATION = 300;

   /**
    * 外圆半径
    */
   private float mOutSideRadius;
   /**
    * 内圆半径
    */
   private float mInsideRadius;
   /**
    * 外圆边框宽度
    */
   private float mStrokeWidth;
   /**
    * 内部矩形的宽度
    */
   private float mInsideRectWidth;
   /**
    * 内部矩形的圆角半径
    */
   private float mInsideRectRadius;

   /**
    * 控件的X轴中点
    */
   private float mCenterX;

   /**
    * 控件的Y轴中点
    */
   private float mCenterY;
   /**
    * 内部的填充画笔
    */
   private Paint mInsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /**
    * 外部边框的画笔
    */
   private Paint mOutsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /**
    * 内部的矩形
    */
   private RectF mInsideRect;
   /**
    * 持久化控件录制的状态
    */
   private boolean isRecording = false;

   /**
    * 当前录制状态的颜色
    */
   private int mActiveColor;

   /**
    * 当前默认状态的颜色
    */
   private int mNormalColor;

   /**
    * 外部的边框颜色
    */
   private int mStrokeColor;

   /**
    * 内部需要动画的颜色
    */
   private int mAnimateColor;

   /**
    * size SDK >= 21 适用的值
    * 内部的的圆半径值
    */
   private float mAnimateInsideRadius;

   /**
    * size SDK >= 21 适用的值
    * 内部矩形的宽度
    */
   private float mAnimateRectWidth;

   /**
    * size SDK >= 21 适用的值
    * 内部矩形的圆角半径
    */
   private float mAnimateRectRadius;

   public CameraButton(Context context) {
      super(context);
   }

   public CameraButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Sizes are read as plain float dp values and each goes through dp2px, so the fields hold
      // whole pixels.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LibCarChatMediaCameraButton);

      mOutSideRadius = dp2px(typedArray.getFloat(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_outsideRadius
            , DEFAULT_OUTSIDE_RADIUS));
      mInsideRadius = dp2px(typedArray.getFloat(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_insideRadius,
            DEFAULT_INSIDE_RADIUS));
      mStrokeWidth = dp2px(typedArray.getFloat(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_outsideStroke,
            DEFAULT_OUTSIDE_STROKE));
      mInsideRectWidth = dp2px(typedArray.getFloat(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_insideRectWidth,
            DEFAULT_INSIDE_RECT_WIDTH));
      mInsideRectRadius = dp2px(typedArray.getFloat(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_insideRectRadius,
            DEFAULT_INSIDE_RECT_RADIUS));

      String insideActiveColor = typedArray.getString(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_insideActiveColor);

      String insideNormalColor = typedArray.getString(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_insideNormalColor);

      String outsideStrokeColor = typedArray.getString(R.styleable.LibCarChatMediaCameraButton_lib_car_chat_outsideStrokeColor);

      typedArray.recycle();

      // The center sits half a stroke past the outer radius: with defaults at density 2, radius 84
      // px and stroke 8 px put it at 88 px on both axes.
      mCenterX = mOutSideRadius + mStrokeWidth / 2;
      mCenterY = mOutSideRadius + mStrokeWidth / 2;

      // A missing or empty color attribute falls back to its default; a non-empty string that
      // Color.parseColor cannot read throws IllegalArgumentException below.
      if (TextUtils.isEmpty(insideActiveColor)) {
         insideActiveColor = DEFAULT_INSIDE_ACTIVE_COLOR;
      }

      if (TextUtils.isEmpty(insideNormalColor)) {
         insideNormalColor = DEFAULT_INSIDE_NORMAL_COLOR;
      }

      if (TextUtils.isEmpty(outsideStrokeColor)) {
         outsideStrokeColor = DEFAULT_STROKE_COLOR;
      }

      mActiveColor = Color.parseColor(insideActiveColor);
      mNormalColor = Color.parseColor(insideNormalColor);
      mStrokeColor = Color.parseColor(outsideStrokeColor);
      // The idle state starts with the normal color and full-size shapes, so drawing before any
      // animation shows the normal circle.
      mAnimateColor = mNormalColor;
      // 赋初始值
      mAnimateInsideRadius = mInsideRadius;

      mAnimateRectWidth = mInsideRectWidth;
      mAnimateRectRadius = mInsideRectRadius;

      // A fixed square of side mInsideRectWidth around the center, used only by the pre-21 path,
      // where drawRoundRect needs a RectF.
      mInsideRect = new RectF(mCenterX - mInsideRectWidth / 2, mCenterY - mInsideRectWidth / 2,
            mCenterX + mInsideRectWidth / 2, mCenterY + mInsideRectWidth / 2);

   }

   public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Uses the system display density and rounds half up by adding 0.5 before truncating: 3 dp at
    * density 1.5 is 4.5 + 0.5 = 5 px.
    */
   private int dp2px(float dp) {
      return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // 绘制外圆边框
      mOutsidePaint.setStyle(Paint.Style.STROKE);
      mOutsidePaint.setStrokeWidth(mStrokeWidth);
      mOutsidePaint.setColor(mStrokeColor);
      // The ring's radius is the outer radius minus the whole stroke, so at density 2 its center
      // line is at 76 px and the paint spans 72 to 80 px.
      canvas.drawCircle(mCenterX, mCenterY, mOutSideRadius - mStrokeWidth, mOutsidePaint);

      mInsidePaint.setStyle(Paint.Style.FILL);
      // 内部矩形颜色填充色
      if (isRecording) {

         mInsidePaint.setColor(mActiveColor);

         if (Build.VERSION.SDK_INT >= 21) {
            // 内部矩形
            canvas.drawRoundRect(mCenterX - mAnimateRectWidth / 2, mCenterY - mAnimateRectWidth / 2
                  , mCenterX + mAnimateRectWidth / 2, mCenterY + mAnimateRectWidth / 2
                  , mAnimateRectRadius, mAnimateRectRadius, mInsidePaint);
         } else {
            // 内部矩形
            canvas.drawRoundRect(mInsideRect, mInsideRectRadius, mInsideRectRadius, mInsidePaint);
         }

      } else {
         mInsidePaint.setColor(mAnimateColor);
         // 内部圆
         if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawCircle(mCenterX, mCenterY, mAnimateInsideRadius, mInsidePaint);
         } else {
            canvas.drawCircle(mCenterX, mCenterY, mInsideRadius - mStrokeWidth, mInsidePaint);
         }
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Measure specs are ignored; both sides are twice (outer radius + stroke), e.g. (84 + 8) × 2
      // = 184 px, truncated to int.
      setMeasuredDimension((int) ((mOutSideRadius + mStrokeWidth) * 2),
            (int) ((mOutSideRadius + mStrokeWidth) * 2));
   }

   /**
    * 动画转换摄像模式
    */
   public void turnCamera(int to) {
      int start;
      int end;
      // Capture fades from active to normal, record from normal to active, and any other value
      // behaves like capture.
      switch (to) {
         case CameraConstants.CAMERA_TYPE_CAPTURE:
            start = mActiveColor;
            end = mNormalColor;
            break;
         case CameraConstants.CAMERA_TYPE_RECORD:
            start = mNormalColor;
            end = mActiveColor;
            break;
         default:
            start = mActiveColor;
            end = mNormalColor;
            break;
      }

      ValueAnimatorUtils.getInstance().getObjectAnimator(ANIMATION_DURATION, new ArgbEvaluator(), animation -> {
         mAnimateColor = (int) animation.getAnimatedValue();
         invalidate();
      }, start, end);
   }

   /**
    * 转换记录状态
    */
   public void turnRecordStatus(boolean isRecording) {
      // The flag is set before the animation, so onDraw switches shape at once and the animation
      // only resizes it.
      this.isRecording = isRecording;
      // Starting shrinks the square's side from 1.65 × inner radius to mInsideRectWidth: 105.6 px
      // to 88 px at density 2, corners kept at 16 px. Stopping grows the circle from half that
      // side, 44 px, to the 64 px inner radius.
      if (isRecording) {
         // 大圆变成小圆
         ValueAnimatorUtils.getInstance().getFloatAnimator(ANIMATION_DURATION, animation -> {
            mAnimateRectWidth = (float) animation.getAnimatedValue();
            mAnimateRectRadius = mInsideRectRadius;
            invalidate();
         }, mInsideRadius * 1.65f, mInsideRectWidth);
      } else {
         // 小圆变成大圆
         ValueAnimatorUtils.getInstance().getFloatAnimator(ANIMATION_DURATION, animation -> {
            mAnimateInsideRadius = (float) animation.getAnimatedValue();
            invalidate();
         }, mInsideRectWidth / 2, mInsideRadius);
      }
   }
}
