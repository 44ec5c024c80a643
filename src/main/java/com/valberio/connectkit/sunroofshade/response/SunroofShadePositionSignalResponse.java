package com.valberio.connectkit.sunroofshade.response;

import com.valberio.connectkit.base.BaseSignalResponse;

/**
 * sunroofshadePositionChanged: value is the shade's new opening.
 */
public class SunroofShadePositionSignalResponse extends BaseSignalResponse {
}
