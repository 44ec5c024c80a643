/*
 * Shows the cloud-drive home screen. Once storage permission is granted it wires the views and
 * asks the presenter to load data, and updateSpaceInfo then draws the result: used and total
 * space, low-space warnings, an image/video usage bar, a notice for a disabled account and a
 * horizontal recent-files list. A reload happens on pull-to-refresh, on a QueueIdleEvent from
 * EventBus, and when the photo or video viewer (request 1) or the folder list (request 2) returns
 * RESULT_OK. Available space is kept in the shared CloudAccountManager.availableSpace, which the
 * upload button checks before it opens the picker. The presenter and the EventBus registration are
 * set up in initData and released in onDestroy.
 */
package com.welreria.vehicle.cloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.adapter.CloudFileAdapter;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.data.model.CloudFileCategory;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.data.model.CloudMainInfo;
import com.welreria.vehicle.cloud.event.QueueIdleEvent;
import com.welreria.vehicle.cloud.util.FileFormatUtils;
import com.welreria.vehicle.cloud.util.FileTypeResolver;
import com.welreria.vehicle.cloud.util.CloudFilePicker;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.presenter.CloudMainPresenter;
import com.welreria.vehicle.cloud.presenter.CloudMainPresenterImpl;
import com.welreria.vehicle.cloud.presenter.CloudMainView;
import com.welreria.vehicle.cloud.widgets.dialog.ConfirmDialog;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;

import org.jetbrains.annotations.NotNull;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * 首页
 *
 */
public class CloudMainActivity extends VehicleBaseActivity implements View.OnClickListener, CloudMainView {

    /**
     * Created in initData and cast to CloudMainPresenterImpl wherever loadData, onSubscribe or
     * onUnSubscribe is called, so another implementation would fail those casts.
     */
    public CloudMainPresenter presenter;

    // 标记是否停用
    private boolean accountClosed = false;

    // 停用提示
    private ConfirmDialog countDialog;

    private TextView spaceUsageText;
    private ProgressBar progressBar;
    private RelativeLayout recentFileLayout;
    private CloudFileAdapter fileAdapter;
    private PtrFrameLayout refreshLayout;
    private TextView ramTipText;
    private TextView imageDiskDesc;
    private View descDivider;
    private TextView videoDiskDesc;
    private View imageVideoContainer;
    private View uploadButton;

    /**
     * True while the horizontal recent-files list is dragging or settling; checkCanDoRefresh reads
     * it so a sideways swipe does not also start a pull-to-refresh.
     */
    private boolean isScrolling = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_main;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with((Activity) this)
                .transparentStatusBar()
                .statusBarView(R.id.v_top_status)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void setUpView() {
        // Both storage permissions are required. On denial the screen finishes, so initViews and
        // the first load run only after access is granted.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    initViews();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    finish();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            initViews();
        }
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        spaceUsageText = findViewById(R.id.tv_saic_cloud_disk);
        progressBar = findViewById(R.id.pb_cloud_disk);
        recentFileLayout = findViewById(R.id.rl_recent_file);
        RecyclerView recentRecyclerView = findViewById(R.id.hlv_pic);
        refreshLayout = findViewById(R.id.ptrframelayout);
        ramTipText = findViewById(R.id.tv_ram_tip);
        imageDiskDesc = findViewById(R.id.image_disk_desc);
        descDivider = findViewById(R.id.desc_divider);
        videoDiskDesc = findViewById(R.id.video_disk_desc);
        imageVideoContainer = findViewById(R.id.image_video_disk_container);

        uploadButton = findViewById(R.id.iv_upload);
        // The header view is both the drawn header and a registered UI handler, so it receives the
        // frame's pull and refresh callbacks.
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        refreshHeadView.onUIRefreshBegin(refreshLayout);
        refreshLayout.addPtrUIHandler(refreshHeadView);
        refreshLayout.setHeaderView(refreshHeadView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the recent list is idle and the content is at its
                // top, as judged by the library's default check.
                return !isScrolling && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // A pull starts a full reload; the spinner is stopped by refreshComplete at the start
            // of updateSpaceInfo.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((CloudMainPresenterImpl) presenter).loadData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentRecyclerView.setLayoutManager(layoutManager);
        recentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE clears the flag and DRAGGING or SETTLING sets it; no other state changes
                // it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                }
            }
        });
        // 去掉刷新更新动画
        RecyclerView.ItemAnimator itemAnimator = recentRecyclerView.getItemAnimator();
        // Only a SimpleItemAnimator exposes the change-animation switch, so any other animator is
        // left as it is.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
        }

        fileAdapter = new CloudFileAdapter();
        recentRecyclerView.setAdapter(fileAdapter);

        // 用户信息
        ImageView userImageView = findViewById(R.id.iv_user_img);
        TextView textView = findViewById(R.id.tv_user_name);
        String nickName = VehicleBusinessCacheManager.getNickname();
        String mobile = VehicleBusinessCacheManager.getMobile();
        // A nickname that is empty or the literal text "null" in any case falls back to the phone
        // number; the template gets the first three characters and everything from index 7, so an
        // 11-digit number shows its first 3 and last 4 digits.
        if (TextUtils.isEmpty(nickName) || "null".equalsIgnoreCase(nickName)) {
            textView.setText(getResources().getString(R.string.vehicle_cloud_phone_template, mobile.substring(0, 3), mobile.substring(7)));
        } else {
            textView.setText(nickName);
        }
        String imageUrl = VehicleBusinessCacheManager.getUserPhotoUrl();

        // The photo is cropped to a circle, and the default portrait shows both while it loads and
        // when the URL fails.
        Glide.with(CloudMainActivity.this)
                .load(imageUrl)
                .apply(bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.vehicle_cloud_default_head_portrait)
                        .error(R.drawable.vehicle_cloud_default_head_portrait))
                .into(userImageView);

        // Item taps go to openFile, which opens only photos and videos.
        fileAdapter.setOnItemClickListener((adapter, view, position) -> openFile(adapter, view, position));

        uploadButton.setOnClickListener(this);
        findViewById(R.id.rl_upload_manage).setOnClickListener(this);
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.rl_my_files).setOnClickListener(this);
        findViewById(R.id.rl_reclycle).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        ((CloudMainPresenterImpl) presenter).loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Subscribing attaches this activity as the view that receives updateSpaceInfo and
        // hideRecentFiles; onDestroy undoes both this and the EventBus registration.
        this.presenter = new CloudMainPresenterImpl(new CloudApiService());

        ((CloudMainPresenterImpl) presenter).onSubscribe(this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the photo and video viewers and request 2 from the folder list; a
        // RESULT_OK from either reloads the screen so changes made there show up.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            ((CloudMainPresenterImpl) presenter).loadData();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v.getId() == R.id.iv_upload) {
            // The picker opens only while the last loaded available space is above zero; otherwise
            // a space-full toast is shown.
            if (CloudAccountManager.availableSpace > 0L) {
                CloudFilePicker.open(this);
            } else {
                showShortToast(getResources().getString(R.string.vehicle_cloud_space_full_tip));
            }
        } else if (id == R.id.rl_upload_manage) {
            startActivity(new Intent(CloudMainActivity.this, CloudTransferActivity.class));

        } else if (id == R.id.rl_setting) {
            startActivity(new Intent(CloudMainActivity.this, CloudSettingActivity.class));

        } else if (id == R.id.rl_my_files) {
            Intent filesIntent = new Intent(CloudMainActivity.this, CloudFolderListActivity.class);
            filesIntent.putExtra("extra_account_status", accountClosed);
            // Started for result with request 2, so a RESULT_OK from the folder list triggers a
            // reload.
            startActivityForResult(filesIntent, 2);

        } else if (id == R.id.rl_reclycle) {
            startActivity(new Intent(CloudMainActivity.this, CloudRecycleFileActivity.class));

        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ((CloudMainPresenterImpl) presenter).onUnSubscribe();
        // Matches the register in initData, so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread when the transfer queue goes idle, so the reload can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSuccess(QueueIdleEvent event) {
        ((CloudMainPresenterImpl) presenter).loadData();
    }

    @Override
    public void hideRecentFiles(String folderId) {
        // folderId is not used; the whole recent-files block is hidden.
        recentFileLayout.setVisibility(View.GONE);
    }

    private void openFile(BaseQuickAdapter adapter, View view, int position) {
        CloudFileItem fileItem = (CloudFileItem) adapter.getData().get(position);

        // The ordinal of the resolved type picks the viewer: 0 opens the photo viewer, 1 the video
        // viewer, and any other type does nothing on tap.
        int fileType = FileTypeResolver.resolve(fileItem.getFileFormat()).ordinal();
        switch (fileType) {
            case 0:
                Intent photoIntent = new Intent(CloudMainActivity.this, CloudPhotoViewerActivity.class);
                photoIntent.putExtra("extra_file_item", fileItem);
                // Request code 1, shared with video, makes onActivityResult reload when a viewer
                // returns RESULT_OK, as the photo viewer does after a delete.
                startActivityForResult(photoIntent, 1);
                break;
            case 1:
                Intent videoIntent = new Intent(CloudMainActivity.this, CloudVideoViewerActivity.class);
                videoIntent.putExtra("extra_file_item", fileItem);
                startActivityForResult(videoIntent, 1);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateSpaceInfo(CloudMainInfo cloudMainInfo) {
        // Stops the pull-to-refresh spinner first, whether or not a pull started the load.
        refreshLayout.refreshComplete();
        // Stored in the shared static field so the upload button can check it.
        CloudAccountManager.availableSpace = cloudMainInfo.getAvailableSpace();

        // Used space is total minus available: with a total of 10 and 4 available, formatSize(6)
        // and formatSize(10) fill the template.
        spaceUsageText.setText(getString(R.string.vehicle_cloud_space_usage_template,
                FileFormatUtils.formatSize(cloudMainInfo.getTotalSpace() - cloudMainInfo.getAvailableSpace()),
                FileFormatUtils.formatSize(cloudMainInfo.getTotalSpace())));

        // Checked in order, so the first match wins. Zero or negative shows the full warning,
        // below 1,000,000 the first tip, below 100,000,000 the second tip with the formatted free
        // space, and anything larger hides the tip.
        if (cloudMainInfo.getAvailableSpace() <= 0) { // 零内存
            ramTipText.setVisibility(View.VISIBLE);
            ramTipText.setText(getString(R.string.vehicle_cloud_space_warning_tip_3));
        } else if (cloudMainInfo.getAvailableSpace() < 1 * 1000 * 1000) { // 少于1M
            ramTipText.setVisibility(View.VISIBLE);
            ramTipText.setText(getString(R.string.vehicle_cloud_space_warning_tip_1));
        } else if (cloudMainInfo.getAvailableSpace() < 100 * 1000 * 1000) { // 少于100M
            ramTipText.setVisibility(View.VISIBLE);
            ramTipText.setText(getString(R.string.vehicle_cloud_space_warning_tip_2, FileFormatUtils.formatSize(cloudMainInfo.getAvailableSpace())));
        } else {
            ramTipText.setVisibility(View.GONE);
        }

        if (cloudMainInfo.getCategories() == null || cloudMainInfo.getCategories().isEmpty()) {
            imageVideoContainer.setVisibility(View.GONE);
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        } else {
            long imageSpace = 0;
            long videoSpace = 0;
            // Categories are matched by name against the localized image and video names. Other
            // names are ignored, and a later duplicate overwrites an earlier one.
            for (CloudFileCategory item: cloudMainInfo.getCategories()) {
                if (TextUtils.equals(item.getName(), getString(R.string.vehicle_cloud_image_name))) {
                    imageSpace = item.getSize();
                } else if (TextUtils.equals(item.getName(), getString(R.string.vehicle_cloud_video_name))) {
                    videoSpace = item.getSize();
                }
            }

            if (imageSpace == 0 && videoSpace == 0) {
                imageVideoContainer.setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
            } else {
                // With no video usage the image-only drawable is used; otherwise the two-part
                // drawable.
                if (videoSpace == 0) {
                    progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_cloud_progress_h_cloud_disk_image_only, null));
                } else {
                    progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_cloud_progress_h_cloud_disk, null));            }

                // Each share is its percentage of total space, rounded down and raised to 1 when
                // the size is non-zero; image 3 and video 250 out of a total of 1000 give 0,
                // raised to 1, and 25.
                int imageRatio = (int) (imageSpace * 100 / cloudMainInfo.getTotalSpace());
                if (imageSpace != 0 && imageRatio == 0) {
                    imageRatio = 1;
                }
                int videoRatio = (int) (videoSpace * 100 / cloudMainInfo.getTotalSpace());
                if (videoSpace != 0 && videoRatio == 0) {
                    videoRatio = 1;
                }
                // Primary progress is the image share and secondary is image plus video stacked,
                // so the example above gives 26.
                progressBar.setProgress(imageRatio);
                progressBar.setSecondaryProgress(imageRatio + videoRatio);

                // 图片和视频占比描述
                imageVideoContainer.setVisibility(View.VISIBLE);
                imageDiskDesc.setText(getString(R.string.vehicle_cloud_image_space_template, FileFormatUtils.formatSize(imageSpace)));
                videoDiskDesc.setText(getString(R.string.vehicle_cloud_video_space_template, FileFormatUtils.formatSize(videoSpace)));

                // The divider follows the image text, so it hides when there is no image usage.
                descDivider.setVisibility(imageSpace == 0 ? View.GONE : View.VISIBLE);
                imageDiskDesc.setVisibility(imageSpace == 0 ? View.GONE : View.VISIBLE);
                videoDiskDesc.setVisibility(videoSpace == 0 ? View.GONE : View.VISIBLE);
            }

        }

        // Rebuilt after the text is set: everything up to and including the last "/" gets the
        // fixed colour. For "6GB/10GB" that is "6GB/"; with no "/" the span is empty.
        String spaceUsedText = spaceUsageText.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spaceUsedText);
        int index = spaceUsedText.lastIndexOf("/") + 1;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5b5b5b")), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spaceUsageText.setText(spannableStringBuilder);

        // 停用状态
        if (!cloudMainInfo.isAccountEnabled() && countDialog == null) {
            accountClosed = true;
            uploadButton.setVisibility(View.GONE);

            countDialog = new ConfirmDialog(CloudMainActivity.this,
                    getString(R.string.vehicle_cloud_count_closed_tip_title),
                    getString(R.string.vehicle_cloud_count_closed_tip_content),
                    getString(R.string.vehicle_cloud_dialog_operation_known));
            countDialog.show();
        }

        // 最近访问
        if (cloudMainInfo.getRecentFiles() == null || cloudMainInfo.getRecentFiles().isEmpty()) {
            recentFileLayout.setVisibility(View.GONE);
        } else {
            recentFileLayout.setVisibility(View.VISIBLE);
            fileAdapter.setNewData(cloudMainInfo.getRecentFiles());
        }
    }
}
