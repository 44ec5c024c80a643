/*
 * Renders one row per reply of a comment, hiding rows with empty text and prefixing the rest with
 * a label chosen by the adapter's Type. The comment adapter builds one instance per Type from
 * replies it has already split on replyType 7, so in that use each row's reply type agrees with
 * the adapter's Type.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;

import java.util.List;

public class ServiceShopDetailCommentReplyAdapter extends BaseQuickAdapter<CommentListResponseBean.ResultBean.CommentReplyBean ,BaseViewHolder> {
    private Context mContext;
    /**
     * Set once at construction; it decides which label prefix is used and which replyType values
     * get their text set.
     */
    private Type mType;

    public ServiceShopDetailCommentReplyAdapter(@Nullable Context mContext
            , int layoutResId
            , @Nullable List<CommentListResponseBean.ResultBean.CommentReplyBean> data
            , Type type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.mType = type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View inflater_view = inflater.inflate(R.layout.serviceshop_item_comment_reply, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(inflater_view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.ResultBean.CommentReplyBean bean) {
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);

        // A null or empty reply text hides the whole row, leaving no gap in the list.
        if (TextUtils.isEmpty(bean.getCommentContent())) {
            ll_reply.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_reply, View.GONE);
        } else {
            ll_reply.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_reply, View.VISIBLE);
            // Text is set only when the reply's type agrees with mType: for SERVICE_REPLY any
            // replyType except 7, for DEALER_REPLY exactly 7; otherwise setText is skipped.
            if (Type.SERVICE_REPLY == mType) {//客服回复
                if (7 != bean.getReplyType())//非经销商回复
                    helper.setText(R.id.tv_dot_reply, "客服回复：" + bean.getCommentContent());
            } else if (Type.DEALER_REPLY == mType) {//经销商回复
                if (7 == bean.getReplyType())//经销商回复
                    helper.setText(R.id.tv_dot_reply, "经销商回复：" + bean.getCommentContent());
            }
        }

    }

    /**
     * Package-private, so only code in this package can name the two reply kinds.
     */
    enum Type {
        /**
         * 客服回复
         */
        SERVICE_REPLY,
        /**
         * 经销商回复
         */
        DEALER_REPLY;
    }
}
