// Maintenance booking side of the backend stand-in: the bookings the user makes are kept, and so are the cancels, so a
// booking's detail and the booking list show what was booked and done. Everything else is answered from the data files.
package standin.backend;

import static standin.backend.VehicleCommandHandler.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the maintenance booking endpoints under {@value #PREFIX}:
 * <ul>
 * <li>createMaintenanceOrderSaic keeps the request's {@code order} (name, tel, dealerCode, reservationDate and
 * reservationPeriod, its items {@code reservationServiceItemDtos}, payMethod, amounts) with the car's {@code vin}, the
 * row of its dealer in the dealer list getDealerInfoAfterSaleList.json ({@code dealerInfoDto}), the time it was made
 * ({@code createDate}), its own numbers ({@code id}, {@code bookingOrderId}, {@code uniOrderId}, {@code payOrderId})
 * and its state ({@code orderStatus} 0, 待支付, when paid online, else 1, 已安排); it answers
 * createMaintenanceOrderSaic.json's reply with those numbers;</li>
 * <li>getBookingOrderByBookingOrderId answers the kept booking of the {@code bookingOrderId} asked, else that booking's
 * own data file getBookingOrderByBookingOrderId/&lt;bookingOrderId&gt;.json, else the shared one;</li>
 * <li>cancelBookingOrder cancels the booking whose {@code id} the request names (the app sends its detail's {@code id}
 * under the name {@code bookingOrderId}): its detail shows {@code orderStatus} 4, 已取消, and the list leaves it out;
 * cancelBookingOrder.json answers it;</li>
 * <li>findMaintenanceBookingOrderByUser lists the bookings a pickup can be applied for: the kept bookings, newest first,
 * then those of its data file, less the cancelled ones ({@code orderStatus} 4, 8 or 9).</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class MaintenanceBookingHandler {

    static final String PREFIX = "/app-mp/saicas/1.0/";

    private static final List<JsonObject> MADE = new ArrayList<>();
    private static final Set<String> CANCELLED = new HashSet<>();
    private static final long BEFORE_FIRST_BOOKING = 20300102100L;
    private static long lastBooking = BEFORE_FIRST_BOOKING;
    private static final int BEFORE_FIRST_ID = 100;
    private static int lastId = BEFORE_FIRST_ID;
    /** The fields of a booking's dealer ({@code dealerInfoDto}); the list's others (its brands, scores) are not. */
    private static final String[] DEALER_FIELDS = {"ascCode", "ascFullname", "ascName", "rName", "lat", "lng", "city",
            "province", "businessHour", "hotLine", "companyAddress", "managerName", "managerTel"};

    private MaintenanceBookingHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        MADE.clear();
        CANCELLED.clear();
        lastBooking = BEFORE_FIRST_BOOKING;
        lastId = BEFORE_FIRST_ID;
    }

    /** The bookings made, newest first, each in its state now (a copy; other handlers' reading of them). */
    public static synchronized List<JsonObject> bookings() {
        List<JsonObject> bookings = new ArrayList<>();
        MADE.forEach(booking -> bookings.add(shown(booking)));
        return bookings;
    }

    /** The reply for a maintenance booking request, or null when the request is none (the data files answer it then). */
    public static synchronized byte[] answer(String path, String body, Path data) throws IOException {
        if (path == null || !path.startsWith(PREFIX)) {
            return null;
        }
        JsonObject request = VehicleCommandHandler.requestData(body);
        Path folder = data.resolve(PREFIX.substring(1));
        switch (path.substring(PREFIX.length())) {
            case "createMaintenanceOrderSaic":
                JsonObject booking = request.has("order") ? request.getAsJsonObject("order") : new JsonObject();
                long number = ++lastBooking;
                booking.addProperty("id", String.valueOf(++lastId)); // a number, as the list reads it
                booking.addProperty("bookingOrderId", "B" + number);
                booking.addProperty("uniOrderId", "U" + number);
                booking.addProperty("payOrderId", "PAY" + number);
                booking.addProperty("createDate", System.currentTimeMillis()); // made now
                booking.addProperty("orderStatus", "1".equals(string(booking, "payMethod")) ? "0" : "1"); // online: unpaid
                booking.add("vinNo", request.get("vin"));
                JsonObject vehicle = new JsonObject();
                vehicle.add("licenseNo", booking.get("licenseNo"));
                booking.add("vehicleDto", vehicle);
                JsonObject dealer = dealer(string(booking, "dealerCode"), folder);
                booking.add("dealerInfoDto", dealer);
                booking.add("managerPhone", dealer.get("managerTel"));
                MADE.add(0, booking);
                JsonObject made = BackendStandIn.read(folder.resolve("createMaintenanceOrderSaic.json"));
                made.getAsJsonObject("data").add("bookingOrderId", booking.get("bookingOrderId"));
                made.getAsJsonObject("data").add("uomOrderId", booking.get("uniOrderId"));
                made.getAsJsonObject("data").add("payOrderId", booking.get("payOrderId"));
                return made.toString().getBytes(StandardCharsets.UTF_8);
            case "getBookingOrderByBookingOrderId":
                String asked = String.valueOf(string(request, "bookingOrderId")).replaceAll("\\W", "");
                JsonObject kept = MADE.stream().filter(b -> asked.equals(string(b, "bookingOrderId"))).findFirst().orElse(null);
                Path own = folder.resolve("getBookingOrderByBookingOrderId/" + asked + ".json");
                JsonObject detail = kept != null ? new JsonObject()
                        : BackendStandIn.read(Files.isRegularFile(own) ? own : folder.resolve("getBookingOrderByBookingOrderId.json"));
                detail.add("data", shown(kept != null ? kept : detail.getAsJsonObject("data")));
                return detail.toString().getBytes(StandardCharsets.UTF_8);
            case "cancelBookingOrder":
                CANCELLED.add(string(request, "bookingOrderId")); // the detail's id
                return null;
            case "findMaintenanceBookingOrderByUser":
                JsonObject whole = BackendStandIn.read(folder.resolve("findMaintenanceBookingOrderByUser.json"));
                JsonArray listed = new JsonArray();
                List<JsonObject> all = new ArrayList<>(MADE);
                whole.getAsJsonObject("data").getAsJsonArray("BookingOrder").forEach(b -> all.add(b.getAsJsonObject()));
                all.stream().map(MaintenanceBookingHandler::shown)
                        .filter(b -> !Set.of("4", "8", "9").contains(string(b, "orderStatus"))).forEach(listed::add);
                whole.getAsJsonObject("data").add("BookingOrder", listed);
                return whole.toString().getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /** A copy of the booking in its state now: cancelled (4) when a cancel named its id. */
    private static JsonObject shown(JsonObject booking) {
        JsonObject shown = booking.deepCopy();
        if (CANCELLED.contains(string(booking, "id"))) {
            shown.addProperty("orderStatus", "4");
        }
        return shown;
    }

    /** The row of the dealer with this code in the dealer list, with the fields a booking's dealer has, or an empty one: none. */
    private static JsonObject dealer(String code, Path folder) throws IOException {
        JsonArray dealers = BackendStandIn.read(folder.resolve("getDealerInfoAfterSaleList.json")).getAsJsonObject("data")
                .getAsJsonObject("data").getAsJsonArray("dealerInfoAfterSales");
        JsonObject dealer = new JsonObject();
        for (JsonElement row : dealers) {
            if (row.getAsJsonObject().get("ascCode").getAsString().equals(code)) {
                for (String field : DEALER_FIELDS) {
                    dealer.add(field, row.getAsJsonObject().get(field));
                }
            }
        }
        return dealer;
    }
}
