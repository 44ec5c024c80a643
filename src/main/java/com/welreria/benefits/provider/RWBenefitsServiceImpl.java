/*
 * Exposes the RW membership match check to other modules through a presenter that Dagger injects.
 * init must run before checkIsMatch: it builds a main component on top of a freshly built RW
 * business component from BenefitsProvider and injects mPresenter. Until then mPresenter is null
 * and checkIsMatch returns without calling the observer.
 */
package com.welreria.benefits.provider;

import android.content.Context;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.RWBenefitsService;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsMainPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.inject.Inject;

/**
 * <pre>
 *     @describe APP - VIP会籍 - 判断是否对标 - Presenter Service提供者
 * </pre>
 */
public class RWBenefitsServiceImpl implements RWBenefitsService {

    /**
     * Package-private so the generated members injector in this package can assign it.
     */
    @Inject
    RWBenefitsMainPresenter mPresenter;
    private SharePreferenceHelper mSharePreferenceHelper;
    private RWBenefitsMainRepository mRepository;

    public RWBenefitsServiceImpl() {}

    @Override
    public void checkIsMatch(LifecycleTransformer lifecycleTransformer, ResultObserver<Integer> resultObserver) {
       // Before init, or if injection left the field null, the call is dropped and resultObserver
       // gets no result.
       if(mPresenter != null){
            mPresenter.checkIsMatch(lifecycleTransformer,resultObserver);
       }
    }

    @Override
    public void init(Context context) {
        // Depends on BenefitsProvider having received the application already, since building the
        // RW business component reads its app component.
        DaggerRWBenefitsMainComponent.builder()
                .rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent())
                .build()
                .inject(this);
    }

}
