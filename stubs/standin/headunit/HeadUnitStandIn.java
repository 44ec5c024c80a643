// Stand-in for the car's head unit (the infotainment unit the phone controls over the car's Wi-Fi; not rebuilt):
// it answers the phone's discovery request, runs the MQTT broker the phone connects to, accepts the phone's
// connection and answers each request with a reply of its kind, kept in a data file, and keeps what the phone
// sets. No business logic.
package standin.headunit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The head unit of one car (a VIN). {@link #start} opens the broker on port {@code headunit.port} (default 1883,
 * the port the app connects to) at its {@link #address} and listens for discovery requests on the app's discovery group
 * ({@code connectkit.discovery.group}/{@code connectkit.discovery.port}, default 239.255.19.88:19880), answering
 * each with a search result carrying the VIN, so the phone connects to this address.
 * <p>
 * Wire format (as connectkit speaks it): the phone publishes {@code {"msg_type","msg_id","timestamp","data"}} on
 * {@code /peripheral/phone} (1 connect, 6 disconnect) and on {@code /peripheral/phone/<business>/d2v/<device>}
 * (2 request, data.function names the method); the head unit answers on
 * {@code /peripheral/phone/<business>/v2d/<mac>} (3 reply with the request's msg_id, 4 signal) and
 * {@code /peripheral/phone/v2d/<mac>} (5 connect result).
 * <p>
 * A request's reply data is the file {@code headunit.data}/&lt;business&gt;/&lt;function&gt;.json (default folder
 * stubs/headunit/data); without a file the reply is {@code {"ret":0}} (done). {@link #setReply} overrides a file.
 * What a set request sets is kept: the data of {@code set<Name>} goes into the reply of {@code get<Name>}. A
 * calibration reply holds the values of the names asked. The music's pause, resume and playSong change the play status
 * that {@code getPlayStatus} answers, signalled as {@code playStatusChanged}.
 */
public final class HeadUnitStandIn {

    public static final String PORT_PROPERTY = "headunit.port";
    public static final String DATA_PROPERTY = "headunit.data";
    public static final int DEFAULT_PORT = 1883;

    static final int SEARCH = 0;
    static final int CONN = 1;
    static final int REQUEST = 2;
    static final int REPLY = 3;
    static final int SIGNAL = 4;
    static final int CONNRESULT = 5;
    static final int DISCONN = 6;
    static final int SEARCHRESULT = 8;

    private static HeadUnitStandIn instance;

    private final String vin;
    private final MiniMqttBroker broker;
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final Set<String> phones = ConcurrentHashMap.newKeySet();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int connectResult;
    private volatile boolean running;
    private volatile MulticastSocket discovery;

    private HeadUnitStandIn(String vin) {
        this.vin = vin;
        this.broker = new MiniMqttBroker(this::onPublish);
    }

    /** Starts (once) the head unit of the car with this VIN and returns it. */
    public static synchronized HeadUnitStandIn start(String vin) throws IOException {
        if (instance != null) {
            return instance;
        }
        HeadUnitStandIn h = new HeadUnitStandIn(vin);
        h.broker.start(address(), Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        h.running = true;
        Thread t = new Thread(h::discoveryLoop, "headunit-discovery");
        t.setDaemon(true);
        t.start();
        instance = h;
        return h;
    }

    /**
     * The head unit's address on the car's Wi-Fi: the one its discovery answers come from, which the phone connects to
     * (not the loopback address, where the app's car cloud is); the wildcard address where there is no route to the group.
     */
    public static InetAddress address() {
        try (DatagramSocket s = new DatagramSocket()) {
            s.connect(InetAddress.getByName(group()), groupPort());
            return s.getLocalAddress();
        } catch (IOException | RuntimeException noRoute) {
            return new InetSocketAddress(0).getAddress();
        }
    }

    public static synchronized HeadUnitStandIn get() {
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.running = false;
            MulticastSocket s = instance.discovery;
            if (s != null) {
                s.close();
            }
            instance.broker.stop();
            instance = null;
        }
    }

    public String vin() {
        return vin;
    }

    /** "business/function" of each request so far, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Whether a phone has connected (and not left). */
    public boolean isPhoneConnected() {
        return !phones.isEmpty();
    }

    /** The ret of the next connect results (0 = accepted; see DeviceConnectStatus for refusals). */
    public void setConnectResult(int ret) {
        connectResult = ret;
    }

    /** Replaces the reply data of business/function (a JSON object); null goes back to the data file. */
    public void setReply(String business, String function, String json) {
        String key = business + "/" + function;
        if (json == null) {
            overrides.remove(key);
        } else {
            overrides.put(key, json);
        }
    }

    /**
     * Pushes a signal to the connected phones, as the head unit does when its state changes: data is the signal's
     * JSON object, to which the signal name is added.
     */
    public void signal(String business, String signal, String json) {
        JSONObject data = json == null ? new JSONObject() : JSON.parseObject(json);
        data.put("signal", signal);
        for (String mac : phones) {
            broker.publish("/peripheral/phone/" + business + "/v2d/" + mac, message(SIGNAL, null, data));
        }
    }

    /** Sends a discovery answer unasked (for a network where the phone's request doesn't loop back here). */
    public void announce() {
        try {
            sendDiscoveryAnswer();
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- discovery

    private static String group() {
        return System.getProperty("connectkit.discovery.group", "239.255.19.88");
    }

    private static int groupPort() {
        return Integer.getInteger("connectkit.discovery.port", 19880);
    }

    private void discoveryLoop() {
        try {
            MulticastSocket s = new MulticastSocket(groupPort());
            discovery = s;
            s.joinGroup(InetAddress.getByName(group()));
            s.setSoTimeout(500);
            byte[] buf = new byte[4096];
            while (running) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
                JSONObject json;
                try {
                    json = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    continue;
                }
                if (json == null || json.getIntValue("msg_type") != SEARCH) {
                    continue;
                }
                JSONObject data = json.getJSONObject("data");
                String asked = data == null ? null : data.getString("vin");
                if (asked == null || asked.isEmpty() || asked.equals(vin)) {
                    sendDiscoveryAnswer();
                }
            }
        } catch (IOException e) {
            // No multicast on this network: announce() and a direct connect still work.
        }
    }

    private void sendDiscoveryAnswer() throws IOException {
        JSONObject data = new JSONObject();
        data.put("vin", vin);
        byte[] bytes = message(SEARCHRESULT, null, data);
        try (MulticastSocket s = new MulticastSocket()) {
            s.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(group()), groupPort()));
        }
    }

    // ---------------------------------------------------------------- MQTT

    private void onPublish(String clientId, String topic, byte[] payload) {
        if (topic.startsWith("/peripheral/avn")) {
            return;
        }
        JSONObject msg;
        try {
            msg = JSON.parseObject(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return;
        }
        if (msg == null) {
            return;
        }
        int type = msg.getIntValue("msg_type");
        JSONObject data = msg.getJSONObject("data");
        if (topic.equals("/peripheral/phone/will")) {
            phones.remove(new String(payload, StandardCharsets.UTF_8));
            return;
        }
        if (topic.equals("/peripheral/phone")) {
            String mac = data != null && data.getString("mac") != null ? data.getString("mac") : clientId;
            if (type == CONN) {
                int ret = connectResult;
                if (ret == 0) {
                    phones.add(mac);
                }
                JSONObject result = new JSONObject();
                result.put("ret", ret);
                result.put("msg", ret == 0 ? "success" : "refused");
                result.put("secret", "");
                broker.publish("/peripheral/phone/v2d/" + mac, message(CONNRESULT, msg.getString("msg_id"), result));
            } else if (type == DISCONN) {
                phones.remove(mac);
            }
            return;
        }
        // /peripheral/phone/<business>/d2v/<device>
        String[] parts = topic.split("/");
        if (type != REQUEST || parts.length < 6 || !"d2v".equals(parts[4])) {
            return;
        }
        String business = parts[3];
        String function = data == null ? "" : data.getString("function");
        requests.add(business + "/" + function);
        if (function != null && function.startsWith("set")) { // the head unit keeps what the phone sets
            String get = "get" + function.substring(3);
            JSONObject held = reply(business, get);
            held.putAll(data);
            held.remove("function");
            overrides.put(business + "/" + get, held.toJSONString());
        }
        JSONObject reply = reply(business, function);
        if ("calibration".equals(business) && data != null && data.getJSONArray("list") != null && reply.getJSONArray("list") != null) {
            List<Object> asked = data.getJSONArray("list"); // the car's values of the names asked
            reply.getJSONArray("list").removeIf(bean -> !asked.contains(((JSONObject) bean).getString("name")));
        }
        broker.publish("/peripheral/phone/" + business + "/v2d/" + clientId, message(REPLY, msg.getString("msg_id"), reply));
        if ("music".equals(business) && ("pause".equals(function) || "resume".equals(function) || "playSong".equals(function))) {
            JSONObject status = reply(business, "getPlayStatus"); // the music plays or pauses as asked, and says so
            status.put("playStatus", "pause".equals(function) ? 3 : 2); // PlayStatus: 3 paused, 2 playing
            overrides.put(business + "/getPlayStatus", status.toJSONString());
            signal(business, "playStatusChanged", status.toJSONString());
        }
    }

    private JSONObject reply(String business, String function) {
        String key = business + "/" + function;
        String json = overrides.get(key);
        if (json == null) {
            Path data = Paths.get(System.getProperty(DATA_PROPERTY, "stubs/headunit/data"));
            Path file = data.resolve(business).resolve(function + ".json").normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                try {
                    json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                } catch (IOException ignored) {
                }
            }
        }
        JSONObject reply = json == null ? new JSONObject() : JSON.parseObject(json);
        if (!reply.containsKey("ret")) {
            reply.put("ret", 0);
        }
        return reply;
    }

    private static byte[] message(int type, String msgId, JSONObject data) {
        JSONObject m = new JSONObject(true);
        m.put("msg_type", type);
        m.put("msg_id", msgId == null ? String.valueOf(System.nanoTime()) : msgId);
        m.put("timestamp", System.currentTimeMillis());
        m.put("data", data);
        return m.toJSONString().getBytes(StandardCharsets.UTF_8);
    }
}
