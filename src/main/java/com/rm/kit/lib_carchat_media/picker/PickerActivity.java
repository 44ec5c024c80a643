/*
 * A media picker screen that shows device images and videos in a 4-column grid and returns the
 * chosen items to its caller. setUpView reads the launch extras, builds the adapter and the footer
 * fragment, then starts a LoaderManager load whose strategy depends on the select mode; each load
 * result goes to setView. Selection state lives in MediaGridAdapter. The footer talks back through
 * the MediaPickCompletionListener methods (preview, original flag, completion, button callback).
 * Preview and camera screens report back through onActivityResult, which either updates the
 * selection or finishes with a result; images pass through a compress strategy before being
 * returned.
 */
package com.rm.kit.lib_carchat_media.picker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.adapter.MediaGridAdapter;
import com.rm.kit.lib_carchat_media.picker.adapter.SpacingDecoration;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;
import com.rm.kit.lib_carchat_media.picker.compress.ImageCompressCallback;
import com.rm.kit.lib_carchat_media.picker.data.LoaderMedia;
import com.rm.kit.lib_carchat_media.picker.data.strategy.BaseLoaderMediaStrategy;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderMediaStrategy;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderPhotoStrategy;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderVideoStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.factory.PickStrategyFactory;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;
import com.rm.kit.lib_carchat_media.picker.widget.MediaLoading;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;
import com.rm.kit.video.VideoCameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc: 选择页面
 */
public class PickerActivity extends LibMediaBaseActivity implements View.OnClickListener, MediaPickCompletionListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Launch intent, stored in setUpView so that createAdapter and getMediaData can read extras
     * from it later; those two read it without a null check, so it must be set first.
     */
    Intent argsIntent;
    TextView tv_title = null;
    TextView mTvCancel;
    RecyclerView recyclerView;
    MediaGridAdapter mAdapter;
    /**
     * Select mode read in getMediaData; it is reused as the loader id for restartLoader and to
     * choose the camera mode in openCamera.
     */
    private int type;
    /**
     * Maximum pick count from "FROM_KEY_PICK_MAX" (10 when absent), passed to the adapter
     * strategy, the footer and the photo preview.
     */
    private int max;
    private int fromKey;
    /**
     * Replaced with each load result in setView; the position-based click handler indexes into it,
     * so it must stay the same list the adapter shows.
     */
    private List<Media> medias;
    private LoaderMedia loaderMedia;
    /**
     * Set through setMediaPickUpdateButtonCallback and null until then; each use is null-checked.
     * It receives selection changes and original-flag changes, and is dropped in onDestroy.
     */
    private MediaPickUpdateButtonCallback updateButtonCallback;
    /**
     * Whether the user asked for original (uncompressed) images; sent to previews and to the
     * compress step.
     */
    private boolean mIsOriginal = false;
    /**
     * QR-scan mode: single-image pick with the selection bar and footer hidden; results are
     * handled by a separate branch of onActivityResult.
     */
    private boolean mIsQrScan = false;
    private String title;
    /**
     * 选择模式
     */
    public static final String SELECT_MODE = "select_mode";
    /**
     * 选择结果
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * 默认的选中项
     */
    public static final String DEFAULT_SELECTED_LIST = "default_list";

    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x01;

    private MediaLoading mediaLoading;

    @Override
    protected void setStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Uses a plain dark status-bar font where supported; otherwise it calls the overload that
        // also takes 0.2F.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarDarkFont(true);
        } else {
            immersionBar.statusBarDarkFont(true, 0.2F);
        }
        immersionBar.statusBarColor(android.R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    protected void setUpView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        argsIntent = getIntent();
        // Extras are read before createAdapter and the footer setup, because both use max and
        // fromKey.
        max = argsIntent.getIntExtra("FROM_KEY_PICK_MAX", 10);
        mIsQrScan = argsIntent.getBooleanExtra("isQrScan", false);
        fromKey = argsIntent.getIntExtra("FROM_KEY", 0);
        title = argsIntent.getStringExtra("FROM_TITLE");

        mTvCancel = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // An empty or missing "FROM_TITLE" falls back to the built-in "all photos" string.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText(R.string.lib_carchat_media_chat_all_photos);
        } else {
            tv_title.setText(title);
        }
        // The right-hand button clears the selection, so it starts disabled until
        // updateButtonStatus sees a non-empty selection.
        mTvCancel.setEnabled(false);
        mTvCancel.setOnClickListener(this);

        // For the two R keys the title is recolored and the clear button starts in its grey,
        // unselected color.
        if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R || fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
            tv_title.setTextColor(getResources().getColor(R.color.c_353535));
            setSelect(false);
        }

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setImageResource(R.drawable.lib_carchat_media_icon_close);
        ivBack.setOnClickListener(this);
        // createAdapter must run after mTvCancel is bound, because in QR mode it hides that view.
        createAdapter();
        // 0x400 equals 1024, so this tests whether that bit is set in fromKey. For example,
        // fromKey 1024 (not an R key) hides the clear button, while a key without the bit shows
        // it.
        if ((fromKey & 0x400) == 1024 && fromKey != LibMediaKeyCodeConstants.FROM_KEY_R && fromKey != LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
            mTvCancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCancel, View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCancel, View.VISIBLE);
        }

        // 底部栏
        PickerFooterCompletionFragment pickerFooterCompletionFragment = new PickerFooterCompletionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_KEY_PICK_MAX", max);
        bundle.putInt("FROM_KEY", fromKey);
        pickerFooterCompletionFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        int layoutId = R.id.footer;
        FragmentTransaction replaceTransaction = fragmentTransaction.replace(layoutId, pickerFooterCompletionFragment);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, layoutId, pickerFooterCompletionFragment, replaceTransaction);
        replaceTransaction.commit();

        // Loading starts last: its callback calls setView, which needs mAdapter to exist already.
        getMediaData();

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_pick;
    }

    void createAdapter() {
        // Four columns with 4dp spacing, converted to pixels through LibCarChatMediaUtils.dp.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(LibCarChatMediaUtils.dp(this, 4.0F)));
        recyclerView.setHasFixedSize(true);
        medias = new ArrayList<>();
        // The default selection may be null when the caller did not pass the extra; it is handed
        // to the adapter as is.
        ArrayList<Media> defaultSelectedList = argsIntent.getParcelableArrayListExtra(DEFAULT_SELECTED_LIST);
        mAdapter = new MediaGridAdapter(medias, this,
                defaultSelectedList, PickStrategyFactory.createMediaPickGridAdapterStrategy(fromKey, max));
        mAdapter.setQrScan(mIsQrScan);
        if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
            mAdapter.setR(true);
        }
        if (mIsQrScan) {
            mTvCancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCancel, View.GONE);
            View selectLayout = findViewById(R.id.l_select);
            selectLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectLayout, View.GONE);
            View footer = findViewById(R.id.footer);
            footer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footer, View.GONE);
            // In QR mode, tapping one item opens the photo preview with just that item as both the
            // full list and the JSON selection. The preview's answer comes back through the QR
            // branch of onActivityResult.
            mAdapter.setOnSingleMediaSelectListener(new MediaGridAdapter.OnSingleMediaSelectListener() {
                @Override
                public void onSingleSelect(Media media) {
                    ArrayList<Media> strings = new ArrayList<>();
                    strings.add(media);
                    Intent intent = new Intent(getBaseContext(), ChatPhotoPreviewActivity.class);
                    intent.putExtra("allPhotos", strings);
                    intent.putExtra("From", 1);
                    intent.putExtra("selectedMedias", NBSGsonInstrumentation.toJson(new Gson(), strings));
                    intent.putExtra("mIsOriginal", mIsOriginal);
                    intent.putExtra("FROM_KEY", fromKey);
                    startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_PREVIEW);
                }
            });
        }
        recyclerView.setAdapter(mAdapter);
    }

    void getMediaData() {
        // Unknown mode values fall through to the combined image-and-video strategy, as does the
        // default PICKER_IMAGE_VIDEO.
        int intExtra = argsIntent.getIntExtra(SELECT_MODE, LibMediaKeyCodeConstants.PICKER_IMAGE_VIDEO);
        type = intExtra;
        BaseLoaderMediaStrategy fileFilterStrategy;

        if (intExtra == LibMediaKeyCodeConstants.PICKER_IMAGE_VIDEO) {
            fileFilterStrategy = new LoaderMediaStrategy();
        } else if (intExtra == LibMediaKeyCodeConstants.PICKER_IMAGE) {
            fileFilterStrategy = new LoaderPhotoStrategy();
        } else if (intExtra == LibMediaKeyCodeConstants.PICKER_VIDEO) {
            fileFilterStrategy = new LoaderVideoStrategy();
        } else {
            fileFilterStrategy = new LoaderMediaStrategy();
        }
        loaderMedia = new LoaderMedia(fileFilterStrategy, this, new LoaderMedia.LoaderMediaCallback() {
            @Override
            public void mediaCallback(List<Media> medias) {
                // Hides the progress view once results arrive, whether the list is empty, full or
                // null.
                View viewById = findViewById(R.id.pb);
                viewById.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewById, View.GONE);
                if (medias != null) {
                    // 第一个是相机
                    if ((fromKey & 0x400) == 1024) {
                        medias.add(0, new Media(-1));
                    }
                }
                setView(medias);
            }
        });
        // The loader id is the select mode; restartLoader later uses the same id and callbacks, so
        // a reload runs mediaCallback and setView again.
        getLoaderManager().initLoader(type, null, loaderMedia);
    }

    void setView(List<Media> data) {
        // Keeps the field in step with the adapter data so that a position from the adapter
        // indexes the same item.
        this.medias = data;
        mAdapter.updateAdapter(data);
        // The click listener is set again on every load; each time it replaces the previous one.
        mAdapter.setOnItemClickListener(new MediaGridAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onIndexItemClick(View view, Media media) {
                // An index click changes the selection, so the button state and footer callback
                // are refreshed.
                updateButtonStatus();
            }

            @Override
            public void onMediaItemClick(View view, Media media) {
                // mediaType 3 is handled as video; every other type opens the photo preview.
                if (media.mediaType == 3) {
                    if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
                        // The R community flow only accepts paths ending in ".mp4"
                        // (case-sensitive) and opens the video editor route with request code 106;
                        // other files only get a toast.
                        if (media.getPath().endsWith(".mp4")) {
                            ARouter.getInstance().build("/RVideo/VideoEditor")
                                    .withString("video_path", media.getPath()).navigation(PickerActivity.this, 106);
                        } else {
                            ToastUtils.showShort("请上传mp4格式视频");
                        }
                    } else {
                        // The toast is informational only; the video preview still opens
                        // afterwards.
                        if (ArouterServiceUtil.isVoipCalling()) {
                            MediaToast.showToast(getApplicationContext(), "麦克风被占用");
                        }
                        Intent intent = new Intent(getBaseContext(), ChatVideoPreviewActivity.class);
                        intent.putExtra("data", media.getPath());
                        intent.putExtra("FROM_KEY", 0);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getBaseContext(), ChatPhotoPreviewActivity.class);
                    intent.putExtra("path", media.getPath());
                    intent.putExtra("From", fromKey != 0 ? fromKey : 0);
                    // The current selection is sent as Gson JSON; the preview returns its own JSON
                    // under "selects", parsed in onActivityResult.
                    intent.putExtra("selectedMedias", NBSGsonInstrumentation.toJson(new Gson(), mAdapter.getSelectMedias()));
                    intent.putExtra("mIsOriginal", mIsOriginal);
                    intent.putExtra("mIsQrScan", mIsQrScan);
                    intent.putExtra("FROM_KEY_PICK_MAX", max);
                    intent.putExtra("FROM_KEY", fromKey);
                    startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_PREVIEW);
                }
            }

            @Override    // 第一个位置item 调用摄像头
            public void onMediaItemClick(View view, int position) {
                // Only the camera placeholder reacts here; clicks on other positions do nothing in
                // this handler.
                if (medias.get(position).mediaType == -1) {
                    // Storage, audio, camera and phone-state permissions are all required before
                    // the camera opens.
                    String[] mPermissionList = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                    if (hasPermission(PickerActivity.this, mPermissionList)) {
                        openCamera();
                    } else {
                        //权限
                        ActivityCompat.requestPermissions(PickerActivity.this, mPermissionList, REQUEST_CODE);
                    }
                }
            }
        });
    }

    /**
     * An empty permission array counts as granted. Otherwise it returns false at the first
     * permission not granted, so all must be granted for true.
     */
    private boolean hasPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing happens.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            // The camera opens only when every requested permission is granted.
            if (hasPermission(PickerActivity.this, permissions)) {
                openCamera();
            } else {
                MediaToast.showToast(PickerActivity.this, getString(R.string.lib_carchat_media_permission_tip));
            }
        }
    }

    private void openCamera() {
        // The camera mode follows the select mode: image-only gives photo mode, video-only gives
        // video mode, and any other value gives photo-and-video mode.
        int cameraType = type == LibMediaKeyCodeConstants.PICKER_IMAGE ? LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO
                : (type == LibMediaKeyCodeConstants.PICKER_VIDEO ? LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_VIDEO : LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO_VIDEO);
        // Both camera routes use REQUEST_CAMERA, so their results land in the same
        // onActivityResult branches.
        if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {  // 编辑
            Intent mIntent = new Intent(this, VideoCameraActivity.class);
            mIntent.putExtra("FROM_KEY", fromKey);
            mIntent.putExtra("CAMERA_TAKE_MODEL", cameraType);
            startActivityForResult(mIntent, LibMediaKeyCodeConstants.REQUEST_CAMERA);
        } else {
            ARouter.getInstance().build("/rm_widget_media/camera/activity")
                    .withInt("FROM_KEY", fromKey)
                    .withInt("CAMERA_TAKE_MODEL", cameraType).navigation(this, LibMediaKeyCodeConstants.REQUEST_CAMERA);
        }
    }

    /**
     * 更新界面按钮状态
     */
    void updateButtonStatus() {
        // The clear button is enabled only for a non-empty selection; null and empty lists both
        // disable it. The list is then passed to the footer callback.
        List<Media> selectMedias = mAdapter.getSelectMedias();
        if (selectMedias != null && !selectMedias.isEmpty()) {
            mTvCancel.setEnabled(true);
            setSelect(true);
        } else {
            mTvCancel.setEnabled(false);
            setSelect(false);
        }
        if (updateButtonCallback != null) {
            updateButtonCallback.selectMediasCallback(selectMedias);
        }

    }

    public void setSelect(boolean isSelect) {
        // Recoloring applies only to the two R keys; for other keys the clear button keeps its
        // layout color.
        if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R || fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
            if (isSelect) {
                mTvCancel.setTextColor(getResources().getColor(R.color.c_1A1B1E));
            } else {
                mTvCancel.setTextColor(getResources().getColor(R.color.c_999999));
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Click analytics and tracing hooks bracket the handling; the exit hook runs after every
        // branch, including unmatched ids.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_right) {
            // Clearing resets the original flag and tells the footer before the adapter selection
            // is emptied. updateButtonStatus then pushes the now-empty list.
            mIsOriginal = false;
            if (updateButtonCallback != null) {
                updateButtonCallback.originalChangeCallback(false);
            }
            mAdapter.clearSelect();
            updateButtonStatus();
        } else if (id == R.id.iv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void pickPreview() {
        List<Media> selectMedias = mAdapter.getSelectMedias();
        // Nothing happens with no selection. The first selected item decides the preview type:
        // type 1 previews the whole selection as photos, type 3 previews only the first item's
        // video, and other types do nothing.
        if (selectMedias != null && !selectMedias.isEmpty()) {

            Media media = selectMedias.get(0);
            ArrayList<Media> selectMedias1 = mAdapter.getSelectMedias();
            if (media.mediaType == 1) {
                Intent intent = new Intent(getBaseContext(), ChatPhotoPreviewActivity.class);
                intent.putExtra("allPhotos", selectMedias1);
                intent.putExtra("From", 1);
                intent.putExtra("selectedMedias", NBSGsonInstrumentation.toJson(new Gson(), selectMedias1));
                intent.putExtra("mIsOriginal", mIsOriginal);
                intent.putExtra("FROM_KEY_PICK_MAX", max);
                intent.putExtra("FROM_KEY", fromKey);
                startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_PREVIEW);

            } else if (media.mediaType == 3) {
                Intent intent = new Intent(getBaseContext(), ChatVideoPreviewActivity.class);
                intent.putExtra("FROM_KEY", 0);
                intent.putExtra("data", mAdapter.getSelectMedias().get(0).path);
                startActivity(intent);
            }
        }
    }

    @Override
    public void pickOriginal(boolean isOriginal) {
        mIsOriginal = isOriginal;
    }

    @Override
    public void setMediaPickUpdateButtonCallback(MediaPickUpdateButtonCallback callback) {
        updateButtonCallback = callback;
    }

    @Override
    public List<Media> getMedias() {
        // Before createAdapter runs this returns an empty immutable list rather than null.
        return mAdapter != null ? mAdapter.getSelectMedias() : Collections.<Media>emptyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result (for example, leaving a screen without setting data) is ignored in every
        // branch.
        if (data == null) return;
        // In QR mode the request and result codes are not checked. Any non-empty "selects" JSON
        // finishes the screen with the first item's path under "select_result" (the same key as
        // EXTRA_RESULT) and RESULT_PICKER_IMAGE.
        if (mIsQrScan) {
            final String list = data.getStringExtra("selects");
            if (TextUtils.isEmpty(list)) return;
            ArrayList<Media> strings = (ArrayList<Media>) NBSGsonInstrumentation.fromJson(new Gson(), list, new TypeToken<List<Media>>() {
            }.getType());
            if (strings != null && !strings.isEmpty()) {
                Intent result = new Intent();
                result.putExtra("select_result", strings.get(0).path);
                setResult(LibMediaKeyCodeConstants.RESULT_PICKER_IMAGE, result);
                finish();
            }
            return;
        }
        // The preview changed the selection: the adapter selection is replaced, buttons refresh,
        // and the original flag is taken from the preview (false when absent) and forwarded.
        if (requestCode == LibMediaKeyCodeConstants.REQUEST_PREVIEW && resultCode == ChatPhotoPreviewActivity.RESULT_UPDATE_CODE) {
            final String list = data.getStringExtra("selects");
            if (TextUtils.isEmpty(list)) return;
            ArrayList<Media> strings = (ArrayList<Media>) NBSGsonInstrumentation.fromJson(new Gson(), list, new TypeToken<List<Media>>() {
            }.getType());
            mAdapter.updateSelect(strings);
            updateButtonStatus();
            mIsOriginal = data.getBooleanExtra("mIsOriginal", false);
            if (updateButtonCallback != null) {
                updateButtonCallback.originalChangeCallback(mIsOriginal);
            }
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_PREVIEW && resultCode == ChatPhotoPreviewActivity.RESULT_SEND_CODE) {
            final String list = data.getStringExtra("selects");
            if (TextUtils.isEmpty(list)) return;
            ArrayList<Media> strings = (ArrayList<Media>) NBSGsonInstrumentation.fromJson(new Gson(), list, new TypeToken<List<Media>>() {
            }.getType());
            setResultPickImage(strings, data.getBooleanExtra("mIsOriginal", false));

            //拍照完成
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_CAMERA && resultCode == CameraConstants.RESULT_CAMERA_PHOTO) {

            // Camera photos are ignored in video-only mode. Otherwise the photo is added as
            // selected, the footer is told, and the loader restarts so that the new file appears
            // in the grid.
            if (type != LibMediaKeyCodeConstants.PICKER_VIDEO) { // 图片
                LogUtils.e(data.getStringExtra("photo"));
                mAdapter.addSelectedPhotoMedia(new Media(1, data.getStringExtra("photo")));
                if (updateButtonCallback != null) {
                    updateButtonCallback.selectMediasCallback(mAdapter.getSelectMedias());

                }
                //重新加载媒体
                getLoaderManager().restartLoader(type, null, loaderMedia);
                mAdapter.notifyDataSetChanged();
            }
            // 拍摄结束
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_CAMERA && resultCode == CameraConstants.RESULT_CAMERA_VIDEO) {

            // Camera videos are ignored in image-only mode.
            if (type == LibMediaKeyCodeConstants.PICKER_IMAGE) {  //仅选图片时不处理视频
                return;
            }
            //仅一个视频
            if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY) {
                Intent intent = new Intent();
                Media media = new Media(3, data.getStringExtra("video"), data.getLongExtra("duration", 0));
                List<Media> medias = new ArrayList<>();
                medias.add(media);
                media.setDuration(media.getDuration() - LibMediaKeyCodeConstants.FOR_IOS_DURATION_CALIBRATION);
                intent.putParcelableArrayListExtra(EXTRA_RESULT, (ArrayList<Media>) medias);
                setResult(LibMediaKeyCodeConstants.RESULT_PICKER_VIDEO, intent);
                finish();
            } else {
                // Other flows add the video to the selection and reload the grid instead of
                // finishing.
                mAdapter.addSelectedVideoMedia(new Media(3, data.getStringExtra("video"), data.getIntExtra("duration", 0)));
                if (updateButtonCallback != null) {
                    updateButtonCallback.selectMediasCallback(mAdapter.getSelectMedias());
                }
                getLoaderManager().restartLoader(type, null, loaderMedia);
            }
        }
    }

    @Override
    public void pickCompletion() {
        // Completion sends the adapter's current selection with the current original flag.
        setResultPickImage(mAdapter.getSelectMedias(), mIsOriginal);
    }

    private void setResultPickImage(final ArrayList<Media> selectMedias, final boolean isOriginal) {
        // Any loading overlay left from an earlier call is dismissed before starting.
        if (mediaLoading != null) {
            mediaLoading.dismiss();
        }
        // A null or empty selection does nothing and the screen stays open.
        if (selectMedias != null && !selectMedias.isEmpty()) {
            final Intent intent = new Intent();
            Media media = selectMedias.get(0);
            // The first item's type decides the result path. Type 1 runs the fromKey-specific
            // compress strategy: preCompress shows the overlay (created lazily on the decor view),
            // and complete returns the compressed list with RESULT_PICKER_IMAGE. Type 3 returns
            // the list with RESULT_PICKER_VIDEO.
            if (media.mediaType == 1) {
                intent.putExtra("mIsOriginal", isOriginal);
                PickStrategyFactory.createImageCompressStrategy(fromKey, PickerActivity.this, selectMedias)
                        .compress(PickerActivity.this.getApplication(), isOriginal, new ImageCompressCallback() {
                    @Override
                    public void preCompress() {
                        if (mediaLoading == null) {
                            mediaLoading = new MediaLoading((ViewGroup) getWindow().getDecorView());
                        }
                        mediaLoading.show();
                    }

                    @Override
                    public void complete(ArrayList<Media> resultMedia) {
                        if (mediaLoading != null) {
                            mediaLoading.dismiss();
                        }
                        intent.putParcelableArrayListExtra(EXTRA_RESULT, resultMedia);
                        setResult(LibMediaKeyCodeConstants.RESULT_PICKER_IMAGE, intent);
                        finish();
                    }
                });
            } else if (media.mediaType == 3) {
                // Only the first item's duration is reduced by the calibration constant before the
                // list is returned.
                media.setDuration(media.getDuration() - LibMediaKeyCodeConstants.FOR_IOS_DURATION_CALIBRATION);
                intent.putParcelableArrayListExtra(EXTRA_RESULT, selectMedias);
                setResult(LibMediaKeyCodeConstants.RESULT_PICKER_VIDEO, intent);
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the footer callback so it is not held after destruction, and dismisses any overlay
        // still showing.
        if (null != updateButtonCallback) {
            updateButtonCallback = null;
        }
        if (mediaLoading != null) {
            mediaLoading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the measured span includes the base
        // activity's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks wrap the super call so that it falls inside the measured span; the
        // same pattern is used in onResume and onStart.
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
        // The stop is reported to the state monitor before the super call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
