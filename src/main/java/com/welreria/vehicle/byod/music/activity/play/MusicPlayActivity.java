/*
 * Shows the now-playing music screen: song name, singer, list title, round and blurred cover art,
 * elapsed and remaining time, and the play, previous, next, mode, list, search and volume
 * controls. setUpView binds the views and builds a MusicPlayPresenterImpl around this activity,
 * plus a SongListDialog that shares that presenter; setUpData then asks the presenter to load
 * data. Clicks are forwarded to the presenter, and public methods such as bindSong, setPlaying,
 * updateProgress, setSongList and updateModeButton redraw the screen and keep the list dialog in
 * step. currentSong and the play button's selected state together record what is playing, and both
 * are posted on the default EventBus. release dismisses the dialogs and detaches the presenter
 * once, on whichever of finish, back or destroy comes first.
 */
package com.welreria.vehicle.byod.music.activity.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byodcore.music.event.CurrentListChangedEvent;
import com.welreria.vehicle.byodcore.music.event.CurrentSongChangedEvent;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.common.util.SafeClickListener;
import com.welreria.vehicle.byod.base.volume.VolumeDialog;
import com.welreria.vehicle.byod.music.activity.search.MusicSearchActivity;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.utils.UIUtils;
import com.valberio.connectkit.music.bean.Cover;
import com.valberio.connectkit.music.bean.Song;
import com.valberio.connectkit.music.enumerate.MusicListType;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public final class MusicPlayActivity extends VehicleBaseActivity implements
        MusicPlayView {

    /**
     * View fields are filled by findViewById in setUpView and are null before it runs.
     */
    View lastButton, playButton, nextButton;
    ImageView typeButton;
    ImageView coverImage;

    View listButton, searchButton;

    TextView nameText, singerText;
    TextView titleText;

    FrameLayout coverMask;

    ProgressBar progressBar;

    TextView progressText;
    TextView leftProgressText;

    View volumeButton, headViewLayout;

    ImageView headView;

    private MusicPlayPresenter presenter;
    private Song currentSong;
    private SongListDialog songListDialog;
    private LoadingDialog2 loadingDialog;
    private ApproachDialog promptDialog;
    /**
     * Set true in onResume and cleared by openSearch, so repeated taps open the search page only
     * once until this page comes back to the front.
     */
    private boolean resumed;

    /**
     * Raised only by a tap on the mode button, so updateModeButton can tell a user switch, which
     * gets a toast, from any other refresh.
     */
    private boolean modeSwitching = false;
    /**
     * Starts locked, so the list button stays disabled until setListLocked(false) is called and
     * the dialog holds songs.
     */
    private boolean listLocked = true;
    /**
     * Makes release run its body at most once, although four different paths call it.
     */
    private boolean released = false;
    /**
     * Last list type seen by bindSong; a change closes the list dialog, since its contents belong
     * to the old list.
     */
    private int currentListType = -1;

    /**
     * Dispatches by view id; the list, previous, play, next, mode and volume buttons all share
     * this one listener.
     */
    private final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        protected void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_list) {
                songListDialog.show();
            } else if (id == R.id.btn_play) {

                // The play button's selected flag is the playing state set by setPlaying, so an
                // unselected button means paused and a tap starts playback.
                if (!v.isSelected()) {
                    presenter.play();
                } else {
                    presenter.pause();
                }
            } else if (id == R.id.btn_last) {
                presenter.playPrevious();
            } else if (id == R.id.btn_next) {
                presenter.playNext();
            } else if (id == R.id.volume_btn) {
                VolumeDialog commonDialog = VolumeDialog.newInstance();
                commonDialog.setOnVolumeChangeListener(new VolumeDialog.VolumeChangeListener() {
                    @Override
                    public void onVolumeChanged(int level) {

                    }

                    @Override
                    public void onMuteChanged(boolean mute) {

                    }
                });
                // The dialog is shown under the "tag_volume" tag and then reported to VdsAgent
                // with the same manager and tag.
                FragmentManager fragmentManager = getSupportFragmentManager();
                commonDialog.show(fragmentManager, "tag_volume");
                VdsAgent.showDialogFragment(commonDialog, fragmentManager, "tag_volume");
            } else if (id == R.id.btn_type) {
                // Raised before the presenter call, so the mode update that follows knows to show
                // the toast.
                modeSwitching = true;
                presenter.switchPlayMode();
            }
        }
    };

    /**
     * Closes the prompt and list dialogs and detaches the presenter; it reads songListDialog and
     * presenter without null checks, so it needs setUpView to have run.
     */
    private void release() {
        if (released) {
            return;
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (songListDialog.isShowing()) {
            songListDialog.dismiss();
        }
        presenter.detach();
        released = true;
    }

    /**
     * Publishes the current song id with the play button's state; with no song, nothing is posted.
     */
    private void postPlaySelection() {
        if (currentSong != null) {
            EventBus.getDefault().post(new CurrentSongChangedEvent(currentSong.Id, playButton.isSelected()));
        }
    }

    /**
     * Resets the screen for "no song": placeholder texts, a 00:00 progress, the default cover with
     * no mask, and an empty but visible head view.
     */
    public void showEmptyState() {
        nameText.setText(UIUtils.getString(R.string.vehicle_byod_music_empty_text_1));
        singerText.setText(UIUtils.getString(R.string.vehicle_byod_music_empty_text_1));
        titleText.setText(UIUtils.getString(R.string.vehicle_byod_music_empty_text_2));
        updateProgress(0, 0);
        coverImage.setImageResource(R.drawable.vehicle_byod_music_default_bg);
        coverMask.setForeground(null);
        headView.setImageBitmap(null);
        headView.setBackground(null);
        headView.setVisibility(View.VISIBLE);
    }

    /**
     * Releases right after finishing, so the dialogs do not outlive the window; a later onDestroy
     * then finds release already done.
     */
    @Override
    public void finish() {
        super.finish();
        release();
    }

    /**
     * The prompt is built once and reused; its confirm button simulates a search button click, so
     * it takes the same path as a tap, resumed guard included.
     */
    public void showPromptDialog() {
        if (promptDialog == null) {
            promptDialog = new ApproachDialog(this);
            promptDialog.setCancelVisible(true);
            promptDialog.setCancelText(UIUtils.getString(R.string.vehicle_byod_auth_cancel_common));
            promptDialog.setConfirmText(UIUtils.getString(R.string.vehicle_byod_music_tip_to_search));
            promptDialog.setContent(UIUtils.getString(R.string.vehicle_byod_music_list_empty_tip));
            promptDialog.setOnButtonClickListener(new ApproachDialog.ApproachDialogListener() {
                @Override
                public void onCancelClick(ApproachDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick(ApproachDialog dialog) {
                    searchButton.callOnClick();
                    dialog.dismiss();
                }
            });
        }
        // The check keeps a second show from stacking on an open prompt.
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        release();
    }

    /**
     * Releases before the base teardown, while the dialogs are still attached to this activity.
     */
    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        PageTracker.trackPageResume();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_music_activity_music_play;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Relies on the presenter created in setUpView.
        presenter.loadData();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The margin logic reruns on every layout pass of the content view, because the content
        // height it compares is known only after layout.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this::onLayoutChanged);
    }

    @Override
    protected void setUpView() {
        lastButton = findViewById(R.id.btn_last);
        playButton = findViewById(R.id.btn_play);
        nextButton = findViewById(R.id.btn_next);
        typeButton = findViewById(R.id.btn_type);
        coverImage = findViewById(R.id.iv_music_bg);
        listButton = findViewById(R.id.btn_list);
        searchButton = findViewById(R.id.btn_search);
        nameText = findViewById(R.id.txt_name);
        singerText = findViewById(R.id.txt_singer);
        titleText = findViewById(R.id.tv_title);
        coverMask = findViewById(R.id.music_bg_mask);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.progress_text);
        leftProgressText = findViewById(R.id.left_progress_text);
        volumeButton = findViewById(R.id.volume_btn);
        headView = findViewById(R.id.head_view);
        headViewLayout = findViewById(R.id.head_view_layout);

        // The dialog gets the same presenter, so its actions and this screen's controls drive one
        // player.
        presenter = new MusicPlayPresenterImpl(this);
        songListDialog = new SongListDialog(this, presenter);
        // -1 leaves the mode icon unchanged and false disables it, matching the disabled controls
        // below until a song arrives.
        songListDialog.updateModeButton(-1, false);
        loadingDialog = new LoadingDialog2(this, null);
        // Playback and list controls start disabled; bindSong, updateModeButton and
        // updateListButton enable them later. The volume and search buttons stay enabled.
        for (View view : new View[]{lastButton, playButton, nextButton, typeButton, listButton,}) {
            view.setEnabled(false);
            view.setOnClickListener(clickListener);
        }
        volumeButton.setOnClickListener(clickListener);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        searchButton.setOnClickListener(this::openSearch);
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            VdsAgent.showDialog(loadingDialog);
        }
    }

    /**
     * Passes the current song id, its play state and its list type to the search page; with no
     * song, the id is -1 and the type comes from MusicListType.getListType(0).
     */
    private void openSearch(View view) {
        VdsAgent.lambdaOnClick(view);
        // Only open the search page once until this page is resumed again
        if (resumed) {
            resumed = false;
            int type = -1;
            if (currentSong != null) {
                type = currentSong.type;
            } else {
                type = MusicListType.getListType(0);
            }

            long songId = -1;
            if (currentSong != null) {
                songId = currentSong.Id;
            }
            // Playing state is read from the play button's selection, the same source setPlaying
            // writes.
            boolean isPlay = playButton.isSelected();

            Intent intent = new Intent(MusicPlayActivity.this, MusicSearchActivity.class);
            intent.putExtra("extra_current_song_id", songId);
            intent.putExtra("extra_current_song_is_playing", isPlay);
            intent.putExtra("extra_current_list_type", type);
            startActivity(intent);
        }
    }

    // Adjusts the head view and volume button margins for screens taller than 16:9
    private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: a 1080x2340 screen gives r of about 2.17, which is at least 16/9; a content
        // height of 2200 gives ar of about 2.04, so the volume button gets a 12dp bottom margin
        // and the head view a 24dp top margin. A screen shorter than 16:9 gets a 12dp top margin
        // and no bottom margin.
        int hSpan = 0;
        int bSpan = 0;
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        float r = screenHeight * 1.0f / screenWidth;
        if (r >= 16f / 9) {
            float ar = v.getHeight() * 1.0f / ScreenUtils.getScreenWidth();
            if (ar > 16f / 9) {
                bSpan = ConvertUtils.dp2px(12f);
                hSpan = ConvertUtils.dp2px(24f);
            } else if (ar == 16f / 9) {
                bSpan = ConvertUtils.dp2px(12f);
                hSpan = ConvertUtils.dp2px(18f);
            } else {
                hSpan = ConvertUtils.dp2px(12f);
            }
        } else {
            hSpan = ConvertUtils.dp2px(12f);
        }
        ViewGroup.MarginLayoutParams hSpanParam = (ViewGroup.MarginLayoutParams) headViewLayout.getLayoutParams();
        // setLayoutParams requests a new layout, which fires this listener again, so params are
        // written only when a margin really changes; otherwise each pass would set off another.
        if (hSpanParam.topMargin != hSpan) {
            hSpanParam.topMargin = hSpan;
            headViewLayout.setLayoutParams(hSpanParam);
        }
        ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) volumeButton.getLayoutParams();
        if (pr.bottomMargin != bSpan) {
            pr.bottomMargin = bSpan;
            volumeButton.setLayoutParams(pr);
        }
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        super.onBackPressed();
        release();
    }


    /**
     * type is a drawable resource id for the mode icon, and -1 keeps the current icon; name is the
     * mode's label for the toast.
     */
    public void updateModeButton(int type, boolean enable, String name) {
        if (type != -1) {
            typeButton.setImageResource(type);
        }

        // The play mode can't be changed for bluetooth songs
        if (currentSong != null) {
            typeButton.setEnabled(enable && (currentSong.type != 5));
        } else {
            typeButton.setEnabled(enable);
        }

        // The dialog's mode button copies the main button's final state, after the song-type
        // check, so the two never disagree.
        boolean enabled = typeButton.isEnabled();
        if (type != -1) {
            songListDialog.modeButton.setImageResource(type);
        }
        songListDialog.modeButton.setEnabled(enabled);

        // The flag is cleared only when a name arrives, so an update with an empty name keeps it
        // for the next one.
        if (modeSwitching && !TextUtils.isEmpty(name)) {
            VehicleToast.showShortToast(this, getResources().getString(R.string.vehicle_byod_music_play_mode_template, name));
            modeSwitching = false;
        }
    }


    /**
     * Binds a song, or the empty state when data is null. Re-binding the song already shown
     * updates only its list data, then returns early, skipping cover reload, progress reset, the
     * dialog update and the event.
     */
    public void bindSong(Song data) {
        updateListButton();

        // Previous, play and next are usable only while a song is bound.
        for (View view : new View[]{lastButton, playButton, nextButton,}) {
            view.setEnabled(data != null);
        }
        if (data != null) {
            nameText.setText(data.Name);
            if (TextUtils.isEmpty(data.Singer)) {
                singerText.setText(UIUtils.getString(R.string.vehicle_byod_music_singer_default));
            } else {
                singerText.setText(data.Singer);
            }
            // The mode button is disabled when the song's type equals
            // MusicListType.getListType(5), and the dialog's mode button follows it.
            typeButton.setEnabled(data.type != MusicListType.getListType(5));
            songListDialog.updateModeButton(-1, typeButton.isEnabled());

            int currentType = data.type;
            // Posted on every non-null bind, including a re-bind of the same song.
            EventBus.getDefault().post(new CurrentListChangedEvent(currentType));
            String listName = "";
            // Maps the song's list type to a title: types 6 and 7 share the USB title, the
            // inclusive range 9 to 18 shares one title, 19 to 21 share the ranked title, and any
            // other value gets the default title.
            if (currentType == MusicListType.getListType(2)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_recent);
            } else if (currentType == MusicListType.getListType(3)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_favorite);
            } else if (currentType == MusicListType.getListType(1)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_daily_advice);
            } else if (currentType == MusicListType.getListType(4)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_search);
            } else if (currentType == MusicListType.getListType(5)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_bluetooth);
            } else if (currentType == MusicListType.getListType(6)
                    || currentType == MusicListType.getListType(7)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_usb);
            } else if (currentType == MusicListType.getListType(8)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_default);
            } else if (currentType >= MusicListType.getListType(9) && currentType <= MusicListType.getListType(18)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_best_picked);
            } else if (currentType == MusicListType.getListType(19)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_ranked);
            } else if (currentType == MusicListType.getListType(20)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_ranked);
            } else if (currentType == MusicListType.getListType(21)) {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_ranked);
            } else {
                listName = UIUtils.getString(R.string.vehicle_byod_music_list_name_default);
            }
            titleText.setText(listName);

            // A changed list type closes the open list dialog, since the songs it shows belong to
            // the previous list.
            if (currentType != currentListType) {
                if (songListDialog.isShowing()) {
                    songListDialog.dismiss();
                }
                currentListType = currentType;
            }

            // Same id: only the stored type is refreshed, so a song replayed from another list
            // shows the new list's title without reloading its art.
            if (null != currentSong && (data.Id == currentSong.Id)) {
                currentSong.type = currentType;
                return;
            }

            currentSong = data;
            // Clears the old decorations first; the new ones are set only once the matching image
            // loads, so a failed load shows none.
            coverMask.setForeground(null);
            headView.setBackground(null);

            // Head view prefers the smallest cover, the blurred background the largest
            String smallCoverUrl = null;
            // Head view tries the small cover first, then middle, then large; if all are empty the
            // URL stays null.
            Cover smallCover = data.Cover;
            if (smallCover != null) {
                if (!TextUtils.isEmpty(smallCover.Small)) {
                    smallCoverUrl = smallCover.Small;
                } else if (!TextUtils.isEmpty(smallCover.Middle)) {
                    smallCoverUrl = smallCover.Middle;
                } else if (!TextUtils.isEmpty(smallCover.Large)) {
                    smallCoverUrl = smallCover.Large;
                }
            }
            // The listeners return false, so Glide still puts the image into the view; on success,
            // the circle background is added behind the round crop.
            Glide.with(this).load(smallCoverUrl).apply(new RequestOptions().transform(new CircleCrop()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            headView.setBackground(ContextCompat.getDrawable(MusicPlayActivity.this, R.drawable.vehicle_byod_music_circle_bg));
                            return false;
                        }
                    }).into(headView);

            // The background image tries the large cover first, then middle, then small.
            String largeCoverUrl = null;
            Cover largeCover = data.Cover;
            if (largeCover != null) {
                if (!TextUtils.isEmpty(largeCover.Large)) {
                    largeCoverUrl = largeCover.Large;
                } else if (!TextUtils.isEmpty(largeCover.Middle)) {
                    largeCoverUrl = largeCover.Middle;
                } else if (!TextUtils.isEmpty(largeCover.Small)) {
                    largeCoverUrl = largeCover.Small;
                }
            }
            // Center-crops and then blurs with radius 20 and sampling 3; the default background
            // shows while loading and on error, and the dark mask is added only after a real image
            // loads.
            Glide.with(this).load(largeCoverUrl).apply(new RequestOptions()
                    .transform(new CenterCrop(), new BlurTransformation(20, 3)).placeholder(R.drawable.vehicle_byod_music_default_bg)
                    .error(R.drawable.vehicle_byod_music_default_bg)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    coverMask.setForeground(ContextCompat.getDrawable(MusicPlayActivity.this, R.drawable.vehicle_byod_music_bg_cover));
                    return false;
                }
            }).into(coverImage);
            // Each new song starts at 0 elapsed out of its Duration.
            updateProgress(0, data.Duration);
            headView.setVisibility(View.VISIBLE);
        } else {
            currentSong = null;
            showEmptyState();
        }

        // Gives the list dialog the current song, or null, with the play state, so it can mark the
        // playing row.
        songListDialog.setCurrentSong(currentSong, playButton.isSelected());
        postPlaySelection();
    }

    /**
     * The selected flag decides the play click branch and the state posted with the current song;
     * the label shows the action the next tap will take.
     */
    public void setPlaying(boolean play) {
        playButton.setSelected(play);
        ((TextView) playButton).setText(play ? R.string.vehicle_byod_lbl_btn_pause : R.string.vehicle_byod_lbl_btn_play);
        songListDialog.setCurrentSong(currentSong, playButton.isSelected());
        postPlaySelection();
    }

    private void updateListButton() {
        // Disabled while the list is locked or the dialog holds no songs; setSongList and bindSong
        // call this to refresh it.
        listButton.setEnabled(!listLocked && !songListDialog.isListEmpty());
    }

    /**
     * Example: progress 75 and duration 200 show "01:15" elapsed and "—02:05" remaining. When
     * progress is past the duration, remaining is clamped to 0.
     */
    public void updateProgress(int progress, int duration) {
        progressBar.setMax(duration);
        progressBar.setProgress(progress);
        setTimeText(progress, false, progressText);
        // progress is reused to hold the remaining seconds.
        progress = duration >= progress ? duration - progress : 0;
        setTimeText(progress, true, leftProgressText);
    }

    public void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setListLocked(boolean locked) {
        listLocked = locked;
        updateListButton();
    }

    /**
     * Formats seconds as zero-padded mm:ss with no hours: 3725 gives "62:05", and negative input
     * is shown as "00:00".
     */
    private void setTimeText(int second, boolean negative, TextView textView) {
        if (second < 0) {
            second = 0;
        }
        int ss = second % 60;
        int sm = second / 60;
        String str = "%s:%s";
        // The dash goes only on remaining time that is not zero, so a finished song shows "00:00"
        // rather than "—00:00".
        if (negative && second != 0) {
            str = "—" + str;
        }

        textView.setText(String.format(str, sm < 10 ? String.format(Locale.getDefault(), "0%d", sm) : String.valueOf(sm),
                ss < 10 ? String.format(Locale.getDefault(), "0%d", ss) : String.valueOf(ss)));
    }


    /**
     * A new list closes the "list empty" prompt, hands the songs to the dialog, and refreshes
     * whether the list button can be used.
     */
    public void setSongList(int type, List<Song> list) {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }

        songListDialog.setSongs(list);
        updateListButton();
    }
}
