/*
 * Maps server error codes, given as strings, to user-facing messages. The one-argument form
 * supplies a generic retry message as the fallback. The two-argument form parses the code and
 * switches over known values, mostly reading string resources through UIUtils.getString; in two
 * cases it returns fixed Chinese literals instead. Any code without a case, and any input that
 * ends up as 500, returns the fallback text unchanged. The public constants name some codes used
 * by callers, but the switch matches on literal numbers rather than on them.
 */
package com.welreria.vehicle.utils;

import android.text.TextUtils;

import com.welreria.vehicle.core.R;
import com.welreria.vehicle.core.utils.ParseUtils;

public class ErrorCodeUtils {

    /**
     * Login codes. 14101, 14102 and 14108 share one message in the switch, while 14682 has no case
     * and so yields the caller's fallback text.
     */
    public static final int LOGIN_ERROR_14101 = 14101;
    public static final int LOGIN_ERROR_14102 = 14102;
    public static final int LOGIN_ERROR_14108 = 14108;
    public static final int LOGIN_ERROR_14682 = 14682;
    public static final int LOGIN_ERROR_14683 = 14683;
    public static final int LOGIN_ERROR_14032 = 14032;
    public static final int LOGIN_ERROR_14033 = 14033;

    /**
     * PIN codes. 14729 and 14737 to 14739 map to attempt-count messages, while 14732 shares the
     * generic wrong-PIN message with 14733 through 14736.
     */
    public static final int PIN_ERROR_14729 = 14729;
    public static final int PIN_ERROR_14732 = 14732;
    public static final int PIN_ERROR_14737 = 14737;
    public static final int PIN_ERROR_14738 = 14738;
    public static final int PIN_ERROR_14739 = 14739;

    /**
     * The fallback reads as a backend-error, try-again-later message, so codes without a case
     * still show something.
     */
    public static String getErrorContentByCode(String errorCode) {

        return getErrorContentByCode(errorCode, "后台出错，请稍后重试");
    }

    public static String getErrorContentByCode(String errorCode, String content) {

        // 500 matches no case below, so it marks "no usable code": a null or empty errorCode keeps
        // this value and the caller's content is returned.
        int code = 500;

        if (!TextUtils.isEmpty(errorCode)) {
            // Whitespace is trimmed before parsing, so " 14033 " still matches case 14033; the
            // text goes to ParseUtils.parseInt with 500 as its second argument.
            code = ParseUtils.parseInt(errorCode.trim(), 500); // 主动去除两边的空格
        }

        // err starts as the fallback, so the default branch and every unmatched code return it
        // without extra handling.
        String err = content;

        switch (code) {

                case 14032:
                    err = UIUtils.getString(R.string.vehicle_error_image_verify_code);//图形验证码有误
                    break;
                // 14033 and 14026 return hard-coded Chinese strings rather than resource ids, so
                // they show the same text whatever resources are loaded.
                case 14033:
                    err = "您输入的密码和账户名不匹配";
                    break;
                // Uses the same account-locked message as 14712 further down, so changing that
                // resource changes both codes.
                case 14035:
                    err = UIUtils.getString(R.string.vehicle_error_account_lock);
                    break;

                case 14036:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_refresh);//刷新图形验证码
                    break;

                // Three codes share the phone-already-registered message through fall-through
                // cases.
                case 14012:
                case 14600:
                case 14030:
                    err = UIUtils.getString(R.string.vehicle_error_phone_number_registered);//这个手机号已经被注册为用户了
                    break;

                case 14026:
                    err = "该淘宝账号已经绑定了~";
                    break;

                // All three login codes reuse the message whose resource is named after 14101.
                case 14101:
                case 14102:
                case 14108:
                    err = UIUtils.getString(R.string.vehicle_error_14101);
                    break;
                case 14020:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_send_failed);//验证码发送失败，请稍后重试
                    break;
                // 14681 and 14701 share the expired-code-retry message, while 14018 uses the plain
                // expired message.
                case 14681:
                case 14701:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_expire_retry);
                    break;
                case 14683:
                    err = UIUtils.getString(R.string.vehicle_error_14683);
                    break;
                // 14680, 14700 and 14017 are separate cases, but all three resolve to the same
                // verify-code-retry resource.
                case 14680:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_retry);
                    break;
                case 14685:
                    err = UIUtils.getString(R.string.vehicle_auth_code_frequently);
                    break;
                case 14018:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_expire);
                    break;
                case 14700:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_retry);
                    break;

                case 14017:
                    err = UIUtils.getString(R.string.vehicle_error_verify_code_retry);
                    break;

                // Four codes from different ranges share the authorization-expired message.
                case 14093:
                case 14094:
                case 14503:
                case 14513:
                    err = UIUtils.getString(R.string.vehicle_error_authorization_expiry);
                    break;

                case 14106:
                    err = UIUtils.getString(R.string.vehicle_error_14106);
                    break;
                case 14564:
                    err = UIUtils.getString(R.string.vehicle_error_car_already_bound);
                    break;

                // Order and booking codes: commit failure, date already reserved, order already
                // cancelled, order not cancellable and nonexistent order.
                case 21634:

                    err = UIUtils.getString(R.string.vehicle_error_commit_failed);

                    break;
                case 21621:

                    err = UIUtils.getString(R.string.vehicle_have_reserved_this_date);

                    break;
                case 17524:

                    err = UIUtils.getString(R.string.vehicle_order_has_been_canceled);

                    break;
                case 17600:

                    err = UIUtils.getString(R.string.vehicle_can_not_be_canceled);

                    break;
                case 21627:

                    err = UIUtils.getString(R.string.vehicle_nonexistent_order);

                    break;
                case 30102:

                    err = UIUtils.getString(R.string.vehicle_error_30102);

                    break;

                // Identity and real-name verification results: retry, three failed attempts,
                // mismatch, expired document and name retry; 14708 uses the mvcode and VIN
                // mismatch resource.
                case 14703:
                    err = UIUtils.getString(R.string.vehicle_error_id_retry);
                    break;
                case 14704:
                    err = UIUtils.getString(R.string.vehicle_error_id_fault_three_times);
                    break;
                case 14705:
                    err = UIUtils.getString(R.string.vehicle_error_id_not_match);
                    break;
                case 14706:
                    err = UIUtils.getString(R.string.vehicle_error_id_expire);
                    break;
                case 14707:
                    err = UIUtils.getString(R.string.vehicle_error_real_name_retry);
                    break;
                case 14708:
                    err = UIUtils.getString(R.string.vehicle_mvcode_vin_not_match);
                    break;
                // The attempt-count messages are not in numeric order: 14729 is the sixth failure,
                // and 14737 to 14739 are the third to fifth, going by the resource names.
                case 14729:
                    err = UIUtils.getString(R.string.vehicle_error_pin_fault_six_times);//PIN码错误6次
                    break;
                case 14737:
                    err = UIUtils.getString(R.string.vehicle_error_pin_fault_three_times);//PIN码错误3次
                    break;
                case 14738:
                    err = UIUtils.getString(R.string.vehicle_error_pin_fault_forth_times);//PIN码错误4次
                    break;
                case 14739:
                    err = UIUtils.getString(R.string.vehicle_error_pin_fault_five_times);//PIN码错误5次
                    break;
                case 14622:
                    err = UIUtils.getString(R.string.vehicle_error_license_no);
                    break;

                // Shares the account-locked resource with 14035.
                case 14712:
                    err = UIUtils.getString(R.string.vehicle_error_account_lock);
                    break;

                // Uses the same unbound-current-car resource as 14641 and 14632 below.
                case 14621:
                    err = UIUtils.getString(R.string.vehicle_error_unbound_current_car); //无法删除当前使用车辆
                    break;

                case 14752:
                    err = UIUtils.getString(R.string.vehicle_no_access_operate);
                    break;

                // The five 151xx codes here report that the instruction could not be sent; 15102
                // alone reports that it was not executed correctly.
                case 15100:
                case 15101:
                case 15103:
                case 15113:
                case 15114:
                    err = UIUtils.getString(R.string.vehicle_error_instruction_send_fault);
                    break;
                case 15102:
                    err = UIUtils.getString(R.string.vehicle_error_instruction_execute_fault);//服务器没有正确执行指令
                    break;
                // Three codes share the info-not-exist message.
                case 14561:
                case 14690:
                case 14702:
                    err = UIUtils.getString(R.string.vehicle_error_info_not_exist);//您查询的信息不存在
                    break;

                case 14570:
                    err = UIUtils.getString(R.string.vehicle_error_no_car_bound);
                    break;

                // PIN entry checks: 14650 is an invalid PIN, 14652 and 14653 share the same-PIN
                // message, and 14571 reports that the two entries differ.
                case 14650:
                    err = UIUtils.getString(R.string.vehicle_error_invalid_pincode);//无效pincode
                    break;
                case 14652:
                case 14653:
                    err = UIUtils.getString(R.string.vehicle_error_same_pincode);//两次输入的PIN码相同
                    break;
                case 14571:
                    err = UIUtils.getString(R.string.vehicle_error_pincode_not_same);// 两次输入的pinCode不相同
                    break;
                // Reuses the unbound-current-car message of 14621.
                case 14641:
                case 14632:
                    err = UIUtils.getString(R.string.vehicle_error_unbound_current_car);
                    break;
                case 14631:
                    err = UIUtils.getString(R.string.vehicle_phone_number_error);//您输入的手机号有误，请重新输入您的手机号
                    break;
                case 14633:
                    err = UIUtils.getString(R.string.vehicle_error_phone_name_empty);
                    break;
                case 14593:
                        err = UIUtils.getString(R.string.vehicle_error_no_need_space);
                    break;
                // Voiceprint update failures 18008 to 18010 share one message; 18013 is the delete
                // failure.
                case 18008:
                case 18009:
                case 18010:
                    err = UIUtils.getString(R.string.vehicle_error_update_voice);
                    break;
                case 18013:
                    err = UIUtils.getString(R.string.vehicle_error_delete_voice);//删除声纹失败
                    break;
                // Generic wrong-PIN message for five consecutive codes, including PIN_ERROR_14732;
                // the attempt-count codes 14737 to 14739 are handled above.
                case 14732:
                case 14733:
                case 14734:
                case 14735:
                case 14736:

                    err = UIUtils.getString(R.string.vehicle_error_pin_code);//您输入的PIN码错误
                    break;
                case 14514:
                    err = UIUtils.getString(R.string.vehicle_error_scan_code_used);//二维码已被使用
                    break;

                // 27502 to 27504 report VIN not found, name error and ID card error.
                case 27502:
                    err = UIUtils.getString(R.string.vehicle_vin_not_exist);
                    break;
                case 27503:
                    err = UIUtils.getString(R.string.vehicle_name_error);
                    break;
                case 27504:
                    err = UIUtils.getString(R.string.vehicle_idcard_error);
                    break;
                // The scan-token message covers two pairs of 145xx codes plus 14095.
                case 14501:
                case 14502:
                case 14511:
                case 14512:
                case 14095:
                    err = UIUtils.getString(R.string.vehicle_error_scan_token);
                    break;

                    // Remote-control codes: 14801 means no remote service permission, 15001 is the
                    // default failure, 15002 and 15003 mean no need to repeat, and 15006 means too
                    // frequent.
                    case 14801://远控权限错误码
                        err = UIUtils.getString(R.string.vehicle_no_access_remote_service);
                        break;

                case 15001:
                    err = UIUtils.getString(R.string.vehicle_remote_control_error_default);
                    break;
                case 15002:
                case 15003:
                    err = UIUtils.getString(R.string.vehicle_error_no_redo);//无需重复操作
                    break;

                case 15006:
                    err = UIUtils.getString(R.string.vehicle_error_frequent_operation);
                    break;

                // 15104 means the model is unsupported, 15106 a poor network, 15111 a vehicle
                // without authorization, and 15112 a failed operation.
                case 15104:
                    err = UIUtils.getString(R.string.vehicle_no_access_remote_car);//该车型暂不支持远控服务
                    break;
                case 15106://远控网络错误码
                    err = UIUtils.getString(R.string.vehicle_network_not_awesome);
                    break;
                case 15111:
                    err = UIUtils.getString(R.string.vehicle_error_car_no_authorization);
                    break;
                case 15112:
                    err = UIUtils.getString(R.string.vehicle_error_operation_failed);//操作失败，请重新操作
                    break;

                // 预约车位
                case 15800:
                    // Each parking reservation code has its own resource; 15808 has no case and
                    // falls back to content.
                    err = UIUtils.getString(R.string.vehicle_reservation_error);
                    break;
                case 15801:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15801);
                    break;
                case 15802:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15802);
                    break;
                case 15803:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15803);
                    break;

                case 15804:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15804);
                    break;
                case 15805:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15805);
                    break;
                case 15806:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15806);
                    break;
                case 15807:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15807);
                    break;
                case 15809:
                    err = UIUtils.getString(R.string.vehicle_reservation_error_15809);
                    break;
                // Each 2167x code has its own resource named after it.
                case 21670:
                    err = UIUtils.getString(R.string.vehicle_error_21670);
                    break;
                case 21671:
                    err = UIUtils.getString(R.string.vehicle_error_21671);
                    break;
                case 21672:
                    err = UIUtils.getString(R.string.vehicle_error_21672);
                    break;

                // Vehicle binding codes: invalid engine code, binding in progress, missing
                // documents and two numbered messages.
                case 27008:
                    err = UIUtils.getString(R.string.vehicle_error_invalid_engine_code);//引擎代码无效
                    break;
                case 27009:
                    err = UIUtils.getString(R.string.vehicle_error_bind_car_in_process);//正在绑定车辆
                    break;
                case 27010:
                    err = UIUtils.getString(R.string.vehicle_error_27010);
                    break;

                case 27011:
                    err = UIUtils.getString(R.string.vehicle_error_27011);
                    break;
                case 27024:
                    err = UIUtils.getString(R.string.vehicle_bind_car_queshi_info);//资料缺失
                    break;
                // Both key-fetch failures share one message; 27110 has its own.
                case 27115:
                case 27116:
                    err = UIUtils.getString(R.string.vehicle_error_get_key_failed);//获取密匙失败
                    break;
                case 27110:
                    err = UIUtils.getString(R.string.vehicle_error_authorize_ten);
                    break;
                default:
                    break;
        }

        return err;
    }
}
