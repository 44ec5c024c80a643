// Friend side of the backend stand-in: the user's reply to a friend request is kept, so the new friends' list, asked
// for again, shows that request agreed (or refused), and an applicant agreed to is a friend: the friend list has him.
// Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * friend/reply (a JSON body: {@code applyId}, {@code replyStatus}) keeps the reply's status under its request's
 * {@code applyId} (its data file answers it); friend/applicationList answers its data file with each replied request's
 * {@code applyStatus} the status sent; friend/list answers its data file's rows and then, for each request agreed to
 * ({@code replyStatus} 1, or with no reply kept its data's {@code applyStatus} 1), its applicant's row.
 */
public final class FriendReplyHandler {

    static final String PREFIX = "/c2cfriend/friend/";

    private static final int AGREED = 1;
    private static final Map<String, Integer> REPLIES = new HashMap<>();

    private FriendReplyHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        REPLIES.clear();
    }

    /** The new friends' list's or the friend list's reply, or null for another request (its data file answers it). */
    public static synchronized byte[] answer(String path, String body, Path file, Path data) throws IOException {
        if ((PREFIX + "reply").equals(path)) {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            REPLIES.put(reply.get("applyId").getAsString(), reply.get("replyStatus").getAsInt());
            return null;
        }
        if ((PREFIX + "list").equals(path)) {
            return friends(data).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (!(PREFIX + "applicationList").equals(path)) {
            return null;
        }
        JsonObject whole = BackendStandIn.read(file);
        for (Map.Entry<String, JsonElement> list : whole.getAsJsonObject("data").entrySet()) {
            for (JsonElement request : list.getValue().getAsJsonArray()) {
                Integer status = REPLIES.get(request.getAsJsonObject().get("applyId").getAsString());
                if (status != null) {
                    request.getAsJsonObject().addProperty("applyStatus", status);
                }
            }
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The friend list's reply: its data file's, with the row of each applicant whose request was agreed to added. */
    static synchronized JsonObject friends(Path data) throws IOException {
        JsonObject whole = BackendStandIn.read(data.resolve(ChatUserHandler.FRIENDS));
        for (JsonElement user : ChatUserHandler.users(data)) {
            JsonElement applyId = user.getAsJsonObject().get("applyId");
            if (applyId != null && Integer.valueOf(AGREED).equals(REPLIES.getOrDefault(applyId.getAsString(),
                    user.getAsJsonObject().get("applyStatus").getAsInt()))) { // a reply kept, else the data's status
                whole.getAsJsonArray("data").add(user);
            }
        }
        return whole;
    }
}
