package com.rm.kit.requestpermission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names of runtime permissions as the user knows them, for the texts that ask for them.
 */
public class PermissionConfig {

    private static final Map<String, Integer> PERMISSION_NAMES = new HashMap<>();

    static {
        PERMISSION_NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.rmkit_permission_storage);
        PERMISSION_NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.rmkit_permission_storage);
        PERMISSION_NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.rmkit_permission_location);
        PERMISSION_NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.rmkit_permission_location);
        PERMISSION_NAMES.put(Manifest.permission.CAMERA, R.string.rmkit_permission_camera);
        PERMISSION_NAMES.put(Manifest.permission.RECORD_AUDIO, R.string.rmkit_permission_microphone);
        PERMISSION_NAMES.put(Manifest.permission.READ_PHONE_STATE, R.string.rmkit_permission_phone);
        PERMISSION_NAMES.put(Manifest.permission.CALL_PHONE, R.string.rmkit_permission_phone);
        PERMISSION_NAMES.put(Manifest.permission.READ_CONTACTS, R.string.rmkit_permission_contacts);
    }

    /**
     * One name per permission group, in request order: {CAMERA, WRITE_EXTERNAL_STORAGE,
     * READ_EXTERNAL_STORAGE} gives {"相机", "存储"}. A permission without a known name is shown by its
     * constant name, e.g. "BODY_SENSORS".
     */
    public static String[] transformText(Context context, String... permissions) {
        List<String> names = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission == null) {
                    continue;
                }
                Integer resId = PERMISSION_NAMES.get(permission);
                String name = resId != null ? context.getString(resId)
                        : permission.substring(permission.lastIndexOf('.') + 1);
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names.toArray(new String[0]);
    }
}
