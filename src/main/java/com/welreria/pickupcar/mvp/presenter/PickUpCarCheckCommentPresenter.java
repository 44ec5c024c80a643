/*
 * Fetches praise info for an order through the repository and hands it to the view, showing a
 * loading indicator while the request runs. onSubscribe attaches the view and onUnSubscribe
 * detaches it. getPraiseInfo needs the view attached, because it binds the request to the view's
 * DESTROY event and uses the view in each callback. Failures become a long toast.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.GetPraiseInfoResponseBean;
import com.welreria.pickupcar.bean.dto.GetPraiseInfoRequestBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarCheckCommentContract;

import javax.inject.Inject;

public class PickUpCarCheckCommentPresenter implements PickUpCarCheckCommentContract.Presenter {
    private PickUpCarRepository repository;

    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Set by onSubscribe and cleared by onUnSubscribe. getPraiseInfo dereferences it with no null
     * check, so call it only while a view is attached.
     */
    private PickUpCarCheckCommentContract.View mView;

    @Inject
    public PickUpCarCheckCommentPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getPraiseInfo(String orderId) {
        GetPraiseInfoRequestBean requestBean = new GetPraiseInfoRequestBean();
        requestBean.setOrderId(orderId);

        // bindUntilEvent ties the subscription to the view lifecycle, so the stream ends when the
        // view reaches DESTROY.
        repository.getPraiseInfo(requestBean).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<GetPraiseInfoResponseBean>() {
            @Override
            public void onLoading(GetPraiseInfoResponseBean o) {
                Loading.show(mView.getAppActivity());
            }

            @Override
            public void onSuccess(GetPraiseInfoResponseBean o) {
                // Loading is dismissed on success and on failure alike. A null response still
                // clears the indicator but skips the view callback.
                Loading.dismiss(mView.getAppActivity());

                if (o != null) {
                    mView.callbackPraiseInfo(o);
                }
            }

            @Override
            public void onFailed(GetPraiseInfoResponseBean o, Throwable e) {
                Loading.dismiss(mView.getAppActivity());
                // A BaseResponseException carries its own message for the toast. Any other
                // throwable shows the pickupcar_no_net_info string resource instead.
                if (e instanceof BaseResponseException) {
                    mView.showLongToast(((BaseResponseException) e).getErrorMessage());
                } else {
                    mView.showLongToast(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                }
            }
        });
    }

    @Override
    public void onSubscribe(PickUpCarCheckCommentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
