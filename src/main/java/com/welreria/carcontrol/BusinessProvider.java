/*
 * Process-wide holder for the app's DataManager and the Dagger-built vehicle business component,
 * both filled by init from the application's AppComponent. getInstance creates the single instance
 * lazily without locking. Until init runs, both getters return null, and calling init again
 * rebuilds the component.
 */
package com.welreria.carcontrol;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.welreria.carcontrol.di.component.DaggerVehicleBusinessComponent;
import com.welreria.carcontrol.di.component.VehicleBusinessComponent;

public class BusinessProvider {

    private static BusinessProvider INSTANCE;

    private BusinessProvider() {

    }

    public static BusinessProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BusinessProvider();
        }
        return INSTANCE;
    }


    private DataManager mDataManager;
    private VehicleBusinessComponent vehicleBusinessComponent;

    public void init(IBaseApplication application) {
        AppComponent appComponent = application.getAppComponent();
        mDataManager = appComponent.getDataManager();
        // The generated builder takes the app component as its dependency, so the vehicle
        // component can reach app-level bindings.
        vehicleBusinessComponent = DaggerVehicleBusinessComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public VehicleBusinessComponent getBusinessComponent() {
        return vehicleBusinessComponent;
    }

}
