/*
 * Lets one list item type decide, for each data object, whether it owns that object and how to
 * bind it into a view holder. A delegate claims an object when its convert override returns
 * non-null. Failing that, it claims the object when the object's class fits the type argument
 * declared by the direct subclass and isForViewType agrees. dataConvert resolves the object the
 * same way, then passes it to recyclerConvert for a full bind or refreshPartial for a partial one.
 */
package com.alnetor.kit.widget.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类 抽象类：列表Item的控件管理者
 * <p/>
 * 1、itemViewLayoutId 每个Itemview的布局
 * 2、isForViewType 判断当前Item是不是自己这个类负责
 * 3、recyclerConvert 本item负责的数据加载、控件管理
 *
 */
public abstract class ItemViewDelegate<T> {
    /**
     * 本Item的布局id
     */
    public abstract int getItemViewLayoutId();

    /**
     * 判断本item所表示的数据服务哪个类型的数据
     *
     * @param o        当前数据项传来的对象
     * @param position 当前数据项所在来的下标位置
     * @return true 代表当前数据对象是添加在本Item中; false 本数据项将不在本Item中
     */
    @Deprecated
    public boolean isForViewType(T o, int position) {
        // With this default, a delegate matches only through convert.
        return false;
    }

    /**
     * 判断本item所表示的数据服务哪个类型的数据
     *
     * @param o        当前数据项传来的对象
     * @param position 当前数据项所在来的下标位置
     * @return true 代表当前数据对象是添加在本Item中(使用泛型T，不能为基本类型，如int/float等，请使用包装类替代)；false 本数据项将不在本Item中(使用泛型T，不能为基本类型，如int/float等，请使用包装类替代)
     */
    public final boolean isForItemViewType(Object o, int position) {
        // A non-null convert result claims the object before any reflection, so convert must
        // return null for objects it does not own.
        boolean isMatchClass = convert(o) != null;
        if (isMatchClass) {
            return true;
        }

        /**
         * @see {@link ItemViewDelegate#convert}
         */
        Type mySuperClass = getClass().getGenericSuperclass();
        // The type argument comes from the direct generic superclass, so a raw subclass never
        // reaches the class check. For a subclass declared with String, a String item goes on to
        // isForViewType, while an Integer item returns false. The item must be non-null, because
        // its class is read.
        if (mySuperClass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) mySuperClass;
            Type typeArgument = type.getActualTypeArguments()[0];
            boolean isCanFromClass = ((Class<T>) typeArgument).isAssignableFrom(o.getClass());
            if (isCanFromClass) return isForViewType((T) o, position);
        }
        return false;
    }

    /**
     * 转换对象为泛型类型
     *
     * @param item 数据对象
     */
    protected T convert(Object item) {
        return null;
    }

    /**
     * 内部转换对象类型，使用此方法直接调用内部转换方法，以满足直接转泛型类型的功能
     *
     * @param item
     */
    public final void dataConvert(BaseViewHolder holder, Object item, boolean isRefresh) {
        T t = convert(item);
        boolean isMatchClass = t != null;
        // When convert declines, a class-compatible item is cast and passed on as is; otherwise t
        // stays null and the bind methods receive null.
        if (!isMatchClass) {
            Type mySuperClass = getClass().getGenericSuperclass();
            if (mySuperClass instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) mySuperClass;
                Type typeArgument = type.getActualTypeArguments()[0];
                boolean isCanFromClass = ((Class<T>) typeArgument).isAssignableFrom(item.getClass());
                if (isCanFromClass) {
                    t = (T) item;
                }
            }
        }
        if (isRefresh) {
            refreshPartial(holder, t);
        } else {
            recyclerConvert(holder, t);
        }
    }

    /**
     * 数据的控件管理
     *
     * @param holder 当前需要加载数据的Viewholder
     * @param t      当前数据项的数据对象
     */
    public abstract void recyclerConvert(BaseViewHolder holder, T t);


    public abstract void refreshPartial(BaseViewHolder holder, T t);
}
