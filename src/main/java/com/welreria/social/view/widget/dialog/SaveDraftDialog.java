/*
 * Shows a centered, full-width prompt asking whether to keep the current content, and reports the
 * choice through a ClickListenerInterface. Every constructor ends in initView, which sets the
 * layout, configures the window, binds the two buttons and the tip text, and applies the default
 * prompt. Button clicks are routed by view id to unSaveDraft or saveDraft. onClick itself does not
 * dismiss the dialog.
 */
package com.welreria.social.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;

public class SaveDraftDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_savedraft, tv_unsavedraft;
    private TextView mTvTips;
    /**
     * Default prompt that initView applies. setTips replaces it with any non-null text.
     */
    private String mTips = "是否为您保留当前内容？";

    /**
     * Stays null until setClicklistener is called. While it is null, both buttons do nothing.
     */
    private ClickListenerInterface clickListenerInterface = null;

    public interface ClickListenerInterface {
        void unSaveDraft();

        void saveDraft();
    }

    public SaveDraftDialog(Context context) {
        this(context, R.style.CommentDeleteDialogStyle);
    }

    /**
     * initView runs inside the constructor, so the views exist as soon as the object is built and
     * setTips can be called before show().
     */
    public SaveDraftDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    protected SaveDraftDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.social_dialog_save_draft);
        //将dialog显示在屏幕中央
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        tv_unsavedraft = findViewById(R.id.tv_unsavedraft);
        tv_savedraft = findViewById(R.id.tv_savedraft);

        mTvTips = findViewById(R.id.mTvTips);

        tv_unsavedraft.setOnClickListener(this);
        tv_savedraft.setOnClickListener(this);


        // This must come after the mTvTips lookup, because setTips writes straight into that view.
        setTips(mTips);

    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap the whole body. No branch returns early,
        // so onClickEventExit is always reached.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Ids other than the two draft buttons fall through with no callback.
        if (id == R.id.tv_unsavedraft) {
            if (clickListenerInterface != null) {
                clickListenerInterface.unSaveDraft();
            }
        } else if (id == R.id.tv_savedraft) {
            if (clickListenerInterface != null) {
                clickListenerInterface.saveDraft();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setTips(String tips) {
        // A null value is ignored and the previous text stays. An empty string is applied as it
        // is.
        if(tips == null) {
            return ;
        }
        mTips = tips;
        mTvTips.setText(tips);
    }
    /**
     * The listener is read at click time, so it can be set or replaced before or after show().
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
