/*
 * Submits a praise rating for an order through the repository and passes the save response to the
 * view, with a loading indicator shown while the request runs. onSubscribe attaches the view and
 * onUnSubscribe detaches it. savePraiseInfo uses the view to bind the request to the DESTROY event
 * and in every callback, so it must only be called while a view is attached.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.SavePraiseInfoResponseBean;
import com.welreria.pickupcar.bean.dto.SavePraiseInfoRequestBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarCommentContract;

import javax.inject.Inject;

public class PickUpCarCommentPresenter implements PickUpCarCommentContract.Presenter {
    private PickUpCarRepository repository;

    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Assigned by onSubscribe and nulled by onUnSubscribe. savePraiseInfo reads it before
     * subscribing, so calling it with no view attached fails immediately.
     */
    private PickUpCarCommentContract.View mView;

    @Inject
    public PickUpCarCommentPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void savePraiseInfo(String orderId, int starLevel, int lableType, String content, int publicIs, String phones) {
        // The six arguments go to the request bean constructor in the order received, so
        // reordering either signature shifts the values silently where the types match.
        SavePraiseInfoRequestBean requestBean = new SavePraiseInfoRequestBean(orderId, starLevel, lableType, content, publicIs, phones);
        // bindUntilEvent ends the subscription when the view reaches DESTROY, so callbacks stop
        // arriving after that event.
        repository.savePraiseInfo(requestBean).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<SavePraiseInfoResponseBean>() {
            @Override
            public void onLoading(SavePraiseInfoResponseBean o) {
                Loading.show(mView.getAppActivity());
            }

            @Override
            public void onSuccess(SavePraiseInfoResponseBean o) {
                // The indicator is dismissed first on both paths. A null response leaves the view
                // uninformed but not stuck behind the loading overlay.
                Loading.dismiss(mView.getAppActivity());

                if (o != null) {
                    mView.callbackSavePraiseInfo(o);
                }
            }

            @Override
            public void onFailed(SavePraiseInfoResponseBean o, Throwable e) {
                Loading.dismiss(mView.getAppActivity());
                // Server-side exceptions supply their own message. Every other throwable falls
                // back to the pickupcar_no_net_info string resource.
                if (e instanceof BaseResponseException) {
                    mView.showLongToast(((BaseResponseException) e).getErrorMessage());
                } else {
                    mView.showLongToast(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                }
            }
        });
    }

    @Override
    public void onSubscribe(PickUpCarCommentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
