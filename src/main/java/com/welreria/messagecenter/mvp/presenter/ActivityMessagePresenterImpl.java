/*
 * Drives the activity message list: it pages messages of type "3" from MessageCenterRepository,
 * hands them to the attached view, and tells the repository to mark that type read. The view is
 * attached through onSubscribe and cleared by onUnSubscribe. Both request methods do nothing
 * unless a view is attached, so onSubscribe must come first. Each request is bound to the view's
 * DESTROY event and delivered on the Android main thread. The callbacks recheck the view there
 * because onUnSubscribe may have cleared it before the reply arrives.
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

public class ActivityMessagePresenterImpl implements IMessageCenterContract.IActivityMessagePresenter {

    private static final String TAG = MessageCenterPresenterImpl.class.getSimpleName();
    private MessageCenterRepository messageCenterRepository;
    /**
     * Set only by onSubscribe and nulled by onUnSubscribe; it is read both when a request starts
     * and inside every callback.
     */
    private IMessageCenterContract.IActivityMessageView mView;


    @Inject
    public ActivityMessagePresenterImpl(MessageCenterRepository repository) {
        this.messageCenterRepository = repository;
    }

    @Override
    public void queryMessage(int pageNum, int pageSize) {
        if (mView != null && messageCenterRepository != null) {
            messageCenterRepository
                    //活动消息msgType =“3”
                    .queryMessageByUser("3", pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))

                    .subscribe(new ResultObserver<List<QueryMessageByUserResponseBean>>() {
                        @Override
                        public void onLoading(List<QueryMessageByUserResponseBean> data) {
                            // A null or empty interim result is ignored, so the view is not shown
                            // an empty list before the final result; a non-empty one is shown at
                            // once through onSuccess.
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

                            if (mView == null) return;
                            // A failure still shows any non-empty data the observer received, for
                            // example two items, and reports an error to the view only when there
                            // is nothing to show.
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
            // Uses the same type code as queryMessage so that the same category is marked read;
            // the reply is only logged and the view is never updated.
            messageCenterRepository.updateSaicMsgReadStatus("3")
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
    public void onSubscribe(IMessageCenterContract.IActivityMessageView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

}
