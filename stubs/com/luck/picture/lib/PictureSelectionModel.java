// Stand-in for PictureSelector 2 (not served): picks pictures with the system picker and returns them as LocalMedia (copied into the app's cache), each under its display name from the media store.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private static final String FRAGMENT_TAG = "PictureSelectorResult";
    private static final int REQUEST_CODE = 0x3A7;

    private final Activity mActivity;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private boolean mReturnEmpty;
    private List<LocalMedia> mSelectionData = new ArrayList<>();

    /** chooseMode: images only (PictureMimeType.ofImage()). */
    PictureSelectionModel(Activity activity, int chooseMode) {
        mActivity = activity;
    }

    /** The gallery's own thumbnail loading (the system picker draws its own). */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** The gallery's style (the system picker has its own). */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    /** A camera tile in the gallery (the system picker offers its own sources). */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** Previewing before confirming (the system picker decides). */
    public PictureSelectionModel isPreviewImage(boolean isPreview) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Already selected media: kept in the result, ahead of the new picks. */
    public PictureSelectionModel selectionData(List<LocalMedia> selectionList) {
        mSelectionData = selectionList != null ? selectionList : new ArrayList<LocalMedia>();
        return this;
    }

    /** Whether confirming with nothing selected still returns (an empty list). */
    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        mReturnEmpty = returnEmpty;
        return this;
    }

    /**
     * Opens the picker; the listener hears the selection (earlier selection + new picks, at most
     * maxSelectNum) or the cancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (!(mActivity instanceof FragmentActivity)) {
            listener.onCancel();
            return;
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.model = this;
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE);
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    private List<LocalMedia> toResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(mSelectionData);
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        if (mSelectionMode == PictureConfig.SINGLE && !uris.isEmpty()) {
            result.clear();
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = toMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private LocalMedia toMedia(Uri uri) {
        ContentResolver resolver = mActivity.getContentResolver();
        String mimeType = resolver.getType(uri);
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
            File dir = new File(mActivity.getCacheDir(), "picture_selector");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + (extension != null ? extension : "jpg"));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                return null;
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        LocalMedia media = new LocalMedia();
        media.setId(file.lastModified());
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType(mimeType != null ? mimeType : bounds.outMimeType);
        media.setWidth(Math.max(bounds.outWidth, 0));
        media.setHeight(Math.max(bounds.outHeight, 0));
        media.setSize(file.length());
        media.setFileName(displayName(uri, file));
        media.setParentFolderName(file.getParentFile() != null ? file.getParentFile().getName() : "");
        return media;
    }

    /** The picked item's name as the media store shows it (a file's own name). */
    private String displayName(Uri uri, File file) {
        try (Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            // no name to read: the copy's
        }
        return file.getName();
    }

    /** Headless fragment that receives the picker's result. */
    public static class ResultFragment extends Fragment {
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null) {
                // recreated without its request: nothing to deliver
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE || model == null) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
                return;
            }
            List<LocalMedia> result = model.toResult(data);
            if (result.isEmpty() && !model.mReturnEmpty) {
                listener.onCancel();
                return;
            }
            listener.onResult(result);
        }
    }
}
