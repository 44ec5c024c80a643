// Personal info side of the backend stand-in: what the signed-in user saves in his profile editor (name, avatar, sex,
// birthday, city, description, his interest cards) is kept, so his own info, asked for again, shows it, as do his
// comments and his row among a user's fans; the interest card picker lists the cards of the type asked.
// Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * updateUserInfo (a JSON body: the fields it changes, its cards' ids in {@code favorList}) keeps the fields sent, and
 * getMyselfInfo ({@link #mine}) answers its data file with them, the cards sent (from favors' data file, in the order
 * sent) as {@code userAccountFavorList}; favors answers its data file's cards whose {@code extendType} is the query's
 * {@code type} (0 hobbies, 1 occupations, 2 preferences).
 */
public final class UserInfoHandler {

    static final String USER = "/api/community/user/r/app/";

    private static final Map<String, JsonElement> KEPT = new LinkedHashMap<>(); // the fields saved, the last save's

    private UserInfoHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        KEPT.clear();
    }

    /** The reply for a save of the user's info, his info or the cards of a type, or null for any other path. */
    public static synchronized byte[] answer(String path, String query, String request, Path data) throws IOException {
        if ((USER + "updateUserInfo").equals(path)) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(request).getAsJsonObject().entrySet()) {
                KEPT.put(field.getKey(), field.getValue());
            }
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        if ((USER + "getMyselfInfo").equals(path)) {
            return mine(data).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (!(USER + "favors").equals(path)) {
            return null;
        }
        JsonObject reply = BackendStandIn.read(data.resolve(USER.substring(1) + "favors.json"));
        JsonElement type = PageHandler.asked(query, null, "limit").get("type");
        JsonArray cards = new JsonArray();
        for (JsonElement card : reply.getAsJsonArray("data")) {
            if (card.getAsJsonObject().get("extendType").getAsString().equals(type.getAsString())) {
                cards.add(card);
            }
        }
        reply.add("data", cards);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The signed-in user's info (getMyselfInfo's reply) with the fields he saved, his cards as he picked them. */
    static synchronized JsonObject mine(Path data) throws IOException {
        JsonObject reply = BackendStandIn.read(data.resolve(USER.substring(1) + "getMyselfInfo.json"));
        JsonObject info = reply.getAsJsonObject("data");
        KEPT.forEach(info::add);
        if (KEPT.containsKey("favorList")) {
            info.remove("favorList");
            JsonArray cards = BackendStandIn.read(data.resolve(USER.substring(1) + "favors.json")).getAsJsonArray("data");
            JsonArray picked = new JsonArray();
            for (JsonElement id : KEPT.get("favorList").getAsJsonArray()) {
                for (JsonElement card : cards) {
                    if (card.getAsJsonObject().get("id").equals(id)) {
                        card.getAsJsonObject().addProperty("selected", true);
                        picked.add(card);
                    }
                }
            }
            info.add("userAccountFavorList", picked);
        }
        return reply;
    }
}
