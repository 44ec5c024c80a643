package com.welreria.switcher.bean.bo;

/**
 * Reply of the start-up pop-up ("elastic frame") request; nothing reads its content yet.
 */
public class AppStartIntentResponseBean {
}
