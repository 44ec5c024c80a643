// Post side of the backend stand-in: a post the user publishes is kept under a new id, first in his posts list (his
// space's, 我的动态), counted in the counts of his posts (his space's, 我的's) and opened by its page; a post its author
// deletes is kept as deleted, so those leave it out; his posts and their pages name him as his saved info does; a kept
// post's row and page count the comments kept for it as a data post's do.
// Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * insertArticle (a JSON body: {@code title}, {@code contentText}, {@code textTopicId}, {@code imagesList}, its video)
 * keeps the post, by the signed-in user (the login's user id), as his posts list's row under a new id, which it
 * answers; queryArticle of that {@code id} answers its page. deleteArticleForApp (a JSON body: the post's {@code id})
 * keeps the post deleted; a user's posts list (getUserDynamic) has his kept posts first and leaves the deleted out of
 * its rows and its total ({@link #left}); the signed-in user's rows there and his posts' pages name him (name, avatar)
 * as getMyselfInfo does ({@link UserInfoHandler#mine}).
 */
public final class ArticleDeleteHandler {

    static final String DELETE = "/api//moments/article/app/deleteArticleForApp";

    static final String INSERT = "/api/moments/article/app/insertArticle";

    private static final Set<String> DELETED = new HashSet<>();
    private static final List<JsonObject> PUBLISHED = new ArrayList<>(); // the posts' rows, the newest first
    private static final int BEFORE_FIRST_ID = 7000;

    private ArticleDeleteHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        DELETED.clear();
        PUBLISHED.clear();
    }

    /** The reply for a post published, a kept post's page or a post's delete ({@code file}: its data file), or null for any other. */
    public static synchronized byte[] answer(String path, String request, Path file, Path data) throws IOException {
        if (INSERT.equals(path)) {
            JsonObject reply = BackendStandIn.read(file);
            String id = String.valueOf(BEFORE_FIRST_ID + PUBLISHED.size() + 1);
            reply.getAsJsonObject("data").addProperty("id", id);
            PUBLISHED.add(0, row(id, JsonParser.parseString(request).getAsJsonObject(), data));
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (CommentHandler.ARTICLE.equals(path)) {
            String id = VehicleCommandHandler.string(JsonParser.parseString(request).getAsJsonObject(), "id");
            for (JsonObject row : PUBLISHED) {
                if (row.get("id").getAsString().equals(id)) {
                    JsonObject reply = BackendStandIn.read(file);
                    reply.add("data", page(CommentHandler.counted(row.deepCopy(), "commentNumber", null, data)));
                    return reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            return null;
        }
        if (!DELETE.equals(path)) {
            return null;
        }
        DELETED.add(VehicleCommandHandler.string(JsonParser.parseString(request).getAsJsonObject(), "id"));
        return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The reply ({@code body}) of the posts list of a user ({@code user}: its id) with his kept posts, without the posts
     * deleted, or of a post's page, the signed-in user's posts naming him as saved; any other path's reply as it is.
     */
    public static synchronized byte[] shown(String path, String user, byte[] body, Path data) throws IOException {
        boolean article = CommentHandler.ARTICLE.equals(path);
        if (!CommentHandler.SPACE.equals(path) && !article) {
            return body;
        }
        JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!(reply.get("data") instanceof JsonObject)) {
            return body;
        }
        JsonObject me = UserInfoHandler.mine(data).getAsJsonObject("data");
        List<JsonElement> posts = new ArrayList<>();
        if (article) {
            posts.add(reply.get("data"));
        } else {
            left(user, reply.getAsJsonObject("data"), data).getAsJsonArray("rows").forEach(posts::add);
        }
        String author = author(data);
        for (JsonElement post : posts) { // his own: his name and avatar as saved
            if (post.getAsJsonObject().has("userId") && author.equals(post.getAsJsonObject().get("userId").getAsString())) {
                JsonObject named = article ? post.getAsJsonObject() : post.getAsJsonObject().getAsJsonObject("dynamic");
                named.add(article ? "userName" : "dynamicUserName", me.get("nickName"));
                named.add(article ? "photoUrl" : "dynamicUserPhoto", me.get("photoUrl"));
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The posts list's data ({@code rows}, {@code total}) of a user with his kept posts first (counting their comments as {@link CommentHandler} does), without the posts deleted, its total so. */
    static synchronized JsonObject left(String user, JsonObject posts, Path data) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonObject post : PUBLISHED) {
            if (post.get("userId").getAsString().equals(user)) {
                rows.add(CommentHandler.counted(post.deepCopy(), "commentNumber", null, data));
                posts.addProperty("total", posts.get("total").getAsInt() + 1);
            }
        }
        rows.addAll(posts.getAsJsonArray("rows"));
        posts.add("rows", rows);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (DELETED.contains(rows.get(i).getAsJsonObject().get("id").getAsString())) {
                rows.remove(i);
                posts.addProperty("total", posts.get("total").getAsInt() - 1);
            }
        }
        return posts;
    }

    /** The signed-in user's id, as his login names him. */
    static String author(Path data) throws IOException {
        return BackendStandIn.read(data.resolve("app-mp/uais/1.0/quickLoginByVcodeV2.json")).getAsJsonObject("data")
                .getAsJsonObject("loginData").get("user_id").getAsString();
    }

    /** The post sent, by the signed-in user, as his posts list's row (his name and avatar put on where shown). */
    private static JsonObject row(String id, JsonObject sent, Path data) throws IOException {
        JsonObject me = UserInfoHandler.mine(data).getAsJsonObject("data");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray images = sent.has("imagesList") && sent.get("imagesList").isJsonArray() ? sent.getAsJsonArray("imagesList") : new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("type", 1007);
        row.addProperty("businessType", 1007);
        row.addProperty("businessId", id);
        row.addProperty("userId", author(data));
        row.addProperty("commentNumber", 0);
        row.addProperty("praiseNumber", 0);
        row.addProperty("pstatus", 0);
        row.add("title", sent.get("title"));
        row.add("content", sent.get("contentText"));
        row.addProperty("superStatus", 0);
        row.addProperty("publishDateStr", now);
        row.addProperty("voteTitle", "");
        row.add("textTopicId", sent.get("textTopicId"));
        for (String video : List.of("video", "videoImage", "videoImageType", "videoDuration")) {
            row.add(video, sent.get(video));
        }
        row.addProperty("newsImg", "");
        row.add("imageUrls", images);
        JsonObject dynamic = new JsonObject();
        dynamic.add("userType", me.get("userType"));
        dynamic.addProperty("publishDate", now);
        dynamic.add("identityRole", me.get("identityRole"));
        dynamic.add("userCarOwnerLabels", me.get("userCarOwnerLabels"));
        row.add("dynamic", dynamic);
        JsonObject shown = new JsonObject();
        shown.addProperty("commentedId", id);
        shown.add("firstImg", images.size() > 0 ? images.get(0) : new JsonPrimitive(""));
        shown.add("articleAndNewsContent", sent.get("contentText"));
        shown.add("articleAndNewsTitle", sent.get("title"));
        shown.addProperty("commentContent", "");
        shown.addProperty("level", 1);
        row.add("priseAndCommentDynamic", shown);
        return row;
    }

    /** A kept post's page (queryArticle's data) as its row says, his own. */
    private static JsonObject page(JsonObject row) {
        JsonObject page = new JsonObject();
        page.add("businessId", row.get("id"));
        for (String same : List.of("title", "content", "userId", "pstatus", "superStatus", "textTopicId", "video", "videoDuration", "videoImage", "videoImageType")) {
            page.add(same, row.get(same));
        }
        page.add("userType", row.getAsJsonObject("dynamic").get("userType"));
        page.add("identityRole", row.getAsJsonObject("dynamic").get("identityRole"));
        page.add("userCarOwnerLabels", row.getAsJsonObject("dynamic").get("userCarOwnerLabels"));
        page.addProperty("watchStatus", "0");
        page.addProperty("commentNumber", row.get("commentNumber").getAsString());
        page.add("commentNumberInt", row.get("commentNumber"));
        page.addProperty("praiseNumber", "0");
        page.addProperty("praiseNumberInt", 0);
        page.addProperty("isSelf", 1);
        page.addProperty("momentType", 1);
        page.add("publishTime", row.get("publishDateStr"));
        page.add("formatPublishTime", row.get("publishDateStr"));
        page.add("systemDate", row.get("publishDateStr"));
        page.add("imagesList", row.get("imageUrls"));
        return page;
    }
}
