/*
 * RecyclerView adapter for the media picker grid. Each item's mediaType is its view type: -1
 * builds the camera cell, 1 a photo cell, and any other value a video cell. Selection lives in
 * mSelectMedias. After each change, updateSelectMax recomputes whether the limit is reached, and
 * every bind passes each holder its selection index, the first selected type and that flag. Photos
 * can be selected up to strategy.getMax(). Only one video can be selected, and never together with
 * photos. setOnItemClickListener must be called before any cell is clicked, since the listener is
 * invoked without a null check.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.dialog.MediaTipDialog;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.view.DebounceClickListener;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter<BaseMediaViewHolder> {

    /**
     * Values match Media.mediaType. The camera value -1 also equals what
     * getCurrentSelectedMediaType returns when nothing is selected.
     */
    public final static int MEDIA_TYPE_CAMERA = -1;
    public final static int MEDIA_TYPE_PHOTO = 1;
    public final static int MEDIA_TYPE_VIDEO = 3;
    /**
     * 图片选择的最大数量
     */
    private int selectPhotoLimit = 10;

    /**
     * At most one video can be selected at a time.
     */
    private static final int SELECT_VIDEO_LIMIT = 1;

    /**
     * 当前选择的所有媒体
     */
    private ArrayList<Media> mSelectMedias = new ArrayList<>(selectPhotoLimit);
    /**
     * 是否已达到选择上限
     */
    private boolean mSelectMax = false;

    private int selectMaxCount = 0;

    private List<Media> medias;

    private Context context;

    private MediaPickGridAdapterStrategy strategy;
    /**
     * 单图选择
     */
    private boolean isQrScan;

    /**
     * When true, video cells hide their select control, so videos cannot be picked from the grid.
     */
    private boolean isR = false;
    private OnSingleMediaSelectListener onSingleMediaSelectListener;

    /**
     * Created lazily on the first over-limit tap and reused afterwards.
     */
    private MediaTipDialog mediaTipDialog = null;

    public void setQrScan(boolean qrScan) {
        isQrScan = qrScan;
    }

    public void setR(boolean r) {
        isR = r;
    }

    public void setOnSingleMediaSelectListener(OnSingleMediaSelectListener onSingleMediaSelectListener) {
        this.onSingleMediaSelectListener = onSingleMediaSelectListener;
    }

    public void setSelectMaxCount(int selectMaxCount) {
        this.selectMaxCount = selectMaxCount;
    }

    /**
     * Shows a "too large" toast and returns false when the strategy rejects the photo's size;
     * otherwise returns true.
     */
    public boolean checkPhotoSizeValid(Context context, Media photoMedia) {
        if (strategy.isImageSizeLimit(photoMedia.size)) {
            MediaToast.showToast(context, R.string.lib_carchat_media_chat_pick_photo_too_large);
            return false;
        }
        return true;
    }

    /**
     * The caller's selection list is adopted by reference, so later selection changes are visible
     * in it. A null list keeps the internal one, which was sized with the default 10 because field
     * initializers run before this body.
     */
    public MediaGridAdapter(List<Media> medias, Context context, ArrayList<Media> selectMedias, MediaPickGridAdapterStrategy strategy) {
        this.medias = medias;
        this.context = context;
        this.strategy = strategy;
        selectPhotoLimit = strategy.getMax();
        if (selectMedias != null) {
            mSelectMedias = selectMedias;
            updateSelectMax();
        }
    }

    @NonNull
    @Override
    public BaseMediaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The camera cell reports its layout position through the int overload instead of a Media.
        if (viewType == MEDIA_TYPE_CAMERA) {
            MediaCameraViewHolder mediaCameraViewHolder = new MediaCameraViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lib_carchat_media_item_media_camera_pick, viewGroup, false),
                    viewGroup, strategy);
            mediaCameraViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mOnItemClickListener.onMediaItemClick(v, mediaCameraViewHolder.getLayoutPosition());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return mediaCameraViewHolder;
        }
        final MediaViewHolder holder;
        View cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lib_carchat_media_item_media_pick, viewGroup, false);

        if (viewType == MEDIA_TYPE_PHOTO) {
            holder = new MediaImageViewHolder(cellView, viewGroup, strategy);
        } else {
            holder = new MediaVideoViewHolder(cellView, viewGroup, strategy);
        }

        // QR-scan mode hides the select control on every cell, and isR hides it on video cells as
        // well.
        holder.setShowSelectIcon(!isQrScan);
        if (viewType == MEDIA_TYPE_VIDEO && isR) {
            holder.setShowSelectIcon(false);
        }

        holder.mIvThumb.setOnClickListener(new DebounceClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reports the Media currently bound to the holder, not the one it was created for.
                mOnItemClickListener.onMediaItemClick(v, holder.mData);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.mLSelect.setOnClickListener(new DebounceClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int position = holder.getLayoutPosition();
                Media data = holder.mData;
                int selectedCount = mSelectMedias.size();
                // -1 means the tapped item is not selected yet.
                int index = indexOf(data);
                if (data.mediaType == MEDIA_TYPE_PHOTO) {
                    // In QR-scan mode a photo tap only notifies the single-select listener and
                    // leaves the selection unchanged.
                    if (isQrScan) {
                        if (onSingleMediaSelectListener != null) {
                            onSingleMediaSelectListener.onSingleSelect(data);
                        }
                    } else {
                        // An already selected photo can always be deselected, even at the limit.
                        // For example, with a limit of 9 and 9 selected, tapping a selected photo
                        // removes it, while tapping an unselected one shows the tip dialog.
                        if (selectedCount < selectPhotoLimit || (index >= 0)) {
                            if (index < 0) {
                                // The size check only runs when adding, never when removing.
                                if (!checkPhotoSizeValid(context, data)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                            }
                            toggleSelect(v, data, index, position);
                        } else {
                            if (mediaTipDialog == null) {
                                mediaTipDialog = new MediaTipDialog(context);
                            }
                            // Stops a second show while the dialog is already on screen.
                            if (!mediaTipDialog.isShowing()) {
                                mediaTipDialog.setContent(strategy.getDialogTip());
                                mediaTipDialog.show();
                            }
                        }
                    }
                } else {
                    // Once anything is selected, a video tap can only deselect, and only when that
                    // one item is this video. With one photo selected, tapping a video does
                    // nothing.
                    if (selectedCount >= SELECT_VIDEO_LIMIT) {
                        if (selectedCount == SELECT_VIDEO_LIMIT && index != -1) {
                            toggleSelect(v, data, index, position);
                        }
                    } else {
                        // A true result from the strategy rejects the video before it is added.
                        if (checkVideo(data)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        toggleSelect(v, data, index, position);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return holder;
    }

    private boolean checkVideo(Media data) {
        return strategy.checkVideo(context, data);
    }

    @Override
    public void onBindViewHolder(BaseMediaViewHolder holder, int position) {
        Media data = medias.get(position);
        // The index is the item's position in the selection, or -1 if it is not selected.
        holder.onBindViewHolder(data, indexOf(data), getCurrentSelectedMediaType(), mSelectMax);
    }

    /**
     * Removal goes by index, so the index must come from the current list. The full refresh is
     * needed because a removal shifts the numbers shown on every later selected cell.
     */
    private void toggleSelect(View v, Media data, int preIndex, int layoutPosition) {
        if (preIndex < 0) {
            mSelectMedias.add(data);
        } else {
            mSelectMedias.remove(preIndex);
        }
        updateSelectMax();
        notifyDataSetChanged();
        mOnItemClickListener.onIndexItemClick(v, data);
    }

    @Override
    public int getItemViewType(int position) {
        // The raw mediaType is used as the view type, so onCreateViewHolder falls back to a video
        // cell for any value other than -1 or 1.
        Media media = medias.get(position);
        return media.mediaType;
    }

    /**
     * An empty selection is never at the limit. For photos the strategy decides from the count;
     * any other first type is at the limit once one item is selected.
     */
    public void updateSelectMax() {
        int currentSize = mSelectMedias.size();
        if (currentSize <= 0) {
            mSelectMax = false;
        } else {
            switch (getCurrentSelectedMediaType()) {
                case MEDIA_TYPE_PHOTO: {
                    mSelectMax = strategy.getSelectMax(currentSize);
                }
                break;
                default: {
                    mSelectMax = currentSize >= SELECT_VIDEO_LIMIT;
                }
                break;
            }
        }
    }

    private int indexOf(Media media) {
        if (mSelectMedias == null || mSelectMedias.isEmpty()) {
            return -1;
        } else {
            // Matching relies on Media's equals.
            return mSelectMedias.indexOf(media);
        }
    }

    /**
     * 一般情况下 混选的情况会被限制
     * 故，在已选择的图片应当大多数情况下都是 同类
     *
     * @return 第一个已选媒体的类型，未选择时返回 -1
     */
    private int getCurrentSelectedMediaType() {
        if (mSelectMedias == null || mSelectMedias.isEmpty()) {
            return -1;
        } else {
            return mSelectMedias.get(0).mediaType;
        }
    }

    /**
     * 更新已选的图片
     */
    public void updateSelect(ArrayList<Media> selectMedias) {
        // A null argument keeps the current list but still rebinds all cells.
        if (selectMedias != null) {
            mSelectMedias = selectMedias;
            updateSelectMax();
        }
        notifyDataSetChanged();
    }


    /**
     * For callers that changed the list from getSelectMedias in place.
     */
    public void updateSelect() {
        updateSelectMax();
        notifyDataSetChanged();
    }

    /**
     * 更新图片
     *
     * @param bean 存放的所有图片
     */
    public void updateAdapter(List<Media> bean) {
        // Swaps only the displayed items; the selection is kept as is.
        medias = bean;
        notifyDataSetChanged();
    }


    public void clearSelect() {
        // Clears in place, so a list adopted from the caller is emptied too.
        mSelectMedias.clear();
        updateSelectMax();
        notifyDataSetChanged();
    }

    /**
     * Adds only when no video is selected and the photo limit is not reached. No size check or
     * refresh happens here, so callers must call updateSelect afterwards to redraw.
     */
    public void addSelectedPhotoMedia(Media photoMedia) {
        int index = 0;
        for (Media media : mSelectMedias) {
            if (media.mediaType == MEDIA_TYPE_VIDEO) {
                index = -1;
                break;
            }
        }

        if (index >= 0 && mSelectMedias.size() < selectPhotoLimit) {
            mSelectMedias.add(photoMedia);
            updateSelectMax();
        }
    }

    /**
     * Adds only when the strategy accepts the video and no photo or video is selected yet. As with
     * photos, the grid is not refreshed here.
     */
    public void addSelectedVideoMedia(Media videoMedia) {
        if (checkVideo(videoMedia)) {
            return;
        }
        int index = 0;
        for (Media media : mSelectMedias) {
            if (media.mediaType == MEDIA_TYPE_PHOTO || media.mediaType == MEDIA_TYPE_VIDEO) {
                index = 1;
                break;
            }
        }

        if (index == 0) {
            mSelectMedias.add(videoMedia);
            updateSelectMax();
        }
    }

    /**
     * Receives the tapped photo in QR-scan mode.
     */
    public interface OnSingleMediaSelectListener {
        void onSingleSelect(Media media);
    }

    public interface OnRecyclerViewItemClickListener {

        /**
         * 图片内容被点击
         *
         * @param view  被点击的视图
         * @param photo 对应点的图片
         */
        void onMediaItemClick(View view, Media photo);

        /**
         * 按钮被点击 【添加】或者【选中】
         *
         * @param view  被点击的视图
         * @param photo 对应点的图片
         */
        void onIndexItemClick(View view, Media photo);


        /**
         * Called by the camera cell with its layout position.
         */
        void onMediaItemClick(View view, int index);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ArrayList<Media> getSelectMedias() {
        // Returns the live list, not a copy, so changes through it affect the adapter's state.
        return mSelectMedias;
    }



    @Override
    public int getItemCount() {
        return medias.size();
    }
}
