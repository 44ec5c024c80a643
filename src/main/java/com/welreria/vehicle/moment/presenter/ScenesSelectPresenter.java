/*
 * Fetches the list of car scenes with a POST request and shows it in the view. Loading is shown
 * first. On success the list goes to the view, and an empty list is also flagged as empty. On
 * error, the server message goes to the view.
 */
package com.welreria.vehicle.moment.presenter;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.moment.bean.Scene;
import com.welreria.vehicle.moment.bean.request.GetSceneListRequestBean;
import com.welreria.vehicle.moment.bean.response.GetSceneResp;
import com.welreria.vehicle.moment.view.IScenesSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the car scenes a reminder can be tied to.
 */
public class ScenesSelectPresenter {

    static final String URL_SCENES = "moment/1.0/getSceneList";

    /**
     * Held for the life of the presenter; the callbacks use it without a null check.
     */
    private final IScenesSelectView view;

    public ScenesSelectPresenter(IScenesSelectView view) {
        this.view = view;
    }

    public void loadScenes() {
        // Loading is requested before the call, and nothing in this class turns it off.
        view.showLoading();
        VehicleBasicDataManager.doPostToBean(URL_SCENES, new GetSceneListRequestBean(), GetSceneResp.class)
                .subscribe(new VehicleObserver<GetSceneResp>() {
                    @Override
                    public void doOnNext(GetSceneResp response) {
                        // Null data becomes an empty list, so showScenes always receives a list.
                        List<Scene> scenes = response.getData() == null ? new ArrayList<>() : response.getData();
                        view.showScenes(scenes);
                        // showScenes runs even for an empty list, and showEmpty follows it.
                        if (scenes.isEmpty()) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // A missing ErrorMessage passes null through to the view as the message.
                        view.showMessage(errorMessage == null ? null : errorMessage.msg);
                    }
                });
    }
}
