/*
 * Pager adapter that shows each Media path in the list as a zoomable, full-page image preview.
 * Page views come from a pool of ImagePreViewHolder objects: destroyItem puts a removed page's
 * holder into the pool. instantiateItem, through getItemView, takes the first pooled holder or
 * builds a new one, then reloads it with the page's path. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager destroy and recreate every page,
 * recycling all holders. clearCache drops the pool, and removed pages are not kept until
 * getItemView creates a new one.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;

import java.util.LinkedList;
import java.util.List;

public class PreviewImagePagerAdapter extends PagerAdapter {

    /**
     * Kept by reference and read directly by getCount and instantiateItem, so changes to it must
     * be followed by notifyDataSetChanged.
     */
    private List<Media> list;

    /**
     * 列表View缓存
     */
    private LinkedList<ImagePreViewHolder> mHolderCaches;

    private View.OnClickListener mItemClickListener;

    public PreviewImagePagerAdapter(List<Media> list) {
        this.list = list;
    }

    /**
     * 清除Holder缓存
     */
    public void clearCache() {
        // Dropping the pool also stops destroyItem from pooling pages until getItemView recreates
        // it.
        if (mHolderCaches != null) {
            mHolderCaches.clear();
            mHolderCaches = null;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches a page to its key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page count as moved, so it is rebuilt on notifyDataSetChanged rather than
        // kept by position.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View itemView = getItemView(container.getContext(),
                list.get(position).path, mItemClickListener);
        container.addView(itemView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (mHolderCaches == null) {
            return;
        }
        // Only pages built by ImagePreViewHolder carry the holder as their tag, so only those go
        // back into the pool.
        if (view.getTag() instanceof ImagePreViewHolder) {
            ImagePreViewHolder holder = (ImagePreViewHolder) view.getTag();
            mHolderCaches.add(holder);
        }
    }

    /**
     * 图片点击事件
     *
     * @param listener
     */
    public void setItemClickListener(
            View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 获取图片项
     *
     * @param context
     * @param listener
     * @return
     */
    private View getItemView(Context context, String path,
                             final View.OnClickListener listener) {
        // The pool is created lazily, including after clearCache has set it to null.
        if (mHolderCaches == null) {
            mHolderCaches = new LinkedList<>();
        }
        ImagePreViewHolder holder;
        if (mHolderCaches.isEmpty()) {
            holder = new ImagePreViewHolder(context);
        } else {
            // Takes the oldest pooled holder; setData's new Glide load into the same PhotoView
            // replaces whatever request it last had.
            holder = mHolderCaches.removeFirst();
        }
        // The tap listener is reset on every reuse and captures the listener passed in. As a
        // result, setItemClickListener affects only pages built after it is called, and a null
        // listener makes taps do nothing.
        holder.iv.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        holder.setData(path);
        return holder.itemView;
    }


    /**
     * Holds one preview page: a FrameLayout with a centred progress bar under a full-size
     * PhotoView, tagged with the holder so destroyItem can find it.
     */
    private static class ImagePreViewHolder {

        private View itemView;
        private PhotoView iv;
        private ProgressBar progressBar;
        private int width, height, progressSize;
        private RequestOptions sOptions;

        public ImagePreViewHolder(Context context) {
            // Glide decodes images at 80% of the screen size; for example, a 1080x2340 screen
            // gives an 864x1872 override.
            width = (int) (getScreenWidth(context) * 0.8f);
            height = (int) (getScreenHeight(context) * 0.8f);
            // 60 dp converted to pixels; used for both sides of the progress bar.
            progressSize = LibCarChatMediaUtils.dp(context, 60);
            sOptions = new RequestOptions().override(width, height);
            itemView = new FrameLayout(context);
            itemView.setTag(this);
            progressBar = new ProgressBar(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressSize, progressSize);
            params.gravity = Gravity.CENTER;
            ((FrameLayout) itemView).addView(progressBar, params);
            iv = new PhotoView(context);
            ((FrameLayout) itemView).addView(iv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }


        public void setData(String path) {
            // The progress bar stays visible until either listener callback hides it. Both
            // callbacks return false, so Glide still puts the loaded image, or its failure result,
            // into the PhotoView.
            progressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
            Glide.with(itemView).load(path).apply(sOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                    return false;
                }
            }).into(iv);
        }


        private int getScreenWidth(Context context) {
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager the size is -1, which scales to 0 in the constructor.
            if (wm == null) {
                return -1;
            }
            Point point = new Point();
            // On API 17 and later the real size includes system decorations; older versions use
            // getSize, which excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            return point.x;
        }

        /**
         * Works like getScreenWidth but returns the vertical size.
         */
        private int getScreenHeight(Context context) {
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return -1;
            }
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            return point.y;
        }

    }


}
