package com.welreria.appointmaintain.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.MediaItem;

import java.util.ArrayList;

/**
 * @desc 维修预约，照片列表
 */

public class MaintainPhotoAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    private OnPhotoClickListener mPhotoClickListener;
    /**
     * Upper bound used in the count text and for hiding the add cell; defaults to 10.
     */
    private int mMaxPhotoCount = 10;
    private ArrayList<MediaItem> mSelectedImageList;

    public MaintainPhotoAdapter(ArrayList<MediaItem> data) {
        super(R.layout.maintain_item_evalute_upload_image, data);
        // Positions index into this list, and index size() is the trailing add-photo cell.
        mSelectedImageList = data;
    }

    /**
     * 设置拍照/相册图片的数量
     *
     * @param maxPhotoCount 图片总数
     */
    public void setMaxPhotoCount(int maxPhotoCount) {
        mMaxPhotoCount = maxPhotoCount;
        //当相机、相册图片数量发生变化时，需要刷新列表
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The photos and the trailing add-photo cell.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add-photo cell is bound as a photo row is.
        return position == mSelectedImageList.size() ? 0 : super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MediaItem item) {
        // A position equal to the list size is the add-photo cell, not a photo.
        final int position = holder.getAdapterPosition();
        // 最后一个添加图片按钮
        if (position == mSelectedImageList.size()) {
            ((ImageView) holder.getView(R.id.album_iv_img)).setImageResource(R.drawable.maintain_ic_take_photo);
            // Add cell: camera icon and count text shown, delete and cover hidden. With three photos and a
            // maximum of 10 the count text is "3/10", and with none it is "添加图片".
            holder.setGone(R.id.album_iv_img, true)
                    .setGone(R.id.album_iv_del, false)
                    .setGone(R.id.album_upload_cover, false)
                    .setGone(R.id.album_upload_num, true)
                    .setText(R.id.album_upload_num, mSelectedImageList.size() <= 0 ? "添加图片" : mSelectedImageList.size() + "/" + mMaxPhotoCount);
            // 到达图片的最大数量后，不显示添加按钮
            if (mMaxPhotoCount == mSelectedImageList.size()) {
                // Only an exact match with the maximum hides the icon, leaving the count text alone.
                holder.setGone(R.id.album_iv_img, false)
                        .setGone(R.id.album_iv_del, false)
                        .setGone(R.id.album_upload_cover, false);
            }
        } else {
            // Photo cell: image, delete button and upload cover visible, count label hidden.
            holder.setGone(R.id.album_iv_img, true)
                    .setGone(R.id.album_iv_del, true)
                    .setGone(R.id.album_upload_cover, true)
                    .setGone(R.id.album_upload_num, false)
                    .setText(R.id.album_upload_cover, "正在上传");
            GlideManager.get(mContext).load(mSelectedImageList.get(position).getPath()).into((ImageView) holder.getView(R.id.album_iv_img));
        }
    }

    /**
     * 设置新的数据源
     */
    public void setData(ArrayList<MediaItem> list) {
        // A null list is ignored and the current data is kept.
        if (list == null) {
            return;
        }
        mSelectedImageList = list;
        setNewData(list);
    }

    /**
     * 拍照/相册图片点击事件
     */
    public interface OnPhotoClickListener {
        void onClick(int position);
        void onDelete(int position);
    }

    /**
     * 设置图片点击事件回调
     */
    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.mPhotoClickListener = photoClickListener;
    }

}
