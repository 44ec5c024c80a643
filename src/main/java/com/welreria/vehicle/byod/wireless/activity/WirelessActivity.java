/*
 * Drives a radio screen that shows the current station, a tuning ruler and a horizontal favorites
 * strip, and forwards every user action to the FmRadioManager singleton. Its state is the band
 * string plus the last FM and AM frequencies, and the ruler, channel text and band icon are
 * rebuilt from these whenever the band changes. Results come back through callback objects built
 * with the shared WirelessPresenter instance and this activity. The RadioListener registered in
 * setUpData is kept on that presenter until onDestroy unregisters it. Channels picked on the list
 * screen return through onActivityResult under request code 1001 and are played via playRadio.
 */
package com.welreria.vehicle.byod.wireless.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.common.util.SafeClickListener;
import com.welreria.vehicle.common.wireless.adapter.FavoriteRadioAdapter;
import com.welreria.vehicle.byod.base.volume.VolumeDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.byod.wireless.widgets.ruler.BandType;
import com.welreria.vehicle.byod.wireless.widgets.ruler.RadioRulerView;
import com.valberio.connectkit.fmradio.FmRadioManager;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.valberio.connectkit.volume.VolumeManager;

import java.util.List;

public class WirelessActivity extends VehicleBaseActivity {

    public final static int defaultIndex = 0;
    /**
     * Band currently shown, either "FM" or "AM"; refreshRuler and scrollRulerToCurrent treat any
     * value other than "FM" as AM.
     */
    String band = "FM";
    FavoriteRadioAdapter listAdapter;
    RadioRulerView radioRuler;
    AppCompatImageView leftIcon;
    AppCompatImageView rightIcon;
    AppCompatTextView titleText;
    AppCompatTextView channelText;
    AppCompatTextView channelNameText;
    AppCompatImageView fmSwitchIcon;
    AppCompatImageView playIcon;
    AppCompatImageView radioLastIcon;
    AppCompatImageView radioNextIcon;
    AppCompatTextView volumeAdjustText;
    AppCompatImageView volumeAdjustIcon;
    RecyclerView collectionList;
    /**
     * Compared with WirelessPresenter.STATUS_PAUSED and STATUS_PLAYING by the play button; a value
     * matching neither makes a tap on it do nothing.
     */
    int playStatus;
    /**
     * Last known frequency per band, kept separately so switching bands restores the ruler and
     * channel text to where that band was left; each default equals the low end of its band's
     * ruler range (87 and 531).
     */
    private String fmFrequency = "87.0";
    private LoadingDialog2 loadingDialog;
    public String amFrequency = "531";

    /**
     * Mutates the given radio in place: an FM frequency that is non-empty and lacks the dot
     * resource string gets the dot-append-zero resource string added. AM radios, null radios and
     * null or empty frequencies are left as they are; a non-null radio with a null band would
     * throw on equals.
     */
    private void appendDecimalZero(FmRadio fmRadio) {
        if (fmRadio == null) {
            return;
        }
        if (fmRadio.getBand().equals("FM")
                && fmRadio.getFreq() != null
                && fmRadio.getFreq().length() > 0
                && !fmRadio.getFreq().contains(getString(R.string.vehicle_byod_dot))) {
            fmRadio.setFreq(fmRadio.getFreq() + getString(R.string.vehicle_byod_dot_append_zero));
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_wireless;
    }

    /**
     * FM uses the range 87 to 108 and AM 531 to 1629, each with that band's stored frequency as
     * the channel text, applied in one builder chain ending in reset.
     */
    public void refreshRuler() {
        if (TextUtils.equals(band, "FM")) {
            radioRuler
                    .setMode(BandType.FM)
                    .setRange(87, 108)
                    .setChannelText(fmFrequency)
                    .reset();
        } else {
            radioRuler.setMode(BandType.AM)
                    .setRange(531, 1629)
                    .setChannelText(amFrequency)
                    .reset();
        }

    }


    /**
     * Target of the ruler listener: tunes the current band to the picked frequency. The view is
     * updated first with the empty-name placeholder, then mute state is re-read, the station is
     * played and favorites are reloaded. updateRadioView normalises this same FmRadio in place, so
     * playSong receives the FM frequency with any appended zero.
     */
    public void playFrequency(String freq) {
        FmRadio fmRadio = new FmRadio();
        fmRadio.setBand(band);
        fmRadio.setFreq(freq);
        fmRadio.setRadioName(getString(R.string.vehicle_byod_freq_name_empty));
        updateRadioView(fmRadio);
        VolumeManager.getInstance().getMute(new VolumeMuteCallback(WirelessPresenter.Holder.INSTANCE, this));
        FmRadioManager.getInstance().playSong(fmRadio, new PlaySongCallback(WirelessPresenter.Holder.INSTANCE, this));
        FmRadioManager.getInstance().getFavoriteList(new FavoriteListCallback(WirelessPresenter.Holder.INSTANCE, this));
    }


    /**
     * Only moves the ruler to the current band's stored frequency and does not change mode or
     * range, so the ruler must already be in that band.
     */
    public void scrollRulerToCurrent() {
        if (band.equals("FM")) {
            radioRuler.setChannelText(fmFrequency).alignToNearest();
        } else {
            radioRuler.setChannelText(amFrequency).alignToNearest();
        }
    }

    @Override
    protected void setUpView() {
        radioRuler = findViewById(R.id.radio_ruler);
        leftIcon = findViewById(R.id.body_tool_iv_left);
        rightIcon = findViewById(R.id.body_tool_iv_right);
        titleText = findViewById(R.id.body_tool_tv_title);
        channelText = findViewById(R.id.byod_tv_radio_channel);
        fmSwitchIcon = findViewById(R.id.byod_iv_switch_fm);
        playIcon = findViewById(R.id.byod_iv_play);
        radioLastIcon = findViewById(R.id.byod_iv_radio_last);
        radioNextIcon = findViewById(R.id.byod_iv_radio_next);
        volumeAdjustText = findViewById(R.id.byod_tv_volume_adjust);
        volumeAdjustIcon = findViewById(R.id.byod_iv_volume_adjust);
        channelNameText = findViewById(R.id.byod_tv_radio_channel_name);
        collectionList = findViewById(R.id.byod_rv_collection);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The favorites strip scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        collectionList.setLayoutManager(layoutManager);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // One listener serves every button and dispatches on the clicked view's id.
        SafeClickListener safeClickListener = new SafeClickListener() {

            @Override
            protected void onSafeClick(View view) {
                if (view.getId() == R.id.body_tool_iv_left) {
                    //退出当前Activity
                    finish();
                } else if (view.getId() == R.id.body_tool_iv_right) {
                    //跳转频道列表页
                    Intent intent = new Intent(WirelessActivity.this, WirelessListActivity.class);
                    // Request code 1001 must match the check in onActivityResult, which reads the
                    // picked channel.
                    startActivityForResult(intent, 1001);
                } else if (view.getId() == R.id.byod_iv_switch_fm) {
                    // Passes true while on FM, so the switch moves to AM, and false while on AM,
                    // so each tap toggles the band.
                    switchBand(band.equals("FM"));
                } else if (view.getId() == R.id.byod_iv_play) {
                    // 2：暂停中，1：播放中
                    if (playStatus == WirelessPresenter.STATUS_PAUSED) {
                        FmRadioManager.getInstance().resume(new ResumeCallback(WirelessPresenter.Holder.INSTANCE, WirelessActivity.this));
                    } else if (playStatus == WirelessPresenter.STATUS_PLAYING) {
                        FmRadioManager.getInstance().pause(new PauseCallback(WirelessPresenter.Holder.INSTANCE, WirelessActivity.this));
                    }
                } else if (view.getId() == R.id.byod_iv_radio_last) {
                    FmRadioManager.getInstance().playPrevious(new PreviousCallback(WirelessPresenter.Holder.INSTANCE, WirelessActivity.this));
                } else if (view.getId() == R.id.byod_iv_radio_next) {
                    FmRadioManager.getInstance().playNext(new NextCallback(WirelessPresenter.Holder.INSTANCE, WirelessActivity.this));
                } else if (view.getId() == R.id.byod_iv_volume_adjust ||
                        view.getId() == R.id.byod_tv_volume_adjust
                ) {
                    //跳转音量弹框的逻辑
                    VolumeDialog dialog = VolumeDialog.newInstance();
                    dialog.setCallback(new VolumeDialogCallback(WirelessActivity.this));
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    dialog.show(fragmentManager, "tag_volume");
                    // The dialog is shown first and then passed to VdsAgent with the same manager
                    // and tag.
                    VdsAgent.showDialogFragment(dialog, fragmentManager, "tag_volume");
                }
            }
        };
        leftIcon.setOnClickListener(safeClickListener);
        rightIcon.setOnClickListener(safeClickListener);
        fmSwitchIcon.setOnClickListener(safeClickListener);
        playIcon.setOnClickListener(safeClickListener);
        radioLastIcon.setOnClickListener(safeClickListener);
        radioNextIcon.setOnClickListener(safeClickListener);
        volumeAdjustText.setOnClickListener(safeClickListener);
        volumeAdjustIcon.setOnClickListener(safeClickListener);
        // Ruler selections go straight to playFrequency with the selected frequency string.
        radioRuler.setListener(this::playFrequency);
    }

    @Override
    protected void setUpData() {
        rightIcon.setVisibility(View.VISIBLE);
        titleText.setText(R.string.vehicle_byod_wireless_title);
        rightIcon.setImageResource(R.drawable.vehicle_byod_wireless_more);
        // Created before showLoading, which does nothing while this field is null.
        loadingDialog = new LoadingDialog2(this, null);
        showLoading();
        // Current radio, play status and favorites are requested as three separate calls while the
        // loading dialog is showing.
        FmRadioManager.getInstance().getCurrentRadio(new CurrentRadioCallback(WirelessPresenter.Holder.INSTANCE, this));
        FmRadioManager.getInstance().getPlayStatus(new PlayStatusCallback(WirelessPresenter.Holder.INSTANCE, this));
        FmRadioManager.getInstance().getFavoriteList(new FavoriteListCallback(WirelessPresenter.Holder.INSTANCE, this));
        WirelessPresenter presenter = WirelessPresenter.Holder.INSTANCE;
        // Stored on the shared presenter so that onDestroy can unregister this exact listener
        // instance.
        presenter.radioListener = new RadioListener(presenter, this);
        FmRadioManager.getInstance().registerFmRadioListener(presenter.radioListener);
    }


    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
            VdsAgent.showDialog(loadingDialog);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.track();
        // Mute state is re-queried on every resume, in addition to after each ruler tune.
        VolumeManager.getInstance().getMute(new VolumeMuteCallback(WirelessPresenter.Holder.INSTANCE, this));
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Normalises the station's frequency, stores it as the last frequency of its band, and sets
     * channel text, name and band icon. A blank name falls back to the empty-name string. The band
     * field and ruler are not touched, and the argument must be non-null.
     */
    protected void updateRadioView(FmRadio freq) {
        appendDecimalZero(freq);
        if (freq.getBand().equals("FM")) {
            fmFrequency = freq.getFreq();
        } else {
            amFrequency = freq.getFreq();
        }

        channelText.setText(freq.getFreq());
        if (TextUtils.isEmpty(freq.getRadioName())) {
            channelNameText.setText(getString(R.string.vehicle_byod_freq_name_empty));
        } else {
            channelNameText.setText(freq.getRadioName());
        }
        if (TextUtils.equals(freq.getBand(), "FM")) {
            fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_fm);
        } else {
            fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_am);
        }
    }

    /**
     * For the same band the ruler only scrolls to the new frequency. For a different band the
     * ruler is rebuilt with that band's stored frequency, which updateRadioView has just set from
     * the incoming station. Example: while showing FM, an AM station updates amFrequency, flips
     * band to AM and resets the ruler to 531 to 1629. No setBandType call is made here, unlike
     * switchBand.
     */
    public void onRadioUpdated(FmRadio freq) {
        updateRadioView(freq);
        if (freq.getBand().equals(band)) {
            scrollRulerToCurrent();
        } else {
            band = freq.getBand();
            if (TextUtils.equals(band, "FM")) {
                radioRuler.setMode(BandType.FM)
                        .setRange(87, 108)
                        .setChannelText(fmFrequency)
                        .reset();
                fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_fm);
                channelText.setText(fmFrequency);
            } else {
                // AM band
                radioRuler.setMode(BandType.AM)
                        .setRange(531, 1629)
                        .setChannelText(amFrequency)
                        .reset();
                fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_am);
                channelText.setText(amFrequency);
            }
        }
        band = freq.getBand();
    }

    /**
     * Plays a station chosen from favorites or from the list screen; null is ignored. The band's
     * stored frequency is set before the ruler moves because scrollRulerToCurrent and switchBand
     * both read it. A band change also sends setBandType before playSong. The channel name label
     * is not set here.
     */
    public void playRadio(FmRadio freq) {
        if (freq != null) {
            if (TextUtils.equals(freq.getBand(), "FM")) {
                fmFrequency = freq.getFreq();
            } else {
                amFrequency = freq.getFreq();
            }
            if (band.equals(freq.getBand())) {
                scrollRulerToCurrent();
            } else {
                // Any band string other than "FM" counts as AM.
                boolean isAm = !TextUtils.equals(freq.getBand(), "FM");
                switchBand(isAm);
            }
            band = freq.getBand();
            FmRadioManager.getInstance().playSong(freq, new PlaySongCallback(WirelessPresenter.Holder.INSTANCE, this));
        }
    }

    /**
     * Rebuilds the ruler and channel text from the chosen band's last frequency and sets band to
     * the literal "AM" or "FM". It then reports the new band to FmRadioManager.
     */
    private void switchBand(boolean isAm) {
        if (isAm) {
            radioRuler.setMode(BandType.AM)
                    .setRange(531, 1629)
                    .setChannelText(amFrequency)
                    .reset();
            fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_am);
            band = "AM";
            channelText.setText(amFrequency);
        } else {
            radioRuler.setMode(BandType.FM)
                    .setRange(87, 108)
                    .setChannelText(fmFrequency)
                    .reset();
            fmSwitchIcon.setImageResource(R.drawable.vehicle_byod_wireless_fm);
            band = "FM";
            channelText.setText(fmFrequency);
        }
        FmRadioManager.getInstance().setBandType(band, new BandTypeCallback(WirelessPresenter.Holder.INSTANCE));
    }

    /**
     * The first call creates the adapter and attaches the click listener. Later calls only swap
     * data, so the listener is attached once.
     */
    public void showFavoriteList(List<FmRadio> data) {
        if (listAdapter == null) {
            listAdapter = new FavoriteRadioAdapter(data);
            collectionList.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(this::onFavoriteClick);
        } else {
            listAdapter.setNewData(data);
        }
    }

    /**
     * Position indexes the adapter's current data, which setNewData may have replaced since the
     * list was first built.
     */
    private void onFavoriteClick(BaseQuickAdapter adapter, View view, int position) {
        FmRadio channel = (FmRadio) adapter.getData().get(position);
        playRadio(channel);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 is handled, and the result code is not consulted, so any returned
        // intent counts.
        if (data != null && requestCode == 1001) {
            // The key matches the one WirelessListActivity writes. A missing extra yields null,
            // which both appendDecimalZero and playRadio ignore.
            FmRadio freq = (FmRadio) data.getSerializableExtra("wireless_channel");
            appendDecimalZero(freq);
            playRadio(freq);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放电台相关资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener unregistered here is the one setUpData stored on the shared presenter.
        WirelessPresenter presenter = WirelessPresenter.Holder.INSTANCE;
        if (presenter.radioListener != null) {
            FmRadioManager.getInstance().unregisterFmRadioListener(presenter.radioListener);
        }
    }
}
