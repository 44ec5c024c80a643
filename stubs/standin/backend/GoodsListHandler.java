// Data plans side of the backend stand-in: each tab of the data plan page asks goodsList for its own goods category,
// so the reply holds the data file's goods of that category. Nothing else is decided here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Answers {@value #PATH}, whose form field {@code data} names {@code goods_cat_id}, with the data file's {@code goods}
 * whose {@code categoryId} is that category (none: an empty list).
 */
public final class GoodsListHandler {

    static final String PATH = "/app-mp/zmall/1.0/goodsList";

    private GoodsListHandler() {
    }

    /** The goods of the category asked, or null when the request is none (the data files answer it then). */
    public static byte[] answer(String path, String body, Path data) throws IOException {
        if (!PATH.equals(path)) {
            return null;
        }
        JsonElement category = VehicleCommandHandler.requestData(body).get("goods_cat_id");
        JsonObject reply = BackendStandIn.read(data.resolve(PATH.substring(1) + ".json"));
        JsonArray goods = new JsonArray();
        for (JsonElement item : reply.getAsJsonObject("data").getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("categoryId").equals(category)) {
                goods.add(item);
            }
        }
        reply.getAsJsonObject("data").add("goods", goods);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
