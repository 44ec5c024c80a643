/*
 * Collects the picker's settings through chained setters and, on show, copies them into a new
 * SocialCityPickerDialogFragment and shows it on the activity's support fragment manager. Each
 * show builds a new dialog, so the setters have to be called before show to take effect.
 */
package com.welreria.social.view.widget.citypicker;

import androidx.fragment.app.FragmentActivity;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.adapter.citypicker.OnPickListener;
import com.welreria.social.model.vo.citypicker.SocailHomeHistoryCity;
import com.welreria.social.model.vo.citypicker.SocailHomeHotCity;
import com.welreria.social.model.vo.citypicker.SocailHomeLocationCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builder that shows the city picker of the community home over an activity:
 * {@code SocialCityPicker.from(activity)...setOnPickListener(l).show()}.
 */
public class SocialCityPicker {

    /**
     * Tag under which the dialog fragment is added to the fragment manager.
     */
    private static final String TAG = "SocialCityPicker";

    /**
     * Held weakly so that a builder kept around does not keep the activity alive; show then finds
     * null and does nothing.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private boolean enableAnimation;
    /**
     * Only used when enableAnimation is true; otherwise 0 is passed, which the dialog treats as no
     * custom window animation.
     */
    private int animationStyle;
    private SocailHomeLocationCity locatedCity;
    private List<SocailHomeHistoryCity> historyCities;
    private List<SocailHomeHotCity> hotCities;
    private SharePreferenceHelper sharePreferenceHelper;
    private OnPickListener onPickListener;

    private SocialCityPicker(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static SocialCityPicker from(FragmentActivity activity) {
        return new SocialCityPicker(activity);
    }

    public SocialCityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public SocialCityPicker setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * The city shown as located; null makes the picker ask for a location (OnPickListener.onLocate).
     */
    public SocialCityPicker setLocatedCity(SocailHomeLocationCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public SocialCityPicker setHistoryCities(List<SocailHomeHistoryCity> historyCities) {
        this.historyCities = historyCities;
        return this;
    }

    public SocialCityPicker setHotCities(List<SocailHomeHotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    /**
     * Where the whole city list is read from and the pick history is saved.
     */
    public SocialCityPicker setSharePreferenceHelper(SharePreferenceHelper sharePreferenceHelper) {
        this.sharePreferenceHelper = sharePreferenceHelper;
        return this;
    }

    public SocialCityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    /**
     * Shows the picker; does nothing once the activity is gone or finishing.
     */
    public void show() {
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The arguments carry only the animation style; the other settings go through
        // package-private setters, and they have to be in place before the transaction runs
        // because the dialog reads the city cache and the located city while it is created.
        SocialCityPickerDialogFragment dialog = SocialCityPickerDialogFragment.newInstance(enableAnimation ? animationStyle : 0);
        dialog.setLocatedCity(locatedCity);
        dialog.setHistoryCities(historyCities);
        dialog.setHotCities(hotCities);
        dialog.setSharePreferenceHelper(sharePreferenceHelper);
        dialog.setOnPickListener(onPickListener);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }
}
