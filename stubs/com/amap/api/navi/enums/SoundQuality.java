// Stand-in for the AMap SDK (not served): navigation: voice quality choices.
package com.amap.api.navi.enums;

public enum SoundQuality {
    High_Quality
}
