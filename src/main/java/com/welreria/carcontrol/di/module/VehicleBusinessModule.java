/*
 * Dagger module that derives two network API clients and the preferences helper from one
 * DataManager. The @BusinessScope annotations mean that within a component of that scope, each
 * provider runs at most once and its result is shared.
 */
package com.welreria.carcontrol.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.model.ApiConstant;
import com.welreria.carcontrol.model.VehicleShowRoomApi;
import com.welreria.carcontrol.model.VehicleVChatApi;

import dagger.Module;
import dagger.Provides;

@Module
public class VehicleBusinessModule {

    @BusinessScope
    @Provides
    VehicleShowRoomApi providerRemoteService(DataManager dataManager) {
        // Builds the show-room client against BASE_URL using the DataManager's createApi.
        return dataManager.createApi(VehicleShowRoomApi.class, ApiConstant.BASE_URL);
    }

    @BusinessScope
    @Provides
    VehicleVChatApi provideVehicleVChatApi(DataManager dataManager) {
        // Same createApi call as above but against VCHAT_HOST_URL, so the two clients point at
        // different hosts.
        return dataManager.createApi(VehicleVChatApi.class, ApiConstant.VCHAT_HOST_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper providerSpHelper(DataManager dataManager) {
        // Hands out the DataManager's own helper instead of constructing one.
        return dataManager.getSPHelper();
    }

}
