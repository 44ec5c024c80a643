/*
 * Supplies a locally generated identifier kept in a file in the app's external files directory.
 * getAAID caches the value in a field. Otherwise it reads the file and, if the file is missing or
 * empty, generates a new UUID-based string and writes it back through the file helpers below.
 * getUDID returns its field only while a storage permission is held, and OAID and VAID are never
 * supported. Two further helpers work with a MediaStore image entry that has the same display
 * name.
 */
package com.welreria.vehicle.library.util.identifier.supplier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class IdentitySupplierForCustom extends AbstractIdentitySupplier {
    /**
     * Used both as the BufferedInputStream buffer size and as the chunk length for each read call.
     */
    private static int sBufferSize = 524288;
    /**
     * File name for the app-private identifier file, also used as the MediaStore display name.
     */
    private static final String SAVE_FILE_NAME = "toc_rm.jpg";
    private static final String RELATIVE_PATH = "Pictures/welreria";

    private String udid;
    private String aaid;

    public IdentitySupplierForCustom(Context context) {
        super(context);
    }

    @Override
    public String getUDID() {
        // Either the write or the read external-storage permission is enough; with neither
        // granted, null is returned and the helper moves on.
        if (ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return udid;
        }
        return null;
    }

    @Override
    public String getOAID() {
        // 不支持OAID
        return null;
    }

    @Override
    public String getVAID() {
        // 不支持VAID
        return null;
    }

    @Override
    public String getAAID() {
        // A cached non-empty value skips file access on later calls, including the helper's second
        // call to this getter.
        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        }

        // 获取应用的私有存储空间目录
        File externalFilesDir = mApplicationContext.getExternalFilesDir(null);
        File file = new File(externalFilesDir, SAVE_FILE_NAME);
        String idinfo = readFile2String(file);
        // An empty file reads as "" and is treated like a missing one, so a new identifier is
        // generated and written over it.
        if (!TextUtils.isEmpty(idinfo)) {
            aaid = idinfo;
        } else {
            String temp = createUDID();
            // The new value is cached only if the write succeeds; otherwise aaid keeps its earlier
            // value and the next call tries the file again.
            if (writeFileFromString(file, temp)) {
                aaid = temp;
            }
        }
        return aaid;
    }

    /**
     * Inserts an image entry named SAVE_FILE_NAME under RELATIVE_PATH with IS_PENDING set to 1, so
     * it stays hidden while the string's bytes are written through a file descriptor. If opening
     * or writing throws, the method returns false and the pending flag stays set.
     */
    private boolean creatUDIDFile(String udid) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, SAVE_FILE_NAME);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        String volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = mApplicationContext.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(volumeName), values);

        try {
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "w", null);
            @SuppressLint("Recycle") FileOutputStream fos = new FileOutputStream(descriptor.getFileDescriptor());
            fos.write(udid.getBytes());
            fos.close();
            values.clear();
            // IS_PENDING is cleared only after the stream is closed, so the entry becomes visible
            // only once it is complete.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Queries the shared image collection for rows whose display name equals SAVE_FILE_NAME and
     * opens each match read-only by its _ID. It returns udid, which starts as "", and closes the
     * cursor before returning.
     */
    private String checkUDIDFileByUri() {
        String udid = "";
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID};
        ContentResolver resolver = mApplicationContext.getContentResolver();
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "=\'" + SAVE_FILE_NAME + "\'";
        Cursor cursor = resolver.query(collection, projection, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                // Builds one row's content URI by appending its numeric _ID to the collection URI.
                Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(cursor.getInt(columnIndex))).build().toString());
                try {
                    ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r", null);
                    new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(udid)) {
                    break;
                }
            }
            cursor.close();
        }
        return udid;
    }

    /**
     * Format is a random UUID, "@", then the current time in milliseconds, so two values made in
     * the same millisecond still differ by their UUID.
     */
    private String createUDID() {
        return new StringBuffer().append(UUID.randomUUID().toString()).append("@").append(System.currentTimeMillis()).toString();
    }

    /**
     * Returns null when the file is missing or unreadable; bytes are decoded with the platform
     * default charset.
     */
    public String readFile2String(File file) {
        byte[] bytes = readFile2BytesByStream(file);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * Reads the whole file into memory in sBufferSize chunks until read returns -1. Both streams
     * are closed in the finally block, and an IOException or FileNotFoundException yields null.
     */
    private byte[] readFile2BytesByStream(final File file) {
        if (!isFileExists(file)) return null;
        try {
            InputStream is = new BufferedInputStream(new FileInputStream(file), sBufferSize);
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                byte[] b = new byte[sBufferSize];
                int len;
                while ((len = is.read(b, 0, sBufferSize)) != -1) {
                    os.write(b, 0, len);
                }
                return os.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * Writes in overwrite mode (append false), so an older identifier is replaced. Returns false
     * for a null argument, when the file cannot be created, or on an IOException while writing.
     */
    private boolean writeFileFromString(final File file, final String content) {
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) return false;
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true if the path already exists as a regular file and false if it is a directory.
     * Otherwise it creates the missing parent directories first, then the file.
     */
    private boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean createOrExistsDir(final File file) {
        // A null parent returns false, which makes createOrExistsFile fail as well.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
