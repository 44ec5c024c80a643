package com.welreria.supervipservice.bean.vo;

/**
 * Reply of the partner OAuth platform (init_oauth, user_approavl).
 */
public class InitOauthViewData {
}
