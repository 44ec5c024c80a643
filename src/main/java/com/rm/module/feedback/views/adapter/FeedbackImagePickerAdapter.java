/*
 * Backs a grid of picked feedback images plus a trailing "add" cell, showing over each image
 * whether its upload is pending, failed or done. setImages copies the given list and, while there
 * is room under maxImgCount, appends an empty item to serve as the add slot. bind decides for each
 * position whether the cell is the add slot or an image and stores that in clickPosition (-1 for
 * add), which onClick hands to the listener. Images are drawn through a proxy interface whose
 * default method loads with Glide; the built-in proxy only supplies a select limit of 10.
 */
package com.rm.module.feedback.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackImageItem;
import com.rm.module.feedback.constants.FeedbackConstants;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImagePickerAdapter extends RecyclerView.Adapter<FeedbackImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * The caller's images plus, when under the limit, one empty trailing item, so getItemCount
     * includes the add slot.
     */
    private List<FeedbackImageItem> mData;

    private int maxImgCount;

    private OnRecyclerViewItemClickListener listener;
    private SelectedPicViewHolderProxy viewHolderProxy;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<FeedbackImageItem> data) {
        // data must not be null, since the ArrayList copy constructor throws on null. With
        // maxImgCount 3, two images give three items with the add slot last; three images give
        // three items and no add slot.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new FeedbackImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every cell so the upload overlays reflect each item's current upload id.
     */
    public void notifyItemUpload(FeedbackImageItem item) {
        notifyDataSetChanged();
    }


    private static class SelectedPicViewHolderProxyDefault implements SelectedPicViewHolderProxy {

        @Override
        public int getSelectLimit() {
            return 10;
        }

    }


    public FeedbackImagePickerAdapter(Context mContext, List<FeedbackImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        // maxImgCount must be assigned before setImages runs below, or the add-slot check would
        // compare against 0 and never add one.
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        this.viewHolderProxy = new SelectedPicViewHolderProxyDefault();
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater
                .inflate(R.layout.feedback_item_album_image, parent, false), viewHolderProxy);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private ImageView iv_del;
        private TextView upload_cover, feedbackAddImage;

        /**
         * Data index of the item this holder shows, or -1 for the add slot; rewritten by every
         * bind and read by onClick.
         */
        private int clickPosition;
        private final SelectedPicViewHolderProxy viewHolderProxy;

        public SelectedPicViewHolder(View itemView, SelectedPicViewHolderProxy viewHolderProxy) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.album_iv_img);
            iv_del = (ImageView) itemView.findViewById(R.id.album_iv_del);
            upload_cover = (TextView) itemView.findViewById(R.id.album_upload_cover);
            feedbackAddImage = (TextView) itemView.findViewById(R.id.album_feedback_add_image);
            this.viewHolderProxy = viewHolderProxy;
        }

        public void bind(int position) {
            iv_img.setOnClickListener(this);
            iv_del.setOnClickListener(this);
            final FeedbackImageItem item = mData.get(position);
            // && binds tighter than ||, so a cell is the add slot when it is the last one while
            // under the limit, or whenever its path is empty, wherever it sits.
            if (mData.size() < maxImgCount && position == mData.size() - 1
                    || TextUtils.isEmpty(item.getPath())) {
                iv_img.setImageResource(R.drawable.feedback_selector_image_add);
                iv_del.setVisibility(View.GONE);
                upload_cover.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(upload_cover, View.GONE);
                // -1 is what the listener receives when the add cell's image is tapped.
                clickPosition = -1;
                feedbackAddImage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(feedbackAddImage, View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's layout space, unlike GONE.
                feedbackAddImage.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(feedbackAddImage, View.INVISIBLE);
                // Upload state is read from the upload id: empty means still uploading, equal to
                // the fail constant means failed, and any other value means uploaded, with the
                // overlay hidden.
                if (TextUtils.isEmpty(item.getUploadId())) {
                    upload_cover.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(upload_cover, View.VISIBLE);
                    upload_cover.setText(R.string.feedback_image_uploading);

                } else {
                    if (TextUtils.equals(FeedbackConstants.FEEDBACK_FILE_UPLOAD_FAIL, item.getUploadId())) {
                        upload_cover.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(upload_cover, View.VISIBLE);
                        upload_cover.setText(R.string.feedback_upload_failure);
                    } else {// 上传成功
                        upload_cover.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(upload_cover, View.GONE);
                    }
                }
                iv_del.setVisibility(View.VISIBLE);
                viewHolderProxy.showImage(item, iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Clicks are told apart by view id; the delete icon is hidden on the add slot, so only
            // image cells can send onDelClick.
            if (v.getId() == R.id.album_iv_img) {
                if (listener != null)
                    listener.onItemClick(v, clickPosition);
            } else if (v.getId() == R.id.album_iv_del) {
                if (listener != null)
                    listener.onDelClick(v, clickPosition);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }


    public interface SelectedPicViewHolderProxy {
        /**
         * Loads the item's path with the same default drawable as placeholder and error image, and
         * DiskCacheStrategy.ALL caches both the source data and the decoded result.
         */
        default void showImage(FeedbackImageItem item, ImageView iv_img) {
            GlideManager.get(iv_img.getContext()).load(item.getPath())
                    .error(R.drawable.feedback_album_ic_default_image)
                    .placeholder(R.drawable.feedback_album_ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_img);
        }

        int getSelectLimit();
    }

    /**
     * Receives clickPosition from the tapped cell, where -1 means the add slot.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onDelClick(View view, int position);
    }
}
