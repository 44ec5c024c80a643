/*
 * Shows the picked photos and videos of a repair comment. Each thumbnail is loaded from its local
 * file with Glide, with overlays for video duration, upload error, upload cover and the delete
 * button chosen by the item's upload state. An observer registered on the adapter recounts items
 * of media type 1 after every data change and passes the count to the optional listener. The owner
 * therefore learns the selected-image count without tracking edits itself.
 */
package com.welreria.appointrepair.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.ImageModel;

import java.io.File;
import java.util.List;

public class RepairAddMediaAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
    private OnViewClickListener callBack;

    public RepairAddMediaAdapter(List<ImageModel> data) {
        super(R.layout.appointment_repair_item_maintain_evalute_image, data);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // The whole data list is rescanned on each change, and only while a listener is set. A
            // listener attached later receives its first count on the next change.
            private void notifyChange() {
                if (callBack != null) {
                    int count = 0;
                    for (ImageModel data : getData()) {
                        if (data.mediaType == 1) count++;
                    }
                    callBack.onSelectedSize(count);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                notifyChange();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                notifyChange();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                notifyChange();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                notifyChange();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                notifyChange();
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        callBack = listener;
    }


    public interface OnViewClickListener {
        /**
         * @param size 已选图片
         */
        void onSelectedSize(int size);
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss when there are hours. Any value above 29000 is
     * raised to 30000. For example, 29500 and 90000 both show "00:30", while 12345 becomes 12
     * seconds and shows "00:12".
     */
    private String getTime(long time) {
        if (time > 29000) time = 30000L;
        int totalSeconds = (int) time / 1000;
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        // The duration text is only set for videos. For other media the video frame holding it is
        // hidden just below.
        if (item.mediaType == 3) {
            helper.setText(R.id.tv_duration, getTime(item.duration));
        }
        // Here the second argument means visible: the video frame shows for media type 3, the
        // error mark for state 3, the cover for state 2, and the delete button for state 4 or 3.
        // Otherwise each view is gone.
        helper.setGone(R.id.fl_video, item.mediaType == 3)
                .setGone(R.id.upload_error, item.state == 3)
                .setGone(R.id.upload_cover, item.state == 2)
                .setGone(R.id.iv_del, item.state == 4 || item.state == 3);
        // The thumbnail is always loaded from the local file path, with both the source and the
        // resized image cached on disk.
        Glide.with(mContext).load(Uri.fromFile(new File(item.localUri))).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) helper.getView(R.id.iv_img));
        // Taps on the image and on the delete button go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_img, R.id.iv_del);
    }

    @Override
    public List<ImageModel> getData() {
        return super.getData();
    }
}
