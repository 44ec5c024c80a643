/*
 * Shows the car photos whose addresses arrive as one string extra, which is converted to a list
 * before the views exist. setUpView displays the photo count and hands the list to an adapter that
 * loads each address into an image with Glide. Tapping a photo converts the adapter's whole list
 * into ImageModel entries and opens the chat photo previewer on the tapped one. The lifecycle
 * overrides wrap the superclass calls with NBS tracing hooks.
 */
package com.welreria.pickupcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.BaseToolbarActivity;
import com.welreria.pickupcar.bean.entity.ImageModel;
import com.welreria.pickupcar.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 查看车照片
 */

public class PickUpCarCheckPicActivity extends BaseToolbarActivity {

    public NBSTraceUnit _nbs_trace;

    private RecyclerView rvCarPhoto;
    private TextView tvPhotoNum;

    /**
     * Starts as an empty list, so with no intent the count reads zero and the adapter shows
     * nothing; otherwise it is replaced by the converted extra.
     */
    private List<String> mPicList = new ArrayList<>();
    private CommentImageAdapter commentImageAdapter;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            // Utils.strToList turns the "key_allpic" string extra into the list of photo
            // addresses; this must happen here, before setUpView reads mPicList.
            mPicList = Utils.strToList(getIntent().getStringExtra("key_allpic"));
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_check_carphoto;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolBarTitle.setTextColor(Color.BLACK);
        mToolBarTitle.setText("查看车照片");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvPhotoNum = findViewById(R.id.tv_photo_num);
        rvCarPhoto = findViewById(R.id.rv_car_photo);
        // The count is passed as a string argument into the pickupcar_photo_num format resource;
        // for example, three photos pass "3".
        tvPhotoNum.setText(StringUtils.getString(R.string.pickupcar_photo_num, mPicList.size() + ""));
        // Runs after rvCarPhoto is found, since setUpData attaches the adapter to it.
        setUpData();
    }

    private void setUpData() {


        commentImageAdapter = new CommentImageAdapter(mPicList);
        rvCarPhoto.setAdapter(commentImageAdapter);

        commentImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 图片预览
            previewPic(position, adapter.getData());
        });
    }

    private void previewPic(int position, List imageList) {
        ArrayList<ImageModel> mediaList = convertImagePath(imageList);
        // There is nothing to preview when the adapter holds no photos.
        if (mediaList.isEmpty()) {
            return;
        }
        // The full list goes both as parcelables under "allPhotos" and as JSON under
        // "selectedMedias"; "path" is the tapped photo's address, so tapping position 2 of three
        // photos sends the third address, and the request code is 1003.
        startActivityForResult(new Intent(this, ChatPhotoPreviewActivity.class)
                        .putParcelableArrayListExtra("allPhotos", mediaList)
                        .putExtra("selectedMedias", GsonUtils.toJson(mediaList))
                        .putExtra("path", mediaList.get(position).remoteUrl).putExtra("From", 4)
                , 1003);
    }

    /**
     * Builds one ImageModel per address in the same order, so positions match the adapter; a null
     * list gives an empty result, which previewPic treats as nothing to show.
     */
    private ArrayList<ImageModel> convertImagePath(List<String> list) {
        ArrayList<ImageModel> mediaList = new ArrayList<>();
        if (list != null) {
            for (String path : list) {
                ImageModel img = new ImageModel();
                img.remoteUrl = path;
                // The same address fills remoteUrl, localUri and path, and mediaType is set to 1,
                // for every entry.
                img.localUri = path;
                img.path = path;
                img.mediaType = 1;
                mediaList.add(img);
            }
        }
        return mediaList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


    /**
     * Inner adapter that binds one pickupcar_item_car_photo row per photo address.
     */
    class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentImageAdapter(List<String> data) {
            super(R.layout.pickupcar_item_car_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_car_photo);
            // Glide loads the address into iv_car_photo in the background, using the adapter's
            // context.
            Glide.with(mContext).load(item).into(imageView);
        }
    }

}
