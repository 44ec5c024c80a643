/*
 * Turns a server error code string into a message for the user. The code is trimmed and parsed to
 * an int, then a large switch picks a string resource through StringUtils.getString or, for two
 * groups, a hard-coded literal. A code that matches no case returns the default the caller passed
 * in, and the one-argument overload passes the empty string. The nested ErrorCode holds named int
 * constants that serve as case labels here and as the values NetworkErrorProcessor compares
 * against, so changing one of them moves a case label as well.
 */
package com.alnetor.init.tasks.net;

import com.blankj.utilcode.util.StringUtils;
import com.alnetor.init.tasks.R;

/**
 * Keeps no state: every call is a fresh parse and a fresh resource lookup, so it can be called
 * from any thread that may read resources.
 */
public class ErrorCodeUtils {
    /**
     * With this overload an unknown code gives "" rather than null, so callers can test for it
     * with TextUtils.isEmpty. NetworkErrorProcessor does this before putting in its own fallback
     * text.
     */
    public static String getErrorContentByCode(String errorCode) {
        return getErrorContentByCode(errorCode, "");
    }

    /**
     * errorCode must be non-null, because trim() is called on it directly and null throws
     * NullPointerException before any lookup. defaultMsg is returned as given only when the parsed
     * number matches no case, and it may itself be null.
     */
    public static String getErrorContentByCode(String errorCode, String defaultMsg) {
        // Starting from the default means the default branch of the switch needs no assignment of
        // its own.
        String errorMsg = defaultMsg;
        int errorCodeNum;
        try {
            // Integer.valueOf accepts only an optional sign and decimal digits. trim removes
            // surrounding whitespace first, so " 402 " parses to 402. Text beyond int range, such
            // as "99999999999", also throws NumberFormatException.
            errorCodeNum = Integer.valueOf(errorCode.trim());
        } catch (NumberFormatException e) {
            // Any code that cannot be parsed, such as "abc" or "", is forced to 500. That value
            // matches the FEEDBACK_ERROR_500 case below, so it returns the hard-coded literal and
            // not defaultMsg, which means a non-numeric code never gets the caller's default.
            errorCodeNum = 500;
            // The parse failure is only printed and not rethrown, so the method always goes on to
            // the switch.
            e.printStackTrace();
        }
        // Case labels must be compile-time constants, which is why the ErrorCode fields are static
        // final ints. The same value appearing twice, as a literal and as a constant, would not
        // compile, so a new code that is already listed is caught at build time.
        switch (errorCodeNum) {
            // Unrelated codes share a message by stacking labels that fall through to one
            // assignment. Each group ends in break, and without it the next group's assignment
            // would overwrite errorMsg.
            case 2:
            case 3:
            case 14001:
                // StringUtils.getString looks up the resource id through the application's
                // resources, so this text follows the device locale, unlike the two literal
                // messages below.
                errorMsg = StringUtils.getString(R.string.init_error_request_failed);
                break;
            case 402:
                errorMsg = StringUtils.getString(R.string.init_nick_name_already_exist);
                break;
            // FEEDBACK_ERROR_500 equals 500, the same value set when parsing fails. Both a real
            // 500 and an unreadable code therefore end up here.
            case ErrorCode.FEEDBACK_ERROR_500:
            case 20000:
                // A literal and not a resource, so this text does not change with the locale as
                // the resource-based messages do.
                errorMsg = "解析服务器结果异常";
                break;
            case 14011:
            case 14644:
                // Also a literal, shared by 14011 and 14644.
                errorMsg = "您输入的手机号码有误，请重新输入！";
                break;
            case 14012:
                // Case 14600 further down returns this same resource, so the caller cannot tell
                // these two codes apart.
                errorMsg = StringUtils.getString(R.string.init_error_phone_number_registered);
                break;
            case 14015:
                errorMsg = StringUtils.getString(R.string.init_error_no_password);
                break;
            case 14016:
                errorMsg = StringUtils.getString(R.string.init_error_password_format);
                break;
            case 14017:
            case 14700:
                // Case 14680 below returns this same resource, but through a case of its own.
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_retry);
                break;
            case 14018:
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_expire);
                break;
            case 14020:
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_send_failed);
                break;
            case 14030:
                errorMsg = StringUtils.getString(R.string.init_phone_number_no_register);
                break;
            case 14031:
                errorMsg = StringUtils.getString(R.string.init_wrong_password_input_again_pls);
                break;
            // Named constants and plain literals are mixed as labels. Both compile to the same int
            // comparison, so LOGIN_ERROR_14032 behaves exactly like writing 14032.
            case ErrorCode.LOGIN_ERROR_14032:
                errorMsg = StringUtils.getString(R.string.init_error_image_verify_code);
                break;
            case ErrorCode.LOGIN_ERROR_14033:
                errorMsg = StringUtils.getString(R.string.init_password_not_matched);
                break;
            case 14034:
                errorMsg = StringUtils.getString(R.string.init_error_phone_number_empty);
                break;
            case 14035:
                // Case 14712 further down returns this same resource.
                errorMsg = StringUtils.getString(R.string.init_error_account_lock);
                break;
            case 14036:
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_refresh);
                break;
            case 14041:
                errorMsg = StringUtils.getString(R.string.init_error_file_too_large);
                break;
            case 14093:
            case 14094:
            case 14503:
            case 14513:
                // Four codes from two numeric ranges, 1409x and 145xx, share this message.
                errorMsg = StringUtils.getString(R.string.init_error_authorization_expiry);
                break;
            case 14095:
            case 14501:
            case 14502:
            case 14511:
            case 14512:
                errorMsg = StringUtils.getString(R.string.init_error_scan_token);
                break;
            // NetworkErrorProcessor.handleErrorResponse sends these three codes to its
            // session-expiry path and never looks them up here. Only direct calls to this method
            // reach this case.
            case ErrorCode.LOGIN_ERROR_14101:
            case ErrorCode.LOGIN_ERROR_14102:
            case ErrorCode.LOGIN_ERROR_14108:
                errorMsg = StringUtils.getString(R.string.init_error_14101);
                break;
            case 14106:
                errorMsg = StringUtils.getString(R.string.init_error_14106);
                break;
            case 14131:
                errorMsg = StringUtils.getString(R.string.init_error_nickname);
                break;
            case 14181:
                errorMsg = StringUtils.getString(R.string.init_error_tb_account_bound_retry);
                break;
            case 14182:
                errorMsg = StringUtils.getString(R.string.init_error_tb_account_not_bound);
                break;
            case 14183:
                errorMsg = StringUtils.getString(R.string.init_error_tb_account_already_bound);
                break;
            case 14514:
                errorMsg = StringUtils.getString(R.string.init_error_scan_code_used);
                break;
            case 14561:
            case 14690:
            case 14702:
                errorMsg = StringUtils.getString(R.string.init_error_info_not_exist);
                break;
            case 14564:
                errorMsg = StringUtils.getString(R.string.init_error_car_already_bound);
                break;
            case 14570:
                errorMsg = StringUtils.getString(R.string.init_error_no_car_bound);
                break;
            case 14571:
                errorMsg = StringUtils.getString(R.string.init_error_pincode_not_same);
                break;
            case 14593:
                errorMsg = StringUtils.getString(R.string.init_error_no_need_space);
                break;
            case 14595:
                errorMsg = StringUtils.getString(R.string.init_error_invalid_email);
                break;
            case 14600:
                errorMsg = StringUtils.getString(R.string.init_error_phone_number_registered);
                break;
            case 14621:
            case 14632:
            case 14641:
                errorMsg = StringUtils.getString(R.string.init_error_unbound_current_car);
                break;
            case 14622:
                errorMsg = StringUtils.getString(R.string.init_error_license_no);
                break;
            case 14631:
                errorMsg = StringUtils.getString(R.string.init_phone_number_error);
                break;
            case 14633:
                errorMsg = StringUtils.getString(R.string.init_error_phone_name_empty);
                break;
            case 14642:
                errorMsg = StringUtils.getString(R.string.init_error_buy_car_name);
                break;
            case 14643:
                errorMsg = StringUtils.getString(R.string.init_error_buy_car_id);
                break;
            case 14650:
                errorMsg = StringUtils.getString(R.string.init_error_invalid_pincode);
                break;
            case 14652:
                errorMsg = StringUtils.getString(R.string.init_error_reset_pin_is_same);
                break;
            case 14653:
                errorMsg = StringUtils.getString(R.string.init_error_same_pincode);
                break;
            case 14680:
                // Same resource as the 14017/14700 group, kept as a separate label.
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_retry);
                break;
            case 14681:
            case 14701:
                errorMsg = StringUtils.getString(R.string.init_error_verify_code_expire_retry);
                break;
            case ErrorCode.LOGIN_ERROR_14682:
                errorMsg = StringUtils.getString(R.string.init_error_14682);
                break;
            case ErrorCode.LOGIN_ERROR_14683:
                errorMsg = StringUtils.getString(R.string.init_error_14683);
                break;
            case 14685:
                errorMsg = StringUtils.getString(R.string.init_auth_code_frequently);
                break;
            case 14691:
                errorMsg = StringUtils.getString(R.string.init_error_password_retry);
                break;
            case 14703:
                errorMsg = StringUtils.getString(R.string.init_error_id_retry);
                break;
            case 14704:
                errorMsg = StringUtils.getString(R.string.init_error_id_fault_three_times);
                break;
            case 14705:
                errorMsg = StringUtils.getString(R.string.init_error_id_not_match);
                break;
            case 14706:
                errorMsg = StringUtils.getString(R.string.init_error_id_expire);
                break;
            case 14707:
                errorMsg = StringUtils.getString(R.string.init_error_real_name_retry);
                break;
            case 14708:
                errorMsg = StringUtils.getString(R.string.init_mvcode_vin_not_match);
                break;
            case 14712:
                errorMsg = StringUtils.getString(R.string.init_error_account_lock);
                break;
            case 14713:
                errorMsg = StringUtils.getString(R.string.init_error_old_password_retry);
                break;
            case 14714:
                errorMsg = StringUtils.getString(R.string.init_error_new_password_retry);
                break;
            case 14715:
                errorMsg = StringUtils.getString(R.string.init_error_same_password);
                break;
            // For example "14729" selects init_error_pin_fault_six_times. The plain literals 14733
            // to 14736 are mixed in with the PIN_ERROR constants around them.
            case ErrorCode.PIN_ERROR_14729:
                errorMsg = StringUtils.getString(R.string.init_error_pin_fault_six_times);
                break;
            case ErrorCode.PIN_ERROR_14732:
            case 14734:
            case 14735:
            case 14736:
                errorMsg = StringUtils.getString(R.string.init_error_pin_code);
                break;
            case 14733:
                errorMsg = StringUtils.getString(R.string.init_error_pin_fault_three_times);
                break;
            case ErrorCode.PIN_ERROR_14737:
                // Same resource as the plain 14733 case just above, so 14733 and 14737 give the
                // caller the same text.
                errorMsg = StringUtils.getString(R.string.init_error_pin_fault_three_times);
                break;
            case ErrorCode.PIN_ERROR_14738:
                errorMsg = StringUtils.getString(R.string.init_error_pin_fault_forth_times);
                break;
            case ErrorCode.PIN_ERROR_14739:
                errorMsg = StringUtils.getString(R.string.init_error_pin_fault_five_times);
                break;
            case 14741:
            case 14742://更换形象照失败
                errorMsg = StringUtils.getString(R.string.init_error_avatar_upload_fault);
                break;
            case 14752:
                errorMsg = StringUtils.getString(R.string.init_no_access_operate);
                break;
            case 14801:
                errorMsg = StringUtils.getString(R.string.init_no_access_remote_service);
                break;
            case 15001:
                errorMsg = StringUtils.getString(R.string.init_remote_control_error_default);
                break;
            case 15002:
            case 15003:
                errorMsg = StringUtils.getString(R.string.init_error_no_redo);
                break;
            case 15006:
                errorMsg = StringUtils.getString(R.string.init_error_frequent_operation);
                break;
            // Five codes, including 15113 and 15114 from further along the range, share one
            // resource. 15102 and 15104 sit between them with messages of their own.
            case 15100:
            case 15101:
            case 15103:
            case 15113:
            case 15114:
                errorMsg = StringUtils.getString(R.string.init_error_instruction_send_fault);
                break;
            case 15102:
                errorMsg = StringUtils.getString(R.string.init_error_instruction_execute_fault);
                break;
            case 15104:
                errorMsg = StringUtils.getString(R.string.init_no_access_remote_car);
                break;
            case 15106:
                errorMsg = StringUtils.getString(R.string.init_network_not_awesome);
                break;
            case 15111:
                errorMsg = StringUtils.getString(R.string.init_error_car_no_authorization);
                break;
            case 15112:
                errorMsg = StringUtils.getString(R.string.init_error_operation_failed);
                break;
            // Each of 15800 to 15809 has its own resource except 15808, which has no case. For
            // example "15808" with the one-argument overload returns "".
            case 15800:
                errorMsg = StringUtils.getString(R.string.init_reservation_error);
                break;
            case 15801:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15801);
                break;
            case 15802:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15802);
                break;
            case 15803:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15803);
                break;
            case 15804:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15804);
                break;
            case 15805:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15805);
                break;
            case 15806:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15806);
                break;
            case 15807:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15807);
                break;
            case 15809:
                errorMsg = StringUtils.getString(R.string.init_reservation_error_15809);
                break;
            case 16009:
                errorMsg = StringUtils.getString(R.string.init_error_16009);
                break;
            // All fourteen consecutive codes from 16541 to 16554 share one resource. A code just
            // outside that range, such as 16555, falls to the default.
            case 16541:
            case 16542:
            case 16543:
            case 16544:
            case 16545:
            case 16546:
            case 16547:
            case 16548:
            case 16549:
            case 16550:
            case 16551:
            case 16552:
            case 16553:
            case 16554:
                errorMsg = StringUtils.getString(R.string.init_error_no_update);
                break;
            case 17524:
                errorMsg = StringUtils.getString(R.string.init_order_has_been_canceled);
                break;
            case 17600:
                errorMsg = StringUtils.getString(R.string.init_can_not_be_canceled);
                break;
            case 18008:
            case 18009:
            case 18010:
                errorMsg = StringUtils.getString(R.string.init_error_update_voice);
                break;
            // These codes reuse the same request-failed resource as 2, 3 and 14001.
            case 18012:
            case 18014:
            case 18016:
            case 18018:
            case 18103:
            case 18104:
                errorMsg = StringUtils.getString(R.string.init_error_request_failed);
                break;
            case 18013:
                errorMsg = StringUtils.getString(R.string.init_error_delete_voice);
                break;
            case 20516:
                errorMsg = StringUtils.getString(R.string.init_error_20516);
                break;
            // Four consecutive codes share this resource.
            case 21100:
            case 21101:
            case 21102:
            case 21103:
                errorMsg = StringUtils.getString(R.string.init_error_wangyi_dun);
                break;
            case 21522:
                errorMsg = StringUtils.getString(R.string.init_error_21522);
                break;
            case 21523:
                errorMsg = StringUtils.getString(R.string.init_no_scroe);
                break;
            case 21620:
                errorMsg = StringUtils.getString(R.string.init_error_21620);
                break;
            case 21621:
                errorMsg = StringUtils.getString(R.string.init_have_reserved_this_date);
                break;
            case 21623:
                errorMsg = StringUtils.getString(R.string.init_error_21623);
                break;
            case 21624:
                errorMsg = StringUtils.getString(R.string.init_error_21624);
                break;
            case 21627:
                errorMsg = StringUtils.getString(R.string.init_nonexistent_order);
                break;
            case 21634:
                errorMsg = StringUtils.getString(R.string.init_error_commit_failed);
                break;
            // The 21663 to 21672 run skips 21664 and 21667, which return defaultMsg.
            case 21658:
                errorMsg = StringUtils.getString(R.string.init_error_21658);
                break;
            case 21663:
                errorMsg = StringUtils.getString(R.string.init_error_21663);
                break;
            case 21665:
                errorMsg = StringUtils.getString(R.string.init_error_21665);
                break;
            case 21666:
                errorMsg = StringUtils.getString(R.string.init_error_21666);
                break;
            case 21668:
                errorMsg = StringUtils.getString(R.string.init_error_21668);
                break;
            case 21669:
                errorMsg = StringUtils.getString(R.string.init_error_21669);
                break;
            case 21670:
                errorMsg = StringUtils.getString(R.string.init_error_21670);
                break;
            case 21671:
                errorMsg = StringUtils.getString(R.string.init_error_21671);
                break;
            case 21672:
                errorMsg = StringUtils.getString(R.string.init_error_21672);
                break;
            case 27007:
                errorMsg = StringUtils.getString(R.string.init_error_invalid_vincode);
                break;
            case 27008:
                errorMsg = StringUtils.getString(R.string.init_error_invalid_engine_code);
                break;
            case 27009:
                errorMsg = StringUtils.getString(R.string.init_error_bind_car_in_process);
                break;
            case 27010:
                errorMsg = StringUtils.getString(R.string.init_error_27010);
                break;
            case 27011:
                errorMsg = StringUtils.getString(R.string.init_error_27011);
                break;
            case 27024:
                errorMsg = StringUtils.getString(R.string.init_bind_car_queshi_info);
                break;
            case 27110:
                errorMsg = StringUtils.getString(R.string.init_error_authorize_ten);
                break;
            // Two adjacent codes share this resource.
            case 27115:
            case 27116:
                errorMsg = StringUtils.getString(R.string.init_error_get_key_failed);
                break;
            case 27502:
                errorMsg = StringUtils.getString(R.string.init_vin_not_exist);
                break;
            case 27503:
                errorMsg = StringUtils.getString(R.string.init_name_error);
                break;
            case 27504:
                errorMsg = StringUtils.getString(R.string.init_idcard_error);
                break;
            case 30101:
                errorMsg = StringUtils.getString(R.string.init_error_30101);
                break;
            case 30102:
                errorMsg = StringUtils.getString(R.string.init_error_30102);
                break;
            case 30513:
                errorMsg = StringUtils.getString(R.string.init_error_30513);
                break;
            case 30602:
                errorMsg = StringUtils.getString(R.string.init_error_30602);
                break;
            case 30603:
                errorMsg = StringUtils.getString(R.string.init_error_30603);
                break;
            case 30604:
                errorMsg = StringUtils.getString(R.string.init_error_30604);
                break;
            case 30802:
                errorMsg = StringUtils.getString(R.string.init_error_30802);
                break;
            case 30803:
                errorMsg = StringUtils.getString(R.string.init_error_30803);
                break;
            case 34502:
                errorMsg = StringUtils.getString(R.string.init_content_not_null);
                break;
            // NetworkErrorProcessor also sends COMMUNITY_ERROR_40303 to its session-expiry path
            // first, so only direct calls return this text.
            case ErrorCode.COMMUNITY_ERROR_40303:
                errorMsg = StringUtils.getString(R.string.init_error_40303);
                break;
            // An unmatched code leaves errorMsg at defaultMsg. For example "99999" passed to the
            // one-argument overload returns the empty string.
            default:
                break;
        }
        return errorMsg;
    }

    /**
     * Being an inner class does not stop it holding static final compile-time constants.
     * ErrorCodeUtils.ErrorCode.X can therefore be used in switch labels and string comparisons
     * without any instance.
     */
    public class ErrorCode {
        public static final int LOGIN_ERROR_14032 = 14032;
        public static final int LOGIN_ERROR_14033 = 14033;
        public static final int LOGIN_ERROR_14101 = 14101;
        public static final int LOGIN_ERROR_14102 = 14102;
        public static final int LOGIN_ERROR_14108 = 14108;
        public static final int LOGIN_ERROR_14682 = 14682;
        public static final int LOGIN_ERROR_14683 = 14683;
        public static final int PIN_ERROR_14729 = 14729;
        public static final int PIN_ERROR_14732 = 14732;
        public static final int PIN_ERROR_14737 = 14737;
        public static final int PIN_ERROR_14738 = 14738;
        public static final int PIN_ERROR_14739 = 14739;

        /**
         * No case in the switch matches this value, so looking it up returns defaultMsg.
         */
        public static final int COMMUNITY_ERROR_10011001 = 10011001;
        //账号已失效，需重新登录
        public static final int COMMUNITY_ERROR_40301 = 40301;
        public static final int COMMUNITY_ERROR_40303 = 40303;
        /**
         * Must stay equal to the value set when parsing fails, so that unreadable codes keep
         * returning the parse-error literal.
         */
        public static final int FEEDBACK_ERROR_500 = 500;
    }
}
