/*
 * Supplies message center route paths: one center page each for R and RW, plus RW's system
 * messages.
 */
package com.rm.lib.res.r.route.messagecenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the message center.
 */
public interface MessageCenterRouteProvider extends IProvider {

    String getRMessageCenterPagePath();

    String getRWMessageCenterPagePath();

    String getRWSystemMessagePath();
}
