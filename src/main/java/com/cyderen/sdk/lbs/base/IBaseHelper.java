package com.cyderen.sdk.lbs.base;

import java.util.List;

/**
 * What every LBS helper offers: cancelling the requests it started, by the ids it returned.
 */
public interface IBaseHelper {

    void cancelRequest(int requestId);

    void cancelRequestList(List<Integer> idList);
}
