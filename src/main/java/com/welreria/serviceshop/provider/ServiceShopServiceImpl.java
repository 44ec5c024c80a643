package com.welreria.serviceshop.provider;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.Status;
import com.rm.lib.res.r.provider.ServiceShopService;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.ServiceShopBusinessComponent;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.model.ServiceShopMainRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * The store module's service for other modules: looks up the user's exclusive sales consultant.
 */
public class ServiceShopServiceImpl implements ServiceShopService {

    @Inject
    ServiceShopMainRepository repository;

    @Override
    public void init(Context context) {
        ServiceShopBusinessComponent businessComponent = ServiceShopProvider.getInstance().getServiceShopMainComponent();
        // Without the app's component there is no repository, and getSaleExclusive answers "".
        if (businessComponent != null) {
            DaggerServiceShopMainComponent.builder()
                    .serviceShopBusinessComponent(businessComponent)
                    .build()
                    .inject(this);
        }
    }

    /**
     * Emits the user's exclusive consultant (the first one the server lists) as JSON, or "" when
     * there is none or the request fails, then completes.
     *
     * @param id dealer code; "" asks across all dealers
     */
    @Override
    public Observable<String> getSaleExclusive(String id) {
        if (repository == null) {
            return Observable.just("");
        }
        SearchSaleRecommendRequest request = new SearchSaleRecommendRequest();
        request.setDealerCode(id);
        return repository.getSaleExclusive(request)
                .filter(resource -> resource.status != Status.LOADING)
                .take(1)
                .map(resource -> {
                    ServiceSaleExclusiveResponseBean data = resource.data;
                    if (resource.status == Status.SUCCESS && data != null) {
                        List<ServiceSaleExclusiveResponseBean.CustomerInfoListBean> list = data.getCustomerInfoList();
                        if (list != null && !list.isEmpty() && list.get(0) != null) {
                            return GsonUtils.toJson(list.get(0));
                        }
                    }
                    return "";
                });
    }
}
