package com.welreria.vehicle.ble;

/**
 * Each constant pairs a command string with a description. Many constants share a string, such as
 * "01" or "1", so identify a command by the constant, never by its string.
 */
public enum CarCommand {
    /**
     * 基础指令 - 指令ID命令
     */
    BASE_BOOKING_ID("", "发送BOOKING_ID"),
    /**
     * 基础指令 - 锁车门
     */
    BASE_DOOR_LOCK("1", "锁车门"),
    /**
     * 基础指令 - 解锁车门
     */
    BASE_DOOR_UNLOCK("1", "解锁车门"),
    /**
     * 基础指令 - 解锁后备箱
     */
    BASE_BOOT_UNLOCK("1", "解锁后备箱"),
    /**
     * 基础指令 - 远程一键启动
     */
    BASE_DRIVE_CYCLE("1", "120秒打火"),

    /**
     * 基础指令 - 远程一键启动
     */
    BASE_P2P_CYCLE("1", "120秒打火"),

    /**
     * p2p控制指令 - 查询泊车状态
     */
    P2P_REQUEST_STATE("01", "请求p2p泊车状态"),

    /**
     * p2p控制指令 - app发送主动退出p2p泊车
     */
    P2P_EXIT("01", "app主动退出p2p泊车"),

    /**
     * p2p控制指令 - 请求手动模式选择
     */
    P2P_MANUAL_MODE("11", "请求手动模式选择"),

    /**
     * p2p控制指令 - 请求手动控制泊车结束
     */
    P2P_MANUAL_MODE_EXIT("02", "请求手动控制泊车结束"),

    /**
     * p2p控制指令 - 请求获取泊车线路
     */
    P2P_REQUEST_ROUTE("01", "请求泊车线路"),


    /**
     * p2p控制指令 - 请求选择泊车路线1
     */
    P2P_CHOICE_ROUTE_1("2101", "请求选择泊车路线1"),
    
    /**
     * p2p控制指令 - 请求选择泊车路线2
     */
    P2P_CHOICE_ROUTE_2("2102", "请求选择泊车路线2"),




    /**
     * 手动挡操作指令 - 前进，按下发送“前进”，松开发送“取消”
     */
    MOVE_FORWARD("00010000", "前进"),

    /**
     * 手动挡操作指令 - 后退，按下发送“后退”，松开发送“取消”
     */
    MOVE_BACKWARD("00020000", "后退"),
    
    /**
     * 手动挡操作指令 - 左转，按下发送“左转”，松开发送“取消”
     */
    TURN_LEFT("00040000", "左转"),

    /**
     * 手动挡操作指令 - 右转，按下发送“右转”，松开发送“取消”
     */
    TURN_RIGHT("00080000", "右转"),




    /**
     * 平行泊出 - 跳变处理
     */
    SLIDE("01", "滑动"),
    /**
     * Uses the same "00000000" string as TURN_CANCEL.
     */
    SLIDE_CANCEL("00000000", "滑动取消"),




    /**
     * p2p控制指令 - p2p是否在线
     */
    P2P_IS_ONLINE("01", "p2p是否在线"),

    /**
     * p2p控制指令 - 倒库场景拖拽轨迹，松开屏幕后
     */
    TURN_CANCEL("00000000", "取消"),

    /**
     * p2p控制指令 - 系统自检成功、系统自检失败、取消
     */
    P2P_SYSTEM_CHECK("01", "系统自检"),


    /**
     * p2p控制指令 - 跳变处理
     */
    P2P_HOP("31", "跳变处理"),


    /**------------------------------------------------------ AI智驾泊车 ------------------------------------------------------**/
    /**
     * AI智驾泊车 - 查询泊车状态
     */
    AI_PARKING_REQUEST_STATE("01", "获取智驾系统状态"),

    /**
     * AI智驾泊车 - 请求进入智能泊入
     */
    AI_PARKING_IN_SYSTEM_START("30", "请求进入智能泊入"),

    /**
     * AI智驾泊车 - 长按泊车
     */
    AI_PARKING_PARK("01", "长按泊车"),
    AI_PARKING_PARK_STOP("00", "暂停泊车"),


    /**
     * AI智驾泊车 - 接收FMU发送的数据
     */
    AI_PARKING_NGFBK("", "接收FMU发送的数据"),

    /**
     * AI智驾泊車 - 库位选择
     */
    AI_PARKING_TARGET_CHOSEN("", "库位选择"),

    /**
     * AI智驾泊車 - 确认泊入的库位
     */
    AI_PARKING_CONFIRM_SPACE("21", "确认泊入的库位"),

    /**
     * AI智能泊入 - 取消泊入
     */
    AI_PARKING_CANCEL_PARK_IN("32", "取消智能泊入"),

    /**------------------------------------------------------ AI智驾泊车 ------------------------------------------------------**/

    /**-------发送和接受RPA指令 ----------**/
    RPA_PARKING_FBK("", "RPA接收数据"),

    RPA_PARKING_REQ("", "RPA发送数据");



    /**
     * Not final. Enum constants are single shared instances, so a change through setCommand is
     * seen by every caller in the process.
     */
    private String command;
    private final String desc;
    CarCommand(String command, String desc) {
        this.command = command;
        this.desc = desc;
    }

    public String getCommand() {
        return command;
    }

    /**
     * The new value stays in place for all later getCommand calls on this constant until it is set
     * again. It is not reset per request.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public String getDesc() {
        return desc;
    }
}
