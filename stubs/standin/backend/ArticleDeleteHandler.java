// Post delete side of the backend stand-in: a post its author deletes is kept as deleted, so his posts list (his space's,
// 我的动态) and the counts of his posts (his space's, 我的's) leave it out. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * deleteArticleForApp (a JSON body: the post's {@code id}) keeps the post deleted; a user's posts list
 * (getUserDynamic) leaves it out of its rows and its total ({@link #left}).
 */
public final class ArticleDeleteHandler {

    static final String DELETE = "/api//moments/article/app/deleteArticleForApp";

    private static final Set<String> DELETED = new HashSet<>();

    private ArticleDeleteHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        DELETED.clear();
    }

    /** The acknowledgement of a post's delete, or null for any other path. */
    public static synchronized byte[] answer(String path, String request) {
        if (!DELETE.equals(path)) {
            return null;
        }
        DELETED.add(VehicleCommandHandler.string(JsonParser.parseString(request).getAsJsonObject(), "id"));
        return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
    }

    /** The reply ({@code body}) of a user's posts list without the posts deleted; any other path's reply as it is. */
    public static synchronized byte[] shown(String path, byte[] body) {
        if (!CommentHandler.SPACE.equals(path) || DELETED.isEmpty()) {
            return body;
        }
        JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        left(reply.getAsJsonObject("data"));
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The posts list's data ({@code rows}, {@code total}) without the posts deleted, its total less them. */
    static synchronized JsonObject left(JsonObject posts) {
        JsonArray rows = posts.getAsJsonArray("rows");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (DELETED.contains(rows.get(i).getAsJsonObject().get("id").getAsString())) {
                rows.remove(i);
                posts.addProperty("total", posts.get("total").getAsInt() - 1);
            }
        }
        return posts;
    }
}
