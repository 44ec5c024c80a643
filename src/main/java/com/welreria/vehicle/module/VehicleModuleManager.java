package com.welreria.vehicle.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.bind.callback.BindVehicleCallback;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;

/**
 * Entry of the car-binding flow for the host app: opens the bind and PIN pages and holds the
 * callbacks the bind pages report to.
 */
public final class VehicleModuleManager {

    /** Results of the unbind pages. */
    public interface UnbindCallback {

        void onUnbindSuccess(boolean hasMoreVehicle);

        void onUnbindFail();

        void onUnbindCancel();
    }

    /**
     * The callbacks of the running bind or unbind flow. Without a host callback the bind result
     * is dropped; an unbind always reloads the user's cars.
     */
    public static final class BindCallbackHolder {

        private BindVehicleCallback bindCallback;

        private final UnbindCallback unbindCallback = new UnbindCallback() {
            @Override
            public void onUnbindSuccess(boolean hasMoreVehicle) {
                PlateNumCallbackProvider.requestBindList(null);
            }

            @Override
            public void onUnbindFail() {
            }

            @Override
            public void onUnbindCancel() {
            }
        };

        private final BindVehicleCallback noCallback = new BindVehicleCallback() {
            @Override
            public void onBindSuccess() {
                PlateNumCallbackProvider.requestBindList(null);
            }

            @Override
            public void onBindCancel() {
            }

            @Override
            public void onBindInterrupt() {
            }
        };

        public BindVehicleCallback getBindCallback() {
            return bindCallback != null ? bindCallback : noCallback;
        }

        public UnbindCallback getUnbindCallback() {
            return unbindCallback;
        }
    }

    private static final VehicleModuleManager INSTANCE = new VehicleModuleManager();

    private static final BindCallbackHolder HOLDER = new BindCallbackHolder();

    private VehicleModuleManager() {
    }

    public static VehicleModuleManager getInstance() {
        return INSTANCE;
    }

    public static BindCallbackHolder getBindCallbackHolder() {
        return HOLDER;
    }

    /**
     * Opens the bind flow; its result goes to the callback.
     */
    public void dispatchToBind(BindVehicleCallback callback) {
        HOLDER.bindCallback = callback;
        ARouter.getInstance().build("/vehicle_binds/home").navigation();
    }

    public void resetPin() {
        ARouter.getInstance().build("/vehicle_binds/reset_pin_list").navigation();
    }

    public BindVehicleCallback getBindCallback() {
        return HOLDER.getBindCallback();
    }

    /**
     * The same callback as getBindCallback, as the bind pages name it when the flow is broken off.
     */
    public BindVehicleCallback getBindListener() {
        return HOLDER.getBindCallback();
    }
}
