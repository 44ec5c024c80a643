/*
 * Binds a mixed list of voice rows and divider rows to a RecyclerView; each VoiceItem picks its
 * row type through isDivider. Voice rows get their texts from the voice's state and a play icon
 * from the item's progress. Each voice row has four click targets that report to one
 * OnItemActionListener. Callers replace the list with setData, which redraws the whole list.
 */
package com.welreria.vehicle.tts.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.support.voice.VoiceStateUtils;
import com.welreria.vehicle.tts.home.model.VoiceItem;
import com.welreria.vehicle.tts.widget.TTSCircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * The voices: name, state, sample play progress and the state's action button; a swipe shows edit
 * and delete. Taps on the row, the action button, edit and delete go to the listener.
 */
public class VoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A tap on a part (target) of a row (the row's view).
     */
    public interface OnItemActionListener {
        /**
         * target is the part tapped (content, action, edit or delete button) and clickedView the
         * whole row, so the listener can tell which part was hit.
         */
        void onItemAction(View target, View clickedView, VoiceItem data);
    }

    static final int TYPE_VOICE = 0;

    static final int TYPE_DIVIDER = 1;

    /**
     * Held as given, not copied, and never null, since a null list is replaced with an empty one.
     */
    private List<VoiceItem> data;

    private OnItemActionListener onItemActionListener;

    public VoiceListAdapter(List<VoiceItem> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public void setData(List<VoiceItem> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<VoiceItem> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isDivider() ? TYPE_DIVIDER : TYPE_VOICE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Divider rows need no view lookups, so a bare anonymous holder around the layout is
        // enough.
        if (viewType == TYPE_DIVIDER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.vehicle_tts_item_voice_divider, parent, false)) {
            };
        }
        return new VoiceHolder(inflater.inflate(R.layout.vehicle_tts_item_voice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider holders have nothing to bind.
        if (!(holder instanceof VoiceHolder)) {
            return;
        }
        VoiceHolder voiceHolder = (VoiceHolder) holder;
        VoiceItem item = data.get(position);
        VoiceBean2 voice = item.getVoice();
        voiceHolder.name.setText(voice.taskName);
        voiceHolder.status.setText(statusText(voice));
        voiceHolder.opButton.setText(actionText(voice));
        voiceHolder.progress.setProgress((float) item.getProgress());
        // The icon follows the item's progress: below 100 the sample is playing and the pause icon
        // shows; at 100 a voice still CREATING gets the dark play icon and any other the normal
        // one. Example: progress 40 gives pause; progress 100 with status CREATING gives the dark
        // play icon.
        voiceHolder.playIcon.setImageResource(item.getProgress() < 100 ? R.drawable.vehicle_tts_icon_pause
                : (TextUtils.equals("CREATING", voice.status) ? R.drawable.vehicle_tts_icon_play_dark : R.drawable.vehicle_tts_icon_play));
        // Click listeners are set again on every bind because holders are reused for other items;
        // each click reports the item of the latest bind.
        bind(voiceHolder.content, holder.itemView, item);
        bind(voiceHolder.opButton, holder.itemView, item);
        bind(voiceHolder.editButton, holder.itemView, item);
        bind(voiceHolder.deleteButton, holder.itemView, item);
    }

    private void bind(View target, View itemView, VoiceItem item) {
        // The listener field is read at tap time, so one set after binding still receives taps,
        // and taps are dropped while none is set.
        target.setOnClickListener(v -> {
            if (onItemActionListener != null) {
                onItemActionListener.onItemAction(target, itemView, item);
            }
        });
    }

    /**
     * Checks run in order and the first match wins, so an unfinished or failed voice shows that
     * state whatever its status string; a status other than CREATING, ACTIVATING or ACTIVATED
     * falls through to ready.
     */
    static int statusText(VoiceBean2 voice) {
        if (VoiceStateUtils.isUnfinished(voice)) {
            return R.string.vehicle_tts_voice_status_unfinished;
        }
        if (VoiceStateUtils.isFailed(voice)) {
            return R.string.vehicle_tts_voice_status_failed;
        }
        if (TextUtils.equals("CREATING", voice.status)) {
            return R.string.vehicle_tts_voice_status_creating;
        }
        if (TextUtils.equals("ACTIVATING", voice.status)) {
            return R.string.vehicle_tts_voice_status_activating;
        }
        if (TextUtils.equals("ACTIVATED", voice.status)) {
            return R.string.vehicle_tts_voice_status_activated;
        }
        return R.string.vehicle_tts_voice_status_ready;
    }

    /**
     * Same order as statusText: unfinished offers re-recording, failed offers a retry, and an
     * activated voice shows the activated label on the button. Every other state, CREATING and
     * ACTIVATING included, offers use.
     */
    static int actionText(VoiceBean2 voice) {
        if (VoiceStateUtils.isUnfinished(voice)) {
            return R.string.vehicle_tts_voice_action_rerecord;
        }
        if (VoiceStateUtils.isFailed(voice)) {
            return R.string.vehicle_tts_voice_status_retry_submit;
        }
        if (TextUtils.equals("ACTIVATED", voice.status)) {
            return R.string.vehicle_tts_voice_status_activated;
        }
        return R.string.vehicle_tts_voice_action_use;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets values.
     */
    static final class VoiceHolder extends RecyclerView.ViewHolder {

        final View content;
        final TextView name;
        final TextView status;
        final TTSCircleProgressView progress;
        final ImageView playIcon;
        final TextView opButton;
        final View editButton;
        final View deleteButton;

        VoiceHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.voice_content);
            name = itemView.findViewById(R.id.voice_name);
            status = itemView.findViewById(R.id.voice_status);
            progress = itemView.findViewById(R.id.progress);
            playIcon = itemView.findViewById(R.id.play_icon);
            opButton = itemView.findViewById(R.id.op_btn);
            editButton = itemView.findViewById(R.id.btn_edit);
            deleteButton = itemView.findViewById(R.id.btn_delete);
        }
    }
}
