/*
 * Collects the externally supplied components that the vehicle core calls into. They are filled
 * through chainable setters on the instance that setup returns, and read back through getters.
 * Most getters throw IllegalArgumentException when their component was never set, while the scan
 * and event-reporter getters return null instead. The safe data store and the Dun component fall
 * back to built-in defaults when absent. The init callback fires when the safe data store is first
 * filled, so it must be registered before any set or get of that store for it to be invoked.
 */
package com.welreria.vehicle.core.component;

import com.welreria.vehicle.core.component.datastore.InternalVehicleSafeDataStoreImpl;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.core.component.event.VehicleGIOEventReporter;
import com.welreria.vehicle.core.component.log.VehicleLogCollector;
import com.welreria.vehicle.core.component.pay.VehicleAliPaySupporter;
import com.welreria.vehicle.core.component.safe.VehicleNeteaseDunComponent;
import com.welreria.vehicle.core.component.safe.VehicleSMSEnvironmentValidator;
import com.welreria.vehicle.core.component.scan.VehicleUnifiedScanSupporter;
import com.welreria.vehicle.core.component.share.VehicleShareSupporter;
import com.welreria.vehicle.core.component.viewer.VehicleExternalViewer;

/**
 * 车联网依赖组件：
 * <pre>
 * 0. 可以通过系列set方法来进行部分外部依赖组件注册
 * 1. 统一的通过{@link VehicleComponentProvider#setupOnApplicationOnCreate}创建
 * 2. 风控数据存储未注册时，{@link #getVehicleSafeDataStore()}使用内部默认实现
 * </pre>
 *
 */
public class DependentComponentMaker {

    /**
     * 分享（项目外定义）服务
     */
    private VehicleShareSupporter vehicleShareSupporter;
    /**
     * 风控数据存储（项目外定义）服务
     */
    private VehicleSafeDataStore vehicleSafeDataStore;
    /**
     * 短信验证码风控环境检测（项目外定义）服务
     */
    private VehicleSMSEnvironmentValidator vehicleSMSEnvironmentValidator;
    /**
     * 支付宝SDK（项目外定义）服务
     */
    private VehicleAliPaySupporter vehicleAliPaySupporter;
    /**
     * 网易盾服务
     */
    private VehicleNeteaseDunComponent vehicleNeteaseDunComponent;
    /**
     * 页面导航（项目外定义）服务
     */
    private VehicleExternalViewer vehicleExternalViewer;
    /**
     * 日志采集服务
     */
    private VehicleLogCollector vehicleLogCollector;
    /**
     * 一码通(扫一扫)
     */
    private VehicleUnifiedScanSupporter vehicleUnifiedScanSupporter;
    /**
     * 数据埋点（项目外定义）
     */
    private VehicleGIOEventReporter vehicleGIOEventReporter;

    /**
     * 风控数据存储初始化完成回调接口
     */
    private ComponentInitCall componentInitCall;

    /**
     * Register this before the safe data store is set or first read; if the store is already
     * filled, the callback is never invoked for it.
     */
    public void setComponentInitCall(ComponentInitCall componentInitCall) {
        this.componentInitCall = componentInitCall;
    }

    /**
     * Fails fast with IllegalArgumentException rather than returning null; the SMS, AliPay, viewer
     * and log getters below follow the same pattern.
     */
    public VehicleShareSupporter getVehicleShareSupporter() {
        if (vehicleShareSupporter == null) {
            throw new IllegalArgumentException("VehicleShareSupporter not set");
        }
        return vehicleShareSupporter;
    }

    /**
     * 1. 未注册时使用内部默认实现，并回调初始化完成
     * 2. 仅第一次注册生效，后续注册不覆盖
     */
    public VehicleSafeDataStore getVehicleSafeDataStore() {
        // Only a read of an empty store creates the default and fires the callback; once the
        // default exists, setVehicleSafeDataStore no longer replaces it.
        if (vehicleSafeDataStore == null) {
            vehicleSafeDataStore = new InternalVehicleSafeDataStoreImpl();

            // 通知风控存储初始化完成
            if (componentInitCall != null) {
                componentInitCall.onVehicleSafeDataStoreInitDone();
            }
        }
        return vehicleSafeDataStore;
    }

    public VehicleSMSEnvironmentValidator getVehicleSMSEnvironmentValidator() {
        if (vehicleSMSEnvironmentValidator == null) {
            throw new IllegalArgumentException("VehicleSMSEnvironmentValidator not set");
        }
        return vehicleSMSEnvironmentValidator;
    }

    public VehicleAliPaySupporter getVehicleAliPaySupporter() {
        if (vehicleAliPaySupporter == null) {
            throw new IllegalArgumentException("vehicleAliPaySupporter not set");
        }
        return vehicleAliPaySupporter;
    }

    public VehicleNeteaseDunComponent getVehicleNeteaseDunComponent() {
        // When nothing was set, installs a default under a lock on the class object; the default
        // returns an empty string for any input.
        if (vehicleNeteaseDunComponent == null) {
            synchronized (DependentComponentMaker.class) {
                if (vehicleNeteaseDunComponent == null) {
                    vehicleNeteaseDunComponent = value -> "";
                }
            }
        }
        return vehicleNeteaseDunComponent;
    }

    public VehicleExternalViewer getVehicleExternalViewer() {
        if (vehicleExternalViewer == null) {
            throw new IllegalArgumentException("VehicleExternalViewer not set");
        }
        return vehicleExternalViewer;
    }

    public VehicleLogCollector getVehicleLogCollector() {
        if (vehicleLogCollector == null) {
            throw new IllegalArgumentException("VehicleLogCollector not set");
        }
        return vehicleLogCollector;
    }

    /**
     * Unlike most getters, this one does not throw: it returns null when no scanner was set, so
     * callers must check, and the event-reporter getter below behaves the same way.
     */
    public VehicleUnifiedScanSupporter getVehicleUnifiedScanSupporter() {
        return vehicleUnifiedScanSupporter;
    }

    public VehicleGIOEventReporter getVehicleGIOEventReporter() {
        return vehicleGIOEventReporter;
    }

    /**
     * The provider implements this in the main process so that token management starts once the
     * safe data store exists.
     */
    public interface ComponentInitCall {
        void onVehicleSafeDataStoreInitDone();
    }


    /**
     * Setters return this so that registrations can be chained; a later call overwrites an earlier
     * one, except for the safe data store.
     */
    public DependentComponentMaker setVehicleShareSupporter(VehicleShareSupporter vehicleShareSupporter) {
        this.vehicleShareSupporter = vehicleShareSupporter;
        return this;
    }

    /**
     * Only a call made while the store is empty takes effect and fires the callback; a store set
     * here keeps the getter from creating the default, and later calls are ignored.
     */
    public DependentComponentMaker setVehicleSafeDataStore(VehicleSafeDataStore vehicleSafeDataStore) {
        if (this.vehicleSafeDataStore == null) {
            this.vehicleSafeDataStore = vehicleSafeDataStore;

            if (componentInitCall != null) {
                componentInitCall.onVehicleSafeDataStoreInitDone();
            }

        }
        return this;
    }

    public DependentComponentMaker setVehicleSMSEnvironmentValidator(VehicleSMSEnvironmentValidator vehicleSMSEnvironmentValidator) {
        this.vehicleSMSEnvironmentValidator = vehicleSMSEnvironmentValidator;
        return this;
    }

    public DependentComponentMaker setVehicleAliPaySupporter(VehicleAliPaySupporter vehicleAliPaySupporter) {
        this.vehicleAliPaySupporter = vehicleAliPaySupporter;
        return this;
    }

    /**
     * Takes no lock and checks nothing, so it replaces whatever is there, including a default the
     * getter may already have installed.
     */
    public DependentComponentMaker setVehicleNeteaseDunComponent(VehicleNeteaseDunComponent vehicleNeteaseDunComponent) {
        this.vehicleNeteaseDunComponent = vehicleNeteaseDunComponent;
        return this;
    }

    public DependentComponentMaker setVehicleExternalViewer(VehicleExternalViewer vehicleExternalViewer) {
        this.vehicleExternalViewer = vehicleExternalViewer;
        return this;
    }

    public DependentComponentMaker setVehicleLogCollector(VehicleLogCollector vehicleLogCollector) {
        this.vehicleLogCollector = vehicleLogCollector;
        return this;
    }

    public DependentComponentMaker setVehicleUnifiedScanSupporter(VehicleUnifiedScanSupporter vehicleUnifiedScanSupporter) {
        this.vehicleUnifiedScanSupporter = vehicleUnifiedScanSupporter;
        return this;
    }

    public DependentComponentMaker setVehicleGIOEventReporter(VehicleGIOEventReporter vehicleGIOEventReporter) {
        this.vehicleGIOEventReporter = vehicleGIOEventReporter;
        return this;
    }
}
