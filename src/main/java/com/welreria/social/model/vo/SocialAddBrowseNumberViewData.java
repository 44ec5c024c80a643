package com.welreria.social.model.vo;

/**
 * 增加阅读量
 */
public class SocialAddBrowseNumberViewData {
}
