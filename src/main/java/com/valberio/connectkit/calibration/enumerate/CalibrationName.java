/*
 * String keys naming calibration properties. Most are flags telling whether a feature command is
 * supported. The last four name proportion-based position controls for three windows and the
 * skylight.
 */
package com.valberio.connectkit.calibration.enumerate;

public class CalibrationName {

    //是否支持空调电源的指令
    public static final String SUPPORT_AC_SWITCH = "SupportAcSwitch";


    //是否支持空气净化器自动模式的指令
    public static final String SUPPORT_AIR_CLEANER_AUTO_MODE = "SupportAirCleanerAutoMode";


    //是否支持空气净化器开关的指令
    public static final String SUPPORT_AIR_CLEANER_SWITCH = "SupportAirCleanerSwitch";


    //是否支持调节空气净化器风速档位的指令
    public static final String SUPPORT_AIR_CLEANER_GEAR = "SupportAirCleanerGear";

    //是否支持空调自动模式的指令
    public static final String SUPPORT_AIR_CONDITION_AUTO_MODE = "SupportAirConditionAutoMode";

    //是否支持天窗通风的指令
    public static final String SUPPORT_SKY_LIGHT_VENTILATION = "SupportSkyLightVentilation";


    //是否支持天窗开关的指令
    public static final String SUPPORT_SKY_LIGHT_SWITCH = "SupportSkyLightSwitch";


    //是否支持车内氛围灯的指令
    public static final String SUPPORT_AMBIENT_LIGHTS = "SupportAmbientLights";


    //是否支持音乐控制的指令
    public static final String SUPPORT_MUSIC_CONTROL = "SupportMusicControl";


    //是否支持语音听书的指令
    public static final String SUPPORT_ABOOK_CONTROL = "SupportAbookControl";


    //是否支持设置目的地
    public static final String SUPPORT_DESTINATION_CONTROL = "SupportDestinationControl";




    //是否支持设置目主驾温度
    public static final String SUPPORT_MAIN_DRIVER_TEMP_CONTROL = "SupportMainDriverTempControl";


    //是否支持设置副驾温度
    public static final String SUPPORT_COPILOT_TEMP_CONTROL = "SupportCopilotTempControl";


    //是否支持调节风量
    public static final String SUPPORT_WIND_SIZE_CONTROL = "SupportWindSizeControl";

    /**
     * Support flag key for temperature synchronisation control, using the same Support prefix as
     * the other flags.
     */
    public static final String SUPPORT_TEMP_SYNC_CONTROL = "SupportTempSyncControl";

    //是否支持切换循环模式的指令
    public static final String SUPPORT_CYCLE_MODE_CHANGE = "SupportCycleModeChange";


    //是否支持空调开关的指令
    public static final String SUPPORT_AIR_CONDITION_SWITCH = "SupportAirConditionSwitch";


    //是否支持设置途经点的指令
    public static final String SUPPORT_APPROACH_POINT_CONTROL = "SupportApproachPointControl";






    /**
     * Support flag key for volume control.
     */
    public static final String SUPPORT_VOLUME_CONTROL = "SupportVolumeControl";



    //副驾驶车窗开启 关闭
    public static final String SUPPORT_ONE_CONTROL_COPILOT_WINDOW_OPEN = "SupportOneControlCopilotWindowOpen";
    /**
     * Closing counterpart of the copilot window open flag; open and close are reported under
     * separate keys.
     */
    public static final String SUPPORT_ONE_CONTROL_COPILOT_WINDOW_CLOSE = "SupportOneControlCopilotWindowClose";

    //二排左窗开启 关闭
    public static final String SUPPORT_ONE_CONTROL_SECOND_LEFT_WINDOW_OPEN = "SupportOneControlSecondLeftWindowOpen";
    /**
     * Closing counterpart of the second-row left window open flag.
     */
    public static final String SUPPORT_ONE_CONTROL_SECOND_LEFT_WINDOW_CLOSE = "SupportOneControlSecondLeftWindowClose";

    //二排右窗开启 关闭
    public static final String SUPPORT_ONE_CONTROL_SECOND_RIGHT_WINDOW_OPEN = "SupportOneControlSecondRightWindowOpen";
    /**
     * Closing counterpart of the second-row right window open flag.
     */
    public static final String SUPPORT_ONE_CONTROL_SECOND_RIGHT_WINDOW_CLOSE = "SupportOneControlSecondRightWindowClose";


    /**
     * Names a proportion-based position control for the copilot window, not a support flag.
     */
    public static final String COPILOT_WINDOW_POSITION_CONTROL_PROPORTION = "CopilotWindowPositionControlProportion";

    /**
     * Proportion-based position control for the second-row left window.
     */
    public static final String SECOND_LEFT_WINDOW_POSITION_CONTROL_PROPORTION = "SecondLeftWindowPositionControlProportion";
    /**
     * The same control for the second-row right window.
     */
    public static final String SECOND_RIGHT_WINDOW_POSITION_CONTROL_PROPORTION = "SecondRightWindowPositionControlProportion";


    /**
     * The same control for the skylight.
     */
    public static final String SKY_LIGHT_POSITION_CONTROL_PROPORTION = "SkyLightPositionControlProportion";


}
