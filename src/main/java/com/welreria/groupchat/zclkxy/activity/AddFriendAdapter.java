/*
 * Binds each searched user to a list row. The nickname is rendered through Html.fromHtml, so
 * markup such as font tags shows as styled text, and the avatar is loaded through the owning
 * activity's setImage. Tapping a row asks getUserByOpenId for that user and, on success, opens the
 * personal zone page.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.SearchResponse;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddFriendAdapter extends BaseQuickAdapter<SearchResponse.DataBean.UserDetailResListBean, BaseViewHolder> {

    /**
     * Kept so that convert can load avatars through the activity's setImage.
     */
    final AddFriendActivity activity;

    AddFriendAdapter(AddFriendActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SearchResponse.DataBean.UserDetailResListBean bean) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        tvName.setText(Html.fromHtml(bean.nickname));
        viewHolder.getView(R.id.layout).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Zhttp.createApi().getUserByOpenId(new OpenIdReq(bean.openId)).enqueue(new Callback<UserByOpenIdResponse>() {
                @Override
                public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                    // Navigation needs status 0, non-null data and a non-empty nickname, and it
                    // passes sourceUserId, not the openId, as the id extra. Any other response and
                    // any failure are ignored, so the tap then has no visible effect.
                    if(response.body() != null && response.body().getStatus() == 0){
                        if(response.body().getData()!=null&&!TextUtils.isEmpty(response.body().getData().getNickName())){
                            ARouter.getInstance().build("/PersonalZone/showPersonalZonePage/R").withString("id",response.body().getData().getSourceUserId()).navigation();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {
                }
            });
        });
        activity.setImage(bean.avatarUrl, (ImageView) viewHolder.getView(R.id.qriv_head));
    }
}
