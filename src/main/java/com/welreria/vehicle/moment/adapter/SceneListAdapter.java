package com.welreria.vehicle.moment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.moment.bean.Scene;

import java.util.List;

/**
 * The car scenes a reminder can be tied to; the picked one (or the one named before) is marked.
 */
public class SceneListAdapter extends BaseQuickAdapter<Scene, BaseViewHolder> {

    private int selectedPosition = -1;

    private String selectedSceneName;

    public SceneListAdapter(List<Scene> data) {
        super(R.layout.vehicle_moment_item_scene, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        selectedSceneName = null;
        notifyDataSetChanged();
    }

    /**
     * Marks the scene of this name until the user picks one.
     */
    public void setSelectedSceneName(String sceneName) {
        selectedSceneName = sceneName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Scene item) {
        helper.setText(R.id.tv_scene_name, item.getSceneName());
        helper.setText(R.id.tv_scene_title, item.getSceneTitle());
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition
                || (selectedSceneName != null && TextUtils.equals(selectedSceneName, item.getSceneName()));
        helper.setVisible(R.id.iv_scene_selected, selected);
    }
}
