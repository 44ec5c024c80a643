// Comment side of the backend stand-in: the comments a user writes on a post are kept, so the post's comment list,
// asked for again, lists them after the post's own. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * insertComment (a JSON body: {@code businessType}, {@code businessId}, {@code commentContent}, {@code uid},
 * {@code level}) keeps a comment on the post (level 1; a reply to a comment is only acknowledged), written by the
 * signed-in user (named as getMyselfInfo names them); queryCommentList for that post (its query's
 * {@code businessType} and {@code businessId}) answers its data file with the kept comments after the file's.
 */
public final class CommentHandler {

    static final String INSERT = "/api/community/comment/insertComment";
    static final String LIST = "/api/community/comment/r/app/queryCommentList";

    private static final Map<String, JsonArray> COMMENTS = new HashMap<>();
    private static int lastId = 9000;

    private CommentHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        COMMENTS.clear();
    }

    /**
     * The reply for a comment request ({@code file}: the post's comment list file), or null when the request is none or
     * its post has no kept comment (the data files answer it then).
     */
    public static synchronized byte[] answer(String path, String query, String body, Path file, Path data)
            throws IOException {
        if (INSERT.equals(path)) {
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            if (sent.get("level").getAsInt() == 1) {
                COMMENTS.computeIfAbsent(sent.get("businessType").getAsString() + "/" + sent.get("businessId").getAsString(),
                        post -> new JsonArray()).add(comment(sent, data));
            }
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        JsonArray kept = LIST.equals(path) ? COMMENTS.get(param(query, "businessType") + "/" + param(query, "businessId")) : null;
        if (kept == null) {
            return null;
        }
        JsonObject whole = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        whole.getAsJsonArray("data").addAll(kept);
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The comment as the list gives it: the sent text, by the signed-in user. */
    private static JsonObject comment(JsonObject sent, Path data) throws IOException {
        JsonObject me = JsonParser.parseString(new String(Files.readAllBytes(
                data.resolve("api/community/user/r/app/getMyselfInfo.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(++lastId));
        comment.add("businessType", sent.get("businessType"));
        comment.add("businessId", sent.get("businessId"));
        comment.add("commentContent", sent.get("commentContent"));
        comment.addProperty("createTime", now);
        comment.addProperty("publishTimeForMobile", now);
        comment.addProperty("praiseCount", 0);
        comment.addProperty("isSelf", 1);
        comment.addProperty("isPraised", 0);
        comment.add("commenterName", me.getAsJsonObject("data").get("nickName"));
        comment.add("commenterPhoto", me.getAsJsonObject("data").get("photoUrl"));
        comment.addProperty("userType", 1);
        comment.add("userId", sent.get("uid"));
        comment.addProperty("level", 1);
        comment.addProperty("level2Count", 0);
        comment.addProperty("commentSize", 0);
        comment.add("callList", new JsonArray());
        return comment;
    }

    /** A query parameter's value (ids and type codes: nothing to decode), or null. */
    private static String param(String query, String name) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
