/*
 * Sends analytics events for the showroom and car-series screens. Each method looks up IGioService
 * through RouterManager on every call, builds a new string map of attributes and fires one named
 * event. When no analytics service is registered, the call does nothing. Most events add source
 * "android", and the learn-more, purchase and test-drive events add a fixed channel value.
 */
package com.welreria.carcontrol.utils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;

public class VehicleGioUtils {

    //车系详情了解更多埋点
    public static void gioLearnmoreClick(String series){
        // Only this event carries the channel tag without a source tag. The series value is put in
        // as given, so a null series is sent as a null value.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("series",series);
            map.put("Channel","app/h5/mini-programe");
            gioService.onEvent("R_sr_learnmore_buttonclick",map);
        }
    }

    //车系详情购买埋点
    public static void gioPurchaseClick(String position,String series){
        // The purchase and test-drive events use the same four keys (position, series, channel and
        // source); only the event name differs.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("position",position);
            map.put("series",series);
            map.put("Channel","app/h5/mini-programe");
            map.put("source","android");
            gioService.onEvent("R_sr_purchase_buttonclick",map);
        }
    }

    //车系详情在线试驾埋点
    public static void gioTestdriveClick(String position,String series){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("position",position);
            map.put("series",series);
            map.put("Channel","app/h5/mini-programe");
            map.put("source","android");
            gioService.onEvent("R_sr_testdrive_buttonclick",map);
        }
    }

    //点击车系详情中尊宝
    public static void gioFinancialserviceClick(String series){
        // Unlike the purchase and test-drive events, this one has no channel key and no position,
        // only series and source.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("series",series);
            map.put("source","android");
            gioService.onEvent("R_sr_mr_financialservice_click",map);
        }
    }

    //车系详情预约到店按钮
    public static void gioExpstoreClick(String position,String series){
        // Sends position, series and source but no channel key.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("position",position);
            map.put("series",series);
            map.put("source","android");
            gioService.onEvent("R_sr_expstore_buttonclick",map);
        }
    }

    //车系详情预约更多离你最近的门店
    public static void gioMoreexpstoreClick(){
        // Carries only the source attribute, so no store or series is recorded.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("source","android");
            gioService.onEvent("R_sr_moreexpstore_buttonclick",map);
        }
    }

    /**
     * 埋点-车辆保养提醒
     */
    public static void gioMaintainClick(){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            // The capacity hint of 2 matches the two entries. The page-name attribute is fixed to
            // the showroom label.
            HashMap<String, String> map = new HashMap<String, String>(2);
            map.put("source","android");
            map.put("Pagename_pvar","展厅");
            gioService.onEvent("RAPP_sr_maintainReminder",map);
        }
    }

    /**
     * 埋点-车型信息点击
     *
     * @param carExposeVar 车名或车系code
     */
    public static void gioPmallhomecarClick(String carExposeVar){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            // The value is passed through unchanged, and per the doc it may be either a car name
            // or a series code. No source tag is added here.
            HashMap<String, String> map = new HashMap<String, String>(1);
            map.put("carexpose_var",carExposeVar);
            gioService.onEvent("pmallhomecar_click",map);
        }
    }

    /**
     * 埋点-心愿车型点击
     *
     * @param wishCarVar 车名
     */
    public static void gioPmallwishClick(String wishCarVar){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            // Like the car-model click, this sends one attribute and no source tag.
            HashMap<String, String> map = new HashMap<String, String>(1);
            map.put("wishcar_var",wishCarVar);
            gioService.onEvent("pmallwish_click",map);
        }
    }

    /**
     * 埋点-点击品牌信息-给品牌留言后点击more info 的次数
     *
     */
    public static void gioBrandInfoMoreInfoClick(){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            // A single-entry map that holds only the source tag.
            HashMap<String, String> map = new HashMap<String, String>(1);
            map.put("source","android");
            gioService.onEvent("SR_BrandInfo_MoreInfo",map);
        }
    }

    /**
     * 埋点-点击品牌信息-点击给品牌留言点击更多情况
     *
     * @param msgIndex 点击第几条消息
     */
    public static void gioBrandInfoNewsClick(int msgIndex){
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null){
            HashMap<String, String> map = new HashMap<String, String>(2);
            // The index is sent as its decimal string, so 3 becomes "3", under a key named for the
            // message name.
            map.put("msgname_var",String.valueOf(msgIndex));
            map.put("source","android");
            gioService.onEvent("SR_BrandInfo_News",map);
        }
    }
}
