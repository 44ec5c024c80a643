package com.welreria.supervipservice.bean.bo;

/**
 * Reply of getContactableList: whether the one-key contact icon is shown.
 */
public class IsShowIconResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean display;

        public boolean isDisplay() {
            return display;
        }
    }
}
