/*
 * Holds one static entry point that passes a leading 0, its object and its integer to x.l and
 * returns whatever that call yields.
 */
package _377f1c444f7bd22614205e1a99a24ee1.com.dingxiang.mobile.resen;

import _377f1c444f7bd22614205e1a99a24ee1.com.dingxiang.mobile.annotation.JXCStub;

import com.security.inner.a3fb0dc.x;

import java.io.UnsupportedEncodingException;

public class StringEncryptUtils {
    @JXCStub
    public static Object _dx_data_decrypt(Object obj, int arg) throws UnsupportedEncodingException {
        return x.l(0, obj, arg);
    }
}
