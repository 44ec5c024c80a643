/*
 * Declares an empty presenter contract and a view that must supply an RxLifecycle transformer
 * bound to a given fragment lifecycle event.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface RMineContract {

    interface IRMinePresenter extends BasePresenter<IRMineView> {
    }

    interface IRMineView extends BaseView {
        <T> LifecycleTransformer<T> bindWithLifecycle(FragmentEvent event);
    }

}
