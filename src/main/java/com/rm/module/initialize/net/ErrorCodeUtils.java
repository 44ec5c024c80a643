/*
 * Turns a server error code, received as a string, into the user-facing message to show for it.
 * The one-argument form delegates to the two-argument form with an empty default. The two-argument
 * form parses the code to an int and looks it up in one large switch. Most codes resolve to a
 * string resource; a few return fixed Chinese literals. Many codes share one message, and any code
 * without a case returns the caller's default. The nested ErrorCode class supplies named constants
 * that serve as some of the case labels.
 */
package com.rm.module.initialize.net;

import com.blankj.utilcode.util.StringUtils;
import com.rm.module.initialize.R;

/**
 * 描述 错误码
 *
 */
public class ErrorCodeUtils {
    

    /**
     * 通过错误码获取相应的提示语
     *
     * @param errorCode 服务器返回的错误码
     * @return 提示内容,根据国际化文件中的提示信息进行, 展示给用户
     */
    public  static String getErrorContentByCode(String errorCode) {
        // With an empty default, a parsable code that has no case comes back as the empty string,
        // so an empty result means no specific message exists. Unparsable input still maps to the
        // 500 message.
        return getErrorContentByCode(errorCode, "");
    }

    /**
     * 根据错误码 展示错误内容的提示文案
     *
     * @param errorCode           错误码，无法解析时按500处理
     * @param defaultErrorContent 如果 没有错误码对应的提示文案 则 使用 此参数 作为默认的提示
     */
    public static  String getErrorContentByCode(String errorCode, String defaultErrorContent) {
        int code = 0;
        try {
            // trim lets padded input such as " 14030 " parse as 14030. Only NumberFormatException
            // is caught, so a null errorCode throws NullPointerException out of this method. The
            // initial 0 above is therefore always overwritten before the switch.
            code = Integer.valueOf(errorCode.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Non-numeric, empty or out-of-int-range input, for example "abc", "" or
            // "99999999999", becomes 500. The switch turns 500 into the server-result parsing
            // message, not the caller's default.
            code = 500;
        }

        // Starts as the caller's default, so any parsable code without a case below, such as 0, -1
        // or 99999, returns the default unchanged.
        String errorContent = defaultErrorContent;

        // There is no default branch; only the listed codes replace errorContent. Case labels must
        // be unique compile-time constants, so adding a code that is already present, written
        // directly or through an ErrorCode constant, fails to compile.
        switch(code){
            // Codes 2, 3 and 14001 share the generic request-failed message, which the 18xxx group
            // further down reuses.
            case 2:
            case 3:
            case 14001:
                // Each branch resolves its resource through blankj StringUtils.getString only when
                // that branch is taken, so a call does at most one resource lookup.
                errorContent = StringUtils.getString(R.string.module_init_error_request_failed);
                break;
            case 402://昵称已存在
                errorContent = StringUtils.getString(R.string.module_init_nick_name_already_exist);
                break;
            // 20000 and 500, which includes every unparsable input via the catch above, return a
            // fixed literal instead of a resource, so this text is the same whatever the app's
            // language.
            case 20000:
            case ErrorCode.FEEDBACK_ERROR_500://解析服务器错误
                errorContent = "解析服务器结果异常";
                break;
            // Another fixed literal: both a malformed number and a number equal to the current one
            // produce the same re-enter prompt.
            case 14011://手机格式错误
            case 14644://所填手机号与原手机号相同
                errorContent = "您输入的手机号码有误，请重新输入！";
                break;
            // 14012 and, further down, 14600 both resolve to the phone-number-registered message.
            case 14012:
                errorContent = StringUtils.getString(R.string.module_init_error_phone_number_registered);
                break;
            case 14030://该手机号未注册请您重新注册
                errorContent = StringUtils.getString(R.string.module_init_phone_number_no_register);
                break;
            case 14031://密码输入错误两次
                errorContent = StringUtils.getString(R.string.module_init_wrong_password_input_again_pls);
                break;
            case 14015:
                errorContent = StringUtils.getString(R.string.module_init_error_no_password);
                break;
            case 14016://密码必须为8位字符（数字、字母、特殊符号）
                errorContent = StringUtils.getString(R.string.module_init_error_password_format);
                break;
            // LOGIN_ERROR_14032 equals 14032; labels written with ErrorCode constants match the
            // parsed int exactly like numeric ones.
            case ErrorCode.LOGIN_ERROR_14032://您输入的验证码有误
                errorContent = StringUtils.getString(R.string.module_init_error_image_verify_code);
                break;
            // 14017, 14700 and, further down, 14680 all show the retry verify-code message.
            case 14017://输入的验证码有误请重新输入
            case 14700://短信验证码有误，请重新输入
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_retry);
                break;
            case ErrorCode.LOGIN_ERROR_14033://您两次输入的密码不正确
                errorContent = StringUtils.getString(R.string.module_init_password_not_matched);
                break;
            case 14018://验证码已过期，请重新登录生成新的验证码
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_expire);
                break;
            case 14020://验证码短信发送失败请重试
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_send_failed);
                break;
            case 14034://手机号为空
                errorContent = StringUtils.getString(R.string.module_init_error_phone_number_empty);
                break;
            case 14035://账户已被冻结
                errorContent = StringUtils.getString(R.string.module_init_error_account_lock);
                break;
            case 14036://短信验证码有误，重新刷新
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_refresh);
                break;
            case 14041://文件过大
                errorContent = StringUtils.getString(R.string.module_init_error_file_too_large);
                break;
            case 14131://昵称有误
                errorContent = StringUtils.getString(R.string.module_init_error_nickname);
                break;
            // Three different missing-information codes share one message.
            case 14561://您需要同时上传身份证和行驶证的正反面
            case 14690://您的资料不全
            case 14702://文件信息缺失，请重新上传
                errorContent = StringUtils.getString(R.string.module_init_error_info_not_exist);
                break;
            // Labels are listed out of numeric order here and elsewhere; the order of cases does
            // not affect which one matches, only the label values do.
            case 14641://您的车信息未获取到
            case 14621://您的车信息未获取到
            case 14632://您的车信息未获取到
                errorContent = StringUtils.getString(R.string.module_init_error_unbound_current_car);
                break;
            case 14622://您的驾驶证信息有缺失
                errorContent = StringUtils.getString(R.string.module_init_error_license_no);
                break;
            case 14633://请输入身份证信息
                errorContent = StringUtils.getString(R.string.module_init_error_phone_name_empty);
                break;
            case 14631://电话号码有误
                errorContent = StringUtils.getString(R.string.module_init_phone_number_error);
                break;
            case 27503://姓名错误
                errorContent = StringUtils.getString(R.string.module_init_name_error);
                break;
            case 14652://电话号码与原来相同
                errorContent = StringUtils.getString(R.string.module_init_error_reset_pin_is_same);
                break;
            case 14653://重置密码与原来相同
                errorContent = StringUtils.getString(R.string.module_init_error_same_pincode);
                break;
            case 14650://pin码无效
                errorContent = StringUtils.getString(R.string.module_init_error_invalid_pincode);
                break;
            // 14680 reuses module_init_error_verify_code_retry from 14017 and 14700.
            case 14680://验证码有误，请重新输入
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_retry);
                break;
            // 14681 and 14701 share the expired-code retry message, which differs from the plain
            // expired message of 14018.
            case 14681://短信验证码已经过期，请重新获取
            case 14701://验证码已失效请重新获取
                errorContent = StringUtils.getString(R.string.module_init_error_verify_code_expire_retry);
                break;
            case 14691://密码有误，请重新输入
                errorContent = StringUtils.getString(R.string.module_init_error_password_retry);
                break;
            // 14101 here and 14108 and 14102 further down all resolve to module_init_error_14101.
            case ErrorCode.LOGIN_ERROR_14101://身份证已经验证过了
                errorContent =StringUtils.getString(R.string.module_init_error_14101);
                break;
            case 14106://身份证已过期
                errorContent =StringUtils.getString(R.string.module_init_error_14106);
                break;
            case ErrorCode.LOGIN_ERROR_14682://姓名填错的次数过多，账号已被锁
                errorContent =StringUtils.getString(R.string.module_init_error_14682);
                break;
            case ErrorCode.LOGIN_ERROR_14683://身份证信息错误，请重新填写
                errorContent =StringUtils.getString(R.string.module_init_error_14683);
                break;
            case ErrorCode.LOGIN_ERROR_14108://证件识别报错
            case ErrorCode.LOGIN_ERROR_14102://错误的身份证信息，请您核对并填写
                errorContent =StringUtils.getString(R.string.module_init_error_14101);
                break;
            case 14704://实名认证错误次数过多，账号将被冻结，请联系客服
                errorContent =StringUtils.getString(R.string.module_init_error_id_fault_three_times);
                break;
            case 14705://身份证与姓名不匹配，请重新输入
                errorContent =StringUtils.getString(R.string.module_init_error_id_not_match);
                break;
            case 14706://很抱歉，您的身份证已过期，请使用未过期的身份证注册
                errorContent =StringUtils.getString(R.string.module_init_error_id_expire);
                break;
            case 14707:
                errorContent =StringUtils.getString(R.string.module_init_error_real_name_retry);
                break;
            case 14703://请重新填写实名认证信息
                errorContent =StringUtils.getString(R.string.module_init_error_id_retry);
                break;                

            // 14712 reuses the account-locked message of 14035.
            case 14712:
                errorContent = StringUtils.getString(R.string.module_init_error_account_lock);
                break;
            case 14713://原密码有误
                errorContent = StringUtils.getString(R.string.module_init_error_old_password_retry);
                break;
            case 14714://新密码有误
                errorContent = StringUtils.getString(R.string.module_init_error_new_password_retry);
                break;
            case 14715://新旧密码相同
                errorContent = StringUtils.getString(R.string.module_init_error_same_password);
                break;
            // 14741 and 14742 share the avatar-upload failure message.
            case 14741://upload file with too large detail
            case 14742:
                errorContent = StringUtils.getString(R.string.module_init_error_avatar_upload_fault);
                break;
            case 21623:
                errorContent = StringUtils.getString(R.string.module_init_error_21623);
                break;
            case 21624:
                errorContent = StringUtils.getString(R.string.module_init_error_21624);
                break;
            // Four authorization codes, including the uncommented 14093, map to the
            // authorization-expired message. The five codes in the next group map to the
            // scan-token message instead.
            case 14094://查询该车权限信息失败,请稍后重试
            case 14513://切换车辆权限过期,切换为其他车辆
            case 14503://权限已过期
            case 14093:
                errorContent = StringUtils.getString(R.string.module_init_error_authorization_expiry);
                break;
            case 14502://该码已绑定过车，请扫描其他二维码
            case 14511://权限授权码过期
            case 14512://权限已失效
            case 14501://权限授权码无效
            case 14095:
                errorContent = StringUtils.getString(R.string.module_init_error_scan_token);
                break;
            case 14685://验证码获取频繁
                errorContent = StringUtils.getString(R.string.module_init_auth_code_frequently);
                break;
            case 14514://该二维码已被使用,请重新选择主车权限
                errorContent = StringUtils.getString(R.string.module_init_error_scan_code_used);
                break;
            case 15006://操作频繁
                errorContent = StringUtils.getString(R.string.module_init_error_frequent_operation);
                break;
            // 15100 and 15101 share the instruction-send message, which 15103, 15113 and 15114
            // further down also use.
            case 15100:
            case 15101://指令已经发出，请稍后操作
                errorContent = StringUtils.getString(R.string.module_init_error_instruction_send_fault);
                break;
            case 15102://指令执行失败
                errorContent = StringUtils.getString(R.string.module_init_error_instruction_execute_fault);
                break;
            // 15801 to 15809 each have their own reservation resource, except 15808, which has no
            // case and returns the default. 15800 maps to the generic reservation failure.
            case 15801://非授权车辆,提供开启预约操作
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15801);
                break;
            case 15802://存在未完成的预约任务
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15802);
                break;
            case 15803://存在未完成的预约任务
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15803);
                break;
            case 15804://权限链异常，请联系客服
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15804);
                break;
            case 15805://用户未登录
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15805);
                break;
            case 15806://非授权车辆,提供开启预约操作
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15806);
                break;
            case 15807://您的时间已超过一个小时，无法预约
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15807);
                break;
            case 15809://预约开启时间较早,请合理预约
                errorContent = StringUtils.getString(R.string.module_init_reservation_error_15809);
                break;
            case 15800://预约失败
                errorContent = StringUtils.getString(R.string.module_init_reservation_error);
                break;
            case 15001://默认提示
                errorContent = StringUtils.getString(R.string.module_init_remote_control_error_default);
                break;
            // 15002 and 15003 share the no-redo message, while 15001 has its own remote-control
            // default text.
            case 15002:
            case 15003:
                errorContent = StringUtils.getString(R.string.module_init_error_no_redo);
                break; 
            case 15106://网络差
                errorContent = StringUtils.getString(R.string.module_init_network_not_awesome);
                break;
            case 17524://您的订单已经被取消
                errorContent = StringUtils.getString(R.string.module_init_order_has_been_canceled);
                break;
            // 18009 here and 18008 and 18010 further down share the update-voice message.
            case 18009://用户信息返回为空
                errorContent = StringUtils.getString(R.string.module_init_error_update_voice);
                break;
            case 18013://平台删除失败
                errorContent = StringUtils.getString(R.string.module_init_error_delete_voice);
                break;

            // These six codes reuse the generic request-failed text of codes 2, 3 and 14001.
            case 18103://环保金额不足请补充保证金重试
            case 18012://绑定接口返回为空
            case 18014:
            case 18016://此车未绑定
            case 18104://环保保证金余额不足，请补充
            case 18018://您尚未退还保证金
                errorContent = StringUtils.getString(R.string.module_init_error_request_failed);
                break;
            case 27502:
                errorContent = StringUtils.getString(R.string.module_init_vin_not_exist);
                break;
            case 18008:
            case 18010:
                errorContent = StringUtils.getString(R.string.module_init_error_update_voice);
                break;
            case 14752://无权限操作
                errorContent = StringUtils.getString(R.string.module_init_no_access_operate);
                break;
            // PIN errors escalate by count. 14732 and 14734 to 14736 give the plain PIN message,
            // and 14733 and 14737 give the three-times message. 14738, 14739 and 14729 each have
            // their own message.
            case ErrorCode.PIN_ERROR_14732://PIN错误
                errorContent = StringUtils.getString(R.string.module_init_error_pin_code);
                break;
            case 14733://PIN错误3次
            case ErrorCode.PIN_ERROR_14737://PIN错误3次
                errorContent = StringUtils.getString(R.string.module_init_error_pin_fault_three_times);
                break;
            case 14734://PIN错误
            case 14736://pin码错误
            case 14735:
                errorContent = StringUtils.getString(R.string.module_init_error_pin_code);
                break;
            case ErrorCode.PIN_ERROR_14738://PIN错误4次
                errorContent = StringUtils.getString(R.string.module_init_error_pin_fault_forth_times);
                break;
            case ErrorCode.PIN_ERROR_14739://PIN错误5次
                errorContent = StringUtils.getString(R.string.module_init_error_pin_fault_five_times);
                break;
            case ErrorCode.PIN_ERROR_14729://错误6次 锁车
                errorContent = StringUtils.getString(R.string.module_init_error_pin_fault_six_times);
                break;

            // The consecutive range 16541 to 16554, fourteen codes, all map to the no-update
            // message. Codes just outside it, such as 16540 or 16555, return the default.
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
                errorContent = StringUtils.getString(R.string.module_init_error_no_update);
                break;

            case 16009:
                errorContent = StringUtils.getString(R.string.module_init_error_16009);
                break;
            // 15103 reuses the instruction-send message of 15100 and 15101.
            case 15103://车辆已断电
                errorContent = StringUtils.getString(R.string.module_init_error_instruction_send_fault);
                break;
            case 15104://尚未获取到车辆车钥匙，请扫码获取
                errorContent = StringUtils.getString(R.string.module_init_no_access_remote_car);
                break;
            case 15111://车辆未授权
                errorContent = StringUtils.getString(R.string.module_init_error_car_no_authorization);
                break;
            case 15112://操作失败
                errorContent = StringUtils.getString(R.string.module_init_error_operation_failed);
                break;
            // 15113 and 15114 share the instruction-send text with 15100, 15101 and 15103.
            case 15113:
            case 15114:
                errorContent = StringUtils.getString(R.string.module_init_error_instruction_send_fault);
                break;
            case 20516:
                errorContent = StringUtils.getString(R.string.module_init_error_20516);
                break;
            // The four codes 21100 to 21103 share one message.
            case 21100:
            case 21101:
            case 21102:
            case 21103:
                errorContent = StringUtils.getString(R.string.module_init_error_wangyi_dun);
                break;
            case 27010://该车已绑定其他账号
                errorContent = StringUtils.getString(R.string.module_init_error_27010);
                break;
            case 14564://您已有车辆绑定
                errorContent = StringUtils.getString(R.string.module_init_error_car_already_bound);
                break;
            case 14571://支付密码不一致，请重新确定密码
                errorContent = StringUtils.getString(R.string.module_init_error_pincode_not_same);
                break;
            case 14570://请先完成购车
                errorContent =StringUtils.getString(R.string.module_init_error_no_car_bound);
                break;
            case 14642://购车姓名错误
                errorContent = StringUtils.getString(R.string.module_init_error_buy_car_name);
                break;
            case 14643://购车身份证错误
                errorContent = StringUtils.getString(R.string.module_init_error_buy_car_id);
                break;
            case 14593://车型代码不能有空格，请重新输入
                errorContent =StringUtils.getString(R.string.module_init_error_no_need_space);
                break;
            case 14595://联系人邮箱格式有误
                errorContent = StringUtils.getString(R.string.module_init_error_invalid_email);
                break;
            case 14600://该手机号码已注册，请更换手机号码
                errorContent = StringUtils.getString(R.string.module_init_error_phone_number_registered);
                break;
            case 27009://车已被认证，或正在认证中
                errorContent = StringUtils.getString(R.string.module_init_error_bind_car_in_process);
                break;
            case 14801://无远程服务权限
                errorContent = StringUtils.getString(R.string.module_init_no_access_remote_service);
                break;
            case 27024://车辆信息采集中...
                errorContent = StringUtils.getString(R.string.module_init_bind_car_queshi_info);
                break;
            case 27007://VIN码无效。
                errorContent = StringUtils.getString(R.string.module_init_error_invalid_vincode);
                break;
            case 27008://发动机号码无效。
                errorContent = StringUtils.getString(R.string.module_init_error_invalid_engine_code);
                break;
            case 27011://激活失败,请等待系统复查
                errorContent =StringUtils.getString(R.string.module_init_error_27011);
                break;
            case 27110://90日内仅可申请10次
                errorContent = StringUtils.getString(R.string.module_init_error_authorize_ten);
                break;
            case 27504://身份证证件号码格式错误
                errorContent =StringUtils.getString(R.string.module_init_idcard_error);
                break;
            // 27116 and, further down, 27115 both give the get-key-failed message.
            case 27116://暂时无法获取key
                errorContent =StringUtils.getString(R.string.module_init_error_get_key_failed);
                break;
            case 21522://您在保质期内
                errorContent = StringUtils.getString(R.string.module_init_error_21522);
                break;
            case 21670:
                errorContent = StringUtils.getString(R.string.module_init_error_21670);
                break;
            case 21671:
                errorContent = StringUtils.getString(R.string.module_init_error_21671);
                break;
            case 21672:
                errorContent = StringUtils.getString(R.string.module_init_error_21672);
                break;
            case 21634://提交失败,请稍后重试
                errorContent = StringUtils.getString(R.string.module_init_error_commit_failed);
                break;
            case 21620:
                errorContent = StringUtils.getString(R.string.module_init_error_21620);
                break;
            case 17600://您的订单不能取消
                errorContent = StringUtils.getString(R.string.module_init_can_not_be_canceled);
                break;
            case 21627://亲，您还未保存订单，请先保存订单
                errorContent = StringUtils.getString(R.string.module_init_nonexistent_order);
                break;
            case 21523://您的积分不足
                errorContent = StringUtils.getString(R.string.module_init_no_scroe);
                break;
            case 21621://您的当天时间已预约
                errorContent = StringUtils.getString(R.string.module_init_have_reserved_this_date);
                break;
            case 30513://手机号码格式错误
                errorContent = StringUtils.getString(R.string.module_init_error_30513);
                break;
            case 30101:
                errorContent = StringUtils.getString(R.string.module_init_error_30101);
                break;
            case 30102:
                errorContent = StringUtils.getString(R.string.module_init_error_30102);
                break;
            case 30602: //激活码失效
                errorContent = StringUtils.getString(R.string.module_init_error_30602);
                break;
            case 30603://激活码无效
                errorContent = StringUtils.getString(R.string.module_init_error_30603);
                break;
            case 30604://您的支付密码不符合要求，请重新设置
                errorContent = StringUtils.getString(R.string.module_init_error_30604);
                break;
            case 30802:
                errorContent = StringUtils.getString(R.string.module_init_error_30802);
                break;
            case 30803:
                errorContent = StringUtils.getString(R.string.module_init_error_30803);
                break;
            case 14183://该淘宝账号已绑定其他用户账号，不可再绑定。请更换淘宝账号
                errorContent = StringUtils.getString(R.string.module_init_error_tb_account_already_bound);
                break;
            case 14182://未绑定淘宝账号，请绑定后再查询
                errorContent = StringUtils.getString(R.string.module_init_error_tb_account_not_bound);
                break;
            case 14181://淘宝账号已绑定，当前账号未绑定，请重新绑定
                errorContent = StringUtils.getString(R.string.module_init_error_tb_account_bound_retry);
                break;
            case ErrorCode.COMMUNITY_ERROR_40303:
                errorContent =StringUtils.getString(R.string.module_init_error_40303);
                break;
            case 34502://内容不能为空
                errorContent =StringUtils.getString(R.string.module_init_content_not_null);
                break;
            // 27115 duplicates the message of 27116 above.
            case 27115:
                errorContent = StringUtils.getString(R.string.module_init_error_get_key_failed);
                break;
            case 14708:
                errorContent = StringUtils.getString(R.string.module_init_mvcode_vin_not_match);
                break;
            // These final 216xx cases are in no numeric order; each maps to a resource named after
            // its own code.
            case 21658:
                errorContent = StringUtils.getString(R.string.module_init_error_21658);
                break;
            case 21666:
                errorContent = StringUtils.getString(R.string.module_init_error_21666);
                break;
            case 21669:
                errorContent = StringUtils.getString(R.string.module_init_error_21669);
                break;
            case 21663:
                errorContent = StringUtils.getString(R.string.module_init_error_21663);
                break;
            case 21665:
                errorContent = StringUtils.getString(R.string.module_init_error_21665);
                break;
            case 21668:
                errorContent = StringUtils.getString(R.string.module_init_error_21668);
                break;

        }
        // Returns the mapped message, or defaultErrorContent exactly as passed when no case
        // matched.
        return errorContent;
    }


    /**
     * Named codes used as case labels above. They are accepted there because each is a static
     * final int with a literal initializer, which makes it a compile-time constant.
     * FEEDBACK_ERROR_500 also serves as the fallback for unparsable codes. Although this is an
     * inner class, the constants are read statically as ErrorCode.NAME.
     */
    public class ErrorCode {
        //feedbackModule
        public static final int FEEDBACK_ERROR_500 = 500;

        //loginModule
        public static final int LOGIN_ERROR_14101 = 14101;//身份证已经验证过
        public static final int LOGIN_ERROR_14102 = 14102;//身份证无效
        public static final int LOGIN_ERROR_14108 = 14108;//服务器识别待审核证件
        public static final int LOGIN_ERROR_14682 = 14682;//姓名填错的次数过多，账号已被锁
        public static final int LOGIN_ERROR_14683 = 14683;
        public static final int LOGIN_ERROR_14033 = 14033;//您两次输入的密码不正确
        public static final int LOGIN_ERROR_14032 = 14032;//您输入的验证码有误

        //remoteControlModule
        public static final int PIN_ERROR_14729 = 14729;//pin错误6次  锁车
        public static final int PIN_ERROR_14732 = 14732;//pin错误
        public static final int PIN_ERROR_14737 = 14737;//pin错误3次
        public static final int PIN_ERROR_14738 = 14738;//pin错误4次
        public static final int PIN_ERROR_14739 = 14739;//pin错误5次


        //社区错误
        public static final int COMMUNITY_ERROR_40303 = 40303;
        public static final int COMMUNITY_ERROR_40301 = 40301;
        public static final int COMMUNITY_ERROR_10011001 = 10011001;

    }
}
