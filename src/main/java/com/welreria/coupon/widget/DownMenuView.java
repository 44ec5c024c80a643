/*
 * Builds a drop-down menu in code: a full-size mask with a white RecyclerView list above it,
 * inside a FrameLayout. The owner supplies the adapter and one listener, then shows and hides the
 * menu with startAnim and endAnim. The mask fades in and out while the list slides down from above
 * its own top edge and back up. Clicks do not change visibility themselves; they only call the
 * listener.
 */
package com.welreria.coupon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.welreria.coupon.adapter.MenuAdapter;

/**
 * 我的优惠券标题下拉菜单：半透明遮罩上方一个类型列表。
 * Hidden until startAnim; endAnim slides it back up and hides it again. A tap on a row's
 * rl_item_layout reports that row, a tap on the mask asks the owner to close the menu.
 */
public class DownMenuView extends FrameLayout {

    private static final long ANIM_DURATION = 200L;
    private static final int MASK_COLOR = Color.parseColor("#66000000");

    private final View mMaskView;
    private final RecyclerView mRecyclerView;
    private OnItemSelectListener mOnItemSelectListener;

    public DownMenuView(Context context) {
        this(context, null);
    }

    public DownMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskView = new View(context);
        mMaskView.setBackgroundColor(MASK_COLOR);
        // A tap on the mask only asks the listener to close the menu. The view stays visible until
        // the owner calls endAnim, and with no listener set the tap does nothing.
        mMaskView.setOnClickListener(v -> {
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.closeMenu();
            }
        });
        // The mask is added first so that the list, added after it, is drawn on top of it.
        addView(mMaskView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list's height wraps its content, so it is only known after layout; both animations
        // depend on it.
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The view starts GONE so it takes no space and catches no touches until startAnim.
        setVisibility(GONE);
    }

    public void setAdapter(MenuAdapter adapter) {
        // The listener is read at click time, so setOnItemSelectListener may be called before or
        // after setAdapter.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.onItemSelect(position, adapter.getItem(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * 展开菜单
     */
    public void startAnim() {
        setVisibility(VISIBLE);
        mMaskView.setAlpha(0f);
        mMaskView.animate().alpha(1f).setDuration(ANIM_DURATION).start();
        // The view has just become VISIBLE after being GONE, so the list's height is still 0 until
        // the next layout. Posting waits for that layout. For example, a 300 px list starts at
        // translationY -300, fully above its slot, and slides to 0.
        mRecyclerView.post(() -> {
            mRecyclerView.setTranslationY(-mRecyclerView.getHeight());
            mRecyclerView.animate().translationY(0f).setDuration(ANIM_DURATION).start();
        });
    }

    /**
     * 收起菜单
     */
    public void endAnim() {
        mMaskView.animate().alpha(0f).setDuration(ANIM_DURATION).start();
        // The slide uses the list's current height. The view becomes GONE only after the slide
        // finishes, so the menu stays visible and can be touched during those 200 ms.
        mRecyclerView.animate().translationY(-mRecyclerView.getHeight()).setDuration(ANIM_DURATION)
                .withEndAction(() -> setVisibility(GONE)).start();
    }

    public interface OnItemSelectListener {

        void onItemSelect(int position, MenuItemBean menuItemBean);

        void closeMenu();
    }
}
