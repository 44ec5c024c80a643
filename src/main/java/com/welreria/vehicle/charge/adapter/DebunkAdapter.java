/*
 * Binds one station complaint per row: a masked phone number, the time, the label, the text and a
 * like count. The like view is selected when likeFlag is 1. Its click is passed to
 * OnLikeClickListener with the data index, so the screen does the like request and the refresh.
 */
package com.welreria.vehicle.charge.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The complaints about a station: who, when, what, and a like button with its count.
 */
public class DebunkAdapter extends BaseQuickAdapter<FindDebunkResp.FeedBackResultBean, BaseViewHolder> {

    public interface OnLikeClickListener {
        void onLikeClick(int pos, FindDebunkResp.FeedBackResultBean item);
    }

    private OnLikeClickListener likeClickListener;

    public DebunkAdapter(List<FindDebunkResp.FeedBackResultBean> data) {
        super(R.layout.vehicle_chargemap_item_debunk, data);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindDebunkResp.FeedBackResultBean item) {
        helper.setText(R.id.tv_debunk_user, maskPhone(item.getUserPhone()));
        // The time is a boxed Long and may be null, which shows an empty time.
        Long time = item.getFeedBackTime();
        helper.setText(R.id.tv_debunk_time, time == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        helper.setText(R.id.tv_debunk_label, item.getFeedBackLabel() == null ? "" : item.getFeedBackLabel());
        helper.setText(R.id.tv_debunk_content, item.getFeedBackContent() == null ? "" : item.getFeedBackContent());
        helper.setText(R.id.tv_debunk_like, String.valueOf(item.getLikeAmount()));
        // The selected state lets the layout's selector show the already-liked look.
        helper.getView(R.id.tv_debunk_like).setSelected(item.getLikeFlag() == 1);
        helper.getView(R.id.tv_debunk_like).setOnClickListener(v -> {
            // The adapter position counts header rows, so they are subtracted to get the data
            // index: with one header, row 3 is item 2. A row already removed gives NO_POSITION
            // (-1), which ends up negative and is ignored.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (likeClickListener != null && position >= 0) {
                likeClickListener.onLikeClick(position, item);
            }
        });
    }

    /**
     * "138****5678" for an 11-digit number.
     */
    static String maskPhone(String phone) {
        // Only 11-character numbers are masked; any other length comes back unchanged, and null
        // comes back as "".
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        // The first three and last four characters are kept and the middle four are replaced.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
