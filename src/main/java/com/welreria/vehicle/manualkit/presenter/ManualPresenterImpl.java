/*
 * Sends the two manual requests to the vehicle server and hands their results to the view.
 * requestBooks posts the brand code and passes on the books or an error code. requestManuals posts
 * the car, the book, the local eBooks JSON and the language. On success it turns the answer into
 * list rows through toEntities, which matches each server manual with the records kept on the
 * phone for that car. On failure the view is told to fall back to the phone's records, with the
 * server's code and message when there are any.
 */
package com.welreria.vehicle.manualkit.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.manual.bean.request.ManualEBookListRequest;
import com.welreria.vehicle.manual.bean.request.UserBindVehicleTypeListRequest;
import com.welreria.vehicle.manual.bean.response.ManualBookListResponse;
import com.welreria.vehicle.manual.bean.response.ManualListResponse;
import com.welreria.vehicle.manual.model.dto.ManualData;
import com.welreria.vehicle.manual.model.vo.ManualEntity;
import com.welreria.vehicle.manual.model.vo.NormalManualEntity;
import com.welreria.vehicle.manual.model.vo.VideoManualEntity;
import com.welreria.vehicle.manualkit.util.ManualUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the owner's books (one per bound car) and a book's manuals. A manual already on the phone
 * is shown as downloaded, and as to be updated when the server has a newer one.
 */
public class ManualPresenterImpl implements ManualPresenter {

    static final String URL_BOOKS = "manual/1.0/getBindVehicleTypeList";

    static final String URL_MANUALS = "manual/1.0/getUserManualList";

    private final ManualView view;

    public ManualPresenterImpl(ManualView view) {
        this.view = view;
    }

    @Override
    public void requestBooks() {
        UserBindVehicleTypeListRequest request = new UserBindVehicleTypeListRequest();
        request.setBrandType(VehicleCoreConstant.getBrandCode());
        VehicleBasicDataManager.doPostToBean(URL_BOOKS, request, ManualBookListResponse.class)
                .subscribe(new VehicleObserver<ManualBookListResponse>() {
                    @Override
                    public void doOnNext(ManualBookListResponse response) {
                        view.setBooks(response.getData());
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // No vin is passed because this request names no car. The code is empty
                        // when the error carries no message object.
                        view.showLoadError("", errorMessage == null ? "" : String.valueOf(errorMessage.code));
                    }
                });
    }

    @Override
    public void requestManuals(String vin, String bookId, String ebooks, String language) {
        ManualEBookListRequest request = new ManualEBookListRequest();
        request.setVin(vin);
        request.setDownloadId(bookId);
        request.setEbooks(ebooks);
        request.setLanguage(language);
        VehicleBasicDataManager.doPostToBean(URL_MANUALS, request, ManualListResponse.class)
                .subscribe(new VehicleObserver<ManualListResponse>() {
                    @Override
                    public void doOnNext(ManualListResponse response) {
                        // The rows are built with the same vin, which toEntities uses to read the
                        // phone's records for that car.
                        view.showManualList(vin, toEntities(vin, response.getData()));
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Without an error object, the code and the message are both empty
                        // strings.
                        if (errorMessage == null) {
                            view.showManualData(vin, "", "");
                        } else {
                            view.showManualData(vin, String.valueOf(errorMessage.code), errorMessage.msg);
                        }
                    }
                });
    }

    /**
     * The server's manuals as list rows; a video entry carries the model of its videos in desc.
     */
    static List<ManualEntity> toEntities(String vin, List<ManualListResponse.ManualItem> items) {
        List<ManualEntity> entities = new ArrayList<>();
        // A null answer gives an empty list rather than a failure.
        if (items == null) {
            return entities;
        }
        // The phone's records are read once for the whole answer, not once per item.
        List<ManualData> localDatas = ManualUtils.getManualDataList(vin);
        for (ManualListResponse.ManualItem item : items) {
            if (item == null) {
                continue;
            }
            // A video entry becomes a row with no download state. Its model goes in desc, which
            // ManualAdapter passes on when it opens the videos.
            if (ManualListResponse.TYPE_VIDEO.equals(item.getType())) {
                VideoManualEntity video = new VideoManualEntity();
                video.title = item.getTitle();
                video.desc = item.getModel();
                entities.add(video);
                continue;
            }
            NormalManualEntity entity = new NormalManualEntity();
            entity.vin = vin;
            entity.bookId = item.getBookId();
            entity.title = item.getTitle();
            entity.desc = item.getDesc();
            entity.downloadUrl = item.getDownloadUrl();
            entity.fileName = item.getFileName();
            entity.showName = item.getShowName();
            entity.fileSize = item.getFileSize();
            entity.ffc = item.getFfc();
            entity.brand = item.getBrand();
            entity.updateTime = item.getUpdateTime();
            // Each manual starts as not downloaded. Only a matching record whose file still exists
            // changes that.
            entity.state = NormalManualEntity.TYPE_NOT_COMPLETED;
            // Only the first record with the same book id counts. The loop stops there even when
            // that record's file is gone, so the row stays not downloaded.
            for (ManualData local : localDatas) {
                if (local == null || !TextUtils.equals(local.getBookId(), entity.bookId)) {
                    continue;
                }
                if (ManualUtils.fileExists(local.getDownloadPath())) {
                    entity.state = NormalManualEntity.TYPE_COMPLETED;
                    entity.eBookId = local.getEBookId();
                    entity.downloadPath = local.getDownloadPath();
                    entity.filePath = local.getFilePath();
                    entity.downloadTime = local.getDownloadTime();
                    // An update is flagged when the server's update time is later than the time
                    // the record was saved. For example, updateTime 2000 against downloadTime 1500
                    // gives true, and equal times give false.
                    entity.isUpdate = entity.updateTime > local.getDownloadTime();
                }
                break;
            }
            entities.add(entity);
        }
        return entities;
    }
}
