/*
 * Shows one of three feed states over its area (a loading spinner, an empty-content message with a
 * reload link, or a network-error panel) or hides itself entirely. The constructors read an
 * optional layout resource from the statuLayout attribute, inflate it into this view and keep the
 * child views that setEmptyType later toggles. setEmptyType is the single switch: it stores the
 * new state, sets visibility on this view and its children, and repeats each change to VdsAgent.
 * The two reload setters attach click listeners to the retry button inside the error panel and to
 * the reload text.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;

public class RwSocialRecommendBaseEmptyView extends RelativeLayout {

    /**
     * Starts as LAYOUT_LOAD, so a first setEmptyType(LAYOUT_LOAD) returns early and leaves
     * whatever visibility the inflated layout declares.
     */
    private int currentType = LAYOUT_LOAD;
    private View progressBar;
    private LinearLayout llEmpty;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvReload;
    private LinearLayout llNetError;

    public RwSocialRecommendBaseEmptyView(Context context) {
        this(context, null);
    }

    public RwSocialRecommendBaseEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RwSocialRecommendBaseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RwSocialRecommendBaseEmptyView);
        int layout = 0;
        if (typedArray != null) {
            // A missing statuLayout attribute yields 0, which initView replaces with the default
            // layout.
            layout = typedArray.getResourceId(R.styleable.RwSocialRecommendBaseEmptyView_statuLayout, 0);
            typedArray.recycle();
        }
        initView(layout);
    }

    private void initView(int layout) {
        if (layout == 0) {
            layout = R.layout.rw_social_recommend_layout_base_empty_view;
        }
        // Inflating with this view as root attaches the layout's views as its children; an id
        // missing from a custom layout leaves the matching field null.
        View container = View.inflate(getContext(), layout, this);
        progressBar = container.findViewById(R.id.progress_bar);
        llEmpty = container.findViewById(R.id.ll_empty);
        ivEmpty = container.findViewById(R.id.iv_empty);
        tvEmpty = container.findViewById(R.id.tv_empty);
        tvReload = container.findViewById(R.id.tv_reload);
        llNetError = container.findViewById(R.id.bbs_ll_network_error);
    }

    /**
     * Has an effect only when the inflated layout has the error panel and a tv_retry_btn inside
     * it; otherwise the listener is dropped without notice.
     */
    public void setNetworkReload(OnClickListener onClickListener) {
        if (llNetError != null) {
            View reload = llNetError.findViewById(R.id.tv_retry_btn);
            if (reload != null) {
                reload.setOnClickListener(onClickListener);
            }
        }
    }

    public void setEmptyReload(OnClickListener onClickListener) {
        if (tvReload != null) {
            tvReload.setOnClickListener(onClickListener);
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Repeating the current type does nothing. LAYOUT_FAILED and any other unlisted value fall to
     * default: currentType is updated but no view changes, so a following call with the earlier
     * type is no longer skipped.
     */
    public void setEmptyType(int emptyType) {
        if (currentType == emptyType) {
            return;
        }
        currentType = emptyType;
        switch (emptyType) {
            case LAYOUT_HIDE: //不展示
                // Only this view is hidden; the children keep their last visibility, so showing
                // again relies on the next state setting them.
                this.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(this, GONE);
                break;
            case LAYOUT_EMPTY: //空页面： 没有帖子，可以去发一个
                this.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                // The empty, load and error branches use progressBar, llEmpty and llNetError
                // directly (the empty branch also ivEmpty and tvEmpty), so a custom layout used
                // with these states needs all of those ids.
                progressBar.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(progressBar, GONE);
                llEmpty.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(llEmpty, VISIBLE);
                ivEmpty.setImageResource(R.drawable.rw_social_recommend_pic_empty);
                tvEmpty.setText(getResources().getString(R.string.social_platform_empty_view_hint_empty));
                llNetError.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(llNetError, GONE);
                break;
            case LAYOUT_LOAD: //loading页面
                this.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                progressBar.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(progressBar, VISIBLE);
                llEmpty.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(llEmpty, GONE);
                llNetError.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(llNetError, GONE);
                break;
            case LAYOUT_NET_ERROR: //网络错误
                this.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                progressBar.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(progressBar, GONE);
                llEmpty.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(llEmpty, GONE);
                llNetError.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(llNetError, VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 不显示
     */
    public static final int LAYOUT_HIDE = 0;
    /**
     * 空内容
     */
    public static final int LAYOUT_EMPTY = 1;
    /**
     * 网络请求失败
     */
    public static final int LAYOUT_FAILED = 2;
    /**
     * loading
     */
    public static final int LAYOUT_LOAD = 3;
    /**
     * 网络错误
     */
    public static final int LAYOUT_NET_ERROR = 4;
}
