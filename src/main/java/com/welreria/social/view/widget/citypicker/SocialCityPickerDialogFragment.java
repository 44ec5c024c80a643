/*
 * Flattens the located city, the history, the hot cities and the cached full city list into one
 * list of rows, where strings are headers or status lines and city objects are pickable entries;
 * the list is rebuilt on every search keystroke and location update. A tap on a city saves it into
 * the history, reports it to the OnPickListener and dismisses, while a dismiss without a pick
 * reports onCancel. Settings arrive through package-private setters that SocialCityPicker calls
 * before showing.
 */
package com.welreria.social.view.widget.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.R;
import com.welreria.social.adapter.citypicker.OnLocationListener;
import com.welreria.social.adapter.citypicker.OnPickListener;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;
import com.welreria.social.model.vo.citypicker.SocailHomeHistoryCity;
import com.welreria.social.model.vo.citypicker.SocailHomeHotCity;
import com.welreria.social.model.vo.citypicker.SocailHomeLocateState;
import com.welreria.social.model.vo.citypicker.SocailHomeLocationCity;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city picker page: a search box and one list with the located city, the recently picked
 * cities, the hot cities and then every city grouped by the first letter of its pinyin. The whole
 * list is the one the community home cached (SocialMainFragment.KEY_ALL_CITY); a pick is put at the
 * front of the history (at most 3 cities).
 */
public class SocialCityPickerDialogFragment extends DialogFragment implements OnLocationListener {

    /**
     * Argument key for the window animation; this value travels in the fragment's arguments,
     * unlike the fields set by the setters.
     */
    private static final String KEY_ANIMATION_STYLE = "animation_style";
    /**
     * History length, including the new pick.
     */
    private static final int MAX_HISTORY = 3;
    /**
     * View types: any row that is a SocailHomeCity is a tappable city, and every other row is
     * drawn as a grey header line.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_CITY = 1;

    private SocailHomeLocationCity locatedCity;
    /**
     * Starts as LOCATING and becomes SUCCESS when a located city is handed in, or takes whatever
     * state onLocationChanged reports.
     */
    private int locateState = SocailHomeLocateState.LOCATING;
    private List<SocailHomeHistoryCity> historyCities = new ArrayList<>();
    private List<SocailHomeHotCity> hotCities = new ArrayList<>();
    private SharePreferenceHelper sharePreferenceHelper;
    private OnPickListener onPickListener;

    /**
     * allCities is sorted by pinyin in loadAllCities; rows is rebuilt from it and from the other
     * sources by buildRows, and it is what CityAdapter shows.
     */
    private final List<SocailHomeCity> allCities = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Empty means browse mode with all sections; anything else means search mode.
     */
    private String keyword = "";
    /**
     * Set by pick before dismissing, so that onDismiss can tell a pick from a cancel.
     */
    private boolean picked;

    static SocialCityPickerDialogFragment newInstance(int animationStyle) {
        SocialCityPickerDialogFragment fragment = new SocialCityPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ANIMATION_STYLE, animationStyle);
        fragment.setArguments(args);
        return fragment;
    }

    void setLocatedCity(SocailHomeLocationCity locatedCity) {
        this.locatedCity = locatedCity;
        // A null city leaves the state at LOCATING, so the list shows the locating line until
        // onLocationChanged arrives.
        if (locatedCity != null) {
            locateState = SocailHomeLocateState.SUCCESS;
        }
    }

    void setHistoryCities(List<SocailHomeHistoryCity> historyCities) {
        // Kept as a private copy, with null turned into an empty list, so buildRows can call
        // isEmpty without a null check.
        this.historyCities = historyCities == null ? new ArrayList<>() : new ArrayList<>(historyCities);
    }

    void setHotCities(List<SocailHomeHotCity> hotCities) {
        this.hotCities = hotCities == null ? new ArrayList<>() : hotCities;
    }

    void setSharePreferenceHelper(SharePreferenceHelper sharePreferenceHelper) {
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        // The full list is read once, here, so the preference helper has to be set before the
        // fragment is created; SocialCityPicker.show does that before showing.
        loadAllCities();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_dialog_city_picker, container, false);
        EditText etSearch = view.findViewById(R.id.et_search);
        RecyclerView rvCity = view.findViewById(R.id.rv_city);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a whitespace-only entry switches back to browse mode.
                keyword = s == null ? "" : s.toString().trim();
                buildRows();
            }
        });
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the first buildRows, which notifies it.
        adapter = new CityAdapter();
        rvCity.setAdapter(adapter);
        buildRows();
        // The listener is asked to locate only when no city was handed in; it gets this fragment
        // as the OnLocationListener and answers through onLocationChanged.
        if (locatedCity == null && onPickListener != null) {
            onPickListener.onLocate(this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // 0 means no custom animation, both when the builder had animation off and when the
            // arguments are missing.
            int animationStyle = getArguments() == null ? 0 : getArguments().getInt(KEY_ANIMATION_STYLE);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismiss without a pick, such as from the cancel button or the back key, reports
        // onCancel.
        if (!picked && onPickListener != null) {
            onPickListener.onCancel();
        }
    }

    @Override
    public void onLocationChanged(SocailHomeLocationCity location, int state) {
        locatedCity = location;
        locateState = state;
        // Before onCreateView there is no adapter; the new values are then used by the first
        // buildRows there.
        if (adapter != null) {
            buildRows();
        }
    }

    private void loadAllCities() {
        allCities.clear();
        if (sharePreferenceHelper == null) {
            return;
        }
        // The cached JSON array is parsed into cities; an empty cache or damaged JSON leaves the
        // full list empty, while the located, history and hot sections still show.
        String json = sharePreferenceHelper.getSafeString(SocialMainFragment.KEY_ALL_CITY, false);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<SocailHomeCity> cities = new Gson().fromJson(json, new TypeToken<List<SocailHomeCity>>() {
            }.getType());
            if (cities != null) {
                allCities.addAll(cities);
            }
        } catch (JsonSyntaxException ignore) {
            // A damaged cache only leaves the full list empty.
        }
        // Cities are sorted by pinyin, with null treated as empty and case ignored. buildRows
        // opens a header whenever a city's section differs from the previous city's, so this order
        // decides how often a section header appears.
        Collections.sort(allCities, (a, b) -> {
            String pa = a.getPinyin() == null ? "" : a.getPinyin();
            String pb = b.getPinyin() == null ? "" : b.getPinyin();
            return pa.compareToIgnoreCase(pb);
        });
    }

    private void buildRows() {
        rows.clear();
        if (TextUtils.isEmpty(keyword)) {
            rows.add(getString(R.string.social_city_picker_located));
            // The city shows only with a SUCCESS state; otherwise FAILURE gives the failed line
            // and any other state gives the locating line, even if a city object is held.
            if (locatedCity != null && locateState == SocailHomeLocateState.SUCCESS) {
                rows.add(locatedCity);
            } else {
                rows.add(getString(locateState == SocailHomeLocateState.FAILURE
                        ? R.string.social_city_picker_locate_failed : R.string.social_city_picker_locating));
            }
            if (!historyCities.isEmpty()) {
                rows.add(getString(R.string.social_city_picker_history));
                rows.addAll(historyCities);
            }
            if (!hotCities.isEmpty()) {
                rows.add(getString(R.string.social_city_picker_hot));
                rows.addAll(hotCities);
            }
            // Starting from null, the first city opens a header unless its own section is null;
            // sections A, A, B give the rows "A", a1, a2, "B", b1.
            String section = null;
            for (SocailHomeCity city : allCities) {
                if (!TextUtils.equals(section, city.getSection())) {
                    section = city.getSection();
                    rows.add(section);
                }
                rows.add(city);
            }
        } else {
            for (SocailHomeCity city : allCities) {
                String name = city.getName() == null ? "" : city.getName();
                String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
                // The name is matched exactly as typed and the pinyin without regard to case:
                // "BEI" finds a city with pinyin "beijing", but a name match needs the same
                // characters.
                if (name.contains(keyword) || pinyin.contains(keyword.toLowerCase())) {
                    rows.add(city);
                }
            }
            // The no-result line is a String, so it renders as a header and cannot be picked.
            if (rows.isEmpty()) {
                rows.add(getString(R.string.social_city_picker_no_result));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(int position, SocailHomeCity city) {
        // picked is set before dismiss, because onDismiss would otherwise report a cancel; the
        // history is saved before the listener runs.
        picked = true;
        saveHistory(city);
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
        dismiss();
    }

    private void saveHistory(SocailHomeCity city) {
        // Without a helper, or for a city without a name, nothing is stored and the in-memory
        // history stays as it was.
        if (sharePreferenceHelper == null || city == null || TextUtils.isEmpty(city.getName())) {
            return;
        }
        List<SocailHomeHistoryCity> history = new ArrayList<>();
        history.add(new SocailHomeHistoryCity(city.getName(), city.getProvince(), city.getCode()));
        // The pick goes first and older entries follow in order, skipping any with the same name,
        // up to three in all: history A, B, C plus pick B gives B, A, C, and plus pick D gives D,
        // A, B.
        for (SocailHomeHistoryCity old : historyCities) {
            if (history.size() >= MAX_HISTORY) {
                break;
            }
            if (!TextUtils.equals(old.getName(), city.getName())) {
                history.add(old);
            }
        }
        historyCities = history;
        // The new list also replaces historyCities and is saved as JSON under the key defined by
        // SocialMainFragment.
        sharePreferenceHelper.putSafeString(SocialMainFragment.KEY_HISTORY_CITY, new Gson().toJson(history), false);
    }

    /**
     * Builds every row as a plain TextView in code; the view type only changes its colours, text
     * size and padding.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof SocailHomeCity ? TYPE_CITY : TYPE_SECTION;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            if (viewType == TYPE_SECTION) {
                textView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setPadding(padH, (int) (6 * density), padH, (int) (6 * density));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setPadding(padH, (int) (12 * density), padH, (int) (12 * density));
            }
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            TextView textView = (TextView) holder.itemView;
            if (row instanceof SocailHomeCity) {
                SocailHomeCity city = (SocailHomeCity) row;
                textView.setText(city.getName());
                textView.setOnClickListener(v -> {
                    // The position is read at tap time because rows may have been rebuilt since
                    // binding; a tap is ignored when the position is NO_POSITION, as it is while
                    // an update is pending.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        pick(adapterPosition, city);
                    }
                });
            } else {
                textView.setText(String.valueOf(row));
                textView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
