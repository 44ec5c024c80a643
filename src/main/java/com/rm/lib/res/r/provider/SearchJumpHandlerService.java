package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's handler of the pages that search results open.
 */
public interface SearchJumpHandlerService extends IProvider {

    /**
     * @return true when this handler opened a page for the code
     */
    boolean handlerJump(Activity activity, String code);
}
