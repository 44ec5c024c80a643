/*
 * Shows an app upgrade prompt with version name, package size, update notes, an image and up to
 * three buttons, and records the user's choice. Callers set the content, button mode and listener
 * through chained setters; onCreateView inflates the layout, binds views and applies provider text
 * and colors, onViewCreated fills in the content and picks the buttons, and setUiBeforShow wires
 * the clicks. The "later" and "not reminding" buttons update the AppUpdateInfo record held by
 * DownloadApkManager, and each button calls the optional listener before dismissing.
 */
package com.welreria.upgrade.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.upgrade.BusinessProvider;
import com.welreria.upgrade.R;
import com.welreria.upgrade.bean.bo.AppUpdateInfo;
import com.welreria.upgrade.provider.UpgradeConfigProvider;
import com.welreria.upgrade.util.DownloadApkManager;

public class AppUpdateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Bound by initView from the inflated layout; null until onCreateView has run.
     */
    TextView  tvVersionName;
    TextView  tvApkSize;
    TextView  tvUpdateContent;
    TextView  tvSayNextTime;
    TextView  tvNotReminding;
    TextView  tvUpdateImmediately;
    ImageView ivPic;
    ScrollView scrollView;
    View       divLeft;
    View       divRight;
    LinearLayout llRoot;


    private String    versionName;
    private String    apkSize;
    private String    updateContent;
    private String    imagePicUrl;
    /**
     * Defaults to false, so a tap on the BaseDialog top area is ignored unless a caller enables
     * it.
     */
    private boolean   canceledDialogOutside;
    /**
     * Values outside 0 to 3 reach the default branch of showButton and leave the layout's own
     * visibility untouched.
     */
    private int       buttonCount = 2;//0 显示 不再提醒 和 立即更新按钮，1仅显示立即按钮，2 显示  稍后再说 立即更新按钮。3 : 显示 稍后再说  不再提醒和立即更新按钮
    /**
     * When true, tapping update immediately notifies the listener but leaves the dialog open.
     */
    private boolean   forceUpdate = false;//是否强制升级。
    private View      view;
    private UpgradeConfigProvider provider;

    public AppUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        this.widthScale(0.83f);
        view = View.inflate(mContext, R.layout.upgrade_dialog_app_update, null);
        // initView must come first because initData writes into the button views it binds.
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
        tvApkSize = (TextView) view.findViewById(R.id.tv_apk_size);
        tvUpdateContent =  (TextView) view.findViewById(R.id.tv_update_content);
        tvSayNextTime = (TextView) view.findViewById(R.id.tv_say_next_time);
        tvNotReminding = (TextView) view.findViewById(R.id.tv_not_reminding);
        tvUpdateImmediately = (TextView) view.findViewById(R.id.tv_update_immediately);
        ivPic =  (ImageView) view.findViewById(R.id.iv_pic);
        scrollView =  (ScrollView) view.findViewById(R.id.scrollView);
        divLeft =  view.findViewById(R.id.v1);
        divRight =  view.findViewById(R.id.v2);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);

    }

    private void initData() {
        provider = BusinessProvider.getInstance().getConfigProvider();
        // Without a provider the three buttons keep the text and colors from the layout.
        if(provider == null){
            return;
        }
        tvSayNextTime.setText(provider.getNextTimeString());
        // The two secondary buttons use the disabled color, and only update immediately gets the
        // enabled color.
        tvSayNextTime.setTextColor(provider.getButtonUnEnableColor());

        tvNotReminding.setText(provider.getNotRemindingString());
        tvNotReminding.setTextColor(provider.getButtonUnEnableColor());

        tvUpdateImmediately.setText(provider.getUpdateImmediatelyString());
        tvUpdateImmediately.setTextColor(provider.getButtonEnableColor());


    }

    /**
     * The content setters only store values; onViewCreated copies them into the views, so calls
     * made after it has run are not shown.
     */
    public AppUpdateDialog setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public AppUpdateDialog setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public AppUpdateDialog setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public AppUpdateDialog setImagePicUrl(String imagePicUrl) {
        this.imagePicUrl = imagePicUrl;
        return this;
    }

    public AppUpdateDialog setCanceledDialogOutside(boolean canceledDialogOutside) {
        this.canceledDialogOutside = canceledDialogOutside;
        return this;
    }


    /**
     * Needs the views bound by initView. It does not store its argument, so onClick still checks
     * the buttonCount field; a direct call with another mode leaves the "later" counting tied to
     * the field.
     */
    public void showButton(int buttonCount){


        switch (buttonCount){
            case 1://仅显示立即按钮
                tvSayNextTime.setVisibility(View.GONE);
                tvNotReminding.setVisibility(View.GONE);
                tvUpdateImmediately.setVisibility(View.VISIBLE);
                // Each divider shows only when the button beside it is visible: divLeft with
                // "later", divRight with "not reminding"; mode 0 therefore hides divLeft and keeps
                // divRight.
                divLeft.setVisibility(View.GONE);
                divRight.setVisibility(View.GONE);
                break;
            case 2:// 显示 稍后再说 和 立即更新按钮
                tvSayNextTime.setVisibility(View.VISIBLE);
                tvNotReminding.setVisibility(View.GONE);
                tvUpdateImmediately.setVisibility(View.VISIBLE);
                divLeft.setVisibility(View.VISIBLE);
                divRight.setVisibility(View.GONE);
                break;
            case 3:// 显示 稍后再说 不再提醒和立即更新按钮
                tvSayNextTime.setVisibility(View.VISIBLE);
                tvNotReminding.setVisibility(View.VISIBLE);
                tvUpdateImmediately.setVisibility(View.VISIBLE);
                divLeft.setVisibility(View.VISIBLE);
                divRight.setVisibility(View.VISIBLE);
                break;

            case 0:// 只显示  不再提醒 和 立即更新按钮
                tvSayNextTime.setVisibility(View.GONE);
                tvNotReminding.setVisibility(View.VISIBLE);
                tvUpdateImmediately.setVisibility(View.VISIBLE);
                divLeft.setVisibility(View.GONE);
                divRight.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    @Override
    public void onViewCreated(View view) {
        tvVersionName.setText(versionName);
        tvApkSize.setText(apkSize);
        tvUpdateContent.setText(updateContent);
        // The fire icon is both placeholder and error image, so a null or failing URL still leaves
        // a picture; DiskCacheStrategy.DATA caches the downloaded source data on disk.
        GlideManager.get(mContext).load(imagePicUrl).dontDefaultUsePlaceholder().placeholder(R.drawable.upgrade_fire_icon).error(R.drawable.upgrade_fire_icon).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivPic);
        showButton(buttonCount);
    }



    /**
     * Read both when buttons are laid out and in onClick, where mode 3 turns on the "later"
     * counter.
     */
    public AppUpdateDialog setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
        return this;
    }



    public AppUpdateDialog setForceUpdate(boolean force) {
        this.forceUpdate = force;
        return this;
    }

    @Override
    public void setUiBeforShow() {

        // mLlTop comes from BaseDialog; a tap on it dismisses only when canceledDialogOutside is
        // true.
        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canceledDialogOutside) {
                    return;
                }
                dismiss();
            }
        });
        tvSayNextTime.setOnClickListener(this);
        tvNotReminding.setOnClickListener(this);
        tvUpdateImmediately.setOnClickListener(this);
    }


    /**
     * Optional; when null, clicks still update the stored record and dismiss.
     */
    private OnButtonClickListener onButtonClickListener;

    public AppUpdateDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.tv_say_next_time) {//稍后再说
            //1 记录点击时间，2 点击次数++;
            if (DownloadApkManager.getAppUpdateInfo() != null && versionName.equals(DownloadApkManager.getAppUpdateInfo().getVersionName())) {
                AppUpdateInfo appUpdateInfo = DownloadApkManager.getAppUpdateInfo();
                appUpdateInfo.setClickTime(System.currentTimeMillis() / 1000);
                DownloadApkManager.setAppUpdateInfo(appUpdateInfo);
            } else {
                AppUpdateInfo appUpdateInfo1 = new AppUpdateInfo();
                appUpdateInfo1.setVersionName(versionName);
                appUpdateInfo1.setShowUpdateDialog(true);
                appUpdateInfo1.setClickTime(System.currentTimeMillis() / 1000);
                appUpdateInfo1.setClickSayNextTimeCount(0);
                DownloadApkManager.setAppUpdateInfo(appUpdateInfo1);
                //本地不存在或者服务器与本地版本不一致
              Log.d("app版本更新", "本地首次存版本或服务器版本与本地版本不一致，AppupdateDialog");
            }
            // The count grows only in mode 3. Example: the first "later" tap for a new version in
            // mode 3 creates the record with count 0, then raises it to 1; in mode 2 the count
            // stays as it was.
            if (buttonCount == 3) {//稍后再说 仅在显示 不再提醒和立即更新按钮情况下生效。
                // Reads the record back from DownloadApkManager, which the branch above has just
                // set.
                AppUpdateInfo appUpdateInfo = DownloadApkManager.getAppUpdateInfo();
                appUpdateInfo.setClickTime(System.currentTimeMillis() / 1000);
                appUpdateInfo.setClickSayNextTimeCount(appUpdateInfo.getClickSayNextTimeCount() + 1);
                DownloadApkManager.setAppUpdateInfo(appUpdateInfo);
                Log.d("app版本更新", "显示不在提醒按钮,AppupdateDialog");
            }

            if (onButtonClickListener != null) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                onButtonClickListener.onSayNextTime();
            }
            dismiss();
        } else if (viewId == R.id.tv_not_reminding) {//不再提醒
            // An existing record is reused whatever version it holds, and only its show flag is
            // cleared; click time and count are kept.
            AppUpdateInfo appUpdateInfo = DownloadApkManager.getAppUpdateInfo();
            if (appUpdateInfo == null) {//本地尚无记录
                appUpdateInfo = new AppUpdateInfo();
                appUpdateInfo.setVersionName(versionName);
            }
            appUpdateInfo.setShowUpdateDialog(false);
            DownloadApkManager.setAppUpdateInfo(appUpdateInfo);

            if (onButtonClickListener != null) {
                onButtonClickListener.onNotreminding();
            }
            dismiss();
        } else if (viewId == R.id.tv_update_immediately) {//立即更新
            if (onButtonClickListener != null) {
                onButtonClickListener.onUpdateApp();
            }
            // With forceUpdate the dialog stays up after the callback, so the listener decides
            // what happens next.
            if (!forceUpdate) {
                dismiss();
            }
        }
    }


    /**
     * 点击按钮回调监听
     */
    public interface OnButtonClickListener {
        /**
         * 稍后再说
         */
        void onSayNextTime();

        /**
         * 不在提醒
         */
        void onNotreminding();

        /**
         * 立即更新
         */
        void onUpdateApp();
    }
}
