/*
 * A title-less DialogFragment with the vehicle_bind_loadingDialog style that shows one message
 * line from its layout. The message can be set before or after the view exists. It is kept in a
 * field and applied in onCreateView, and once the text view is there, setMessage updates it
 * directly.
 */
package com.welreria.vehicle.binding.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welreria.vehicle.R;

/**
 * A spinner with a message, shown while a request of the unbind is in flight.
 */
public class LoadingDialogFragment extends DialogFragment {

    private String message;
    private TextView messageText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, because DialogFragment applies the style
        // when it creates the dialog.
        setStyle(STYLE_NO_TITLE, R.style.vehicle_bind_loadingDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_bind_dialog_loading, container, false);
        messageText = view.findViewById(R.id.tv_loading_message);
        messageText.setText(message);
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
        // The text view is null until onCreateView has run; the stored message covers that case.
        if (messageText != null) {
            messageText.setText(message);
        }
    }
}
