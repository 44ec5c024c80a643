// Coupon side of the backend stand-in: the two coupon lists answer the page asked (my coupons' list only the coupons of
// the platform, type and status asked), a coupon's detail is the coupon of my coupons' list with the code asked, a
// coupon centre's coupon the coupon of its list with the id asked, the type menu counts my usable coupons of each type.
// Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers under {@value #PREFIX}:
 * <ul>
 * <li>1.0/getMyHubCouponList and 1.1/findCouponListV2: of the data file's {@code result}, the request's page
 * ({@code pageNo} from 1, {@code pageSize}); past its last coupon, an empty page; getMyHubCouponList only of the
 * coupons whose {@code platForm} is the request's {@code platform}, whose {@code businessType} is its {@code itemCode}
 * (when it names one) and whose {@code status} is its {@code status} (but for 9 and 0, the codes of my coupons' two
 * tabs, which pick by platform alone);</li>
 * <li>1.0/getHubCouponItem: the coupon of getMyHubCouponList.json whose {@code couponCode} the request names (none:
 * data null);</li>
 * <li>1.0/getCoupon: the coupon of findCouponListV2.json whose {@code couponId} the request names (none: data
 * null);</li>
 * <li>1.0/getMyCouponValidCount: the type menu's rows, the data file's titles in the menu's order, each the count of
 * getMyHubCouponList.json's usable coupons ({@code status} 1) of its type (the first row: of every type).</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class CouponHandler {

    static final String PREFIX = "/app-mp/coupon/";
    private static final String MY_LIST = "1.0/getMyHubCouponList";
    private static final String CENTRE_LIST = "1.1/findCouponListV2";
    private static final String COUNTS = "1.0/getMyCouponValidCount";
    /** The type of each row of the type menu, as MyCouponListActivity.mCouponTypeCode maps them (null: every type). */
    private static final String[] MENU_TYPES = {null, "GOODS", "PRESERVE", "SERVICE", "ENJOY", "DEALER", "MORE"};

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
        if (MY_LIST.equals(endpoint) || CENTRE_LIST.equals(endpoint)) {
            whole = read(data, endpoint);
            JsonArray all = whole.getAsJsonObject("data").getAsJsonArray("result");
            if (MY_LIST.equals(endpoint)) {
                all = picked(all, request);
            }
            whole.getAsJsonObject("data").add("result", PageHandler.page(all, request, "pageNo"));
        } else if ("1.0/getHubCouponItem".equals(endpoint)) {
            whole = find(read(data, MY_LIST), "couponCode", request.get("couponCode"));
        } else if ("1.0/getCoupon".equals(endpoint)) {
            whole = find(read(data, CENTRE_LIST), "couponId", request.get("couponId"));
        } else if (COUNTS.equals(endpoint)) {
            whole = counts(read(data, COUNTS), read(data, MY_LIST).getAsJsonObject("data").getAsJsonArray("result"));
        } else {
            return null;
        }
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The menu's rows (the data file's titles, in menu order), each counting the usable coupons of its type. */
    private static JsonObject counts(JsonObject menu, JsonArray mine) {
        JsonObject counts = new JsonObject();
        int row = 0;
        for (String title : menu.getAsJsonObject("data").keySet()) {
            String type = MENU_TYPES[row++];
            int usable = 0;
            for (JsonElement coupon : mine) {
                JsonObject c = coupon.getAsJsonObject();
                if ("1".equals(c.get("status").getAsString())
                        && (type == null || type.equals(c.get("businessType").getAsString()))) {
                    usable++;
                }
            }
            counts.addProperty(title, usable);
        }
        menu.add("data", counts);
        return menu;
    }

    /** {"data": the coupon of the list whose field is the value asked}, or {} when none is. */
    private static JsonObject find(JsonObject list, String field, JsonElement asked) {
        JsonObject whole = new JsonObject();
        for (JsonElement coupon : list.getAsJsonObject("data").getAsJsonArray("result")) {
            if (same(coupon.getAsJsonObject(), field, asked)) {
                whole.add("data", coupon);
            }
        }
        return whole;
    }

    /** The coupons of the platform, type ({@code itemCode}, when named) and status that the request asks. */
    private static JsonArray picked(JsonArray all, JsonObject request) {
        JsonElement type = request.get("itemCode");
        String status = String.valueOf(request.get("status"));
        JsonArray picked = new JsonArray();
        for (JsonElement coupon : all) {
            JsonObject c = coupon.getAsJsonObject();
            if (same(c, "platForm", request.get("platform"))
                    && (type == null || type.isJsonNull() || same(c, "businessType", type))
                    && ("9".equals(status) || "0".equals(status) || same(c, "status", request.get("status")))) {
                picked.add(coupon);
            }
        }
        return picked;
    }

    /** Whether the coupon's field is the value asked (compared as text: ids come as numbers or strings). */
    private static boolean same(JsonObject coupon, String field, JsonElement asked) {
        return asked != null && asked.isJsonPrimitive() && coupon.has(field)
                && coupon.get(field).getAsString().equals(asked.getAsString());
    }

    private static JsonObject read(Path data, String endpoint) throws IOException {
        return BackendStandIn.read(data.resolve(PREFIX.substring(1) + endpoint + ".json"));
    }
}
