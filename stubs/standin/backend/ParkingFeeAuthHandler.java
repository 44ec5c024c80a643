// Charging rights (权益) side of the backend stand-in: the parking-fee allowance and plate the app sends are kept, so
// the rights page, asked for again, shows them. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * addParkingFeeAuthInfo (its {@code userId}, {@code authStatus}, {@code carNumber}) keeps the allowance and plate sent
 * under the user, its data file answering it; getParkingFeeAuthInfo for that user answers its data file with them.
 */
public final class ParkingFeeAuthHandler {

    static final String PREFIX = "/app-mp/saicpower/1.0/";

    private static final Map<String, JsonObject> KEPT = new HashMap<>(); // the last allowance sent, by user

    private ParkingFeeAuthHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        KEPT.clear();
    }

    /** The user's kept allowance and plate, or null for any other request or none kept (the data files answer it then). */
    public static synchronized byte[] answer(String path, String request, Path data) throws IOException {
        boolean add = (PREFIX + "addParkingFeeAuthInfo").equals(path);
        if (!add && !(PREFIX + "getParkingFeeAuthInfo").equals(path)) {
            return null;
        }
        JsonObject sent = BackendStandIn.fields(request);
        String user = String.valueOf(sent.get("userId"));
        if (add) {
            KEPT.put(user, sent);
        }
        JsonObject kept = KEPT.get(user);
        if (add || kept == null) {
            return null; // the data file answers the add, and the user's allowance while none is kept
        }
        JsonObject reply = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "getParkingFeeAuthInfo.json"));
        JsonObject auth = reply.getAsJsonObject("data").getAsJsonObject("data");
        auth.add("authStatus", kept.get("authStatus"));
        auth.add("carNumber", kept.get("carNumber"));
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
