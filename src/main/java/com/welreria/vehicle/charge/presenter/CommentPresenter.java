/*
 * Backs the comment page. parseExtras reads one of three parameter beans into station and order
 * fields and a mode, sets up the view and, for comments, loads the rating labels of module 1,
 * which are then cached. publishComment checks the input, uploads the pictures one by one, and
 * sends either a complaint or a comment with the resulting keys; onPublished then closes the page
 * or shows the reward points. The mode, ids and cached dimension are read when the request is
 * built, so parseExtras has to run first.
 */
package com.welreria.vehicle.charge.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.CommentView;
import com.welreria.vehicle.chargemap.bean.ChargeCommentBean;
import com.welreria.vehicle.chargemap.bean.ChargeCommentParams;
import com.welreria.vehicle.chargemap.bean.CommentParams;
import com.welreria.vehicle.chargemap.bean.FilterTag;
import com.welreria.vehicle.chargemap.bean.ImageItem;
import com.welreria.vehicle.chargemap.bean.request.ChargeAddCommentReq;
import com.welreria.vehicle.chargemap.bean.request.FeedBackInfoReq;
import com.welreria.vehicle.chargemap.bean.response.CommentRespBean;
import com.welreria.vehicle.chargemap.bean.response.DimensionResp;
import com.welreria.vehicle.chargemap.bean.response.OssParamResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.utils.oss.OssClient;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;
import com.welreria.vehicle.utils.oss.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The comment screen: a comment on a station or a charging order (rating, labels, text,
 * pictures), or a complaint about a station (mode 1). Pictures are uploaded first and sent by
 * their stored keys.
 */
public class CommentPresenter extends BasePresenter2<CommentView> {

    /** The extra with the ChargeCommentBean, ChargeCommentParams or CommentParams. */
    public static final String EXTRA_PARAMS = "params";

    static final int MODE_COMMENT = 0;
    static final int MODE_DEBUNK = 1;

    /** Comment module of charging stations and orders. */
    static final long COMMENT_MODULE_ID = 1;

    /**
     * Posted before each picture upload to obtain the upload parameters.
     */
    static final String GET_OSS_PARAM = "saicpower/1.0/getOssParam";
    static final String OSS_COOKIE = "vehicle_chargemap_comment";
    static final String FILE_TYPE_IMAGE = "1";

    /**
     * Remains the comment mode when the extras are missing or of an unknown type.
     */
    private int mode = MODE_COMMENT;
    private String stationId;
    private String stationName;
    private String operatorId;
    private String shortName;
    private String orderId;
    /**
     * The first entry returned by queryDimensions; it is cached, and while it is null a comment
     * carries no satisfaction entry.
     */
    private DimensionResp.DataBean dimension;

    public CommentPresenter(CommentView view) {
        super(view);
    }

    private void toast(String message) {
        if (isViewAttached() && !TextUtils.isEmpty(message)) {
            getView().getActivity().showToast(message);
        }
    }

    private void toast(Throwable throwable) {
        // A null parsed error shows nothing.
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        toast(error == null ? null : error.msg);
    }

    public void parseExtras(Bundle extras) {
        Object params = extras == null ? null : extras.getSerializable(EXTRA_PARAMS);
        // Only a ChargeCommentBean can carry an order id, and only when its type is 2; any other
        // type fills stationId. The other two beans always give a station. Only the value 1
        // selects the complaint mode. Null or unknown extras keep the defaults but still set up
        // the view.
        if (params instanceof ChargeCommentBean) {
            ChargeCommentBean bean = (ChargeCommentBean) params;
            // Type 1 is a complaint about the station, type 2 a comment on a charging order.
            mode = bean.getType() == 1 ? MODE_DEBUNK : MODE_COMMENT;
            stationName = bean.getStationName();
            operatorId = bean.getOperatorId();
            shortName = bean.getShortName();
            if (bean.getType() == 2) {
                orderId = bean.getSourceId();
            } else {
                stationId = bean.getSourceId();
            }
        } else if (params instanceof ChargeCommentParams) {
            ChargeCommentParams bean = (ChargeCommentParams) params;
            mode = bean.getCommentType() == 1 ? MODE_DEBUNK : MODE_COMMENT;
            stationId = bean.getStationId();
            stationName = bean.getStationName();
            operatorId = bean.getOperatorId();
            shortName = bean.getShortName();
        } else if (params instanceof CommentParams) {
            CommentParams bean = (CommentParams) params;
            mode = bean.getCommentMode() == 1 ? MODE_DEBUNK : MODE_COMMENT;
            stationId = bean.getStationId();
            stationName = bean.getStationName();
            operatorId = bean.getOperatorId();
            shortName = bean.getShortName();
        }
        if (!isViewAttached()) {
            return;
        }
        getView().showCommentMode(mode, stationName);
        if (mode == MODE_COMMENT) {
            loadDimensions();
        }
    }

    /**
     * The labels of the comment module, for the current rating.
     */
    public void loadDimensions() {
        if (mode == MODE_DEBUNK) {
            return;
        }
        // Returns the cached labels without another request.
        if (dimension != null) {
            if (isViewAttached()) {
                getView().showLabels(dimension);
            }
            return;
        }
        addDisposable(ChargeMapApi.queryDimensions(COMMENT_MODULE_ID).subscribe(list -> {
            // An empty list leaves dimension null; errors are shown through toast(Throwable).
            if (list != null && !list.isEmpty()) {
                dimension = list.get(0);
                if (isViewAttached()) {
                    getView().showLabels(dimension);
                }
            }
        }, this::toast));
    }

    public void publishComment(int rating, List<FilterTag> tags, String content, List<ImageItem> pictures) {
        if (!isViewAttached()) {
            return;
        }
        // Trimmed, so whitespace-only text counts as empty. A complaint needs text but no rating,
        // and a comment needs a rating above 0 but no text.
        String text = content == null ? "" : content.trim();
        if (mode == MODE_DEBUNK && TextUtils.isEmpty(text)) {
            toast(getView().getActivity().getString(R.string.vehicle_chargemap_debunk_empty));
            return;
        }
        if (mode == MODE_COMMENT && rating <= 0) {
            toast(getView().getActivity().getString(R.string.vehicle_chargemap_rating_empty));
            return;
        }
        // The request is chosen by mode once the keys arrive. Any upload or request error reaches
        // toast(Throwable).
        addDisposable(uploadPictures(pictures)
                .flatMap(keys -> mode == MODE_DEBUNK ? ChargeMapApi.addDebunk(debunk(rating, text, keys))
                        : ChargeMapApi.addComment(comment(rating, tags, text, keys)))
                .subscribe(this::onPublished, this::toast));
    }

    private void onPublished(CommentRespBean.DataBean result) {
        if (!isViewAttached()) {
            return;
        }
        // A non-zero code shows the server message; a null result counts as success with 0 points.
        if (result != null && result.getCode() != 0) {
            toast(result.getMessage());
            return;
        }
        if (mode == MODE_DEBUNK) {
            toast(getView().getActivity().getString(R.string.vehicle_chargemap_debunk_success));
            getView().finishPage();
        } else {
            getView().showRewardView(result == null ? 0 : result.getPoints());
        }
    }

    /**
     * Uploads the pictures one after the other; the result is their stored keys.
     */
    private Observable<List<String>> uploadPictures(List<ImageItem> pictures) {
        List<File> files = new ArrayList<>();
        if (pictures != null) {
            for (ImageItem item : pictures) {
                // The real path is preferred over the path. Items whose file is missing or is not
                // a regular file are skipped silently.
                String path = !TextUtils.isEmpty(item.getRealPath()) ? item.getRealPath() : item.getPath();
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    files.add(new File(path));
                }
            }
        }
        // With no pictures, an empty key list is emitted at once, so the request goes out without
        // any upload.
        if (files.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }
        // concatMap uploads one file at a time and keeps the keys in file order, each upload
        // fetching its own parameters through GET_OSS_PARAM. Of each upload status stream, only
        // the first onSuccess is taken and mapped to its object key, and toList waits for every
        // file.
        return Observable.fromIterable(files)
                .concatMap(file -> OssClient.upload(Request.newUploadBuilder(getView().getActivity(),
                        VehicleBasicDataManager.doPostToBeanData(GET_OSS_PARAM, new FeedBackInfoReq(), OssParamResponseBean.OssDataBean.class))
                        .transform(CommentPresenter::toOssParameter)
                        .cookieName(OSS_COOKIE)
                        .file(file)
                        .build())
                        .filter(status -> status.status == OssStatus.Status.onSuccess)
                        .take(1)
                        .map(status -> status.objectKey))
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the upload parameters field by field into the form OssClient takes.
     */
    private static OssParameter toOssParameter(OssParamResponseBean.OssDataBean data) {
        OssParameter parameter = new OssParameter();
        parameter.setAccessKeyId(data.getAccessKeyId());
        parameter.setAccessKeySecret(data.getAccessKeySecret());
        parameter.setSecurityToken(data.getSecurityToken());
        parameter.setExpiration(data.getExpiration());
        parameter.setBucketName(data.getBucketName());
        parameter.setEndpoint(data.getEndpoint());
        parameter.setStatusCode(data.getStatusCode());
        return parameter;
    }

    /**
     * The picture keys are joined with commas, and the rating is sent as the level, which may be 0
     * for a complaint.
     */
    private FeedBackInfoReq debunk(int rating, String text, List<String> pictureKeys) {
        FeedBackInfoReq req = new FeedBackInfoReq();
        req.setFeedBackContent(text);
        req.setLevel(rating);
        req.setStationId(stationId);
        req.setStationName(stationName);
        req.setSpId(operatorId);
        req.setSpName(shortName);
        req.setToFeedBackFileList(TextUtils.join(",", pictureKeys));
        req.setSourceApp(ChargeMapApi.SOURCE_APP);
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        req.setUserName(VehicleBusinessCacheManager.getUserName());
        req.setUserPhone(VehicleBusinessCacheManager.getMobile());
        return req;
    }

    /**
     * The tag names and the picture keys end up in the request, each key as an image file entry.
     * sourceId is the order id when there is one, else the station id. When the dimension is
     * loaded, one satisfaction entry carries its id, the rating, its label type, 1 when the rating
     * is above 2 and 0 otherwise, and the label string. Example: a rating of 4 sends "4" and "1",
     * and a rating of 2 sends "2" and "0".
     */
    private ChargeAddCommentReq comment(int rating, List<FilterTag> tags, String text, List<String> pictureKeys) {
        ChargeAddCommentReq req = new ChargeAddCommentReq();
        List<String> labels = new ArrayList<>();
        if (tags != null) {
            for (FilterTag tag : tags) {
                labels.add(tag.getName());
            }
        }
        req.setCommentContent(text);
        req.setCommentLabel(TextUtils.join(",", labels));
        List<ChargeAddCommentReq.FileDtoBean> files = new ArrayList<>();
        for (String key : pictureKeys) {
            files.add(new ChargeAddCommentReq.FileDtoBean(key, FILE_TYPE_IMAGE));
        }
        req.setFileDto(files);
        req.setIsAnonymous("0");
        req.setModuleId(COMMENT_MODULE_ID);
        req.setSourceId(orderId != null ? orderId : stationId);
        req.setOrderId(orderId);
        req.setStationId(stationId);
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        List<ChargeAddCommentReq.SatisfactionDtoBean> satisfaction = new ArrayList<>();
        if (dimension != null) {
            satisfaction.add(new ChargeAddCommentReq.SatisfactionDtoBean(String.valueOf(dimension.getId()),
                    String.valueOf(rating), dimension.getLabelTypeId(), String.valueOf(rating > 2 ? 1 : 0),
                    req.getCommentLabel()));
        }
        req.setSatisfactionDto(satisfaction);
        return req;
    }
}
