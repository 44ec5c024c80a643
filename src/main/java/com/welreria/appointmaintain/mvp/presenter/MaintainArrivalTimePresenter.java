/*
 * Fetches the bookable arrival dates and time slots for a maintenance appointment through
 * MaintainRepository and passes the results to a bound view. A view must be attached with
 * onSubscribe first, because each request method returns silently while the repository or the view
 * is null. All three request methods follow the same pattern. The repository stream is composed
 * with the view's DESTROY binding, the Loading overlay is shown when loading starts and dismissed
 * on success or failure, and then the payload or an error message is forwarded to the view.
 * Failure text is the server's message when the error is a BaseResponseException; otherwise it is
 * the maintain_no_net_info string resource.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.MaintainBookTimeRequestBean;
import com.welreria.appointmaintain.bean.dto.RepairTimeRequestBean;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeListViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainArrivalTimeContract;

import java.util.List;

import javax.inject.Inject;

public class MaintainArrivalTimePresenter implements MaintainArrivalTimeContract.Presenter {

    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * The attached view, set by onSubscribe and cleared by onUnSubscribe. The callbacks read this
     * field when they fire, not when the request is started.
     */
    private MaintainArrivalTimeContract.View mView;

    @Inject
    public MaintainArrivalTimePresenter(MaintainRepository repository,
                                        SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * 获取日期信息
     */
    @Override
    public void getBookingDateInfo(final String vid) {

        if (repository == null || mView == null) {
            return;
        }

        // bindUntilEvent(DESTROY) ends the subscription when the view is destroyed, so no callback
        // runs against a finished screen.
        repository.getArriveDate()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<String>>() {
                    @Override
                    public void onLoading(List<String> item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<String> item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadBookingDateSucess(item);
                    }

                    @Override
                    public void onFailed(List<String> item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // A BaseResponseException carries a message that can be shown directly.
                        // Every other Throwable is reported with the generic no-network string
                        // instead.
                        if (e instanceof BaseResponseException) {
                            // Date failures are reported through the same loadBookingTimeFail
                            // callback that the time queries use.
                            mView.loadBookingTimeFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.loadBookingTimeFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });
    }

    /**
     * 获取时间信息
     */
    @Override
    public void getBookingTimeInfo(String bookingTime, String response, String tenantCode, String carModel) {

        // The payload holds the dealer code taken from tenantCode, the chosen date, the previously
        // selected time passed in as response, the car model, and the fixed action "query".
        MaintainBookTimeRequestBean bookTimeRequestBean = new MaintainBookTimeRequestBean();
        bookTimeRequestBean.setDealer_code(tenantCode);//经销商编码
        bookTimeRequestBean.setBooking_date(bookingTime);
        bookTimeRequestBean.setSelectedTime(response);
        bookTimeRequestBean.setAction("query");
        bookTimeRequestBean.setModelName(carModel);

        if (repository == null || mView == null) {
            return;
        }

        // On success the result goes to loadBookingTimeSucess, the same callback that
        // getSubscribeTime uses, so the view receives both results the same way.
        repository.getBookingTimeInfo(bookTimeRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MainArrivalTimeListViewData>() {
                    @Override
                    public void onLoading(MainArrivalTimeListViewData item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MainArrivalTimeListViewData item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadBookingTimeSucess(item);
                    }

                    @Override
                    public void onFailed(MainArrivalTimeListViewData item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.loadBookingTimeFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.loadBookingTimeFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });
    }

    /**
     * 校验时间
     */
    @Override
    public void getSubscribeTime(String tenantCode, String bookingTime, String response) {
        // Sends the same dealer, date and selected-time inputs as getBookingTimeInfo, but under
        // the field names ascCode and subscribeDate, and with no action or model set.
        RepairTimeRequestBean repairTimeRequestBean = new RepairTimeRequestBean();
        repairTimeRequestBean.setAscCode(tenantCode);//经销商编码
        repairTimeRequestBean.setSubscribeDate(bookingTime);
        repairTimeRequestBean.setSelectedTime(response);

        if (repository == null || mView == null) {
            return;
        }

        repository.getSubscribeTime(repairTimeRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MainArrivalTimeListViewData>() {
                    @Override
                    public void onLoading(MainArrivalTimeListViewData item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MainArrivalTimeListViewData item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadBookingTimeSucess(item);
                    }

                    @Override
                    public void onFailed(MainArrivalTimeListViewData item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.loadBookingTimeFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.loadBookingTimeFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });

    }

    @Override
    public void onSubscribe(MaintainArrivalTimeContract.View view) {
        // This must run before any request method, or each request returns without doing anything.
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }

}
