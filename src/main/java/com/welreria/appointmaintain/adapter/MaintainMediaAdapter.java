/*
 * Shows the media items picked for an evaluation, each with a thumbnail loaded from its local
 * file. Type 3 items also get a duration badge, and overlay views are switched by each item's
 * upload state. An observer registered in the constructor recounts type 1 items after every change
 * notification and reports the count through OnViewClickListener.onSelectedSize. Taps on the image
 * and on the delete icon are child clicks for the host.
 */
package com.welreria.appointmaintain.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.MediaItem;

import java.io.File;
import java.util.List;

public class MaintainMediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

    private OnViewClickListener callBack;

    public MaintainMediaAdapter(List<MediaItem> data) {
        super(R.layout.maintain_item_evalute_image, data);
        // The observer runs on every notify call, including those made by the base adapter's own
        // data methods. Changes made directly to the list trigger no recount until the adapter is
        // notified.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private void notifyChange(){
                // Nothing is reported while no listener is set, and setting one does not trigger a
                // count by itself.
                if(callBack != null) {
                    int totalImageSize = 0;
                    for(MediaItem mediaItem: getData()) {
                        // Only type 1 items are counted; two type 1 items and one type 3 item
                        // report 2.
                        if(mediaItem.mediaType == 1) {
                            totalImageSize++;
                        }
                    }
                    callBack.onSelectedSize(totalImageSize);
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

    public void setOnViewClickListener(OnViewClickListener callBack) {
        this.callBack = callBack;
    }

    public interface OnViewClickListener {
        void onSelectedSize(int size);
    }

    /**
     * Durations longer than 29 seconds are shown as 30 seconds: 45,000 ms shows 00:30, and 12,500
     * ms drops the fraction and shows 00:12.
     */
    private String getTime(long milliSecond){
        long sumTime=milliSecond;
        if(sumTime > 29*1000) {
            sumTime =30*1000;
        }
        int totalSecond=(int) sumTime / 1000;
        int ss= totalSecond%60;
        int mm= totalSecond/60%60;
        int hh= totalSecond/3600;
        if(hh > 0) {
            return String.format("%d:%02d:%02d", hh,mm,ss);
        }
        return String.format("%02d:%02d", mm,ss);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        if(item.mediaType == 3) {
            helper.setText(R.id.tv_duration, getTime(item.duration));
        }
        // Video frame shows for type 3, the error view for state 3, the cover for state 2, and the
        // delete icon for states 3 and 4.
        helper.setGone(R.id.fl_video, item.mediaType == 3)
                .setGone(R.id.upload_error, item.state==3)
                .setGone(R.id.upload_cover, item.state == 2)
                .setGone(R.id.iv_delete, item.state == 4 || item.state == 3);

        // localUri is treated as a file path on the device and wrapped in a File for the loader.
        GlideManager.get(mContext)
                .load(new File(item.localUri))
                .into(helper.getView(R.id.iv_img));
        helper.addOnClickListener(R.id.iv_img);
        helper.addOnClickListener(R.id.iv_delete);
    }

    
    @Override
    public List<MediaItem> getData() {
        return super.getData();
    }
}
