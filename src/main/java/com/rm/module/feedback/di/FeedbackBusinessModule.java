/*
 * Supplies the business-scoped FeedbackApi by asking the DataManager to build the FeedbackApi
 * interface against FeedbackUrlConstants.BASE_URL, so one instance serves a whole business
 * component.
 */
package com.rm.module.feedback.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.module.feedback.api.FeedbackApi;
import com.rm.module.feedback.constants.FeedbackUrlConstants;

import dagger.Provides;

@dagger.Module
public
class FeedbackBusinessModule {


    @BusinessScope
    @Provides
    FeedbackApi provideRemoteService(DataManager dataManager) {
        return dataManager.createApi(FeedbackApi.class, FeedbackUrlConstants.BASE_URL);
    }
}
