// Stand-in for the app's backend (a whole platform that also commands cars; not rebuilt): it answers each endpoint
// with the reply kept in a data file beside it (the item's own file where the request names an item that has one) and
// acknowledges writes. Its handlers hold what the screens need beyond that: they keep what the app writes and reads
// back (the car's state after a command, a vote, a comment, a like, an activity's sign-up, a friend request's reply, the pickup addresses, a rating, the cloud
// drive's uploaded, deleted and restored files, a follow), and answer a list by what the app picked (a page, a tab's status or
// category, a city, business hours, a search's type or words).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves {@code backend.data}/&lt;request path&gt;.json (default folder stubs/backend/data) on the address that the
 * setting {@code backend.url} names (default http://127.0.0.1:18080/), which is where BaseUrlConfig points every host.
 * A request whose query names a {@code businessId}, parent {@code pid}, {@code id} or {@code saicActivityId} (else whose JSON body, or form
 * field {@code data}, names one of {@link #ID_FIELDS}) that has a file {@code <path>/<that id>.json} gets that one;
 * the shared {@code <path>.json} of such a path is the reply for an item it doesn't know.
 * A request without a data file is answered 404, but a write (any method other than GET) is acknowledged; each feedback
 * file uploaded gets its own id, and so does each of a binding's ID photos recorded.
 * The car's remote-control endpoints go to {@link VehicleCommandHandler} first, the social search (its rows holding
 * the words typed) to {@link SearchIndexTypeHandler}, a post's vote and comments to {@link VoteHandler} and {@link CommentHandler}, an
 * activity's sign-up, its cancel and my activities to {@link SignUpHandler}, which also puts the kept sign-ups on the
 * activity's page and rows, a like
 * to {@link LikeHandler}, which also puts the kept likes on every reply that shows one, the
 * pickup's saved addresses and orders to {@link PickupAddressHandler}, the repair bookings to {@link RepairOrderHandler}, the maintenance bookings made, their details,
 * cancels and list to {@link MaintenanceBookingHandler}, a repair order's or maintenance booking's rating and its
 * comment detail to {@link RatingHandler}, the coupon lists, a coupon's detail and the type counts to
 * {@link CouponHandler}, the service shops and centres by city, hours and name to {@link ShopListHandler}, the friend
 * search by the words typed to {@link FriendSearchHandler}, the friend
 * requests' replies and the friend list to {@link FriendReplyHandler}, the data plans by category to {@link GoodsListHandler}, the
 * charging rights' allowance and plate to {@link ParkingFeeAuthHandler}, my orders by
 * page and tab to {@link OrderHandler}, the cloud drive's files, folders, recycle bin and storage to {@link CloudDriveHandler},
 * the user's own fans by page to
 * {@link FansHandler}, a follow, my follows, 我的's counts and another user's fans to {@link FollowHandler}, which also puts the kept
 * follow states on every reply that shows one; a post published, its page and its delete to {@link ArticleDeleteHandler}, which also keeps it in or leaves it out
 * of its author's posts list; the user's saved info and the interest cards of a type to {@link UserInfoHandler}; a chat
 * user by his openId or phone, whether he is a friend and his
 * openId by his community user id to {@link ChatUserHandler}; {@link PageHandler} then gives the R value records,
 * follows, refunds, 车友圈's moments and the search tabs' results the page asked, whichever answered.
 */
public final class BackendStandIn {

    public static final String URL_PROPERTY = "backend.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    static final String ACK = "{\"resultCode\":200,\"code\":200,\"success\":true,\"status\":true,\"msg\":\"ok\",\"message\":\"ok\",\"data\":null}";

    private static final Pattern OWN_ADDRESS = Pattern.compile("(localhost|127\\.0\\.0\\.1):18080");
    private static final Pattern BUSINESS_ID = Pattern.compile("(?:^|&)(?:businessId|pid|id|saicActivityId)=(\\w+)");
    private static final String[] ID_FIELDS = {"id", "uoId", "branch_code", "userId", "refundId", "orderId", "msgCat", "topicId", "folderId"};
    private static HttpServer server;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final List<byte[]> bodies = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static final String FEEDBACK_FILE = "/app-mp/saic-support/1.1/uploadFeedbackFileV2";
    private static int feedbackFiles; // the uploaded feedback files so far: each its own id, the data file's then on
    private static final String VEHICLE_FILES = "/app-mp/user/1.0/saveVehicleFile";
    private static int vehicleFiles; // the binding's ID photos recorded so far: each its own id, the data file's then on

    private BackendStandIn() {
    }

    public static String url() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    /** The folder of its replies: {@code backend.data}, default stubs/backend/data. */
    public static Path data() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
    }

    /**
     * Starts the server once per process; a second start returns the running one. Each start (each app's start) begins
     * from the data files: what the app wrote before is forgotten.
     */
    public static synchronized void start() throws IOException {
        VehicleCommandHandler.forget();
        VoteHandler.forget();
        SignUpHandler.forget();
        CommentHandler.forget();
        LikeHandler.forget();
        PickupAddressHandler.forget();
        RepairOrderHandler.forget();
        MaintenanceBookingHandler.forget();
        RatingHandler.forget();
        FriendReplyHandler.forget();
        CloudDriveHandler.forget();
        FollowHandler.forget();
        ArticleDeleteHandler.forget();
        UserInfoHandler.forget();
        ParkingFeeAuthHandler.forget();
        failing.clear();
        feedbackFiles = 0;
        vehicleFiles = 0;
        if (server != null) {
            return;
        }
        URI uri = URI.create(url());
        Path data = data();
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A test's own call: the backend answers this path with a server error (HTTP 500) until the stand-in starts again. */
    public static void fail(String path) {
        failing.add(path);
    }

    /** "METHOD /path" of each request so far, in order. */
    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of each request so far, in the order of {@link #requests()} (the server answers one at a time). */
    public static List<String> bodies() {
        List<String> texts = new ArrayList<>();
        for (byte[] body : rawBodies()) {
            texts.add(new String(body, StandardCharsets.UTF_8));
        }
        return texts;
    }

    /** The bytes of each request's body so far (a photo's as uploaded), in the order of {@link #requests()}. */
    public static List<byte[]> rawBodies() {
        return new ArrayList<>(bodies);
    }

    /** The query of each request so far (as sent, still encoded; null: none), in the order of {@link #requests()}. */
    public static List<String> queries() {
        return new ArrayList<>(queries);
    }

    /** A data file's reply as JSON (the handlers' reading of their files). */
    static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** The id a request picks: its query's businessId, pid, id or saicActivityId, else its JSON body's (or form data's) first id field. */
    static String requestedId(String query, String body) {
        Matcher business = BUSINESS_ID.matcher(query == null ? "" : query);
        if (business.find()) {
            return business.group(1);
        }
        JsonObject fields = fields(body);
        for (String name : ID_FIELDS) {
            JsonElement value = fields.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString().replaceAll("\\W", "");
            }
        }
        return null;
    }

    /** The fields a request sends: its form field data's, else its JSON body's (none for another body). */
    static JsonObject fields(String body) {
        JsonObject fields = VehicleCommandHandler.requestData(body);
        try {
            JsonElement json = fields.size() == 0 ? JsonParser.parseString(body) : fields;
            fields = json.isJsonObject() ? json.getAsJsonObject() : fields;
        } catch (RuntimeException notJson) {
            // a form without data: no fields
        }
        return fields;
    }

    /** Whether one of the row's fields (the words a search's row shows) holds the words typed; every row holds none. */
    static boolean holds(JsonObject row, String words, String... fields) {
        for (String field : fields) {
            if (row.has(field) && row.get(field).isJsonPrimitive() && row.get(field).getAsString().contains(words)) {
                return true;
            }
        }
        return words.isEmpty();
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        queries.add(exchange.getRequestURI().getRawQuery());
        requests.add(method + " " + path);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        bodies.add(raw);
        String request = new String(raw, StandardCharsets.UTF_8);
        Path file = data.resolve(path.replaceAll("^/+|/+$", "") + ".json").normalize();
        String id = requestedId(exchange.getRequestURI().getQuery(), request);
        Path perPost = id != null ? data.resolve(path.replaceAll("^/+|/+$", "") + "/" + id + ".json") : null;
        if (perPost != null && Files.isRegularFile(perPost)) {
            file = perPost.normalize(); // this post's own reply
        }
        int status = failing.contains(path) ? 500 : 200; // a path the test made fail answers a server error
        byte[] body = status == 500 ? "{\"status\":500,\"resultCode\":500,\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8)
                : VehicleCommandHandler.answer(method, path, request, data); // the car follows its commands
        if (body == null) {
            body = SearchIndexTypeHandler.answer(path, request, data); // one search path, a reply per indexType and words
        }
        if (body == null) {
            body = VoteHandler.answer(path, id, request, file); // a post's vote counts the user's
        }
        if (body == null) {
            body = SignUpHandler.answer(path, id, file, data); // an activity's sign-up or its cancel, my activities
        }
        if (body == null) {
            body = CommentHandler.answer(path, exchange.getRequestURI().getQuery(), request, file, data); // the comments the user wrote
        }
        if (body == null) {
            body = ArticleDeleteHandler.answer(path, request, file, data); // a post published, its page, a post its author deleted
        }
        if (body == null) {
            body = UserInfoHandler.answer(path, exchange.getRequestURI().getRawQuery(), request, data); // the user's info as saved, the cards of a type
        }
        if (body == null) {
            body = LikeHandler.answer(path, request); // a like or its cancel, kept by what it names
        }
        if (body == null) {
            body = PickupAddressHandler.answer(path, request, data); // the pickup addresses the user saved, the orders made
        }
        if (body == null) {
            body = RepairOrderHandler.answer(path, request, data); // the repair bookings made and cancelled
        }
        if (body == null) {
            body = MaintenanceBookingHandler.answer(path, request, data); // the maintenance bookings made and cancelled
        }
        if (body == null) {
            body = RatingHandler.answer(path, request, data); // the rating sent for a repair order or a maintenance booking
        }
        if (body == null) {
            body = CouponHandler.answer(path, request, data); // the coupon lists by page, a coupon by its code or id
        }
        if (body == null) {
            body = ShopListHandler.answer(path, request, data); // the city's service shops open through the hours asked
        }
        if (body == null) {
            body = FriendSearchHandler.answer(path, exchange.getRequestURI().getRawQuery(), data); // the users the words typed find
        }
        if (body == null) {
            body = FriendReplyHandler.answer(path, request, file, data); // a friend request shows the reply sent
        }
        if (body == null) {
            body = ChatUserHandler.answer(path, request, file, data); // a chat user by his openId or phone, a friend, an openId
        }
        if (body == null) {
            body = GoodsListHandler.answer(path, request, data); // the data plans of the category asked
        }
        if (body == null) {
            body = ParkingFeeAuthHandler.answer(path, request, data); // the charging rights' allowance and plate as sent
        }
        if (body == null) {
            body = OrderHandler.answer(path, request, data); // my orders by page and tab
        }
        if (body == null) {
            body = CloudDriveHandler.answer(path, exchange.getRequestURI().getRawQuery(), request, file, data); // the cloud files where the user moved them
        }
        if (body == null) {
            body = CloudDriveHandler.stored(method, path, raw); // the cloud drive's files as uploaded
        }
        if (body == null) {
            body = FollowHandler.answer(path, exchange.getRequestURI().getRawQuery(), request, file, data); // a follow kept by its uid, my follows with it
        }
        if (body == null) {
            body = FansHandler.answer(path, exchange.getRequestURI().getRawQuery(), file); // the user's own fans by page
        }
        if (body == null && FEEDBACK_FILE.equals(path)) { // a feedback's uploaded file: its own id and address
            JsonObject reply = read(file);
            JsonObject upload = reply.getAsJsonObject("data");
            long own = upload.get("file_id").getAsLong() + feedbackFiles++;
            upload.addProperty("file_url", upload.get("file_url").getAsString().replace(upload.get("file_id").getAsString(), String.valueOf(own)));
            upload.addProperty("file_id", own);
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null && VEHICLE_FILES.equals(path)) { // a binding's ID photos: one id a file sent (its comma-joined names), in order
            JsonObject reply = read(file);
            JsonArray ids = new JsonArray();
            String first = reply.getAsJsonArray("data").get(0).getAsJsonObject().get("file_id").getAsString();
            for (String name : fields(request).get("fileNames").getAsString().split(",")) {
                JsonObject own = new JsonObject();
                own.addProperty("file_id", first.replaceAll("\\d+$", "") + (Long.parseLong(first.replaceAll("\\D", "")) + vehicleFiles++));
                ids.add(own);
            }
            reply.add("data", ids);
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null && file.startsWith(data) && Files.isRegularFile(file)) {
            // a reply that names the stand-in's own address (an upload or download endpoint) gets the port it runs on,
            // its host name kept: to a numeric address the OSS SDK sends a Host header without a value, which fails
            body = Files.readAllBytes(file);
            String text = new String(body, StandardCharsets.UTF_8);
            Matcher own = OWN_ADDRESS.matcher(text);
            if (own.find()) { // binary replies (images) are served as they are
                body = own.replaceAll("$1:" + URI.create(url()).getPort()).getBytes(StandardCharsets.UTF_8);
            }
        } else if (body == null && !"GET".equals(method)) {
            body = ACK.getBytes(StandardCharsets.UTF_8);
        } else if (body == null) {
            status = 404;
            body = ("{\"resultCode\":404,\"msg\":\"no reply for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        if (status == 200) {
            body = ArticleDeleteHandler.shown(path, id, body, data); // a user's posts with those published, without those deleted, his own named as saved
            body = PageHandler.paged(path, exchange.getRequestURI().getRawQuery(), request, body); // a paged list's page asked, whichever answered
            body = FollowHandler.shown(path, request, body, data); // each user's follow state as kept: rows, a post's author, a space
            body = LikeHandler.shown(path, body, data); // each post's and comment's like as kept
            body = SignUpHandler.shown(path, id, body); // each activity signed up for or not as kept
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
