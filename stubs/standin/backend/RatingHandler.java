// Rating side of the backend stand-in: the rating the user sends for a repair order or a maintenance booking is kept, so
// the order's comment detail shows what was rated. Everything else is answered from the data files.
package standin.backend;

import static standin.backend.VehicleCommandHandler.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Answers the rating endpoints of both kinds of order:
 * <ul>
 * <li>{@value #REPAIR}commentOrder (a repair order's: {@code commentInfo} with {@code orderNo}, {@code commentTxt},
 * {@code commentImgUrl} and a {@code commentDetailDtos} row a label type: commentLabel, commentLabelId, commentLevel,
 * taps, isQuestion, answer) and {@value #MAINTENANCE}commentOrder (a maintenance booking's: {@code commentInfo} a JSON
 * string with {@code orderId}, {@code commentTxt}, {@code imgUrl} and a {@code commentLabelDtos} row a label type:
 * labelType, labelTypeId, level, labelName, isQuestion, answer) keep the order's rating in the shape of
 * getCommentDetail.json's result: its words ({@code commentContent}), the labels picked ({@code commentLabel}), each
 * label type's stars or answer ({@code satisfactionDto}, a question with its answers from getCommentLabel.json), its
 * photos ({@code fileDto}), its own number and when it was made; a second rating of an order is its added comment
 * ({@code commentDto}); their data files answer them;</li>
 * <li>getCommentDetail of a rated order ({@code orderNo}, of the kind {@code type} names: 1 a repair order, else a
 * maintenance booking) answers its rating; the data file answers the others.</li>
 * </ul>
 * Requests are form posts whose {@code data} field holds the request bean as JSON.
 */
public final class RatingHandler {

    static final String REPAIR = RepairOrderHandler.PREFIX;
    static final String MAINTENANCE = MaintenanceBookingHandler.PREFIX;

    private static final Map<String, JsonObject> RATINGS = new HashMap<>();
    private static final long BEFORE_FIRST_COMMENT = 9000;
    private static long lastComment = BEFORE_FIRST_COMMENT;

    private RatingHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        RATINGS.clear();
        lastComment = BEFORE_FIRST_COMMENT;
    }

    /** The reply for a rating request, or null when the request is none (the data files answer it then). */
    public static synchronized byte[] answer(String path, String body, Path data) throws IOException {
        JsonObject request = VehicleCommandHandler.requestData(body);
        Path folder = data.resolve(REPAIR.substring(1));
        if ((REPAIR + "getCommentDetail").equals(path)) {
            JsonObject rating = RATINGS.get(string(request, "type") + "/" + string(request, "orderNo"));
            if (rating == null) {
                return null; // never rated here: the data file answers it
            }
            JsonObject whole = BackendStandIn.read(folder.resolve("getCommentDetail.json"));
            JsonArray result = new JsonArray();
            result.add(rating);
            whole.getAsJsonObject("data").add("result", result);
            return whole.toString().getBytes(StandardCharsets.UTF_8);
        }
        boolean repair = (REPAIR + "commentOrder").equals(path);
        if (!repair && !(MAINTENANCE + "commentOrder").equals(path)) {
            return null;
        }
        JsonElement info = request.get("commentInfo");
        JsonObject sent = info.isJsonPrimitive() ? JsonParser.parseString(info.getAsString()).getAsJsonObject() : info.getAsJsonObject();
        // the names of the rows, a row's label type, its id, its stars, its picked labels, the photos and the order
        String[] names = repair ? new String[]{"commentDetailDtos", "commentLabel", "commentLabelId", "commentLevel", "taps", "commentImgUrl", "orderNo"}
                : new String[]{"commentLabelDtos", "labelType", "labelTypeId", "level", "labelName", "imgUrl", "orderId"};
        JsonArray labelTypes = BackendStandIn.read(folder.resolve("getCommentLabel.json")).getAsJsonArray("data");
        JsonObject rating = new JsonObject();
        rating.addProperty("commentId", ++lastComment);
        rating.addProperty("commentTime", System.currentTimeMillis()); // made now
        rating.addProperty("orderId", string(sent, names[6]));
        rating.addProperty("commentContent", string(sent, "commentTxt"));
        rating.addProperty("isAnonymous", "1".equals(string(sent, "useName")) ? 1 : 0);
        StringBuilder picked = new StringBuilder();
        JsonArray satisfaction = new JsonArray();
        for (JsonElement element : sent.has(names[0]) ? sent.getAsJsonArray(names[0]) : new JsonArray()) {
            JsonObject row = element.getAsJsonObject();
            for (String label : Objects.toString(string(row, names[4]), "").split("\\|")) {
                if (!label.isEmpty()) {
                    picked.append(picked.length() == 0 ? "" : ",").append(label);
                }
            }
            JsonObject score = new JsonObject();
            score.addProperty("labelTypeName", string(row, names[1]));
            score.add("isQuestion", row.get("isQuestion"));
            score.add("satisfactionScore", row.get(names[3]));
            score.add("answer", row.get("answer"));
            for (JsonElement type : labelTypes) {
                if (type.getAsJsonObject().get("id").getAsString().equals(string(row, names[2]))) {
                    score.add("answerList", type.getAsJsonObject().get("answerList")); // the question's answers
                }
            }
            satisfaction.add(score);
        }
        rating.addProperty("commentLabel", picked.toString());
        rating.add("satisfactionDto", satisfaction);
        JsonArray files = new JsonArray();
        for (String url : Objects.toString(string(sent, names[5]), "").split(",")) {
            if (!url.isEmpty()) {
                JsonObject file = new JsonObject();
                file.addProperty("commentId", lastComment);
                file.addProperty("fileId", url);
                file.addProperty("fileType", 1);
                files.add(file);
            }
        }
        rating.add("fileDto", files);
        String key = (repair ? "1" : "0") + "/" + string(sent, names[6]);
        if (RATINGS.containsKey(key)) {
            RATINGS.get(key).add("commentDto", rating); // the order's added comment
        } else {
            RATINGS.put(key, rating);
        }
        return null;
    }
}
