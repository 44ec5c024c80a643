/*
 * Serves the system message list: it requests pages of type "1" messages from
 * MessageCenterRepository and forwards them to the attached view, and through updateMessage it
 * asks the repository to mark that type read. The view is held in a field set by onSubscribe and
 * cleared by onUnSubscribe. Both requests return without effect until a view is attached. Results
 * are observed on the Android main thread and bound to the view's DESTROY event, and the callbacks
 * guard against a view detached mid-request.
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

public class SystemMessagePresenterImpl implements IMessageCenterContract.ISystemMessagePresenter {

    private static final String TAG = MessageCenterPresenterImpl.class.getSimpleName();

    /**
     * Protected, unlike the view field, and assigned once by the injected constructor.
     */
    protected MessageCenterRepository messageCenterRepository;
    private IMessageCenterContract.ISystemMessageView mView;

    @Inject
    public SystemMessagePresenterImpl(MessageCenterRepository repository) {
        this.messageCenterRepository = repository;
    }

    @Override
    public void queryMessage(int pageNum, int pageSize) {
        if (mView != null && messageCenterRepository != null) {
            messageCenterRepository
                    //系统消息msgType =“1”
                    .queryMessageByUser("1", pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))

                    .subscribe(new ResultObserver<List<QueryMessageByUserResponseBean>>() {
                        @Override
                        public void onLoading(List<QueryMessageByUserResponseBean> data) {
                            // Only a non-empty interim list reaches the view, for example three
                            // items received while loading; null or zero items leave the view
                            // untouched until the final result.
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

                            // The failure is logged first so that it is kept even if no view
                            // remains to show it.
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
    public void updateMessage() {
        if (mView != null && messageCenterRepository != null) {
            // Uses the same type code as queryMessage; the JsonObject reply is only written to the
            // debug log and errors to the warning log, so the view never learns the outcome.
            messageCenterRepository.updateSaicMsgReadStatus("1")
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
    public void onSubscribe(IMessageCenterContract.ISystemMessageView view) {
        this.mView = view;
    }

    /**
     * After this, requests already in flight still complete but their callbacks stop at the view
     * check, and new requests do nothing until onSubscribe runs again.
     */
    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

}
