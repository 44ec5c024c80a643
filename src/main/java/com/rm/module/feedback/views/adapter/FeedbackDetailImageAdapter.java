/*
 * Shows a list of image path strings in a RecyclerView, loading each with center crop and passing
 * its position and path to a click listener. It keeps two lists: the full list given to
 * setImagePathList and a shown list that starts as a full copy. A "more" holder can switch the
 * shown list between the first three paths and all of them. getItemViewType returns the image type
 * for every position, so onCreateViewHolder makes an image holder for each row.
 */
package com.rm.module.feedback.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.module.feedback.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM_IMAGE = 0x01;
    private static final int TYPE_ITEM_MORE = 0x02;
    /**
     * Receives the adapter position and the shown path when an image row is tapped; it may be
     * null, and clicks are then ignored.
     */
    BaseRecyclerAdapter.OnItemClickListener<String> mListener;
    /**
     * Holds the very list passed to setImagePathList, not a copy.
     */
    private List<String> mAllImagePathList;//所有图片集合 显示全部时候会用到
    /**
     * The adapter's own ArrayList, rebuilt on each setImagePathList call and changed in place by
     * the more toggle.
     */
    private List<String> mShowImagePathList;//可供适配器展示的图片集合 初始化和 或点击更多时候会使用

    public FeedbackDetailImageAdapter(BaseRecyclerAdapter.OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the image type gets the more holder.
        if (viewType == TYPE_ITEM_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_detail_image, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_detail_image_more, parent, false);
            return new MoreViewHolder(view);
        }
    }

    public List<String> getAllImagePathList() {
        return mAllImagePathList;
    }

    public String getItem(int position) {
        // A position past the end of the shown list, or a call before any list is set, yields an
        // empty string rather than an exception.
        if (mShowImagePathList != null && mShowImagePathList.size() > position) {
            return mShowImagePathList.get(position);
        } else {
            return "";
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder kind is bound differently: the more row only updates its arrow and label,
        // image rows load their path.
        if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = ((MoreViewHolder) holder);
            moreViewHolder.showOrCollapseByPosition(position);
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            imageHolder.showImage(getItem(position));
        }
    }

    public void setImagePathList(List<String> imagePathList) {
        // A null list leaves the shown list empty and getItemCount returns 0.
        mAllImagePathList = imagePathList;
        mShowImagePathList = new ArrayList<String>();
        if (mAllImagePathList != null) {
            mShowImagePathList.addAll(mAllImagePathList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mAllImagePathList == null) {
            return 0;
        }
        return mShowImagePathList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // NO_POSITION means the row is no longer bound to an item, so the click is
                // dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(position, getItem(position));
                }
            });
        }

        public void showImage(String url) {
            //通过glide显示图片
            Context context = itemView.getContext();
            GlideManager.get(context).setScaleType(ImageView.ScaleType.CENTER_CROP).load(url).into(image);
        }
    }

    //加载更多的holder
    class MoreViewHolder extends RecyclerView.ViewHolder {
        ImageView moreImage;
        TextView moreText;
        View moreLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.more_text);
            moreImage = (ImageView) itemView.findViewById(R.id.more_image);
            moreLayout = itemView.findViewById(R.id.more_layout);
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Exactly three shown paths counts as collapsed and expands to the full list; any
                // other size collapses to the first three. With five paths taps go 3, 5, 3.
                // subList(0, 3) throws if the full list holds fewer than three paths.
                if (mShowImagePathList.size() == 3) {
                    // 展开
                    mShowImagePathList.clear();
                    mShowImagePathList.addAll(mAllImagePathList);
                } else {
                    //折叠 由于折叠的时候还是显示3个 所以移除第四个之后的图片
                    mShowImagePathList.clear();
                    mShowImagePathList.addAll(mAllImagePathList.subList(0, 3));
                }
                notifyDataSetChanged();
            });
        }

        public void showOrCollapseByPosition(int position) {
            // The more row at position 3 follows exactly three images, meaning collapsed, so it
            // offers "more"; at any other position it offers "less".
            if (position == 3) {// 显示收展示按钮
                moreImage.setImageResource(R.drawable.feedback_more_down);
                moreText.setText(R.string.feedback_more_picture);
            } else {
                moreImage.setImageResource(R.drawable.feedback_more_up);
                moreText.setText(R.string.feedback_less_picture);

            }
        }
    }
}
