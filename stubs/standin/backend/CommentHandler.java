// Comment side of the backend stand-in: the comments and replies a user writes on a post are kept, so the post's comment
// list, a comment's replies and the post's comment count, asked for again, show them. Everything else is answered from
// the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * {@code level}, for a reply {@code comment2Id} and {@code commentToCommentId}) keeps a comment on the post (level 1) or
 * a reply under its comment {@code comment2Id} (level 2), written by the signed-in user (named as getMyselfInfo names
 * them, the reply, which sends no {@code uid}, by the login's user id); queryCommentList for that post (its query's
 * {@code businessType} and {@code businessId}) answers its data file with the kept comments after the file's, and each
 * comment's replies (getChildCommentList2To1's too) with the kept replies after its own; queryArticle counts the kept
 * comments in the post's comment count.
 */
public final class CommentHandler {

    static final String INSERT = "/api/community/comment/insertComment";
    static final String LIST = "/api/community/comment/r/app/queryCommentList";
    static final String REPLIES = "/api/community/comment/r/app/getChildCommentList2To1";
    static final String ARTICLE = "/api/moments/article/app/queryArticle";

    private static final Map<String, JsonArray> COMMENTS = new HashMap<>();
    private static final Map<String, JsonArray> REPLIES_KEPT = new HashMap<>(); // by the comment they answer
    private static int lastId = 9000;

    private CommentHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        COMMENTS.clear();
        REPLIES_KEPT.clear();
    }

    /**
     * The reply for a comment request ({@code file}: the post's comment list, the replies or the post's file), or null
     * when the request is none or nothing is kept (the data files answer it then).
     */
    public static synchronized byte[] answer(String path, String query, String body, Path file, Path data)
            throws IOException {
        if (INSERT.equals(path)) {
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            (sent.get("level").getAsInt() == 1 ? COMMENTS.computeIfAbsent(sent.get("businessType").getAsString() + "/"
                    + sent.get("businessId").getAsString(), post -> new JsonArray())
                    : REPLIES_KEPT.computeIfAbsent(sent.get("comment2Id").getAsString(), c -> new JsonArray())).add(comment(sent, data));
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        if (!(LIST.equals(path) || REPLIES.equals(path) || ARTICLE.equals(path)) || COMMENTS.isEmpty() && REPLIES_KEPT.isEmpty()) {
            return null;
        }
        JsonObject whole = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        if (ARTICLE.equals(path)) { // the post's comment count counts the kept comments
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            JsonArray kept = sent.has("businessType") && sent.has("id")
                    ? COMMENTS.get(sent.get("businessType").getAsString() + "/" + sent.get("id").getAsString()) : null;
            if (kept == null || !whole.get("data").isJsonObject()) {
                return null;
            }
            JsonObject post = whole.getAsJsonObject("data");
            post.addProperty("commentNumberInt", post.get("commentNumberInt").getAsInt() + kept.size());
            post.addProperty("commentNumber", String.valueOf(post.get("commentNumberInt").getAsInt()));
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        JsonArray comments = whole.getAsJsonArray("data");
        if (LIST.equals(path) && COMMENTS.containsKey(param(query, "businessType") + "/" + param(query, "businessId"))) {
            comments.addAll(COMMENTS.get(param(query, "businessType") + "/" + param(query, "businessId")));
        }
        for (JsonElement comment : comments) {
            withReplies(comment.getAsJsonObject());
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Adds the kept replies to a comment after its own, each naming the reply it answers, and counts them. */
    private static void withReplies(JsonObject comment) {
        JsonArray kept = REPLIES_KEPT.get(comment.get("commentId").getAsString());
        JsonArray replies = comment.getAsJsonArray("level2List");
        for (int i = 0; kept != null && i < kept.size(); i++) {
            JsonObject reply = kept.get(i).getAsJsonObject().deepCopy();
            for (JsonElement answered : replies) {
                if (answered.getAsJsonObject().get("commentId").equals(reply.get("commentToCommentId"))) {
                    reply.add("commenterToName", answered.getAsJsonObject().get("commenterName"));
                }
            }
            replies.add(reply);
            comment.addProperty("level2Count", comment.get("level2Count").getAsInt() + 1);
        }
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
        comment.add("userId", sent.has("uid") ? sent.get("uid") : BackendStandIn.read( // a reply sends none
                data.resolve("app-mp/uais/1.0/quickLoginByVcodeV2.json")).getAsJsonObject("data").getAsJsonObject("loginData").get("user_id"));
        comment.add("level", sent.get("level"));
        comment.add("comment2Id", sent.get("comment2Id"));
        comment.add("commentToCommentId", sent.get("commentToCommentId"));
        comment.addProperty("commenterToName", "");
        comment.addProperty("level2Count", 0);
        comment.addProperty("commentSize", 0);
        comment.add("callList", new JsonArray());
        comment.add("level2List", new JsonArray());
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
