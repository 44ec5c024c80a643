/*
 * Shows one image from a list of image sources passed in the fragment arguments, in a zoomable
 * PhotoView loaded through Glide, with a progress bar that is hidden once loading ends either way.
 * A label shows the decoded bitmap's memory size, and tapping it fetches the original file through
 * Glide on a background AsyncTask, then copies it into an "images" folder on external storage.
 * Tapping the picture finishes the host activity. The arguments are read in onCreateView before
 * onViewCreated calls initView, which depends on them. The lifecycle overrides only pass events to
 * instrumentation hooks around the super calls.
 */
package com.rm.kit.lib_carchat_media.preview.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.preview.activity.MultiMediaActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageScanFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "ImageScanFragment";
    public NBSTraceUnit _nbs_trace;
    private PhotoView photoView;
    private TextView tvFailed;
    private TextView tvOriginal;
    private ProgressBar pb;
    /**
     * Source list and selected index, both read from the arguments in onCreateView.
     */
    private List<String> imgs;
    private int mCurrentPostion;
    /**
     * Null until onActivityCreated runs, so onClick checks it before using it.
     */
    private MultiMediaActivity activity;

    /**
     * At most one download runs per fragment instance: the field is never cleared after the task
     * finishes, so later taps on the label start nothing. onDestroy cancels it.
     */
    private ImageScanFragment.GetImageCacheTask task;

    /**
     * The "position" and "list" keys must match the ones onCreateView reads back.
     */
    public static ImageScanFragment newInstance(int position, ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("list", list);
        ImageScanFragment fragment = new ImageScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MultiMediaActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment", container);
        // The position must be a valid index into the list, because initView passes it to imgs.get
        // without any range check.
        mCurrentPostion = getArguments().getInt("position");
        imgs = getArguments().getStringArrayList("list");
        View view = inflater.inflate(R.layout.lib_carchat_media_fragment_image_scan, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        photoView = (PhotoView) view.findViewById(R.id.imgPic);
        tvFailed = (TextView) view.findViewById(R.id.tvFailed);
        tvOriginal = (TextView) view.findViewById(R.id.tvOriginal);
        pb = (ProgressBar)view.findViewById(R.id.pb);
        tvOriginal.setOnClickListener(this);
        photoView.setOnClickListener(this);
        // DiskCacheStrategy.DATA stores the unmodified source data on disk, so the later asFile
        // request for the same source can be served from that cache.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide
                .with(getActivity())
                .asBitmap()
                .load(imgs.get(mCurrentPostion))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The progress bar is hidden on failure as well as on success. Returning
                        // false lets Glide carry on with its default handling of the target.
                        pb.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(pb, View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(pb, View.GONE);
                        // Size is the decoded bitmap's byte count, not the file size, using
                        // integer division. For example, 3,145,728 bytes gives 3072K, which is not
                        // under 1024, so the label shows 3M. 2,000K shows 1M because the remainder
                        // is truncated.
                        int size = getBitmapSize(resource) / 1024;
                        if (size < 1024) {
                            tvOriginal.setText("查看原图(" + size + "K)");
                        } else {
                            tvOriginal.setText("查看原图(" + size / 1024 + "M)");
                        }
                        return false;
                    }
                })
                .apply(options)
                .into(photoView);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The download starts only when the activity is attached and its hasPermission check
        // passes. Otherwise the tap is ignored without any message.
        if (v.getId() == R.id.tvOriginal) {
            if (null != activity  && activity.hasPermission(activity))
                downloadOriginalFile();
        } else if (v.getId() == R.id.imgPic) {
            if (null != activity) {
                getActivity().finish();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void downloadOriginalFile() {
        if (null != imgs && imgs.size() != 0 && task == null) {
            task = new GetImageCacheTask();
            task.execute(imgs.get(mCurrentPostion));
        }
    }
    /*
     *@describe 通过glide加载到本地的图片，在本地的跟目录。
     */
    private class GetImageCacheTask extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... strings) {
            Log.e(TAG, "doInBackground: 1111111");
            String url = strings[0];
            try {
                FutureTarget<File> target = Glide
                        .with(getActivity())
                        .asFile()
                        .load(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // Cancelling the task from onDestroy interrupts this wait. The resulting
                // InterruptedException is caught, and the method returns null.
                return target.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file == null) {
                Log.e(TAG, "onPostExecute: 1111");
                Toast toast = Toast.makeText(getActivity(), "下载图片出错", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            } else {
                // The target folder is created on demand. The result of mkdirs is not checked, so
                // a failure only shows up later as an error toast from copyFile.
                final String dirPath = Environment.getExternalStorageDirectory() + File.separator + "images";
                File fileDir = new File(dirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The destination name is the current time in milliseconds plus ".jpg", for
                // example 1700000000000.jpg, whatever the source format is.
                copyFile(file, new File(dirPath, System.currentTimeMillis() + ".jpg"));
            }
        }
    }

    /**
     * @describe 得到bitmap的大小
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 on, the size reported is the allocation size, which can be larger than
            // the pixel data when a bitmap's memory is reused for a smaller image.
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            // On API 12 to 18, getByteCount gives rows times row bytes.
            return bitmap.getByteCount();
        }
        // The fallback computes the same figure by hand, multiplying the bytes per row by the
        // number of rows.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (null != task) {
            // Passing true interrupts the worker thread if it is still blocked in target.get().
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so no toast is
            // shown.
            task.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * If the cached source file is missing, the method returns without a toast. Otherwise it
     * streams the file to the target in chunks and shows one toast: success after the whole copy,
     * or an error for any exception.
     */
    private void copyFile(File source, File target) {
        if (!source.exists()) {
            return;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {

            in = new FileInputStream(source);
            out = new FileOutputStream(target);

            byte[] buffer = new byte[1024];

            int ch;

            // Only the ch bytes actually read are written, so a final chunk shorter than 1024
            // bytes is copied exactly.
            while ((ch = in.read(buffer)) != -1) {

                out.write(buffer, 0, ch);

            }
            Toast toast = Toast.makeText(getActivity(), "下载图片成功", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } catch (Exception e) {
            Toast toast = Toast.makeText(getActivity(), "下载图片出错", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try block, so an IOException while closing the
            // output stream does not stop the input stream from being closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end hook runs after it, so the
        // instrumentation covers the framework's own creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        // The begin and end hooks bracket super.onResume in the same way the start hooks bracket
        // super.onStart.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
