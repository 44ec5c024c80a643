package com.welreria.vehicle.cloud.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.util.FileTypeResolver;
import com.welreria.vehicle.cloud.utils.glide.GlideCloudModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud drive files with their thumbnail, name and size; in select mode each row shows whether it
 * is selected. Used by the recent files and the recycle bin.
 */
public class CloudFileAdapter extends BaseQuickAdapter<CloudFileItem, BaseViewHolder> {

    public CloudFileAdapter() {
        this(new ArrayList<>());
    }

    public CloudFileAdapter(List<CloudFileItem> data) {
        super(R.layout.vehicle_cloud_item_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudFileItem item) {
        bindFile(helper, item, item.getFileSizeText());
    }

    /**
     * Binds a file row: thumbnail (a play mark on videos), name, the detail text and the check
     * mark.
     */
    static void bindFile(BaseViewHolder helper, CloudFileItem item, String detail) {
        helper.setText(R.id.tv_file_name, item.getFileName());
        helper.setText(R.id.tv_file_info, detail);
        boolean video = FileTypeResolver.resolve(item.getFileFormat()) == FileTypeResolver.VIDEO;
        helper.setGone(R.id.iv_file_video, video);
        helper.setGone(R.id.iv_file_check, item.isCheckable());
        helper.setImageResource(R.id.iv_file_check, item.isChecked()
                ? R.drawable.vehicle_cloud_icon_checked : R.drawable.vehicle_cloud_icon_unchecked);
        ImageView thumb = helper.getView(R.id.iv_file_thumb);
        Glide.with(thumb)
                .load(GlideCloudModel.create(CloudAccountManager.getInstance().getToken(), item.getFileUrl(), 0, 0))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.vehicle_cloud_icon_image_default)
                        .error(R.drawable.vehicle_cloud_icon_image_default))
                .into(thumb);
    }
}
