/*
 * Shows one star rating per satisfaction entry of a comment, setting each row's RatingBar to that
 * entry's score. The comment adapter gives it the same list it gives the label-name adapter, so
 * ratings line up with names by position.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;

import java.util.List;

public class ServiceShopDetailCommentBarAdapter extends BaseQuickAdapter<CommentListResponseBean.ResultBean.SatisfactionDtoBean, BaseViewHolder> {
    private Context mContext;

    public ServiceShopDetailCommentBarAdapter(int layoutResId, List<CommentListResponseBean.ResultBean.SatisfactionDtoBean> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Inflates against the parent without attaching, so the layout's own layout params are
        // kept and RecyclerView attaches the view itself.
        View inflater_view=inflater.inflate(R.layout.serviceshop_item_comment_bar,parent,false);
        BaseViewHolder baseViewHolder=new BaseViewHolder(inflater_view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.ResultBean.SatisfactionDtoBean bean) {
        RatingBar ratingbar=helper.getView(R.id.RatingBar);
        // The score is passed to setStar unchanged, with no clamping or rounding here.
        ratingbar.setStar(bean.getSatisfactionScore());

    }
}
