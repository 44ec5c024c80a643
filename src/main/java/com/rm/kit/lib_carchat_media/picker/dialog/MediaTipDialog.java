/*
 * Shows a centered, full-width dialog with a text message and one confirm button that closes it.
 * The constructors apply the layout and wire the button at once, so setContent can be called
 * before show. Clicks are reported to VdsAgent and bracketed by NBSActionInstrumentation enter and
 * exit calls.
 */
package com.rm.kit.lib_carchat_media.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

/**
 * @Description:通用提示dialog，只带一个确定按钮
 */
public class MediaTipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvConfirm,tvContent;

    private ClickListenerInterface clickListenerInterface=null;

    public MediaTipDialog(Context context) {
        // The one-argument constructor uses the MediaAlertDialogBaseStyle theme.
        this(context, R.style.MediaAlertDialogBaseStyle);
    }

    public MediaTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
        initView();
    }

    /**
     * 监听dialog消失
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected MediaTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
        initView();
    }

    private void initView() {
        // The content view must be set before the window attributes change and before
        // findViewById, which only finds views once the layout is in place.
        setContentView(R.layout.lib_carchat_media_dialog_confirm_layout);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Width fills the parent and height follows the content.
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        tvContent = findViewById(R.id.tv_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the confirm button has this listener, and a click on it just dismisses the dialog.
        if(view.getId()==R.id.tv_confirm){
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void setContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public void show() {
        super.show();
        // The show is reported to VdsAgent after super.show has put the dialog on screen.
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
