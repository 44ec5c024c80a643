// Follow side of the backend stand-in: the follows and unfollows a user sends are kept by the uid sent, so the replies
// that carry that user's follow state (the fans and follows rows, my follows and their count, a post's author, his
// space, his fans and their count) show what was kept, and his space's and 我的's counts count his posts as his posts
// list does; a user whom the stand-in lists in those rows, as a post's author or as a chat user (ChatUserHandler's rows)
// opens with his name and avatar from them.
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * insertUserWatchInfo and cancelUserWatchInfo (a JSON body: {@code watchingUid}, {@code watchedUid}) keep the status
 * their data file answers (mutual for one of my fans, as my fans list marks those I follow) under the
 * {@code watchedUid} sent, and answer it with that uid; findAllWantchingInfo lists the kept follows of users the data
 * files know (the fans and follows rows, the spaces with a file, the posts' authors) first, without the kept unfollows,
 * page by page; findOthersFansInfo lists the follower (his name from getMyselfInfo) first among the fans of a user he
 * follows, page by page; {@link #shown} puts the kept status on the rows, the post's author ({@code queryArticle}) and
 * the user's space ({@code getOtherPeopleInfoPost}), my follows' change on the follower's count and the follower on the
 * fans count of a user he follows and his posts as his own posts list (getUserDynamic, less those deleted) counts them
 * ({@code getUserInformationPost}); getUserInformation (我的's counts, its query's {@code userId}) answers that user's
 * space's counts so.
 */
public final class FollowHandler {

    static final String WATCH = "/api/community/watch/r/";
    static final String FOLLOWS = WATCH + "findAllWantchingInfo";
    static final String COUNTS = "/api/community/user/r/app/getUserInformationPost";
    static final String MINE = "/api/community/user/r/app/getUserInformation";

    private static final Map<String, String> KEPT = new LinkedHashMap<>();
    private static String follower;

    private FollowHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        KEPT.clear();
        follower = null;
    }

    /** The reply for a follow, an unfollow, 我的's counts, my follows' or another user's fans' page ({@code file}: its data file), or null for any other path. */
    public static synchronized byte[] answer(String path, String query, String request, Path file, Path data)
            throws IOException {
        if ((WATCH + "insertUserWatchInfo").equals(path) || (WATCH + "cancelUserWatchInfo").equals(path)) {
            JsonObject sent = JsonParser.parseString(request).getAsJsonObject();
            JsonObject reply = BackendStandIn.read(file);
            JsonObject watch = reply.getAsJsonObject("data");
            watch.addProperty("watchingUid", Long.parseLong(sent.get("watchingUid").getAsString()));
            watch.addProperty("watchedUid", Long.parseLong(sent.get("watchedUid").getAsString()));
            follower = sent.get("watchingUid").getAsString();
            if ("10071001".equals(watch.get("status").getAsString())
                    && listed(BackendStandIn.read(data.resolve(WATCH.substring(1) + "findAllFansInfo.json")), sent.get("watchedUid").getAsString())) {
                watch.addProperty("status", "10071003"); // one of my fans: now we follow each other
            }
            KEPT.remove(sent.get("watchedUid").getAsString()); // the latest first
            KEPT.put(sent.get("watchedUid").getAsString(), watch.get("status").getAsString());
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (MINE.equals(path)) { // 我的's counts: his space's as kept, his posts as his own posts list counts them
            String user = PageHandler.asked(query, null, "limit").get("userId").getAsString();
            String asked = Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8));
            Path space = data.resolve(COUNTS.substring(1) + "/" + asked.replace("=", "") + ".json");
            JsonObject counts = JsonParser.parseString(new String(shown(COUNTS, "{\"userId\":\"" + asked + "\"}", Files.readAllBytes(
                    Files.isRegularFile(space) ? space : data.resolve(COUNTS.substring(1) + ".json")), data), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            JsonObject reply = BackendStandIn.read(file);
            new ArrayList<>(reply.getAsJsonObject("data").keySet()).forEach(count -> reply.getAsJsonObject("data").add(count, counts.get(count)));
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        boolean his = (WATCH + "findOthersFansInfo").equals(path);
        if (!FOLLOWS.equals(path) && !his) {
            return null;
        }
        JsonObject reply = BackendStandIn.read(file);
        JsonArray all = new JsonArray();
        if (his && followed(PageHandler.asked(query, request, "limit").get("id").getAsString()) && !listed(reply, follower)) {
            all.add(me(data)); // the user I follow has me as his newest fan
        }
        List<String> uids = his ? new ArrayList<>() : new ArrayList<>(KEPT.keySet());
        Map<String, JsonObject> users = users(data);
        for (int i = uids.size() - 1; i >= 0; i--) {
            if (followed(uids.get(i)) && users.containsKey(uids.get(i)) && !listed(reply, uids.get(i))) {
                JsonObject row = users.get(uids.get(i)).deepCopy();
                row.remove("watchingUid");
                row.addProperty("watchedUid", uids.get(i));
                all.add(row);
            }
        }
        for (JsonElement row : reply.getAsJsonObject("data").getAsJsonArray("rows")) {
            if (his || !KEPT.containsKey(uid(row.getAsJsonObject())) || followed(uid(row.getAsJsonObject()))) {
                all.add(row);
            }
        }
        reply.getAsJsonObject("data").add("rows", PageHandler.page(all, PageHandler.asked(query, request, "limit"), "page"));
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The reply ({@code body}) with the kept follow states: on the fans and follows rows, a post's author, a user's
     * space (a user the stand-in lists and has no file for: his name and avatar from those rows), the follower's
     * count of follows and the fans count of a user he follows; any other path's reply as it is.
     */
    public static synchronized byte[] shown(String path, String request, byte[] body, Path data) throws IOException {
        boolean space = "/api/community/user/r/app/getOtherPeopleInfoPost".equals(path);
        boolean counts = COUNTS.equals(path);
        boolean article = "/api/moments/article/app/queryArticle".equals(path);
        if (!path.startsWith(WATCH + "find") && !space && !counts && !article) {
            return body;
        }
        JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (path.startsWith(WATCH + "find")) {
            rows(reply, row -> {
                if (KEPT.containsKey(uid(row))) {
                    row.addProperty("status", KEPT.get(uid(row)));
                }
            });
        } else if (article && reply.get("data").isJsonObject()) {
            JsonObject post = reply.getAsJsonObject("data");
            if (post.has("userId") && KEPT.containsKey(post.get("userId").getAsString())) {
                post.addProperty("watchStatus", KEPT.get(post.get("userId").getAsString()));
            }
        } else {
            String user = new String(Base64.getDecoder().decode(
                    JsonParser.parseString(request).getAsJsonObject().get("userId").getAsString()), StandardCharsets.UTF_8);
            JsonObject row = users(data).get(user);
            if (space && reply.get("data").isJsonNull() && row != null) {
                JsonObject info = new JsonObject();
                info.add("nickName", row.get("nickName"));
                info.add("photoUrl", row.get("photoUrl"));
                info.addProperty("userType", row.get("userType").getAsString());
                info.add("watchStatus", row.get("status"));
                reply.add("data", info);
            }
            if (space && reply.get("data").isJsonObject() && KEPT.containsKey(user)) {
                reply.getAsJsonObject("data").addProperty("watchStatus", KEPT.get(user));
            }
            if (counts && user.equals(follower) && reply.get("data").isJsonObject()) {
                JsonObject mine = reply.getAsJsonObject("data");
                JsonObject follows = BackendStandIn.read(data.resolve(FOLLOWS.substring(1) + ".json"));
                Map<String, JsonObject> users = users(data);
                for (String uid : KEPT.keySet()) { // one more for a follow my follows add, one less for an unfollow they drop
                    boolean listed = listed(follows, uid);
                    long change = followed(uid) ? (listed || !users.containsKey(uid) ? 0 : 1) : (listed ? -1 : 0);
                    mine.addProperty("watchCount", mine.get("watchCount").getAsLong() + change);
                }
            }
            Path posts = data.resolve(CommentHandler.SPACE.substring(1) + "/" + user + ".json");
            if (counts && reply.get("data").isJsonObject()) { // his posts as his own posts list counts them
                reply.getAsJsonObject("data").add("articleCount", ArticleDeleteHandler.left(user, BackendStandIn.read(
                        Files.isRegularFile(posts) ? posts : data.resolve(CommentHandler.SPACE.substring(1) + ".json")).getAsJsonObject("data"), data).get("total"));
            }
            Path fans = data.resolve(WATCH.substring(1) + "findOthersFansInfo/" + user + ".json");
            if (counts && followed(user) && reply.get("data").isJsonObject() && !listed(BackendStandIn.read(
                    Files.isRegularFile(fans) ? fans : data.resolve(WATCH.substring(1) + "findOthersFansInfo.json")), follower)) {
                JsonObject his = reply.getAsJsonObject("data"); // a user I follow: one fan more, me
                his.addProperty("fansCount", his.get("fansCount").getAsLong() + 1);
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Whether the kept status of the user is a follow (followed or mutual). */
    private static boolean followed(String uid) {
        return "10071001".equals(KEPT.get(uid)) || "10071003".equals(KEPT.get(uid));
    }

    /** Whether the reply's rows list the user. */
    private static boolean listed(JsonObject reply, String uid) {
        boolean[] listed = {false};
        rows(reply, row -> listed[0] |= uid.equals(uid(row)));
        return listed[0];
    }

    /** The user a row is about: the watched one in a follows list, the watcher in a fans list. */
    private static String uid(JsonObject row) {
        return (row.has("watchedUid") ? row.get("watchedUid") : row.get("watchingUid")).getAsString();
    }

    /** Each row (an object with a status and a watchedUid or watchingUid) anywhere in the JSON. */
    private static void rows(JsonElement json, java.util.function.Consumer<JsonObject> each) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> rows(e, each));
        } else if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("status") && (o.has("watchedUid") || o.has("watchingUid"))) {
                each.accept(o);
            } else {
                o.entrySet().forEach(e -> rows(e.getValue(), each));
            }
        }
    }

    /**
     * The users that the data files' fans and follows rows list, then those with a space of their own, then the chat's
     * users, then the posts' authors, by uid.
     */
    private static Map<String, JsonObject> users(Path data) throws IOException {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(data.resolve(WATCH.substring(1)))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().startsWith("find")
                    || f.getParent().getFileName().toString().startsWith("find"))::iterator) {
                if (Files.isRegularFile(file)) {
                    rows(BackendStandIn.read(file), row -> users.putIfAbsent(uid(row), row));
                }
            }
        }
        try (Stream<Path> files = Files.list(data.resolve("api/community/user/r/app/getOtherPeopleInfoPost"))) {
            for (Path file : (Iterable<Path>) files::iterator) { // a user with his own space: his name from it
                JsonObject info = BackendStandIn.read(file).getAsJsonObject("data");
                String uid = new String(Base64.getDecoder().decode(file.getFileName().toString().replace(".json", "")),
                        StandardCharsets.UTF_8);
                users.putIfAbsent(uid, row("watchedUid", uid, info.get("nickName"), info.get("photoUrl"), info.get("userType")));
            }
        }
        for (JsonElement chat : ChatUserHandler.users(data)) { // a chat user (a friend, a request's, the search's): his name from his row
            JsonObject user = chat.getAsJsonObject();
            users.putIfAbsent(user.get("sourceUserId").getAsString(), row("watchedUid", user.get("sourceUserId").getAsString(),
                    user.get("nickname"), user.get("avatarUrl"), new JsonPrimitive(1)));
        }
        try (Stream<Path> files = Files.list(data.resolve("api/moments/article/app/queryArticle"))) {
            for (Path file : (Iterable<Path>) files::iterator) { // a post's author: his name and avatar from the post
                JsonObject post = BackendStandIn.read(file).getAsJsonObject("data");
                users.putIfAbsent(post.get("userId").getAsString(), row("watchedUid", post.get("userId").getAsString(),
                        post.get("userName"), post.get("photoUrl"), post.get("userType")));
            }
        }
        return users;
    }

    /** The signed-in user (the follower) as a fans row, with his name and avatar from the app's own user info. */
    private static JsonObject me(Path data) throws IOException {
        JsonObject info = UserInfoHandler.mine(data).getAsJsonObject("data");
        return row("watchingUid", follower, info.get("nickName"), info.get("photoUrl"), info.get("userType"));
    }

    /** A fans or follows row ({@code side}: watchingUid or watchedUid) of a user I don't follow. */
    private static JsonObject row(String side, String uid, JsonElement name, JsonElement photo, JsonElement userType) {
        JsonObject row = new JsonObject();
        row.addProperty(side, uid);
        row.add("nickName", name);
        row.add("photoUrl", photo);
        row.addProperty("status", "10071002");
        row.addProperty("userType", userType.getAsInt());
        return row;
    }
}
