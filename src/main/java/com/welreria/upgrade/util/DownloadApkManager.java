/*
 * Checks a server for a newer app version, decides from the response and a locally stored prompt
 * record whether to show an update dialog, and downloads and installs the APK into a save
 * directory. A check call first sets saveFileName from the app name and the returned version. The
 * dialog's update button then either installs a file already at that path or opens a progress
 * dialog and starts the download. Download callbacks store byte counts in fields and post empty
 * messages to mHandler, which reads those fields to update the progress views and, on completion,
 * installs the file. onDestory nulls the handler, after which progress callbacks pause the
 * download.
 */
package com.welreria.upgrade.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.DateUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.download.DownloadListener;
import com.rm.lib.download.DownloadManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.interfaces.OnNeedShowAppUpdateListener;
import com.welreria.upgrade.BusinessProvider;
import com.welreria.upgrade.R;
import com.welreria.upgrade.bean.bo.AppUpdateInfo;
import com.welreria.upgrade.bean.dto.AppUpdateRequestBean;
import com.welreria.upgrade.bean.vo.AppUpdateResponse;
import com.welreria.upgrade.di.component.DaggerUpgradePageComponent;
import com.welreria.upgrade.model.UpgradeRepository;
import com.welreria.upgrade.provider.UpgradeConfigProvider;
import com.welreria.upgrade.widget.AppUpdateDialog;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class DownloadApkManager {

	private String TAG = DownloadManager.class.getSimpleName();

	/**
	 * Preferences key under which the update prompt record is kept as JSON; getAppUpdateInfo reads
	 * it and setAppUpdateInfo writes it.
	 */
	private static final String APP_UPDATE_BEAN = "app_update_bean";

	/**
	 * The constructor fills this through the injector; every version check goes through it, so it
	 * must be set before any check method runs.
	 */
	@Inject
	UpgradeRepository repository;

	/**
	 * Download folder. File names are built by plain string concatenation, so this needs a
	 * trailing separator to act as a folder.
	 */
	private String savePath = "";
	/**
	 * Full path of the package for the last returned version. It is both the download target and
	 * the install source, and it changes only through buildSaveFileName.
	 */
	private String saveFileName = "";
	/* 安装包下载地址 */
	private String apkUrl;
	/** 进度条 */
	private ProgressBar pb;
	/** 进度 */
	private TextView tvPercentage, tvSchedule;
	/**
	 * Percent from 0 to 100, written by the download progress callback and read by mHandler on
	 * DOWN_UPDATE.
	 */
	private int progress;
	/* 安装包总大小 */
	private long apkLength;
	/* 当前下载多少 */
	private long apkCurrentDownload;
	/**
	 * Message codes sent with no payload, so the handler reads the shared fields instead.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	/*是否是的的强制更新 true:强制更新，false:弹窗*/
	private boolean isForce = false;
	private Context mContext;
	/**
	 * Progress dialog that cannot be cancelled; it is dismissed on download error or, when not
	 * forced, after completion.
	 */
	private AlertDialog downloadApkDialog;
	private AppUpdateDialog appUpdateDialog;
	/**
	 * Told whether an update dialog was shown, and which dialog button was pressed.
	 */
	private OnNeedShowAppUpdateListener onNeedShowAppUpdateListener;

	/**
	 * Shared by the static prompt-record accessors and fetched once, when the class initializes.
	 */
	private static SharePreferenceHelper sharePreferenceHelper = BusinessProvider.getInstance().getSpHelper();

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the manager; it must be a UI thread for the view updates.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWN_UPDATE:
					tvPercentage.setText(progress + "%");
					pb.setProgress(progress);
					try {
						// Whole MB plus two decimals of the remainder. Example: 5,767,168 bytes
						// gives 5 MB, then 5632 KB minus 5120 leaves 512, and 512*100/1024 is 50,
						// shown as 5.50MB.
						long currentMb = apkCurrentDownload / 1024 / 1024;
						long currentKB = (apkCurrentDownload / 1024 - 1024 * currentMb) * 100 / 1024;
						long apkMb = apkLength / 1024 / 1024;
						long apkKb = (apkLength / 1024 - 1024 * apkMb) * 100 / 1024;
						tvSchedule.setText(String.format(Locale.US, "%d.%02dMB/%d.%02dMB", currentMb, currentKB, apkMb, apkKb));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case DOWN_OVER:
					// Shows the full save path before passing the file to the installer.
					Toast toast = Toast.makeText(mContext, "下载路径：" + saveFileName, Toast.LENGTH_LONG);
					toast.show();
					VdsAgent.showToast(toast);
					InstallApkUtil.installApk(saveFileName);
					// In forced mode the progress dialog is left showing after install starts.
					if(!isForce){
						downloadApkDialog.dismiss();
					}
					break;
			}
		};
	};

	/**
	 * mkdir creates only the last folder, so the parent of savePath must already exist. Injection
	 * then fills repository.
	 */
	public DownloadApkManager(Context context, String savePath) {
		mContext = context;
		this.savePath = savePath;
		File file = new File(savePath);
		if (!file.exists()) {
			// 目录不存在，则创建
			file.mkdir();
		}
		DaggerUpgradePageComponent.builder().upgradeBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().intject(this);
	}

	/**
	 * Keeps the inflated views in fields for mHandler, shows the progress dialog and starts the
	 * download to saveFileName.
	 */
	private void showDownloadDialog(String downloadLinks) {
		this.apkUrl = downloadLinks;
		View v = LayoutInflater.from(mContext).inflate(R.layout.upgrade_layout_download_app_progress, null);
		pb = (ProgressBar) v.findViewById(R.id.pb);
		tvPercentage = (TextView) v.findViewById(R.id.tv_percentage);
		tvSchedule = (TextView) v.findViewById(R.id.tv_schedule);
		pb.setMax(100);
		downloadApkDialog = new AlertDialog.Builder(mContext).setView(v).setCancelable(false).create();
		downloadApkDialog.show();
		VdsAgent.showDialog((Dialog) downloadApkDialog);
		downloadApk();
	}

	/**
	 * Startup check: queries the server, sets saveFileName and tells the listener whether an
	 * update dialog was shown.
	 */
	public void checkAppUpdate() {
		AppUpdateRequestBean appUpdateRequestBean = new AppUpdateRequestBean(AppUtils.getAppVersionName());
		// The brand code depends only on whether a base-url brand code is configured.
		if(TextUtils.isEmpty(BaseUrlConfig.getBrandCode())){
			appUpdateRequestBean.setBrandCode("1");
		}else{
			appUpdateRequestBean.setBrandCode("4");
		}
		repository.findVersionInfo(GsonUtils.toJson(appUpdateRequestBean)).subscribe(new ResultObserver<AppUpdateResponse>() {
			@Override
			public void onSuccess(AppUpdateResponse appUpdateResponse) {

				// A null response returns without calling the listener.
				if (appUpdateResponse == null) {
					return;
				}
				String appName = AppUtils.getAppName();
				UpgradeConfigProvider provider = BusinessProvider.getInstance().getConfigProvider();
				if(null != provider) {
					appName = provider.getSaveNameString();
				}
				// An empty version leaves the previous saveFileName in place.
				if (!TextUtils.isEmpty(appUpdateResponse.getVersionNumber())) {
					saveFileName = buildSaveFileName(appName, appUpdateResponse.getVersionNumber());
				}

				//判断当前时间是否大于提醒时间
				if (!TextUtils.isEmpty(appUpdateResponse.getRemindingTime())) {
					// A reminder time still in the future, or no reminder time at all, suppresses
					// the dialog and reports false to the listener.
					String nowTs = DateUtils.formatDate(new Date());
					long nowTimestamp = DateUtils.getTimestamp(nowTs);
					long remindTimestamp = DateUtils.getTimestamp(appUpdateResponse.getRemindingTime());
					if (nowTimestamp < remindTimestamp) {
						if (onNeedShowAppUpdateListener != null) {
							onNeedShowAppUpdateListener.onNeedShowAppUpdate(false);
						}
						return;
					}
				}else {
					if (onNeedShowAppUpdateListener != null) {
						onNeedShowAppUpdateListener.onNeedShowAppUpdate(false);//不显示其他dialog
					}
					return;
				}

				// Category 1 shows nothing. Category 2 shows a forced dialog. Category 3 shows a
				// dialog limited by the stored record. Any other value does nothing and never
				// calls the listener.
				switch (appUpdateResponse.getUpdateCategory()) {
					case 1:
						if (onNeedShowAppUpdateListener != null) {
							onNeedShowAppUpdateListener.onNeedShowAppUpdate(false);
						}
						break;
					case 2:
						// Must be set before the dialog is built, because showUpdateDialog passes
						// isForce to it and mHandler reads it again when the download finishes.
						isForce = true;
						showUpdateDialog(appUpdateResponse, 1, false, false);
						if (onNeedShowAppUpdateListener != null) {
							onNeedShowAppUpdateListener.onNeedShowAppUpdate(true);
						}
						break;
					case 3:
						isForce = false;
						AppUpdateInfo appUpdateInfo = getAppUpdateInfo();
						if (appUpdateInfo != null) {
							Log.d("app版本更新","本地有存版本:" + appUpdateInfo.getVersionName() + "，DownloadApkManager");
							if (appUpdateResponse.getVersionNumber().equals(appUpdateInfo.getVersionName())) {
								// Click time is compared in seconds, and 43200 s is 12 hours.
								// Example: a click 5 hours ago gives 18000, which is below 43200,
								// so no dialog appears.
								if(!appUpdateInfo.isShowUpdateDialog() || (System.currentTimeMillis() / 1000) - appUpdateInfo.getClickTime() < 43200){
									if (onNeedShowAppUpdateListener != null) {
										onNeedShowAppUpdateListener.onNeedShowAppUpdate(false);
									}
									return;
								}
								// A gap of exactly 43200 seconds passes neither this test nor the
								// one above, so no dialog appears and the listener is not called.
								if((System.currentTimeMillis() / 1000) - appUpdateInfo.getClickTime() > 43200){
									//点击下次再说不少于两次
									if(appUpdateInfo.getClickSayNextTimeCount() >= 2){
										// After two or more next-time clicks, the dialog gets
										// button count 0 instead of 3.
										showUpdateDialog(appUpdateResponse, 0, true, true);
										if (onNeedShowAppUpdateListener != null) {
											onNeedShowAppUpdateListener.onNeedShowAppUpdate(true);
										}
									}else{
										showUpdateDialog(appUpdateResponse, 3, true, true);
										if (onNeedShowAppUpdateListener != null) {
											onNeedShowAppUpdateListener.onNeedShowAppUpdate(true);
										}
									}
								}
							}else {
								// A stored record for a different version is ignored, and the
								// dialog is shown as on a first prompt.
								showUpdateDialog(appUpdateResponse, 2, true, true);
								if (onNeedShowAppUpdateListener != null) {
									onNeedShowAppUpdateListener.onNeedShowAppUpdate(true);
								}
							}
						} else {
							Log.d("app版本更新","本地没有存版本，DownloadApkManager");
							showUpdateDialog(appUpdateResponse, 2, true, true);
							if (onNeedShowAppUpdateListener != null) {
								onNeedShowAppUpdateListener.onNeedShowAppUpdate(true);
							}
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onFailed(AppUpdateResponse appUpdateResponse, Throwable throwable) {
				throwable.printStackTrace();
			}

			@Override
			public void onLoading(AppUpdateResponse appUpdateResponse) {

			}
		});
	}

    /**
     * Emits one map per subscription, holding key_upgrade_update_flag and key_upgrade_version, or
     * an empty map on failure. The brand code here is always 4.
     */
    public Observable<Map<String, Object>> checkVersion() {
        return Observable.create(emitter -> {
            AppUpdateRequestBean appUpdateRequestBean = new AppUpdateRequestBean(AppUtils.getAppVersionName());
            appUpdateRequestBean.setBrandCode("4");
            repository.findVersionInfo(GsonUtils.toJson(appUpdateRequestBean)).subscribe(new ResultObserver<AppUpdateResponse>() {
                @Override
                public void onSuccess(AppUpdateResponse appUpdateResponse) {
                	Map<String, Object> map = new HashMap<>();
                    //判断当前时间是否大于提醒时间
		            if (!TextUtils.isEmpty(appUpdateResponse.getRemindingTime())) {
			            // A future reminder time reports no update with an empty version and skips
			            // both the version comparison and the cache clearing.
			            String nowTs = DateUtils.formatDate(new Date());
			            long nowTimestamp = DateUtils.getTimestamp(nowTs);
			            long remindTimestamp = DateUtils.getTimestamp(appUpdateResponse.getRemindingTime());
			            if (nowTimestamp < remindTimestamp) {
	                        map.put("key_upgrade_update_flag", false);
	                        map.put("key_upgrade_version", "");
	                        emitter.onNext(map);
				            return;
			            }
		            }

                    String appVersions = appUpdateResponse.getVersionNumber();
                    String appVersionName = AppUtils.getAppVersionName();
                    boolean isNeedUpdate = false;
                    // An update is needed only when the server returns a non-empty version whose
                    // string differs from the installed version name. Example: 2.1.0 against 2.1
                    // counts as different.
                    if (!TextUtils.isEmpty(appVersions)) {
						if (!appVersionName.equals(appVersions)) {
							isNeedUpdate = true;
						}
                    }
					if(!isNeedUpdate) {
						// When no update is needed, every file in savePath is deleted, which
						// removes earlier downloaded packages.
						clearCache();
					}

                	map.put("key_upgrade_version", appVersions);
                	map.put("key_upgrade_update_flag", isNeedUpdate);

                    emitter.onNext(map);
                }

                @Override
                public void onFailed(AppUpdateResponse appUpdateResponse, Throwable throwable) {
					// Failure emits an empty map, so subscribers must handle missing keys.
					emitter.onNext(new HashMap<>());
                }

                @Override
                public void onLoading(AppUpdateResponse appUpdateResponse) {
                }
            });
        });
    }

    /**
     * Manual check. It ignores the category and the stored record, and shows the dialog with
     * button count 2 whenever the versions differ. It does nothing on failure and leaves isForce
     * at its last value.
     */
    public void showUpdateDialog() {
        AppUpdateRequestBean appUpdateRequestBean = new AppUpdateRequestBean(AppUtils.getAppVersionName());
        appUpdateRequestBean.setBrandCode("4");
        repository.findVersionInfo(GsonUtils.toJson(appUpdateRequestBean)).subscribe(new ResultObserver<AppUpdateResponse>() {
            @Override
            public void onSuccess(AppUpdateResponse appUpdateResponse) {
                //判断当前时间是否大于提醒时间
                if (!TextUtils.isEmpty(appUpdateResponse.getRemindingTime())) {
                    String nowTs = DateUtils.formatDate(new Date());
                    long nowTimestamp = DateUtils.getTimestamp(nowTs);
                    long remindTimestamp = DateUtils.getTimestamp(appUpdateResponse.getRemindingTime());
                    if (nowTimestamp < remindTimestamp) {
                        return;
                    }
                }

                String appVersionName = AppUtils.getAppVersionName();
				// A null returned version also differs from the installed name, so the dialog
				// still opens but saveFileName keeps its previous value.
				if (!appVersionName.equals(appUpdateResponse.getVersionNumber())) {
					String appName = AppUtils.getAppName();
					UpgradeConfigProvider provider = BusinessProvider.getInstance().getConfigProvider();
					if(null != provider) {
						appName = provider.getSaveNameString();
					}
					if (!TextUtils.isEmpty(appUpdateResponse.getVersionNumber())) {
						saveFileName = buildSaveFileName(appName, appUpdateResponse.getVersionNumber());
					}
					showUpdateDialog(appUpdateResponse, 2, true, true);
				}
            }

            @Override
            public void onFailed(AppUpdateResponse appUpdateResponse, Throwable throwable) {
            }

            @Override
            public void onLoading(AppUpdateResponse appUpdateResponse) {
            }
        });
    }

	/**
	 * isForce is read when the dialog is built, and cancelability is set after show. The listener
	 * gets UPDATE_IMMEDIATELY at once, whether or not storage permission is ever granted.
	 */
	private void showUpdateDialog(AppUpdateResponse appUpdateResponse, int buttonCount, boolean isCanceledDialogOutside, boolean isCancelable) {
		appUpdateDialog = new AppUpdateDialog(mContext).setVersionName(appUpdateResponse.getVersionNumber()).setApkSize(appUpdateResponse.getVersionSize()).setImagePicUrl(appUpdateResponse.getRemindingPicture()).setUpdateContent(appUpdateResponse.getRemindingContent()).setButtonCount(buttonCount).setForceUpdate(isForce).setCanceledDialogOutside(isCanceledDialogOutside).setOnButtonClickListener(new AppUpdateDialog.OnButtonClickListener() {

			@Override
			public void onUpdateApp() {
				if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					downloadAndInstallApk(appUpdateResponse.getDownloadLinks());
				} else {
					// Asks for both storage permissions; if they are denied, only a toast appears
					// and nothing is downloaded.
					PermissionsUtil.requestPermission(mContext, new PermissionListener() {
						@Override
						public void permissionGranted(String[] permissions) {
							//权限授予成功
							downloadAndInstallApk(appUpdateResponse.getDownloadLinks());
						}

						@Override
						public void permissionDenied(final String[] permissions) {
							MGToast.showLongToast(mContext, "更新app需要读取sd卡权限");
						}
					}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}

				if (onNeedShowAppUpdateListener != null) {
					onNeedShowAppUpdateListener.onNeedUpdate(OnNeedShowAppUpdateListener.AppUpdateButtonEnum.UPDATE_IMMEDIATELY);
				}

			}

			@Override
			public void onNotreminding() {
				if (onNeedShowAppUpdateListener != null) {
					onNeedShowAppUpdateListener.onNeedUpdate(OnNeedShowAppUpdateListener.AppUpdateButtonEnum.NOT_REMINDING);
				}

			}

			@Override
			public void onSayNextTime() {
				if (onNeedShowAppUpdateListener != null) {
					onNeedShowAppUpdateListener.onNeedUpdate(OnNeedShowAppUpdateListener.AppUpdateButtonEnum.SAY_NEXT_TIME);
				}
			}
		});
		appUpdateDialog.show();
		appUpdateDialog.setCancelable(isCancelable);
	}

	/**
	 * Reuses a package already at saveFileName instead of downloading it again.
	 */
	private void downloadAndInstallApk(String downloadLinks) {
		if (checkLocalApk()) {
            // 安装本地已存在ＡＰＫ文件
            InstallApkUtil.installApk(saveFileName);
        } else {
            // 执行下载动作
            showDownloadDialog(downloadLinks);
        }
	}

	/**
	 * Returns the new path only if its canonical parent equals the save folder, so a version whose
	 * dots or separators leave the folder falls back to the current saveFileName. Example:
	 * savePath /d/apk/, name App and version 2.1.0 give /d/apk/App-2.1.0.apk.
	 */
	private String buildSaveFileName(String appName, String versionNumber) {
		String fileName = savePath + appName + "-" + versionNumber + ".apk";
		try {
			File dir = new File(savePath + appName + ".apk").getCanonicalFile().getParentFile();
			File target = new File(fileName).getCanonicalFile();
			if (dir != null && dir.equals(target.getParentFile())) {
				return fileName;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return saveFileName;
	}

	/**
	 * Only the file's existence decides; its size and content are not checked.
	 */
	private boolean checkLocalApk() {
        if (saveFileName == null) {
            return false;
        }
		File file = new File(saveFileName);
		boolean result = file.exists();
		return result;
	}

	private void downloadApk() {
		DownloadManager.getImpl().startDownload(apkUrl, saveFileName, new DownloadListener(){
			@Override
			public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				// A total of 0 is skipped so the percentage never divides by zero.
				if (totalBytes == 0) {
					return;
				} else {
					// Computed as a double so soFarBytes*100 cannot overflow int. Example:
					// 2,500,000 of 10,000,000 bytes gives 25.
					progress = (int) ((soFarBytes * 100.0) / totalBytes);
					LogUtils.dTag(TAG, progress + "");
				}
				apkLength = Long.valueOf(totalBytes);
				apkCurrentDownload = Long.valueOf(soFarBytes);
				// Read into a local once. If onDestory has nulled the field, the download is
				// paused instead of posting.
				Handler handler = mHandler;
				if (handler == null) {
					DownloadManager.getImpl().pauseDownload(task.getId());
					return;
				}
				handler.sendEmptyMessage(DOWN_UPDATE);
			}

			@Override
			public void onError(BaseDownloadTask task, Throwable e) {
				LogUtils.eTag(TAG, e.getMessage());
				// Pauses the task, closes the progress dialog and shows a network-failure toast.
				DownloadManager.getImpl().pauseDownload(task.getId());
				downloadApkDialog.dismiss();
				MGToast.showShortToast(mContext, "下载失败,请检查网络");
			}

			@Override
			public void onCompleted(BaseDownloadTask task) {
				Handler handler = mHandler;
				// After onDestory, completion posts nothing, so no install follows.
				if (handler != null) {
					handler.sendEmptyMessage(DOWN_OVER);
				}
			}

			@Override
			public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			}
		});
	}


	/**
	 * Drops pending progress and completion messages, then nulls the handler and the context.
	 * After this, setContext is the only way to restore a context.
	 */
	public void onDestory() {
		if (mHandler.hasMessages(DOWN_UPDATE)) {
			mHandler.removeMessages(DOWN_UPDATE);
		}
		if (mHandler.hasMessages(DOWN_OVER)) {
			mHandler.removeMessages(DOWN_OVER);
		}
		mHandler = null;
		if (mContext != null) {
			mContext = null;
		}
	}

	/**
	 * 清空缓存
	 */
	public boolean clearCache() {
		// Returns the library's result for deleting everything inside savePath while keeping the
		// folder itself.
		return FileUtils.deleteAllInDir(savePath);
	}

	/**
	 * Returns null when nothing is stored; the category-3 path reads the version name, show flag,
	 * click time and next-time count from this record.
	 */
	public static AppUpdateInfo getAppUpdateInfo(){
		String string = sharePreferenceHelper.getSafeString(APP_UPDATE_BEAN, false);
		AppUpdateInfo appUpdateInfo = null;
		if (!TextUtils.isEmpty(string)) {
			appUpdateInfo = GsonUtils.fromJson(string, AppUpdateInfo.class);
		}
		return appUpdateInfo;
	}

	/**
	 * Stores the record as JSON under the same key, replacing any earlier one.
	 */
	public static void setAppUpdateInfo(AppUpdateInfo appUpdateInfo){
		String string = GsonUtils.toJson(appUpdateInfo);
		sharePreferenceHelper.putSafeString(APP_UPDATE_BEAN, string, false);
	}

	/**
	 * 显示其他dialog的接口
	 *
	 * @param onNeedShowAppUpdateListener
	 */
	public void setOnShowOtherDialogListener(OnNeedShowAppUpdateListener onNeedShowAppUpdateListener) {
		this.onNeedShowAppUpdateListener = onNeedShowAppUpdateListener;
	}

	/**
	 * Replaces the context used for dialogs, toasts and permission requests, for example after
	 * onDestory has cleared it.
	 */
	public void setContext(Context context) {
		mContext = context;
	}
}
