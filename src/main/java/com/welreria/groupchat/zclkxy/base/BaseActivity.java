/*
 * Base for the app's activities: onCreate inflates the layout from getContentViewId, makes the
 * status bar translucent with dark icons, injects router arguments and only then calls the
 * subclass's initView. Resources are rescaled to a 375-wide design, which every pt conversion here
 * relies on. One loading dialog is tracked through dialog and dialogCreateTime: showLoading
 * replaces it, dismissLoading closes it, possibly after a delay, and onDestroy closes any left
 * open. The initTopBar variants store mTopBar, which setTobBarTitle then styles, and the remaining
 * helpers route Resource results, load images, set RecyclerView layouts and list server contacts
 * in a bottom sheet.
 */
package com.welreria.groupchat.zclkxy.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.enums.Status;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;
import com.welreria.groupchat.zclkxy.easeim.common.widget.EaseProgressDialog;
import com.welreria.groupchat.zclkxy.easeui.HXHelper;
import com.welreria.groupchat.zclkxy.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity mContext;
    public QMUITopBarLayout mTopBar;
    public int textSize = 17;
    /**
     * Static, so one map is shared by every activity instance for the life of the process.
     */
    public static Map<String, Object> map = new HashMap<>();
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public Resources getResources() {
        // The utility rescales the display metrics so that 375 pt span the screen width. On a 1080
        // px wide screen, 1 pt becomes 1080 / 375 = 2.88 px.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    public abstract int getContentViewId();

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps a window from outliving its activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so subclasses can find their views there.
        setContentView(getContentViewId());
        mContext = this;
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        // Router fields are filled in before initView, so subclasses can read the passed arguments
        // in it.
        ARouter.getInstance().inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入框弹出自适应,整体向上顶
        setBlackStatusBar();
        initView(savedInstanceState);
    }

    private EaseProgressDialog dialog;
    private long dialogCreateTime;

    /**
     * 全屏选项
     */
    public void setFullScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public <T> void parseResource(Resource<T> resource, OnResourceParseCallback<T> callback) {
        // A null resource is ignored and the callback is not touched.
        if (resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(resource.data);
        } else if (resource.status == Status.ERROR) {
            callback.hideLoading();
            // hideErrorMsg only suppresses the log line; onError is still called.
            if (!callback.hideErrorMsg) {
                LogUtils.e(resource.getMessage());
            }
            callback.onError(resource.errorCode, resource.getMessage());
        } else if (resource.status == Status.LOADING) {
            // LOADING leaves any loading UI up and passes along whatever partial data the resource
            // carries. Any other status does nothing.
            callback.onLoading(resource.data);
        }
    }

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String tips) {
        // The previous dialog is closed first, so only the one referenced by the field can be
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // mContext is only set in onCreate, so this must not be called before then. When
        // finishing, no new dialog is made, and any old one is already closed.
        if (mContext.isFinishing()) {
            return;
        }

        // The time is recorded for dismissLoading's minimum-display check.
        dialogCreateTime = System.currentTimeMillis();
        dialog = new EaseProgressDialog.Builder(mContext)
                .setLoadingMessage(tips)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            // For example, a dialog shown at t=0 and dismissed at t=200 ms closes at about t=1200
            // ms. One dismissed at t=700 ms closes at once.
            if ((System.currentTimeMillis() - dialogCreateTime < 500) && !isFinishing()) {
                // dialog刚创建不足500ms时，延时1秒再关闭
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the runnable fires, so this closes whichever
                        // dialog is current then, and does nothing if one was already closed.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                }, 1000);
            } else {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * pt转为px
     */
    public int toPt(int dip) {
        // These are the adapted metrics from getResources, so the result scales with screen width;
        // toPt(10) on a 1080 px screen gives (int) 28.8 = 28.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, dip, dm);
        return px;
    }

    public void starts(Class<?> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }

    /**
     * 下面是状态栏图标及回退键的颜色，白色/黑色
     */
    public void setBlackStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void setWhiteStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    /**
     * 如果开启了输入法，关闭输入法键盘
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void setTobBarTitle(String title) {
        // 换算结果未被使用
        int txtsize2 = Math.round(textSize * getResources().getDisplayMetrics().xdpi * 0.013888889f);
        // mTopBar must already be set, which every initTopBar variant that calls this does first.
        QMUIQQFaceView textView = mTopBar.setTitle(title);
        textView.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 17 pt is converted to pixels with the adapted metrics, and the whole-number result is
        // handed to the view.
        textView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 17, getResources().getDisplayMetrics()));
    }

    public void initTopBar(String title, int bgColor) {
        // Each variant needs a view with id topbar in the layout, and the cast fails if it is not
        // a QMUITopBarLayout.
        mTopBar = (QMUITopBarLayout) findViewById(R.id.topbar);
        setTobBarTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(bgColor));
        // The back arrow closes the activity.
        mTopBar.addLeftImageButton(R.mipmap.groupchat_back_hei, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            finish();
        });
    }

    public void initTopBar(String title) {
        mTopBar = (QMUITopBarLayout) findViewById(R.id.topbar);
        setTobBarTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.groupchat_back_hei, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> finish());
    }

    public void initTopBar(String title, int res, View.OnClickListener clickListener) {
        mTopBar = (QMUITopBarLayout) findViewById(R.id.topbar);
        setTobBarTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.groupchat_back_hei, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> finish());
        // clickListener receives clicks on the right icon, whose resource is given by res.
        mTopBar.addRightImageButton(res, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)
                .setOnClickListener(clickListener);
    }

    public void initTopBar(String title, int bgColor, int leftRes, int rightRes, OnTopBarClickListener listener) {
        mTopBar = findViewById(R.id.topbar);
        // Unlike the other variants, the title gets the bar's default style, not setTobBarTitle's
        // color, bold face and size.
        mTopBar.setTitle(title);

        // bgColor is a color resource id, resolved here.
        mTopBar.setBackgroundColor(getColor(bgColor));

        // A resource id of -1 means no button on that side. listener is only called when a button
        // is clicked.
        if (leftRes != -1) {
            mTopBar.addLeftImageButton(leftRes, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(view -> listener.onLeftImageClick(view));
        }

        if (rightRes != -1) {
            mTopBar.addRightImageButton(rightRes, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(view -> listener.onRightImageClick(view));
        }
    }

    public interface OnTopBarClickListener {
        void onLeftImageClick(View view);

        void onRightImageClick(View view);
    }

    public void setImage(String url, ImageView targetView) {
        // Glide ties the request to this activity's lifecycle. A failed load shows the default
        // avatar.
        Glide.with(this)
                .load(url)
                .dontAnimate()
                .error(R.drawable.groupchat_ease_default_avatar)
                .into(targetView);
    }

    /**
     * The Handler is made while the activity is being built, so it posts to that thread's looper,
     * which dismissLoading uses.
     */
    private Handler handler = new Handler();

    public String nnull(Object val) {
        // Concatenation turns null into "null", so null and the literal text "null" both give "".
        // For example, nnull(5) returns "5".
        String value = val + "";
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "";
        }
        return value;
    }

    public void showCreateGroup() {
        List<EaseUser> userList = new ArrayList<>();

        List<EaseUser> easeUserList = new ArrayList<>();
        // The contact fetch and the per-user lookups block, so they run on the IO thread and the
        // sheet is built and shown back on the UI thread, unless the activity has gone by then.
        // If the contact fetch throws, the list keeps whatever was added so far and the sheet
        // still opens.
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                List<String> userNameList = EMClient.getInstance().contactManager().getAllContactsFromServer();
                for (int i = 0; i < userNameList.size(); i++) {
                    EaseUser user = HXHelper.getInstance().getUserInfo(userNameList.get(i));
                    easeUserList.add(user);
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                QMUIBottomSheet sheet = new QMUIBottomSheet(this);
                RecyclerView rv = new RecyclerView(this);
                rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

                // The adapter holds easeUserList itself, filled by the IO step before this runs,
                // so every row comes from the fetched contacts.
                BaseQuickAdapter<EaseUser, BaseViewHolder> adapter = new BaseQuickAdapter<EaseUser, BaseViewHolder>(R.layout.groupchat_item_user_sele, easeUserList) {
                    @Override
                    protected void convert(BaseViewHolder helper, EaseUser item) {
                        // Each row shows the contact's nickname and, through setImage, their
                        // avatar.
                        helper.setText(R.id.tv_name, item.getNickname());
                        helper.getView(R.id.layout).setOnClickListener(v -> {
                        });
                        setImage(item.getAvatar(), helper.getView(R.id.qriv_head));
                    }
                };

                RV.setLMV(rv, this, adapter);

                sheet.setContentView(rv);
                sheet.show();
            });
        });


    }

    /**
     * Each helper sets a layout manager, then attaches the adapter to the given RecyclerView.
     */
    public static class RV {

        /**
         * 垂直线性
         */
        public static void setLMV(RecyclerView recyclerView, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        /**
         * 垂直线性倒叙，下面开始
         */
        public static void setLMVD(RecyclerView recyclerView, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Reverse layout puts the first item at the bottom, and the list fills upward.
            manager.setReverseLayout(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        /**
         * 水平线性
         */
        public static void setLMH(RecyclerView recyclerView, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        /**
         * 垂直瀑布流网格
         */
        public static void setLMG(RecyclerView recyclerView, int SpanCount, RecyclerView.Adapter adapter) {

            // SpanCount is the number of columns, and items scroll vertically.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(SpanCount, LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    public interface OnSmartRefreshListener {
        void onRefreshListener();

        void onLoadMoreListener();

    }
}
