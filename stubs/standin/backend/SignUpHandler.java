// Activity sign-up side of the backend stand-in: a sign-up for an activity and its cancel are kept by the activity's
// id, so its page shows it signed or not, its cards show it so, and my activities (我的活动, the mine tab's block) list
// the activities signed up for. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * sign and signV2 (with companions) keep a sign-up, cancelSign its cancel, under the query's {@code saicActivityId},
 * and answer from their data files; usersignlist lists the activities signed up for, the last first, each as its page
 * (getActivityDetailV2) shows it, then the data file's rows not cancelled; {@link #shown} puts the kept state
 * ({@code signStatus} 1 or 0) on the activity's page and on its rows in the activity lists.
 */
public final class SignUpHandler {

    static final String PREFIX = "/api/activity/r/app/";
    static final String MINE = PREFIX + "usersignlist";

    private static final Map<String, Boolean> KEPT = new LinkedHashMap<>(); // signed up or cancelled, by activity id

    private SignUpHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        KEPT.clear();
    }

    /** The reply for a sign-up, its cancel or my activities ({@code file}: its data file), or null for any other path. */
    public static synchronized byte[] answer(String path, String id, Path file, Path data) throws IOException {
        if ((PREFIX + "sign").equals(path) || (PREFIX + "signV2").equals(path) || (PREFIX + "cancelSign").equals(path)) {
            KEPT.remove(id); // the latest last
            KEPT.put(id, !path.endsWith("cancelSign"));
            return Files.readAllBytes(file);
        }
        if (!MINE.equals(path)) {
            return null;
        }
        JsonObject whole = BackendStandIn.read(file);
        JsonArray rows = new JsonArray();
        List<String> ids = new ArrayList<>(KEPT.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (KEPT.get(ids.get(i))) { // its page's fields, which the rows read by the same names
                Path own = data.resolve(CommentHandler.ACTIVITY.substring(1) + "/" + ids.get(i) + ".json");
                JsonObject row = BackendStandIn.read(Files.isRegularFile(own) ? own
                        : data.resolve(CommentHandler.ACTIVITY.substring(1) + ".json")).getAsJsonObject("data");
                row.addProperty("id", ids.get(i));
                row.addProperty("signStatus", "1");
                rows.add(row);
            }
        }
        for (JsonElement row : whole.getAsJsonObject("data").getAsJsonArray("rows")) {
            if (!KEPT.containsKey(row.getAsJsonObject().get("id").getAsString())) {
                rows.add(row);
            }
        }
        whole.getAsJsonObject("data").add("rows", rows);
        whole.getAsJsonObject("data").addProperty("total", rows.size());
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The reply ({@code body}) with the kept sign-ups: on the page of the activity asked ({@code id}) and on each
     * activity row of the other activity replies; any other path's reply as it is.
     */
    public static synchronized byte[] shown(String path, String id, byte[] body) {
        if (KEPT.isEmpty() || !path.startsWith(PREFIX)) {
            return body;
        }
        JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (CommentHandler.ACTIVITY.equals(path) && reply.get("data").isJsonObject()) {
            signed(reply.getAsJsonObject("data"), KEPT.get(id));
        } else {
            rows(reply);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts the kept sign-ups on each activity row (an {@code id} with a {@code signStatus}) anywhere in the JSON. */
    private static void rows(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(SignUpHandler::rows);
        } else if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("signStatus") && o.has("id") && o.get("id").isJsonPrimitive()) {
                signed(o, KEPT.get(o.get("id").getAsString()));
            }
            o.entrySet().forEach(e -> rows(e.getValue()));
        }
    }

    /** Shows the activity signed up for or not as kept ({@code signed}; null: nothing kept), as a number or a text as it was. */
    private static void signed(JsonObject activity, Boolean signed) {
        if (signed == null) {
            return;
        }
        JsonElement status = activity.get("signStatus");
        if (status.isJsonPrimitive() && status.getAsJsonPrimitive().isNumber()) {
            activity.addProperty("signStatus", signed ? 1 : 0);
        } else {
            activity.addProperty("signStatus", signed ? "1" : "0");
        }
    }
}
