/*
 * Subclasses supply a title, a string array of options and a handler for a pick. This base
 * inflates one row per array entry, in array order, so a row's position is the index handed back.
 * onCreate sets the bottom-dialog style, onCreateView builds the rows and the cancel action, and
 * onStart pins the window to the bottom at full width.
 */
package com.welreria.vehicle.common.lights.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welreria.vehicle.R;

/**
 * A bottom sheet listing the options of one ambient-light setting; the current one (argument
 * "light_model_index") is marked and a tap picks another and closes the sheet.
 */
abstract class LightOptionDialogFragment extends DialogFragment {

    /** Title of the sheet. */
    protected abstract int titleRes();

    /** The options, in index order. */
    protected abstract int optionsRes();

    /** The user picked the option at index. */
    protected abstract void onOptionSelected(int index);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the fragment's dialog is created, for it to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.vehicle_byod_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vehicle_byod_dialog_light_option, container, false);
        ((TextView) root.findViewById(R.id.tv_light_option_title)).setText(titleRes());
        LinearLayout list = root.findViewById(R.id.ll_light_options);
        // With no arguments, or no such key, the first option is marked. An index outside the
        // array marks no row.
        int selected = getArguments() == null ? 0 : getArguments().getInt("light_model_index", 0);
        String[] options = getResources().getStringArray(optionsRes());
        for (int i = 0; i < options.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.vehicle_byod_item_light_option, list, false);
            item.setText(options[i]);
            item.setSelected(i == selected);
            final int index = i;
            item.setOnClickListener(v -> {
                // The sheet closes first and only then reports the index to the subclass. Cancel
                // just closes, so no pick is reported.
                dismiss();
                onOptionSelected(index);
            });
            list.addView(item);
        }
        root.findViewById(R.id.tv_light_option_cancel).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window is
        // adjusted only when one exists.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
