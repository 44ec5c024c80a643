package com.alnetor.kit.widget.statusholder;

import android.content.Context;
import android.view.View;

/**
 * The rm state pages (loading, empty, retry, setting) with what the alnetor pages add: the texts and
 * images a page shows (-1 / null keep the layout's own) and the click listeners StatusLayout hands
 * over. StatusLayout calls the set*Resource hook of a page just before it shows that page.
 */
public abstract class StatusView extends com.rm.kit.statusholder.StatusView {

    protected int mRetryImageRes = -1;
    protected String mRetryText;
    protected int mEmptyImageRes = -1;
    protected String mEmptyText;

    private View.OnClickListener retryClickListener;
    private View.OnClickListener backClickListener;
    private View.OnClickListener settingClickListener;

    public StatusView(Context context) {
        super(context);
    }

    public abstract void setRetryResource();

    public abstract void setEmptyResource();

    public abstract void setSettingResource();

    public View.OnClickListener getRetryClickListener() {
        return retryClickListener;
    }

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public View.OnClickListener getSettingClickListener() {
        return settingClickListener;
    }

    void setClickListeners(View.OnClickListener retry, View.OnClickListener back) {
        retryClickListener = retry;
        backClickListener = back;
    }
}
