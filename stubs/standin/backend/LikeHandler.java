// Like side of the backend stand-in: the likes a user gives and takes back are kept by what they name, so the replies
// that show that post's, news' or comment's like (its page, its cards, its author's space, a topic's post list, the
// comment rows, an activity's comments, a comment's reply page) show it liked or not, and counted so. Everything else
// is answered from the data files.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * addPraise and cancelPraise (a JSON body: {@code businessType}, {@code businessId}) keep the like or its cancel under
 * that type and id; {@link #shown} puts each kept one on the replies that show it: a post (its {@code businessType} and
 * {@code businessId}; on its page, queryArticle, the type its page likes it by, 1007) in queryArticle, the cards of
 * queryMoments and selectWidgetMappingAppWithTopic and the rows of getUserDynamic ({@code pstatus}), a topic's post rows
 * (selectPageArticleWithTopic, by the post's {@code id}: only their count, the post's page holding its like), a news
 * (1004, its {@code id}) in queryDetailNews ({@code isPraised}), a comment or reply (its {@code commentId}, liked by its
 * page's type: 1005, 1008 or 100301) in queryCommentList, getChildCommentList2To1 and an activity's
 * getCommentListAndTop3List ({@code isPraised}), each with one more or one less on its like counts.
 */
public final class LikeHandler {

    static final String PRAISE = "/api/community/praise/r/app/";
    static final String NEWS = "/api/news/news/r/app/queryDetailNews";
    static final String TOPIC = "/api/recommend/widget/selectPageArticleWithTopic";

    private static final List<String> SHOWN = List.of(CommentHandler.ARTICLE, CommentHandler.MOMENTS, CommentHandler.WIDGETS,
            CommentHandler.SPACE, CommentHandler.LIST, CommentHandler.REPLIES, NEWS, TOPIC,
            "/api/community/comment/r/app/getCommentListAndTop3List");
    private static final List<String> COMMENT_TYPES = List.of("1008", "1005", "100301");
    private static final Map<String, Boolean> KEPT = new HashMap<>(); // liked or not, by "businessType/businessId"

    private LikeHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        KEPT.clear();
    }

    /** The reply for a like or its cancel, or null for any other path. */
    public static synchronized byte[] answer(String path, String request) {
        if (!(PRAISE + "addPraise").equals(path) && !(PRAISE + "cancelPraise").equals(path)) {
            return null;
        }
        JsonObject sent = JsonParser.parseString(request).getAsJsonObject();
        KEPT.put(sent.get("businessType").getAsString() + "/" + sent.get("businessId").getAsString(), path.endsWith("addPraise"));
        return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
    }

    /** The reply ({@code body}) with the kept likes on the posts and comments it shows; any other path's reply as it is. */
    public static synchronized byte[] shown(String path, byte[] body, Path data) throws IOException {
        if (KEPT.isEmpty() || !SHOWN.contains(path)) {
            return body;
        }
        JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (NEWS.equals(path) && reply.get("data").isJsonObject()) {
            JsonObject news = reply.getAsJsonObject("data");
            shown(news, "isPraised", KEPT.get("1004/" + news.get("id").getAsString()));
        }
        if (TOPIC.equals(path) && reply.get("data").isJsonObject()) { // a post's row shows its count, its page its like
            for (JsonElement row : reply.getAsJsonObject("data").getAsJsonArray("rows")) {
                String id = row.getAsJsonObject().get("id").getAsString();
                Path page = data.resolve(CommentHandler.ARTICLE.substring(1) + "/" + id + ".json");
                Boolean liked = KEPT.get("1007/" + id);
                if (liked != null && Files.isRegularFile(page)
                        && liked != (BackendStandIn.read(page).getAsJsonObject("data").get("pstatus").getAsInt() == 1)) {
                    counted(row.getAsJsonObject(), liked);
                }
            }
        }
        if (CommentHandler.WIDGETS.equals(path)) { // a widget's cards are in its content, a JSON text
            for (JsonElement widget : reply.getAsJsonArray("data")) {
                JsonElement content = JsonParser.parseString(widget.getAsJsonObject().get("content").getAsString());
                liked(content);
                widget.getAsJsonObject().addProperty("content", content.toString());
            }
        }
        liked(reply);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts the kept likes on each post and comment anywhere in the JSON. */
    private static void liked(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(LikeHandler::liked);
        } else if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("commentId") && o.has("isPraised")) {
                for (String type : COMMENT_TYPES) {
                    shown(o, "isPraised", KEPT.get(type + "/" + o.get("commentId").getAsString()));
                }
            } else if (o.has("pstatus") && o.has("businessId")) {
                shown(o, "pstatus", KEPT.get((o.has("businessType") ? o.get("businessType").getAsString() : "1007")
                        + "/" + o.get("businessId").getAsString()));
            }
            o.entrySet().forEach(e -> liked(e.getValue()));
        }
    }

    /** Shows the item liked or not as kept ({@code liked}; null: nothing kept), one more or one less on its counts. */
    private static void shown(JsonObject item, String state, Boolean liked) {
        if (liked == null || liked == (!item.get(state).isJsonNull() && item.get(state).getAsInt() == 1)) {
            return;
        }
        item.addProperty(state, liked ? 1 : 0);
        counted(item, liked);
    }

    /** One more ({@code liked}) or one less on each like count of the item. */
    private static void counted(JsonObject item, boolean liked) {
        for (String count : List.of("praiseNumberInt", "praiseNumber", "praiseCount", "praiseNumberForMobile", "praiseCountStr")) {
            JsonElement value = item.get(count);
            if (value != null && value.isJsonPrimitive() && value.getAsString().matches("\\d+")) {
                long changed = value.getAsLong() + (liked ? 1 : -1);
                if (value.getAsJsonPrimitive().isNumber()) {
                    item.addProperty(count, changed);
                } else {
                    item.addProperty(count, String.valueOf(changed));
                }
            }
        }
    }
}
