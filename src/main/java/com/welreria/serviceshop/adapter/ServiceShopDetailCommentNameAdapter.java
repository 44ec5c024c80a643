/*
 * Lists the label name of each satisfaction entry of a comment, one text row per entry. Its rows
 * pair by position with the star ratings that the bar adapter builds from the same list.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;

import java.util.List;

public class ServiceShopDetailCommentNameAdapter extends BaseQuickAdapter<CommentListResponseBean.ResultBean.SatisfactionDtoBean, BaseViewHolder> {
    private Context mContext;

    public ServiceShopDetailCommentNameAdapter(int layoutResId, List<CommentListResponseBean.ResultBean.SatisfactionDtoBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Always inflates the name row layout, whatever layoutResId the constructor received.
        View inflater_view=inflater.inflate(R.layout.serviceshop_item_comment_name,parent,false);
        BaseViewHolder baseViewHolder=new BaseViewHolder(inflater_view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.ResultBean.SatisfactionDtoBean bean) {
        // The name is passed to the TextView as is, so a null name shows empty text.
        helper.setText(R.id.tv_comment_name, bean.getLabelTypeName());

    }


}
