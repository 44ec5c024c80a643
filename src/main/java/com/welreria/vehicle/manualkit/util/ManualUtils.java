package com.welreria.vehicle.manualkit.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.welreria.vehicle.R;
import com.welreria.vehicle.manual.activity.PdfBrowseActivity;
import com.welreria.vehicle.manual.model.dto.ManualData;
import com.welreria.vehicle.manual.model.vo.ManualEntity;
import com.welreria.vehicle.manual.model.vo.NormalManualEntity;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's manuals on the phone (kept per car, one record per book) and the list helpers of the
 * manual screen.
 */
public final class ManualUtils {

    static final String STORE = "vehicle_manual";

    static final String DIR = "manual";

    private ManualUtils() {
    }

    /**
     * The screen title for a car model, e.g. "R7 owner's manual".
     */
    public static String formatTitle(String name) {
        return UIUtils.getString(R.string.vehicle_manual_title_format, name == null ? "" : name);
    }

    /**
     * The manuals kept on the phone for the car; empty when there are none.
     */
    public static List<ManualData> getManualDataList(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return new ArrayList<>();
        }
        String json = SPUtils.getInstance(STORE).getString(vin, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<ManualData> list = GsonUtils.json2List(json, new TypeToken<List<ManualData>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static void putManualDataList(String vin, List<ManualData> list) {
        SPUtils.getInstance(STORE).put(vin, GsonUtils.list2Json(list));
    }

    /**
     * Keeps (or replaces, by book) the record of a downloaded manual of the car.
     */
    public static void saveManualEntity(String vin, NormalManualEntity entity) {
        if (TextUtils.isEmpty(vin) || entity == null) {
            return;
        }
        List<ManualData> list = getManualDataList(vin);
        for (int i = list.size() - 1; i >= 0; i--) {
            ManualData data = list.get(i);
            if (data == null || TextUtils.equals(data.getBookId(), entity.bookId)) {
                list.remove(i);
            }
        }
        ManualData data = new ManualData();
        data.setVin(vin);
        data.setEBookId(entity.eBookId);
        data.setBookId(entity.bookId);
        data.setTitle(entity.title);
        data.setDesc(entity.desc);
        data.setDownloadPath(entity.downloadPath);
        data.setFilePath(entity.filePath);
        data.setFileSize(entity.fileSize);
        data.setFfc(entity.ffc);
        data.setFileName(entity.fileName);
        data.setShowName(entity.showName);
        data.setTaskId(entity.taskId);
        data.setProgress(entity.progress);
        data.setDownloading(entity.isDownloading);
        data.setDownloadTime(System.currentTimeMillis());
        list.add(data);
        putManualDataList(vin, list);
    }

    /**
     * Whether the list holds a downloaded manual, the only kind that can be deleted.
     */
    public static boolean hasManuals(List<ManualEntity> entities) {
        if (entities == null) {
            return false;
        }
        for (ManualEntity entity : entities) {
            if (entity instanceof NormalManualEntity
                    && ((NormalManualEntity) entity).state == NormalManualEntity.TYPE_COMPLETED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of the manual's row (the same row, or the row of the same car and book); -1 when
     * it is not in the list.
     */
    public static int indexOfEntity(List<ManualEntity> entities, NormalManualEntity entity) {
        if (entities == null || entity == null) {
            return -1;
        }
        for (int i = 0; i < entities.size(); i++) {
            ManualEntity current = entities.get(i);
            if (current == entity) {
                return i;
            }
        }
        for (int i = 0; i < entities.size(); i++) {
            ManualEntity current = entities.get(i);
            if (current instanceof NormalManualEntity
                    && TextUtils.equals(((NormalManualEntity) current).vin, entity.vin)
                    && TextUtils.equals(((NormalManualEntity) current).bookId, entity.bookId)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Opens a downloaded manual in the PDF viewer.
     */
    public static void openManual(Context context, NormalManualEntity entity) {
        String path = fileExists(entity.downloadPath) ? entity.downloadPath : entity.filePath;
        String title = TextUtils.isEmpty(entity.showName) ? entity.title : entity.showName;
        PdfBrowseActivity.start(context, title, path);
    }

    /**
     * Starts downloading the manual into the app's files, under the car and the book; the row is
     * the task's tag.
     */
    public static void startDownload(Context context, NormalManualEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.downloadUrl)) {
            return;
        }
        File root = context.getExternalFilesDir(DIR);
        if (root == null) {
            root = new File(context.getFilesDir(), DIR);
        }
        String fileName = TextUtils.isEmpty(entity.fileName) ? entity.bookId + ".pdf" : entity.fileName;
        File target = new File(new File(new File(root, String.valueOf(entity.vin)), String.valueOf(entity.bookId)), fileName);
        entity.isDownloading = true;
        entity.taskId = DownloadManager2.getInstance().start(entity.downloadUrl, target.getAbsolutePath(), entity);
    }

    /**
     * Whether every manual row that can be selected is selected (false for a list without one).
     */
    public static boolean isAllSelected(List<ManualEntity> entities) {
        boolean any = false;
        if (entities == null) {
            return false;
        }
        for (ManualEntity entity : entities) {
            if (entity instanceof NormalManualEntity) {
                if (!((NormalManualEntity) entity).isSelected) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    public static List<ManualEntity> getSelectedEntities(List<ManualEntity> entities) {
        List<ManualEntity> selected = new ArrayList<>();
        if (entities == null) {
            return selected;
        }
        for (ManualEntity entity : entities) {
            if (entity instanceof NormalManualEntity && ((NormalManualEntity) entity).isSelected) {
                selected.add(entity);
            }
        }
        return selected;
    }

    /**
     * Removes the deleted manuals from the phone (files and records of the car) and gives the list
     * to show afterwards: a deleted manual the server offers goes back to "not downloaded", one
     * known only on the phone leaves the list. Every row ends unselected.
     */
    public static List<ManualEntity> mergeEntities(String vin, List<ManualEntity> entities, List<ManualEntity> deleted) {
        List<ManualData> records = getManualDataList(vin);
        List<String> deletedBooks = new ArrayList<>();
        if (deleted != null) {
            for (ManualEntity entity : deleted) {
                if (!(entity instanceof NormalManualEntity)) {
                    continue;
                }
                NormalManualEntity manual = (NormalManualEntity) entity;
                deletedBooks.add(manual.bookId);
                deleteFile(manual.downloadPath);
                deleteFile(manual.filePath);
                for (int i = records.size() - 1; i >= 0; i--) {
                    ManualData record = records.get(i);
                    if (record == null || TextUtils.equals(record.getBookId(), manual.bookId)) {
                        records.remove(i);
                    }
                }
            }
            if (!deletedBooks.isEmpty() && !TextUtils.isEmpty(vin)) {
                putManualDataList(vin, records);
            }
        }
        List<ManualEntity> merged = new ArrayList<>();
        Map<ManualEntity, Boolean> seen = new IdentityHashMap<>();
        if (entities == null) {
            return merged;
        }
        for (ManualEntity entity : entities) {
            if (entity == null || seen.put(entity, Boolean.TRUE) != null) {
                continue;
            }
            if (entity instanceof NormalManualEntity) {
                NormalManualEntity manual = (NormalManualEntity) entity;
                manual.isSelected = false;
                if (deletedBooks.contains(manual.bookId)) {
                    if (TextUtils.isEmpty(manual.downloadUrl)) {
                        continue;
                    }
                    manual.state = NormalManualEntity.TYPE_NOT_COMPLETED;
                    manual.downloadPath = "";
                    manual.filePath = "";
                    manual.progress = 0;
                    manual.isDownloading = false;
                    manual.isUpdate = false;
                }
            }
            merged.add(entity);
        }
        return merged;
    }

    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            FileUtils.delete(path);
        }
    }
}
