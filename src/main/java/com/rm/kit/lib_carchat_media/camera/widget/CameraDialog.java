/*
 * Builds a centered alert dialog with a title, message, optional cancel button and an OK button,
 * sized to 80% of the display width. Setters store the configuration in fields before showing, and
 * onCreate, which runs on the first show, reads them in initView and then wires the buttons in
 * registerClickListener. The constructors are private, so callers outside the class only get an
 * instance from showOnlyConfirmDialog: a non-cancelable dialog with just the OK button, whose
 * callback receives the dialog so it can dismiss it. Visibility changes and clicks are also
 * reported to instrumentation hooks.
 */
package com.rm.kit.lib_carchat_media.camera.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

/**
 * 功能描述：自定义Dialog
 */
public class CameraDialog extends AlertDialog {

   //-----------------
   //  外部自定义布局
   //-----------------
   private int mLayoutResID = 0;

   //-----------------
   //  外部自定义控件属性
   //-----------------
   private FrameLayout flContent;// 自定义内容布局
   /**
    * Optional content placed in flContent in place of what the layout holds there;
    * customContentViewLayout is applied after it and wins when both are set.
    */
   private View customContentView;
   private int customContentViewLayout;

   //-----------------
   //  默认控件属性
   //-----------------
   private boolean showTitle = true;
   private boolean showCancelBtn = true;
   private boolean cancelIsVisible = true;
   private String title;
   private String message;
   private String cancelText;
   private String okText;

   private TextView tvTitle;
   private TextView tvContent;
   private TextView btnCancel;
   private TextView btnOk;
   private View vLine;

   //-----------------
   //  点击确认按钮时的回调
   //-----------------
   private View.OnClickListener onPositiveClickListener;
   //点击取消按钮时的回调
   private View.OnClickListener onCancelClickListener;

   /**
    * 回调处理
    */
   public interface OnPositiveClickListener {
      /**
       * Receives the dialog along with the view because the OK button never dismisses on its own.
       */
      void onPositiveClick(View view, Dialog dialog);
   }

   private CameraDialog(Context context) {
      super(context, R.style.MediaCameraDialogStyle);
   }

   private CameraDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   private CameraDialog(Context context, int themeResId, int mLayoutResID) {
      super(context, themeResId);
      this.mLayoutResID = mLayoutResID;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A zero id selects the built-in layout with its buttons; any other id becomes the whole
      // content with centered gravity, and no views are looked up or wired.
      if (mLayoutResID == 0) {
         //初始化界面控件
         initView();
         //初始化界面控件的事件
         registerClickListener();
      } else {
         getWindow().setGravity(Gravity.CENTER);
         setContentView(mLayoutResID);
      }
   }

   //------------------------------------------------------
   //  设置控件
   // ------------------------------------------------------
   private void setTitle(String title) {
      this.title = title;
   }

   private void setMessage(String message) {
      this.message = message;
   }

   private void setShowCancelBtn(boolean showCancelBtn) {
      this.showCancelBtn = showCancelBtn;
   }

   private void setShowTitle(boolean showTitle) {
      this.showTitle = showTitle;
   }

   public void setCancelText(String cancelText) {
      this.cancelText = cancelText;
   }

   /**
    * Null until initView has run, i.e. before the first show or when a custom layout id is used.
    */
   public TextView getBtnOk() {
      return btnOk;
   }

   //------------------------------------------------------
   //  设置控件点击事件
   // ------------------------------------------------------
   private void setOnPositiveClickListener(String okText, View.OnClickListener listener) {
      // Applied in initView only when non-empty, so a null label keeps the layout's own text.
      this.okText = okText;
      this.onPositiveClickListener = listener;
   }

   private void setOnPositiveClickListener(View.OnClickListener listener) {
      this.onPositiveClickListener = listener;
   }

   private void setOnCancelClickListener(View.OnClickListener listener) {
      this.onCancelClickListener = listener;
   }
   //------------------------------------------------------
   //  设置控件显示特殊的控件布局
   // ------------------------------------------------------

   private void setCustomContentView(View customContentView) {
      this.customContentView = customContentView;
   }

   private void setCustomContentViewLayout(int customContentViewLayout) {
      this.customContentViewLayout = customContentViewLayout;
   }

   private void setCancelVisible(boolean isVisible) {
      this.cancelIsVisible = isVisible;
   }

   //------------------------------------------------------
   //  初始化控件
   // ------------------------------------------------------
   private void initView() {
      View initView = LayoutInflater.from(getContext()).inflate(R.layout.lib_carchat_media_dialog_alert_layout, null);
      setContentView(initView);

      flContent = initView.findViewById(R.id.fl_content);
      tvTitle = initView.findViewById(R.id.tv_title);
      tvContent = initView.findViewById(R.id.tv_content);
      btnCancel = initView.findViewById(R.id.btn_cancel);
      btnOk = initView.findViewById(R.id.btn_ok);
      vLine = initView.findViewById(R.id.v_line);
      // Hiding the cancel button also hides the divider view, and each change is mirrored to the
      // instrumentation hook with the same value.
      btnCancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
      VdsAgent.onSetViewVisibility(btnCancel, showCancelBtn ? View.VISIBLE : View.GONE);
      vLine.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
      VdsAgent.onSetViewVisibility(vLine, showCancelBtn ? View.VISIBLE : View.GONE);
      // 绑定自定义布局
      if (customContentView != null) {
         flContent.removeAllViews();
         flContent.addView(customContentView);
      }
      if (customContentViewLayout != 0) {
         View inflate = LayoutInflater.from(getContext()).inflate(customContentViewLayout, null);
         if (inflate != null) {
            flContent.removeAllViews();
            flContent.addView(inflate);
         }
      }
      // The message is set even when null, which leaves the text empty; title, OK and cancel
      // labels are only replaced when non-empty.
      if (tvContent != null) {
         tvContent.setText(message);
      }
      if (!TextUtils.isEmpty(title)) {
         tvTitle.setText(title);
      }
      if (!showTitle) {
         tvTitle.setVisibility(View.GONE);
         VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
      }
      if (!TextUtils.isEmpty(okText)) {
         btnOk.setText(okText);
      }
      if (!TextUtils.isEmpty(cancelText)) {
         btnCancel.setText(cancelText);
      }

      //设置窗口的大小及透明度
      Window mWindow = getWindow();
      // Dims the background to 40% and sets the width to 80% of the display, e.g. 1920 px gives
      // 1536 px; the height is left as it was.
      mWindow.setDimAmount(0.4f);
      WindowManager.LayoutParams lp = mWindow.getAttributes();
      Point outSize = new Point();
      ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(outSize);
      lp.width = (int) (outSize.x * 0.8);
      mWindow.setAttributes(lp);

   }

   /**
    * 绑定点击事件
    */
   private void registerClickListener() {
      //取消按钮默认关闭弹框
      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            dismiss();
            if (onCancelClickListener != null) {
               onCancelClickListener.onClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });

      // OK never dismisses; closing is left to onPositiveClickListener.
      btnOk.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (onPositiveClickListener != null) {
               onPositiveClickListener.onClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });
   }


   /**
    * 显示只有确认按钮的对话框
    */
   public static CameraDialog showOnlyConfirmDialog(Context context, String message, String okText, final OnPositiveClickListener confirmClickListener) {
      // Back press and outside taps cannot close it and the cancel button is hidden, so it stays
      // open until dismissed, normally by confirmClickListener through the dialog it is passed;
      // with a null listener the OK click does nothing.
      final CameraDialog dialog = new CameraDialog(context);
      dialog.setShowCancelBtn(false);
      dialog.setMessage(message);
      dialog.setCancelVisible(false);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (confirmClickListener != null) {
               confirmClickListener.onPositiveClick(v, dialog);
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });
      // show() runs onCreate, which reads the fields set above, so every setter must come before
      // this call.
      dialog.show();
      VdsAgent.showDialog(dialog);

      return dialog;
   }


}
