/*
 * Asks the server for one page of a model's video manuals and for a video's browse count, and
 * passes each answer to the ManualVideoView given at construction. Each method fills a request
 * bean, posts it with VehicleBasicDataManager.doPostToBean to one of the two endpoint paths below,
 * and gets the reply parsed into a response class. The outcome reaches the screen only through the
 * view callbacks, never as a return value.
 */
package com.welreria.vehicle.manualmodule.presenter;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.manual.bean.request.BrowseNumberRequest;
import com.welreria.vehicle.manual.bean.request.UserManualVideoRequest;
import com.welreria.vehicle.manual.bean.response.BrowseNumberResponse;
import com.welreria.vehicle.manual.bean.response.VideoManualListResponse;
import com.welreria.vehicle.manual.model.vo.VideoManualInfo;

/**
 * Loads the video manuals of a car model from the server.
 */
public class VideoManualPresenterImpl implements VideoManualPresenter {

    /**
     * Endpoint of the paged video list; the request carries the model, year code, page size and
     * page number.
     */
    static final String URL_VIDEOS = "manual/1.0/getUserManualVideoList";

    static final String URL_BROWSE_NUMBER = "manual/1.0/getBrowseNumber";

    /**
     * The screen that receives every result; set once in the constructor.
     */
    private final ManualVideoView view;

    public VideoManualPresenterImpl(ManualVideoView view) {
        this.view = view;
    }

    @Override
    public void loadVideoList(String model, String yearCode, int pageSize, int pageNo) {
        UserManualVideoRequest request = new UserManualVideoRequest();
        request.setModel(model);
        request.setYearCode(yearCode);
        request.setPageSize(pageSize);
        request.setPageNo(pageNo);
        VehicleBasicDataManager.doPostToBean(URL_VIDEOS, request, VideoManualListResponse.class)
                .subscribe(new VehicleObserver<VideoManualListResponse>() {
                    @Override
                    public void doOnNext(VideoManualListResponse response) {
                        // The page's list goes to the view as the server sent it; the presenter
                        // keeps no paging state, so the caller passes the next pageNo itself.
                        view.showVideoList(response.getData());
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // With no parsed error message the view still hears of the failure, with
                        // an empty code and an empty text.
                        if (errorMessage == null) {
                            view.showLoadError("", "");
                        } else {
                            view.showLoadError(String.valueOf(errorMessage.code), errorMessage.msg);
                        }
                    }
                });
    }

    @Override
    public void queryBrowseNumber(String informationId) {
        BrowseNumberRequest request = new BrowseNumberRequest();
        request.setInformationId(informationId);
        VehicleBasicDataManager.doPostToBean(URL_BROWSE_NUMBER, request, BrowseNumberResponse.class)
                .subscribe(new VehicleObserver<BrowseNumberResponse>() {
                    @Override
                    public void doOnNext(BrowseNumberResponse response) {
                        VideoManualInfo info = response.getData();
                        // A reply without data leaves the count on screen unchanged.
                        if (info != null) {
                            view.updateBrowseNumber(informationId, info.getBrowseNumber());
                        }
                    }
                });
    }
}
