// Social search side of the backend stand-in: the all-types search and the four single-type searches post to one path
// and differ only in the request's indexType, so the reply file is chosen by it (the all-types reply's lists are filled
// from each type's own file), and each of its lists keeps the rows whose shown words hold the words typed (queryKeyword).
// Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

/**
 * Answers {@value #PATH} with the data file {@code <path>/<indexType>.json} (toc-info-r, toc-activity-r, ...) when
 * there is one, else (the all-types search, toc-all-r) {@code <path>.json}, whose lists each take the rows of their type's
 * own file ({@code tocInfoBeanList}: toc-info-r's); each list (the reply's data, or each list in it) keeping only the
 * rows that hold the request's {@code queryKeyword} in one of their shown fields ({@link #SHOWN}).
 * The request body is the search request as JSON.
 */
public final class SearchIndexTypeHandler {

    static final String PATH = "/api/search/r/searchInfo/queryByIndexTypeAndKeyword";
    /** The fields of a row that its card shows as words: titles, content, the poster's name, the address and city. */
    private static final String[] SHOWN = {"title", "activityTitle", "content", "posterName", "activityAddress", "activityCity"};

    private SearchIndexTypeHandler() {
    }

    /** The reply for a search, or null when the request is none (the data files answer it then). */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        if (!PATH.equals(path) || body == null) {
            return null;
        }
        String type;
        String words;
        try {
            JsonElement e = JsonParser.parseString(body);
            JsonElement t = e.isJsonObject() ? e.getAsJsonObject().get("indexType") : null;
            JsonElement k = e.isJsonObject() ? e.getAsJsonObject().get("queryKeyword") : null;
            type = t == null || t.isJsonNull() ? null : t.getAsString();
            words = k == null || k.isJsonNull() ? "" : k.getAsString().trim();
        } catch (RuntimeException notJson) {
            return null;
        }
        if (type == null || !type.matches("[\\w-]+")) {
            return null;
        }
        Path file = data.resolve(PATH.substring(1) + "/" + type + ".json");
        JsonObject reply = BackendStandIn.read(Files.isRegularFile(file) ? file : data.resolve(PATH.substring(1) + ".json"));
        JsonElement found = reply.get("data");
        if (found.isJsonArray()) {
            reply.add("data", holding(found.getAsJsonArray(), words));
        } else { // the all-types search: each type's list from that type's own reply (tocInfoBeanList: toc-info-r's)
            for (Map.Entry<String, JsonElement> list : found.getAsJsonObject().entrySet()) {
                String own = list.getKey().replace("BeanList", "-r").replaceAll("([A-Z])", "-$1").toLowerCase(Locale.ROOT);
                JsonObject ownReply = BackendStandIn.read(data.resolve(PATH.substring(1) + "/" + own + ".json"));
                list.setValue(holding(ownReply.getAsJsonArray("data"), words));
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The rows that hold the words in one of their {@link #SHOWN} fields. */
    private static JsonArray holding(JsonArray rows, String words) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            if (BackendStandIn.holds(row.getAsJsonObject(), words, SHOWN)) {
                found.add(row);
            }
        }
        return found;
    }
}
