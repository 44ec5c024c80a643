/*
 * Builds the comment list view and the bottom toolbar view that this module supplies through
 * SocialCommentService. init must run first: it injects the presenter through a Dagger component.
 * Without it, getCommentListView still returns a view but never loads anything. getCommentListView
 * inflates the list, attaches a fresh adapter and passes the adapter to getCommentList.
 * getCommentList turns the map into a request, queries the presenter, and appends the results, or
 * a single no-data item, to that adapter when the response arrives.
 */
package com.welreria.social.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.res.r.provider.social.SocialCommentService;
import com.welreria.social.R;
import com.welreria.social.contract.SocailFriendDetailContract;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendArticleCommentNoData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.friendarticledetail.adapter.SocailFriendArticleAdapter;
import com.welreria.social.view.widget.toolbar.SocialBottomToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SocialCommentServiceImpl implements SocialCommentService {

    /**
     * Filled by init through the generated members injector; stays null until then.
     */
    @Inject
    SocailFriendDetailContract.SocailActivityFriendDetailsPresenter presenter;

    /**
     * Returns the view at once; comments are added to its adapter later, when the presenter's
     * query completes. The layout is inflated with the application context and no parent view.
     */
    @Override
    public View getCommentListView(Map<String, Object> dataInfo) {
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.social_layout_comment, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        SocailFriendArticleAdapter socailFriendArticleAdapter = new SocailFriendArticleAdapter();
        recyclerView.setAdapter(socailFriendArticleAdapter);
        getCommentList(dataInfo, socailFriendArticleAdapter);
        return view;
    }

    private void getCommentList(Map<String, Object> dataInfo, SocailFriendArticleAdapter socailFriendArticleAdapter) {
        // A null map is replaced by a fixed default request whose limit is 20.
        if(dataInfo==null){
            dataInfo=new HashMap<>();
            dataInfo.put("brandCode","4");
            dataInfo.put("bussinessType","1007");
            dataInfo.put("businessId","1018106");
            dataInfo.put("lastCommentId","0");
            dataInfo.put("limit",20);
        }
        // The map is turned into the request by a JSON round trip, so each key reaches the request
        // only through a field of the same name.
        SocialCommentListRequest socialCommentListRequest = GsonUtils.fromJson(GsonUtils.toJson(dataInfo), SocialCommentListRequest.class);
        // Without init the presenter is null, no query runs and the list stays empty.
        if (presenter != null) {
            presenter.queryCommentListData(socialCommentListRequest).subscribe(new ResultObserver<List<SocialCommentViewData>>() {
                @Override
                public void onSuccess(List<SocialCommentViewData> data) {
                    // A null or empty result adds one no-data item rather than leaving the adapter
                    // with nothing in it.
                    if (null == data || data.size() == 0) {
                        SocialFriendArticleCommentNoData socialFriendArticleCommentNoData = new SocialFriendArticleCommentNoData();
                        socailFriendArticleAdapter.addData(socialFriendArticleCommentNoData);
                    } else {
                        socailFriendArticleAdapter.addData(data);
                    }

                }

                // Failures are ignored, so the adapter keeps whatever it had, which is nothing for
                // a freshly built view.
                @Override
                public void onFailed(List<SocialCommentViewData> data, Throwable e) {

                }

                @Override
                public void onLoading(List<SocialCommentViewData> data) {

                }
            });
        }
    }

    /**
     * dataInfo is not read; each call returns a new toolbar built on the application context.
     */
    @Override
    public View getCommentToolView(String dataInfo) {
        SocialBottomToolBar socialBottomToolBar = new SocialBottomToolBar(Utils.getApp());
        return socialBottomToolBar;
    }

    /**
     * Builds the page component from the business component held by BusinessProvider and injects
     * presenter; the context argument is not used.
     */
    @Override
    public void init(Context context) {
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
    }
}
