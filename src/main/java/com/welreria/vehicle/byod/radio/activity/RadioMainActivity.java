/*
 * Runs the radio player screen: RadioMainPresenter, created in setUpData with the static radioId,
 * drives playback and calls back into the view methods here to push progress, titles, cover art,
 * play state and list data. Taps on the controls are routed by view id to the presenter. The
 * play-list dialog is built on demand, and its RecyclerView, loading view and adapter are held in
 * fields that are nulled again on every dismissal. Each list update runs findCurrentIndex, which
 * matches the playing chapter or channel against the list, can reset the list or request the next
 * page, and yields a 1-based position that scrollToIndex then centres. The ready flag, cleared in
 * onPause and set in onStart, onRestart and setUpView, decides whether the empty-playlist prompt
 * may appear.
 */
package com.welreria.vehicle.byod.radio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.blankj.utilcode.util.ScreenUtils;
import com.welreria.vehicle.module.radio.adapter.RadioChapterAdapter;
import com.welreria.vehicle.module.radio.contract.RadioMainPresenter;
import com.welreria.vehicle.module.radio.contract.RadioMainView;
import com.welreria.vehicle.module.radio.dialog.CommonDialog;
import com.welreria.vehicle.module.radio.model.RadioItem;
import com.welreria.vehicle.module.utils.ClickChecker;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.common.util.SafeClickListener;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.base.volume.VolumeDialog;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.byod.radio.widget.RadioLoadingView;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.utils.UIUtils;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RadioMainActivity extends VehicleBaseActivity implements  RadioMainView, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, RadioLoadingView.RetryListener {
    /**
     * Static and shared by every instance; setUpData reads it when the presenter is built, so it
     * has to be assigned before the activity is created.
     */
    public static String  radioId;

    TextView titleView;

    ImageView searchButton;

    ImageView playBackButton;

    TextView chapterNameView;

    TextView artistNameView;

    ImageView fowardButton;

    ImageView playButton;

    ImageView nextButton;

    ImageView playListButton;

    ImageView albumBackView;

    SeekBar seekBar;

    TextView playTimeView; //播放的时间

    TextView residueTimeView; //音频剩余还可以播放的时间


    /**
     * Gate for showEmptyPlayListDialog: set true at the end of setUpView and in onStart/onRestart,
     * false in onPause.
     */
    private boolean ready = false;

    private RadioMainPresenter dataModel;

    private ApproachDialog playListDialog;

    private LoadingDialog2 loadingDialog;

    // 全部列表弹出框
    private CommonDialog albumDialog;
    private RecyclerView albumRecyclerView;
    private RadioLoadingView loadingView;

    private RadioChapterAdapter albumAdapter;

    /**
     * Remembers the last value passed to setLoading, so a list dialog opened later starts in the
     * matching loading or list state.
     */
    private boolean loadingVisible = false;
    /**
     * Set once scrollToIndex has run and reset when the dialog is rebuilt or dismissed; while set,
     * list refreshes no longer jump to the current item.
     */
    private boolean autoScrolling = false;

    @Override
    protected int setLayoutResourceID() {
        // The layout variant depends on whether the window is full screen.
        return ScreenUtils.isFullScreen(this) ? R.layout.vehicle_byod_activity_radio_main_all : R.layout.vehicle_byod_activity_radio_main;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void setUpData() {
        super.setUpData();
        // The presenter keeps this activity as its view and the static radioId captured at this
        // moment.
        dataModel = new RadioMainPresenter(this, radioId);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // One SafeClickListener instance serves all seven controls registered below and branches
        // on the clicked view id.
        SafeClickListener onclickListener = new SafeClickListener() {

            @Override
            protected void onSafeClick(View v) {
                int id = v.getId();
                if(id == R.id.iv_back) {
                    onBackPressed();
                }else if(id == R.id.iv_search) {
                    startActivity(new Intent(RadioMainActivity.this,RadioSearchActivity.class));
                }else if(id == R.id.iv_foward) {
                    dataModel.playPrevious();
                } else if(id == R.id.iv_next) {
                    dataModel.playNext();
                } else if(id == R.id.iv_show_play_list) {
                    // The list button does nothing unless something is loaded: a chapter in album
                    // mode, a channel otherwise.
                    if (dataModel.playInfo.isAlbum()) {
                        if (dataModel.playInfo.getChapter() == null) {
                            return;
                        }
                    } else {
                        if (dataModel.playInfo.getChannel() == null) {
                            return;
                        }
                    }
                    prepareAndShowList(RadioMainActivity.this);
                } else if (id == R.id.ll_volume) {
                    VolumeDialog volumeDialog = VolumeDialog.newInstance();
                    volumeDialog.setListener(new RadioVolumeListener(RadioMainActivity.this));

                    FragmentManager fm = getSupportFragmentManager();
                    volumeDialog.show(fm, "tag_volume");
                    VdsAgent.showDialogFragment(volumeDialog, fm, "tag_volume");
                }else if(id == R.id.iv_play) {
                    // The play button's selected state mirrors playback (setPlayState keeps it in
                    // sync), so a tap while it is selected asks the presenter to stop playing.
                    dataModel.setPlaying(!playButton.isSelected());
                }



            }
        };

        findViewById(R.id.iv_back).setOnClickListener(onclickListener);
        findViewById(R.id.iv_search).setOnClickListener(onclickListener);
        findViewById(R.id.iv_foward).setOnClickListener(onclickListener);
        findViewById(R.id.iv_next).setOnClickListener(onclickListener);
        findViewById(R.id.iv_show_play_list).setOnClickListener(onclickListener);
        findViewById(R.id.ll_volume).setOnClickListener(onclickListener);
        findViewById(R.id.iv_play).setOnClickListener(onclickListener);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleView = findViewById(R.id.tv_title);
        searchButton = findViewById(R.id.iv_search);
        playBackButton = findViewById(R.id.iv_play_back);
        chapterNameView = findViewById(R.id.tv_chapter_name);
        artistNameView = findViewById(R.id.tv_artis_name);
        fowardButton = findViewById(R.id.iv_foward);
        playButton = findViewById(R.id.iv_play);
        nextButton = findViewById(R.id.iv_next);
        playListButton = findViewById(R.id.iv_show_play_list);
        albumBackView = findViewById(R.id.iv_album_back);
        seekBar = findViewById(R.id.byod_radio_play_bar);
        playTimeView = findViewById(R.id.tv_play_time);
        residueTimeView = findViewById(R.id.tv_residue_time);

        // Starts with the controls disabled and placeholder texts shown, under a loading dialog
        // that stays up until hideLoading runs.
        setEmptyState(true);
        showLoadingDialog(null);

        // Allows the empty-playlist prompt from first setup on, before onStart has set the flag.
        ready = true;

        // Only release of the thumb is handled; the other two seek callbacks are empty.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the thumb is released, then redraws both time labels from the released
        // position.
        VdsAgent.onStopTrackingTouch(this, seekBar);
        int progress = seekBar.getProgress();
        if (seekBar == this.seekBar) {
            dataModel.seekTo(progress);
            this.seekBar.setProgress(progress);
            playTimeView.setText(ToastUtils2.formatTime(progress));
            // The variable is reused for the remaining time, clamped at zero; e.g. max 300 and
            // progress 120 leave 180, shown as "-" followed by formatTime(180).
            progress = this.seekBar.getMax() - progress;

            if (progress < 0) progress = 0;
            residueTimeView.setText(String.format("-%s", ToastUtils2.formatTime(progress)));
        }
    }
    /**
     * With an empty list, the presenter is asked for the first page (false) when a chapter with a
     * non-zero chapterId or a channel is loaded; otherwise only the empty prompt is shown and no
     * dialog opens. A non-empty list opens the dialog without reloading.
     */
    static void prepareAndShowList(RadioMainActivity activity) {
        if (activity.dataModel.getPlayList() == null || activity.dataModel.getPlayList().size() == 0) {
            if (activity.dataModel.playInfo.isAlbum()) {
                if (activity.dataModel.playInfo.getChapter() == null || activity.dataModel.playInfo.getChapter().chapterId == 0) {
                    activity.showEmptyPlayListDialog();
                    return;
                }

                activity.dataModel.loadChapters(false);
            } else {
                if (activity.dataModel.playInfo.getChannel() == null) {
                    activity.showEmptyPlayListDialog();
                    return;
                }

                activity.dataModel.loadChannels(false);
            }
        }

        activity.showAlbumDialog();
    }
    /**
     * The state is recorded even while no dialog is open, and the dialog only reflects it when it
     * is showing.
     */
    public void setLoading(boolean loading) {
        loadingVisible = loading;
        updateListState(loading);
    }

    private void updateListState(boolean loading) {
        // Nothing to update unless the dialog is showing and its views are bound.
        if (albumDialog == null || !albumDialog.isShowing() || albumRecyclerView == null || loadingView == null) return;

        if (loading) {
            albumRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(albumRecyclerView, View.GONE);
            // The loading view gets state 1 while the list is hidden and state 0 when the list is
            // visible again.
            loadingView.setState(1);
        } else {
            // A finished load that left the list empty closes the dialog; the prompt follows only
            // when nothing valid is playing. In channel mode an empty channelIdStr also counts as
            // nothing playing here.
            if (dataModel.getPlayList() == null || dataModel.getPlayList().size() == 0) {
                albumDialog.dismiss();
                if (dataModel.playInfo.isAlbum()) {
                    if (dataModel.playInfo.getChapter() == null || dataModel.playInfo.getChapter().chapterId == 0)
                        showEmptyPlayListDialog();
                } else {
                    if (dataModel.playInfo.getChannel() == null || TextUtils.isEmpty(dataModel.playInfo.getChannel().channelIdStr))
                        showEmptyPlayListDialog();
                }

            } else {
                albumRecyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(albumRecyclerView, View.VISIBLE);
                loadingView.setState(0);

                // After loading ends with data, the view jumps to the playing item.
                scrollToCurrent();
            }
        }
    }

    /**
     * findCurrentIndex also refreshes the adapter's playing marker and may request more data;
     * scrolling happens only until the first automatic scroll.
     */
    public void refreshPlayList() {
        if (albumAdapter != null) {
            findCurrentIndex();
            if(!autoScrolling) {
                scrollToCurrent();
            }
        }
    }

    public void showAlbumList(List<RadioItem> list) {
        // Null or empty lists and a closed dialog are ignored, so the list keeps its old content.
        if (list == null || list.size() <= 0 || albumAdapter == null) {
            return;
        }


        if (list.size() == 0) {
            albumAdapter.loadMoreEnd(true);
        } else {
            albumAdapter.loadMoreComplete();

            for (RadioItem item : list) {
                // Every incoming item has its playState cleared to -1 before replaceData;
                // findCurrentIndex below then runs updatePlayingItem against the new data.
                item.playState = -1;
            }

            albumAdapter.replaceData(list);
        }


        findCurrentIndex();
        if(!autoScrolling) {
            scrollToCurrent();
        }
    }
    /**
     * The list argument must be non-null; an empty page tells the adapter that there is no more
     * data, and any other page just ends the load-more spinner.
     */
    public void onMoreDataLoaded(List<RadioItem> list) {
        if (albumAdapter != null) {
            if (list.size() == 0) {
                albumAdapter.loadMoreEnd(true);
            } else {
                albumAdapter.loadMoreComplete();
            }

            findCurrentIndex();
            if(!autoScrolling) {
                scrollToCurrent();
            }
        }
    }
    /**
     * Skips scrolling when the list is empty or the playing item is not in it (index 0).
     */
    private void scrollToCurrent() {
        if (dataModel.getPlayList() == null || dataModel.getPlayList().size() == 0) return;

        final int index = findCurrentIndex();
        if (index > 0) {
            // 等列表布局完成后再定位
            albumRecyclerView.post(() -> {
                scrollToIndex(index);
            });
        }
    }
    // 返回当前播放项在列表中的位置（从1开始），0表示未找到
    private int findCurrentIndex() {
        List<RadioItem> list = dataModel.getPlayList();

        int index = 0;
        if (list == null || dataModel.getPlayList().size() == 0) return index;

        if (dataModel.playInfo.isAlbum()) {
            if (dataModel.playInfo.getChapter() == null || dataModel.playInfo.getChapter().chapterId == 0) return index;

            // Only the first item is compared, so the whole list is assumed to belong to one
            // album.
            if (dataModel.playInfo.getChapter().albumId != dataModel.getPlayList().get(0).albumId) {
                dataModel.resetPlayList();
                return 0;
            } else {
                for (int i = 0; i < dataModel.getPlayList().size(); i++) {
                    if (dataModel.playInfo.getChapter().chapterId == dataModel.getPlayList().get(i).chapterId) {
                        index = i + 1;
                        break;
                    }
                }

                // A true result from updatePlayingItem asks for the next page; the isLoading check
                // avoids stacking a second request on a running one.
                if (albumAdapter.updatePlayingItem(dataModel.playInfo) && !dataModel.isLoading()) {
                    dataModel.loadChapters(true);
                }
            }
        } else {
            if (dataModel.playInfo.getChannel() == null) return 0;

            // TextUtils.equals treats two null provinces as equal, so the list is kept in that
            // case.
            if (!TextUtils.equals(dataModel.playInfo.getChannel().province, dataModel.getPlayList().get(0).province)) {
                dataModel.resetPlayList();
                return 0;
            } else {
                for (int i = 0; i < dataModel.getPlayList().size(); i++) {
                    // equals is called on the playing channel's channelIdStr, so it has to be
                    // non-null on this path.
                    if (dataModel.playInfo.getChannel().channelIdStr.equals(dataModel.getPlayList().get(i).channel.channelIdStr)) {
                        index = i + 1;
                        break;
                    }
                }

                if (albumAdapter.updatePlayingItem(dataModel.playInfo) && !dataModel.isLoading()) {
                    dataModel.loadChannels(true);
                }
            }
        }

        return index;
    }
    @Override
    public void showToast(String message) {
        VehicleToast.showShortToast(this, message);
    }



    /**
     * The same URL is loaded twice with Glide: circle-cropped into the cover button, and
     * centre-cropped and blurred (radius 25, sampling 4) into the background, which falls back to
     * a default drawable on error.
     */
    public void loadCover(String coverUrl) {
        // COVER URL
        playBackButton.setBackground(null);
        // setEmptyState hides this view, and only this method makes it visible again.
        playBackButton.setVisibility(View.VISIBLE);
        Glide.with((Context) this).load((Object) coverUrl).apply(new RequestOptions()
                .circleCrop()).into(playBackButton);

        // BG BlUR URL
        Glide.with((Context) this).load((Object) coverUrl).apply(new RequestOptions()
                .transform(new CenterCrop(), new BlurTransformation(25, 4))
                .error(R.drawable.vehicle_byod_radio_main_bg_default))
                .into(albumBackView);
    }

    /**
     * The bar's max follows each update, and the remaining time is clamped at zero; e.g. position
     * 30 of 90 shows "-" with formatTime(60), while position 90 of 90 shows formatTime(0) without
     * a minus sign.
     */
    public void updateProgress(int position, int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(position);

        playTimeView.setText(ToastUtils2.formatTime(position));
        duration -= position;
        if (duration < 0)
            duration = 0;
        if (duration == 0) {
            residueTimeView.setText(ToastUtils2.formatTime(duration));
        } else {
            residueTimeView.setText(String.format("-%s", ToastUtils2.formatTime(duration)));
        }


    }

    /**
     * Toggles every kind of interaction and swaps the thumb drawable; disabling also resets
     * progress to 0.
     */
    private void setSeekBarEnabled(Boolean enabled) {
        seekBar.setClickable(enabled);
        seekBar.setEnabled(enabled);
        seekBar.setSelected(enabled);
        seekBar.setFocusable(enabled);
        if(enabled){
            seekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.vehicle_byod_radio_seekbar_thumb_play));
        }else{
            seekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.vehicle_byod_radio_seekbar_thumb_play_empty));
            seekBar.setProgress(0);
        }


    }

    public void setPlayState(boolean isPlaying) {
        // The selected state set here is what the play button's click handler reads back.
        playButton.setSelected(isPlaying);
        // Refreshes the playing marker in the open list, if there is one.
        if (albumAdapter != null) albumAdapter.updatePlayingItem(dataModel.playInfo);
    }


    public void setPlayListEnabled(boolean enable) {
        playListButton.setEnabled(enable);
    }


    public void setArtistName(String name) {
        artistNameView.setText(name);
    }

    public void setChapterName(String name) {
        // Null names are shown as empty text.
        chapterNameView.setText(name == null ? "" : name);
    }

    public void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }


    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener) {
        // Each call builds a new dialog and stores it in the field; setUpView passes a null cancel
        // listener.
        loadingDialog = new LoadingDialog2(this, UIUtils.getString(R.string.vehicle_byod_radio_tip_loading));
        loadingDialog.setOnCancelListener(onCancelListener);

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
    }

    @Override
    public void hideLoading() {
        // Repeated calls are harmless because the field is nulled after dismissal.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void finishLoadMore() {
        if (albumAdapter != null) albumAdapter.loadMoreComplete();
    }

    /**
     * Switches clickability and the enabled or disabled icon, separately from the setEnabled calls
     * in setEmptyState.
     */
    public void updatePlayListIcon(boolean hasUrl) {
        if (playListButton != null) {
            playListButton.setClickable(hasUrl);
            if (hasUrl) {
                playListButton.setImageResource(R.drawable.vehicle_byod_music_main_list_nor);
            } else {
                playListButton.setImageResource(R.drawable.vehicle_byod_music_main_list_dis);
            }
        }
    }

    /**
     * The false branch re-enables the controls and resets the title, but leaves the texts for the
     * presenter to fill and the cover visibility for loadCover; it also closes any pending
     * empty-playlist prompt.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            fowardButton.setEnabled(false);
            playButton.setEnabled(false);
            playButton.setSelected(false);
            nextButton.setEnabled(false);
            playListButton.setEnabled(false);
            setSeekBarEnabled(false);
            playBackButton.setBackground(null);
            playBackButton.setVisibility(View.INVISIBLE);
            albumBackView.setImageResource(R.drawable.vehicle_byod_music_default_bg);
            titleView.setText(UIUtils.getString(R.string.vehicle_byod_music_empty_text_2));
            chapterNameView.setText(getResources().getString(R.string.vehicle_byod_radio_chapter_name_empty));
            artistNameView.setText(UIUtils.getString(R.string.vehicle_byod_music_empty_text_2));
            playTimeView.setText(UIUtils.getString(R.string.vehicle_byod_radio_time_default));
            residueTimeView.setText(UIUtils.getString(R.string.vehicle_byod_radio_time_default));
        } else {
            titleView.setText(getResources().getString(R.string.vehicle_byod_radio_main_title));
            fowardButton.setEnabled(true);
            playButton.setEnabled(true);
            nextButton.setEnabled(true);
            playListButton.setEnabled(true);
            setSeekBarEnabled(true);
            if (playListDialog != null) {
                playListDialog.dismiss();
                playListDialog = null;
            }
        }
    }

    /**
     * No prompt is shown between onPause and onStart or onRestart. At most one instance exists
     * while playListDialog is non-null; the field is cleared when the prompt is dismissed (its
     * buttons, back, a tap outside) or by setEmptyState(false).
     */
    public void showEmptyPlayListDialog() {
        if(!ready)return;

        if (playListDialog != null) return;
        playListDialog = new ApproachDialog(this);
        playListDialog.setShowCancel(true);
        playListDialog.setContent("播放列表暂无节目，是否查看其他电台内容？");
        playListDialog.setConfirmText("前往");
        playListDialog.setCancelText("取消");
        playListDialog.setListener(new ApproachDialog.ApproachDialogListener() {
            @Override
            public void onCancel(ApproachDialog dialog) {
                playListDialog.dismiss();
                playListDialog = null;
            }

            @Override
            public void onConfirm(ApproachDialog dialog) {
                // Confirming goes through the shared click listener, which opens
                // RadioSearchActivity.
                searchButton.performClick();
                playListDialog.dismiss();
                playListDialog = null;

            }
        });
        // The local copy lets the dismiss listener clear the field only while it still points at
        // this prompt, so a prompt dismissed late cannot clear a newer one.
        ApproachDialog prompt = playListDialog;
        prompt.setOnDismissListener(d -> {
            if (playListDialog == prompt) {
                playListDialog = null;
            }
        });
        playListDialog.show();
    }
    /**
     * A new dialog and adapter are built only when none is showing. autoScrolling is reset so that
     * the first list shown scrolls to the playing item.
     */
    private void showAlbumDialog() {
        if (albumDialog == null || !albumDialog.isShowing()) {
            autoScrolling = false;
            albumDialog = new CommonDialog.Builder(this, R.style.byod_radio_dialog)
                    .setContentView(R.layout.vehicle_byod_radio_fragment_dialog_album)
                    .setOnClickListener(R.id.btn_dismiss, dismissClickListener)
                    .setOnDismissListener(dismissListener)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
            albumRecyclerView = (RecyclerView) albumDialog.getView(R.id.rv);
            loadingView = (RadioLoadingView) albumDialog.getView(R.id.radio_loading_view);
            loadingView.setListener(RadioMainActivity.this);

            albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.vehicle_byod_radio_item_divider_shape)));
            albumRecyclerView.addItemDecoration(decoration);
            albumAdapter = new RadioChapterAdapter(dataModel.getPlayList());
            // A preload number of 0 requests the next page only once the last item is reached.
            albumAdapter.setPreLoadNumber(0);
            albumAdapter.setLoadMoreView(new SaicLoadMoreView());
            // Paging is routed to loadMoreListener, which asks the presenter for the next page in
            // the current mode.
            albumAdapter.setOnLoadMoreListener(loadMoreListener, albumRecyclerView);
            albumAdapter.setOnItemClickListener(this.itemClickListener);
            albumRecyclerView.setAdapter(albumAdapter);

            // Applies the last recorded loading state right away, which may also close the dialog
            // again if the list is empty.
            updateListState(loadingVisible);
        }
    }

    public void dismissAlbumDialog() {
        if (albumDialog != null) {
            albumDialog.dismiss();
            albumDialog = null;
        }
    }

    /**
     * Converts the 1-based index to 0-based and scrolls past it by half the visible count, so the
     * item lands near the middle. E.g. rows 0-8 visible and target 20 give scrollToPosition(24);
     * rows 30-38 visible and target 10 give 6.
     */
    private void scrollToIndex(int index) {
        autoScrolling = true;

        index -= 1;

        int position = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) albumRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = lastPosition - firstPosition;
            // Highest valid adapter position, used as the upper clamp.
            int allCount = albumAdapter.getItemCount() - 1;

            // Targets above the visible range, or in its upper half, scroll toward the top; all
            // other targets scroll toward the bottom.
            if (firstPosition > index || (lastPosition >= index && lastPosition - index > index - firstPosition)) { // 向前移
                position = index - visibleCount /2;
            } else { // 向后移
                position = index + visibleCount /2;
            }

            if (position < 0) {
                position = 0;
            } else if (position > allCount) {
                position = allCount;
            }
        }


        // Without a layout manager, position stays 0 and the list goes back to the top.
        albumRecyclerView.scrollToPosition(position);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Re-allows the empty-playlist prompt after a stop.
        ready = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks the empty-playlist prompt while the screen is not in the foreground.
        ready = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is refreshed on every resume, including the first.
        dataModel.refresh();
        PageTracker.trackPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ready = true;
    }

    /**
     * Throttled by ClickChecker; reloads the first page of chapters or channels for the current
     * mode.
     */
    public void playNextOrPrevious() {
        //Listening for frequent clicks
        if (!ClickChecker.canClick()){
            VehicleToast.showShortToast(RadioMainActivity.this,R.string.vehicle_byod_radio_frequent_operation);
            return;
        }
        if (dataModel.playInfo.isAlbum()) {
            dataModel.loadChapters(false);
        } else {
            dataModel.loadChannels(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the presenter is released.
        hideLoading();
        dataModel.release();
        super.onDestroy();
    }

    // ------------------------------------------ 全部列表弹出框处理 ------------------------------------------
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            albumDialog.dismiss();
            albumDialog = null;
            albumRecyclerView = null;
            loadingView = null;
            albumAdapter = null;

            autoScrolling = false;
        }
    };
    /**
     * Covers other dismissals, such as back or a tap outside, with the same cleanup as the close
     * button.
     */
    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            albumDialog = null;
            albumRecyclerView = null;
            loadingView = null;
            albumAdapter = null;

            autoScrolling = false;
        }
    };

    private final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // true requests the following page, unlike the first-page loads started from
            // prepareAndShowList.
            if (dataModel.playInfo.isAlbum()) dataModel.loadChapters(true);
            else dataModel.loadChannels(true);
        }
    };

    /**
     * Throttled by ClickChecker; the adapter position goes to the presenter unchanged.
     */
    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //Listening for frequent clicks
        if (!ClickChecker.canClick()){
            VehicleToast.showShortToast(RadioMainActivity.this,R.string.vehicle_byod_radio_frequent_operation);
            return;
        }
        dataModel.playItem(position);
    }

    /**
     * Adapts the adapter callback to onItemClicked.
     */
    private final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onItemClicked(adapter, view, position);

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Only changes made by a touch are handled; programmatic setChecked calls return here.
        if(!buttonView.isPressed())return;
        //Listening for frequent clicks
        if (!ClickChecker.canClick()){
            VehicleToast.showShortToast(RadioMainActivity.this,R.string.vehicle_byod_radio_frequent_operation);
            // When throttled, the toggle is put back to the state it had before the tap.
            buttonView.setChecked(!isChecked);
        }
    }
}
