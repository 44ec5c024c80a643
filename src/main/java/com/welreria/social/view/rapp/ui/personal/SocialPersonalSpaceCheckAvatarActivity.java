/*
 * Shows a user's avatar full screen and lets the owner replace it. The user id and picture path
 * arrive as route extras. initData injects the user-info presenter through Dagger, subscribes this
 * view to it and then lets ARouter fill those extras. setUpView decides whether the change button
 * appears and loads the picture. A replacement runs as a chain of activity results: a bottom
 * dialog asks for permissions and opens the camera or the album picker, onActivityResult sends the
 * chosen file to a square crop screen, and the cropped file goes to the presenter, whose success
 * or failure callback closes the loading dialog and reports the outcome.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.lib_carchat_media.picker.crop.ChatCropImageActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.SaicSimpleDialog;
import com.welreria.social.R;
import com.welreria.social.contract.SocialUserInfoContract.SocialUserInfoPresenter;
import com.welreria.social.contract.SocialUserInfoContract.SocialUserInfoView;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;

import java.util.List;

import javax.inject.Inject;

public class SocialPersonalSpaceCheckAvatarActivity extends SocialBaseActivity implements SocialUserInfoView {

    public NBSTraceUnit _nbs_trace;

    private ImageView ivPic;

    private ConstraintLayout clBg;

    /**
     * Set when the album or camera result arrives and read later, when the crop result passes it
     * to updateAvatar, so it must keep its value across those two separate results.
     */
    private boolean isRealPic;

    private TextView tvChangeAvatar;

    @Inject
    SocialUserInfoPresenter mUserInfoPresenter;

    /**
     * 编号
     */
    @Autowired(name = "id")
    String userId;

    @Autowired(name = "pic_path")
    String picPath;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_personal_space_check_avatar;
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.view_top_bar));
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the page component from the shared business component and injects
        // mUserInfoPresenter. The view subscribes here and unsubscribes in onDestroy, and the null
        // checks in both places skip the call if nothing was injected.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        if(null != mUserInfoPresenter) {
            mUserInfoPresenter.onSubscribe(this);
        }

        // Fills userId and picPath from the Intent. setUpView reads both fields, so they must be
        // filled before it runs.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ivPic = findViewById(R.id.iv_pic);
        clBg = findViewById(R.id.cl_bg);
        tvChangeAvatar = findViewById(R.id.tv_change_avatar);
        // Only the signed-in user's own avatar offers the change button. TextUtils.equals treats
        // two nulls as equal, so a missing userId still matches when getUserId also returns null.
        if (TextUtils.equals(userId, SocialLoginUtils.getUserId())){
            tvChangeAvatar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvChangeAvatar, View.VISIBLE);
        }else{
            tvChangeAvatar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvChangeAvatar, View.GONE);
        }

        // Tapping the background closes the viewer.
        RxUtils.clicks(clBg, 1000L, o -> finish());
        RxUtils.clicks(tvChangeAvatar, 1000L, o -> {
            SocialGioUtils.personalSpaceClickGio("编辑头像");
            showChangeAvatarDialog();
        });

        loadAvatar(picPath);
    }

    /**
     * Used for the initial picture path and again for the url returned after an upload, so the
     * same view shows the new avatar without the page being reopened.
     */
    private void loadAvatar(String path) {
        GlideManager.get(this)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(path)
                .into(ivPic);
    }

    /**
     * 选择图片
     */
    private void showChangeAvatarDialog() {
        SaicSimpleDialog saicSimpleDialog = new SaicSimpleDialog(this, R.layout.social_dialog_bottom_camera);
        saicSimpleDialog.setCanceledOnTouchOutside(true);
        saicSimpleDialog.setCancelable(true);
        saicSimpleDialog.addClickListener(R.id.rl_pop_take_photo, (dialog, view) -> {
            // Both options ask for the same three permissions. The next page opens only from
            // permissionGranted, and a denial does nothing. The dialog is dismissed as soon as the
            // request is made, not when the answer comes back.
            PermissionsUtil.requestPermission(SocialPersonalSpaceCheckAvatarActivity.this, null,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            skipCamearPage();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            dialog.dismiss();
        });
        saicSimpleDialog.addClickListener(R.id.rl_pop_album, (dialog, view) -> {
            PermissionsUtil.requestPermission(SocialPersonalSpaceCheckAvatarActivity.this, null,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            skipPickerImagePage();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            dialog.dismiss();
        });
        saicSimpleDialog.addClickListener(R.id.tv_pop_cancel, (dialog, view) -> {
            dialog.dismiss();
        });
        saicSimpleDialog.show();
        VdsAgent.showDialog((Dialog) saicSimpleDialog);
    }

    private Intent mIntent;

    /**
     * 拍摄照片
     */
    final void skipCamearPage() {
        // mIntent is shared with the album path and each call replaces it. Results are told apart
        // by request code, not by this field.
        mIntent = new Intent(getBaseContext(), ChatCamera2Activity.class);
        mIntent.putExtra("FROM_KEY", 1024);
        mIntent.putExtra("CAMERA_TAKE_MODEL", 1);
        startActivityForResult(mIntent, LibMediaKeyCodeConstants.REQUEST_CAMERA);
    }

    /**
     * 打开相册
     */
    final void skipPickerImagePage() {
        // 跳转选择照片
        mIntent = new Intent(getBaseContext(), PickerActivity.class);
        mIntent.putExtra("FROM_KEY", 1026);
        mIntent.putExtra("select_mode", 100);
        // 设置当前页最多可显示
        mIntent.putExtra("FROM_KEY_PICK_MAX", 1);
        // The album result comes back with PICKER_IMAGE, and onActivityResult accepts it only
        // together with RESULT_PICKER_IMAGE.
        startActivityForResult(mIntent, LibMediaKeyCodeConstants.PICKER_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads extras from data, so a result without data ends here and leaves
        // isRealPic as it was.
        if (data == null) {
            return;
        }

        // For an album result only the first selected item is used, which agrees with the limit of
        // 1 sent in FROM_KEY_PICK_MAX. A missing or empty list ends the flow without cropping.
        if (requestCode == LibMediaKeyCodeConstants.PICKER_IMAGE && resultCode == LibMediaKeyCodeConstants.RESULT_PICKER_IMAGE) {
            // 选择照片之后的返回
            //当前发送的图片是否为原图
            isRealPic = data.getBooleanExtra("mIsOriginal", false);
            List<Media> listExtra = data.getParcelableArrayListExtra("select_result");
            if (listExtra == null || listExtra.isEmpty()) {
                return;
            }
            Media media = listExtra.get(0);
            startCropActivity(media.path);
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_CAMERA && resultCode == 110) {
            isRealPic = true;
            final String photo = data.getStringExtra("photo");
            startCropActivity(photo);
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_CROP && resultCode == LibMediaKeyCodeConstants.RESULT_CROP) {
            //裁剪照片之后的返回
            showSocialLoadingDialog();
            mUserInfoPresenter.updateAvatar(this, data.getStringExtra("CROP_IMAGE_PATH_COMPLETION"), isRealPic, true);
        }
    }

    /**
     * 打开裁剪界面
     *
     * @param path 图片本地路径
     */
    private void startCropActivity(String path) {
        // 跳转到裁剪页
        Intent intent = new Intent(this, ChatCropImageActivity.class);
        // The saved size and the focus area are both 720 by 720, so the crop frame is square and
        // matches the saved file.
        intent.putExtra("CROP_IMAGE_PATH", path);

        //本地图片保存大小
        intent.putExtra("CROP_IMAGE_EXPECT_WIDTH", 720);
        intent.putExtra("CROP_IMAGE_EXPECT_HEIGHT", 720);

        //图片展示尺寸
        intent.putExtra("CROP_IMAGE_FOCUS_WIDTH", 720);
        intent.putExtra("CROP_IMAGE_FOCUS_HEIGHT", 720);
        startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_CROP);
    }

    @Override
    public void onUpdateAvatarSuccess(String url) {
        // Loads the url the presenter returns rather than the local crop file, so the picture
        // shown is the one the presenter reports.
        dismissSocialLoadingDialog();
        MGToast.showShortToast(this, "更换头像成功");
        loadAvatar(url);
    }

    @Override
    public void onUpdateAvatarFailed() {
        // On failure the picture stays as it was, and isRealPic keeps its value until the next
        // album or camera result.
        dismissSocialLoadingDialog();
        MGToast.showShortToast(this, "更换头像失败");
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the base teardown runs, which pairs with
        // onSubscribe in initData.
        if(null != mUserInfoPresenter){
            mUserInfoPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Starts a trace named after this class before the base setup runs. The lifecycle
        // overrides below likewise wrap each super call in the agent's begin and end calls.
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
}
