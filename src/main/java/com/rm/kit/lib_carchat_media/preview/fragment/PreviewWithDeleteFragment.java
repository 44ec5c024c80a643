/*
 * Shows one image, local or remote, full screen inside a pager-style preview and wires up tapping,
 * saving and "view original" loading for it. newInstance packs the url, locality flag and source
 * key into arguments, and onViewCreated reads them in initImage. initImage then picks PhotoView
 * for GIFs or LargeImageView for everything else, and hands that view to showImge. showImge loads
 * the picture through GlideUtils and sets the size label and the click and long-click handlers. A
 * per-url preference flag ("big_pic") is shared by display and saving: once set, later opens load
 * the source image directly and saves fetch the original instead of the quality-reduced URL.
 */
package com.rm.kit.lib_carchat_media.preview.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.clicktwo.RwSocialFriendCheckClick;
import com.rm.kit.lib_carchat_media.picker.dialog.SaveImageDialog;
import com.rm.kit.lib_carchat_media.picker.dialog.TipDialog;
import com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity.FragmentCallbackActivity;
import com.rm.kit.lib_carchat_media.picker.largeimg.LargeImageView;
import com.rm.kit.lib_carchat_media.picker.largeimg.LoadImageListener;
import com.rm.kit.lib_carchat_media.picker.loadpicturesave.ImageDownloadUtils;
import com.rm.kit.lib_carchat_media.picker.utils.FileSizeUtil;
import com.rm.kit.lib_carchat_media.picker.utils.GlideUtils;
import com.rm.kit.lib_carchat_media.picker.utils.ImageQualityConfigUtils;
import com.rm.kit.lib_carchat_media.picker.utils.LibMideaNetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.rm.kit.lib_carchat_media.picker.utils.SharePreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 预览有删除的Fragment
 */
public class PreviewWithDeleteFragment extends Fragment {

    private static final String TAG = "PreviewWithDeleteFragment";
    private PhotoView photoView;
    /**
     * Label offering to load the original image; holds its size text or the download percentage,
     * and is hidden once a full-size or on-disk image is shown.
     */
    private TextView photo_wall_img_size = null;// 查看原图及图片大小
    /**
     * Source-page key read from the arguments and passed to every GlideUtils load call.
     */
    private int mFromKey;
    private String url;
    /**
     * True when url is a file path; false switches on the size label, the original-image click and
     * the long-press save dialog.
     */
    private boolean isLocal = true;
    /**
     * Both dialogs are created lazily on first use and reused until onDestroyView drops them.
     */
    private TipDialog tipDialog = null;
    private SaveImageDialog saveImageDialog = null;
    private ProgressBar pb;
    private FragmentCallbackActivity fragmentCallbackActivity = null;
    private LargeImageView iv_largeImageView;
    /**
     * Display width in pixels, filled in initImage; ImageQualityConfigUtils uses it to choose the
     * URL for a reduced-quality image.
     */
    private int screenWidth = 0;                         //屏幕宽

    /**
     * @param url       当前图片的地址
     * @param is_local  当前图片的类型(文件地址还是网络地址)
     * @param fromkey   由哪个页面进入到预览界面
     */
    public static PreviewWithDeleteFragment newInstance(String url, boolean is_local, int fromkey) {
        // The argument keys here must match the ones initImage reads back.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("ISLOCAL", is_local);
        bundle.putInt("FROM_KEY", fromkey);
        PreviewWithDeleteFragment contentFragment = new PreviewWithDeleteFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentCallbackActivity; any other host fails fast here rather
        // than on the first tap in local mode.
        if (context instanceof FragmentCallbackActivity) {
            fragmentCallbackActivity = (FragmentCallbackActivity) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentCallbackActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both image views, and initImage hides the one it does not use.
        View contentView = inflater.inflate(R.layout.lib_carchat_media_fragment_item_preview, container, false);
        photoView = (PhotoView) contentView.findViewById(R.id.imgPic);
        iv_largeImageView = (LargeImageView) contentView.findViewById(R.id.iv_largeImageView);
        pb = contentView.findViewById(R.id.pb);
        photo_wall_img_size = contentView.findViewById(R.id.photo_wall_img_size);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImage();
    }

    private void initImage() {
        // Arguments are required here; a fragment not built by newInstance has no bundle, and
        // getArguments() returns null.
        url = getArguments().getString("url");
        mFromKey = getArguments().getInt("FROM_KEY");
        isLocal = getArguments().getBoolean("ISLOCAL");

        WindowManager wm = getActivity().getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Only the width is kept, so the quality URL is sized to the screen's width in pixels.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        // Any url containing ".gif", in any letter case, counts as a GIF, including when it
        // appears mid-path.
        if (url.toLowerCase().contains(".gif")) {
            iv_largeImageView.setVisibility(View.GONE);
            // GIFs go to PhotoView, presumably so they can animate; other images go to the
            // large-image view on a black background.
            photoView.setEnabled(true);

            showImge(photoView);
        } else {
            photoView.setVisibility(View.GONE);

            iv_largeImageView.setBackgroundColor(Color.BLACK);
            iv_largeImageView.setEnabled(true);
            showImge(iv_largeImageView);
        }
    }


    private void showImge(final ImageView imageView) {
        // Lookup order: the url as an absolute file, then the url as a path under the external
        // Downloads directory, then the network. The first hit wins.
        File localfile = new File(url);
        File file = new File(PathUtils.getExternalDownloadsPath(), url);

        // On-disk images need no progress or original-size label, so both are hidden.
        if (localfile.exists()) { //本地
            GlideUtils.loadImage(getActivity(), localfile, imageView, mFromKey);
            photo_wall_img_size.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        } else if (file.exists()) { //下载过的
            GlideUtils.loadImage(getActivity(), file, imageView, mFromKey);
            photo_wall_img_size.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        } else {
            // 加载大图后
            if (SharePreferenceUtils.readBoolean(getActivity(), url + "big_pic", false)) {
                if (url.toLowerCase().contains(".gif")) {
                    GlideUtils.showImageBySourceGif(getActivity(), url, imageView, mFromKey);
                } else {
                    GlideUtils.showImageBySource(getActivity(), url, imageView, mFromKey);
                }
                photo_wall_img_size.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
            } else {
                String loadUrl;
                if (url.toLowerCase().contains(".gif")) {
                    // A GIF is always loaded at full size, and the flag is set at once so later
                    // opens take the branch above.
                    loadUrl = url; //加载原 gif
                    photo_wall_img_size.setVisibility(View.GONE);
                    SharePreferenceUtils.keepContent(getActivity(), url + "big_pic", true);
                } else {
                    if (isLocal) {
                        loadUrl = url;
                    } else {
                        // Only remote non-GIF images get a quality-adjusted URL; local paths load
                        // as they are.
                        loadUrl = ImageQualityConfigUtils.configPicUrl(getActivity(), url, screenWidth);  //配置图片质量
                    }
                    photo_wall_img_size.setVisibility(View.VISIBLE);
                }
                GlideUtils.showImageWithProgress(getActivity(), loadUrl, imageView, new LoadImageListener() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        // Integer percent of bytes received; for example, 512 of 2048 bytes gives
                        // 512*100/2048 = 25.
                        int percent = (int) (current * 100 / total);
                        pb.setProgress(percent);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        pb.setVisibility(View.GONE);
                    }
                }, mFromKey);
            }
        }

        // The size label is filled in two ways. The first uses a server-provided separator stored
        // as "sizesign". Otherwise a "_b_" byte-count suffix in the url is used.
        if (!isLocal) {
            String pic_link = url;   //图片链接
            String sizesign = SharePreferenceUtils.readString(getActivity(), "sizesign");  //标志

            // split treats sizesign as a regular expression. More than two pieces means the
            // separator occurs at least twice, and the byte count is the text between the first
            // two occurrences. For example, with "#" and "a#2048#b" the pieces are a, 2048 and b.
            if (!TextUtils.isEmpty(sizesign) && !TextUtils.isEmpty(pic_link) && pic_link.split(sizesign).length > 2) {
                String imgSize = pic_link.split(sizesign)[1];
                // Long.valueOf throws on a piece that is not a number, so the middle piece must be
                // a plain byte count.
                photo_wall_img_size.setText("查看原图（" + FileSizeUtil.FileSizeFormat(Long.valueOf(imgSize)) + "）");
            } else {
                String link = (url + "?" + SharePreferenceUtils.readString(getActivity(), "url_path"));   //图片链接
                if (!TextUtils.isEmpty(link)) {
                    if (link.contains("_b_")) {
                        // The byte count is whatever follows the first "_b_". For example,
                        // "x_b_3145728" gives 3145728 bytes, which is 3072 KB, and because that
                        // exceeds 1024 the label reads 3 M, using integer division.
                        String[] split = url.split("_b_");
                        if (split.length > 1) {
                            float imgliujuan = Float.valueOf(split[1]);
                            int original_map = (int) (imgliujuan / 1024.0f);
                            if (original_map > 1024) {
                                setImageSIze("查看原图 (" + original_map / 1024 + "M" + ")");
                            } else {
                                setImageSIze("查看原图 (" + original_map + "KB" + ")");
                            }
                        } else {
                            setImageSIze("查看原图");
                        }
                    } else {
                        setImageSIze("查看原图");
                    }
                } else {
                    setImageSIze("查看原图");
                }
            }


            //查看原图
            photo_wall_img_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loading the original needs the network; offline the label only shows a
                    // toast.
                    if (!LibMideaNetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_LONG).show();
                    } else {
                        setLookUploadImage(imageView);
                    }

                }
            });


        }

        // Taps are handled only when RwSocialFriendCheckClick.check() returns true. A local
        // preview hands control back to the host through onCallBack, and a remote one closes the
        // activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RwSocialFriendCheckClick.check()) {
                    if (getActivity() != null) {
                        if (isLocal) {
                            if (fragmentCallbackActivity != null) {
                                fragmentCallbackActivity.onCallBack();
                            }
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            }
        });

        if (!isLocal) {
            // The save dialog exists only for remote images. Returning false leaves the long press
            // unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setLongPictureSaveImage(imageView);
                    return false;
                }
            });
        }
    }


    private void setLongPictureSaveImage(ImageView imageView) {
        // The listener is attached once, at creation, and it reads url and screenWidth from the
        // fields each time it runs.
        if (saveImageDialog == null) {
            saveImageDialog = new SaveImageDialog(getActivity());
            saveImageDialog.setClicklistener(new SaveImageDialog.ClickListenerInterface() {
                public void doConfirm() {
                    if (!LibMideaNetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_LONG).show();
                    } else {
                        // 加载大图后,长按保存的是原图
                        if (SharePreferenceUtils.readBoolean(getActivity(), url + "big_pic", false)) {
                            ImageDownloadUtils du = new ImageDownloadUtils();
                            du.downloadPicByDownloadManager(getActivity(), url);
                        }
                        // 未加载大图时,长按保存时根据配置的图片质量保存
                        else {
                            String imgUrl;
                            imgUrl = ImageQualityConfigUtils.configPicUrl(getActivity(), url, screenWidth);  //配置图片质量
                            ImageDownloadUtils du = new ImageDownloadUtils();
                            du.downloadPicByDownloadManager(getActivity(), imgUrl);
                        }
                    }

                    // The dialog closes even when the network check failed and nothing was
                    // downloaded.
                    saveImageDialog.dismiss();
                }
            });

        }

        // The isShowing guard keeps repeated long presses from stacking show calls on the same
        // dialog.
        if (!saveImageDialog.isShowing()) {
            saveImageDialog.show();
        }
    }

    /**
     * 查看原图
     *
     * @param imageView imageView
     */
    private void setLookUploadImage(final ImageView imageView) {
        // 点击起加载大图, 保存信息到本地, 长按后保存原图
        SharePreferenceUtils.keepContent(getActivity(), url + "big_pic", true);
        // The flag is set before this check, so for a GIF nothing is loaded here; the flag only
        // changes later opens and saves.
        if (!url.toLowerCase().contains(".gif")) {
            // 加载大图时显示进度条和下载百分比
            pb.setVisibility(View.VISIBLE);
            GlideUtils.showImageBySourceWithProgress(getActivity(), url, imageView, mFromKey, new LoadImageListener() {
                @Override
                public void onProgress(long current, long total) {
                    Log.i("111111111111111", "" + current + "----" + total);
                    int percent = 0;
                    // Both values must be nonzero before dividing, so an unknown total shows 0%
                    // instead of dividing by zero.
                    if (current != 0 && total != 0) {
                        percent = (int) ((current * 100) / total);
                    }
                    PreviewWithDeleteFragment.this.photo_wall_img_size.setText("查看原图（" + percent + "%）");
                    // The label's percentage takes over from the progress bar, so the bar is
                    // hidden on the first progress callback.
                    pb.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    pb.setVisibility(View.GONE);
                    // Once the original is shown, the offer to view it is gone.
                    photo_wall_img_size.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    pb.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "图片下载失败", Toast.LENGTH_LONG).show();
                }
            });
        }

    }


    /**
     * The confirm action keeps the imageView and isPressImage from the call that created the
     * dialog; later calls only show it again until onDestroyView clears it. With isPressImage set
     * it downloads url; otherwise it loads the original into the view.
     */
    public void onStartShowDialog(final ImageView imageView, final boolean isPressImage) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setClicklistener(new TipDialog.ClickListenerInterface() {
                public void doConfirm() {
                    if (isPressImage) {
                        ImageDownloadUtils du = new ImageDownloadUtils();
                        du.downloadPicByDownloadManager(getActivity(), url);
                    } else {
                        setLookUploadImage(imageView);
                    }
                    tipDialog.dismiss();
                }
            });

        }

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    // 通过图片信息接口获取原图大小并显示
    private void getNetImageData(String pic_link) {
        // Network I/O runs on a new thread; every label update goes through setImageSIze, which
        // posts back to the view's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                HttpURLConnection connection = null;
                try {
                    // The image-info query is appended directly to the link given, which is
                    // expected to already end with the separator the query string needs.
                    URL url = new URL(pic_link + "x-oss-process=image/info");
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    connection.setRequestMethod("GET");
                    // Connecting and each read wait at most 15 seconds before throwing, which
                    // lands in the outer catch and shows the plain label.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    String pic_link = response.toString();  //图片信息
                    if (pic_link == null || pic_link.equals("")) {
                        setImageSIze("查看原图");
                        return;
                    }
                    try {
                        Log.i("pic_link_3", pic_link);
                        String link = SharePreferenceUtils.readString(getActivity(), "key_name");

                        // "key_name" holds a "|"-separated path into the info JSON.
                        String[] keyname = link.split("\\|");


                        // Each pass re-parses the current text and steps one key deeper, so "a|b"
                        // ends with the string form of the "b" member inside "a". A missing key
                        // makes Size null, and the exception falls back to the plain label.
                        for (int i = 0; i < keyname.length; i++) {
                            JsonParser parser = new JsonParser();

                            JsonObject object = parser.parse(pic_link).getAsJsonObject();
                            JsonElement Size = object.get(keyname[i]);
                            pic_link = Size.toString();

                        }
                        if (pic_link != null && !"".equals(pic_link)) {
                            // A JSON string value keeps its quotes in toString(), so they are
                            // stripped before the number is parsed.
                            if (pic_link.contains("\"")) {
                                pic_link = pic_link.replace("\"", "");
                            }
                            float imgliujuan = Float.valueOf(pic_link);
                            // Bytes become whole kilobytes; for example, 204800 bytes gives 200
                            // KB.
                            int original_map = (int) (imgliujuan / 1024.0f);
                            setImageSIze("查看原图（" + original_map + "KB" + "）");
                        } else {
                            setImageSIze("查看原图");
                        }
                    } catch (Exception e) {
                        setImageSIze("查看原图");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    setImageSIze("查看原图");
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            setImageSIze("查看原图");
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void setImageSIze(final String txt) {
        // The label may only be changed on its own thread, so background callers post the update
        // to the view instead.
        photo_wall_img_size.post(new Runnable() {
            @Override
            public void run() {
                photo_wall_img_size.setText(txt);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs are dismissed and their references dropped here. The next view builds fresh
        // dialogs bound to its own state.
        if (saveImageDialog != null) {
            saveImageDialog.dismiss();
            saveImageDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference pairs with onAttach; the tap handler checks it for null before
        // calling back.
        fragmentCallbackActivity = null;
    }
}
