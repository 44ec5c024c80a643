/*
 * Turns LiveService replies into LiveRoomViewData for the presenters. Both public methods pass the
 * reply through checkData, which unwraps the envelope, and then through toViewData, which copies
 * the room's fields into a screen object. An exception thrown in these steps comes out of the
 * Observable as onError, which the presenter's observers report as a failure.
 */
package com.welreria.live.model.repository;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.welreria.live.config.api.LiveService;
import com.welreria.live.model.bo.BaseLiveResponse;
import com.welreria.live.model.bo.LiveRoomInfoResponse;
import com.welreria.live.model.bo.LiveRoomListResponse;
import com.welreria.live.model.dto.LiveRoomInfoRequest;
import com.welreria.live.model.vo.LiveRoomViewData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Live room data from the live CMS. Requests run on the io scheduler and deliver on the main thread;
 * a reply that is not successful, or carries no room, ends the stream with an error.
 */
@BusinessScope
public class LiveRepository {

    private final LiveService liveService;

    @Inject
    public LiveRepository(LiveService liveService) {
        this.liveService = liveService;
    }

    /**
     * The brand's live room to show: the first one that is live now (state 2), otherwise the first
     * one listed.
     */
    public Observable<LiveRoomViewData> getLiveRoomList() {
        return liveService.getLiveRoomList()
                .map(response -> {
                    LiveRoomListResponse data = checkData(response);
                    List<LiveRoomInfoResponse> rows = data.getRows();
                    // Null or empty rows fail here, because rows.get(0) below would fail on them.
                    if (rows == null || rows.isEmpty()) {
                        throw new IllegalStateException("no live room");
                    }
                    // Default pick, which may be null, in which case toViewData throws. For rows
                    // with states 1, 3, 2, 2 the loop picks the third row; for states 1, 3 the
                    // first row stays chosen.
                    LiveRoomInfoResponse chosen = rows.get(0);
                    for (LiveRoomInfoResponse row : rows) {
                        // Null rows are skipped, and the break keeps the first live row rather
                        // than the last.
                        if (row != null && row.getLiveState() == 2) {
                            chosen = row;
                            break;
                        }
                    }
                    return toViewData(chosen);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveRoomViewData> getLiveRoomInfo(LiveRoomInfoRequest request) {
        // Emits one room or an error. A reply with null data fails in checkData.
        return liveService.getLiveRoomInfo(request)
                .map(response -> toViewData(checkData(response)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> T checkData(BaseLiveResponse<T> response) {
        // Any code other than 200 fails with the reply's own message, which may be null. A null
        // reply fails with a fixed message.
        if (response == null || !response.isSuccess()) {
            throw new IllegalStateException(response == null ? "empty reply" : response.getMsg());
        }
        // A successful reply without data still fails, so callers never receive a null result.
        if (response.getData() == null) {
            throw new IllegalStateException("reply without data");
        }
        return response.getData();
    }

    private static LiveRoomViewData toViewData(LiveRoomInfoResponse response) {
        // Guards against the null first row that getLiveRoomList can pass.
        if (response == null) {
            throw new IllegalStateException("no live room");
        }
        // Copies field by field with no conversion, so null strings stay null.
        LiveRoomViewData viewData = new LiveRoomViewData();
        viewData.setId(response.getId());
        viewData.setBrandId(response.getBrandId());
        viewData.setLiveRoomId(response.getLiveRoomId());
        viewData.setLiveRoomName(response.getLiveRoomName());
        viewData.setLiveRoomAddress(response.getLiveRoomAddress());
        viewData.setLiveRoomPicUrl(response.getLiveRoomPicUrl());
        viewData.setLiveState(response.getLiveState());
        viewData.setShareTitle(response.getShareTitle());
        viewData.setShareDesc(response.getShareDesc());
        viewData.setSharePic(response.getSharePic());
        return viewData;
    }
}
