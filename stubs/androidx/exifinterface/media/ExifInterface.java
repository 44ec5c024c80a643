// Stand-in for AndroidX ExifInterface (not served; Glide reads image orientation through it): reads no tags, so every image keeps its orientation.
package androidx.exifinterface.media;

import java.io.InputStream;

public class ExifInterface {

    public ExifInterface(InputStream inputStream) {
    }

    /** No tag is read: the default comes back. */
    public int getAttributeInt(String tag, int defaultValue) {
        return defaultValue;
    }
}
