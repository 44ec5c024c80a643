/*
 * ARouter provider fetching a news list page by param and index, delivering the result string
 * through Callback.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SocialNewsService extends IProvider {
    void getNewsLists(String param, int curIndex, Callback callback);

    interface Callback {
        void getNewsListsSuccess(String result);
    }
}
