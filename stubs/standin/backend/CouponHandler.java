// Coupon side of the backend stand-in: the two coupon lists answer the page asked, and a coupon's detail is the coupon
// of my coupons' list with the code asked. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Answers under {@value #PREFIX}:
 * <ul>
 * <li>1.0/getMyHubCouponList and 1.1/findCouponListV2: of the data file's {@code result}, the request's page
 * ({@code pageNo} from 1, {@code pageSize}); past its last coupon, an empty page;</li>
 * <li>1.0/getHubCouponItem: the coupon of getMyHubCouponList.json whose {@code couponCode} the request names (none:
 * data null).</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class CouponHandler {

    static final String PREFIX = "/app-mp/coupon/";
    private static final String MY_LIST = "1.0/getMyHubCouponList";

    private CouponHandler() {
    }

    /** The reply for a coupon list or detail request, or null when the request is none (the data files answer it). */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        String endpoint = path.substring(PREFIX.length());
        JsonObject request = VehicleCommandHandler.requestData(body);
        JsonObject whole;
        if (MY_LIST.equals(endpoint) || "1.1/findCouponListV2".equals(endpoint)) {
            whole = read(data, endpoint);
            JsonArray all = whole.getAsJsonObject("data").getAsJsonArray("result");
            int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : all.size();
            int from = (request.has("pageNo") ? request.get("pageNo").getAsInt() - 1 : 0) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                page.add(all.get(i));
            }
            whole.getAsJsonObject("data").add("result", page);
        } else if ("1.0/getHubCouponItem".equals(endpoint)) {
            JsonElement code = request.get("couponCode");
            whole = new JsonObject();
            for (JsonElement coupon : read(data, MY_LIST).getAsJsonObject("data").getAsJsonArray("result")) {
                if (coupon.getAsJsonObject().get("couponCode").equals(code)) {
                    whole.add("data", coupon);
                }
            }
        } else {
            return null;
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject read(Path data, String endpoint) throws IOException {
        Path file = data.resolve(PREFIX.substring(1) + endpoint + ".json");
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
