/*
 * A pull-to-refresh PtrIndicator subclass that adds nothing of its own.
 */
package com.welreria.social.util;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SocialPtrIndicator extends PtrIndicator {
}
