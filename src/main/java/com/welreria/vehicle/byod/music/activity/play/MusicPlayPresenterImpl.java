package com.welreria.vehicle.byod.music.activity.play;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.music.MusicManager;
import com.valberio.connectkit.music.bean.Song;
import com.valberio.connectkit.music.callback.BMMusicPlayListCallback;
import com.valberio.connectkit.music.callback.BMMusicPlayPositionCallback;
import com.valberio.connectkit.music.enumerate.ErrorInfo;
import com.valberio.connectkit.music.enumerate.MusicListType;
import com.valberio.connectkit.music.enumerate.PlayMode;
import com.valberio.connectkit.music.enumerate.PlayStatus;
import com.valberio.connectkit.music.signal.MusicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the head unit through {@link MusicManager}. Answers and signals come from the MQTT
 * thread, so everything that reaches the view is posted to the main thread first.
 */
public class MusicPlayPresenterImpl implements MusicPlayPresenter, MusicListener {

    private static final String TAG = "BYOD:MusicPlay";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MusicManager manager = MusicManager.getInstance();
    private MusicPlayView view;

    private Song currentSong;
    private int playMode = PlayMode.PLAYMODE_LOOP;
    private int listType = MusicListType.MUSIC_LIST_TYPE_CURRENT;
    private final List<Song> songs = new ArrayList<>();

    public MusicPlayPresenterImpl(MusicPlayView view) {
        this.view = view;
        manager.registerMusicListener(this);
    }

    private void post(Runnable r) {
        mainHandler.post(() -> {
            if (view != null) {
                r.run();
            }
        });
    }

    private void toast(String text) {
        if (!TextUtils.isEmpty(text)) {
            post(() -> VehicleToast.showShortToast(Utils.getApp(), text));
        }
    }

    /** A callback for plain commands: success does nothing more, a failure is shown. */
    private BMResultCallback<Boolean> command(String name) {
        return new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.d(TAG, name + " done");
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, name + " failed: " + error);
                toast(Utils.getApp().getString(R.string.vehicle_byod_music_operate_failed));
            }
        };
    }

    @Override
    public void loadData() {
        post(() -> {
            view.showLoading();
            view.setListLocked(true);
        });
        manager.getCurrentSong(new BMResultCallback<Song>() {
            @Override
            public void onSuccess(Song song) {
                currentSong = song;
                post(() -> {
                    view.dismissLoading();
                    view.bindSong(song);
                });
                loadPlayList(song != null ? song.type : MusicListType.MUSIC_LIST_TYPE_CURRENT);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getCurrentSong failed: " + error);
                post(() -> {
                    view.dismissLoading();
                    view.bindSong(null);
                });
                loadPlayList(MusicListType.MUSIC_LIST_TYPE_CURRENT);
            }
        });
        manager.getPlayStatus(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                onPlayStatusChanged(status == null ? 0 : status);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getPlayStatus failed: " + error);
            }
        });
        manager.getPlayMode(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer mode) {
                playMode = mode == null ? PlayMode.PLAYMODE_LOOP : mode;
                post(() -> view.updateModeButton(modeIcon(playMode), playMode != PlayMode.PLAYMODE_NOLIST, null));
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getPlayMode failed: " + error);
            }
        });
        manager.getPosition(new BMMusicPlayPositionCallback() {
            @Override
            public void onSuccess(Integer position, Integer duration) {
                onPositionChanged(position == null ? 0 : position, duration == null ? 0 : duration);
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getPosition failed: " + error);
            }
        });
    }

    private void loadPlayList(int type) {
        manager.getMusicPlayList(type, new BMMusicPlayListCallback() {
            @Override
            public void onSuccess(Integer listname, String displayname, List<? extends Song> list) {
                onPlayListChanged(listname == null ? type : listname, displayname, list);
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getMusicPlayList failed: " + error);
                post(() -> {
                    view.setListLocked(false);
                    view.setSongList(type, new ArrayList<>());
                    if (currentSong == null) {
                        view.showPromptDialog();
                    }
                });
            }
        });
    }

    @Override
    public void play() {
        if (currentSong == null && !songs.isEmpty()) {
            playSong(0);
            return;
        }
        manager.resume(command("resume"));
    }

    @Override
    public void pause() {
        manager.pause(command("pause"));
    }

    @Override
    public void playPrevious() {
        manager.playPrevious(command("playPrevious"));
    }

    @Override
    public void playNext() {
        manager.playNext(command("playNext"));
    }

    @Override
    public void switchPlayMode() {
        int next;
        switch (playMode) {
            case PlayMode.PLAYMODE_LOOP:
                next = PlayMode.PLAYMODE_REPEAT;
                break;
            case PlayMode.PLAYMODE_REPEAT:
                next = PlayMode.PLAYMODE_RANDOM;
                break;
            default:
                next = PlayMode.PLAYMODE_LOOP;
                break;
        }
        manager.setPlayMode(next, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The car confirms with a playModeChanged signal as well; applying it here keeps
                // the button right when the signal is late.
                onPlayModeChanged(next);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "setPlayMode failed: " + error);
                toast(Utils.getApp().getString(R.string.vehicle_byod_music_operate_failed));
            }
        });
    }

    @Override
    public void playSong(int index) {
        manager.playSong(listType, index, command("playSong"));
    }

    @Override
    public void setFavorite(Song song, boolean favorite) {
        if (song == null) {
            return;
        }
        manager.setFavorite(song, favorite, command("setFavorite"));
    }

    @Override
    public void detach() {
        manager.unregisterMusicListener(this);
        mainHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    static int modeIcon(int mode) {
        switch (mode) {
            case PlayMode.PLAYMODE_REPEAT:
                return R.drawable.vehicle_byod_music_mode_repeat;
            case PlayMode.PLAYMODE_RANDOM:
                return R.drawable.vehicle_byod_music_mode_random;
            default:
                return R.drawable.vehicle_byod_music_mode_loop;
        }
    }

    static String modeName(int mode) {
        switch (mode) {
            case PlayMode.PLAYMODE_REPEAT:
                return Utils.getApp().getString(R.string.vehicle_byod_music_mode_repeat);
            case PlayMode.PLAYMODE_RANDOM:
                return Utils.getApp().getString(R.string.vehicle_byod_music_mode_random);
            case PlayMode.PLAYMODE_LOOP:
                return Utils.getApp().getString(R.string.vehicle_byod_music_mode_loop);
            default:
                return null;
        }
    }

    // ---- signals from the car ----

    @Override
    public void onPlayStatusChanged(int value) {
        boolean playing = value == PlayStatus.PLAY_STATUS_PLAY
                || value == PlayStatus.PLAY_STATUS_FASTFORWARD
                || value == PlayStatus.PLAY_STATUS_FASTREVERSE;
        post(() -> view.setPlaying(playing));
    }

    @Override
    public void onPlayModeChanged(int mode) {
        playMode = mode;
        post(() -> view.updateModeButton(modeIcon(mode), mode != PlayMode.PLAYMODE_NOLIST, modeName(mode)));
    }

    @Override
    public void onPlayListChanged(int listname, String displayname, List<? extends Song> list) {
        listType = listname;
        List<Song> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        songs.clear();
        songs.addAll(copy);
        post(() -> {
            view.setListLocked(false);
            view.setSongList(listname, copy);
            if (copy.isEmpty() && currentSong == null) {
                view.showPromptDialog();
            }
        });
    }

    @Override
    public void onPositionChanged(int position, int duration) {
        post(() -> view.updateProgress(position, duration));
    }

    @Override
    public void onCurrentSongChanged(Song song) {
        currentSong = song;
        post(() -> view.bindSong(song));
    }

    @Override
    public void onMusicServiceBusyChanged(int errorInfo) {
        int res;
        switch (errorInfo) {
            case ErrorInfo.INFO_NETWORK_ERROR:
                res = R.string.vehicle_byod_music_error_network;
                break;
            case ErrorInfo.INFO_SERVER_NO_RESPONSE:
                res = R.string.vehicle_byod_music_error_server;
                break;
            case ErrorInfo.INFO_RESOURCE_ERROR:
                res = R.string.vehicle_byod_music_error_resource;
                break;
            case ErrorInfo.INFO_NO_FLOW:
                res = R.string.vehicle_byod_music_error_no_flow;
                break;
            case ErrorInfo.INFO_TRACK_UNAVAILABLE:
                res = R.string.vehicle_byod_music_error_no_auth;
                break;
            case ErrorInfo.INFO_TRACK_NEEDVIP:
                res = R.string.vehicle_byod_music_error_need_vip;
                break;
            default:
                return;
        }
        toast(Utils.getApp().getString(res));
    }

    @Override
    public void onFavoriteChanged(Song song) {
        if (song == null) {
            return;
        }
        for (Song s : songs) {
            if (s.Id == song.Id) {
                s.is_favorite = song.is_favorite;
            }
        }
        if (currentSong != null && currentSong.Id == song.Id) {
            currentSong.is_favorite = song.is_favorite;
        }
    }
}
