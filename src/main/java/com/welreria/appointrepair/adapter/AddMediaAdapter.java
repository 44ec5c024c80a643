/*
 * Binds picked photos and videos into an image grid, and reports how many items have mediaType 1
 * to an optional callback whenever the adapter's data changes. The constructor registers a data
 * observer on the adapter itself. Every notification (full change, insert, remove, move or range
 * change) then triggers a recount over getData(). Each row shows a Glide thumbnail loaded from the
 * item's local file, a duration badge for mediaType 3, and overlays chosen by the item's state.
 * Taps on the thumbnail and the delete icon are forwarded as child clicks.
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

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class AddMediaAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    /**
     * Receives the count; while it is null, notifications are ignored and no count is computed.
     */
    private Consumer<Integer> callBack;

    public AddMediaAdapter(List<ImageModel> data) {
        super(R.layout.appointment_repair_item_maintain_evalute_image, data);
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            // reports the number of image items to the callback
            private void notifyChange() {
                if (callBack == null) {
                    return;
                }

                // Only mediaType 1 is counted. For example, data with types [1, 3, 1] reports 2.
                int currentCount = 0;
                for (ImageModel model : getData()) {
                    if (model.mediaType == 1) {
                        currentCount++;
                    }
                }
                // Consumer.accept may throw; the exception is printed and not rethrown, so the
                // notification that triggered it still finishes.
                try {
                    callBack.accept(currentCount);
                } catch (Exception e) {
                    e.printStackTrace();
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
        };
        // Only notifications sent after construction reach the observer, so the initial list by
        // itself never calls the callback.
        registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Setting the callback does not report straight away; the first count comes with the next data
     * notification.
     */
    public void setCallBack(Consumer<Integer> callback) {
        this.callBack = callback;
    }


    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss when there is at least one hour. Any value
     * above 29,000 ms is first replaced by 30,000. For example, 29,500 ms becomes 30,000 and gives
     * "00:30", while 12,345 ms gives 12 s and "00:12" because the fraction is truncated.
     */
    private String getTime(long duration) {
        long temp = duration > 1000 * 29 ? 1000 * 30 : duration;
        // temp is at most 30,000 here, so the int cast keeps the value before the division by
        // 1000.
        int time = (int) temp / 1000;
        int second = time % 60;//秒
        int minute = (time / 60) % 60;//分
        int hour = time / 3600;//时
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        // Only mediaType 3 rows get a duration label.
        if (item.mediaType == 3) {
            helper.setText(R.id.tv_duration, getTime(item.duration));
        }
        // setGone shows a view when its condition is true and removes it otherwise. upload_error
        // shows at state 3, upload_cover at state 2, and the delete icon at state 3 or 4; any
        // other state hides all three.
        helper.setGone(R.id.fl_video, item.mediaType == 3)
                .setGone(R.id.upload_error, item.state == 3)
                .setGone(R.id.upload_cover, item.state == 2)
                .setGone(R.id.iv_del, item.state == 4 || item.state == 3);
        // localUri must be a non-null path, because new File rejects null; the file is loaded
        // through a file Uri with full disk caching.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(item.localUri)))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((ImageView) helper.getView(R.id.iv_img));

        // These ids are delivered to the adapter's item-child click listener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.iv_img);
        helper.addOnClickListener(R.id.iv_del);
    }

    @Override
    public List<ImageModel> getData() {
        return super.getData();
    }
}
