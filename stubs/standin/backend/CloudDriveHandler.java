// Cloud drive side of the backend stand-in: the files the user deletes, restores from the recycle bin or deletes for
// good there are kept, so a folder's files, the folders' counts, the recent files, the recycle bin and the space used,
// asked for again, show them where they now are. Everything else is answered from the data files.
package standin.backend;

import static standin.backend.VehicleCommandHandler.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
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
 * <li>deleteFile moves the files of its {@code ids} (joined by commas) to the recycle bin: they leave every folder's
 * list (fileList, folder {@code folderId}'s data file, 0: all files), its count (folderList) and the recent files
 * (mainInfo), and recycleList lists them first, before the data file's bin;</li>
 * <li>manageRecycle {@code operation} 1 restores the bin's files of its {@code ids} (or all, {@code isAll} 1) to their
 * folders (a file that only the data file's bin holds goes to all files); operation 0 deletes them for good: mainInfo's
 * free space ({@code availableSize}) grows by their sizes and their kind's space ({@code fileClassInfo}) shrinks (a file
 * in the bin still takes its space).</li>
 * </ul>
 * fileList and recycleList are answered by page through {@link PageHandler#page}.
 */
public final class CloudDriveHandler {

    static final String PREFIX = "/app-mp/cloud/1.0/";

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
                JsonArray recent = new JsonArray();
                main.getAsJsonObject("data").getAsJsonArray("recentFiles").forEach(f -> {
                    if (!BINNED.containsKey(id(f)) && !GONE.containsKey(id(f))) {
                        recent.add(f);
                    }
                });
                main.getAsJsonObject("data").add("recentFiles", recent);
                for (JsonObject f : GONE.values()) { // the space a file deleted for good took is free
                    JsonObject info = main.getAsJsonObject("data");
                    long size = f.get("fileSize").getAsLong();
                    info.addProperty("availableSize", info.get("availableSize").getAsLong() + size);
                    for (JsonElement kind : info.getAsJsonArray("fileClassInfo")) {
                        if (kind.getAsJsonObject().get("fileClassName").getAsString().equals(f.get("fileClass").getAsInt() == 1 ? "图片" : "视频")) {
                            kind.getAsJsonObject().addProperty("size", kind.getAsJsonObject().get("size").getAsLong() - size);
                        }
                    }
                }
                return main.toString().getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /** A folder's files ({@code list}: its data file; folder 0 also lists the restored files), less those in the bin or gone. */
    private static JsonArray files(Path list, String folderId) throws IOException {
        JsonArray all = BackendStandIn.read(list).getAsJsonArray("data");
        if ("0".equals(folderId) || folderId == null) {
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
        List<JsonObject> deleted = new ArrayList<>(BINNED.values());
        Collections.reverse(deleted);
        JsonArray bin = new JsonArray();
        deleted.forEach(bin::add);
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
