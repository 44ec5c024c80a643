/*
 * Runs the phone-to-vehicle connection as a lazily created singleton. connect or connect2 builds a
 * signature or certificate and calls startConnect. startConnect stores the context and VIN, arms
 * an 8-second Timer, starts a multicast discovery thread, and sends a VIN-only connect request on
 * another thread. connectAfterUdp cancels the timer and opens MQTT to the given gateway, and
 * terminateConnect stops discovery and reports STATUS_CAN_NOT_FIND_DEVICE. Answers arrive through
 * dispatchAnswer, are parsed from JSON and fanned out to the registered listeners, and connection
 * results 1 to 10 close MQTT.
 */
package com.valberio.connectkit.deviceconnect;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valberio.connectkit.SDKManager;
import com.valberio.connectkit.version.NewVersionCheck;
import com.valberio.connectkit.net.mqtt.MqttClient;
import com.valberio.connectkit.base.BaseConnectRequest;
import com.valberio.connectkit.base.BaseManager;
import com.valberio.connectkit.deviceconnect.request.ConnectRequestData;
import com.valberio.connectkit.deviceconnect.response.DeviceConnectResponseData;
import com.valberio.connectkit.deviceconnect.service.IDeviceConnect;
import com.valberio.connectkit.utils.DeviceIdProvider;
import com.valberio.connectkit.utils.MessageType;
import com.valberio.connectkit.utils.MulticastDiscovery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备连接控制管理器
 */
public class DeviceConnectManager extends BaseManager implements IDeviceConnect {
    private static final String logTag = "BaseManager ：" + DeviceConnectManager.class.getSimpleName();

    /**
     * Set by getInstance on first use and cleared by recycle, so the next getInstance builds a new
     * manager with freshly resolved device id and name.
     */
    private static DeviceConnectManager instance = null;
    MulticastDiscovery discoverer;
    private String vin = null;
    private String account = null;
    private String phone = null;
    /**
     * Resolved once, when the manager is constructed, from SDKManager's context; it goes into the
     * signed map in connect and is the third argument of the MQTT connect call.
     */
    private String deviceMac = DeviceIdProvider.getDeviceId(SDKManager.getInstance().getmContext());
    /**
     * Null when the device has no Bluetooth adapter; that null then goes into the signed map
     * unchanged.
     */
    private String deviceName = BluetoothAdapter.getDefaultAdapter() != null ? BluetoothAdapter.getDefaultAdapter().getName() : null;
    private String signature;
    private Context context = null;
    /**
     * Holds the timeout armed by the latest startConnect; connectAfterUdp and disconnect cancel
     * it.
     */
    private Timer timer = null;
    /**
     * Stays null until connect2 sets it; connect never touches it.
     */
    private Boolean carOwner;
    /**
     * Each for-loop over this list walks a snapshot taken when the loop starts.
     */
    private List<DeviceConnectListener> listeners = new CopyOnWriteArrayList<>();

    private DeviceConnectManager() {
        super("v2d");
    }

    public static DeviceConnectManager getInstance() {
        if (null == instance) {
            Log.d(logTag, "DeviceConnectManager:getInstance");
            instance = new DeviceConnectManager();
        }
        return instance;
    }

    /**
     * Signals are ignored; this manager reacts only to answers.
     */
    @Override
    protected void dispatchSignal(String code, String signal) {

    }

    @Override
    protected void dispatchAnswer(String answerCode, String messageCode, String message) {
        Log.v(logTag, "dispatchAnswer : " + answerCode + " ,message is : " + message);
        // Only messages whose answerCode is null or empty are handled; any other answer is only
        // logged.
        if (TextUtils.isEmpty(answerCode)) {
            try {
                // A non-numeric messageCode or malformed JSON throws here and lands in the catch
                // below, so no listener hears of that message.
                int msgCode = Integer.parseInt(messageCode);
                DeviceConnectResponseData data = JSONObject.parseObject(message, DeviceConnectResponseData.class);
                // The disconnect below runs once after all listeners have been notified.
                for (DeviceConnectListener listener : listeners) {
                    // Per listener, CONNRESULT forwards ret, msg and secret, and DELETECONN
                    // signals removal; any other code reaches no listener.
                    if (msgCode == MessageType.CONNRESULT.getCode()) {
                        listener.onConnectStatusChanged(data.ret, data.msg, data.secret);
                    } else if (msgCode == MessageType.DELETECONN.getCode()) {
                        listener.onRemoveDeviceReceive();
                    }
                }
                if (msgCode == MessageType.CONNRESULT.getCode()) {
                    //连接失败时，断开mqtt
                    switch (data.ret) {
                        case 0: //成功
                            break;
                        case 1: //连接被拒绝
                        case 2: //连接数达到上限
                        case 3: //断开连接
                        case 4: //绑定AVN失败
                        case 5: //未登录
                        case 6: //已有账号与设备登出
                        case 7: //被踢下线
                        case 8: //已有设备连接中
                        case 9: //车辆与VIN匹配不一致
                        case 10: //证书过期
                            disMQTT();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connect(Context context, String Vin, String phone) {
        // The two connect flows set this flag in opposite ways: connect disables it and connect2
        // enables it.
        NewVersionCheck.connectMode.setEnabled(false);
        MqttClient.init();
        startConnect(context, Vin);

        //获取凭证(mac, name, version)
        if (SDKManager.getInstance().getByodPki() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("mac", deviceMac);
            map.put("name", deviceName);
            map.put("version", SDKManager.getInstance().getVersion());
            try {
                signature = SDKManager.getInstance().getByodPki().sign(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.phone = phone;
    }

    @Override
    public void connect2(Context context, String Vin, String account, Boolean isCarOwner) {
        Log.v(logTag, "connect2 Vin = " + Vin + ", account = " + account + ",isCarOwner:" + isCarOwner);
        NewVersionCheck.connectMode.setEnabled(true);
        MqttClient.init();
        this.account = account;
        this.carOwner = isCarOwner;
        startConnect(context, Vin);

        //获取凭证
        if (SDKManager.getInstance().getByodPki() != null) {
            try {
                // Unlike connect, which signs a map, connect2 stores the PKI certificate as the
                // signature.
                signature = SDKManager.getInstance().getByodPki().getCertificate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 组播成功的回调之后
    public void connectAfterUdp(String gateway) {
        Log.v(logTag, "connectAfterUdp : " + gateway);
        // Timer.cancel discards the pending timeout task, so finding the unit stops the 8-second
        // timeout from running.
        if (timer != null) {
            timer.cancel();
        }
        // Uses the context stored by startConnect, so a connect or connect2 call must come first.
        // The DHCP gateway is only logged; the gateway argument is what connectMQTT receives.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        Log.d(logTag, "getway:" + (long) dhcpInfo.gateway);
        connectMQTT(gateway);
    }

    public void connectMQTT(String gateway) {
        // Uses SDKManager's context rather than the one passed to connect.
        MqttClient.instance.connect(SDKManager.getInstance().getmContext(), gateway, deviceMac);
    }

    public void disMQTT() {
        Log.v(logTag, "disMQTT");
        // Only the MQTT link is closed here. disconnect also cancels the timer, calls disconnAVN
        // and stops discovery.
        MqttClient.instance.disconnect();
    }

    @Override
    public void disconnect() {
        Log.v(logTag, "disconnect");
        if (timer != null) {
            timer.cancel();
        }
        SDKManager.getInstance().disconnAVN();
        if (null != discoverer) {
            discoverer.stop();
        }
        MqttClient.instance.disconnect();
    }

    public String getAccount() {
        return this.account;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getmDeviceMac() {
        return deviceMac;
    }

    public String getmDeviceName() {
        return deviceName;
    }

    /**
     * Returns the live list itself, so adding to it skips the duplicate check in
     * registerDeviceConnectListener.
     */
    public List<DeviceConnectListener> getmListenerLists() {
        return listeners;
    }

    public String getmVin() {
        return vin;
    }

    public Boolean isCarOwner() {
        return carOwner;
    }

    @Override
    public void recycle() {
        Log.v(logTag, "recyle");
        // Only the static reference is cleared. A running timer, discovery thread or MQTT link
        // stays active unless disconnect is called.
        instance = null;
    }

    public void registerDeviceConnectListener(DeviceConnectListener l) {
        Log.v(logTag, "registerDeviceConnectListener");
        // Duplicates are detected with equals, so registering the same listener twice adds it
        // once.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }

    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void unregisterDeviceConnectListener(DeviceConnectListener l) {
        Log.v(logTag, "unregisterDeviceConnectListener");
        // Removing a listener that was never added does nothing. Calling this from inside a
        // callback is safe; the ongoing iteration still sees the previous list.
        listeners.remove(l);
    }

    private void startConnect(Context context, String Vin) {
        Log.v(logTag, "connect,mac = " + deviceMac + ",name = " + deviceName + " ,Vin = " + Vin);
        this.context = context;
        this.vin = Vin;

        //执行任务
        timer = new Timer();
        // The timeout task runs once, 8 * 1000 ms = 8 seconds after scheduling, unless the timer
        // is cancelled first.
        timer.schedule(new ConnectTimeoutTask(this), 8 * 1000);
        WifiManager wifiManager = (WifiManager) SDKManager.getInstance().getmContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The WifiManager comes from SDKManager's context, not from the context argument.
        discoverer = MulticastDiscovery.create(wifiManager);
        // Discovery runs on its own thread at the same time as the connect request started by
        // requestConnect.
        new Thread(discoverer).start();
        requestConnect(Vin);
    }

    final void terminateConnect() {
        Log.v(logTag, "terminateConnect");

        if (null != discoverer) {
            discoverer.stop();
        }

        for (DeviceConnectListener listener : listeners) {
            if (null != listener) {
                // Each non-null listener receives code 103 with an empty secret.
                listener.onConnectStatusChanged(DeviceConnectStatus.STATUS_CAN_NOT_FIND_DEVICE, "无法发现设备", "");
                if (null != discoverer) {
                    discoverer.stopped = true;
                }
            } else {
                Log.e(logTag, "conn callback is null");
            }
        }
    }

    private void requestConnect(String Vin) {
        // Only the VIN is set on the request here; the other ConnectRequestData fields stay null.
        ConnectRequestData requestData = new ConnectRequestData();
        requestData.setVin(Vin);
        BaseConnectRequest request = new BaseConnectRequest(requestData);
        Thread connect = new Thread(new ConnectRequestTask(this, request));
        connect.start();
    }
}
