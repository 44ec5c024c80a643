// Stand-in for the MagicCamera video filter library (not served): the filter names the app uses.
package com.rm.kit.video.videoeffect.helper;

public enum MagicFilterType {
    NONE
}
