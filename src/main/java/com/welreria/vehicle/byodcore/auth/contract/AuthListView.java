package com.welreria.vehicle.byodcore.auth.contract;

import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;

import java.util.List;

/**
 * The authorization list as AuthListPresenter sees it.
 */
public interface AuthListView {

    void showToast2(String msg);

    /** The first page, replacing what is shown. */
    void showItems(List<AuthInfoItem> items);

    /** The car has no authorizations. */
    void onEmpty();

    void finishRefresh();

    /** No further page. */
    void endLoadMore();

    void onLoadMoreResult(boolean isSuccess);

    void appendItems(List<AuthInfoItem> items);

    void removeItem(long recordId);

    void showProgressDialog(String msg);

    void dismissDialog();
}
