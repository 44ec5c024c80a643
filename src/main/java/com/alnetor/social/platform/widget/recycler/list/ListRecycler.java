/*
 * A RecyclerView fixed to a vertical, non-reversed LinearLayoutManager that supplies no default
 * decoration. replaceDefaultDecoration builds a ListItemDecoration from a size and a colour.
 */
package com.alnetor.social.platform.widget.recycler.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetor.social.platform.widget.recycler.BaseItemDecoration;
import com.alnetor.social.platform.widget.recycler.BaseRecyclerView;

/**
 * 使用LinearLayoutManager作为布局管理器创建的RecyclerView
 * 默认布局方式是单列垂直方式
 */
public class ListRecycler extends BaseRecyclerView {

    public ListRecycler(Context context) {
        this(context, null);
    }

    public ListRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.LayoutManager setupLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected BaseItemDecoration setupDefaultDecoration() {
        // No divider is supplied until replaceDefaultDecoration provides one.
        return null;
    }

    /**
     * @param dividerSize 分割线宽度
     * @param dividerColor 分割线颜色
     */
    public final void replaceDefaultDecoration(int dividerSize, int dividerColor) {
        // HORIZONTAL makes ListItemDecoration reserve and paint its strip below each item, which
        // gives lines between the rows of this vertical list.
        replaceDefaultDecoration(new ListItemDecoration(LinearLayoutManager.HORIZONTAL, dividerSize, dividerColor));
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // The cast holds only while the layout manager is a LinearLayoutManager; any other kind
        // makes this throw ClassCastException.
        return (LinearLayoutManager) super.getLayoutManager();
    }
}
