/*
 * Lets the user pick images for upload, shows them in a grid with an add footer and a count label,
 * and uploads each picked item to OSS. Tapping the footer asks for storage permission and opens
 * the album picker for the remaining slots. Picker and preview results come back to the host
 * Activity, and the view only sees them when the host passes the returned Intent to
 * getSelectedMediaData or getPreviewMediaData. Each upload changes the item's state and remoteUrl
 * on the main thread, then redraws the grid and tells the listener.
 */
package com.welreria.appointmaintain.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.route.RouterManager;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.OssRequestUtils;
import com.obnonex.ossv2.request.Request;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainMediaAdapter;
import com.welreria.appointmaintain.bean.entity.MediaItem;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.model.Api;
import com.welreria.appointmaintain.model.ApiConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class MediaPickerView extends RelativeLayout {
    private RecyclerView rvUploadImage;
    private TextView mCount;
    /**
     * Backing list shared with mAdapter by reference, so adapter removals and additions here act
     * on the same items.
     */
    ArrayList<MediaItem> mediaItems;
    private MaintainMediaAdapter mAdapter;
    private View mFootView;
    /**
     * Upper bound used both for the picker's remaining-slot count and for hiding the footer;
     * setMaxCount changes it.
     */
    int maxPhotoCount = 10;
    private OnMediaSelectChangeListener onMediaSelectChangeListener;

    private Context mContext;

    public interface OnMediaSelectChangeListener {

        void onMediaSelectChanged(ArrayList<MediaItem> mediaItems);

    }

    /**
     * The footer is attached before the adapter is set on the RecyclerView, so it shows even while
     * the list is empty.
     */
    public MediaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.maintain_media_picker_upload, this);
        rvUploadImage = findViewById(R.id.rv_upload_image);
        mediaItems = new ArrayList<>();
        mAdapter = new MaintainMediaAdapter(mediaItems);
        mFootView = LayoutInflater.from(context).inflate(R.layout.maintain_item_media_footer, rvUploadImage, false);

        mCount = mFootView.findViewById(R.id.tv_count);
        if (mFootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFootView.getLayoutParams();
            // A top margin is applied only when the footer layout leaves it at zero; a margin set
            // in XML is kept.
            if (params.topMargin == 0) {
                params.topMargin = SizeUtils.dp2px(8);
            }
            mFootView.setLayoutParams(params);
        }
        mAdapter.addFooterView(mFootView);
        mAdapter.setFooterViewAsFlow(true);
        rvUploadImage.setAdapter(mAdapter);
        initListener(context);


    }

    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    private void initListener(Context context) {

        mFootView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The context is cast to Activity after permission is granted, so this view must be
            // inflated with an Activity context or the cast throws.
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {

                    Bundle pickerBundle = new Bundle();
                    pickerBundle.putInt("select_mode", 100);
                    // Asks only for the free slots: with a max of 10 and 3 items already listed,
                    // the picker allows 7 more.
                    pickerBundle.putInt("FROM_KEY_PICK_MAX", maxPhotoCount - mediaItems.size());
                    pickerBundle.putInt("FROM_KEY", 1028);
                    pickerBundle.putBoolean("route_to_rw", true);
                    RouterManager.getInstance().navigationForResult((Activity) context, "/rm_widget_media/album/pick", Constant.REQUEST_CODE_SELECT_PHOTO, pickerBundle);

                }


                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Constant.GROUP_STORAGE);

        });
        // Child clicks either delete the tapped item or, on the image, retry its upload or open
        // the preview.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // Removing through the adapter also removes from mediaItems, since both share the
                // list, so the listener receives the shortened list.
                mAdapter.remove(position);
                if (onMediaSelectChangeListener != null) {
                    onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
                }
                calculateAdapterFooter();

            } else if (view.getId() == R.id.iv_img) {
                MediaItem item = mAdapter.getItem(position);
                if (item != null) {
                    // An item left in state 3 by a failed upload is retried here instead of being
                    // previewed.
                    if (item.state == 3) {
                        item.state = 2;
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(item));
                        uploadMediaDataToOss(item);
                    } else {
                        ArrayList<Media> medias = new ArrayList<>();
                        // Only entries with mediaType 1 are passed to the preview screen.
                        for (Media itemMeida : mAdapter.getData()) {
                            if (itemMeida.mediaType == 1) {
                                medias.add(itemMeida);
                            }
                        }
                        ARouter.getInstance().build("/rm_widget_media/album/preview")
                                .withParcelableArrayList("allPhotos", medias)
                                .withString("selectedMedias", GsonUtils.toJson(medias))
                                .withString("path", mediaItems.get(position).localUri)
                                .withInt("From", 3)
                                .navigation((Activity) mContext, Constant.REQUEST_CODE_PREVIEW);
                    }

                }


            }

        });
        mAdapter.setOnViewClickListener(new MaintainMediaAdapter.OnViewClickListener() {
            @Override
            public void onSelectedSize(int count) {
                if (mCount != null) {
                    // A count of 0 shows the add prompt; otherwise the label reads like "3/10".
                    mCount.setText(count == 0 ? "添加图片" : count + "/" + maxPhotoCount);
                }

            }
        });

    }

    /**
     * Keeps the footer visible only while there is room: with a max of 10, ten items remove it,
     * and deleting one brings it back if it is missing.
     */
    private void calculateAdapterFooter() {

        // Uses an exact match with the max, so the footer is removed only when the item count
        // equals it.
        if (mAdapter.getData().size() == maxPhotoCount) {
            mAdapter.removeFooterView(mFootView);
        } else {
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(mFootView);
            }
        }
    }

    /**
     * Wraps each picked Media in a MediaItem, appends it, then starts uploads; the listener is not
     * called here but from each upload result.
     */
    public void getSelectedMediaData(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<Media> arrayListExtra = data.getParcelableArrayListExtra("select_result");
        if (arrayListExtra != null && !arrayListExtra.isEmpty()) {
            for (Media media : arrayListExtra) {
                MediaItem item = new MediaItem(media);
                mediaItems.add(item);

            }
            forEachMeadiaData(mediaItems);
        }
        // Runs even when the picker returned no items, so the footer is re-checked either way.
        mAdapter.notifyDataSetChanged();
        calculateAdapterFooter();

    }

    /**
     * Drops items that the user removed in the preview screen, then redraws and reports the list.
     */
    public void getPreviewMediaData(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<Media> allPhotos = (ArrayList) data.getParcelableArrayListExtra("allPhotos");
        diffMediasData(mediaItems, allPhotos);
        if (onMediaSelectChangeListener != null) {
            onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
        }
        mAdapter.notifyDataSetChanged();
        calculateAdapterFooter();
    }


    /**
     * Starts an upload for every item that has no remote URL yet, not only the newly added ones.
     */
    private void forEachMeadiaData(ArrayList<MediaItem> list) {
        if (list != null && !list.isEmpty()) {
            for (MediaItem item : list) {
                if (TextUtils.isEmpty(item.remoteUrl)) {
                    item.state = 2;
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(item));
                    uploadMediaDataToOss(item);
                }
            }
        }
    }

    /**
     * Removes each item whose localUri matches no path in the preview list; items with mediaType 3
     * are kept untouched.
     */
    public void diffMediasData(ArrayList<MediaItem> mediaList, ArrayList<Media> previewMediaList) {

        // An explicit Iterator is used so items can be removed while looping without a
        // ConcurrentModificationException.
        for (Iterator<MediaItem> it = mediaList.iterator(); it.hasNext(); ) {
            MediaItem item = it.next();
            if (item.mediaType == 3) {
                continue;
            }
            boolean flag = true;
            for (Media itemMedia : previewMediaList) {
                if (item.localUri.equals(itemMedia.path)) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                it.remove();
            }

        }

    }


    /**
     * Fetches a token through Api, maps it to OssParameter, uploads the item's file, and records
     * the outcome on the item.
     */
    @SuppressLint("CheckResult")
    private void uploadMediaDataToOss(MediaItem item) {
        File file = new File(item.getPath());
        OssClient.upload(Request.newUploadBuilder(mContext, OssRequestUtils.getInstance().createApi(Api.class, ApiConstant.BASE_URL).getToken())
                .transformat(bean -> {
                    OssParameter info = new OssParameter();
                    info.setSecurityToken(bean.getData().getSecurityToken());
                    info.setAccessKeyId(bean.getData().getAccessKeyId());
                    info.setAccessKeySecret(bean.getData().getAccessKeySecret());
                    info.setBucketName(bean.getData().getBucketName());
                    info.setStatusCode(bean.getData().getStatusCode());
                    info.setDomainName("http://" + bean.getData().getBucketName() + "." + bean.getData().getEndpoint());
                    info.setExpiration(bean.getData().getExpiration());
                    info.setEndpoint(bean.getData().getEndpoint());
                    return info;
                })
                .file(file)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success the remote URL is stored and state becomes 4; on error state
                    // becomes 3, which makes a tap on the image retry.
                    if (result.status == OssStatus.Status.onSuccess) {
                        item.remoteUrl = result.getRemoteUrl();
                        item.state = 4;

                    } else if (result.status == OssStatus.Status.onError) {
                        item.state = 3;
                    }
                    if (onMediaSelectChangeListener != null) {
                        onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
                    }
                    // The item is held by reference, so if it was deleted during the upload its
                    // new state is not shown, but the listener still fires.
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // A thrown error leaves the item in the same state 3 as an error status, so it
                    // can be retried by tapping.
                    item.state = 3;
                    if (onMediaSelectChangeListener != null) {
                        onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
                    }
                    mAdapter.notifyDataSetChanged();
                });
    }


    /**
     * Returns this so calls can be chained with setSelectMediaListener; the new max applies on the
     * next footer click and footer check.
     */
    public MediaPickerView setMaxCount(int maxCount) {
        this.maxPhotoCount = maxCount;
        return this;
    }

    public MediaPickerView setSelectMediaListener(OnMediaSelectChangeListener callBack) {
        this.onMediaSelectChangeListener = callBack;
        return this;

    }


}
