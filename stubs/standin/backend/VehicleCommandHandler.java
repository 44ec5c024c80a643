// Car side of the backend stand-in: the car is not rebuilt, but the state the cloud reports for it follows the
// remote commands sent to it (lock, unlock, find, regulate), so a command the app sends shows up in the next
// getLastStatus. Everything else is answered from the data files by BackendStandIn.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers the vehicle remote-control endpoints under {@value #PREFIX}:
 * <ul>
 * <li>lock, unlock, findCar and regulate acknowledge the command with a new {@code command_id} and remember
 * what it changes on the car named by the request's {@code vin};</li>
 * <li>getControlStatus reports each known command as {@code success};</li>
 * <li>getLastStatus answers the data file getLastStatus.json with the remembered changes of that car laid
 * over {@code vehicle_state} / {@code vehicle_value} and the report time set to now.</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 * <p>
 * BackendStandIn.answer asks this handler first; a null answer falls through to the data files.
 */
public final class VehicleCommandHandler {

    static final String PREFIX = "/app-mp/vehicle/1.0/";

    private static final AtomicLong COMMAND_IDS = new AtomicLong(1);

    /** VIN -> vehicle_state field -> value the last commands left. */
    private static final Map<String, Map<String, Boolean>> STATES = new HashMap<>();

    /** VIN -> vehicle_value field -> value the last commands left. */
    private static final Map<String, Map<String, String>> VALUES = new HashMap<>();

    /** command_id -> VIN of the commands sent so far. */
    private static final Map<String, String> COMMANDS = new LinkedHashMap<>();

    private VehicleCommandHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        STATES.clear();
        VALUES.clear();
        COMMANDS.clear();
    }

    /**
     * The reply for a vehicle remote-control request, or null when the request is not one of them (the data
     * files answer it then).
     *
     * @param body the raw request body (form-encoded)
     * @param data the data folder of the stand-in
     */
    public static synchronized byte[] answer(String method, String path, String body, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        String endpoint = path.substring(PREFIX.length()).replaceAll("/+$", "");
        JsonObject request = requestData(body);
        String vin = string(request, "vin");
        switch (endpoint) {
            case "lock":
                state(vin, "lock", true);
                state(vin, "door", false);
                return commandSent(vin);
            case "unlock":
                state(vin, "lock", false);
                return commandSent(vin);
            case "findCar":
                return commandSent(vin);
            case "regulate":
                regulate(vin, string(request, "command"), string(request, "level"), string(request, "target"),
                        string(request, "target_temperature"));
                return commandSent(vin);
            case "getControlStatus":
                return controlStatus(string(request, "command_id"));
            case "getLastStatus":
                return lastStatus(vin, data.resolve("app-mp/vehicle/1.0/getLastStatus.json"));
            default:
                return null;
        }
    }

    /** Forgets every command (for tests). */
    public static synchronized void reset() {
        STATES.clear();
        VALUES.clear();
        COMMANDS.clear();
    }

    private static void regulate(String vin, String command, String level, String target, String temperature) {
        boolean on = "on".equals(level) || "open".equals(level) || "high".equals(level) || "mid".equals(level)
                || "low".equals(level);
        if ("window".equals(command)) {
            for (String window : new String[]{"driver_window", "passenger_window", "rear_left_window",
                    "rear_right_window", "window"}) {
                state(vin, window, on);
            }
        } else if ("climate".equals(command)) {
            state(vin, "climate", on);
            value(vin, "remote_climate_status", on ? "1" : "0");
            if (on && temperature != null && !temperature.isEmpty()) {
                value(vin, "interior_temperature", temperature);
            }
        } else if ("seat_heat".equals(command)) {
            String field;
            if ("passenger".equals(target)) {
                field = "right_seat_heat";
            } else if ("secrowleft".equals(target)) {
                field = "left_back_seat_heat";
            } else if ("secrowright".equals(target)) {
                field = "right_back_seat_heat";
            } else {
                field = "left_seat_heat";
            }
            state(vin, field, on);
            state(vin, "seat_heat", on);
        } else if ("air_clean".equals(command)) {
            state(vin, "air_clean", on);
        }
    }

    private static byte[] commandSent(String vin) {
        String id = "cmd-" + COMMAND_IDS.getAndIncrement();
        COMMANDS.put(id, vin);
        JsonObject data = new JsonObject();
        data.addProperty("command_id", id);
        return reply(data);
    }

    private static byte[] controlStatus(String commandId) {
        JsonObject data = new JsonObject();
        data.addProperty("command_id", commandId);
        data.addProperty("command_status", commandId == null || commandId.isEmpty() || COMMANDS.containsKey(commandId)
                ? "success" : "failed");
        data.addProperty("failure_type", "");
        return reply(data);
    }

    private static byte[] lastStatus(String vin, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        JsonObject whole = BackendStandIn.read(file);
        JsonObject data = whole.getAsJsonObject("data");
        if (data == null) {
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        String now = String.valueOf(System.currentTimeMillis());
        data.addProperty("update_time", now);
        JsonObject state = data.getAsJsonObject("vehicle_state");
        if (state != null) {
            Map<String, Boolean> changes = STATES.get(key(vin));
            if (changes != null) {
                changes.forEach(state::addProperty);
            }
            state.addProperty("update_time", now);
        }
        JsonObject value = data.getAsJsonObject("vehicle_value");
        if (value != null) {
            Map<String, String> changes = VALUES.get(key(vin));
            if (changes != null) {
                for (Map.Entry<String, String> e : changes.entrySet()) {
                    JsonElement old = value.get(e.getKey());
                    if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                        value.addProperty(e.getKey(), Long.parseLong(e.getValue()));
                    } else {
                        value.addProperty(e.getKey(), e.getValue());
                    }
                }
            }
            value.addProperty("update_time", now);
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void state(String vin, String field, boolean on) {
        STATES.computeIfAbsent(key(vin), k -> new HashMap<>()).put(field, on);
    }

    private static void value(String vin, String field, String v) {
        VALUES.computeIfAbsent(key(vin), k -> new HashMap<>()).put(field, v);
    }

    private static String key(String vin) {
        return vin == null ? "" : vin;
    }

    private static byte[] reply(JsonObject data) {
        JsonObject whole = new JsonObject();
        whole.add("data", data);
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The request bean: the form field "data" parsed as JSON (empty when absent or not JSON). */
    static JsonObject requestData(String body) {
        if (body != null) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "data".equals(pair.substring(0, eq))) { // as encoded: a body that is no form (a photo's bytes) has no such field
                    try {
                        JsonElement e = JsonParser.parseString(decode(pair.substring(eq + 1)));
                        if (e.isJsonObject()) {
                            return e.getAsJsonObject();
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON: no fields
                    }
                }
            }
        }
        return new JsonObject();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The field's text, or null where it is unset (missing, or null as the app writes an unset field). */
    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
