/*
 * Wraps one PileTransport for one pile number and acts as its callback. open starts the link, and
 * the transport's connect, receive, disconnect and failure events set the connected flag and reach
 * every registered listener. On connecting it at once asks the pile for its record, and each valid
 * STATUS frame becomes the PileInfo kept as the last record. Once closed, every callback returns
 * early. A dropped or failed link also removes the connection from BluetoothPileRegistry.
 */
package com.welreria.vehicle.charge.bluetooth;

import com.welreria.vehicle.charge.data.PileInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to one pile: commands go out only while it is up, and the pile's status frames
 * come back as PileInfo records.
 */
public class PileConnection implements PileTransport.Callback {

    public interface Listener {

        void onConnected(PileConnection connection);

        void onPileInfo(PileInfo pile);

        void onDisconnected();

        void onConnectFailed();
    }

    private final String pileNumber;
    private final PileTransport transport;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private volatile boolean connected;
    private volatile boolean closed;
    private PileInfo lastInfo;

    PileConnection(String pileNumber, PileTransport transport) {
        this.pileNumber = pileNumber;
        this.transport = transport;
    }

    void open() {
        transport.open(pileNumber, this);
    }

    public String getPileNumber() {
        return pileNumber;
    }

    public boolean isConnected() {
        return connected && !closed;
    }

    /**
     * The last record the pile reported, or null.
     */
    public PileInfo getLastInfo() {
        return lastInfo;
    }

    /**
     * Null and repeats are skipped, so a listener added twice still hears each event once.
     */
    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends a frame to the pile; false when the connection is not up.
     */
    public boolean send(byte[] frame) {
        if (!isConnected()) {
            return false;
        }
        transport.write(frame);
        return true;
    }

    void close() {
        // closed is set before the transport closes, so any callback the transport still delivers
        // returns early.
        closed = true;
        connected = false;
        transport.close();
        listeners.clear();
    }

    @Override
    public void onConnected() {
        if (closed) {
            return;
        }
        connected = true;
        for (Listener listener : listeners) {
            listener.onConnected(this);
        }
        // Sent only after connected is set, because send refuses while not connected; the pile's
        // answer comes back through onReceived.
        send(PileCommand.buildQueryStatus());
    }

    @Override
    public void onReceived(byte[] frame) {
        // Frames with a wrong head, length or checksum are dropped silently, and so is any command
        // other than STATUS.
        if (closed || !PileCommand.isValid(frame) || PileCommand.commandOf(frame) != PileCommand.STATUS) {
            return;
        }
        PileInfo info = new PileInfo(PileCommand.payloadOf(frame));
        lastInfo = info;
        for (Listener listener : listeners) {
            listener.onPileInfo(info);
        }
    }

    @Override
    public void onDisconnected() {
        if (closed) {
            return;
        }
        connected = false;
        BluetoothPileRegistry.forget(this);
        for (Listener listener : listeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onConnectFailed() {
        if (closed) {
            return;
        }
        connected = false;
        BluetoothPileRegistry.forget(this);
        for (Listener listener : listeners) {
            listener.onConnectFailed();
        }
    }
}
