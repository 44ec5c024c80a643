/*
 * Lets the comment presenter set the comment mode and station name, show the rating labels and a
 * reward, close the page and reach the activity.
 */
package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.chargemap.bean.response.DimensionResp;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The comment screen as its presenter drives it.
 */
public interface CommentView {

    void showCommentMode(int commentMode, String stationName);

    void finishPage();

    void showLabels(DimensionResp.DataBean dimension);

    void showRewardView(int reward);

    BaseMvpActivity getActivity();
}
