// Car pickup side of the backend stand-in: the addresses the user saves for a pickup are kept, so the application's
// address list shows the one just added and the order can name it, and so are the orders made and cancelled, so an
// order's detail shows what was sent and done. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Answers the saved-address endpoints under {@value #PREFIX}:
 * <ul>
 * <li>addAddress keeps the request's {@code jsonParams} (name, detail, point) under a new {@code id};</li>
 * <li>getHistoryAddress lists the kept addresses, newest first, then those of the data file getHistoryAddress.json;</li>
 * <li>deleteHistoryAddress takes the address with the request's {@code id} out of that list;</li>
 * <li>createOrder keeps the request's {@code orderInfo} under a new {@code uoId} with the time it was made, its own pay
 * number ({@code payId}, numbered after the {@code uoId}) and the name its address had then, awaiting its payment
 * (status 1); it answers createOrder.json's reply with that {@code uoId} and pay number;</li>
 * <li>cancelOrder of a kept order's take (send) order closes it (status 10, 已取消); cancelOrder.json answers it;</li>
 * <li>getOrderDetail of a kept {@code uoId} answers the detail of the order createOrder.json names with what was sent:
 * the fields of the same name (contact {@code username}, {@code mobile}, ...), its pay number and the time it was made,
 * the pickup address (the name kept of the address {@code takeAddressId}) and its time ({@code takeTime}), in its
 * state (status 1, 待支付, or 10, 已取消) as a take order numbered after the {@code uoId}; a delivery order (no
 * {@code takeAddressId}) as a send order ({@code sendInfo}: the address {@code sendAddressId}, from
 * {@code sendStartTime} to {@code sendTime}).</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class PickupAddressHandler {

    static final String PREFIX = "/app-mp/saicpadc/1.0/";

    private static final List<JsonObject> ADDED = new ArrayList<>();
    private static final Set<String> DELETED = new HashSet<>();
    private static final long BEFORE_FIRST_ID = 1000;
    private static long lastId = BEFORE_FIRST_ID;
    private static final Map<String, JsonObject> ORDERS = new HashMap<>();
    private static final long BEFORE_FIRST_ORDER = 20240601100L;
    private static long lastOrder = BEFORE_FIRST_ORDER;

    private PickupAddressHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        ADDED.clear();
        DELETED.clear();
        ORDERS.clear();
        lastId = BEFORE_FIRST_ID;
        lastOrder = BEFORE_FIRST_ORDER;
    }

    /** The reply for a saved-address request, or null when the request is none (the data files answer it then). */
    public static synchronized byte[] answer(String path, String body, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        JsonObject request = VehicleCommandHandler.requestData(body);
        switch (path.substring(PREFIX.length())) {
            case "addAddress":
                JsonElement params = request.get("jsonParams");
                JsonObject address = params != null && params.isJsonObject() ? params.getAsJsonObject().deepCopy() : new JsonObject();
                address.addProperty("id", String.valueOf(++lastId));
                ADDED.add(0, address);
                return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
            case "deleteHistoryAddress":
                JsonElement id = request.get("id");
                DELETED.add(id == null || id.isJsonNull() ? "" : id.getAsString());
                return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
            case "getHistoryAddress":
                return history(data.resolve(PREFIX.substring(1) + "getHistoryAddress.json"));
            case "createOrder":
                JsonObject made = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "createOrder.json"));
                String uoId = "UO" + ++lastOrder;
                JsonObject info = request.has("orderInfo") ? request.getAsJsonObject("orderInfo") : new JsonObject();
                info.addProperty("orderTime", System.currentTimeMillis()); // made now
                info.addProperty("payId", "PAY" + uoId.substring(2)); // its own
                info.add("addressName", addressName(info.get(delivery(info) ? "sendAddressId" : "takeAddressId").getAsString(), data));
                info.addProperty("status", 1); // the detail's state 1: 付款 and 取消订单
                ORDERS.put(uoId, info);
                made.getAsJsonObject("data").getAsJsonObject("data").addProperty("uoId", uoId);
                made.getAsJsonObject("data").getAsJsonObject("data").add("payId", info.get("payId"));
                return made.toString().getBytes(StandardCharsets.UTF_8);
            case "cancelOrder":
                JsonElement cancelled = request.get("orderId"); // its take (send) order: TK (SD) and the uoId's digits
                JsonObject order = cancelled == null || cancelled.isJsonNull() ? null : ORDERS.get("UO" + cancelled.getAsString().substring(2));
                if (order != null) {
                    order.addProperty("status", 10); // closed (Constant.PICKUPCAR_ORDER_STATUS_CLOSED): no buttons
                }
                return null;
            case "getOrderDetail":
                JsonElement asked = request.get("uoId");
                JsonObject sent = asked == null || asked.isJsonNull() ? null : ORDERS.get(asked.getAsString());
                return sent == null ? null : detail(sent, asked.getAsString(), data);
            default:
                return null;
        }
    }

    /** The id kept with the address of this name that the phone added last, or null: none. */
    public static synchronized String idOf(String addressName) {
        return ADDED.stream().filter(a -> a.has("addressName") && addressName.equals(a.get("addressName").getAsString()))
                .map(a -> a.get("id").getAsString()).findFirst().orElse(null);
    }

    /** The details of the orders made in this start, newest first, as getOrderDetail answers them (my orders lists them). */
    public static synchronized List<JsonObject> orders(Path data) throws IOException {
        List<JsonObject> made = new ArrayList<>();
        for (Map.Entry<String, JsonObject> order : new TreeMap<>(ORDERS).descendingMap().entrySet()) { // uoIds numbered up
            made.add(JsonParser.parseString(new String(detail(order.getValue(), order.getKey(), data), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("data"));
        }
        return made;
    }

    /** The detail of the order createOrder.json names, with the fields sent for the order {@code uoId}. */
    private static byte[] detail(JsonObject sent, String uoId, Path data) throws IOException {
        String pattern = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "createOrder.json")).getAsJsonObject("data")
                .getAsJsonObject("data").get("uoId").getAsString();
        JsonObject whole = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "getOrderDetail/" + pattern + ".json"));
        JsonObject order = whole.getAsJsonObject("data").getAsJsonObject("data");
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (order.has(field.getKey())) {
                order.add(field.getKey(), field.getValue());
            }
        }
        order.addProperty("uoId", uoId);
        boolean open = sent.get("status").getAsInt() == 1; // made, not paid (the pay stand-in answers unpaid), or cancelled
        order.addProperty("statusTitle", open ? "待支付" : "已取消");
        order.addProperty("statusContent", open ? "请尽快完成支付" : "订单已取消");
        JsonObject take = order.getAsJsonObject("takeInfo");
        boolean send = delivery(sent); // a delivery: its send leg
        if (send) {
            order.remove("takeInfo");
            order.add("sendInfo", take);
            take.addProperty("addressStartTime", time(sent, "sendStartTime"));
        }
        take.add("status", sent.get("status"));
        take.addProperty("id", (send ? "SD" : "TK") + uoId.substring(2)); // its take (send) order, numbered after the uoId
        take.addProperty("orderTime", sent.get("orderTime").getAsLong());
        take.add("addressName", sent.get("addressName")); // the address it was made with
        take.addProperty("addressTime", time(sent, send ? "sendTime" : "takeTime"));
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Whether the order sent is a delivery: no pickup address. */
    private static boolean delivery(JsonObject sent) {
        return !sent.has("takeAddressId") || sent.get("takeAddressId").isJsonNull();
    }

    /** The name of the address with this id in the address history now, or JSON null: none. */
    private static JsonElement addressName(String addressId, Path data) throws IOException {
        JsonObject history = JsonParser.parseString(new String(history(data.resolve(PREFIX.substring(1) + "getHistoryAddress.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        for (JsonElement address : history.getAsJsonArray("data")) {
            if (addressId.equals(address.getAsJsonObject().get("id").getAsString())) {
                return address.getAsJsonObject().get("addressName");
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The time sent in this field ("yyyy-MM-dd HH:mm:ss"), in milliseconds. */
    private static long time(JsonObject sent, String field) throws IOException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.get(field).getAsString()).getTime();
        } catch (ParseException e) {
            throw new IOException(e);
        }
    }

    private static byte[] history(Path file) throws IOException {
        JsonObject whole = BackendStandIn.read(file);
        JsonObject reply = whole.getAsJsonObject("data");
        JsonArray listed = new JsonArray();
        ADDED.forEach(listed::add);
        reply.getAsJsonArray("data").forEach(listed::add);
        JsonArray kept = new JsonArray();
        for (JsonElement address : listed) {
            if (!DELETED.contains(address.getAsJsonObject().get("id").getAsString())) {
                kept.add(address);
            }
        }
        reply.add("data", kept);
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }
}
