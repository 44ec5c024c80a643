// Repair booking side of the backend stand-in: each repair booking made is kept, and so is a cancel, so a booking's
// detail shows what the user booked and its state. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the repair booking endpoints under {@value #PREFIX}:
 * <ul>
 * <li>createOrder keeps the request's {@code orderInfo} (a JSON string) under a new {@code orderNo}: the detail of
 * getOrderDetail.json with the fields sent of the same name (contact, phone, parts and faults, date and hour, dealer,
 * ...), the time it was made, booked (status 0, 预约成功); it answers createOrder.json's reply with that {@code orderNo};</li>
 * <li>cancelOrder of a kept booking, or of getOrderDetail.json's, cancels it (status 4, 已取消) at that time;
 * cancelOrder.json answers it;</li>
 * <li>getOrderDetail of a kept {@code orderNo} answers it as kept; the data file answers its own.</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class RepairOrderHandler {

    static final String PREFIX = "/app-mp/saicmaintain/1.0/";

    private static final Map<String, JsonObject> ORDERS = new HashMap<>();
    private static final long BEFORE_FIRST_ORDER = 20300102100L;
    private static long lastOrder = BEFORE_FIRST_ORDER;

    private RepairOrderHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        ORDERS.clear();
        lastOrder = BEFORE_FIRST_ORDER;
    }

    /** The reply for a repair booking request, or null when the request is none (the data files answer it then). */
    public static synchronized byte[] answer(String path, String body, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        JsonObject request = VehicleCommandHandler.requestData(body);
        String orderNo = VehicleCommandHandler.string(request, "orderNo"); // unset when the request names no booking: none
        JsonObject whole = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "getOrderDetail.json"));
        JsonObject order = whole.getAsJsonObject("data").getAsJsonObject("data");
        switch (path.substring(PREFIX.length())) {
            case "createOrder":
                JsonObject sent = JsonParser.parseString(request.get("orderInfo").getAsString()).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                    if (order.has(field.getKey())) {
                        order.add(field.getKey(), field.getValue());
                    }
                }
                orderNo = "R" + ++lastOrder;
                order.addProperty("orderNo", orderNo);
                order.addProperty("uoId", "U" + orderNo);
                order.addProperty("createTime", String.valueOf(System.currentTimeMillis())); // made now
                order.addProperty("subscribeDate", String.valueOf(LocalDate.parse(sent.get("subscribeDate").getAsString()) // its day
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                ORDERS.put(orderNo, whole);
                JsonObject made = BackendStandIn.read(data.resolve(PREFIX.substring(1) + "createOrder.json"));
                made.getAsJsonObject("data").addProperty("data", orderNo);
                return made.toString().getBytes(StandardCharsets.UTF_8);
            case "cancelOrder":
                if (order.get("orderNo").getAsString().equals(orderNo)) {
                    ORDERS.putIfAbsent(orderNo, whole); // the data file's booking, kept from its cancel on
                }
                JsonObject cancelled = ORDERS.containsKey(orderNo) ? ORDERS.get(orderNo).getAsJsonObject("data").getAsJsonObject("data") : null;
                if (cancelled != null) {
                    cancelled.addProperty("status", 4); // the detail's cancelled state: its cancel time, no 取消预约
                    cancelled.addProperty("statusName", "已取消");
                    cancelled.addProperty("cancelTime", String.valueOf(System.currentTimeMillis()));
                }
                return null;
            case "getOrderDetail":
                return ORDERS.containsKey(orderNo) ? ORDERS.get(orderNo).toString().getBytes(StandardCharsets.UTF_8) : null;
            default:
                return null;
        }
    }
}
