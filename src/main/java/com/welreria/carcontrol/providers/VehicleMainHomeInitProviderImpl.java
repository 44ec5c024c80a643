/*
 * Runs when the home activity is created: it looks up the web-view event manager and registers the
 * vehicle web-view processing route with it. The context-based init does nothing.
 */
package com.welreria.carcontrol.providers;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider;
import com.rm.lib.res.r.provider.WebViewEventManagerProvider;

public class VehicleMainHomeInitProviderImpl implements InitOnHomeActivityCreatedProvider {

   private WebViewEventManagerProvider webViewEventManagerProvider;
   @Override
   public void onInit() {
      // The service is cached after the first successful lookup, so later onInit calls skip the
      // router. A null lookup is retried on the next call.
      if (null == webViewEventManagerProvider) {
         webViewEventManagerProvider = RouterManager.getInstance().getService(WebViewEventManagerProvider.class);
      }
      if (null != webViewEventManagerProvider) {
         webViewEventManagerProvider.registerEventProvider("/RBindingVehicles/vehicleWebViewProcessService");
      }
   }

   @Override
   public void init(Context context) {

   }
}
