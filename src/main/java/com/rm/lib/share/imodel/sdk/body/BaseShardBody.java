/*
 * Share body backed by a string-keyed map of parameters plus an optional listener that models call
 * on success or fail.
 */
package com.rm.lib.share.imodel.sdk.body;

import com.rm.lib.share.imodel.sdk.interfaces.IShareListener;
import com.rm.lib.share.imodel.utils.CollectionUtils;

import java.util.Map;

public class BaseShardBody implements IShareBody {

    private Map<String, Object> mParams;
    private IShareListener mListener;

    public BaseShardBody(IShareListener listener) {
        this(CollectionUtils.createMap(), listener);
    }

    /**
     * The given map is stored as is, so later changes to it by the caller show up in getParam.
     */
    public BaseShardBody(Map<String, Object> params, IShareListener listener) {
        mParams = params;
        mListener = listener;
    }

    @Override
    public IShareListener getListener() {
        return mListener;
    }

    /**
     * The cast is unchecked: a wrong type fails at the caller's assignment, and a missing key
     * returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getParam(String key) {
        return (T) mParams.get(key);
    }

    @Override
    public <T> void setParams(String key, T t) {
        mParams.put(key, t);
    }
}
