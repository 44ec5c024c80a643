/*
 * Pairs a view that can hide its loading state and hand out lifecycle transformers keyed to
 * fragment events with a presenter that serves page-jump requests arriving as Flutter method
 * calls.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface SMineContract {

    interface ISMineView extends BaseView {

        void hideLoading();

        <T> LifecycleTransformer<T> bindWithLifecycle(FragmentEvent event);
    }


    interface ISMinePresenter extends BasePresenter<ISMineView> {
        void handleSPageJump(MethodCall methodCall, MethodChannel.Result result);
    }
}
