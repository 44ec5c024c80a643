/*
 * Declares a presenter with no typed view: callers pass their own lifecycle transformer and result
 * observer for each match check.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface RWBenefitsMainContract {

  interface RWBenefitsMainPresenter extends BasePresenter {

      /**
       * The transformer controls when the request ends, and the observer receives the Integer
       * result.
       */
      void checkIsMatch(LifecycleTransformer transformer, ResultObserver<Integer> resultObserver);

  }

}
