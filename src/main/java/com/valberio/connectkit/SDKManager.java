/*
 * Acts as one shared object that routes MQTT traffic between the phone and per-business managers.
 * initSDK must run first, because it creates the request and manager maps and registers with
 * EventBus, which delivers MqttEvent callbacks on the main thread. When MQTT connects, it
 * subscribes to the v2d topics for the device MAC and publishes a connect request. Each arriving
 * message is mapped by its topic segment to a registered BaseManager and handed over, decrypted
 * first when secure mode is on and a pki has been injected. Outgoing messages pass through
 * publish, which encrypts under the same condition and reports status 100 to listeners when MQTT
 * is down.
 */
package com.valberio.connectkit;

import android.content.Context;
import android.util.Log;

import com.valberio.connectkit.version.NewVersionCheck;
import com.valberio.connectkit.mqtt.MqttEvent;
import com.valberio.connectkit.mqtt.client.MqttHelper;
import com.valberio.connectkit.base.BaseConnectRequest;
import com.valberio.connectkit.base.BaseControlRequest;
import com.valberio.connectkit.base.BaseManager;
import com.valberio.connectkit.base.BaseReqBean;
import com.valberio.connectkit.deviceconnect.DeviceConnectListener;
import com.valberio.connectkit.deviceconnect.DeviceConnectManager;
import com.valberio.connectkit.deviceconnect.request.ConnectRequestData;
import com.valberio.connectkit.utils.DeviceIdProvider;
import com.valberio.connectkit.utils.MessageEncoder;
import com.valberio.connectkit.utils.MessageType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SDKManager {

	public final static String TAG = "BaseManager \uff1a" + SDKManager.class.getSimpleName();

	/**
	 * Created lazily by getInstance and cleared by recycle, so the next getInstance after recycle
	 * builds a fresh object that needs initSDK again.
	 */
	private static SDKManager instance = null;

	protected Context context;

	/**
	 * Keyed by message id: sendMessageToMQTT records the method name of every control request
	 * here, and getmReqBeans exposes the map. Null until initSDK.
	 */
	protected Map<String, BaseReqBean> reqBeans = null;

	/**
	 * Keyed by business type, the fourth topic segment, e.g. "music" for
	 * "/peripheral/phone/music/v2d/<mac>". Null before initSDK and after recycle, and addManager
	 * ignores calls in that state.
	 */
	private Map<String, BaseManager> managers = null;

	private String version;
	private IByodPki byodPki;

	public static SDKManager getInstance() {
		if (instance == null) {
			Log.v(TAG,"new Instance");
			instance = new SDKManager();
		}
		return instance;
	}

	protected SDKManager() {
	}

	/**
	 * Replaces both maps on every call, so calling it again discards registered managers and
	 * request records; the isRegistered check stops EventBus from throwing on a second register of
	 * the same subscriber.
	 */
	public void initSDK(Context context) {
		Log.v(TAG, "initSDK : " + context);
		this.context = context;
		this.reqBeans = new HashMap<>();
		managers = new HashMap<>();
		this.version = "v1.3";
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void recycle() {
		Log.v(TAG, "recycleSDK");
		// Unregistering first stops further MqttEvents from reaching this object while it is torn
		// down; this must follow initSDK, since managers is iterated without a null check.
		EventBus.getDefault().unregister(this);

		for (BaseManager manager : managers.values()) {
			manager.recycle();
		}

		managers = null;
		// Callers that still hold the old reference keep the recycled object, while getInstance
		// will build a new one.
		instance = null;
	}

	public void addManager(String businessTyp, BaseManager baseManager) {
		Log.i(TAG, "addManager : " + businessTyp + " ,baseManager is : " + baseManager);
		if (managers != null) {
			managers.put(businessTyp, baseManager);
		}
	}

	public void sendMessageToMQTT(String businessType, String method, BaseControlRequest req) {
		Log.v(TAG, "sendMessage businessType is : " + businessType + " ,method Name is : " + method + " ,bean is : " + req.toString());
		// The request is recorded under its message id before publishing, so the entry exists even
		// if publish drops the message or MQTT is down.
		reqBeans.put(req.getMsg_id(), new BaseReqBean(method));
		// For business type "music" this gives "/peripheral/phone/music/d2v/<device id>", with
		// direction segment d2v, whereas the subscribed topics use v2d.
		publish("/peripheral/phone/" + businessType + "/d2v/" + DeviceIdProvider.getDeviceId(context), MessageEncoder.encode(req));
	}

	public void dispatchManager(String businessType, String msg) {
		Log.i(TAG, "dispatchManager : " + businessType + " ,message is : " + msg);
		// A business type with no registered manager, including the empty string returned for
		// short topics, is ignored without any log.
		BaseManager baseManager = managers.get(businessType);
		if (baseManager != null) {
			// In secure mode with a pki present, a message whose decryption throws is dropped, so
			// the manager never receives cipher text; without a pki the raw text passes through
			// even in secure mode.
			if (NewVersionCheck.ConnectMode.isSecureMode() && getInstance().getByodPki() != null) {
				String plainText;
				try {
					plainText = getInstance().getByodPki().decrypt(msg);
				} catch (Exception e) {
					Log.e(TAG, "decrypt message failed, message dropped : " + businessType);
					e.printStackTrace();
					return;
				}
				baseManager.handleMessage(plainText);

			} else {
				baseManager.handleMessage(msg);
			}
		}

	}

	/**
	 * Acts only on connected, connect-failed, message-arrived and connection-lost events; any
	 * other type falls through to default.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MqttEvent event) {
		int type = event.getType();
		Log.v(TAG, "type = " + type + " ,event is : " + event.toString());
		switch (type) {
			case MqttEvent.TYPE_CONNECTED: {
				Log.v(TAG, "MQTT CONNECT SUCCESS");
				String macAddr = DeviceConnectManager.getInstance().getmDeviceMac();
				// Subscribing before connectAvn publishes lets replies on these topics be
				// received; the extra "/peripheral/avn/will" topic is treated below as a lost
				// connection.
				subscribe(
						new String[]{"/peripheral/phone/v2d/" + macAddr,
								"/peripheral/phone/volume/v2d/" + macAddr,
								"/peripheral/phone/music/v2d/" + macAddr,
								"/peripheral/phone/accessrule/v2d/" + macAddr,
								"/peripheral/phone/audiobook/v2d/" + macAddr,
								"/peripheral/phone/navigation/v2d/" + macAddr,
								"/peripheral/phone/calibration/v2d/" + macAddr,
								"/peripheral/phone/powermode/v2d/" + macAddr,
								"/peripheral/phone/skylight/v2d/" + macAddr,
								"/peripheral/phone/aircleaner/v2d/" + macAddr,
								"/peripheral/phone/carwindow/v2d/" + macAddr,
								"/peripheral/phone/aircondition/v2d/" + macAddr,
								"/peripheral/phone/soundeffect/v2d/" + macAddr,
								"/peripheral/phone/sunroofshade/v2d/" + macAddr,
								"/peripheral/phone/fmam/v2d/" + macAddr,
								"/peripheral/phone/seat/v2d/" + macAddr,
								"/peripheral/phone/speech/v2d/" + macAddr,
								"/peripheral/phone/allight/v2d/" + macAddr,
								"/peripheral/avn/will"});
				connectAvn();
                break;
			}
			case MqttEvent.TYPE_CONNECT_FAILED: {
				Log.v(TAG, "MQTT CONNECT FAILED");
				// Null entries in the listener list are logged and skipped, and each non-null
				// listener gets status 100.
				for (DeviceConnectListener conn : DeviceConnectManager.getInstance().getmListenerLists()) {
					if (conn != null) {
						conn.onConnectStatusChanged(100, "MQTT\u8fde\u63a5\u5931\u8d25", "");
					} else {
						Log.e(TAG, "conn callback is null");
					}
				}
                break;
			}
			case MqttEvent.TYPE_MESSAGE_ARRIVED: {
				String topic = event.getTopic();
				// Any other topic is dispatched by its fourth segment, e.g.
				// "/peripheral/phone/volume/v2d/AA" splits to "", "peripheral", "phone", "volume",
				// so "volume" is the business type.
				if (!topic.equals("/peripheral/avn/will")) {
					String message = new String(event.getPayload());
					Log.i(TAG, "topic = " + topic + ",message is : " + message);
					dispatchManager(getBusinessTypeFormTopic(topic), message);
				} else {
					Log.i(TAG, "byod service is no longer exist, disconnect mqtt server");
					handleMqttConnectLost();
				}
				break;
			}
			case MqttEvent.TYPE_CONNECTION_LOST: {
				Log.v(TAG, "MQTT CONNECT LOST");
				handleMqttConnectLost();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Shared by connection-lost events and will-topic messages: listeners get status 101 before
	 * DeviceConnectManager drops the MQTT link.
	 */
	private void handleMqttConnectLost() {
		for (DeviceConnectListener conn : DeviceConnectManager.getInstance().getmListenerLists()) {
			if (conn != null) {
				conn.onConnectStatusChanged(101, "MQTT\u8fde\u63a5\u4e22\u5931", "");
			} else {
				Log.e(TAG, "conn callback is null");
			}
		}
		DeviceConnectManager.getInstance().disMQTT();
	}

	/**
	 * Returns the live map rather than a copy, so callers that remove entries change the SDK's own
	 * record.
	 */
	public Map<String, BaseReqBean> getmReqBeans() {
		return reqBeans;
	}

	public Context getmContext() {
		return context;
	}

	public String getVersion() {
		return version;
	}

	private void connectAvn() {
		Log.v(TAG, "connectAVN");
		// vin, MAC, name, signature and the version string set in initSDK are always set, even
		// when null, while account, car-owner flag and phone are set only when non-null.
		ConnectRequestData data = new ConnectRequestData();
		data.setVin(DeviceConnectManager.getInstance().getmVin());
		data.setMac(DeviceConnectManager.getInstance().getmDeviceMac());
		data.setName(DeviceConnectManager.getInstance().getmDeviceName());
		data.setVersion(version);
		data.setSignature(DeviceConnectManager.getInstance().getSignature());

		//account
		if (DeviceConnectManager.getInstance().getAccount() != null) {
			data.setAccount(DeviceConnectManager.getInstance().getAccount());
		}
		if (DeviceConnectManager.getInstance().isCarOwner() != null) {
			data.setCarOwner(DeviceConnectManager.getInstance().isCarOwner());
		}
		String phoneMac = DeviceConnectManager.getInstance().getPhone();
        if (phoneMac != null) {
            data.setPhone(phoneMac);
        }
        BaseConnectRequest conn = new BaseConnectRequest(data);
		conn.setMsg_type(MessageType.CONN.getValue());
		// Connect and disconnect requests share the topic "/peripheral/phone" and differ in
		// msg_type; a disconnect carries only the MAC.
		publish("/peripheral/phone", MessageEncoder.encode(conn));
	}

	public void disconnAVN() {
		Log.v(TAG, "disconnAVN");
		ConnectRequestData data = new ConnectRequestData();
		data.setMac(DeviceConnectManager.getInstance().getmDeviceMac());
		BaseConnectRequest conn = new BaseConnectRequest(data);
		conn.setMsg_type(MessageType.DISCONN.getValue());
		publish("/peripheral/phone", MessageEncoder.encode(conn));
	}

	private void publish(String topic, String message) {
		Log.v(TAG, "publish ,topic is : " + topic + " ,msg is : " + message);
		// An encryption failure drops the message with only a log entry, whereas the disconnected
		// case below also reports status 100 to listeners.
		if (NewVersionCheck.ConnectMode.isSecureMode() && getInstance().getByodPki() != null) {
			try {
				message = getInstance().getByodPki().encrypt(message);
            } catch (Exception e) {
			    Log.e(TAG, "encrypt message failed, message dropped : " + topic);
			    e.printStackTrace();
			    return;
            }
        }
		if (MqttHelper.INSTANCE.isConnected()) {
			MqttHelper.INSTANCE.publish(topic, message.getBytes());
		} else {
			for (DeviceConnectListener conn : DeviceConnectManager.getInstance().getmListenerLists()) {
				if (conn != null) {
					conn.onConnectStatusChanged(100, "MQTT\u8fde\u63a5\u5931\u8d25", "");
				}
			}
			Log.e(TAG, "MQTT ont connected");
		}

	}

	private void subscribe(String[] topics) {
		// One QoS entry per topic, all 0, which is MQTT at-most-once delivery.
		int[] qos = new int[topics.length];
		for (int i = 0; i < topics.length; ++i) {
			qos[i] = 0;
		}
		Log.v(TAG, "subscribe : " + Arrays.toString(topics));
		// When MQTT is not connected the subscription is only logged, and this method does not
		// retry it.
		if (MqttHelper.INSTANCE.isConnected()) {
			Log.d(TAG, "topic=" + Arrays.toString(topics));
			MqttHelper.INSTANCE.subscribe(topics, qos);
		} else {
			Log.e(TAG, "MQTT ont connected");
		}

	}

	/**
	 * @param topic topic split by "/"
	 * @return the fourth segment of the topic, or an empty string
	 */
	public static String getBusinessTypeFormTopic(String topic) {
		// split keeps the leading empty string, so index 3 is the fourth path segment;
		// "/peripheral/phone" yields three parts, so the result is "".
		String[] topics = topic.split("/");
		String regex = "";
		if (topics.length > 3) {
			regex = topics[3];
		}
		return regex;
	}

	/**
	 * The pki is consulted only while NewVersionCheck.ConnectMode reports secure mode, and
	 * injecting null turns encryption and decryption off even then.
	 */
	public void injectByodPki(IByodPki pki) {
		this.byodPki = pki;
	}

	public IByodPki getByodPki() {
		return byodPki;
	}
}
