package com.welreria.vehicle.voicerecord.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.voice.bean.remoteresponse.QueryVoiceResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs and tips of the welcome voice screen, and the voices last loaded.
 */
public final class VoiceUtils2 {

    /** Longest name of a welcome voice. */
    static final int MAX_NAME_LENGTH = 10;

    /**
     * Receives the name the user gave a take.
     */
    public interface NameListener {
        void onName(String name);
    }

    private static List<QueryVoiceResponseData> voiceList = new ArrayList<>();

    private VoiceUtils2() {
    }

    public static List<QueryVoiceResponseData> getVoiceList() {
        return voiceList;
    }

    public static void setVoiceList(List<QueryVoiceResponseData> list) {
        voiceList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Asks for the take's name: uploading gives the name to the listener, re-recording runs
     * onRerecord.
     */
    public static void showUploadDialog(Activity activity, Runnable onRerecord, NameListener onUpload) {
        EditText input = new EditText(activity);
        input.setHint(R.string.vehicle_voice_upload_name_hint);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        AlertDialog uploadDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.vehicle_voice_upload_title)
                .setView(input)
                .setNegativeButton(R.string.vehicle_voice_again_record, (dialog, which) -> onRerecord.run())
                .setPositiveButton(R.string.vehicle_voice_upload, null)
                .show();
        uploadDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(activity.getString(R.string.vehicle_voice_upload_name_empty));
                return;
            }
            uploadDialog.dismiss();
            onUpload.onName(name);
        });
    }

    /**
     * Asks whether to use the voice as the welcome voice (or stop using it, when outdated is
     * false for a voice in use).
     */
    public static void showStatusDialog(Activity activity, boolean inUse, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(inUse ? R.string.vehicle_voice_cancel_set_confirm : R.string.vehicle_voice_set_welcome_confirm)
                .setNegativeButton(R.string.vehicle_voice_cancel, null)
                .setPositiveButton(R.string.vehicle_voice_confirm, (dialog, which) -> onConfirm.run())
                .show();
    }

    public static void showDeleteDialog(Activity activity, String title, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.vehicle_voice_delete_confirm, title))
                .setNegativeButton(R.string.vehicle_voice_cancel, null)
                .setPositiveButton(R.string.vehicle_voice_delete, (dialog, which) -> onConfirm.run())
                .show();
    }

    /**
     * An upload is still running.
     */
    public static void showBusyTip(Activity activity) {
        ToastUtils2.show(activity.getString(R.string.vehicle_voice_busy_tip));
    }

    /**
     * The take was shorter than a second.
     */
    public static void showTooShortTip(Activity activity) {
        ToastUtils2.show(activity.getString(R.string.vehicle_voice_too_short_tip));
    }
}
