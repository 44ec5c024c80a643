package com.welreria.imsdk.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

/**
 * The ringtone of an incoming or outgoing call.
 */
public class RingtoneUtil {
    private static final RingtoneUtil instance = new RingtoneUtil();

    public static RingtoneUtil getInstance() {
        return instance;
    }

    /**
     * The phone's ringtone (type 0) or notification sound (any other type), played as a ringtone.
     */
    public Ringtone getRingtone(Context context, int type) {
        Uri uri = RingtoneManager.getDefaultUri(type == 0 ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
        }
        return ringtone;
    }

    /** Makes the ringtone play over and over until stopped. */
    public void setRingtoneRepeat(Ringtone ringtone) {
        if (ringtone != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
        }
    }
}
