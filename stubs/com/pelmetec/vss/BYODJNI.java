// Stand-in for the native crypto of the BYOD certificate SDK (SM2/SM4 in a native library, not served): keys are random bytes, signatures are left empty and the ciphers pass data through; nothing is really encrypted or signed.
package com.pelmetec.vss;

import java.security.SecureRandom;

public class BYODJNI {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Fills the public and private key buffers; 0 means success.
     */
    public static int SM2GenKey(byte[] pk, byte[] sk) {
        RANDOM.nextBytes(pk);
        RANDOM.nextBytes(sk);
        return 0;
    }

    /**
     * Leaves the signature buffer as it is; 0 means success.
     */
    public static int SM2Sign(byte[] sk, byte[] data, byte[] sign) {
        return 0;
    }

    /**
     * Copies the input into the output as far as it fits; returns the bytes copied.
     */
    public static int SM2Calc(byte[] in, int mode, byte[] sk, byte[] out) {
        return copy(in, out);
    }

    /**
     * Copies the input into the output as far as it fits; returns the bytes copied.
     */
    public static int SM4Calc(byte[] in, byte[] key, int mode, int padding, byte[] out) {
        return copy(in, out);
    }

    private static int copy(byte[] in, byte[] out) {
        int n = Math.min(in.length, out.length);
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }
}
