/*
 * Supplies an app-generated identifier kept in a file in the app's external files directory. The
 * value is a random UUID plus the current time; it is created on first use, written to the file
 * and cached in memory, and later calls reuse the memory or file value. OAID and VAID are always
 * null. The UDID getter is gated on storage permissions.
 */
package com.rm.kit.identifier.supplier;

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

public class IdentitySupplierForCustom extends AbstractIdentitySupplier {
    private static final String RELATIVE_PATH="Pictures/vendorapp";
    private static final String SAVE_FILE_NAME="toc_rm.jpg";
    /**
     * This 512 KiB size is used both as the stream buffer and as the read chunk.
     */
    private static int sBufferSize = 524288;
    private String udid;
    private String aaid;

    public IdentitySupplierForCustom(Context context) {
        super(context);
    }

    /**
     * 根据场景选择 返回udid 还是aaid 或者做自定义，此处未启用
     *
     * @return
     */
    @Override
    public String getUDID() {
        // Null only when both write and read storage permissions are denied; if either is granted,
        // the field is returned.
        if (ActivityCompat.checkSelfPermission(mApplicationContext,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(mApplicationContext,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return null;
        }
        return udid;
    }

    /**
     * 返回自定义ADID
     *
     * @return
     */
    @Override
    public String getAAID() {
        // The memory value avoids reading the file again on later calls.
        if (!TextUtils.isEmpty(aaid)) return aaid;
        //创建一个手动识别码
        File toDisk = mApplicationContext.getExternalFilesDir(null);
        File file = new File(toDisk, SAVE_FILE_NAME);
        // Null when the file is missing or unreadable, which leads to generating a new id.
        String id = readFile2String(file);
        if (!TextUtils.isEmpty(id)) {
            aaid=id;
            return id;
        }
        // Has the form "<uuid>@<millis>".
        String createdAAID = createUDID();

        // The new id is kept in memory only if the write succeeded. Otherwise this call returns
        // the still-empty field, and the next call generates another id.
        if (writeFileFromString(file, createdAAID)) {
            aaid=createdAAID;
        }
        return aaid;
    }

    /**
     * Inserts a MediaStore image entry marked pending, writes the id bytes into it, then clears
     * the pending flag. It returns false if opening or writing fails.
     */
    private boolean creatUDIDFile(String UDID) {
        //创建ContentValues
        ContentValues contentValues = new ContentValues();
        // 添加文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, SAVE_FILE_NAME);
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        //写入完成前标记为待定
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver contentResolver = mApplicationContext.getContentResolver();
        Uri insertUri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
        try {
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(insertUri, "w", null);
            FileOutputStream fos = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            fos.write(UDID.getBytes());
            fos.close();
            //释放
            contentValues.clear();
            // Setting IS_PENDING back to 0 makes the finished entry visible to other apps.
            contentValues.put(MediaStore.Images.Media.IS_PENDING,0);
            contentResolver.update(insertUri,contentValues,null,null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    private String checkUDIDFileByUri(){

        Uri query=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projections={
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media._ID,
        };
        ContentResolver contentResolver = mApplicationContext.getContentResolver();
        Cursor cursor = contentResolver.query(query,projections,MediaStore.Images.Media.DISPLAY_NAME+"='"+SAVE_FILE_NAME+"'",null,null);
        if (cursor != null){
            while (cursor.moveToNext()){
                int columnindex=cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int id = cursor.getInt(columnindex);
                //根据_id创建URI
                Uri parse = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString());
                InputStream inputStream=null;
                try {
                    ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(parse,"r",null);
                    inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                String udid="";
                if (!TextUtils.isEmpty(udid)){
                    return udid;
                }
            }
            cursor.close();
        }
        return "";
    }

    /**
     * The random UUID gives uniqueness, and the appended millis record when the id was made.
     */
    private String createUDID() {
        StringBuffer aaid=new StringBuffer();
        //随机数+当前的时间
        String UDIDCode = UUID.randomUUID().toString();
        aaid.append(UDIDCode).append("@").append(System.currentTimeMillis());
        return aaid.toString();
    }

    /**
     * 读取文件
     */
    public String readFile2String(File file) {
        // Decodes with the platform default charset, and passes null through for a missing or
        // unreadable file.
        byte[] bytes = readFile2BytesByStream(file);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * 读取文件
     */

    private byte[] readFile2BytesByStream(File file) {
        // A missing file returns null at once without opening a stream.
        if (!isFileExists(file)) return null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(
                    new FileInputStream(file), sBufferSize);
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                byte[] b = new byte[sBufferSize];
                int len;
                // Copies chunk by chunk until read returns -1 at end of file.
                while ((len = bis.read(b, 0, sBufferSize)) != -1) {
                    os.write(b, 0, len);
                }
                return os.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The finally block closes both streams whether the copy succeeded or failed.
                try {
                    bis.close();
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

    private boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    private boolean writeFileFromString(File file, String content) {
        // Null input returns false without touching the disk.
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) return false;
        BufferedWriter bw = null;
        try {
            // Opening with append false overwrites the file, so it holds exactly one id.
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


    private boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // An existing path counts only if it is a regular file; a directory with that name gives
        // false.
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean createOrExistsDir(File file) {
        // mkdirs creates any missing parents; an existing path that is not a directory gives
        // false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }


    @Override
    public String getOAID() {
        return null;
    }

    @Override
    public String getVAID() {
        return null;
    }
}
