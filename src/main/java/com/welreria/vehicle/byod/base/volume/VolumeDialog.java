/*
 * Shows the media volume in a bottom dialog and changes it one step at a time through
 * VolumeManager. When the view is created, it asks the car for the level with its range and for
 * the mute state. Each answer updates the shared fields and redraws the dial through showLevel.
 * The up, down and mute buttons send a target value. Only their success callback writes that value
 * into level or mute, redraws the dial and tells the listener, so the dial shows only values the
 * car reported or accepted. Until the first volume answer arrives, the level buttons only show a
 * toast.
 */
package com.welreria.vehicle.byod.base.volume;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.volume.VolumeManager;
import com.valberio.connectkit.volume.bean.Multimedia;
import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * The head unit's media volume: a dial with the current level, louder and quieter buttons (one
 * step each) and mute. Each change goes to the car; once the car accepted it the dial and the
 * listener follow.
 */
public class VolumeDialog extends DialogFragment {

    public interface VolumeChangeListener {
        void onVolumeChanged(int level);

        void onMuteChanged(boolean mute);
    }

    /**
     * Integer codes used for mute in both getMute and setMute. A reported value other than exactly
     * 1 counts as not muted.
     */
    private static final int MUTE_ON = 1;
    private static final int MUTE_OFF = 0;

    private VolumeChangeListener listener;
    private VolumeProgressView progressView;
    /**
     * Last level the car reported or accepted. It is meaningful only once levelLoaded is true.
     */
    private int level;
    /**
     * Set by the first successful volume query. Until then changeLevel shows the generic failure
     * toast, because stepping from the default 0 could send a level unrelated to the car's.
     */
    private boolean levelLoaded;
    /**
     * Defaults kept until the car reports a range with at least two entries.
     */
    private int min = 0;
    private int max = 40;
    /**
     * Mirrors the car's mute state. showLevel draws the voice icon as its negation.
     */
    private boolean mute;

    public static VolumeDialog newInstance() {
        return new VolumeDialog();
    }

    public void setOnVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnVolumeChangeListener. Any of the three setters replaces the one stored
     * listener, and the last call wins.
     */
    public void setListener(VolumeChangeListener listener) {
        setOnVolumeChangeListener(listener);
    }

    public void setCallback(VolumeChangeListener listener) {
        setOnVolumeChangeListener(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Untitled dialog using the bottom-dialog theme. The window's position and size are set
        // later, in onStart.
        setStyle(STYLE_NO_TITLE, R.style.vehicle_byod_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vehicle_byod_dialog_volume, container, false);
        progressView = root.findViewById(R.id.vpv_volume);
        // Each press asks for one step. changeLevel clamps the result to min..max.
        root.findViewById(R.id.iv_volume_up).setOnClickListener(v -> changeLevel(1));
        root.findViewById(R.id.iv_volume_down).setOnClickListener(v -> changeLevel(-1));
        root.findViewById(R.id.iv_volume_mute).setOnClickListener(v -> toggleMute());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom at full width and content height. It is skipped when there
        // is no dialog or window.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two queries are independent and may answer in either order. Each one redraws on its
        // own, so a mute answer arriving first draws the default 0..40 range with level 0.
        VolumeManager.getInstance().getVolume(new BMResultCallback<Multimedia>() {
            @Override
            public void onSuccess(Multimedia result) {
                // The answer may arrive after the dialog was dismissed. progressView then belongs
                // to a view that is gone.
                if (result == null || !isAdded()) {
                    return;
                }
                // Example: range {0, 30} gives max 30. A null or one-entry range keeps the
                // previous min and max.
                if (result.range != null && result.range.length >= 2) {
                    min = result.range[0];
                    max = result.range[1];
                }
                level = result.value;
                levelLoaded = true;
                showLevel();
            }

            @Override
            public void onFail(String error) {
            }
        });
        VolumeManager.getInstance().getMute(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Null answers are ignored. Comparing the Integer with 1 unboxes it, so only 1
                // means muted.
                if (result != null && isAdded()) {
                    mute = result == MUTE_ON;
                    showLevel();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void showLevel() {
        progressView.setRange(min, max).setLevel(level).setVoiceOn(!mute).apply();
    }

    /**
     * Example: level 40, max 40, step +1 gives min(40, 41) = 40, which equals level, so nothing is
     * sent. Level 10, step -1 sends 9.
     */
    private void changeLevel(int step) {
        if (!levelLoaded) {
            toast(null);
            return;
        }
        int target = Math.max(min, Math.min(max, level + step));
        if (target == level) {
            return;
        }
        VolumeManager.getInstance().setVolume(target, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The Boolean result is not read: any success call counts as applied. level
                // changes even after dismissal, so the listener still gets the new value, but the
                // dial is redrawn only while added.
                level = target;
                if (isAdded()) {
                    showLevel();
                }
                if (listener != null) {
                    listener.onVolumeChanged(target);
                }
            }

            @Override
            public void onFail(String error) {
                toast(error);
            }
        });
    }

    private void toggleMute() {
        // The target is taken from mute at press time. Two presses before the first answer both
        // send the same value.
        boolean target = !mute;
        VolumeManager.getInstance().setMute(target ? MUTE_ON : MUTE_OFF, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mute = target;
                if (isAdded()) {
                    showLevel();
                }
                if (listener != null) {
                    listener.onMuteChanged(target);
                }
            }

            @Override
            public void onFail(String error) {
                toast(error);
            }
        });
    }

    /**
     * A null error shows the generic command-failed text. No toast appears once the fragment has
     * no context.
     */
    private void toast(String error) {
        if (getContext() != null) {
            VehicleToast.showShortToast(getContext(), error == null ? getString(R.string.vehicle_byod_command_failed) : error);
        }
    }
}
