// My orders side of the backend stand-in: each tab of my orders asks its page of the orders of its status, so the list
// answers the page and the tab asked (the refunds tab's page is PageHandler's). Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers {@value #ORDERS}, whose form field {@code data} names the page ({@code pageNum} from 1, {@code pageSize}),
 * with that page of the data file's {@code orders} (of those whose {@code orderStatus} is the request's
 * {@code orderCatIds}, when it names one); past the last one, an empty page.
 */
public final class OrderHandler {

    static final String ORDERS = "/app-mp/uom/1.0/epOrdersV2";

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
        JsonArray picked = new JsonArray();
        for (JsonElement order : reply.getAsJsonObject("data").getAsJsonArray("orders")) {
            if (tab.isEmpty() || tab.equals(order.getAsJsonObject().get("orderStatus").getAsString())) {
                picked.add(order);
            }
        }
        reply.getAsJsonObject("data").add("orders", PageHandler.page(picked, asked, "pageNum"));
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
