/*
 * Lets the user enter a licence plate in a custom plate view with its own keyboard and submit it
 * through AddPlateNumberPresenter. On open, the presenter loads saved plate numbers, which arrive
 * through showNumberList in a horizontal list, and tapping one writes it into the plate view.
 * updateAddButtonState copies the characters from the plate view into the plateChar fields, joins
 * them into plateNumber and enables the add button once the first seven are present. Tapping add
 * sends whatever plateNumber holds at that moment, so updateAddButtonState or setPlateNumber must
 * have refreshed it first.
 */
package com.welreria.vehicle.chargemap.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.PlateNumberAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.PlateView;
import com.welreria.vehicle.charge.presenter.AddPlateNumberPresenter;
import com.welreria.vehicle.chargemap.widget.LicensePlateView;
import com.welreria.vehicle.chargemap.widget.SpaceItemDecoration;

import java.util.List;

public class ChargeAddPlateNumberActivity extends BaseMvpActivity implements PlateView, View.OnClickListener, LicensePlateView.OnPlateInputListener {


    View numsListLayout;
    View backButton;

    private RelativeLayout containerLayout;
    private TextView addButton;
    private PlateNumberAdapter adapter;
    private RecyclerView recyclerView;
    private LicensePlateView licensePlateView;
    /**
     * Per-position characters copied from the plate view; only updateAddButtonState fills them,
     * and they start empty.
     */
    private String plateChar1 = "";
    private String plateChar2 = "";
    private String plateChar3 = "";
    private String plateChar4 = "";
    private String plateChar5 = "";
    private String plateChar6 = "";
    private String plateChar7 = "";
    private String plateChar8 = "";
    /**
     * Plate text sent on add; it stays null until updateAddButtonState or setPlateNumber has run.
     */
    private String plateNumber;

    @Override
    protected BasePresenter2 createPresenter() {
        return new AddPlateNumberPresenter(this);
    }

    /**
     * Reads all eight positions fresh from the plate view on every call, rebuilds plateNumber and
     * switches the add button between its enabled and disabled styles. For example, seven filled
     * positions with the eighth empty give a seven-character plateNumber and an enabled button;
     * any empty position among the first seven disables the button, though plateNumber is still
     * rebuilt from whatever is present.
     */
    public void updateAddButtonState() {
        plateChar1 = licensePlateView.getPlateChar1();
        plateChar2 = licensePlateView.getPlateChar2();
        plateChar3 = licensePlateView.getPlateChar3();
        plateChar4 = licensePlateView.getPlateChar4();
        plateChar5 = licensePlateView.getPlateChar5();
        plateChar6 = licensePlateView.getPlateChar6();
        plateChar7 = licensePlateView.getPlateChar7();
        plateChar8 = licensePlateView.getPlateChar8();
        plateNumber = plateChar1 + plateChar2 + plateChar3 + plateChar4 + plateChar5 + plateChar6 + plateChar7+plateChar8;
        // 前七位必填，第八位可选
        if (!TextUtils.isEmpty(plateChar1) && !TextUtils.isEmpty(plateChar2) && !TextUtils.isEmpty(plateChar3) && !TextUtils.isEmpty(plateChar4) && !TextUtils.isEmpty(plateChar5) && !TextUtils.isEmpty(plateChar6) && !TextUtils.isEmpty(plateChar7)) {
            addButton.setBackgroundResource(R.drawable.vehicle_chargemap_shape_btn_white_black);
            addButton.setTextColor(mContext.getResources().getColor(R.color.vehicle_bind_btn_text_enable_color));
            addButton.setEnabled(true);
        } else {
            addButton.setBackgroundResource(R.drawable.vehicle_chargemap_btn_add);
            addButton.setTextColor(mContext.getResources().getColor(R.color.vehicle_bind_btn_text_no_enable_color));
            addButton.setEnabled(false);
        }
    }

    @Override
    public void showNumberList(List<String> plateNumbers) {
        // Replaces the list contents rather than appending, so each load shows exactly the numbers
        // passed.
        adapter.setNewData(plateNumbers);
    }

    @Override
    public void setNumsListVisibility(int visibility) {
        numsListLayout.setVisibility(visibility);
        // The visibility change is also reported to the GrowingIO agent, as every visibility
        // change on these pages is.
        VdsAgent.onSetViewVisibility(numsListLayout, visibility);
    }

    @Override
    public void onClick(View view) {
        // Each click is reported to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        // Submits the plateNumber field as last built, not a fresh read of the plate view.
        if (id == R.id.add_text) {
            ((AddPlateNumberPresenter) this.presenter).addPlateNumber(plateNumber);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_addplatenum;
    }

    @Override
    protected void setUpData() {
        // After base setup the presenter is asked for saved plates, which come back through
        // showNumberList.
        super.setUpData();
        ((AddPlateNumberPresenter) presenter).loadPlateNumbers();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Choosing a saved number only writes it into the plate view; this handler does not itself
        // update plateNumber or the add button.
        adapter.setOnItemClickListener(new PlateNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String number) {
                licensePlateView.setPlateNumber(number);
            }
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        numsListLayout = findViewById(R.id.numsList_layout);
        backButton = findViewById(R.id.iv_back);
        addButton = (TextView) findViewById(R.id.add_text);
        containerLayout = findViewById(R.id.container_Re);
        licensePlateView = findViewById(R.id.activity_lpv);
        containerLayout = findViewById(R.id.container_Re);
        licensePlateView.setOnPlateInputListener(this);
        // The keyboard gets containerLayout as its parent, is prepared and then shown at once, so
        // typing can start as soon as the page opens.
        licensePlateView.setKeyboardParent(containerLayout);
        licensePlateView.setUpKeyboard();
        licensePlateView.showKeyboard();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list scrolls horizontally, with SpaceItemDecoration adding a fixed gap between saved
        // plates.
        recyclerView.addItemDecoration(new SpaceItemDecoration(25));
        adapter = new PlateNumberAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets plateNumber directly and enables the add button without checking how many characters it
     * has, unlike updateAddButtonState.
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        addButton.setBackgroundResource(R.drawable.vehicle_chargemap_shape_btn_white_black);
        addButton.setTextColor(mContext.getResources().getColor(R.color.vehicle_bind_btn_text_enable_color));
        addButton.setEnabled(true);
    }

    @Override
    public BaseMvpActivity getActivity() {
        return this;
    }
}
