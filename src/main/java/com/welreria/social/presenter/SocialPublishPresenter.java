/*
 * Publishes a social post: local media that has not been uploaded yet goes to object storage
 * first, then the post request goes out through the repository. publishCycle collects the pending
 * paths and passes them to upLoadPictures. Each returned remote URL is written back onto its media
 * item. When the stream completes, socialPicRequest or socialVideoRequest fills the request and
 * publishSocialContent sends it. uploadPicture uploads one file on its own and reports straight to
 * the view. The view set by onSubscribe is shared by every callback, and publishCycle calls
 * bindUntilEvent on it without a null check, so onSubscribe must run before any upload starts.
 */
package com.welreria.social.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.welreria.social.contract.SocialPublishContract;
import com.welreria.social.model.bo.SocailOssConfigResponse;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocailMediaData;
import com.welreria.social.util.SocialVideoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class SocialPublishPresenter implements SocialPublishContract.PublishActivityPresenter {

    /**
     * Injected source for both the OSS upload configuration and the post-publishing call.
     */
    private SocialRepository                repository;
    /**
     * Set by onSubscribe and nulled by onUnSubscribe; asynchronous callbacks re-check it before
     * use because it can be cleared while uploads run.
     */
    private SocialPublishContract.PublishActivityView view;

    @Inject
    public SocialPublishPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    /**
     * Walks the media list in order and skips items that already carry an OSS URL. For example, [A
     * already uploaded, B at "/x/b.jpg", last cell "add"] yields the pending list ["/x/b.jpg"].
     * When nothing is pending, the request is published at once; otherwise publishing waits until
     * every pending upload has succeeded.
     */
    @Override
    public void publishCycle(Context context, SocialActivityCoilingRequest socialActivityCoilingRequest,
                                        List<SocailMediaData> imageCellDataList, boolean iscompression, boolean isHasVideo) {
        // Stays null for a null or empty media list, which sends control to the direct-publish
        // branch at the end.
        List<String> filePaths = null;
        if (null != imageCellDataList && imageCellDataList.size() > 0) {
            filePaths = new ArrayList<>();
            for (int i = 0; i < imageCellDataList.size(); i++) {
                SocailMediaData socailMediaData = imageCellDataList.get(i);
                if (TextUtils.isEmpty(socailMediaData.getOssurl())) {//跳过已上传的项
                    if (i != imageCellDataList.size() - 1 || socailMediaData.getPath().contains("/")) {//不是最后一张或者包含/，图片最后一张是添加图片的icon
                        filePaths.add(socailMediaData.getPath());
                        // A video adds its generated cover image right after its own path, so the
                        // cover is uploaded in the same batch; an empty thumbnail result adds
                        // nothing.
                        if (socailMediaData.getMediaType() == 3) {//是视频
                            //获取视频封面路径
                            String thumbName  = SocialVideoUtils.getVideoThumb(socailMediaData.getPath());
                            if (!TextUtils.isEmpty(thumbName)) {
                                filePaths.add(thumbName);
                            }
                        }
                    }
                }
            }

            // Removes duplicate paths while keeping first-seen order, for example [a, b, a]
            // becomes [a, b]. This keeps the success counter below equal to the number of distinct
            // uploads.
            if (filePaths.size() > 0) {
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(filePaths.size());
                hashSet.addAll(filePaths);
                filePaths.clear();
                filePaths.addAll(hashSet);
            }
        }

        if (null != filePaths && filePaths.size() > 0) {
            List<File> files = new ArrayList<>();
            for (String filePath: filePaths) {
                files.add(new File(filePath));
            }

            // Starts at the number of distinct files and drops by one per successful upload. For
            // example, with 3 files and 2 successes it ends at 1, and onComplete reports failure
            // instead of publishing.
            AtomicInteger upLoadPicsSize = new AtomicInteger(filePaths.size());
            // Binding to the view's DESTROY event stops delivery once the screen is destroyed.
            upLoadPictures(context, files,iscompression).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Observer<OssStatus>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(OssStatus ossStatus) {
                    // Only success statuses are acted on; any other status is ignored here and
                    // shows up only as a nonzero counter at completion.
                    switch (ossStatus.status) {
                        case onSuccess:
                            // Every item whose path equals the uploaded source path and has no URL
                            // yet gets the remote URL. A success that matches no item must be an
                            // extra file such as a video cover, so its URL becomes the request's
                            // video image.
                            boolean matched = false;
                            for (SocailMediaData socailMediaData : imageCellDataList) {
                                if(ossStatus.getSourceFilePath().equals(socailMediaData.getPath()) && TextUtils.isEmpty(socailMediaData.getOssurl())) {
                                    socailMediaData.setOssurl(ossStatus.getRemoteUrl());
                                    matched = true;
                                }
                            }
                            if (!matched) {
                                socialActivityCoilingRequest.setVideoImage(ossStatus.getRemoteUrl());
                            }

                            // Decrements once per successful file, even if that file filled
                            // several items.
                            upLoadPicsSize.decrementAndGet();
                            break;
                        default:
                            {
                                break;
                            }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (null != view) {
                        view.publishFailed("发布动态失败");
                    }
                }

                @Override
                public void onComplete() {
                    // Publishes only when every distinct file succeeded; the pic or video builder
                    // then reads the URLs just written onto the items.
                    if (upLoadPicsSize.get() == 0) {
                        publishSocialContent(isHasVideo ? socialVideoRequest(socialActivityCoilingRequest,imageCellDataList)
                                                          : socialPicRequest(socialActivityCoilingRequest,imageCellDataList));
                    } else {
                        if (null != view) {
                            view.publishFailed("发布动态失败");
                        }
                    }
                }
            });
        }else{
            // Nothing was pending, so the request is sent as given, without running either request
            // builder.
            publishSocialContent(socialActivityCoilingRequest);
        }
    }

    /**
     * oss上传图片
     */
    private Observable<OssStatus> upLoadPictures(Context context, List<File> localImgPaths, boolean iscompression) {
        return OssClient.upload(Request.newUploadBuilder(context, repository.providerSocailOssConfigResponse())
                               .transformat(r -> {
                                           OssParameter or = new OssParameter();
                                           if (null != r.getData()) {
                                               or.setBucketName(((SocailOssConfigResponse) r.getData()).getBucketName());
                                               or.setAccessKeyId(((SocailOssConfigResponse) r.getData()).getAccessKeyId());
                                               or.setAccessKeySecret(((SocailOssConfigResponse) r.getData()).getAccessKeySecret());
                                               or.setEndpoint(((SocailOssConfigResponse) r.getData()).getEndpoint());
                                               or.setExpiration(((SocailOssConfigResponse) r.getData()).getExpiration());
                                               or.setSecurityToken(((SocailOssConfigResponse) r.getData()).getSecurityToken());
                                               or.setStatusCode(((SocailOssConfigResponse) r.getData()).getStatusCode());
                                               or.setDomainName(((SocailOssConfigResponse) r.getData()).getDomainName());
                                           }

                                           return or;
                                   }).files(localImgPaths).build());
    }

    /**
     * Gathers every item that has an OSS URL, in list order, and marks the request with image type
     * "0" when at least one exists. For example, two uploaded items and an icon cell give a
     * two-URL list. For a non-empty media list the image list is always set, even if it ends up
     * empty.
     */
    private SocialActivityCoilingRequest socialPicRequest(SocialActivityCoilingRequest activityCoilingRequest, List<SocailMediaData> imageCellDataList){
        if (null != imageCellDataList && imageCellDataList.size() > 0) {
            List<String> imagesList = new ArrayList<>();
            //转换正常的请求列表数据
            for (SocailMediaData socailMediaData : imageCellDataList) {
                if (!TextUtils.isEmpty(socailMediaData.getOssurl())) {
                    imagesList.add(socailMediaData.getOssurl());
                    activityCoilingRequest.setVideoImageType("0");
                }
            }
            activityCoilingRequest.setImagesList(imagesList);
        }
        return activityCoilingRequest;
    }

    /**
     * Copies the URL and duration of each type-3 item onto the request and sets image type "1"; if
     * several videos are present, the last one wins.
     */
    private SocialActivityCoilingRequest socialVideoRequest(SocialActivityCoilingRequest activityCoilingRequest,  List<SocailMediaData> imageCellDataList){
        if (null != imageCellDataList && imageCellDataList.size() > 0) {
            for (SocailMediaData socailMediaData : imageCellDataList) {
                if (socailMediaData.mediaType == 3) {
                    activityCoilingRequest.setVideo(socailMediaData.getOssurl());
                    activityCoilingRequest.setVideoDuration(socailMediaData.duration);
                    activityCoilingRequest.setVideoImageType("1");
                }

            }
        }
        return activityCoilingRequest;
    }

    /**
     * Returns silently when there is no repository or view, so a publish after onUnSubscribe is
     * dropped.
     */
    private void publishSocialContent(SocialActivityCoilingRequest socialActivityCoilingRequest) {
        if (null == repository || null == view) {
            return;
        }
        repository.insertArticle(socialActivityCoilingRequest)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SocialPublicPostResponse>() {
                               @Override
                               public void onLoading(SocialPublicPostResponse data) {

                               }

                               @Override
                               public void onSuccess(SocialPublicPostResponse data) {
                                    if (null != view) {
                                        view.publishSuccess(data);
                                    }
                                 }

                               @Override
                               public void onFailed(SocialPublicPostResponse data, Throwable t) {
                                   if (null != view) {
                                       // Failure reaches the view with an empty message, unlike
                                       // the upload failures in publishCycle.
                                       view.publishFailed("");
                                   }
                               }
                           }
                );
    }

    @Override
    public void uploadPicture(Context context, final String filePath, boolean iscompression) {
        File uploadFile = new File(filePath);
        OssClient.upload(Request.newUploadBuilder(context, repository.providerSocailOssConfigResponse())
                                .transformat(r -> {
                                        OssParameter or = new OssParameter();
                                        or.setBucketName(((SocailOssConfigResponse) r.getData()).getBucketName());
                                        or.setAccessKeyId(((SocailOssConfigResponse) r.getData()).getAccessKeyId());
                                        or.setAccessKeySecret(((SocailOssConfigResponse) r.getData()).getAccessKeySecret());
                                        or.setEndpoint(((SocailOssConfigResponse) r.getData()).getEndpoint());
                                        or.setExpiration(((SocailOssConfigResponse) r.getData()).getExpiration());
                                        or.setSecurityToken(((SocailOssConfigResponse) r.getData()).getSecurityToken());
                                        or.setStatusCode(((SocailOssConfigResponse) r.getData()).getStatusCode());
                                        or.setDomainName("http://" + ((SocailOssConfigResponse) r.getData()).getBucketName() + "." + ((SocailOssConfigResponse) r.getData()).getEndpoint());
                                        return or;
                                })
                                .cookieName("socialOssToken")
                                .file(uploadFile)
                                .zip(!iscompression)
                                .build())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OssStatus>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OssStatus ossStatus) {
                        if (null == view) {
                            return;
                        }
                        switch (ossStatus.status) {
                            case onSuccess:
                                // Hands back the original local path so the view can tell which
                                // picture the remote URL belongs to.
                                view.ossUploadSuccess(ossStatus.getRemoteUrl(), filePath);
                                break;
                            case onError:
                                view.ossUploadFailed();
                            default:
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is reported to the view the same way as an error status,
                        // then its stack trace is printed.
                        if (null != view) {
                            view.ossUploadFailed();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must run before publishCycle, which binds to this view without a null check.
     */
    @Override
    public void onSubscribe(SocialPublishContract.PublishActivityView view) {
        this.view = view;
    }

    /**
     * Clears the view so later callbacks and publishSocialContent skip their view calls.
     */
    @Override
    public void onUnSubscribe() {
        view = null;
    }
}
