/*
 * Shows the car's play list in a full-width dialog pinned to the bottom of the screen, holding its
 * own copy of the songs in a MusicListAdapter. The page feeds it through setSongs, setCurrentSong
 * and updateModeButton, and taps go back to the presenter as playSong with the row position or as
 * switchPlayMode, so the row order must match the car's list order. show scrolls to the row whose
 * Id matches the adapter's current song id.
 */
package com.welreria.vehicle.byod.music.activity.play;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.byodcore.music.adapter.MusicListAdapter;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.valberio.connectkit.music.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the car's current play list. Tapping a song plays it on the car; the mode
 * button mirrors (and switches) the play mode like the one on the page.
 */
public class SongListDialog extends Dialog {

    /** Kept public: the page sets its icon and enabled state directly. */
    public final ImageView modeButton;

    private final MusicPlayPresenter presenter;
    /**
     * Holds the rows shown; setSongs replaces its data with a new ArrayList, so later changes to
     * the caller's list are not seen until the next setSongs.
     */
    private final MusicListAdapter adapter = new MusicListAdapter(R.layout.vehicle_byod_music_list_item);
    private final TextView countText;
    private final RecyclerView recyclerView;

    public SongListDialog(Activity activity, MusicPlayPresenter presenter) {
        super(activity, R.style.vehicle_byod_bottom_dialog);
        this.presenter = presenter;
        setContentView(R.layout.vehicle_byod_music_dialog_song_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);

        modeButton = findViewById(R.id.btn_song_list_mode);
        countText = findViewById(R.id.tv_song_count);
        recyclerView = findViewById(R.id.rv_song_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        modeButton.setOnClickListener(v -> presenter.switchPlayMode());
        findViewById(R.id.btn_song_list_close).setOnClickListener(v -> dismiss());
        // A row the adapter returns as null is ignored, and an unavailable song only raises the
        // no-auth toast and leaves the dialog open; otherwise the car is told to play that
        // position and the dialog closes.
        adapter.setOnItemClickListener((a, view, position) -> {
            Song song = adapter.getItem(position);
            if (song == null) {
                return;
            }
            if (!song.is_available) {
                VehicleToast.showShortToast(getContext(), getContext().getString(R.string.vehicle_byod_music_error_no_auth));
                return;
            }
            presenter.playSong(position);
            dismiss();
        });
        // Fills the count text before any list arrives, so it reads 0 and is already visible.
        updateCount();
    }

    public void setSongs(List<Song> songs) {
        // A null list becomes an empty one, so the count then reads 0 and isListEmpty returns
        // true.
        adapter.setNewData(songs == null ? new ArrayList<>() : new ArrayList<>(songs));
        updateCount();
    }

    public boolean isListEmpty() {
        return adapter.getData().isEmpty();
    }

    /** Highlights the song the car is on; null clears the mark. */
    public void setCurrentSong(Song song, boolean playing) {
        // A null song is passed to the adapter as id -1.
        adapter.setCurrentSong(song == null ? -1 : song.Id, playing);
    }

    /**
     * @param type icon of the play mode, or -1 to keep the icon
     */
    public void updateModeButton(int type, boolean enable) {
        if (type != -1) {
            modeButton.setImageResource(type);
        }
        modeButton.setEnabled(enable);
    }

    @Override
    public void show() {
        super.show();
        // After the dialog is up, the first row whose Id equals the adapter's current song id is
        // scrolled into view; when no row matches, index stays -1 and the list is not scrolled.
        int index = -1;
        List<Song> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).Id == adapter.getCurrentSongId()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            recyclerView.scrollToPosition(index);
        }
    }

    private void updateCount() {
        // The list-count string is formatted with the number of rows, so 12 songs give that string
        // filled with 12.
        countText.setText(getContext().getString(R.string.vehicle_byod_music_list_count, adapter.getData().size()));
        countText.setVisibility(View.VISIBLE);
    }
}
