/*
 * Loads tagged content for a config string and hands it to the caller as JSON through the
 * SocialNewsService callback. init must run first to inject the repository. getNewsLists keeps at
 * most limit/2 result groups, flattens their items into one list and serialises that list. The
 * callback is never called on failure, on a null repository, on null or empty data, or when the
 * callback itself is null.
 */
package com.welreria.social.provider;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.res.r.provider.SocialNewsService;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SocialNewsServiceImpl implements SocialNewsService {

    @Inject
    SocialRepository repository;

    @Override
    public void getNewsLists(String config, int limit, Callback callback) {
        // Without init the repository is null and the call returns without doing anything.
        if(repository==null){
            return;
        }
        SocialTagListRequest request = new SocialTagListRequest(config, limit);
        request.resetPage();
        repository.getLabelContentSearch(request).subscribe(new ResultObserver<List<SocialAreaInformationSubData>>() {
            @Override
            public void onLoading(List<SocialAreaInformationSubData> data) {

            }

            @Override
            public void onSuccess(List<SocialAreaInformationSubData> data) {
                if(callback!=null&&data!=null){
                    if(data.size()>0){
                        List<SocialAreaInformationSubData.Item> listInformation=new ArrayList<>();
                        // Caps the groups, not the items. With limit 10 and 7 groups, only the
                        // first 5 are read, each contributing all its items. A limit of 1 gives
                        // limit/2 = 0, so no groups are read and the callback receives an empty
                        // JSON array.
                        if(data.size()>limit/2) {
                            data = data.subList(0, limit/2);
                        }
                        for (SocialAreaInformationSubData sub : data) {
                            SocialAreaInformationSubData.Item[] items = sub.getItems();
                            // Groups whose items array is null are skipped.
                            if(items!=null){
                                listInformation.addAll(Arrays.asList(items));
                            }
                        }
                        String dataJson = GsonUtils.toJson(listInformation);
                        callback.getNewsListsSuccess(dataJson);
                    }
                }
            }

            // Errors are swallowed and the callback is not told.
            @Override
            public void onFailed(List<SocialAreaInformationSubData> data, Throwable e) {

            }
        });
    }

    @Override
    public void init(Context context) {
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
    }
}
