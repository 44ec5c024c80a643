/*
 * Generic list adapter that keeps its entities in one internal list, plus a string-keyed parameter
 * map shared with every holder it creates. Methods that change the list call a notify method
 * afterwards. The final RecyclerView hooks resolve the entity for a position and pass it to
 * overridable methods that take the entity, ending in the holder's onBindData. Subclasses supply
 * the view type per entity and create the holders.
 */
package com.alnetor.social.platform.widget.recycler.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetor.social.platform.utils.CollectionUtils;
import com.alnetor.social.platform.widget.recycler.RecyclerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Recycler 基类适配器。 <br>
 * 1、提供基本的数据操作<br>
 * 2、提供了参数缓存的操作。  <br>
 */
public abstract class RecyclerBaseAdapter<Entity> extends RecyclerView.Adapter<RecyclerHolder<Entity>> {

    // 参数缓存
    private final Map<String, Object> mParamCache = new ArrayMap<>();
    // 数据
    protected final List<Entity> mList = new ArrayList<>();

    /**
     * Clears all earlier parameters before storing this one, so only this key remains. The result
     * is null either way, because the map was just emptied.
     */
    public Object setParam(String key, Object param) {
        // 设置缓存参数，不立刻刷新
        mParamCache.clear();
        return appendParam(key, param);
    }

    public Object setParamAndRefresh(String key, Object param) {
        mParamCache.clear();
        return appendParamAndRefresh(key, param);
    }

    /**
     * Null or empty keys are ignored and return null. Otherwise the method returns the value
     * previously stored for the key, as Map.put does.
     */
    public Object appendParam(String key, Object param) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return mParamCache.put(key, param);
    }

    public Object appendParamAndRefresh(String key, Object param) {
        Object working = appendParam(key, param);
        // notifyDataSetChanged rebinds all rows, so holders that read the shared map pick up the
        // new value.
        notifyDataSetChanged();
        return working;
    }

    public Object deleteParam(String key) {
        return mParamCache.remove(key);
    }

    public Object deleteParamAndRefresh(String key) {
        final Object working = deleteParam(key);
        notifyDataSetChanged();
        return working;
    }

    /*===================================================
     * 数据一些创建的操作
     ====================================================*/

    public void setList(List<Entity> list) {
        // A null or empty list leaves the adapter empty. The items are copied into mList, so later
        // changes to the caller's list object are not seen here.
        mList.clear();
        if (!CollectionUtils.isEmpty(list)) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void setList(Entity... entities) {
        setList(Arrays.asList(entities));
    }

    public void appendList(List<Entity> list) {
        // Empty input skips the refresh entirely.
        if (!CollectionUtils.isEmpty(list)) {
            // 有数据才去更新，刷新界面；
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SafeVarargs
    public final void appendList(Entity... entities) {
        appendList(Arrays.asList(entities));
    }

    public void appendListToHead(List<Entity> list) {
        appendList(0, list);
    }

    @SafeVarargs
    public final void appendListToHead(Entity... entities) {
        appendListToHead(Arrays.asList(entities));
    }

    public void appendList(int index, List<Entity> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // index must be between 0 and the current size, or List.addAll throws
            // IndexOutOfBoundsException.
            mList.addAll(index, list);
            notifyDataSetChanged();
        }
    }

    @SafeVarargs
    public final void appendList(int index, Entity... entities) {
        appendList(index, Arrays.asList(entities));
    }

    @SafeVarargs
    public final void removeItem(Entity... item) {
        removeItem(Arrays.asList(item));
    }

    public void removeItem(List<Entity> item) {
        if (!CollectionUtils.isEmpty(item)) {
            int size = item.size();
            for (int i = 0; i < size; i++) {
                // List.remove(Object) drops only the first equal element per entry. For example,
                // removing [a] from [a, b, a] leaves [b, a].
                mList.remove(item.get(i));
            }
            notifyDataSetChanged();
        }
    }

    public List<Entity> getList() {
        // 返回数据的副本
        return new ArrayList<>(mList);
    }

    /**
     * 获取列表数据对象；
     * 慎重使用，不然会出现一些数据同步的问题
     */
    protected List<Entity> getOrgList() {
        return mList;
    }

    public Entity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Kept final so every type lookup goes through the overload that receives the entity.
        return getItemViewType(position, getItem(position));
    }

    protected abstract int getItemViewType(int position, Entity entity);

    @NonNull
    @Override
    public final RecyclerHolder<Entity> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerHolder<Entity> viewHolder = onCreatedViewHolder(parent, viewType);
        // Every holder gets this same map instance, so parameters changed later are seen on the
        // next bind without recreating holders.
        viewHolder.setAdapterParams(mParamCache);
        return viewHolder;
    }

    protected abstract RecyclerHolder<Entity> onCreatedViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(@NonNull RecyclerHolder<Entity> holder, final int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    public void onBindViewHolder(RecyclerHolder<Entity> holder, final int position, Entity datum) {
        holder.onBindData(datum, position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerHolder<Entity> holder, int position, @NonNull List<Object> payloads) {
        // With empty payloads, the superclass falls back to the two-argument full bind. Non-empty
        // payloads go to the payload bind with the entity.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            onBindViewHolder(holder, position, payloads, getItem(position));
        }
    }

    protected void onBindViewHolder(RecyclerHolder<Entity> holder, int position, List<Object> payloads, Entity entity) {
        holder.onBindData(entity, position, payloads);
    }

    /**
     * Clears both the data and the parameters but sends no notification, so the caller must
     * refresh the view.
     */
    public void clearCache() {
        mList.clear();
        mParamCache.clear();
    }
}
