/*
 * Supplies an identifier kept in a file in the app's external files directory. getAAID reads the
 * file back, or on first use makes a random UUID joined with the current time and writes it there.
 * The result is cached in a field, so later calls skip the disk. getUDID depends on storage
 * permission, and OAID and VAID are not provided. The read and write helpers report failure by
 * returning null or false after printing the stack trace, rather than throwing.
 */
package com.alnetor.kit.identifier.supplier;

import android.Manifest;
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

/**
 * 自定义标识提供
 */
public class IdentitySupplierForCustom extends AbstractIdentitySupplier {

    private static final String RELATIVE_PATH = "Pictures/acmeapp";
    /**
     * Name of the file that holds the generated identifier; getAAID looks for it under
     * getExternalFilesDir(null).
     */
    private static final String SAVE_FILE_NAME = "toc_rm.jpg";

    private String udid;
    /**
     * Cache of the identifier after it was read from or written to the file; it stays null until
     * one of those succeeds.
     */
    private String aaid;

    /**
     * Buffer size in bytes (512 × 1024) used both by the BufferedInputStream and for each read
     * chunk in readFile2BytesByStream.
     */
    private static int sBufferSize = 524288;

    public IdentitySupplierForCustom(Context applicationContext) {
        super(applicationContext);
    }


    @Override
    public String getUDID() {

        // Returns null only when both storage permissions are denied, because the two checks are
        // joined with &&; holding either one is enough to reach the field.
        if (ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        return udid;
    }

    @Override
    public String getOAID() {
        return null;
    }

    @Override
    public String getVAID() {
        return null;
    }

    @Override
    public String getAAID() {
        // Once a value is known it is returned at once, so the file is read at most once per
        // instance after a success.
        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        }

        File document = mApplicationContext.getExternalFilesDir(null);

        File file = new File(document, SAVE_FILE_NAME);

        // Non-empty file content takes priority over generating a new id, so the value survives
        // process restarts. The local variable shadows the field, which is why the field is set
        // through this.aaid.
        String aaid = readFile2String(file);
        if (!TextUtils.isEmpty(aaid)) {
            this.aaid = aaid;
            return aaid;
        }

        // The new id has the form "<random UUID>@<System.currentTimeMillis()>": 36 UUID
        // characters, an '@', then the millisecond count.
        String UDID = createUDID();

        // The field is set only when the write succeeds. After a failed first write this call
        // returns null, since the field is still unset, and the next call reads and generates
        // again.
        if (writeFileFromString(file, UDID)) {
            this.aaid = UDID;

        }
        return this.aaid;
    }


    private boolean creatUDIDFile(String UDID) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DISPLAY_NAME, SAVE_FILE_NAME);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver contentResolver = mApplicationContext.getContentResolver();
        Uri url = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        try {
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(url, "w", null);
            FileOutputStream fout = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            fout.write(UDID.getBytes());
            fout.close();

            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(url, values, null, null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private String checkUDIDFileByUri() {

        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID};
        ContentResolver resolver = mApplicationContext.getContentResolver();

        Cursor query = resolver.query(externalUri, projection, MediaStore.Images.Media.DISPLAY_NAME + "='" + SAVE_FILE_NAME + "'", null, null);
        if (query == null) {
            return "";
        }

        String UDID = "";
        while (query.moveToNext()) {
            int id = query.getColumnIndex(MediaStore.Images.Media._ID);

            Uri uri = externalUri.buildUpon().appendPath(String.valueOf(query.getInt(id))).build();
            String uriString = uri.toString();
            Uri parse = Uri.parse(uriString);

            try {
                //读
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(parse, "r", null);
                FileInputStream fio = new FileInputStream(pfd.getFileDescriptor());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(UDID)) {
                break;
            }
        }
        query.close();

        return UDID;
    }

    private String createUDID() {
        return new StringBuffer()
                .append(UUID.randomUUID().toString())
                .append("@").append(System.currentTimeMillis()).toString();
    }

    /**
     * Read file to string.
     *
     * @param file The file.
     * @return the string
     */
    public String readFile2String(final File file) {
        // Bytes are decoded with the platform default charset. A missing or unreadable file gives
        // null, which getAAID treats the same as an empty file.
        byte[] bytes = readFile2BytesByStream(file);
        if (bytes == null) return null;

        return new String(bytes);
    }

    /**
     * Read the bytes from file.
     *
     * @param file The file.
     * @return the bytes
     */
    private byte[] readFile2BytesByStream(final File file) {
        // A missing file returns null here instead of making FileInputStream throw.
        if (!isFileExists(file)) return null;
        try {
            InputStream is = new BufferedInputStream(new FileInputStream(file), sBufferSize);
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                byte[] b = new byte[sBufferSize];
                int len;
                // Copies in chunks of up to sBufferSize bytes until read returns -1 at end of
                // stream.
                while ((len = is.read(b, 0, sBufferSize)) != -1) {
                    os.write(b, 0, len);
                }
                return os.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Both streams are closed in finally so the file is released even when reading
                // fails; a failure to close is only logged.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (os != null) os.close();
                } catch (IOException e) {
                    e.printStackTrace();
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
     * Write file from string.
     *
     * @param file    The file.
     * @param content The string of content.
     * @return {@code true}: success<br>{@code false}: fail
     */
    private boolean writeFileFromString(final File file, final String content) {
        // A null file or null content is rejected at once; parent directories and the file are
        // created before the writer opens.
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) return false;
        BufferedWriter bw = null;
        try {
            // Opening with append=false truncates any old content, so the file holds exactly the
            // new string.
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing the BufferedWriter is what flushes the buffered text into the file.
                if (bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    private boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing path counts as success only if it is a regular file, so a directory with the
        // same name makes the write fail.
        if (file.exists()) return file.isFile();
        // Parent directories are made first because createNewFile does not create missing parents.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    private boolean createOrExistsDir(final File file) {
        // An existing non-directory at the path gives false; otherwise mkdirs creates the whole
        // missing chain.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
