package com.welreria.vehicle.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;

import java.util.ArrayList;

/**
 * A folder's files: thumbnail, name, upload time and size, and the check mark in select mode.
 */
public class CloudFileListAdapter extends BaseQuickAdapter<CloudFileItem, BaseViewHolder> {

    public CloudFileListAdapter() {
        super(R.layout.vehicle_cloud_item_file, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudFileItem item) {
        CloudFileAdapter.bindFile(helper, item, item.getUploadTimeText() + "  " + item.getFileSizeText());
    }
}
