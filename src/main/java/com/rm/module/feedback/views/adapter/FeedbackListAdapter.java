/*
 * Binds the user's past feedback entries to rows that show the creation time, the reply status, a
 * type tag and the decoded message text. Each row is read by position from the list passed to the
 * constructor. The type tag is found by matching the entry's numeric type against the codes in the
 * type list, which is also given at construction. Every bind resets view visibility, so a reused
 * holder never keeps an earlier row's state.
 */
package com.rm.module.feedback.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackListVo;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FeedbackListAdapter extends BaseRecyclerAdapter<FeedbackListVo.FeedbackItem> {
    private Context mContext;
    private List<FeedbackListVo.FeedbackItem> mObjects;
    private List<FeedbackTypeVo> mFeedbackTypes;

    public FeedbackListAdapter(Context context, List<FeedbackListVo.FeedbackItem> lstProducts,
                               List<FeedbackTypeVo> feedbackTypes) {
        mContext = context;
        mObjects = lstProducts;
        mFeedbackTypes = feedbackTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View productView = LayoutInflater.from(mContext).inflate(R.layout.feedback_item_user_feedback_list, parent, false);
        return new ProductViewHolder(productView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, FeedbackListVo.FeedbackItem data) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        viewHolder.timestamp.setText(dateToStrLong(mObjects.get(RealPosition).getCreate_date()));
        //状态
        viewHolder.status.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.status, View.VISIBLE);
        // Status 0 shows waiting-for-reply in black, 1 and 2 show replied and completed in grey,
        // and any other value hides the view.
        switch (mObjects.get(RealPosition).getFb_status()) {
            case 0:
                viewHolder.status.setTextColor(0xFF000000);
                viewHolder.status.setText(R.string.feedback_waiting_reply);
                break;
            case 1:
                viewHolder.status.setTextColor(0xFFBDBDBD);
                viewHolder.status.setText(R.string.feedback_already_reply);
                break;
            case 2:
                viewHolder.status.setTextColor(0xFFBDBDBD);
                viewHolder.status.setText(R.string.feedback_completed);
                break;
            default:
                viewHolder.status.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.status, View.GONE);
                break;
        }

        // Hidden by default and shown only when a type code matches: fb_type 3 matches the type
        // whose code is "3" and displays "#" plus its description plus "#".
        viewHolder.feedback.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.feedback, View.GONE);
        int fbType = mObjects.get(RealPosition).getFb_type();
        // The first matching type wins; an empty type list leaves the tag hidden.
        for (FeedbackTypeVo feedbackTypeVo : mFeedbackTypes) {
            if (feedbackTypeVo.getCode().equals(String.valueOf(fbType))) {
                viewHolder.feedback.setText("#" + feedbackTypeVo.getAppDesc() + "#");
                viewHolder.feedback.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.feedback, View.VISIBLE);
                break;
            }
        }
        //内容
        try {
            // Decoded with the platform default charset, so "a%20b+c" becomes "a b c". A malformed
            // escape or null content throws, and the row then shows empty text.
            viewHolder.feedbackContent.setText(URLDecoder.decode(mObjects.get(RealPosition).getContent()));
        } catch (Exception e) {
            viewHolder.feedbackContent.setText("");
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        TextView status;
        TextView feedback;
        TextView feedbackContent;

        public ProductViewHolder(View productView) {
            super(productView);
            timestamp = (TextView) productView.findViewById(R.id.timestamp);
            status = (TextView) productView.findViewById(R.id.status);
            feedback = (TextView) productView.findViewById(R.id.feedback);
            feedbackContent = (TextView) productView.findViewById(R.id.feedback_content);
        }
    }

    /**
     * 将时间戳转换成 yyyy-MM-dd HH:mm:ss 格式
     *
     * @param timeStamp 时间戳
     * @return 日期字符串 yyyy-MM-dd HH:mm:ss
     */
    private String dateToStrLong(long timeStamp) {
        // A new formatter is built on each call, using the default locale and time zone; 0 gives
        // 1970-01-01 00:00:00 only when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));
    }
}
