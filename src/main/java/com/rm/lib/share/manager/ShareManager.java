/*
 * Drives a share request from the calling screen to the user: share() hands the ShareData to a
 * lazily created ShareImplements that is given this manager as its ICanShareListener. canShare()
 * then hands the list to the result listener, shares at once, or builds and shows a
 * DefaultShareDialog with an app row and a system row. A click in that dialog runs the chosen
 * item's DoShare and reports success, and errorShare() forwards error text. The lifecycle observer
 * is attached only when a constructor finds an activity; otherwise context stays null and share()
 * does nothing. On destroy the manager detaches, closes the dialog and destroys the
 * ShareImplements.
 */
package com.rm.lib.share.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.share.manager.build.CustomShareDialogItemData;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.ICanShareListener;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.rm.lib.share.manager.share.ShareImplements;
import com.rm.lib.share.manager.utils.IShareManagerResource;
import com.rm.lib.share.manager.utils.ShareManagerUtils;
import com.rm.lib.share.ui.dialog.DefaultShareDialog;
import com.rm.lib.share.ui.interfaces.IDialogItemClickListener;
import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.rm.lib.share.ui.resource.ISharerResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareManager implements LifecycleObserver, ICanShareListener {
    private Context context;
    private Lifecycle lifecycle;
    private ShareImplements mShareImplements;
    private IShareResultListener listener;
    private DefaultShareDialog defaultShareDialog;
    /**
     * Platform strings whose items go to the dialog's system row; null means defaultSystemShare,
     * which canShare fills in lazily.
     */
    private List<String> systemShare;
    private String[] defaultSystemShare = {
            "MODEL_CLIP", "MODEL_EMAIL", "MODEL_SMS"
    };
    /**
     * Extra entries appended after the system items each time canShare builds a dialog; null adds
     * none.
     */
    private List<CustomShareDialogItemData> shareDialogItemDataList;
    private DialogInterface.OnDismissListener onDismissListener;
    private CustomDialogItemClickListener customDialogItemClickListener;

    /**
     * Only a ComponentActivity is accepted; any other Context leaves context and lifecycle null,
     * so share() is a no-op and no ON_DESTROY callback is registered.
     */
    public ShareManager(Context context) {
        if (context instanceof ComponentActivity) {
            this.context = context;
            lifecycle = ((ComponentActivity) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    /**
     * Uses the host activity as context but the fragment's own lifecycle, so cleanup follows the
     * fragment; a null fragment or one with no activity leaves the manager inert.
     */
    public ShareManager(Fragment fragment) {
        if (fragment != null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity != null) {
                this.context = fragmentActivity;
                lifecycle = fragment.getLifecycle();
                lifecycle.addObserver(this);
            }
        }
    }

    /**
     * Accepted only when the delegate's activity is a FragmentActivity; the observer goes on the
     * lifecycle the delegate exposes through getAppLifecycle().
     */
    public ShareManager(IViewDelegate iViewDelegate) {
        if (iViewDelegate != null) {
            if (iViewDelegate.getAppActivity() instanceof FragmentActivity) {
                this.context = iViewDelegate.getAppActivity();
                lifecycle = iViewDelegate.getAppLifecycle().getLifecycle();
                lifecycle.addObserver(this);
            }
        }
    }

    /**
     * Each member may be null when no constructor matched or share() was never called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (this.lifecycle != null)
            this.lifecycle.removeObserver(this);
        if (this.defaultShareDialog != null && defaultShareDialog.isShowing())
            defaultShareDialog.dismiss();
        if (this.mShareImplements != null)
            mShareImplements.destroy();
    }

    public void setShareDialogItemDataList(List<CustomShareDialogItemData> shareDialogItemDataList) {
        this.shareDialogItemDataList = shareDialogItemDataList;
    }

    @Override
    public void canShare(List<ShareData> shares) {
        // A null or empty list does nothing; the first item's flags choose the mode for the whole
        // list.
        if (shares != null && !shares.isEmpty()) {
            ShareData dataFirst = shares.get(0);
            //自定义弹窗
            if (dataFirst.isCustomDialog()) {
                if (null != listener)
                    listener.customShare(shares);
            }
            //外部调用分享，直接分享，不弹窗
            else if (shares.size() == 1 && !dataFirst.isShowDialog()) {
                doShare(dataFirst);
            } else {
                // A later setSystemShare(null) falls back to the defaults again here.
                if (systemShare == null)
                    systemShare = Arrays.asList(defaultSystemShare);
                final List<Object> data;
                int num = shareDialogItemDataList != null ? shareDialogItemDataList.size() : 0;
                data = new ArrayList<>(shares.size() + num);
                final List<Object> sysData = new ArrayList<>(systemShare.size());
                // Each share becomes a dialog resource, sorted into the system row if its platform
                // is listed in systemShare and into the app row otherwise, keeping input order
                // within each row. Matching uses getPlatform(), which Builder.setPlatform does not
                // fill (it fills platformList), so only items given setPlatform on the instance
                // can reach the system row.
                for (int i = 0; i < shares.size(); i++) {
                    BaseSharerResource res = ShareManagerUtils.createShareResource(shares.get(i), context);
                    if (systemShare.contains(shares.get(i).getPlatform())) {
                        if (dataFirst != null)
                            sysData.add(res);
                    } else {
                        if (dataFirst != null)
                            data.add(res);
                    }
                }
                if (shareDialogItemDataList != null) {
                    // One builder is reused, but each pass sets both name and image before
                    // build(), so no value carries over from the previous entry.
                    ShareData.Builder builder = new ShareData.Builder();
                    for (CustomShareDialogItemData customShareDialogItemData : shareDialogItemDataList) {
                        if (customShareDialogItemData != null) {
                            builder
                                    .setShareItemName(customShareDialogItemData.getShareItemNameResource())
                                    .setShareItemResource(customShareDialogItemData.getShareItemImageResource());
                            final ShareData shareData = builder.build();
                            // Set on the built instance because the builder only offers a platform
                            // list.
                            shareData.setPlatform(customShareDialogItemData.getSharePlatform());
                            sysData.add(ShareManagerUtils.createShareResource(shareData, context));
                        }
                    }
                }
                // data now holds app items followed by system items, so the two subLists split it
                // at data.size() - sysData.size(). Example: three shares, one of them MODEL_SMS,
                // plus one custom entry give two app and two system items; the app row is [0,2)
                // and the system row is [2,4).
                data.addAll(sysData);
                defaultShareDialog = new DefaultShareDialog(context)
                        .setAppData(data.subList(0, data.size() - sysData.size()).toArray(new ISharerResource[0]))
                        .setSystemData(data.subList(data.size() - sysData.size(), data.size()).toArray(new ISharerResource[0]))
                        .setItemClickListener(new IDialogItemClickListener() {
                            @Override
                            public void itemClick(int position) {
                                // position indexes the combined data list, app items first; an
                                // index outside it only closes the dialog.
                                if (position < 0 || data.size() <= position) {
                                    if (null != defaultShareDialog && defaultShareDialog.isShowing())
                                        defaultShareDialog.dismiss();
                                    return;
                                }
                                // Entries that are not IShareManagerResource are ignored here.
                                if (data.get(position) instanceof IShareManagerResource) {
                                    ShareData shareData = ((IShareManagerResource) data.get(position)).getShareData();
                                    doShare(shareData);
                                    // Called after doShare, with the entry's getName() as the tag.
                                    if (customDialogItemClickListener != null) {
                                        customDialogItemClickListener.onItemClick(((IShareManagerResource) data.get(position)).getName());
                                    }
                                }
                            }
                        });
                if (defaultShareDialog != null) {
                    // The dismiss callback applies only if it was set before this canShare, since
                    // each call builds a new dialog.
                    if (onDismissListener != null) {
                        defaultShareDialog.setOnDismissListener(onDismissListener);
                    }
                    defaultShareDialog.show();
                    // Reports the shown dialog to VdsAgent after show().
                    VdsAgent.showDialog((Dialog) defaultShareDialog);
                }
            }
        }
    }

    public void setDefaultShareDialogDismissCallback(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void errorShare(String errorTip) {
        // With no result listener the error is dropped without logging.
        if (null != listener) {
            Log.i("ShareManager", errorTip);
            listener.errorShare(errorTip);
        }
    }

    /**
     * Success is reported as soon as DoShare.doShare returns; a null item or one without a DoShare
     * does nothing and reports nothing.
     */
    private void doShare(ShareData shareData) {
        if (shareData != null) {
            if (shareData.getDoShare() != null) {
                shareData.getDoShare().doShare(context);
                if (null != listener)
                    listener.successShare(shareData);
            }
        }
    }

    public ShareManager setShareResultListener(IShareResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Created on the first share() and reused afterwards, so destroy() has something to release
     * only once a share was requested.
     */
    private ShareImplements lazyShareImpl() {
        if (mShareImplements == null)
            mShareImplements = new ShareImplements(context, this);
        return mShareImplements;
    }

    /**
     * Needs the context set by a matching constructor; returns this for chaining.
     */
    public ShareManager share(ShareData shares) {
        if (context != null)
            lazyShareImpl().shareTo(shares);
        return this;
    }

    /**
     * Entries are compared with ShareData.getPlatform() via List.contains, so they must match
     * exactly.
     */
    public void setSystemShare(List<String> systemShare) {
        this.systemShare = systemShare;
    }

    public void setCustomDialogItemClickListener(CustomDialogItemClickListener listener) {
        this.customDialogItemClickListener = listener;
    }

    public interface CustomDialogItemClickListener {
        void onItemClick(String tag);
    }
}
