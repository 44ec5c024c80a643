// Friend search side of the backend stand-in: the friend searches (the @-friend picker, the personal space's 添加好友)
// ask getFriendList for the users that the words typed (content) find, so the reply lists the data file's rows
// whose shown words (the name, the role) hold them, none for words that no row holds. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers {@value #PATH}, whose query names {@code content} (the words typed), with the data file's {@code rows} whose
 * {@code nickName} or {@code identityRole} holds them; a request without words gets the data file.
 */
public final class FriendSearchHandler {

    static final String PATH = "/api/search/call/app/getFriendList";

    private FriendSearchHandler() {
    }

    /** The users whose shown words hold the words asked, or null when the request asks none (the data file answers it then). */
    public static byte[] answer(String path, String query, Path data) throws IOException {
        String words = "";
        for (String pair : PATH.equals(path) && query != null ? query.split("&") : new String[0]) {
            if (pair.startsWith("content=")) {
                words = URLDecoder.decode(pair.substring("content=".length()), StandardCharsets.UTF_8);
            }
        }
        if (words.isEmpty()) {
            return null;
        }
        JsonObject reply = BackendStandIn.read(data.resolve(PATH.substring(1) + ".json"));
        JsonArray found = new JsonArray();
        for (JsonElement user : reply.getAsJsonObject("data").getAsJsonArray("rows")) {
            if (BackendStandIn.holds(user.getAsJsonObject(), words, "nickName", "identityRole")) {
                found.add(user);
            }
        }
        reply.getAsJsonObject("data").add("rows", found);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
