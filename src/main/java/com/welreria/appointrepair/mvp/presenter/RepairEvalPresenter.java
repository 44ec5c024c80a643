/*
 * Drives the repair and maintenance evaluation screen by connecting an attached view to the repair
 * repository and the object-storage upload client. Each network call runs on the IO scheduler,
 * delivers on the main thread, is bound to the view's DESTROY event, and reports back through view
 * callbacks. getAddCommentInfo loads the label list into mDataBeans first and then merges the
 * saved comment detail into those same beans. Image handling works in three steps: openMedia
 * launches the picker, diffMedias trims removed picks, and uploadImage sends each file and records
 * its upload state on the model.
 */
package com.welreria.appointrepair.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.Status;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.OssRequestUtils;
import com.obnonex.ossv2.request.Request;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.api.RepairApi;
import com.welreria.appointrepair.api.RepairApiConstant;
import com.welreria.appointrepair.bean.bo.CancelBookOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.bean.dto.CommentRequestBean;
import com.welreria.appointrepair.bean.dto.RepairOrderEvaRequestBean;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.mvp.contract.RepairEvalContract;
import com.welreria.appointrepair.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class RepairEvalPresenter implements RepairEvalContract.Presenter{

    private RepairRepository             mRepository;
    private RepairEvalContract.View      mView;
    private SharePreferenceHelper        mSharePreferenceHelper;
    /**
     * Label list from the first stream in getAddCommentInfo; handlerEvaluateDetailData fills in
     * this same list when the saved comment detail arrives.
     */
    private List<EvaluateLabelResponseBean> mDataBeans;

    @Inject
    public RepairEvalPresenter(RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        mRepository = repository;
        mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(RepairEvalContract.View view) {
        // Every request method calls back through mView, so a view must be attached here before
        // any of them runs.
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void getRepairEvaluateLabel(String orderId, String launchFrom) {
        // A launchFrom equal to the literal selects type "1", and anything else, including null,
        // selects "0", because equals is called on the literal.
        String type = "type_appointmentrepairmainactivity".equals(launchFrom) ? "1" : "0";
        // Only the loading indicator is shown here; the ResultObserver hooks below decide what
        // happens on success or failure.
        mView.showLoading();
        mRepository.getRepairEvaluateLabel(orderId, type)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<EvaluateLabelResponseBean>>() {
                    @Override
                    public void onLoading(List<EvaluateLabelResponseBean> evaluateLabels) {

                    }

                    @Override
                    public void onSuccess(List<EvaluateLabelResponseBean> evaluateLabels) {
                        // A null list is dropped without any callback to the view.
                        if (evaluateLabels != null){
                            mView.loadEvaluateLabelSuccess(evaluateLabels);
                        }
                    }

                    @Override
                    public void onFailed(List<EvaluateLabelResponseBean> evaluateLabelResponseBean, Throwable throwable) {
                        mView.loadEvaluateLabelFail(throwable.getMessage());
                    }
                });
    }


    @Override
    public void hasAnswerQuestion(String orderId) {
        // Unlike the other requests, this check shows no loading indicator first.
        mRepository.hasAnswerQuestion(orderId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CreateOrderResponseBean>() {
                    @Override
                    public void onLoading(CreateOrderResponseBean createOrderResponseBean) {

                    }

                    @Override
                    public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
                        if (createOrderResponseBean != null && createOrderResponseBean.getData() != null){
                            // The answer is true whenever the data string contains "true"
                            // anywhere, for example "true" or "[true]".
                            mView.loadSaveQuestionSuccess(createOrderResponseBean.getData().contains("true"));
                        }
                    }

                    @Override
                    public void onFailed(CreateOrderResponseBean createOrderResponseBean, Throwable throwable) {
                        // A failed check is reported through the same label-failure callback that
                        // the other requests use.
                        mView.loadEvaluateLabelFail(throwable.getMessage());
                    }
                });
    }

    /**
     * add 保养评价
     *
     * @param commentInfo
     */
    @Override
    public void repairEvaluateOrder(RepairOrderEvaRequestBean.CommentInfo commentInfo) {
        mView.showLoading();
        // The repository takes the comment info wrapped in a request bean rather than the bare
        // CommentInfo.
        RepairOrderEvaRequestBean requestBean = new RepairOrderEvaRequestBean();
        requestBean.setCommentInfo(commentInfo);
        mRepository.repairEvaluateOrder(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CreateOrderResponseBean>() {
                    @Override
                    public void onLoading(CreateOrderResponseBean createOrderResponseBean) {

                    }

                    @Override
                    public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
                        if (createOrderResponseBean != null){
                            mView.createEvaluateSuccess();
                        }
                    }

                    @Override
                    public void onFailed(CreateOrderResponseBean createOrderResponseBean, Throwable throwable) {
                        mView.loadEvaluateLabelFail(throwable.getMessage());
                    }
                });
    }

    /**
     * update 保养评价
     *
     * @param requestBean
     */
    @Override
    public void maintainEvaluateOrder(CommentRequestBean requestBean) {
       mView.showLoading();
        mRepository.maintainEvaluateOrder(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CancelBookOrderResponseBean>() {
                    @Override
                    public void onLoading(CancelBookOrderResponseBean cancelBookOrderResponseBean) {

                    }

                    @Override
                    public void onSuccess(CancelBookOrderResponseBean cancelBookOrderResponseBean) {
                        // Success here requires a non-null data field on the response, not only a
                        // non-null response.
                        if (cancelBookOrderResponseBean.getData() != null){
                            mView.createEvaluateSuccess();
                        }
                    }

                    @Override
                    public void onFailed(CancelBookOrderResponseBean cancelBookOrderResponseBean, Throwable throwable) {
                        mView.loadEvaluateLabelFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void openMedia(Context context, int selectedMaxCount, ArrayList<ImageModel> imageList) {
        // Nothing happens when the storage permission is denied; the picker only opens after the
        // permission is granted.
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                ArrayList<ImageModel> mList = new ArrayList<>(imageList);
                // The picker limit is what is left after the current list is counted: with a
                // maximum of 9 and 3 images already held, it allows 6 more. The result comes back
                // to the Activity under REQUEST_CODE_SELECT_PHOTO, so context must be an Activity.
                ARouter.getInstance()
                        .build("/rm_widget_media/album/pick")
                        .withInt("select_mode", 100)
                        .withInt("FROM_KEY", 1028)
                        .withInt("FROM_KEY_PICK_MAX", selectedMaxCount - mList.size())
                        .navigation((Activity) context, RepairConstants.REQUEST_CODE_SELECT_PHOTO);
            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        }, RepairConstants.GROUP_STORAGE);
    }

    @Override
    public void diffMedias(ArrayList<ImageModel> imageList, ArrayList<Media> medias) {
        // The iterator's remove is used so entries can be dropped while the list is being walked
        // without a ConcurrentModificationException.
        Iterator<ImageModel> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            ImageModel imageModel = iterator.next();
            // Entries with mediaType 3 are always kept, whatever the picker returned.
            if (imageModel.mediaType == 3) {
                continue;
            }
            // An entry survives only if some picked media path equals its localUri; with imageList
            // [a, b] and medias [a], b is removed.
            boolean isDelete = true;
            for (Media media : medias) {
                if (imageModel.localUri.equals(media.path)) {
                    isDelete = false;
                    break;
                }
            }
            if (isDelete) {
                iterator.remove();
            }
        }

    }

    @Override
    public void uploadImage(ImageModel imageModel) {

        Request.UploadRequestBuilder<OssResponseBean<OssParameter>> builder = Request.newUploadBuilder(mView.getAppActivity(),
                OssRequestUtils.getInstance().createApi(RepairApi.class, RepairApiConstant.HOST_URL).getOssToken()
        )
                .transformat(d -> {
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setBucketName(d.getData().getBucketName());
                    ossParameter.setAccessKeyId(d.getData().getAccessKeyId());
                    ossParameter.setAccessKeySecret(d.getData().getAccessKeySecret());
                    ossParameter.setEndpoint(d.getData().getEndpoint());
                    ossParameter.setExpiration(d.getData().getExpiration());
                    ossParameter.setSecurityToken(d.getData().getSecurityToken());
                    ossParameter.setStatusCode(d.getData().getStatusCode());
                    ossParameter.setDomainName("http://" + d.getData().getBucketName() + "." + d.getData().getEndpoint());
                    return ossParameter;
                })
                .file(new File(imageModel.localUri));
        // Statuses other than success or error, such as intermediate progress, leave the model
        // untouched.
        OssClient.upload(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ossStatus -> {
                            if (ossStatus.status == OssStatus.Status.onSuccess) {
                                // The model is changed in place, so the view receives the same
                                // object it handed in, now carrying remoteUrl and state 4.
                                imageModel.remoteUrl = ossStatus.getRemoteUrl();
                                // 上传成功
                                imageModel.state = 4;
                                mView.onUploadImageSuccess(imageModel);
                            }else if (ossStatus.status == OssStatus.Status.onError){
                                // 上传失败
                                imageModel.state = 3;
                                mView.onUploadImageError(imageModel);
                            }
                        },
                        e -> {
                            // 上传失败
                            imageModel.state = 3;
                            // A failure in the stream itself marks the image the same way as an
                            // error status, with state 3.
                            mView.onUploadImageError(imageModel);
                        }
                );

    }


    @Override
    public boolean isSelectRadio(List<EvaluateLabelResponseBean> dataList) {
        // The method returns true for an empty list; it stops at the first single-choice item left
        // unselected, so the toast is shown only once.
        boolean isCan = true;
        for (EvaluateLabelResponseBean bean : dataList){
            //是否单选题
            if (bean.getIsQuestion() == 1){
                //-1未选项
                if (bean.getCheckboxStatus() == -1){
                    ToastUtils.showLong(R.string.appointment_repair_no_select_radio);
                    isCan = false;
                    break;
                }
            }
        }
        return isCan;
    }


    @Override
    public void getAddCommentInfo(String orderId, String launchFrom) {
        String type = "type_appointmentrepairmainactivity".equals(launchFrom) ? "1" : "0";
        // Both sources are typed loosely as Resource so that a single subscriber can handle the
        // label list and the comment detail.
        Observable<? extends Resource> ob1 = mRepository.getRepairEvaluateLabel(orderId, type);//获取保养评价列表
        Observable<? extends Resource> ob2 = mRepository.fetchOrderCommentDetail(orderId, type);
        // concat subscribes to the detail request only after the label request completes, so
        // mDataBeans is assigned before the detail is merged into it.
        Observable.concat(ob1, ob2)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Emissions that are not SUCCESS, such as loading states, are ignored.
                            Resource resource = (Resource) response;
                            if (Status.SUCCESS == resource.status) {
                                // Anything that is not comment detail is treated as the label
                                // list, which is an unchecked cast.
                                if (resource.data instanceof MaintianEvaluteDetailViewData) {
                                    MaintianEvaluteDetailViewData bean = (MaintianEvaluteDetailViewData) resource.data;
                                    handlerEvaluateDetailData(bean);
                                }else{
                                    mDataBeans = (List<EvaluateLabelResponseBean>) resource.data;
                                    if (mDataBeans == null){
                                        // A successful label response with null data is reported
                                        // using the resource's own message.
                                        mView.loadEvaluateLabelFail(resource.message);
                                    }
                                }
                            }
                        },
                        e -> {
                            // Stream errors go to showError, not to loadEvaluateLabelFail.
                            mView.showError(e.getMessage());
                        }
                );
    }

    /**
     * Merges the saved comment into mDataBeans. Only the first result is used. Any exception is
     * printed and reported to the view as a failure.
     */
    private void handlerEvaluateDetailData(MaintianEvaluteDetailViewData bean) {
        try {
            // An empty result calls loadEvaluateLabelFail with an empty message, and the labels
            // are not pushed to the view.
            if (Utils.nonEmptyList(bean.getResult())) {
                MaintianEvaluteDetailViewData.ResultBean result = bean.getResult().get(0);
                String savedLabels = result.getCommentLabel();//已评价标签
                // 星级打分相关
                List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDto = result.getSatisfactionDto();
                // 初始化数据
                for (int i = 0; i < mDataBeans.size(); i++) {
                    // 评价类型列表
                    EvaluateLabelResponseBean Bean = mDataBeans.get(i);
                    // 根据类型，打分
                    for (int j = 0; j < satisfactionDto.size(); j++) {
                        // Beans are matched to scores by label type name. If several scores share
                        // a name, the last match wins, and it sets both the start count and the
                        // current count.
                        if (Bean.getLabelTypeName().equals(satisfactionDto.get(j).getLabelTypeName())) {
                            Bean.setStartCount(satisfactionDto.get(j).getSatisfactionScore());
                            Bean.setCurrentCount(satisfactionDto.get(j).getSatisfactionScore());
                        }
                    }
                    // 1 好评
                    List<String> goodLabelList = Utils.strToList(Bean.getGoodLabel());
                    // The label list is rebuilt from scratch, with the good labels first and then
                    // the bad labels, replacing any list already on the bean.
                    List<EvaluateLabelResponseBean.LabelListBean> labelList = new ArrayList<>();
                    for (String goodLabel : goodLabelList) {
                        EvaluateLabelResponseBean.LabelListBean labelBean = new EvaluateLabelResponseBean.LabelListBean();

                        if (!TextUtils.isEmpty(savedLabels)) {
                            // A label is marked selected when it appears in the saved label string
                            // parsed by Utils.strToList. For example, if the saved labels contain
                            // "A", the good label "A" gets blS set to true.
                            if (Utils.strToList(savedLabels).contains(goodLabel)) {
                                labelBean.setBlS(true);
                            }
                        }

                        labelBean.setName(goodLabel);
                        // Type 1 marks a label from the good-label list.
                        labelBean.setType(1);
                        labelList.add(labelBean);
                    }
                    // 0 差评
                    List<String> badLabelList = Utils.strToList(Bean.getBadLabel());
                    for (String badLabel : badLabelList) {
                        EvaluateLabelResponseBean.LabelListBean labelBean = new EvaluateLabelResponseBean.LabelListBean();

                        if (!TextUtils.isEmpty(savedLabels)) {
                            if (Utils.strToList(savedLabels).contains(badLabel)) {
                                labelBean.setBlS(true);
                            }
                        }

                        labelBean.setName(badLabel);
                        // Type 0 marks a label from the bad-label list.
                        labelBean.setType(0);
                        labelList.add(labelBean);
                    }
                    Bean.setLabelList(labelList);
                }
                // The merged list is the same mDataBeans instance that the label request produced.
                mView.loadEvaluateLabelSuccess(mDataBeans);
            }else {
                mView.loadEvaluateLabelFail("");
            }
        }catch (Exception e){
            e.printStackTrace();
            // If mDataBeans is still null or a label type name is null, the exception lands here
            // and its message goes to the view.
            mView.loadEvaluateLabelFail(e.getMessage());
        }

    }

}
