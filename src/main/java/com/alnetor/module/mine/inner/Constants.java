package com.alnetor.module.mine.inner;

/**
 * @Describe 常量定义
 */
public interface Constants {

    /**
     * 是否已签到
     */
    String KEY_IS_SIGN = "key_is_sign";

    /**
     * 总积分
     */
    String KEY_TOTAL_POINTS = "totalPoints";

    /**
     * 品牌key
     */
    String BRAND_KEY = "brandCode";

}
