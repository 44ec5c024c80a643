/*
 * Bottom dialog that lists car numbers for the user to choose from. The constructor takes the list
 * and, optionally, a brand code. onViewCreated builds the adapter from these. Confirm passes the
 * adapter's current selection to the callback, if one is set, and then closes; cancel only closes.
 * The list must be supplied through the constructor, because the adapter is created only once,
 * when the dialog is first built.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.CarNumberSelectAdapter;
import com.welreria.appointrepair.bean.entity.CarInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CarNumberSelectDialog extends AbstractBottomDialog implements View.OnClickListener {
    /**
     * The two-argument constructor keeps this default of "1", which is then passed to the adapter.
     */
    private String mBrandCode = "1";
    private CarNumberSelectAdapter adapter;
    private List<CarInfo> mCarNumberList;
    /**
     * Optional. When it is null, confirm still dismisses the dialog without reporting a choice.
     */
    private Consumer<CarInfo> callBack;
    RecyclerView recycleView;
    public CarNumberSelectDialog(@NonNull Context context,List<CarInfo> carNumberList) {
        super(context);
        this.mCarNumberList = carNumberList;
    }

    public CarNumberSelectDialog(@NonNull Context context,List<CarInfo> carNumberList,String brandCode) {
        super(context);
        this.mCarNumberList = carNumberList;
        this.mBrandCode = brandCode;
    }

    public void setCallBack(Consumer<CarInfo> obj) {
        this.callBack = obj;
    }

    @Override
    public View onCreateView() {
        return View.inflate(getContext(), R.layout.appointment_repair_dialog_car_number_select, null);
    }

    @Override
    public void onViewCreated() {
        setCanceledOnTouchOutside(true);
        recycleView = findViewById(R.id.recycle_view);
        adapter = new CarNumberSelectAdapter(mCarNumberList,mBrandCode);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter attaches itself to the RecyclerView after the layout manager is set, so the
        // rows can be laid out.
        adapter.bindToRecyclerView(recycleView);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        } else if (i == R.id.confirm) {
            if (callBack != null) {
                try {
                    // Whatever getSelectCarNumber returns, null included, is passed to the
                    // callback. Exceptions are printed, and the dialog is dismissed afterwards
                    // either way.
                    callBack.accept(this.adapter.getSelectCarNumber());
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
