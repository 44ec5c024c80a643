/*
 * Shows a list of scenes and returns the one the user picks. setUpView reads an optional
 * preselected scene name from the launching Intent, gives it to the adapter and asks a presenter
 * to load scenes. showScenes then marks the scene with that name as selected and appends the list.
 * A row tap replaces the selection and enables finish, which returns the chosen Scene under
 * key_scene with RESULT_OK.
 */
package com.welreria.vehicle.moment.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.moment.adapter.SceneListAdapter;
import com.welreria.vehicle.moment.bean.Scene;
import com.welreria.vehicle.moment.presenter.ScenesSelectPresenter;
import com.welreria.vehicle.moment.view.IScenesSelectView;

import java.util.List;

public class ScenesSelectActivity extends VehicleBaseActivity implements IScenesSelectView, View.OnClickListener {

    private SceneListAdapter sceneAdapter;
    /**
     * Scene returned by finish; it is set either by a row tap or by a name match in showScenes.
     */
    private Scene selectedScene = null;
    private View finishButton;
    View cancelButton;
    /**
     * Scene name passed in by the caller, or null when none was given.
     */
    private String selectedSceneName;

    private void onSceneItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedScene = sceneAdapter.getData().get(position);
        sceneAdapter.setSelectedPosition(position);
        finishButton.setEnabled(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showScenes(List<Scene> data) {

        // With no preselected name, the list is only appended and the finish button is left
        // unchanged.
        if (!TextUtils.isEmpty(selectedSceneName)){
            if (data.size()!=0){
                for (Scene scene : data) {
                    // Only the first scene with an equal name is taken. For example, with
                    // selectedSceneName "Home" and scenes Office, Home, Home, the first Home is
                    // selected and finish is enabled.
                    if (TextUtils.equals(selectedSceneName,scene.getSceneName())){
                        selectedScene = scene;
                        finishButton.setEnabled(true);
                        break;
                    }
                }
            }else {
                // An empty list leaves nothing to return, so finish is disabled.
                finishButton.setEnabled(false);
            }
        }

        // Rows are appended to any already in the adapter, not replaced.
        sceneAdapter.addData(data);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onBackPressed();
        }
        if (id == R.id.tv_finish) {
            Intent intent = new Intent();
            // Scene is Serializable, so it travels as a serializable extra and the caller reads it
            // back under the same key.
            intent.putExtra("key_scene", selectedScene);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_activity_scenes_select;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .init();
    }

    @Override
    protected void setUpListener() {
        sceneAdapter.setOnItemClickListener(this::onSceneItemSelected);
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        finishButton = findViewById(R.id.tv_finish);
        cancelButton = findViewById(R.id.tv_cancel);
        RecyclerView sceneRecycler = findViewById(R.id.recycler_scenes_list);
        // The presenter is local to this method and is used only to start loading at its end.
        ScenesSelectPresenter scenesPresenter = new ScenesSelectPresenter(this);
        sceneAdapter = new SceneListAdapter(null);
        sceneRecycler.setAdapter(sceneAdapter);

        selectedSceneName = getIntent().getStringExtra("key_selected_scene_name");
        if (!TextUtils.isEmpty(selectedSceneName)){
            // The adapter receives the name before loadScenes is called at the end of this method.
            sceneAdapter.setSelectedSceneName(selectedSceneName);
        }
        sceneRecycler.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_shape_line_gray, null);
        if (drawable!=null){
            divider.setDrawable(drawable);
        }
        sceneRecycler.addItemDecoration(divider);
        scenesPresenter.loadScenes();
    }
}
