/*
 * Shows evaluation photos read-only, using the upload-image cell layout. Its delete, cover and
 * count overlays are hidden, and each picture is loaded through GlideManager from the item's file
 * id, with a default placeholder.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;

import java.util.List;

public class MaintainDetailPhotoAdapter extends BaseQuickAdapter<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean, BaseViewHolder> {

    public MaintainDetailPhotoAdapter(Context context, List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> list) {
        super(R.layout.maintain_item_evalute_upload_image, list);
        // Assigns the base adapter's context field, which convert uses to build the image request.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintianEvaluteDetailViewData.ResultBean.FileDtoBean item) {
        // These three overlay views are hidden for every item, whatever the item holds.
        holder.setGone(R.id.album_iv_del, false);
        holder.setGone(R.id.album_upload_cover, false);
        holder.setGone(R.id.album_upload_num, false);

        // The file id is passed unchanged to the loader as the image source; the placeholder
        // appears until it resolves.
        GlideManager.get(mContext)
                .load(item.getFileId())
                .placeholder(R.drawable.maintain_icon_service_part_default)
                .into(holder.getView(R.id.album_iv_img));
    }

}
