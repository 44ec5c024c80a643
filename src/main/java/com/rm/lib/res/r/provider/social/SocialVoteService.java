/*
 * Declares a service that supplies the vote nomination view as a ready-built Android View.
 */
package com.rm.lib.res.r.provider.social;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SocialVoteService extends IProvider {

    /**
     * 获取投票提名的view
     */
    View getVoteView();

}
