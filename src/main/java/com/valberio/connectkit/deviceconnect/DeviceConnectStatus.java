/*
 * Integer codes delivered through onConnectStatusChanged. Values 0 to 12 match the ret values of
 * connection answers, and DeviceConnectManager closes MQTT for 1 to 10. 103 is what
 * terminateConnect reports when discovery finds nothing, and 100 to 102 are MQTT results.
 */
package com.valberio.connectkit.deviceconnect;

public class DeviceConnectStatus {
    public static final int STATUS_CONNECT_SUCCESS = 0; //连接成功
    public static final int STATUS_CONNECT_REJECT = 1; //连接被拒绝
    public static final int STATUS_REACH_MAX = 2; //连接数达到上限
    public static final int STATUS_DISCONNECT = 3; //断开连接
    public static final int STATUS_PAIR_AVN_FAILED = 4; //绑定AVN失败
    public static final int STATUS_NOT_LOGIN = 5; //未登录
    public static final int STATUS_LOGOUT = 6; //已有账号与设备登出
    public static final int STATUS_KICK_OUT = 7; //被踢下线
    public static final int STATUS_OTHER_DEVICE_CONNECTING = 8; //已有设备连接中
    public static final int STATUS_VIN_NOT_MATCH = 9; //车辆与VIN匹配不一致
    public static final int STATUS_CERT_EXPIRED = 10; //证书过期
    /**
     * 11 and 12 fall outside the 1 to 10 range that closes MQTT in dispatchAnswer.
     */
    public static final int STATUS_CERT_DOWNLOADING = 11; //证书下载中
    public static final int STATUS_CERT_IS_NULL = 12; //证书为空
    public static final int STATUS_CAN_NOT_FIND_DEVICE = 103; // 无法发现设备连接超时
    public static final int RESULT_MQTT_CONN_FAILED = 100;                //Mqtt连接失败
    public static final int RESULT_MQTT_CONN_LOST = 101;                   //Mqtt连接断开
    public static final int RESULT_MQTT_CERTIFACATE_LACK = 102;     //证书欠缺
}
