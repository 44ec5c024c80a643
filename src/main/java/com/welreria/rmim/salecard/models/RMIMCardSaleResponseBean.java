package com.welreria.rmim.salecard.models;

import java.util.List;

/**
 * Reply envelope of the consultant service: status (0 is success), message and data.
 */
public class RMIMCardSaleResponseBean<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** The recommended stores. */
    public static class RMIMCardSaleStoreData<S> {
        private List<S> dealerList;

        public List<S> getDealerList() {
            return dealerList;
        }
    }

    /** The user's exclusive consultants (the first one counts). */
    public static class RMIMCardSaleExclusiveData<E> {
        private List<E> customerInfoList;

        public List<E> getCustomerInfoList() {
            return customerInfoList;
        }
    }
}
