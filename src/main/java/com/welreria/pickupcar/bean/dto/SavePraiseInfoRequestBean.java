/*
 * Builds a praise submission for one order. The constructor packs the order ID, two ratings, the
 * text and an anonymity flag into one map, then places it under either takeParams or sendParams of
 * a nested PraiseJson, chosen by orderType.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

import java.util.HashMap;

public class SavePraiseInfoRequestBean extends BaseRequestBean {
    /**
     * praiseJson : {"takeParams":{"orderId":"xx","attitude":"xx","speed":"xx","content":"xx","anonymous":"0"},"sendParams":{"orderId":"xx","attitude":"xx","speed":"xx","content":"xx","anonymous":"0"}}
     */

    private PraiseJson praiseJson;

    public PraiseJson getPraiseJson() {
        return praiseJson;
    }

    public void setPraiseJson(PraiseJson praiseJson) {
        this.praiseJson = praiseJson;
    }


    public SavePraiseInfoRequestBean(String orderId, int attitude, int speed, String content, int anonymous, String orderType) {
        // A single map serves both legs despite the local variable's name; only where it is placed
        // below differs.
        HashMap<String, Object> takeParams = new HashMap<>();
        takeParams.put("orderId", orderId);
        // attitude, speed and anonymous go in as boxed Integers, not as the strings shown in the
        // sample.
        takeParams.put("attitude", attitude);
        takeParams.put("speed", speed);
        takeParams.put("content", content);
        takeParams.put("anonymous", anonymous);
        praiseJson = new PraiseJson();
        // Matching ignores case, so "send" becomes "SEND" and fills sendParams while takeParams
        // stays null. Any other value leaves both maps null, and a null orderType throws
        // NullPointerException.
        switch (orderType.toUpperCase()){
            case "TAKE":
                praiseJson.setTakeParams(takeParams);
                break;
            case "SEND":
                praiseJson.setSendParams(takeParams);
                break;
            default:
                break;
        }

    }

    /**
     * Wrapper around the two maps; each setter stores the given map itself rather than a copy.
     */
    public static class PraiseJson {
        /**
         * takeParams : {"orderId":"xx","attitude":"xx","speed":"xx","content":"xx","anonymous":"0"}
         * sendParams : {"orderId":"xx","attitude":"xx","speed":"xx","content":"xx","anonymous":"0"}
         */

        private HashMap<String, Object> takeParams;
        private HashMap<String, Object> sendParams;

        public HashMap<String, Object> getTakeParams() {
            return takeParams;
        }

        public void setTakeParams(HashMap<String, Object> takeParams) {
            this.takeParams = takeParams;
        }

        public HashMap<String, Object> getSendParams() {
            return sendParams;
        }

        public void setSendParams(HashMap<String, Object> sendParams) {
            this.sendParams = sendParams;
        }
    }

}
