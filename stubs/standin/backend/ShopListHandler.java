// Service shop list side of the backend stand-in: the store finder asks searchBranchInfoListV2 for a city's shops and
// its filter for those open through the business hours it picked, so the listed shops are those of the data file in
// that city whose hours hold them; the stores by type ask the sales and after-sales centre lists for a city's centres
// the same way, each centre tab only its type's (centerType); the store search asks it for the shops whose names or
// address hold the name typed (ascName). Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

/**
 * Answers {@value #PATH} whose form field {@code data} names a {@code city} (a municipality as "上海市市辖区" or
 * "上海市") with the data file's {@code branchInfos} of that {@code city}, and when it names
 * {@code businessStartHour} and {@code businessEndHour} (minutes after midnight) those open from that start to that
 * end (their {@code businessStartHour}/{@code businessEndHour}, "HH:mm"), and when it names {@code ascName} (the words
 * typed) those whose {@code preAscFullname}, {@code r_name} or {@code preAddress} holds it; a request without any of
 * these gets the data file.
 * The sales and after-sales centre lists answer a {@code city} alike with their list that the app reads, and the
 * sales centres' tabs a {@code centerType} (1 experience, 2 delivery centres) with the centres of that type.
 */
public final class ShopListHandler {

    static final String PATH = "/app-mp/saicbi/1.0/searchBranchInfoListV2";
    /** Each path's list of shops. */
    private static final Map<String, String> LISTS = Map.of(PATH, "branchInfos",
            "/app-mp/saicbi/1.0/searchPreSaleCenterListByR", "dealerInfoPreSales",
            "/app-mp/saicbi/1.0/searchAfterSaleCenterListByR", "dealerInfoAfterSales");

    private ShopListHandler() {
    }

    /** The city's shops open through the hours asked that hold the name asked, or null when the request asks for none. */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        String list = LISTS.get(path);
        if (list == null) {
            return null;
        }
        JsonObject asked = VehicleCommandHandler.requestData(body);
        Integer from = minutes(asked.get("businessStartHour"));
        Integer to = minutes(asked.get("businessEndHour"));
        JsonElement type = asked.get("centerType");
        JsonElement asks = asked.get("city");
        String city = asks == null || asks.isJsonNull() ? "" : asks.getAsString().replace("市辖区", "");
        JsonElement name = asked.get("ascName");
        String words = name == null || name.isJsonNull() ? "" : name.getAsString();
        if ((from == null || to == null) && city.isEmpty() && type == null && words.isEmpty()) {
            return null;
        }
        JsonObject reply = BackendStandIn.read(data.resolve(path.substring(1) + ".json"));
        JsonArray open = new JsonArray();
        for (JsonElement shop : reply.getAsJsonObject("data").getAsJsonArray(list)) {
            Integer opens = minutes(shop.getAsJsonObject().get("businessStartHour"));
            Integer closes = minutes(shop.getAsJsonObject().get("businessEndHour"));
            boolean inHours = from == null || to == null
                    || opens != null && closes != null && opens <= from && closes >= to;
            if (inHours && (city.isEmpty() || city.equals(shop.getAsJsonObject().get("city").getAsString()))
                    && (type == null || type.equals(shop.getAsJsonObject().get("centerType")))
                    && BackendStandIn.holds(shop.getAsJsonObject(), words, "preAscFullname", "r_name", "preAddress")) {
                open.add(shop);
            }
        }
        // a centre list without a centre is left out: the stores by type show their empty state for no list
        reply.getAsJsonObject("data").add(list, open.size() == 0 && !PATH.equals(path) ? null : open);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A time as minutes after midnight: "600" or "10:00"; null when there is none. */
    private static Integer minutes(JsonElement value) {
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return null;
        }
        String[] hm = value.getAsString().split(":");
        return hm.length == 1 ? Integer.parseInt(hm[0]) : Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }
}
