// Cloud drive side of the backend stand-in: the files the user uploads (their bytes in the drive's storage, their
// records), deletes, restores from the recycle bin or deletes for good there are kept, so a folder's files, the folders'
// counts, the recent files, the recycle bin and the space used, asked for again, show them where they now are, and a
// file uploaded downloads as it was. Everything else is answered from the data files.
package standin.backend;

import static standin.backend.VehicleCommandHandler.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the cloud drive's endpoints under {@value #PREFIX} (form posts whose {@code data} field holds the request):
 * <ul>
 * <li>saveUploadRecord records a file uploaded to the drive's storage, under its own id, as sent (name, type, size,
 * ossKey) and when: all files (folder 0) and the recent files list it, the newest first, before the data file's, and
 * mainInfo counts its size in the space used and in its kind's space;</li>
 * <li>deleteFile moves the files of its {@code ids} (joined by commas) to the recycle bin: they leave every folder's
 * list (fileList, folder {@code folderId}'s data file, 0: all files), its count (folderList) and the recent files
 * (mainInfo), and recycleList lists them first, before the data file's bin;</li>
 * <li>manageRecycle {@code operation} 1 restores the bin's files of its {@code ids} (or all, {@code isAll} 1) to their
 * folders (a file that only the data file's bin holds goes to all files); operation 0 deletes them for good: mainInfo's
 * free space ({@code availableSize}) grows by their sizes and their kind's space ({@code fileClassInfo}) shrinks (a file
 * in the bin still takes its space).</li>
 * </ul>
 * fileList and recycleList are answered by page through {@link PageHandler#page}. The drive's storage ({@link #stored}):
 * a file PUT under {@value #STORAGE} is kept as sent and a GET of it answers it.
 */
public final class CloudDriveHandler {

    static final String PREFIX = "/app-mp/cloud/1.0/";
    /** Where the drive's files are stored (their ossKey's folder). */
    static final String STORAGE = "/cloud/";

    /** The bytes of the files stored, by path. */
    private static final Map<String, byte[]> STORED = new LinkedHashMap<>();
    /** Files the user uploaded and recorded, newest last. */
    private static final Map<String, JsonObject> UPLOADED = new LinkedHashMap<>();
    /** Files in the bin that the user deleted from their folders, newest last. */
    private static final Map<String, JsonObject> BINNED = new LinkedHashMap<>();
    /** Files of the data file's bin that the user restored: all files lists them. */
    private static final Map<String, JsonObject> RESTORED = new LinkedHashMap<>();
    /** Files deleted for good. */
    private static final Map<String, JsonObject> GONE = new LinkedHashMap<>();

    private CloudDriveHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        STORED.clear();
        UPLOADED.clear();
        BINNED.clear();
        RESTORED.clear();
        GONE.clear();
    }

    /** The reply for a cloud drive request ({@code file}: its data file), or null when the data files answer it. */
    public static synchronized byte[] answer(String path, String query, String body, Path file, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        JsonObject request = VehicleCommandHandler.requestData(body);
        String ids = request.has("ids") && !request.get("ids").isJsonNull() ? request.get("ids").getAsString() : "";
        switch (path.substring(PREFIX.length())) {
            case "saveUploadRecord":
                JsonObject upload = new JsonObject();
                upload.addProperty("id", "u" + (UPLOADED.size() + 1));
                upload.addProperty("fileName", string(request, "fileName"));
                upload.addProperty("fileType", string(request, "fileType"));
                String kind = URLConnection.guessContentTypeFromName("." + string(request, "fileType"));
                upload.addProperty("fileClass", kind != null && kind.startsWith("video/") ? 2 : 1);
                upload.addProperty("fileSize", Long.parseLong(string(request, "fileSize")));
                upload.addProperty("fileSource", "APP");
                upload.addProperty("ossKey", string(request, "ossKey"));
                upload.addProperty("uploadTime", System.currentTimeMillis());
                upload.addProperty("deleteTime", 0);
                UPLOADED.put(upload.get("id").getAsString(), upload);
                return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
            case "deleteFile":
                for (JsonElement f : files(file.resolveSibling("fileList.json"), "0")) {
                    String id = id(f);
                    if (("," + ids + ",").contains("," + id + ",")) {
                        RESTORED.remove(id);
                        BINNED.put(id, f.getAsJsonObject());
                    }
                }
                return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
            case "manageRecycle":
                boolean all = "1".equals(string(request, "isAll"));
                boolean restore = "1".equals(string(request, "operation"));
                for (JsonElement f : bin(data)) {
                    String id = id(f);
                    if (all || ("," + ids + ",").contains("," + id + ",")) {
                        if (BINNED.remove(id) == null && restore) {
                            RESTORED.put(id, f.getAsJsonObject()); // a file of the data file's bin: to all files
                        } else if (!restore) {
                            GONE.put(id, f.getAsJsonObject());
                        }
                    }
                }
                return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
            case "fileList":
                JsonObject list = BackendStandIn.read(file);
                list.add("data", PageHandler.page(files(file, string(request, "folderId")), PageHandler.asked(query, body, "pageSize"), "pageNo"));
                return list.toString().getBytes(StandardCharsets.UTF_8);
            case "recycleList":
                JsonObject recycle = BackendStandIn.read(file);
                recycle.getAsJsonObject("data").add("result", PageHandler.page(bin(data), PageHandler.asked(query, body, "pageSize"), "pageNo"));
                return recycle.toString().getBytes(StandardCharsets.UTF_8);
            case "folderList":
                JsonObject folders = BackendStandIn.read(file);
                for (JsonElement folder : folders.getAsJsonArray("data")) {
                    String folderId = id(folder);
                    Path own = file.resolveSibling("fileList/" + folderId + ".json");
                    folder.getAsJsonObject().addProperty("fileSum",
                            files(Files.isRegularFile(own) ? own : file.resolveSibling("fileList.json"), folderId).size());
                }
                return folders.toString().getBytes(StandardCharsets.UTF_8);
            case "mainInfo":
                JsonObject main = BackendStandIn.read(file);
                JsonArray recent = newestFirst(UPLOADED);
                main.getAsJsonObject("data").getAsJsonArray("recentFiles").forEach(recent::add);
                JsonArray shown = new JsonArray();
                recent.forEach(f -> {
                    if (!BINNED.containsKey(id(f)) && !GONE.containsKey(id(f))) {
                        shown.add(f);
                    }
                });
                main.getAsJsonObject("data").add("recentFiles", shown);
                for (JsonObject f : UPLOADED.values()) { // an uploaded file takes its space
                    space(main.getAsJsonObject("data"), f, -f.get("fileSize").getAsLong());
                }
                for (JsonObject f : GONE.values()) { // the space a file deleted for good took is free
                    space(main.getAsJsonObject("data"), f, f.get("fileSize").getAsLong());
                }
                return main.toString().getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /** The drive's storage: a PUT under {@value #STORAGE} is kept, a GET answers what was kept there; else null. */
    public static synchronized byte[] stored(String method, String path, byte[] body) {
        if (path == null || !path.startsWith(STORAGE)) {
            return null;
        }
        if ("PUT".equals(method)) {
            STORED.put(path, body);
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        return "GET".equals(method) ? STORED.get(path) : null;
    }

    /** {@code free} more bytes free in mainInfo's {@code info}, as many fewer in the file's kind's space. */
    private static void space(JsonObject info, JsonObject f, long free) {
        info.addProperty("availableSize", info.get("availableSize").getAsLong() + free);
        for (JsonElement kind : info.getAsJsonArray("fileClassInfo")) {
            if (kind.getAsJsonObject().get("fileClassName").getAsString().equals(f.get("fileClass").getAsInt() == 1 ? "图片" : "视频")) {
                kind.getAsJsonObject().addProperty("size", kind.getAsJsonObject().get("size").getAsLong() - free);
            }
        }
    }

    /** The files kept, newest (the last kept) first. */
    private static JsonArray newestFirst(Map<String, JsonObject> kept) {
        List<JsonObject> files = new ArrayList<>(kept.values());
        Collections.reverse(files);
        JsonArray newestFirst = new JsonArray();
        files.forEach(newestFirst::add);
        return newestFirst;
    }

    /**
     * A folder's files ({@code list}: its data file; folder 0 also lists the uploaded files first and the restored ones
     * last), less those in the bin or gone.
     */
    private static JsonArray files(Path list, String folderId) throws IOException {
        JsonArray all = BackendStandIn.read(list).getAsJsonArray("data");
        if ("0".equals(folderId) || folderId == null) {
            JsonArray uploaded = newestFirst(UPLOADED);
            uploaded.addAll(all);
            all = uploaded;
            RESTORED.values().forEach(all::add);
        }
        JsonArray kept = new JsonArray();
        all.forEach(f -> {
            if (!BINNED.containsKey(id(f)) && !GONE.containsKey(id(f))) {
                kept.add(f);
            }
        });
        return kept;
    }

    /** The recycle bin: the files the user deleted, newest first, then the data file's, less those restored or gone. */
    private static JsonArray bin(Path data) throws IOException {
        JsonArray bin = newestFirst(BINNED);
        for (JsonElement f : BackendStandIn.read(data.resolve(PREFIX.substring(1) + "recycleList.json")).getAsJsonObject("data").getAsJsonArray("result")) {
            if (!RESTORED.containsKey(id(f)) && !GONE.containsKey(id(f)) && !BINNED.containsKey(id(f))) {
                bin.add(f);
            }
        }
        return bin;
    }

    private static String id(JsonElement item) {
        return item.getAsJsonObject().get("id").getAsString();
    }
}
