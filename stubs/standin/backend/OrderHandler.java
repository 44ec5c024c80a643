// My orders side of the backend stand-in: each tab of my orders asks its page of the orders of its status, so the list
// answers the page and the tab asked (the refunds tab's page is PageHandler's), with the orders made in the app, kept
// where they were made, before the data file's. Nothing else is decided here.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Answers {@value #ORDERS}, whose form field {@code data} names the page ({@code pageNum} from 1, {@code pageSize}),
 * with that page of the orders made in this start (newest first: the pickup and delivery orders PickupAddressHandler
 * keeps, each under its {@code uoId}, and the maintenance bookings paid online that MaintenanceBookingHandler keeps, each
 * under its {@code uniOrderId}), then the data file's {@code orders} (of those whose {@code orderStatus} is the
 * request's {@code orderCatIds}, when it names one); past the last one, an empty page.
 */
public final class OrderHandler {

    static final String ORDERS = "/app-mp/uom/1.0/epOrdersV2";

    /** Where the orders made in the app are kept: each gives my orders' rows of those it keeps. */
    private static final List<Made> MADE = Arrays.asList(OrderHandler::pickups, OrderHandler::bookings);

    /** The rows of the orders one handler keeps, newest first. */
    private interface Made {
        List<JsonObject> rows(Path data) throws IOException;
    }

    private OrderHandler() {
    }

    /** The page of orders asked, or null when the request is for another list. */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        if (!ORDERS.equals(path)) {
            return null;
        }
        JsonObject asked = VehicleCommandHandler.requestData(body);
        JsonObject reply = BackendStandIn.read(data.resolve(path.substring(1) + ".json"));
        String tab = asked.has("orderCatIds") ? asked.get("orderCatIds").getAsString() : "";
        List<JsonObject> made = new ArrayList<>();
        for (Made kept : MADE) {
            made.addAll(kept.rows(data));
        }
        made.sort(Comparator.comparing((JsonObject order) -> order.get("addTime").getAsString()).reversed());
        JsonArray listed = new JsonArray();
        made.forEach(listed::add);
        listed.addAll(reply.getAsJsonObject("data").getAsJsonArray("orders"));
        JsonArray picked = new JsonArray();
        for (JsonElement order : listed) {
            if (tab.isEmpty() || tab.equals(order.getAsJsonObject().get("orderStatus").getAsString())) {
                picked.add(order);
            }
        }
        reply.getAsJsonObject("data").add("orders", PageHandler.page(picked, asked, "pageNum"));
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The pickup (预约取车) and delivery (预约送车) orders made, from their details: 一键取送, numbered by the take (send) order. */
    private static List<JsonObject> pickups(Path data) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject detail : PickupAddressHandler.orders(data)) {
            JsonObject leg = detail.getAsJsonObject(detail.has("sendInfo") ? "sendInfo" : "takeInfo");
            String title = detail.has("sendInfo") ? "预约送车" : "预约取车"; // the list tells a pickup by its goods' name
            String amount = String.format("%.2f", detail.get("finalMoney").getAsDouble());
            JsonObject row = row(detail.get("uoId").getAsString(), leg.get("id").getAsString(), "302300", "一键取送",
                    detail.get("dealerName").getAsString(), detail.get("payId").getAsString(), amount,
                    leg.get("orderTime").getAsLong(), leg.get("status").getAsInt() == 1);
            row.addProperty("businessTitle", title);
            row.addProperty("businessStatus", leg.get("status").getAsString());
            row.add("orderGoods", new Gson().toJsonTree(List.of(json("goodsName", title, "goodsPrice", amount, "quantity", 1,
                    "unit", "RMB"))));
            rows.add(row);
        }
        return rows;
    }

    /** The maintenance bookings (保养预约) made to be paid online, of their items: awaiting payment until cancelled. */
    private static List<JsonObject> bookings(Path data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : MaintenanceBookingHandler.bookings()) {
            if (!"1".equals(booking.get("payMethod").getAsString())) { // paid at the dealer: no unified order
                continue;
            }
            String amount = String.format("%.2f", booking.get("actualTotalAmount").getAsDouble());
            JsonObject row = row(booking.get("uniOrderId").getAsString(), booking.get("bookingOrderId").getAsString(), "301700",
                    "保养预约", booking.getAsJsonObject("dealerInfoDto").get("ascName").getAsString(),
                    booking.get("payOrderId").getAsString(), amount, booking.get("createDate").getAsLong(),
                    "0".equals(booking.get("orderStatus").getAsString()));
            row.add("businessStatus", booking.get("orderStatus"));
            JsonArray goods = new JsonArray();
            for (JsonElement item : booking.getAsJsonArray("reservationServiceItemDtos")) {
                goods.add(json("goodsName", item.getAsJsonObject().get("serviceItemName").getAsString(), "quantity", 1, "unit", "RMB"));
            }
            row.add("orderGoods", goods);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A row of my orders for an order made in the app, of its unified order number, its business order number and
     * category: awaiting its payment (待支付, 1004, with its pay button) while open, else cancelled (已取消, a status no
     * tab asks).
     */
    static JsonObject row(String uoId, String orderId, String catId, String dealType, String store, String payId,
                          String amount, long madeAt, boolean open) {
        return json("uoId", uoId, "businessOrderId", orderId, "orderCatId", catId, "dealType", dealType, "storeName", store,
                "orderStatus", open ? "1004" : "1009", "orderStatusName", open ? "待支付" : "已取消", "payId", payId,
                "orderAmount", amount, "totalQuantity", "1", "isShowPayButton", open, "points", "0", "comments", "",
                "postscript", "", "storeId", "", "addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(madeAt));
    }

    /** A JSON object of these names and values. */
    private static JsonObject json(Object... fields) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            object.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        }
        return object;
    }
}
