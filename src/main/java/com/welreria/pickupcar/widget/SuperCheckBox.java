/*
 * Checkbox that plays a click sound even when no click listener is set.
 */
package com.welreria.pickupcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SuperCheckBox extends AppCompatCheckBox {
    public SuperCheckBox(Context context) {
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // View plays the sound inside super.performClick only when an OnClickListener ran; this
        // covers the false case, so each click makes one sound.
        boolean ret = super.performClick();
        if (!ret) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return ret;
    }

}
