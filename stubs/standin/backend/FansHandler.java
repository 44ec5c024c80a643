// Own fans side of the backend stand-in: the signed-in user's fans list is asked page by page and appends what each
// page brings; its reply holds one row of new fans and old fans, so each page holds its share of the data file's fans
// (new ones first) and a page past their end holds none. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Answers findAllFansInfo with the page ({@code page} from 1, {@code limit}) its query asks of the data file's fans. */
public final class FansHandler {

    private FansHandler() {
    }

    /** The page asked of the own fans ({@code file}: their data file), or null for any other path. */
    public static byte[] answer(String path, String query, Path file) throws IOException {
        if (!"/api/community/watch/r/findAllFansInfo".equals(path)) {
            return null;
        }
        JsonObject asked = PageHandler.asked(query, null, "limit");
        JsonObject reply = BackendStandIn.read(file);
        JsonObject fans = reply.getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        JsonArray newFans = fans.getAsJsonArray("newFans");
        JsonArray all = new JsonArray();
        all.addAll(newFans);
        all.addAll(fans.getAsJsonArray("oldFans"));
        JsonArray page = PageHandler.page(all, asked, "page");
        JsonArray pageNew = new JsonArray();
        JsonArray pageOld = new JsonArray();
        for (int i = 0; i < page.size(); i++) {
            (newFans.contains(page.get(i)) ? pageNew : pageOld).add(page.get(i));
        }
        fans.add("newFans", pageNew);
        fans.add("oldFans", pageOld);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
