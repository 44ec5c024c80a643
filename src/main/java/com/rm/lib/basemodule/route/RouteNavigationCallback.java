/*
 * Offers hooks for the found, lost, arrival and interrupt navigation events, each returning false
 * here. A subclass returns true from a hook to stop the dispatcher from passing that event on to
 * its default handler.
 */
package com.rm.lib.basemodule.route;

import com.alibaba.android.arouter.facade.Postcard;

public class RouteNavigationCallback {

    protected boolean handleFoundEvent(Postcard postcard){
        return false;
    }

    protected boolean handleLostEvent(Postcard postcard){
        return false;
    }

    protected boolean handleArrivalEvent(Postcard postcard) {
        return false;
    }

    protected boolean handleInterruptEvent(Postcard postcard) {
        return false;
    }
}
