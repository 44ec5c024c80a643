/*
 * Builds the rows of a manual list from two entity kinds in one adapter. Video rows only open the
 * video list. Manual rows show a title, a description, a selection icon and a progress view whose
 * label follows the row's download state. A tap on a manual row runs a fixed order of checks in
 * onManualClick: edit mode toggles selection and tells the listener, then a running download
 * pauses, then a downloaded manual opens, and otherwise a download starts. The localMode and
 * editMode flags are read at each bind and tap, so setEditMode rebinds every row through
 * setNewData to apply the change.
 */
package com.welreria.vehicle.manualkit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.manual.activity.VideoManualActivity;
import com.welreria.vehicle.manual.model.vo.ManualEntity;
import com.welreria.vehicle.manual.model.vo.NormalManualEntity;
import com.welreria.vehicle.manual.model.vo.VideoManualEntity;
import com.welreria.vehicle.manual.widget.DownloadProgressView;
import com.welreria.vehicle.manualkit.listener.OnItemSelectListener;
import com.welreria.vehicle.manualkit.util.DownloadManager2;
import com.welreria.vehicle.manualkit.util.ManualUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The manuals of a book. A row downloads its manual, shows the progress (a tap pauses), opens the
 * downloaded manual or downloads its update; the video row opens the model's video manuals. In
 * edit mode a tap selects or unselects the row.
 */
public class ManualAdapter extends BaseMultiItemQuickAdapter<ManualEntity, BaseViewHolder> {

    /**
     * Used for labels, for opening screens and for starting downloads.
     */
    private final Context context;

    private final OnItemSelectListener onItemSelectListener;

    /** The list comes from the phone only (the server could not be reached). */
    private boolean localMode;

    private boolean editMode;

    public ManualAdapter(Context context, OnItemSelectListener onItemSelectListener) {
        super(new ArrayList<>());
        this.context = context;
        this.onItemSelectListener = onItemSelectListener;
        // Both manual states share one layout; convert separates video rows by class and manual
        // rows by their state field.
        addItemType(NormalManualEntity.TYPE_NOT_COMPLETED, R.layout.vehicle_manual_item_manual);
        addItemType(NormalManualEntity.TYPE_COMPLETED, R.layout.vehicle_manual_item_manual);
        addItemType(VideoManualEntity.TYPE_VIDEO, R.layout.vehicle_manual_item_video);
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /**
     * Switches edit mode and shows the given rows.
     */
    public void setEditMode(boolean editMode, List<ManualEntity> entities) {
        this.editMode = editMode;
        setNewData(entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManualEntity item) {
        if (item instanceof VideoManualEntity) {
            helper.setText(R.id.tv_video_title, item.title);
            helper.setText(R.id.tv_video_desc, item.desc);
            helper.itemView.setOnClickListener(v -> openVideos((VideoManualEntity) item));
            return;
        }
        NormalManualEntity entity = (NormalManualEntity) item;
        helper.setText(R.id.tv_manual_title, entity.title);
        helper.setText(R.id.tv_manual_desc, entity.desc);
        // In this adapter library setGone shows the view when the flag is true, so the selection
        // icon appears only in edit mode.
        helper.setGone(R.id.iv_manual_select, editMode);
        helper.setImageResource(R.id.iv_manual_select, entity.isSelected
                ? R.drawable.vehicle_manual_ic_selected : R.drawable.vehicle_manual_ic_unselected);
        DownloadProgressView progressView = helper.getView(R.id.dpv_manual_download);
        // While a download runs, the view shows the percent: a progress of 42 draws 42 and "42%".
        // Otherwise the view is empty and labelled Download, Update or Open.
        if (entity.isDownloading) {
            progressView.setProgress(entity.progress);
            progressView.setProgressText(entity.progress + "%");
        } else {
            progressView.setProgress(0);
            progressView.setProgressText(context.getString(stateText(entity)));
        }
        // The progress view is hidden in edit mode. It is also hidden in local mode for a manual
        // that has not been downloaded, which cannot be fetched without the server.
        helper.setGone(R.id.dpv_manual_download, !editMode && !(localMode && entity.state != NormalManualEntity.TYPE_COMPLETED));
        helper.itemView.setOnClickListener(v -> onManualClick(helper, entity));
    }

    private int stateText(NormalManualEntity entity) {
        if (entity.state != NormalManualEntity.TYPE_COMPLETED) {
            return R.string.vehicle_manual_download;
        }
        return entity.isUpdate ? R.string.vehicle_manual_update : R.string.vehicle_manual_open;
    }

    private void onManualClick(BaseViewHolder helper, NormalManualEntity entity) {
        // This position leaves out header rows, as in the listener's list; notifyItemChanged still
        // takes the adapter position.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (editMode) {
            entity.isSelected = !entity.isSelected;
            notifyItemChanged(helper.getAdapterPosition());
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelectChanged(position, entity.isSelected, entity);
            }
            return;
        }
        if (entity.isDownloading) {
            DownloadManager2.getInstance().pause(entity.taskId);
            return;
        }
        // A downloaded manual opens unless it has an update. In local mode the update cannot be
        // fetched, so the old copy opens.
        if (entity.state == NormalManualEntity.TYPE_COMPLETED && (!entity.isUpdate || localMode)) {
            ManualUtils.openManual(context, entity);
            return;
        }
        // Reached for a manual that is not downloaded or has an update; in local mode the tap does
        // nothing. The rebind shows the row that startDownload has flagged as downloading.
        if (!localMode) {
            ManualUtils.startDownload(context, entity);
            notifyItemChanged(helper.getAdapterPosition());
        }
    }

    /**
     * Video rows ignore taps while editing. The row's desc holds the model of its videos, which is
     * passed as the "model" extra.
     */
    private void openVideos(VideoManualEntity entity) {
        if (editMode) {
            return;
        }
        Intent intent = new Intent(context, VideoManualActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("model", entity.desc);
        context.startActivity(intent);
    }
}
