// Social search side of the backend stand-in: the all-types search and the four single-type searches post to one path
// and differ only in the request's indexType, so the reply file is chosen by it. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Answers {@value #PATH} with the data file {@code <path>/<indexType>.json} (toc-info-r, toc-activity-r, ...) when
 * there is one; else (the all-types search, toc-all-r) a null answer falls through to {@code <path>.json}.
 * The request body is the search request as JSON.
 */
public final class SearchIndexTypeHandler {

    static final String PATH = "/api/search/r/searchInfo/queryByIndexTypeAndKeyword";

    private SearchIndexTypeHandler() {
    }

    /** The reply for a single-type search, or null when the request is none (the data files answer it then). */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        if (!PATH.equals(path) || body == null) {
            return null;
        }
        String type;
        try {
            JsonElement e = JsonParser.parseString(body);
            JsonElement t = e.isJsonObject() ? e.getAsJsonObject().get("indexType") : null;
            type = t == null || t.isJsonNull() ? null : t.getAsString();
        } catch (RuntimeException notJson) {
            return null;
        }
        if (type == null || !type.matches("[\\w-]+")) {
            return null;
        }
        Path file = data.resolve(PATH.substring(1) + "/" + type + ".json");
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
