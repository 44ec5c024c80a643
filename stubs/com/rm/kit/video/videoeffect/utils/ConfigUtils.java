// Stand-in for the MagicCamera video filter library (not served): keeps the chosen filter; nothing renders it.
package com.rm.kit.video.videoeffect.utils;

import com.rm.kit.video.videoeffect.helper.MagicFilterType;

public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();
    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public void setMagicFilterType(MagicFilterType magicFilterType) {
        this.magicFilterType = magicFilterType;
    }
}
