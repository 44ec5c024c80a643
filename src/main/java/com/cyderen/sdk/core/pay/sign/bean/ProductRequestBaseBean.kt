/*
 * Base request bean with the buyer account and agreement fields; isSign is true only when
 * agreement_status exactly equals ALI_PAY_SIGNED, so an empty status counts as unsigned.
 */
package com.cyderen.sdk.core.pay.sign.bean

import android.text.TextUtils

import com.cyderen.sdk.core.pay.sign.BMSignConstant

 open class ProductRequestBaseBean() {

    public var buyer_alipay_account = ""

    /**
     * 101为已签约，其它为未签约
     */
    public var agreement_status = ""

    /**
     * 协议签约跳转链接
     */
    public var agreement_redirect_url = ""

     fun isSign() =  !TextUtils.isEmpty(agreement_status) && BMSignConstant.ALI_PAY_SIGNED == agreement_status

}
