/*
 * Manages one Bluetooth LE link between the phone and a car's box and runs a key handshake and
 * vehicle commands over it. connect derives three values from a BluetoothKeyBean: the device's
 * colon-separated address, a per-car service UUID and an 8-digit booking ID. It then reuses a
 * cached device or scans, and arms a 45 s timeout. After service discovery, BleManagerGattCallback
 * runs GATT work one operation at a time: first an init queue of notification set-ups, then a task
 * queue that opens with the booking ID write. The car's challenge is answered with getNxpResult,
 * and an access-complete flag of "01" ends the handshake; later commands use the same queue and
 * notifications become main-thread callbacks. Link drops, the timeout, adapter state changes and
 * two status codes drive the retry, restart and teardown paths, which share the state flags and a
 * static handler that resetStateAndMessage clears.
 */
package com.welreria.vehicle.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.ble.bean.BluetoothKeyBean;
import com.welreria.vehicle.nxp.NxpStringUtils;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that is also its own LeScanCallback, so scanLeDevice and stopDiscovery pass this
 * object to start and stop LE scans and onLeScan receives every scan result.
 */
public class CarBluetoothService implements BluetoothAdapter.LeScanCallback {
    private static final String TAG = CarBluetoothService.class.getSimpleName();
    /**
     * 扫描连接超时时长（毫秒）
     */
    private static final long SCAN_PERIOD = 45 * 1000L;
    /**
     * Every listener notification goes through this handler, so CarBleConnectStateCallback and
     * CarCommandStateCallback methods always run on the main thread, whatever thread the GATT or
     * scan callback arrived on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the thread that first initialises this class. Being static, it
     * carries the 45 s timeout, the delayed reconnects, the delayed startConnect retry and the
     * service re-lookup, and removeCallbacksAndroidMessages empties it on every reset.
     */
    private static final Handler handler = new Handler(Looper.myLooper());
    private static CarBluetoothService instance;
    /**
     * 服务UUID前缀，后接转换后的tbox MAC地址
     */
    private static final String DEVICE_SERVICE_UUID_HEADE = "A830005F-88C0-4369-844A-";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"); // "client characteristic configuration"
    private static final UUID GENERIC_ATTRIBUTE_SERVICE = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_CHANGED_CHARACTERISTIC = UUID.fromString("00002A05-0000-1000-8000-00805f9b34fb");
    /**
     * The one instance handed out by getInstance; the first caller's context and showLog flag
     * build it, and flags passed on later calls have no effect.
     */
    private static CarBluetoothService service;
    /**
     * Devices that reached service discovery, keyed by upper-case colon MAC such as
     * 55:33:66:44:11:22; tryConnect looks here first, so a car already found in this process is
     * connected without scanning.
     */
    private final Map<String, BluetoothDevice> connectedDeviceMap = new ConcurrentHashMap<>();
    /**
     * Device of the current attempt; the ACL receiver compares drop events against its address,
     * which is why startConnect and close set it to null before an old link goes away.
     */
    protected BluetoothDevice mBluetoothDevice;
    /**
     * Taken only by close, so releasing the GATT and clearing the device and callback happen as
     * one step with respect to other callers of close.
     */
    private final Object mLock = new Object();
    /**
     * Created lazily by internalConnect and set to null by close; while it is null, enqueue drops
     * every request and returns false, so commands sent before the first connect or after close
     * are not sent.
     */
    private BleManagerGattCallback mGattCallback;
    private boolean mConnected;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * null until first set; CONNECTED is written only by notifyBleConnectSuccess after the
     * access-complete flag reads "01", while the notify helpers, internalConnect, disconnect and
     * the GATT callback write the other states.
     */
    private ConnectState connectState;
    /**
     * Listener lists; CopyOnWriteArrayList lets the notify loops iterate a snapshot while a
     * callback adds or removes listeners, and addIfAbsent keeps each listener registered once.
     */
    private final CopyOnWriteArrayList<CarCommandStateCallback> carCommandStateCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<CarBleConnectStateCallback> carBleConnectStateCallbacks = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<WrapCarBleConnectStateCallback> wrapCarBleConnectStateCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set by the first scan result whose address matches, so later results from the same scan
     * cannot start a second connectGatt; connect and resetStateAndMessage clear it.
     */
    private final AtomicBoolean isMacAddressMatched = new AtomicBoolean(false);
    /**
     * Set when the car notifies a connect failure reason; onConnectionStateChange then waits 5 s
     * instead of 1 s before reconnecting, and it stays set for every retry until a reset.
     */
    private final AtomicBoolean connectError = new AtomicBoolean(false);
    /**
     * True from the first tryConnect of an attempt until a reset. It lets the 45 s timer arm only
     * once and, while true, lets a GATT disconnect schedule a reconnect. resetStateAndMessage runs
     * on disconnect and after a successful handshake, so a drop after success is not retried here.
     */
    private final AtomicBoolean startTimeOutTimer = new AtomicBoolean(false);
    /**
     * Set while the adapter that a status 133 or 257 switched off is to be switched on again and
     * the connection restarted.
     */
    private final AtomicBoolean restartBluetooth = new AtomicBoolean(false);
    /**
     * Makes discoverServices run once per attempt even if STATE_CONNECTED is reported again;
     * cleared on GATT disconnect and on every reset.
     */
    private final AtomicBoolean isDiscoverServing = new AtomicBoolean(false);
    private Vibrator mVibrator;
    /**
     * One-element array built by connect from the service prefix and the pair-swapped MAC; used as
     * the scan filter on Lollipop and later and to find the car's service after discovery. If
     * UUID.fromString rejects the text, it keeps the value from the previous connect.
     */
    private UUID[] DEVICE_SERVICE_UUID;
    /**
     * 蓝牙钥匙类
     */
    private BluetoothKeyBean mBluetoothBean;
    /**
     * Characteristic handles filled by internalServicesDiscovered from the car's service. Any the
     * service lacks stays null, and nextRequest treats a request carrying a null characteristic as
     * not started and moves on.
     */
    private BluetoothGattCharacteristic characteristicBookingId;
    private BluetoothGattCharacteristic characteristicAcessCompleteFlag;
    private BluetoothGattCharacteristic characteristicAuthChallenge;
    private BluetoothGattCharacteristic characteristicAuthReponse;
    private BluetoothGattCharacteristic characteristicDriveCycleServiceRequest;
    private BluetoothGattCharacteristic characteristicVehicleLockServiceRequest;
    private BluetoothGattCharacteristic characteristicVehicleUnlockServiceRequest;
    private BluetoothGattCharacteristic characteristicBootUnlockServiceRequest;
    private BluetoothGattCharacteristic characteristicDriveCycleTimer;
    private BluetoothGattCharacteristic characteristicVehicleLockStatus;
    private BluetoothGattCharacteristic characteristicBootLockStatus;
    private BluetoothGattCharacteristic characteristicDriveCycleFailureReason;
    private BluetoothGattCharacteristic characteristicVehicleUnlockFailureReason;
    private BluetoothGattCharacteristic characteristicVehicleLockFailureReason;
    private BluetoothGattCharacteristic characteristicBootUnlockFailureReason;
    private BluetoothGattCharacteristic characteristicConnectFailureReason;
    private BluetoothGattCharacteristic characteristicP2pDisplay;
    private BluetoothGattCharacteristic characteristicIecuToTboxCtrlpotcl;
    private BluetoothGattCharacteristic characteristicAutoDrvngStsRequest;
    private BluetoothGattCharacteristic characteristicAutoDrvngSysSts;
    private BluetoothGattCharacteristic characteristicRouteRequest;
    private BluetoothGattCharacteristic characteristicRouteState;
    private BluetoothGattCharacteristic characteristicP2pExeavlbl;
    private BluetoothGattCharacteristic characteristicP2pIsOnline;
    private BluetoothGattCharacteristic characteristicP2pControlRequest;
    private BluetoothGattCharacteristic characteristicAIStsRequest;
    private BluetoothGattCharacteristic characteristicAIAPPToFMUCntrlReqst;
    private BluetoothGattCharacteristic characteristicAIExeAvlbl;
    private BluetoothGattCharacteristic characteristicAIParkngFbk;
    private BluetoothGattCharacteristic characteristicAITargetParkingChosenId;
    private BluetoothGattCharacteristic characteristicRpaParkingFbk;
    private BluetoothGattCharacteristic characteristicRpaParkingReq;
    /**
     * The command most recently sent; when a challenge notification arrives, its enum ordinal
     * picks the key and action for the answer, so it must already hold the right command when the
     * car issues that challenge.
     */
    private CarCommand curCommand;
    /**
     * Byte-reversed MAC without colons, for example 553366441122 for tbox_mac 112233445566;
     * formatMacAddress turns it into the colon form that Android reports for devices.
     */
    private String macAddress;
    /**
     * Key reference as 8 upper-case hex digits; the bytes of this text are written to the booking
     * ID characteristic to open the handshake.
     */
    private String BOOKING_ID;
    /**
     * Bound to the constructor thread's looper; it carries only the 100 ms continuation of
     * connection priority requests below API 26, and resets clear it together with handler.
     */
    private final Handler mHandler;
    /**
     * Follows adapter on/off changes and ACL drops; the constructor registers it on the
     * application context and only destroy unregisters it.
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Both extras default to STATE_OFF when absent.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF);
                int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                        BluetoothAdapter.STATE_OFF);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        DebugLogger.e(TAG, "----BluetoothAdapter.STATE_OFF");
                        // Switching off sends TURNING_OFF and then OFF. This test lets only the
                        // first of those broadcasts, the one leaving ON or TURNING_ON, notify
                        // listeners and tear down a pending or live link.
                        if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                            notifyBluetoothEnabled(false);
                            ConnectState connectState = getConnectState();
                            if (ConnectState.CONNECTING == connectState || ConnectState.CONNECTED == connectState) {
                                // disconnect alone only asks the GATT to drop; close then releases
                                // it, so a connect after the adapter returns starts with a fresh
                                // GATT client and callback.
                                disconnect();
                                close();
                            }
                        }
                        // Second half of the status 133/257 restart: once the adapter is fully
                        // off, switch it on again, keeping the flag only if enable actually
                        // started.
                        if (state == BluetoothAdapter.STATE_OFF && restartBluetooth.get()) {
                            restartBluetooth.set(mBluetoothAdapter.enable());
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        DebugLogger.e(TAG, "----BluetoothAdapter.STATE_ON");
                        notifyBluetoothEnabled(true);
                        // compareAndSet clears the flag so exactly one STATE_ON reconnects,
                        // reusing the key from the last connect call; an ordinary user switch-on
                        // does not reconnect.
                        if (restartBluetooth.compareAndSet(true, false)) {
                            connect(mBluetoothBean);
                        }
                        break;
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                ConnectState connectState = getConnectState();
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only an ACL drop of the car's own device while connecting or connected runs
                // disconnect.
                if (device != null && mBluetoothDevice != null && device.getAddress().equals(mBluetoothDevice.getAddress())
                        && (ConnectState.CONNECTING == connectState || ConnectState.CONNECTED == connectState)) {
                    // Cancels the timeout and pending retries and reports ERROR_DISCONNECT_BLE;
                    // the GATT object stays open until close or the next internalConnect releases
                    // it.
                    disconnect();
                }
            }
        }
    };
    private String connectVin = "";
    private Context applicationContext;
    /**
     * Both internalConnect and internalDisconnect set this true; the inner
     * notifyDeviceDisconnected reads it to choose between close and the link-loss hook.
     */
    private boolean mUserDisconnected;
    private boolean mInitialConnection;
    /**
     * 23 bytes is the default ATT MTU in Bluetooth LE; getMtu returns it unless overrideMtu
     * changed it.
     */
    private int mMtu = 23;
    /**
     * Only logs bond changes for the device of the current GATT connection; bonding itself is
     * started by internalConnect.
     */
    private final BroadcastReceiver mBondingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
            if (mBluetoothGatt != null && device.getAddress().equals(mBluetoothGatt.getDevice().getAddress())) {
                DebugLogger.e(TAG, "Bond state changed for: " + device.getName() + " new state: " + bondState + " previous: " + previousBondState);
            }
        }

    };

    /**
     * Keeps the application context so both receivers outlive any activity that created the
     * service; they stay registered until destroy.
     */
    private CarBluetoothService(Context context, boolean showLog) {
        applicationContext = context.getApplicationContext();
        DebugLogger.showLog = showLog;
        mHandler = new Handler();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        applicationContext.registerReceiver(mBluetoothStateBroadcastReceiver, intentFilter);
        applicationContext.registerReceiver(mBondingBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls still build only one
     * instance.
     */
    public static CarBluetoothService getInstance(Context context, boolean showLog) {
        if (service == null) {
            synchronized (CarBluetoothService.class) {
                if (service == null) {
                    service = new CarBluetoothService(context, showLog);
                }
            }
        }
        return service;
    }

    /**
     * 向通知特征写入命令
     *
     * @param gatt           BluetoothGatt
     * @param characteristic 特征
     * @param value          命令
     */
    private static void writeCharateristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String
            value) {
        // Writes straight to the GATT without enqueue, so it is not held back by
        // mOperationInProgress or by queued requests; any null argument only logs and returns.
        if (characteristic == null || gatt == null || value == null) {
            DebugLogger.e(TAG, "writeCharateristic error:characteristic == null || gatt == null || order == null");
            return;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(characteristic);
        DebugLogger.d(TAG, "send " + value + " success. length:" + value.length());
    }

    /**
     * 向通知特征写入多命令
     *
     * @param gatt           BluetoothGatt
     * @param characteristic 特征
     * @param value          命令
     */
    private static void writeCharateristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[]
            value) {
        if (characteristic == null || gatt == null || value == null) {
            DebugLogger.e(TAG, "writeCharateristic error:characteristic == null || gatt == null || order == null");
            return;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(characteristic);
        // The logged length is the character count after decoding with the default charset, which
        // can differ from the byte count.
        String valueStr = new String(value);
        DebugLogger.d(TAG, "send " + valueStr + " success. length:" + valueStr.length());
    }

    /**
     * 添加车辆指令执行状态监听器
     *
     * @param callback
     */
    public void addCarCommandStateListener(CarCommandStateCallback callback) {
        // addIfAbsent keeps a listener that registers twice from being called twice per event.
        if (callback != null) {
            carCommandStateCallbacks.addIfAbsent(callback);
        }
    }

    /**
     * 移除车辆指令执行状态监听器
     *
     * @param callback
     */
    public void removeCarCommandStateListener(CarCommandStateCallback callback) {
        if (callback != null) {
            carCommandStateCallbacks.remove(callback);
        }
    }

    /**
     * 添加蓝牙执行状态回调监听
     *
     * @param callback
     */
    public void addCarBleConnectStateListener(CarBleConnectStateCallback callback) {
        if (callback != null) {
            carBleConnectStateCallbacks.addIfAbsent(callback);
        }
    }

    /**
     * 移除蓝牙执行状态回调监听
     *
     * @param callback
     */
    public void removeCarBleConnectStateListener(CarBleConnectStateCallback callback) {
        if (callback != null) {
            carBleConnectStateCallbacks.remove(callback);
        }
    }

    /**
     * 先调用connect(BluetoothKeyBean own_key)进行连接，再判断连接vin
     *
     * @return 当前连接上的vin
     */
    public String getConnectVin() {
        // Returns "" instead of null; destroy also resets it to "", so per-VIN checks then fail.
        return connectVin == null ? "" : connectVin;
    }

    /**
     * 返回当前蓝牙连接状态
     *
     * @return 当前蓝牙连接状态
     */
    public ConnectState getConnectState() {
        // null before any connect or disconnect has set it.
        return connectState;
    }

    /**
     * 设置当前蓝牙连接状态
     */
    private void setConnectState(ConnectState connectState) {
        this.connectState = connectState;
    }

    /**
     * 返回当前蓝牙状态是否该vin绑定的蓝牙连接状态
     *
     * @param vin vin
     * @return vin连接绑定的状态
     */
    public ConnectState getConnectState(String vin) {
        // Example: connected to VIN A, asking for A returns the live state, while asking for B or
        // "" returns DISCONNECTED whatever the link is doing.
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(connectVin)) {
            return ConnectState.DISCONNECTED;
        }
        return vin.equals(connectVin) ? connectState : ConnectState.DISCONNECTED;
    }

    /**
     * 返回当前蓝牙连接状态
     *
     * @return 当前蓝牙连接状态true为已连接状态
     */
    public boolean isConnected() {
        // CONNECTED is reached only after the handshake succeeds, not as soon as the GATT link is
        // up, so this stays false during discovery and authentication.
        return connectState == ConnectState.CONNECTED;
    }

    /**
     * 返回当前蓝牙连接状态是否为该vin绑定的蓝牙
     *
     * @param vin vin
     * @return 当前蓝牙连接状态true为已连接该vin
     */
    public boolean isConnected(String vin) {
        // True only when the link is CONNECTED and connectVin equals vin exactly, compared
        // case-sensitively.
        return !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(connectVin) && isConnected() && vin.equals(connectVin);
    }

    /**
     * 发送蓝牙命令
     *
     * @param carCommand 蓝牙命令对象枚举
     * @param isTrigger  是否启动震动
     * @param value      蓝牙命令文本
     */
    public void sendBluetoothCommand(final CarCommand carCommand, boolean isTrigger, final String value) {
        // carCommand must not be null, because this log line dereferences it before anything else.
        DebugLogger.d(TAG, String.format(Locale.getDefault(), "发送蓝牙指令：指令value=%s，指令描述=%s", carCommand.getCommand(), carCommand.getDesc()));
        // Set before enqueuing so that the challenge the car sends for this command is answered
        // with the key and action that onCharacteristicChanged picks for it.
        curCommand = carCommand;
        if (isTrigger) {
            // Android vibration pattern: wait 100 ms, then vibrate 100 ms, played once by vibrate.
            long[] pattern = {100, 100};
            vibrate(pattern);
        }
        // A CarCommand with no case here still vibrates and becomes curCommand but enqueues
        // nothing.
        switch (carCommand) {
            // The booking ID is taken from BOOKING_ID and value is ignored; before any connect an
            // empty array is sent, which nextRequest still writes.
            case BASE_BOOKING_ID:
                enqueue(CommandRequest.newSendBookingIdRequest(characteristicBookingId,
                        BOOKING_ID == null ? new byte[0] : BOOKING_ID.getBytes(),
                        BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case BASE_DOOR_LOCK:
                enqueue(CommandRequest.newWriteRequest(characteristicVehicleLockServiceRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case BASE_DOOR_UNLOCK:
                // Example: value "1" with userId "42" sends "142"; userId "007" parses to 7 and
                // sends "17"; an empty or "0" userId sends value unchanged. A non-numeric userId,
                // or a null key before any connect, throws inside the try, and no unlock request
                // is enqueued.
                try {
                    long userId = 0;
                    if (!TextUtils.isEmpty(mBluetoothBean.getUserId())) {
                        userId = Long.parseLong(mBluetoothBean.getUserId());  //如果有userId就拼上
                    }
                    String cmd = value;
                    if (userId != 0) {
                        //拼接userId到末尾
                        cmd = value.concat(String.valueOf(userId));
                    }
                    enqueue(CommandRequest.newWriteRequest(characteristicVehicleUnlockServiceRequest, cmd, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case BASE_BOOT_UNLOCK:
                enqueue(CommandRequest.newWriteRequest(characteristicBootUnlockServiceRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case BASE_DRIVE_CYCLE:
                enqueue(CommandRequest.newWriteRequest(characteristicDriveCycleServiceRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_REQUEST_STATE:
                enqueue(CommandRequest.newWriteRequest(characteristicAutoDrvngStsRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            // The exit, manual-mode, route-choice and hop commands all write the same control
            // characteristic, so value alone tells the car which one is meant.
            case P2P_EXIT:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_MANUAL_MODE_EXIT:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_MANUAL_MODE:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_CHOICE_ROUTE_1:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_CHOICE_ROUTE_2:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_REQUEST_ROUTE:
                enqueue(CommandRequest.newWriteRequest(characteristicRouteRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            // The movement commands share the P2P control request characteristic, just as SLIDE
            // and SLIDE_CANCEL below share the execute-available one.
            case MOVE_FORWARD:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pControlRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case MOVE_BACKWARD:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pControlRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case TURN_LEFT:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pControlRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case TURN_RIGHT:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pControlRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case TURN_CANCEL:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pControlRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case SLIDE:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pExeavlbl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case SLIDE_CANCEL:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pExeavlbl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_IS_ONLINE:
                enqueue(CommandRequest.newWriteRequest(characteristicP2pIsOnline, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case P2P_HOP:
                enqueue(CommandRequest.newWriteRequest(characteristicIecuToTboxCtrlpotcl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            // The parking start, confirm and cancel commands below share one control
            // characteristic, and park and stop share another, so again only value distinguishes
            // them.
            case AI_PARKING_REQUEST_STATE:
                enqueue(CommandRequest.newWriteRequest(characteristicAIStsRequest, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_IN_SYSTEM_START:
                enqueue(CommandRequest.newWriteRequest(characteristicAIAPPToFMUCntrlReqst, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_CONFIRM_SPACE:
                enqueue(CommandRequest.newWriteRequest(characteristicAIAPPToFMUCntrlReqst, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_CANCEL_PARK_IN:
                enqueue(CommandRequest.newWriteRequest(characteristicAIAPPToFMUCntrlReqst, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_PARK:
                enqueue(CommandRequest.newWriteRequest(characteristicAIExeAvlbl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_PARK_STOP:
                enqueue(CommandRequest.newWriteRequest(characteristicAIExeAvlbl, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case AI_PARKING_TARGET_CHOSEN:
                enqueue(CommandRequest.newWriteRequest(characteristicAITargetParkingChosenId, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
            case RPA_PARKING_REQ:
                enqueue(CommandRequest.newWriteRequest(characteristicRpaParkingReq, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                break;
        }
    }

    /**
     * 发送蓝牙命令
     *
     * @param carCommand 蓝牙命令对象枚举
     * @param isTrigger  是否启动震动
     * @param values     蓝牙命令数据包
     */
    public void sendBluetoothCommand(final CarCommand carCommand, boolean isTrigger, final byte[] values) {
        // A null array sends nothing and does not vibrate; otherwise the bytes are decoded with
        // the default charset and go through the String overload.
        if (values != null) {
            sendBluetoothCommand(carCommand, isTrigger, new String(values));
        }
    }

    /**
     * 连接蓝牙
     *
     * @param mBluetoothBean 钥匙实体类
     */
    public void connect(BluetoothKeyBean mBluetoothBean) {
        //检查手机是否支持蓝牙
        if (!checkBluetoothSupport()) {
            // checkBluetoothSupport has already told listeners which ConnectError applies.
            return;
        }
        // tbox_mac and vin must be non-null. A tbox_mac shorter than 10 characters makes
        // reverseMac and reverseMacByteOrder return "", and formatMacAddress then throws
        // StringIndexOutOfBoundsException.
        if (mBluetoothBean == null || mBluetoothBean.getTbox_mac() == null || mBluetoothBean.getVin() == null) {
            //key为空
            notifyBleConnectFailed(ConnectError.ERROR_BLE_KEY);
            return;
        }
        // Kept for the unlock userId, the challenge keys and the reconnect after an adapter
        // restart.
        this.mBluetoothBean = mBluetoothBean;
        int keyReference = mBluetoothBean.getKey_reference();
        String tboxMac = mBluetoothBean.getTbox_mac();
        connectVin = mBluetoothBean.getVin();
        // Worked example: tbox_mac 112233445566 gives formatMac 221144336655 (bytes swapped in
        // pairs), macAddress 553366441122 (byte order of that reversed), and the service UUID
        // suffix 221144336655.
        String formatMac = reverseMac(tboxMac);
        macAddress = reverseMacByteOrder(formatMac);
        //构造BOOKING_ID
        BOOKING_ID = formatBookingId(keyReference);
        try {
            // A malformed suffix makes UUID.fromString throw; the exception is only printed and
            // DEVICE_SERVICE_UUID keeps its earlier value.
            DEVICE_SERVICE_UUID = new UUID[]{UUID.fromString(DEVICE_SERVICE_UUID_HEADE + formatMac.toUpperCase())};
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogger.e(TAG, "tbox_mac=" + tboxMac + "***key_reference=" + keyReference + "***vin=" + connectVin);
        DebugLogger.e(TAG, "\n****************************\nkeyReference=" + keyReference + "\n BOOKING_ID=" + BOOKING_ID + "\n, UUID=" + DEVICE_SERVICE_UUID_HEADE + formatMac.toUpperCase() + "\n****************************");
        //重置此标志
        isMacAddressMatched.set(false);
        // Clearing these lets the new attempt match a fresh scan result, arm its own 45 s timer
        // and run discovery again.
        startTimeOutTimer.set(false);
        isDiscoverServing.set(false);
        // Example: macAddress 553366441122 becomes 55:33:66:44:11:22, the form used both as the
        // cache key and for matching scan results.
        String realMacAddress = formatMacAddress(macAddress).toUpperCase();
        DebugLogger.e(TAG, "\n****************************\nmacAddress= " + realMacAddress + "\n****************************");
        startConnect(realMacAddress);
    }

    private void startConnect(String realMacAddress) {
        // With an existing GATT, the old link is dropped and the new attempt starts 1 s later;
        // without one, the attempt starts at once.
        if (mBluetoothGatt != null) {
            try {
                // Cleared so the ACL drop of the old link does not tear down this new attempt.
                mBluetoothDevice = null;
                //先断开连接
                mBluetoothGatt.disconnect();
                // This is posted on handler, so resetStateAndMessage cancels this delayed
                // reconnect. The 1 s gap lets the old link drop before connectGatt runs again.
                handler.postDelayed(() -> {
                    tryConnect(realMacAddress);
                }, 1000);
            } catch (Throwable e) {
                // If dropping the old link throws, the attempt starts immediately instead of after
                // the delay.
                e.printStackTrace();
                tryConnect(realMacAddress);
            }
        } else {
            tryConnect(realMacAddress);
        }
    }

    private void tryConnect(String realMacAddress) {
        // A hit means this car completed service discovery earlier in this process, so connectGatt
        // runs on the cached device and no scan is started.
        BluetoothDevice bluetoothDevice = connectedDeviceMap.get(realMacAddress);
        if (bluetoothDevice != null) {
            DebugLogger.e(TAG, "通过缓存进行连接......");
            internalConnect(bluetoothDevice);
        } else {
            scanLeDevice(true);
        }
        //启动计时监听器
        startTimeOutTimer();
    }

    private void startTimeOutTimer() {
        // compareAndSet arms the timer once per attempt. The reconnects scheduled in
        // onConnectionStateChange do not re-arm it, so they all fall inside the 45 s counted from
        // here.
        if (startTimeOutTimer.compareAndSet(false, true)) {
            //启动计时
            handler.postDelayed(() -> {
                // Runs only if no reset cancelled it first; listeners then get
                // ERROR_DISCONNECT_BLE from disconnect followed by ERROR_TIME_OUT.
                disconnect();
                //通知连接超时
                notifyBleConnectFailed(ConnectError.ERROR_TIME_OUT);
            }, SCAN_PERIOD);
        }
    }

    /**
     * 连接核心方法
     *
     * @param bluetoothDevice
     */
    private void internalConnect(BluetoothDevice bluetoothDevice) {
        mUserDisconnected = true;
        mInitialConnection = true;
        mBluetoothDevice = bluetoothDevice;
        connectState = ConnectState.CONNECTING;
        //通知设备连接中
        notifyDeviceConnecting(bluetoothDevice);
        Context context = applicationContext;
        // A callback survives between attempts until close nulls it. A fresh one starts with empty
        // queues and mOperationInProgress true, so queued requests wait for discovery.
        if (mGattCallback == null) {
            mGattCallback = new BleManagerGattCallback();
        }
        // The previous GATT client is closed before its reference is overwritten by the new
        // connectGatt result.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // autoConnect false makes a direct connection attempt; a failure comes back to the
        // callback as STATE_DISCONNECTED with a status code.
        mBluetoothGatt = bluetoothDevice.connectGatt(context, false, mGattCallback);
        // Starts bonding at once when the device is not yet bonded; the returned value is not
        // used.
        internalCreateBond();
    }

    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        // Order matters: the reset cancels the timeout and pending reconnects and clears
        // startTimeOutTimer. As a result, the STATE_DISCONNECTED that follows gatt.disconnect
        // schedules no retry.
        try {
            resetStateAndMessage();
            setConnectState(ConnectState.DISCONNECTED);
            // Listeners hear ERROR_DISCONNECT_BLE on every call, including calls from the timeout,
            // the ACL receiver and destroy.
            notifyBleConnectFailed(ConnectError.ERROR_DISCONNECT_BLE);
            // Requests the GATT disconnect but keeps mBluetoothGatt; close or the next
            // internalConnect releases it.
            internalDisconnect();
            stopDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开蓝牙连接（不通知回调）
     */
    public void disconnectNoNotify() {
        // Same reset and GATT disconnect as disconnect, but listeners are not told and the
        // internal connection flags are left as they are.
        try {
            resetStateAndMessage();
            setConnectState(ConnectState.DISCONNECTED);
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
            }
            stopDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels classic discovery if it is running and stops the LE scan that was started with this
     * object as callback.
     */
    private void stopDiscovery() {
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            mBluetoothAdapter.stopLeScan(this);
        }
    }

    /**
     * 销毁所有的监听器
     */
    public void destroy() {
        // Clearing connectVin first makes the per-VIN queries report DISCONNECTED from here on.
        connectVin = "";
        disconnect();
        close();
        // Exceptions are swallowed so that a second destroy, whose receivers are already
        // unregistered and would throw IllegalArgumentException, returns quietly.
        try {
            applicationContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
            applicationContext.unregisterReceiver(mBondingBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    private void internalDisconnect() {
        // this may be called when user wants to close connection, or when Bluetooth is being turned off
        mUserDisconnected = true;
        mInitialConnection = false;
        if (mBluetoothGatt != null) {
            notifyDeviceDisconnecting(mBluetoothGatt.getDevice());
            // Only requests the disconnect; the GATT object stays open, and
            // onConnectionStateChange still receives STATE_DISCONNECTED for it.
            mBluetoothGatt.disconnect();
            notifyDeviceDisconnected(mBluetoothGatt.getDevice());
        }
        mConnected = false;
    }

    public void close() {
        // Releases the GATT client and forgets the device and callback; after this, enqueue
        // returns false until internalConnect creates a new callback.
        synchronized (mLock) {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            mConnected = false;
            mInitialConnection = false;
            connectState = ConnectState.DISCONNECTED;
            mGattCallback = null;
            mBluetoothDevice = null;
        }
    }

    /**
     * Returns the attempt to its starting flags and cancels everything pending on handler and
     * mHandler: the 45 s timeout, delayed reconnects, the service re-lookup and priority
     * continuations. Posts already queued on mainHandler still run. curCommand returns to
     * BASE_BOOKING_ID, so the next challenge is answered as for the booking ID.
     */
    private void resetStateAndMessage() {
        curCommand = CarCommand.BASE_BOOKING_ID;
        isMacAddressMatched.set(false);
        startTimeOutTimer.set(false);
        isDiscoverServing.set(false);
        connectError.set(false);
        removeCallbacksAndroidMessages();
    }

    private void scanLeDevice(final boolean enable) {
        if (enable) {
            DebugLogger.e(TAG, "开始重新扫描进行连接......");
            // Before Lollipop the scan is unfiltered and onLeScan matches by address alone; later
            // versions also filter by the car's service UUID.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DebugLogger.e(TAG, "start scan bluetooth device " + mBluetoothAdapter.startLeScan(this));
            } else {
                mBluetoothAdapter.startLeScan(DEVICE_SERVICE_UUID, this);
            }
            // Sets CONNECTING and tells listeners a scan has started.
            notifyStartScanDevice();
        } else {
            // Called with false only to stop the scan, after the first matching result.
            mBluetoothAdapter.stopLeScan(this);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi,
                         byte[] scanRecord) {
        DebugLogger.d(TAG, "onLeScan：发现蓝牙设备通过mac地址匹配中device.getAddress()=" + device.getAddress());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Example: macAddress 553366441122 matches a device reported as 55:33:66:44:11:22,
            // with case ignored.
            String colonMacAddress = formatMacAddress(macAddress);
            if (device.getAddress().equalsIgnoreCase(colonMacAddress)) {
                // compareAndSet lets only the first matching result connect; results that still
                // arrive before stopLeScan takes effect are ignored.
                if (isMacAddressMatched.compareAndSet(false, true)) {
                    DebugLogger.e(TAG, "onLeScan：mac地址匹配成功，开始连接");
                    scanLeDevice(false);
                    internalConnect(device);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 扫描已按服务UUID过滤，再比对mac地址
            String colonMacAddress = formatMacAddress(macAddress);
            if (device.getAddress().equalsIgnoreCase(colonMacAddress)) {
                if (isMacAddressMatched.compareAndSet(false, true)) {
                    DebugLogger.e(TAG, "onLeScan：mac地址匹配成功，开始连接");
                    scanLeDevice(false);
                    internalConnect(device);
                }
            }
        }
    }

    /**
     * 检查手机是否支持蓝牙
     *
     * @return true:支持 false:不支持
     */
    private boolean checkBluetoothSupport() {
        // Also stores the adapter in mBluetoothAdapter for scanLeDevice and stopDiscovery; each
        // failure reports its ConnectError and sets DISCONNECTED before returning false.
        BluetoothManager bluetoothManager = (BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            notifyBleConnectFailed(ConnectError.ERROR_BLE_SUPPORT);
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            notifyBleConnectFailed(ConnectError.ERROR_BLE_SUPPORT);
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            //蓝牙未开启
            notifyBleConnectFailed(ConnectError.ERROR_BLE_ENABLE);
            return false;
        }
        return true;
    }

    /**
     * 获得NXP生成的内容
     */
    private String getNxpResult(String key, String content, int action) {
        // Delegates to NxpStringUtils.resultFromNxp; the challenge handler passes the challenge
        // text, a key from the bean and an action number.
        return NxpStringUtils.resultFromNxp(key, content, action);
    }

    /**
     * 为所有特征开启通知
     *
     * @param gatt BluetoothGatt
     */
    private void setAllCharacteristicNotification(BluetoothGatt gatt) {
        // Only registers the characteristics locally with setCharacteristicNotification; unlike
        // internalEnableNotifications, it writes no CCCD, and null characteristics are skipped.
        if (gatt == null) {
            return;
        }
        if (characteristicP2pIsOnline != null) {
            gatt.setCharacteristicNotification(characteristicP2pIsOnline, true);
        }
        if (characteristicBootLockStatus != null) {
            gatt.setCharacteristicNotification(characteristicBootLockStatus, true);
        }
        if (characteristicVehicleUnlockFailureReason != null) {
            gatt.setCharacteristicNotification(characteristicVehicleUnlockFailureReason, true);
        }
        if (characteristicVehicleLockFailureReason != null) {
            gatt.setCharacteristicNotification(characteristicVehicleLockFailureReason, true);
        }
        if (characteristicP2pDisplay != null) {
            gatt.setCharacteristicNotification(characteristicP2pDisplay, true);
        }
        if (characteristicAutoDrvngSysSts != null) {
            gatt.setCharacteristicNotification(characteristicAutoDrvngSysSts, true);
        }
        if (characteristicRouteState != null) {
            gatt.setCharacteristicNotification(characteristicRouteState, true);
        }
        if (characteristicAcessCompleteFlag != null) {
            gatt.setCharacteristicNotification(characteristicAcessCompleteFlag, true);
        }
        if (characteristicConnectFailureReason != null) {
            gatt.setCharacteristicNotification(characteristicConnectFailureReason, true);
        }
        if (characteristicAuthChallenge != null) {
            gatt.setCharacteristicNotification(characteristicAuthChallenge, true);
        }
        if (characteristicVehicleLockStatus != null) {
            gatt.setCharacteristicNotification(characteristicVehicleLockStatus, true);
        }
        if (characteristicDriveCycleServiceRequest != null) {
            gatt.setCharacteristicNotification(characteristicDriveCycleServiceRequest, true);
        }
        if (characteristicDriveCycleFailureReason != null) {
            gatt.setCharacteristicNotification(characteristicDriveCycleFailureReason, true);
        }
        if (characteristicBootUnlockFailureReason != null) {
            gatt.setCharacteristicNotification(characteristicBootUnlockFailureReason, true);
        }
        if (characteristicDriveCycleTimer != null) {
            gatt.setCharacteristicNotification(characteristicDriveCycleTimer, true);
        }
    }

    /**
     * 震动
     *
     * @param pattern {@param pattern} 震动规则. 比如 new long[] { 1000, 2000, 3000, 4000 }
     *                禁用，启用，禁用，启用……(毫秒).
     */
    private void vibrate(long[] pattern) {
        // The Vibrator is looked up once and reused; repeat index -1 plays the pattern a single
        // time.
        if (mVibrator == null) {
            mVibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (mVibrator != null) {
            mVibrator.vibrate(pattern, -1);
        }
    }

    /**
     * 格式化为8位大写十六进制字符串
     *
     * @return:18 -->00000012
     */
    private String formatBookingId(int orderId) {
        // Integer.toHexString gives at most 8 digits, so the result is always 8 long. Example: 255
        // gives ff, padded to 000000ff and upper-cased to 000000FF; a negative key reference such
        // as -1 gives FFFFFFFF.
        String orderStr = Integer.toHexString(orderId);
        if (orderStr.length() < 8) {
            int length = 8 - orderStr.length();
            for (int i = 0; i < length; i++) {
                orderStr = "0".concat(orderStr);
            }
        }
        return orderStr.toUpperCase();
    }

    /**
     * 格式化低功耗蓝牙地址
     * 多个冒号隔开
     */
    private String formatMacAddress(String mac) {
        // Each insert offset counts the colons already added, so 2, 5, 8, 11 and 14 fall between
        // the six byte pairs; 553366441122 becomes 55:33:66:44:11:22.
        StringBuilder stringBuilder = new StringBuilder(mac);
        stringBuilder.insert(2, ":");
        stringBuilder.insert(5, ":");
        stringBuilder.insert(8, ":");
        stringBuilder.insert(11, ":");
        stringBuilder.insert(14, ":");
        return stringBuilder.toString();
    }

    /**
     * 格式化低功耗蓝牙地址
     * 每两个字节互换位置
     */
    private String reverseMac(String address) {
        StringBuilder sb = new StringBuilder("");
        try {
            StringBuilder stringBuilder = new StringBuilder(address);
            // The @ marks split the text into byte pairs; for 112233445566 the parts are 11, 22,
            // 33, 44, 55, 66.
            stringBuilder.insert(2, "@");
            stringBuilder.insert(5, "@");
            stringBuilder.insert(8, "@");
            stringBuilder.insert(11, "@");
            stringBuilder.insert(14, "@");
            String[] splitAddress = stringBuilder.toString().split("@");
            int i = 0;
            // Pairs are taken two at a time and emitted swapped: 22 11, then 44 33, then 66 55,
            // which gives 221144336655.
            while (i <= splitAddress.length - 1) {
                sb.append(splitAddress[i + 1]);
                sb.append(splitAddress[i]);
                i += 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 格式化低功耗蓝牙地址
     * 按字节倒序排列
     */
    private String reverseMacByteOrder(String address) {
        StringBuilder sb = new StringBuilder("");
        try {
            StringBuilder stringBuilder = new StringBuilder(address);
            stringBuilder.insert(2, "@");
            stringBuilder.insert(5, "@");
            stringBuilder.insert(8, "@");
            stringBuilder.insert(11, "@");
            stringBuilder.insert(14, "@");
            String[] splitAddress = stringBuilder.toString().split("@");
            // Parts are appended last to first: 221144336655 splits into 22, 11, 44, 33, 66, 55
            // and becomes 553366441122.
            for (int i = splitAddress.length - 1; i >= 0; i--) {
                sb.append(splitAddress[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 移除所有命令
     */
    private void removeCallbacksAndroidMessages() {
        // A null token removes every callback and message on both handlers; because handler is
        // static, this clears its posts from any path, not just the current attempt.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * State is set on the calling thread before the post, so getConnectState already reports
     * DISCONNECTED when listeners run.
     */
    private void notifyBleConnectFailed(final ConnectError connectError) {
        setConnectState(ConnectState.DISCONNECTED);
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.connectionFailed(connectError.getErrCode());
            }
        });
    }

    /**
     * Called only when the access-complete flag reads "01", after the reset has cancelled the
     * timeout.
     */
    private void notifyBleConnectSuccess() {
        setConnectState(ConnectState.CONNECTED);
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.connectionSuccess();
            }
        });
    }

    /**
     * Moves state to CONNECTING as soon as scanning begins, before any device is found.
     */
    private void notifyStartScanDevice() {
        setConnectState(ConnectState.CONNECTING);
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.startScanDevice();
            }
        });
    }

    private void notifyScanDeviceCompleted(boolean result, String errorMsg) {
        setConnectState(ConnectState.CONNECTING);
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.scanDeviceCompleted(result, errorMsg);
            }
        });
    }

    private void notifyStartDiscoverServices() {
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.startDiscoverServices();
            }
        });
    }

    private void notifyServicesDiscovered(boolean state) {
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.servicesDiscovered(state);
            }
        });
    }

    /**
     * Fired from nextRequest when the booking ID write begins.
     */
    private void notifyStartAuthChallenge() {
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.startAuthChallenge();
            }
        });
    }

    /**
     * state false comes either with the car's raw connect failure reason or with the auth error
     * description when the access-complete flag is not "01".
     */
    private void notifyAuthChallenged(boolean state, String errorMsg) {
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.authChallenged(state, errorMsg);
            }
        });
    }

    /**
     * isSuccess picks onExecCommandSuccess or onExecCommandFailed; value is the raw notification
     * text, such as "01" or a failure-reason code.
     */
    private void notifyCommandState(final CarCommand carCommand, final boolean isSuccess, final String value) {
        mainHandler.post(() -> {
            for (CarCommandStateCallback callback : carCommandStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                if (isSuccess) {
                    callback.onExecCommandSuccess(carCommand, value);
                } else {
                    callback.onExecCommandFailed(carCommand, value);
                }
            }
        });
    }

    /**
     * Fired by the adapter receiver: true on STATE_ON, false on the first off broadcast.
     */
    private void notifyBluetoothEnabled(boolean enable) {
        mainHandler.post(() -> {
            for (CarBleConnectStateCallback callback : carBleConnectStateCallbacks) {
                if (callback == null) {
                    continue;
                }
                if (enable) {
                    callback.bluetoothOpen();
                } else {
                    callback.bluetoothClose();
                }
            }
        });
    }

    /**
     * Asynchronously attempts to create a bond.
     * If not called from a BLE callback, this must be called when no other operations are pending.
     */
    private boolean createBond() {
        return enqueue(CommandRequest.createBond());
    }

    private boolean internalCreateBond() {
        if (mBluetoothDevice == null) {
            return false;
        }
        // When the device is already bonded this returns false, which nextRequest treats as
        // nothing to wait for and moves on; otherwise createBond starts bonding asynchronously.
        if (mBluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            return mBluetoothDevice.createBond();
        } else {
            return false;
        }
    }

    /**
     * Enables the Service Changed indications for an already bonded device.
     */
    private boolean ensureServiceChangedEnabled() {
        if (mBluetoothGatt == null) {
            return false;
        }
        final BluetoothDevice device = mBluetoothGatt.getDevice();
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            return false;
        }

        // 0x1801 and 0x2A05 are the standard Generic Attribute service and Service Changed
        // characteristic. If either is missing, false lets the queue move on.
        final BluetoothGattService gaService = mBluetoothGatt.getService(GENERIC_ATTRIBUTE_SERVICE);
        if (gaService == null) {
            return false; // We can't check if characteristic is not known
        }
        final BluetoothGattCharacteristic scCharacteristic = gaService.getCharacteristic(SERVICE_CHANGED_CHARACTERISTIC);
        if (scCharacteristic == null) {
            return false; // Nothing to enable
        }

        return internalEnableIndications(scCharacteristic);

    }

    protected final boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        return enqueue(CommandRequest.newEnableNotificationsRequest(characteristic));
    }

    private boolean internalEnableNotifications(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null)
            return false;

        final int properties = characteristic.getProperties();
        // Without the NOTIFY property no descriptor write is attempted, and the false result makes
        // nextRequest start the next request at once.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0)
            return false;

        // Local registration routes onCharacteristicChanged to this callback. The CCCD write then
        // asks the car to send notifications, and its completion arrives in onDescriptorWrite,
        // which starts the next request.
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        final BluetoothGattDescriptor cccd = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
        if (cccd != null) {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return internalWriteDescriptorWorkaround(cccd);
        }
        // A characteristic without a CCCD returns false, so the queue advances immediately.
        return false;
    }

    private boolean enableIndications(BluetoothGattCharacteristic characteristic) {
        return enqueue(CommandRequest.newEnableIndicationsRequest(characteristic));
    }

    private boolean internalEnableIndications(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null) {
            return false;
        }

        final int properties = characteristic.getProperties();
        // Same flow as internalEnableNotifications, but it needs the INDICATE property and writes
        // ENABLE_INDICATION_VALUE.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0)
            return false;

        mBluetoothGatt.setCharacteristicNotification(characteristic, true);

        final BluetoothGattDescriptor cccd = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
        if (cccd != null) {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            return internalWriteDescriptorWorkaround(cccd);
        }
        return false;
    }

    private boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return enqueue(CommandRequest.newReadRequest(characteristic));
    }

    private boolean internalReadCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null)
            return false;

        final int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0)
            return false;

        return mBluetoothGatt.readCharacteristic(characteristic);
    }

    private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return enqueue(CommandRequest.newWriteRequest(characteristic, characteristic.getValue()));
    }

    private boolean internalWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null)
            return false;

        final int properties = characteristic.getProperties();
        // Either write property is enough; the write type actually used is the one nextRequest set
        // on the characteristic from the request.
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                | BluetoothGattCharacteristic.PROPERTY_WRITE)) == 0)
            return false;

        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    private boolean readDescriptor(BluetoothGattDescriptor descriptor) {
        return enqueue(CommandRequest.newReadRequest(descriptor));
    }

    private boolean internalReadDescriptor(BluetoothGattDescriptor descriptor) {
        if (mBluetoothGatt == null || descriptor == null)
            return false;

        return mBluetoothGatt.readDescriptor(descriptor);
    }

    private boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return enqueue(CommandRequest.newWriteRequest(descriptor, descriptor.getValue()));
    }

    private boolean internalWriteDescriptor(BluetoothGattDescriptor descriptor) {
        if (mBluetoothGatt == null || descriptor == null) {
            return false;
        }
        return internalWriteDescriptorWorkaround(descriptor);
    }

    private boolean internalWriteDescriptorWorkaround(BluetoothGattDescriptor descriptor) {
        if (mBluetoothGatt == null || descriptor == null) {
            return false;
        }

        // 写描述符时临时将所属特征的写入类型改为默认类型，写完后还原
        final BluetoothGattCharacteristic parentCharacteristic = descriptor.getCharacteristic();
        final int originalWriteType = parentCharacteristic.getWriteType();
        parentCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        final boolean result = mBluetoothGatt.writeDescriptor(descriptor);

        // Restored whatever the result, so later no-response writes on the same characteristic
        // keep their own type.
        parentCharacteristic.setWriteType(originalWriteType);
        return result;
    }

    private boolean requestMtu(int mtu) {
        // The && short-circuits, so below Lollipop nothing is enqueued and false is returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && enqueue(CommandRequest.newMtuRequest(mtu));
    }

    protected int getMtu() {
        // 23 unless overrideMtu has stored another value.
        return mMtu;
    }

    /**
     * Overrides the MTU value used by the manager without sending an MTU request.
     *
     * @param mtu new MTU value to be used by the manager.
     */
    protected void overrideMtu(final int mtu) {
        // Ignored below Lollipop, where BluetoothGatt has no MTU request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mMtu = mtu;
        }
    }

    private boolean internalRequestMtu(final int mtu) {
        if (mBluetoothGatt == null)
            return false;

        // The outcome arrives in onMtuChanged, which frees the queue whether or not the change
        // succeeded.
        return mBluetoothGatt.requestMtu(mtu);
    }

    /**
     * Request different connection priority.
     *
     * @param priority selects between {@link BluetoothGatt#CONNECTION_PRIORITY_BALANCED},
     *                 {@link BluetoothGatt#CONNECTION_PRIORITY_HIGH} or {@link BluetoothGatt#CONNECTION_PRIORITY_LOW_POWER}.
     * @return true if request has been enqueued. If not, this method returns false - either Bluetooth adapter is not available
     * or it is disconnected.
     */
    private boolean requestConnectionPriority(final int priority) {
        // The connection priority APIs were only added in Lollipop
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && enqueue(CommandRequest.newConnectionPriorityRequest(priority));
    }

    private boolean internalRequestConnectionPriority(final int priority) {
        if (mBluetoothGatt == null)
            return false;

        // On API 26 and later, completion comes back through onConnectionUpdated; below that,
        // nextRequest resumes the queue after a 100 ms delay.
        return mBluetoothGatt.requestConnectionPriority(priority);
    }

    /**
     * Adds to the task queue and tries to start it. The request waits if an operation is running
     * or discovery has not yet cleared mOperationInProgress; true means queued, not sent.
     */
    private boolean enqueue(final CommandRequest request) {
        if (mGattCallback != null) {
            mGattCallback.mTaskQueue.add(request);
            mGattCallback.nextRequest();
            return true;
        }
        return false;
    }

    private void notifyDeviceConnected(final BluetoothDevice device) {

    }

    private void notifyBondingRequired(final BluetoothDevice device) {

    }

    private void notifyBonded(final BluetoothDevice device) {

    }

    private void notifyDeviceConnecting(final BluetoothDevice device) {

    }

    private void notifyDeviceDisconnecting(final BluetoothDevice device) {

    }

    private void notifyDeviceDisconnected(final BluetoothDevice device) {

    }

    public void clearCacheDeviceList() {

    }

    private void notifyDeviceNotSupported(final BluetoothDevice device) {

    }

    private void notifyDeviceReady(final BluetoothDevice device) {

    }

    private void notifyError(final BluetoothDevice device, final String message, final int errorCode) {

    }

    private void notifyLinklossOccurred(final BluetoothDevice device) {

    }

    /**
     * 连接状态
     */
    public enum ConnectState {
        /**
         * 连接中
         */
        CONNECTING,
        /**
         * 已连接
         */
        CONNECTED,
        /**
         * 断开连接中
         */
        DISCONNECTING,
        /**
         * 已断开连接
         */
        DISCONNECTED,

        /**
         * 蓝牙连接错误
         */
        ERROR
    }

    /**
     * 错误处理
     */
    enum ConnectError {

        /**
         * 不支持该蓝牙类型错误回调
         */
        ERROR_BLE_SUPPORT("-100", "不支持的蓝牙类型"),
        /**
         * 当该设备蓝牙未打开时的错误回调
         */
        ERROR_BLE_ENABLE("-99", "蓝牙未开启"),
        /**
         * 蓝牙连接超时错误
         */
        ERROR_TIME_OUT("-98", "蓝牙未连接上，请您靠近车辆并点击重试"),
        /**
         * 蓝牙钥匙数据有误
         */
        ERROR_BLE_KEY("-97", "蓝牙钥匙数据有误"),
        /**
         * 断开连接
         */
        ERROR_DISCONNECT_BLE("-96", "蓝牙连接中断，请您靠近车辆并点击重试"),
        /**
         * 鉴权失败
         */
        ERROR_AUTH_ERROR("-95", "鉴权失败");

        /**
         * Codes are negative numbers as strings, -100 to -95, handed to connectionFailed; desc is
         * the display text, used when auth failure is reported.
         */
        private String errCode;
        private String desc;

        ConnectError(String code, String desc) {
            this.errCode = code;
            this.desc = desc;
        }

        /**
         * Listeners receive only this code, so they map it back to a ConnectError themselves.
         */
        public String getErrCode() {
            return errCode;
        }

        public String getDescription() {
            return desc;
        }
    }

    /**
     * Receives every GATT event of the current connection and runs GATT operations one at a time
     * from two queues; each operation's completion callback clears mOperationInProgress and calls
     * nextRequest.
     */
    private final class BleManagerGattCallback extends BluetoothGattCallback {
        // Global request queue
        private final Queue<CommandRequest> mTaskQueue = new ConcurrentLinkedQueue<>();
        /**
         * Notification set-up built at discovery and polled before mTaskQueue; null once drained
         * or after a disconnect.
         */
        private Deque<CommandRequest> mInitQueue;
        /**
         * True from discovery until the init queue drains, when nextRequest calls
         * notifyDeviceReady once and clears it.
         */
        private boolean mInitInProgress;
        /**
         * Starts true, so requests enqueued before discovery wait. internalServicesDiscovered
         * clears it to start the queues, and each disconnect sets it again. volatile because the
         * 100 ms continuation and the GATT callbacks write it outside nextRequest's lock.
         */
        private volatile boolean mOperationInProgress = true;
        /**
         * True only while a connection priority request on API 26+ waits for onConnectionUpdated.
         */
        private boolean mConnectionPriorityOperationInProgress = false;

        private static final String ERROR_CONNECTION_STATE_CHANGE = "Error on connection state change";
        private static final String ERROR_DISCOVERY_SERVICE = "Error on discovering services";
        private static final String ERROR_WRITE_CHARACTERISTIC = "Error on writing characteristic";
        private static final String ERROR_READ_CHARACTERISTIC = "Error on reading characteristic";
        private static final String ERROR_WRITE_DESCRIPTOR = "Error on writing descriptor";
        private static final String ERROR_READ_DESCRIPTOR = "Error on reading descriptor";
        private static final String ERROR_MTU_REQUEST = "Error on mtu request";
        private static final String ERROR_CONNECTION_PRIORITY_REQUEST = "Error on connection priority request";
        private static final String ERROR_AUTH_ERROR_WHILE_BONDED = "Phone has lost bonding information";

        BleManagerGattCallback() {

        }

        private void notifyDeviceDisconnected(final BluetoothDevice device) {
            mConnected = false;
            //已断开连接
            connectState = ConnectState.DISCONNECTED;
            // A requested drop closes the GATT; any other drop only reaches the link-loss hook.
            if (mUserDisconnected) {
                notifyDeviceConnected(device);
                close();
            } else {
                // 指示发生链路丢失
                notifyLinklossOccurred(device);
            }
        }

        private void onError(final BluetoothDevice device, final String message,
                             final int errorCode) {
            notifyError(device, message, errorCode);
        }

        /**
         * Resets the state of the request queue.
         */
        public void resetOperationState() {
            mOperationInProgress = false;
        }

        @Override
        public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Connected with success: discovery starts at most once per attempt, guarded by
            // isDiscoverServing.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                //发现服务
                if (isDiscoverServing.compareAndSet(false, true)) {
                    mConnected = true;
                    //重新连接中
                    connectState = ConnectState.CONNECTING;
                    notifyDeviceConnected(gatt.getDevice());
                    // Results arrive in onServicesDiscovered, and the queues stay blocked until
                    // then.
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // Anything queued belongs to the lost link, so both queues are dropped and
                // mOperationInProgress blocks new requests until the next discovery.
                synchronized (this) {
                    mOperationInProgress = true;
                    mInitQueue = null;
                    // Clear the request queue.
                    mTaskQueue.clear();
                }
                // Cleared so the reconnect below can run discovery again.
                isDiscoverServing.set(false);
                // Retries only while the attempt's 45 s timer is armed. After a reset from
                // disconnect, the timeout or a successful handshake, a drop ends here.
                if (startTimeOutTimer.get()) {
                    // For status 133 or 257 no retry is scheduled. Instead the adapter is switched
                    // off, which the state receiver turns into bluetoothClose and, if still
                    // connecting, disconnect and close; it then switches the adapter back on and,
                    // once on, connects again.
                    if (status == 133 || status == 257) {
                        //当出现该错误码和状态码是异常情况
                        DebugLogger.e(TAG, "系统蓝牙连接发生异常,即将关闭系统蓝牙开关已重启蓝牙连接...");
                        BluetoothManager bluetoothManager = (BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
                        if (bluetoothManager == null) {
                            // Without a BluetoothManager no restart is tried, and the timer stays
                            // in charge of ending the attempt.
                            return;
                        }
                        if (bluetoothManager.getAdapter().isEnabled()) {
                            // disable returns whether switching off began; only then does the
                            // receiver carry the restart through to enable and connect.
                            restartBluetooth.set(bluetoothManager.getAdapter().disable());
                        }
                    } else {
                        // After a connect failure reason the retry waits 5 s, otherwise 1 s. Both
                        // reuse the same device through internalConnect, which closes the old
                        // GATT, and any reset cancels them.
                        if (connectError.get()) {
                            //如果蓝牙连接错误那么5s后重启连接
                            handler.postDelayed(() -> {
                                DebugLogger.e(TAG, "连接出错开始尝试重连连接...");
                                internalConnect(gatt.getDevice());
                            }, 5 * 1000);
                        } else {
                            //周期内重连连接
                            handler.postDelayed(() -> {
                                DebugLogger.e(TAG, "周期内开始尝试重连连接...");
                                internalConnect(gatt.getDevice());
                            }, 1 * 1000);
                        }
                    }
                }
            }
        }

        @Override
        public final void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // A failed discovery only reaches the error hook; nothing is retried here, and the 45
            // s timer ends the attempt.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                DebugLogger.e(TAG, "onServicesDiscovered error " + status);
                onError(gatt.getDevice(), ERROR_DISCOVERY_SERVICE, status);
                return;
            } else {
                //开启按tbox MAC生成的服务
                BluetoothGattService todoServcie = gatt.getService(DEVICE_SERVICE_UUID == null ? null : DEVICE_SERVICE_UUID[0]);

                //判断服务是否为空
                if (todoServcie != null) {
                    internalServicesDiscovered(gatt, todoServcie);
                } else {
                    DebugLogger.e(TAG, "onServicesDiscovered error not find service!!!");
                    onError(gatt.getDevice(), "onServicesDiscovered error not find service!!!", status);
                    // 1秒后重新获取服务
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A single re-lookup on the same gatt after 1 s; if the service is
                            // still absent, internalServicesDiscovered returns and nothing more is
                            // scheduled.
                            BluetoothGattService todoServcie = gatt.getService(DEVICE_SERVICE_UUID == null ? null : DEVICE_SERVICE_UUID[0]);
                            internalServicesDiscovered(gatt, todoServcie);
                        }
                    }, 1000);
                }
            }
        }

        private void internalServicesDiscovered(BluetoothGatt gatt, BluetoothGattService caService) {
            if (gatt == null || caService == null) {
                return;
            }
            // Caching the device under the colon MAC lets the next connect for this car skip
            // scanning.
            String realMac = formatMacAddress(macAddress).toUpperCase();
            connectedDeviceMap.put(realMac, gatt.getDevice());
            // Marks initialisation so nextRequest calls notifyDeviceReady once the init queue has
            // emptied.
            mInitInProgress = true;
            // The database has been discovered. Let's discover remaining characteristics...
            if (mInitQueue == null) {
                mInitQueue = new LinkedList<>();
            }
            // Lookups by fixed UUIDs; a characteristic missing from the service becomes null, and
            // requests that use it fail fast in nextRequest, so the queue keeps moving.
            characteristicBookingId = caService.getCharacteristic(UUID.fromString("50B4A892-81D3-4285-8ADB-3ECDE57678D9"));
            characteristicAcessCompleteFlag = caService.getCharacteristic(UUID.fromString("31457EDC-878A-4A15-8554-3568DE71A37B"));
            characteristicAuthChallenge = caService.getCharacteristic(UUID.fromString("E6B0E704-BD48-4CA4-8EC4-7C6503C24AF4"));
            characteristicAuthReponse = caService.getCharacteristic(UUID.fromString("830919A8-A465-466A-9FF1-33DA4DD7E39C"));
            characteristicDriveCycleServiceRequest = caService.getCharacteristic(UUID.fromString("F74D6499-F946-461F-AA91-92471257BA20"));
            characteristicVehicleLockServiceRequest = caService.getCharacteristic(UUID.fromString("AB896523-501D-4891-B378-410ADCE842E4"));
            characteristicVehicleUnlockServiceRequest = caService.getCharacteristic(UUID.fromString("B7A07B87-72BA-47B0-A0DE-7ED8B31F174E"));
            characteristicBootUnlockServiceRequest = caService.getCharacteristic(UUID.fromString("4B58A6BE-3C83-409E-997F-BA7187D6C1E6"));
            characteristicDriveCycleTimer = caService.getCharacteristic(UUID.fromString("FAE41738-8C0C-4A74-8829-C33B001E1701"));
            characteristicVehicleLockStatus = caService.getCharacteristic(UUID.fromString("6CB493E3-7D21-46FB-A7F6-003E2464267E"));
            characteristicBootLockStatus = caService.getCharacteristic(UUID.fromString("82ECA1F1-4DEF-466B-8B49-F9A03C7D71ED"));
            characteristicDriveCycleFailureReason = caService.getCharacteristic(UUID.fromString("4305C207-C0E0-498E-9A16-6D26323B9D21"));
            characteristicVehicleUnlockFailureReason = caService.getCharacteristic(UUID.fromString("4ED175C6-1533-491D-864D-2A8A4BBB23A8"));
            characteristicVehicleLockFailureReason = caService.getCharacteristic(UUID.fromString("71DBA91A-46C7-4950-BC43-C887824B8E2D"));
            characteristicBootUnlockFailureReason = caService.getCharacteristic(UUID.fromString("27AB0CF5-198C-44CD-85D2-4E0107CBF6AC"));
            characteristicConnectFailureReason = caService.getCharacteristic(UUID.fromString("624C9C6E-29FC-46D7-8B47-D1B8AE54D341"));
            characteristicP2pDisplay = caService.getCharacteristic(UUID.fromString("EDF4F5D1-D1AC-41DD-BF10-638FA53F71AA"));
            characteristicIecuToTboxCtrlpotcl = caService.getCharacteristic(UUID.fromString("0596FCA2-3932-400C-97DC-EE3F3076E089"));
            characteristicAutoDrvngStsRequest = caService.getCharacteristic(UUID.fromString("2FC9E61F-7A81-40C8-BE5F-E81B67D50B68"));
            characteristicAutoDrvngSysSts = caService.getCharacteristic(UUID.fromString("1CDD36E3-0629-4420-AB73-C3B6D1236945"));
            characteristicRouteRequest = caService.getCharacteristic(UUID.fromString("F127309D-44F7-437A-B65A-E9EF68948554"));
            characteristicRouteState = caService.getCharacteristic(UUID.fromString("8485A21F-756F-4772-AF8A-4E44A6015F83"));
            characteristicP2pExeavlbl = caService.getCharacteristic(UUID.fromString("5D68607F-B712-4E4C-8091-5E79DA9B0186"));
            characteristicP2pIsOnline = caService.getCharacteristic(UUID.fromString("7faebba9-da52-4979-bd3e-d42618f3d7c9"));
            characteristicP2pControlRequest = caService.getCharacteristic(UUID.fromString("5542A1D4-3622-40FC-95BE-49D53181AE96"));
            characteristicAIStsRequest = caService.getCharacteristic(UUID.fromString("CEA936EC-C115-4859-B5CC-FB5E1C9EBDB1"));    //查询智能泊车状态
            characteristicAIAPPToFMUCntrlReqst = caService.getCharacteristic(UUID.fromString("F4AA26C7-E478-490E-9CAE-70B9C6699396"));  //智能泊车控制请求
            characteristicAIExeAvlbl = caService.getCharacteristic(UUID.fromString("92B03E51-8DA7-421F-8515-19C5D43C5598"));  //智能泊车可执行标志指令
            characteristicAIParkngFbk = caService.getCharacteristic(UUID.fromString("1CBB9549-7634-40CA-801A-0136A6AB7816"));   //智能泊车泊车反馈
            characteristicAITargetParkingChosenId = caService.getCharacteristic(UUID.fromString("0BADB574-59C2-457B-A3CA-E8727FD2B994"));  //AI泊车选择停车空间ID
            characteristicRpaParkingFbk = caService.getCharacteristic(UUID.fromString("5A2BB107-EFEE-018D-DA20-985C0AFC367A"));  //智能泊车rpa反馈
            characteristicRpaParkingReq = caService.getCharacteristic(UUID.fromString("FF452CA9-E39A-F19B-1081-596C2E537FD9"));   //智能指令下发
            //设置相应特征的通知
            gatt.setCharacteristicNotification(characteristicAuthChallenge, true);
            // Seventeen enable-notification requests, one CCCD write each, run in this order
            // before anything in mTaskQueue.
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicP2pIsOnline));    //0
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicVehicleUnlockFailureReason));    //1
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicVehicleLockFailureReason));   //2
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicP2pDisplay));     //3
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicAutoDrvngSysSts));     //4
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicRouteState));      //5
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicAcessCompleteFlag));    //6
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicConnectFailureReason));    //7
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicAuthChallenge));  //8
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicVehicleLockStatus));  //9
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicBootLockStatus));      //10
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicDriveCycleFailureReason));    //11
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicDriveCycleTimer));    //12
            // The unlock request characteristic is subscribed too; its notifications are only
            // logged in onCharacteristicChanged.
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicVehicleUnlockServiceRequest));    //13
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicBootUnlockFailureReason));   //14
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicAIParkngFbk));    //15
            mInitQueue.addLast(CommandRequest.newEnableNotificationsRequest(characteristicRpaParkingFbk));    //16   //智能泊车rpa反馈
            DebugLogger.e(TAG, "init queue size:" + mInitQueue.size());
            //比较特殊的指令发送booking ID
            mTaskQueue.add(CommandRequest.newSendBookingIdRequest(characteristicBookingId, BOOKING_ID == null ? new byte[0] : BOOKING_ID.getBytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
            // curCommand must be BASE_BOOKING_ID when the challenge arrives so that the handshake
            // answer uses that command's key and action.
            curCommand = CarCommand.BASE_BOOKING_ID;
            // Unblocks the queues, which have been blocked since the callback was created or the
            // link last dropped.
            mOperationInProgress = false;
            nextRequest();
        }

        @Override
        public final void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mOperationInProgress = false;
                nextRequest();
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                // Reported as lost bonding information only when the bond state is BONDING or
                // BONDED.
                if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
                    onError(gatt.getDevice(), ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                onError(gatt.getDevice(), ERROR_READ_CHARACTERISTIC, status);
            }
        }

        @Override
        public final void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Each successful write, whether booking ID, auth response or a command, frees the
            // queue for the next request.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mOperationInProgress = false;
                nextRequest();
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
                    onError(gatt.getDevice(), ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                onError(gatt.getDevice(), ERROR_WRITE_CHARACTERISTIC, status);
            }
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor,
                                     final int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mOperationInProgress = false;
                nextRequest();
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
                    onError(gatt.getDevice(), ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                onError(gatt.getDevice(), ERROR_READ_DESCRIPTOR, status);
            }
        }

        @Override
        public final void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor,
                                            final int status) {
            // Success usually completes one CCCD write from the init queue, and the next request
            // starts from here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mOperationInProgress = false;
                nextRequest();
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
                    onError(gatt.getDevice(), ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                onError(gatt.getDevice(), ERROR_WRITE_DESCRIPTOR, status);
                // A failed descriptor write also advances, so a characteristic that rejects its
                // CCCD write does not hold back the rest of the init queue.
                mOperationInProgress = false;
                nextRequest();
            }
        }

        @Override
        public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            //收到数据可能需要连续发送当根据枚举来判断
            String content = new String(characteristic.getValue());
            DebugLogger.v(TAG, "onCharacteristicChanged:characteristic.getValue()=" + content + ",UUID=" + characteristic.getUuid());
            // Matched by reference against the handles taken from the discovered service, so a
            // notification from a characteristic not stored there falls through every branch.
            if (characteristic == characteristicAuthChallenge) {
                int action = 0;
                DebugLogger.v(TAG, "收到 challenge " + content);
                // 按当前指令在CarCommand中的序号选择密钥与NXP action
                switch (curCommand.ordinal()) {
                    // Ordinal-based: reordering or inserting CarCommand constants changes which
                    // key and action answer each command's challenge. Ordinal 0 and any unlisted
                    // ordinal use the AES key with action 4; ordinals 1 to 5, 24, 29, 30 and 32
                    // use the secret key with the action set in their branch.
                    case 0:
                        action = 4;
                        // The answer is queued like any other write, so it goes out after whatever
                        // request is in flight.
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getAes_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 1:
                        action = 1;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 2:
                        action = 2;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 3:
                        action = 3;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 4:
                        action = 0;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 5:
                        action = 1;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 24:
                    case 29:
                    case 30:
                        action = 5;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    case 32:
                        action = 6;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getSecret_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                    default:
                        action = 4;
                        enqueue(CommandRequest.newWriteRequest(characteristicAuthReponse, getNxpResult(mBluetoothBean.getAes_key(), content, action), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
                        break;
                }
                // Recomputes the response only for the log, picking the AES key exactly when
                // action is 4, which matches the branches above.
                DebugLogger.v(TAG, "content=" + content + "\n发送action=" + action + " nxp= " + NxpStringUtils.resultFromNxp(action == 4 ? mBluetoothBean.getAes_key(): mBluetoothBean.getSecret_key(), content, action));
            } else if (characteristic == characteristicAcessCompleteFlag) {
                DebugLogger.v(TAG, "AcessCompleteFlag:" + content);
                // "01" means success: the reset cancels the 45 s timer and pending retries before
                // listeners hear of the handshake and state becomes CONNECTED. Any other value
                // reports ERROR_AUTH_ERROR and sets DISCONNECTED without disconnecting the GATT
                // here.
                if (content.equals("01")) {
                    //鉴权成功
                    resetStateAndMessage();
                    notifyAuthChallenged(true, "");
                    notifyBleConnectSuccess();
                } else {
                    notifyAuthChallenged(false, ConnectError.ERROR_AUTH_ERROR.getDescription());
                    notifyBleConnectFailed(ConnectError.ERROR_AUTH_ERROR);
                }
            } else if (characteristic == characteristicConnectFailureReason) {
                DebugLogger.v(TAG, "ConnectFailureReason:" + content + "___errorMessage=" + CarCommandErrorUtil.connectFailureReasonMessage(applicationContext, content));
                // Listeners get the raw reason text. connectError makes the reconnect wait 5 s,
                // and gatt.disconnect then leads into that path through onConnectionStateChange.
                notifyAuthChallenged(false, content);
                connectError.set(true);
                gatt.disconnect();
            } else if (characteristic == characteristicVehicleLockStatus) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":VehicleLockStatus");
                // "01" confirms the unlock and at once queues a drive-cycle request with value
                // "1"; "02" confirms a lock; other values are only logged.
                if (content.equals("01")) {
                    DebugLogger.d("XXX","write drive cycle service request");
                    notifyCommandState(CarCommand.BASE_DOOR_UNLOCK, true, content);
                    // Set before sending so the challenge for the drive-cycle request is answered
                    // for BASE_DRIVE_CYCLE; sendBluetoothCommand then sets the same value again.
                    curCommand = CarCommand.BASE_DRIVE_CYCLE;
                    //车门解锁后发送驾驶循环请求
                    sendBluetoothCommand(CarCommand.BASE_DRIVE_CYCLE, false, "1");
                } else if (content.equals("02")) {
                    notifyCommandState(CarCommand.BASE_DOOR_LOCK, true, content);
                }
            } else if (characteristic == characteristicBootLockStatus) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":BootLockStatus");
                // Only "01" is reported; other boot lock values are only logged.
                if (content.equals("01")) {
                    notifyCommandState(CarCommand.BASE_BOOT_UNLOCK, true, content);
                }
            } else if (characteristic == characteristicBootUnlockServiceRequest) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":BootUnlockServiceRequest");
            } else if (characteristic == characteristicVehicleUnlockServiceRequest) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":VehicleUnlockServiceRequest");
            } else if (characteristic == characteristicDriveCycleServiceRequest) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":characteristicDriveCycleServiceRequest");
            } else if (characteristic == characteristicDriveCycleTimer) {
                DebugLogger.v(TAG, new String(characteristic.getValue()) + ":DriveCycleTimer");
            } else if (characteristic == characteristicP2pIsOnline) {
                DebugLogger.d(TAG, "p2p是否在线:" + new String(characteristic.getValue()));
                notifyCommandState(CarCommand.P2P_IS_ONLINE, true, content);
            } else if (characteristic == characteristicP2pDisplay) {
                notifyCommandState(CarCommand.P2P_SYSTEM_CHECK, true, content);
            } else if (characteristic == characteristicIecuToTboxCtrlpotcl) {

            } else if (characteristic == characteristicAutoDrvngStsRequest) {
                DebugLogger.d(TAG, "请求p2p当前状态:" + new String(characteristic.getValue()));

            } else if (characteristic == characteristicAutoDrvngSysSts) {
                // Status and route notifications are reported under the request commands that
                // asked for them, with the raw text as value.
                notifyCommandState(CarCommand.P2P_REQUEST_STATE, true, content);
            } else if (characteristic == characteristicRouteRequest) {

            } else if (characteristic == characteristicRouteState) {
                notifyCommandState(CarCommand.P2P_REQUEST_ROUTE, true, content);
            } else if (characteristic == characteristicP2pExeavlbl) {

            } else if (characteristic == characteristicP2pControlRequest) {

            } else if (characteristic == characteristicAIParkngFbk) {
                notifyCommandState(CarCommand.AI_PARKING_NGFBK, true, content);
            } else if (characteristic == characteristicRpaParkingFbk) {
                notifyCommandState(CarCommand.RPA_PARKING_FBK, true, content);
            } else if (characteristic == characteristicDriveCycleFailureReason) {
                DebugLogger.v(TAG, "Error:\nReason:心跳失败原因___Value=" + content + "___errorMessage=" + CarCommandErrorUtil.failureReasonMessage(applicationContext, content));
                // Failure-reason notifications report a failed callback for the matching command,
                // passing the raw reason code as value.
                notifyCommandState(CarCommand.BASE_DRIVE_CYCLE, false, content);
            } else if (characteristic == characteristicVehicleUnlockFailureReason) {
                DebugLogger.v(TAG, "Error:\nReason:车门解锁失败原因___Value=" + content + "___errorMessage=" + CarCommandErrorUtil.failureReasonMessage(applicationContext, content));
                notifyCommandState(CarCommand.BASE_DOOR_UNLOCK, false, content);
            } else if (characteristic == characteristicVehicleLockFailureReason) {
                DebugLogger.v(TAG, "Error:\nReason:车门上锁失败原因___Value=" + content + "___errorMessage=" + CarCommandErrorUtil.failureReasonMessage(applicationContext, content));

                notifyCommandState(CarCommand.BASE_DOOR_LOCK, false, content);
            } else if (characteristic == characteristicBootUnlockFailureReason) {
                DebugLogger.v(TAG, "Error:\nReason:后备箱解锁失败原因___Value=" + content + "___errorMessage=" + CarCommandErrorUtil.failureReasonMessage(applicationContext, content));
                notifyCommandState(CarCommand.BASE_BOOT_UNLOCK, false, content);
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            DebugLogger.e(TAG, "onMtuChanged");
            // The queue advances even after a failed MTU change.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                DebugLogger.e(TAG, "onMtuChanged error: " + status + ", mtu: " + mtu);
                onError(gatt.getDevice(), ERROR_MTU_REQUEST, status);
            }
            mOperationInProgress = false;
            nextRequest();
        }

        @Override
        public void onConnectionUpdated(final BluetoothGatt gatt, final int interval, final int latency,
                                        final int timeout, final int status) {
            DebugLogger.e(TAG, "onConnectionUpdated");
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // 59: 不可接受的连接间隔
                if (status == 59) {
                    DebugLogger.e(TAG, "onConnectionUpdated received status: Unacceptable connection interval, interval: "
                            + interval + ", latency: " + latency + ", timeout: " + timeout);
                } else {
                    DebugLogger.e(TAG, "onConnectionUpdated received status: " + status + ", interval: " + interval
                            + ", latency: " + latency + ", timeout: " + timeout);
                    onError(gatt.getDevice(), ERROR_CONNECTION_PRIORITY_REQUEST, status);
                }
            }
            // Only a priority request started on API 26+ waits for this callback; updates not
            // requested by the queue leave it alone.
            if (mConnectionPriorityOperationInProgress) {
                mConnectionPriorityOperationInProgress = false;
                mOperationInProgress = false;
                nextRequest();
            }
        }

        /**
         * 执行队列中的下一个请求，先取初始化队列，再取任务队列
         */
        private synchronized void nextRequest() {
            // The single place that starts GATT work; only one operation runs at a time because
            // the flag stays set until its completion callback clears it.
            if (mOperationInProgress) {
                return;
            }

            // Get the next request. First try using initialization queue
            CommandRequest request = mInitQueue != null ? mInitQueue.poll() : null;

            // If there are no more requests in the initialization queue...
            if (request == null) {
                // If the device was initializing...
                if (mInitInProgress) {
                    // Throw away the queue to enable repeating it in case of reconnection
                    mInitQueue = null;
                    mInitInProgress = false;

                    // And notify the manager that we are done with initialization.
                    notifyDeviceReady(mBluetoothDevice);
                }

                // Use the normal queue, or return if there are no more operations
                request = mTaskQueue.poll();
                // Both queues are empty: the flag stays false, so the next enqueue starts at once.
                if (request == null) {
                    return;
                }
            }

            // Set before starting so that a completion callback from another thread cannot start a
            // second operation while this one is being issued.
            mOperationInProgress = true;

            // Start the request; if this fails, the next request will be started
            boolean result_v;
            switch (request.type) {
                // State related requests
                case CREATE_BOND: {
                    result_v = internalCreateBond();
                    break;
                }
                case READ_CHARACTERISTIC: {
                    result_v = request.characteristic != null && internalReadCharacteristic(request.characteristic);
                    break;
                }
                case SEND_BOOKING_ID: {
                    // Same write as WRITE_CHARACTERISTIC, but it also tells listeners the
                    // handshake has started; an empty data array still passes the null check and
                    // is written.
                    result_v = request.characteristic != null && request.data != null;
                    if (result_v) {
                        //开始执行
                        notifyStartAuthChallenge();
                        DebugLogger.w(TAG, String.format("开始发送bookingId(%s)进行鉴权", new String(request.data)));
                        final BluetoothGattCharacteristic writeCharacteristic = request.characteristic;
                        writeCharacteristic.setValue(request.data);
                        writeCharacteristic.setWriteType(request.writeType);
                        // Completion arrives in onCharacteristicWrite, which starts the next
                        // request.
                        result_v = internalWriteCharacteristic(writeCharacteristic);
                    }
                    break;
                }
                case WRITE_CHARACTERISTIC: {
                    result_v = request.characteristic != null && request.data != null;
                    if (result_v) {
                        final BluetoothGattCharacteristic writeCharacteristic = request.characteristic;
                        writeCharacteristic.setValue(request.data);
                        writeCharacteristic.setWriteType(request.writeType);
                        result_v = internalWriteCharacteristic(writeCharacteristic);
                    }
                    break;
                }
                case READ_DESCRIPTOR: {
                    result_v = request.descriptor != null && internalReadDescriptor(request.descriptor);
                    break;
                }
                case WRITE_DESCRIPTOR: {
                    result_v = request.descriptor != null && request.data != null;
                    if (result_v) {
                        final BluetoothGattDescriptor writeDescriptor = request.descriptor;
                        writeDescriptor.setValue(request.data);
                        // Routed through internalWriteDescriptorWorkaround, which swaps the parent
                        // characteristic's write type for the duration of the call.
                        result_v = internalWriteDescriptor(writeDescriptor);
                    }
                    break;
                }
                case ENABLE_NOTIFICATIONS: {
                    result_v = request.characteristic != null && internalEnableNotifications(request.characteristic);
                    break;
                }
                case ENABLE_INDICATIONS: {
                    result_v = request.characteristic != null && internalEnableIndications(request.characteristic);
                    break;
                }
                case ENABLE_SERVICE_CHANGED_INDICATIONS: {
                    result_v = ensureServiceChangedEnabled();
                    break;
                }
                case REQUEST_MTU: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result_v = internalRequestMtu(request.value);
                    } else result_v = false;
                    break;
                }
                case REQUEST_CONNECTION_PRIORITY: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //完成由onConnectionUpdated回调通知
                        mConnectionPriorityOperationInProgress = true;
                        // If the request is rejected, the block at the end clears this waiting
                        // flag again.
                        result_v = internalRequestConnectionPriority(request.value);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //Request is executed synchronously...
                        result_v = internalRequestConnectionPriority(request.value);
                        // Below API 26 no callback follows an accepted request, so the 100 ms post
                        // on mHandler frees the queue instead.
                        if (result_v) {
                            //没有回调，延迟100ms后继续执行下一个请求
                            mHandler.postDelayed(() -> {
                                mOperationInProgress = false;
                                nextRequest();
                            }, 100);
                        }
                    } else {
                        result_v = false;
                    }
                    break;
                }
                default: {
                    // Request types without a case are skipped as not started.
                    result_v = false;
                    break;
                }
            }
            // A request that could not start is dropped and the next one is tried at once; this
            // recursion continues until one starts or both queues are empty.
            if (!result_v) {
                mConnectionPriorityOperationInProgress = false;
                mOperationInProgress = false;
                nextRequest();
            }
        }
    }
}
