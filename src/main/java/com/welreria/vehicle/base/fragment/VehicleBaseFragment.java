/*
 * Base fragment that orders subclass hooks around the superclass lifecycle and offers a toast, a
 * title toast and a loading HUD. setUpView runs before and setUpListener after
 * super.onViewCreated, and setUpData follows super.initData. Toasts are skipped when text is empty
 * or no context is attached. The HUD works as in the activity base: each show replaces the
 * previous HUD held in mHud.
 */
package com.welreria.vehicle.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welreria.vehicle.core.R;
import com.welreria.vehicle.library.base.BaseAppFragment;

public abstract class VehicleBaseFragment extends BaseAppFragment {

    //花样ProgressBar
    private KProgressHUD mHud;
    /**
     * Loaded on the first HUD and reused afterwards.
     */
    private Animation imageRotateAnimation;

    /**
     * Bound to the main looper so delayed work, such as the toast cancel below, runs on the UI
     * thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are prepared before the superclass handles onViewCreated; listeners are attached
        // only after it returns.
        setUpView(view);
        super.onViewCreated(view, savedInstanceState);
        setUpListener();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Subclass data setup runs after the superclass initData.
        setUpData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void showToast(String contentText) {
        // Does nothing when text is null or empty or the fragment has no context, e.g. after it is
        // detached.
        if (!TextUtils.isEmpty(contentText) && getContext() != null) {
            Toast toast = new Toast(getContext());
            View toastTextView = LayoutInflater.from(getContext()).inflate(R.layout.vehicle_common_layout_toast, null);
            ViewGroup contentWarp = toastTextView.findViewById(R.id.contentWrap);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setEllipsize(TextUtils.TruncateAt.END);//以...结尾
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            // Caps width at 266 dp converted to pixels, e.g. 266 dp at density 3 gives 798 px.
            textView.setMaxWidth(ConvertUtils.dp2px(266));//textView的最大宽度
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(contentText);
            contentWarp.addView(textView);
            toast.setView(toastTextView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            // Posts a cancel of this toast to the main thread 5000 ms after it is shown.
            mainHandler.postDelayed(toast::cancel, 5000);
        }
    }

    protected void showTitleToast(String title, String content) {
        // Needs a non-empty title, non-empty content and an attached context; the toast is always
        // centered and long.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && getContext() != null) {
            Toast toast = new Toast(getContext());
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.vehicle_common_layout_title_toast, null);

            TextView textTitle = layout.findViewById(R.id.tv_title_toast);
            TextView textContent = layout.findViewById(R.id.tv_cotent_toast);

            textTitle.setText(title);
            textContent.setText(content);
            // Two thirds of the screen width, e.g. 1080 px gives 720 px.
            textContent.setMaxWidth(ScreenUtils.getScreenWidth() * 2 / 3);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    public void showHud() {
        // initHud dismisses any existing HUD first, so calls never stack dialogs.
        initHud(null);
        mHud.show();
    }

    /**
     * 显示Hud
     *
     * @param hudText HUD文字
     */
    public void showHud(String hudText) {
        initHud(hudText);
        mHud.show();
    }

    /**
     * 隐藏Hud
     */
    public void hideHud() {
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
        // Cleared even when nothing was showing, so the next show builds a new HUD.
        mHud = null;
    }

    private void initHud(String hudText) {
        hideHud();

        // Inflated with the fragment's current context, the same one KProgressHUD.create receives
        // below.
        View hudLayout = View.inflate(getContext(), R.layout.vehicle_common_loading_view, null);
        ImageView progress = hudLayout.findViewById(R.id.iv_loading_progress);
        TextView textView = hudLayout.findViewById(R.id.tv_loading_label);

        if (TextUtils.isEmpty(hudText)) {
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            textView.setText(hudText);
        }

        if (imageRotateAnimation == null) {
            imageRotateAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.pull_loading);
        }

        progress.startAnimation(imageRotateAnimation);

        // Transparent background leaves only the custom layout visible.
        mHud = KProgressHUD.create(getContext())
                .setCustomView(hudLayout)
                .setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * set up views
     *
     * @param view 根视图
     */
    protected void setUpView(View view) {

    }

    /**
     * set up listeners
     */
    protected void setUpListener() {

    }

    /**
     * set up data
     */
    protected void setUpData() {

    }

}
