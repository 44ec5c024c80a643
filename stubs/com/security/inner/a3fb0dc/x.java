// Stand-in for a vendor string-protection class (not served): decodes nothing.
package com.security.inner.a3fb0dc;

public class x {

    public static Object l(int index, Object data, int key) {
        return null;
    }
}
