/*
 * Read-only holder of the one-click login reply. With only getters and private fields, JSON
 * parsing fills it by reflection, and the snake_case names match the JSON keys. OneKeyLoginManager
 * treats a null loginData as a failed login.
 */
package com.welreria.login.bean.bo;

/**
 * Payload of uais/1.0/mpOneClickLogin: the logged-in user.
 */
public class OneKeyLoginResponse {

    private LoginDataBean loginData;

    public LoginDataBean getLoginData() {
        return loginData;
    }

    public static class LoginDataBean {
        private String user_name;
        private String mobile;
        /**
         * Stays false when the key is missing from the reply.
         */
        private boolean has_vehicle;
        private String token;
        private String user_id;
        private String nick_name;
        private String photo_url;

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isHas_vehicle() {
            return has_vehicle;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
