/*
 * Binds folder rows for a list that starts empty. Each row gets the folder's name and a count text
 * built from a string template. It also gets a cover image, which Glide loads from the address
 * that the current cloud session signs for the folder's ossKey. The account token is wrapped with
 * that address in a GlideCloudModel.
 */
package com.welreria.vehicle.cloud.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.data.model.FolderItem;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.utils.glide.GlideCloudModel;

import java.util.ArrayList;

/**
 * The cloud drive's folders: cover, name and number of files.
 */
public class FolderListAdapter extends BaseQuickAdapter<FolderItem, BaseViewHolder> {

    public FolderListAdapter() {
        super(R.layout.vehicle_cloud_item_folder, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderItem item) {
        helper.setText(R.id.tv_folder_name, item.getName());
        // fileSum (a long) fills the placeholder of the count template.
        helper.setText(R.id.tv_folder_count, mContext.getString(R.string.vehicle_cloud_folder_count_template, item.getFileSum()));
        ImageView cover = helper.getView(R.id.iv_folder_cover);
        // Glide.with(cover) ties the load to the view's lifecycle. Loading into a recycled
        // ImageView replaces its earlier request. The default icon shows both while loading and on
        // error.
        Glide.with(cover)
                .load(GlideCloudModel.create(CloudAccountManager.getInstance().getToken(),
                        CloudAccountManager.getSession().getObjectUrl(item.getOssKey()), 0, 0))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.vehicle_cloud_icon_image_default)
                        .error(R.drawable.vehicle_cloud_icon_image_default))
                .into(cover);
    }
}
