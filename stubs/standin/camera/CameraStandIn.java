// Stand-in for the phone's camera (not rebuilt): what it "sees" is a decoded code. It draws the code as a QR code
// into a preview frame and hands the frame to the scan screen's preview decoder (ScanFragment), so the app's own
// decoding runs on it.
package standin.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welreria.vehicle.widgets.scan.ScanFragment;

import java.util.EnumMap;
import java.util.Map;

/**
 * {@link #show} points the camera of the activity's scan screen at a QR code with the given text.
 */
public final class CameraStandIn {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    private CameraStandIn() {
    }

    /**
     * Shows the code to the scan fragment of the activity (searched through its fragments); returns false when
     * the activity has no scan fragment.
     */
    public static boolean show(FragmentActivity activity, String text) {
        ScanFragment fragment = find(activity.getSupportFragmentManager());
        if (fragment == null) {
            return false;
        }
        fragment.decodeFrame(frame(text, WIDTH, HEIGHT), WIDTH, HEIGHT);
        return true;
    }

    private static ScanFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ScanFragment) {
                return (ScanFragment) f;
            }
            if (f.isAdded()) {
                ScanFragment inner = find(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** An NV21 preview frame showing the text as a QR code, dark on white, centred. */
    public static byte[] frame(String text, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 0xEB);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int side = Math.min(width, height) * 3 / 4;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot draw " + text, e);
        }
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame[(top + y) * width + left + x] = matrix.get(x, y) ? (byte) 0x10 : (byte) 0xEB;
            }
        }
        return frame;
    }
}
