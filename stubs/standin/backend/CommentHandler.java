// Comment side of the backend stand-in: the comments and replies a user writes on a post or a news are kept, so the post's
// comment list, a comment's replies and the post's comment count (its cards', its author's space's and its topic's rows' too;
// a news' page's) and its 车友圈 card's preview, asked for again, show them until the user deletes them, and leave out the data's that he deletes.
// Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * insertComment (a JSON body: {@code businessType}, {@code businessId}, {@code commentContent}, {@code uid},
 * {@code level}, for a reply {@code comment2Id} and {@code commentToCommentId}) keeps a comment on the post (level 1) or
 * a reply under its comment {@code comment2Id} (level 2), written by the signed-in user (named as getMyselfInfo names
 * them, the reply, which sends no {@code uid}, by the login's user id) and answers its id; queryCommentList for that post
 * (its query's {@code businessType} and {@code businessId}) answers its data file with the kept comments after the file's,
 * and each comment's replies with the kept replies after its own; getChildCommentList2To1 answers the comment its query's
 * {@code commentId} names, found in the posts' comment lists or the kept comments, with its replies so; queryArticle, and
 * the cards of queryMoments and selectWidgetMappingAppWithTopic, the rows of a user's space (getUserDynamic) and of a
 * topic's post list (selectPageArticleWithTopic, by the post's {@code id}), count the kept comments and the kept replies to
 * the post's comments in the post's comment count, as the app counts a reply in it, and queryDetailNews a news' (1004) so;
 * a queryMoments card previews the post's comments as an activity's page does (the kept, the last written first, then its
 * data's not deleted);
 * a news' list and count take only its own comments from its list's data file (found by its id alone, it may be a post's);
 * deleteCommentBackstage (its body's {@code id}) takes the comment or reply of that id, kept or the data's, and a comment's
 * replies, out of them all; an activity's comment list (getCommentListAndTop3List) and its page's count and preview
 * (getActivityDetailV2) show its comments so ({@link #activity}).
 */
public final class CommentHandler {

    static final String INSERT = "/api/community/comment/insertComment";
    static final String DELETE = "/api/community/comment/r/app/deleteCommentBackstage";
    static final String LIST = "/api/community/comment/r/app/queryCommentList";
    static final String REPLIES = "/api/community/comment/r/app/getChildCommentList2To1";
    static final String ARTICLE = "/api/moments/article/app/queryArticle";
    static final String MOMENTS = "/api/moments/moment/app/queryMoments";
    static final String WIDGETS = "/api/recommend/widget/r/app/selectWidgetMappingAppWithTopic";
    static final String SPACE = "/api/community/user/r/app/getUserDynamic";
    private static final String NEWS_TYPE = "1004";
    static final String ACTIVITY_LIST = "/api/community/comment/r/app/getCommentListAndTop3List";
    static final String ACTIVITY = "/api/activity/r/app/getActivityDetailV2";

    private static final Map<String, JsonArray> COMMENTS = new HashMap<>();
    private static final Map<String, JsonArray> REPLIES_KEPT = new HashMap<>(); // by the comment they answer
    private static final Set<String> DELETED = new HashSet<>(); // the ids of the comments and replies deleted
    private static final int BEFORE_FIRST_ID = 9000;
    private static int lastId = BEFORE_FIRST_ID;

    private CommentHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        COMMENTS.clear();
        REPLIES_KEPT.clear();
        DELETED.clear();
        lastId = BEFORE_FIRST_ID;
    }

    /**
     * The reply for a comment request ({@code file}: the post's comment list, the replies or the post's file), or null
     * when the request is none or nothing is kept (the data files answer it then).
     */
    public static synchronized byte[] answer(String path, String query, String body, Path file, Path data)
            throws IOException {
        if (INSERT.equals(path)) {
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            JsonObject kept = comment(sent, data);
            (sent.get("level").getAsInt() == 1 ? COMMENTS.computeIfAbsent(sent.get("businessType").getAsString() + "/"
                    + sent.get("businessId").getAsString(), post -> new JsonArray())
                    : REPLIES_KEPT.computeIfAbsent(sent.get("comment2Id").getAsString(), c -> new JsonArray())).add(kept);
            JsonObject answer = JsonParser.parseString(BackendStandIn.ACK).getAsJsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("id", kept.get("commentId").getAsInt());
            answer.add("data", id);
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (DELETE.equals(path)) { // the user's own comment or reply (and a comment's replies) no longer listed or counted
            String deleted = VehicleCommandHandler.string(JsonParser.parseString(body).getAsJsonObject(), "id");
            Stream.concat(COMMENTS.values().stream(), REPLIES_KEPT.values().stream()).forEach(kept -> {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).getAsJsonObject().get("commentId").getAsString().equals(deleted)) {
                        kept.remove(i);
                    }
                }
            });
            REPLIES_KEPT.remove(deleted);
            DELETED.add(deleted); // the data's, left out where listed and counted
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        if (REPLIES.equals(path)) { // the comment asked, where it is listed or kept, with its replies
            JsonObject whole = BackendStandIn.read(file);
            JsonObject comment = listed(param(query, "commentId"), data.resolve(LIST.substring(1)));
            whole.add("data", new JsonArray());
            if (comment != null) {
                withReplies(comment);
                whole.getAsJsonArray("data").add(comment);
            }
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (ACTIVITY_LIST.equals(path) || ACTIVITY.equals(path)) { // an activity's comments and its page's count of them
            return activity(path, query, file, data);
        }
        if (!(LIST.equals(path) || ARTICLE.equals(path) || MOMENTS.equals(path) || WIDGETS.equals(path) || SPACE.equals(path) || LikeHandler.NEWS.equals(path) || LikeHandler.TOPIC.equals(path))
                || COMMENTS.isEmpty() && REPLIES_KEPT.isEmpty() && DELETED.isEmpty() && !LIST.equals(path)) {
            return null;
        }
        JsonObject whole = BackendStandIn.read(file);
        if (LikeHandler.NEWS.equals(path)) { // a news' count counts its kept comments and replies, as its list shows them
            if (!whole.get("data").isJsonObject()) {
                return null;
            }
            JsonObject news = whole.getAsJsonObject("data");
            news.addProperty("commentNumber", news.get("commentNumber").getAsInt() + kept(NEWS_TYPE, news.get("id").getAsString(), data));
            news.addProperty("commentNumberForMobile", news.get("commentNumber").getAsString());
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (LikeHandler.TOPIC.equals(path)) { // a topic's post rows, by the post's id, count them as its page (1007) does
            for (JsonElement row : whole.getAsJsonObject("data").getAsJsonArray("rows")) {
                row.getAsJsonObject().addProperty("commentNumber", row.getAsJsonObject().get("commentNumber").getAsInt()
                        + kept("1007", row.getAsJsonObject().get("id").getAsString(), data));
            }
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (MOMENTS.equals(path) || WIDGETS.equals(path) || SPACE.equals(path)) { // each card (a space's row) counts its post's kept comments
            return cards(path, whole, data).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (ARTICLE.equals(path)) { // the post's comment count counts the kept comments and replies
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            int kept = sent.has("businessType") && sent.has("id")
                    ? kept(sent.get("businessType").getAsString(), sent.get("id").getAsString(), data) : 0;
            if (kept == 0 || !whole.get("data").isJsonObject()) {
                return null;
            }
            JsonObject post = whole.getAsJsonObject("data");
            post.addProperty("commentNumberInt", post.get("commentNumberInt").getAsInt() + kept);
            post.addProperty("commentNumber", String.valueOf(post.get("commentNumberInt").getAsInt()));
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        JsonArray comments = own(whole.getAsJsonArray("data"), param(query, "businessType"));
        if (LIST.equals(path) && COMMENTS.containsKey(param(query, "businessType") + "/" + param(query, "businessId"))) {
            comments.addAll(COMMENTS.get(param(query, "businessType") + "/" + param(query, "businessId")).deepCopy());
        }
        leftOut(comments);
        for (JsonElement comment : comments) {
            withReplies(comment.getAsJsonObject());
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An activity's comment list (its hot {@code top3List}, then its {@code commentList} with the kept comments on it after
     * the file's), each comment with its kept replies, less those deleted; or its page (its query's {@code saicActivityId})
     * with its {@code commentNumber} counting the kept comments on it, less its list's comments deleted, and its
     * {@code commentListDtos} previewing the kept ones, the last written first, before the file's not deleted.
     */
    private static byte[] activity(String path, String query, Path file, Path data) throws IOException {
        JsonObject whole = BackendStandIn.read(file);
        JsonObject shown = whole.getAsJsonObject("data");
        if (ACTIVITY.equals(path)) {
            String id = param(query, "saicActivityId");
            Path own = data.resolve(ACTIVITY_LIST.substring(1) + "/" + id + ".json");
            JsonArray listed = BackendStandIn.read(Files.isRegularFile(own) ? own : data.resolve(ACTIVITY_LIST.substring(1) + ".json"))
                    .getAsJsonObject("data").getAsJsonArray("commentList");
            JsonArray kept = COMMENTS.getOrDefault("1003/" + id, new JsonArray());
            shown.addProperty("commentNumber", shown.get("commentNumber").getAsLong() + kept.size() - leftOut(listed));
            previewed(shown, kept);
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        shown.getAsJsonArray("commentList").addAll(COMMENTS.getOrDefault(param(query, "businessType") + "/"
                + param(query, "businessId"), new JsonArray()).deepCopy());
        for (String list : List.of("top3List", "commentList")) {
            leftOut(shown.getAsJsonArray(list));
            shown.getAsJsonArray(list).forEach(comment -> withReplies(comment.getAsJsonObject()));
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Its {@code commentListDtos} previewing its kept comments, the last written first (the page or card shows the first), before the file's not deleted. */
    private static void previewed(JsonObject shown, JsonArray kept) {
        JsonArray preview = new JsonArray();
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject comment = kept.get(i).getAsJsonObject().deepCopy();
            comment.add("userName", comment.get("commenterName"));
            comment.add("userPhotoUrl", comment.get("commenterPhoto"));
            preview.add(comment);
        }
        leftOut(shown.getAsJsonArray("commentListDtos"));
        preview.addAll(shown.getAsJsonArray("commentListDtos"));
        shown.add("commentListDtos", preview);
    }

    /** A copy of the comment with this id from the posts' comment lists ({@code lists}: their folder) or the kept ones. */
    private static JsonObject listed(String commentId, Path lists) throws IOException {
        List<Path> files;
        try (Stream<Path> posts = Files.list(lists)) {
            files = posts.sorted().collect(Collectors.toList());
        }
        JsonArray all = new JsonArray();
        for (Path post : files) {
            all.addAll(BackendStandIn.read(post).getAsJsonArray("data"));
        }
        COMMENTS.values().forEach(all::addAll);
        for (JsonElement comment : all) {
            if (comment.getAsJsonObject().get("commentId").getAsString().equals(commentId) && !DELETED.contains(commentId)) {
                return comment.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The cards' reply with each card's comment count plus its post's kept comments and replies (a widget's post is in its content). */
    private static JsonObject cards(String path, JsonObject whole, Path data) throws IOException {
        if (!WIDGETS.equals(path)) { // the moments' and a space's rows (the space's count has no text)
            for (JsonElement row : whole.getAsJsonObject("data").getAsJsonArray("rows")) {
                counted(row.getAsJsonObject(), MOMENTS.equals(path) ? "commentNumberInt" : "commentNumber", MOMENTS.equals(path) ? "commentNumber" : null, data);
                if (MOMENTS.equals(path)) { // a moment's card previews its comments as an activity's page does
                    previewed(row.getAsJsonObject(), COMMENTS.getOrDefault(row.getAsJsonObject().get("businessType").getAsString() + "/"
                            + row.getAsJsonObject().get("businessId").getAsString(), new JsonArray()));
                }
            }
            return whole;
        }
        for (JsonElement widget : whole.getAsJsonArray("data")) {
            JsonElement content = JsonParser.parseString(widget.getAsJsonObject().get("content").getAsString());
            for (JsonElement card : content.isJsonArray() ? content.getAsJsonArray() : List.of(content)) {
                if (card.getAsJsonObject().has("widgetShowRDto")) {
                    counted(card.getAsJsonObject().getAsJsonObject("widgetShowRDto"), "commentNumber", "commentNumberStr", data);
                }
            }
            widget.getAsJsonObject().addProperty("content", content.toString());
        }
        return whole;
    }

    /** Adds the kept comments and replies of the post this card shows to its count and its count's text; answers the card. */
    static JsonObject counted(JsonObject card, String count, String text, Path data) throws IOException {
        int kept = kept(card.get("businessType").getAsString(), card.get("businessId").getAsString(), data);
        if (kept != 0) {
            card.addProperty(count, card.get(count).getAsInt() + kept);
            if (text != null) {
                card.addProperty(text, String.valueOf(card.get(count).getAsInt()));
            }
        }
        return card;
    }

    /**
     * The kept comments on this post and the kept replies to its comments, its data file's ({@code data}) and the kept,
     * less its data file's comments (with their replies) and replies deleted.
     */
    private static int kept(String businessType, String businessId, Path data) throws IOException {
        JsonArray comments = COMMENTS.getOrDefault(businessType + "/" + businessId, new JsonArray());
        int kept = comments.size();
        JsonArray all = comments.deepCopy();
        Path listed = data.resolve(LIST.substring(1)).resolve(businessId + ".json"); // the post's (or news') own comment list
        if (Files.isRegularFile(listed)) {
            all.addAll(own(BackendStandIn.read(listed).getAsJsonArray("data"), businessType));
        }
        for (JsonElement comment : all) {
            String id = comment.getAsJsonObject().get("commentId").getAsString();
            JsonArray replies = comment.getAsJsonObject().getAsJsonArray("level2List");
            kept += REPLIES_KEPT.getOrDefault(id, new JsonArray()).size()
                    - (DELETED.contains(id) ? 1 + replies.size() : leftOut(replies));
        }
        return kept;
    }

    /** Adds the kept replies to a comment after its own (less those deleted), each naming the reply it answers, and counts them. */
    private static void withReplies(JsonObject comment) {
        JsonArray kept = REPLIES_KEPT.get(comment.get("commentId").getAsString());
        JsonArray replies = comment.getAsJsonArray("level2List");
        comment.addProperty("level2Count", comment.get("level2Count").getAsInt() - leftOut(replies));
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

    /** A news' list's data comments, only its own: its file, found by its id alone, may be a post's. */
    private static JsonArray own(JsonArray comments, String businessType) {
        for (int i = comments.size() - 1; i >= 0 && NEWS_TYPE.equals(businessType); i--) {
            if (!comments.get(i).getAsJsonObject().get("businessType").getAsString().equals(NEWS_TYPE)) {
                comments.remove(i);
            }
        }
        return comments;
    }

    /** Takes the deleted comments or replies out of these rows; answers how many. */
    private static int leftOut(JsonArray rows) {
        int left = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (DELETED.contains(rows.get(i).getAsJsonObject().get("commentId").getAsString())) {
                rows.remove(i);
                left++;
            }
        }
        return left;
    }

    /** The comment as the list gives it: the sent text, by the signed-in user. */
    private static JsonObject comment(JsonObject sent, Path data) throws IOException {
        JsonObject me = UserInfoHandler.mine(data);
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
        comment.add("userId", sent.has("uid") ? sent.get("uid") : new JsonPrimitive(ArticleDeleteHandler.author(data))); // a reply sends none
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
