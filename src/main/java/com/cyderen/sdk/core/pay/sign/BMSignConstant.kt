/*
 * Constants for the Alipay agreement-signing flow: result codes placed in SignResult, the status
 * value isSign treats as signed, and the package name checked before launching Alipay.
 */
package com.cyderen.sdk.core.pay.sign

class BMSignConstant {

    companion object {

        const val BMNoSecretPaySignResultTypeSuccess = 100

        const val BMNoSecretPaySignResultTypeOpenFail = 101

        const val BMNoSecretPaySignResultCodeSignFail = 102

        /**
         * 签约码
         */
        const val ALI_PAY_SIGNED = "101"

        /**
         * 支付宝包名
         */
        const val ALI_PACKAGEN_NAME = "com.eg.android.AlipayGphone"

        const val ALI_PAY_PRODUCT_CODE = "11101"
    }

}
