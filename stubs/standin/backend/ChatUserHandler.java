// Chat user side of the backend stand-in: the chat asks a user's name and avatar by his openId (a group's members, the
// signed-in user himself), so each openId answers its own user, as the files that already hold him name him: the
// signed-in user as his IM account (decrUserInfo), a friend as the friend list. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers {@value #PATH} (a JSON body: {@code openId}) with its data file, whose {@code data} is the user of that
 * openId: {@code nickName} and {@code photoUrl} of vcuser/decrUserInfo.json's user (its nickName, headImgUrl) or of
 * c2cfriend/friend/list.json's friend (nickname, avatarUrl, and sourceUserId: his community user id, whose space
 * opens); an openId of neither gets the data file (data null).
 */
public final class ChatUserHandler {

    static final String PATH = "/vcuser/getUserByOpenId";

    private ChatUserHandler() {
    }

    /** The user of the openId asked ({@code file}: the reply's data file), or null for any other path. */
    public static byte[] answer(String path, String body, Path file, Path data) throws IOException {
        if (!PATH.equals(path)) {
            return null;
        }
        JsonElement openId = JsonParser.parseString(body).getAsJsonObject().get("openId");
        JsonObject reply = BackendStandIn.read(file);
        JsonObject me = BackendStandIn.read(data.resolve("vcuser/decrUserInfo.json")).getAsJsonObject("data");
        if (me.get("openId").equals(openId)) {
            reply.add("data", user(me.get("nickName"), me.get("headImgUrl")));
        }
        for (JsonElement friend : BackendStandIn.read(data.resolve("c2cfriend/friend/list.json")).getAsJsonArray("data")) {
            JsonObject f = friend.getAsJsonObject();
            if (f.get("openId").equals(openId)) {
                reply.add("data", user(f.get("nickname"), f.get("avatarUrl")));
                reply.getAsJsonObject("data").add("sourceUserId", f.get("sourceUserId")); // his community user id: his space
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject user(JsonElement nickName, JsonElement photoUrl) {
        JsonObject user = new JsonObject();
        user.add("nickName", nickName);
        user.add("photoUrl", photoUrl);
        return user;
    }
}
