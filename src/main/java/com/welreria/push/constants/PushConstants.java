/*
 * Shared string keys and one fixed platform value for push code; interface fields are implicitly
 * public, static and final.
 */
package com.welreria.push.constants;

public interface PushConstants {
    String PUSH_DEVICE_ID = "push_device_id";
    String IS_PUSH_ROUTE_PARAM_KEY = "is_push_route_param_key";
    String BRAND_CODE_KEY = "brandCode";
    String PLAT_FORM_KEY = "platForm";
    String PLAT_FORM_VALUE = "saicRW";
    String ALI_PUSH_EXTRA_KEY = "ali_push_extra_key";


}
