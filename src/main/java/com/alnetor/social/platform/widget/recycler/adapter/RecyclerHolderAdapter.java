/*
 * Adapter that builds holders by reflection from registered holder classes. A view type comes from
 * the entity itself when it implements BaseRecyclerItemEntity. Otherwise it comes from a map keyed
 * by data class name, with 0 as the default. Each type maps to one holder class. Holder creation
 * calls that class's static getLayoutId, inflates the layout, and invokes its (View,
 * OnClickListener, OnLongClickListener) constructor with this adapter.
 */
package com.alnetor.social.platform.widget.recycler.adapter;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnetor.social.platform.widget.recycler.RecyclerHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

/**
 * RecyclerAdapter 基类;
 * 针对一些简单列表的处理
 */
public class RecyclerHolderAdapter<Entity> extends RecyclerListenerAdapter<Entity> {

    /**
     * Keys are the runtime class names, so only exact classes match. A subclass of a registered
     * data class falls back to type 0.
     */
    private final Map<String, Integer> mClass2TypeMap = new ArrayMap<>();
    private final Map<Integer, Class<? extends RecyclerHolder<Entity>>> mType2HolderMap = new ArrayMap<>(1);

    public void appendClass2HolderMap(@NonNull Class<? extends RecyclerHolder<Entity>> holder) {
        // Registers the holder for type 0, which is the type used when no other mapping applies.
        appendClass2HolderMap(null, 0, holder);
    }

    public void appendClass2HolderMap(int type, Class<? extends RecyclerHolder<Entity>> holder) {
        appendClass2HolderMap(null, type, holder);
    }

    public void appendClass2HolderMap(Class<?> dataClass, int type, @NonNull Class<? extends RecyclerHolder<Entity>> holder) {
        Objects.requireNonNull(holder, "The item holder class must be not null!");

        if (dataClass != null) {
            mClass2TypeMap.put(dataClass.getName(), type);
        }

        // Each type may have only one holder class, so registering the same type twice throws.
        if (mType2HolderMap.containsKey(type)) {
            throw new RuntimeException("The item type 2 holder mapping has repeat!");
        }

        mType2HolderMap.put(type, holder);
    }

    @Override
    public int getItemViewType(int position, Entity data) {
        // Null entities are given type 0.
        if (data == null) {
            return 0;
        }

        Class<BaseRecyclerItemEntity> formClass = BaseRecyclerItemEntity.class;
        final Class<?> dataClass = data.getClass();
        // Entities that report their own type take priority over the class-name map.
        if (formClass.isAssignableFrom(dataClass)) {
            return ((BaseRecyclerItemEntity) data).getRecyclerItemType();
        }

        Integer type = mClass2TypeMap.get(dataClass.getName());
        return type == null ? 0 : type;
    }

    @Override
    public RecyclerHolder<Entity> onCreateHolder(ViewGroup parent, int viewType) {
        Class<? extends RecyclerHolder<Entity>> holder = type2HolderClass(viewType);
        if (holder == null) {
            throw new RuntimeException("The viewType = " + viewType + " BaseViewHolder was not found.");
        }

        try {
            // 持有者类需提供静态方法 getLayoutId() 返回布局资源ID
            Method method = holder.getMethod("getLayoutId");
            Object layoutId = method.invoke(null);
            if (layoutId == null) {
                throw new RuntimeException(String.format("View holder '%s' not has static method {public static int getLayoutId()}.", holder.getName()));
            }

            // The cast expects an integer return value. attachToRoot is false because RecyclerView
            // attaches holder views itself.
            View convertView = LayoutInflater.from(parent.getContext()).inflate((Integer) layoutId, parent, false);

            // The holder class must declare a constructor with exactly these three parameter
            // types.
            Constructor<? extends RecyclerHolder<Entity>> constructor = holder.getDeclaredConstructor(View.class, View.OnClickListener.class, View.OnLongClickListener.class);

            return constructor.newInstance(convertView, this, this);
        } catch (Exception e) {
            // Every failure in the block above is rethrown with the holder class name added,
            // including the layout-id error thrown inside it.
            throw new RuntimeException("Create view holder error. class = " + holder.getName() + "\n" + e.getMessage(), e);
        }
    }

    protected Class<? extends RecyclerHolder<Entity>> type2HolderClass(int viewType) {
        return mType2HolderMap.get(viewType);
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Also drops all type registrations, so holders must be registered again before the list
        // is shown.
        mClass2TypeMap.clear();
        mType2HolderMap.clear();
    }
}
