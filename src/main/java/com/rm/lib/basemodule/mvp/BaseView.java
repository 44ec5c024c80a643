package com.rm.lib.basemodule.mvp;

import com.rm.kit.app.IViewDelegate;

/**
 * View side of an MVP contract: the page's own delegate (context, rx lifecycle, toasts, status
 * states) is what presenters talk to.
 */
public interface BaseView extends IViewDelegate {
}
