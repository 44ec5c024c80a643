/*
 * Backs the order message list: queryMessage pages messages of type "2" through
 * MessageCenterRepository and passes the results to the attached view, while updateMessageRead
 * asks the repository to mark that type read. onSubscribe must be called before either request,
 * since both return silently without a view, and onUnSubscribe clears it. Replies arrive on the
 * Android main thread and stop at the view's DESTROY event. Each callback checks the view again
 * because it may have been detached while the request was in flight.
 */
package com.welreria.messagecenter.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;
import com.welreria.messagecenter.model.MessageCenterRepository;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class OrderMessagePresenterImpl implements IMessageCenterContract.IOrderMessagePresenter {

    private static final String TAG = MessageCenterPresenterImpl.class.getSimpleName();

    private MessageCenterRepository messageCenterRepository;
    /**
     * This is the only state shared between the request methods and their callbacks; null means no
     * view is attached.
     */
    private IMessageCenterContract.IOrderMessageView mView;


    @Inject
    public OrderMessagePresenterImpl(MessageCenterRepository repository) {
        this.messageCenterRepository = repository;
    }

    @Override
    public void queryMessage(int pageNum, int pageSize) {
        // Both guards must hold; if either fails, the call returns without any view callback, so
        // no loading or error state is shown.
        if (mView != null && messageCenterRepository != null) {
            messageCenterRepository
                    //订单msgType =“2”
                    .queryMessageByUser("2", pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))

                    .subscribe(new ResultObserver<List<QueryMessageByUserResponseBean>>() {
                        @Override
                        public void onLoading(List<QueryMessageByUserResponseBean> data) {
                            // Skips a null or empty interim list so that the view is refreshed
                            // during loading only by data that has items; non-empty data goes
                            // through onSuccess, which carries the view check.
                            if (data == null || data.size() == 0) {
                                return;
                            }
                            onSuccess(data);
                        }

                        @Override
                        public void onSuccess(List<QueryMessageByUserResponseBean> data) {
                            if (mView == null) return;
                            mView.showMessageList(data);
                        }

                        @Override
                        public void onFailed(List<QueryMessageByUserResponseBean> data, Throwable error) {
                            LogUtils.wTag(TAG, error);

                            // Checked after logging so that the failure is still recorded when the
                            // view has already gone.
                            if (mView == null) return;
                            //首次加载列表时，如果有数据，则先显示数据
                            if (data != null && data.size() > 0) {
                                mView.showMessageList(data);

                            } else {
                                mView.showMessageError();

                            }
                        }
                    });
        }
    }

    @Override
    public void updateMessageRead() {
        if (mView != null && messageCenterRepository != null) {
            // Marks the order category read with the same code that queryMessage uses; success is
            // only logged at debug level and failure at warning level, with no view callback
            // either way.
            messageCenterRepository.updateSaicMsgReadStatus("2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                            LogUtils.dTag(TAG, jsonObject);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.wTag(TAG, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onSubscribe(IMessageCenterContract.IOrderMessageView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

}
