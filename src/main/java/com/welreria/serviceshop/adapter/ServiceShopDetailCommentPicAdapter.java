/*
 * Shows a comment's images in a grid and opens a full-screen preview on tap. Each bind loads its
 * image with Glide, sets the item's right margin by column, and rebuilds the shared URL list from
 * all items. It then attaches a click handler that passes the bound position and that list to
 * previewPic, which turns the URLs into preview models and starts the preview activity.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.entity.ServiceShopImageModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceShopDetailCommentPicAdapter extends BaseQuickAdapter<CommentListResponseBean.ResultBean.FileDtoBean, BaseViewHolder> {
    /**
     * URLs of all items, shared by every row's click handler; it is cleared and refilled from
     * getData on each bind, so it holds the full list in data order.
     */
    private List<String> imgs = new ArrayList<>();
    private Context mContext;
    /**
     * Right margin declared in the item layout; it is read on each view creation and restored on
     * items that are not in the last column.
     */
    private int mRightMargin;

    public ServiceShopDetailCommentPicAdapter(@Nullable Context mContext, int layoutResId, @Nullable List<CommentListResponseBean.ResultBean.FileDtoBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View inflater_view = inflater.inflate(R.layout.serviceshop_item_comment_image, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(inflater_view);
        // The cast holds because inflating with the RecyclerView as parent gives the view
        // RecyclerView.LayoutParams.
        mRightMargin = ((RecyclerView.LayoutParams) inflater_view.getLayoutParams()).rightMargin;
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.ResultBean.FileDtoBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        // Assumes four columns: position 3 gives (3+1)%4 = 0, so the fourth item in a row loses
        // its right margin, while position 4 gives 1 and keeps it. The else branch restores the
        // margin on recycled views.
        int temp = (layoutPosition + 1) % 4;
        if (temp == 0)
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).rightMargin = 0;
        else
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).rightMargin = mRightMargin;
        // The file id is used as the Glide load source and again as the preview URL.
        Glide.with(mContext)
                .load(bean.getFileId())
                .into((ImageView) helper.getView(R.id.iv_comment_img));
        imgs.clear();
        for (CommentListResponseBean.ResultBean.FileDtoBean item : getData()) {
            imgs.add(item.getFileId());
        }

        helper.getView(R.id.iv_comment_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // layoutPosition is captured at bind time rather than read at click time, and it
                // indexes imageModels in previewPic.
                previewPic(layoutPosition, imgs);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 图片查看器
     *
     * @param position 点击位置
     * @param urls     图片列表
     */
    private void previewPic(int position, List urls) {
        ArrayList<ServiceShopImageModel> imageModels = convertImagePath(urls);
        // With no URLs nothing opens, which also keeps the get(position) call below from running
        // on an empty list.
        if (imageModels.isEmpty()) {
            return;
        }
        //获取图片信息
        Intent intent = new Intent(mContext, ChatPhotoPreviewActivity.class);
        // The same models are sent twice, once as a parcelable list and once as JSON, with the
        // tapped image's URL under path.
        intent.putParcelableArrayListExtra("allPhotos", imageModels);
        intent.putExtra("selectedMedias", GsonUtils.toJson(imageModels));
        intent.putExtra("path", imageModels.get(position).remoteUrl);
        intent.putExtra("From", 4);
        mContext.startActivity(intent);
    }

    /**
     * 作用：转换图片来源格式为图片预览识别格式
     *
     * @param image 预览图片数据
     */
    private ArrayList<ServiceShopImageModel> convertImagePath(List<String> image) {
        ArrayList<ServiceShopImageModel> list = new ArrayList<>();
        if (image != null) {
            for (String item : image) {
                // Each URL fills remoteUrl, localUri and path alike, with mediaType 1; a null
                // input list yields an empty list.
                ServiceShopImageModel imageModel = new ServiceShopImageModel();
                imageModel.remoteUrl = item;
                imageModel.localUri = item;
                imageModel.path = item;
                imageModel.mediaType = 1;
                list.add(imageModel);
            }
        }
        return list;
    }
}
