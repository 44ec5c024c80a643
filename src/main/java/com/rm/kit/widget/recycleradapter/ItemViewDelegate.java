/*
 * Describes one row kind for the multi-type adapter: its layout, whether an item belongs to it,
 * and how to bind it fully or partially. An item is claimed when convert returns non-null. Failing
 * that, it is claimed when the subclass's declared type argument can hold the item's runtime class
 * and isForViewType then agrees. dataConvert repeats the same resolution before calling
 * recyclerConvert or refreshPartial.
 */
package com.rm.kit.widget.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 将各种typeview转为代理
 * 代替硕大无朋的if else
 */
public abstract class ItemViewDelegate<T> {

    /**
     * 布局id
     */
    public abstract int getItemViewLayoutId();


    /**
     * 检查是否是需要显示的viewtype
     */
    @Deprecated
    public boolean isForViewType(T item, int position) {
        return false;
    }

    public final boolean isForItemViewType(Object item, int position) {
        // A non-null convert result claims the item outright; the reflection check below runs only
        // when convert gives null.
        T tData = convert(item);
        if (tData == null) {
            // Only a subclass that names its type argument directly, such as extends
            // ItemViewDelegate<Foo>, yields a ParameterizedType; a raw anonymous delegate returns
            // false here.
            Type genType = getClass().getGenericSuperclass();
            if (genType == null || !(genType instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType type = (ParameterizedType) genType;
            if (type != null && ((Class) type.getActualTypeArguments()[0]).isAssignableFrom(item.getClass())) {
                return isForViewType((T) item, position);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final void dataConvert(BaseViewHolder helper, Object item, boolean isOnlyUpdateView) {
        T tData = convert(item);
        if (tData == null) {
            Type genType = getClass().getGenericSuperclass();
            if (genType == null || !(genType instanceof ParameterizedType)) {
                tData = null;
            } else {
                if (((Class) ((ParameterizedType) genType).getActualTypeArguments()[0]).isAssignableFrom(item.getClass())) {
                    tData = (T) item;
                }
            }
        }
        if (isOnlyUpdateView) {
            refreshPartial(helper, tData);
        } else {
            recyclerConvert(helper, tData);
        }
    }

    /**
     * 直接转换
     */
    protected T convert(Object item) {
        return null;
    }

    /**
     * 内部的绑定View
     */
    public abstract void recyclerConvert(final BaseViewHolder holder, final T t);


    /**
     * 内部的局部刷新View
     */
    public abstract void refreshPartial(BaseViewHolder holder, T t);


}
