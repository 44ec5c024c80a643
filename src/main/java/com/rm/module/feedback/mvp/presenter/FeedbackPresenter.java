/*
 * Drives the feedback submission screen: loading selectable feedback types, uploading the chosen
 * images, and submitting the form. An image upload has two stages. The file goes to OSS storage,
 * then its object key is sent to the back end, which returns the file id stored as the item's
 * upload id. submitFeedback later joins those ids into a comma-separated list and skips items that
 * have no id or carry the failure marker. While uploads are in flight the submit button is
 * disabled, using a counter that disableSubmitBtn and enableSubmitBtn share. All calls need a view
 * attached through onSubscribe.
 */
package com.rm.module.feedback.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.util.StringUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.module.feedback.R;
import com.rm.module.feedback.api.FeedbackRepository;
import com.rm.module.feedback.bean.vo.FeedbackImageItem;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;
import com.rm.module.feedback.bean.vo.FeedbackUploadResultVo;
import com.rm.module.feedback.bean.vo.SendFeedbackResultVo;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.mvp.contract.FeedbackContract;
import com.rm.module.feedback.provider.FeedbackDataProvider;
import com.obnonex.ossv2.bean.OssStatus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * The view, the upload counter and the in-flight list are shared by uploadImageFile, its nested
 * callbacks and the submit-button helpers.
 */
public class FeedbackPresenter implements FeedbackContract.IFeedbackPresenter {
    private static final String TAG = "FeedBackPresenter";
    private FeedbackContract.IFeedBackView mView;
    /**
     * 上传文件计数器
     */
    private AtomicInteger mUploadCount = new AtomicInteger(0);
    /**
     * 正在上传中的图片
     */
    private final List<FeedbackImageItem> mUploadingItems = new ArrayList<>();

    private FeedbackRepository mModel;
    private FeedbackDataProvider mDataProvider;

    @Inject
    public FeedbackPresenter(FeedbackRepository model) {
        mModel = model;
        mDataProvider = ARouter.getInstance().navigation(FeedbackDataProvider.class);
    }

    @Override
    public void onSubscribe(FeedbackContract.IFeedBackView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void submitFeedback() {
        // All form values are read from the view, so this runs only while a view is attached.
        String feedbackContent = mView.getFeedbackUserAdvice();
        String feedbackContact = mView.getFeedbackUserContact();
        String selectedFeedbackType = mView.getSelectedFeedbackType();


        // Checks run in a fixed order: empty content, then emoji in the content, then a missing
        // type. Only the first failing check shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(feedbackContent)) {
            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_tell_me_what_you_want));
            return;
        }


        if (StringUtils.containsEmoji(feedbackContent)) {
            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_not_support_emoji));
            return;
        }

        if (TextUtils.isEmpty(selectedFeedbackType)) {
            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_please_input_type));
            return;
        }


        // Example: items with upload ids "11", "" (not uploaded), the failure marker and "27" give
        // fileIds "11,27". A comma is added only once the builder is non-empty, so no comma leads
        // or trails.
        StringBuilder fileIds = new StringBuilder();
        ArrayList<FeedbackImageItem> imageInfos = mView.getSelectedImageList();
        int length = imageInfos.size();
        for (int i = 0; i < length; i++) {
            FeedbackImageItem item = imageInfos.get(i);
            if (TextUtils.isEmpty(item.getUploadId()) || TextUtils.equals(FeedbackConstants.FEEDBACK_FILE_UPLOAD_FAIL,item.getUploadId())){
                //图片未上传的情况不发列表
                continue;
            }
            if(fileIds.length() > 0){
                //已有文件时先添加逗号分隔
                fileIds.append(",");
            }
            fileIds.append(item.getUploadId());

        }

        // The contact value is sent as read, with no check, so it may be empty.
        mView.showLoading();
        mModel.submitFeedback(mDataProvider.provideToken(), mDataProvider.provideBrandCode(), feedbackContent, feedbackContact, fileIds.toString(), selectedFeedbackType,mDataProvider.provideVin(),mDataProvider.provideEnvironment())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SendFeedbackResultVo>() {

                    @Override
                    public void onSuccess(SendFeedbackResultVo sendFeedbackResultVo) {
                        // A response can succeed at the transport level and still report that
                        // nothing was stored; that case shows the submit-failed toast instead of
                        // the result dialog.
                        if (sendFeedbackResultVo.isIsUploaded()) {
                            mView.showFeedbackSubmitResultDialog();
                        } else {
                            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_submit_failed));
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(SendFeedbackResultVo sendFeedbackResultVo, Throwable throwable) {
                        // Only back-end errors show a message; other failures just clear the
                        // loading state.
                        if (throwable instanceof BaseResponseException) {//后台返回异常，直接显示后台的提示语
                            mView.showLongToast(((BaseResponseException) throwable).getErrorMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onLoading(SendFeedbackResultVo sendFeedbackResultVo) {


                    }
                });
    }

    @Override
    public void fetchSelectableFeedbackTypes() {
        // With no connection the request is skipped and only the no-network toast is shown.
        if (NetworkUtils.isConnected()) {
            mView.showLoading();
            mModel.selectFeedbackTypesByCode(mDataProvider.provideToken(), mDataProvider.provideBrandCode())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<FeedbackTypeVo>>() {

                        @Override
                        public void onSuccess(List<FeedbackTypeVo> feedbackTypes) {
                            if (mView == null) {
                                return;
                            }
                            // A null or empty type list leaves the view's current types as they
                            // are; loading is still hidden.
                            if (feedbackTypes != null && feedbackTypes.size()!=0) {
                                mView.loadFeedbackTypeSuccess(feedbackTypes);
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onFailed(List<FeedbackTypeVo> feedbackTypes, Throwable throwable) {
                            if (mView == null) {
                                return;
                            }
                            if (throwable instanceof BaseResponseException) {//后台返回异常，直接显示后台的提示语
                                mView.showLongToast(((BaseResponseException) throwable).getErrorMessage());
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onLoading(List<FeedbackTypeVo> feedbackTypes) {

                        }
                    });
        } else {
            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_no_net_info));
        }
    }

    @Override
    public void uploadImageFile() {
        ArrayList<FeedbackImageItem> imageInfos = mView.getSelectedImageList();

        int length = imageInfos.size();
        for (int i = 0; i < length; i++) {
            FeedbackImageItem item = imageInfos.get(i);

            // Any item that has an upload id, including the failure marker, is skipped. Only
            // images never attempted are sent. Items still uploading are skipped too.
            if (!TextUtils.isEmpty(item.getUploadId()) || mUploadingItems.contains(item)) {
                Log.e(TAG, item.getName() + " -uploadImageFile-文件已经上传，跳过：" + item.getPath());
                continue;
            }

            // The counter goes up and the button is disabled before the upload starts. Each path
            // that ends the upload calls enableSubmitBtn to bring the counter back down.
            disableSubmitBtn();
            // Holding the item here keeps a second call from re-sending it while its upload id is
            // still empty, between the start of the OSS upload and the back-end reply.
            mUploadingItems.add(item);
            mModel.uploadFeedbackImage(mView.getRxAppActivity(), item, mDataProvider.provideToken(), mDataProvider.provideBrandCode())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new DisposableObserver<OssStatus>() {
                        @Override
                        public void onNext(OssStatus status) {
                            switch (status.status) {

                                case onStart:
                                    LogUtils.iTag(TAG, "onStart:");
                                    break;
                                case onError://文件上传失败
                                    // Only this status removes the item from the in-flight list.
                                    // The item still has no upload id, so a later call to
                                    // uploadImageFile will try it again.
                                    mUploadingItems.remove(item);
                                    enableSubmitBtn();
                                    mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_upload_image_fail));
                                    LogUtils.iTag(TAG, "onError:" + status.objectKey);
                                    break;
                                case onSuccess://文件上传成功，继续把objectKey上传到自己服务器
                                    LogUtils.iTag(TAG, "onSuccess objectKey:" + status.objectKey);
                                    LogUtils.iTag(TAG, "onSuccess getRemoteUrl:" + status.getRemoteUrl());

                                    // The isAdd flag makes sure the object key reaches the back
                                    // end at most once, even if a second success status arrives.
                                    // The return here leaves onNext.
                                    if (item.isAdd()) {//已提交过的图片不再重复提交
                                        return;
                                    }
                                    item.setAdd(true);
                                    mModel.uploadOsskey2Backstage(status.objectKey, mDataProvider.provideToken(), mDataProvider.provideBrandCode())
                                            .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                                            .subscribe(new ResultObserver<FeedbackUploadResultVo>() {

                                                @Override
                                                public void onSuccess(FeedbackUploadResultVo feedbackUploadResultVo) {
                                                    // The back-end file id becomes the upload id. This
                                                    // excludes the item from later uploads and includes
                                                    // it in the list submitFeedback sends.
                                                    item.setUploadId(String.valueOf(feedbackUploadResultVo.getFile_id()));
                                                    mView.notifyImageUploaded(item);

                                                }

                                                @Override
                                                public void onFailed(FeedbackUploadResultVo feedbackUploadResultVo, Throwable throwable) {
                                                    //上传文件到oss服务成功，但是接口返回失败
                                                    enableSubmitBtn();
                                                    mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_photo_upload_failed));
                                                    // The failure marker is a non-empty id.
                                                    // uploadImageFile therefore skips the item, and
                                                    // submitFeedback leaves it out of fileIds.
                                                    item.setUploadId(FeedbackConstants.FEEDBACK_FILE_UPLOAD_FAIL);
                                                    mView.notifyImageUploaded(item);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // On a completed back-end call, this releases the
                                                    // counter slot taken by disableSubmitBtn for this
                                                    // image.
                                                    enableSubmitBtn();
                                                }

                                                @Override
                                                public void onLoading(FeedbackUploadResultVo feedbackImageResult) {


                                                }
                                            });
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A stream error ends the upload. It releases a counter slot and marks
                            // the item failed, so it will not be uploaded again or submitted.
                            enableSubmitBtn();
                            mView.showLongToast(mView.getAppContext().getResources().getString(R.string.feedback_upload_image_fail));
                            item.setUploadId(FeedbackConstants.FEEDBACK_FILE_UPLOAD_FAIL);
                            mView.notifyImageUploaded(item);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Both helpers are synchronized so that the counter update and the button change happen
     * together across callbacks.
     */
    private synchronized void disableSubmitBtn() {
        mView.switchSubmitBtnState(false);
        mUploadCount.incrementAndGet();
    }

    /**
     * Example: two uploads raise the count to 2. The first finish drops it to 1 and the button
     * stays disabled; the second drops it to 0 and enables it. If the count is already 0 the
     * button is enabled without decrementing, so the count never goes below zero.
     */
    private synchronized void enableSubmitBtn() {
        if (mUploadCount.get() != 0) {
            if (mUploadCount.decrementAndGet() == 0) {
                mView.switchSubmitBtnState(true);
            }
        } else {
            mView.switchSubmitBtnState(true);
        }
    }
}
