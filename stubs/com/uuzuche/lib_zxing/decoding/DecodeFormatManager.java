// Stand-in for lib_zxing (zxing-library, not served): barcode format sets for the decoder.
package com.uuzuche.lib_zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

public final class DecodeFormatManager {

    public static final Vector<BarcodeFormat> QR_CODE_FORMATS;

    static {
        QR_CODE_FORMATS = new Vector<>(1);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
    }

    private DecodeFormatManager() {
    }
}
