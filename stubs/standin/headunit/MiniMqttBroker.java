// Part of the head unit stand-in (the car's infotainment unit; not rebuilt): the small MQTT 3.1.1 broker the head
// unit runs on the car's Wi-Fi. QoS 0 and 1, exact topics and the '+'/'#' wildcards, wills, keep-alive pings.
// No retained messages, no persistence, no QoS 2.
package standin.headunit;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts MQTT clients on a TCP port and routes each PUBLISH to the clients subscribed to its topic. A
 * {@link Listener} also sees every message (the head unit's own logic), and {@link #publish} sends from the broker
 * side.
 */
public final class MiniMqttBroker {

    /** What the head unit's logic hears. */
    public interface Listener {
        void onPublish(String clientId, String topic, byte[] payload);
    }

    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Listener listener;
    private volatile ServerSocket server;
    private Thread accept;
    private volatile boolean running;

    public MiniMqttBroker(Listener listener) {
        this.listener = listener;
    }

    /** Listens at the address and port (0 = any free port) and returns the port. */
    public synchronized int start(InetAddress address, int port) throws IOException {
        if (running) {
            return server.getLocalPort();
        }
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(address, port));
        server = s;
        running = true;
        accept = new Thread(this::acceptLoop, "headunit-mqtt-accept");
        accept.setDaemon(true);
        accept.start();
        return s.getLocalPort();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Client c : clients) {
            c.close(false);
        }
        clients.clear();
        try {
            if (accept != null) {
                accept.join(2000); // the port is free only once the thread blocked in accept has left it
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean hasClients() {
        return !clients.isEmpty();
    }

    /** Sends a message from the broker side to every client subscribed to the topic (QoS 0). */
    public void publish(String topic, byte[] payload) {
        for (Client c : clients) {
            if (c.subscribedTo(topic)) {
                // Each copy goes out at QoS 0 with no retain flag, whatever QoS the subscription
                // was granted.
                c.sendPublish(topic, payload);
            }
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Client c = new Client(socket);
                clients.add(c);
                Thread t = new Thread(c::readLoop, "headunit-mqtt-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    static boolean matches(String filter, String topic) {
        // Here "#" also matches topics that begin with "$", which MQTT 3.1.1 keeps away from
        // filters that start with a wildcard.
        if (filter.equals(topic) || filter.equals("#")) {
            return true;
        }
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length) {
                return false;
            }
            if (!f[i].equals("+") && !f[i].equals(t[i])) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Client {
        private final Socket socket;
        private final Map<String, Integer> subscriptions = new ConcurrentHashMap<>();
        private String clientId = "";
        private String willTopic;
        private byte[] willPayload;
        private OutputStream out;

        Client(Socket socket) {
            this.socket = socket;
        }

        boolean subscribedTo(String topic) {
            for (String filter : subscriptions.keySet()) {
                if (matches(filter, topic)) {
                    return true;
                }
            }
            return false;
        }

        void readLoop() {
            boolean clean = false;
            try {
                InputStream raw = socket.getInputStream();
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(raw);
                while (running) {
                    int header = in.read();
                    if (header < 0) {
                        break;
                    }
                    int length = readLength(in);
                    byte[] body = new byte[length];
                    in.readFully(body);
                    int type = (header >> 4) & 0x0F;
                    if (type == 14) { // DISCONNECT
                        clean = true;
                        break;
                    }
                    handle(type, header & 0x0F, body);
                }
            } catch (IOException ignored) {
            } finally {
                close(!clean);
            }
        }

        void handle(int type, int flags, byte[] body) throws IOException {
            Reader r = new Reader(body);
            switch (type) {
                case 1: { // CONNECT
                    r.string(); // protocol name
                    r.u8(); // level
                    int connectFlags = r.u8();
                    // The keep-alive is read and dropped, so a silent client is never cut off,
                    // unlike an MQTT 3.1.1 broker, which closes it after one and a half keep-alive
                    // periods.
                    r.u16(); // keep alive
                    // A second client with the same id leaves the first one connected, whereas
                    // MQTT 3.1.1 has the broker close the older connection.
                    clientId = r.string();
                    if ((connectFlags & 0x04) != 0) {
                        willTopic = r.string();
                        willPayload = r.bytes();
                    }
                    // Every CONNECT is answered with return code 0 and session present 0, whatever
                    // its protocol level, user name or password; a real broker refuses an
                    // unsupported level and can refuse credentials.
                    send(new byte[]{0x20, 0x02, 0x00, 0x00});
                    break;
                }
                case 3: { // PUBLISH
                    int qos = (flags >> 1) & 0x03;
                    String topic = r.string();
                    int id = qos > 0 ? r.u16() : 0;
                    byte[] payload = r.rest();
                    // A QoS 2 message gets no PUBREC here, yet it is still routed; the retain flag
                    // is ignored too, so nothing is kept for later subscribers.
                    if (qos == 1) {
                        send(new byte[]{0x40, 0x02, (byte) (id >> 8), (byte) id});
                    }
                    route(clientId, topic, payload);
                    break;
                }
                case 8: { // SUBSCRIBE
                    int id = r.u16();
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    while (r.remaining() > 0) {
                        String filter = r.string();
                        int qos = r.u8();
                        subscriptions.put(filter, qos);
                        ack.write(Math.min(qos, 1));
                    }
                    byte[] granted = ack.toByteArray();
                    ByteArrayOutputStream pkt = new ByteArrayOutputStream();
                    pkt.write(0x90);
                    writeLength(pkt, 2 + granted.length);
                    pkt.write(id >> 8);
                    pkt.write(id);
                    pkt.write(granted);
                    send(pkt.toByteArray());
                    break;
                }
                case 10: { // UNSUBSCRIBE
                    int id = r.u16();
                    while (r.remaining() > 0) {
                        subscriptions.remove(r.string());
                    }
                    send(new byte[]{(byte) 0xB0, 0x02, (byte) (id >> 8), (byte) id});
                    break;
                }
                case 12: // PINGREQ
                    send(new byte[]{(byte) 0xD0, 0x00});
                    break;
                default:
                    // PUBACK and the like from the client need no answer.
                    break;
            }
        }

        void sendPublish(String topic, byte[] payload) {
            try {
                byte[] t = topic.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream pkt = new ByteArrayOutputStream();
                pkt.write(0x30);
                writeLength(pkt, 2 + t.length + payload.length);
                pkt.write(t.length >> 8);
                pkt.write(t.length);
                pkt.write(t);
                pkt.write(payload);
                send(pkt.toByteArray());
            } catch (IOException e) {
                close(true);
            }
        }

        synchronized void send(byte[] packet) throws IOException {
            if (out != null) {
                out.write(packet);
                out.flush();
            }
        }

        void close(boolean sendWill) {
            if (!clients.remove(this)) {
                return;
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (sendWill && willTopic != null) {
                route(clientId, willTopic, willPayload == null ? new byte[0] : willPayload);
            }
        }
    }

    private void route(String from, String topic, byte[] payload) {
        if (listener != null) {
            listener.onPublish(from, topic, payload);
        }
        publish(topic, payload);
    }

    private static int readLength(DataInputStream in) throws IOException {
        int value = 0;
        int multiplier = 1;
        int b;
        do {
            b = in.readUnsignedByte();
            value += (b & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((b & 0x80) != 0);
        return value;
    }

    private static void writeLength(ByteArrayOutputStream out, int length) {
        do {
            int digit = length % 128;
            length /= 128;
            if (length > 0) {
                digit |= 0x80;
            }
            out.write(digit);
        } while (length > 0);
    }

    private static final class Reader {
        private final byte[] b;
        private int p;

        Reader(byte[] b) {
            this.b = b;
        }

        int remaining() {
            return b.length - p;
        }

        int u8() {
            return b[p++] & 0xFF;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        byte[] bytes() {
            int n = u16();
            byte[] r = new byte[n];
            System.arraycopy(b, p, r, 0, n);
            p += n;
            return r;
        }

        String string() {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        byte[] rest() {
            byte[] r = new byte[b.length - p];
            System.arraycopy(b, p, r, 0, r.length);
            p = b.length;
            return r;
        }
    }
}
