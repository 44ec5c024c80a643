/*
 * Runs the music search screen. A keyword typed into the search box, or tapped from the hot or
 * history chips, goes through performSearch. That method records the keyword both in the on-screen
 * history and in the stored history, then asks the presenter to search. The public view methods
 * (showSearchResult, showSearchHistory, showHotSearch, showLoading, finishLoadMore) update the
 * screen from results, history and hot keywords. EventBus events keep the playing-song mark and
 * the list cover badges current. One static main-thread Handler carries the delayed keyboard focus
 * and the delayed close.
 */
package com.welreria.vehicle.byod.music.activity.search;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.byodcore.music.adapter.MusicListAdapter;
import com.welreria.vehicle.byodcore.music.event.CurrentListChangedEvent;
import com.welreria.vehicle.byodcore.music.event.CurrentSongChangedEvent;
import com.welreria.vehicle.byodcore.music.history.SearchHistoryStore;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.byodcore.util.PermissionHelper;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.byod.widgets.ByodFlowLayout;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.UIUtils;
import com.valberio.connectkit.music.bean.Song;
import com.valberio.connectkit.music.enumerate.MusicListType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MusicSearchActivity extends VehicleBaseActivity implements MusicSearchView, View.OnKeyListener, TextWatcher, View.OnClickListener {


    /**
     * Static, so every instance of this screen shares it; onDestroy clears every pending callback
     * on it, including ones posted by another instance.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MusicListAdapter adapter = new MusicListAdapter(R.layout.vehicle_byod_music_list_item);
    /**
     * Kept as a single field so onBackPressed can remove the exact same Runnable it posted before
     * posting it again.
     */
    private final Runnable dismissRunnable = this::closeSearch;
    /**
     * One listener shared by every history and hot chip; it runs the same search path for both.
     */
    public final View.OnClickListener historyClickListener = this::onHistoryItemClick;
    private MusicSearchPresenter presenter;
    RecyclerView songList;
    ByodFlowLayout hotFlowLayout;
    ByodFlowLayout historyFlowLayout;
    EditText searchEdit;
    View defaultLayout;
    View clearButton;
    TextView emptyText;
    private LoadingDialog2 loadingDialog;

    /**
     * Compared against the adapter's total item count in showSearchResult to detect an empty
     * result.
     */
    public static final int DEFAULT_VALUE = 0;

    private TextView createHistoryItemView() {
        // Inflated without a parent, so the flow layout supplies the layout params when the chip
        // is added.
        return (TextView) getLayoutInflater().inflate(R.layout.vehicle_byod_music_item_search_history, null);
    }

    private void focusSearchInput() {
        if (searchEdit != null) {
            searchEdit.requestFocus();
            KeyboardUtils2.showSoftInput(searchEdit);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each visibility change below is paired with a VdsAgent call for the same view and value.
        if (s.length() > 0) {

            this.clearButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.clearButton, View.VISIBLE);

        } else {

            this.clearButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.clearButton, View.GONE);

            this.songList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.songList, View.GONE);

            this.emptyText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.emptyText, View.GONE);

            this.defaultLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.defaultLayout, View.VISIBLE);
        }
    }

    public void showSearchHistory(List<String> result) {
        this.historyFlowLayout.removeAllViews();
        // A null or empty list hides the delete button and the history label so no empty history
        // section shows.
        if (result == null || result.isEmpty()) {
            View deleteButton = findViewById(R.id.btn_delete);
            deleteButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deleteButton, View.GONE);
            View historyLabel = findViewById(R.id.label_history);
            historyLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(historyLabel, View.GONE);
        } else {
            View deleteButton = findViewById(R.id.btn_delete);
            deleteButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deleteButton, View.VISIBLE);
            View historyLabel = findViewById(R.id.label_history);
            historyLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(historyLabel, View.VISIBLE);
            for (String strKeyWord : result) {
                TextView historyItem = createHistoryItemView();
                historyItem.setText(strKeyWord);
                historyItem.setOnClickListener(historyClickListener);
                this.historyFlowLayout.addView(historyItem);
            }
        }
    }

    public void showHotSearch(List<String> keywords) {
        this.hotFlowLayout.removeAllViews();
        // Hot keywords reuse the history chip layout and listener, so tapping one runs a normal
        // search and adds it to the history.
        for (String keyword : keywords) {
            TextView historyItem = createHistoryItemView();
            historyItem.setText(keyword);
            historyItem.setOnClickListener(historyClickListener);
            this.hotFlowLayout.addView(historyItem);
        }
    }

    public void finishLoadMore() {
        // Completing only while a load is in progress avoids touching the load-more state when
        // nothing is pending.
        if (this.adapter.isLoading()) {
            this.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onBackPressed() {

        // Hide the soft keyboard through the hidden IMM API before leaving
        try {

            Method method = InputMethodManager.class.getDeclaredMethod("closeCurrentInput");

            method.setAccessible(true);

            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            method.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Removing first means repeated back presses within the delay leave only one pending
        // close, so finish runs once, 200 ms after the last press.
        mainHandler.removeCallbacks(dismissRunnable);

        mainHandler.postDelayed(dismissRunnable, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search box is set up regardless; onAuthFinished only reacts when permission is not
        // granted.
        PermissionHelper.requestAuth(this, this::onAuthFinished);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in setUpData, so this relies on setUpData having run before
        // destruction.
        this.presenter.release();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null) {
            int code = event.getKeyCode();
            // Both ENTER and SEARCH are consumed on key down and key up, but the search runs only
            // on ACTION_UP with non-empty text, so one press triggers one search.
            if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_SEARCH) {
                final CharSequence query = searchEdit.getText();
                if (query.length() > 0 && event.getAction() == KeyEvent.ACTION_UP) {
                    performSearch(query);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCurrentListChangedEvent(CurrentListChangedEvent event) {
        updateCoverVisibility(event.getListType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCurrentSongChangedEvent(CurrentSongChangedEvent event) {
        // Marks the playing song in the result list; the same call is seeded from the Intent
        // extras in setUpView.
        this.adapter.setCurrentSong(event.getSongId(), event.isPlaying());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackCurrentPage();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_music_activity_music_search;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The presenter receives this activity as its view; registering with EventBus comes after
        // start.
        this.presenter = new MusicSearchPresenterImpl(this);

        this.presenter.start();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.menu_container).setOnClickListener(this);
        findViewById(R.id.label_usual).setOnClickListener(this);
        findViewById(R.id.label_hot).setOnClickListener(this);
        findViewById(R.id.autoWrap_hot).setOnClickListener(this);
        findViewById(R.id.label_history).setOnClickListener(this);
        findViewById(R.id.autoWrap_history).setOnClickListener(this);
        findViewById(R.id.container).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_random).setOnClickListener(this);
        findViewById(R.id.btn_my_list).setOnClickListener(this);
        findViewById(R.id.btn_cache).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        this.searchEdit.setOnKeyListener(this);

        this.searchEdit.addTextChangedListener(this);

        this.adapter.setOnItemClickListener(this::onSongItemClick);

        // Load-more is tied to songList, so scrolling to the end calls loadMoreResults.
        this.adapter.setOnLoadMoreListener(this::loadMoreResults, this.songList);
    }

    @Override
    protected void setUpView() {
        this.songList = (RecyclerView) findViewById(R.id.recyclerView);
        this.hotFlowLayout = (ByodFlowLayout) findViewById(R.id.autoWrap_hot);
        this.historyFlowLayout = (ByodFlowLayout) findViewById(R.id.autoWrap_history);
        this.searchEdit = (EditText) findViewById(R.id.edt_search);
        this.defaultLayout = findViewById(R.id.lay_default);
        this.clearButton = findViewById(R.id.btn_clear);
        this.emptyText = (TextView) findViewById(R.id.txt_empty);
        this.loadingDialog = new LoadingDialog2(this, null);


        this.adapter.setLoadMoreView(new SaicLoadMoreView());

        this.adapter.setEnableLoadMore(true);

        this.songList.setLayoutManager(new LinearLayoutManager(this));

        this.songList.setAdapter(this.adapter);

        // Defaults of -1 and false apply when the launching Intent carries no current song.
        this.adapter.setCurrentSong(getIntent().getLongExtra("extra_current_song_id", -1), getIntent().getBooleanExtra("extra_current_song_is_playing", false));

        updateCoverVisibility(getIntent().getIntExtra("extra_current_list_type", -1));

        // Focusing is delayed 200 ms rather than done inline, and the keyboard is shown with it.
        mainHandler.postDelayed(this::focusSearchInput, 200);
    }

    @Override
    public void showLoading() {
        // Guarded so repeated calls do not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            VdsAgent.showDialog(loadingDialog);
        }
    }

    private void onAuthFinished(boolean granted, int authorized) {
        // On denial, focus is taken off the search box; the second argument is not used here.
        if (!granted) {
            searchEdit.clearFocus();

        }
    }

    public void showSearchResult(List<Song> list) {
        // Pages accumulate: the new page is appended to whatever is already in the adapter, and
        // performSearch resets the adapter before a fresh search.
        adapter.addData(list);
        // The empty state is judged on the total count, not this page: a later empty page after 20
        // songs still shows the list.
        if (adapter.getData().size() == DEFAULT_VALUE) {


            this.emptyText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.emptyText, View.VISIBLE);


            this.defaultLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.defaultLayout, View.GONE);


            this.songList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.songList, View.GONE);


            this.emptyText.setText(UIUtils.getString(R.string.vehicle_byod_music_search_empty_tip_prefix));


            // Builds the message as prefix, then the current query in a highlight color, then
            // suffix. For a query "abc" the highlight spans 0..3.
            SpannableStringBuilder builder = new SpannableStringBuilder(searchEdit.getText());

            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0faf67")), 0, builder.length(),

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            emptyText.append(builder);

            emptyText.append(UIUtils.getString(R.string.vehicle_byod_music_search_empty_tip_suffix));
        } else {


            this.emptyText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.emptyText, View.GONE);


            this.defaultLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.defaultLayout, View.GONE);


            this.songList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.songList, View.VISIBLE);
            // A page with at least one song leaves load-more open. An empty page after earlier
            // ones (e.g. 20 then 0) calls loadMoreEnd, so the list stops asking for more.
            if (list.size() >= 1) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Exactly one cover is shown when listType equals one of the three MusicListType values; any
     * other value hides all three.
     */
    private void updateCoverVisibility(int listType) {

        setCoverVisible(findViewById(R.id.iv_cache_cover), listType == MusicListType.getListType(2));

        setCoverVisible(findViewById(R.id.iv_mylist_cover), listType == MusicListType.getListType(3));

        setCoverVisible(findViewById(R.id.iv_usual_cover), listType == MusicListType.getListType(1));
    }

    private void setCoverVisible(View v, boolean withCover) {

        // INVISIBLE rather than GONE keeps each cover's space in the layout.
        int visibility = withCover ? View.VISIBLE : View.INVISIBLE;
        v.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(v, visibility);
    }

    /**
     * The item is cast to Song; a null item, such as a position outside the data, is ignored.
     */
    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = (Song) adapter.getItem(position);
        if (song != null) {
            if (song.is_available) {

                // Only the adapter position is passed; the presenter picks the song by that index.
                this.presenter.playSong(position);

                dismissLoading();

                finish();
            } else {
                VehicleToast.showShortToast(this, UIUtils.getString(R.string.vehicle_byod_music_error_no_auth));
            }
        }
    }

    private void loadMoreResults() {

        // The presenter is asked for more results with a null keyword rather than the text in the
        // box.
        presenter.search(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void performSearch(CharSequence query) {

        // Results are cleared in the presenter and the adapter before the new keyword is searched,
        // so pages from the previous query are not mixed in.
        presenter.clearResults();
        // A first search after the history was empty reveals the history section the new chip is
        // about to join.
        if (findViewById(R.id.btn_delete).getVisibility() == View.GONE) {

            View deleteButton = findViewById(R.id.btn_delete);
            deleteButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deleteButton, View.VISIBLE);

            View historyLabel = findViewById(R.id.label_history);
            historyLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(historyLabel, View.VISIBLE);
        }

        this.adapter.setNewData(new ArrayList<>());



        String key = query.toString();


        // An existing chip with the same text is removed first, so a repeated keyword moves to the
        // front instead of appearing twice.
        for (int i = 0; i < this.historyFlowLayout.getChildCount(); i++) {

            TextView childView = (TextView) this.historyFlowLayout.getChildAt(i);

            if (childView.getText().toString().equals(key)) {

                this.historyFlowLayout.removeView(childView);
                break;
            }
        }

        // Caps the on-screen history at 10 by dropping the last chip. Example: 10 chips and a new
        // keyword gives 9 plus the new one at index 0. A repeated keyword at index 3 leaves 9
        // chips, so nothing is dropped.
        if (this.historyFlowLayout.getChildCount() >= 10) {

            this.historyFlowLayout.removeViewAt(this.historyFlowLayout.getChildCount() - 1);
        }

        TextView historyItem = createHistoryItemView();
        historyItem.setOnClickListener(this.historyClickListener);
        historyItem.setText(key);

        this.historyFlowLayout.addView(historyItem, 0);

        // Persist the keyword at the head of the stored history (at most 10 entries)
        if (!TextUtils.isEmpty(key)) {
            // Mirrors the chip logic on the stored list: a null list starts fresh, and a key
            // already present is moved to the front. At exactly 10 entries, index 9 is dropped
            // before insertion, so at most 10 are kept.
            List<String> history = SearchHistoryStore.getHistory();
            if (history == null) {
                history = new ArrayList<>(1);
            } else if (history.contains(key)) {
                // When the key is already first, the stored list is unchanged, so nothing is
                // written; the method hides the keyboard, searches and returns.
                if (history.indexOf(key) == 0) {
                    searchEdit.clearFocus();
                    KeyboardUtils2.hideSoftInput(searchEdit);
                    presenter.search(key);
                    return;
                }
                history.remove(key);
            } else if (history.size() == 10) {
                history.remove(9);
            }
            history.add(0, key);
            if (!history.isEmpty()) {
                VehicleSafeDataStore vehicleSafeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
                if (vehicleSafeDataStore != null) {
                    String historyJson = GsonUtils.list2Json(history);
                    // Saved as JSON under a key suffixed with getMD5Mobile(), so each value of
                    // that suffix has its own history.
                    vehicleSafeDataStore.putString("vehicle_byod_music_sp",
                            "key_byod_music_history_list_" + VehicleBusinessCacheManager.getMD5Mobile(), historyJson);
                }
            }
        }

        // Reached also when the key is empty: nothing is persisted, but the search still runs.
        searchEdit.clearFocus();
        KeyboardUtils2.hideSoftInput(searchEdit);

        presenter.search(key);
    }

    /**
     * Called through dismissRunnable after the back delay; it closes the loading dialog before
     * finishing.
     */
    public void closeSearch() {

        dismissLoading();

        finish();
    }

    private void onHistoryItemClick(View view) {
        VdsAgent.lambdaOnClick(view);
        CharSequence query = ((TextView) view).getText();

        // Setting the text fires afterTextChanged, which shows the clear button; the cursor is
        // then moved to the end.
        this.searchEdit.setText(query);

        this.searchEdit.setSelection(this.searchEdit.length());

        this.performSearch(query);
    }

    public void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Taps on labels, flow layouts and containers only dismiss the keyboard, so tapping
        // outside the box ends input.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.menu_container
                || id == R.id.label_usual
                || id == R.id.label_hot
                || id == R.id.autoWrap_hot
                || id == R.id.label_history
                || id == R.id.autoWrap_history
                || id == R.id.container) {

            searchEdit.clearFocus();

            KeyboardUtils2.hideSoftInput(searchEdit);
        } else if (id == R.id.btn_clear) {

            presenter.clearResults();

            // Setting null empties the box, which through afterTextChanged returns the screen to
            // the default layout.
            searchEdit.setText(null);

            searchEdit.requestFocus();

            KeyboardUtils2.showSoftInput(searchEdit);
        } else if (id == R.id.btn_delete) {
            // Clearing history needs confirmation; cancel only dismisses the dialog.
            ApproachDialog confirmDialog = new ApproachDialog(this);
            confirmDialog.setCancelEnabled(true);
            confirmDialog.setLeftText(UIUtils.getString(R.string.vehicle_byod_auth_cancel_common));
            confirmDialog.setTitle(UIUtils.getString(R.string.vehicle_byod_music_clear_history_tip));
            confirmDialog.setContent(UIUtils.getString(R.string.vehicle_byod_music_clear_history_tip_content));
            confirmDialog.setListener(new ApproachDialog.ApproachDialogListener() {
                @Override
                public void onCancel(ApproachDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(ApproachDialog dialog) {

                    // Confirm clears the chips, hides the history section and removes the stored
                    // list for the same key performSearch writes.
                    historyFlowLayout.removeAllViews();


                    View historyLabel = findViewById(R.id.label_history);
                    historyLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(historyLabel, View.GONE);

                    View deleteButton = findViewById(R.id.btn_delete);
                    deleteButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(deleteButton, View.GONE);

                    VehicleSafeDataStore vehicleSafeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
                    if (vehicleSafeDataStore != null) {
                        vehicleSafeDataStore.remove("vehicle_byod_music_sp",
                                "key_byod_music_history_list_" + VehicleBusinessCacheManager.getMD5Mobile());
                    }

                    dialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (id == R.id.btn_random) {

            // The three list buttons map to MusicListType 1, 3 and 2, the same values
            // updateCoverVisibility uses for the usual, my list and cache covers.
            this.presenter.loadList(MusicListType.getListType(1));
        } else if (id == R.id.btn_my_list) {

            this.presenter.loadList(MusicListType.getListType(3));
        } else if (id == R.id.btn_cache) {

            this.presenter.loadList(MusicListType.getListType(2));
        } else if (id == R.id.btn_back
                || id == R.id.tv_cancel) {
            // Back and cancel reuse onBackPressed, so they also close the keyboard and finish
            // after the 200 ms delay.
            onBackPressed();
        }
    }
}
