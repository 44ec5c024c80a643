/*
 * Builds a vertical list of recorded-voice rows from VoiceRecord items, inflating one row layout
 * per item and wiring its play, rename, delete and welcome buttons. Row events pass through
 * private handlers to one VoiceItemListener; with no listener set, those events only touch the
 * row's own views or do nothing. Each name field strips emoji and slashes, hides the play button
 * while it holds text, and falls back to the bound title when left empty. The view also tracks the
 * open sliding-delete row so that opening one closes the other, and closeAll closes the tracked
 * one.
 */
package com.welreria.vehicle.voice.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.voicerecord.data.model.VoiceRecord;
import com.welreria.vehicle.library.widget.SlidingDeleteView;
import com.welreria.vehicle.utils.DisableEmojiInputFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 录音列表
 * </pre>
 */


public class VoiceListView extends LinearLayout {

    /**
     * Turns createTime milliseconds into year-month-day hour:minute in the device locale;
     * SimpleDateFormat is not thread-safe, and it is only used inside setItems.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private VoiceItemListener listener;
    /**
     * Holds at most one view: onSlidingStateChanged empties the list before adding the newly
     * opened row. A row that closes on its own stays listed until another row opens or closeAll
     * runs.
     */
    private final List<SlidingDeleteView> slidingViews = new ArrayList<>();

    /**
     * Each constructor sets vertical orientation after super, overriding any orientation given in
     * XML, so rows stack top to bottom.
     */
    public VoiceListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public VoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public VoiceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(VoiceItemListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row from scratch, removing old rows first, so a null or empty list leaves the
     * view empty. Handlers capture the loop index as position and the title at bind time, so both
     * go stale if the data changes without another call here.
     */
    public void setItems(List<VoiceRecord> itemList) {
        removeAllViews();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            final VoiceRecord item = itemList.get(i);
            final View itemView = View.inflate(getContext(), R.layout.vehicle_voice_item_recorder, null);
            final ItemHolder holder = new ItemHolder(itemView);
            itemView.setTag(holder);
            addView(itemView);
            final int position = i;
            // Only the last row hides mainView and slideView; with three items, rows 0 and 1 show
            // them and row 2 does not.
            if (i == itemList.size() - 1) {
                holder.mainView.setVisibility(View.GONE);
                holder.slideView.setVisibility(View.GONE);
            } else {
                holder.mainView.setVisibility(View.VISIBLE);
                holder.slideView.setVisibility(View.VISIBLE);
            }
            // 0: 可设为欢迎语, 1: 当前欢迎语
            if (item.welcomeFlag == 0) {
                holder.cancelSetLayout.setBackgroundColor(Color.parseColor("#3388FF"));
                holder.cancelSetText.setText(R.string.vehicle_voice_set_welcome_voice);
                holder.welcomeIcon.setImageResource(R.drawable.vehicle_voice_icon_hi);
                holder.welcomeText.setVisibility(View.GONE);
                // Caps the name width at screen width minus 43 dp; on a 1080 px screen at density
                // 3 that is 1080 - 129 = 951 px.
                holder.nameEdit.setMaxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(43));
            } else if (item.welcomeFlag == 1) {
                holder.cancelSetLayout.setBackgroundColor(Color.parseColor("#0C1424"));
                holder.welcomeIcon.setImageResource(R.drawable.vehicle_voice_cancel_set);
                holder.cancelSetText.setText(R.string.vehicle_voice_cancel_set_bt);
                // Reserves 84 dp more than the flag-0 case while welcomeText becomes visible.
                holder.nameEdit.setMaxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(127));
                holder.welcomeText.setVisibility(View.VISIBLE);
            }
            // When welcomeFlag is neither 0 nor 1, neither branch above runs and the row keeps the
            // inflated layout's defaults.
            holder.nameEdit.setText(item.title);
            // createTime is parsed as epoch milliseconds; a non-numeric value throws
            // NumberFormatException out of setItems, while null or empty leaves the time text
            // unset.
            if (!TextUtils.isEmpty(item.createTime)) {
                holder.timeText.setText(timeFormat.format(new Date(Long.parseLong(item.createTime))));
            }
            holder.playLayout.setOnClickListener(v -> onPlayClick(holder, position, item, v));

            holder.lengthText.setText(item.fileDuration);

            // setFilters replaces the whole filter array, so the emoji filter is the only one on
            // this field.
            holder.nameEdit.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});

            // Added after setText(item.title), so filling in the bound title does not fire it and
            // the play button starts visible.
            holder.nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // INVISIBLE keeps the play button's space; it reappears only when the field is
                    // emptied or the focus and editor handlers restore it.
                    int playVisibility = s.length() > 0 ? View.INVISIBLE : View.VISIBLE;
                    holder.playLayout.setVisibility(playVisibility);
                    String name = holder.nameEdit.getText().toString();
                    // 去掉斜杠和反斜杠
                    String filterName = name.replaceAll("[\\\\/]", "");
                    // Setting the filtered text fires this watcher again, but that pass finds
                    // nothing to strip, so it stops there; typing a/b leaves ab.
                    if (!name.equals(filterName)) {
                        holder.nameEdit.setText(filterName);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Both the focus and editor handlers compare with or restore this snapshot, never a
            // later rename.
            final String originalName = item.title;
            holder.nameEdit.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(holder, position, originalName, v, hasFocus));

            holder.nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.nameEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(holder, originalName, position, item, v, actionId, event));

            holder.slidingView.setOnSlidingDeleteViewListener((v, open) -> onSlidingStateChanged(v, open));

            holder.deleteLayout.setOnClickListener(v -> onDeleteClick(holder, position, item, v));
            holder.cancelSetLayout.setOnClickListener(v -> onRenameClick(holder, position, item, v));
        }
    }

    private void onPlayClick(ItemHolder holder, int position, VoiceRecord item, View v) {
        if (listener != null) {
            listener.onPlay(holder, position, item);
        }
    }

    /**
     * Gaining focus reports the trimmed text through onNameFocusLost. Losing focus restores
     * originalName when the text is blank and shows the play button again.
     */
    private void onFocusChanged(ItemHolder holder, int position, String originalName, View v, boolean hasFocus) {
        String name = holder.nameEdit.getText().toString().trim();
        if (hasFocus) {
            if (listener != null) {
                listener.onNameFocusLost(name, position);
            }
        }
        if (!hasFocus) {
            if (TextUtils.isEmpty(name)) {
                // setText fires the watcher, which hides play for non-empty text, so the VISIBLE
                // call below must come after it.
                holder.nameEdit.setText(originalName);
                holder.nameEdit.clearFocus();
            }
            holder.playLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only the Done action and returns true to consume it; any other action returns false
     * for default handling. A changed non-empty name goes to onRenameCommit, an unchanged one is
     * dropped, and a blank one is reverted.
     */
    private boolean onEditorAction(ItemHolder holder, String originalName, int position, VoiceRecord item, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
            }
            String name = holder.nameEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                if (!originalName.equals(name)) {
                    if (listener != null) {
                        listener.onRenameCommit(holder, name, position, item);
                    }
                }
            } else if (TextUtils.isEmpty(name)) {
                // Same order as on focus loss: the restored text hides play through the watcher,
                // so VISIBLE is set afterwards.
                holder.nameEdit.setText(originalName);
                holder.playLayout.setVisibility(View.VISIBLE);
            }
            // If the field held focus, this triggers onFocusChanged with hasFocus false; the text
            // is then non-empty, so that handler only re-shows play, including after a committed
            // rename.
            v.clearFocus();
            return true;
        }
        return false;
    }

    private void onDeleteClick(ItemHolder holder, int position, VoiceRecord item, View v) {
        if (listener != null) {
            listener.onDelete(holder, position, item);
        }

    }

    private void onRenameClick(ItemHolder holder, int position, VoiceRecord item, View v) {
        // The trimmed text is passed as is, so the listener may receive an empty name.
        String name = holder.nameEdit.getText().toString().trim();
        if (listener != null) {
            listener.onRename(holder, name, position, item);
        }
    }

    /**
     * The listener is called on both opening and closing. When a row opens and is not already
     * tracked, the tracked row is closed and dropped before the new one is added.
     */
    private void onSlidingStateChanged(SlidingDeleteView v, boolean open) {
        if (listener != null) {
            listener.onSlidingOpened(v);
        }
        if (open) {
            if (slidingViews.contains(v)) {
                return;
            }
            // Removing through the iterator lets the loop empty the list while it walks it.
            for (ListIterator<SlidingDeleteView> iterator = slidingViews.listIterator(); iterator.hasNext(); ) {
                SlidingDeleteView sv = iterator.next();
                sv.close();
                iterator.remove();
            }
            slidingViews.add(v);
        }
    }

    /**
     * Does nothing when no row is tracked.
     */
    public void closeAll() {
        for (ListIterator<SlidingDeleteView> iterator = slidingViews.listIterator(); iterator.hasNext(); ) {
            SlidingDeleteView sv = iterator.next();
            sv.close();
            iterator.remove();
        }
    }

    /**
     * Every callback except onSlidingOpened receives the position captured when setItems built the
     * row.
     */
    public interface VoiceItemListener {

        void onPlay(ItemHolder holder, int position, VoiceRecord item);

        void onRename(ItemHolder holder, String name, int position, VoiceRecord item);

        /**
         * Called from onFocusChanged when the field gains focus, with its trimmed text at that
         * moment.
         */
        void onNameFocusLost(String name, int position);

        void onDelete(ItemHolder holder, int position, VoiceRecord item);

        void onRenameCommit(ItemHolder holder, String newName, int position, VoiceRecord item);

        /**
         * Called for every state change of any row's sliding view, closing as well as opening.
         */
        void onSlidingOpened(SlidingDeleteView openedView);
    }

    /**
     * Caches a row's child views by id so the handlers can reach them; setItems also stores it as
     * the row view's tag.
     */
    public static class ItemHolder {
        public EditText nameEdit;
        public ImageView animView;
        TextView timeText;
        LinearLayout playLayout;
        SlidingDeleteView slidingView;
        LinearLayout deleteLayout;
        TextView lengthText;
        View mainView;
        View slideView;
        ImageView welcomeIcon;
        LinearLayout cancelSetLayout;
        TextView cancelSetText;
        TextView welcomeText;

        public ItemHolder(View itemView) {
            slidingView = itemView.findViewById(R.id.sdv_recorder);
            RelativeLayout mainLayout = itemView.findViewById(R.id.rl_item_main);
            nameEdit = itemView.findViewById(R.id.et_rename);
            timeText = itemView.findViewById(R.id.tv_file_time);
            welcomeText = itemView.findViewById(R.id.tv_current_welcome_voice);
            playLayout = itemView.findViewById(R.id.ll_item_play);
            animView = itemView.findViewById(R.id.iv_anim);
            cancelSetLayout = itemView.findViewById(R.id.ll_cancel_set);
            welcomeIcon = itemView.findViewById(R.id.iv_welcome_voice);
            cancelSetText = itemView.findViewById(R.id.bt_cancle_set);
            deleteLayout = itemView.findViewById(R.id.ll_recorder_delete);
            final TextView deleteText = itemView.findViewById(R.id.bt_recorder_delete);
            lengthText = itemView.findViewById(R.id.tv_file_length);
            mainView = itemView.findViewById(R.id.v_item_main);
            slideView = itemView.findViewById(R.id.v_item_slide);
        }

    }
}
