/*
 * Base view holder that binds one Entity per position and reads shared values from its adapter's
 * parameter map. The constructor runs onConvertViewCreate once for view setup. Adapters call
 * onBindData, which forwards to bindData, so subclasses can override either layer.
 */
package com.alnetor.social.platform.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 基类RecyclerView的ViewHolder扩展
 *
 * @param <Entity> 数据是实体
 */
public abstract class RecyclerHolder<Entity> extends RecyclerView.ViewHolder {

    /**
     * This is the same map instance the adapter keeps, so parameter changes made later through the
     * adapter are visible on the next bind.
     */
    private Map<String, Object> mAdapterParams;

    public RecyclerHolder(View convertView,
                          View.OnClickListener clickListener,
                          View.OnLongClickListener longClickListener) {
        super(convertView);
        onConvertViewCreate(convertView);
    }

    public void setAdapterParams(Map<String, Object> params) {
        mAdapterParams = params;
    }

    /*
     * 针对扩展和裁剪的处理方式
     * onBindData == bindData
     * onBindData 有一些分页加载扩展，可以使用者去继承，来处理一些数据的关联或者其他一些扩展
     * bindData 是常用的方法，就是给View绑定数据即可
     * */

    public void onBindData(Entity data, int position) {
        bindData(data, position);
    }

    public void onBindData(Entity data, int position, List<Object> payloads) {
        bindData(data, position, payloads);
    }

    public abstract void bindData(Entity data, int position);

    /**
     * Payload binding does nothing by default. Override it to apply partial updates.
     */
    public void bindData(Entity data, int position, List<Object> payloads) {

    }

    /**
     * This is an unchecked cast: the caller's T must match the stored value's type, or a
     * ClassCastException appears where the result is used.
     */
    protected <T> T getAdapterParam(String key) {
        return (T) mAdapterParams.get(key);
    }

    /**
     * 进行View的初始化操作或上次赋值操作
     */
    protected void onConvertViewCreate(View convertView) {
    }
}
