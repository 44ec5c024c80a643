/*
 * Loads a car's BYOD phone authorizations page by page from the grant list service, and deletes
 * single ones through the grant update service. refresh and loadMore both go through load, which
 * posts the request. On the answer, load filters out the owner's phone, records the page number
 * and tells the view whether to replace the items, append them or show the empty state. pageNo is
 * the only state shared between calls, and each answer is dropped when no view is attached.
 */
package com.welreria.vehicle.byodcore.auth.contract.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.byod.auth.model.http.request.AuthListRequest;
import com.welreria.vehicle.byod.auth.model.http.request.UpdateAuthItemStatusRequest;
import com.welreria.vehicle.byod.auth.model.http.response.CarOwnerAuthResponse;
import com.welreria.vehicle.byod.auth.model.http.response.UpdateAuthInfoResponse;
import com.welreria.vehicle.byodcore.auth.contract.AuthListView;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the phone authorizations the owner gave for one car (20 a page) and deletes one.
 * The owner's own phone is left out of the list.
 */
public class AuthListPresenter extends BasePresenter2<AuthListView> {

    public static final String URL_LIST = "grant/1.0/listGrant";
    public static final String URL_UPDATE = "grant/1.0/updateGrant";

    /** The BYOD phone authorizations. */
    public static final long GRANT_TYPE_BYOD = 1;
    /**
     * Operation code sent with the record id to the update service to delete that authorization.
     */
    public static final int OP_DELETE = 4;
    private static final long PAGE_SIZE = 20;

    /**
     * Grantee number left out of every page; a null or empty value keeps all items.
     */
    private final String ownerMobile;
    /**
     * Last page that loaded successfully. It moves only in doOnNext, so a failed load-more leaves
     * it unchanged and the next loadMore asks for the same page again: with pageNo 3, a failed
     * request for page 4 leads the next call to ask for page 4 again.
     */
    private long pageNo = 1;

    public AuthListPresenter(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void refresh(String vin) {
        load(vin, 1);
    }

    public void loadMore(String vin) {
        load(vin, pageNo + 1);
    }

    private void load(String vin, long page) {
        AuthListRequest request = new AuthListRequest(GRANT_TYPE_BYOD, vin, page, PAGE_SIZE);
        VehicleBasicDataManager.doPostToBean(URL_LIST, request, CarOwnerAuthResponse.class)
                .subscribe(new VehicleObserver<CarOwnerAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the presenter's addDisposable before any
                        // answer arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(CarOwnerAuthResponse response) {
                        AuthListView view = getView();
                        if (view == null) {
                            return;
                        }
                        CarOwnerAuthResponse.CarOwnerAuthData data = response == null ? null : response.getData();
                        List<AuthInfoItem> items = withoutOwner(data == null ? null : data.result);
                        boolean hasNext = data != null && data.hasNext;
                        // A successful refresh resets pageNo to 1, so the next loadMore asks for
                        // page 2.
                        pageNo = page;
                        if (page == 1) {
                            view.finishRefresh();
                            // Emptiness is judged after filtering, so a first page holding only
                            // the owner's phone shows the empty state.
                            if (items.isEmpty()) {
                                view.onEmpty();
                            } else {
                                view.showItems(items);
                            }
                        } else {
                            view.appendItems(items);
                            view.onLoadMoreResult(true);
                        }
                        // Checked for first and later pages alike; a missing data block counts as
                        // no next page.
                        if (!hasNext) {
                            view.endLoadMore();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        AuthListView view = getView();
                        if (view == null) {
                            return;
                        }
                        // A failed refresh only stops the refresh indicator; the view is not told
                        // to change its items.
                        if (page == 1) {
                            view.finishRefresh();
                        } else {
                            view.onLoadMoreResult(false);
                        }
                        view.showToast2(errorMessage.msg);
                    }
                });
    }

    private List<AuthInfoItem> withoutOwner(List<AuthInfoItem> items) {
        List<AuthInfoItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (AuthInfoItem item : items) {
            // Null items are dropped, and an item is kept unless its granteeMobile equals the
            // owner's number.
            if (item != null && (TextUtils.isEmpty(ownerMobile) || !ownerMobile.equals(item.granteeMobile))) {
                result.add(item);
            }
        }
        return result;
    }

    public void delete(long recordId) {
        AuthListView view = getView();
        if (view != null) {
            // The dialog is shown only if a view is attached when the request starts; each answer
            // below dismisses it.
            view.showProgressDialog(null);
        }
        VehicleBasicDataManager.doPostToBean(URL_UPDATE, new UpdateAuthItemStatusRequest(OP_DELETE, recordId), UpdateAuthInfoResponse.class)
                .subscribe(new VehicleObserver<UpdateAuthInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(UpdateAuthInfoResponse response) {
                        AuthListView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.dismissDialog();
                        // Only a data value of exactly Boolean.TRUE counts as deleted; null or
                        // false keeps the row and shows the server-failure text.
                        if (response != null && Boolean.TRUE.equals(response.getData())) {
                            view.removeItem(recordId);
                            view.showToast2(UIUtils.getString(R.string.vehicle_byod_auth_delete_success));
                        } else {
                            view.showToast2(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        AuthListView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.dismissDialog();
                        // An empty error message falls back to the same server-failure text.
                        view.showToast2(TextUtils.isEmpty(errorMessage.msg)
                                ? UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server) : errorMessage.msg);
                    }
                });
    }
}
