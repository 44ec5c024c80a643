// Chat user side of the backend stand-in: the chat's users, each as the rows the data holds for him name him (the
// signed-in user as his IM account, decrUserInfo; the others as the friend list, the new friends' requests and the
// add-friend search list them, each with his community user id and phone). Its callers: the chat, a group's members and
// detail, the chat main page (me, its friends and its 新的朋友 avatar), the new friends' list and the add-friend search's
// rows ask a user by his openId (each but the chat opens his space with his community user id); a user's space asks
// whether he is a friend and, for 立即聊天, his openId; the add-friend search asks a user by his phone.
// Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers, each with its data file: {@value #PATH} (a JSON body: {@code openId}) the user of that openId,
 * {@code nickName} and {@code photoUrl} of vcuser/decrUserInfo.json's user (its nickName, headImgUrl) or of a row of
 * {@link #users} (nickname, avatarUrl, and sourceUserId: his community user id, whose space opens), data null for
 * anyone else; {@value #IS_FRIEND} ({@code friendSourceUserId}) whether the friend list
 * ({@link FriendReplyHandler#friends}: its data file's and each applicant agreed to) has that community user id;
 * {@value #OPEN_ID} ({@code sourceUserId}) the openId of that user of {@link #users} (data null for none);
 * {@value #SEARCH} ({@code mobilePhone}) the user of {@link #users} with that phone, status 90001 for none.
 */
public final class ChatUserHandler {

    static final String PATH = "/vcuser/getUserByOpenId";
    static final String IS_FRIEND = "/api/c2cfriend/friend/isFriendBySourceUserId";
    static final String OPEN_ID = "/api/vcuser/detail/detailBySourceUserIdAndSourceAppId";
    static final String SEARCH = "/c2cfriend/friend/search";
    static final String FRIENDS = "c2cfriend/friend/list.json";

    private ChatUserHandler() {
    }

    /** The reply to the path asked ({@code file}: its data file), or null for any other path. */
    public static byte[] answer(String path, String body, Path file, Path data) throws IOException {
        if (!PATH.equals(path) && !IS_FRIEND.equals(path) && !OPEN_ID.equals(path) && !SEARCH.equals(path)) {
            return null;
        }
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        JsonObject reply = BackendStandIn.read(file);
        if (IS_FRIEND.equals(path)) {
            reply.addProperty("data", find(FriendReplyHandler.friends(data).getAsJsonArray("data"),
                    "sourceUserId", sent.get("friendSourceUserId")) != null);
        } else if (OPEN_ID.equals(path)) {
            JsonObject user = find(users(data), "sourceUserId", sent.get("sourceUserId"));
            reply.add("data", user == null ? JsonNull.INSTANCE : JsonParser.parseString("{}"));
            if (user != null) {
                reply.getAsJsonObject("data").add("openId", user.get("openId"));
            }
        } else if (SEARCH.equals(path)) {
            JsonObject user = find(users(data), "mobilePhone", sent.get("mobilePhone"));
            if (user == null) {
                reply.addProperty("status", 90001); // no user has that phone: 目标用户不存在
                reply.add("data", JsonNull.INSTANCE);
            } else {
                reply.getAsJsonObject("data").add("userDetailResList", new JsonArray());
                reply.getAsJsonObject("data").getAsJsonArray("userDetailResList").add(user);
            }
        } else {
            JsonObject me = BackendStandIn.read(data.resolve("vcuser/decrUserInfo.json")).getAsJsonObject("data");
            JsonObject user = find(users(data), "openId", sent.get("openId"));
            reply.add("data", me.get("openId").equals(sent.get("openId")) ? user(me.get("nickName"), me.get("headImgUrl"))
                    : user == null ? JsonNull.INSTANCE : user(user.get("nickname"), user.get("avatarUrl")));
            if (user != null) {
                reply.getAsJsonObject("data").add("sourceUserId", user.get("sourceUserId")); // his community user id: his space
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The users the chat lists: the friends, the new friends' requests (within three days and before), the search's. */
    static JsonArray users(Path data) throws IOException {
        JsonArray users = BackendStandIn.read(data.resolve(FRIENDS)).getAsJsonArray("data").deepCopy();
        JsonObject requests = BackendStandIn.read(data.resolve("c2cfriend/friend/applicationList.json")).getAsJsonObject("data");
        users.addAll(requests.getAsJsonArray("applicationListInThreeDay"));
        users.addAll(requests.getAsJsonArray("applicationListOutThreeDay"));
        users.addAll(BackendStandIn.read(data.resolve(SEARCH.substring(1) + ".json")).getAsJsonObject("data").getAsJsonArray("userDetailResList"));
        return users;
    }

    /** The first of the rows whose field is the value sent (as text), or null. */
    private static JsonObject find(JsonArray rows, String field, JsonElement value) {
        for (JsonElement row : rows) {
            JsonElement own = row.getAsJsonObject().get(field);
            if (value != null && own != null && own.getAsString().equals(value.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(JsonElement nickName, JsonElement photoUrl) {
        JsonObject user = new JsonObject();
        user.add("nickName", nickName);
        user.add("photoUrl", photoUrl);
        return user;
    }
}
