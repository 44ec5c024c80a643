// Paged lists side of the backend stand-in: the R value records (all, acquired, expired), a user's follows, my
// refunds, 车友圈's moments, the maintenance booking's dealers and the search tabs' results (and, through
// CloudDriveHandler and FollowHandler, the cloud drive's files and recycle bin, my follows and another user's fans)
// are asked page by page and append what each page brings, so each page holds its share of the data file's list and
// a page past its end holds none, whichever handler answered and whether the page is asked by query, form or JSON
// body. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Gives the reply of each path of {@link #LISTS} (a handler's or its data file's) the page that its request's query,
 * form data or JSON body asks of its list, through {@link #page}.
 */
public final class PageHandler {

    /** Path: its page number's field (from 1), its page size's field, and the list's field in the reply's data ("": data; "a.b": b in a). */
    private static final Map<String, String[]> LISTS = Map.of(
            "/api/bvalue/brandValueRecord/getAllRecordPageList", new String[] {"page", "size", "list"},
            "/api/bvalue/brandValueRecord/getAcquiredRecordPageList", new String[] {"page", "size", "list"},
            "/api/bvalue/brandValueRecord/getExpiredRecordPageList", new String[] {"page", "size", "list"},
            "/api/community/watch/r/findOthersWantchingInfo", new String[] {"page", "limit", "rows"},
            "/app-mp/uom/1.0/epAfterSaleOrdersV2", new String[] {"pageNum", "pageSize", ""},
            "/app-mp/saicas/1.0/getDealerInfoAfterSaleList", new String[] {"page", "page_count", "data.dealerInfoAfterSales"},
            CommentHandler.MOMENTS, new String[] {"page", "limit", "rows"},
            SearchIndexTypeHandler.PATH, new String[] {"page", "pageCount", ""});

    private PageHandler() {
    }

    /** The reply ({@code body}) with the page asked of its list; another path's reply (or the all-types search's, no list) as it is. */
    public static byte[] paged(String path, String query, String request, byte[] body) {
        String[] list = LISTS.get(path);
        JsonObject reply = list == null ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (reply == null || list[2].isEmpty() && !reply.get("data").isJsonArray()) {
            return body;
        }
        JsonObject asked = asked(query, request, list[1]);
        if (list[2].isEmpty()) {
            reply.add("data", page(reply.getAsJsonArray("data"), asked, list[0]));
        } else {
            JsonObject data = reply.getAsJsonObject("data");
            String field = list[2];
            for (int dot; (dot = field.indexOf('.')) > 0; field = field.substring(dot + 1)) {
                data = data.getAsJsonObject(field.substring(0, dot));
            }
            data.add(field, page(data.getAsJsonArray(field), asked, list[0]));
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Of the list, the request's page (its field {@code number} from 1, {@code pageSize}); past its end, an empty page. */
    static JsonArray page(JsonArray all, JsonObject request, String number) {
        int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : all.size();
        int from = (request.has(number) ? request.get(number).getAsInt() - 1 : 0) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The fields that a request asks by (its form data or JSON body, and query), with its page size's field ({@code size}) as pageSize. */
    static JsonObject asked(String query, String request, String size) {
        JsonObject asked = BackendStandIn.fields(request);
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] field = pair.split("=", 2);
            asked.addProperty(field[0], field.length > 1 ? field[1] : "");
        }
        if (asked.has(size)) {
            asked.add("pageSize", asked.get(size));
        }
        return asked;
    }
}
